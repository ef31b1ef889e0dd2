/*
 * Blurs a bitmap into a new ARGB_8888 copy by running a horizontal box blur and then a vertical
 * one, twice. One shared instance keeps two int buffers that grow to the largest image seen and
 * are reused between calls, which is why blur is synchronized.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;

/**
 * The blur engine: a box blur run twice (close to a gaussian), with its pixel buffers kept between calls.
 */
public final class ImageUtils {

    /**
     * A radius of 6 gives a window of up to 13 pixels for each average.
     */
    private static final int RADIUS = 6;

    private static ImageUtils instance;

    private int[] pixels = new int[0];

    private int[] buffer = new int[0];

    public static synchronized ImageUtils init() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    public static ImageUtils getInstance() {
        return init();
    }

    public synchronized Bitmap blur(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The buffers only grow. A smaller image reuses the front part of the larger arrays.
        if (pixels.length < width * height) {
            pixels = new int[width * height];
            buffer = new int[width * height];
        }
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            // The horizontal pass reads pixels into buffer, and the vertical pass reads buffer
            // back into pixels, so each round ends with the result in pixels, ready for setPixels.
            boxBlur(pixels, buffer, width, height, 1, width);
            boxBlur(buffer, pixels, height, width, width, 1);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Averages each line of length lineLength (pixel step) over 2 * RADIUS + 1 pixels; lines are lineStep apart. */
    private static void boxBlur(int[] in, int[] out, int lineLength, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < lineLength; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges and count follows it: at i = 0 only 7 pixels
                // are averaged.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(lineLength - 1, i + RADIUS); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Each channel is averaged on its own and rounded down by integer division.
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
