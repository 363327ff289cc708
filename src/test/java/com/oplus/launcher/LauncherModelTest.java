package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.oplus.launcher.Start.Condition;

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
 * once and binds its items and all launchable apps; installed, updated and removed apps reach the model,
 * the provider and the launcher's desktop and drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest {
    /**
     * What the model bound.
     */
    static final class RecordingCallbacks implements ModelCallbacks {
        ArrayList items;
        ArrayList apps;
        boolean finished;
        boolean loading = true;

        public void bindAllChanges(ArrayList screens, ArrayList other, ArrayList last, ArrayList newApps) {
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

        public boolean containsItem(ShortcutInfo info) {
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
        }

        public void onAppsUpdated(ArrayList list) {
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

    private Context context;
    private RecordingCallbacks callbacks;
    private LauncherModel model;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Start.stopPreviousLoader();
        Start.install(new ComponentName("com.android.contacts", "com.android.contacts.activities.PeopleActivity"));
        Start.install(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        Start.install(new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"));
        Robolectric.setupContentProvider(LauncherProvider.class, LauncherContract.AUTHORITY);
        callbacks = new RecordingCallbacks();
        model = LauncherAppState.getInstance().getModel();
        model.initialize(callbacks);
    }

    /**
     * Runs the main looper until the worker's binds have arrived.
     */
    private void runUntil(Condition condition) {
        assertTrue("timed out", Start.runUntil(condition));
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
                "cellY", "intent", "appWidgetId" }, null, null, "container DESC, screen, cellX");
        while (cursor.moveToNext()) {
            if (cursor.isNull(4)) {
                rows.add(cursor.getLong(0) + ":" + cursor.getLong(1) + ":" + cursor.getInt(2) + ":" + cursor.getInt(3) + ":" + cursor.getInt(5));
                continue;
            }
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
        assertEquals("[-100:0:0:3:com.android.contacts, -100:1:1:0:com.android.settings, -100:1:2:0:8085, -100:1:3:0:8084, "
                + "-101:0:0:0:com.android.dialer, -101:2:2:0:com.launcher.o.plus]", seeded.toString());
        assertFalse(context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE).contains("EMPTY_DATABASE_CREATED"));
        assertEquals("{0=0, 1=1}", LauncherModel.loadWorkspaceScreens(context).toString());
        assertEquals(6, callbacks.items.size());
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
        context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE).edit().putBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", true).commit();

        load();
        int imported = favorites().size();
        assertTrue(imported > seeded);
        assertFalse(context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE).contains("LOAD_FIRST_PAGE_AFTER_IMPORT"));

        load();
        assertEquals(imported, favorites().size());
    }

    /**
     * With the launcher started, an app installed, updated (its label and icon) and removed, each
     * through the broadcasts the system sends, reaches the model, the provider, the desktop and the
     * drawer.
     */
    @Test
    public void installedUpdatedAndRemovedAppsShowOnAndLeaveTheDesktopAndDrawer() throws Exception {
        final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        runUntil(new Condition() {
            public boolean holds() {
                return launcher.getLoadState() == 2;
            }
        });
        Start.idle();
        assertNotNull(desktopView(launcher, "com.android.settings"));

        Start.install(new ComponentName("com.example.notes", "com.example.notes.Main"));
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        runUntil(new Condition() {
            public boolean holds() {
                return desktopView(launcher, "com.example.notes") != null;
            }
        });
        assertNotNull(find("com.example.notes"));
        assertTrue(drawer(launcher).contains("com.example.notes"));
        assertTrue(favorites().toString().contains("com.example.notes"));

        ActivityInfo contacts = context.getPackageManager().getActivityInfo(
                new ComponentName("com.android.contacts", "com.android.contacts.activities.PeopleActivity"), 0);
        contacts.nonLocalizedLabel = "People";
        contacts.icon = 0x7f020001;
        shadowOf(context.getPackageManager()).addOrUpdateActivity(contacts);
        shadowOf(context.getPackageManager()).addDrawableResolution("com.android.contacts", 0x7f020001, new ColorDrawable(Color.RED));
        sendPackageBroadcast(launcher, Intent.ACTION_PACKAGE_REMOVED, "com.android.contacts", true);
        sendPackageBroadcast(launcher, Intent.ACTION_PACKAGE_ADDED, "com.android.contacts", true);
        sendPackageBroadcast(launcher, Intent.ACTION_PACKAGE_REPLACED, "com.android.contacts", true);
        runUntil(new Condition() {
            public boolean holds() {
                BubbleTextView view = desktopView(launcher, "com.android.contacts");
                return view != null && "People".equals(view.getText().toString());
            }
        });
        Drawable top = desktopView(launcher, "com.android.contacts").getCompoundDrawables()[1];
        Bitmap icon = ((FastBitmapDrawable) top).getBitmap();
        assertEquals(Color.RED, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        assertEquals("People", find("com.android.contacts").title.toString());
        assertEquals("People", title("com.android.contacts"));
        assertTrue(drawer(launcher).contains("com.android.contacts"));

        shadowOf(context.getPackageManager()).removePackage("com.android.settings");
        sendPackageBroadcast(launcher, Intent.ACTION_PACKAGE_REMOVED, "com.android.settings", false);
        sendPackageBroadcast(launcher, Intent.ACTION_PACKAGE_FULLY_REMOVED, "com.android.settings", false);
        runUntil(new Condition() {
            public boolean holds() {
                return desktopView(launcher, "com.android.settings") == null;
            }
        });
        assertEquals(null, find("com.android.settings"));
        assertFalse(drawer(launcher).contains("com.android.settings"));
        assertFalse(favorites().toString().contains("com.android.settings"));
        assertNotNull(desktopView(launcher, "com.example.notes"));
    }

    private static void sendPackageBroadcast(Context launcher, String action, String packageName, boolean replacing) {
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        launcher.sendBroadcast(intent);
    }

    /**
     * The desktop or dock icon of the package's app.
     */
    private static BubbleTextView desktopView(Launcher launcher, String packageName) {
        for (View view : launcher.workspace.getAllItemViews()) {
            if (view instanceof BubbleTextView && view.getTag() instanceof ShortcutInfo
                    && packageName.equals(((ShortcutInfo) view.getTag()).getPackageName())) {
                return (BubbleTextView) view;
            }
        }
        return null;
    }

    /**
     * The packages of the drawer's apps.
     */
    private static ArrayList<String> drawer(Launcher launcher) {
        ArrayList<String> packages = new ArrayList<String>();
        for (AppInfo app : launcher.appsCustomizeContent.apps) {
            packages.add(app.componentName.getPackageName());
        }
        return packages;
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
