package unnamed;

import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;

import java.util.List;

/**
 * Combines the flat and grouped content lists with the same setSelectedPosition.
 */
public interface TrainingContentView {

    List<TrainingContentListItemData> getContentItems();

    void setSelectedPosition(int position);

    List<List<TrainingContentListItemData>> getGroupedContentItems();
}
