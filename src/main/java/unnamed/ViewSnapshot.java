/*
 * Two independent static helpers. capture snapshots a view into an ARGB bitmap, and render
 * box-blurs any bitmap in plain Java on the calling thread. The blur costs about w*h*81 pixel
 * reads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Takes a picture of a view and softens it for use as a blurred backdrop.
 */
public class ViewSnapshot {

    /**
     * Half-width of the blur window, so one output pixel averages up to (2*4+1)^2 = 81 source
     * pixels.
     */
    private static final int RADIUS = 4;

    /** The view drawn into a new bitmap at its current size (at least 1 x 1). */
    public static Bitmap capture(View view) {
        // Clamping to 1 keeps createBitmap from throwing for a view that has not been laid out
        // yet; such a view draws into a 1 x 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A box-blurred copy of the bitmap; each pixel is the mean of its square neighbourhood. */
    public static Bitmap render(Context context, Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so a corner pixel averages only 5 x 5 = 25
                // pixels, and n counts exactly what was summed.
                for (int dy = Math.max(0, y - RADIUS); dy <= Math.min(h - 1, y + RADIUS); dy++) {
                    for (int dx = Math.max(0, x - RADIUS); dx <= Math.min(w - 1, x + RADIUS); dx++) {
                        int c = in[dy * w + dx];
                        // The unsigned shift keeps alpha in 0..255; the other channels use a
                        // signed shift and are then masked.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                // Integer division truncates, and each mean stays in 0..255, so repacking never
                // spills into the neighbouring channel.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(out, 0, w, 0, 0, w, h);
        return blurred;
    }
}
