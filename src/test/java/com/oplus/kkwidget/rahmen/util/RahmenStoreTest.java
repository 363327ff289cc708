package com.oplus.kkwidget.rahmen.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What a photo frame widget keeps: its frame type and photos per widget id, and the framed photo
 * files.
 */
@RunWith(RobolectricTestRunner.class)
public class RahmenStoreTest {

    @Test
    public void eachWidgetGetsBackItsOwnFrameAndPhotos() {
        Application app = RuntimeEnvironment.getApplication();
        RahmenStore store = new RahmenStore(app);
        assertNull(store.load(5));
        RahmenConfig config = new RahmenConfig();
        config.setWidgetId(5);
        config.setType("Love");
        // A new frame has no photo yet; the crop screen adds to this list.
        config.getPhotos().add("rahmen_1.png");
        store.save(config);
        RahmenConfig other = new RahmenConfig();
        other.setWidgetId(6);
        other.setType("Frame");
        store.save(other);

        RahmenConfig loaded = new RahmenStore(app).load(5);
        assertEquals("Love", loaded.getType());
        assertEquals(Arrays.asList("rahmen_1.png"), loaded.getPhotos());
        assertEquals("Frame", store.load(6).getType());
        assertTrue(store.load(6).getPhotos().isEmpty());
    }

    @Test
    public void aSavedPhotoIsAFileOfItsOwnThatLoadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        String name = RahmenFiles.save(app, bitmap);
        assertTrue(!name.equals(RahmenFiles.save(app, bitmap)));
        assertTrue(app.getFileStreamPath(name).length() > 0);
        Bitmap loaded = RahmenFiles.load(app, name);
        assertEquals(40, loaded.getWidth());
        assertEquals(30, loaded.getHeight());
    }
}
