package unnamed;

import com.ixbetia.eagle.data.dao.Sharing;

import java.util.List;

/**
 * Stored sharings per user with read and hide state.
 */
public interface SharingRepository {
    List<Sharing> getSharings(int userId);
    void clearSharings();
    void deleteSharing(int sharingId);
    void refresh();
    void markRead(int sharingId);
    void hideSharing(int sharingId);
}
