package unnamed;

import com.ixbetia.eagle.data.dao.Sharing;

import java.util.List;

/**
 * Actions on posts address a sharing by its id.
 */
public interface MyPostPresenter extends PlayerControl {

    public void checkNewMessages();

    public void likeSharing(int sharingId);

    public void unlikeSharing(int sharingId);

    public void refreshSharings();

    public List<Sharing> getSharings(int position);

    public void loadSharingsOlderThan(int sharingId);
}
