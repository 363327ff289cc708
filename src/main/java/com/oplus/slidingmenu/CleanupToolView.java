/*
 * Sidebar panel built from the cleaner widget layout. Construction inflates the layout, applies
 * the launcher font to the two text labels, widens the side margins to fit the screen, and
 * attaches click handlers to the progress bar and the fast-clean view. Each onShow starts a
 * CleanupMemoryTask on the shared thread pool, and onHide cancels it with interruption.
 */
package com.oplus.slidingmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherInfo;
import com.oplus.launcher.data.FontScanner;

public class CleanupToolView extends BaseContainer {

    Context context;
    float scrollOffset;
    float threshold;
    long refreshInterval;
    Runnable updateTask;
    TextView usedMemView;
    TextView lastMemView;
    ProgressBar memoryProgress;
    boolean cleaning;
    /**
     * Task started by the latest onShow, set back to null in onHide.
     */
    private CleanupMemoryTask cleanupTask;

    public CleanupToolView(Context context) {
        super(context);
        initView(context);
    }

    public CleanupToolView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any exception during setup, such as a missing view, is swallowed. Steps after the
        // failing one, including listener setup, are then skipped.
        try {
            layoutInflater.inflate(R.layout.cleaner_widget_sidebar_base, this);
            View fastCleanView = findViewById(R.id.part_fastclean);
            usedMemView = (TextView) findViewById(R.id.used_mem);
            lastMemView = (TextView) findViewById(R.id.last_mem);
            Typeface typeface = FontScanner.getTypeface(this.context);
            if (typeface != null) {
                int typefaceStyle = FontScanner.getTypefaceStyle(this.context);
                usedMemView.setTypeface(typeface,typefaceStyle);
                lastMemView.setTypeface(typeface,typefaceStyle);
            }
            // Margins are adjusted only when Launcher.screenSize is set.
            if (Launcher.screenSize != null) {
                Resources resources = getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.main_frame);
                LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.sidebar_app_icon_size);
                int extraWidth = LauncherInfo.dpToPx(21.0f, displayMetrics);
                // split the space left beside five icons into side margins
                int i = (Launcher.screenSize.x - (dimensionPixelSize * 5 + extraWidth) )/10;
                // Each side gets a tenth of the spare width, added to its existing margin. A 1080
                // px screen with 144 px icons and 63 px extra gives (1080 - 783) / 10 = 29 px. A
                // screen narrower than the icons gives a negative value, which shrinks the
                // margins.
                layoutParams.setMargins(layoutParams.leftMargin + i, layoutParams.topMargin, layoutParams.rightMargin + i, layoutParams.bottomMargin);
                linearLayout.setLayoutParams(layoutParams);
            }
            memoryProgress = (ProgressBar) findViewById(R.id.memory_progress);
            // The progress bar's handler is also given fastCleanView.
            memoryProgress.setOnClickListener(new CleanupClickForwarder(this, fastCleanView));
            fastCleanView.setOnClickListener(new CleanupClickListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onInit() {
        super.onInit();
    }

    @Override
    public final void onShow() {
        super.onShow();
        cleanupTask = new CleanupMemoryTask(this);
        // Each show creates a new task because an AsyncTask can run only once. It runs on the
        // shared pool with an empty Integer array as its parameters.
        cleanupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    @Override
    public final void onHide() {
        super.onHide();
        if (cleanupTask != null) {
            // cancel(true) also interrupts the task's thread if the task is already running.
            cleanupTask.cancel(true);
            cleanupTask = null;
        }
    }
}
