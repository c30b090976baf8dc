// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk), which no registry serves: WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(ConstantsAPI.ERR_CODE);
        errStr = bundle.getString(ConstantsAPI.ERR_STR);
        transaction = bundle.getString(ConstantsAPI.TRANSACTION);
        openId = bundle.getString(ConstantsAPI.OPEN_ID);
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(ConstantsAPI.COMMAND_TYPE, getType());
        bundle.putInt(ConstantsAPI.ERR_CODE, errCode);
        bundle.putString(ConstantsAPI.ERR_STR, errStr);
        bundle.putString(ConstantsAPI.TRANSACTION, transaction);
        bundle.putString(ConstantsAPI.OPEN_ID, openId);
    }
}
