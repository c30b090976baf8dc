package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for the video composer library's still-picture overlay (not served by any registry;
 * the renderer is not rebuilt): the bitmap drawn at the effect's matrix during its time range.
 */
public class BitmapEffect extends Effect {
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
