/*
 * Keeps the data for one pending share in a single shared instance and hands it to
 * ShareTemplateManager on request. A caller first runs one of the prepare methods, which replaces
 * the stored SharePrepareData with a new object holding only that share's fields. The caller then
 * calls share with a matching ShareType. share reads whatever the last prepare call stored, so the
 * two calls must come in that order and agree on the type. Fields a prepare method does not set
 * hold whatever a new SharePrepareData starts with.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixbetia.eagle.data.entity.SharePrepareData;
import com.ixbetia.eagle.data.entity.ShareType;
import com.ixbetia.eagle.util.ShareTemplateManager;

import java.util.List;

/**
 * Holds the data prepared for a share and hands it to ShareTemplateManager.
 */

public class SharePreparer {

    private static SharePreparer instance;
    /**
     * Null until the first prepare call; each prepare call replaces it whole, so nothing from an
     * earlier share carries over.
     */
    private SharePrepareData sharePrepareData;

    private SharePreparer() {

    }

    public static SharePreparer getInstance() {
        if (null == instance) {
            instance = new SharePreparer();
        }
        return instance;
    }

    /**
     * Picks the ShareTemplateManager call from the mShareType argument, not from the type stored
     * by the prepare call, and calls create() afresh each time. If no prepare method has run yet,
     * reading sharePrepareData's fields throws NullPointerException; a null mShareType makes the
     * switch itself throw.
     */
    public void share(Context mContext ,ShareType mShareType,Drawable img,ShareTemplateManager.ShareCallback callback) {
        switch (mShareType) {
            case DAY_REPORT:
                // Reads the fields set by prepareDayReportData: single item, item list, date info
                // and centre string.
                ShareTemplateManager.create().shareDayReport(mContext,sharePrepareData.mDataItem, sharePrepareData.mDataItemList,
                        sharePrepareData.mDateInfo, img, sharePrepareData.mCenterString,  callback);
                break;
            case SWING:
                // Matches prepareSwingData; the empty string is a fixed argument passed after the
                // share message.
                ShareTemplateManager.create().shareSwing(mContext,sharePrepareData.mDataItem, sharePrepareData.mDataItemList,
                         sharePrepareData.mDateInfo,img, sharePrepareData.mCenterString, sharePrepareData.mShareMsg,"", callback);
                break;
            case EVAL_REPORT:
                // Matches prepareEvalReportData, including its title and isTrue flag.
                ShareTemplateManager.create().shareEvalReport(mContext,sharePrepareData.mTitleItem, sharePrepareData.mDataItemList,
                        sharePrepareData.mCenterString, img, sharePrepareData.mTitle, sharePrepareData.isTrue, callback);
                break;
            case TRAINING_PLAN:
                // Matches prepareTrainingPlanData, which stores only a title item and a centre
                // string.
                ShareTemplateManager.create().shareTrainingPlan(mContext, sharePrepareData.mTitleItem, sharePrepareData.mCenterString, img, callback);
                break;
            case RECOMMEND_MY_FOCUS:
                // Matches prepareRecommendFocusData.
                ShareTemplateManager.create().shareRecommendFocus(mContext, sharePrepareData.mTitleItem, sharePrepareData.mDataItem, sharePrepareData.mCenterString, img, callback);
                break;
            case ROUND_REPORT:
                // Matches prepareRoundReportData, whose round report data is kept in
                // mFoundReportTitle.
                ShareTemplateManager.create().shareRoundReport(mContext, sharePrepareData.mFoundReportTitle, sharePrepareData.mDataItemList, sharePrepareData.mCenterString, img, callback);
                break;
            case PERSONAL_BEST_SCORE:
                // Matches preparePersonalBestData; the total score goes through as the int stored
                // there.
                ShareTemplateManager.create().sharePersonalBest(mContext, sharePrepareData.mTotalScore, sharePrepareData.mIncreaseScore,
                        sharePrepareData.mAddress, sharePrepareData.mTime, sharePrepareData.mCenterString, sharePrepareData.mTypeStr, img, callback);
                break;
            // Any other type shares nothing, and no method is called on callback here.
            default:
                break;
        }
    }

