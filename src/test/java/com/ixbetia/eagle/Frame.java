/*
 * draw(Activity) draws the window's decor view. draw(View) lays out a root that has no size at
 * 1080 x 1920, paints white, and draws the root into a new ARGB bitmap. save writes that bitmap as
 * a PNG.
 */
package com.ixbetia.eagle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws one frame of a screen as the phone does: its window's views are measured, laid out and
 * drawn, so a layout that doesn't fit the code that fills it throws here. The screen tests draw
 * the screens their jobs open; the start command saves each frame as a PNG to be looked at.
 */
public final class Frame {
    private Frame() {
    }

    public static Bitmap draw(Activity activity) {
        return draw(activity.getWindow().getDecorView());
    }

    public static Bitmap draw(View root) {
        // A view that is already laid out keeps its own size; only a root without one gets 1080 x
        // 1920.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Measure and layout run only when the root has no width yet, so a window that is already
        // laid out is drawn as it stands.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes under the views, so transparent areas come out white in the saved PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        return bitmap;
    }

    /** Draws the screen and saves the frame as target/screens/NAME.png. */
    public static File save(Activity activity, String name) throws IOException {
        File file = new File("target/screens", name + ".png");
        // Creates target/screens when it is missing; if that fails, opening the stream throws the
        // IOException instead.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
