package com.oplus.launcher.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontDbHelper;
import com.oplus.launcher.data.ItemKey;

import java.util.ArrayList;

/**
 * The font choice: the system font first, then every font the font scan stored in font.db, each
 * row drawn in its own typeface (loaded off the UI thread by FontLoadTask). The chosen font is
 * kept under the preference's key as ItemKey.serialize().
 */
public class FontListPreference extends Preference {
    BaseAdapter adapter;
    ArrayList fontEntries;
    ArrayList fontItems = new ArrayList();
    // Passed through to FontScanner.loadTypeface; no option is used.
    Object fontOption;
    int selectedIndex = -1;

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the fonts again, after a font scan. */
    public void refresh() {
        this.fontItems.clear();
        this.fontItems.add(new ItemKey(null, null, null, getContext().getString(R.string.settings_default_font), null));
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = new FontDbHelper(getContext()).getReadableDatabase();
            cursor = database.query("UserFontsTable", new String[] {"pkgName", "appName", "FontName", "path"},
                    null, null, null, null, "_id");
            while (cursor.moveToNext()) {
                this.fontItems.add(new ItemKey(cursor.getString(1), cursor.getString(3), cursor.getString(0), cursor.getString(2), null));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        String chosen = getPersistedString(null);
        this.selectedIndex = chosen == null ? 0 : -1;
        for (int i = 0; i < this.fontItems.size(); i++) {
            if (((ItemKey) this.fontItems.get(i)).serialize().equals(chosen)) {
                this.selectedIndex = i;
            }
        }
        if (this.selectedIndex >= 0) {
            setSummary(((ItemKey) this.fontItems.get(this.selectedIndex)).key);
        }
        new FontLoadTask(this).execute(new Object[0]);
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        refresh();
    }

    @Override
    protected void onClick() {
        this.adapter = new FontListAdapter(this);
        new AlertDialog.Builder(getContext()).setTitle(getTitle())
                .setSingleChoiceItems(this.adapter, this.selectedIndex, new FontListDialogClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Keeps the chosen row (selectedIndex) when the change listener accepts it. */
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE || this.selectedIndex < 0 || this.selectedIndex >= this.fontItems.size()) {
            return;
        }
        ItemKey item = (ItemKey) this.fontItems.get(this.selectedIndex);
        String value = item.serialize();
        if (callChangeListener(value)) {
            persistString(value);
            setSummary(item.key);
        }
    }
}
