package unnamed;

import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;

import java.util.List;

/**
 * Gives the content items as groups of lists and takes the selected position.
 */
public interface TrainingGroupedContentView {

    List<List<TrainingContentListItemData>> getGroupedContentItems();

    void setSelectedPosition(int position);
}
