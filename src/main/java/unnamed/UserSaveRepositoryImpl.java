/*
 * saveUser passes the user and the callback straight to the ServerRequestManager singleton, so the
 * callback fires whenever that manager calls it. clearUserData subscribes to the sign-out call on
 * the IO scheduler and ignores its outcome.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Sends the user's profile through the server request manager, which stores it locally once the
 * server took it; clearing signs the user out on the server.
 */
public class UserSaveRepositoryImpl implements UserSaveRepository {
    private final GolfApiService apiService;

    public UserSaveRepositoryImpl(GolfApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void saveUser(User user, SaveCallback callback) {
        ServerRequestManager.getInstance().updateGoals(user, callback);
    }

    @Override
    public void clearUserData() {
        // The method returns before the request finishes. Completion and values are ignored, and
        // an error is only printed.
        apiService.signOut().subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }
}
