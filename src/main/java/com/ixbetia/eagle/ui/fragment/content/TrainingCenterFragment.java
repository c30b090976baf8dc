/*
 * Hosts a two-page pager with a tab strip above it and a bottom compare bar whose click calls
 * ActivityNavigator.openTrainProCompare. Page 0 is a training content list built with content type
 * 0, and page 1 is a TrainingPlanListFragment. onCreateView inflates and binds the layout.
 * onViewCreated binds again and runs initViews, which builds the adapter, sets it on the pager and
 * links the tab strip. A page-change listener shows or hides the compare bar and resets the root
 * view's layout params. The bound view fields must be set before setupViewPager runs.
 */
package com.ixbetia.eagle.ui.fragment.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.SlidingTabWithIndicatorLayout;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.fragment.coach.TrainingPlanListFragment;

import unnamed.FragmentTabAdapter;
import unnamed.LoadingBaseFragment;
import unnamed.ActivityNavigator;
import unnamed.TypefaceCache;

public class TrainingCenterFragment extends LoadingBaseFragment {
    View rootView;

    ViewPager              mViewpager;
    SlidingTabWithIndicatorLayout sliding_tab_with_indicator;
    LinearLayout ll_bottom_compare;


    FragmentTabAdapter pagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the root's XML layout params are not applied, which is why
        // onPageSelected sets MATCH_PARENT params on rootView.
        rootView = inflater.inflate(R.layout.fragment_training_center, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view is the rootView returned by onCreateView, so after this bind the fields point at
        // the same views as before.
        ButterKnife.bind(this, view);
        initViews();

    }
    private void initViews() {
        setupViewPager();

    }
    private void setupViewPager() {
        // Using the child fragment manager ties the page fragments to this fragment rather than to
        // the activity.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // The order in which pages are added fixes their positions: index 0 is the content list
        // and index 1 is the plan list that onPageSelected checks for.
        pagerAdapter.addFragment(TrainingContentListFragment.newInstance(0), getString(R.string.str_common_training_center));
        pagerAdapter.addFragment(new TrainingPlanListFragment(), getString(R.string.s_my_zepp_coach));

        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping from page 0 to page 1 hides the compare bar, and swiping
                // back to 0 shows it again.
                if (position == 1) {
                    ll_bottom_compare.setVisibility(View.GONE);
                } else {
                    ll_bottom_compare.setVisibility(View.VISIBLE);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                rootView.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        sliding_tab_with_indicator.setViewPagerWithIndicator(mViewpager);
        sliding_tab_with_indicator.setTypeFace(TypefaceCache.getInstance().getTypeface(getActivity(), 3));
    }
    /**
     * Bound by the view binder as the click handler of ll_bottom_compare; the clicked view is not
     * used.
     */
    public void compareSwings(View view) {
        ActivityNavigator.openTrainProCompare(getActivity());
    }
}
