package com.oplus.launcher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The dialogs as the screens build them: chained title, message and buttons; a button's own
 * listener decides whether it closes, a missing one just closes; a list set in a ListDialog can be
 * sized at once.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void chainedDialogShowsItsTextAndButtons() {
        final DialogBuilder builder = new DialogBuilder(activity);
        final boolean[] clicked = new boolean[1];
        builder.setTitle("Debug log").setMessage("Send it?").setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked[0] = true;
            }
        }).setNegativeButton(android.R.string.cancel, null).show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(builder.getDialog(), dialog);
        assertEquals("Debug log", builder.titleView.getText().toString());
        assertEquals("Send it?", builder.messageView.getText().toString());

        builder.positiveButton.performClick();
        assertTrue(clicked[0]);
        assertTrue("its own listener decides", builder.isShowing());

        builder.negativeButton.performClick();
        assertFalse(builder.isShowing());
    }

    @Test
    public void listDialogShowsListAndButtonsThatAreSet() {
        ListDialog dialog = new ListDialog(activity);
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "Apply", "Share" }));
        dialog.setListView(listView);
        listView.getLayoutParams().width = 300;
        dialog.setTitleText(android.R.string.dialog_alert_title);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertNotNull(listView.getParent());
        assertEquals(View.GONE, dialog.positiveButton.getVisibility());
        final boolean[] closed = new boolean[1];
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closed[0] = true;
            }
        });
        assertEquals(View.VISIBLE, dialog.negativeButton.getVisibility());
        dialog.negativeButton.performClick();
        assertTrue(closed[0]);
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
