/*
 * Syncs a page of round reports from the server into local Round rows, then deletes local rounds
 * the page omits. handlerResponse builds a Round from each RoundReport's scores, location and
 * times. It sorts the report's images by client_created, stores the whole report as JSON, and
 * inserts the Round only when no row with its server id exists. The collected server ids and the
 * latest start time then bound which local rounds are deleted. The callback gets the last report's
 * start time and whether 20 or more reports suggest another page.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.entity.RoundReport;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.HistorySwingInteractor;
import unnamed.JsonUtils;

public class HistoryRoundReportResponse {

    /**
     * status is read from the response argument, while reports is read from this object.
     */
    int status;
    List<RoundReport> reports;
    int current_page;
    int reports_per_page;
    int total_reports;
    int total_pages;

    /**
     * A non-200 status calls onLoaded with the current time. A 200 with no reports calls
     * onLoadedWithFlag with the current time and false.
     */
    public void handlerResponse(HistoryRoundReportResponse response, final long user_id, final HistorySwingInteractor.HistoryCallback callback){
        if (response.status== HttpURLConnection.HTTP_OK){
            if (reports!=null&&reports.size()>0){
                ArrayList<RoundReport> roundlist = new ArrayList<>();
                HashSet<String> ridSet = new LinkedHashSet<>();
                for (RoundReport roundReport : reports){
                    final Round round = new Round();
                    round.setTotal_score(roundReport.getContent().getScore().getTotal_score());
                    // Math.round rounds to the nearest whole score, so 72.5 becomes 73.
                    round.setSwing_score(Math.round(roundReport.getContent().getScore().getSwing_score()));
                    round.setConsistency_score(roundReport.getContent().getScore().getConsistency());
                    round.setCourt(roundReport.getLocation().getCourt());
                    round.setHole_count(roundReport.getLocation().getHole_count());
                    round.setStart_time(roundReport.getContent().getStart_time());
                    round.setEnd_time(roundReport.getContent().getEnd_time());
                    round.setFull_swing_count(roundReport.getContent().getFull_swing_count());
                    // The report id as a string is the server id used for the lookup, the id set
                    // and pruning.
                    round.setS_id(String.valueOf(roundReport.getId()));
                    List<RoundReport.ImageBean> images = roundReport.getImages();
                    if (images!=null&&images.size()>0){
                        // Sorts ascending by client_created in place before serialization, so the
                        // stored JSON keeps that order. A null client_created on the left image
                        // makes compareTo throw NullPointerException.
                        Collections.sort(images, new Comparator<RoundReport.ImageBean>() {
                            @Override
                            public int compare(RoundReport.ImageBean o1, RoundReport.ImageBean o2) {
                                //整理排序
                                Long o1_client_created = o1.getClient_created();
                                Long o2_client_created = o2.getClient_created();
                                return o1_client_created.compareTo(o2_client_created);
                            }
                        });
                    }
                    round.setReport(JsonUtils.toJson(roundReport));
                    // Only rounds whose s_id is not yet stored are inserted. A known round keeps
                    // its existing local row unchanged.
                    Round findRound = DBManager.getInstance().findRoundBySid(round.getS_id());
                    // Ids are collected for already-stored rounds too, so pruning keeps them.
                    ridSet.add(round.getS_id());
                    roundlist.add(roundReport);

                    if (findRound==null){
                        DBManager.getInstance().insertRound(round);
                    }
                }

                // Taken from the last report in server order, not the latest start time.
                long ts = System.currentTimeMillis();
                if (roundlist.size() > 0) {
                    ts = roundlist.get(roundlist.size() - 1).getContent().getStart_time();
                }

                // A page of 20 or more reports is treated as having more.
                final boolean has_more = roundlist.size() >= 20;

                long rangeStart = 0;
                // Ends as the latest start time in the page; starts 100, 300 and 200 give 300.
                // Local rounds that start later are never deleted here.
                long rangeEnd = Long.MIN_VALUE;
                for (RoundReport r : roundlist) {
                    rangeEnd = Math.max(rangeEnd, r.getContent().getStart_time());
                }
                // With more pages, listing starts at the last report's start time. Otherwise
                // rangeStart 0 is passed.
                if (has_more) {
                    long client_created =roundlist.get(roundlist.size() - 1).getContent().getStart_time();
                    rangeStart = client_created;
                }
                List<Round> entityList=DBManager.getInstance().listRoundsInRange(user_id,rangeStart);
                //delete non-existing data
                if (entityList.size()>0){
                for (Round entity : entityList){
                    // A local round is deleted only when it starts at or before rangeEnd and its
                    // server id is absent from this page.
                    if (ridSet.size()>0 && entity.getStart_time() <= rangeEnd){
                    if (!ridSet.contains(entity.getS_id())) {
                        DBManager.getInstance().deleteRoundById(entity.get_id());
                    }
                    }}}
                if (null != callback) {
                    callback.onLoadedWithFlag(ts, has_more);
                }


            }else {
                if (null != callback) {
                    callback.onLoadedWithFlag(System.currentTimeMillis(), false);
                }
            }
        }else {
            if (null != callback) {
                callback.onLoaded(System.currentTimeMillis());
            }
        }

    }
}
