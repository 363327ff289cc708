package com.oplus.launcher;

import android.text.TextUtils;
import android.util.Log;

/**
 * Subclasses are built by class name through instantiate, which needs an accessible no-argument
 * constructor.
 */
public abstract class AppFilter {
	/**
	 * Given the name of a {@link AppFilter} subclass, creates a new
	 * instance. Returns null if the name is empty or anything goes wrong.
	 */
	public static AppFilter instantiate(String className) {
	    if (TextUtils.isEmpty(className)) {
	        return null;
	    }
	    try {
	        // A class that is not an AppFilter fails the cast and also returns null.
	        return (AppFilter) Class.forName(className).newInstance();
	    } catch (ClassNotFoundException e) {
	        Log.e("AppFilter", "Bad AppFilter class", (Throwable) e);
	        return null;
	    } catch (InstantiationException e2) {
	        Log.e("AppFilter", "Bad AppFilter class", (Throwable) e2);
	        return null;
	    } catch (IllegalAccessException e3) {
	        Log.e("AppFilter", "Bad AppFilter class", (Throwable) e3);
	        return null;
	    } catch (ClassCastException e4) {
	        Log.e("AppFilter", "Bad AppFilter class", (Throwable) e4);
	        return null;
	    }
	}
	
	public abstract boolean isEnabled();
}
