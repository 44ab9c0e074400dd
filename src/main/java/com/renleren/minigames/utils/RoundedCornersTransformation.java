/*
 * A Glide transformation that redraws a picture onto a bitmap of the same size, painting only a
 * rounded rectangle shaded by the source. Anything outside that shape, the corners and a band of
 * margin on each side, stays transparent. getId gives Glide's cache key, so each radius, margin
 * and corner type is cached apart.
 */
package com.renleren.minigames.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws the picture with its corners rounded by radius, inset by margin on every side.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    private int radius;
    private int margin;
    private CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The size is taken from the source, not outWidth/outHeight, so the output always matches
        // the input's size.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // Glide's pool returns null when it has no bitmap of this size to reuse, and only then is
        // a new one made.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader maps the source one to one, so for a 100x60 picture with margin 10 and radius
        // 20 only source pixels 10..89 by 10..49 are drawn, with 20-pixel arcs at the corners.
        new Canvas(bitmap).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
