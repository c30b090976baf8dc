/*
 * Adds, updates, saves and deletes sub users, with callbacks for the add and update results.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.SubUserAddResponse;
import com.ixbetia.eagle.net.response.SubUserUpdateResponse;

public interface SubUserCallbacks {
    void deleteSubUser(long subUserId);
    void saveSubUser(User user);
    void addSubUser(User user);
    void updateSubUser(User user);
    
    /**
     * Errors come back as plain strings rather than exceptions.
     */
    interface AddCallback {
        void onSuccess(SubUserAddResponse response);
        void onError(String error);
    }
    
    interface UpdateCallback {
        void onSuccess(SubUserUpdateResponse response);
        void onError(String error);
    }
}
