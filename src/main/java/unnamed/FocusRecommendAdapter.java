/*
 * Adapter that adds a filled-in report card to the plan list it inherits. For rows of type
 * RECOMMENDREPORT it fills the chart and value from the item, hands the chart the list's
 * RecyclerView, and makes the title open a stats dialog. Every row is then passed to the inherited
 * binding as well.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.data.entity.EvalDetail;
import com.ixbetia.eagle.ui.adapter.TrainingAndRecommendAdapter;

import java.util.List;

public class FocusRecommendAdapter extends TrainingAndRecommendAdapter {
    private final RecyclerView focusRecyclerView;

    /**
     * The RecyclerView is kept only to give to each report chart's setFocusLayout.
     */
    public FocusRecommendAdapter(Context mContext, List<CoachPlanItem> planItems, RecyclerView recyclerView) {
        super(mContext, planItems);
        items = planItems;
        focusRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CoachPlanItem item = items.get(i);
        if (item.itemType == CoachPlanItem.ItemType.RECOMMENDREPORT) {
            ReportViewHolder reportViewHolder = (ReportViewHolder) viewHolder;
            // A report row's item must be an EvalDetail, otherwise this cast throws.
            EvalDetail evalData = (EvalDetail) item;
            reportViewHolder.tv_avg_title.setText(R.string.str_recommend_focus_title);
            reportViewHolder.charView_swing.setLayoutBg(com.ixbetia.ble.R.color.app_bg);
            reportViewHolder.tv_value.setText(evalData.getData());
            reportViewHolder.tv_value.setTextColor(evalData.getDataColor());
            reportViewHolder.charView_swing.setMaximumFractionDigits(evalData.getMaxFractionDigits());
            reportViewHolder.charView_swing.updateData(evalData.getSwingData(), evalData.getChartUnit());
            reportViewHolder.charView_swing.setRectPaintColor(evalData.getDataColor());
            reportViewHolder.charView_swing.startRevealAnimation(2000);
            reportViewHolder.charView_swing.setFocusLayout(focusRecyclerView);
            reportViewHolder.tv_avg_title.setOnClickListener(v -> SwingStatTips.showStatDialog(context, 0));
        }
        // Runs for all rows, report rows included, after the report fields are set.
        super.onBindViewHolder(viewHolder, i);

    }

}
