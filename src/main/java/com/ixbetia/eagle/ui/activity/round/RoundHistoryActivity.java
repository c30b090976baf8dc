/*
 * Hosts a three-page history screen (album, rounds, driving range) in a ViewPager, with tab
 * headers handled by RoundHistoryTabWrapper. A tab click posts a page change. A page change
 * records the current tab, updates the header and passes a type code to the current fragment
 * through onProgress. The presenter loads history for the chosen user and the current tab on every
 * resume. The start, finish and progress callbacks are forwarded on the UI thread to the current
 * fragment when it is a RoundHistoryBaseFragment. An album video is imported when a matching
 * result comes back from another screen.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.view_model.round.RoundHistoryTabWrapper;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.sharelibrary.AlbumItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumFragment;
import unnamed.Logger2;
import unnamed.DimenUtils;
import unnamed.FragmentListPagerAdapter;
import unnamed.HistoryFragment;
import unnamed.ProgressContract;
import unnamed.RoundHistoryBaseFragment;
import unnamed.RoundHistoryListFragment;
import unnamed.RoundHistoryPresenter;
import unnamed.SwingVideoHelper;
import unnamed.ToastUtils;

public class RoundHistoryActivity extends BaseActivity implements RoundHistoryTabWrapper.TabStyle, ProgressContract.ProgressListener {

    /**
     * Page indexes used by the tab click handler. They match the order in which initTabs adds the
     * fragments.
     */
    private final int tabIndex1 = 0;
    private final int tabIndex2 = 1;
    private final int tabIndex3 = 2;
    /**
     * Last selected page. It is passed to the presenter on resume, so a reload keeps the same tab.
     */
    private int currentTab = 0;

    private RoundHistoryTabWrapper tabWrapper;
    private FragmentListPagerAdapter pagerAdapter;

    ViewPager mViewPager;

    ImageView mIvBack;

    TextView mTvTitle;

    ImageView mIvTabBg;

    FrameLayout mTab1Layout;

    FrameLayout mTab3Layout;

    private List<Fragment> fragments;

    private RoundHistoryPresenter presenter;

    private Long userSId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_history);
        ButterKnife.bind(this);
        // initTabs needs the bound views, so it follows bind. The page listener it installs reads
        // tabWrapper only when a page change is delivered, and tabWrapper is assigned a few lines
        // below.
        initTabs();
        userSId = getIntent().getLongExtra("USER_S_ID", 0L);
        // A missing or zero USER_S_ID falls back to the main user's s_id.
        if (userSId == null || userSId == 0L) {
            userSId = UserManager.getInstance().getMainUser().getS_id();
        }

        // The handler must exist before a tab click reaches selectTab.
        handler = new Handler();

        tabWrapper = new RoundHistoryTabWrapper(this, getWindow().getDecorView());
        presenter = new RoundHistoryPresenter(this);
        tabWrapper.enableTabTitle();
        tabWrapper.setSelect(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, including the first one after onCreate, for the tab last shown.
        presenter.loadHistory(userSId, currentTab);
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        fragments.add(new AlbumFragment());
        fragments.add(new RoundHistoryListFragment());
        fragments.add(new HistoryFragment());

        mIvBack.setImageResource(R.drawable.common_topnav_back);
        mTvTitle.setText(R.string.str_common_history);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page to a type code: page 0 gives 4, page 1 gives 1 and page 2 gives 2.
                // The code reaches the fragment through onProgress.
                currentTab = position;
                tabWrapper.setSelect(position);
                int type = 4;
                if (position == 1) {
                    type = 1;
                }
                if (position == 2) {
                    type = 2;
                }
                onProgress(type);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Offset the tab background once the layout has been measured
        mTab3Layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Centres the 88dp tab background within the first of three equal columns spanning
                // the screen width less 20dp, then shifts it 3dp left. Example at 3 px per dp on a
                // 1080px screen: bg 264, padding 60, column (1080-60)/3 = 340, left (340-264)/2 -
                // 9 = 29.
                int bgWidth = DimenUtils.dpToPx(RoundHistoryActivity.this, 88.0F);
                int totalWidth = DimenUtils.getInstance().getScreenWidth(RoundHistoryActivity.this);
                int totalPadding = DimenUtils.dpToPx(RoundHistoryActivity.this, 20.0F);
                int left = (totalWidth - totalPadding) / 3;
                left = (left - bgWidth) / 2 - DimenUtils.dpToPx(RoundHistoryActivity.this, 3.0F);
                Logger2.info(logTag, "onGlobalLayout " + bgWidth + " left " + left + " layout1left " + mTab1Layout.getChildAt(0).getLeft());
                Matrix matrix = new Matrix();
                matrix.postTranslate(left, 0.0F);
                mIvTabBg.setImageMatrix(matrix);
                // The listener removes itself after the first layout pass, so the matrix is set
                // once.
                mTab3Layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                this.finish();
                break;
            case R.id.fl_tab1:
                selectTab(tabIndex1);
                break;
            case R.id.fl_tab2:
                selectTab(tabIndex2);
                break;
            case R.id.fl_tab3:
                selectTab(tabIndex3);
                break;
            default:
                break;
        }
    }

    private Handler handler = null;

    /**
     * Posting delays the page change until the current click returns. The switch is not animated,
     * and onPageSelected then updates currentTab and the header.
     */
    private void selectTab(final int index) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(index, false);
            }
        });
    }

    public RoundHistoryPresenter getPresenter() {
        return presenter;
    }

    /**
     * Gives the tab wrapper the same fragment list the pager uses, so index i means page i in
     * both.
     */
    @Override
    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public List<Integer> getTabIcon() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.history_album);
        list.add(R.drawable.round);
        list.add(R.drawable.driving_range);

        return list;
    }

    @Override
    public List<String> getTabTitle() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.s_album));
        list.add(getString(R.string.s_round));
        list.add(getString(R.string.s_driving_range));
        return list;
    }

    @Override
    public void onProgress(final int progress) {
        // Each listener method posts to the UI thread before touching the fragment, and skips a
        // current fragment that is not a RoundHistoryBaseFragment.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = tabWrapper.getCurrentFragment();
                if (fragment instanceof RoundHistoryBaseFragment) {
                    ((RoundHistoryBaseFragment) fragment).onTabSelected(progress);
                }
            }
        });
    }

    @Override
    public void onStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = tabWrapper.getCurrentFragment();
                if (fragment instanceof RoundHistoryBaseFragment) {
                    ((RoundHistoryBaseFragment) fragment).showLoadingDialog();
                }
            }
        });
    }

    @Override
    public void onFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = tabWrapper.getCurrentFragment();
                if (fragment instanceof RoundHistoryBaseFragment) {
                    ((RoundHistoryBaseFragment) fragment).hideLoading();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair triggers the import. The album item comes from
        // the "data" extra.
        if (requestCode == 1003 && resultCode == 20) {
            SwingVideoHelper.getInstance().importAlbumVideo(this, (AlbumItem) data.getSerializableExtra("data"), new SwingVideoHelper.ErrorCallback() {
                @Override
                public void onError(final String message) {
                    // An empty error message shows no toast; any other message is shown on the UI
                    // thread.
                    if (!TextUtils.isEmpty(message)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showAnimatedToast(RoundHistoryActivity.this, R.drawable.toast_warning, message);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is checked for null before unsubscribing.
        if (presenter != null)
            presenter.unSubscribe();
    }

    /**
     * Returns the user id resolved in onCreate, with the main-user fallback applied.
     */
    public Long getUserSId() {
        return userSId;
    }
}
