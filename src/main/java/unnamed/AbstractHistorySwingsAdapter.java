/*
 * Binds history swing rows for a RecyclerView on top of HistoryBaseRecyclerViewAdapter, treating
 * two groups of row types before the base binder runs for every position. Common and day-report
 * swing rows show a favorite star and a club thumbnail. When the thumbnail URL is empty or set to
 * "default", a placeholder is shown and the club is requested from the server using the item's
 * maker, model and type ids. The callback writes the fetched thumbnail URL and formatted title
 * back into the item now at the holder's position, and nothing in it rebinds the row, so the new
 * values appear on a later bind. Bat rows fill a club card and open a day report list for that
 * club on tap.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.adapter.HistoryBaseRecyclerViewAdapter;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;

import java.util.List;
import java.util.Map;

public abstract class AbstractHistorySwingsAdapter extends HistoryBaseRecyclerViewAdapter {
    public AbstractHistorySwingsAdapter(List<CommonListItemModel> items, Context context, User user) {
        super(items, context, user);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the end of items skip the row-specific binding and go straight to
        // the base call at the end.
        if(position < items.size()) {
            final CommonListItemModel item = items.get(position);
            // Both item types are cast to CommonItemViewHolder and HistorySwingsListItemModel, so
            // they must always be paired with that holder and model.
            if (item.itemType == CommonListItemModel.ItemType.COMMON_ITEM || item.itemType == CommonListItemModel.ItemType.DAY_REPORT_SWING_ITEM) {
                final CommonItemViewHolder vHolder = (CommonItemViewHolder) holder;
                final HistorySwingsListItemModel swingItem = (HistorySwingsListItemModel) item;

                // Both branches set visibility because holders are recycled; setting only VISIBLE
                // would leave the star on later non-favorite rows.
                if (swingItem.isFavorite) {
                    vHolder.iv_right_star.setVisibility(View.VISIBLE);
                } else {
                    vHolder.iv_right_star.setVisibility(View.GONE);
                }

                Logger2.log("HistorySwingsRecyclerViewAdapter", "make_id= "+swingItem.maker_id+" =mode_id= "+swingItem.model_id+" =type1= "+swingItem.type1+" =type2= "+swingItem.type2);
                // Three cases: a real URL is loaded directly; the marker "default" shows the
                // placeholder and triggers a lookup; an empty URL shows the placeholder and
                // triggers a lookup only when any id is non-zero.
                if (!TextUtils.isEmpty(swingItem.titleImageUrl)) {
                    if (!swingItem.titleImageUrl.equals("default")) {
                        Logger2.log("HistorySwingsRecyclerViewAdapter", "load default club");
                        ImageLoader.with(context)
                                .load(swingItem.titleImageUrl)
                                .into(vHolder.mIvTitle);
                    }
                    else {
                        ImageLoader.with(context)
                                .load(ShareDefaults.getCourseClubSmallImage())
                                .into(vHolder.mIvTitle);
                        // The four ids become the request parameter map for the single-club fetch.
                        Map<String, Integer> params = new TypeParamsBuilder().buildParams(swingItem.maker_id, swingItem.model_id, swingItem.type1, swingItem.type2);
                        ServerRequestManager.getInstance().fetchSingleBats(params, new
                                        ClubFetchCallback() {
                                            @Override
                                            public void onFetched(Club bats) {
                                                // The holder may be recycled or detached while the
                                                // request runs, giving -1, and the list may have
                                                // shrunk, so both bounds are checked. The item is
                                                // looked up again by current position instead of
                                                // using the captured swingItem.
                                                if (vHolder.getAdapterPosition() > -1
                                                        && vHolder.getAdapterPosition() < items.size()) {
                                                    CommonListItemModel tmpItem = items.get(vHolder.getAdapterPosition());
                                                    if (tmpItem instanceof HistorySwingsListItemModel) {
                                                        HistorySwingsListItemModel tmpSwingItem = (HistorySwingsListItemModel) tmpItem;
                                                        // A null club marks the item "default", so its next
                                                        // bind shows the placeholder and requests the club
                                                        // again.
                                                        if (null != bats) {
                                                            tmpSwingItem.titleImageUrl = bats.getThumbnail_url();
                                                            tmpSwingItem.title = DBManager.getInstance().formatClub(bats);
                                                        } else {
                                                            tmpSwingItem.titleImageUrl = "default";
                                                        }
                                                    }
                                                }
                                            }

                                            // On failure the item keeps its old values, so the
                                            // next bind takes the same branch and fetches again.
                                            @Override
                                            public void onFailed() {

                                            }
                                        }
                        );
                    }
                } else {
                    // All four ids zero means there is nothing to look up. Example: maker 0, model
                    // 0, type1 0, type2 0 gives only the placeholder; maker 3 with the rest 0
                    // gives the placeholder plus a request.
                    if(swingItem.type2 == 0 && swingItem.type1 == 0 && swingItem.maker_id == 0 && swingItem.model_id == 0) {
                        ImageLoader.with(context)
                                .load(ShareDefaults.getCourseClubSmallImage())
                                .into(vHolder.mIvTitle);
                    } else {
                        ImageLoader.with(context)
                                .load(ShareDefaults.getCourseClubSmallImage())
                                .into(vHolder.mIvTitle);
                        Map<String, Integer> params = new TypeParamsBuilder().buildParams(swingItem.maker_id, swingItem.model_id, swingItem.type1, swingItem.type2);
                        ServerRequestManager.getInstance().fetchSingleBats(params, new
                                        ClubFetchCallback() {
                                            @Override
                                            public void onFetched(Club bats) {
                                                // Same stale-position and bounds guard as the first
                                                // callback.
                                                if (vHolder.getAdapterPosition() > -1
                                                        && vHolder.getAdapterPosition() < items.size()) {
                                                    CommonListItemModel tmpItem = items.get(vHolder.getAdapterPosition());
                                                    if (tmpItem instanceof HistorySwingsListItemModel) {
                                                        HistorySwingsListItemModel tmpSwingItem = (HistorySwingsListItemModel) tmpItem;
                                                        if (null != bats) {
                                                            tmpSwingItem.titleImageUrl = bats.getThumbnail_url();
                                                            tmpSwingItem.title = DBManager.getInstance().formatClub(bats);
                                                        } else {
                                                            tmpSwingItem.titleImageUrl = "default";
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailed() {

                                            }
                                        }
                        );
                    }
                }
            } else if (item.itemType == CommonListItemModel.ItemType.COMMON_ITEM_BAT) {
                final ClubContentViewHolder clubViewHolder = (ClubContentViewHolder) holder;
                final HistorySwingsListItemModel clubItem = (HistorySwingsListItemModel) item;
                // An empty image URI falls back to the large default club image.
                if(TextUtils.isEmpty(clubItem.leftImageUri)) {
                    ImageLoader.with(context)
                            .load(ShareDefaults.getCourseClubLargeImage())
                            .into(clubViewHolder.club_image);
                } else {
                    ImageLoader.with(context)
                            .load(clubItem.leftImageUri)
                            .into(clubViewHolder.club_image);
                }

                clubViewHolder.length_tv.setText(clubItem.leftTitle);
                // length_tv gets the text but stays hidden; leftTitle is shown through
                // club_short_name2 below.
                clubViewHolder.length_tv.setVisibility(View.GONE);

                // Visibility is reset before each check because a recycled holder may still be
                // INVISIBLE; INVISIBLE rather than GONE keeps the space, so the card layout does
                // not shift.
                clubViewHolder.club_make.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(clubItem.title)) {
                    clubViewHolder.club_make.setText(clubItem.title);
                } else {
                    clubViewHolder.club_make.setVisibility(View.INVISIBLE);
                }

                clubViewHolder.club_model.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(clubItem.content)) {
                    clubViewHolder.club_model.setText(clubItem.content);
                } else {
                    clubViewHolder.club_model.setVisibility(View.INVISIBLE);
                }

                clubViewHolder.club_short_name.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(clubItem.leftTitle)) {
                    clubViewHolder.club_short_name2.setVisibility(View.VISIBLE);
                    clubViewHolder.club_short_name2.setText(clubItem.leftTitle);
                } else {
                    clubViewHolder.club_short_name2.setVisibility(View.GONE);
                }

                // The Club built on tap carries only the four ids, which is what the day report
                // list receives along with the item's total swing count.
                clubViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Club club = new Club();
                        club.setType1(clubItem.type1);
                        club.setMaker_id(clubItem.maker_id);
                        club.setModel_id(clubItem.model_id);
                        club.setType2(clubItem.type2);
                        ActivityNavigator.openDayReportList(
                                context,
                                user,
                                0,
                                1,
                                club,
                                clubItem.totalSwingCount,
                                0
                        );
                    }
                });
            }
        }
        // Runs after the row-specific binding for every position, including item types not handled
        // here.
        super.onBindViewHolder(holder, position);
    }

}
