package com.oplus.kkwidget.freestyle.util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The free-style widget's layout: the counts each shape allows, which apps fill it and in what
 * order, where they go, and the tap that opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetStyleTest {

    private static ComponentName addApp(Application app, String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = component.getClassName();
        info.nonLocalizedLabel = label;
        info.exported = true;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }

    @Test
    public void eachShapeStepsEvenlyFromItsFewestToItsMostApps() {
        Application app = RuntimeEnvironment.getApplication();
        for (int style = 0; style < 2; style++) {
            WidgetStyle widgetStyle = WidgetStyleFactory.create(app, style);
            assertEquals(101 + style, widgetStyle.getStyleType());
            assertTrue(widgetStyle instanceof FullWidgetStyle);
            assertTrue(widgetStyle.getMinCount() < widgetStyle.getMaxCount());
            assertEquals(0, (widgetStyle.getMaxCount() - widgetStyle.getMinCount()) % widgetStyle.getStepCount());
        }
        assertNull(WidgetStyleFactory.create(app, 2));
    }

    @Test
    public void chosenAppsComeFirstThenTheOthersByNameUpToTheCount() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName zeta = addApp(app, "com.example.zeta", "Zeta");
        ComponentName alpha = addApp(app, "com.example.alpha", "Alpha");
        ComponentName mid = addApp(app, "com.example.mid", "Mid");
        addApp(app, app.getPackageName(), "Launcher");
        WidgetStyle style = WidgetStyleFactory.create(app, 0);
        style.setApps(new ArrayList(Arrays.asList(mid.flattenToString(), "com.example.gone/.Main", mid.flattenToString())));
        style.setAppCount(4);
        style.resolveApps();
        assertEquals(Arrays.asList((CharSequence) "Mid", "Alpha", "Zeta"), style.labels);
        assertEquals(zeta, style.intents.get(2).getComponent());

        style.setAppCount(2);
        style.resolveApps();
        assertEquals(Arrays.asList(mid, alpha), Arrays.asList(style.intents.get(0).getComponent(), style.intents.get(1).getComponent()));
    }

    @Test
    public void theRingStartsAtTheTopAndTheHeartStaysInTheSquare() {
        Application app = RuntimeEnvironment.getApplication();
        WidgetStyle ring = WidgetStyleFactory.create(app, 0);
        WidgetStyle heart = WidgetStyleFactory.create(app, 1);
        PointF top = ring.getPosition(0, 8);
        assertEquals(0.0f, top.x, 1e-5f);
        assertEquals(-1.0f, top.y, 1e-5f);
        PointF right = ring.getPosition(2, 8);
        assertEquals(1.0f, right.x, 1e-5f);
        assertEquals(0.0f, right.y, 1e-5f);
        for (int i = 0; i < 16; i++) {
            PointF point = heart.getPosition(i, 16);
            assertTrue(point.toString(), Math.abs(point.x) <= 1.0001f && Math.abs(point.y) <= 1.0001f);
        }
        // Its point is at the bottom.
        assertEquals(1.0f, heart.getPosition(8, 16).y, 1e-5f);
    }

    @Test
    public void tappingAnIconOpensItsApp() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName alpha = addApp(app, "com.example.alpha", "Alpha");
        addApp(app, "com.example.beta", "Beta");
        WidgetStyle style = WidgetStyleFactory.create(app, 0);
        style.setAppCount(4);
        ShapeView view = new ShapeView(app);
        view.setStyle(style);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        PointF center = view.getIconCenter(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, center.x, center.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, center.x, center.y, 0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(alpha, started.getComponent());
        // The middle of the ring holds no icon.
        assertEquals(-1, view.findIcon(200, 200));
    }

    @Test
    public void theDraftChoiceIsKeptApartFromTheSavedOne() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(WidgetPreferences.getSelectedApps(app, 7, false));
        WidgetPreferences.saveSelectedApps(app, 7, new ArrayList(Arrays.asList("a/.A", "b/.B")), true);
        assertNull(WidgetPreferences.getSelectedApps(app, 7, false));
        assertEquals(Arrays.asList("a/.A", "b/.B"), WidgetPreferences.getSelectedApps(app, 7, true));
        WidgetPreferences.saveSelectedApps(app, 7, new ArrayList(), false);
        assertEquals(0, WidgetPreferences.getSelectedApps(app, 7, false).size());
        assertEquals(0, WidgetPreferences.getStyleType(app, 8));
    }
}
