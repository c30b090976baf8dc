/*
 * Lazy, synchronized singleton holding the WeChat sign-in values. The app id is read from
 * resources on every call. The open id is kept only in memory and is null until setOpenId runs in
 * this process. authState is a constant shared by every request.
 */
package unnamed;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.ZPApplication;

/**
 * The WeChat sign-in settings: the app id registered with WeChat (a string resource), the open id
 * WeChat returned for this user, and the state value each auth request carries.
 */
public class AuthManager {
    public static final String authState = "golf_wechat_login";
    private static AuthManager instance;
    private String openId;

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public String getWxAppId() {
        return ZPApplication.getContext().getString(R.string.wechat_app_id);
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
