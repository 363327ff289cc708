/*
 * Blurs the RGB channels of a bitmap in place with a stack blur, a running sum whose weights rise
 * linearly to the centre pixel and fall again. A horizontal pass reads the packed pixels row by
 * row into three channel arrays. A vertical pass then walks each column of those arrays and writes
 * the result back into the packed pixels, keeping each alpha byte. Both passes share one ring
 * buffer of window entries and one offset cache, so they must run in this order.
 */
package com.oplus.blurfilter;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public final class BitmapBlur {
    public static Bitmap blur(Bitmap source, int radius) {
        // A zero or negative radius returns null and leaves the bitmap untouched. Otherwise the
        // same bitmap object is returned, changed, and setPixels on an immutable bitmap throws
        // IllegalStateException.
        if (radius <= 0) return null;
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        int widthMinus1 = width - 1;
        int heightMinus1 = height - 1;
        int size = width * height;
        int div = (radius * 2) + 1;

        int[] red = new int[size];
        int[] green = new int[size];
        int[] blue = new int[size];

        int max = Math.max(width, height);
        int[] list = new int[max];

        // div2 is radius + 1, and divSq equals the sum of the triangular weights: for radius 2 the
        // weights 1,2,3,2,1 add up to 9.
        int div2 = div + 1 >> 1;
        int divSq = div2 * div2;

        // Turns a weighted channel sum into its average. The largest sum is 255 * divSq, so 256 *
        // divSq entries cover it. With radius 1, divSq is 4 and table[800] = 200.
        int[] table = new int[256 * divSq];
        for (int i = 0; i < 256 * divSq; i++) {
            table[i] = i / divSq;
        }

        // A div-by-3 int array holding one red, green and blue triple per window entry, used as a
        // ring buffer indexed by stackPointer.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});

        int radiusPlus1 = radius + 1;
        int stackPointer;
        int yStart = 0;
        int stackIndex = 0;

        for (int y = 0; y < height; y++) {
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;

            for (int i = -radius; i <= radius; i++) {
                // Clamps to the row, so positions left of column 0 repeat column 0 and the right
                // edge repeats the last column.
                int pos = Math.min(widthMinus1, Math.max(i, 0)) + yStart;
                int pixel = pixels[pos];

                int[] sir = stack[i + radius];
                sir[0] = (pixel & 0xFF0000) >> 16;
                sir[1] = (pixel & 0xFF00) >> 8;
                sir[2] = pixel & 0xFF;

                int rbs = radiusPlus1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;

                // outsum holds the left half including the centre, and insum holds the right half.
                // Subtracting outsum each step lowers every left-hand weight by one.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            stackPointer = radius;

            for (int x = 0; x < width; x++) {
                // stackIndex runs over the whole image in row-major order, continuing from row to
                // row.
                red[stackIndex] = table[rsum];
                green[stackIndex] = table[gsum];
                blue[stackIndex] = table[bsum];

                rsum = rsum - routsum;
                gsum = gsum - goutsum;
                bsum = bsum - boutsum;

                // The oldest entry is the one leaving the window, and its slot is reused for the
                // pixel entering on the right.
                int stackStart = (stackPointer - radius + div) % div;
                int[] sir = stack[stackStart];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                // The clamped source column depends only on x, so it is computed on the first row
                // and reused for every later row.
                if (y == 0) {
                    list[x] = Math.min(x + radius + 1, widthMinus1);
                }
                int p = pixels[yStart + list[x]];

                sir[0] = (p & 0xFF0000) >> 16;
                sir[1] = (p & 0xFF00) >> 8;
                sir[2] = p & 0xFF;

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer % div];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                stackIndex++;
            }
            yStart += width;
        }
        for (int x = 0; x < width; x++) {
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            // yi starts radius rows above the top, and max(0, yi) maps those rows to row 0.
            int yi = -radius * width;

            for (int i = -radius; i <= radius; i++) {
                int pos = Math.max(0, yi) + x;

                int[] sir = stack[i + radius];
                sir[0] = red[pos];
                sir[1] = green[pos];
                sir[2] = blue[pos];

                int rbs = radiusPlus1 - Math.abs(i);
                rsum = rsum + (red[pos] * rbs);
                gsum = gsum + (green[pos] * rbs);
                bsum = bsum + (blue[pos] * rbs);

                if (i > 0) {
                    rinsum = rinsum + sir[0];
                    ginsum = ginsum + sir[1];
                    binsum = binsum + sir[2];
                } else {
                    routsum = routsum + sir[0];
                    goutsum = goutsum + sir[1];
                    boutsum = boutsum + sir[2];
                }

                // Once i reaches the last row index, yi stops advancing, so rows past the bottom
                // repeat the last row.
                if (i < heightMinus1) {
                    yi += width;
                }
            }
            stackPointer = radius;
            int cnt = x;
            for (int y = 0; y < height; y++) {
                // Keeps the alpha byte and replaces the three colour bytes with the averages.
                pixels[cnt] = (pixels[cnt] & ~0xFFFFFF) | (table[rsum] << 16) | (table[gsum] << 8) | table[bsum];

                rsum = rsum - routsum;
                gsum = gsum - goutsum;
                bsum = bsum - boutsum;

                int stackStart = (stackPointer - radius + div) % div;
                int[] sir = stack[stackStart];

                routsum = routsum - sir[0];
                goutsum = goutsum - sir[1];
                boutsum = boutsum - sir[2];

                if (x == 0) {
                    // Stored as a full row offset, row times width, during the first column and
                    // reused for the others.
                    list[y] = Math.min(y + radiusPlus1, heightMinus1) * width;
                }
                int p = x + list[y];

                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];

                rinsum = rinsum + sir[0];
                ginsum = ginsum + sir[1];
                binsum = binsum + sir[2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer];

                routsum = routsum + sir[0];
                goutsum = goutsum + sir[1];
                boutsum = boutsum + sir[2];

                rinsum = rinsum - sir[0];
                ginsum = ginsum - sir[1];
                binsum = binsum - sir[2];

                cnt += width;
            }
        }
        source.setPixels(pixels, 0, width, 0, 0, width, height);
        return source;
    }
}
