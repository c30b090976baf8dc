/*
 * Syncs one page of swings fetched from the server into the local database, then deletes local
 * swings in the matching time range that the page no longer contains. handleSwingResponse takes
 * each returned Swing and fills its local date fields. It copies the wire-named metric fields into
 * the stored ones, saves any attached SwingVideo, and then inserts or updates the swing keyed by
 * server id. Every stored swing's client_created goes into swingLidSet, and the pruning step uses
 * that set to decide which local rows survive. Last, the callback gets a timestamp and whether a
 * full page of 200 means more remain.
 */
package com.ixbetia.eagle.net.response;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.util.HistorySortType;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.DateFormatUtil;
import unnamed.HistorySwingInteractor;

public class FetchSwingsResponse extends BaseResponse {
    /**
     * Holds client_created of each swing stored by handleSwingResponse. It is not cleared here, so
     * values from earlier calls on the same object stay in it and also keep those rows from being
     * pruned.
     */
    public LinkedHashSet<Long> swingLidSet;
    /**
     * Swings as delivered by the server. When this is null, handleSwingResponse returns without
     * touching the database or calling the callback.
     */
    public List<Swing> golf_swings;

    public FetchSwingsResponse() {

        // LinkedHashSet keeps insertion order and ignores duplicate timestamps.
        swingLidSet = new LinkedHashSet<>();
    }

