// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk): a share to a chat or to the timeline, and its answer.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelbase.ConstantsAPI;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("_wxapi_sendmessagetowx_req_scene", scene);
            // The message's title is never put in the bundle, and of the media object only an
            // image's path is carried, unlike the SDK, which writes the whole message.
            if (message != null) {
                bundle.putString("_wxobject_description", message.description);
                bundle.putByteArray("_wxobject_thumbdata", message.thumbData);
                if (message.mediaObject instanceof WXImageObject) {
                    bundle.putString("_wximageobject_imagePath", ((WXImageObject) message.mediaObject).imagePath);
                }
            }
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
        }
    }
}
