/*
 * Runs the transformation on a solid red 100x60 bitmap with radius 20 and no margin, then reads
 * pixels back to check the size, transparent corners and untouched edges.
 */
package com.renleren.minigames.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.renleren.minigames.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformationTest {

    @Test
    public void roundsEveryCornerAndKeepsThePicture() {
        Bitmap picture = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);

        Bitmap rounded = new RoundedCornersTransformation(RuntimeEnvironment.getApplication(), 20, 0,
                RoundedCornersTransformation.CornerType.ALL).transform(new BitmapPoolAdapter(), picture, 100, 60);

        assertEquals(100, rounded.getWidth());
        assertEquals(60, rounded.getHeight());
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, rounded.getPixel(99, 0));
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 59));
        assertEquals(Color.TRANSPARENT, rounded.getPixel(99, 59));
        assertEquals(Color.RED, rounded.getPixel(50, 30));
        // (50,0) is on the top edge but 50 pixels from each side, past the 20-pixel arcs, so it
        // stays red.
        assertEquals(Color.RED, rounded.getPixel(50, 0));
    }
}
