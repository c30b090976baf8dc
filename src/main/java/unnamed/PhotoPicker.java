/*
 * Runs a pick-and-crop image flow through one shared instance: showPickDialog offers camera or
 * gallery, requests permissions, then launches the camera (request code 0) or an image picker
 * (request code 1) from the fragment given to init. handleResult takes the returned Intent's data
 * URI and starts CropPhotoActivity with request code 2, and notifyCropped hands a URI to the
 * callback registered by showPickDialog. Context, fragment, callback and output directory are
 * instance fields, so init must run before any launch, and each call to init or showPickDialog
 * replaces what an earlier caller set.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.activity.base.CropPhotoActivity;

import java.io.File;

public class PhotoPicker {

    private Context context;
    private Fragment fragment;
    private CropCallback callback;
    private Uri imageUri;
    private static PhotoPicker instance;

    /**
     * Computed once at class load from ZeppApplication.getAppContext(); roundDir and tempDir end
     * with a separator, tempDirNoSlash does not.
     */
    public static String roundDir = ZeppApplication.getAppContext().getFilesDir() + File.separator + "round" + File.separator;
    public static String tempDir = roundDir + "temp" + File.separator;
    public static String tempDirNoSlash = roundDir + "temp";
    public static String tempPhotoName = "temp_photo";
    public static String croppedFileName = "cropped.png";
    public static final String tempDirPath = tempDir;
    /**
     * Directory prefix for the crop output; cropImage appends a file name directly, so it must end
     * with a separator, as the default tempDirPath does.
     */
    private String cropOutputDir = tempDirPath;
    /**
     * Set to the current time just before the camera is launched and used in the capture file
     * name, so the photo is written to <tempDirPath>/<lastCaptureTime>_<tempFileName>; stays -1
     * until the first capture.
     */
    public long lastCaptureTime = -1;

    /**
     * Invoked from notifyCropped; handleResult also sends the uncropped URI here when the crop
     * activity cannot start.
     */
    public interface CropCallback {
        void onCropped(Uri imageUri);
    }

    private PhotoPicker() {

    }

    /**
     * Created lazily on the first call; every caller shares this instance and its fields.
     */
    public static PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }

        return instance;
    }

    /**
     * Must precede openCamera, openGallery and cropImage, which call startActivityForResult on
     * this fragment.
     */
    public void init(Context context, Fragment fragment, String cropOutputDir) {
        this.context = context;
        this.fragment = fragment;
        this.cropOutputDir = cropOutputDir;
    }

    /**
     * Choice 0 opens the camera after storage and camera permissions are granted, choice 1 the
     * gallery after storage permission alone; the list dialog is dismissed after granting and from
     * either ConfirmCallback method.
     */
    public void showPickDialog(final Context context, CropCallback cropCallback) {
        this.context = context;
        this.callback = cropCallback;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String[] itemArray = {
                context.getString(R.string.str_my_account_camera),
                context.getString(R.string.str_my_account_photos)
        };
        builder.setItems(itemArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String camPermission = Manifest.permission.CAMERA;
                String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

                if (which == 0) {

                    PermissionManager.getInstance(context).requestPermissions(context, ZeppApplication.getAppContext().getString(R.string.s_use_storage_with_zepp), ZeppApplication.getAppContext().getString(R.string.s_allow_the_zepp_app_to_store_data),
                            new PermissionManager.PermissionCallback() {
                                @Override
                                public void onAllGranted() {
                                    openCamera(context, AppConstants.storageDir, tempPhotoName);
                                    dialog.dismiss();
                                }
                            },
                            new AlertDialogHelper.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                }
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            }, storagePermission, camPermission);

                } else {
                    PermissionManager.getInstance(context).requestPermissions(context, ZeppApplication.getAppContext().getString(R.string.s_use_storage_with_zepp), ZeppApplication.getAppContext().getString(R.string.s_allow_the_zepp_app_to_store_data),
                            new PermissionManager.PermissionCallback() {
                                @Override
                                public void onAllGranted() {
                                    openGallery();
                                    dialog.dismiss();
                                }
                            },
                            new AlertDialogHelper.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                }
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            }, storagePermission);
                }
            }
        });
        builder.create();
        builder.show();

    }

    /**
     * Needs mounted external storage, otherwise only a toast is shown. Before launching, files in
     * AppConstants.storageDir whose names contain "temp_photo" or "cropped.png" are deleted, then
     * a timestamped target such as <tempDirPath>/<lastCaptureTime>_temp_photo is passed as
     * EXTRA_OUTPUT so the camera writes there. showPickDialog passes AppConstants.storageDir as
     * tempDirPath, so that cleanup also removes earlier captures.
     */
    public void openCamera(Context context, String tempDirPath, String tempFileName) {

        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            //check the state of the available external storage
            String state = Environment.getExternalStorageState();
            //if there is one available
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // Save the picture
                lastCaptureTime = System.currentTimeMillis();

                File tmpDir = new File(AppConstants.storageDir);

                File[] tmpFiles = tmpDir.listFiles();
                if (tmpFiles != null) {
                    for (File tmpFile : tmpFiles) {
                        if (tmpFile != null && tmpFile.isFile()) {
                            String fileName = tmpFile.getName();
                            if (fileName.contains(tempPhotoName) || fileName.contains(croppedFileName)) {
                                tmpFile.delete();
                            }
                        }
                    }
                }

                File newFile = new File(tempDirPath, lastCaptureTime + "_" + tempFileName);


                // A timestamped name normally does not exist yet, so the else branch is the usual
                // path and makes sure the target directory exists.
                if (newFile.isFile() && newFile.exists()) {
                    newFile.delete();
                } else {
                    FileUtils.createDirs(tempDirPath);
                }

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getFileUri(context, newFile));
                // Extra key asking the camera activity to stay in portrait.
                cameraIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fragment.startActivityForResult(cameraIntent, 0);
            } else {
                Toast.makeText(context, "Storage failure!", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            //display an error message
            Toast toast = Toast.makeText(context, "Whoops - your device doesn't support capturing images!", Toast.LENGTH_SHORT);
            toast.show();
        }

    }


    public void openGallery() {

        if (context == null) {
            return;
        }

        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            fragment.startActivityForResult(galleryIntent, 1);
        } catch (Exception ex) {
            openGetContent();
        }
    }

    public void openGetContent() {

        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            fragment.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            //display an error message
            Toast toast = Toast.makeText(context, "Whoops - your device doesn't support capturing images!", Toast.LENGTH_SHORT);
            toast.show();
        }

    }


    /**
     * Stores the returned data URI and starts cropping; a null Intent or a null URI does nothing.
     * If the crop activity cannot be started, a toast appears and the uncropped URI goes to
     * notifyCropped instead, so the callback still receives an image.
     */
    public void handleResult(Intent result) {

        if (result != null) {
            imageUri = result.getData();

            try {
                if (imageUri != null) {
                    cropImage(imageUri);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                //display an error message
                String errorMessage = "Your device doesn't support the crop action!";
                Toast toast = Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT);
                toast.show();

                notifyCropped(imageUri);
            }
        }

    }

    /**
     * CropPhotoActivity receives the source as "uri" and the target path as "crop_file_path",
     * built as cropOutputDir plus <millis>_cropped.png, e.g. <tempDir>12345_cropped.png; its
     * result returns to the fragment with request code 2.
     */
    public void cropImage(Uri imageUri) {
        Intent cropImageIntl = new Intent(context, CropPhotoActivity.class);
        cropImageIntl.putExtra("uri", imageUri);
        cropImageIntl.putExtra("crop_file_path", cropOutputDir + System.currentTimeMillis() + "_" + croppedFileName);

        fragment.startActivityForResult(cropImageIntl, 2);
    }


    /**
     * Does nothing when the URI is null or when no callback was registered through showPickDialog.
     */
    public void notifyCropped(Uri imageUri) {
        if (imageUri != null && callback != null) {
            callback.onCropped(imageUri);
        }
    }
}
