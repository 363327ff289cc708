package com.oplus.switchwidget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.util.DraggableGridView;
import com.oplus.switchwidget.util.SwitchOrderStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The switch settings as the sidebar's "more" opens them: the order of the switches and the
 * volumes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSwitchActivityTest {

    @Test
    public void aSwitchDraggedToTheFrontIsStoredFirstAndTheWidgetIsTold() {
        Application app = RuntimeEnvironment.getApplication();
        SettingSwitchActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SettingSwitchActivity activity = Robolectric.buildActivity(SettingSwitchActivity.class, intent).setup().visible().get();
        DraggableGridView grid = (DraggableGridView) activity.findViewById(R.id.setting_switch_grid);
        assertEquals(11, grid.getChildCount());
        // Sound (third) is moved before Wifi.
        activity.moveItem(2, 0);
        List order = SwitchOrderStore.loadSwitchOrder(app, 0);
        assertEquals("Sound", order.get(0));
        assertEquals("Wifi", order.get(1));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(SettingSwitchActivity.ACTION_SWITCH_ORDER_CHANGED, broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void aTappedSwitchIsNotLiftedOnceTheFingerIsUp() {
        SettingSwitchActivity activity = Robolectric.buildActivity(SettingSwitchActivity.class).setup().visible().get();
        DraggableGridView grid = (DraggableGridView) activity.findViewById(R.id.setting_switch_grid);
        View tile = grid.getChildAt(0);
        float x = tile.getWidth() / 2f, y = tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1f, tile.getAlpha(), 0f);
    }

    @Test
    public void theMediaSliderSetsTheMusicVolume() {
        Application app = RuntimeEnvironment.getApplication();
        SettingSwitchActivity activity = Robolectric.buildActivity(SettingSwitchActivity.class).setup().get();
        SeekBar media = (SeekBar) activity.findViewById(R.id.setting_switch_media).findViewById(R.id.seekbar);
        media.setProgress(3);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
