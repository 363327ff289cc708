package com.oplus.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseLockPatternTest {

    private static <T extends Activity> T startFor(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void aPatternIsSetTwiceThenItOpensTheLockAndAnotherDoesNot() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseLockPattern.startForResult(settings, 1102);
        Intent chooseIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ChooseLockPattern choose = startFor(ChooseLockPattern.class, chooseIntent);
        TextView header = choose.findViewById(R.id.lock_pattern_header);
        Button next = choose.findViewById(R.id.lock_pattern_right_button);

        LockPatternViewTest.draw(choose.lockPatternView, 0, 0, 0, 1, 0, 2);
        assertEquals(choose.getString(R.string.lockpattern_too_short_header), header.getText().toString());
        assertFalse(next.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        LockPatternViewTest.draw(choose.lockPatternView, 0, 0, 0, 1, 0, 2, 1, 2, 2, 2);
        next.performClick();
        assertEquals(choose.getString(R.string.lockpattern_confirm_header), header.getText().toString());
        LockPatternViewTest.draw(choose.lockPatternView, 0, 0, 0, 1, 0, 2, 1, 2, 2, 1);
        assertEquals(choose.getString(R.string.lockpattern_confirm_wrong_header), header.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LockPatternViewTest.draw(choose.lockPatternView, 0, 0, 0, 1, 0, 2, 1, 2, 2, 2);
        next.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertTrue(choose.isFinishing());
        assertEquals(new String(new byte[]{0, 1, 2, 5, 8}), SettingsPrefs.getLockPattern(choose));

        UnlockPatternActivity.startForResult(settings, 1102, null, null);
        Intent unlockIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        UnlockPatternActivity unlock = startFor(UnlockPatternActivity.class, unlockIntent);
        LockPatternViewTest.draw(unlock.lockPatternView, 0, 0, 0, 1, 0, 2, 1, 2, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
        assertTrue(unlock.isFinishing());

        UnlockPatternActivity wrong = startFor(UnlockPatternActivity.class, unlockIntent);
        LockPatternViewTest.draw(wrong.lockPatternView, 2, 2, 1, 2, 0, 2, 0, 1, 0, 0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wrong).getResultCode());
        assertTrue(wrong.isFinishing());
        assertEquals(wrong.getString(R.string.unlock_false_toast), ShadowToast.getTextOfLatestToast());
    }
}
