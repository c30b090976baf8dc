/*
 * Saves weekly insights from a response into the local database, skipping any whose Monday value
 * is already stored. Before matching, each insight's top-stat number array is turned into a JSON
 * string so it fits the string field of Insight. Newly inserted insights are collected to compute
 * the next paging time for the history callback.
 */
package com.ixbetia.eagle.net.response;

import com.google.gson.annotations.SerializedName;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Insight;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import unnamed.HistorySwingInteractor;

public class FetchInsightResponse extends BaseResponse {

    public List<SInsight> insights;


    public void handleInsightResponse(FetchInsightResponse response, HistorySwingInteractor.HistoryCallback callback, long last_time) {
        if (response.getStatus() == 200) {
            // The status check uses the response argument, while the list is read from this
            // instance; a null list returns without calling the callback.
            List<SInsight> mInsights = this.insights;
            if (mInsights == null) return;
            List<SInsight> mSaveInsights = new ArrayList<>();
            for (SInsight sInsight : mInsights) {
                // Conversion runs before the duplicate check, so insights that are later skipped
                // are also changed in memory.
                if (sInsight.l_top_stat_metric_values != null) {
                    Object[] s_values = sInsight.l_top_stat_metric_values;
                    JSONArray val_arr = new JSONArray(Arrays.asList(s_values));
                    sInsight.set_top_stat_metric_values(val_arr.toString());
                }
                // Existing rows are looked up by the Monday value as a string; a match means the
                // insight is neither inserted nor counted.
                Insight db_insight = DBManager.getInstance().findInsightByMonday(String.valueOf(sInsight.getMonday()));
                if(null != db_insight) {
                    continue;
                }

                {
                    db_insight = new Insight();
                    db_insight.setFlashs(sInsight.getFlashs());
                    db_insight.setMonday(sInsight.getMonday());
                    db_insight.setVideo_hash(sInsight.getVideo_hash());
                    db_insight.setSwings(sInsight.getSwings());
                    db_insight.setViews(sInsight.getViews());
                    db_insight.setGoal_score(sInsight.getGoal_score());
                    db_insight.setFocus_score(sInsight.getFocus_score());
                    db_insight.setRepeat_score(sInsight.getRepeat_score());
                    db_insight.setTotal_score(sInsight.getTotal_score());
                    db_insight.setConsistency_score(sInsight.getConsistency_score());
                    db_insight.setRecommended_focus(sInsight.getRecommended_focus());
                    db_insight.setRecommended_focus_description(sInsight.getRecommended_focus_description());
                    db_insight.setTop_stat(sInsight.getTop_stat());
                    db_insight.setTop_stat_description(sInsight.getTop_stat_description());
                    db_insight.set_top_stat_metric_values(sInsight.get_top_stat_metric_values());
                    // Rows are always owned by the main user from UserManager, not by a parameter.
                    db_insight.setUser_id(UserManager.getInstance().getMainUser().getId());

                        DBManager.getInstance().insertInsight(db_insight);

                    mSaveInsights.add(sInsight);
                }
            }

            if (callback != null) {
                long next_last_time = System.currentTimeMillis();
                if (mSaveInsights.size() > 0) {
                    // The next time is the Monday of the last inserted insight, or the current
                    // time when nothing new was saved; the flag is true once 30 or more insights
                    // were inserted.
                    SInsight last_insight = mSaveInsights.get(mSaveInsights.size() - 1);
                    next_last_time = last_insight.getMonday();
                }
                callback.onLoadedWithFlag(next_last_time, mSaveInsights.size() >= 30);
            }

        } else {
            if (callback != null) {
                callback.onLoaded(last_time);
            }
        }
    }

    /**
     * SerializedName maps the JSON key top_stat_metric_values to this Float array, which the
     * handler then turns into the inherited string field.
     */
    class SInsight extends Insight {
        @SerializedName("top_stat_metric_values") public Float[] l_top_stat_metric_values;
    }
}
