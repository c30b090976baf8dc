/*
 * Lets the user pick one photo or video, preview it, and return it to the caller as an AlbumItem
 * in the "data" extra with result code 20. Items arrive in the launching intent and fill a grid,
 * and choosing one updates a square or 16:9 preview. The user may instead shoot with the system
 * camera, launch a caller-named camera activity (request code 30), or pick from the gallery
 * through StorageHelper. Unless uploading is turned off, local media is first sent through
 * RequestHeaderStore and the upload callback builds the result. So selectedItem, uploaded and
 * localImagePath must be set before finishWithResult reads them.
 */
package com.ixbetia.sharelibrary;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import unnamed.ShareLibAlbumAdapter;
import unnamed.DensityUtils;
import unnamed.DialogUtils;
import unnamed.FileUtils2;
import unnamed.Logger;
import unnamed.Permission;
import unnamed.ShareLibPermissionManager;
import unnamed.RequestHeaderStore;
import unnamed.SnackbarUtils;
import unnamed.StorageHelper;
import unnamed.UploadRequest;
import unnamed.UploadResult;
import unnamed.UrlUtils;
import unnamed.VideoMetadataUtils;

public class ShareLibActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = ShareLibActivity.class.getSimpleName();
    private View closeButton;
    private View nextButton;
    private View noVideoLayout;
    private View videosLayout;
    private GridView gridView;

    /**
     * Item shown in the preview and returned on confirm. It is null after the user unchecks it,
     * and confirm then shows a snackbar instead.
     */
    private AlbumItem selectedItem;
    /**
     * When false, confirm returns the selected item unchanged, and StorageHelper picks not flagged
     * by pickWithoutUpload return local paths without uploading.
     */
    private boolean needUpload = true;

    private ShareLibAlbumAdapter albumAdapter;
    private View cameraButton;
    private View galleryButton;
    private ImageView previewImageView;
    private WithLoadingVideoView videoPlayView;
    private List<AlbumItem> dataList;
    private Bundle cameraClassArgument;
    /**
     * Class name of a custom camera activity. It is used only when useSystemCamera is false and
     * this value is non-empty.
     */
    private String cameraClass = "";
    /**
     * Set in the upload callbacks just before finishWithResult runs. It is true for gallery or
     * camera picks and false for uploads of a grid item, and it decides where the result's local
     * image path comes from.
     */
    private boolean uploaded = false;
    /**
     * The value 1 selects a square preview and is passed to the gallery as a boolean; any other
     * value gives a 16:9 preview.
     */
    private int previewVideoSizeMode;
    private int systemLibSupportType = 2;


    /**
     * Path of the last photo picked for upload. It is copied into the result only when uploaded is
     * true.
     */
    private String localImagePath;
    private boolean useSystemCamera = true;
    private Dialog loadingDialog;

    private boolean pendingFlag = false;
    /**
     * Set by a gallery click when needUpload is false and cleared by the next pick, so that one
     * gallery pick still goes through upload.
     */
    private boolean pickWithoutUpload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_lib);

        closeButton = findViewById(R.id.iv_close);
        nextButton = findViewById(R.id.btn_next);

        noVideoLayout = findViewById(R.id.ll_no_video);
        videosLayout = findViewById(R.id.ll_videos);

        videoPlayView = (WithLoadingVideoView) findViewById(R.id.video_play_view);
        gridView = (GridView) findViewById(R.id.grid_view);

        cameraButton = findViewById(R.id.btn_camera);
        galleryButton = findViewById(R.id.btn_gallery);
        previewImageView = (ImageView) findViewById(R.id.iv_preview);


        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);


        // Missing extras fall back to the same values as the field initialisers, except
        // camera_class, which becomes null. TextUtils.isEmpty in onClick treats null as empty.
        Intent intent = getIntent();

        if (intent != null) {
            previewVideoSizeMode = intent.getIntExtra("preview_video_size_mode", 0);
            dataList = (List<AlbumItem>) intent.getSerializableExtra("data");
            useSystemCamera = intent.getBooleanExtra("is_use_system_camera", true);
            cameraClass = intent.getStringExtra("camera_class");
            cameraClassArgument = intent.getBundleExtra("camera_class_argument");
            systemLibSupportType = intent.getIntExtra("param_system_lib_support_type", 2);
            needUpload = intent.getBooleanExtra("param_need_upload", true);
        }


        // With no items the empty layout stays and the grid gets no adapter or click listener.
        // Otherwise the first item starts selected and previewed.
        if (dataList != null && dataList.size() > 0) {
            noVideoLayout.setVisibility(View.GONE);
            videosLayout.setVisibility(View.VISIBLE);
            selectedItem = dataList.get(0);
            selectedItem.setChecked(true);
            updatePreview();

            albumAdapter = new ShareLibAlbumAdapter(this, dataList);

            gridView.setAdapter(albumAdapter);
            gridView.setOnItemClickListener(this);

        }

    }


    /**
     * Switches the preview between image and video for selectedItem, which must be non-null. Photo
     * URLs that UrlUtils.isHttpUrl accepts load remotely through Picasso, and anything else is
     * loaded as a local file path. A video without a URL shows the player but sets no source and
     * leaves its size unchanged.
     */
    private void updatePreview() {
        if (selectedItem.isPhoto()) {
            videoPlayView.setVisibility(View.GONE);
            previewImageView.setVisibility(View.VISIBLE);
            applyPreviewSize(previewImageView);
            String photoUrl = selectedItem.getPhotoUrl();
            if (UrlUtils.isHttpUrl(photoUrl)) {
                Picasso.with(this).load(photoUrl).into(previewImageView);
            } else {
                Picasso.with(this).load(new File(photoUrl)).into(previewImageView);
            }
        } else {
            videoPlayView.setVisibility(View.VISIBLE);
            previewImageView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(selectedItem.getVideoUrl())) {
                return;
            }
            videoPlayView.setSource(selectedItem.getVideoUrl());
            videoPlayView.setRepeat(false);
            applyPreviewSize(videoPlayView);
        }
    }

    /**
     * Sizes the view from the screen width, and the view's layout params must be LinearLayout
     * params for the cast. Example: a width of 1080 in mode 0 gives a height of 1080*9/16 = 607
     * after integer division, while mode 1 gives 1080 by 1080.
     */
    private void applyPreviewSize(View view) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (previewVideoSizeMode == 1) {
            lp.width = DensityUtils.getScreenWidth(this);
            lp.height = DensityUtils.getScreenWidth(this);
        } else {
            lp.width = DensityUtils.getScreenWidth(this);
            lp.height = DensityUtils.getScreenWidth(this) * 9 / 16;

        }

        view.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.btn_next) {
            confirmSelection();
        } else if (v.getId() == R.id.btn_camera) {
            // The custom camera needs a class name and the system camera turned off; otherwise
            // StorageHelper opens the system camera.
            if (!useSystemCamera && !TextUtils.isEmpty(cameraClass)) {
                requestCameraPermission();
            } else {
                StorageHelper.getInstance().openCamera(this, true);
            }

        } else if (v.getId() == R.id.btn_gallery) {
            if (!needUpload) {
                pickWithoutUpload = true;
            }
            StorageHelper.getInstance().openGallery(this, true, previewVideoSizeMode == 1, systemLibSupportType);
        }
    }

    /**
     * Checks camera and microphone permissions on a worker thread. launchCamera posts back to the
     * UI thread, so it can be reached from either the direct check or the grant listener.
     */
    private void requestCameraPermission() {
        new Thread() {
            @Override
            public void run() {
                if (!ShareLibPermissionManager.getInstance(ShareLibActivity.this).checkAll(ShareLibActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    final String title = getString(R.string.s_use_video_with_zepp);
                    final String message = getString(R.string.s_give_the_zepp_app_permission_to);
                    ShareLibPermissionManager.getInstance(ShareLibActivity.this).request(ShareLibActivity.this, new ShareLibPermissionManager.PermissionListener() {
                        @Override
                        public void onGranted() {
                            launchCamera();
                        }

                        @Override
                        public void onDenied(Permission permission) {
                            // After denial, the top button opens this app's settings page and the
                            // bottom one has no action here.
                            DialogUtils.showCommonDialogReversed(ShareLibActivity.this, title, message,
                                    getString(R.string.s_cancel).toUpperCase(),
                                    getString(R.string.str_grant_go_setting).toUpperCase(),
                                    new DialogUtils.DialogListener() {
                                        @Override
                                        public void onTopClick() {
                                            openAppSettings();
                                        }

                                        @Override
                                        public void onBottomClick() {

                                        }
                                    });
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                } else {
                    launchCamera();
                }
            }
        }.start();

    }

    /**
     * Opens the system details page for this package in a new task kept out of history and
     * recents, so the user can grant the permissions by hand.
     */
    private void openAppSettings() {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        localIntent.setData(Uri.parse("package:" + getPackageName()));
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(localIntent);
    }

    /**
     * Starts the caller-named activity with the caller's bundle. Its result comes back to
     * onActivityResult under request code 30.
     */
    private void launchCamera() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();

                intent.setClassName(ShareLibActivity.this, cameraClass);
                intent.putExtras(cameraClassArgument);
                startActivityForResult(intent, 30);
            }
        });
    }

    /**
     * Decides whether the chosen item still needs uploading. Photos with an HTTP URL, and videos
     * that already have a file key or a positive sid, are returned as they are. Local photos and
     * unkeyed videos are uploaded, and their result is returned from the upload callback. With
     * needUpload false, the selected item itself is returned.
     */
    private void confirmSelection() {
        if (selectedItem == null) {
            SnackbarUtils.showSnackbar(this, "you must choose one video or image", getWindow().getDecorView());
            return;
        }

        if (needUpload) {
            if (selectedItem.isPhoto()) {
                if (UrlUtils.isHttpUrl(selectedItem.getPhotoUrl())) {
                    finishWithResult(false, selectedItem.getObjectId(), null, selectedItem.getPhotoUrl(), selectedItem.getImageFileKey(), "");
                } else {
                    uploadPhoto(false, selectedItem.getPhotoUrl());
                }
            } else {
                if (TextUtils.isEmpty(selectedItem.getVideoFileKey()) && selectedItem.getSid() <= 0) {
                    showLoading();
                    // A thumbnail path not ending in jpg is renamed on disk first, so the uploaded
                    // file carries a .jpg name.
                    uploadVideo(false, selectedItem.getObjectId(), selectedItem.getVideoUrl(), ensureJpgPath(selectedItem.getVideoThumbUrl()));
                } else {
                    finishWithResult(true, selectedItem.getObjectId(), selectedItem.getVideoUrl(), selectedItem.getVideoThumbUrl(), selectedItem.getVideoFileKey(), selectedItem.getVideoFullPath());

                }
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", selectedItem);
            setResult(20, intent);
            finish();
        }
    }

    /**
     * Returns "" when there is no thumbnail, which makes uploadVideo extract a frame instead.
     * Example: "/cache/t1" is renamed to "/cache/t1.jpg" and the new path is returned, while
     * "/cache/t1.JPG" is kept because the check ignores case.
     */
    private String ensureJpgPath(String videoThumbUrl) {
        if (TextUtils.isEmpty(videoThumbUrl)) {
            return "";
        }

        if (videoThumbUrl.toLowerCase().endsWith("jpg")) {
            return videoThumbUrl;
        } else {
            File f = new File(videoThumbUrl);
            String newPath = videoThumbUrl + ".jpg";
            f.renameTo(new File(newPath));
            return newPath;
        }
    }


    /**
     * Uploads a video with one thumbnail file sent under both the thumbnail and screenshot names,
     * and asks the uploader to delete the source files. The boolean is copied to the uploaded
     * field only on success. On failure the callback only logs, so the loading dialog closes and
     * the screen stays open.
     */
    private void uploadVideo(final boolean uploaded, final Long objectId, final String videoUrl, String videoThumbUrl) {
        UploadRequest request = new UploadRequest();

        request.setProfile("feed_video");
        request.addFile(videoUrl, "video");
        final String thumbnailPath;
        if (TextUtils.isEmpty(videoThumbUrl)) {
            thumbnailPath = saveThumbnail(videoUrl);
        } else {
            thumbnailPath = videoThumbUrl;
        }
        request.addFile(thumbnailPath, "thumbnail");
        request.addFile(thumbnailPath, "screenshot");
        request.setDeleteSource(true);
        request.setSilent(false);


        request.setCallback(new RequestHeaderStore.UploadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long uploadedSize) {
                Logger.debug(TAG, "upload uploadedSize:" + uploadedSize);
            }

            @Override
            public void onComplete(UploadResult uploadResult) {
                dismissLoading();
                if (uploadResult.success) {
                    Logger.debug(TAG, "upload success");
                    ShareLibActivity.this.uploaded = uploaded;
                    // The uploaded thumbnail URL is used when present; otherwise the local path is
                    // kept.
                    String newThumbPath = !TextUtils.isEmpty(uploadResult.urlsByPath.get(thumbnailPath)) ? uploadResult.urlsByPath.get(thumbnailPath) : thumbnailPath;
                    // With a file key, the result keeps the local video path as its URL; without
                    // one, it takes the uploaded URL mapped from that path. The full path is the
                    // local path in both cases.
                    if (!TextUtils.isEmpty(uploadResult.fileKey)) {
                        finishWithResult(true, objectId, videoUrl, newThumbPath, uploadResult.fileKey, videoUrl);
                    } else {
                        finishWithResult(true, objectId, uploadResult.urlsByPath.get(videoUrl), newThumbPath, uploadResult.fileKey, videoUrl);

                    }

                } else {
                    Logger.debug(TAG, "upload failed");
                }

            }
        });

        RequestHeaderStore.getInstance().upload(request);
    }

    /**
     * Grabs one frame through VideoMetadataUtils with the argument 500L and writes it as a JPEG
     * into the cache directory, named by the current time in milliseconds.
     */
    private String saveThumbnail(String videoUrl) {
        Bitmap frame = VideoMetadataUtils.getFrame(videoUrl, 500L);
        String localPath = getCacheDir().getAbsolutePath() + "/" + (System.currentTimeMillis() + ".jpg");
        FileUtils2.saveBitmap(frame, localPath, Bitmap.CompressFormat.JPEG);
        return localPath;
    }

    /**
     * Uploads a local photo. On success the result carries the uploaded URL looked up by the local
     * path, the new image key and no object id.
     */
    private void uploadPhoto(final boolean uploaded, final String photoPath) {
        UploadRequest request = new UploadRequest();

        request.setProfile("feed_photo");
        request.addFile(photoPath, "photo");


        request.setDeleteSource(true);
        request.setSilent(false);


        request.setCallback(new RequestHeaderStore.UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long uploadedSize) {

            }

            @Override
            public void onComplete(UploadResult uploadResult) {
                dismissLoading();
                if (uploadResult.success) {
                    Logger.debug(TAG, "upload success");
                    ShareLibActivity.this.uploaded = uploaded;
                    finishWithResult(false, null, null, uploadResult.urlsByPath.get(photoPath), uploadResult.fileKey, "");
                } else {
                    Logger.debug(TAG, "upload failed");
                }

            }
        });

        RequestHeaderStore.getInstance().upload(request);
    }

    /**
     * Builds the returned AlbumItem. The thumbnail argument goes into videoThumbUrl for photos as
     * well, and isVideo routes the file key to the video or image key. When uploaded is false,
     * selectedItem must be non-null because its video id and local image path are copied.
     */
    private void finishWithResult(boolean isVideo, Long objectId, String videoUrl, String videoThumbUrl, String fileKey, String videoFullPath) {
        Intent intent = new Intent();
        AlbumItem albumItem = new AlbumItem();
        albumItem.setVideoThumbUrl(videoThumbUrl);
        if (isVideo) {
            albumItem.setVideoFileKey(fileKey);
        } else {
            albumItem.setPhoto(true);
            albumItem.setImageFileKey(fileKey);
        }

        if (isVideo) {
            albumItem.setVideoUrl(videoUrl);
        }

        if (uploaded) {
            albumItem.setImageLocalPath(localImagePath);
        } else {
            albumItem.setVideoId(selectedItem.getVideoId());
            albumItem.setImageLocalPath(selectedItem.getImageLocalPath());
        }

        // An empty full path leaves the field null rather than storing empty text.
        if (!TextUtils.isEmpty(videoFullPath)) {
            albumItem.setVideoFullPath(videoFullPath);
        }

        albumItem.setObjectId(objectId);

        intent.putExtra("data", albumItem);
        setResult(20, intent);
        finish();
    }

    /**
     * Request code 30 with RESULT_OK is the custom camera returning its media, and its extras are
     * copied straight into the result. Everything else, including a cancelled custom camera, goes
     * to StorageHelper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 30 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            AlbumItem albumItem = new AlbumItem();
            // A media type of 1, which is also the default when the extra is absent, marks a
            // video; any other value marks a photo. The one file key fills both key fields.
            albumItem.setPhoto(data.getIntExtra("meida_type", 1) != 1);
            albumItem.setVideoThumbUrl(data.getStringExtra("thumbnail"));
            albumItem.setVideoUrl(data.getStringExtra("video_url"));
            albumItem.setImageFileKey(data.getStringExtra("file_key"));
            albumItem.setVideoFileKey(data.getStringExtra("file_key"));
            albumItem.setVideoFullPath(data.getStringExtra("video_url"));


            intent.putExtra("data", albumItem);
            setResult(20, intent);
            finish();

        } else {
            StorageHelper.getInstance().handleActivityResult(this, requestCode, resultCode, data, new StorageHelper.Callback() {
                @Override
                public void onPicked(int requestCode, Uri imageUri, String realPath, boolean isPhotoSelected) {
                    // needUpload or the pending gallery flag sends the pick to upload with
                    // uploaded set to true. Otherwise local paths are returned at once, with a
                    // saved frame as the video thumbnail.
                    if (needUpload || pickWithoutUpload) {
                        pickWithoutUpload = false;
                        if (isPhotoSelected) {
                            showLoading();
                            localImagePath = realPath;
                            uploadPhoto(true, realPath);
                        } else {
                            showLoading();
                            // An empty thumbnail makes uploadVideo grab a frame itself.
                            uploadVideo(true, null, realPath, "");
                        }
                    } else {
                        Intent intent = new Intent();
                        AlbumItem albumItem = new AlbumItem();
                        if (isPhotoSelected) {
                            albumItem.setPhoto(true);
                            albumItem.setImageLocalPath(realPath);
                            albumItem.setVideoThumbUrl(realPath);
                        } else {
                            albumItem.setVideoThumbUrl(saveThumbnail(realPath));
                            albumItem.setVideoFullPath(realPath);
                            albumItem.setVideoUrl(realPath);
                        }

                        intent.putExtra("data", albumItem);
                        setResult(20, intent);
                        finish();
                    }
                }

                @Override
                public void onError(int requestCode) {
                }
            });
        }
    }

    /**
     * Clicking the checked item unchecks it and clears selectedItem without changing the preview.
     * Clicking any other item first clears every mark so only one stays checked, then previews it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (albumAdapter.getAlbumItem(position).isChecked()) {
            albumAdapter.getAlbumItem(position).setChecked(false);
            selectedItem = null;
        } else {
            for (AlbumItem item : albumAdapter.getAlbums()) {
                item.setChecked(false);
            }

            selectedItem = albumAdapter.getAlbumItem(position);
            selectedItem.setChecked(true);

            updatePreview();
        }
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only the newest dialog, so dismissLoading closes the last one shown.
     */
    private void showLoading() {
        loadingDialog = DialogUtils.showDialog(this);
    }

    /**
     * Does nothing when no dialog was shown or it is already closed.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
