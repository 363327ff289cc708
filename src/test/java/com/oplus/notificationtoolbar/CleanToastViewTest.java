package com.oplus.notificationtoolbar;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.launcher.o.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The toast a toolbar clean ends with: shown over any app with its message, it goes away by
 * itself once it has faded in, stayed and faded out.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanToastViewTest {

    @Test
    public void toastShowsItsMessageThenTakesItsWindowAway() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        CleanToastView toast = new CleanToastView(context);
        toast.setMessage("Released 120 MB");
        toast.show();
        assertEquals(1, windows.getViews().size());
        assertEquals("Released 120 MB", ((TextView) windows.getViews().get(0).findViewById(R.id.clean_toast_message)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, windows.getViews().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(windows.getViews().isEmpty());
    }
}
