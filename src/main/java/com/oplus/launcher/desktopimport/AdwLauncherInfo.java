/*
 * Describes the launcher in package org.adw.launcher as an import source, with its provider
 * authority, package and list title fixed in the constructor. readFavorites gives its items an
 * extra conversion from container -200.
 */
package com.oplus.launcher.desktopimport;

public final class AdwLauncherInfo extends LauncherInfo {
    private final String authority;

	private final String packageName;

	private final String displayName;

    public AdwLauncherInfo() {
    	super();
    	this.authority = "org.adw.launcher.settings";
    	this.packageName = "org.adw.launcher";
    	this.displayName = "AWD Launcher";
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
