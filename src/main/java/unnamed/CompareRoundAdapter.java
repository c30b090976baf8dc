/*
 * Binds round history rows and decides what a tap does. In compare mode the tapped round's report
 * is returned to the hosting CompareChooseRoundActivity as the result for its left or right slot,
 * and that activity closes; otherwise the round report screen opens for the round id. compareMode
 * is read when the row is tapped, not when it is bound. The context is cast to Activity on every
 * tap, and to CompareChooseRoundActivity in compare mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.RoundReportType;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.game.CompareChooseRoundActivity;
import com.ixbetia.eagle.ui.activity.training.RoundReportActivity;
import com.ixbetia.eagle.ui.adapter.HistoryBaseRecyclerViewAdapter;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;
import com.ixbetia.eagle.util.CompareRoundPosition;

import java.util.List;

public class CompareRoundAdapter extends HistoryBaseRecyclerViewAdapter {

    /**
     * Because the click listener reads this field, changing it affects rows already bound without
     * a rebind.
     */
    private boolean compareMode;

    public CompareRoundAdapter(List<CommonListItemModel> items, Context context, User user) {
        super(items, context, user);
    }

    public void setCompareMode(boolean compareMode) {
        this.compareMode = compareMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < items.size()) {
            final CommonListItemModel item = items.get(position);
            if (item.itemType == CommonListItemModel.ItemType.COMMON_ITEM) {
                final CommonItemViewHolder vHolder = (CommonItemViewHolder) holder;
                final HistorySwingsListItemModel swingItem = (HistorySwingsListItemModel) item;
                // Round rows hide the title image and unit views.
                vHolder.mIvTitle.setVisibility(View.GONE);
                vHolder.ftv_unit.setVisibility(View.GONE);

                vHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (compareMode) {
                            // The item id is used as the round id; if no round is found, no result
                            // is set but the activity still finishes.
                            Round round = DBManager.getInstance().findRoundById(swingItem.id);
                            if (round != null) {

                                // The report goes under "roundReport" for the left slot and
                                // "compareRoundReport" for the right; both carry choose_index 1,
                                // the slot value and result code 1. A slot matching neither sets
                                // no result.
                                if (((CompareChooseRoundActivity)context).getChoosePosition() == CompareRoundPosition.LEFT.toInt()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("roundReport", round.getReport());
                                    intent.putExtra("choose_index", 1);
                                    intent.putExtra("choose_position", CompareRoundPosition.LEFT.toInt());
                                    ((CompareChooseRoundActivity)context).setResult(1, intent);
                                } else if (((CompareChooseRoundActivity)context).getChoosePosition() == CompareRoundPosition.RIGHT.toInt()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("choose_index", 1);
                                    intent.putExtra("choose_position", CompareRoundPosition.RIGHT.toInt());
                                    intent.putExtra("compareRoundReport", round.getReport());
                                    ((CompareChooseRoundActivity)context).setResult(1, intent);
                                }
                            }
                            ((Activity)context).finish();
                            ((Activity)context).overridePendingTransition(R.anim.alpha_in, com.ixbetia.eagle.R.anim.activity_slide_out_bottom);
                        } else {
                            // Request code 1005 routes the report screen's result back to the
                            // hosting activity's onActivityResult.
                            Intent intent = new Intent(context, RoundReportActivity.class);
                            intent.putExtra("round_report_type", RoundReportType.TYPE_HISTORY.getValue());
                            intent.putExtra("round_Id", swingItem.id);
                            ((Activity)context).startActivityForResult(intent, 1005);
                            ((Activity) context).overridePendingTransition(com.ixbetia.eagle.R.anim.slide_in_bottom, com.ixbetia.eagle.R.anim.alpha_out);
                        }

                    }
                });
            }
        }

        super.onBindViewHolder(holder, position);
    }
}
