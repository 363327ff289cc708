package com.oplus.switchwidget.util;

import android.content.Context;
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

/**
 * Slider for the alarm stream (AudioManager.STREAM_ALARM). Each instance registers an observer in init,
 * which only unregisterListeners releases.
 */
public class AlarmsSeekBar extends FrameLayout {
    AudioManager audioManager;
    SeekBar seekBar;
    private SeekBar.OnSeekBarChangeListener volumeListener = new AlarmVolumeListener(this);
    private ContentObserver volumeObserver = new AlarmVolumeObserver(this, new Handler());

    public AlarmsSeekBar(Context context) {
        super(context);
        init();
    }

    public AlarmsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlarmsSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Max is set before progress, and the listener is attached last, so the initial sync does not
     * write the volume back to the stream.
     */
    private void init() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(getContext()).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
        ImageView lowImage = (ImageView) findViewById(R.id.icon_lowl);
        lowImage.setImageResource(R.drawable.switcher_volumn_alarm_min);
        TextView titleTxt = (TextView) findViewById(R.id.title);
        titleTxt.setText(R.string.kk_switch_seekbar_alarm);
        Typeface typefaceFromFile = FontScanner.loadTypeface(getContext());
        if (typefaceFromFile != null) {
            titleTxt.setTypeface(typefaceFromFile, FontScanner.loadTypefaceStyle(getContext()));
        }
        titleTxt.setTextColor(getContext().getResources().getColor(android.R.color.white));
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        seekBar.setOnSeekBarChangeListener(volumeListener);
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("volume_alarm"), true, volumeObserver);
    }

    /**
     * Call once per instance.
     */
    public final void unregisterListeners() {
        getContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }
}
