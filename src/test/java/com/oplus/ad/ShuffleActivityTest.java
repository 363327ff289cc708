package com.oplus.ad;

import android.view.View;

import com.launcher.o.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShuffleActivityTest {

    /** The screen tries the Facebook cache, then BatMobi, gets no ad and ends on its empty text. */
    @Test
    public void triesEveryAdSourceThenShowsNoAd() {
        ShuffleActivity activity = Robolectric.buildActivity(ShuffleActivity.class).setup().get();
        View loading = activity.findViewById(R.id.shuffle_loading);
        View content = activity.findViewById(R.id.shuffle_content);
        View empty = activity.findViewById(R.id.shuffle_empty);
        assertEquals(View.VISIBLE, loading.getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Shuffling again starts over from the loading state.
        activity.findViewById(R.id.shuffle_button).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
