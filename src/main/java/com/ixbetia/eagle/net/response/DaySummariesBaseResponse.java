/*
 * Stores one page of daily swing summaries for a user and reconciles the local table with it. Each
 * parsed day becomes a DaySummary, receives subclass-specific featured swing data and bat JSON
 * from the two abstract hooks, and is upserted by user and date. Stored days in the range before
 * the page's first day that the page does not contain are then deleted. Finally the callback gets
 * the next start time and a flag.
 */
package com.ixbetia.eagle.net.response;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.DaySummary;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormatUtil;
import unnamed.HistorySwingInteractor;

public abstract class DaySummariesBaseResponse extends BaseResponse {
    @Expose
    public List<SubDailySummaryResponse> daily_summaries;

    /**
     * Called only when the featured swing is non-null, after the base fields have been set.
     */
    public abstract void handleFetureVideoSwing(BaseDailySummaryReponse.BaseFeaturedVideoSwing fvs, DaySummary daySummary);
    public abstract JsonArray club2Json(List<BatSummary> lbs);

    public void handleDaySummaryResponse(long user_id, long last_timestamp, DaySummariesBaseResponse response, HistorySwingInteractor.HistoryCallback callback) {
        if (response.getStatus() == 200) {
            List<SubDailySummaryResponse> summary_list = response.daily_summaries;
            if (summary_list == null) return;

            List<DaySummary> result_list = new ArrayList<>();
            for (SubDailySummaryResponse dsr : summary_list) {
                DaySummary db_ds = new DaySummary();

                // Days whose date parses to a negative value are skipped, so they are neither
                // saved nor counted.
                long time = DateFormatUtil.parseDateMillis(dsr.swing_date);
                if (time < 0) {
                    continue;
                }

                db_ds.setSwing_date(time);
                db_ds.setAvg_speed(dsr.avg_score);
                db_ds.setSwing_count(dsr.swing_count);

                int[] ymd = DateFormatUtil.toYmdArray(db_ds.getSwing_date());
                db_ds.setYear(ymd[0]);
                db_ds.setMonth(ymd[1]);
                db_ds.setDay(ymd[2]);

                db_ds.setSwing_count_of_3d(dsr._3d_swing_count);
                db_ds.setMax_swing_id(dsr.max_swing_id);

                // The thumbnail is never left null: no featured swing, or an empty thumbnail,
                // stores an empty string.
                if (dsr.featured_video_swing != null) {
                    if (!TextUtils.isEmpty(dsr.featured_video_swing.thumbnail)) {
                        db_ds.setThumbnail(dsr.featured_video_swing.thumbnail);
                    } else {
                        db_ds.setThumbnail("");
                    }
                    db_ds.setIs_3d_swing(dsr.featured_video_swing.is_3d_swing);
                    db_ds.setSwing_client_created(dsr.featured_video_swing.client_created);
                    handleFetureVideoSwing(dsr.featured_video_swing, db_ds);
                } else {
                    db_ds.setThumbnail("");
                }

                db_ds.setUser_id(user_id);
                result_list.add(db_ds);

                List<BatSummary> lbs = dsr.bats;
                if (lbs != null) {
                    String club_json = club2Json(lbs).toString();
                    db_ds.setBats(club_json);
                }

                // Reusing the id of the row with the same user and date makes the save overwrite
                // that day instead of adding a second row.
                DaySummary exist = DBManager.getInstance().findDaySummary(user_id, db_ds.getSwing_date());
                if (exist != null) {
                    db_ds.set_id(exist.get_id());
                }
                DBManager.getInstance().saveDaySummary(db_ds);
            }
            long next_start_time = System.currentTimeMillis();
            if (result_list.size() >= 0) {
                // 我们只处理第一天数据之前的数据的删除
                if (result_list.size() > 0) {
                    List<DaySummary> day_summaries = DBManager.getInstance().listDaySummariesInRange(user_id, last_timestamp, result_list.get(0).getSwing_date());

                    for (DaySummary day : day_summaries) {
                        // A stored day is deleted only when the scan reaches the last result with
                        // no match: for results A and B and stored day C, both i=0 and i=1 miss,
                        // and i==1 triggers the delete.
                        for (int i = 0; i < result_list.size(); i++) {
                            DaySummary item = result_list.get(i);
                            if (day.getSwing_date() == item.getSwing_date()) {
                                break;
                            }
                            if (i == result_list.size() - 1) {
                                DBManager.getInstance().deleteDaySummary(day.getSwing_date(), day.getUser_id());
                            }
                        }
                    }

                    // The first returned day becomes the next start time; with no results it stays
                    // the current time.
                    next_start_time = result_list.get(0).getSwing_date();
                } else {
                    // With an empty page, each stored day that this query returns, starting after
                    // last_timestamp, is deleted.
                    List<DaySummary> day_summaries = DBManager.getInstance().listDaySummaries(user_id, last_timestamp + 1, 0);
                    for (DaySummary day : day_summaries) {
                        DBManager.getInstance().deleteDaySummary(day.getSwing_date(), day.getUser_id());
                    }
                }
            }
            if (callback != null) {
                // The flag is true when at least 30 days were kept; a non-200 status returns
                // last_timestamp unchanged.
                callback.onLoadedWithFlag(next_start_time, result_list.size() >= 30);
            }

        } else {
            if (callback != null) {
                callback.onLoaded(last_timestamp);
            }
        }
    }
}
