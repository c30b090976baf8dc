// Stand-in for Scissors' CropView (com.lyft.android:scissors, not served by the registries here),
// with only the members the app calls: extensions() gives the view's extensions, whose load(Uri)
// loads an image into the view and whose crop() starts a crop request; the request takes the
// output size outputSize(w, h), quality(int), format(CompressFormat) and writes the crop of the
// view's centred square, scaled to the output size, to a file with into(File).
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropView extends ImageView {

    private static final ExecutorService CROP_EXECUTOR = Executors.newSingleThreadExecutor();
    private Bitmap bitmap;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public Extensions extensions() {
        return new Extensions();
    }

    public class Extensions {

        /** Loads the image at uri into the view. */
        public void load(Uri uri) {
            if (uri == null) {
                return;
            }
            // The image is decoded at full size with BitmapFactory on the calling thread. Scissors
            // instead hands the load to an image-loading library it finds on the classpath.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
                setImageBitmap(bitmap);
            } catch (IOException | SecurityException e) {
                bitmap = null;
            }
        }

        /** Starts a crop of the loaded image. */
        public CropRequest crop() {
            return new CropRequest();
        }
    }

    public class CropRequest {
        private int width;
        private int height;
        private int quality = 100;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public CropRequest outputSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CropRequest quality(int quality) {
            this.quality = quality;
            return this;
        }

        public CropRequest format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /** Writes the crop to file on the crop thread; the future's get() fails when there is no image. */
        public Future<Void> into(final File file) {
            return CROP_EXECUTOR.submit(new Callable<Void>() {
                @Override
                public Void call() throws IOException {
                    if (bitmap == null) {
                        throw new IOException("no image to crop");
                    }
                    // The crop is always the centred square of the whole image. Scissors' CropView
                    // crops whatever lies inside its viewport after the user has pinched and
                    // dragged, and this view has no gesture handling for that.
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                            (bitmap.getHeight() - side) / 2, side, side);
                    Bitmap scaled = Bitmap.createScaledBitmap(square, width > 0 ? width : side, height > 0 ? height : side, true);
                    try (OutputStream out = new FileOutputStream(file)) {
                        scaled.compress(format, quality, out);
                    }
                    return null;
                }
            });
        }
    }
}
