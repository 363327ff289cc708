package com.oplus.search;

import android.app.ISearchManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchViewActionBarTest {

    /**
     * The search screen puts a focused SearchView in its action bar and closes when the
     * screen goes off.
     */
    @Test
    public void theSearchScreenShowsAFocusedSearchViewAndClosesWhenTheScreenGoesOff() {
        ActivityController<SearchViewActionBar> controller = Robolectric.buildActivity(SearchViewActionBar.class).create();
        SearchViewActionBar activity = controller.get();
        // The host's search service knows no global searchables (the system's answers an empty list).
        ISearchManager service = (ISearchManager) Proxy.newProxyInstance(ISearchManager.class.getClassLoader(),
                new Class[] {ISearchManager.class}, (proxy, method, args) -> new ArrayList());
        ReflectionHelpers.setField(activity.getSystemService(Context.SEARCH_SERVICE), "mService", service);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        SearchView search = ReflectionHelpers.getField(activity, "searchView");
        assertNotNull(search);
        assertTrue(search.hasFocus());
        assertFalse(activity.isFinishing());

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
