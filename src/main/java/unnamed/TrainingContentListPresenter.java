/*
 * loadBundles starts a load for the given current item; getItems returns the rows that were
 * loaded.
 */
package unnamed;

import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;

import java.util.List;

/**
 * Loads the pro video bundles a compare pick shows.
 */
public interface TrainingContentListPresenter {
    void loadBundles(int currentItem);

    List<TrainingContentListItemData> getItems();
}
