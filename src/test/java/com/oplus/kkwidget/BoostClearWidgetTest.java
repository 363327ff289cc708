package com.oplus.kkwidget;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The boost widget, added from edit mode, shows the free memory share; a tap cleans, counts
 * up to the new share and opens the result popup with its circle and the memory freed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoostClearWidgetTest {

    @Test
    public void aTapCleansAndTheResultPopupShowsWhatWasFreed() {
        Launcher launcher = Start.startLauncher();
        long total = MemoryUtils.getTotalMemory();
        CleanerWidgetTest.setAvailableMemory(launcher, total / 4);
        Start.tapWidgetEntry(launcher, 8092);
        BoostClearWidget widget = Start.findOnDesktop(launcher, BoostClearWidget.class);
        TextView percent = (TextView) widget.findViewById(R.id.clear_progress);
        assertEquals("25%", percent.getText().toString());
        // Its refresh, a second after it shows, runs before the tap, as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The clean frees a quarter of the memory.
        CleanerWidgetTest.setAvailableMemory(launcher, total / 2);
        widget.findViewById(R.id.clear_view).performClick();
        // The clean runs on the thread pool; the count and the logo's flight on the main thread.
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(launcher).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("50%", percent.getText().toString());
        Intent result = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ClearAdDialogActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(180f, result.getFloatExtra("sweepAngle", 0), 1f);
        String freed = (int) ((total / 4) >> 20) + " MB of memory released";
        assertEquals(freed, result.getStringExtra("message"));

        ClearAdDialogActivity popup = Robolectric.buildActivity(ClearAdDialogActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(freed, ((TextView) popup.findViewById(R.id.clean_circle_message)).getText().toString());
        assertEquals(180f, ((ClearAdCircle) popup.findViewById(R.id.clear_circle_icon)).endValue, 1f);
        popup.findViewById(R.id.close).performClick();
        assertTrue(popup.isFinishing());
    }
}
