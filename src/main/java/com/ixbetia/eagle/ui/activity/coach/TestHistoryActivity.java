/*
 * Shows a grid of per-metric test summaries and opens a detailed list for the metric the user
 * taps. onCreate sets the layout, injects the presenter through a Dagger component built on the
 * application's component, binds the views, then fills in the top bar. On each start the presenter
 * is asked to refresh the history. updateCharts reads the presenter's summaries and hands them to
 * MetricSummaryAdapter, which recycles grid cells through ViewHolder. Stopping the activity stops
 * the presenter.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.coach.data.MetricSummaries;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

import unnamed.DaggerTestHistoryComponent;
import unnamed.ActivityNavigator;
import unnamed.TestHistoryContract;
import unnamed.TestHistoryModule;
import unnamed.TestHistoryView;

public class TestHistoryActivity extends BaseActivity implements TestHistoryView {

    ImageView mIvBack;
    TextView mTvTitle;
    View bottomline;

    GridView mGridView;

    @Inject public TestHistoryContract presenter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks the views up in
        // it. setupTopBar then relies on those fields being non-null.
        setContentView(R.layout.activity_testhistory);

        ZeppApplication application = (ZeppApplication) getApplication();
        // Injection fills presenter here, before onStart and updateCharts call it.
        DaggerTestHistoryComponent.builder().appComponent(application.getAppComponent())
                .testHistoryModule(new TestHistoryModule(this))
                .build()
                .inject(this);

        ButterKnife.bind(this);
        setupTopBar();
    }

    private void setupTopBar() {
        bottomline.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.common_topnav_back);
        mTvTitle.setText(R.string.s_test_history);
    }

    public void onBackClick() {
        finish();
    }

    @Override public void showEmpty() {

    }

    @Override public void showHistory() {
    }

    @Override public void updateCharts() {
        List<MetricSummaries> summaries = presenter.getMetricSummaries();
        // A null list leaves any earlier adapter in place, while an empty list installs an adapter
        // with zero cells.
        if (summaries != null)
            mGridView.setAdapter(new MetricSummaryAdapter(summaries));
    }

    @Override public void onStart() {
        super.onStart();
        presenter.pause();
        presenter.refreshTestHistory();
    }

    @Override public void onStop() {
        super.onStop();
        presenter.stop();
    }

    class ViewHolder {
        ImageView iv_metric_icon;
        TextView tv_metricName;
        TextView tv_testCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class MetricSummaryAdapter extends BaseAdapter {
        private final List<MetricSummaries> summaries;

        public MetricSummaryAdapter(List<MetricSummaries> summaries) {
            this.summaries = summaries;
        }

        @Override public int getCount() {
            return summaries.size();
        }

        @Override public Object getItem(int position) {
            return null;
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final MetricSummaries summary;
            // When there is no recycled cell, the item layout is inflated and its holder is stored
            // as the tag. A recycled cell reuses the holder from its tag, so the view lookups run
            // once per cell.
            if (convertView == null) {
                convertView = View.inflate(TestHistoryActivity.this, R.layout.item_testhistory, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // summary is final so the click listener captures this position's entry. The listener
            // is replaced each time the cell is reused, which keeps a recycled cell from opening
            // the wrong metric.
            summary = summaries.get(position);
            holder.iv_metric_icon.setImageResource(summary.drawableId);
            holder.tv_metricName.setText(summary.name);
            // The count fills the format argument of the string resource, so a count of 3 is
            // passed as that resource's single argument.
            holder.tv_testCount.setText(getString(R.string.s_total_tests_n, summary.count));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ActivityNavigator.openTestHistoryList(TestHistoryActivity.this,
                            summary.key,
                            summary.name);
                }
            });

            return convertView;
        }
    }
}
