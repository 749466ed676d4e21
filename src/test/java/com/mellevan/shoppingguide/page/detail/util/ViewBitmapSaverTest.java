/*
 * Checks that `ViewBitmapSaver.convertViewToBitmap` returns null for a view that has no size, and
 * for a laid-out view a bitmap of exactly its size.
 */
package com.mellevan.shoppingguide.page.detail.util;

import android.graphics.Bitmap;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ViewBitmapSaverTest {

    @Test
    public void laidOutViewBecomesBitmapOfItsSizeAndViewWithoutSizeNull() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A new view has width and height 0, and the saver returns null instead of a bitmap.
        assertNull(ViewBitmapSaver.convertViewToBitmap(view));
        // `layout` alone gives the view a 120 by 80 size without measuring, which is enough for
        // the conversion.
        view.layout(0, 0, 120, 80);
        Bitmap bitmap = ViewBitmapSaver.convertViewToBitmap(view);
        assertEquals(120, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
    }
}
