/*
 * Shared base for history list helpers that fill a HistorySwingsListItemModel from a Swing. The
 * model gets a time label, a score, a club title and image, a thumbnail, and video and 3D flags.
 * Subclasses supply the score transform and the impact check that handleCommonValue depends on,
 * and handleCommonValue runs organizeLeftImage as its final step. Two inner comparators sort
 * swings and list items newest or highest first.
 */
package com.ixbetia.eagle.ui.view_model.util;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;

import java.io.File;
import java.util.Comparator;
import java.util.List;

import unnamed.AverageLabelProvider;
import unnamed.ClubRepository;
import unnamed.DateFormatUtil;
import unnamed.Logger2;
import unnamed.StringUtils;
import unnamed.SwingScoreUtil;
import unnamed.VideoFileUtil;

/**
 * History data base helper
 */

public abstract class HistoryBaseDataHelper {

    /**
     * Orders by client creation time in descending order, so a swing created at 200 comes before
     * one created at 100. It is an inner class, so an instance needs an enclosing helper.
     */
    public class CommonSwingComparator implements Comparator<Swing> {

        @Override
        public int compare(Swing swing1, Swing swing2) {
            if (swing1.getClient_created() > swing2.getClient_created()) {
                return -1;
            } else if (swing1.getClient_created() < swing2.getClient_created()) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Orders list items by id in descending order, so an item with id 9 sorts ahead of one with id
     * 4.
     */
    public class CommonListItemModelComparator implements Comparator<CommonListItemModel> {

        @Override
        public int compare(CommonListItemModel commonListItemModel, CommonListItemModel t1) {
            if (commonListItemModel.id > t1.id) {
                return -1;
            } else if (commonListItemModel.id < t1.id) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Swing type 1 is always marked 3D, and its video flag follows the swing's own has_video
     * value. Every other type is marked as video without 3D. In both cases a local thumbnail file,
     * found by user id and local swing id, is preferred. Otherwise the screenshot URL of the video
     * record found by the swing's server id is used. If neither is found, leftImageUri keeps its
     * previous value.
     */
    protected void organizeLeftImage(HistorySwingsListItemModel historySwingsListItemModel, Swing swing, long userId) {
        if (swing.getSwing_type() == 1) {
            if (swing.getHas_video()) {
                File localThumbnail = VideoFileUtil.getPicFile(String.valueOf(userId),
                        String.valueOf(swing.getL_id()));

                if (localThumbnail != null && localThumbnail.exists()) {
                    historySwingsListItemModel.hasNativeThumbnail = true;
                    historySwingsListItemModel.leftImageUri = localThumbnail.toString();

                } else {
                    historySwingsListItemModel.hasNativeThumbnail = false;

                    SwingVideo video = DBManager.getInstance().findSwingVideoBySwingId(swing.getS_id());
                    if (video != null) {
                        historySwingsListItemModel.leftImageUri = video.getScreenshot_url();
                    }
                }
                historySwingsListItemModel.hasVideo = true;

            } else {
                historySwingsListItemModel.hasVideo = false;
            }
            historySwingsListItemModel.has3d = true;

        } else {

            // Non-type-1 swings are treated as video swings whatever their has_video flag says.
            historySwingsListItemModel.hasVideo = true;
            historySwingsListItemModel.has3d = false;
            File localThumbnail = VideoFileUtil.getPicFile(String.valueOf(userId), String.valueOf(swing.getL_id()));
            if (localThumbnail != null && localThumbnail.exists()) {
                historySwingsListItemModel.leftImageUri = localThumbnail.toString();
                historySwingsListItemModel.hasNativeThumbnail = true;

            } else {
                historySwingsListItemModel.hasNativeThumbnail = false;
                SwingVideo video = DBManager.getInstance().findSwingVideoBySwingId(swing.getS_id());
                if (video != null) {
                    historySwingsListItemModel.leftImageUri = video.getScreenshot_url();
                }
            }
        }

        // The log records the swing's raw has_video flag, which can differ from the model's
        // hasVideo for non-type-1 swings.
        String content = "swing_type" + swing.getSwing_type() + "=has3d= " + historySwingsListItemModel.has3d +
                " =hasVideo= " + swing.getHas_video() + " =leftImageUri= " + historySwingsListItemModel.leftImageUri + " =hasNativeThumbnail= " + historySwingsListItemModel.hasNativeThumbnail;
        Logger2.logInfo("history_day_report_item_query_local", content);
    }

    /**
     * Fills the fields shared by every history swing row and then resolves the club. Callers may
     * set a title prefix beforehand, because the club name is appended to the existing title
     * rather than replacing it.
     */
    protected void handleCommonValue(HistorySwingsListItemModel historySwingsListItemModel, Swing swing, int count, long userId) {
        // A swing counts as real when the subclass reports an impact value above zero.
        historySwingsListItemModel.isRealSwing = getImpactDetected(swing) > 0;
        historySwingsListItemModel.valueUnit = AverageLabelProvider.getInstance().getAverageLabel();
        historySwingsListItemModel.id = swing.getL_id();
        historySwingsListItemModel.clientCreate = swing.getClient_created();

        historySwingsListItemModel.content = DateFormatUtil.formatCompactTime(swing.getClient_created(), swing.getClient_hour());

        float score = SwingScoreUtil.getScoreAsFloat(swing);
        // The raw float score is passed through the subclass's getScore before it is stored.
        historySwingsListItemModel.score = getScore(score);

        historySwingsListItemModel.isChecked = false;

        // The first matching bat summary is preferred and copied into a new Club that carries the
        // swing's club length. Only when no summary matches is the club looked up in the database.
        List<BatSummary> batSummaries = ClubRepository.getInstance().queryBatSummariesByType(swing.getMaker_id(), swing.getModel_id(),
                swing.getClub_type_1(), swing.getClub_type_2());
        Club club;
        if (batSummaries.size() > 0) {
            BatSummary item = batSummaries.get(0);
            club = new Club();

            club.setThumbnail_url(item.getThumbnail_url());
            club.setType1(item.getType_1());
            club.setType2(item.getType_2());
            club.setMaker_id(item.getMaker_id());
            club.setModel_id(item.getModel_id());
            club.setLength(swing.getClub_length());
        } else {
            club = DBManager.getInstance().findClubByMakerModelTypes(swing.getMaker_id(), swing.getModel_id()
                    , swing.getClub_type_1(), swing.getClub_type_2());
        }
        // When no club is found, the raw maker, model and type ids are kept on the model, and the
        // title image is set to an empty string instead of being left unset.
        if (club != null) {
            historySwingsListItemModel.titleImageUrl = club.getThumbnail_url();
        } else {
            historySwingsListItemModel.maker_id = swing.getMaker_id();
            historySwingsListItemModel.model_id = swing.getModel_id();
            historySwingsListItemModel.type1 = swing.getClub_type_1();
            historySwingsListItemModel.type2 = swing.getClub_type_2();
            historySwingsListItemModel.titleImageUrl = "";
        }


        // A club whose maker, model and both type ids are all zero, or a missing club, gets the
        // generic course-club label in title case. Any other club gets the database's formatted
        // club name.
        if (club != null) {
            if (club.getMaker_id() == 0 && club.getModel_id() == 0 && club.getType1() == 0 && club.getType2() == 0) {
                historySwingsListItemModel.title = historySwingsListItemModel.title +
                        StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.s_course_club));
            } else {
                historySwingsListItemModel.title = historySwingsListItemModel.title +
                        DBManager.getInstance().formatClub(club);
            }
        } else {
            historySwingsListItemModel.title = historySwingsListItemModel.title +
                    StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.s_course_club));
        }

        // Runs last, so the log line written inside it reflects the flags and image set up to this
        // point.
        organizeLeftImage(historySwingsListItemModel, swing, userId);
    }

    public abstract float getScore(float score);

    public abstract int getImpactDetected(Swing swing);
}
