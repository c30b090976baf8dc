/*
 * saveUser reports through SaveCallback, with either the server's BaseResponse or a ResultModel
 * error. clearUserData gives the caller no result.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.BaseResponse;

/**
 * Saves a user's edited profile to the server and clears the signed-in user's data.
 */
public interface UserSaveRepository {

    void saveUser(User user, SaveCallback callback);

    void clearUserData();

    interface SaveCallback {
        void onSuccess(BaseResponse response);

        void onError(ResultModel error);
    }
}
