/*
 * Feeds a RecyclerView one row per Sharing, each row a ZeppNowPostView inflated from
 * zepp_now_item. The constructor fixes a start time in seconds that, with the click listener, is
 * passed to bindPost for every row, so all rows share one reference time. The list reference is
 * kept as given and read directly by getItemCount and onBindViewHolder.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.ui.widget.ZeppNowPostView;

import java.util.List;

import unnamed.Logger2;

public class ZeppNowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String tag = ZeppNowAdapter.class.getSimpleName();
    private Context context;
    private List<Sharing> sharings;
    private SharingClickListener listener;
    private long startTime;

    public interface SharingClickListener{
        void onSharingClick(Sharing sharing);
    }

    /**
     * The feed's name for the same listener: a tap on a post.
     */
    public interface OnLikeClickListener extends SharingClickListener {
        void onLikeClicked(Sharing item);

        /**
         * Routes the generic callback to onLikeClicked, so an implementer writes only that method
         * yet can still be passed wherever a SharingClickListener is expected.
         */
        @Override
        default void onSharingClick(Sharing sharing) {
            onLikeClicked(sharing);
        }
    }

    public ZeppNowAdapter(Context context, List<Sharing> sharings, SharingClickListener listener){
        this.context = context;
        this.sharings = sharings;
        this.listener = listener;
        // Whole seconds, truncated by integer division: 12,345 ms becomes 12.
        startTime = System.currentTimeMillis()/1000;
    }

    public void setSharings(List<Sharing> sharings){
        this .sharings = sharings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.zepp_now_item, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Logger2.log(tag,"onBindViewHolder"+position);
        // The cast holds because onCreateViewHolder returns only ChildViewHolder instances.
        ChildViewHolder childHolder = (ChildViewHolder) holder;
        Sharing sharing = sharings.get(position);

        childHolder.zepp_now_post_view.bindPost(sharing, startTime, listener);
    }

    @Override
    public int getItemCount() {
        return sharings.size();
    }


    class ChildViewHolder extends RecyclerView.ViewHolder {
        ZeppNowPostView zepp_now_post_view;


        public ChildViewHolder(View itemView) {
            super(itemView);
            // Fills zepp_now_post_view through this holder's binder; it has to run here, before
            // onBindViewHolder reads the field.
            ButterKnife.bind(this, itemView);
        }
    }
}
