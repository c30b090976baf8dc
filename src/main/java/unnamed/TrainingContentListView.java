/*
 * Gives the content items as a flat list and takes the selected position.
 */
package unnamed;

import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;

import java.util.List;

public interface TrainingContentListView {

    List<TrainingContentListItemData> getContentItems();

    void setSelectedPosition(int position);
}
