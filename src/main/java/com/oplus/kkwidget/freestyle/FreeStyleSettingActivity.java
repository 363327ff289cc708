/*
 * Edits one free-style widget's style, app count, scale, column and row size, and app-name toggle,
 * using a live ShapeView preview drawn over the wallpaper. onCreate loads the stored values from
 * WidgetPreferences, falling back to the style passed by the select-style screen. It then sets the
 * seek bar ranges and positions and attaches listener objects that write straight into this
 * activity's package-private fields. Those listeners, plus a SettingChangeReceiver registered for
 * the setting-change action, update widgetStyle and redraw the preview. When OK is clicked,
 * saveSettings writes the values back.
 */
package com.oplus.kkwidget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.kkwidget.freestyle.util.FullWidgetStyle;
import com.oplus.kkwidget.freestyle.util.ShapeView;
import com.oplus.kkwidget.freestyle.util.WidgetPreferences;
import com.oplus.kkwidget.freestyle.util.WidgetStyle;
import com.oplus.kkwidget.freestyle.util.WidgetStyleFactory;

import java.util.ArrayList;

public class FreeStyleSettingActivity extends Activity {

	private CompoundButton.OnCheckedChangeListener checkedListener = new SettingCheckListener(this);

	private SeekBar.OnSeekBarChangeListener seekBarListener = new SettingSeekBarListener(this);

	private View.OnClickListener clickListener = new SettingClickListener(this);
	private BroadcastReceiver settingChangeReceiver = new SettingChangeReceiver(this);

	/**
	 * Stays null when neither the stored type nor the passed style yields a style. In that case
	 * onCreate leaves every control unwired.
	 */
	WidgetStyle widgetStyle;
	ArrayList selectedApps;
	private ToggleButton showAppNameToggle;
	private SeekBar appCountBar;
	private SeekBar widgetSizeBar;
	private SeekBar columnSizeBar;
	private SeekBar rowSizeBar;
	/**
	 * These are 65% of the screen's width and height. The width is split into 4 columns and the
	 * height into 5 rows by applyWidth and applyHeight.
	 */
	private int maxWidth;
	private int maxHeight;
	private View widgetView;
	ShapeView shapeView;
	/**
	 * Holds the stored scale percent as a fraction. For example, a stored value of 80 becomes 0.8,
	 * and the size bar keeps it between 0.30 and 1.00.
	 */
	float widgetScale;

	boolean showAppName;
	int widgetId;
	boolean isNewWidget;
	
