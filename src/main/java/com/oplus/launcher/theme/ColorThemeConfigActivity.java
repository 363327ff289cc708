/*
 * Preference screen for the color icon theme. onCreate loads the color, the random flag, the
 * below, mask, upon and filter strings and the icon scale from default shared preferences into
 * fields, wires the OK and Cancel footer and two preference listeners, and registers the activity
 * for preference changes. A change to any of the seven theme keys sets changed, which
 * ColorThemeOkListener reads together with prime. savePreferences writes the values loaded in
 * onCreate back to the same keys, so it depends on onCreate having run first.
 */
package com.oplus.launcher.theme;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

public class ColorThemeConfigActivity extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Public list of ten opaque ARGB colors, each with alpha 0xFF.
     */
    public static final int[] presetColors = {
        0xFF009688, 0xFF5677FC, 0xFF9C27B0, 0xFFE91E63,
        0xFF259B24, 0xFFFF9800, 0xFFFFEB3B, 0xFF673AB7,
        0xFF607D8B, 0xFF03A9F4
    };

    /**
     * These fields are a snapshot of the theme preferences taken in onCreate, and savePreferences
     * writes exactly these values back.
     */
    private boolean colorRandom;
    private int  color;
    private String below;
    private String mask;
    private String upon;
    private String filter;
    private float iconScale;
    private View footerView;
    /**
     * Set by onSharedPreferenceChanged when any theme key changes, and read by
     * ColorThemeOkListener to decide whether to switch themes.
     */
    boolean changed;
    /**
     * Holds whether SettingsPrefs reported the prime flag when the screen was created, because the
     * flag is reset right after it is read.
     */
    boolean prime = false;

    public static int translucent(int i)
    {
        // Scales alpha to 95% and keeps RGB; the int cast truncates, so alpha 255 gives 242 (from
        // 242.25) and alpha 0 stays 0.
        return Color.argb((int)(0.95D * (double)Color.alpha(i)), Color.red(i), Color.green(i), Color.blue(i));
    }

    final void savePreferences()
    {
        // commit() writes synchronously, so the values are stored before the callers finish the
        // activity.
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("pref_color_theme_color_random", colorRandom);
        editor.putInt("pref_color_theme_color", color);
        editor.putString("pref_color_theme_below", below);
        editor.putString("pref_color_theme_mask", mask);
        editor.putString("pref_color_theme_upon", upon);
        editor.putString("pref_color_theme_filter",filter);
        editor.putFloat("pref_color_app_icon_scale", iconScale);
        editor.commit();
    }

    public static void start(Context context)
    {
        // Starts the screen with no extras, since all of its state comes from shared preferences.
        context.startActivity(new Intent(context, ColorThemeConfigActivity.class));
    }

    public void onBackPressed()
    {
        // Saving and finishing happen before the superclass handler runs.
        savePreferences();
        finish();
        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.color_theme_config);
        // The footer is inflated with no parent and then set as the list footer, and its OK and
        // Cancel buttons get their listeners.
        footerView = getLayoutInflater().inflate(R.layout.buttom_ok_cancel_panel, null);
        setListFooter(footerView);
        footerView.findViewById(R.id.button_ok).setOnClickListener(new ColorThemeOkListener(this));
        footerView.findViewById(R.id.button_cancel).setOnClickListener(new ColorThemeCancelListener(this));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        colorRandom = sharedPreferences.getBoolean("pref_color_theme_color_random", false);
        // Defaults are random off, white, "none" for below, mask and upon, "0" for filter, and
        // 0.85 for scale, the same scale default IconScaleClickListener uses.
        color = sharedPreferences.getInt("pref_color_theme_color", 0xFFFFFFFF);
        below = sharedPreferences.getString("pref_color_theme_below", "none");
        mask = sharedPreferences.getString("pref_color_theme_mask", "none");
        upon = sharedPreferences.getString("pref_color_theme_upon","none");
        filter = sharedPreferences.getString("pref_color_theme_filter","0");
        iconScale = sharedPreferences.getFloat("pref_color_app_icon_scale", 0.85F);
        // resetPrimeFlag is called once the flag is read, so this field carries the value on to
        // ColorThemeOkListener.
        prime = SettingsPrefs.isPrimeFlagSet(this);
        if (prime)
            SettingsPrefs.resetPrimeFlag(this);

        CheckBoxPreference checkBoxPreference = (CheckBoxPreference)findPreference("pref_color_theme_color_random");
        Preference colorPreference = findPreference("pref_color_theme_color");
        // The color picker starts disabled when random color is on, and the checkbox listener
        // keeps it in step afterwards.
        colorPreference.setEnabled(!checkBoxPreference.isChecked());
        checkBoxPreference.setOnPreferenceClickListener(new ColorRandomPreferenceListener(this, colorPreference));

        Preference preference2 = findPreference("pref_color_app_icon_scale");
        if (preference2 != null) {
            // The summary shows a truncated percentage; for example, 0.85 shows 85%.
            preference2.setSummary((int)(iconScale * 100.0F) + "%");
            preference2.setOnPreferenceClickListener(new IconScaleClickListener(this, preference2));
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            // The action bar shows an up arrow without the app icon, on a colorPrimary background.
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        }
        tintManager();
        // From Lollipop on, the status bar color is set directly, while tintManager only acts on
        // KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        ListView localListView = getListView();
        if (localListView != null) {
            // Horizontal padding of the list and of its parent is set to zero, and vertical
            // padding is kept.
            localListView.setPadding(0, localListView.getPaddingTop(), 0, localListView.getPaddingBottom());
            View localView = (View)localListView.getParent();
            if (localView != null)
                localView.setPadding(0, localView.getPaddingTop(), 0, localView.getPaddingBottom());
        }
        // Registration lets edits from the preference widgets and the icon scale dialog set
        // changed.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Home/up finishes without calling savePreferences, unlike back and Cancel.
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    // On KitKat, draws a translucent status bar tinted with the primary color
    @SuppressWarnings("ResourceType")
	private void tintManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            ViewGroup decorViewGroup = (ViewGroup) findViewById(android.R.id.content);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The platform's status_bar_height dimension is used when it exists; otherwise the
            // height falls back to 0.
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight;
            if (statusBarHeightId > 0) { //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            } else {
                statusBarHeight = 0;
            }
            //获取第一个子View的布局参数
            View setView = decorViewGroup.getChildAt(0);
            if (setView != null) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) setView.getLayoutParams();
                // The content is pushed down by the bar height only when its top margin is still
                // smaller than that height and it is not itself bar-sized, so once the tint view
                // is inserted at index 0, later calls skip this block.
                if (flp != null && flp.topMargin < statusBarHeight && flp.height != statusBarHeight) {
                    ViewCompat.setFitsSystemWindows(setView, false);
                    flp.topMargin += statusBarHeight;
                    setView.setLayoutParams(flp);
                }
            }
            // Child 0 is checked again. If it already has the bar height, it is the tint view and
            // is only recolored; otherwise a new full-width view of that height is inserted at
            // index 0.
            View statusBarView = decorViewGroup.getChildAt(0);
            if (statusBarView != null && statusBarView.getLayoutParams() != null && statusBarView.getLayoutParams().height == statusBarHeight) {
                statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                statusBarView = new View(this);
                ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                decorViewGroup.addView(statusBarView, 0, lParams);
            }
        }
    }

    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each of the seven theme keys sets changed, and the below key also reports its new value
        // to StatsReporter; other keys are ignored.
        if (key.equals("pref_color_theme_below")) {
            changed = true;
            String below = sharedPreferences.getString(key, "");
            StatsReporter.reportEventType(getApplicationContext(), "ColorThemeConfigActivity", below);
        } else if (key.equals("pref_color_theme_color")) {
            changed = true;
        } else if (key.equals("pref_color_theme_color_random")) {
            changed = true;
        }  else if (key.equals("pref_color_theme_mask")) {
            changed = true;
        }  else if (key.equals("pref_color_theme_upon")) {
            changed = true;
        } else if (key.equals("pref_color_theme_filter")) {
            changed = true;
        } else if (key.equals("pref_color_app_icon_scale")) {
            changed = true;
        }
    }

    protected void onStart() {
        super.onStart();
        // Each start reports one StatsReporter event with a fixed label.
        StatsReporter.reportEventType(getApplicationContext(), "ColorThemeConfigActivity", "ColorThemeConfigActivity onStart");
    }

    protected void onStop() {
        super.onStop();
    }
}
