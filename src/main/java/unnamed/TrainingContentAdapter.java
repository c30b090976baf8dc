package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;

import java.util.List;

/**
 * Subclasses provide the views for items.
 */
public abstract class TrainingContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TrainingContentListItemData> items;
}
