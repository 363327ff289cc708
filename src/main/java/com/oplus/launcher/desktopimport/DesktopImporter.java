/*
 * Copies another launcher's home-screen layout into this launcher's settings provider. Callers
 * fill items with readFavorites, then fill screens with readWorkspaceScreens, or with
 * buildScreenList when no screens can be queried. They then call writeToProvider, which replaces
 * the favorites and workspaceScreens tables. Items are ShortcutItem records and screens are
 * WorkspaceScreen records, each built with a reference back to this importer, whose column names
 * writeToProvider reads. Container -100 marks a desktop item and -101 a hotseat item.
 */
package com.oplus.launcher.desktopimport;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class DesktopImporter {
    /**
     * The clearing deletes use the notify=true URIs, while each inserted row uses the matching
     * notify=false URI.
     */
    static public final Uri workspaceScreensUri = Uri
            .parse("content://com.oplus.launcher.settings/workspaceScreens?notify=true");

    static public final Uri workspaceScreensUriNoNotify = Uri
            .parse("content://com.oplus.launcher.settings/workspaceScreens?notify=false");

    static public final Uri favoritesUri = Uri.parse("content://com.oplus.launcher.settings/favorites?notify=true");

    static public final Uri favoritesUriNoNotify = Uri
            .parse("content://com.oplus.launcher.settings/favorites?notify=false");

    private List items;

    private List screens;

    /**
     * The same column names are used to read the source launcher's cursor and to write this
     * launcher's provider.
     */
    private String columnId = "_id";

    private String columnItemType = "itemType";

    private String columnContainer = "container";

    private String columnScreen = "screen";

    private String columnCellX = "cellX";

    private String columnCellY = "cellY";

    private String columnSpanX = "spanX";

    private String columnSpanY = "spanY";

    private String columnTitle = "title";

    private String columnIntent = "intent";

    private String columnIconType = "iconType";

    private String columnIconPackage = "iconPackage";

    private String columnIconResource = "iconResource";

    private String columnIcon = "icon";

    /**
     * This column is optional: readFavorites looks it up with getColumnIndex, so a source without
     * it gives -1 and the screen column is used instead.
     */
    private String columnHotseatRank = "hotseatRank";
    
    

    public DesktopImporter() {
        super();
        this.items = new ArrayList();
        this.screens = new ArrayList();
    }

    /**
     * Check if there is an activity that received specified intent
     * 
     * @return 0 if intent corresponding activity is found, otherwise the given item type
     */
    private static int validateIntent(Context context, int itemType, String intent) {
        // Any exception, from parsing or from the package query, is printed and swallowed, and the
        // given type is returned unchanged.
        try {
            Intent i = Intent.parseUri(intent, 0);
            if (i.getComponent() != null) {
                PackageManager pm = context.getPackageManager();
                List infos = pm.queryIntentActivities(i, 0);
                if (infos.size() > 0) {
                    itemType = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemType;
    }

    /**
     * Builds screens from the distinct screen numbers of desktop items in first-seen order, ranked
     * from 0. For example, desktop items on screens 3, 1, 3 give screen id 3 with rank 0 and
     * screen id 1 with rank 1. With no items, screens is left as it was.
     */
    public final void buildScreenList() {
        if (this.items.size() > 0) {
            ArrayList screenIds = new ArrayList();
            this.screens.clear();
            for (Object item_obj : this.items) {
                ShortcutItem item = (ShortcutItem) item_obj;
                if (item.container == -100 && !screenIds.contains(item.screen)) {
                    screenIds.add(item.screen);
                }
            }

            int count = screenIds.size();
            for (int i = 0; i < count; i++) {
                WorkspaceScreen ws = new WorkspaceScreen(this);
                ws.id = (Integer) screenIds.get(i);
                ws.screenRank = i;
                this.screens.add(ws);
            }
        }
    }

    /**
     * Favorites are replaced only when items is non-empty, and screens only when screens is
     * non-empty, so an empty read leaves the matching table unchanged. item.screen is changed in
     * place, so a second call would shift desktop items once more.
     */
    public final void writeToProvider(Context context, ContentResolver cr) {
        if (this.items.size() > 0) {
            // Clear favorites table
            cr.delete(favoritesUri, null, null);

            for (Object item_obj : this.items) {
                ShortcutItem item = (ShortcutItem) item_obj;
                final ContentValues values = new ContentValues();
                values.put(item.importer.columnId, item.id);
                values.put(item.importer.columnItemType, item.itemType);
                values.put(item.importer.columnContainer, item.container);
                // Shift desktop items by one screen
                if (item.container == -100) {
                    // A desktop item read on screen 0 is written on screen 1; hotseat and other
                    // containers keep their value.
                    item.screen += 1;
                }
                values.put(item.importer.columnScreen, item.screen);
                values.put(item.importer.columnCellX, item.cellX);
                values.put(item.importer.columnCellY, item.cellY);
                values.put(item.importer.columnSpanX, item.spanX);
                values.put(item.importer.columnSpanY, item.spanY);
                if (item.title != null) {
                    values.put(item.importer.columnTitle, item.title);
                }
                if (item.intent != null) {
                    values.put(item.importer.columnIntent, item.intent);
                }
                values.put(item.importer.columnIconType, item.iconType);
                if (item.iconPackage != null) {
                    values.put(item.importer.columnIconPackage, item.iconPackage);
                }
                if (item.iconResource != null) {
                    values.put(item.importer.columnIconResource, item.iconResource);
                }
                values.put(item.importer.columnIcon, item.icon);
                cr.insert(favoritesUriNoNotify, values);
            }

            // The flag is set only after favorites were rewritten, never when there were no items.
            SharedPreferences settings = context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", true);
            editor.commit();
        }

        // Screen rows are written as read or built, without the one-screen shift applied to items.
        if (this.screens.size() > 0) {
            // Clear workspace screens table
            cr.delete(workspaceScreensUri, null, null);
            for (Object screen_obj : this.screens) {
                WorkspaceScreen screen = (WorkspaceScreen) screen_obj;
                final ContentValues values = new ContentValues();
                values.put("_id", screen.id);
                values.put("screenRank", screen.screenRank);
                cr.insert(workspaceScreensUriNoNotify, values);
            }
        }
    }

    /**
     * All columns except hotseatRank are required. A missing one throws before the try below, so
     * this method does not close the cursor in that case and the exception reaches the caller. A
     * null cursor leaves items unchanged.
     */
    public final void readFavorites(Context context, Cursor c, LauncherInfo source) {
        if (c != null) {
            final int idIndex = c.getColumnIndexOrThrow(this.columnId);
            final int intentIndex = c.getColumnIndexOrThrow(this.columnIntent);
            final int titleIndex = c.getColumnIndexOrThrow(this.columnTitle);
            final int iconTypeIndex = c.getColumnIndexOrThrow(this.columnIconType);
            final int iconIndex = c.getColumnIndexOrThrow(this.columnIcon);
            final int iconPackageIndex = c.getColumnIndexOrThrow(this.columnIconPackage);
            final int iconResourceIndex = c.getColumnIndexOrThrow(this.columnIconResource);
            final int containerIndex = c.getColumnIndexOrThrow(this.columnContainer);
            final int itemTypeIndex = c.getColumnIndexOrThrow(this.columnItemType);
            final int screenIndex = c.getColumnIndexOrThrow(this.columnScreen);
            final int cellXIndex = c.getColumnIndexOrThrow(this.columnCellX);
            final int cellYIndex = c.getColumnIndexOrThrow(this.columnCellY);
            final int spanXIndex = c.getColumnIndexOrThrow(this.columnSpanX);
            final int spanYIndex = c.getColumnIndexOrThrow(this.columnSpanY);
            final int hotseatRankIndex = c.getColumnIndex(this.columnHotseatRank);

            // Items are cleared first. Any exception inside the loop returns quietly, keeping the
            // rows already read, and the cursor is closed either way.
            try {
                this.items.clear();
                while (c.moveToNext()) {
                    ShortcutItem item = null;

                    item = new ShortcutItem(this);
                    item.cellX = c.getInt(cellXIndex);
                    item.cellY = c.getInt(cellYIndex);
                    item.container = c.getInt(containerIndex);
                    item.icon = c.getBlob(iconIndex);
                    item.iconPackage = c.getString(iconPackageIndex);
                    item.iconResource = c.getString(iconResourceIndex);
                    item.iconType = c.getInt(iconTypeIndex);
                    item.id = c.getLong(idIndex);
                    item.intent = c.getString(intentIndex);
                    item.itemType = c.getInt(itemTypeIndex);
                    // An intent whose explicit component resolves to an installed activity turns
                    // the item type into 0.
                    item.itemType = validateIntent(context, item.itemType, item.intent);
                    item.spanX = c.getInt(spanXIndex);
                    item.spanY = c.getInt(spanYIndex);
                    item.title = c.getString(titleIndex);
                    // For hotseat items, screen holds the rank when the source has that column.
                    if (hotseatRankIndex != -1 && item.container == -101) {
                        // hotseat item
                        item.screen = c.getInt(hotseatRankIndex);
                    } else {
                        item.screen = c.getInt(screenIndex);
                    }

                    if (source instanceof AdwLauncherInfo) {
                        // Move ADW's items from container -200 into container -101.
                        if (item.container == -200) {
                            item.container = -101;

                            // A cellY of -1 becomes row 0.
                            if (item.cellY == -1) {
                                item.cellY = 0;
                            }

                            // cellX moves up by one and wraps 5 to 0. For example, 4 becomes 0 and
                            // 1 becomes 2.
                            item.cellX++;

                            if (item.cellX == 5) {
                                item.cellX = 0;
                            }

                            // When the item has no screen, it takes the shifted cellX. For
                            // example, cellX 1 with screen -1 ends as cellX 2 and screen 2.
                            if (item.screen == -1 && item.cellX != -1) {
                                item.screen = item.cellX;
                            }
                        }
                    }

                    boolean isHotseatRankDuplicated = false;

                    // Any hotseat item at cellX 2 is skipped, including one just moved from
                    // container -200 (original cellX 1).
                    if (item.container == -101 && item.cellX == 2) {
                        isHotseatRankDuplicated = true;
                    }

                    if (!isHotseatRankDuplicated) {
                        this.items.add(item);
                    }
                }
            } catch (Exception e) {
                return;
            } finally {
                c.close();
            }
        }
    }

    /**
     * Clears screens, then adds the rows read here. On any exception the rows read so far stay,
     * and the cursor is closed either way.
     */
    public final void readWorkspaceScreens(Cursor c) {
        if (c != null) {
            try {
                this.screens.clear();
                // A missing _id or screenRank column throws inside the try, so the method returns
                // with screens empty and the cursor closed.
                final int idIndex = c.getColumnIndexOrThrow("_id");
                final int screenRankIndex = c.getColumnIndexOrThrow("screenRank");
                while (c.moveToNext()) {
                    WorkspaceScreen screen = new WorkspaceScreen(this);
                    screen.id = c.getLong(idIndex);
                    screen.screenRank = c.getInt(screenRankIndex);
                    this.screens.add(screen);
                }
            } catch (Exception e) {
                return;
            } finally {
                c.close();
            }
        }
    }
}
