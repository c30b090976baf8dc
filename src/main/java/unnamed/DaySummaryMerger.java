/*
 * Builds per-day swing summaries for the history list. Stored swings and day summaries are
 * converted into the platform's report types, GolfReportGenerator computes the daily reports, and
 * each report is mapped back to a DSDaySummary. mergeData never reads its model-list argument.
 * club2Json turns clubs into a JSON array keyed by BatSummaryDao property names, and json2Club,
 * inherited from the parent, parses a day summary's bats text back into clubs.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixbetia.eagle.data.dao.BatSummaryDao;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.DaySummary;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.util.HistoryDaySummaryDataHelper;
import com.ixbetia.platform.DsSwingType;
import com.ixbetia.platform.GolfDsClub;
import com.ixbetia.platform.GolfDsDailySummary;
import com.ixbetia.platform.GolfDsFeatureVideo;
import com.ixbetia.platform.GolfDsSwing;
import com.ixbetia.platform.GolfReportGenerator;

import java.util.ArrayList;
import java.util.List;

public class DaySummaryMerger extends HistoryDaySummaryDataHelper {
    @Override
    public List<DSDaySummary> mergeData(List<CommonListItemModel> daySummaryModelList, List<DaySummary> daySummaryList, List<Swing> swingsList) {

        ArrayList<GolfDsSwing> golfDsSwingList = toGolfSwings(swingsList);

        ArrayList<GolfDsDailySummary> golfDsDailySummaryList = toGolfDailySummaries(daySummaryList);
        GolfReportGenerator reportGenerator = GolfReportGenerator.createReportGenerator();
        // The output has one DSDaySummary per report returned by the generator, in its order, not
        // one per input DaySummary.
        ArrayList<GolfDsDailySummary> golfReportList = reportGenerator.generateDailySummary(golfDsDailySummaryList, golfDsSwingList);
        List<DSDaySummary> dsDaySummaryList = new ArrayList<>();
        for (GolfDsDailySummary golfReort : golfReportList) {
            DSDaySummary dsDaySummary = new DSDaySummary();
            DSFeatureVideo dsFeatureVideo = new DSFeatureVideo();
            // Only the client-created time, the score and the thumbnail of the report's feature
            // video are carried over.
            dsFeatureVideo.clientCreated = golfReort.getFeatureVideo().getClientCreated();
            dsFeatureVideo.score = golfReort.getFeatureVideo().getScore();
            dsFeatureVideo.thumbnail = golfReort.getFeatureVideo().getThumbnail();
            dsDaySummary.featureVideo = dsFeatureVideo;
            dsDaySummary.avgScore = golfReort.getAvgScore();
            // batCounts is the size of the report's club list, so a report listing three clubs
            // gives 3.
            dsDaySummary.batCounts = golfReort.getClubs().size();
            dsDaySummary.swingDate = golfReort.getSwingDate();
            dsDaySummary.swingTotalCount = golfReort.getSwingTotalCount();
            dsDaySummaryList.add(dsDaySummary);
        }
        return dsDaySummaryList;
    }

    @Override
    public JsonArray club2Json(List<Club> list) {
        JsonArray jsonArray = new JsonArray();
        for (Club club : list) {
            JsonObject clubJson = new JsonObject();
            // Keys are BatSummaryDao property names, so the JSON uses that table's field names; an
            // empty list gives an empty array.
            clubJson.addProperty(BatSummaryDao.Properties.Maker_id.name, club.getMaker_id());
            clubJson.addProperty(BatSummaryDao.Properties.Model_id.name, club.getModel_id());
            clubJson.addProperty(BatSummaryDao.Properties.Type_1.name, club.getType1());
            clubJson.addProperty(BatSummaryDao.Properties.Type_2.name, club.getType2());
            jsonArray.add(clubJson);
        }
        return jsonArray;

    }

    private ArrayList<GolfDsDailySummary> toGolfDailySummaries(List<DaySummary> daySummaryList) {
        ArrayList<GolfDsDailySummary> golfDsDailySummaryList = new ArrayList<>();
        for (DaySummary daySummary : daySummaryList) {
            List<Club> clubList = json2Club(daySummary.getBats());
            ArrayList<GolfDsClub> golfDsClubList = new ArrayList<>();
            for (Club club : clubList) {
                // The argument order is model, type1, type2, maker, unlike the maker-first JSON
                // layout; intValue unboxes each id to an int.
                GolfDsClub golfDsClub = new GolfDsClub(club.getModel_id().intValue(), club.getType1().intValue(), club.getType2().intValue(), club.getMaker_id().intValue());
                golfDsClubList.add(golfDsClub);
            }
            GolfDsFeatureVideo golfDsFeatureVideo = new GolfDsFeatureVideo(daySummary.getSwing_client_created(), daySummary.getScore(), daySummary.getThumbnail());
            // The swing date is formatted as a compact digit string and parsed with
            // Integer.valueOf, so the generator receives it as one int; the 3D count, the total
            // count and the max swing id are narrowed by cast.
            GolfDsDailySummary golfDsDailySummary = new GolfDsDailySummary(daySummary.getAvg_speed(), (int) daySummary.getSwing_count_of_3d(), (int) daySummary.getSwing_count(), Integer.valueOf(DateFormatUtil.formatCompactDate(daySummary.getSwing_date())).intValue(), (int) daySummary.getMax_swing_id(), golfDsClubList, golfDsFeatureVideo);
            golfDsDailySummaryList.add(golfDsDailySummary);
        }
        return golfDsDailySummaryList;
    }


    private ArrayList<GolfDsSwing> toGolfSwings(List<Swing> swingsList) {
        ArrayList<GolfDsSwing> golfDsSwingList = new ArrayList<>();
        for (Swing swings : swingsList) {
            DsSwingType stype;
            // swing_type 1 splits on has_video into VIDEO_3D or ONLY_3D; any other type, for
            // example 2, becomes ONLY_VIDEO whatever has_video says.
            if (swings.getSwing_type() == 1) {
                stype = swings.getHas_video() ? DsSwingType.VIDEO_3D : DsSwingType.ONLY_3D;
            } else {
                stype = DsSwingType.ONLY_VIDEO;
            }
            GolfDsClub golfDsClub = new GolfDsClub(swings.getModel_id(), swings.getClub_type_1(), swings.getClub_type_2(), swings.getMaker_id());
            // client_hour and score are narrowed to int and float to fit the GolfDsSwing
            // constructor.
            GolfDsSwing golfDsSwing = new GolfDsSwing(swings.getClient_created(), (int) swings.getClient_hour(), swings.getS_id(), (float) swings.getScore(), stype, golfDsClub);
            golfDsSwingList.add(golfDsSwing);
        }
        return golfDsSwingList;
    }
}
