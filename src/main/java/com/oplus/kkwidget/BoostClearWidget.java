/*
 * Shows a launcher icon widget whose clip-drawable gauge and percentage text show the share of
 * free memory, and runs a memory clean when it is clicked. refreshProgress reads total and used
 * memory, picks one of three gauge images by percent and saves the free figures in the
 * cleanup_widget_pref preferences, where ClearTask reads its starting point. A click sets the
 * static clearing flag; ClearTask, ProgressRunnable and startFlyAnimation then animate the gauge
 * and a flying copy of the logo. finishClean reports the released amount and broadcasts an update
 * that makes each shown widget refresh. Touch coordinates recorded in dispatchTouchEvent position
 * the flying copy.
 */
package com.oplus.kkwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;
import com.oplus.launcher.DragLayer;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Paths;
import com.oplus.launcher.widget.ClearProgressTextView;

public final class BoostClearWidget extends AppIconWidget {
    /**
     * Shared by every instance: set in ClearTask.onPreExecute and cleared when the clean finishes,
     * so clicks on any widget are ignored while one clean runs.
     */
    static boolean clearing;
    public AnimationSet animationSet;
    /**
     * Overlay copy of the logo, created on the first clean and added to the drag layer; later
     * cleans reuse it.
     */
    ImageView flyView;
    Bitmap snapshot;
    /**
     * Touch-down point in this view's coordinates; ClearTask combines it with the logo offsets and
     * screen offsets below to get the logo's screen position.
     */
    int touchX;
    int touchY;
    int logoOffsetY;
    int logoOffsetX;
    int screenOffsetX;
    int screenOffsetY;
    /**
     * Time of the last refresh triggered by becoming visible; -1 lets the first show always
     * refresh.
     */
    private long lastShowTime = -1L;
    private Handler handler = new Handler();
    private Runnable refreshTask = new RefreshRunnable(this);
    private BroadcastReceiver updateReceiver = new ClearUpdateReceiver(this);
    /**
     * Total memory as last read by computeSweepAngle; finishClean uses it to turn the angle change
     * back into bytes.
     */
    float totalMemory = 0.0F;
    /**
     * Free memory as an angle out of 360, kept so that finishClean can measure how much a clean
     * freed.
     */
    float lastSweepAngle = 0.0F;
    Context launcherContext;
    DragLayer dragLayer;
    View clearView;
    ImageView progressView;
    /**
     * The ClipDrawable now shown in progressView; it is replaced whenever the gauge switches
     * between the min, mid and full images.
     */
    ClipDrawable progressDrawable;
    ClearProgressTextView progressText;
    ImageView planeLogo;
    /**
     * Gauge images for up to 50, up to 85 and above 85 percent free; they are package-visible so
     * ProgressRunnable can switch them while it animates.
     */
    Drawable minDrawable;
    Drawable midDrawable;
    Drawable fullDrawable;
    private Drawable launcherDrawable;
    private Drawable backgroundDrawable;
    /**
     * Text size before scaling; -1 until the first measure pass captures it.
     */
    private float baseTextSize = -1.0F;