    /**
     * Gives each column a quarter of maxWidth, dividing before multiplying. For example, a
     * maxWidth of 702 gives 175 per column, so 3 columns are 525 wide. The scale is then reapplied
     * so the shape follows the new frame.
     */
    final void applyWidth(int newCellWidth) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) widgetView.getLayoutParams();
        lp.width = (maxWidth / 4) * newCellWidth;
        widgetView.setLayoutParams(lp);
        applyScale();
        widgetView.invalidate();
    }
    /**
     * Sets the same layout params again after setScale, which makes the shape view request a new
     * layout.
     */
    final void applyScale() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shapeView.getLayoutParams();
        shapeView.setScale(widgetScale);
        shapeView.setLayoutParams(lp);
    }
    /**
     * Gives each row a fifth of maxHeight. For example, a maxHeight of 1248 gives 249 per row, so
     * 2 rows are 498 high.
     */
    final void applyHeight(int newCellHeight) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) widgetView.getLayoutParams();
        lp.height = (maxHeight / 5) * newCellHeight;
        widgetView.setLayoutParams(lp);
        applyScale();
        widgetView.invalidate();
    }
	
	/**
	 * Opens the screen to edit an existing widget. Because isNewWidget is false, OK broadcasts a
	 * change instead of setting a result.
	 */
	public static void start(Context context, int widgetId) {
		Intent intent = new Intent(context, FreeStyleSettingActivity.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		intent.putExtra(WidgetPreferences.EXTRA_IS_NEW_WIDGET, false);
		context.startActivity(intent);
	}

	/**
	 * Maps the clicked view id to style index 0 for ring or 1 for heart. Any other id puts no
	 * extras on the intent, so onCreate reads widget id -1 and stops early. The context must be an
	 * Activity, because the widget id is used as the request code.
	 */
	public static void startForStyle(Context context, int widgetId, int style) {
		Intent intent = new Intent(context, FreeStyleSettingActivity.class);
		switch (style) {
			case R.id.ring_style:
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
				intent.putExtra("widget_style", 0);
				intent.putExtra(WidgetPreferences.EXTRA_IS_NEW_WIDGET, true);
				break;
			case R.id.heart_style:
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
				intent.putExtra("widget_style", 1);
				intent.putExtra(WidgetPreferences.EXTRA_IS_NEW_WIDGET, true);
				break;
			default:
				break;
		}
        ((Activity) context).startActivityForResult(intent, widgetId);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.freestyle_widget_setting);
		widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		// Without a valid id, no receiver is registered and no view is wired. onDestroy tests the
		// same condition before it unregisters.
		if (widgetId < 0){
			return;
		}
		
		isNewWidget = getIntent().getBooleanExtra(WidgetPreferences.EXTRA_IS_NEW_WIDGET, false);
        IntentFilter intentFilter = new IntentFilter("com.oplus.kkwidget.ACTION_FREE_STYLE_SETTING_CHANGE");
        registerReceiver(settingChangeReceiver, intentFilter);
		// A stored type of 101 maps to factory index 0, and 102 maps to index 1.
		switch (WidgetPreferences.getStyleType(this, widgetId)) {
			case 101:
				widgetStyle = WidgetStyleFactory.create(this, 0);
				break;
			case 102:
				widgetStyle = WidgetStyleFactory.create(this, 1);
				break;
			default:
				break;
		}
		// No stored style yet: use the one passed by the style selection screen
		if (widgetStyle == null) {
			widgetStyle = WidgetStyleFactory.create(this, getIntent().getIntExtra("widget_style", -1));
		}
		if (widgetStyle != null) {
			widgetStyle.setWidgetId(widgetId);
			// Falls back to an empty list, so setApps and saveSettings never receive null.
			selectedApps = WidgetPreferences.getSelectedApps(this, widgetId, false);
			if (selectedApps == null) {
				selectedApps = new ArrayList();
			}
			ImageView bgImageView = (ImageView) findViewById(R.id.bg);
			Drawable wallPaper = getWallpaper();
			bgImageView.setImageDrawable(wallPaper);
			shapeView = (ShapeView) findViewById(R.id.shape);
			showAppNameToggle = (ToggleButton) findViewById(R.id.show_applicationname);
			appCountBar = (SeekBar) findViewById(R.id.application_count);
			widgetSizeBar = (SeekBar) findViewById(R.id.widget_size);
			columnSizeBar = (SeekBar) findViewById(R.id.column_size);
			rowSizeBar = (SeekBar) findViewById(R.id.row_size);
			widgetView = findViewById(R.id.widget);
			Button okButton = (Button) findViewById(R.id.ok);
			Button cancelButton = (Button) findViewById(R.id.cancel);

			okButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);

			// The app-count bar runs from 0 to stepCount. The size bar runs from 0 to 70, meaning
			// a scale of 30 to 100. The column and row bars run from 0 to 2, meaning 2 to 4 cells.
			appCountBar.setMax(widgetStyle.getStepCount());
			widgetSizeBar.setMax(70);
            columnSizeBar.setMax(2);
            rowSizeBar.setMax(2);

			TextView minCountText = (TextView) findViewById(R.id.count_min);
			TextView maxCountText = (TextView) findViewById(R.id.count_max);
			minCountText.setText(widgetStyle.getMinCount() + "");
			maxCountText.setText(widgetStyle.getMaxCount() + "");
			int selectedCount = WidgetPreferences.getAppCount(this, widgetId);

			// A stored count outside the style's range falls back to the maximum for new
			// full-style widgets and to the minimum otherwise
			if (selectedCount < widgetStyle.getMinCount() || selectedCount > widgetStyle.getMaxCount()) {
				if (isNewWidget) {
					if (widgetStyle instanceof FullWidgetStyle) {
						appCountBar.setProgress(widgetStyle.getStepCount());
						widgetStyle.setAppCount(widgetStyle.getMaxCount());
					} else {
						appCountBar.setProgress(0);
						widgetStyle.setAppCount(widgetStyle.getMinCount());
					}
				} else {
					appCountBar.setProgress(0);
					widgetStyle.setAppCount(widgetStyle.getMinCount());
				}
			} else {
				// Turns the stored count into a bar step. For example, with min 4, max 12 and 4
				// steps the interval is 2, so a stored 8 becomes progress 2.
				int interval = (widgetStyle.getMaxCount() - widgetStyle.getMinCount()) / widgetStyle.getStepCount();
				int progress = (selectedCount - widgetStyle.getMinCount()) / interval;
				appCountBar.setProgress(progress);
				widgetStyle.setAppCount(selectedCount);
			}
			int scale = WidgetPreferences.getScale(this, widgetId);
			// Moves the stored scale into bar range. For example, 80 becomes progress 50.
			widgetSizeBar.setProgress(scale - 30);
			widgetScale = scale / 100.0f;
            maxWidth = (int)(getResources().getDisplayMetrics().widthPixels * 0.65);
            maxHeight = (int)(getResources().getDisplayMetrics().heightPixels * 0.65);
			// maxWidth and maxHeight must be set before these calls, because applyWidth and
			// applyHeight read them.
			applyWidth(WidgetPreferences.getColumnCount(this, widgetId));
			applyHeight(WidgetPreferences.getRowCount(this, widgetId));
			// Shifts the stored count of 2 to 4 cells to progress 0 to 2, the reverse of
			// saveSettings.
			columnSizeBar.setProgress(WidgetPreferences.getColumnCount(this, widgetId) - 2);
			rowSizeBar.setProgress(WidgetPreferences.getRowCount(this, widgetId) - 2);
			showAppName = WidgetPreferences.getShowAppName(this, widgetId);
			showAppNameToggle.setChecked(showAppName);
			widgetStyle.setShowAppName(showAppName);
			widgetStyle.setApps(selectedApps);
			// Listeners are attached only after every initial setProgress and setChecked call, so
			// restoring the values does not trigger them.
			showAppNameToggle.setOnCheckedChangeListener(checkedListener);
			appCountBar.setOnSeekBarChangeListener(seekBarListener);
			widgetSizeBar.setOnSeekBarChangeListener(seekBarListener);
            columnSizeBar.setOnSeekBarChangeListener(seekBarListener);
            rowSizeBar.setOnSeekBarChangeListener(seekBarListener);
			// The style reaches the preview only after its count, apps and name flag are set.
			shapeView.setStyle(widgetStyle);
		}
	}

	@Override
	protected void onDestroy() {
        if (widgetId >= 0) {
            unregisterReceiver(settingChangeReceiver);
        }
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

	/**
	 * Takes the app count from widgetStyle, which the seek bar listener keeps current. It undoes
	 * onCreate's offsets by adding 30 to the scale progress and 2 to the column and row progress.
	 */
	public final void saveSettings() {
		WidgetPreferences.saveStyleType(this, widgetId, widgetStyle.getStyleType());
		WidgetPreferences.saveSelectedApps(this, widgetId, selectedApps, false);
		WidgetPreferences.saveAppCount(this, widgetId, widgetStyle.getAppCount());
		WidgetPreferences.saveScale(this, widgetId, widgetSizeBar.getProgress() + 30);
		WidgetPreferences.saveShowAppName(this, widgetId, showAppName);
		WidgetPreferences.saveColumnCount(this, widgetId, columnSizeBar.getProgress() + 2);
		WidgetPreferences.saveRowCount(this, widgetId, rowSizeBar.getProgress() + 2);
	}
}
