/*
 * Shows one user's day history inside CompareChooseActivity, with that user's display name as the
 * top-bar title. The user travels in the "USER" argument set by newInstance and is read back in
 * onCreateView. Each resume reapplies the title and back icon through onLoadFinished. Tapping a
 * swings item pushes a CompareChooseDaySwingFragment for that item, and the back icon pops the
 * activity's back stack.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.training.CompareChooseActivity;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;

import unnamed.AccountValidator;
import unnamed.DayHistoryFragment;
import unnamed.DisplayUtils;
import unnamed.ItemClickAdapter;
import unnamed.Logger2;

public class CompareChooseDaySummaryFragment extends DayHistoryFragment implements ItemClickAdapter.OnItemClickListener, AccountValidator {

    public ImageView iv_top_bar_left;

    public TextView tv_top_bar_title;

    /**
     * Callers must use this factory; onCreateView reads "USER" from the arguments and fails with a
     * NullPointerException if the fragment was created without them.
     */
    public static CompareChooseDaySummaryFragment newInstance(User user) {
        CompareChooseDaySummaryFragment fragment = new CompareChooseDaySummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable("USER", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compare_choose_day_summary, null);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // Assigns the inherited user field; this has to happen here because onResume calls
        // onLoadFinished, which reads user for the title.
        user = (User) bundle.getSerializable("USER");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug("CompareChooseDaySummaryFragment", "onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("CompareChooseDaySummaryFragment", "onResume");
        // Called directly because loadData is empty, so no load of this class's own finishes to
        // trigger it.
        onLoadFinished();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadFinished() {
        // The views are bound in onCreateView, which runs before onResume, so they are not null
        // here.
        tv_top_bar_title.setText(DisplayUtils.getUserDisplayName(user));
        iv_top_bar_left.setImageResource(R.drawable.common_topnav_back);
        super.onLoadFinished();
    }

    @Override
    public void onItemClick(CommonListItemModel itemModel) {
        // Only swings rows navigate; any other CommonListItemModel is ignored.
        if (itemModel instanceof HistorySwingsListItemModel) {
            // The row's id is passed as the long that CompareChooseDaySwingFragment stores under
            // "DATE".
            CompareChooseDaySwingFragment daySwingFragment = CompareChooseDaySwingFragment.newInstance(user, itemModel.id);
            ((CompareChooseActivity) getActivity()).showFragment(daySwingFragment);
        }
    }

    /**
     * Works only while the fragment is attached to a CompareChooseActivity; otherwise the cast
     * throws.
     */
    public void onLeftClick() {
        ((CompareChooseActivity) getActivity()).popBackStack();
    }
}
