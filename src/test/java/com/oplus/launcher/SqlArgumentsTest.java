package com.oplus.launcher;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * How the provider reads its URIs: a table takes the caller's selection, a row URI selects its id
 * as a parameter and takes no selection of its own, anything else is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SqlArgumentsTest {
    @Test
    public void tableAndRowUris() {
        SqlArguments table = new SqlArguments(LauncherContract.CONTENT_URI, "container=?", new String[] { "-100" });
        assertEquals("favorites", table.table);
        assertEquals("container=?", table.where);
        assertArrayEquals(new String[] { "-100" }, table.args);

        SqlArguments row = new SqlArguments(LauncherContract.getContentUri(42), null, null);
        assertEquals("favorites", row.table);
        assertEquals("_id=?", row.where);
        assertArrayEquals(new String[] { "42" }, row.args);

        SqlArguments insert = new SqlArguments(LauncherContract.SCREENS_CONTENT_URI);
        assertEquals("workspaceScreens", insert.table);
        assertNull(insert.where);
    }

    @Test
    public void refusesSelectionsOnRowsAndOtherShapes() {
        try {
            new SqlArguments(LauncherContract.getContentUri(42), "title=?", new String[] { "x" });
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            new SqlArguments(Uri.parse("content://" + LauncherContract.AUTHORITY + "/favorites/1/2"), null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new SqlArguments(LauncherContract.getContentUri(42));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
