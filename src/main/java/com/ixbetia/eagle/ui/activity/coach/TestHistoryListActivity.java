/*
 * Shows a paged list of past test results for one metric, whose key and display name arrive as
 * intent extras. onCreate injects the presenter with Dagger, binds the views with ButterKnife,
 * then loadData requests page 1 and attaches an adapter that starts empty. Through the
 * TestHistoryView callbacks, showHistory copies the presenter's current list into the adapter,
 * while showEmpty and updateCharts update the empty state and the load-more indicator. Pulling up
 * at the list end requests the next page, and tapping a result row opens TestReportActivity for
 * that test.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.view_model.coach.TestHistoryModel;
import com.ixbetia.eagle.ui.widget.SubUserSlideView;
import com.ixbetia.z3a.common.view.FontTextView;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;
import demo.alnelor.com.pulltorefreshlib.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.TypeParamsBuilder;
import unnamed.DaggerTestHistoryComponent;
import unnamed.TestHistoryModule;
import unnamed.ClubFetchCallback;
import unnamed.ServerRequestManager;
import unnamed.TestHistoryContract;
import unnamed.TestHistoryView;
import unnamed.GoalColorUtil;
import unnamed.ShareDefaults;
import unnamed.PtrDefaultHandler;
import unnamed.PtrRefreshListener;
import unnamed.ImageLoader;

public class TestHistoryListActivity extends BaseActivity implements TestHistoryView {

    /**
     * Filled by the Dagger inject call in onCreate and null before it, so no presenter call may
     * come earlier.
     */
    @Inject
    public TestHistoryContract presenter;
    /**
     * Package-private rather than private so the binder in this package can assign them; they are
     * null before ButterKnife.bind and after unbind.
     */
    ImageView mIvBack;
    TextView mTvTitle;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    RecyclerView recyclerView;
    View mLayoutNoData;
    TextView mTvNoData;
    ImageView mIvNoData;
    View bottomline;
    ProgressBar mProgressBar;

    protected LinearLayoutManager layoutManager;
    protected TestHistoryAdapter adapter;
    /**
     * One-based page number sent with every filterByMetric request; only loadNextPage changes it,
     * and only upward.
     */
    private int pageIndex = 1;
    private String featuredMetric;
    private String featuredMetricName;
    /**
     * Set by showHistory from the list size and read by loadNextPage to decide whether to advance
     * pageIndex.
     */
    private boolean hasMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testhistorylist);

        // 初始化并inject dagger
        DaggerTestHistoryComponent.builder()
                .appComponent(((ZeppApplication) getApplication()).getAppComponent())
                .testHistoryModule(new TestHistoryModule(this))
                .build()
                .inject(this);

        // Must follow setContentView so the views exist, and precede initViews, which dereferences
        // them.
        ButterKnife.bind(this);

        initViews();

        // loadData builds the adapter, so showHistory must not run before this finishes or
        // adapter would still be null.
        loadData();
    }

    private void initViews() {
        // Shows the divider under the top bar, swaps the back icon for a white close icon and
        // loads the picture for the empty state.
        bottomline.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        ImageLoader.forActivity(this).loadResource(R.drawable.training_history_root_no_eval).into(mIvNoData);
    }

    private void loadData() {
        presenter.pause();
        // Missing extras leave featuredMetric and featuredMetricName null, and the null metric is
        // then passed on to the presenter.
        featuredMetric = getIntent().getStringExtra("featured_metric");
        featuredMetricName = getIntent().getStringExtra("featured_metric_name");
        mTvTitle.setText(featuredMetricName);
        // Requests page 1 for the metric; results come back through showHistory, which replaces
        // the adapter's list.
        presenter.filterByMetric(pageIndex, featuredMetric);
        // The adapter starts on an empty list, so getItemCount is 0 until showHistory swaps in
        // the presenter's list.
        adapter = new TestHistoryAdapter(TestHistoryListActivity.this, new ArrayList<TestHistoryModel>());
        setupRecyclerView();
    }

    @Override
    public void showHistory() {
        // Callbacks can still arrive after finish(); returning early keeps a closing screen's
        // views untouched.
        if (isFinishing()) {
            return;
        }
        List<TestHistoryModel> data = presenter.getTestHistory();
        // pages hold 30 items; fewer than a full set means nothing more to load
        if (null != data && data.size() < pageIndex * 30) {
            // Example: on page 2 a list of 45 items is below 60, so hasMore turns false, while
            // exactly 60 keeps it true; a null list also leaves it true.
            hasMore = false;
        } else {
            hasMore = true;
        }
        // A non-empty list hides the no-data layout if shown and replaces all rows; an empty or
        // null list only stops the progress bar and sets the no-data text.
        if (null != data && data.size() > 0) {
            if (mLayoutNoData != null && mLayoutNoData.getVisibility() == View.VISIBLE) {
                mLayoutNoData.setVisibility(View.GONE);
            }
            // setData stores this reference, so the adapter reads the presenter's own list object.
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mTvNoData.setText(R.string.s_no_training_test);
        }
    }

    @Override
    public void updateCharts() {
        if (isFinishing()) {
            return;
        }
        // Ends the frame layout's pull-up loading state.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showEmpty() {
        // Same empty-state update as the empty branch of showHistory.
        mProgressBar.setVisibility(View.GONE);
        mTvNoData.setText(R.string.s_no_training_test);
    }

    private void setupRecyclerView() {
        // The RecyclerView check also guards the frame-layout setup below, so without the list no
        // load-more handler is installed.
        if (null != recyclerView) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);


            ptrClassicFrameLayout.setPullToRefresh(false);

            ptrClassicFrameLayout.setPtrHandler(new PtrRefreshListener() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                    // Returning false means a pull-down never starts a refresh, which is why
                    // onRefreshBegin does nothing.
                    return false;
                }

                @Override
                public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                    // Pulling up past the list end requests the next page through loadNextPage.
                    loadNextPage();
                }

                @Override
                public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footerView) {
                    return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footerView);

                }

                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

                }
            });
        }
    }

    public void loadNextPage() {
        // With hasMore true the page advances, e.g. from 1 to 2; with it false the current page
        // number is sent again.
        if (hasMore) {
            pageIndex++;
        }
        presenter.filterByMetric(pageIndex, featuredMetric);
    }

    public void onBackClick() {
        closeActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event closes the screen; held-key repeats fall through to super.
        // Returning true consumes the event so default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity() {
        finish();
        // Passing 0 gives the revealed screen no enter animation, while this screen slides out
        // downward.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        // The presenter is detached here so late callbacks are not delivered to a destroyed
        // screen; showHistory and updateCharts still guard with isFinishing.
        super.onDestroy();

        presenter.stop();
    }
    /**
     * Holds the rows in display order; each item's itemType decides whether it renders as a
     * section header or a test result row.
     */
    class TestHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<TestHistoryModel> items;
        private final Context context;

        public TestHistoryAdapter(Context context, List<TestHistoryModel> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Only swaps the reference; the caller must call notifyDataSetChanged afterwards, as
         * showHistory does.
         */
        public void setData(List<TestHistoryModel> data) {
            items = data;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType as itemType.toInt(), so COMMON_TITLE items get
            // header holders and every other type gets a result row.
            if (viewType == CoachPlanItem.ItemType.COMMON_TITLE.toInt()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_section_head_layout, parent, false);
                return new SectionHeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_swings_list_item, parent, false);
                return new TestContentViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final TestHistoryModel model = items.get(position);
            // The cast matches the holder made in onCreateViewHolder because both branch on this
            // same item's itemType.
            if (model.itemType == CoachPlanItem.ItemType.COMMON_TITLE) {
                ((SectionHeaderViewHolder) holder).ftv_title.setText(model.getDivideTitle());
            } else {
                final TestContentViewHolder viewHolder = (TestContentViewHolder) holder;
                viewHolder.mFtvLeftValue.setText(model.getValue());
                viewHolder.mFtvTitle.setText(model.getTitle());
                viewHolder.mIvTitle.setVisibility(View.VISIBLE);

				ImageLoader.forActivity(TestHistoryListActivity.this)
						.load(model.getClubImage())
						.placeholder(ShareDefaults.getCourseClubSmallImage()).into(viewHolder.mIvTitle);
				// With no club image URL on the model, the club is fetched by its maker, model and
				// type fields, and its thumbnail URL is stored on the model.
				if(TextUtils.isEmpty(model.getClubImage())){
					Map<String,Integer> map =new TypeParamsBuilder().buildParams(model.maker_id,model.model_id,model.type1,model.type2);
					ServerRequestManager.getInstance().fetchSingleBats(map, new ClubFetchCallback() {
						@Override
						public void onFetched(Club entity) {
							// The holder's current position is re-read because the row may have
							// been recycled or the list swapped while the request was in flight;
							// -1 or a position past the end is skipped.
							if(viewHolder.getAdapterPosition()>-1&&viewHolder.getAdapterPosition()<items.size()){
								TestHistoryModel mode = items.get(viewHolder.getAdapterPosition());
								if (entity != null) {
									mode.setClubImage(entity.getThumbnail_url());
								}
							}
						}

						@Override
						public void onFailed() {

						}
					});
				}
                // getUnit returns a string resource ID, with 0 for none. Percent and degree units
                // go in the right-side label; any other nonzero unit goes in ftv_unit, and 0 hides
                // both labels.
                if (model.getUnit() == R.string.str_unit_percent || model.getUnit() == R.string.str_report_degree) {
                    viewHolder.ftv_unit.setVisibility(View.GONE);
                    viewHolder.tv_right_unit.setVisibility(View.VISIBLE);
                    if (model.getUnit() != 0) {
                        viewHolder.tv_right_unit.setText(model.getUnit());
                    }
                } else {
                    // Visibility is reset here, since a recycled holder may have had its unit
                    // hidden or the right-side unit shown.
                    viewHolder.tv_right_unit.setVisibility(View.GONE);
                    if (model.getUnit() != 0) {
                        viewHolder.ftv_unit.setVisibility(View.VISIBLE);
                        viewHolder.ftv_unit.setText(model.getUnit());
                    } else {
                        viewHolder.ftv_unit.setVisibility(View.GONE);
                    }
                }
                int textColor = getResources().getColor(R.color.black);

                ImageLoader.with(context).load("").error(GoalColorUtil.levelDrawable(model.getBackgroundLevel())).into(viewHolder.mCivLeftPic);
                // Level 3 switches the text to white and every other level keeps black; the color
                // is set on each bind so a recycled row does not keep a previous row's color.
                if (model.getBackgroundLevel() == 3) {
                    textColor = getResources().getColor(R.color.white);
                }
                viewHolder.ftv_unit.setTextColor(textColor);
                viewHolder.mFtvLeftValue.setTextColor(textColor);
                viewHolder.tv_right_unit.setTextColor(textColor);

                viewHolder.mFtvContent.setText(model.getDesc());
                // The listener is replaced on every bind, so a recycled row opens the report for
                // the model bound now.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report receives the metric, the test ID, the four club type fields
                        // and the background level of this row.
                        Intent intent = new Intent(TestHistoryListActivity.this, TestReportActivity.class);
                        intent.putExtra("flag", 2);
                        intent.putExtra("featured_metric",featuredMetric);
                        intent.putExtra("test_id", model.get_id());
                        intent.putExtra("maker_id", model.maker_id);
                        intent.putExtra("model_id", model.model_id);
                        intent.putExtra("type1", model.type1);
                        intent.putExtra("type2", model.type2);
                        intent.putExtra("background", model.getBackgroundLevel());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // items is never null here: the constructor gets an empty list, and setData is only
            // called from showHistory with a non-empty list.
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).itemType.toInt();
        }

    }

    class TestContentViewHolder extends RecyclerView.ViewHolder {

        public TestContentViewHolder(View itemView) {
            super(itemView);
            // The row view is the lookup source, so IDs resolve only inside this row.
            ButterKnife.bind(this, itemView);
        }

        CircleImageView mCivLeftPic;
        FontTextView mFtvLeftValue;
        LinearLayout mLlLeftTextContainer;
        FrameLayout mFlLeftContainer;
        FontTextView mFtvTitle;
        ImageView mIvTitle;
        FontTextView mFtvContent;
        SubUserSlideView mSwipelayout;
        CheckBox checkbox;
        ImageView iv_delete;
        ImageView iv_right_star;
        FontTextView ftv_unit;
        TextView tv_right_unit;

    }

    class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public FontTextView ftv_title;
        public FontTextView ftv_title_right;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills both title fields before onBindViewHolder first
            // uses ftv_title.
            ButterKnife.bind(this, itemView);
        }
    }
}
