package unnamed;

import com.ixbetia.eagle.data.dao.Sharing;

import java.util.List;

/**
 * Featured sharings mirrored from the server into the local database, their likes, and the
 * count of new sharing messages.
 */
public interface SharingRepository {
    List<Sharing> getSharings(int type);
    void refreshSharings();
    void loadSharingsOlderThan(int oldThan);
    void checkNewMessages();
    void likeSharing(int sharingId);
    void unlikeSharing(int sharingId);
}
