/*
 * Holds one launchable entry's label, icon and component name, plus an untyped list of extra
 * objects that callers append to after construction.
 */
package com.oplus.launcher.data;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class AppEntry {
	private String label;
	private ComponentName componentName;
	private Drawable icon;
	private ArrayList extras;
	
	public AppEntry(String label, Drawable icon, ComponentName cName) {
		extras = new ArrayList();
	    this.label = label;
	    componentName = cName;
	    this.icon = icon;
	    extras.clear();
	}
	
	public final ComponentName getComponentName() {
	    return componentName;
	}
	
	public final void addExtra(Object obj) {
	    extras.add(obj);
	}
	
	/**
	 * Returns the list itself rather than a copy made here, so anything added through it shows up
	 * in this entry.
	 */
	public final ArrayList getExtras() {
	    return extras;
	}
	
	public final Drawable getIcon() {
	    return icon;
	}
	
	public final String getLabel() {
	    return label;
	}
}
