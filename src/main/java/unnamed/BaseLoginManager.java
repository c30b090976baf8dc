/*
 * Drives sign-in for the app's accounts: Facebook and WeChat third-party logins, an email sign-up
 * check, and email/password sign-in against the API service fetched in the constructor. Facebook
 * login has two steps: startFacebookLogin gets an access token from the SDK and hands it to the
 * caller, and loginWithFacebookToken exchanges such a token with the server. The WeChat path sends
 * an authorization request, and loginWithWechatCode exchanges a code. Server calls run on an IO
 * thread and deliver on the Android main thread, reporting through a LoginCallback or by posting
 * events on the default EventBus. Subclasses supply the WeChat request step and decide what
 * happens to a freshly signed-in user in onUserLoggedIn.
 */
package unnamed;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.request.LoginFacebookRequest;
import com.ixbetia.eagle.net.request.SignInRequest;
import com.ixbetia.eagle.net.request.SignUpRequest;
import com.ixbetia.eagle.net.request.WechatRequest;
import com.ixbetia.eagle.net.response.SignUpResponse;
import com.ixbetia.eagle.net.response.UserInfoResponse;
import com.ixbetia.z3a.common.exception.InvalidCredentialException;
import com.ixbetia.z3a.common.exception.NetworkConnectionException;

