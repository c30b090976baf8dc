/*
 * Builds a round library list in a RecyclerView, choosing each row's form from its BaseCardItem's
 * itemType. Type 1 is an empty-state view, type 2 a title, VIDEO_COLLECTIONS a cover-flow
 * ViewPager of collections, and every other type a highlight-video grid. getItemViewType returns
 * itemType unchanged, so onCreateViewHolder and onBindViewHolder branch on the same value. Each
 * bind branch casts the holder and the item to the classes its type expects. Collection rows get a
 * fresh CollectionPagerAdapter on each bind, and highlight rows a fresh HighlightVideoAdapter.
 * onBindViewHolder also stores the row's Context in a field that the highlight grid reads when
 * loading thumbnails.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.CollectionBaseItem;
import com.ixbetia.eagle.ui.view_model.round.CollectionVideoRowItem;
import com.ixbetia.eagle.ui.view_model.round.EmptyDataViewHolder;
import com.ixbetia.eagle.ui.view_model.round.HighlightVideoRowItem;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.view_model.round.SimpleInfoItem;
import com.ixbetia.eagle.ui.widget.EmptyDataView;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

import me.crosswall.lib.coverflow.core.PagerContainer;

import unnamed.CoverFlowEffect;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.VideoFileUtil;

public class RoundLibraryAdapter extends RecyclerView.Adapter {

    /**
     * Assigned on every bind from the holder's view. HighlightVideoAdapter.getView reads it for
     * Picasso, and because grids get their adapter during a bind, it is set before any grid cell
     * loads.
     */
    private Context context;
    private String logTag;
    private List<BaseCardItem> items;

    public RoundLibraryAdapter(List<BaseCardItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Types 1 and 2 are literals that must match the itemType of empty and title items.
        // onBindViewHolder tests the same literals.
        if (viewType == 1) {
            // empty data row
            View view = View.inflate(parent.getContext(), R.layout.item_empty_data, null);
            // Inflated with a null parent, so the layout params of the empty view's XML root are
            // not applied.
            viewHolder = new EmptyDataViewHolder(parent.getContext(), view, true);
        } else if (viewType == 2) {
            // title row
            View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_view, parent, false);
            viewHolder = new TitleViewViewHolder(titleView);
        } else if (viewType == BaseCardItem.VIDEO_COLLECTIONS) {
            View collectionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_video_item_collections, parent, false);
            viewHolder = new CollectionRowHolder(collectionView);
        } else {
            // Every type not matched above gets a highlight holder, not only HITHLITHT_VIDEO.
            // onBindViewHolder fills such a row only when its type is HITHLITHT_VIDEO.
            View highlightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.highlight_video_item, null);
            viewHolder = new HighlightRowHolder(highlightView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCardItem data = items.get(position);
        context = holder.itemView.getContext();

        if (data.itemType == 1) {
            // The holder's itemView is cast to EmptyDataView, so item_empty_data's root view must
            // be that class.
            EmptyDataView emptyDataView = (EmptyDataView) ((EmptyDataViewHolder) holder).itemView;
            emptyDataView.setEmptyContent(R.drawable.video_empty, context.getString(R.string.str_no_videos), context.getString(R.string.s_no_content_des));
        } else if (data.itemType == 2) {

            TitleViewViewHolder tvh = (TitleViewViewHolder) holder;

            // Title rows must carry a SimpleInfoItem, or this cast throws ClassCastException.
            SimpleInfoItem titleItem = (SimpleInfoItem) data;
            tvh.mTvTitle.setText(titleItem.title);
        } else if (data.itemType == BaseCardItem.VIDEO_COLLECTIONS) {
            final CollectionVideoRowItem videoRowItem = (CollectionVideoRowItem) data;
            CollectionRowHolder collectionRowHolder = (CollectionRowHolder) holder;

            Logger2.log(logTag, "collection items size == " + videoRowItem.collections.size());

            // A new pager adapter is set on every bind, so a recycled row replaces its previous
            // collection list with this item's.
            CollectionPagerAdapter vpAdapter = new CollectionPagerAdapter(videoRowItem.collections);
            collectionRowHolder.viewPager.setAdapter(vpAdapter);

            // With clipping off and an offscreen limit of 3, pages on either side stay created and
            // drawable beside the current page.
            collectionRowHolder.viewPager.setClipChildren(false);
            collectionRowHolder.viewPager.setOffscreenPageLimit(3);

            // Sets up the cover flow with scale 0.3, the pager_margin dimension as swipe margin
            // and fade 0.0. The built object is not kept.
            new CoverFlowEffect.Builder().with(collectionRowHolder.viewPager).scale(0.3f).swipeMargin(context.getResources().getDimensionPixelSize(R.dimen.pager_margin)).fadeEnabled(0.0f).build();
        } else if (data.itemType == BaseCardItem.HITHLITHT_VIDEO) {
            HighlightVideoRowItem videoRowItem = (HighlightVideoRowItem) data;

            ((HighlightRowHolder) holder).gridView.setAdapter(new HighlightVideoAdapter(videoRowItem.videos));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so rows with equal itemType share recycled
        // holders.
        return this.items.get(position).itemType;
    }

    /**
     * The ViewPager is taken from the PagerContainer found by id, not looked up by its own id.
     */
    public class CollectionRowHolder extends RecyclerView.ViewHolder {

        PagerContainer pagerContainer;
        ViewPager viewPager;

        public CollectionRowHolder(View itemView) {
            super(itemView);

            pagerContainer = (PagerContainer) itemView.findViewById(
                    R.id.pager_container);
            viewPager = pagerContainer.getViewPager();
        }

    }

    public class TitleViewViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;

        public TitleViewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HighlightRowHolder extends RecyclerView.ViewHolder {

        GridView gridView;

        public HighlightRowHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gv_gridview);
            gridView.setFocusable(false);
        }
    }

    /**
     * Pages of one collection row. Each page is inflated in instantiateItem and removed again in
     * destroyItem.
     */
    class CollectionPagerAdapter extends PagerAdapter {

        List<CollectionBaseItem> items;

        public CollectionPagerAdapter(List<CollectionBaseItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated with a null parent. The view is attached by the explicit addView call
            // before returning.
            View itemView = LayoutInflater.from(container.getContext()).inflate(
                    R.layout.collection_video, null);

            ImageView ivThumbnail = (ImageView) itemView.findViewById(
                    R.id.iv_video_thumbnail);

            LinearLayout llMakeNewCollection = (LinearLayout) itemView.findViewById(
                    R.id.ll_make_new_collection);
            final FrameLayout llStatusMask = (FrameLayout) itemView.findViewById
                    (R.id.ll_status_mask);

            //Set status state
            final CollectionBaseItem item = items.get(position);

            // Status 4 hides the whole mask frame. Any other status resets all four sub-masks to
            // GONE and shows the frame, then shows at most one sub-mask: 3 playing, 1 loading, 2
            // complete, else waiting only when videoPath is empty. Example: status 0 with a
            // non-empty videoPath shows the frame with no sub-mask.
            if (item.status == 4) {
                llStatusMask.setVisibility(View.GONE);
            } else {
                LinearLayout llPlayingMask = (LinearLayout) itemView.findViewById(
                        R.id.ll_playing_mask);
                LinearLayout llLoadingMask = (LinearLayout) itemView.findViewById(
                        R.id.ll_loading_mask);
                LinearLayout llWaitingMask = (LinearLayout) itemView.findViewById(
                        R.id.ll_waiting_mask);
                LinearLayout llCompleteMask = (LinearLayout) itemView.findViewById(
                        R.id.ll_complete_mask);

                llPlayingMask.setVisibility(View.GONE);
                llLoadingMask.setVisibility(View.GONE);
                llWaitingMask.setVisibility(View.GONE);
                llCompleteMask.setVisibility(View.GONE);

                llStatusMask.setVisibility(View.VISIBLE);

                if (item.status == 3) {
                    llPlayingMask.setVisibility(View.VISIBLE);
                } else if (item.status == 1) {
                    llLoadingMask.setVisibility(View.VISIBLE);
                } else if (item.status == 2) {
                    llCompleteMask.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(item.videoPath)){
                    llWaitingMask.setVisibility(View.VISIBLE);
                }

            }

            // Only NONE_COLLECTION pages show the make-new-collection view. All other pages hide
            // it and get a click listener on the whole page.
            if (item.itemType == BaseCardItem.NONE_COLLECTION) {
                llMakeNewCollection.setVisibility(View.VISIBLE);

                llMakeNewCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                llMakeNewCollection.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(item.thumbnailPath)) {

                } else {

                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            // NONE_COLLECTION pages show a dashed-border placeholder. Other pages load
            // thumbnailPath with Picasso when it is non-empty, and otherwise a large thumbnail
            // path built by VideoFileUtil.
            if (item.itemType == BaseCardItem.NONE_COLLECTION) {
                ivThumbnail.setImageResource(R.drawable
                        .sp_white_round_rect_with_dashgap_border);
            } else {
                if (!TextUtils.isEmpty(item.thumbnailPath)) {
                    Picasso.with(container.getContext()).load(item
                            .thumbnailPath).into(ivThumbnail);
                } else {
                    // The path is derived from the current sub-user's id as a string plus the
                    // item's clientCreatedTime, so getSubUser() must return a user here.
                    ImageLoader.loadImage(container.getContext(), ivThumbnail,
                            VideoFileUtil.getLargeThumbPath(String.valueOf(UserManager.getInstance().getSubUser().getId()), item.clientCreatedTime),
                            false);
                }
            }

            // The page is added to the container here because PagerAdapter makes instantiateItem
            // responsible for attaching it. destroyItem removes the same view.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Feeds the highlight GridView of one row, reusing cell views through a holder stored in each
     * view's tag.
     */
    class HighlightVideoAdapter extends BaseAdapter {

        private final List<MediaDataItem> items;

        public HighlightVideoAdapter(List<MediaDataItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order rather than the item.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            HighlightItemHolder holder;

            // A new view gets its holder set as its tag. A recycled convertView already carries
            // one, so the findViewById lookups run once per view.
            if (convertView == null) {
                holder = new HighlightItemHolder();
                view = View.inflate(parent.getContext(), R.layout
                        .item_highlight, null);

                holder.thumbnailView = (ImageView) view.findViewById(R.id.iv_thumbnail);
                holder.tagView = (TextView) view.findViewById(R.id.tv_taginfo);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (HighlightItemHolder) view.getTag();
            }

            MediaDataItem item = items.get(position);
            String thumbnail = item.getThumbnail();

            if (thumbnail.startsWith("/data")) {
                thumbnail = "file://" + thumbnail;
            }

            // Uses the outer adapter's context field. fit() sizes the image to the ImageView once
            // the view has been measured.
            Picasso.with(context).load(thumbnail)
                    .fit().into(holder.thumbnailView);

            // Example: a tagged user named golfer on hole 7 shows "@golfer, H7".
            String tag = "@" + item.getTaggedUserName() + ", " + "H" + item.getHole();
            holder.tagView.setText(tag);

            return view;
        }

        class HighlightItemHolder {
            ImageView thumbnailView;
            TextView tagView;
        }
    }
}
