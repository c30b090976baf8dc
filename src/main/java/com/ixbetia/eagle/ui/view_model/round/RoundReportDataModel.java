/*
 * Serializable container pairing a string-keyed map of ReportStatisticsData with a list of
 * MetaInfo records. The list starts empty, but the map stays null until setReportStatisticsData is
 * called. Either setter replaces its field with the caller's object.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.data.dao.MetaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoundReportDataModel implements Serializable {

    private Map<String, ReportStatisticsData> reportStatisticsDataMap;
    private List<MetaInfo> metaInfoList = new ArrayList<>();

    public List<MetaInfo> getMetaInfoList() {
        return metaInfoList;
    }

    public void setMetaInfoList(List<MetaInfo> metaInfoList) {
        this.metaInfoList = metaInfoList;
    }

    public Map<String, ReportStatisticsData> getReportStatisticsData() {
        return reportStatisticsDataMap;
    }

    public void setReportStatisticsData(Map<String, ReportStatisticsData> reportStatisticsDataMap) {
        this.reportStatisticsDataMap = reportStatisticsDataMap;
    }
}
