/*
 * Orders AppInfo objects by their position in a list of flattened component names, later positions
 * first, and falls back to the app-name comparator on ties.
 */
package com.oplus.launcher.data;

import android.content.ComponentName;

import com.oplus.launcher.LauncherModel;
import com.oplus.launcher.AppInfo;

import java.util.Comparator;
import java.util.List;

final class FavoriteComparator implements Comparator {
    final FavoriteStore owner;
    final List recentComponents;

    FavoriteComparator(FavoriteStore owner, List recentComponents) {
        this.owner = owner;
        this.recentComponents = recentComponents;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
    	List list;
        int ival, ival2;
        ComponentName cName1, cName2;
        String cName1_string, cName2_string;
        
        cName1 = ((AppInfo)obj).componentName;
        cName2 = ((AppInfo)obj1).componentName;
        cName1_string = cName1.flattenToString();
        cName2_string = cName2.flattenToString();
        
        list = recentComponents;
        ival = list.indexOf(cName1_string);
        ival2 = list.indexOf(cName2_string);
        // indexOf gives -1 for a component not in the list, so listed apps come before unlisted
        // ones; with the count-ascending list [A, B] from getFrequentComponents, B at index 1
        // sorts ahead of A at index 0.
        if(ival > ival2) return -1;
        if(ival < ival2) return 1;
        return LauncherModel.getAppNameComparator().compare(obj, obj1);
    }
}
