/*
 * A presenter contract: loadContent starts loading for a content id, after which getItems gives a
 * flat list of rows and getItemGroups gives a list of row groups.
 */
package unnamed;

import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;

import java.util.List;

/**
 * Loads the list of a training content screen (a pro's videos or a bundle's videos) and tells its
 * ListCallback when the items are ready.
 */
public interface TrainingContentPresenter {

    void loadContent(int contentId);

    List<TrainingContentListItemData> getItems();

    List<List<TrainingContentListItemData>> getItemGroups();
}
