/*
 * Hands an ItemHomeGallery two image lists in turn and checks that only the second survives,
 * inside a single flipper child. It also checks that a flipper holding one image keeps showing the
 * same child as time passes.
 */
package com.valdenex.common.widgets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The home gallery shows the images it was handed last, in one flipper.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemHomeGalleryTest {

    @Test
    public void imagesHandedAgainReplaceTheEarlierOnes() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ItemHomeGallery gallery = new ItemHomeGallery(screen);
        screen.setContentView(gallery);
        gallery.setData(List.of("https://files.example/a.png", "https://files.example/b.png"));
        gallery.setData(List.of("https://files.example/c.png"));
        // The second setData replaced the gallery's content instead of adding a second flipper.
        assertEquals(1, gallery.getChildCount());
        ViewGroup flipper = (ViewGroup) gallery.getChildAt(0);
        View shown = flipper.getChildAt(0);
        // A single image has nothing to flip to.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, flipper.getChildCount());
        assertSame(shown, flipper.getChildAt(0));
    }
}
