/*
 * Concrete day summary response. It stores the featured swing score, defaulting a null score to
 * zero, and encodes each bat as a JSON object that holds only its maker, model and two type ids,
 * keyed by the Club table's property names.
 */
package com.ixbetia.eagle.net.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.ClubDao;
import com.ixbetia.eagle.data.dao.DaySummary;

import java.util.List;

public class DaySummarySubResponse extends DaySummariesBaseResponse {
    @Override
    public void handleFetureVideoSwing(BaseDailySummaryReponse.BaseFeaturedVideoSwing fvs, DaySummary daySummary) {
        if (fvs.score == null) {
            daySummary.setScore(0.f);
        } else {
            daySummary.setScore(fvs.score);
        }
    }

    @Override
    public JsonArray club2Json(List<BatSummary> lbs) {
        JsonArray result = new JsonArray();
        for (BatSummary bs : lbs) {
            JsonObject js = new JsonObject();
            js.addProperty(ClubDao.Properties.Maker_id.name, bs.getMaker_id());
            js.addProperty(ClubDao.Properties.Model_id.name, bs.getModel_id());
            js.addProperty(ClubDao.Properties.Type1.name, bs.getType_1());
            js.addProperty(ClubDao.Properties.Type2.name, bs.getType_2());
            result.add(js);
        }
        return result;
    }
}
