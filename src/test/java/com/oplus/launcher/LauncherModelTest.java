package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The model behind the home screen: the first load seeds the provider from the default workspace
 * once and binds its items and all launchable apps; installed and removed apps reach the model,
 * the provider and the callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest {
    /**
     * What the model bound.
     */
    static final class RecordingCallbacks implements ModelCallbacks {
        ArrayList items;
        ArrayList apps;
        ArrayList addedApps;
        ArrayList updatedApps;
        ArrayList removedApps;
        boolean finished;
        boolean loading = true;
        boolean onMainThread = true;

        public void bindAllChanges(ArrayList screens, ArrayList other, ArrayList last, ArrayList newApps) {
            addedApps = newApps;
        }

        public void bindAppsAdded(ArrayList list) {
            apps = list;
        }

        public void bindIconMap(HashMap map) {
        }

        public void bindItem(AppItem item) {
        }

        public void bindItems(ArrayList list) {
            items = list;
        }

        public void bindItemsWithFlag(ArrayList list, ArrayList delayed, boolean flag) {
        }

        public void bindPartialItems(ArrayList list, int start, int end, boolean flag) {
        }

        public void clearPending() {
        }

        public boolean containsItem(AppInfo2 info) {
            return false;
        }

        public void finishBinding() {
            finished = true;
        }

        public int getLoadState() {
            return 0;
        }

        public boolean isBindingFinished() {
            return finished;
        }

        public void onAppsRemoved(ArrayList list) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            removedApps = list;
        }

        public void onAppsUpdated(ArrayList list) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            updatedApps = list;
        }

        public void refreshAll() {
        }

        public void runOnUi(Runnable runnable) {
            runnable.run();
        }

        public void setCurrentPage(int page) {
        }

        public void setLoadingFlag(boolean flag) {
            loading = flag;
        }
    }

    interface Condition {
        boolean holds();
    }

    private Context context;
    private RecordingCallbacks callbacks;
    private LauncherModel model;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        install("com.android.contacts", "com.android.contacts.activities.PeopleActivity");
        install("com.android.settings", "com.android.settings.Settings");
        install("com.android.dialer", "com.android.dialer.DialtactsActivity");
        Robolectric.setupContentProvider(LauncherProvider.class, LauncherContract.AUTHORITY);
        callbacks = new RecordingCallbacks();
        model = LauncherAppState.getInstance().getModel();
        model.initialize(callbacks);
    }

    private void install(String packageName, String className) {
        ComponentName component = new ComponentName(packageName, className);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Runs the main looper until the worker's binds have arrived.
     */
    private void runUntil(Condition condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void load() {
        callbacks.loading = true;
        model.startLoader(true);
        runUntil(new Condition() {
            public boolean holds() {
                return !callbacks.loading;
            }
        });
    }

    private ArrayList<String> favorites() {
        ArrayList<String> rows = new ArrayList<String>();
        Cursor cursor = context.getContentResolver().query(LauncherContract.CONTENT_URI, new String[] { "container", "screen", "cellX",
                "cellY", "intent" }, null, null, "container DESC, screen, cellX");
        while (cursor.moveToNext()) {
            Intent intent;
            try {
                intent = Intent.parseUri(cursor.getString(4), 0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            String target = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getAction();
            rows.add(cursor.getLong(0) + ":" + cursor.getLong(1) + ":" + cursor.getInt(2) + ":" + cursor.getInt(3) + ":" + target);
        }
        cursor.close();
        return rows;
    }

    /**
     * Robolectric's default screen, 320 x 470 px at 160 dpi, is 3.5 inches across: a small phone,
     * whose 4 x 4 desktop gets default_workspace_smallphone (the contacts on the last row, 3).
     */
    @Test
    public void firstLoadSeedsTheWorkspaceOnceAndBindsItAndAllApps() {
        load();

        ArrayList<String> seeded = favorites();
        assertEquals("[-100:0:0:3:com.android.contacts, -100:1:1:0:com.android.settings, -101:0:0:0:com.android.dialer, "
                + "-101:2:2:0:com.launcher.o.plus]", seeded.toString());
        assertFalse(context.getSharedPreferences("com.oplus.launcher.prefs", 0).contains("EMPTY_DATABASE_CREATED"));
        assertEquals("{0=0, 1=1}", LauncherModel.loadWorkspaceScreens(context).toString());
        assertEquals(4, callbacks.items.size());
        assertTrue(callbacks.finished);
        ArrayList<String> titles = new ArrayList<String>();
        for (Object app : callbacks.apps) {
            titles.add(((AppInfo) app).componentName.getPackageName());
        }
        assertTrue(titles.containsAll(java.util.Arrays.asList("com.android.contacts", "com.android.settings", "com.android.dialer")));

        load();
        assertEquals(seeded, favorites());
    }

    @Test
    public void firstPageAfterAnImportIsLoadedOnce() {
        load();
        int seeded = favorites().size();
        context.getSharedPreferences("com.oplus.launcher.prefs", 0).edit().putBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", true).commit();

        load();
        int imported = favorites().size();
        assertTrue(imported > seeded);
        assertFalse(context.getSharedPreferences("com.oplus.launcher.prefs", 0).contains("LOAD_FIRST_PAGE_AFTER_IMPORT"));

        load();
        assertEquals(imported, favorites().size());
    }

    @Test
    public void installedUpdatedAndRemovedAppsReachTheModelTheProviderAndTheCallbacks() throws Exception {
        load();

        install("com.example.notes", "com.example.notes.Main");
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        runUntil(new Condition() {
            public boolean holds() {
                return callbacks.addedApps != null;
            }
        });
        assertEquals("com.example.notes", ((AppInfo) callbacks.addedApps.get(0)).componentName.getPackageName());
        assertNotNull(find("com.example.notes"));

        ActivityInfo contacts = context.getPackageManager().getActivityInfo(
                new ComponentName("com.android.contacts", "com.android.contacts.activities.PeopleActivity"), 0);
        contacts.nonLocalizedLabel = "People";
        shadowOf(context.getPackageManager()).addOrUpdateActivity(contacts);
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.android.contacts"));
        replaced.putExtra(Intent.EXTRA_REPLACING, true);
        context.sendBroadcast(replaced);
        runUntil(new Condition() {
            public boolean holds() {
                return callbacks.updatedApps != null;
            }
        });
        assertEquals("People", ((AppInfo) callbacks.updatedApps.get(0)).title.toString());
        assertEquals("People", find("com.android.contacts").title.toString());
        assertEquals("People", title("com.android.contacts"));
        assertEquals(null, callbacks.removedApps);

        shadowOf(context.getPackageManager()).removePackage("com.android.settings");
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.android.settings"));
        removed.putExtra(Intent.EXTRA_REPLACING, false);
        context.sendBroadcast(removed);
        runUntil(new Condition() {
            public boolean holds() {
                return callbacks.removedApps != null;
            }
        });
        assertEquals("com.android.settings", ((AppInfo) callbacks.removedApps.get(0)).componentName.getPackageName());
        assertEquals(null, find("com.android.settings"));
        assertFalse(favorites().toString().contains("com.android.settings"));
        assertTrue(callbacks.onMainThread);
    }

    private String title(String packageName) {
        Cursor cursor = context.getContentResolver().query(LauncherContract.CONTENT_URI, new String[] { "title" }, "intent LIKE ?",
                new String[] { "%component=" + packageName + "/%" }, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private AppInfo find(String packageName) {
        for (AppInfo app : model.allAppsList.data) {
            if (app.componentName.getPackageName().equals(packageName)) {
                return app;
            }
        }
        return null;
    }
}
