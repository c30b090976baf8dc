/*
 * Robolectric tests launch ShareLibActivity with an AlbumItem list under the "data" extra, click
 * one of its buttons, and check what the activity finished with or started. The first test checks
 * that a chosen photo comes back with result code 20. The second checks that the camera intent
 * gets a FileProvider URI as its output.
 */
package com.ixbetia.sharelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShareLibActivityTest {

    /** Sharing to other apps: the first album item starts chosen; a photo already on the server goes back without upload. */
    @Test
    public void nextReturnsChosenServerPhotoWithoutUpload() {
        AlbumItem photo = new AlbumItem();
        photo.setPhoto(true);
        photo.setPhotoUrl("http://127.0.0.1:1/files/p.jpg");
        photo.setObjectId(7L);
        ArrayList<AlbumItem> items = new ArrayList<>();
        items.add(photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareLibActivity.class).putExtra("data", items);
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are looked up.
        ShareLibActivity activity = Robolectric.buildActivity(ShareLibActivity.class, intent).setup().get();
        Frame.draw(activity);
        // With one item in the list, the videos container is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_videos).getVisibility());

        activity.findViewById(R.id.btn_next).performClick();

        // The single click both sets the result and finishes the activity.
        assertTrue(activity.isFinishing());
        assertEquals(20, shadowOf(activity).getResultCode());
        AlbumItem result = (AlbumItem) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertTrue(result.isPhoto());
        // The photo's URL is returned in the video-thumbnail field, not as a separate photo field.
        assertEquals("http://127.0.0.1:1/files/p.jpg", result.getVideoThumbUrl());
        assertEquals(Long.valueOf(7L), result.getObjectId());
    }

    /** The camera button, system camera: the camera gets a content URI of the app's provider to write to. */
    @Test
    public void systemCameraWritesThroughTheProvider() {
        // An empty list is enough here, because the camera path does not need a chosen item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareLibActivity.class).putExtra("data", new ArrayList<AlbumItem>());
        ShareLibActivity activity = Robolectric.buildActivity(ShareLibActivity.class, intent).setup().get();
        // This is cleared after setup and before the click because FileProvider builds its path
        // roots on the URI lookup the click triggers.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>()); // its roots, for this test's storage
        activity.findViewById(R.id.btn_camera).performClick();
        Uri output = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the scheme and authority are compared, since the path part depends on the generated
        // file name.
        assertEquals("content://com.ixbetia.eagle.provider", output.getScheme() + "://" + output.getAuthority());
    }
}
