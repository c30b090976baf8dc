/*
 * Declares reading, refreshing, clearing, deleting, marking read and pinning of a user's sharings.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Sharing;

import java.util.List;

public interface SharingDataSource {
  List<Sharing> getSharings(int userId);

  void clearSharings();

  void refreshSharings();

  void deleteSharing(int sharingId);

  void markSharingRead(int sharingId);

  void pinSharing(int sharingId);
}
