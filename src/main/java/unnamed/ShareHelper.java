/*
 * Turns the share map into a single ACTION_SEND intent and sends it either to one pinned app
 * package or to the system chooser. The Instagram, Twitter and Snapchat methods all go through
 * shareToApp and differ only in the package they set. init must be called once on the lazily built
 * singleton: it keeps the application context and hands the Facebook app id to
 * FacebookShareManager.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

/**
 * Shares a text, picture or video to another app. The share data is a map with the keys
 * "title", "description", "webpage", "imageurl" and "videourl". An app that is not installed
 * gives the callback error 1; Facebook goes through its SDK ({@link FacebookShareManager}).
 */
public class ShareHelper {
    /**
     * Reported only when startActivity throws ActivityNotFoundException, which happens when the
     * pinned package has no activity for the intent.
     */
    public static final int ERROR_APP_NOT_INSTALLED = 1;
    static final String INSTAGRAM = "com.instagram.android";
    static final String TWITTER = "com.twitter.android";
    static final String SNAPCHAT = "com.snapchat.android";
    private static ShareHelper instance;
    private Context appContext;

    public interface ShareCallback {
        void onFailure(int errorCode);
    }

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void init(Context context, String facebookAppId) {
        appContext = context.getApplicationContext();
        FacebookShareManager.initSdk(appContext, facebookAppId);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** The intent that sends the share data: the video, else the picture, else the text. */
    Intent buildShareIntent(Map<String, String> data) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String video = data.get("videourl");
        String image = data.get("imageurl");
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "description", "webpage"}) {
            String value = data.get(key);
            if (!TextUtils.isEmpty(value)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(value);
            }
        }
        if (!TextUtils.isEmpty(video)) {
            intent.setType("video/*");
            // The video value is always read as a local file path, even when it starts with http.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(video)));
        } else if (!TextUtils.isEmpty(image)) {
            intent.setType("image/*");
            // A picture may be remote: http(s) values are parsed as URIs, and anything else is
            // wrapped as a file.
            intent.putExtra(Intent.EXTRA_STREAM, isHttpUrl(image) ? Uri.parse(image) : Uri.fromFile(new File(image)));
        } else {
            intent.setType("text/plain");
        }
        // A media share with no title, description or webpage carries only the stream.
        if (text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        return intent;
    }

    private void shareToApp(Context context, String packageName, Map<String, String> data, ShareCallback callback) {
        Intent intent = buildShareIntent(data);
        intent.setPackage(packageName);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes
        // Android throw, so application or service contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The callback may be null, and success is never reported because the interface only
            // has onFailure.
            if (callback != null) {
                callback.onFailure(ERROR_APP_NOT_INSTALLED);
            }
        }
    }

    public void shareToInstagram(Context context, Map<String, String> data, ShareCallback callback) {
        shareToApp(context, INSTAGRAM, data, callback);
    }

    public void shareToTwitter(Context context, Map<String, String> data, ShareCallback callback) {
        shareToApp(context, TWITTER, data, callback);
    }

    public void shareToSnapchat(Context context, Map<String, String> data, ShareCallback callback) {
        shareToApp(context, SNAPCHAT, data, callback);
    }

    /** Lets the user pick the app in the system chooser. */
    public void share(Context context, Map<String, String> data) {
        // The chooser title is the map's title and may be null; this path does not catch
        // ActivityNotFoundException.
        Intent chooser = Intent.createChooser(buildShareIntent(data), data.get("title"));
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public void shareToFacebookWithSdk(Activity activity, Map<String, String> data, ShareCallback callback) {
        FacebookShareManager.getInstance().shareToFacebook(activity, data, callback);
    }
}
