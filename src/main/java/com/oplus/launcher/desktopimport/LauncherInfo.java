/*
 * Describes a launcher whose settings provider can be imported, with subclasses supplying the
 * authority, package name and display name. importFrom reads the source provider's favorites and
 * workspaceScreens tables through a DesktopImporter and writes them into this launcher's provider.
 * getIcon gives the list icon, and getInstalledLaunchers maps installed home apps to the known
 * subclasses.
 */
package com.oplus.launcher.desktopimport;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.launcher.o.plus.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LauncherInfo {
	public abstract String getAuthority();

	public abstract String getPackageName();

	public abstract String getDisplayName();

	/**
	 * Returns false when reading favorites throws, before anything is written. A failed screens
	 * query falls back to screens built from desktop items. writeToProvider runs even when no rows
	 * were read, and then leaves both tables unchanged.
	 */
	public final boolean importFrom(Context context, LauncherInfo launcher) {
		ContentResolver cr = context.getContentResolver();

		final DesktopImporter importer = new DesktopImporter();

		try {
			Uri favoritesUri = Uri.parse("content://" + this.getAuthority() + "/favorites?notify=true");
			Cursor favoritesCursor = cr.query(favoritesUri, null, null, null, null);
			importer.readFavorites(context, favoritesCursor, launcher);
		} catch (Exception e) {
			return false;
		}

		try {
			Uri screensUri = Uri.parse("content://" + this.getAuthority() + "/workspaceScreens?notify=true");
			Cursor screensCursor = cr.query(screensUri, null, null, null, null);
			// readWorkspaceScreens swallows its own errors, so the fallback below runs only when
			// the query itself throws.
			importer.readWorkspaceScreens(screensCursor);
		} catch (Exception e) {
			importer.buildScreenList();
		}

		importer.writeToProvider(context, cr);

		return true;
	}

	/**
	 * Uses the installed package's icon, or the bundled icon when the package is missing or the
	 * lookup fails.
	 */
	public final Drawable getIcon(Context context) {
		Drawable icon = null;
		PackageManager pm = context.getPackageManager();

		try {
			icon = pm.getApplicationIcon(this.getPackageName());
		} catch (Exception e) {

		}

		if (icon == null) {
			icon = context.getResources().getDrawable(R.mipmap.ic_launcher_application);
		}

		return icon;
	}

	/**
	 * Adds one entry per matching HOME activity in the order the package manager returns them, so
	 * a package with two home activities appears twice. Packages not listed here are skipped.
	 */
	public static List getInstalledLaunchers(Context context) {
		List launchers = new ArrayList();

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);

		PackageManager pm = context.getPackageManager();
		List resolveInfoList = pm.queryIntentActivities(intent, 0);
		for (Object obj : resolveInfoList) {
			ResolveInfo ret = (ResolveInfo) obj;
			ActivityInfo activity = ret.activityInfo;
			final String packageName = activity.packageName;
			if (TextUtils.equals(packageName, "com.android.launcher")) {
			    
				LauncherInfo native_launcher = new NativeLauncherInfo();
				launchers.add(native_launcher);
			} else if (TextUtils.equals(packageName, "com.teslacoilsw.launcher")) {
				LauncherInfo nova_launcher = new NovaLauncherInfo();
				launchers.add(nova_launcher);
			} else if (TextUtils.equals(packageName, "com.anddoes.launcher")) {
				LauncherInfo apex_launcher = new ApexLauncherInfo();
				launchers.add(apex_launcher);
			} else if (TextUtils.equals(packageName, "org.adw.launcher")) {
				LauncherInfo adw_launcher = new AdwLauncherInfo();
				launchers.add(adw_launcher);
			} else if (TextUtils.equals(packageName, "com.sec.android.app.launcher")){
				LauncherInfo sec_launcher = new SecLauncherInfo();
	            launchers.add(sec_launcher);
			}
		}

		return launchers;
	}
}
