package com.oplus.kkwidget.kkcontact;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.BaseItemInfo;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contact widget, added from edit mode through the contact choice: it shows the contact
 * chosen, a tap calls it and its message button writes to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactWidgetTest {

    /** The phone's contacts: one with a number. */
    public static final class Contacts extends Start.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] { 1, "Ada Lovelace", "555-0100", null });
            return cursor;
        }
    }

    @Test
    public void theContactChosenIsShownCalledAndWrittenTo() {
        Launcher launcher = Start.startLauncher();
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Start.tapWidgetEntry(launcher, 8088);
        Intent choice = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ContactsSelectActivity.class.getName(), choice.getComponent().getClassName());
        int id = choice.getIntExtra(ContactWidget.extraWidgetId, -1);

        ContactsSelectActivity screen = Robolectric.buildActivity(ContactsSelectActivity.class, choice).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.contacts_list);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Start.idle();

        ContactWidget widget = Start.findOnDesktop(launcher, ContactWidget.class);
        assertNotNull(widget);
        assertEquals(id, ((BaseItemInfo) widget.getTag()).id);
        assertEquals("Ada Lovelace", ((TextView) widget.findViewById(R.id.contact_widget_name)).getText().toString());
        assertEquals("A", ((TextView) widget.findViewById(R.id.contact_widget_initial)).getText().toString());

        widget.findViewById(R.id.contact_widget_frame).performClick();
        Intent call = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:555-0100", call.getData().toString());
        widget.findViewById(R.id.contact_widget_message).performClick();
        Intent message = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:555-0100", message.getData().toString());
    }
}