    /**
     * Inflates the loading layout, finds its parts and picks the gauge, logo and background
     * images, preferring files from the current theme folder.
     */
    public BoostClearWidget(Context context) {
        super(context);
        this.launcherContext = context;
        // The context must be the Launcher; its drag layer later holds the flying logo.
        this.dragLayer = ((Launcher) context).getDragLayer();
        View loadingView = LayoutInflater.from(context).inflate(R.layout.clear_loading, null);
        addView(loadingView);
        this.iconFrame = loadingView;
        this.clearView = loadingView.findViewById(R.id.clear_view);
        this.progressView = (ImageView) loadingView.findViewById(R.id.iv_progress);
        this.progressDrawable = ((ClipDrawable) this.progressView.getDrawable());
        this.progressText = ((ClearProgressTextView) findViewById(R.id.clear_progress));
        this.planeLogo = ((ImageView) findViewById(R.id.plane_logo));
        this.planeLogo.setVisibility(View.VISIBLE);
        String themeName = SettingsPrefs.getThemeName(context);
        boolean defaultTheme = LauncherUtils.isDefaultTheme(context, SettingsPrefs.getThemePackageName(context));
        // Themed images replace the built-in drawables when they exist on disk
        if ((!defaultTheme) && (!TextUtils.isEmpty(themeName))){
            String themeImagePath = SettingsPrefs.themeRootPath + themeName + "/clearing_progress_min.png";
            if (Paths.fileExists(themeImagePath)) {
                minDrawable = Drawable.createFromPath(themeImagePath);
            }
            themeImagePath = SettingsPrefs.themeRootPath + themeName + "/clearing_progress_mid.png";
            if (Paths.fileExists(themeImagePath)) {
                midDrawable = Drawable.createFromPath(themeImagePath);
            }
            themeImagePath = SettingsPrefs.themeRootPath + themeName + "/clearing_progress_full.png";
            if (Paths.fileExists(themeImagePath)) {
                fullDrawable = BitmapDrawable.createFromPath(themeImagePath);
            }
            themeImagePath = SettingsPrefs.themeRootPath + themeName + "/clearing_launcher.png";
            if (Paths.fileExists(themeImagePath)) {
                this.launcherDrawable = Drawable.createFromPath(themeImagePath);
            }
            themeImagePath = SettingsPrefs.themeRootPath + themeName + "/clearing_bg.png";
            if (Paths.fileExists(themeImagePath)) {
                this.backgroundDrawable = Drawable.createFromPath(themeImagePath);
            }
        }
        // Theme images are wrapped in bottom-anchored vertical ClipDrawables so setLevel fills
        // them from the bottom, like the built-in clip resources; any missing image falls back to
        // its resource.
        if (minDrawable == null) {
            minDrawable = getResources().getDrawable(R.drawable.clip_loading_min);
        } else {
            minDrawable = new ClipDrawable(minDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        }
        if (midDrawable == null) {
            midDrawable = getResources().getDrawable(R.drawable.clip_loading_mid);
        } else {
            midDrawable = new ClipDrawable(midDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        }
        if (fullDrawable == null) {
            fullDrawable = getResources().getDrawable(R.drawable.clip_loading_full);
        } else {
            fullDrawable = new ClipDrawable(fullDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        }
        if (backgroundDrawable == null) {
            backgroundDrawable = getResources().getDrawable(R.drawable.clearing_bg);
        }
        if (launcherDrawable == null) {
            launcherDrawable = getResources().getDrawable(R.drawable.clearing_launcher);
        }
        this.planeLogo.setBackgroundDrawable(this.launcherDrawable);
        this.progressView.setBackgroundDrawable(this.backgroundDrawable);
        // A click anywhere on the loading view starts a clean.
        loadingView.setOnClickListener(new ClearClickListener(this));
    }

    /**
     * Measures the view at exactly its layout size times the scale. Example: 48x48 at scale 1.5
     * measures as 72x72.
     */
    private static void measureView(View view, float scale) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int scaledWidth = (int)(layoutParams.width * scale);
        int scaledHeight = (int)(layoutParams.height * scale);
        view.measure(View.MeasureSpec.makeMeasureSpec(scaledWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(scaledHeight, View.MeasureSpec.EXACTLY));
    }

    /**
     * Returns free memory as degrees of a full circle and stores the total as a side effect.
     * Example: 1 GB free of 4 GB gives 0.25 × 360 = 90.
     */
    private float computeSweepAngle() {
        this.totalMemory = MemoryUtils.getTotalMemory();
        long usedMemory = MemoryUtils.getUsedMemory(getContext());
        return ((this.totalMemory - usedMemory) / this.totalMemory) * 360.0F;
    }

    @Override
    public final String getLabel() {
        return getResources().getString(R.string.kk_boost);
    }

    /**
     * Reads memory again and updates the text, the gauge image and the gauge level; it is called
     * on attach, by the delayed refresh and by the update broadcast.
     */
    public final void refreshProgress() {
        long totalMemory = MemoryUtils.getTotalMemory();
        long usedMemory = MemoryUtils.getUsedMemory(this.launcherContext);
        float freeShare = (float)(totalMemory - usedMemory) / totalMemory;
        this.lastSweepAngle = computeSweepAngle();
        this.progressText.setProgress(Math.round(100.0F * freeShare));
        // The free percent chooses the image: 50 or less uses min, 51 to 85 uses mid, over 85 uses
        // full. Example: 3 GB free of 4 GB is 75, so mid.
        if (Math.round(100.0F * freeShare) <= 50) {
            this.progressView.setImageDrawable(minDrawable);
            this.progressDrawable = ((ClipDrawable) this.progressView.getDrawable());
        } else if ((Math.round(100.0F * freeShare) > 50) && (Math.round(100.0F * freeShare) <= 85)) {
            this.progressView.setImageDrawable(midDrawable);
            this.progressDrawable = ((ClipDrawable) this.progressView.getDrawable());
        } else if (Math.round(100.0F * freeShare) > 85) {
            this.progressView.setImageDrawable(fullDrawable);
            this.progressDrawable = ((ClipDrawable) this.progressView.getDrawable());
        }
        if (this.progressDrawable != null) {
            // ClipDrawable levels run from 0 to 10000, so the percent is multiplied by 100; 75
            // percent gives 7500 and shows three quarters of the image.
            this.progressDrawable.setLevel(Math.round(100.0F * freeShare) * 100);
            // The saved fraction is the value the next ClearTask starts counting down from.
            SharedPreferences prefs = this.launcherContext.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
            prefs.edit().putLong("RemainMemorySize", totalMemory - usedMemory).commit();
            prefs.edit().putFloat("progress", freeShare).commit();
        }
    }

    /**
     * Makes the overlay logo visible and moves it 400 pixels up while fading it out over one
     * second; the listener then calls finishClean. flyView must already have been set up by
     * ClearTask.onPreExecute.
     */
    public final void startFlyAnimation() {
        this.flyView.setVisibility(View.VISIBLE);
        this.flyView.setAlpha(1.0F);
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -400.0F);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        this.animationSet = new AnimationSet(true);
        this.animationSet.addAnimation(animation);
        this.animationSet.addAnimation(alphaAnimation);
        this.animationSet.setDuration(1000L);

        this.animationSet.setAnimationListener(new FlyAnimationListener(this));
        this.flyView.startAnimation(this.animationSet);
    }

    /**
     * Hides the overlay and clears the flag. Measures the freed memory as the angle gained since
     * the last reading, then hands ClearAdDialogActivity an intent carrying the new angle and a
     * message.
     */
    public final void finishClean() {
        if (this.flyView != null && this.flyView.getParent() != null) {
            this.flyView.setVisibility(View.GONE);
        }
        clearing = false;
        float sweepAngle = computeSweepAngle();
        Intent intent = new Intent();
        intent.putExtra("sweepAngle", sweepAngle);
        intent.putExtra("message", getResources().getString(R.string.cleaner_widget_toast_have_nothing_to_release));
        // Gain since lastSweepAngle, which refreshProgress last set; a gain of zero or less keeps
        // the default nothing-to-release message.
        float delta = sweepAngle - lastSweepAngle;
        lastSweepAngle = sweepAngle;
        // Each widget whose receiver is registered, this one included, refreshes its gauge on this
        // broadcast.
        this.launcherContext.sendBroadcast(new Intent("com.oplus.launcher.ACTION_KK_BOOST_CLEAR_UPDATA"));
        // Released bytes shifted down to megabytes (as a long: 2 GB and more overflow an int)
        int releasedMb = (int) ((long) (delta / 360.0F * totalMemory) >> 20);
        // Example: a 45 degree gain with 4 GiB total is one eighth, 536870912 bytes, which shifts
        // down to 512, so the release message shows 512.
        if (delta > 0 && releasedMb > 0) {
            intent.putExtra("message", getContext().getString(
                    R.string.cleaner_widget_toast_have_release, (new Object[] {Integer.valueOf(releasedMb)})));
        }

        ClearAdDialogActivity.launchWithIntent(getContext(), intent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only action 0, touch down, is recorded; every event still goes to super so clicks keep
        // working.
        switch (event.getAction()) {
            case 0:
                this.touchX = ((int)event.getX());
                this.touchY = ((int)event.getY());

                // logoOffsetY holds the touch's vertical offset from the logo's top, and logoOffsetX
                // its horizontal offset from the logo's left. The logo's parent must be a FrameLayout.
                this.logoOffsetY = (this.touchY - this.planeLogo.getTop() -
                        ((FrameLayout) this.planeLogo.getParent()).getTop());
                this.logoOffsetX = (this.touchX - this.planeLogo.getLeft() -
                        ((FrameLayout) this.planeLogo.getParent()).getLeft());

                // screenOffsetX holds raw X minus local X, and screenOffsetY raw Y minus local Y: where
                // this view sits on screen.
                this.screenOffsetX = ((int) (event.getRawX() - this.touchX));
                this.screenOffsetY = ((int) (event.getRawY() - this.touchY));
            default:
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected final void onAttachedToWindow() {
        // The gauge is refreshed each time the widget is attached.
        refreshProgress();
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, and the
        // receiver may already be gone after the window hid, so the failure is ignored.
        try {
            this.launcherContext.unregisterReceiver(this.updateReceiver);
        } catch (Exception e) {
            ;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal pass, the gauge, logo and text are measured again at their layout size
        // times the user's widget scale.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float scale = SettingsPrefs.getWidgetScale(getContext());
        if (this.progressView != null) {
            measureView(this.progressView, scale);
        }

        if (this.planeLogo != null) {
            measureView(this.planeLogo, scale);
        }

        if (this.progressText != null) {
            measureView(this.progressText, scale);

            // The base size is captured once so each pass scales the original size instead of
            // compounding. Example: 20 px at scale 1.5 gives 30 on every pass.
            if (this.baseTextSize < 0.0F) {
                this.baseTextSize = this.progressText.getTextSize();
            }
            float scaledTextSize = this.baseTextSize * scale;
            this.progressText.updateTextSize((int)scaledTextSize);
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            long currentTimeMillis = System.currentTimeMillis();
            // Refreshes at most once per 5 seconds of showing, one second after the widget becomes
            // visible; showing again 3 s after the last refresh skips it.
            if (currentTimeMillis - this.lastShowTime > 5000L) {
                if ((this.handler != null) && (this.refreshTask != null)) {
                    this.handler.postDelayed(this.refreshTask, 1000L);
                }

                this.lastShowTime = currentTimeMillis;
            }

            // The receiver is registered each time the window shows and unregistered when it
            // hides.
            this.launcherContext.registerReceiver(this.updateReceiver, new IntentFilter("com.oplus.launcher.ACTION_KK_BOOST_CLEAR_UPDATA"));
        } else {
            // Hiding cancels a pending refresh.
            if ((this.handler != null) && (this.refreshTask != null)) {
                this.handler.removeCallbacks(this.refreshTask);
            }

            try {
                this.launcherContext.unregisterReceiver(this.updateReceiver);
            } catch (Exception e) {
                ;
            }
        }

        super.onWindowVisibilityChanged(visibility);
    }
}
