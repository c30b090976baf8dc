// Stand-in for the Facebook SDK's ShareApi (direct posting through the Graph API), which the SDK dropped in 7.0;
// the rest of the SDK is the real package. Posting for the user is a sign-in service and is not rebuilt: with no
// signed-in Facebook user it reports an error, as the SDK did; otherwise it reports that direct posting is gone.
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public final class ShareApi {
    private ShareApi() {
    }

    public static void share(ShareContent shareContent, FacebookCallback<Sharer.Result> callback) {
        if (callback == null) {
            return;
        }
        if (AccessToken.getCurrentAccessToken() == null) {
            callback.onError(new FacebookException("ShareApi: no signed-in Facebook user"));
        } else {
            callback.onError(new FacebookException("ShareApi: direct posting is not available"));
        }
    }
}
