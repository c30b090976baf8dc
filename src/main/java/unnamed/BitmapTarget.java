/*
 * Callback base for image loads. Subclasses must handle a ready resource, while a failed load does
 * nothing unless onLoadFailed is overridden.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Receives a loaded image instead of a view; see {@link ImageLoader#into(BitmapTarget)}. */
public abstract class BitmapTarget<T> {
    /** Held here so the loader keeps the request alive while it runs. */
    com.squareup.picasso.Target picassoTarget;

    public abstract void onResourceReady(T resource, ResourceTransition<? super T> transition);

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
