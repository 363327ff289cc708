package com.oplus.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The provider's writes through a ContentResolver: rows need their _id, a row URI reaches one
 * row, changes are told to observers unless notify=false, and a bulk insert goes in whole or not
 * at all.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(LauncherProvider.class, LauncherContract.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.delete(LauncherContract.CONTENT_URI, null, null);
    }

    private static ContentValues item(long id, String title) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("container", -100);
        return values;
    }

    private String titles() {
        Cursor cursor = resolver.query(LauncherContract.CONTENT_URI, new String[] { "title" }, null, null, "_id");
        StringBuilder titles = new StringBuilder();
        while (cursor.moveToNext()) {
            titles.append(cursor.getString(0)).append(';');
        }
        cursor.close();
        return titles.toString();
    }

    @Test
    public void rowsAreWrittenByIdAndObserversTold() {
        ShadowContentResolver shadow = shadowOf(resolver);
        try {
            resolver.insert(LauncherContract.CONTENT_URI, new ContentValues());
            fail();
        } catch (RuntimeException expected) {
        }
        assertEquals(LauncherContract.getContentUri(7), resolver.insert(LauncherContract.CONTENT_URI, item(7, "Notes")));
        resolver.insert(LauncherContract.CONTENT_URI, item(8, "Mail"));
        assertTrue(shadow.getNotifiedUris().get(0).uri.equals(LauncherContract.getContentUri(7)));

        ContentValues renamed = new ContentValues();
        renamed.put("title", "Memo");
        shadow.getNotifiedUris().clear();
        Uri quiet = LauncherContract.getContentUri(7).buildUpon().appendQueryParameter("notify", "false").build();
        assertEquals(1, resolver.update(quiet, renamed, null, null));
        assertEquals(0, shadow.getNotifiedUris().size());
        assertEquals("Memo;Mail;", titles());
        Cursor cursor = resolver.query(LauncherContract.getContentUri(8), new String[] { "title", "modified" }, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Mail", cursor.getString(0));
        assertTrue(cursor.getLong(1) > 0);
        cursor.close();

        assertEquals(1, resolver.delete(LauncherContract.getContentUri(8), null, null));
        assertEquals(1, shadow.getNotifiedUris().size());
        assertEquals(0, resolver.delete(LauncherContract.getContentUri(8), null, null));
        assertEquals(1, shadow.getNotifiedUris().size());
        assertEquals("Memo;", titles());
    }

    @Test
    public void bulkInsertGoesInWholeOrNotAtAll() {
        assertEquals(2, resolver.bulkInsert(LauncherContract.CONTENT_URI, new ContentValues[] { item(1, "A"), item(2, "B") }));
        assertEquals(0, resolver.bulkInsert(LauncherContract.CONTENT_URI, new ContentValues[] { item(3, "C"), item(2, "B again") }));
        assertEquals("A;B;", titles());
    }
}
