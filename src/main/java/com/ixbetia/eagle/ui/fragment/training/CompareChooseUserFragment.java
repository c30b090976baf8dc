/*
 * Shows the "compare to" chooser screen. It has a close icon and a tabbed pager whose single tab
 * lists users. After ButterKnife binds the views in onCreateView, onViewCreated sets the title and
 * icon and then builds the pager. The pager's page is a SubUserListFragment in compare mode,
 * seeded with the main user. Tapping the close icon runs onBack, which closes the hosting
 * activity.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.SlidingTabWithIndicatorLayout;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.training.CompareChooseActivity;
import com.ixbetia.eagle.ui.fragment.profile.SubUserListFragment;
import com.ixbetia.eagle.util.UserManager;

import unnamed.FragmentTabAdapter;
import unnamed.LoadingBaseFragment;
import unnamed.TypefaceCache;

public class CompareChooseUserFragment extends LoadingBaseFragment {

    TextView tv_top_bar_title;

    ImageView iv_top_bar_left;

    ViewPager mViewpager;

    SlidingTabWithIndicatorLayout sliding_tab_with_indicator;

    public static CompareChooseUserFragment newInstance() {
        return new CompareChooseUserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params declared on the root of the layout are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_compare_choose_user, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the views are bound, and it also triggers the pager setup.
        updateTopBar();
    }

    private void updateTopBar() {
        tv_top_bar_title.setText(R.string.str_common_compare_to);
        iv_top_bar_left.setImageResource(R.drawable.common_topnav_x_white);
        setupViewPager();
    }


    private void setupViewPager() {
        // Uses the child fragment manager so that the list page belongs to this fragment rather
        // than to the activity.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());

        SubUserListFragment subUserListFragment = new SubUserListFragment();
        Bundle bundle = new Bundle();
        // These arguments ask the list to include the master user and to act in compare mode,
        // starting from the main user.
        bundle.putBoolean("should_contain_master_user", true);
        bundle.putSerializable("USER", UserManager.getInstance().getMainUser());
        bundle.putBoolean("request_is_compare_mode", true);
        subUserListFragment.setArguments(bundle);

        // The adapter holds one page, titled with the users string.
        adapter.addFragment(subUserListFragment, getString(R.string.str_common_users));
        mViewpager.setAdapter(adapter);
        // Each of the three callbacks has an empty body, so page changes cause no action here.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager already has its adapter at this point, so the tab strip is attached to a pager
        // with its page in place.
        sliding_tab_with_indicator.setViewPagerWithIndicator(mViewpager);

        // Tab text uses a typeface taken from the shared cache for this activity.
        sliding_tab_with_indicator.setTypeFace(TypefaceCache.getInstance().getTypeface(getActivity(), 3));
    }


    public void onBack() {
        // The cast requires a CompareChooseActivity host. Unlike the pro list's back action, this
        // closes the whole activity with its animation.
        CompareChooseActivity activity = (CompareChooseActivity) CompareChooseUserFragment.this.getActivity();
        activity.finishWithAnimation();
    }

}
