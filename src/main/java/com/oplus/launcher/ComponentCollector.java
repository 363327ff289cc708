/*
 * A shortcut matcher that sorts matching items into collections the caller supplies and fills in
 * place across every matches call. A match means the ComponentName itself is found in
 * packageNames. Matches whose info is a FolderInfo are grouped per folder in folderItems. Other
 * matches append the shortcutMap value for that shortcut to appItems.
 */
package com.oplus.launcher;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

final class ComponentCollector implements ShortcutMatcher {
    final HashSet packageNames;
    final HashMap folderItems;
    final ArrayList appItems;
    final HashMap shortcutMap;
    final Workspace workspace;

    ComponentCollector (Workspace workspace, HashSet packageNamesTmp, HashMap folderItemsTmp, ArrayList appItemsTmp, HashMap shortcutMapTmp){
        this.workspace = workspace;
        this.packageNames = packageNamesTmp;
        this.folderItems = folderItemsTmp;
        this.appItems = appItemsTmp;
        this.shortcutMap = shortcutMapTmp;
    }

    @Override
    public final boolean matches(BaseItemInfo info, BaseItemInfo shortcut, ComponentName componentName) {
        if (info instanceof FolderInfo) {
            if (this.packageNames.contains(componentName)) {
                ArrayList fi = null;
                FolderInfo fii = (FolderInfo) info;
                // A folder's list is created on its first match and reused afterwards, so all
                // matching shortcuts of one folder end up in one list.
                if (this.folderItems.containsKey(fii)) {
                    fi = (ArrayList) this.folderItems.get(fii);
                } else {
                    fi = new ArrayList();
                    this.folderItems.put(fii, fi);
                }
                // shortcut must be an ShortcutInfo, or the cast throws.
                fi.add((ShortcutInfo) shortcut);
                return true;
            }
            return false;
        }

        if (this.packageNames.contains(componentName)) {
            this.appItems.add(this.shortcutMap.get(shortcut));
            return true;
        }
        return false;
    }
}
