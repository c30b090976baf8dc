/*
 * loadBundle starts a load for one content id; getGroups returns the rows with one inner list per
 * group.
 */
package unnamed;

import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;

import java.util.List;

/**
 * Loads a pro bundle's videos as grouped list rows and tells its ListCallback when they are ready.
 */
public interface BundleDetailPresenter {

    void loadBundle(int contentId);

    List<List<TrainingContentListItemData>> getGroups();
}
