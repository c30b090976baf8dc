/*
 * Lists place search results in a RecyclerView and reports each tap to a listener as a row
 * position. A row shows either a found place or a custom entry of type IS_USER_CUSTOM. A found
 * place shows its name, distance-plus-info text and a location icon. A custom entry shows a "Use
 * '...'" prompt with the info hidden. The list and listener come in through the constructor, and
 * the list is read by reference on every bind and count.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.game.PlacesData;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

public class PlacesSearchAdapter extends RecyclerView.Adapter {
    private List<PlacesData> places;
    private Context context;
    private PlacesSearchAdapter.OnPlaceClickListener listener;

    public interface OnPlaceClickListener {
        void onPlaceClick(int pos);
    }

    public PlacesSearchAdapter(Context context, List<PlacesData> items, PlacesSearchAdapter.OnPlaceClickListener listener) {
        this.context = context;
        this.places = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the adapter's stored context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.places_search_item, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlacesData item = this.places.get(position);
        final PlaceViewHolder viewHolder = (PlaceViewHolder) holder;

        // Both branches set the visibility of the info text and the icon, since one holder may be
        // reused for regular and custom rows.
        if (item.placeType != PlacesData.PlaceType.IS_USER_CUSTOM) {
            viewHolder.placeName.setText(item.place_name);
            // Distance and info are concatenated with no separator, so any spacing must come from
            // the data. Example: "2 km" and " north" display as "2 km north".
            viewHolder.placeInfo.setText(item.place_distance + item.place_info);
            viewHolder.placeInfo.setVisibility(View.VISIBLE);
            viewHolder.location_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.placeName.setText("Use '" + item.place_name + "'");
            viewHolder.placeInfo.setVisibility(View.GONE);
            // INVISIBLE keeps the icon's space in the row, while GONE on the info text removes the
            // text's space.
            viewHolder.location_iv.setVisibility(View.INVISIBLE);
        }

        // A new listener replaces the old one on every bind and reports the position passed to
        // this bind call. With a null listener, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPlaceClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {
        ImageView location_iv;

        public FontTextView placeName;

        public FontTextView placeInfo;

        public PlaceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
