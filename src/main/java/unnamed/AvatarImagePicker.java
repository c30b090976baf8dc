/*
 * Lets the user pick a profile picture from the camera or the gallery, sends it through a crop
 * screen, and saves, uploads and shows avatars. A single shared instance keeps the Activity
 * context, the listener and the last source URI between calls, because each step starts another
 * activity whose result comes back to the calling Activity. Request code 0 is the camera, 1 is a
 * gallery pick and 2 is cropping. onPickResult takes a picked image's Intent and starts the crop;
 * if no crop screen exists, it hands the URI to the listener through notifyImageSelected.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.activity.base.CropPhotoActivity;

import java.io.File;
import java.io.FileNotFoundException;

public class AvatarImagePicker {

    /**
     * Image selection listener
     */
    public interface ImageSelectionListener {
        void onImageSelected(Uri source);
    }

    /**
     * Millisecond timestamp of the latest takePhoto call, and -1 before the first one. The camera
     * writes to captureTime + "_" + file name inside the chosen directory.
     */
    public long captureTime = -1;
    /**
     * Created lazily by getInstance and shared across screens, so context and listener hold
     * whatever the last caller set.
     */
    private static AvatarImagePicker instance;
    /**
     * Every method here that starts an activity casts this to Activity, so it must be an Activity.
     * pickFromGallery does nothing while it is null.
     */
    private Context context;
    private String imageDir;
    private String tempFileName;
    private Uri sourceUri;
    private ImageSelectionListener listener;

    /**
     * The defaults are storageDir and a fixed temp name. Only the camera branch of
     * showPickerDialog reads these two fields.
     */
    private AvatarImagePicker() {
        imageDir = AppConstants.storageDir;
        tempFileName = "temp_user_img.png";
    }

    public static AvatarImagePicker getInstance() {
        if (instance == null) {
            instance = new AvatarImagePicker();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shared context and listener before showing the dialog, so a later result
     * reaches this caller's listener.
     */
    public void showPickerDialog(final Context context, ImageSelectionListener listener) {
        this.context = context;
        this.listener = listener;

        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(context);
        final String[] pictureDialogItems = new String[]{context.getString(R.string.str_my_account_camera),
                context.getString(R.string.str_my_account_photos)};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position of the selected item
                        String message = ZeppApplication.getAppContext().getString(R.string.s_use_storage_with_zepp);
                        String permissionContent = ZeppApplication.getAppContext().getString(R.string.s_allow_the_zepp_app_to_store_data);
                        // Item 0 is the camera and needs both storage and camera permission. Any
                        // other index is the gallery and needs storage permission only. Whether
                        // permission is granted, or the prompt is confirmed or cancelled, the
                        // dialog is dismissed.
                        switch (which) {
                            case 0:
                                PermissionManager.getInstance(context).requestPermissions(
                                        context,
                                        message,
                                        permissionContent,
                                        new PermissionManager.PermissionCallback() {
                                            @Override
                                            public void onAllGranted() {
                                                takePhoto(context, imageDir, tempFileName);
                                                dialog.dismiss();
                                            }
                                        }, new AlertDialogHelper.ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onCancel() {
                                                dialog.dismiss();
                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                break;
                            default:
                                PermissionManager.getInstance(context).requestPermissions(
                                        context,
                                        message,
                                        permissionContent,
                                        new PermissionManager.PermissionCallback() {
                                            @Override
                                            public void onAllGranted() {
                                                pickFromGallery();
                                                dialog.dismiss();
                                            }
                                        }, new AlertDialogHelper.ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onCancel() {
                                                dialog.dismiss();
                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
        pictureDialog.create();
        pictureDialog.show();
    }


    /**
     * Call default camera to take picture file path
     *
     * @param dirPath  The the store directory path
     * @param fileName The file name
     */
    public void takePhoto(Context context, String dirPath, String fileName) {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The timestamp makes each capture's file name distinct from earlier ones.
                captureTime = System.currentTimeMillis();

                // Delete cropped image and source image
                File dir = new File(AppConstants.storageDir);
                // The cleanup matches by substring, so it removes timestamped captures such as
                // 123_temp_user_img.png and crop outputs such as 456_cropped.png. It always
                // matches the default names, whatever fileName is passed. listFiles returns null
                // when the folder does not exist yet, which skips the cleanup.
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file != null && file.isFile()) {
                            String name = file.getName();
                            if (name.contains("temp_user_img.png")) {
                                file.delete();
                            }
                            if (name.contains("cropped.png")) {
                                file.delete();
                            }
                        }
                    }
                }

                // Delete exists image
                File imageFile = new File(dirPath, captureTime + "_" + fileName);
                // A file with this exact name is removed if it already exists. Otherwise the
                // target directory is created, which covers the first capture when dirPath is not
                // there yet.
                if (imageFile.isFile() && imageFile.exists()) {
                    imageFile.delete();
                } else {
                    FileUtils.createDirs(dirPath);
                }
                // Camera writes the picture to the given file
                Uri mImageCaptureUri = Uri.fromFile(imageFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                // 1 is the value of ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, and only camera apps
                // that read this extra use it. The result returns with request code 0.
                takePictureIntent.putExtra("android.intent.extra.screenOrientation", 1);
                ((Activity) context).startActivityForResult(
                        takePictureIntent,
                        0);
            } else {
                // No capture is attempted unless external storage is mounted.
                Toast.makeText(context, "Storage failure!", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            // Thrown when no app handles ACTION_IMAGE_CAPTURE.
            Toast.makeText(context, "Whoops - your device doesn't support capturing images!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Get picture from gallery
     */
    public void pickFromGallery() {
        // Silent no-op until a context has been set by showPickerDialog or setContext.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            ((Activity) context).startActivityForResult(intent, 1);
        } catch (Exception e) {
            // Any failure, not only a missing picker app, falls back to ACTION_GET_CONTENT, which
            // uses the same request code 1.
            openGetContent();
        }
    }

    public void openGetContent() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            ((Activity) context).startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, "Whoops - your device doesn't support capturing images!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Pick image result callback
     */
    public void onPickResult(Intent data) {
        // A null Intent or a null data URI does nothing. The URI is kept in sourceUri, so the crop
        // fallback below can still deliver it.
        if (data != null) {
            sourceUri = data.getData();
            try {
                if (sourceUri != null) {
                    cropImage(sourceUri);
                }
            } catch (ActivityNotFoundException aNFE) {
                // display an error message
                aNFE.printStackTrace();
                // Without a crop activity, the uncropped source URI goes straight to the listener.
                Toast.makeText(context, "Your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();

                // Use the picture without cropping
                notifyImageSelected(sourceUri);
            }
        }
    }

    /**
     * Reads the image twice: first only its bounds, then its pixels with a power-of-two sample
     * size that brings both sides below 1081. For 4000 x 3000, the loop gives 2000 x 1500 (size
     * 2), then 1000 x 750 (size 4), so the bitmap decodes at about 1000 x 750. A new stream is
     * opened for each pass because the first decode consumes the stream. Returns null if the URI
     * cannot be opened.
     */
    public Bitmap decodeSampledBitmap(Uri uri) {
        // Get size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(this.context.getContentResolver().openInputStream(uri), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        // If the bounds could not be read, outWidth and outHeight are -1, the loop is skipped and
        // the sample size stays 1.
        while (width >= 1081 || height >= 1081) {
            width /= 2;
            height /= 2;
            sampleSize *= 2;
        }
        // Parameter value
        final BitmapFactory.Options outOptions = new BitmapFactory.Options();
        outOptions.inSampleSize = sampleSize;
        // Decoded
        try {
            return BitmapFactory.decodeStream(this.context.getContentResolver().openInputStream(uri), null, outOptions);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The output path is storageDir plus a timestamp and _cropped.png, which takePhoto's cleanup
     * later deletes. The crop result returns with request code 2.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent(context, CropPhotoActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("crop_file_path", AppConstants.storageDir + System.currentTimeMillis()+"_cropped.png");

        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * Opens the same crop screen with the same request code 2, but uses the caller's context and
     * passes no crop_file_path extra.
     */
    public void startCropActivity(final Context context, Uri uri) {
        Intent intent = new Intent(context, CropPhotoActivity.class);
        intent.putExtra("uri", uri);

        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * Notify image selected
     */
    public void notifyImageSelected(Uri uri) {
        // The result is dropped when either the URI or the listener is null.
        if (uri != null && listener != null) {
            listener.onImageSelected(uri);
        }
    }

    /**
     * Save avatar
     *
     * @param bitmap The bitmap
     * @param user   The user
     */
    public void saveAvatar(Bitmap bitmap, User user) {
        // A null user returns early without recycling the bitmap. Otherwise the bitmap is recycled
        // at the end, even if saving failed, so callers must not draw it afterwards.
        if (user == null) {
            return;
        }
        // The file is named after the user id, the same name that getAvatarUri and loadAvatar look
        // up. The upload starts only when saveBitmap returns 0.
        String fileName = String.valueOf(user.getId());
        int ret = FileUtils.saveBitmap(bitmap, fileName);
        if (ret == 0) {
            String path = FileUtils.getOrCreateDir(String.valueOf(user.getId()));
            ServerRequestManager.getInstance().uploadUserIcon(path, user);
        }
        bitmap.recycle();
    }

    /**
     * Load user avatar
     *
     * @param user
     * @return
     */
    public Uri getAvatarUri(User user) {
        // A locally saved file takes priority over the server URL. Returns null when neither
        // exists. user must not be null.
        String filePath = FileUtils.getExistingFile(String.valueOf(user.getId()));
        Uri uri = null;
        if (!TextUtils.isEmpty(filePath)) {
            uri = Uri.fromFile(new File(filePath));
        } else if (!TextUtils.isEmpty(user.getAvatar_url())) {
            uri = Uri.parse(user.getAvatar_url());
        }
        return uri;
    }

    public void loadAvatar(Context context, final User user, ImageView imageView) {
        if (user == null || imageView == null) {
            return;
        }
        // A URI held in ImageCache takes priority over the passed user's own files and URL.
        if (ImageCache.cachedUri != null) {
            ImageLoader.with(context).load(ImageCache.cachedUri).into(imageView);
            return;
        }
        Bitmap bitmap = null;
        try {
            // Any error while reading the local file is ignored and treated as having no local
            // bitmap.
            bitmap = FileUtils.loadBitmap(String.valueOf(user.getId()));
        } catch (Exception ex) {
            // Ignore
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Falls back to the remote URL with the default portrait as placeholder. With no URL,
            // it shows the default portrait alone.
            if (!TextUtils.isEmpty(user.getAvatar_url())) {
                Uri uri = Uri.parse(user.getAvatar_url());
                ImageLoader.with(context).load(uri).placeholder(com.ixbetia.eagle.R.drawable.common_defaultportrait_640).into(imageView);
            } else {
                imageView.setImageResource(com.ixbetia.eagle.R.drawable.common_defaultportrait_640);
            }
        }
    }

    /**
     * Get picture path from given Uri
     *
     * @param contentUri upload image's uri, e.g. content://media/external/images/media/75
     * @return image's real path, '/mnt/sdcard/DCIM/Camera/IMAGE_20140211_XXX.jpg'
     */
    public static String getRealPathFromUri(Uri contentUri, ContentResolver contentResolver) {
        // Queries the MediaStore DATA column for the URI. Returns null if the column is absent or
        // the query has no rows, and the finally block closes the cursor.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(contentUri, proj, null, null, null);
        String path = null;
        try {
            int index = cursor.getColumnIndex(proj[0]);
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
        } finally {
            cursor.close();
        }
        return path;
    }

    /**
     * Only the camera branch of showPickerDialog reads this name. takePhoto's cleanup still
     * matches only temp_user_img.png.
     */
    public void setTempFileName(String tempFileName) {
        this.tempFileName = tempFileName;
    }
}
