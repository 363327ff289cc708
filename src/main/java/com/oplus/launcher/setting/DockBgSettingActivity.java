/*
 * Settings screen for the dock background. onCreate loads shape, color, alpha, the enabled flag
 * and the nav-bar flag from SettingsPrefs. Radio buttons, a color picker and a seek bar change
 * these values, and onStop writes all five back. Each change is also pushed to a
 * SearchBarShapeDrawable set as the background of a RecyclerView, which previews the dock icons
 * over a crop of the bottom of the wallpaper. Alpha is a transparency amount turned into a 0-255
 * drawable alpha by (100 - alpha) / 100 * 255. While the dock background is off, the preview alpha
 * is 0 and the other controls are greyed out and made unclickable.
 */
package com.oplus.launcher.setting;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerPreference;
import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.LauncherApplication;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.Map;

public class DockBgSettingActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Shape code: 1 platform, 2 rectangle, 3 round, 4 arc, matching the radio ids in
     * onCheckedChanged and onCreate.
     */
    private int shape;
    int color;
    /**
     * 0 means opaque and 100 means fully transparent, as derived in the alpha255 formula.
     */
    private int alpha;
    private boolean enabled;
    /**
     * Passed to the preview drawable as setAlignEnd.
     */
    private boolean navBarEnabled;
    /**
     * Set only when the device reports a navigation bar.
     */
    private int navBarHeight;

    private Toolbar toolbar;
    private RadioButton enableRadio;
    private View disabledSettingView;
    private TextView shapeTitle;
    private RadioGroup shapeGroup;
    private RadioButton platformRadio;
    private RadioButton rectangleRadio;
    private RadioButton roundRadio;
    private RadioButton arcRadio;
    private TextView colorTitle;
    ImageView colorIcon;
    private TextView seekBarTitle;
    private SeekBar alphaSeekBar;
    private TextView progressText;
    private FrameLayout previewContent;
    private ImageView previewBg;
    private RecyclerView previewRecyclerView;
    private RadioButton navBarRadio;

    /**
     * Holds the preview state; every control handler updates it, so it must exist before any
     * listener fires.
     */
    SearchBarShapeDrawable dockPreviewDrawable;

    /**
     * Greys out or restores the shape, color, alpha and nav-bar controls; enableRadio itself is
     * never changed here, so the feature can always be switched back on.
     */
    private void setControlsEnabled(boolean enabled) {
        int textColor;
        if (enabled) {
            textColor = ContextCompat.getColor(this, R.color.dock_setting_enable_color);
        } else {
            textColor = ContextCompat.getColor(this, R.color.dock_setting_unavailable_color);
        }

        shapeTitle.setTextColor(textColor);
        colorTitle.setTextColor(textColor);
        seekBarTitle.setTextColor(textColor);
        navBarRadio.setTextColor(textColor);

        shapeGroup.setEnabled(enabled);
        colorIcon.setEnabled(enabled);
        alphaSeekBar.setEnabled(enabled);
        navBarRadio.setEnabled(enabled);
        // Disabling a RadioGroup does not disable its buttons, so each child is set one by one.
        for (int i = 0; i < shapeGroup.getChildCount(); i++) {
            shapeGroup.getChildAt(i).setEnabled(enabled);
        }

        if (enabled) {
            // setOnClickListener also makes the views clickable again, undoing the
            // setClickable(false) calls in the other branch.
            colorIcon.setOnClickListener(this);
            navBarRadio.setOnClickListener(this);
            platformRadio.setClickable(true);
            rectangleRadio.setClickable(true);
            roundRadio.setClickable(true);
            arcRadio.setClickable(true);
            platformRadio.setBackgroundResource(R.drawable.dock_bg_button_selector);
            rectangleRadio.setBackgroundResource(R.drawable.dock_bg_button_selector);
            roundRadio.setBackgroundResource(R.drawable.dock_bg_button_selector);
            arcRadio.setBackgroundResource(R.drawable.dock_bg_button_selector);
            navBarRadio.setBackgroundResource(R.drawable.dock_bg_button_selector);
        } else {
            colorIcon.setOnClickListener(null);
            navBarRadio.setOnClickListener(null);
            platformRadio.setClickable(false);
            rectangleRadio.setClickable(false);
            roundRadio.setClickable(false);
            arcRadio.setClickable(false);
            colorIcon.setClickable(false);
            navBarRadio.setClickable(false);
            // Removing the selector background leaves disabled buttons without their state-based
            // background.
            platformRadio.setBackgroundDrawable(null);
            rectangleRadio.setBackgroundDrawable(null);
            roundRadio.setBackgroundDrawable(null);
            arcRadio.setBackgroundDrawable(null);
            navBarRadio.setBackgroundDrawable(null);
        }
    }

    /**
     * Returns the bottom strip of the wallpaper that sits behind the dock, or null when no
     * wallpaper bitmap is available. Width and height are first limited to the screen size. For
     * example, a 1080x1920 screen, a 1440x2560 wallpaper and a dock height of 324 give a strip
     * starting at y = 1596 that is 1080 wide and 324 high.
     */
    private Bitmap loadWallpaperCrop() {
        int cropWidth;
        int cropHeight;

        WallpaperManager mWallpaperManager = WallpaperManager.getInstance(this);
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);

        if (mWallpaperManager == null) {
            return null;
        }
        Drawable wallpaperDrawable = mWallpaperManager.getDrawable();
        if (wallpaperDrawable == null) {
            return null;
        }
        Bitmap wallpaper = ((BitmapDrawable)wallpaperDrawable).getBitmap();
        if (wallpaper == null) {
            return null;
        }

        // Takes the smaller of screen and wallpaper width, so createBitmap never reads past the
        // bitmap's right edge.
        if (metric.widthPixels <= wallpaper.getWidth()) {
            cropWidth = metric.widthPixels;
        } else {
            cropWidth = wallpaper.getWidth();
        }
        if (metric.heightPixels <= wallpaper.getHeight()) {
            cropHeight = metric.heightPixels;
        } else {
            cropHeight = wallpaper.getHeight();
        }

        // Height of the wallpaper strip at the bottom that lies behind the dock
        int dockHeight = IconUtils.dpToPx(60, metric) + IconUtils.getNavigationBarHeight(getResources());

        Bitmap result = null;
        // createBitmap cannot read a recycled bitmap, and a zero width or height would make it
        // throw.
        if (!wallpaper.isRecycled() && cropWidth > 0 && dockHeight > 0) {
            // If the wallpaper is shorter than the dock strip, for example 300 px against 324, y
            // becomes 0 and the height is cut to 300.
            result = Bitmap.createBitmap(wallpaper, 0, Math.max(0, cropHeight - dockHeight), cropWidth, Math.max(0, cropHeight - dockHeight) + dockHeight > wallpaper.getHeight() ? wallpaper.getHeight() - Math.max(0, cropHeight - dockHeight) : dockHeight);
        }

        try {
            // Drops the manager's reference to the loaded wallpaper after the crop is made; any
            // failure is ignored so the crop is still returned.
            mWallpaperManager.forgetLoadedWallpaper();
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Re-enabled first so that leaving the platform shape restores the nav-bar option; only
        // platform turns it off again.
        navBarRadio.setEnabled(true);
        switch (checkedId) {
            case R.id.shape_platform:
                // 1:: Platform
                shape = 1;
                dockPreviewDrawable.setShape(shape);
                navBarRadio.setEnabled(false);
                break;
            case R.id.shape_rectangle:
                // 2:: Rectangle
                shape = 2;
                dockPreviewDrawable.setShape(shape);
                break;
            case R.id.shape_round:
                // 3:: Round
                shape = 3;
                dockPreviewDrawable.setShape(shape);
                break;
            case R.id.shape_arc:
                // 4:: Arc
                shape = 4;
                dockPreviewDrawable.setShape(shape);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dock_bg_enable:
                // The enabled flag lives only in this field until onStop saves it.
                this.enabled = !this.enabled;
                enableRadio.setChecked(this.enabled);
                setControlsEnabled(this.enabled);
                if (enabled) {
                    // For example, alpha 40 gives (60 / 100) * 255 = 153.
                    int alpha255 = (int) ((100 - alpha) / 100.0f * 255);
                    dockPreviewDrawable.setAlpha(alpha255);
                } else {
                    // Alpha 0 hides the preview shape without changing the stored alpha.
                    dockPreviewDrawable.setAlpha(0);
                }
                break;
            case R.id.dock_color_icon:
                // Builds the color picker on demand under the dock color key, starting from the
                // color saved in SettingsPrefs; the chosen color comes back through
                // DockBgColorListener.
                ColorPickerPreference pref = new ColorPickerPreference(this);
                pref.setKey("pref_dock_background_color");
                pref.b(true);
                pref.a(false);
                int defaultColor = SettingsPrefs.getDockColor(this);
                pref.a(defaultColor);
                pref.a();
                pref.setOnPreferenceChangeListener(new DockBgColorListener(this));
                break;
            case R.id.disabled_dock_bg_setting_view:
                // This view gives feedback only while the dock background is off, reminding the
                // user to enable it first.
                if (!this.enabled) {
                    Toast.makeText(getApplicationContext(), R.string.enable_dock_bg_first, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dock_navigation_bar:
                this.navBarEnabled = !this.navBarEnabled;
                navBarRadio.setChecked(this.navBarEnabled);
                // Moves the preview shape's alignment along with the nav-bar option.
                dockPreviewDrawable.setAlignEnd(this.navBarEnabled);
                break;
            default:
                break;
        }
    }

    /**
     * The order here matters: the listeners are attached before the saved values are applied, and
     * shapeGroup.check and alphaSeekBar.setProgress can fire onCheckedChanged and
     * onProgressChanged. Those handlers use dockPreviewDrawable and progressText, so both must
     * already be set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dock_bg_setting);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setTitle(R.string.dock_bg);
        toolbar.setNavigationOnClickListener(new DockBgBackListener(this));

        // KitKat gets a translucent status bar through the helper; Lollipop and later use the
        // window flags below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IconUtils.setTranslucentStatusBar(this);
        }
        // Draws behind both system bars with a transparent navigation bar, then moves the
        // toolbar's parent down by the status bar height so the toolbar is not hidden under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setNavigationBarColor(0x00000000);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((ViewGroup) toolbar.getParent()).getLayoutParams();
            params.topMargin = IconUtils.getStatusBarHeight(this);
            ((ViewGroup) toolbar.getParent()).setLayoutParams(params);
        }

        enableRadio = (RadioButton) findViewById(R.id.dock_bg_enable);
        enableRadio.setOnClickListener(this);
        disabledSettingView = findViewById(R.id.disabled_dock_bg_setting_view);
        disabledSettingView.setOnClickListener(this);
        shapeTitle = (TextView) findViewById(R.id.shape_title);
        shapeGroup = (RadioGroup) findViewById(R.id.dock_shape_group);
        shapeGroup.setOnCheckedChangeListener(this);
        platformRadio = (RadioButton) findViewById(R.id.shape_platform);
        rectangleRadio = (RadioButton) findViewById(R.id.shape_rectangle);
        roundRadio = (RadioButton) findViewById(R.id.shape_round);
        arcRadio = (RadioButton) findViewById(R.id.shape_arc);
        colorTitle = (TextView) findViewById(R.id.color_title);
        colorIcon = (ImageView) findViewById(R.id.dock_color_icon);
        seekBarTitle = (TextView) findViewById(R.id.seekBar_title);
        alphaSeekBar = (SeekBar) findViewById(R.id.dock_alpha_seekBar);
        alphaSeekBar.setOnSeekBarChangeListener(this);
        progressText = (TextView) findViewById(R.id.seekbar_progress);
        previewContent = (FrameLayout) findViewById(R.id.preview_content);
        previewBg = (ImageView) findViewById(R.id.dock_preview_bg);
        previewRecyclerView = (RecyclerView) findViewById(R.id.dock_preview_recyclerView);
        LauncherApplication app = (LauncherApplication) getApplication();
        Map previewMap = app.getWidgetMap();
        Drawable emptyIcon = ContextCompat.getDrawable(this, R.drawable.dock_empty_icon);
        final int dockSize = SettingsPrefs.getDockSize(this);
        // Fills every dock slot from 0 to dockSize - 1 that has no entry with the empty icon, so
        // the preview shows each slot.
        for (int i=0; i<dockSize; i++) {
            if (!previewMap.containsKey(i)) {
                previewMap.put(i, emptyIcon);
            }
        }
        DockPreviewAdapter adapter = new DockPreviewAdapter(this, previewMap);
        adapter.setCheckedMap(app.getShortcutMap());
        // The grid uses one column per map entry; GridLayoutManager rejects a span count below 1,
        // so an empty map gets no layout manager.
        if (previewMap.size() > 0) {
            previewRecyclerView.setLayoutManager(new GridLayoutManager(this, previewMap.size()));
        }
        previewRecyclerView.setAdapter(adapter);
        navBarRadio = (RadioButton) findViewById(R.id.dock_navigation_bar);

        // Without a navigation bar the nav-bar option is removed entirely and the preview keeps
        // its layout height.
        if (!IconUtils.hasNavigationBar(getResources())) {
            navBarRadio.setVisibility(View.GONE);
        } else {
            navBarHeight = IconUtils.getNavigationBarHeight(getResources());

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams previewContentLayoutParams = (RelativeLayout.LayoutParams) previewContent.getLayoutParams();
            // preview height covers the dock plus the navigation bar
            previewContentLayoutParams.height = (navBarHeight + IconUtils.dpToPx(120, metrics));
            previewContent.setLayoutParams(previewContentLayoutParams);
        }

        shape = SettingsPrefs.getDockShape(this);
        color = SettingsPrefs.getDockColor(this);
        alpha = SettingsPrefs.getDockAlpha(this);
        enabled = SettingsPrefs.isDockEnabled(this);
        navBarEnabled = SettingsPrefs.isNavBarEnabled(this);
        // A saved alpha of 0 gives 255, and a saved alpha of 100 gives 0.
        final int alpha255 = (int) ((100 - this.alpha) / 100.0f * 255);

        dockPreviewDrawable = new SearchBarShapeDrawable(this, shape, color, alpha255, navBarEnabled);
        enableRadio.setChecked(enabled);
        setControlsEnabled(enabled);
        int shapeId;
        // Unknown shape codes fall back to the platform radio button.
        switch (shape) {
            case 1:
                shapeId = R.id.shape_platform;
                break;
            case 2:
                shapeId = R.id.shape_rectangle;
                break;
            case 3:
                shapeId = R.id.shape_round;
                break;
            case 4:
                shapeId = R.id.shape_arc;
                break;
            default:
                shapeId = R.id.shape_platform;
                break;
        }
        shapeGroup.check(shapeId);
        Drawable colorDrawable = new com.android.colorpicker.ui.g(getResources(), color);
        colorIcon.setImageDrawable(colorDrawable);
        alphaSeekBar.setProgress(alpha);
        String format = getResources().getString(R.string.dock_alpha_progress);
        progressText.setText(String.format(format, alpha));

        // Falls back to a plain primary-color background when no wallpaper crop can be made.
        Bitmap wallPaperCrop = loadWallpaperCrop();
        if (wallPaperCrop != null) {
            previewBg.setImageBitmap(wallPaperCrop);
        } else {
            previewBg.setImageDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.theme_color_primary)));
        }

        // Comes after setProgress, because onProgressChanged would otherwise restore a visible
        // alpha on a disabled dock.
        if (!enabled) {
            dockPreviewDrawable.setAlpha(0);
        }
        previewRecyclerView.setBackgroundDrawable(dockPreviewDrawable);
        navBarRadio.setChecked(navBarEnabled);
        dockPreviewDrawable.setReversed(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the Up button but still lets the superclass handle the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves on every stop, including when the app goes to the background, so there is no separate
     * save action.
     */
    @Override
    protected void onStop() {
        SettingsPrefs.setDockEnabled(this, this.enabled);
        SettingsPrefs.setDockShape(this, shape);
        SettingsPrefs.setDockColor(this, color);
        SettingsPrefs.setDockAlpha(this, alpha);
        SettingsPrefs.setNavBarEnabled(this, navBarEnabled);
        super.onStop();
    }

    /**
     * Also fires for the setProgress call in onCreate, since fromUser is not checked; progress 0
     * draws the preview opaque at 255.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.alpha = progress;
        String format = getResources().getString(R.string.dock_alpha_progress);
        progressText.setText(String.format(format, this.alpha));
        int alpha255 = (int) ((100 - this.alpha) / 100.0f * 255);
        dockPreviewDrawable.setAlpha(alpha255);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
