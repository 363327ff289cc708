package com.oplus.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.oplus.launcher.theme.ThemeItem;

final class SettingsMessageHandler
		extends Handler
{
	final LauncherSetting launcherSetting;

	SettingsMessageHandler(LauncherSetting paramLauncherSetting)
	{
		this.launcherSetting = paramLauncherSetting;
	}

	/**
	 * Message 0 expects a ThemeItem in obj and adds its icon as a preview. Message 1 opens the
	 * theme package. Other codes are ignored.
	 */
	public final void handleMessage(Message paramMessage)
	{
		switch (paramMessage.what)
		{
			case 0:
				ThemeItem localThemeItem = (ThemeItem)paramMessage.obj;
				ImageView localImageView = new ImageView(this.launcherSetting);
				localImageView.setImageDrawable(localThemeItem.getIcon());
				this.launcherSetting.previewContainer.addView(localImageView);
				return;
			case 1:
				LauncherSetting.openPackage(LauncherApplication.getAppContext(), "com.gau.go.launcherex.theme");
				return;
			default:
				return;
		}
	}
}
