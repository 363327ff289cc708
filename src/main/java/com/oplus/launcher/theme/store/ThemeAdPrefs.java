/*
 * Loads the private "theme_ad_pref" string set "pref_theme_ad_packagename" into a map, splitting
 * each entry at ";;". When no set is stored, the map is empty.
 */
package com.oplus.launcher.theme.store;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

public final class ThemeAdPrefs {
    public static HashMap loadThemeAdPackages(Context context) {
        HashMap hashMap = new HashMap();
        Set<String> stringSet = context.getSharedPreferences("theme_ad_pref", Context.MODE_PRIVATE).getStringSet("pref_theme_ad_packagename", null);
        if (stringSet != null) {
            for (String str : stringSet) {
                String[] split = str.split(";;");
                // "a;;b" maps a to b, while "a;;b;;c" and "a;;" are skipped, since split drops the
                // trailing empty part of "a;;" and leaves one part.
                if (split.length == 2) {
                    hashMap.put(split[0], split[1]);
                }
            }
        }
        return hashMap;
    }
}
