/*
 * Search bar widget whose look comes from saved settings: the style picks one of three layouts,
 * the color tints drawables, and the logo index picks logo and microphone images from resource
 * arrays. Styles 3 and 4 show a date panel filled by updateDateText. That panel is refreshed on
 * attach and whenever DateChangeReceiver hears a date, time or timezone broadcast; the receiver is
 * registered on attach and released on detach. Click listeners open the launcher's search or app
 * drawer, or call startVoiceSearch, which launches a voice web search through launchIntent and
 * launchIntentSafely.
 */
package com.oplus.kkwidget;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.search.view.RippleView;
import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.LauncherWidgetView;
import com.oplus.launcher.setting.SearchBarDrawable;

import java.util.Calendar;

public final class SearchBarWidget extends LauncherWidgetView {

    /**
     * Registered only for styles 3 and 4 and only while the widget is attached; receiverRegistered
     * tracks this.
     */
    private final BroadcastReceiver dateChangeReceiver = new DateChangeReceiver(this);

    /**
     * The constructing context. Intents are started from it, and listeners check that it is a
     * Launcher before calling launcher methods.
     */
    Context context;
    Handler handler;
    DateRefreshRunnable dateRefresher;
    public TextView dayText, yearText;

    /**
     * One instance is shared by the date, shortcut and main button containers; it returns false,
     * so long presses are not consumed there.
     */
    OnLongClickListener longClickListener = new IgnoreLongClickListener(this);
    /**
     * Resource IDs read from the logo and microphone array resources, both indexed by logoIndex;
     * an entry that is not a resource becomes 0.
     */
    private int[] logoResIds;
    private int[] micResIds;
    /**
     * Read once in the constructor and used by updateDateText, while onAttachedToWindow reads the
     * setting again.
     */
    private int searchStyle;
    private int colorScheme;
    private int logoIndex;
    private boolean receiverRegistered;
    private RippleView buttonContainer;
    private View voiceContainer;
    ImageView logoView;
    ImageView voiceView;
    ImageView boxView;

