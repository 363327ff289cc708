/*
 * Drives an on-screen guide over the launcher as a series of steps. Each step shows some of the
 * cached child views and animates a hand image, and steps are chained by runnables posted on this
 * view with fixed delays. The step methods first check the static Launcher.isTeaching flag, so
 * clearing it in stopTeaching turns queued steps into no-ops. stopTeaching also removes the
 * runnables kept in fields. bindViews and bindControlButtons must run after the layout is
 * inflated, because the steps read the views and window manager they cache.
 */
package com.oplus.blurfilter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherInterpolator;
import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.Workspace;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.sidebar.SidebarSettings;

public class TeachingView extends FrameLayout {
    public View settingView;
    private ImageView exitButton;
    private ImageView helpButton;
    Launcher launcher;

    private Animation enterAnimation;
    private Animation fadeInAnimation;
    ImageView longClickView;
    /**
     * Delayed tasks are kept in these fields so stopTeaching can remove them from the queue.
     */
    Runnable editModeTask;
    Runnable slideTask;
    Runnable slideStartTask;
    Runnable handTask;
    Runnable handStartTask;

    TextView titleView;
    WindowManager windowManager;
    View buttonView;
    ImageView handView;
    ImageView slideRightView;
    ImageView slideTopView;
    Animation scaleAnimation;
    ImageView longClickBgView;
    ObjectAnimator slideTopAnimator;
    ObjectAnimator slideHandAnimator;
    TextView playingTextView;
    Runnable hideTask;
    Runnable resetTask;
    /**
     * True when playSlideRightStep switched the toucher on itself; stopTeaching reads it and
     * clears it.
     */
    boolean toucherForced;

    private ImageView replayButton;


    public TeachingView(Context context) {
        this(context, null, 0);
    }

