/*
 * Checks that WXEntryActivity, opened with an intent whose extras hold a SendAuth.Resp, passes the
 * response's auth code and error code to the static response listener and then finishes. The
 * helper deliver registers a listener that writes into two one-element arrays, serializes the
 * response into the extras with toBundle, and runs only the activity's create step. Each test then
 * reads the arrays and the activity's finishing state.
 */
package com.ixbetia.zgolf.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final String[] code = new String[1];
    /**
     * Starts at Integer.MIN_VALUE rather than a value any test expects, so an error code the
     * listener never wrote fails the equality checks.
     */
    private final int[] err = new int[]{Integer.MIN_VALUE};

    private WXEntryActivity deliver(int errCode, String authCode) {
        // The listener is set again on every call, so the lambda from the latest deliver is the
        // one the activity reports to.
        WXEntryActivity.setResponseListener((c, e) -> {
            code[0] = c;
            err[0] = e;
        });
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = authCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        // Only create() runs, so the response has to be handled and finish() reached within
        // onCreate for the assertions to hold.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    /** WeChat's sign-in answer reaches the login flow with its code, and the entry screen closes. */
    @Test
    public void authAnswerHandsCodeToListenerAndFinishes() {
        WXEntryActivity activity = deliver(BaseResp.ErrCode.ERR_OK, "code-42");

        assertEquals("code-42", code[0]);
        assertEquals(BaseResp.ErrCode.ERR_OK, err[0]);
        assertTrue(activity.isFinishing());
    }

    /** A cancelled or refused sign-in reaches the listener without a code. */
    @Test
    public void cancelAndDenialReportNoCode() {
        deliver(BaseResp.ErrCode.ERR_USER_CANCEL, "ignored");
        assertNull(code[0]);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, err[0]);

        // code[0] is not reset between the two deliveries, but the error-code check that follows
        // shows the listener ran again and wrote null for the denial as well.
        deliver(BaseResp.ErrCode.ERR_AUTH_DENIED, "ignored");
        assertNull(code[0]);
        assertEquals(BaseResp.ErrCode.ERR_AUTH_DENIED, err[0]);
    }
}
