package com.oplus.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.launcher.o.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part (a phone with a few apps installed, a 360x640dp screen), then starts
 * the launcher, or the activity named by -Dactivity, writes a picture of its window to
 * target/start.png and prints the texts on screen. An example, not a test:
 * mvn -Pstart test [-Dactivity=com.oplus.launcher.setting.pref.SettingsActivity]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static final String[][] APPS = {
        {"com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone"},
        {"com.android.mms", "com.android.mms.ui.ConversationList", "Messaging"},
        {"com.android.contacts", "com.android.contacts.activities.PeopleActivity", "Contacts"},
        {"com.android.chrome", "com.google.android.apps.chrome.Main", "Chrome"},
        {"com.android.camera", "com.android.camera.CameraLauncher", "Camera"},
        {"com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity", "Gallery"},
        {"com.android.settings", "com.android.settings.Settings", "Settings"},
        {"com.android.calendar", "com.android.calendar.AllInOneActivity", "Calendar"},
        {"com.android.deskclock", "com.android.deskclock.DeskClock", "Clock"},
        {"com.android.email", "com.android.email.activity.Welcome", "Email"},
    };

    @Test
    public void start() throws Exception {
        installApps();
        String name = System.getProperty("activity", "com.oplus.launcher.Launcher");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + "; picture in target/start.png; texts on screen:");
        printTexts(root);
    }

    /**
     * Installs the APPS, each a launcher activity with its label.
     */
    public static void installApps() {
        stopPreviousLoader();
        for (String[] app : APPS) {
            installApp(app[0], app[1], app[2]);
        }
    }

    /**
     * Installs an app whose activity, labelled, the launcher lists (a MAIN/LAUNCHER filter).
     */
    public static ComponentName installApp(String packageName, String className, String label) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = className;
        info.nonLocalizedLabel = label;
        info.exported = true;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
        return install(new ComponentName(packageName, className));
    }

    /**
     * Installs the activity, if it isn't yet, with the MAIN/LAUNCHER filter the launcher lists.
     */
    public static ComponentName install(ComponentName component) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }

    /**
     * Installs the apps and starts the launcher as the home key does, its first load bound.
     */
    public static Launcher startLauncher() {
        installApps();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        idle();
        return launcher;
    }

    /**
     * Runs the main thread until the model's worker has done what was posted to it: a loader step
     * waits on the worker for the main thread's binds, so blocking on the worker would deadlock.
     */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            new Handler(LauncherModel.getLooper()).post(done::countDown);
            runUntil(() -> done.getCount() == 0);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A state a test waits for. */
    public interface Condition {
        boolean holds();
    }

    /**
     * Runs the main thread until the condition holds, for at most about half a minute of real time
     * (the sandbox's clock stands still), and tells whether it holds.
     */
    public static boolean runUntil(Condition condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.holds() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        return condition.holds();
    }

    /**
     * Opens the launcher's edit mode on its widgets tab, as a long press on the home screen does,
     * and taps the entry of the widget kind (8080..8094, or the list's -1000..-1002).
     */
    public static void tapWidgetEntry(Launcher launcher, int kind) {
        widgetEntry(launcher, kind).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The edit mode's entry of the widget kind, on its widgets tab (edit mode opened if shut).
     */
    static View widgetEntry(Launcher launcher, int kind) {
        if (!launcher.findViewById(R.id.edit_mode_tab_host).isShown()) {
            launcher.startEditMode();
        }
        ((TabHost) launcher.findViewById(R.id.edit_mode_tab_host)).setCurrentTabByTag("WIDGETS");
        ShadowLooper.idleMainLooper();
        View entry = findView(launcher.findViewById(R.id.edit_mode_tab_host), PendingAddKkWidgetInfo.class, kind);
        if (entry == null) {
            throw new AssertionError("no widget entry " + kind);
        }
        return entry;
    }

    /**
     * The first view of the type on the home screen's pages, or null.
     */
    public static <T extends View> T findOnDesktop(Launcher launcher, Class<T> type) {
        return find(launcher.workspace, type);
    }

    /**
     * The first view of the type in the view's tree, or null.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        return type.cast(findView(view, type, 0));
    }

    private static View findView(View view, Class type, int kind) {
        if (type == PendingAddKkWidgetInfo.class ? view.getTag() instanceof PendingAddKkWidgetInfo
                && ((PendingAddKkWidgetInfo) view.getTag()).item.widgetKind == kind : type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type, kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Stops the loader that a previous test left waiting for binds its reset main thread dropped:
     * it would hold the model's shared worker thread.
     */
    public static void stopPreviousLoader() {
        LauncherAppState state = org.robolectric.util.ReflectionHelpers.getStaticField(LauncherAppState.class, "instance");
        if (state != null && state.getModel() != null) {
            state.getModel().stopLoader();
        }
        // A worker still blocked by an older loader is left behind: the next one starts afresh.
        if (!shadowOf(LauncherModel.getLooper()).isIdle()) {
            org.robolectric.util.ReflectionHelpers.setStaticField(LauncherModel.class, "workerThread", null);
        }
    }

    /**
     * A provider of another app that the tests read from: each answers query, the rest is refused.
     */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
