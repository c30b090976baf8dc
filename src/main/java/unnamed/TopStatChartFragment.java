/*
 * Draws the insight's top stat values as a column chart once the view exists. showTopStat parses
 * the stored JSON array of numbers with Gson and uses one fraction digit when the top stat is
 * tempo. It then sets text padding and data and starts the reveal animation. Nothing is drawn when
 * the stored values are null or empty.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ui.fragment.history.HistoryInsightTopStatFragment;

import java.util.List;

public class TopStatChartFragment extends HistoryInsightTopStatFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showTopStat();

    }

    @Override
    public void showTopStat() {
        super.showTopStat();

        long monday = activity.insight.getMonday();
        long year = (monday) / 10000;
        long month = (monday % 10000) / 100;
        long day = (monday % 10000) % 100;

        String top_stat_metric_values = activity.insight.get_top_stat_metric_values();

        if (TextUtils.isEmpty(top_stat_metric_values)) {
            return;
        }

        Gson gson = new Gson();
        // A value such as "[1.5, 2.25]" becomes a two-element list of floats; malformed JSON makes
        // Gson throw.
        List<Float> insight_top_stats = gson.fromJson(top_stat_metric_values, new TypeToken<List<Float>>(){}.getType());

        // Compared case-insensitively with the localized tempo string, so the match follows the
        // current language.
        if (activity.insight.getTop_stat().equalsIgnoreCase(getString(R.string.str_common_tempo))) {
            mColumnFloatView.setMaximumFractionDigits(1);
        }

        mColumnFloatView.setTextPadding(5);
        mColumnFloatView.setData(insight_top_stats);

        mColumnFloatView.startRevealAnimation(1000);
    }
}
