/*
 * Shows up to nine favorite apps as icons in two rows of five slots, and the last slot of the row
 * in use becomes an add button. The constructor inflates the layout, looks up the ten slot layouts
 * and icons, registers itself as their click listener and calls refreshViews; setApps swaps in a
 * new list and favorites string and redraws the same way. refreshViews resets every slot, fills
 * icons for the apps, marks empty slots with a placeholder and places the add button. A click on a
 * filled slot launches that app. A click on the add button opens a chooser dialog or sends a
 * broadcast. Both report a stats event and may notify the handler.
 */
package com.oplus.slidingmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.IconCache;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.util.LauncherUtils;

import java.util.ArrayList;

public final class FavoriteAppsChildView extends LinearLayout implements View.OnClickListener {
    /**
     * Holds ResolveInfo items; entry i feeds slot i + 1, and only the first nine are shown.
     */
    private ArrayList appList;
    /**
     * Slot acting as the add button, either slot 5 or slot 10; onClick checks it before the app
     * slots.
     */
    private LinearLayout addButton;
    private LinearLayout appLayout1;
    private LinearLayout appLayout10;
    private LinearLayout appLayout2;
    private LinearLayout appLayout3;
    private LinearLayout appLayout4;
    private LinearLayout appLayout5;
    private LinearLayout appLayout6;
    private LinearLayout appLayout7;
    private LinearLayout appLayout8;
    private LinearLayout appLayout9;
    private View rootView;
    /**
     * Row holding slots 6 to 10, visible only when more than four apps are shown.
     */
    private LinearLayout secondRow;
    /**
     * Favorites string passed to the chooser, which parses it into a package list, and to the
     * add-favorites broadcast.
     */
    String extraStrings;
    /**
     * May be null, in which case launches and add actions send no update message.
     */
    private Handler handler;
    Context context;
    private ImageView appIcon1;
    private ImageView appIcon2;
    private ImageView appIcon3;
    private ImageView appIcon4;
    private ImageView appIcon5;
    private ImageView appIcon6;
    private ImageView appIcon7;
    private ImageView appIcon8;
    private ImageView appIcon9;
    private ImageView appIcon10;
    /**
     * Taken from the app state in the constructor and fetched again in loadAppIcon if it is null.
     */
    IconCache iconCache;

    /**
     * appList must be non-null and hold ResolveInfo items, because refreshViews runs at once and
     * casts its entries.
     */
    public FavoriteAppsChildView(Context context, ArrayList appList, String favoriteString, Handler handler) {
        super(context);
        this.context = context;
        this.appList = appList;
        this.extraStrings = favoriteString;
        this.handler = handler;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout here, so the findViewById calls
        // below find the slot views.
        this.rootView = inflater.inflate(R.layout.siding_bar_favoriteapps_childview_first, this);

        secondRow = findViewById(R.id.favorite_app_second_row);
        appLayout1 = findViewById(R.id.favorite_app_layout1);
        appLayout2 = findViewById(R.id.favorite_app_layout2);
        appLayout3 = findViewById(R.id.favorite_app_layout3);
        appLayout4 = findViewById(R.id.favorite_app_layout4);
        appLayout5 = findViewById(R.id.favorite_app_layout5);
        appLayout6 = findViewById(R.id.favorite_app_layout6);
        appLayout7 = findViewById(R.id.favorite_app_layout7);
        appLayout8 = findViewById(R.id.favorite_app_layout8);
        appLayout9 = findViewById(R.id.favorite_app_layout9);
        appLayout10 = findViewById(R.id.favorite_app_layout10);
        appIcon1 = findViewById(R.id.favorite_app_img1);
        appIcon2 = findViewById(R.id.favorite_app_img2);
        appIcon3 = findViewById(R.id.favorite_app_img3);
        appIcon4 = findViewById(R.id.favorite_app_img4);
        appIcon5 = findViewById(R.id.favorite_app_img5);
        appIcon6 = findViewById(R.id.favorite_app_img6);
        appIcon7 = findViewById(R.id.favorite_app_img7);
        appIcon8 = findViewById(R.id.favorite_app_img8);
        appIcon9 = findViewById(R.id.favorite_app_img9);
        appIcon10 = findViewById(R.id.favorite_app_img10);
        // Registering a click listener also makes each slot clickable, so refreshViews must run
        // after this to switch the empty slots off again.
        appLayout10.setOnClickListener(this);
        appLayout9.setOnClickListener(this);
        appLayout8.setOnClickListener(this);
        appLayout7.setOnClickListener(this);
        appLayout6.setOnClickListener(this);
        appLayout5.setOnClickListener(this);
        appLayout4.setOnClickListener(this);
        appLayout3.setOnClickListener(this);
        appLayout2.setOnClickListener(this);
        appLayout1.setOnClickListener(this);
        iconCache = LauncherAppState.getInstance().getIconCache();
        refreshViews();
    }

