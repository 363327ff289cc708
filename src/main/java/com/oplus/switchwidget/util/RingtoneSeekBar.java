/*
 * Builds a ringtone volume row: it inflates its layout, styles the title and ties a SeekBar to
 * STREAM_RING. The slider listener writes drags to the ring stream, while a ringer-mode broadcast
 * receiver and a settings observer push outside changes back onto the bar. All three helpers reach
 * this view's audioManager and seekBar fields directly. Registration happens during construction,
 * so owners must call unregisterListeners when the view is discarded.
 */
package com.oplus.switchwidget.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontScanner;

public class RingtoneSeekBar extends FrameLayout {
    /**
     * Set in init and read directly by the listener, receiver and observer.
     */
    AudioManager audioManager;
    SeekBar seekBar;
    /**
     * Field initializers run before any constructor body calls init, so these helpers already
     * exist when init attaches and registers them.
     */
    private SeekBar.OnSeekBarChangeListener volumeListener = new RingtoneVolumeListener(this);
    private int lastVolume = -1;
    private BroadcastReceiver ringerReceiver = new RingerModeReceiver(this);
    /**
     * new Handler() binds to the looper of the thread building the view, so observer callbacks
     * arrive there; that thread must have a looper.
     */
    private ContentObserver volumeObserver = new RingtoneVolumeObserver(this, new Handler());

    public RingtoneSeekBar(Context context) {
        super(context);
        init();
    }

    public RingtoneSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RingtoneSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(getContext()).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
        ImageView lowImage = (ImageView) findViewById(R.id.icon_lowl);
        lowImage.setImageResource(R.drawable.switcher_volumn_ring_min);
        TextView titleTxt =(TextView) findViewById(R.id.title);
        titleTxt.setText(R.string.kk_switch_seekbar_ringtone);

        Typeface typefaceFromFile = FontScanner.loadTypeface(getContext());

        // Without a custom typeface the layout's default font stays.
        if (typefaceFromFile != null) {
            titleTxt.setTypeface(typefaceFromFile, FontScanner.loadTypefaceStyle(getContext()) );
        }
        titleTxt.setTextColor((getContext().getResources().getColor(android.R.color.white)));
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        seekBar.setMax(maxVolume);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        seekBar.setProgress(volume);
        // Attached only after the initial progress is set, so that first setProgress does not call
        // setStreamVolume.
        seekBar.setOnSeekBarChangeListener(volumeListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.RINGER_MODE_CHANGED");
        getContext().registerReceiver(ringerReceiver, intentFilter);
        // Watches the volume_ring setting and its descendants; each change re-reads the ring
        // stream.
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("volume_ring"), true, volumeObserver);

    }

    public final void unregisterListeners() {
        // Both registrations come from init; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so call this once per view.
        getContext().unregisterReceiver(ringerReceiver);
        getContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }
}
