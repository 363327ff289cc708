/*
 * Launcher widget that inflates the user-guide layout into itself and attaches a
 * UserGuideClickListener to its user_guide view. The attach and detach overrides only call the
 * superclass.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherWidgetView;

public final class UserGuideWidget extends LauncherWidgetView {

	public UserGuideWidget(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.userguide_widget, this);
		// findViewById returns null when the layout has no view with this id; setting the listener
		// would then throw and the constructor would fail.
		View userguidemanuView = findViewById(R.id.user_guide);
		userguidemanuView.setOnClickListener(new UserGuideClickListener(this, context));
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

}
