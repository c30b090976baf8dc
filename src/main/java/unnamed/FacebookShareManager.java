/*
 * Shares a video, photo or link through the Facebook share dialog, choosing one content type from
 * a map of string parameters. One shared instance owns the CallbackManager, and shareToFacebook
 * registers each dialog's callback with it, so share results reach that callback only through this
 * manager. initSdk sets the app id, starts the SDK and activates app event logging, but only for a
 * non-empty id and a not-yet-initialized SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.Map;

public class FacebookShareManager {

    private final static String logTag = FacebookShareManager.class.getSimpleName();
    private CallbackManager callbackManager;

    public FacebookShareManager() {
        callbackManager = CallbackManager.Factory.create();
    }

    public static FacebookShareManager getInstance() {
        return FacebookShareManager.SingletonHolder.INSTANCE;
    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call; class initialisation makes concurrent first calls see the same object.
     */
    static class SingletonHolder {
        public static FacebookShareManager INSTANCE = new FacebookShareManager();

        private SingletonHolder() {}
    }

    public static void initSdk(Context context, String facebookAppId) {
        // A null or empty id, or an SDK that is already initialized, skips all three steps, so
        // calls after the first successful one do nothing.
        if (!TextUtils.isEmpty(facebookAppId) && !FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(facebookAppId);
            FacebookSdk.sdkInitialize(context);
            AppEventsLogger.activateApp(context);
        }
    }

    public CallbackManager getCallbackManager() {
        return this.callbackManager;
    }

    /**
     * Reads the keys imageurl, videourl, webpage, description and title, and an absent key reads
     * as null. Throws RuntimeException when the dialog reports that it cannot show the chosen
     * content.
     */
    public void shareToFacebook(Activity activity, Map<String, String> shareParams, final ShareHelper.ShareCallback callback) {
        ShareDialog shareDialog = new ShareDialog(activity);
        FacebookCallback<Sharer.Result> shareCb = new FacebookCallback<Sharer.Result>(){
            @Override
            public void onSuccess(Sharer.Result result) {
                handleResult(result);
            }

            @Override
            public void onCancel() {}

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                // Errors report code 2 to the caller; onSuccess and onCancel do not call the given
                // callback.
                callback.onFailure(2);
            }

            public void handleResult(Sharer.Result result) {}
        };

        shareDialog.registerCallback(getCallbackManager(), shareCb);

        String picUrl = shareParams.get("imageurl");
        String videoPath = shareParams.get("videourl");
        String webUrl = shareParams.get("webpage");
        String description = shareParams.get("description");
        String title = shareParams.get("title");

        // Priority is video, then image, then web page: with both videourl and imageurl set, only
        // the video is shared, carrying title and description. With none of the three set,
        // shareContent stays null and is passed to canShow as is.
        ShareContent shareContent = null;
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            ShareVideo shareVideo = new ShareVideo.Builder()
                    .setLocalUrl(FileUriHelper.getFileUri(activity, file))
                    .build();
            shareContent = new ShareVideoContent.Builder()
                    .setVideo(shareVideo)
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .build();
        } else if (!TextUtils.isEmpty(picUrl)) {
            // Values that ShareHelper.isHttpUrl accepts are used as remote URIs; any other value
            // is treated as a local file path.
            Uri imageUri = ShareHelper.isHttpUrl(picUrl)
                    ? Uri.parse(picUrl) : Uri.fromFile(new File(picUrl));
            SharePhoto sharePhoto = new SharePhoto.Builder()
                    .setImageUrl(imageUri)
                    .build();
            shareContent = new SharePhotoContent.Builder().addPhoto(sharePhoto).build();
        } else if (!TextUtils.isEmpty(webUrl)) {
            shareContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(webUrl))
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .build();
        }

        // The check uses the same AUTOMATIC mode as the show call below, so its result applies to
        // that call.
        boolean canShow = shareDialog.canShow(shareContent, ShareDialog.Mode.AUTOMATIC);
        Logger.infoFormat(logTag, "shareToFacebook, shareDialog canShow=%b", canShow);
        if (!canShow) {
            throw new RuntimeException("shareToFacebook shareDialog can not show");
        }

        shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);
    }
}
