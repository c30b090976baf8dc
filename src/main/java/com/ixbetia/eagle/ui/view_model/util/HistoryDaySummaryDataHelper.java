/*
 * Builds the flat list behind the history day view. It loads day summaries from the database and
 * all swings up to now, then lets a subclass merge them into DSDaySummary records through
 * mergeData. It walks those records and appends a month section header whenever the month or year
 * changes, followed by one row per day. Each row's video and 3D flags and its thumbnail come from
 * the day's featured video, falling back to a stored swing video screenshot. Subclasses also
 * supply club2Json, while json2Club parses a JSON club list with Gson.
 */
package com.ixbetia.eagle.ui.view_model.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.DaySummary;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ClubStrings;
import unnamed.AverageLabelProvider;
import unnamed.DateFormatUtil;
import unnamed.HistorySwingInteractor;
import unnamed.ImpactScoreHelper;
import unnamed.StringUtils;

public abstract class HistoryDaySummaryDataHelper extends ImpactScoreHelper {

    public void handleDaySummaryData(HistorySwingInteractor interactor, long user_id, long maker_id, List<CommonListItemModel> itemModels, long daySummaryType) {
        // The caller's list is cleared and filled in place, so rows from an earlier call never
        // survive.
        itemModels.clear();
        List<DaySummary> daySummaries = new ArrayList<>();
        // A type of 1 fetches a single summary by user and maker_id. Any other value is cast to
        // int and passed to listDaySummaries together with the current time.
        if (daySummaryType == 1){
            DaySummary summary = DBManager.getInstance().findDaySummary(user_id,maker_id);
            if (summary!=null){
                daySummaries.add(summary);
            }
        }else{
            long receiveTime = System.currentTimeMillis();
            daySummaries = DBManager.getInstance().listDaySummaries(user_id,receiveTime, (int) daySummaryType);
        }

        long receiveTime = System.currentTimeMillis();
        List<Swing> allSwings = DBManager.getInstance().listSwingsInClientRange(user_id,receiveTime,0L);

        // mergeData also receives itemModels, so anything it adds comes before the headers and
        // rows appended below.
        List<DSDaySummary> dsDaySummarys = mergeData(itemModels,daySummaries,allSwings);

        // A header is emitted only when the month or year changes from the previous record.
        // Records must therefore arrive grouped by month, or the same month can get several
        // headers.
        int swing_month = 0;
        int swing_year = 0;
        for (int i = 0; i < dsDaySummarys.size(); i++) {
            DSDaySummary daySummary = dsDaySummarys.get(i);
            Calendar calendar = Calendar.getInstance();
            // swingDate is a compact int date; it is turned into a string and parsed to epoch
            // millis, which also becomes the row id.
            long date = DateFormatUtil.parseCompactDateMillis(String.valueOf(daySummary.swingDate));
            calendar.setTimeInMillis(date);

            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based and is passed unchanged to getShortMonthName.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            if (month != swing_month || year != swing_year) {
                swing_month = month;
                swing_year = year;
                CommonListItemModel headerModel = new CommonListItemModel();
                headerModel.title = StringUtils.toTitleCase(DateFormatUtil.getShortMonthName(month)) + ", " + year;
                headerModel.itemType = CommonListItemModel.ItemType.SECTION_HEADER;
                itemModels.add(headerModel);
            }

            HistorySwingsListItemModel itemModel = new HistorySwingsListItemModel();

            itemModel.id = date;
            itemModel.isRealSwing = true;

            if (DateUtils.isToday(date)) {
                itemModel.title = ZeppApplication.getAppContext().getString(R.string.str_filter_today);
            } else {
                itemModel.title = DateFormatUtil.getShortMonthName(month) + " " + day;
            }


            int totalSwings = daySummary.swingTotalCount;
            int clubs =  daySummary.batCounts ;

            itemModel.totalSwingCount = totalSwings;
            itemModel.totalClubCount = clubs;
            itemModel.content = ClubStrings.getSwingsClubsText(totalSwings, clubs);
            itemModel.score = getScore(daySummary.avgScore);
            itemModel.valueUnit = AverageLabelProvider.getInstance().getAverageLabel();

            DSFeatureVideo dsFeatureVideo = daySummary.featureVideo;
                // A clientCreated of 0 means the day has no featured video: the row gets no video
                // but keeps 3D. Otherwise 3D is shown only when the score is nonzero.
                if(dsFeatureVideo.clientCreated==0){
                    itemModel.hasVideo = false;
                    itemModel.has3d = true;

                }else{
                    if(itemModel.score==0.0f) {
                        itemModel.has3d = false;
                    }else{
                        itemModel.has3d = true;
                    }
                    // A stored thumbnail wins; otherwise the local swing video's screenshot URL is
                    // used and marked as a native thumbnail.
                    if(!TextUtils.isEmpty(dsFeatureVideo.thumbnail)) {
                        itemModel.leftImageUri = dsFeatureVideo.thumbnail;
                    }else{
                        SwingVideo swingVideo =  DBManager.getInstance().findSwingVideoByClientCreated(dsFeatureVideo.clientCreated);
                        // If no stored video matches, leftImageUri stays unset, but hasVideo is
                        // still set to true below.
                        if(swingVideo!=null){
                            itemModel.leftImageUri = swingVideo.getScreenshot_url();
                            itemModel.hasNativeThumbnail = true;
                        }
                    }
                    itemModel.hasVideo = true;

                }


            itemModels.add(itemModel);
        }
    }

    /**
     * Must return the day records in display order; it may also add items to itemModels.
     */
    protected abstract List<DSDaySummary> mergeData(List<CommonListItemModel> itemModels, List<DaySummary> oldsummarys, List<Swing> swings);

    /**
     * Gson returns null for null or empty input, so callers receive null rather than an empty list
     * in that case.
     */
    public List<Club> json2Club(String bat_club_json) {
        Gson gson = new Gson();
        Type resultType = new TypeToken<List<Club>>() {
        }.getType();
        List<Club> results = gson.fromJson(bat_club_json,resultType);
        return results;
    }

    public abstract JsonArray club2Json(List<Club> clubList);


    /**
     * clientCreated identifies the featured video, and 0 means none; thumbnail may be empty.
     */
    public class DSFeatureVideo{
        public long clientCreated;
        public float score;
        public String thumbnail;
    }

    /**
     * Inner (non-static) class, so each instance needs an enclosing helper instance; swingDate is
     * the compact date parsed in handleDaySummaryData.
     */
    public class DSDaySummary{
        public int  swingDate;
        public int  swingTotalCount;
        public float avgScore;
        public int batCounts;
        public DSFeatureVideo featureVideo;
    }

}
