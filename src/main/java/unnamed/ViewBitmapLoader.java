/*
 * Decodes the back-view or face-on drawable for a camera perspective and returns it either
 * unchanged or mirrored left to right.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.video_recorder.CameraPerspective;

public class ViewBitmapLoader {

    public static Bitmap loadViewBitmap(Context context, int cameraPerspective, boolean needFlip,
            int handedness) {
        int resId = getViewDrawableRes(cameraPerspective);

        // The image is mirrored when needFlip is true and handedness is 1, or when needFlip is
        // false and handedness is anything else. For example, needFlip false with handedness 1
        // returns the plain image.
        if (needFlip) {
            if (handedness == 1) {
                return flipBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
            } else {
                return BitmapFactory.decodeResource(context.getResources(), resId);
            }
        } else {
            if (handedness == 1) {
                return BitmapFactory.decodeResource(context.getResources(), resId);
            } else {
                return flipBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
            }
        }
    }

    private static int getViewDrawableRes(int cameraPerspective) {
        // Any perspective other than BACK gets the face-on drawable.
        if (cameraPerspective == CameraPerspective.toInt(CameraPerspective.BACK)) {
            return R.drawable.view_back;
        } else {
            return R.drawable.view_face_on;
        }
    }

    public static Bitmap flipBitmap(Bitmap bitmaser) {
        int width = bitmaser.getWidth();
        int height = bitmaser.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Matrix matrix = new Matrix();
        // Flipping vertically and then rotating 180 degrees maps (x, y) to (-x, y), a horizontal
        // mirror; createBitmap shifts the result back into the frame.
        matrix.postScale(1, -1);
        matrix.postRotate(180);
        Bitmap outs = Bitmap
                .createBitmap(bitmaser, 0, 0, width, height, matrix, true);
        Rect oldRect = new Rect(0, 0, outs.getWidth(), outs.getHeight());
        Rect newRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(outs, oldRect, newRect, null);
        // The source bitmap is recycled, so the caller must not use it after this call; only the
        // returned copy is valid.
        if (bitmaser != null && !bitmaser.isRecycled()) {
            bitmaser.recycle();
        }
        return newBitmap;
    }
}
