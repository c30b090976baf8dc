/*
 * Merges a freshly uploaded image into the stored report JSON of a round. handlerResponse loads
 * the Round by server id and parses its report with Gson. When result is present, it appends a new
 * ImageBean, re-sorts images by client_created, writes the JSON back and updates the row. The
 * round must already exist locally with a stored report.
 */
package com.ixbetia.eagle.net.response;

import com.google.gson.Gson;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.entity.RoundReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.Logger2;

@SuppressWarnings("ALL")
public class RoundImageResponse {

    public int status;
    public String messge;
    public ResultEntity result;

    /**
     * Image record returned by the upload; its four fields are copied into a
     * RoundReport.ImageBean.
     */
    public static class ResultEntity {

        public int image_id;
        public boolean is_location_image;
        public String image_url;
        public long client_created;

    }

    /**
     * s_id must match a stored Round. When result is null the round is loaded and parsed, but
     * nothing is written.
     */
    public void handlerResponse(String s_id) {
        Round round = DBManager.getInstance().findRoundBySid(s_id);
        String report_string= round.getReport();
        Gson gson = new Gson();
        RoundReport roundReport = gson.fromJson(report_string, RoundReport.class);
        List<RoundReport.ImageBean> images=roundReport.getImages();
        // A report without images starts from an empty list so the new image can be appended.
        if (images==null)
            images=new ArrayList<>();
        if (result!=null){
        //上传后从新保存信息
        RoundReport.ImageBean imageBean = new RoundReport.ImageBean();
        imageBean.setClient_created(result.client_created);
        imageBean.setImage_id(result.image_id);
        imageBean.setImage_url(result.image_url);
        imageBean.setIs_location_image(result.is_location_image);
        images.add(imageBean);
        if (images!=null&&images.size()>0){
            // Ascending by client_created, the same order HistoryRoundReportResponse applies when
            // syncing from the server.
            Collections.sort(images, new Comparator<RoundReport.ImageBean>() {
                @Override
                public int compare(RoundReport.ImageBean o1, RoundReport.ImageBean o2) {
                    //整理排序
                    Long o1_client_created = o1.getClient_created();
                    Long o2_client_created = o2.getClient_created();
                    return o1_client_created.compareTo(o2_client_created);
                }
            });
        }
        roundReport.setImages(images);
        String reportString = gson.toJson(roundReport);
        round.setReport(reportString);
        // Logs the full report JSON before the database update.
        Logger2.log("RoundImageResponse","report_string= "+reportString);
        DBManager.getInstance().updateRound(round);
            }
    }
}