    /**
     * Sets only the fields the DAY_REPORT branch of share reads; the stored ShareType is not
     * consulted by share.
     */
    public void prepareDayReportData(ShareType mShareType,ShareTemplateManager.MetricData mDataItem,
                                     List<ShareTemplateManager.MetricData> mDataItemList,String mDateInfo,String mCenterString
                                    ) {
        sharePrepareData = new SharePrepareData();
        sharePrepareData.mShareType = mShareType;
        sharePrepareData.mDataItem = mDataItem;
        sharePrepareData.mDataItemList = mDataItemList;
        sharePrepareData.mDateInfo = mDateInfo;
        sharePrepareData.mCenterString = mCenterString;
    }



    public void prepareSwingData(ShareType mShareType,ShareTemplateManager.MetricData mDataItem,
                                 List<ShareTemplateManager.MetricData> mDataItemList,String mDateInfo,String mCenterString,String mShareMsg) {
        sharePrepareData = new SharePrepareData();
        sharePrepareData.mShareType = mShareType;
        sharePrepareData.mDataItem = mDataItem;
        sharePrepareData.mDataItemList = mDataItemList;
        sharePrepareData.mDateInfo = mDateInfo;
        sharePrepareData.mCenterString = mCenterString;
        sharePrepareData.mShareMsg = mShareMsg;
    }

    public void prepareEvalReportData(ShareType mShareType,ShareTemplateManager.TitleData mTitleItem,
                                      List<ShareTemplateManager.MetricData> mDataItemList,String mCenterString,String mTitle,boolean isTrue) {
        sharePrepareData = new SharePrepareData();
        sharePrepareData.mShareType = mShareType;
        sharePrepareData.mTitleItem = mTitleItem;
        sharePrepareData.mDataItemList = mDataItemList;
        sharePrepareData.mCenterString = mCenterString;
        sharePrepareData.mTitle = mTitle;
        sharePrepareData.isTrue = isTrue;
    }

    public void prepareTrainingPlanData(ShareType mShareType,ShareTemplateManager.TitleData mTitleItem,String mCenterString) {
        sharePrepareData = new SharePrepareData();
        sharePrepareData.mShareType = mShareType;
        sharePrepareData.mTitleItem = mTitleItem;
        sharePrepareData.mCenterString = mCenterString;
    }

    public void prepareRecommendFocusData(ShareType mShareType,ShareTemplateManager.TitleData mTitleItem,ShareTemplateManager.MetricData mDataItem,String mCenterString) {
        sharePrepareData = new SharePrepareData();
        sharePrepareData.mShareType = mShareType;
        sharePrepareData.mTitleItem = mTitleItem;
        sharePrepareData.mDataItem = mDataItem;
        sharePrepareData.mCenterString = mCenterString;
    }

    /**
     * Stores a single metric item, centre string and isTrue flag, leaving the list, title and date
     * fields unset.
     */
    public void prepareDataItemData(ShareType mShareType,ShareTemplateManager.MetricData mDataItem,String mCenterString,boolean isTrue) {
        sharePrepareData = new SharePrepareData();
        sharePrepareData.mShareType = mShareType;
        sharePrepareData.mDataItem = mDataItem;
        sharePrepareData.mCenterString = mCenterString;
        sharePrepareData.isTrue = isTrue;
    }

    public void prepareRoundReportData(ShareType mShareType, ShareTemplateManager.RoundReportData mFoundReportTitle, List<ShareTemplateManager.MetricData> mDataItemList, String mCenterString) {
        sharePrepareData = new SharePrepareData();
        sharePrepareData.mShareType = mShareType;
        sharePrepareData.mFoundReportTitle = mFoundReportTitle;
        sharePrepareData.mDataItemList = mDataItemList;
        sharePrepareData.mCenterString = mCenterString;
    }

    /**
     * The total is stored as an int while the increase is a string, matching the argument types
     * sharePersonalBest takes.
     */
    public void preparePersonalBestData(ShareType mShareType, int totalScore, String mIncreaseScore,
                                                String mAddress, String mTime, String mCenterString, String mTypeStr) {
        sharePrepareData = new SharePrepareData();
        sharePrepareData.mShareType = mShareType;
        sharePrepareData.mTotalScore = totalScore;
        sharePrepareData.mIncreaseScore = mIncreaseScore;
        sharePrepareData.mAddress = mAddress;
        sharePrepareData.mTime = mTime;
        sharePrepareData.mCenterString  = mCenterString;
        sharePrepareData.mTypeStr = mTypeStr;
    }

}
