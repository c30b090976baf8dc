/*
 * Wraps the account API for signing out and for switching the viewed user. signOut runs the
 * request on the io scheduler and handles results on the Android main thread, clearing the stored
 * cookie and refreshing the session headers only after the call completes. switchAccount records
 * the switch locally and then hands the swing fetch to the shared request manager.
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.ZPApplication;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountRepository implements AccountContract {
    GolfApiService apiService;

    @Inject
    public AccountRepository(GolfApiService apiService) {
        // A null service is rejected at construction, so every later call can use apiService
        // without checks.
        if (apiService == null) {
            throw new IllegalArgumentException("mApiService can  not be null!");
        }
        this.apiService = apiService;
    }

    @Override
    public void signOut() {
        // Local sign-out state is touched only in onCompleted; if the request fails, onError just
        // prints the trace and the cookie stays stored.
        apiService.signOut().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                Logger2.debug("cookieTAG", "signout delete cookie ");
                SettingPreferences.getInstance().putPreference(ZPApplication.getApp().getString(R.string.key_cookie), null);

                // Sets the session headers from the headers after the cookie is removed, so the
                // headers no longer carry the old cookie.
                UserSession.getInstance().setHeaders(HeaderManager.getInstance().getHeaders());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                BaseResponse response = (BaseResponse) o;
                logResponse(response);
            }

            public void logResponse(BaseResponse response) {
                Logger2.info("signout ", "signout response " + response);
            }
        });
    }

    @Override
    public void switchAccount(User user, AccountCallback callback) {
        // The action feed row is written before the fetch starts, with the main user's id, code 2
        // and the target user's id, so it is stored whatever the fetch later does.
        DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUser().getId(), 2,
                user.getId());

        ServerRequestManager.getInstance().fetchSwings(user, callback);
    }
}
