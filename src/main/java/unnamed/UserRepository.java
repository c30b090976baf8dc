package unnamed;

import com.ixbetia.eagle.net.response.BaseResponse;

/**
 * Server updates of a user's own settings.
 */
public interface UserRepository {

    interface UpdateCallback {
        void onSuccess(BaseResponse response);

        void onError(ErrorEvent error);
    }
}
