package com.oplus.kkwidget;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cleaner widget, added from edit mode, shows used and free memory; its fast clean cleans,
 * shows the new figures and tells how much was freed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CleanerWidgetTest {

    static void setAvailableMemory(Context context, long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void theFastCleanShowsTheNewFiguresAndTellsWhatItFreed() {
        Launcher launcher = Start.startLauncher();
        setAvailableMemory(launcher, 512L << 20);
        Start.tapWidgetEntry(launcher, 8080);
        CleanerWidget widget = Start.findOnDesktop(launcher, CleanerWidget.class);
        long total = MemoryUtils.getTotalMemory();
        assertEquals("Used: " + MemoryUtils.formatSize(total - (512L << 20)), ((TextView) widget.findViewById(R.id.used_mem)).getText().toString());
        assertEquals("Free: 512MB", ((TextView) widget.findViewById(R.id.last_mem)).getText().toString());

        // The clean frees 256 MB.
        setAvailableMemory(launcher, 768L << 20);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        widget.findViewById(R.id.part_fastclean).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Free: 768MB", ((TextView) widget.findViewById(R.id.last_mem)).getText().toString());
        assertEquals("256 MB of memory released", ShadowToast.getTextOfLatestToast());

        // Nothing more to free the second time.
        widget.findViewById(R.id.part_fastclean).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Memory is already optimized", ShadowToast.getTextOfLatestToast());
    }
}
