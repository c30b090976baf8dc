/*
 * Checks the crop screen. Started with an image uri, it writes a cropped JPEG into the cache
 * folder given to StorageHelper and returns that file's path. Started without one, it cancels.
 * awaitFinish keeps draining the main looper while the crop completes, and the assertions then
 * read the result the activity set.
 */
package com.ixbetia.image_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixbetia.eagle.Frame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.StorageHelper;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    private File outputDir;

    @Before
    public void setUp() {
        outputDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crops");
        // Crops are written to this folder, and the first test checks it as the parent of the
        // result file.
        StorageHelper.getInstance().setCacheDir(outputDir.getAbsolutePath());
    }

    /**
     * Polls up to 200 times, 20 ms apart, about four seconds in all. Each round idles the main
     * looper so that work posted back to it is handled, and the loop returns as soon as the
     * activity is finishing.
     */
    private static void awaitFinish(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void cropsThePickedImageIntoANewFileAndReturnsIt() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A blank 1200 x 800 PNG gives the crop a real image to decode.
            Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image is passed as a file uri under the extra "uri".
        Intent intent = new Intent().putExtra("uri", Uri.fromFile(picked));
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        Frame.draw(activity);

        activity.findViewById(R.id.tv_crop).performClick();
        awaitFinish(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result data holds a plain path, so its string is used directly as a file name.
        File cropped = new File(shadowOf(activity).getResultIntent().getData().toString());
        assertEquals(outputDir, cropped.getParentFile());
        assertTrue(cropped.getName().endsWith("_temp_img_cropped.jpg"));
        // A non-empty file shows the crop was actually written.
        assertTrue(cropped.length() > 0);
    }

    @Test
    public void withoutAnImageTheCropIsCancelledAndCancelJustCloses() throws Exception {
        // There is no "uri" extra, so pressing crop returns RESULT_CANCELED.
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.tv_crop).performClick();
        awaitFinish(activity);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        CropImageActivity other = Robolectric.buildActivity(CropImageActivity.class, new Intent()).setup().get();
        // Cancel finishes the screen at once, without any wait on the looper.
        other.findViewById(R.id.tv_cancel).performClick();
        assertTrue(other.isFinishing());
    }
}
