/*
 * Activity that the WeChat SDK opens to deliver a request or response. onCreate and onNewIntent
 * both pass the intent to the application's shared API object, which calls back onReq or onResp on
 * this activity. onResp sends an auth code or an error code to a static listener that must be set
 * beforehand through setResponseListener, or posts a ShareEvent when a message send succeeds. It
 * then finishes the activity.
 */
package com.ixbetia.zgolf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.ixbetia.eagle.ZeppApplication;

import unnamed.AppEventBus;
import unnamed.AuthRequestHandler;
import unnamed.Logger2;
import unnamed.ShareEvent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private String logTag = WXEntryActivity.class.getSimpleName();

    /**
     * Static, so one listener is shared by every instance and kept until it is replaced. When it
     * is null, auth results and error codes are dropped.
     */
    private static AuthRequestHandler responseListener;

    public static void setResponseListener(AuthRequestHandler responseListener) {
        WXEntryActivity.responseListener = responseListener;
    }

    public WXEntryActivity(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(logTag,"WXEntryActivity oncreate");
        ZeppApplication.getWxApi().handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug(logTag,"WXEntryActivity onNewIntent");
        // Replaces the stored intent, so later getIntent calls see this newer intent and not the
        // one the activity was created with.
        setIntent(intent);
        ZeppApplication.getWxApi().handleIntent(intent, this);
    }

    public void onReq(BaseReq req) {
        Logger2.debug(logTag,"WXEntryActivity onReq");
        req.getType();

    }

    public void onResp(BaseResp resp) {
        Logger2.debug(logTag,"WXEntryActivity onResp");
        // Branches on the SDK error code. A successful response is further split by its response
        // type.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // An auth response carries the code to pass on. A message-send response posts a
                // share event. Any other successful type only finishes the activity.
                if (resp instanceof SendAuth.Resp) {
                    try {
                        SendAuth.Resp newResp = (SendAuth.Resp) resp;
                        if (responseListener != null) {
                            // Hands over the auth code together with ERR_OK. Any exception thrown
                            // here is printed and swallowed, so finish() below still runs.
                            responseListener.onResult(newResp != null ? newResp.code : null, resp.errCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                else if(resp instanceof SendMessageToWX.Resp){
                    Logger2.info(logTag, "share success");
                    AppEventBus.getDefault().post(new ShareEvent());
                    break;
                }
                break;
            // No break, so a user cancel is logged and then falls through to the auth-denied case,
            // which reports a null code along with the cancel error code.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger2.info(logTag, "user cancel");
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (responseListener != null) {
                    responseListener.onResult(null,resp.errCode);
                }
                break;
            // Any other error code is also reported with a null code.
            default:
                if (responseListener != null) {
                    responseListener.onResult(null,resp.errCode);
                }
                break;
        }
        finish();

    }
}
