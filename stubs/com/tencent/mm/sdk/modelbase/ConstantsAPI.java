// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk): the command types and the keys under which
// a request or response travels in an Intent's extras between the app and WeChat.
package com.tencent.mm.sdk.modelbase;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    public static final String COMMAND_TYPE = "_wxapi_command_type";
    public static final String TRANSACTION = "_wxapi_transaction";
    public static final String OPEN_ID = "_wxapi_open_id";
    public static final String ERR_CODE = "_wxapi_errcode";
    public static final String ERR_STR = "_wxapi_errstr";

    private ConstantsAPI() {
    }
}
