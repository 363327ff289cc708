/*
 * Carries out the action picked from a workspace item's long-press menu, for the item and view
 * captured at construction. onMenuAction first derives a package name from the item, then switches
 * on the menu id; unknown ids do nothing. Most branches report a stats event. Where the label
 * depends on the item's container, -100L is reported as Desktop and -101L as Dock, and other
 * containers report nothing.
 */
package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.kkwidget.clock.ClockSettingActivity;
import com.oplus.kkwidget.freestyle.FreeStyleSettingActivity;
import com.oplus.launcher.setting.SearchStyleActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.widget.MenuActionListener;
import com.oplus.vote.VoteActivity;

import java.util.ArrayList;

final class LongClickMenuListener implements MenuActionListener {
    final BaseItemInfo item;
    final View view;
    final Workspace workspace;

    LongClickMenuListener (Workspace workspace,BaseItemInfo itemTmp, View viewTmp){
        this.workspace = workspace;
        this.item = itemTmp;
        this.view = viewTmp;
    }

    /**
     * Returns true, after showing EditModePagedView, only for a FolderInfo of itemType -4 whose
     * stored folder app list holds at least one non-null entry; the remove action then skips all
     * removal. Every other item, including null, returns false, so removal goes ahead.
     */
    private boolean removeEmptyFolder(BaseItemInfo info) {
        if ((info instanceof FolderInfo)) {
            FolderInfo folder = (FolderInfo) info;
            if (folder.itemType == -4) {
                ArrayList folderItems = LauncherUtils.getFolderItems(SettingsPrefs.getFolderApps(workspace.launcher));
                boolean isEmpty = true;
                for (int i = 0; i < folderItems.size(); i++) {
                    if (folderItems.get(i) != null) {
                        isEmpty = false;
                        break;
                    }
                }
                if (!isEmpty) {
                    EditModePagedView.show(workspace.launcher);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onMenuAction(int menuItemId, View mMenuTargetView, Object dragObj) {
        // The drag object must be a DragInfo or this cast throws. Cases 108 and 109 read
        // dragInfo.item directly, and case 102 falls back to dragInfo.item when no item was
        // captured.
        DragInfo dragInfo = (DragInfo) dragObj;
        String pkg = null;
        // Any exception while reading the package, such as from a PendingAddItemInfo with no
        // componentName, leaves pkg null. Items of other types leave it null as well, and the app
        // info, uninstall and share actions then do nothing.
        try {
            if (this.item instanceof AppInfo) {
                pkg = ((AppInfo) this.item).packageName;
            } else if (this.item instanceof ShortcutInfo) {
                pkg = ((ShortcutInfo) this.item).getPackageName();
            } else if (this.item instanceof PendingAddItemInfo) {
                pkg = ((PendingAddItemInfo) this.item).componentName.getPackageName();
            }
        } catch (Exception ex) {
            pkg = null;
        }
        switch (menuItemId) {
            case 101:
                if (pkg != null) {
                    Intent intent = new Intent();
                    // API level 9 and above open the system app details screen with a package:
                    // URI. Older levels start the settings component directly and pass the package
                    // in two extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", pkg, null));
                    } else {
                        intent.setAction("android.intent.action.VIEW");
                        intent.setComponent(new ComponentName("com.android.settings",
                                "com.android.settings.InstalledAppDetails"));
                        intent.putExtra("com.android.settings.ApplicationPkgName", pkg);
                        intent.putExtra("pkg", pkg);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IntentStarter.startActivity(workspace.launcher, intent);
                    if (this.item.container == -100L)
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "AppInfo_Desktop");
                    else if (this.item.container == -101L)
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "AppInfo_Dock");
                }
                break;
            case 102: {
                // Removal runs only when removeEmptyFolder returns false. Otherwise only
                // EditModePagedView is shown and no event is reported.
                if (!removeEmptyFolder(item)) {
                    // The view is detached from its cell layout, and from the drag controller when
                    // it is a DragView, before the item's records are deleted.
                    CellLayout parent = workspace.getParentLayout(mMenuTargetView);
                    if (parent != null) {
                        parent.removeView(mMenuTargetView);
                    }
                    if (mMenuTargetView instanceof DragView) {
                        workspace.dragController.removeDragView((DragView) mMenuTargetView);
                    }

                    if (parent instanceof HotseatCellLayout) {
                        // For a hotseat parent, mSuppressRelayout is false only while the hotseat
                        // is refreshed, its layout saved for the current user and the hotseat
                        // updated, and it is set back to true afterwards.
                        workspace.mSuppressRelayout = false;
                        workspace.refreshHotseat();

                        long desktopId = AppLauncherState.getInstance().getCurrentUserId();
                        // The saved layout is the RTL or LTR variant, chosen by workspace.isRtl.
                        SettingsPrefs.setHotseatLayout(workspace.getContext(), desktopId, workspace.isRtl ? workspace.hotseat.getRtlLayout() : workspace.hotseat.getLtrLayout());
                        workspace.updateHotseat((HotseatCellLayout) parent);
                        workspace.mSuppressRelayout = true;
                    }
                    BaseItemInfo removeItem = this.item == null ? dragInfo.item : this.item;
                    // The drag info decides how the item is deleted. A shortcut loses its database
                    // row. A folder is removed from the launcher and from the database. A widget
                    // is removed from the launcher and the database, and a WidgetDeleteThread is
                    // started for its widget id when a widget host exists.
                    if (DeleteDropTarget.isShortcut(dragInfo)) {
                        LauncherModel.deleteItemFromDatabase(workspace.launcher, removeItem);
                    } else if (DeleteDropTarget.isFolder(dragInfo)) {
                        final FolderInfo folderInfo = (FolderInfo) removeItem;
                        Launcher.removeFolder(folderInfo);
                        LauncherModel.deleteFolderFromDatabase(workspace.launcher, folderInfo);
                    } else if (DeleteDropTarget.isWidget(dragInfo)) {
                        workspace.launcher.removeSingleWidget((AppItem) removeItem);
                        LauncherModel.deleteItemFromDatabase(workspace.launcher, removeItem);
                        final AppItem info = (AppItem) removeItem;
                        Launcher launcher = workspace.launcher;
                        WidgetHost widgetHost = launcher.getAppWidgetHost();
                        if (widgetHost != null) {
                            new WidgetDeleteThread(launcher, "deleteAppWidgetId", info.widgetId).start();
                        }
                    }

                    // Item types 2 and -4 report Remove_Folder whatever their container; other
                    // types report by container.
                    if ((removeItem.itemType != 2)
                            && (removeItem.itemType != -4)) {
                        if (removeItem.container == -100L) {
                            StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Remove_Desktop");
                        } else if (removeItem.container == -101L) {
                            StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Remove_Dock");
                        }
                    } else {
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Remove_Folder");
                    }
                }
            }
            break;
            case 103:
                // The uninstall screen is requested for the package, and for the two listed
                // launcher package names VoteActivity is launched as well.
                if (pkg != null) {
                    Uri packageURI = Uri.parse("package:" + pkg);
                    Intent uninstallintent = new Intent(Intent.ACTION_DELETE, packageURI);
                    IntentStarter.startActivity(workspace.launcher, uninstallintent);
                    if ("com.launcher.o.plus".equals(pkg) || pkg.equals("com.s.launcher")) {
                        VoteActivity.launch(workspace.launcher);
                    }
                    // The uninstall event is reported once the screen has been requested, whatever
                    // the user then chooses.
                    if (this.item.container == -100L)
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Uninstall_Desktop");
                    else if (this.item.container == -101L)
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Uninstall_Dock");
                }
                break;
            case 105:
                // Item types 2 and -4 are treated as folders and cast to FolderInfo. The bitmap is
                // chosen in this order: the custom icon, then for type 2 a composed preview or the
                // FolderIcon preview, then for type -4 the preview background image.
                if (this.item.itemType == 2 || this.item.itemType == -4) {
                    Bitmap bgBitmap = null;
                    if (((FolderInfo) this.item).hasCustomIcon) {
                        bgBitmap = ((FolderInfo) this.item).customIcon;
                    } else if (this.item.itemType == 2) {
                        if (((FolderInfo) this.item).usesPreview) {
                            Bitmap previewBitmap = null;
                            Drawable previewDraw = null;
                            // Folder styles 1 to 5 each pick their own preview drawable, and any
                            // other value uses the stack preview.
                            switch (SettingsPrefs.getFolderStyle(workspace.launcher)) {
                                case 1:
                                    previewDraw = workspace.launcher.getResources().getDrawable(R.drawable.ic_folder_preview_fan);
                                    break;

                                case 2:
                                    previewDraw = workspace.launcher.getResources().getDrawable(R.drawable.ic_folder_preview_grid2);
                                    break;
                                case 3:
                                    previewDraw = workspace.launcher.getResources().getDrawable(R.drawable.ic_folder_preview_grid2x3);
                                    break;
                                case 4:
                                    previewDraw = workspace.launcher.getResources().getDrawable(R.drawable.ic_folder_preview_grid3);
                                    break;
                                case 5:
                                    previewDraw = workspace.launcher.getResources().getDrawable(R.drawable.ic_folder_preview_line);
                                    break;
                                default:
                                    previewDraw = workspace.launcher.getResources().getDrawable(R.drawable.ic_folder_preview_stack);
                                    break;
                            }
                            if (previewDraw != null) {
                                previewBitmap = ((BitmapDrawable) previewDraw).getBitmap();
                            }
                            Drawable previewBgDraw = ((ImageView) this.view.findViewById(R.id.preview_background)).getDrawable();
                            if (previewBgDraw != null) {
                                Bitmap previewBgBitmap = ((BitmapDrawable) previewBgDraw).getBitmap();
                                // The preview is drawn at the top-left of a new bitmap sized and
                                // configured like the background, so a 96x96 background yields a
                                // 96x96 result with the preview on top.
                                bgBitmap = Bitmap.createBitmap(previewBgBitmap.getWidth(), previewBgBitmap.getHeight(), previewBgBitmap.getConfig());
                                Canvas canvas = new Canvas(bgBitmap);
                                canvas.drawBitmap(previewBgBitmap, new Matrix(), null);
                                canvas.drawBitmap(previewBitmap, 0.0f, 0.0f, null);
                            } else {
                                bgBitmap = previewBitmap;
                            }
                        } else if (this.view instanceof FolderIcon) {
                            Drawable fd = ((FolderIcon) this.view).getPreviewDrawable(workspace.launcher);
                            if (fd != null) {
                                bgBitmap = ((FastBitmapDrawable) fd).getBitmap();
                            }
                        }
                    } else if (this.item.itemType == -4) {
                        Drawable fd = ((ImageView) this.view.findViewById(R.id.preview_background)).getDrawable();
                        if (fd != null) {
                            bgBitmap = ((BitmapDrawable) fd).getBitmap();
                        }
                    }
                    // A missing or recycled bitmap skips both the menu and the Edit_Folder event.
                    if (bgBitmap != null && !bgBitmap.isRecycled()) {
                        workspace.launcher.getMenu(this.view, PopupSource.WORKSPACE).show(this.item, bgBitmap);
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Edit_Folder");
                    }
                } else {
                    // AppItem widgets of kind 8081 open SearchStyleActivity instead of the edit
                    // menu, and a failure to start it is only printed.
                    if ((this.item instanceof AppItem) && ((AppItem) this.item).widgetKind == 8081) {
                        try {
                            Intent searchStyleIntent = new Intent(workspace.launcher, SearchStyleActivity.class);
                            workspace.launcher.startActivity(searchStyleIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        workspace.launcher.getMenu(this.view, PopupSource.WORKSPACE).show(this.item);
                    }
                    // Non-folder edits are reported by container whichever screen was opened, even
                    // when starting SearchStyleActivity failed.
                    if (this.item.container == -100L) {
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Edit_Desktop");
                    } else if (this.item.container == -101L) {
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Edit_Dock");
                    }
                }
                break;
            case 106:
                if (pkg != null) {
                    // title stays null for items that are neither AppInfo nor ShortcutInfo.
                    CharSequence title = null;
                    if (this.item instanceof AppInfo) {
                        title = ((AppInfo) this.item).title;
                    } else if (this.item instanceof ShortcutInfo) {
                        title = ((ShortcutInfo) this.item).title;
                    }
                    Context context = workspace.launcher;
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.share_app_title));
                    // The share text fills the share_app_content format with the title and then
                    // the package; title is null for items that are neither AppInfo nor
                    // ShortcutInfo.
                    shareIntent.putExtra("android.intent.extra.TEXT",
                            String.format(context.getString(R.string.share_app_content), title, pkg));
                    IntentStarter.startActivity(context, Intent.createChooser(shareIntent, context.getString(R.string.share_app_via)));
                    if (this.item.container == -100L)
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Share_Desktop");
                    else if (this.item.container == -101L)
                        StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Share_Dock");
                }
                break;
            case 104:
                // Only WidgetHostView and LauncherWidgetView targets are resized, using the
                // workspace's touch rect, but Resize_Widget is reported for any target.
                if (mMenuTargetView instanceof WidgetHostView) {
                    workspace.launcher.getResizeController().resizeWidget((WidgetHostView) mMenuTargetView, workspace.getTouchRect());
                } else if (mMenuTargetView instanceof LauncherWidgetView) {
                    workspace.launcher.getResizeController().resizeWidget((LauncherWidgetView) mMenuTargetView, workspace.getTouchRect());
                }
                StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Resize_Widget");
                break;
            case 107:
                // The gesture dialog opens only while the desktop_item_gesture setting is off, and
                // its helper is kept on the launcher. The stats event below is reported either
                // way.
                if (!LauncherUtils.isGestureEnabled(workspace.launcher, "desktop_item_gesture")) {
                    LauncherSetting.logEvent("Launcher.Workspace", "Gestures", workspace.launcher);
                    workspace.launcher.gestureDialogHelper = new GestureDialogHelper(workspace.launcher, this.item);
                    workspace.launcher.gestureDialogHelper.showDialog();
                }
                // Folder types are checked first, so a folder in the dock reports Gestures_Folder,
                // not Gestures_Dock.
                if (this.item.itemType == 2 || this.item.itemType == -4)
                    StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Gestures_Folder");
                else if (this.item.container == -101L) {
                    StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Gestures_Dock");
                } else if (this.item.container == -100L) {
                    StatsReporter.reportEventType(workspace.launcher, "LongClickMenu", "Gestures_Desktop");
                }
                break;
            case 108: {
                // The target comes from the drag info, not the captured item; a null item or any
                // widget kind other than 8091 does nothing.
                AppItem info = (AppItem) dragInfo.item;
                if (info != null) {
                    if (info.widgetKind == 8091) {
                        // The widget's settings are kept under its row id.
                        FreeStyleSettingActivity.start(workspace.launcher, (int) info.id);
                    }
                }
                break;
            }

            case 109: {
                // Only widget kind 8090 opens ClockSettingActivity, with the literal 102 and
                // false; a null item or any other kind does nothing.
                AppItem info = (AppItem) dragInfo.item;
                if (info != null) {
                    if (info.widgetKind == 8090) {
                        ClockSettingActivity.start(workspace.launcher, 102, false);
                    }
                }
                break;
            }

            default:
                break;
        }
    }
}
