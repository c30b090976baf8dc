/*
 * Declares reading sharing messages by type, clearing them and deleting one.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.SharingMessageData;

import java.util.List;

public interface SharingMessageDataSource {
  List<SharingMessageData> getSharingMessages(int type);

  void clearSharingMessages();

  void deleteSharingMessage(int sharingId);
}
