/*
 * Builds the detail pages of an evaluation report from the launching intent's title, metric type,
 * report and start position, then sets up the adapter and opens that page.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;

import com.ixbetia.eagle.bean.EvalReportBean;

import unnamed.SwingReportHelper;

public class SubEvalReportDetailActivity extends EvalReportDetailActivity {

  int selectPosition;

  @Override
  protected void setupPages() {

    Intent intent = getIntent();

    String title = intent.getStringExtra("evalreportdetail_title");
    mTvTitle.setText(title);
    String type = intent.getStringExtra("evalreportdetail_flag");
    EvalReportBean evalReportBean = (EvalReportBean) intent.getSerializableExtra("evalreportdetail_data");
    selectPosition = intent.getIntExtra("select_position", 0);

    // Either hip rotation type yields the same two pages in a fixed order, before and after, so
    // select_position indexes into that pair.
    if ("hip_rotation".equals(type) || "hip_rotation_after".equals(type)) {
      evalDetails.add(SwingReportHelper.buildDetail(evalReportBean, "hip_rotation"));
      evalDetails.add(SwingReportHelper.buildDetail(evalReportBean, "hip_rotation_after"));
    } else {
      evalDetails.add(SwingReportHelper.buildDetail(evalReportBean, type));
    }

    setupAdapter();
    // A missing select_position extra opens page 0.
    setCurrentPage(selectPosition);
  }

}
