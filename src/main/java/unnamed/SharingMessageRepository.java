/*
 * Reads, clears and deletes a user's sharing messages.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.SharingMessage;

import java.util.List;

public interface SharingMessageRepository {
    List<SharingMessage> getMessages(int userId);
    void clearMessages();
    void deleteMessage(int messageId);
}
