/*
 * Single-choice list of makers: each row shows a maker name and a check mark when its position
 * equals selectedPosition. Tapping a row posts the maker id on the event bus, moves the selection,
 * and rebinds both the old and the new row, so only one check is visible. setMakeItems and
 * setSelectedPosition only store values; neither calls a notify method.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.profile.MakeListItem;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

public class MakeListAdapter extends RecyclerView.Adapter {

    private List<MakeListItem> makeItems;

    /**
     * A position, not an id, defaulting to 0, so the first row is checked until changed; after
     * setMakeItems the same index stays checked.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MakeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMakeViewHolder(viewGroup, i);
    }

    public MakeListAdapter(List<MakeListItem> makeItems) {

        this.makeItems = makeItems;
    }

    public void setMakeItems(List<MakeListItem> makeItems) {
        this.makeItems = makeItems;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public MakeViewHolder createMakeViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_make_list, viewGroup, false);

        return new MakeViewHolder(view);
    }

    public void bindViewHolder(MakeViewHolder makeViewHolder, int i) {
        makeViewHolder.getMakeName().setText(makeItems.get(i).getMaker_name());

        if (selectedPosition == i) {
            makeViewHolder.getSelectImage().setImageResource(com.ixbetia.ble.R.drawable.common_selecteditem_check);
        } else {
            // Clearing the drawable matters because a recycled holder may still show the check
            // from another row.
            makeViewHolder.getSelectImage().setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // makeItems must be non-null, or counting throws.
        return makeItems.size();
    }

    public class MakeViewHolder extends RecyclerView.ViewHolder {

        FontTextView makeName;

        ImageView selectImage;

        public MakeViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while the item is removed or awaiting layout; reading
                    // makeItems at -1 would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    EventBus.getInstance().post(new CountHolder(makeItems.get(getAdapterPosition()).getMaker_id()));
                    Logger2.log("ViewHolder", "old pos = %d, onClick pos=%d, make id = %d", selectedPosition, getAdapterPosition(), makeItems.get(getAdapterPosition()).getMaker_id() );
                    // The old position is saved before it is overwritten so both rows can be
                    // rebound; tapping the checked row just notifies it twice.
                    int temp = selectedPosition;
                    setSelectedPosition(getAdapterPosition());
                    notifyItemChanged(getAdapterPosition());
                    notifyItemChanged(temp);
                }
            });
            makeName = (FontTextView) itemView.findViewById(R.id.make_name);
            selectImage = (ImageView) itemView.findViewById(R.id.make_select_image);
        }

        public FontTextView getMakeName() {
            return makeName;
        }

        public ImageView getSelectImage() {
            return selectImage;
        }

    }
}
