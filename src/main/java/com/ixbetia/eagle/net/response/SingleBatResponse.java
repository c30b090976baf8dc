/*
 * Saves the first club from a server list that is not already stored locally. handleBatResponse
 * looks up each entry by maker, model and both types. The first miss becomes a new Club, which is
 * saved and handed to the callback, and the method returns. When every entry already exists the
 * callback gets null; a non-200 status calls onFailed.
 */
package com.ixbetia.eagle.net.response;

import com.google.gson.annotations.SerializedName;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;

import java.net.HttpURLConnection;
import java.util.List;

import unnamed.ClubFetchCallback;

public class SingleBatResponse extends HistoryBaseBatResponse {
    /**
     * Filled from the JSON key clubs.
     */
    @SerializedName("clubs")
    public List<SubBatsSummaryResponse.SubBat> bats;

    public void handleBatResponse(SingleBatResponse response, final ClubFetchCallback callback) {
        if (response.getStatus() == HttpURLConnection.HTTP_OK) {
            // A null list returns without calling the callback.
            if (response.bats == null) {
                return;
            }

            for (SubBatsSummaryResponse.SubBat bat : response.bats) {
                // Null entries in the list are skipped.
                if (null == bat) continue;

                // The lookup key is maker_id, model_id, type_1 and type_2 together. A match is
                // left unchanged and the loop moves on.
                Club entity = DBManager.getInstance().findClubByMakerModelTypes(bat
                        .maker_id, bat.model_id, bat.type_1, bat.type_2);
                if (null == entity) {
                    entity = new Club();
                    entity.setModel_id(bat.model_id);
                    entity.setType1(bat.type_1);
                    entity.setType2(bat.type_2);
                    // The length is widened to double for the Club entity.
                    entity.setLength((double) bat.length);
                    entity.setMaker_id(bat.maker_id);
                    entity.setMaker_name(bat.maker_name);
                    entity.setModel_name(bat.model_name);
                    entity.setThumbnail_url(bat.thumbnail_url);
                    entity.setFace_angle(bat.face_angle);
                    entity.setShaft1(bat.shaft_1);
                    entity.setShaft2(bat.shaft_2);

                    DBManager.getInstance().saveClub(entity);

                    if (null != callback) {
                        callback.onFetched(entity);
                    }
                    // Returning here leaves later entries unprocessed, so each call saves at most
                    // one club.
                    return;
                }
            }

            if (null != callback) {
                callback.onFetched(null);
            }
        } else {
            if (null != callback) {
                callback.onFailed();
            }
        }
    }
}
