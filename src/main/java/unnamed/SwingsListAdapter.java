/*
 * Binds swing evaluation rows in a history list and decides what a tap does. Each common row shows
 * its picture, formatted score, title, content and unit. When a row has no club image URL, it
 * shows a placeholder, asks the server for the club, and stores the result on the row's model. A
 * tap either returns the evaluation report to a comparison picker, when compare mode is on, or
 * opens the evaluation detail screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.game.CompareChooseRoundActivity;
import com.ixbetia.eagle.ui.activity.training.SubEvalReportActivity;
import com.ixbetia.eagle.ui.adapter.HistoryBaseRecyclerViewAdapter;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;
import com.ixbetia.eagle.util.CompareRoundPosition;

import java.util.List;
import java.util.Map;

public class SwingsListAdapter extends HistoryBaseRecyclerViewAdapter {

    /**
     * Set by the host through setCompareMode; when true, a tap hands the evaluation back to
     * CompareChooseRoundActivity instead of opening its detail screen.
     */
    private boolean mCompareMode = false;

    public SwingsListAdapter(List<CommonListItemModel> items, Context context, User user) {
        super(items, context, user);
    }

    public void setCompareMode(boolean isCompareMode) {
        mCompareMode = isCompareMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Positions beyond items skip this binding, but the superclass call at the end runs for
        // every position.
        if (position < items.size()) {
            final CommonListItemModel item = items.get(position);
            if (item.itemType == CommonListItemModel.ItemType.COMMON_ITEM) {
                final CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
                final HistorySwingsListItemModel swingItem = (HistorySwingsListItemModel) item;
                commonItemViewHolder.mCivLeftPic.setImageDrawable(swingItem.bitmap);
                commonItemViewHolder.mFtvLeftValue.setText(NumberFormatUtils.formatNumber(swingItem.score));
                commonItemViewHolder.mFtvTitle.setText(swingItem.title);
                // Without a stored club image, the row shows the small course-club placeholder and
                // requests the club described by maker_id, model_id, type1 and type2.
                if (!TextUtils.isEmpty(swingItem.titleImageUrl)) {
                    ImageLoader.with(context).load(swingItem.titleImageUrl).into(commonItemViewHolder.mIvTitle);
                } else {
                    ImageLoader.with(context).load("").placeholder(ShareDefaults.getCourseClubSmallImage()).into(commonItemViewHolder.mIvTitle);
                    TypeParamsBuilder builder = new TypeParamsBuilder();
                    Map<String, Integer> map = builder.buildParams(swingItem.maker_id, swingItem.model_id, swingItem.type1, swingItem.type2);
                    ServerRequestManager.getInstance().fetchSingleBats(map, new ClubFetchCallback() {
                        @Override
                        public void onFetched(Club club) {
                            // The holder may have been rebound or moved by the time the server
                            // answers. So the item is looked up again at the holder's current
                            // adapter position, which must lie from 0 to items.size() - 1, and its
                            // type is checked before the cast.
                            if (commonItemViewHolder.getAdapterPosition() > -1 && commonItemViewHolder.getAdapterPosition() < items.size()) {
                                CommonListItemModel item = items.get(commonItemViewHolder.getAdapterPosition());
                                if (item instanceof HistorySwingsListItemModel) {
                                    HistorySwingsListItemModel model = (HistorySwingsListItemModel) item;
                                    if (club != null) {
                                        // Only the model changes here; the views show the new
                                        // thumbnail and title the next time this row is bound.
                                        model.titleImageUrl = club.getThumbnail_url();
                                        model.title = DBManager.getInstance().formatClub(club);
                                    }
                                }
                            }
                        }

                        // A failed fetch leaves the placeholder and the model unchanged.
                        @Override
                        public void onFailed() {
                        }

                    });
                }
                commonItemViewHolder.mFtvContent.setText(swingItem.content);
                commonItemViewHolder.ftv_unit.setText(swingItem.valueUnit);
                // The unit is always displayed in capitals.
                commonItemViewHolder.ftv_unit.setAllCaps(true);
                commonItemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compare mode requires the context to be a CompareChooseRoundActivity,
                        // and its chosen side decides the extra key. LEFT stores the report under
                        // evalReport and RIGHT under compareEvalReport; both add choose_index 0
                        // and set result code 1.
                        if (mCompareMode) {
                            long evalId = swingItem.id;
                            Eval eval = DBManager.getInstance().findEvalByEvalId(evalId);
                            // When no evaluation matches the id, no result is set, but the
                            // activity still finishes below.
                            if (eval != null) {
                                if (((CompareChooseRoundActivity) context).getChoosePosition() == CompareRoundPosition.LEFT.toInt()) {
                                    // 左边
                                    Intent intent = new Intent();
                                    intent.putExtra("evalReport", eval.getEval_reports_data());
                                    intent.putExtra("choose_index", 0);
                                    intent.putExtra("choose_position", CompareRoundPosition.LEFT.toInt());
                                    ((CompareChooseRoundActivity) context).setResult(1, intent);
                                } else if (((CompareChooseRoundActivity) context).getChoosePosition() == CompareRoundPosition.RIGHT.toInt()) {
                                    // 右边
                                    Intent intent = new Intent();
                                    intent.putExtra("choose_index", 0);
                                    intent.putExtra("choose_position", CompareRoundPosition.RIGHT.toInt());
                                    intent.putExtra("compareEvalReport", eval.getEval_reports_data());
                                    ((CompareChooseRoundActivity) context).setResult(1, intent);
                                }
                            }
                            ((Activity) context).finish();
                            ((Activity) context).overridePendingTransition(R.anim.alpha_in, com.ixbetia.eagle.R.anim.activity_slide_out_bottom);
                        } else {
                            // Opens the evaluation detail with the evaluation id, requesting user
                            // and club parameters, using request code 10 so the host activity
                            // receives its result.
                            Intent intent = new Intent(context, SubEvalReportActivity.class);
                            intent.putExtra("eval_id", swingItem.id);
                            intent.putExtra("request_user_id", user.getId());
                            intent.putExtra("maker_id", swingItem.maker_id);
                            intent.putExtra("model_id", swingItem.model_id);
                            intent.putExtra("type1", swingItem.type1);
                            intent.putExtra("type2", swingItem.type2);
                            ((Activity) context).startActivityForResult(intent, 10);
                            ((Activity) context).overridePendingTransition(com.ixbetia.eagle.R.anim.slide_in_bottom, com.ixbetia.eagle.R.anim.alpha_out);
                        }
                    }
                });

            }
        }
        // The superclass binding runs after the row-specific setup above.
        super.onBindViewHolder(holder, position);
    }

}
