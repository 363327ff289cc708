/*
 * Describes Apex Launcher as an import source, with its provider authority, package name and list
 * title fixed in the constructor. getInstalledLaunchers adds it when a home activity from its
 * package is installed.
 */
package com.oplus.launcher.desktopimport;

public final class ApexLauncherInfo extends LauncherInfo {
    private final String authority;

	private final String packageName;

	private final String displayName;

    public ApexLauncherInfo() {
    	super();
    	this.authority = "com.anddoes.launcher.settings";
    	this.packageName = "com.anddoes.launcher";
    	this.displayName = "Apex Launcher";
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