import java.util.Arrays;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseLoginManager {
    /**
     * Taken from the runtime class, so log lines carry the concrete subclass's name rather than
     * BaseLoginManager.
     */
    private String tag = this.getClass().getSimpleName();
    /**
     * Created lazily by getCallbackManager. startFacebookLogin registers on this field directly,
     * so getCallbackManager must have been called before a Facebook login starts.
     */
    private CallbackManager callbackManager;
    protected GolfApiService apiService;

    /**
     * Result channel for the callback-based logins. onSuccess receives a token string from
     * startFacebookLogin and a User from the server logins.
     */
    public interface LoginCallback {
        void onSuccess(Object data);
        void onError(Exception e);
    }

    public BaseLoginManager() {
        // Fails fast here because every request method dereferences apiService, so a manager is
        // never built without one.
        apiService = AppServiceManager.getInstance().getApi();
        if (apiService == null) {
            throw new IllegalArgumentException("LoginManager apiservice can not be null!");
        }
    }

    /**
     * Returns the same manager on every call after the first. Facebook results reach the callback
     * registered in startFacebookLogin only through this manager, so the same instance must be the
     * one given the activity's results.
     */
    public CallbackManager getCallbackManager() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        return callbackManager;
    }


    public void startFacebookLogin(final Activity activity, final LoginCallback callback) {

        // Registers the result handler before starting the login so that a result never arrives
        // with nothing listening. Each call registers a new callback on the shared LoginManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The caller gets the token string, not the LoginResult. A missing result
                        // or token leaves the callback unnotified, though the log line below still
                        // runs.
                        if (callback != null && loginResult != null
                                && loginResult.getAccessToken() != null) {
                            callback.onSuccess(loginResult.getAccessToken().getToken());
                        }
                        Logger2.info(tag, "loginResult : received");
                    }

                    @Override
                    public void onCancel() {
                        Logger2.info(tag, "facebook onCancel");
                        // A cancel is reported as a credential failure carrying a localized
                        // message, so callers handle it on the same path as other errors.
                        callback.onError(new InvalidCredentialException(
                                activity.getResources().getString(R.string.str_login_sf_login_cancel)));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Logger2.info(tag, "facebook onError");
                        callback.onError(exception);
                    }
                });

        // Asks only for the public_profile read permission.
        LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList("public_profile"));
    }

    public void startWechatLogin(AuthRequestHandler handler) {
        // Builds a WeChat authorization request with the stored open id, the user-info scope and
        // the shared auth state value. It sends the request through the app's WeChat API, then
        // hands off to the subclass's request step.
        SendAuth.Req wxLogin = new SendAuth.Req();
        wxLogin.openId = AuthManager.getInstance().getOpenId();
        wxLogin.scope = "snsapi_userinfo";
        wxLogin.state = AuthManager.authState;
        ZeppApplication.getWxApi().sendReq(wxLogin);
        sendWechatAuthRequest(handler);
    }

    /**
     * Static so it can run without a manager. The isInitialized guard keeps it from touching
     * LoginManager before the Facebook SDK is set up.
     */
    public static void logoutFacebook() {
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
    }

    public void resetLoginState() {
        PlanSyncManager.getInstance().fetchPlanHistories(1, null);
    }

    public void signUp(final String email) {
        // Asks the server about this email. The status in the reply decides which event the login
        // screen presenter receives.
        Observable<SignUpResponse> observable = apiService.checkUserByEmail(new SignUpRequest(email));
        // Every observable chain in this class does its network work on the IO scheduler and runs
        // the subscriber on the main thread, so callbacks and posted events may touch views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignUpResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures become a NetworkConnectionException event, kept
                        // separate from the status-based errors below.
                        ErrorEvent errorEvent =
                                new ErrorEvent(new NetworkConnectionException(new Exception(e)));
                        EventBus.getDefault().post(errorEvent);
                    }

                    @Override
                    public void onNext(SignUpResponse response) {
                        int status = response.getStatus();
                        switch (status) {
                            // Statuses 200 and 500 are both expected answers and map to different
                            // holders. Any other status becomes an error event carrying the server
                            // message.
                            case 200:
                                EventBus.getDefault().post(new LoginScreenPresenter.ResponseHolder(response));
                                break;
                            case 500:
                                EventBus.getDefault().post(new LoginScreenPresenter.SuccessResponseHolder(response));
                                break;
                            default:
                                EventBus.getDefault().post(new ErrorEvent(new RuntimeException(response.getMessage())));
                                break;
                        }
                    }
                });
    }

    public void loginWithFacebookToken(String fbToken, final LoginCallback callback) {
        // Exchanges a Facebook access token for the app's user.
        apiService.signInWithFacebook(new LoginFacebookRequest(fbToken))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(UserInfoResponse response) {
                        int status = response.getStatus();
                        // Only statuses 200, 401 and 500 reach the callback. For other statuses,
                        // the callback is never called; network errors reach it through onError.
                        switch (status) {
                            case 200:
                                User user = response.getUser();
                                // Marks the returned user as Facebook-linked before onUserLoggedIn
                                // gets it, and only then tells the caller.
                                user.setFacebook_connected(true);

                                onUserLoggedIn(user, response);
                                callback.onSuccess(user);
                                break;
                            case 401:
                                callback.onError(new RuntimeException(response.getMessage()));
                                break;
                            case 500:
                                callback.onError(new InvalidCredentialException(response.getMessage()));
                                break;
                        }
                    }
                });
    }

    public void loginWithWechatCode(String code, final LoginCallback callback) {
        // Uses the same status handling as loginWithFacebookToken, but the user is marked as
        // WeChat-linked.
        Observable<UserInfoResponse> observable = apiService.signInWithWechat(new WechatRequest(code));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(UserInfoResponse response) {
                        int status = response.getStatus();
                        switch (status) {
                            case 200:
                                User user = response.getUser();
                                user.setWechat_connected(true);
                                onUserLoggedIn(user, response);
                                callback.onSuccess(response.getUser());
                                break;
                            case 401:
                                callback.onError(new RuntimeException(response.getMessage()));
                                break;
                            case 500:
                                callback.onError(new InvalidCredentialException(response.getMessage()));
                                break;
                        }
                    }
                });
    }

    public void signIn(String email, String pwd) {
        // Email/password sign-in. Results go out only as EventBus events, never through a
        // callback.
        apiService.signIn(new SignInRequest(email, pwd)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network failures are reported as credential errors carrying a readable
                        // message from ErrorMessages.
                        String message = ErrorMessages.getErrorMessage(e);
                        EventBus.getDefault().post(
                                new LoginScreenPresenter.ModelResultHolder(new ErrorEvent(
                                        new InvalidCredentialException(message))));
                    }

                    @Override
                    public void onNext(UserInfoResponse response) {
                        int status = response.getStatus();
                        switch (status) {
                            case 200:
                                User user = response.getUser();
                                // A 200 without a user counts as a failure and is posted with the
                                // server's message instead of logging in.
                                if (user != null) {
                                    onUserLoggedIn(user, response);
                                    // Posted after onUserLoggedIn, so the subclass has handled the
                                    // user before the presenter sees the response.
                                    EventBus.getDefault().post(
                                            new LoginScreenPresenter.ErrorResponseHolder(response));
                                } else {
                                    EventBus.getDefault().post(
                                            new LoginScreenPresenter.ModelResultHolder(new ErrorEvent(
                                                    new RuntimeException(response.getMessage()))));
                                }
                                break;
                            // Status 500 maps to InvalidCredentialException and other non-200
                            // statuses map to a plain RuntimeException. Both are wrapped in
                            // ModelResultHolder.
                            case 500:
                                EventBus.getDefault().post(
                                        new LoginScreenPresenter.ModelResultHolder(new ErrorEvent(
                                                new InvalidCredentialException(
                                                        response.getMessage()))));
                                break;
                            default:
                                EventBus.getDefault().post(
                                        new LoginScreenPresenter.ModelResultHolder(new ErrorEvent(
                                                new RuntimeException(response.getMessage()))));
                                break;
                        }
                    }
                });
    }

    /**
     * Called by startWechatLogin right after the WeChat request is sent.
     */
    public abstract void sendWechatAuthRequest(AuthRequestHandler handler);

    /**
     * Called on the main thread after a successful server login, before the caller is notified or
     * the event is posted.
     */
    protected abstract void onUserLoggedIn(User user, UserInfoResponse response);
}