    public TeachingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TeachingView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The context must be the Launcher activity; any other context fails this cast with
        // ClassCastException.
        launcher = (Launcher) context;
    }

    /**
     * Set once the playing text's enter animation has run; resetGuide and stopTeaching clear it so
     * the next guide plays it again.
     */
    boolean animationStarted = false;

    /**
     * Shows a step's intro screen with title resource i. It hides the gesture views, shows the
     * setting panel and playing text, and fades the title in each time. The enter animation plays
     * only on the first step since animationStarted was last cleared.
     */
    final void showStep(int i) {
        if (Launcher.isTeaching) {
            if (handView != null) {
                buttonView.setVisibility(INVISIBLE);
            }
            if (buttonView != null) {
                handView.setVisibility(GONE);
            }
            if (slideRightView != null) {
                slideRightView.setVisibility(GONE);
            }
            if (slideTopView != null) {
                slideTopView.setVisibility(GONE);
            }
            if (longClickView != null) {
                longClickView.setVisibility(GONE);
            }
            if (longClickBgView != null) {
                longClickBgView.setVisibility(GONE);
            }
            if (playingTextView != null) {
                playingTextView.setVisibility(VISIBLE);
            }
            if (titleView != null) {
                titleView.setText(i);
            }
            if (settingView != null) {
                settingView.setVisibility(VISIBLE);
            }
            if (!animationStarted) {
                animationStarted = true;
                // Animations are loaded once and reused, and cancelling one first restarts it
                // cleanly.
                if (enterAnimation == null) {
                    enterAnimation = AnimationUtils.loadAnimation(launcher, R.anim.activity_right_to_left_enter);
                } else {
                    enterAnimation.cancel();
                }
                if (playingTextView != null) {
                    playingTextView.startAnimation(enterAnimation);
                }
            }
            if (fadeInAnimation == null) {
                fadeInAnimation = AnimationUtils.loadAnimation(launcher, R.anim.fade_in_fast);
            } else {
                fadeInAnimation.cancel();
            }
            if (titleView != null) {
                titleView.startAnimation(fadeInAnimation);
            }
        }
    }

    /**
     * Shows the edit-mode title, then posts ShowLongClickTask 2.6 s later for the long-click demo.
     */
    static void showEditModeStep(TeachingView view) {
        if (Launcher.isTeaching) {
            view.showStep(R.string.user_guide_editmode);
            view.editModeTask = new ShowLongClickTask(view);
            view.postDelayed(view.editModeTask, 2600L);
        }
    }

    /**
     * Creates SlideStartTask and SlideTask and keeps both for stopTeaching, but posts only
     * SlideTask, 9.6 s ahead.
     */
    static void scheduleSlideStep(TeachingView view) {
        if (Launcher.isTeaching) {
            view.slideStartTask = new SlideStartTask(view);
            view.slideTask = new SlideTask(view);
            view.postDelayed(view.slideTask, 9600L);
        }
    }

    /**
     * Same pattern with HandStartTask and HandTask, posting HandTask 17.2 s ahead.
     */
    static void scheduleHandStep(TeachingView view) {
        if (Launcher.isTeaching) {
            view.handStartTask = new HandStartTask(view);
            view.handTask = new HandTask(view);
            view.postDelayed(view.handTask, 17200L);
        }
    }

    /**
     * Upward-swipe demo. Hand and trail start 20 dp right of and 80 dp below their layout spot,
     * then rise to -heightPixels / 5 over two seconds. With density 2 and a 2000 px tall screen,
     * they move from 160 to -400.
     */
    static void playSlideUpStep(TeachingView view) {
        if (Launcher.isTeaching) {
            view.settingView.setVisibility(GONE);
            view.slideTopView.setVisibility(VISIBLE);
            view.handView.setVisibility(VISIBLE);
            DisplayMetrics metrics = new DisplayMetrics();
            view.windowManager.getDefaultDisplay().getMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            view.handView.setTranslationX(metrics.density * 20.0f);
            view.handView.setTranslationY(metrics.density * 80.0f);
            view.slideTopView.setTranslationX(metrics.density * 20.0f);
            view.slideTopView.setTranslationY(metrics.density * 80.0f);
            view.slideHandAnimator = ObjectAnimator.ofFloat(view.handView, "translationY",
                    metrics.density * 80.0f, -heightPixels / 5);
            view.slideHandAnimator.setDuration(2000L);
            view.slideHandAnimator.setInterpolator(new LauncherInterpolator(100));
            view.slideHandAnimator.start();
            view.slideTopAnimator = ObjectAnimator.ofFloat(view.slideTopView, "translationY",
                    metrics.density * 80.0f, -heightPixels / 5);
            view.slideTopAnimator.setDuration(2000L);
            view.slideTopAnimator.setInterpolator(new LauncherInterpolator(100));
            view.slideTopAnimator.start();
            // Let the slide trail follow the hand while it moves up
            int delay = 50;
            // Forty tasks at 50 ms steps, from 50 to 2000 ms, span the two-second animation.
            for (int i = 0; i < 40; i++) {
                view.postDelayed(new ResizeHeightTask(view, metrics), delay);
                delay += 50;
            }
            // ResetTask is only stored here, not posted, while HideTask runs as the animations
            // end.
            view.resetTask = new ResetTask(view);
            view.hideTask = new HideTask(view);
            view.postDelayed(view.hideTask, 2000L);
        }
    }

    /**
     * Side-swipe demo: the hand slides in from the left at the height of the configured sidebar,
     * and after two seconds OverlayShowTask starts the overlay sequence.
     */
    static void playSlideRightStep(TeachingView view) {
        if (Launcher.isTeaching) {
            if (view.settingView != null) {
                view.settingView.setVisibility(GONE);
            }
            if (view.buttonView != null) {
                view.buttonView.setVisibility(GONE);
            }
            if (view.handView != null) {
                view.handView.setVisibility(VISIBLE);
            }
            if (view.slideRightView != null) {
                view.slideRightView.setVisibility(VISIBLE);
            }
            if (view.longClickView != null) {
                view.longClickView.setVisibility(GONE);
            }
            if (view.longClickBgView != null) {
                view.longClickBgView.setVisibility(GONE);
            }
            if (view.playingTextView != null) {
                view.playingTextView.setVisibility(VISIBLE);
            }
            // Switches the toucher on if it is off. The original state travels to OverlayShowTask
            // and then LauncherSettingTask, while toucherForced lets stopTeaching restore it if
            // the guide is cut short.
            boolean toucherEnabled = SettingsPrefs.isToucherEnabled(view.launcher);
            if (!toucherEnabled) {
                view.toucherForced = true;
                LauncherSetting.setToucherEnabled(view.launcher, true);
            }
            DisplayMetrics metrics = new DisplayMetrics();
            view.windowManager.getDefaultDisplay().getMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            int widthPixels = metrics.widthPixels;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(view.launcher);
            SidebarSettings config = SidebarSettings.getInstance(view.launcher);
            // Either value being zero triggers a reload from the default shared preferences.
            if (config.positionPercent == 0 || config.height == 0) {
                config.load(view.launcher, preferences);
            }
            int positionPercent = config.positionPercent;
            int height = config.height;
            // Vertical offset of the hand so that it lines up with the sidebar's position
            int handY = positionPercent * (heightPixels / 100) + height / 2 - heightPixels / 2 + view.handView.getHeight() / 2;
            // With positionPercent 30, a 2000 px screen, sidebar height 400 and hand height 100,
            // the result is 30 * 20 + 200 - 1000 + 50 = -150. Start and end Y are equal, so only X
            // animates.
            PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("translationY", handY, handY);
            // X runs from half a screen width left of the layout position to 0.
            PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("translationX", -widthPixels / 2, 0.0f);
            view.slideHandAnimator = ObjectAnimator.ofPropertyValuesHolder(view.handView, yHolder, xHolder);
            if (view.handView != null) {
                view.handView.setTranslationX(-widthPixels / 2);
                view.handView.setTranslationY(handY);
            }
            if (view.slideHandAnimator != null) {
                view.slideHandAnimator.setDuration(2000L);
                view.slideHandAnimator.setInterpolator(new LauncherInterpolator(100));
                view.slideHandAnimator.start();
            }
            if (view.slideRightView != null) {
                float startX = -widthPixels / 2;
                // The trail starts 60 dp right of the hand's starting X, and ResizeSearchViewTask
                // then drives its width.
                view.slideRightView.setTranslationX(metrics.density * 60.0f + startX);
            }
            if (view.slideRightView != null) {
                view.slideRightView.setTranslationY(handY);
            }
            int delay = 50;
            for (int i = 0; i < 40; i++) {
                view.postDelayed(new ResizeSearchViewTask(view, widthPixels), delay);
                delay += 50;
            }
            // Runs as the hand animation ends and carries whether the toucher was on before this
            // step.
            view.postDelayed(new OverlayShowTask(view, toucherEnabled), 2000L);
        }
    }

    /**
     * Long-click demo: moves the hand back to its layout position, shows the long-click views and
     * plays the scale animation on the background, whose end GuideAnimationListener handles.
     */
    static void playLongClickStep(TeachingView view) {
        if (Launcher.isTeaching) {
            if (view.settingView != null) {
                view.settingView.setVisibility(View.GONE);
            }
            if (view.buttonView != null) {
                view.buttonView.setVisibility(View.GONE);
            }
            if (view.titleView != null) {
                view.handView.setVisibility(View.VISIBLE);
            }
            if (view.handView != null) {
                view.slideRightView.setVisibility(View.GONE);
            }
            if (view.titleView != null) {
                view.longClickView.setVisibility(View.VISIBLE);
            }
            if (view.longClickView != null) {
                view.longClickBgView.setVisibility(View.VISIBLE);
            }
            if (view.playingTextView != null) {
                view.playingTextView.setVisibility(View.VISIBLE);
            }
            if (view.handView != null) {
                view.handView.setTranslationX(0.0f);
                view.handView.setTranslationY(0.0f);
            }
            if (view.scaleAnimation == null) {
                view.scaleAnimation = AnimationUtils.loadAnimation(view.launcher, R.anim.teaching_scale_longclick);
            } else {
                view.scaleAnimation.cancel();
            }
            if (view.scaleAnimation != null) {
                // A fresh listener is set on every run, replacing the previous one on the reused
                // animation.
                view.scaleAnimation.setAnimationListener(new GuideAnimationListener(view));
            }
            if (view.longClickBgView != null) {
                view.longClickBgView.startAnimation(view.scaleAnimation);
            }
        }
    }

    /**
     * Restores the idle screen with the guide title and clears animationStarted; unlike the step
     * methods, it acts whether or not a guide is active.
     */
    static void resetGuide(TeachingView view) {
        if (view.settingView != null) {
            view.settingView.setVisibility(VISIBLE);
        }
        if (view.buttonView != null) {
            view.buttonView.setVisibility(VISIBLE);
        }
        if (view.playingTextView != null) {
            view.playingTextView.setVisibility(GONE);
        }
        if (view.titleView != null) {
            view.titleView.setText(R.string.desktop_user_guide);
        }
        view.animationStarted = false;
    }

    /**
     * Created once per view, so replay and stopTeaching refer to the same runnable.
     */
    Runnable startTask = new StartTeachingTask(this);

    /**
     * Looks up each control button only once; findViewById returns null for an id absent from the
     * layout, and setting its listener then throws.
     */
    public final void bindControlButtons() {
        if (replayButton == null) {
            replayButton = findViewById(R.id.teaching_replay);
            replayButton.setOnClickListener(new SearchClickListener(this));
        }
        if (exitButton == null) {
            exitButton = findViewById(R.id.teaching_exit);
            exitButton.setOnClickListener(new ExitClickListener(this));
        }
        if (helpButton == null) {
            helpButton = findViewById(R.id.teaching_help);
            helpButton.setOnClickListener(new HelpClickListener(this));
        }
    }

    /**
     * Caches child views and the window manager, and a later call fills only the fields still
     * null.
     */
    public final void bindViews() {
        if (settingView == null) {
            settingView = findViewById(R.id.teaching_setting_view);
        }
        if (titleView == null) {
            titleView = findViewById(R.id.teaching_title);
        }
        if (buttonView == null) {
            buttonView = findViewById(R.id.teaching_button);
        }
        if (handView == null) {
            handView = findViewById(R.id.teaching_hand);
        }
        if (slideRightView == null) {
            slideRightView = findViewById(R.id.teaching_gesture_slide_way_right);
        }
        if (slideTopView == null) {
            slideTopView = findViewById(R.id.teaching_gesture_slide_way_top);
        }
        if (longClickView == null) {
            longClickView = findViewById(R.id.teaching_longclick);
        }
        if (longClickBgView == null) {
            longClickBgView = findViewById(R.id.teaching_longclick_bg);
        }
        if (playingTextView == null) {
            playingTextView = findViewById(R.id.teaching_text_playing);
        }
        if (windowManager == null) {
            windowManager = (WindowManager) launcher.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    /**
     * Posts startTask instead of running it, so the restart happens after the current event
     * finishes.
     */
    public final void replay() {
        post(startTask);
    }

    /**
     * Stops a running guide: it removes stored tasks, cancels animations, leaves edit mode, hides
     * the overlay and restores the toucher. It then resets the views to the first step's screen
     * and hides the container. The stop callback fires whenever notifyTeachingStop is set, even
     * with no guide running.
     */
    public final void stopTeaching() {
        if (Launcher.notifyTeachingStop) {
            launcher.getTeachingCallback().onTeachingStop(true);
        }
        if (Launcher.isTeaching) {
            // Only runnables held in fields can be removed here; the resize and overlay tasks
            // posted without a stored reference stay queued.
            removeCallbacks(startTask);
            removeCallbacks(editModeTask);
            removeCallbacks(slideTask);
            removeCallbacks(slideStartTask);
            removeCallbacks(handTask);
            removeCallbacks(handStartTask);
            removeCallbacks(hideTask);
            removeCallbacks(resetTask);
            if (enterAnimation != null) {
                enterAnimation.cancel();
            }
            if (fadeInAnimation != null) {
                fadeInAnimation.cancel();
            }
            if (scaleAnimation != null) {
                scaleAnimation.cancel();
            }
            if (slideTopAnimator != null) {
                slideTopAnimator.cancel();
            }
            if (slideHandAnimator != null) {
                slideHandAnimator.cancel();
            }
            if (enterAnimation != null) {
                enterAnimation.cancel();
            }
            Workspace workspace = launcher.getWorkspace();
            // Leaves the edit mode that GuideAnimationListener may have entered (View.isInEditMode
            // is the layout editor's, never the desktop's edit mode).
            if (workspace != null) {
                workspace.exitEditMode(-1, true);
            }
            launcher.sendBroadcast(new Intent("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY"));
            // ToucherRestoreTask runs a second after the hide broadcast if this guide forced the
            // toucher on or it is off now.
            if (toucherForced || !SettingsPrefs.isToucherEnabled(launcher)) {
                postDelayed(new ToucherRestoreTask(this), 1000);
            }
            toucherForced = false;
            launcher.finishTeaching();
            // Fills any view fields still null so the reset below can reach them.
            bindViews();
            if (buttonView != null) {
                buttonView.setVisibility(INVISIBLE);
            }
            if (handView != null) {
                handView.setVisibility(GONE);
            }
            if (slideRightView != null) {
                slideRightView.setVisibility(GONE);
            }
            if (slideTopView != null) {
                slideTopView.setVisibility(GONE);
            }
            if (longClickView != null) {
                longClickView.setVisibility(GONE);
            }
            if (longClickBgView != null) {
                longClickBgView.setVisibility(GONE);
            }
            if (playingTextView != null) {
                playingTextView.setVisibility(VISIBLE);
            }
            if (titleView != null) {
                titleView.setText(R.string.user_guide_editmode);
            }
            if (settingView != null) {
                settingView.setVisibility(VISIBLE);
            }
            if (launcher.teachingContainer != null) {
                launcher.teachingContainer.setVisibility(GONE);
            }
            animationStarted = false;
            // Cleared last: queued steps then return without acting, and a repeated stopTeaching
            // skips this whole block.
            Launcher.isTeaching = false;
        }
    }

    /**
     * While a guide runs, every touch reaching this view is consumed here instead of going to the
     * default handling.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (Launcher.isTeaching) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

}
