/*
 * Owns the app's cache folder path for the whole process and starts camera or gallery pickers for
 * a result. openCamera() records the target file and the photo flag in the singleton before it
 * starts the capture, and handleActivityResult() reads them back, so the same instance must see
 * both calls. Gallery results carry their address in the returned intent instead. Each result goes
 * to the caller's Callback with the address, a file path and whether it is a picture.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Where the app writes its temporary files (the cache directory set at start), and picking a
 * picture or video from the camera or the gallery with the result handed back through
 * {@link #handleActivityResult}.
 */
public class StorageHelper {
    /**
     * Request codes passed to startActivityForResult and checked in handleActivityResult to tell
     * the two pickers apart.
     */
    public static final int REQUEST_CAMERA = 7101;
    public static final int REQUEST_GALLERY = 7102;
    private static StorageHelper instance;
    /**
     * getOutputDir() builds a File from this path, so it must be set through setCacheDir() before
     * any picker is opened.
     */
    private String cacheDir;
    private File cameraFile;
    private boolean cameraPhoto;

    public interface Callback {
        void onPicked(int requestCode, Uri uri, String realPath, boolean isPhotoSelected);

        /** An accepted result that brought no picture or video. */
        void onError(int requestCode);
    }

    public static synchronized StorageHelper getInstance() {
        if (instance == null) {
            instance = new StorageHelper();
        }
        return instance;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public File getOutputDir() {
        File dir = new File(cacheDir);
        // Creates the folder and any missing parents if they are absent, before the File is
        // returned.
        dir.mkdirs();
        return dir;
    }

    /** Takes a photo (or a video) with the system camera into a new file of the output folder. */
    public void openCamera(Activity activity, boolean photo) {
        cameraPhoto = photo;
        // The millisecond timestamp gives each capture its own file name, such as
        // <time>_camera.jpg.
        cameraFile = new File(getOutputDir(), System.currentTimeMillis() + (photo ? "_camera.jpg" : "_camera.mp4"));
        Intent intent = new Intent(photo ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        // The capture app writes straight to this address, so the result intent need not carry the
        // file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getFileUri(activity, cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens the gallery. supportType 0 offers pictures, 1 videos, anything else both; with
     * videoPreviewSize the videos are the short preview kind the system can trim.
     */
    public void openGallery(Activity activity, boolean localOnly, boolean videoPreviewSize, int supportType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(supportType == 0 ? "image/*" : supportType == 1 ? "video/*" : "*/*");
        if (supportType != 0 && supportType != 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, localOnly);
        if (videoPreviewSize) {
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        }
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Callback callback) {
        // Cancelled or failed results return without calling the callback at all.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Camera results use the file recorded in openCamera() and ignore the intent, since the
        // capture wrote to that file.
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            callback.onPicked(requestCode, Uri.fromFile(cameraFile), cameraFile.getAbsolutePath(), cameraPhoto);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String type = activity.getContentResolver().getType(uri);
            // An unknown type counts as a picture.
            boolean photo = type == null || type.startsWith("image/");
            callback.onPicked(requestCode, uri, realPath(activity, uri), photo);
        } else {
            callback.onError(requestCode);
        }
    }

    /** The file path behind a content address, or the address's own path when there is none. */
    private static String realPath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            Logger2.w("StorageHelper", "no path for %s", uri);
        }
        return uri.getPath();
    }
}
