/*
 * Draws a free-style widget on the launcher from the settings stored under its id. init inflates
 * the layout and builds the style from the stored type. refresh then copies the app count, name
 * flag, app list and scale from WidgetPreferences into that style and the ShapeView. A
 * WidgetChangeReceiver listens for the widget-change action and calls refresh, or runs init again
 * if no style was built before. The receiver is registered in the constructor and again on each
 * attach, and unregistered on detach; exceptions from attach and detach are ignored.
 */
package com.oplus.kkwidget.freestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.freestyle.util.ShapeView;
import com.oplus.kkwidget.freestyle.util.WidgetPreferences;
import com.oplus.kkwidget.freestyle.util.WidgetStyle;
import com.oplus.kkwidget.freestyle.util.WidgetStyleFactory;
import com.oplus.launcher.LauncherWidgetView;

import java.util.List;

public final class FreeStyleWidgetView extends LauncherWidgetView {

	WidgetStyle widgetStyle;
	ShapeView shapeView;
	int widgetId;
	private int appCount;
	private boolean showAppName;
	private List appList;
	private int scale;
	private BroadcastReceiver widgetChangeReceiver = new WidgetChangeReceiver(this);

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			getContext().registerReceiver(widgetChangeReceiver, new IntentFilter("com.oplus.kkwidget.ACTION_FREE_STYLE_WIDGET_CHANGE"));
		} catch (Exception e) {
		}
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			getContext().unregisterReceiver(widgetChangeReceiver);
		} catch (Exception e) {
		}
	}

	public FreeStyleWidgetView(Context context, int widgetId) {
		super(context);
        // This registration has no try block, unlike the one repeated in onAttachedToWindow.
        context.registerReceiver(widgetChangeReceiver, new IntentFilter("com.oplus.kkwidget.ACTION_FREE_STYLE_WIDGET_CHANGE"));
		init(widgetId);
	}

	public final void refresh() {
		// Does nothing until init has built a style and found the shape view, and does nothing for
		// ids of 0 or below.
		if (widgetStyle == null || shapeView == null || widgetId <= 0) {
			return;
		}
		appCount = WidgetPreferences.getAppCount(getContext(), widgetId);
		showAppName = WidgetPreferences.getShowAppName(getContext(), widgetId);
		appList = WidgetPreferences.getSelectedApps(getContext(), widgetId, false);
		scale = WidgetPreferences.getScale(getContext(), widgetId);
		widgetStyle.setAppCount(appCount);
		widgetStyle.setApps(appList);
		widgetStyle.setShowAppName(showAppName);
		// Converts the stored percent to a fraction. For example, 65 becomes 0.65.
		shapeView.setScale(scale / 100.0f);
		shapeView.refresh();
		shapeView.invalidate();
	}

	final void init(int widgetId) {
		LayoutInflater.from(getContext()).inflate(R.layout.freestyle_widget_view, this, true);
		shapeView = (ShapeView) findViewById(R.id.shape);
		this.widgetId = widgetId;
		// Only stored types 101 and 102 build a style. Otherwise widgetStyle stays null and only
		// the inflated layout shows until a change broadcast runs init again.
		switch (WidgetPreferences.getStyleType(getContext(), widgetId)) {
			case 101:
				widgetStyle = WidgetStyleFactory.create(getContext(), 0);
				break;
			case 102:
				widgetStyle = WidgetStyleFactory.create(getContext(), 1);
				break;
			default:
				break;
		}
		if (widgetStyle != null) {
			widgetStyle.setWidgetId(widgetId);
			widgetStyle.prepare();
			shapeView.setStyle(widgetStyle);
			refresh();
		}
	}
}
