/*
 * Shows club models in a RecyclerView, one row per FetchModelListResponse.Clubs entry, and marks
 * one selected row with a check image. The showAsLarge flag, fixed at construction, controls two
 * things in bindItem: whether the short-name text appears, and which thumbnail URL is loaded.
 * Tapping a row posts a ClubSelection on the EventBus and stores the tapped position as selected.
 * It then asks the RecyclerView to rebind both the new and the previous selected rows, so only one
 * check shows. setClubs and setSelectedPosition only store their values and do not notify the
 * RecyclerView.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.domain.repository.ClubsRepository;
import com.ixbetia.eagle.net.response.FetchModelListResponse;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

import unnamed.ClubSelection;
import unnamed.DisplayUtils;
import unnamed.EventBus;
import unnamed.ImageLoader;
import unnamed.Logger2;

public class ModelListAdapter extends RecyclerView.Adapter {

    private List<FetchModelListResponse.Clubs> clubs;
    /**
     * Adapter position of the checked row. As an int field it starts at 0, so the first row shows
     * the check until another position is set.
     */
    private int selectedPosition;
    /**
     * Read by bindItem and copied into every ClubSelection posted on a click.
     */
    private boolean showAsLarge;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ModelListAdapter(boolean showAsLarge, List<FetchModelListResponse.Clubs> clubs) {
        this.showAsLarge = showAsLarge;
        this.clubs = clubs;
    }

    public void setClubs(List<FetchModelListResponse.Clubs> clubs) {
        this.clubs = clubs;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction on, because this count dereferences it
        // directly.
        return clubs.size();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clubs_row_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every view that changes per row is set in both branches, including visibility and the check
     * image. This way a recycled holder keeps nothing from the row it showed before.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        if (showAsLarge) {
            holder.getClubsShortName().setVisibility(View.GONE);
        } else {
            holder.getClubsShortName().setVisibility(View.VISIBLE);
            // A throwaway Club is built only to derive the short-name text from the entry's two
            // type fields. It is not stored anywhere.
            Club club = new Club();
            club.setType1(clubs.get(position).getType_1());
            club.setType2(clubs.get(position).getType_2());
            holder.getClubsShortName().setText(club.getType2ShortName());
        }

        holder.getClubMake().setText(clubs.get(position).getMaker_name());
        holder.getClubModel().setText(clubs.get(position).getModel_name());

        if (showAsLarge) {
            // Large mode passes the raw thumbnail URL through DisplayUtils with X2 resolution and
            // LARGE scale. Small mode loads the raw URL as it is.
            ImageLoader.with(ZeppApplication.getAppContext()).load(DisplayUtils.buildClubImageUrl(clubs.get(position).getThumbnail_url(), ClubsRepository.CLUB_IMAGE_RES_LEVEL.X2, ClubsRepository.CLUB_IMAGE_SCALE_LEVEL.LARGE)).into(holder.club_image);
        } else {
            ImageLoader.with(ZeppApplication.getAppContext()).load(clubs.get(position).getThumbnail_url()).into(holder.club_image);
        }

        // Example: with selectedPosition 2, row 2 gets the check drawable and every other row has
        // its image cleared to null.
        if (selectedPosition == position) {
            holder.getClubItemArrowImage().setImageResource(R.drawable.common_selecteditem_check);
        } else {
            holder.getClubItemArrowImage().setImageDrawable(null);
        }
    }

    /**
     * Declared as an inner (non-static) class so the click handler can read and update the
     * adapter's clubs, showAsLarge and selectedPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        FontTextView length_tv;
        ImageView club_image;
        FontTextView club_model;
        FontTextView club_make;
        FontTextView clubs_short_name;
        ImageView club_item_arrow_image;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must run before the visibility calls below, because it is what fills
            // clubs_short_name and length_tv. Before it they are null.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is no longer tied to an adapter position. The
                    // click is dropped instead of indexing clubs with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    EventBus.getInstance().post(new ClubSelection(showAsLarge, clubs.get(getAdapterPosition())));

                    Logger2.logFormatted("ViewHolder", "old pos = %d, onClick pos=%d, model id = %d",
                            selectedPosition, getAdapterPosition(), clubs.get(getAdapterPosition()).getModel_id());
                    // The old position is saved before setSelectedPosition overwrites it. Example:
                    // moving the selection from row 1 to row 4 rebinds row 4 (check drawn) and row
                    // 1 (check cleared).
                    int oldPosition = selectedPosition;
                    ModelListAdapter.this.setSelectedPosition(getAdapterPosition());
                    ModelListAdapter.this.notifyItemChanged(getAdapterPosition());
                    ModelListAdapter.this.notifyItemChanged(oldPosition);
                }
            });
            // Initial visibility set once per holder. bindItem later hides the short name in large
            // mode, and no bind step shows length_tv again.
            clubs_short_name.setVisibility(View.VISIBLE);
            length_tv.setVisibility(View.GONE);
        }

        public FontTextView getClubMake() {
            return club_make;
        }

        public FontTextView getClubModel() {
            return club_model;
        }

        public ImageView getClubItemArrowImage() {
            return club_item_arrow_image;
        }

        public FontTextView getClubsShortName() {
            return clubs_short_name;
        }
    }
}
