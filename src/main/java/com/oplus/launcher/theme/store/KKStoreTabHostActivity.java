/*
 * Hosts the theme store's tab screen. start opens it in a new task with a flag that asks for the
 * icon-pack tip dialog; onCreate styles the status bar, reads that flag and starts a
 * TabHostInitTask, which onDestroy cancels. The options menu is kept in a field so clearMenu can
 * empty it later, and the Play menu item opens the store app when it is installed. onResume shows
 * the icon-pack tip on the first visit or when the flag is set, then clears both conditions.
 */
package com.oplus.launcher.theme.store;

import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.theme.store.config.ScreenMetrics;
import com.oplus.launcher.util.LauncherUtils;

public class KKStoreTabHostActivity extends TabActivity {
    String currentTab;
    /**
     * Set by applyTabIconScale, so it stays 0 until that method runs.
     */
    float iconScale;
    Menu menu;
    TabHost tabHost;
    RadioGroup radioGroup;
    Toolbar toolbar;
    /**
     * Taken from the launch intent's "show_dialog_key" extra; onResume sets it back to false after
     * showing the tip, so the tip is forced only once per launch.
     */
    public boolean showDialog;
    private TabHostInitTask loadTask;


    /**
     * FLAG_ACTIVITY_NEW_TASK is what lets a non-activity context, such as the application context,
     * start this activity.
     */
    public static void start(Context context, boolean showDialog) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("show_dialog_key", showDialog);
        context.startActivity(intent);
    }

    /**
     * Does nothing when onCreateOptionsMenu has not run yet and the menu is still null.
     */
    static void clearMenu(KKStoreTabHostActivity activity) {
        if (activity.menu != null) {
            activity.menu.clear();
        }
    }

    // Scales the tab icons by the ratio of the normal to the large icon size.
    static void applyTabIconScale(KKStoreTabHostActivity activity) {
        Resources resources = activity.getResources();
        // Worked example with assumed sizes: 48 / 64 gives 0.75, so a selector whose minimum width
        // is 96 px gets bounds 72 px wide. The int casts truncate any fraction.
        activity.iconScale = resources.getDimension(R.dimen.app_icon_size) / resources.getDimension(R.dimen.app_icon_size_large);
        Drawable themeDrawable = resources.getDrawable(R.drawable.play_theme_tab_selector);
        themeDrawable.setBounds(0, 0, (int) (themeDrawable.getMinimumWidth() * activity.iconScale),
                (int) (themeDrawable.getMinimumHeight() * activity.iconScale));
        ((RadioButton) activity.findViewById(R.id.theme_tab)).setCompoundDrawables(null, themeDrawable, null, null);
        Drawable wallpaperDrawable = resources.getDrawable(R.drawable.play_wallpaper_tab_selector);
        wallpaperDrawable.setBounds(0, 0, (int) (wallpaperDrawable.getMinimumWidth() * activity.iconScale),
                (int) (wallpaperDrawable.getMinimumHeight() * activity.iconScale));
        ((RadioButton) activity.findViewById(R.id.wallpaper_tab)).setCompoundDrawables(null, wallpaperDrawable, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is inflated.
        ScreenMetrics.loadMetrics(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_main_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On Lollipop and later, the status-bar color is only drawn when the translucent flag
            // is off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Without an intent or the extra, showDialog keeps its default of false.
        if (getIntent() != null) {
            showDialog = getIntent().getBooleanExtra("show_dialog_key", false);
        }
        loadTask = new TabHostInitTask(this);
        // Tab setup runs through the asynchronous task rather than directly in onCreate; onDestroy
        // relies on this reference to cancel it.
        loadTask.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored for clearMenu; returning true lets the menu be displayed.
        this.menu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            // cancel(true) also interrupts the task's thread if it is running, and the reference
            // is dropped.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is matched by its visible title text against the string resource, not by its
        // id.
        if (getString(R.string.menu_google_play).equals(item.getTitle())) {
            if (LauncherUtils.isPackageInstalled(this, "com.android.vending")) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.MAIN");
                intent.setComponent(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"));
                startActivity(intent);
            } else {
                // When the store app is missing, a toast is shown instead of starting an activity.
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
        // Every item, matched or not, is reported as handled.
        return true;
    }

    @Override
    protected void onResume() {
        try {
            SharedPreferences preferences = getSharedPreferences("Icon_Dialog", Context.MODE_PRIVATE);
            // The key defaults to true, so a fresh install shows the tip on the first resume.
            boolean needDialog = preferences.getBoolean("is_first_dialog", true);
            if (needDialog || showDialog) {
                // commit writes synchronously, so the tip is not shown again on the next resume
                // even if the process dies right after.
                preferences.edit().putBoolean("is_first_dialog", false).commit();
                DialogBuilder dialogBuilder = new DialogBuilder(this);
                dialogBuilder.setTitle(getResources().getString(R.string.tip_about_icon_packs)).setMessage(getResources().getString(R.string.icon_packs_prompt)).setPositiveButton(R.string.got_it, new TabHostBackClickListener(this, dialogBuilder));
                dialogBuilder.show();
                if (showDialog) {
                    showDialog = false;
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, so super.onResume
            // is still reached.
            e.printStackTrace();
        }
        super.onResume();
    }
}
