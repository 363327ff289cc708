// Stand-in for the colour picker library's preference (com.android.colorpicker): a dialog with red,
// green, blue (and alpha) sliders, a swatch and an optional hex field picks a colour.
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.Preference;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.colorpicker.ui.g;

import java.util.Locale;

/**
 * A colour preference: a tap (or a()) opens the picker; OK hands the colour (an Integer) to the
 * change listener and, when it agrees, stores it. a(color) sets the colour the picker starts from,
 * a(boolean) shows the alpha slider, b(boolean) the hex field.
 */
public class ColorPickerPreference extends Preference {

    private static final String[] CHANNELS = {"A", "R", "G", "B"};

    private int color = Color.BLACK;
    private boolean alphaSlider;
    private boolean hexField;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour the picker starts from. */
    public void a(int color) {
        this.color = color;
    }

    /** Whether the picker has an alpha slider. */
    public void a(boolean alphaSlider) {
        this.alphaSlider = alphaSlider;
    }

    /** Whether the picker has a hex field. */
    public void b(boolean hexField) {
        this.hexField = hexField;
    }

    /** Sets and stores the colour, as if it had been picked. */
    public void setColor(int color) {
        this.color = color;
        persistInt(color);
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(android.content.res.TypedArray a, int index) {
        return a.getInt(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        color = restorePersistedValue ? getPersistedInt(color) : (Integer) defaultValue;
    }

    @Override
    protected void onClick() {
        a();
    }

    /** Opens the picker. */
    public void a() {
        Context context = getContext();
        final int[] argb = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        if (!alphaSlider) {
            argb[0] = 255;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        final ImageView swatch = new ImageView(context);
        content.addView(swatch);
        final EditText hex = new EditText(context);
        hex.setSingleLine();
        hex.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        if (hexField) {
            content.addView(hex);
        }
        final SeekBar[] bars = new SeekBar[4];
        final boolean[] updating = {false};
        final Runnable show = new Runnable() {
            @Override
            public void run() {
                int picked = Color.argb(argb[0], argb[1], argb[2], argb[3]);
                swatch.setImageDrawable(new g(getContext().getResources(), picked));
                updating[0] = true;
                for (int i = 0; i < 4; i++) {
                    if (bars[i] != null) {
                        bars[i].setProgress(argb[i]);
                    }
                }
                String text = alphaSlider ? String.format(Locale.US, "%08X", picked)
                        : String.format(Locale.US, "%06X", picked & 0xFFFFFF);
                if (!text.equalsIgnoreCase(hex.getText().toString())) {
                    hex.setText(text);
                }
                updating[0] = false;
            }
        };
        for (int i = alphaSlider ? 0 : 1; i < 4; i++) {
            final int channel = i;
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            label.setText(CHANNELS[i]);
            row.addView(label);
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!updating[0]) {
                        argb[channel] = progress;
                        show.run();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            row.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            bars[i] = bar;
            content.addView(row);
        }
        hex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating[0] || s.length() != (alphaSlider ? 8 : 6)) {
                    return;
                }
                try {
                    int value = (int) Long.parseLong(s.toString(), 16);
                    argb[0] = alphaSlider ? Color.alpha(value) : 255;
                    argb[1] = Color.red(value);
                    argb[2] = Color.green(value);
                    argb[3] = Color.blue(value);
                    show.run();
                } catch (NumberFormatException e) {
                }
            }
        });
        show.run();
        new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int picked = Color.argb(argb[0], argb[1], argb[2], argb[3]);
                        if (callChangeListener(picked)) {
                            setColor(picked);
                        }
                    }
                })
                .show();
    }
}
