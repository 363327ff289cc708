/*
 * Describes the launcher in package com.sec.android.app.launcher as an import source, with its
 * provider authority, package name and list title fixed in the constructor, matched by
 * getInstalledLaunchers.
 */
package com.oplus.launcher.desktopimport;

public final class SecLauncherInfo extends LauncherInfo {
	private final String authority;

	private final String packageName;

	private final String displayName;

	public SecLauncherInfo() {
		super();
		this.authority = "com.sec.android.app.launcher.settings";
		this.packageName = "com.sec.android.app.launcher";
		this.displayName = "Sec Launcher";
	}

	@Override
	public final String getAuthority() {

		return this.authority;
	}

	@Override
	public final String getPackageName() {

		return this.packageName;
	}

	@Override
	public final String getDisplayName() {

		return this.displayName;
	}

}
