package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transform for loaded images: with centre crop, cuts the largest centred square out of
 * the image; without, keeps the image as it is.
 */
public class ImageTransform implements Transformation {
    private final boolean centerCrop;

    public ImageTransform(Context context, boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (!centerCrop || source.getWidth() == source.getHeight()) {
            return source;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        if (square != source) {
            source.recycle();
        }
        return square;
    }

    @Override
    public String key() {
        return "ImageTransform(centerCrop=" + centerCrop + ")";
    }
}
