package unnamed;

import android.graphics.drawable.Drawable;

/** The image a request loaded, as handed to its {@link ImageLoadListener}. */
public class LoadedDrawable {
    private final Drawable drawable;

    public LoadedDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getIntrinsicWidth() {
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    public int getIntrinsicHeight() {
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }
}
