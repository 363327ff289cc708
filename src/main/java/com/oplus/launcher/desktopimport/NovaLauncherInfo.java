/*
 * Describes Nova Launcher as an import source, with its provider authority, package name and list
 * title fixed in the constructor; getInstalledLaunchers adds it when a home activity from its
 * package is installed.
 */
package com.oplus.launcher.desktopimport;

public final class NovaLauncherInfo extends LauncherInfo {
    private final String authority;

	private final String packageName;

	private final String displayName;

    public NovaLauncherInfo() {
    	super();
    	this.authority = "com.teslacoilsw.launcher.settings";
    	this.packageName = "com.teslacoilsw.launcher";
    	this.displayName = "Nova Launcher";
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
