/*
 * Message handler for the settings screen. Code 0 adds an ImageView with the ThemeItem's icon to
 * the preview container, code 1 opens a fixed package through LauncherSetting.openPackage, and
 * other codes are ignored.
 */
package com.oplus.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.oplus.launcher.theme.ThemeItem;

final class SettingsMessageHandler
		extends Handler
{
	final LauncherSetting launcherSetting;

	SettingsMessageHandler(LauncherSetting launcherSetting)
	{
		this.launcherSetting = launcherSetting;
	}

	/**
	 * Runs on the looper of the thread that created the handler; for code 0, message.obj must hold
	 * a ThemeItem.
	 */
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 0:
				ThemeItem themeItem = (ThemeItem)message.obj;
				ImageView preview = new ImageView(this.launcherSetting);
				preview.setImageDrawable(themeItem.getIcon());
				this.launcherSetting.previewContainer.addView(preview);
				return;
			case 1:
				LauncherSetting.openPackage(LauncherApplication.getAppContext(), "com.gau.go.launcherex.theme");
				return;
			default:
				return;
		}
	}
}
