/*
 * Shows the current user's history in two swipeable tabs, evaluations first and rounds second, so
 * that one entry can be chosen. onCreateView binds the views and reads the current user.
 * onViewCreated then fills the top bar and builds the pager. Each page that becomes selected is
 * given the user and told to load or to wait. The starting tab comes from the host activity's
 * choose index, and the left top-bar icon hands closing over to the activity.
 */
package com.ixbetia.eagle.ui.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.SlidingTabWithIndicatorLayout;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.game.CompareChooseRoundActivity;
import com.ixbetia.eagle.ui.fragment.history.HistoryBaseFragment;
import com.ixbetia.eagle.util.HistoryType;
import com.ixbetia.eagle.util.UserManager;

import unnamed.FragmentTabAdapter;
import unnamed.HistoryContainerFragment;
import unnamed.LoadingBaseFragment;
import unnamed.TypefaceCache;

public class CompareChooseRoundFragment extends LoadingBaseFragment {

    /**
     * These four views are filled by the view binder during onCreateView and nulled on unbind;
     * they are package-private so the binder can write them.
     */
    TextView tv_top_bar_title;
    ImageView iv_top_bar_left;
    ViewPager mViewpager;
    SlidingTabWithIndicatorLayout sliding_tab_with_indicator;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Read in onCreateView, before onViewCreated uses it for the title and the tab pages, so it
     * must be set before those steps run.
     */
    private User user;

    public CompareChooseRoundFragment() {
    }

    public static CompareChooseRoundFragment newInstance() {
        CompareChooseRoundFragment fragment = new CompareChooseRoundFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_compare_choose_round, null);
        ButterKnife.bind(this, rootView);

        user = UserManager.getInstance().getCurrentUser();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTopBar();
    }

    private void setupTopBar() {
        // The title is the first and last name joined by a single space.
        tv_top_bar_title.setText(user.getFirst_name() + " " + user.getLast_name());
        iv_top_bar_left.setImageResource(R.drawable.common_topnav_x_white);

        setupViewPager();
    }
    private void setupViewPager() {
        // The child fragment manager keeps the tab pages nested under this fragment rather than
        // the activity.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // The order of adding fixes the positions: 0 is evaluations and 1 is rounds. selectPage
        // looks pages up by these positions.
        pagerAdapter.addFragment(HistoryBaseFragment.newInstance(HistoryType.EVALS, user), getString(R.string.str_common_eval));
        pagerAdapter.addFragment(HistoryBaseFragment.newInstance(HistoryType.ROUNDS, user), getString(R.string.s_round));
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sliding_tab_with_indicator.setViewPagerWithIndicator(mViewpager);

        sliding_tab_with_indicator.setTypeFace(TypefaceCache.getInstance().getTypeface(getActivity(), 3));

        // Setting the adapter does not report page 0 as selected, so it is prepared here.
        // setCurrentItem then fires onPageSelected only when the choose index is not 0.
        selectPage(0);
        // The cast requires the host to be CompareChooseRoundActivity; any other host throws
        // ClassCastException.
        CompareChooseRoundActivity activity = (CompareChooseRoundActivity) getActivity();
        mViewpager.setCurrentItem(activity.getChooseIndex());
    }

    private void selectPage(int position) {

        Fragment fragment = pagerAdapter.getItem(position);
        // Attached pages load right away; the others only get the user and load once shown.
        if (fragment.isAdded()) {
            // Attached container pages get the user and reload. Plain history pages get the user
            // and load only if this is their first time.
            if (fragment instanceof HistoryContainerFragment) {
                HistoryContainerFragment containerFragment = (HistoryContainerFragment) fragment;
                containerFragment.updateUser(user);
                containerFragment.reloadContent();
            } else {
                HistoryBaseFragment baseFragment = (HistoryBaseFragment) fragment;
                baseFragment.setUser(user);
                baseFragment.loadIfFirstTime();
            }
        } else {
            // An unattached container page is only marked as loaded for this user. A plain page
            // just has loadingPending set, and nothing loads here.
            if (fragment instanceof HistoryContainerFragment) {
                HistoryContainerFragment containerFragment = (HistoryContainerFragment) fragment;
                containerFragment.updateUser(user);
                containerFragment.markCurrentLoaded();
            } else {
                HistoryBaseFragment baseFragment = (HistoryBaseFragment) fragment;
                baseFragment.setUser(user);
                baseFragment.loadingPending = true;
            }
        }
    }

    /**
     * Called from the binder's click listener. The host must be CompareChooseRoundActivity, and
     * closing is left to its exit method.
     */
    public void onBack() {
        CompareChooseRoundActivity activity = (CompareChooseRoundActivity) getActivity();
        activity.exit();
    }
}
