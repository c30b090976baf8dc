/*
 * Lists sub users, either all or by group, and selects, deletes or removes one. The nested
 * callbacks report fetch and delete results.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.SubUserDeleteResponse;
import com.ixbetia.eagle.net.response.SubUserResponse;

import java.util.List;

public interface SubUserRepository {
    List<User> getAllSubUsers();
    List<User> getSubUsers(long groupId);
    void deleteSubUser(long subUserId);
    void selectSubUser(long subUserId);
    void removeSubUser(long subUserId);
    
    /**
     * onComplete has no error argument, so a failed fetch cannot be told apart from one that
     * finished.
     */
    interface FetchCallback {
        void onSuccess(SubUserResponse response);
        void onComplete();
    }
    
    interface DeleteCallback {
        void onSuccess(SubUserDeleteResponse response);
        void onError(String error);
    }
}
