/*
 * Drives the login screen: each login method hands off to the login service, and one shared
 * callback turns the result into navigation or an error on the view. A String result is treated as
 * a token and sent back to the service with that same callback, so loading stays visible until a
 * User or an error arrives. The presenter joins the event bus in pause and leaves it in stop.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;

public class LoginPresenter implements LoginScreenPresenter {
    private final BaseLoginManager.LoginCallback loginCallback;
    private final LoginView loginView;
    private BaseLoginManager loginService;
    private String tag = LoginPresenter.class.getSimpleName();
    private int loginType = 0;

    public LoginPresenter(LoginView loginView, BaseLoginManager loginService) {
        // Built before loginView is assigned, but it reads the field through LoginPresenter.this
        // only when called, by which time the constructor has set it.
        this.loginCallback = new BaseLoginManager.LoginCallback() {
            @Override
            public void onSuccess(Object s) {

                boolean b = s instanceof String;
                if (!b) {
                    LoginPresenter.this.loginView.hideLoading();
                }

                // A User with an empty email continues with its s_id and mode 1, and one with an
                // email continues with 0 and mode 2; null or any other type shows the sign-in
                // error.
                if (s != null && s instanceof User) {
                    User new_name = (User) s;
                    if(TextUtils.isEmpty(new_name.getEmail())) {
                        LoginPresenter.this.loginView.goNext(new_name.getS_id(), 1, loginType);
                    } else {
                        LoginPresenter.this.loginView.goNext(0L, 2, loginType);
                    }
                } else if (b) {
                    String new_name = (String) s;
                    loginService.loginWithFacebookToken(new_name, loginCallback);
                } else {
                    LoginPresenter.this.loginView.showErrorRes(R.string.str_login_sign_error);
                }
            }

            @Override
            public void onError(Exception error) {
                LoginPresenter.this.loginView.hideLoading();
                String message = DisplayUtils.getErrorMessage(error);
                LoginPresenter.this.loginView.showError(message);
            }
        };

        this.loginView = loginView;
        this.loginService = loginService;
    }

    @Override
    public void signIn(String email, String password) {
        loginView.showLoading();
        loginService.signIn(email, password);

    }

    @Override
    public void signUp(String token) {
        // loginType records which flow started, and getLoginType returns it. Email sign-in leaves the
        // previous value in place.
        loginType = 1;
        loginView.showLoading();
        loginService.signUp(token);
    }

    @Override
    public void loginWithWechat() {
        loginType = 3;
        loginService.startWechatLogin(new AuthRequestHandler() {
            @Override
            public void onResult(String token, int errCode) {
                loginView.showLoading();
                if (TextUtils.isEmpty(token)) {
                    loginView.hideLoading();
                    String errorMessage = null;
                    switch (errCode) {
                        case -4:
                            errorMessage = ZeppApplication.getAppContext().getString(R.string.str_Login_sf_login_refuse);
                            break;
                        case -2:
                            errorMessage = ZeppApplication.getAppContext().getString(R.string.str_login_sf_login_cancel);
                            break;
                        default:
                            errorMessage = ZeppApplication.getAppContext().getString(R.string.str_login_error);
                            break;
                    }
                    loginView.showErrorMessage(errorMessage);

                } else {
                    loginView.showLoading();
                    loginService.loginWithWechatCode(token, loginCallback);
                }
            }
        });
    }

    @Override
    public void loginWithFacebook(Activity activity) {
        loginType = 2;
        loginView.showLoading();
        loginService.startFacebookLogin(activity, loginCallback);
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {
        // The isRegistered check keeps a second pause from registering this presenter twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {

    }

    @Override
    public int getLoginType() {
        return loginType;
    }


}
