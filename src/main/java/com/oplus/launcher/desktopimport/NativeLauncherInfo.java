/*
 * Describes the launcher in package com.android.launcher as an import source, with its provider
 * authority, package name and list title fixed in the constructor; getInstalledLaunchers adds it
 * when that package has a home activity.
 */
package com.oplus.launcher.desktopimport;

public final class NativeLauncherInfo extends LauncherInfo {
    private final String authority;

	private final String packageName;

	private final String displayName;

    public NativeLauncherInfo() {
		super();
		this.authority = "com.android.launcher2.settings";
		this.packageName = "com.android.launcher";
		this.displayName = "Native Launcher";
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
