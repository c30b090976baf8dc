// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk), which no registry serves: a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(ConstantsAPI.COMMAND_TYPE, getType());
        bundle.putString(ConstantsAPI.TRANSACTION, transaction);
        bundle.putString(ConstantsAPI.OPEN_ID, openId);
    }
}
