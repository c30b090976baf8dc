/*
 * Lets the user edit a caption and an image or video, then hands them to another app. The route
 * can be a shortcut icon for one of up to three resolved share targets, the system chooser, an
 * in-app feed through SocialShareManager, or, for matching package and activity names, the
 * Facebook share API or a WeChat request. Content arrives through intent extras, and imageUri,
 * videoPath and the caption field are the shared state that every share route reads. On a
 * ShareEvent from the event bus, the image file is uploaded to S3. When that transfer completes, a
 * sharing record is posted to the server and the activity finishes. shareInProgress stops onStart
 * from reloading targets mid-share, so icon positions keep matching shareTargets.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.entity.ShareType;
import com.ixbetia.eagle.net.request.PostSharingRequest;
import com.ixbetia.eagle.net.response.PostSharingResponse;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.z3a.common.view.FontEditText;
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.AppPaths;
import unnamed.AppPreferences;
import unnamed.AvatarImagePicker;
import unnamed.BackgroundExecutor;
import unnamed.CacheSignature;
import unnamed.DimenUtils;
import unnamed.EventBus;
import unnamed.FileUtils3;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.SensorDialogHelper;
import unnamed.ServerRequestManager;
import unnamed.SharePhotoDialog;
import unnamed.SharePreparer;
import unnamed.ShareEvent;
import unnamed.ShareTarget;
import unnamed.ShareTargetManager;
import unnamed.SocialShareManager;
import unnamed.ToastUtils;
import unnamed.TransferProvider;

public class ShareActivity extends BaseActivity implements View.OnClickListener, TransferListener {

	/**
	 * Bound by ShareActivity$$ViewBinder during ButterKnife.bind. A tap on it or on mIvPublic
	 * flips isPublic.
	 */
	FontTextView mTvPublic;

	ImageView mIvPublic;

	/**
	 * Bound to the same view id as shareTextInput, so both fields refer to the same caption
	 * EditText.
	 */
	public FontEditText tv_share_content;

	private Button postShareButton;
	private ImageView backIcon;
	private ImageView tapImageIcon;
	private ImageView firstShareIcon;
	private ImageView secondShareIcon;
	private ImageView thirdShareIcon;
	private ImageView feedShareIcon;
	private ImageView moreShareIcon;
	private ImageView shareImageView;
	private EditText shareTextInput;
	private ShareType shareType;
	private Bitmap shareBitmap;
	private LoadingDialog progressDialog;

	private LinearLayout shareLayout;
	private String videoPath;
	private Uri imageUri;
	private AvatarImagePicker.ImageSelectionListener imagePickListener;
	/**
	 * Intent extra key under which the caller supplies the ShareType that setupIntentData reads
	 * and onImagePicked passes on.
	 */
	public static String shareTypeExtraKey;
	/**
	 * Set when a gallery result is forwarded to the picker and cleared by the crop result. If the
	 * next result is not OK while it is set, the gallery is reopened once.
	 */
	private boolean awaitingImagePick = false;
	/**
	 * Starts as public. It is sent with the sharing record to the server and to analytics as
	 * "public" or "private".
	 */
	private boolean isPublic = true;
	/**
	 * Set by any share click and cleared only when the server post completes. While it is set,
	 * onStart leaves shareTargets and the icons untouched.
	 */
	private boolean shareInProgress = false;

	// Aws S3 Upload stuff
	private TransferUtility transferUtility;
	/**
	 * Starts with the upload transfers the TransferUtility already knows about. uploadImageToS3
	 * appends each new upload to it.
	 */
	private List<TransferObserver> uploadObservers;
	/**
	 * File that a capture result (request code 0) is read from before it is sent to the crop
	 * activity.
	 */
	private File shareImageFile;
	// File path on S3
	private String uploadPath;
	// Used for uploadPath and also server timestamp
	private long uploadTimestamp;
	// The user id
	private long userId;
	// List of share targets whose icons are shown as shortcuts
	private List<ShareTarget> shareTargets;
	// The last clicked view, either the chooser icon or one of the shortcut icons
	// Used to decide the content type posted to the server when the S3 upload is complete
	private View lastClickedView;

	// Temporary file that images from assets or resources are copied to before sharing.
	public static final String tempImagePath = AppPaths.SHARE_DIR + "tempImage.jpg";

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		// Init S3
		transferUtility = TransferProvider.getTransferUtility(this);
		// Existing uploads are collected before any new upload is added, so the list starts with
		// them.
		uploadObservers = transferUtility.getTransfersWithType(TransferType.UPLOAD);

		initViews();
		// Intent data is read only after initViews, because it writes into the views found there.
		setupIntentData();
	}

	@Override public void onStart() {
		super.onStart();
		// A share that is still running keeps its target list fixed. Otherwise each return to the
		// foreground re-queries the targets and redraws the icons.
		if (!shareInProgress) {
			updateShareTargetIcons();
		}
	}

	/**
	 * Runs only for events received while registered on the bus, which onStop arranges. The
	 * current imageUri is resolved to a filesystem path and uploaded to S3, and the rest happens
	 * in the transfer callbacks.
	 */
	public void onEventMainThread(ShareEvent shareEvent) {

		// userId comes from the USER_S_ID extra and defaults to 0, so a caller that passes no id
		// gets no upload.
		if (userId <= 0) {
			return;
		}

		try {
			String destination = resolveFilePath(imageUri);
			Logger2.debug("ShareActivity", "getPath uri=%s, path = %s", imageUri, destination);
			if (TextUtils.isEmpty(destination)) {
				dismissProgress();
			}
			uploadImageToS3(destination);
		} catch (URISyntaxException e) {
			Logger2.warn("ShareActivity", e, "onClick Share button URISyntaxException");
		}
	}

	@Override public void onResume() {
		super.onResume();

		// The share tip shows one second after resume, and only while the first-share preference
		// is set. It is skipped if the activity is finishing by then. The flag is cleared only
		// after the tip shows, so an early exit leaves it for next time.
		if (AppPreferences.getInstance().isFirstShare()) {
			new Handler().postDelayed(new Runnable() {
				@Override public void run() {
					if (isFinishing()) {
						return;
					}
					SensorDialogHelper.getInstance().showShareTipDialog(ShareActivity.this, mTvPublic, getString(R.string.s_public));
					AppPreferences.getInstance().clearFirstShare();
				}
			}, 1000);
		}
	}

	private void initViews() {
		// Must run before the listener calls on mTvPublic and mIvPublic below, because ButterKnife
		// is what assigns those two fields.
		ButterKnife.bind(this);
		firstShareIcon = (ImageView) findViewById(R.id.iv_share_first);
		secondShareIcon = (ImageView) findViewById(R.id.iv_share_second);
		thirdShareIcon = (ImageView) findViewById(R.id.iv_share_third);
		feedShareIcon = (ImageView) findViewById(R.id.iv_share_feed);
		moreShareIcon = (ImageView) findViewById(R.id.iv_share_more);
		shareImageView = (ImageView) findViewById(R.id.iv_share_image);
		shareTextInput = (EditText) findViewById(R.id.tv_share_content);
		backIcon = (ImageView) findViewById(R.id.iv_titlebar_back);
		tapImageIcon = (ImageView) findViewById(R.id.iv_tap_image);
		shareLayout = (LinearLayout) findViewById(R.id.layout_share);
		postShareButton = (Button) findViewById(R.id.bt_post_share);


		tapImageIcon.setOnClickListener(this);
		firstShareIcon.setOnClickListener(this);
		secondShareIcon.setOnClickListener(this);
		thirdShareIcon.setOnClickListener(this);
		feedShareIcon.setOnClickListener(this);
		moreShareIcon.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		postShareButton.setOnClickListener(this);

		mTvPublic.setOnClickListener(this);
		mIvPublic.setOnClickListener(this);
	}

	private void setupIntentData() {
		AvatarImagePicker.getInstance().setContext(this);
		imagePickListener = new AvatarImagePicker.ImageSelectionListener() {
			@Override public void onImageSelected(Uri mUri) {
				onImagePicked(mUri);
			}
		};

		final String text = getIntent().getStringExtra("shareContentText");
		if (!TextUtils.isEmpty(text)) {
			shareTextInput.setText(text);
		}

		// Puts the cursor after the last character. For "Nice swing" the selection is 10, so
		// typing appends to any prefilled caption.
		shareTextInput.setSelection(shareTextInput.getText().toString().length());

		final Intent intent = getIntent();
		shareType = (ShareType) intent.getSerializableExtra(shareTypeExtraKey);

		// An explicit image uri takes priority over the share_holder extra. When it is present,
		// the holder is never read.
		final String imageUriStr = getIntent().getStringExtra("shareImageUri");
		if (!TextUtils.isEmpty(imageUriStr)) {
			try {
				imageUri = Uri.parse(imageUriStr);
				ImageLoader.with(this).load(imageUri).fitToView().skipAnimation().into(shareImageView);
				// Asset and raw-resource uris are copied to tempImagePath, so later share code
				// gets a real file path.
				loadSharedImage(imageUriStr);
			} catch (Exception e) {

			}
		} else {
			// Fallback when no image uri is given. The holder can supply an image path, an
			// optional video path and a caption.
			ShareTemplateManager.ShareDataHolder data = (ShareTemplateManager.ShareDataHolder) intent
					.getSerializableExtra("share_holder");

			if (data != null) {

				if (!TextUtils.isEmpty(data.imagePath)) {
					// A new time-based signature on each load keeps the loader from reusing a
					// cached picture for the same path.
					ImageLoader.with(this).load(data.imagePath).signature(new CacheSignature(String.valueOf(System.currentTimeMillis())))
							.into(shareImageView);
					imageUri = Uri.parse(data.imagePath);
					videoPath = data.videoPath;
					if (!TextUtils.isEmpty(videoPath)) {
						Logger2.info("ShareActivity", "water_video_path= " + videoPath);
					}
				}

				if (!TextUtils.isEmpty(data.msg)) {
					tv_share_content.setText(data.msg);
				}
			}
		}

		// Picking a new picture is allowed unless the caller passes canChoosePic=false. It is also
		// disabled whenever a video is being shared.
		boolean canChoosePic = getIntent().getBooleanExtra("canChoosePic", true);
		if (!canChoosePic) {
			tapImageIcon.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(videoPath)) {
			tapImageIcon.setVisibility(View.GONE);
		}

		// 0 when the extra is missing, which turns the ShareEvent upload into a no-op.
		userId = getIntent().getLongExtra("USER_S_ID", 0);

		updateShareTargetIcons();
	}

	/**
	 * Only the asset and raw-resource schemes are handled. imageUri is replaced with a file uri
	 * for tempImagePath when the copy succeeds, and set to null when it fails. Other uris are left
	 * as they were.
	 */
	private void loadSharedImage(final String imageUriStr) {
		if (imageUriStr.startsWith("file:///android_asset/")) {
			showProgress();
			new AsyncTask<String, String, Boolean>() {
				@Override
				protected Boolean doInBackground(String... params) {
					String mAssetPath = imageUriStr.substring(22, imageUriStr.length());
					try {
						File file = new File(AppPaths.SHARE_DIR);
						if (!file.exists()) file.mkdirs();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return FileUtils3.copyAssetToFile(mAssetPath, tempImagePath);
				}

				@Override
				protected void onPostExecute(Boolean success) {
					if(success) {
						imageUri = Uri.fromFile(new File(tempImagePath));
					} else {
						imageUri = null;
					}
					// dismissProgress does nothing when the dialog is not showing. The resource
					// branch calls it too, even though it never showed the dialog.
					dismissProgress();
				}
			}.execute();
		} else if (imageUriStr.startsWith("android.resource://")) {
			new AsyncTask<String, String, Integer>() {
				@Override
				protected Integer doInBackground(String... params) {

					Uri  uri = Uri.parse(imageUriStr);
					String path = uri.getPath();

					int resourceId = Integer.valueOf(path.substring(1, path.length()));

					try {
						File file = new File(AppPaths.SHARE_DIR);
						// Only when the share directory has to be created is the temp file
						// pre-created. An existing directory is used as is.
						if (!file.exists()){
							file.mkdirs();
							File tempImageFile = new File(tempImagePath);
							if(!tempImageFile.exists())
								tempImageFile.createNewFile();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					return FileUtils3.copyRawResourceToFile(resourceId, tempImagePath, ShareActivity.this);
				}

				@Override
				protected void onPostExecute(Integer success) {
					// Any return value other than -1 counts as a successful copy.
					if(success != -1) {
						imageUri = Uri.fromFile(new File(tempImagePath));
					} else {
						imageUri = null;
					}
					dismissProgress();
				}
			}.execute();
		} else if (imageUriStr.startsWith("file:///storage/")){
			//Nothing to do.
		}
	}
	
	/**
	 * Shows at most three shortcut icons, taken from the first entries of shareTargets. With two
	 * targets, the first two icons get target icons and the third is removed from the layout.
	 */
	private void updateShareTargetIcons() {
		ShareTargetManager.getInstance().queryShareTargets(this);
		shareTargets = ShareTargetManager.getInstance().getShareTargets();

		feedShareIcon.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the empty slots' space in the row. The one- and two-target cases use
		// GONE for the unused icons.
		if (shareTargets.size() == 0) {
			firstShareIcon.setVisibility(View.INVISIBLE);
			secondShareIcon.setVisibility(View.INVISIBLE);
			thirdShareIcon.setVisibility(View.INVISIBLE);

		} else if (shareTargets.size() == 1) {
			ShareTarget firstTarget = shareTargets.get(0);
			firstShareIcon.setImageDrawable(firstTarget.resolveInfo.loadIcon(getPackageManager()));
			secondShareIcon.setVisibility(View.GONE);
			thirdShareIcon.setVisibility(View.GONE);
		} else if (shareTargets.size() == 2) {
			ShareTarget firstTarget = shareTargets.get(0);
			firstShareIcon.setImageDrawable(firstTarget.resolveInfo.loadIcon(getPackageManager()));
			ShareTarget secondTarget = shareTargets.get(1);
			secondShareIcon.setImageDrawable(secondTarget.resolveInfo.loadIcon(getPackageManager()));
			thirdShareIcon.setVisibility(View.GONE);
		} else if (shareTargets.size() >= 3) {
			ShareTarget firstTarget = shareTargets.get(0);
			firstShareIcon.setImageDrawable(firstTarget.resolveInfo.loadIcon(getPackageManager()));
			ShareTarget secondTarget = shareTargets.get(1);
			secondShareIcon.setImageDrawable(secondTarget.resolveInfo.loadIcon(getPackageManager()));
			ShareTarget thirdTarget = shareTargets.get(2);
			thirdShareIcon.setImageDrawable(thirdTarget.resolveInfo.loadIcon(getPackageManager()));
		}
	}

	@Override public void onClick(View view) {
		// The back icon, the image tap and the public toggle are handled here. Every other
		// registered view is treated as a share action.
		if (view.getId() == R.id.iv_titlebar_back) {
			closeActivity();
		} else if (view.getId() == R.id.iv_tap_image) {
			SharePhotoDialog dialog = new SharePhotoDialog(this);
			dialog.setItemClickListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int position) {
					if (position == 0) {
						AvatarImagePicker.getInstance().pickFromGallery();
					} else if (position == 1) {
						AvatarImagePicker.getInstance().takePhoto(ShareActivity.this, AppPaths.SHARE_DIR, "share.png");
					}
					dialog.dismiss();
				}
			});
			dialog.show();
		} else if (view.getId() == R.id.iv_is_public || view.getId() == R.id.tv_is_public) {
			togglePublic();
		} else {
			// The clicked view is kept so onStateChanged can tell which shortcut, if any, started
			// the share.
			shareInProgress = true;

			// Store the view clicked. When the S3 upload is complete, ShareActivity:onStateChanged()
			// uses this view to determine the content type sent to the server.
			lastClickedView = view;
			handleShareTargetClick(lastClickedView);
		}
	}

	/**
	 * Handle the case when a share target view has been clicked.
	 *
	 * @param view Target view.
	 */
	private void handleShareTargetClick(View view) {
		// Shortcut icons index shareTargets by position, so the order must match the one drawn in
		// updateShareTargetIcons. The "more" icon and the post button both open the chooser.
		if (view.getId() == R.id.iv_share_first) {
			shareToTarget(shareTargets.get(0).resolveInfo);
		} else if (view.getId() == R.id.iv_share_second) {
			shareToTarget(shareTargets.get(1).resolveInfo);
		} else if (view.getId() == R.id.iv_share_third) {
			shareToTarget(shareTargets.get(2).resolveInfo);
		} else if (view.getId() == R.id.iv_share_more) {
			shareWithChooser();
		} else if (view.getId() == R.id.bt_post_share) {
			shareWithChooser();
		} else if (view.getId() == R.id.iv_share_feed) {
			// Sharing to the feed needs an image. Without one, only the failure toast is shown.
			if (imageUri == null) {
				showShareResult(false);
				return;
			}
			final LoadingDialog loading = new LoadingDialog(this);
			loading.getMessageView().setVisibility(View.GONE);
			loading.show();

			String shareText = shareTextInput.getText().toString();
			// The loading dialog is dismissed in both callbacks before the result toast appears.
			SocialShareManager.getInstance().shareImage(shareText, imageUri.getPath(), new SocialShareManager.ShareCallback() {
				@Override public void onSuccess() {
					loading.dismiss();
					showShareResult(true);
				}

				@Override public void onError(String s) {
					loading.dismiss();
					showShareResult(false);
				}
			});
		}
	}

	private void showShareResult(boolean isSuccess) {
		// Failure shows the retry-later text but uses the same confirm drawable as success.
		String text = isSuccess ? getString(R.string.share_successfully) : getString(R.string.str_retry_later);
		ToastUtils.showAnimatedToast(this, R.drawable.toast_confirm, text);
	}

	private void togglePublic() {
		if (isPublic) {
			isPublic = false;
			mIvPublic.setImageResource(R.drawable.zeppnow_private);
			mTvPublic.setText(R.string.s_private);
		} else {
			isPublic = true;
			mIvPublic.setImageResource(R.drawable.zeppnow_public);
			mTvPublic.setText(R.string.s_public);
		}

	}

	// Upload image to AWS S3
	private void uploadImageToS3(String destination) {
		if (destination == null) {
			// Reached when resolveFilePath returns null, for example when a content query yields a
			// null data column.
			Toast.makeText(this, "Could not find the filepath of the selected file", Toast.LENGTH_LONG).show();
			return;
		}

		File file = new File(destination);

		uploadTimestamp = System.currentTimeMillis();

		// Extract file extension
		int extensionIndex = file.getName().lastIndexOf(".");
		if (extensionIndex == -1) {
			extensionIndex = file.getName().length();
		}

		// Spreads uploads into folders by the user id modulo 127, 128 and 129. For example userId
		// 1000 and timestamp 5000 with "share.png" give ".../111/104/97/5000.png".
		uploadPath = String.format(Locale.US, "zepp_now/%d/%d/%d/%s%s", userId % 127, userId % 128, userId % 129,
				uploadTimestamp, file.getName().substring(extensionIndex));

		Logger2.info("ShareActivity", "[uploadImageToS3] uploadPath = %s", uploadPath);

		// The listener is attached right after the upload starts, so this activity's
		// onStateChanged, onProgressChanged and onError get the callbacks.
		TransferObserver observer = transferUtility.upload(TransferProvider.UPLOAD_BUCKET, uploadPath, file);

		uploadObservers.add(observer);
		observer.setTransferListener(this);
	}

	/**
	 * Resolves the file path from an Uri - for supporting uris from different Android versions.
	 * This is needed for the path to the selected file that is needed when uploading the file to S3.
	 *
	 * @param uri Uri to resolve filepath of.
	 * @return Filepath as a String.
	 */
	private String resolveFilePath(Uri uri) throws URISyntaxException {
		// Tries document uris first, on Android 4.4 and later. These are either turned straight
		// into a path or rewritten to a queryable content uri with a selection. Content uris are
		// then queried for the data column, and file uris return their path. Anything unresolved
		// falls back to the uri's string form.
		String selection = null;
		String[] selectionArgs = null;
		// Uri is different in versions after KITKAT (Android 4.4), we need to deal with different Uris.
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isKitKat && DocumentsContract.isDocumentUri(getApplicationContext(), uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// Document ids look like "primary:DCIM/a.jpg". Only the part after the colon is
				// kept, which gives the external storage root plus "/DCIM/a.jpg".
				final String[] split = docId.split(":");
				return Environment.getExternalStorageDirectory() + "/" + split[1];
			} else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				// The download document id must be numeric. It is appended to the public downloads
				// uri and resolved by the content query below.
				uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// Media ids look like "image:42". The type picks the MediaStore table, and 42
				// becomes the _id selection argument.
				final String[] split = docId.split(":");
				final String type = split[0];

				if ("image".equals(type)) {
					uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				selection = "_id=?";
				selectionArgs = new String[]{split[1]};
			}
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = {MediaStore.Images.Media.DATA};
			try {
				// Any query failure, such as a null cursor or a missing column, is swallowed, and
				// the uri's string form is returned instead.
				Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			}
			catch (Exception e) {
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// Fall back to the uri's string form
		return uri.toString();
	}

	//If uri's authority is "com.android.externalstorage.documents", then it's a local content
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	//If uri's authority is "com.android.providers.downloads.documents", then it's a download content
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	//If uri's authority is "com.android.providers.media.documents", then it's a media content
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	@Override public void onBackPressed() {
		closeActivity();
	}

	/**
	 * Back from the title bar and the system back button both finish with the same
	 * slide-out-bottom exit animation.
	 */
	private void closeActivity() {
		finish();
		overridePendingTransition(0, R.anim.slide_out_bottom);
	}

	/**
	 * Picks one of three routes by the target's package and activity name: the Facebook SDK, a
	 * WeChat request for an image with no video, or an explicit ACTION_SEND intent. Analytics is
	 * reported after any route starts, whatever the outcome.
	 */
	private void shareToTarget(ResolveInfo info) {
		final String textToShare = shareTextInput.getText().toString();
		final ActivityInfo activity = info.activityInfo;

		// if user is about to share to Facebook, we need to use FB sdk's ShareDialog to process.
		if (activity.packageName.equals("com.facebook.katana") &&
				activity.name.equals("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")) {
			// The same content is both posted through ShareApi, whose callbacks only log, and
			// shown in a ShareDialog in automatic mode.
			ShareDialog shareDialog = new ShareDialog(this);
			ShareContent content;
			// A video path wins over the image. Otherwise the bitmap is decoded from imageUri's
			// path with the caption attached.
			if (!TextUtils.isEmpty(videoPath)) {
				ShareVideo video = new ShareVideo.Builder().setLocalUrl(Uri.fromFile(new File(videoPath))).build();
				content = new ShareVideoContent.Builder().setVideo(video).build();
			} else {
				Bitmap image = BitmapFactory.decodeFile(imageUri.getPath());
				SharePhoto photo = new SharePhoto.Builder().setCaption(textToShare).setBitmap(image).build();
				content = new SharePhotoContent.Builder().addPhoto(photo).build();
			}
			ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
				@Override
				public void onSuccess(Sharer.Result result) {
					Logger2.info("ShareActivity", "facebook share success");
				}

				@Override
				public void onCancel() {
					Logger2.info("ShareActivity", "facebook share cancel");
				}

				@Override
				public void onError(FacebookException error) {
					Logger2.info("ShareActivity", "facebook share error");
				}
			});
			shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
		} else if ((activity.packageName.equals("com.tencent.mm") && activity.name.equals("com.tencent.mm.ui.tools.ShareImgUI")
				|| activity.packageName.equals("com.tencent.mm") && activity.name.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI"))
				&& TextUtils.isEmpty(videoPath)) {
			// Decoding and compressing run on a background executor. If the path can't be decoded,
			// the bitmap is loaded through MediaStore from imageUri.
			BackgroundExecutor.getInstance().execute(new Runnable() {
				@Override public void run() {
					Bitmap image = BitmapFactory.decodeFile(imageUri.getPath());
					if (image == null) {
						try {
							image = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
						} catch (Exception e){
							e.printStackTrace();
						}
					}

					if (image != null) {
						WXImageObject imgObj = new WXImageObject();

						final WXMediaMessage msg = new WXMediaMessage();
						byte[] imageData = FileUtils3.bitmapToPngBytes(image);

						// Thumbnail bytes are kept at or below 32 KiB. If the full PNG is larger,
						// it is rescaled to squares of 125, 120, 115 and so on, 5 pixels smaller
						// each pass, until the PNG fits.
						int imageSize = 125;
						if (imageData != null) {
							while (imageData.length > 32 * 1024) {
								Bitmap imageThumb = FileUtils3.scaleBitmap(image, imageSize, imageSize);
								imageData = FileUtils3.bitmapToPngBytes(imageThumb);
								imageThumb.recycle();

								msg.thumbData = imageData;
								imageSize -= 5;

								Logger2.verbose("ShareActivity", "imageSize : " + imageSize);
							}
							msg.thumbData = imageData;

							// WeChat receives the path of the image imageUri points to.
							imgObj.setImagePath(imageUri.getPath());
							msg.mediaObject = imgObj;
						}
						msg.description = textToShare;

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransactionId("img");
						req.message = msg;

						// The ShareImgUI activity sends to a chat session. The other matched
						// activity, ShareToTimeLineUI, posts to the timeline.
						if (activity.packageName.equals("com.tencent.mm") && activity.name.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
							req.scene = SendMessageToWX.Req.WXSceneSession;
						} else {
							req.scene = SendMessageToWX.Req.WXSceneTimeline;
						}

						// 调用api接口发送数据到微信
						boolean result = ZeppApplication.getWxApi().sendReq(req);
						Logger2.debug("ShareActivity", "send share result " + result);
					}
				}
			});
		} else {
			// Targets the exact resolved activity. FLAG_ACTIVITY_NEW_TASK starts it in its own
			// task.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
			addDataToIntent(intent);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

		reportShareResult(info);
	}

	/**
	 * Prefixes the current time in milliseconds with the type. "img" with time 5000 gives
	 * "img5000", and a null type gives "5000".
	 */
	private String buildTransactionId(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private void addDataToIntent(Intent intent) {

		String text = shareTextInput.getText().toString();

		if (!TextUtils.isEmpty(text)) {
			intent.setType("text/*");
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}

		if (!TextUtils.isEmpty(videoPath)) {
			intent.setType("video/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
		} else if (imageUri != null) {
			Logger2.info("ShareActivity", "[addData2Intent] bitmap uri : " + imageUri);
			intent.setType("image/*");
			// The stream is the image imageUri points to, as a file uri unless it is a content uri.
			intent.putExtra(Intent.EXTRA_STREAM, "content".equalsIgnoreCase(imageUri.getScheme())
					? imageUri : Uri.fromFile(new File(imageUri.getPath())));
		}
	}

	/**
	 * Builds one explicit ACTION_SEND intent per resolved target, skipping duplicates. The first
	 * one becomes the chooser's base intent and the rest go in as initial intents.
	 */
	private void shareWithChooser() {

		List<ResolveInfo> resolvedInfoList = new ArrayList<>();
		for (ShareTarget target : ShareTargetManager.getInstance().getResolvedTargets()) {
			if (!ShareTargetManager.getInstance().isDuplicateTarget(target)) {
				resolvedInfoList.add(target.resolveInfo);
			}
		}

		List<Intent> intentList = new ArrayList<>();
		for (ResolveInfo resInfo : resolvedInfoList) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
			addDataToIntent(intent);
			intentList.add(intent);
		}

		// convert intentList to Parcelable<Intent>
		if (intentList.isEmpty()) {
			return;
		}
		Intent chooseIntent = intentList.remove(0);
		chooseIntent = Intent.createChooser(chooseIntent, "Share");
		if (chooseIntent == null) {
			return;
		}

		// intentList no longer holds the first intent, so that target is not listed twice.
		chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
		try {
			startActivity(chooseIntent);
		} catch (ActivityNotFoundException e) {

		}

		// A null target is reported as "OS_Menu", because the pick happens inside the chooser.
		reportShareResult((ResolveInfo) null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.info("ShareActivity", "[onActivityResult] request = %d, result = %d, data=null? %b", requestCode, resultCode, data == null);
		// Request code 0 starts a crop of the captured file, 1 hands the gallery data to the
		// picker, and 2 takes the cropped uri from the "uri" extra and applies it.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				long lastTime = AvatarImagePicker.getInstance().captureTime;
				// A negative capture time means no capture was recorded, and it is treated as a
				// hard failure.
				if (lastTime < 0) {
					throw new RuntimeException();
				}
				// For a captureTime of 42, the file is PHOTO_DIR/42_share.png.
				shareImageFile = new File(AppConstants.PHOTO_DIR + File.separator + AvatarImagePicker.getInstance().captureTime + "_share.png");
				if (shareImageFile != null) {
					Uri nUri = Uri.fromFile(shareImageFile);
					AvatarImagePicker.getInstance().startCropActivity(ShareActivity.this, nUri);
				}
			} else if (requestCode == 1) {
				awaitingImagePick = true;
				//handle gallery result
				AvatarImagePicker.getInstance().onPickResult(data);
			} else if (requestCode == 2) {
				awaitingImagePick = false;
				//handle crop result
				Uri nUri = data.getParcelableExtra("uri");
				onImagePicked(nUri);
			}
		} else {
			// A cancelled or failed step after a gallery pick reopens the gallery once and then
			// clears the flag.
			if (awaitingImagePick) {
				AvatarImagePicker.getInstance().pickFromGallery();
				awaitingImagePick = false;
			}
		}
	}

	/**
	 * The picked bitmap goes through SharePreparer with the current ShareType. When the prepared
	 * image path comes back, it replaces the preview and imageUri. A null uri is ignored.
	 */
	private void onImagePicked(Uri mUri) {
		if (mUri != null) {
			try {
				// Kept in shareBitmap so onDestroy can recycle it.
				shareBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mUri);

				// Square preview side is the screen width minus 34dp. For example a 1080px screen
				// at density 3 gives 1080 - 102 = 978px.
				int width = DimenUtils.getInstance().getScreenWidth(this) - DimenUtils.dpToPx(this, 34f);

				SharePreparer.getInstance().share(this, shareType, new BitmapDrawable(shareBitmap), new ShareTemplateManager.ShareCallback() {
					@Override
					public void onDataReady(ShareTemplateManager.ShareDataHolder data) {
						if (data != null && !TextUtils.isEmpty(data.imagePath)) {
							shareImageView.setBackground(null);
							ImageLoader.with(ShareActivity.this).load(data.imagePath).signature(new CacheSignature(String.valueOf(System.currentTimeMillis())))
									.into(shareImageView);
							imageUri = Uri.parse(data.imagePath);
						}
					}
				});

				final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
				params.topMargin = DimenUtils.dpToPx(this, 5f);
				shareImageView.setLayoutParams(params);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The dialog is created once and reused. The back key can cancel it but touching outside
	 * cannot, and cancelling does nothing further.
	 */
	public void showProgress() {

		if (progressDialog == null) {

			progressDialog = new LoadingDialog(this);
			progressDialog.setMessage("Post to northwind server");
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);

			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override public void onCancel(DialogInterface dialog) {
				}
			});
		}

		progressDialog.show();
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override public void onStop() {
		super.onStop();
		// Bus registration happens only once the activity has stopped, typically while another app
		// handles the share. From then on, ShareEvent reaches onEventMainThread until onDestroy
		// unregisters.
		if (!EventBus.getInstance().isRegistered(this)) {
			EventBus.getInstance().register(this);
		}

	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Frees the bitmap decoded in onImagePicked unless it was already recycled.
		if (shareBitmap != null && !shareBitmap.isRecycled()) {
			shareBitmap.recycle();
		}
		EventBus.getInstance().unregister(this);
	}

	@Override
	public void onError(int id, Exception ex) {
		// Upload error.
		Logger2.error("ShareActivity", "Error during upload: " + id, ex);
		// An upload error only closes the progress dialog and shows a toast. No server post is
		// made and the activity stays open.
		dismissProgress();
		ToastUtils.showAnimatedToast(this, R.drawable.common_exclamationmark, "Network error");
	}

	@Override
	public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
		// TransferObserver listener upates
		Logger2.debug("ShareActivity", "onProgressChanged currentBytes " + bytesCurrent + " bytesTotal " + bytesTotal);
		// Only a current byte count above the total closes the dialog. A normal upload relies on
		// the post-completion request to close it.
		if (bytesCurrent > bytesTotal) {
			dismissProgress();
		}
	}

	@Override
	public void onStateChanged(int id, TransferState newState) {
		Logger2.info("ShareActivity", "UploadListener newState = %s", newState);
		if (newState == TransferState.COMPLETED) {
			// AWS S3 Upload is completed.

			int contentType = 0;
			ResolveInfo targetInfo = null;
			if (lastClickedView.getId() == R.id.iv_share_first) {
				targetInfo = shareTargets.get(0).resolveInfo;
			} else if (lastClickedView.getId() == R.id.iv_share_second) {
				targetInfo = shareTargets.get(1).resolveInfo;
			} else if (lastClickedView.getId() == R.id.iv_share_third) {
				targetInfo = shareTargets.get(2).resolveInfo;
			}

			if (targetInfo != null) {
				if (targetInfo.activityInfo.packageName.equals("com.facebook.katana") &&
						targetInfo.activityInfo.name.equals("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")) {
					// Shared with Facebook
					contentType = 1;
				} else if (targetInfo.activityInfo.packageName.equals("com.twitter.android") &&
						targetInfo.activityInfo.name.equals("com.twitter.android.composer.ComposerActivity")) {
					// Shared with Twitter
					contentType = 2;
				} else if (targetInfo.activityInfo.packageName.equals("com.instagram.android") &&
						targetInfo.activityInfo.name.equals("com.instagram.android.activity.ShareHandlerActivity")) {
					// Shared with Instagram
					contentType = 1;
				} else if (targetInfo.activityInfo.packageName.equals("com.tencent.mm") &&
						targetInfo.activityInfo.name.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
					// Shared with WeChat
					contentType = 8;
				} else if (targetInfo.activityInfo.packageName.equals("com.sina.weibo") &&
						targetInfo.activityInfo.name.equals("com.sina.weibo")) {
					// Shared with Weibo
					contentType = 1;
				}
			}

			// Upload the sharing information to the server
			PostSharingRequest sharingRequest = new PostSharingRequest(uploadTimestamp, shareTextInput.getText().toString(), uploadPath, isPublic, contentType, 1);

			// The request runs on an IO thread and its result is handled on the main thread, so
			// dismissing the dialog and finishing happen on the UI thread.
			ServerRequestManager.getInstance().getApi().postSharing(sharingRequest)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<PostSharingResponse>() {
						@Override public void onNext(PostSharingResponse postSharingResponse) {
							Logger2.info("ShareActivity", "uploadSharing:onNext sharing id =%d, client_created = %d", postSharingResponse
									.getSharing().getId(), postSharingResponse.getSharing().getClient_created());

						}

						// Only success clears shareInProgress and closes the activity. On error
						// the activity stays, shareInProgress stays set, and onStart leaves the
						// target icons as they are.
						@Override public void onCompleted() {
							Logger2.info("ShareActivity", "uploadSharing:onCompleted");
							dismissProgress();
							shareInProgress = false;
							finish();

						}

						@Override public void onError(Throwable e) {
							Logger2.info("ShareActivity", "uploadSharing:onError  error = %s", e.getMessage());
							dismissProgress();
							ToastUtils.showAnimatedToast(ShareActivity.this, R.drawable.common_exclamationmark, "Network error");
						}
					});
		}
	}

	/**
	 * Sends the share_type extra, the target activity name (or "OS_Menu" when null) and the
	 * visibility to analytics.
	 */
	private void reportShareResult(ResolveInfo target) {
		String typeName = getIntent().getStringExtra("share_type");
		String targetName = (target != null ? target.activityInfo.name : "OS_Menu");
		AnalyticsTracker.trackShare(typeName, targetName, isPublic ? "public" : "private");
	}
}