    /**
     * The status and swing list are read from the response argument, while ids collect in this
     * object's swingLidSet. Any non-200 status only calls callback.onLoaded(date). The date value
     * is also passed to listSwingsInRange together with the computed rangeStart.
     */
    public void handleSwingResponse(final long user_id, final long date, final FetchSwingsResponse response
            , final HistorySwingInteractor.HistoryCallback callback, HistorySortType type) {
        if (response.getStatus() == HttpURLConnection.HTTP_OK) {
            if (response.golf_swings == null) {
                return;
            }
            for (Swing swing : response.golf_swings) {

                // Swings without a client creation time are skipped entirely. They are neither
                // stored nor added to swingLidSet, so pruning may delete a local copy.
                if (swing.getClient_created() == 0L) {
                    continue;
                }

                // Parts 0, 1 and 2 of client_hour are parsed as year, month and day.
                List<String> dateParts = DateFormatUtil.splitDateParts(swing
                        .getClient_hour());
                // Rebuilds the date in the device's default time zone. Calendar.MONTH is
                // zero-based, so a March timestamp gives 2 + 1 = 3.
                if (dateParts == null || dateParts.size() < 3) {
                    //服务器返回的数据为null 客户端自己救
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(swing.getClient_created());
                    swing.setYear(calendar.get(Calendar.YEAR));
                    swing.setMonth(calendar.get(Calendar.MONTH) + 1);
                    swing.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    // A part that is not numeric makes parseInt throw NumberFormatException, which
                    // stops the loop before the callback.
                    swing.setYear(Integer.parseInt(dateParts.get(0)));
                    swing.setMonth(Integer.parseInt(dateParts.get(1)));
                    swing.setDay(Integer.parseInt(dateParts.get(2)));
                }
                swing.setClient_hour(swing.getClient_hour());

                // The server id becomes s_id, which is the lookup key for the insert-or-update
                // below. client_created becomes l_id.
                swing.setS_id(swing.getId());
                swing.setL_id(swing.getClient_created());
                // Copies each server-named metric into its stored property one to one.
                // trace_direction is narrowed to int by the cast.
                swing.setBack_swing_radius_narrow(swing.back_radius_narrow);
                swing.setBack_swing_tempo_slow(swing.back_tempo_slow);
                swing.setSecond_half_animation_end_frame(swing.down_end_frame);
                swing.setFirst_half_animation_end_frame(swing.up_end_frame);
                swing.setFirst_half_animation_start_frame(swing.up_start_frame);
                swing.setUp_down_swing_GOF(swing.up_down_GOF);
                swing.setUpswing_A_time(swing.up_A_time);
                swing.setUpswing_B_time(swing.up_B_time);
                swing.setFirst_half_animation_sample_point_number(swing.up_samples);
                swing.setSwing_trace_direction((int) swing.trace_direction);
                swing.setDownswing_impact_time(swing.down_impact_time);
                swing.setDown_swing_radius_wide(swing.down_radius_wide);
                swing.setSecond_half_animation_sample_point_number(swing.down_samples);
                swing.setSecond_half_animation_start_frame(swing.down_start_frame);
                swing.setEndswing_club_posture(swing.end_club_posture);
                swing.setEndswing_time(swing.end_time);
                swing.setHip_rotation_too_late_after_transition(swing.hip_rotation_after);
                swing.setHip_rotation_over_before_transition(swing.hip_rotation_before);
                swing.setUpswing_club_posture(swing.up_club_posture);

                //如果club_model_id不为空则获取model id的值
                if (swing.getClub_model_id() != null) {
                    swing.setModel_id(swing.getClub_model_id());
                }
                //如果club_maker不为空则获取maker_id
                if (swing.getClub_maker_id() != null) {
                    swing.setMaker_id(swing.getClub_maker_id());
                }

                //将原来user id的值作为s_user_id存到本地
                swing.setS_user_id(swing.getUser_id());
                //把搜索条件user id替换成登陆的user id
                swing.setUser_id(user_id);
                //为避免会出现null，将备注进行赋空值
                if (TextUtils.isEmpty(swing.getNotes())) {
                    swing.setNotes("");
                }
                // Marks and effect params arrive in video_meta and are copied onto the SwingVideo
                // before it is stored. A swing without swing_video skips this block.
                Swing.VideoMeta videoMeta = swing.video_meta;
                SwingVideo swingVideo = swing.swing_video;
                if (swingVideo != null) {
                    if (videoMeta != null) {
                        swingVideo.setMarks(videoMeta.marks);
                        swingVideo.setEffect_params(videoMeta.effect_params);
                    }
                    // If a local video with the same client_created exists, only its marks and
                    // effect params are refreshed, so its other local fields are kept. Otherwise
                    // the server video is saved as a new row.
                    SwingVideo swingVideo2 = DBManager.getInstance().findSwingVideoByClientCreated(swingVideo
                            .getClient_created());
                    if (swingVideo2 != null) {
                        swingVideo2.setMarks(swingVideo.getMarks());
                        swingVideo2.setEffect_params(swingVideo.getEffect_params());
                        DBManager.getInstance().updateSwingVideo(swingVideo2);
                    } else {
                        DBManager.getInstance().saveSwingVideo(swingVideo);
                    }
                }
                // Recorded here so the pruning step below keeps this swing.
                swingLidSet.add(swing.getClient_created());

                // Insert-or-update keyed by server id. On update the local primary key is copied
                // over so updateSwing targets the existing row.
                Swing swing2 = DBManager.getInstance().findSwingBySid(swing.getS_id());
                if (swing2 == null) {
                    DBManager.getInstance().insertSwing(swing);
                } else {
                    swing.set_id(swing2.get_id());
                    // has_video is copied only when the local row says true, so a local true is
                    // never lowered by server data. A local false lets the server value stand.
                    if (swing2.getHas_video())
                        swing.setHas_video(swing2.getHas_video());
                    DBManager.getInstance().updateSwing(swing);
                }
            }

            long rangeStart = 0;
            // A page of 200 or more swings is taken to mean older data remain.
            boolean has_more = response.golf_swings.size() >= 200;
            if (swingLidSet.size() >= 0) {
                // For BY_DAY with no more data, pruning starts at local midnight of the day
                // containing date; for example, 15:30 gives 00:00:00.000 that day, since clear()
                // also zeroes milliseconds. With more data, pruning starts at the last returned
                // swing's client_created. Other sort types without more data keep rangeStart at 0.
                if (type == HistorySortType.BY_DAY) {
                    if (!has_more) {
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(date);
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);
                        int day = c.get(Calendar.DAY_OF_MONTH);
                        c.clear();
                        c.set(year, month, day, 0, 0, 0);
                        rangeStart = c.getTimeInMillis();
                    } else {
                        //查询范围为最后一条到所查询的日期
                        long client_created = response.golf_swings.get(response.golf_swings.size() - 1).getClient_created();
                        rangeStart = client_created;

                    }
                } else if (has_more) {
                    long client_created = response.golf_swings.get(response.golf_swings.size() - 1).getClient_created();
                    rangeStart = client_created;
                }

                // Each local swing listed for this range is deleted when its client_created is not
                // in swingLidSet.
                List<Swing> entityList = DBManager.getInstance().listSwingsInRange(user_id
                        , date, rangeStart);
                //delete non-existing data
                for (Swing entity : entityList) {
                    if (!swingLidSet.contains(entity.getClient_created())) {
                        DBManager.getInstance().deleteSwingByDate(user_id, entity
                                .getClient_created());
                    }
                }
            }

            if (null != callback) {
                // Sends the last returned swing's client_created, or the current time for an empty
                // page, along with has_more.
                long ts = System.currentTimeMillis();
                if (response.golf_swings.size() > 0) {
                    ts = response.golf_swings.get(response.golf_swings.size() - 1).getClient_created();
                }
                callback.onLoadedWithFlag(ts, has_more);
            }
        } else {
            if (null != callback) {
                callback.onLoaded(date);
            }
        }
    }
}
