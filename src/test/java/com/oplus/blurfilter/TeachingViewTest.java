package com.oplus.blurfilter;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeachingViewTest {

    @Test
    public void theUserGuideShowsOverTheLauncherPlaysThroughAndExits() {
        Launcher.isTeaching = false;
        Launcher.notifyTeachingStop = false;
        Launcher launcher = Start.startLauncher();

        // The guide's button in the tool box sends this.
        launcher.sendBroadcast(new Intent("com.oplus.launcher.ACTION_SHOW_TEACHING_VIEW"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.teachingContainer.getVisibility());
        TeachingView teaching = (TeachingView) ((ViewGroup) launcher.teachingContainer).getChildAt(0);
        assertTrue(Launcher.isTeaching);
        assertEquals(launcher.getString(R.string.user_guide_editmode),
                ((TextView) teaching.findViewById(R.id.teaching_title)).getText().toString());

        // A few seconds on, the long-press gesture has played and the desktop is in edit mode (drawn
        // smaller), as a long press puts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0.85f, launcher.getWorkspace().getScaleX(), 0.01f);
        // The sidebar and swipe-up steps play through to the guide's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(launcher.getString(R.string.desktop_user_guide),
                ((TextView) teaching.findViewById(R.id.teaching_title)).getText().toString());

        teaching.findViewById(R.id.teaching_exit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, launcher.teachingContainer.getVisibility());
        assertFalse(Launcher.isTeaching);
        assertEquals(1f, launcher.getWorkspace().getScaleX(), 0.01f);
        // Nothing of the guide runs on after it was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.GONE, launcher.teachingContainer.getVisibility());
        assertEquals(1f, launcher.getWorkspace().getScaleX(), 0.01f);
    }

    @Test
    public void leavingTheGuideDuringTheSidebarStepTurnsTheToucherBackOff() {
        Launcher.isTeaching = false;
        Launcher.notifyTeachingStop = false;
        Launcher launcher = Start.startLauncher();
        launcher.sendBroadcast(new Intent("com.oplus.launcher.ACTION_SHOW_TEACHING_VIEW"));
        // The sidebar step (12.2 s in) switches the toucher on for its demo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertTrue(SettingsPrefs.isToucherEnabled(launcher));

        TeachingView teaching = (TeachingView) ((ViewGroup) launcher.teachingContainer).getChildAt(0);
        teaching.findViewById(R.id.teaching_exit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(SettingsPrefs.isToucherEnabled(launcher));
    }
}