    /**
     * Returns the icon from the icon cache, or else asks the package manager; an exception there
     * leaves the result null, which callers replace with the default icon. A null input returns
     * null.
     */
    private Drawable loadAppIcon(ResolveInfo resolveInfo) {
        if (resolveInfo == null) {
            return null;
        }
        if (this.iconCache == null) {
            this.iconCache = LauncherAppState.getInstance().getIconCache();
        }
        final IconCache iconCache = this.iconCache;
        Drawable drawable = iconCache.getIcon(resolveInfo);
        if (drawable == null) {
            final PackageManager packageManager = this.context.getPackageManager();
            try {
                drawable = resolveInfo.loadIcon(packageManager);
            } catch (Exception ignored) {
            }
        }
        return drawable;
    }

    /**
     * Redraws every slot from appList. The steps must run in this order: reset all slots to no
     * background and not clickable, fill the app icons, give leftover slots in the row in use a
     * placeholder, then place the add button, which overrides slot 5 or slot 10.
     */
    private void refreshViews() {
        setIconDrawable(appIcon10, null);
        setIconDrawable(appIcon9, null);
        setIconDrawable(appIcon8, null);
        setIconDrawable(appIcon7, null);
        setIconDrawable(appIcon6, null);
        setIconDrawable(appIcon5, null);
        setIconDrawable(appIcon4, null);
        setIconDrawable(appIcon3, null);
        setIconDrawable(appIcon2, null);
        setIconDrawable(appIcon1, null);
        appLayout10.setClickable(false);
        appLayout9.setClickable(false);
        appLayout8.setClickable(false);
        appLayout7.setClickable(false);
        appLayout6.setClickable(false);
        appLayout5.setClickable(false);
        appLayout4.setClickable(false);
        appLayout3.setClickable(false);
        appLayout2.setClickable(false);
        appLayout1.setClickable(false);
        int size = appList.size();
        // Nine apps at most, since slot 10 becomes the add button whenever the second row is in
        // use.
        if (size > 9) {
            size = 9;
        }
        // Example: five apps show the second row; four apps hide it and put the add button in slot
        // 5.
        if (size > 4) {
            secondRow.setVisibility(VISIBLE);
        } else {
            secondRow.setVisibility(GONE);
        }
        Drawable defaultIcon = getResources().getDrawable(R.drawable.ic_launcher_info_normal_holo);
        // fill the slots from the last used one down to the first
        switch (size) {
            // Cases fall through on purpose: size 3 enters here at case 3 and also runs cases 2
            // and 1, filling slots 3, 2 and 1 from entries 2, 1 and 0.
            case 9:
                appLayout9.setClickable(true);
                Drawable icon = loadAppIcon((ResolveInfo) appList.get(8));
                setIconWithFallback(appIcon9, icon, defaultIcon);
            case 8:
                appLayout8.setClickable(true);
                icon = loadAppIcon((ResolveInfo) appList.get(7));
                setIconWithFallback(appIcon8, icon, defaultIcon);
            case 7:
                appLayout7.setClickable(true);
                icon = loadAppIcon((ResolveInfo) appList.get(6));
                setIconWithFallback(appIcon7, icon, defaultIcon);
            case 6:
                appLayout6.setClickable(true);
                icon = loadAppIcon((ResolveInfo) appList.get(5));
                setIconWithFallback(appIcon6, icon, defaultIcon);
            case 5:
                appLayout5.setClickable(true);
                icon = loadAppIcon((ResolveInfo) appList.get(4));
                setIconWithFallback(appIcon5, icon, defaultIcon);
            case 4:
                appLayout4.setClickable(true);
                icon = loadAppIcon((ResolveInfo) appList.get(3));
                setIconWithFallback(appIcon4, icon, defaultIcon);
            case 3:
                appLayout3.setClickable(true);
                icon = loadAppIcon((ResolveInfo) appList.get(2));
                setIconWithFallback(appIcon3, icon, defaultIcon);
            case 2:
                appLayout2.setClickable(true);
                icon = loadAppIcon((ResolveInfo) appList.get(1));
                setIconWithFallback(appIcon2, icon, defaultIcon);
            case 1:
                appLayout1.setClickable(true);
                icon = loadAppIcon((ResolveInfo) appList.get(0));
                setIconWithFallback(appIcon1, icon, defaultIcon);
            default:
                break;
        }
        // Example: size 2 marks slots 3 and 4 and leaves slot 5 for the add button; size 6 marks
        // slots 7 to 9 and leaves slot 10. Sizes 4 and 9 need no placeholder, because every slot
        // but the add slot in that row is filled.
        switch (size) {
            case 0:
                appLayout1.setClickable(false);
                appIcon1.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout2.setClickable(false);
                appIcon2.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout3.setClickable(false);
                appIcon3.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout4.setClickable(false);
                appIcon4.setBackgroundResource(R.drawable.sidebar_default_app_back);
                break;
            case 1:
                appLayout2.setClickable(false);
                appIcon2.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout3.setClickable(false);
                appIcon3.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout4.setClickable(false);
                appIcon4.setBackgroundResource(R.drawable.sidebar_default_app_back);
                break;
            case 2:
                appLayout3.setClickable(false);
                appIcon3.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout4.setClickable(false);
                appIcon4.setBackgroundResource(R.drawable.sidebar_default_app_back);
                break;
            case 3:
                appLayout4.setClickable(false);
                appIcon4.setBackgroundResource(R.drawable.sidebar_default_app_back);
                break;
            case 5:
                appLayout6.setClickable(false);
                appIcon6.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout7.setClickable(false);
                appIcon7.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout8.setClickable(false);
                appIcon8.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout9.setClickable(false);
                appIcon9.setBackgroundResource(R.drawable.sidebar_default_app_back);
                break;
            case 6:
                appLayout7.setClickable(false);
                appIcon7.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout8.setClickable(false);
                appIcon8.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout9.setClickable(false);
                appIcon9.setBackgroundResource(R.drawable.sidebar_default_app_back);
                break;
            case 7:
                appLayout8.setClickable(false);
                appIcon8.setBackgroundResource(R.drawable.sidebar_default_app_back);
                appLayout9.setClickable(false);
                appIcon9.setBackgroundResource(R.drawable.sidebar_default_app_back);
                break;
            case 8:
                appLayout9.setClickable(false);
                appIcon9.setBackgroundResource(R.drawable.sidebar_default_app_back);
                break;
        }

        // the add button sits at the end of the row that still has room
        addButton = null;
        // size is 0 to 9, so size + 1 always matches one of these cases and addButton is never
        // null after this switch; 0 to 4 apps use slot 5, and 5 to 9 apps use slot 10.
        switch ((size + 1)) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                appLayout5.setClickable(true);
                appIcon5.setBackgroundResource(R.drawable.favorite_app_add);
                addButton = appLayout5;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                appLayout10.setClickable(true);
                appIcon10.setBackgroundResource(R.drawable.favorite_app_add);
                addButton = appLayout10;
                break;
        }
    }

    /**
     * Shows the drawable as the view's background, using setBackground from Jelly Bean on and
     * setBackgroundDrawable before it; a null view is skipped, and a null drawable clears the
     * background.
     */
    private static void setIconDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Uses the fallback when the icon is null, when it is a bitmap drawable whose bitmap was
     * recycled, or when setting it throws; any other drawable is used as it is.
     */
    private static void setIconWithFallback(ImageView view, Drawable icon, Drawable fallback) {
        if (view != null) {
            try {
                if (icon != null) {
                    if (icon instanceof BitmapDrawable) {
                        // A recycled bitmap cannot be drawn, so the default icon is shown instead.
                        if (!((BitmapDrawable) icon).getBitmap().isRecycled()) {
                            setIconDrawable(view, icon);
                        } else {
                            setIconDrawable(view, fallback);
                        }
                    } else {
                        setIconDrawable(view, icon);
                    }
                } else {
                    setIconDrawable(view, fallback);
                }
            } catch (Exception ignored) {
                setIconDrawable(view, fallback);
            }
        }
    }

    /**
     * Sends message 4097 to the handler given at construction, if there is one; it is called after
     * an app launch that did not throw and after the add-favorites broadcast.
     */
    private void postUpdateMessage() {
        if (handler != null) {
            handler.obtainMessage(4097).sendToTarget();
        }
    }

    /**
     * Like the constructor, this expects a non-null list of ResolveInfo items and redraws every
     * slot at once.
     */
    public final void setApps(ArrayList newAppList, String favoriteString) {
        appList = newAppList;
        extraStrings = favoriteString;
        refreshViews();
    }

    @Override
    public final void onClick(View view) {
        // The add button is checked first and returns early, so when slot 5 is the add button its
        // app-launch branch below is never reached.
        if (view == addButton) {
            // With an Activity context the dialog can be shown, and its positive button starts the
            // chooser for a result; otherwise no dialog is shown, and the launcher's own package
            // is started and a broadcast carries extraStrings instead.
            if (context instanceof Activity) {
                new AlertDialog.Builder(context, R.style.material_dialog_style).setTitle(R.string.add_favorite_app_title).setMessage(R.string.add_favorite_app_content).setPositiveButton(R.string.add_favorite_app_positive, new ChooseAppsClickListener(this)).setNegativeButton(R.string.add_favorite_app_cancel, new DialogDismissListener(this)).show();
            } else {
                LauncherUtils.launchApp(this.context, "com.launcher.o.plus");
                Intent sidebarIntent = new Intent("com.oplus.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS");
                sidebarIntent.putExtra("extra_toucher_add_favorite_apps_strings", extraStrings);
                context.sendBroadcast(sidebarIntent);
                postUpdateMessage();
            }
            // Reported on both the dialog path and the broadcast path.
            StatsReporter.reportEventType(context, "Sidebar", "addApp_Fav");
            return;
        }
        // Slot n launches entry n - 1 by package and activity name; any failure, such as an index
        // past the end of the list, is swallowed, and the stats event is still reported.
        if (view == appLayout1) {
            try {
                LauncherUtils.launchActivity(context, ((ResolveInfo) appList.get(0)).activityInfo.packageName, ((ResolveInfo) appList.get(0)).activityInfo.name);
                // Skipped when the launch throws, so the handler is notified only after a launch
                // goes through.
                postUpdateMessage();
            } catch (Exception ignored) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "Favorite1 + Fav");
        }
        if (view == appLayout2) {
            try {
                LauncherUtils.launchActivity(context, ((ResolveInfo) appList.get(1)).activityInfo.packageName, ((ResolveInfo) appList.get(1)).activityInfo.name);
                postUpdateMessage();
            } catch (Exception ignored) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "Favorite2 + Fav");
        }
        if (view == appLayout3) {
            try {
                LauncherUtils.launchActivity(context, ((ResolveInfo) appList.get(2)).activityInfo.packageName, ((ResolveInfo) appList.get(2)).activityInfo.name);
                postUpdateMessage();
            } catch (Exception ignored) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "Favorite3 + Fav");
        }
        if (view == appLayout4) {
            try {
                LauncherUtils.launchActivity(context, ((ResolveInfo) appList.get(3)).activityInfo.packageName, ((ResolveInfo) appList.get(3)).activityInfo.name);
                postUpdateMessage();
            } catch (Exception ignored) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "Favorite4 + Fav");
        }
        if (view == appLayout5) {
            try {
                LauncherUtils.launchActivity(context, ((ResolveInfo) appList.get(4)).activityInfo.packageName, ((ResolveInfo) appList.get(4)).activityInfo.name);
                postUpdateMessage();
            } catch (Exception ignored) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "Favorite5 + Fav");
        }
        if (view == appLayout6) {
            try {
                LauncherUtils.launchActivity(context, ((ResolveInfo) appList.get(5)).activityInfo.packageName, ((ResolveInfo) appList.get(5)).activityInfo.name);
                postUpdateMessage();
            } catch (Exception ignored) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "Favorite6 + Fav");
        }
        if (view == appLayout7) {
            try {
                LauncherUtils.launchActivity(context, ((ResolveInfo) appList.get(6)).activityInfo.packageName, ((ResolveInfo) appList.get(6)).activityInfo.name);
                postUpdateMessage();
            } catch (Exception ignored) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "Favorite7 + Fav");
        }
        if (view == appLayout8) {
            try {
                LauncherUtils.launchActivity(context, ((ResolveInfo) appList.get(7)).activityInfo.packageName, ((ResolveInfo) appList.get(7)).activityInfo.name);
                postUpdateMessage();
            } catch (Exception ignored) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "Favorite8 + Fav");
        }
        if (view == appLayout9) {
            try {
                LauncherUtils.launchActivity(context, ((ResolveInfo) appList.get(8)).activityInfo.packageName, ((ResolveInfo) appList.get(8)).activityInfo.name);
                postUpdateMessage();
            } catch (Exception ignored) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "Favorite9 + Fav");
        }
    }
}
