/*
 * Wraps one Bitmap reference in a public, mutable field.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapHolder {
  public Bitmap bitmap;

  public BitmapHolder(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
