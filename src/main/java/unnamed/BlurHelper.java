/*
 * Separable box blur on packed ARGB ints. blur copies the pixels, and each output pixel averages
 * up to RADIUS neighbours on each side, first along rows and then along columns. The result goes
 * into a new ARGB_8888 bitmap, and the context argument is unused.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs the login background: a box blur of the given radius run across rows and then columns.
 */
public class BlurHelper {
    private static final int RADIUS = 8;

    /**
     * Returns a blurred copy; the source bitmap is left as it is. A null source gives null.
     */
    public static Bitmap blur(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Horizontal pass: lines of w pixels, step 1 along a row and w between rows, writing into
        // tmp.
        boxBlur(pixels, tmp, w, h, 1, w);
        // Vertical pass from tmp back into pixels: lines of h pixels, step w down a column and 1
        // between columns.
        boxBlur(tmp, pixels, h, w, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Blurs lines of the given length: step moves along a line, lineStep from one line to the next.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the borders, so n is 17 in the middle but smaller near
                // an edge. At i = 0 it covers k 0..8, giving n = 9.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int p = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255 even when the top bit is set; the
                    // other channels are masked.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel is averaged on its own with integer division, which rounds down.
                // For example, red values summing to 100 over n = 9 give 11.
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
