/*
 * Collects everything needed to build one share, such as its type, metric items, title data,
 * texts, score and location, in public fields that callers fill directly before sharing.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.eagle.util.ShareTemplateManager;

import java.util.List;

/**
 * Description: used to save share data, hold it util it shared or abandon
 */

public class SharePrepareData {
    public ShareType mShareType;
    public ShareTemplateManager.MetricData mDataItem;
    public List<ShareTemplateManager.MetricData> mDataItemList;
    public String mDateInfo;
    public String mCenterString;
    public String mShareMsg;
    public ShareTemplateManager.TitleData mTitleItem;
    public ShareTemplateManager.RoundReportData mFoundReportTitle;
    public String mTitle;

    public String mIncreaseScore;
    public int mTotalScore;
    public String mTime;
    public String mAddress;
    public String mTypeStr;
    public boolean isTrue;

    /**
     * Resets the type, metric items, texts, title fields and flag; the round report title, score,
     * time, address and type string fields are left unchanged.
     */
    private void clearData() {
        mShareType = null;
        mDataItem = null;
        mDataItemList = null;
        mDateInfo = null;
        mCenterString = null;
        mShareMsg = null;
        mTitleItem = null;
        mTitle = null;
        isTrue = false;
    }
}
