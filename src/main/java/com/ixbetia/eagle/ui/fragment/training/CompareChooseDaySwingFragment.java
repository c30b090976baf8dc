/*
 * Lists one user's swings for a single day so the user of CompareChooseActivity can pick one to
 * compare. The "USER" and "DATE" arguments from newInstance are read in initData, which moves the
 * date to 23:59:59 of that day and asks the injected swingPresenter for page 1. Results come back
 * as DaySwingsLoadedEvent through EventBus, which is registered in onResume and unregistered in
 * onStop, and each event rebuilds the list from the presenter's items. Picking a swing either
 * returns the user and swing ids to the activity's caller or opens the compare screen, and then
 * the activity finishes.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.training.CompareChooseActivity;
import com.ixbetia.eagle.ui.adapter.CompareHistoryListAdapter;
import com.ixbetia.eagle.ui.fragment.base.AbsRecylerFragment;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import unnamed.AccountValidator;
import unnamed.ActivityComponent;
import unnamed.ActivityModule;
import unnamed.ActivityNavigator;
import unnamed.CommonListSource;
import unnamed.DayReportView;
import unnamed.DisplayUtils;
import unnamed.Logger2;
import unnamed.DaySwingsLoadedEvent;
import unnamed.ToastUtils;
import unnamed.EventBus;

public class CompareChooseDaySwingFragment extends AbsRecylerFragment implements CompareHistoryListAdapter.ItemClickListener
        , DayReportView, AccountValidator {

    ImageView iv_top_bar_left;

    TextView tv_top_bar_title;

    LinearLayout ll_no_data_container;

    @Inject
    public CommonListSource swingPresenter;

    private User user;

    private long date = System.currentTimeMillis();

    public int selectedIndex = 0;

    private long page = 1;

    List<CommonListItemModel> swingItems;
    private boolean hasMore;
    private long lastCount = 0;

    public static CompareChooseDaySwingFragment newInstance(User user, long date) {
        CompareChooseDaySwingFragment fragment = new CompareChooseDaySwingFragment();
        Bundle args = new Bundle();
        args.putSerializable("USER", user);
        args.putLong("DATE", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compare_choose_day_swing, null);

        // Injection has to come before onViewCreated, because initData calls swingPresenter right
        // away; it also needs an attached activity for getApplication.
        ActivityComponent.builder().appComponent(((ZeppApplication) getActivity().getApplication()).getAppComponent()).activityModule(new ActivityModule(this)).build().inject(this);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        // The list comes from the presenter each time, so it reflects whatever the most recent
        // load put there.
        swingItems = swingPresenter.getCommonItems();
        // An empty list shows the no-data container; one or more items hide it.
        if (swingItems.size() > 0) {
            ll_no_data_container.setVisibility(View.GONE);
        } else {
            ll_no_data_container.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every call, and this runs once per loaded event.
        adapter = new CompareHistoryListAdapter(getActivity(), user, swingItems, this);
        setupRecyclerView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupTopBar();
        initData();
    }

    public void setupTopBar() {
        iv_top_bar_left.setImageResource(R.drawable.common_topnav_back);
    }

    public void initData() {
        Bundle bundle = getArguments();
        user = (User) bundle.getSerializable("USER");
        // getLong returns 0 if "DATE" was not supplied.
        date = bundle.getLong("DATE");
        tv_top_bar_title.setText(DisplayUtils.getUserDisplayName(user));

        // Move the date to the last second of its day
        Calendar calendar = Calendar.getInstance();
        // Fields are cleared before and after reading the day, so the rebuilt time has zero
        // milliseconds; for example 10:15:30.250 becomes 23:59:59.000 of the same day in the
        // device's default time zone.
        calendar.clear();
        calendar.setTimeInMillis(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.clear();
        calendar.set(year, month, day, 23, 59, 59);
        date = calendar.getTimeInMillis();
        // page is still 1 here, so this is always the first-page request.
        swingPresenter.loadItems(user.getId(), date, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are delivered only between onResume and onStop; a load that finishes outside that
        // window does not reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // The page advances only if the last event reported more data: with page 1 and hasMore
        // true this asks for page 2, and with hasMore false it asks for page 1 again.
        if (hasMore) {
            page++;
        }
        swingPresenter.loadUserItems(user, date, page);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean isActive(long userId) {
        // True only when userId equals the id of the user this fragment shows.
        return user.getId() == userId;
    }

    @Override
    public void onItemClick(long swingId) {
        CompareChooseActivity activity = ((CompareChooseActivity) getActivity());
        // When the activity was opened for a result, the chosen user id and swing id go back as
        // "request_user_id" and "request_swing_id" with RESULT_OK.
        if (activity.isTrainFrom()) {
            Intent intent = new Intent();
            intent.putExtra("request_user_id", user.getId());
            intent.putExtra("request_swing_id", swingId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finishWithAnimation();
        } else {
            if (activity != null) {
                // The compare screen gets the activity's requesting user and swing plus this user
                // and the picked swing.
                ActivityNavigator.openCompare(activity, activity.getRequestUserId(), user.getId(), activity.getSwingId(), swingId);
            }
            activity.finish();
        }
    }

    public void onLeftClick() {
        ((CompareChooseActivity) getActivity()).popBackStack();
    }


    public void onEventMainThread(DaySwingsLoadedEvent flag) {
        // visible is read as whether another page exists; onLoadMore uses it.
        hasMore = flag.visible;
        // Rebuilds the adapter and the empty-state view before the counts below are checked.
        setupRecycler();

        if (flag.enabled) {
            // lastCount changes only when the size differs, so repeated events with the same size
            // log nothing.
            if (lastCount != swingItems.size()) {
                lastCount = swingItems.size();
                Logger2.info(tag, "notifyDataSetChanged");
            }
        } else {
            // A failed load still records the current size and then shows the network error toast.
            lastCount = swingItems.size();
            showNetworkError();
        }
        ((CompareHistoryListAdapter) adapter).setItems(swingItems);
        setHasMore(hasMore);

    }

    public void showNetworkError() {
        ToastUtils.showAnimatedToast(getActivity(), R.drawable.toast_warning, R.string.str_error_network_conn);
    }

}
