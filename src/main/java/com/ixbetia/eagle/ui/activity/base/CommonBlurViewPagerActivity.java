/*
 * Shows a paged set of info cards with a title line and a row of page dots. onCreate binds the
 * views; initViewPager then reads a title array and a list of Data from the intent, builds one
 * InfoCardFragment per Data and hands them to a FragmentListAdapter. onPageSelected keeps the
 * title in step with the page. The adapter's setPrimaryItem calls selectDot, so the dot row
 * follows the current page. The close icon and the back key both finish the screen with a fade.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.DimenUtils;
import unnamed.InfoCardFragment;

public class CommonBlurViewPagerActivity extends BaseActivity {

    TextView mTvTitle;
    ViewPager mVpContainer;
    LinearLayout mLayoutPoint;

    /**
     * One dot per title, or null when there is only one title or none; selectDot treats null as no
     * indicator.
     */
    private ImageView[] dotViews;
    /**
     * Indexed by page position, so it needs at least as many entries as the content list.
     */
    private String[] titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_viewpager);
        ButterKnife.bind(this);
        initSubviews();
        initViewPager();
    }

    private void initViewPager() {
        Intent intent = CommonBlurViewPagerActivity.this.getIntent();
        ArrayList<Fragment> fragments = new ArrayList<>();

        if(intent != null) {
            titles = intent.getStringArrayExtra("contenttitle");
            mTvTitle.setText(titles[0]);
            ArrayList<Data> pics = (ArrayList<Data>) intent.getSerializableExtra("content");
            setupIndicatorDots();

            for(int i = 0; i < pics.size(); i++) {
                Data data = pics.get(i);
                // Each Data carries up to three title and content pairs, passed to the card as two
                // parallel arrays in the same order.
                String[] getTitles = new String[]{data.title, data.title1, data.title2};
                String[] getContents = new String[]{data.content, data.content1, data.content2};

                // The card's boolean flag is true when this page's title equals a specific string
                // resource, ignoring case.
                InfoCardFragment fragment = (InfoCardFragment) InfoCardFragment.newInstance(titles[i].equalsIgnoreCase(getString(R.string.str_common_batverticalangle)), getTitles, getContents);
                fragments.add(fragment);
            }
        }
        mVpContainer.setAdapter(new CommonBlurViewPagerActivity.FragmentListAdapter(getSupportFragmentManager(), fragments));

        mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvTitle.setText(titles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initSubviews() {

    }

    private void setupIndicatorDots() {
        if(titles == null) {
            return;
        }

        mLayoutPoint.removeAllViews();
        // A single page gets no dots: the container was just cleared and dotViews is left
        // unassigned.
        if(titles.length == 1) {
            return;
        }

        dotViews = new ImageView[titles.length];
        for(int i = 0; i < titles.length; i++) {
            ImageView imageView = new ImageView(this);
            // Dots are 7 dp squares with 9 dp margins on each side, so neighbouring dots sit 18 dp
            // apart.
            int w = DimenUtils.dp2px(this, 7);
            int p = DimenUtils.dp2px(this, 9);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
            params.setMargins(p, 0, p, 0);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.image_gallery_indicator_empty);
            dotViews[i] = imageView;
        }

        for(ImageView dotView : dotViews) {
            mLayoutPoint.addView(dotView);//将ImageView添加到小点的LinearLayout中
        }
        selectDot(0);
    }

    private void selectDot(int index) {
        if(dotViews == null) {
            return;
        }

        for(int i = 0; i < dotViews.length; i++) {
            dotViews[i].setImageResource(R.drawable.image_gallery_indicator_empty);
        }
        // Guards against an index past the last dot, e.g. more pages than titles; in that case
        // every dot stays empty.
        if(dotViews.length > index) {
            dotViews[index].setImageResource(R.drawable.image_gallery_indicator_full);
        }
    }

    public void onCloseClick() {
        close();
    }

    private void close() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class Data implements Serializable {
        public String title, title1, title2;
        public String content, content1, content2;
    }

    public class FragmentListAdapter extends FragmentPagerAdapter {

        private final ArrayList<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this when it settles on its current item, so the highlight follows
            // the shown page, including page 0 before any swipe.
            selectDot(position);
        }
    }
}
