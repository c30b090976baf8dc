/*
 * Turns a club summaries response into local database rows for one user. handleClubResponse writes
 * the first summary that has a club into a Club record, matched by maker, model and both type
 * values. handleBatResponse upserts one BatSummary per entry and then notifies a history callback.
 * Both methods act only on status 200 and read the list from the response argument, and a null
 * list returns early without touching the database or the callback.
 */
package com.ixbetia.eagle.net.response;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;

import java.util.List;

import unnamed.ClubRepository;
import unnamed.HistorySwingInteractor;

public class BatsSummaryResponse extends BaseResponse {

    /**
     * May be null; both handlers return early in that case.
     */
    public List<SubBatsSummaryResponse> clubs_summaries;

    public void handleClubResponse(long user_id, BatsSummaryResponse response) {
        if (response.getStatus() == 200) {
            List<SubBatsSummaryResponse> club_summaries = response.clubs_summaries;
            if (club_summaries == null) return;

            // The loop ends after the first entry whose club is non-null, so at most one Club is
            // saved per call.
            for (SubBatsSummaryResponse sbsr : club_summaries) {
                SubBatsSummaryResponse.SubBat csb = sbsr.club;
                if (csb == null) continue;

                // Reusing the stored club with the same user, maker, model and types makes the
                // save update that club instead of adding a duplicate; when there is no match, a
                // new Club is filled in.
                Club db_club = DBManager.getInstance().findClubByUserAndSpecs(user_id, csb.maker_id, csb.model_id, csb.type_1, csb.type_2);
                if (db_club == null) {
                    db_club = new Club();
                }

                {
                    db_club.setModel_id(csb.model_id);
                    db_club.setType1(csb.type_1);
                    db_club.setType2(csb.type_2);
                    db_club.setLength((double) csb.length);
                    db_club.setMaker_id(csb.maker_id);
                    db_club.setMaker_name(csb.maker_name);
                    db_club.setModel_name(csb.model_name);
                    db_club.setThumbnail_url(csb.thumbnail_url);
                    db_club.setUser_id(user_id);
                    db_club.setFace_angle(csb.face_angle);
                    db_club.setShaft1(csb.shaft_1);
                    db_club.setShaft2(csb.shaft_2);
                    db_club.setGrip_position(csb.position);

                    DBManager.getInstance().saveClub(db_club);
                }
                break;
            }
        }
    }

    public void handleBatResponse(long user_id, BatsSummaryResponse response, HistorySwingInteractor.HistoryCallback callback) {
        if (response.getStatus() == 200) {
            List<SubBatsSummaryResponse> club_summaries = response.clubs_summaries;
            if (club_summaries == null) return;

            for (SubBatsSummaryResponse sbsr : club_summaries) {
                if (sbsr == null) continue;

                // Entries without a club are still stored, under zero maker, model and type ids
                // and a fixed default length, so every non-null entry produces a row.
                if (sbsr.club == null) {
                    sbsr.club = new SubBatsSummaryResponse.SubBat();
                    sbsr.club.type_1 = 0;
                    sbsr.club.type_2 = 0;
                    sbsr.club.maker_id = 0;
                    sbsr.club.model_id = 0;
                    sbsr.club.length = 114.3f;
                }

                BatSummary db_bs = new BatSummary();
                db_bs.setSwing_count(sbsr.swing_count);

                {
                    db_bs.setModel_id(sbsr.club.model_id);
                    db_bs.setType_1(sbsr.club.type_1);
                    db_bs.setType_2(sbsr.club.type_2);
                    db_bs.setLength(sbsr.club.length);
                    db_bs.setMaker_id(sbsr.club.maker_id);
                    db_bs.setMaker_name(sbsr.club.maker_name);
                    db_bs.setModel_name(sbsr.club.model_name);

                    String url = sbsr.club.thumbnail_url;
                    db_bs.setThumbnail_url(url);
                    if (!TextUtils.isEmpty(url)) {
                        int last_underline = url.lastIndexOf('_');
                        db_bs.setLarge_thumbnail(url.substring(0, last_underline) + "_l@2x.png");
                    }
                    db_bs.setUser_id(user_id);

                    // Upserts on user, maker, model and both types: with no match the row is
                    // inserted, otherwise it takes the id of the first match and overwrites that
                    // row.
                    List<BatSummary> summaries = ClubRepository.getInstance().queryBatSummaries(user_id, db_bs.getMaker_id(), db_bs.getModel_id(), db_bs.getType_1(), db_bs.getType_2());
                    if (summaries == null || summaries.size() == 0) {
                        DBManager.getInstance().insertBatSummary(db_bs);
                    } else {
                        db_bs.set_id(summaries.get(0).get_id());
                        DBManager.getInstance().updateBatSummary(db_bs);
                    }
                }
            }

            // On success the callback gets the current time and a true flag; any other status
            // passes only the current time.
            if (callback != null) {
                callback.onLoadedWithFlag(System.currentTimeMillis(), true);
            }
        } else {
            if (callback != null) {
                callback.onLoaded(System.currentTimeMillis());
            }
        }
    }
}
