/*
 * Reads one page of messages from the repository, then looks up each message's post by id in the
 * local database and pairs the two into a row. Clearing and deleting go straight to the
 * repository.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.data.dao.SharingMessage;
import com.ixbetia.eagle.data.entity.SharingMessageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the stored sharing messages into list rows, each message with the post it is about.
 */
public class FormatterImpl implements SharingMessageDataSource {

  private final SharingMessageRepository repository;

  public FormatterImpl(SharingMessageRepository repository) {
    this.repository = repository;
  }

  /**
   * Messages whose post is not stored locally have nothing to show and are left out.
   */
  @Override
  public List<SharingMessageData> getSharingMessages(int page) {
    List<SharingMessageData> rows = new ArrayList<>();
    List<SharingMessage> messages = repository.getMessages(page);
    // A null page gives an empty list, so callers never get null back.
    if (messages == null) {
      return rows;
    }
    DBManager manager = DBManager.getInstance();
    for (SharingMessage message : messages) {
      // A message with a null post id is dropped without a lookup, the same as one whose post is
      // not found.
      Sharing sharing = message.getSharing_Id() == null ? null : manager.findSharingById(message.getSharing_Id());
      if (sharing != null) {
        rows.add(new SharingMessageData(message, sharing));
      }
    }
    return rows;
  }

  @Override
  public void clearSharingMessages() {
    repository.clearMessages();
  }

  @Override
  public void deleteSharingMessage(int sharingId) {
    repository.deleteMessage(sharingId);
  }
}
