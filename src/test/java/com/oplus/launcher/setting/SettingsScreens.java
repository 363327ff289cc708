package com.oplus.launcher.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oplus.launcher.setting.pref.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the settings tests share: open the settings as the launcher does, go to a row's screen, click
 * a row or a dialog button as the user does.
 */
public final class SettingsScreens {
    private SettingsScreens() {
    }

    /** Clean settings, then the settings started as the launcher's menu starts them (screen null: the main list). */
    public static SettingsActivity open(String screen) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        ShadowDialog.reset();
        SettingsActivity.start(RuntimeEnvironment.getApplication(), screen);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /** The screen on show. */
    public static PreferenceFragment current(Activity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
    }

    /** Taps the row of the main list that opens a sub-screen and returns that screen. */
    public static PreferenceFragment openRow(SettingsActivity activity, String key) {
        click(current(activity), key);
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return current(activity);
    }

    /** Taps the row of the given key in the screen's list. */
    public static void click(PreferenceFragment fragment, String key) {
        click((ListView) fragment.getView().findViewById(android.R.id.list), fragment.findPreference(key));
    }

    /** Taps the row of the given preference in the list, after binding its view as the list shows it. */
    public static void click(ListView list, Preference preference) {
        assertNotNull(preference);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                View view = adapter.getView(i, null, list);
                list.performItemClick(view, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + preference.getKey());
    }

    /** The dialog on show. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Taps the button of the dialog on show that reads the given text. */
    public static void press(int textId) {
        Dialog dialog = dialog();
        String text = dialog.getContext().getString(textId);
        Button button = findButton(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The n-th view of the given type in the dialog on show. */
    public static <T extends View> T inDialog(Class<T> type, int n) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(dialog().getWindow().getDecorView(), type, found);
        assertNotNull("no " + type.getSimpleName(), found.size() > n ? found.get(n) : null);
        return type.cast(found.get(n));
    }

    /** Taps the row at the given position of the list in the dialog on show. */
    public static void chooseRow(int position) {
        ListView list = inDialog(ListView.class, 0);
        View view = list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View view, Class<?> type, java.util.List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
