// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk): the sign-in request and WeChat's answer with its code.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelbase.ConstantsAPI;

public final class SendAuth {
    private static final String SCOPE = "_wxapi_sendauth_scope";
    private static final String STATE = "_wxapi_sendauth_state";
    private static final String CODE = "_wxapi_sendauth_code";

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(SCOPE, scope);
            bundle.putString(STATE, state);
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString(CODE);
            state = bundle.getString(STATE);
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(CODE, code);
            bundle.putString(STATE, state);
        }
    }
}
