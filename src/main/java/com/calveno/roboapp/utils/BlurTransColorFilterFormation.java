/*
 * Glide bitmap transformation that shrinks the source by SAMPLING, blurs it with a box filter run
 * along rows and then columns, and darkens the result with a translucent black filter. Every
 * instance behaves the same, so equality, hash code and disk cache key all come from the constant
 * ID.
 */
package com.calveno.roboapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 变换：缩小后做模糊，再盖一层深色滤镜，用作头部背景（文字在上面更清楚）
 */
public class BlurTransColorFilterFormation extends BitmapTransformation {
    private static final String ID = "com.calveno.roboapp.utils.BlurTransColorFilterFormation";
    private static final int SAMPLING = 8;
    private static final int RADIUS = 6;
    private static final int FILTER_COLOR = 0x66000000;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: an 800 x 600 source becomes 100 x 75. The max keeps at least one pixel for
        // sources smaller than SAMPLING.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // 横向、纵向各一次均值模糊
        blurRows(pixels, tmp, w, h);
        // The first pass writes its output transposed. Feeding it back with w and h swapped
        // therefore blurs the original columns and transposes the pixels back into row order.
        blurRows(tmp, pixels, h, w);

        Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        // createScaledBitmap can return the source itself when the size is unchanged, and the
        // source belongs to Glide, so only a separate copy is recycled.
        if (small != toTransform) {
            small.recycle();
        }

        // The result is the small w x h bitmap, not outWidth x outHeight.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_ATOP lays the translucent black over each pixel while keeping that pixel's alpha.
        paint.setColorFilter(new PorterDuffColorFilter(FILTER_COLOR, PorterDuff.Mode.SRC_ATOP));
        new Canvas(result).drawBitmap(blurred, 0, 0, paint);
        blurred.recycle();
        return result;
    }

    /** 每行做半径 RADIUS 的均值，结果转置写入 out（out 为 h 行 w 列的转置） */
    private static void blurRows(int[] in, int[] out, int w, int h) {
        // The window spans 2 * 6 + 1 = 13 pixels.
        int div = RADIUS * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                // Prime the channel sums with the window around x = 0; indices past either edge
                // clamp to the first or last pixel of the row.
                int p = in[row + Math.min(w - 1, Math.max(0, i))];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slide the window one step: drop the pixel leaving on the left and add the one
                // entering on the right, both clamped, so each output pixel costs constant work.
                int pOut = in[row + Math.max(0, x - RADIUS)];
                int pIn = in[row + Math.min(w - 1, x + RADIUS + 1)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransColorFilterFormation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