    /**
     * The color is applied to the DrawableCompat wrapper, and that wrapper, not the argument, must
     * be displayed for the tint to show.
     */
    private static Drawable tintDrawable(Drawable drawable, int colorScheme) {
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, colorScheme);
        return wrapped;
    }

    public SearchBarWidget(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_bar_layout_widget, this);

        // The date, shortcut and main button containers each get the shared long-click listener
        // and their own ripple click callback.
        View mDateButton = (RippleView) findViewById(R.id.search_widget_date);
        mDateButton.setOnLongClickListener(longClickListener);
        ((RippleView) mDateButton).setOnRippleClickListener(new DateButtonClickCallback(this, context));

        View mShortcutButton = (RippleView) findViewById(R.id.search_widget_short);
        mShortcutButton.setOnLongClickListener(longClickListener);
        ((RippleView) mShortcutButton).setOnRippleClickListener(new ShortSearchClickCallback(this, context));

        buttonContainer = (RippleView) findViewById(R.id.search_widget_button_container);
        buttonContainer.setOnLongClickListener(longClickListener);
        buttonContainer.setOnRippleClickListener(new ButtonSearchClickCallback(this, context));

        voiceContainer = findViewById(R.id.voice_widget_button_container);
        voiceContainer.setOnClickListener(new VoiceButtonClickListener(this));

        handler = new Handler();
        dateRefresher = new DateRefreshRunnable(this);

        View vSearch = findViewById(R.id.search_widget);
        View vSearchWidgetGContainer = findViewById(R.id.search_widget_g_content);
        View vSearchNoBgContainer = findViewById(R.id.search_widget_no_bg_content);
        dayText = (TextView) findViewById(R.id.day);
        yearText = (TextView) findViewById(R.id.year);
        View vSearchWidgetG = findViewById(R.id.search_widget_g);
        ImageView vSearchWidget = (ImageView) buttonContainer.findViewById(R.id.search_widget_button);
        ImageView vVoiceWidget = (ImageView) voiceContainer.findViewById(R.id.voice_widget_button);
        logoView = (ImageView) findViewById(R.id.search_no_bg_logo);
        voiceView = (ImageView) findViewById(R.id.search_no_bg_voice);
        boxView = (ImageView) findViewById(R.id.search_no_bg_box);

        searchStyle = com.oplus.launcher.setting.prefs.SettingsPrefs.getSearchBarStyle(getContext());
        colorScheme = com.oplus.launcher.setting.prefs.SettingsPrefs.getSearchBarColor(getContext());
        logoIndex = com.oplus.launcher.setting.prefs.SettingsPrefs.getSearchBarLogo(getContext());
        logoResIds = obtainResourceIds(R.array.pref_search_logo);
        micResIds = obtainResourceIds(R.array.pref_mic_logo);

        // All three layouts start hidden; the branch below shows the one for the current style.
        vSearchWidgetGContainer.setVisibility(GONE);
        vSearchNoBgContainer.setVisibility(GONE);
        vSearch.setVisibility(GONE);
        SearchBarDrawable searchBarDrawable = new SearchBarDrawable(getContext(), searchStyle, colorScheme, logoIndex);

        if (searchStyle == 3 || searchStyle == 4) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vSearchWidgetG.getLayoutParams();
            // Logo indexes 2 to 5 get a fixed 100dp-wide bar in the date styles; other logos keep
            // the layout's width.
            if (this.logoIndex >= 2 && this.logoIndex <= 5) {
                lp.width = IconUtils.pxFromDp(100f, getResources().getDisplayMetrics());
            }
            // Fills the date panel immediately; later refreshes come from the attach and broadcast
            // paths.
            updateDateText();
            vSearchWidgetG.setBackgroundDrawable(searchBarDrawable);
            vSearchWidgetGContainer.setVisibility(VISIBLE);
        } else if (searchStyle == 5) {
            // An index outside either array skips all three images, but the container is still
            // shown, empty.
            if (logoIndex < logoResIds.length && logoIndex < micResIds.length) {
                Drawable logo = ContextCompat.getDrawable(context, logoResIds[logoIndex]);
                Drawable voice = ContextCompat.getDrawable(context, micResIds[logoIndex]);
                // Colored logos are used as they are; the others are tinted with the chosen color
                if (logoIndex == 0 || logoIndex == 2 || logoIndex == 4) {
                    Drawable box = ContextCompat.getDrawable(context, R.drawable.search_no_bg_color_box);
                    logoView.setBackgroundDrawable(logo);
                    voiceView.setBackgroundDrawable(voice);
                    boxView.setBackgroundDrawable(box);
                } else {
                    // In the tinted case the plain box drawable is used, so that it takes the same
                    // tint as the logo and microphone.
                    Drawable box = ContextCompat.getDrawable(context, R.drawable.search_no_bg_box);
                    logoView.setBackgroundDrawable(tintDrawable(logo, colorScheme));
                    voiceView.setBackgroundDrawable(tintDrawable(voice, colorScheme));
                    boxView.setBackgroundDrawable(tintDrawable(box, colorScheme));
                }
            }
            vSearchNoBgContainer.setVisibility(VISIBLE);
        } else {
            if (vSearch != null) {
                vSearch.setVisibility(VISIBLE);
                vSearch.setBackgroundDrawable(searchBarDrawable);
            }
            if (vSearchWidget != null) {
                // Logo index 6 uses a small logo resource instead of an array entry, but the
                // microphone still reads micResIds[6], so that array needs at least seven entries.
                if (this.logoIndex == 6) {
                    vSearchWidget.setImageResource(R.drawable.search_logo_small);
                } else {
                    // No range check is done here, so logoIndex must be valid for both arrays;
                    // otherwise the lookup throws ArrayIndexOutOfBoundsException.
                    vSearchWidget.setImageResource(logoResIds[this.logoIndex]);
                }
            }
            if (vVoiceWidget != null) {
                vVoiceWidget.setImageResource(micResIds[this.logoIndex]);
            }
        }
        // These listeners are set whatever the style, because the no-background views exist in the
        // layout even when their container is hidden.
        if (boxView != null) {
            boxView.setOnClickListener(new AppDrawerClickListener(this));
        }
        if (logoView != null) {
            logoView.setOnClickListener(new SearchLogoClickListener(this));
        }
        if (voiceView != null) {
            voiceView.setOnClickListener(new VoiceLogoClickListener(this));
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and starts the intent from the stored context, returning true
     * only if startActivity returns normally. A SecurityException shows a toast and is logged with
     * the tag, and a NullPointerException only prints its stack trace; both return false. An
     * ActivityNotFoundException is not caught here and reaches the caller.
     */
    private boolean launchIntent(Intent intent, Object tag) {
        boolean succeeded = false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            succeeded = true;
        } catch (SecurityException ex) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            Log.e("SearchWidgetView", "Launcher does not have the permission to launch " + intent + ". Make sure to create a MAIN intent-filter for the corresponding activity or use the exported attribute for this activity. tag=" + tag + " intent=" + intent, ex);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return succeeded;
    }

    /**
     * Copies each entry's resource ID from a typed array resource, using 0 for entries without
     * one, so the result has the same length as the resource array.
     */
    private int[] obtainResourceIds(int arrayResId) {
        TypedArray typedArray = getResources().obtainTypedArray(arrayResId);
        int size = typedArray.length();
        int[] resIds = new int[size];
        for (int i = 0; i < size; i++)
            resIds[i] = typedArray.getResourceId(i, 0);
        return resIds;
    }

    /**
     * Builds two lines from the current calendar. Style 3 uses the full weeks and months arrays,
     * style 4 uses first_weeks and short_months, and each format string receives its values in the
     * order shown. Any other style passes null to both text views, clearing them.
     */
    final void updateDateText() {
        String dayString = null, yearString = null;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12 and months[month - 1] picks entry 0
        // to 11; e.g. MONTH 2 gives month 3 and months[2].
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so weeks[week - 1] expects Sunday at index 0.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        if (searchStyle == 3) {
            String[] weeks = getResources().getStringArray(R.array.weeks);
            String[] months = getResources().getStringArray(R.array.months);
            dayString = String.format(getResources().getString(R.string.month_and_day), months[month - 1], day);
            yearString = String.format(getResources().getString(R.string.week_and_year), weeks[week - 1], year);
        } else if (searchStyle == 4) {
            String[] weeks = getResources().getStringArray(R.array.first_weeks);
            String[] months = getResources().getStringArray(R.array.short_months);
            dayString = String.format(getResources().getString(R.string.week_and_day), weeks[week - 1], day);
            yearString = String.format(getResources().getString(R.string.year_and_month), year, months[month - 1]);
        }
        dayText.setText(dayString);
        yearText.setText(yearString);
    }

    @Override
    protected final void onAttachedToWindow() {
        // Reads the setting again instead of using searchStyle, so the receiver follows the stored
        // value at attach time.
        final int style = com.oplus.launcher.setting.prefs.SettingsPrefs.getSearchBarStyle(getContext());
        if (style == 4 || style == 3) {
            if (handler != null && dateRefresher != null) {
                // Refreshes once now, because the date may have changed while the widget was
                // detached.
                handler.post(dateRefresher);
            }
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

            if (!receiverRegistered) {
                // Broadcasts are delivered through the handler returned by getHandler(), so
                // onReceive runs on that handler's thread.
                getContext().registerReceiver(dateChangeReceiver, filter, null, getHandler());
                receiverRegistered = true;
            }
        }
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Unregistering a receiver that is not registered throws, so the flag is checked first.
        if (receiverRegistered) {
            getContext().unregisterReceiver(dateChangeReceiver);
            receiverRegistered = false;
        }
        if (handler != null && dateRefresher != null) {
            // Removes a refresh that is still queued, so it does not run after detach.
            handler.removeCallbacks(dateRefresher);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Wraps launchIntent, swallowing ActivityNotFoundException and showing the not-found toast
     * whenever the launch does not succeed.
     */
    private boolean launchIntentSafely(Intent intent, Object tag) {
        boolean succeeded = false;
        try {
            succeeded = launchIntent(intent, tag);
        } catch (ActivityNotFoundException ex) {
        }
        if (!succeeded) Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        return succeeded;
    }

    public final void startVoiceSearch() {
        try {
            // When a global search activity is set, its package limits which app may handle the
            // voice web search.
            ComponentName activityName = ((SearchManager) context.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
            Intent intent = new Intent("android.speech.action.WEB_SEARCH");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (activityName != null) {
                intent.setPackage(activityName.getPackageName());
            }
            // The boolean result is ignored; only an ActivityNotFoundException leads to the
            // fallback below.
            launchIntent(intent, "onClickVoiceButton");
        } catch (ActivityNotFoundException ex) {
            // The fallback drops the package restriction so that any app handling the action may
            // take it, and it reports failure with a toast.
            Intent intent = new Intent("android.speech.action.WEB_SEARCH");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntentSafely(intent, "onClickVoiceButton");
        }
    }
}
