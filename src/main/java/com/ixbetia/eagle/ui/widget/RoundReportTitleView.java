/*
 * Fills a round report header with the course name, the date range plus holes played, the score
 * against par, the full-swing count and a background image. The constructor inflates the layout
 * and binds the five view fields. bindReport then fills those fields from a RoundReport; with a
 * null report nothing changes. The background comes from the report's images, using the first
 * non-location URL. If the report has no images, it comes from the first file in the round's local
 * photo directory whose path lacks "map".
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.RoundReport;

import java.io.File;

import unnamed.DateFormatUtil;
import unnamed.ImageLoader;
import unnamed.PhotoPicker;

public class RoundReportTitleView extends RelativeLayout {

    ImageView mIvTopBarBg;

    TextView mTvReportDate;

    TextView mTvScoreValue;

    TextView mTvFullSwingValue;

    TextView mTvAddress;

    private Context context;

    public RoundReportTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.item_round_report_title, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void bindReport(RoundReport report, long rid) {
        if (report != null) {
            // getLocation() is used without a check, so a report must carry a location. A null or
            // empty court hides the address with GONE, which frees its space.
            if (TextUtils.isEmpty(report.getLocation().getCourt())) {
                mTvAddress.setVisibility(View.GONE);
            } else {
                mTvAddress.setVisibility(View.VISIBLE);
                mTvAddress.setText(report.getLocation().getCourt());
            }
            String holesStr = "";
            // The holes suffix appears only for a positive count, e.g. 18 appends " / 18 "
            // followed by the holes label.
            if (report.getHoles_played() > 0) {
                holesStr += " / " + report.getHoles_played() + " " + context.getString(R.string.s_holes);
            }
            mTvReportDate.setText(DateFormatUtil.formatRangeTime(report.getContent().getStart_time(), report.getContent().getEnd_time()) + holesStr);

            int diff = report.getFinal_score() - report.getPar();
            // Relative to par: 75 on par 72 gives "+3", 70 gives "-2", and an even score becomes
            // "E".
            String scoreStr = String.valueOf(diff > 0 ? "+" + diff : diff);
            if (diff == 0) {
                scoreStr = "E";
            }

            // A final score of 0 or less shows "--" instead of, e.g., "75(+3)".
            mTvScoreValue.setText(report.getFinal_score() > 0 ? report.getFinal_score() + "(" + scoreStr + ")" : "--");
            mTvFullSwingValue.setText("" + report.getContent().getFull_swing_count());
            if (report.getImages() != null && report.getImages().size() > 0) {
                String path = "";
                for(RoundReport.ImageBean bean : report.getImages()){
                    if(!bean.is_location_image()){
                        path = bean.getImage_url();
                        break;
                    }
                }
                ImageLoader.with(context).load(path).into(mIvTopBarBg);
            } else {
                // With no report images, the round id is appended as text to roundDir. listFiles
                // returns files in no fixed order, so which non-map file gets loaded can vary.
                File dir = new File(PhotoPicker.roundDir + rid);
                if (dir.isDirectory()) {
                    for (File file : dir.listFiles()) {
                        if (!file.getPath().contains("map")) {
                            ImageLoader.with(context).load(file.getPath()).into(mIvTopBarBg);
                            break;
                        }
                    }
                }
            }
        }
    }
}
