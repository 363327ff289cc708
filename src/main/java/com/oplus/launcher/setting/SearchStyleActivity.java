/*
 * Lets the user pick a search bar background style, a logo style and a background color, with a
 * live preview over a strip of the current wallpaper. The choices live in bgStyle, logoStyle and
 * bgColor: onCreate reads them from SettingsPrefs, the two RadioGroups change them through
 * onCheckedChanged, and onPause writes them back. Each change runs through applyLogoStyle and
 * updatePreviewBackground, which drive one of three preview panels. The plain bar serves styles 0
 * to 2, the G panel with a date serves 3 and 4, and the no-background row serves 5. Logo and mic
 * drawables come from two array resources indexed by logoStyle.
 */
package com.oplus.launcher.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.Calendar;

public class SearchStyleActivity
        extends Activity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private Context context;

    private RelativeLayout previewSearch;
    private RelativeLayout previewNoBg;
    private ImageView previewBg;

    private ImageView previewNoBgLogo;
    private ImageView previewNoBgVoice;
    private ImageView previewNoBgBox;

    private ImageView searchIcon;
    private ImageView searchVoice;

    private FrameLayout previewSearchGoogle;
    private TextView previewYear;
    private TextView previewDay;
    private ImageView previewGoogleLogo;
    private FrameLayout previewGoogleColor;

    private RadioGroup bgGroup;
    private FrameLayout bgColorContent;
    ImageView bgColorIcon;
    private RadioGroup logoGroup;

    /**
     * The same object previewGoogleColor holds; applyLogoStyle edits its size in place and sets it
     * back to resize the G panel.
     */
    private FrameLayout.LayoutParams previewLayoutParams;

    /**
     * Both arrays are read with the logoStyle index, but only logoResIds is bounds-checked, so
     * micResIds needs at least as many entries.
     */
    private int[] logoResIds;//logo icon
    private int[] micResIds;//voice icon

    /**
     * 0 rectangle, 1 round, 2 rectangular box, 3 rectangle G, 4 round G, 5 no background, as
     * mapped from the radio ids in onCheckedChanged.
     */
    private int bgStyle;//bg style
    int bgColor;    //bg color
    /**
     * 0 to 5 map to the G and Google logo radio buttons and 6 to search_logo; onCheckedChanged
     * holds the exact id mapping.
     */
    private int logoStyle; // the style of logo

    /**
     * Separate instances for the plain bar and the G panel, so each preview keeps its own style,
     * color and logo state.
     */
    private SearchBarDrawable bgDrawable;
    private SearchBarDrawable googleBgDrawable;

    /**
     * Wraps the drawable with DrawableCompat so a tint applies across API levels; callers must use
     * the returned wrapper, not the original.
     */
    private static Drawable tintDrawable(Drawable drawable, int color){
        Drawable drawable1 = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable1, color);
        return drawable1;
    }

    /**
     * Fills the G panel's two date lines from today's date. Style 3 uses the full month and week
     * names with month_and_day and week_and_year. Every other style uses the short arrays with
     * week_and_day and year_and_month.
     */
    private void updateDate() {
        int year, month, day, week;
        String date;
        String yearStr, weekStr;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March arrives as 2, becomes 3 here, and months[month -
        // 1] reads index 2.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weeks[week - 1] expects Sunday
        // at index 0; a Tuesday gives 3 and reads weeks[2].
        week = calendar.get(Calendar.DAY_OF_WEEK);

        if (bgStyle == 3) {
            String[] weeks = getResources().getStringArray(R.array.weeks);
            String[] months = getResources().getStringArray(R.array.months);
            date = String.format(getResources().getString(R.string.month_and_day),
                    months[month - 1], day);
            weekStr = String.format(getResources().getString(R.string.week_and_year),
                    weeks[week - 1], year);
        } else {
            String[] weeks = getResources().getStringArray(R.array.first_weeks);
            String[] months = getResources().getStringArray(R.array.short_months);
            date = String.format(getResources().getString(R.string.week_and_day),
                    weeks[week - 1], day);
            weekStr = String.format(getResources().getString(R.string.year_and_month),
                    year, months[month - 1]);
        }
        previewDay.setText(date);
        previewYear.setText(weekStr);
    }

    /**
     * Turns a typed array resource into plain resource ids; an entry that is not a resource yields
     * 0. The TypedArray is recycled because it is a pooled object.
     */
    private int[] loadResourceIds(int arrayId) {
        TypedArray ta = getResources().obtainTypedArray(arrayId);
        int len = ta.length();
        int[] resIds = new int[len];

        for (int i = 0; i < len; i++) {
            resIds[i] = ta.getResourceId(i, 0);
        }

        ta.recycle();
        return resIds;
    }

    /**
     * Tints the logo and mic drawables of the current logo style
     */
    private void updatePreviewLogo() {
        // Skips the same three logo styles that updateNoBgPreview shows untinted.
        if (!(logoStyle == 0 ||
                logoStyle == 2
                || logoStyle == 4)) {
            Drawable logoIcon;
            // Logo 6 uses the small search logo on every background except the two G styles, which
            // take the array entry like the other logos.
            if (logoStyle == 6
                    && bgStyle != 3
                    && bgStyle != 4) {
                logoIcon = ContextCompat.getDrawable(context, R.drawable.search_logo_small);
            } else {
                logoIcon = ContextCompat.getDrawable(context, logoResIds[logoStyle]);
            }

            Drawable micIcon = ContextCompat.getDrawable(context, micResIds[logoStyle]);

            logoIcon = tintDrawable(logoIcon, 0xffbdbdbd);
            micIcon = tintDrawable(micIcon, 0xffbdbdbd);
        }

    }

    /**
     * Stores the chosen logo and updates whichever panel matches bgStyle; an index at or past the
     * end of logoResIds is ignored, leaving logoStyle as it was.
     */
    private void applyLogoStyle(int progress) {
        if (progress >= logoResIds.length) {
            return;
        }

        logoStyle = progress;
        // rectangle G background
        if (bgStyle == 3) {
            // For example, rectangle G with logo 4 sizes the G panel 100 by 50 dp, while logo 1 or
            // 6 gives 80 by 50 dp.
            if (logoStyle >= 2
                    && logoStyle <= 5) {
                previewLayoutParams.width = IconUtils
                        .dpToPx(100f, this.getResources().getDisplayMetrics());
            } else {
                previewLayoutParams.width = IconUtils
                        .dpToPx(80f, this.getResources().getDisplayMetrics());
            }
            previewLayoutParams.height = IconUtils
                    .dpToPx(50f, this.getResources().getDisplayMetrics());
            previewGoogleColor.setLayoutParams(previewLayoutParams);
            updatePreviewLogo();
            googleBgDrawable.setLogoIndex(logoStyle);
            return;
        }

        // round G background
        if (bgStyle == 4) {
            previewLayoutParams.height = IconUtils
                    .dpToPx(50f, this.getResources().getDisplayMetrics());
            previewLayoutParams.width = IconUtils
                    .dpToPx(80f, this.getResources().getDisplayMetrics());
            previewGoogleColor.setLayoutParams(previewLayoutParams);
            updatePreviewLogo();
            // The round G panel keeps an 80 dp width, and logos 2 to 5 go through
            // setScaledLogoIndex instead of setLogoIndex.
            if (logoStyle >= 2
                    && logoStyle <= 5) {
                googleBgDrawable.setScaledLogoIndex(logoStyle);
            } else {
                googleBgDrawable.setLogoIndex(logoStyle);
            }
            return;
        }

        // no background
        if (bgStyle == 5) {
            updateNoBgPreview(logoStyle);
            return;
        }

        updatePreviewLogo();

        // Logo 6 takes search_logo_small rather than its array entry, while the mic still comes
        // from micResIds.
        if (logoStyle == 6) {
            searchIcon.setBackgroundDrawable(
                    ContextCompat.getDrawable(context, R.drawable.search_logo_small));
        } else {
            searchIcon.setBackgroundDrawable(
                    ContextCompat.getDrawable(context, logoResIds[progress]));
        }
        searchVoice.setBackgroundDrawable(
                ContextCompat.getDrawable(context, micResIds[progress]));
    }

    /**
     * Update the background in the search bar preview
     */
    final void updatePreviewBackground() {
        // The G styles also refresh the date, because updateDate picks its wording from bgStyle.
        if (bgStyle == 3 ||
                bgStyle == 4) {
            googleBgDrawable.setStyleAndColor(bgStyle, bgColor);
            previewGoogleColor.setBackgroundDrawable(googleBgDrawable);
            updateDate();
            return;
        }

        // With no background, bgColor becomes the tint of the logo, mic and box, so the whole row
        // is rebuilt for the current logo.
        if (bgStyle == 5) {
            updateNoBgPreview(logoStyle);
            return;
        }

        // Any remaining style shares bgDrawable, which is updated and attached again to
        // previewSearch.
        bgDrawable.setStyleAndColor(bgStyle, bgColor);
        previewSearch.setBackgroundDrawable(bgDrawable);
    }

    /**
     * Builds the no-background row for one logo index. Logos 0, 2 and 4 keep their own colors and
     * get the color box. Any other logo, its mic and the plain box are tinted with bgColor.
     */
    private void updateNoBgPreview(int progress) {
        Drawable logoDrawable = ContextCompat.getDrawable(context, logoResIds[progress]);
        Drawable micDrawable = ContextCompat.getDrawable(context, micResIds[progress]);
        Drawable boxDrawable;
        if (progress == 0
                || progress == 2
                || progress == 4) {
            boxDrawable = ContextCompat.getDrawable(context, R.drawable.search_no_bg_color_box);
            previewNoBgLogo.setBackgroundDrawable(logoDrawable);
            previewNoBgVoice.setBackgroundDrawable(micDrawable);
            previewNoBgBox.setBackgroundDrawable(boxDrawable);
        } else {
            previewNoBgLogo.setBackgroundDrawable(tintDrawable(logoDrawable, bgColor));
            boxDrawable = ContextCompat.getDrawable(context, R.drawable.search_no_bg_box);
            previewNoBgLogo.setBackgroundDrawable(tintDrawable(logoDrawable, bgColor));
            previewNoBgVoice.setBackgroundDrawable(tintDrawable(micDrawable, bgColor));
            previewNoBgBox.setBackgroundDrawable(tintDrawable(boxDrawable, bgColor));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both RadioGroups share this callback, told apart by group id; an unknown checked id,
        // such as -1 when a group is cleared, leaves the style unchanged.
        int groupId = group.getId();
        if (groupId == R.id.search_bg_group) {
            switch (checkedId) {
                case R.id.search_rectangle_bg:
                    bgStyle = 0;
                    break;
                case R.id.search_round_bg:
                    bgStyle = 1;
                    break;
                case R.id.search_rectangular_box_bg:
                    bgStyle = 2;
                    break;
                case R.id.search_rectangle_g_bg:
                    bgStyle = 3;
                    break;
                case R.id.search_round_g_bg:
                    bgStyle = 4;
                    break;
                case R.id.search_no_bg:
                    bgStyle = 5;
                    break;
                default:
                    break;
            }
            // Exactly one of the three preview panels stays visible for the new background style.
            if (bgStyle == 3 ||
                    bgStyle == 4) {
                previewNoBg.setVisibility(View.GONE);
                previewSearch.setVisibility(View.GONE);
                previewSearchGoogle.setVisibility(View.VISIBLE);
            } else if (bgStyle == 5) {
                previewSearch.setVisibility(View.GONE);
                previewSearchGoogle.setVisibility(View.GONE);
                previewNoBg.setVisibility(View.VISIBLE);
            } else {
                previewSearch.setVisibility(View.VISIBLE);
                previewSearchGoogle.setVisibility(View.GONE);
                previewNoBg.setVisibility(View.GONE);
            }
            // The logo is reapplied because its panel size and drawables depend on the background
            // style.
            applyLogoStyle(logoStyle);
            updatePreviewBackground();
        } else if (groupId == R.id.search_logo_group) {
            switch (checkedId) {
                case R.id.search_logo:
                    logoStyle = 6;
                    break;
                case R.id.search_color_g_logo:
                    logoStyle = 0;
                    break;
                case R.id.search_g_logo:
                    logoStyle = 1;
                    break;
                case R.id.search_color_google_logo:
                    logoStyle = 2;
                    break;
                case R.id.search_google_logo:
                    logoStyle = 3;
                    break;
                case R.id.search_color_italic_google_logo:
                    logoStyle = 4;
                    break;
                case R.id.search_italic_google_logo:
                    logoStyle = 5;
                    break;
                default:
                    break;
            }
            applyLogoStyle(logoStyle);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the background color area is handled here; a chosen color is delivered to
        // SearchStyleColorListener.
        if (viewId == R.id.search_bg_color_content) {
            ColorPickerPreference mColorPickerPreference = new ColorPickerPreference(this);
            mColorPickerPreference.setKey("pref_search_bar_color");
            mColorPickerPreference.b(false);
            mColorPickerPreference.a(true);
            mColorPickerPreference.a(SettingsPrefs.getSearchBarColor(context));
            mColorPickerPreference.a();
            mColorPickerPreference.setOnPreferenceChangeListener(new SearchStyleColorListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_bar_style);
        context = this;

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.pref_searchbar_style));
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);// hide default icon
        }

        previewSearch = (RelativeLayout) findViewById(R.id.preview_search);
        previewBg = (ImageView) findViewById(R.id.preview_bg);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        Bitmap bgBitmap = null;
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        if (wallpaperDrawable != null) {
            bgBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            if (bgBitmap != null) {
                // Crops the top-left of the wallpaper to at most the screen width and at most 120
                // dp high. A 1080 px wide screen with a 1440 by 2560 bitmap gives a 1080 px wide
                // strip. A recycled bitmap leads to the colorPrimary fallback.
                int width = dm.widthPixels <= bgBitmap.getWidth() ? dm.widthPixels : bgBitmap.getWidth();
                int height = IconUtils.dpToPx(120f, dm);
                if (!bgBitmap.isRecycled()) {
                    bgBitmap = Bitmap.createBitmap(bgBitmap, 0, 0, width,
                            height > bgBitmap.getHeight() ? bgBitmap.getHeight() : height);
                } else {
                    bgBitmap = null;
                }
            }
        }
        if (bgBitmap != null) {
            previewBg.setImageBitmap(bgBitmap);
        } else {
            previewBg.setBackgroundDrawable(new ColorDrawable(
                    ContextCompat.getColor(this, R.color.colorPrimary)));
        }

        searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchVoice = (ImageView) findViewById(R.id.search_voice);

        previewSearchGoogle = (FrameLayout) findViewById(R.id.preview_search_g);
        previewGoogleLogo = (ImageView) findViewById(R.id.preview_g_logo);
        previewGoogleColor = (FrameLayout) findViewById(R.id.preview_g_color);
        previewDay = (TextView) findViewById(R.id.preview_day);
        previewYear = (TextView) findViewById(R.id.preview_year);
        previewNoBg = (RelativeLayout) findViewById(R.id.preview_no_bg);
        previewNoBgLogo = (ImageView) findViewById(R.id.preview_no_bg_logo);
        previewNoBgVoice = (ImageView) findViewById(R.id.preview_no_bg_voice);
        previewNoBgBox = (ImageView) findViewById(R.id.preview_no_bg_box);

        bgGroup = (RadioGroup) findViewById(R.id.search_bg_group);
        bgGroup.setOnCheckedChangeListener(this);

        bgColorContent = (FrameLayout) findViewById(R.id.search_bg_color_content);
        bgColorContent.setOnClickListener(this);
        bgColorIcon = (ImageView) findViewById(R.id.search_bg_color);

        logoGroup = (RadioGroup) findViewById(R.id.search_logo_group);
        logoGroup.setOnCheckedChangeListener(this);

        // This layout lookup, the id arrays and both drawables must exist before the check() calls
        // below. check() fires onCheckedChanged, which already uses them through applyLogoStyle
        // and updatePreviewBackground.
        previewLayoutParams = (FrameLayout.LayoutParams) previewGoogleColor.getLayoutParams();

        //read resource id from array
        logoResIds = loadResourceIds(R.array.pref_search_logo);
        micResIds = loadResourceIds(R.array.pref_mic_logo);

        bgStyle = SettingsPrefs.getSearchBarBgStyle(this);
        bgColor = SettingsPrefs.getSearchBarColor(this);
        logoStyle = SettingsPrefs.getSearchBarLogoStyle(this);

        bgDrawable = new SearchBarDrawable(this, bgStyle, bgColor, logoStyle);
        googleBgDrawable = new SearchBarDrawable(this, bgStyle, bgColor, logoStyle);

        // Stays 0 if the stored logo style is outside 0 to 6.
        int logId = 0;
        switch (logoStyle) {
            case 6:
                logId = R.id.search_logo;
                break;
            case 0:
                logId = R.id.search_color_g_logo;
                break;
            case 1:
                logId = R.id.search_g_logo;
                break;
            case 2:
                logId = R.id.search_color_google_logo;
                break;
            case 3:
                logId = R.id.search_google_logo;
                break;
            case 4:
                logId = R.id.search_color_italic_google_logo;
                break;
            case 5:
                logId = R.id.search_italic_google_logo;
                break;
        }
        logoGroup.check(logId);

        int bgId = 0;
        switch (bgStyle) {
            case 0:
                bgId = R.id.search_rectangle_bg;
                break;
            case 1:
                bgId = R.id.search_round_bg;
                break;
            case 2:
                bgId = R.id.search_rectangular_box_bg;
                break;
            case 3:
                bgId = R.id.search_rectangle_g_bg;
                break;
            case 4:
                bgId = R.id.search_round_g_bg;
                break;
            case 5:
                bgId = R.id.search_no_bg;
                break;
        }
        // Checked after the logo group, so its callback redraws the stored logo against the stored
        // background.
        bgGroup.check(bgId);

        com.android.colorpicker.ui.g colorDrawable =
                new com.android.colorpicker.ui.g(this.getResources(), bgColor);
        bgColorIcon.setImageDrawable(colorDrawable);

        // Applied again explicitly because check() fires no callback when the button is already
        // checked; the final updateDate fills the date lines whatever the style.
        applyLogoStyle(logoStyle);
        updatePreviewBackground();
        updateDate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes the screen; finishing triggers onPause, which saves the
        // choices.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Saved on each pause, so leaving the screen by any route keeps the current choices.
        SettingsPrefs.setSearchBarBgStyle(this, bgStyle);
        SettingsPrefs.setSearchBarColor(this, bgColor);
        SettingsPrefs.setSearchBarLogoStyle(this, logoStyle);

        super.onPause();
    }
}
