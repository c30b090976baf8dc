package unnamed;

import com.ixbetia.eagle.data.dao.Sharing;

import java.util.List;

/**
 * Actions on posts address a sharing by its list position.
 */
public interface MyPostPresenter extends PlayerControl {

    public void loadMoreSharings();

    public void likeSharing(int position);

    public void commentOnSharing(int position);

    public void refreshSharings();

    public List<Sharing> getSharings(int position);

    public void removeSharing(int position);
}
