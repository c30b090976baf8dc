/*
 * Shows a list of ScoreCardItem rows in a RecyclerView, picking one of three row layouts from each
 * item's getItemType. getItemViewType passes that type on, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it, showing "--" for any missing number. Tapping a
 * plain score-card row marks it as the only selected item across the shared items list, redraws
 * everything and reports the position to the listener.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.ScoreCardItem;

import java.util.ArrayList;
import java.util.List;

public class ScoreCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so that getItemCount returns 0 before setItems is called; setItems replaces the
     * list itself, not a copy.
     */
    private List<ScoreCardItem> items = new ArrayList<>();
    /**
     * May stay null; the click handler checks for null before calling it.
     */
    private OnItemSelectedListener listener;

    // View types: 1 = score card, 3 = plain text row, 4 = detailed score card
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 3 and 4 get their own layouts; every other value, including 1, falls through to
        // the plain score-card holder.
        if (viewType == 3) {
            return new TextHolder(View.inflate(parent.getContext(), R.layout.item_text, null));
        } else if (viewType == 4) {
            return new ScoreCardDetailItemHolder(View.inflate(parent.getContext(), R.layout.item_detail_scorecard, null));
        } else {
            return new ScoreCardItemHolder(View.inflate(parent.getContext(), R.layout.item_card, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch below follows the same item's type that getItemViewType reported, so each
        // cast matches the holder that onCreateViewHolder built for it.
        final ScoreCardItem scoreCardItem = items.get(position);
        if (scoreCardItem.getItemType() == 1) {
            ScoreCardItemHolder scoreCardItemHolder = (ScoreCardItemHolder) holder;
            scoreCardItemHolder.tv_number.setText(String.valueOf(scoreCardItem.getNumber()));

            // A null total shows "--" instead of the text "null" that String.valueOf would give.
            if (scoreCardItem.getTotal() != null) {
                scoreCardItemHolder.tv_total.setText(String.valueOf(scoreCardItem.getTotal()));
            } else {
                scoreCardItemHolder.tv_total.setText("--");
            }
            String par = "--";
            if (scoreCardItem.getPar() != null) {
                par = String.valueOf(scoreCardItem.getPar());
            }
            // Gives, for example, the s_par string, a space and then 4 for par 4, or the same
            // string followed by " --" when par is null.
            scoreCardItemHolder.tv_par_info.setText(holder.itemView.getContext().getString(R.string.s_par) + " " + par);
            // Selected state is reapplied on every bind because holders are reused for different
            // positions.
            scoreCardItemHolder.itemView.setSelected(scoreCardItem.isItemSelected());
            scoreCardItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every item first keeps at most one item selected.
                    for (ScoreCardItem item : items) {
                        item.setItemSelected(false);
                    }
                    scoreCardItem.setItemSelected(true);
                    // A full refresh is needed because the row that was selected before may be
                    // anywhere in the list.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // position is the value captured when this row was bound.
                        listener.onItemSelected(position);
                    }
                }
            });
        } else if (scoreCardItem.getItemType() == 4) {
            ScoreCardDetailItemHolder detailItemHolder = (ScoreCardDetailItemHolder) holder;
            detailItemHolder.tv_number.setText(String.valueOf(scoreCardItem.getNumber()));

            if (scoreCardItem.getTotal() != null) {
                detailItemHolder.tv_total.setText(String.valueOf(scoreCardItem.getTotal()));
            } else {
                detailItemHolder.tv_total.setText("--");
            }
            String par = "--";
            if (scoreCardItem.getPar() != null) {
                par = String.valueOf(scoreCardItem.getPar());
            }
            detailItemHolder.tv_par_info.setText(holder.itemView.getContext().getString(R.string.s_par) + " " + par);

            // Putt and penalty follow the same rule as total: the value itself, or "--" when it is
            // null.
            String putt = "--";
            if (scoreCardItem.getPutt() != null) {
                putt = String.valueOf(scoreCardItem.getPutt());
            }
            detailItemHolder.tv_putt.setText(putt);

            String penalty = "--";
            if (scoreCardItem.getPenalty() != null) {
                penalty = String.valueOf(scoreCardItem.getPenalty());
            }
            detailItemHolder.tv_penalty.setText(penalty);
        } else if (scoreCardItem.getItemType() == 3) {
            TextView textView = (TextView) ((TextHolder) holder).itemView;
            textView.setText(scoreCardItem.getViewText());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    } 

    @Override
    public int getItemViewType(int position) {
        // Row type is read straight from the item, so item types and layouts must agree: 3 is
        // text, 4 is detail, and any other value is the plain card.
        return items.get(position).getItemType();
    }

    public void setItems(List<ScoreCardItem> items) {
        // Stores the caller's list by reference and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    class ScoreCardItemHolder extends RecyclerView.ViewHolder {

        TextView tv_number;
        TextView tv_total;
        TextView tv_par_info;

        public ScoreCardItemHolder(View itemView) {
            super(itemView);
            // Fills tv_number, tv_total and tv_par_info through the matching ViewBinder before any
            // bind call reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    class ScoreCardDetailItemHolder extends RecyclerView.ViewHolder {

        TextView tv_number;
        TextView tv_total;
        TextView tv_par_info;
        TextView tv_putt;
        TextView tv_penalty;

        public ScoreCardDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Holds no view fields; onBindViewHolder casts itemView directly to a TextView.
     */
    class TextHolder extends RecyclerView.ViewHolder {

        public TextHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemSelectedListener {
        /**
         * index is the adapter position of the row that was tapped.
         */
        void onItemSelected(int index);
    }

}
