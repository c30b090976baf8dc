/*
 * Shows today's swings for the selected sub-user and lets the user page through them in one of
 * three fragments: a metrics preview, a 3D view and a video review. The swing list is read from
 * the database into todaySwings and mirrored in todaySwingDatas, which ends with one empty page
 * meaning no swing is selected; swing and swingIndex track the current page. Fragments report page
 * changes through onPageSelected, which calls selectSwing and refreshTopBar to update the top bar,
 * star and swing number. Event handlers, menu callbacks and activity results each reload or trim
 * the list and push it to whichever tab is current.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Origins;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.net.response.FetchModelListResponse;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.activity.login.SubLoginActivity;
import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.fragment.training.BaseOpenglFragment;
import com.ixbetia.eagle.ui.fragment.training.OpenglFragment;
import com.ixbetia.eagle.ui.fragment.training.ReviewVideoFragment;
import com.ixbetia.eagle.ui.widget.CustomGLView;
import com.ixbetia.eagle.ui.widget.TaskSensorModeStepDialog;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActivityComponent;
import unnamed.ClubImageModule;
import unnamed.AlertDialogHelper;
import unnamed.AppPreferences;
import unnamed.BitmapHolder;
import unnamed.BottomSlideHelper;
import unnamed.ClubRepository;
import unnamed.DayReportAdapter;
import unnamed.DisplayUtils;
import unnamed.HistoryBottomMenu;
import unnamed.LoadingDialog;
import unnamed.LoadingBaseFragment;
import unnamed.Logger2;
import unnamed.ClubImageLoader;
import unnamed.ServerRequestManager;
import unnamed.SensorDialogHelper;
import unnamed.SensorFlags;
import unnamed.NewSwingEvent;
import unnamed.ShareDefaults;
import unnamed.SwingPreviewFragment;
import unnamed.SwingProcessor;
import unnamed.SwingRefreshEvent;
import unnamed.SwingRefreshListener;
import unnamed.SwingShareHelper;
import unnamed.TimestampHolder;
import unnamed.TopSlideHelper;
import unnamed.VideoFileUtil;
import unnamed.ActivityNavigator;
import unnamed.ViewDefaults;
import unnamed.ToastUtils;
import unnamed.ImageLoader;

public class BaseSwingActivity extends SensorBaseActivity implements ViewPager.OnPageChangeListener, SwingRefreshListener,
        HistoryBottomMenu.MenuActionListener {
    private String TAG = BaseSwingActivity.class.getSimpleName();

    /**
     * These package-private view fields are assigned by BaseSwingActivity$$ViewBinder during
     * ButterKnife.bind and nulled again when its bindings are unbound.
     */
    RelativeLayout root_view; //根视图

    LinearLayout top_view;

    LinearLayout bottom_view;

    ImageView mIvLeft;

    ImageView mIvSensor;

    TextView mTvTitle;

    ImageView mIvRight;

    ImageView iv_top_bar_right_2;

    ImageView iv_belowTitleView;

    View view_divider_1;

    RelativeLayout rl_choose_bat_infos;

    FontTextView tv_batname;

    ImageView iv_changeicon;

    ImageView iv_batImage;

    RelativeLayout rl_choose_bat_menus;

    FontTextView tv_swing_index;

    ImageView iv_swing_menu;

    ImageView iv_favorite_swing;
    LinearLayout layout_club_switcher;

    /**
     * Each fragment reference is set when initFragment or selectTab creates or reshows that tab
     * and stays null until then, which is why updateFragmentSwings checks it before use.
     */
    private SwingPreviewFragment dashboardFragment;
    private OpenglFragment openglFragment;
    private ReviewVideoFragment reviewVideoFragment;
    /**
     * Created only by onShare for the off-screen render, and dismissed in onStop.
     */
    private LoadingDialog progressDialog;

    private User user;
    private Swing swing;
    /**
     * One SwingData per swing in todaySwings, in the same order, plus one trailing empty entry.
     * With three swings the list holds four entries, and index 3 is the empty page.
     */
    private List<SwingData> todaySwingDatas;
    private List<Swing> todaySwings;

    private Club club;
    View mBottomLine;
    @Inject
    public ClubImageLoader clubImageHelper;
    /**
     * Index into todaySwingDatas of the shown swing, -1 before any selection; several paths reset
     * it to 0 when no swing is selected.
     */
    private int swingIndex;
    /**
     * -1 means no fragment has been added yet, so the first transaction has no previous fragment
     * to hide.
     */
    private int currentTab = -1;
    /**
     * The three tab constants double as indexes into fragmentClasses, bottomTabs and fragmentMap,
     * and as the value saved in AppPreferences.
     */
    private final int tabDashboard = 0;
    private final int tabOpenGl = 1;
    private final int tabReview = 2;
    /**
     * The order must match the tab constants, because a tab's fragment is built with
     * fragmentClasses[position].newInstance(), which needs an accessible no-argument constructor.
     */
    private final Class[] fragmentClasses = new Class[]{
            SwingPreviewFragment.class,
            OpenglFragment.class,
            ReviewVideoFragment.class
    };
    /**
     * Fragments already added, keyed by tab. A later visit to a tab shows the cached fragment
     * instead of adding another.
     */
    private final Map<Integer, LoadingBaseFragment> fragmentMap = new HashMap<Integer, LoadingBaseFragment>();
    /**
     * Cleared by the first refreshOnNewSwing. While it is true, reopening a tab with no swing does
     * not move the fragment to its empty page.
     */
    private boolean initialLoad = true; //页面加载时，刚刚开始状态
    /**
     * Views for the three bottom tabs, filled in bindTabClicks; initFragment and hideReviewTab
     * index this array, so it must be built first.
     */
    private View[] bottomTabs;
    /**
     * Whether the current swing's video record has effect parameters; passed to the history menu
     * when it opens.
     */
    private boolean hasEffect;

    private boolean hasSwingVideo() {
        return swing != null && swing.getHas_video();
    }

    private boolean isNoSwing() {
        return (swing == null);
    }

    @Override
    protected int getSensorMode() {
        return SensorFlags.modePractice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swing);
        // Order matters here. Injection fills clubImageHelper, ButterKnife.bind fills the view
        // fields, and bindTabClicks builds bottomTabs before setupSwingScreen uses it through
        // initFragment and the review tab.
        ActivityComponent.builder()
                .appComponent(((ZeppApplication) getApplication()).getAppComponent())
                .activityModule(new ClubImageModule(this))
                .build().inject(this);
        ButterKnife.bind(this);
        mBottomLine.setVisibility(View.VISIBLE);
        iv_belowTitleView.setVisibility(View.VISIBLE);
        setupSensorIcon(mIvSensor);
        bindTabClicks();
        setupSwingScreen();
        // The screen starts with no swing selected: the review tab is hidden, and the star and
        // swing number are invisible.
        showNoSwingState();
    }

    /**
     * Pushes the current list to the dashboard or, for any other id, to the 3D fragment, and moves
     * it to todaySwings.size(), the index of the trailing empty page; with 3 swings it shows page
     * 3. A fragment that was never created is skipped.
     */
    private void updateFragmentSwings(int id) {
        if (id == tabDashboard) {
            if (dashboardFragment != null) {
                dashboardFragment.setSwingDataList(todaySwingDatas);
                dashboardFragment.refreshUI(todaySwings.size());
            }
        } else {
            if (openglFragment != null) {
                openglFragment.setSwingDataList(todaySwingDatas);
                openglFragment.refreshUI(todaySwings.size());
            }
        }
    }

    /**
     * Runs once from onCreate. Loads today's swings for the current sub-user, clears the selection
     * and opens the tab saved in onStop; any saved value other than tabOpenGl opens the dashboard.
     */
    private void setupSwingScreen() {
        user = UserManager.getInstance().getSubUser();

        loadTodaySwings();
        buildSwingDatas();
        club = UserManager.getInstance().getCurrentClub();

        swing = null;
        swingIndex = -1;
        String fragmentName;
        if (AppPreferences.getInstance().getSwingFragment() == tabOpenGl) {
            initFragment(tabOpenGl);
            fragmentName = "3D Screen";
        } else {
            initFragment(tabDashboard);
            fragmentName = "Metrics";
        }
        Logger2.d(TAG, "get and init swing fragment = %s", fragmentName);
        Logger2.d(TAG, "mUser id = %d", user.getId());
        setReviewTabVisible(false);
        // The sensor pairing dialog is posted to a handler on the main looper and appears 800 ms
        // later, not during onCreate itself.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // fragmentName is assigned exactly once in each branch above, so the
                        // runnable can capture it as an effectively final local.
                        SensorDialogHelper.getInstance().showConnectSensorDialog(BaseSwingActivity.this, getString(R.string
                                .s_pair_your_zepp_sensor_to_capture), false, fragmentName);
                    }
                }, 800);
    }

    private void setReviewTabVisible(boolean visible) {
        if (visible) {
            showReviewTab();
        } else {
            hideReviewTab();
        }
    }

    private void loadTodaySwings() {
        Logger2.d(TAG, "querySwingDatas");
        // Calendar.MONTH is zero-based, so one is added to pass a month in the range 1..12.
        todaySwings = DBManager.getInstance().listSwingsOnDate(user.getId(), Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Clears and refills the same list object from todaySwings, so loadTodaySwings must run first
     * for the result to be current; every call ends with the empty page.
     */
    private void buildSwingDatas() {
        Logger2.d(TAG, "fillSwingDatas");
        if (todaySwingDatas == null) {
            todaySwingDatas = new ArrayList<SwingData>();
        }
        todaySwingDatas.clear();
        for (int i = 0; i < todaySwings.size(); i++) {
            Swing swing = todaySwings.get(i);
            SwingData swingData = new SwingData(false, swing);
            todaySwingDatas.add(swingData);
        }
        //加入空的一页
        SwingData empty = new SwingData(true, null);
        todaySwingDatas.add(empty);
    }

    /**
     * Startup counterpart of selectTab. It hides the current fragment if there is one, creates the
     * tab's fragment with only the user id and is_swing_into arguments, and marks the matching
     * bottom tab selected. A fragment already cached is neither shown nor added; only the tab
     * styles and selection change.
     */
    private void initFragment(int position) {
        setTabStyle(position);
        try {
            LoadingBaseFragment fragment = fragmentMap.get(position);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (currentTab != -1) {
                ft.hide(fragmentMap.get(currentTab));
            }
            if (fragment == null) {
                fragment = (LoadingBaseFragment) fragmentClasses[position].newInstance();
                Bundle bundle = new Bundle();
                bundle.putLong("request_user_id", user.getId());
                bundle.putBoolean("is_swing_into", true);
                fragment.setArguments(bundle);

                fragmentMap.put(position, fragment);
                // commit is asynchronous, so the fragment is not yet attached when its page
                // listener is set just below.
                ft.add(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
                switch (position) {
                    case tabDashboard:
                        dashboardFragment = (SwingPreviewFragment) fragment;
                        dashboardFragment.setOnPageChangeListener(this);
                        break;
                    case tabOpenGl:
                        openglFragment = (OpenglFragment) fragment;
                        openglFragment.setPageChangeListener(this);
                        break;
                    default:
                }
            }
            // Not reached when creation throws, so a failed creation leaves the previous tab
            // current.
            currentTab = position;
        } catch (InstantiationException e) {
            e.printStackTrace();
            Logger2.e(TAG, e, "[setSelected] position =" + position);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logger2.e(TAG, e, "[setSelected] position =" + position);
        }

        // Exactly one bottom tab ends up selected: the one at position.
        for (int i = 0; i < bottomTabs.length; i++) {
            if (i == position) {
                bottomTabs[i].setSelected(true);
            } else {
                bottomTabs[i].setSelected(false);
            }
        }
    }

    /**
     * index is copied to a final local so each listener captures its own tab number. Clicks call
     * selectTab without force, so tapping the current tab does nothing.
     */
    private void bindTabClicks() {
        bottomTabs = new View[]{
                findViewById(R.id.rl_bottom_1),
                findViewById(R.id.rl_bottom_2),
                findViewById(R.id.rl_bottom_3)
        };
        for (int i = 0; i < bottomTabs.length; i++) {
            final int index = i;
            bottomTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //选中了Tab
                    selectTab(index, false);
                }
            });
        }
    }

    /**
     * Shown on the empty page or when no swing remains. It hides the review tab, and makes the
     * star and number INVISIBLE so they keep their layout space; the club selector stays visible.
     */
    private void showNoSwingState() {
        hideReviewTab();
        rl_choose_bat_menus.setVisibility(View.VISIBLE);
        iv_favorite_swing.setVisibility(View.INVISIBLE);
        tv_swing_index.setVisibility(View.INVISIBLE);
    }

    /**
     * With no swing, shows the current club's name and thumbnail, or a default image. With a
     * swing, shows the swing's club type and finds its image in three steps: a local bat summary,
     * then a local club, then a server request.
     */
    public void refreshTopBar() {
        iv_changeicon.setImageResource(R.drawable.training_selector_arrow_b);
        if (isNoSwing()) {
            if (club != null) {
                String batType = DBManager.getInstance().formatClub(club);

                tv_batname.setText(batType);
                ImageLoader.with(this).load(Uri.parse(club.getThumbnail_url())).into(iv_batImage);
            } else {
                tv_batname.setText("");
                iv_batImage.setImageResource(ShareDefaults.getDefaultClubImageSmall());
            }
        } else {
            if (swing != null) {
                Logger2.d(TAG, "fetchModelSingleClub start type =%d, %d, make = %d, %d", swing.getClub_type_1(), swing.getClub_type_2(),
                        swing.getMaker_id(), swing.getModel_id());
                tv_batname.setText(DBManager.getInstance().formatClubModel(swing.getClub_type_1(), swing.getClub_type_2()));
                List<BatSummary> batSummaries = ClubRepository.getInstance().queryBatSummariesByType(swing.getMaker_id(), swing.getModel_id(),
                        swing.getClub_type_1(), swing.getClub_type_2());
                Club clubFound = null;
                // The first matching summary wins; only its thumbnail URL is copied into a new
                // Club, which is used just for the image.
                if (batSummaries.size() > 0) {
                    BatSummary batSummary = batSummaries.get(0);
                    clubFound = new Club();
                    clubFound.setThumbnail_url(batSummary.getThumbnail_url());
                } else {
                    clubFound = DBManager.getInstance().findClubByMakerModelTypes(swing.getMaker_id(), swing.getModel_id(), swing.getClub_type_1(), swing
                            .getClub_type_2());
                }
                if (iv_batImage != null) {
                    if (clubFound != null) {
                        ImageLoader.with(this).load(clubFound.getThumbnail_url()).into(iv_batImage);
                    } else {
                        // The request runs on the io scheduler and its callbacks on the main
                        // thread, so they can set iv_batImage directly. On error the default small
                        // club image is shown.
                        ServerRequestManager.getInstance().getApi()
                                .listClubModelsByModel(swing.getClub_type_1(), swing.getClub_type_2(), swing.getMaker_id(), swing.getModel_id())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<FetchModelListResponse>() {
                                    @Override
                                    public void onCompleted() {
                                        Logger2.d(TAG, "fetchModelSingleClub onCompleted");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Logger2.d(TAG, "fetchModelSingleClub onError %s", e.getMessage());
                                        iv_batImage.setImageResource(ShareDefaults.getCourseClubSmallImage());
                                    }

                                    @Override
                                    public void onNext(FetchModelListResponse response) {
                                        Logger2.d(TAG, "fetchModelSingleClub onNext");
                                        clubImageHelper.loadModelImage(BaseSwingActivity.this, iv_batImage, response);
                                    }
                                });

                    }
                }
            }
        }
    }

    private void hideReviewTab() {
        bottomTabs[tabReview].setVisibility(View.GONE);
    }

    private void showReviewTab() {
        bottomTabs[tabReview].setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers under this class's simple name on every resume; onStop removes the same name,
        // so the two calls must stay paired.
        SwingProcessor.getInstance().addSubscriber(BaseSwingActivity.class.getSimpleName());
        ViewDefaults.defaultViewName = "3D Screen";
        ViewDefaults.sensorViewName = "Sensor";
        // Without a main user, the login screen starts and this activity finishes. The rest of the
        // method still runs, reloading the sub-user, title and top bar.
        if (!UserManager.getInstance().hasMainUser()) {
            startActivity(new Intent(this, SubLoginActivity.class));
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

        user = UserManager.getInstance().getSubUser();
        mTvTitle.setText(DisplayUtils.getUserDisplayName(user));
        // Re-read on every resume, so a user or club changed on another screen shows in the top
        // bar.
        club = UserManager.getInstance().getCurrentClub();
        refreshTopBar();
    }

    @Override
    public void onStop() {
        super.onStop();
        SwingProcessor.getInstance().removeSubscriber(BaseSwingActivity.class.getSimpleName());
        // Saves the tab so that the next onCreate reopens the 3D tab if it was last; a saved
        // dashboard or review tab reopens as the dashboard.
        AppPreferences.getInstance().setSwingFragment(currentTab);
        Logger2.d(TAG, "set swing fragment = %d", currentTab);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Writes nothing and does not call super, so the framework stores no view or fragment state
     * here; onCreate rebuilds the screen from the database.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Registered as the page listener of the dashboard and 3D fragments; position is used as an
     * index into todaySwingDatas.
     */
    @Override
    public void onPageSelected(int position) {
        Logger2.i(TAG, "[onPageSelected] position = %d", position);

        selectSwing(position);
        refreshTopBar();
    }

    /**
     * Switches the visible fragment to position. The first time, it creates the fragment with the
     * current user, swing id and swing index; otherwise it reshows the cached fragment and pushes
     * the current list into it. force lets the sub-user change in onActivityResult re-run the
     * switch for the tab that is already current.
     */
    private void selectTab(int position, boolean force) {
        if (currentTab == position && !force) return;

        setTabStyle(position);
        if (position == tabOpenGl) { //关闭Fragment的分割线
            view_divider_1.setVisibility(View.GONE);
        } else {
            view_divider_1.setVisibility(View.VISIBLE);
        }
        try {
            LoadingBaseFragment fragment = fragmentMap.get(position);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The previous tab is always in fragmentMap, because currentTab is set only after that
            // tab's fragment was cached or put.
            if (currentTab != -1) {
                ft.hide(fragmentMap.get(currentTab));
            }
            if (fragment == null) {
                fragment = (LoadingBaseFragment) fragmentClasses[position].newInstance();
                Bundle bundle = new Bundle();
                bundle.putLong("request_user_id", user.getId());
                // The swing id and index keys go in only when a swing is selected, so a fragment
                // created on the empty page gets neither.
                if (swing != null) {
                    bundle.putLong("request_swing_id", swing.getL_id());
                }
                if (position == tabDashboard) {
                    if (!isNoSwing()) {
                        bundle.putInt("KEY_DASHBOARD_SWING_INDEX", swingIndex);
                    }
                } else if (position == tabOpenGl) {
                    if (!isNoSwing()) {
                        bundle.putInt("KEY_OPENGL_SWING_INDEX", swingIndex);
                    }
                }
                bundle.putBoolean("is_swing_into", true);
                fragment.setArguments(bundle);

                fragmentMap.put(position, fragment);
                ft.add(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
                switch (position) {
                    case tabDashboard:
                        dashboardFragment = (SwingPreviewFragment) fragment;
                        dashboardFragment.setOnPageChangeListener(this);
                        break;
                    case tabOpenGl:
                        openglFragment = (OpenglFragment) fragment;
                        openglFragment.setPageChangeListener(this);
                        break;
                    case tabReview:
                        reviewVideoFragment = (ReviewVideoFragment) fragment;
                        break;
                    default:
                }
            } else {
                // A cached fragment keeps its original arguments, so its content is refreshed
                // through setSwingDataList and refreshUI instead.
                ft.show(fragment);
                ft.commit();
                Logger2.i(TAG, "is swingnow? %b, todayswingdatas size= %d, current swing index = %d",
                        isNoSwing(), todaySwingDatas.size(), swingIndex);

                switch (position) {
                    case tabDashboard:
                        dashboardFragment = (SwingPreviewFragment) fragment;
                        dashboardFragment.setOnPageChangeListener(this);
                        dashboardFragment.setSwingDataList(todaySwingDatas);
                        // With no swing, the dashboard moves to the last page of its list, the
                        // empty one; with 3 swings that is refreshUI(3). During the initial load
                        // it is left where it is.
                        if (isNoSwing()) {
                            if (!initialLoad) {
                                dashboardFragment.refreshUI(dashboardFragment.getSwingDataList().size() - 1);
                            }
                        } else {
                            dashboardFragment.refreshUI(swingIndex);
                        }
                        break;

                    case tabReview:
                        reviewVideoFragment = (ReviewVideoFragment) fragment;
                        // Reads the selected swing's user and local ids, so this tab needs a
                        // current swing.
                        reviewVideoFragment.reloadSwing(swing.getUser_id(), swing.getL_id());
                        break;
                    case tabOpenGl:
                        openglFragment = (OpenglFragment) fragment;
                        openglFragment.setPageChangeListener(this);
                        openglFragment.setSwingDataList(todaySwingDatas);
                        if (isNoSwing()) {
                            if (!initialLoad) {
                                openglFragment.refreshUI(openglFragment.getSwingDataList().size() - 1);
                            } else {
                                // On the initial load with no swing, the 3D fragment only hides
                                // its controls.
                                openglFragment.hideControls();
                            }
                        } else {
                            openglFragment.refreshUI(swingIndex);
                        }
                    default:
                }
            }
            currentTab = position;
        } catch (InstantiationException e) {
            e.printStackTrace();
            Logger2.e(TAG, e, "[setSelected] position =" + position);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logger2.e(TAG, e, "[setSelected] position =" + position);
        }

        for (int i = 0; i < bottomTabs.length; i++) {
            if (i == position) {
                bottomTabs[i].setSelected(true);
            } else {
                bottomTabs[i].setSelected(false);
            }
        }
    }

    /**
     * Dashboard and review use white arrow, text and menu icon over the common background, while
     * the 3D tab uses black over white. Any other position leaves the styles unchanged.
     */
    private void setTabStyle(int position) {
        switch (position) {
            case tabDashboard:
                iv_changeicon.setImageResource(R.drawable.training_selector_arrow_w);
                tv_batname.setTextColor(Color.argb(255, 255, 255, 255));
                tv_swing_index.setTextColor(Color.argb(255, 255, 255, 255));
                iv_swing_menu.setImageResource(R.drawable.training_swingreviewoptions_white);
                layout_club_switcher.setBackgroundColor(getResources().getColor(R.color.common_bg));
                break;
            case tabOpenGl:
                iv_changeicon.setImageResource(R.drawable.training_selector_arrow_b);
                tv_batname.setTextColor(Color.argb(255, 0, 0, 0));
                tv_swing_index.setTextColor(Color.argb(255, 0, 0, 0));
                iv_swing_menu.setImageResource(R.drawable.training_swingreviewoptions_black);
                layout_club_switcher.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case tabReview:
                iv_changeicon.setImageResource(R.drawable.training_selector_arrow_w);
                tv_batname.setTextColor(Color.argb(255, 255, 255, 255));
                tv_swing_index.setTextColor(Color.argb(255, 255, 255, 255));
                iv_swing_menu.setImageResource(R.drawable.training_swingreviewoptions_white);
                layout_club_switcher.setBackgroundColor(getResources().getColor(R.color.common_bg));
            default:
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void onClickRight() {
        ActivityNavigator.openCameraSettings(this);
    }

    /**
     * Opens TakeVideoActivity with request code 2000 once camera and audio are granted, either
     * directly or after the permission request. onActivityResult reloads swings when that screen
     * returns RESULT_OK and otherwise only refreshes the title.
     */
    public void onClickRight2() {
        if (!PermissionManager.getInstance(this).hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            PermissionManager.getInstance(this).requestPermissions(this, ZeppApplication.getAppContext().getString(R.string
                            .s_use_video_with_zepp), ZeppApplication.getAppContext().getString(R.string.s_give_the_zepp_app_permission_to),
                    new PermissionManager.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            Intent intent = new Intent(BaseSwingActivity.this, TakeVideoActivity.class);
                            intent.putExtra("isNormalTakeVideo", true);
                            startActivityForResult(intent, 2000);
                            overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.alpha_out);
                        }
                    }, new AlertDialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        } else {
            Intent intent = new Intent(this, TakeVideoActivity.class);
            intent.putExtra("isNormalTakeVideo", true);
            startActivityForResult(intent, 2000);
            overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.alpha_out);
        }
    }

    /**
     * An index below the empty page's index selects a real swing; the empty page or beyond clears
     * the selection. Example: with 3 swings the list has 4 entries, so index 2 selects the third
     * swing and shows #3, while index 3 clears swing, sets swingIndex to 0 and hides the star and
     * number.
     */
    public void selectSwing(int index) {
        if (index < todaySwingDatas.size() - 1) {
            swingIndex = index;
            swing = todaySwingDatas.get(index).swing;
            showSwingIndex(index);
            refreshEffectFlag();
            updateFavoriteIcon();
            setReviewTabVisible(true);
            Logger2.i(TAG, "[onFragmentPageSelect] position = %d, todaySwingDatas size=%d, has video=%b ",
                    index, todaySwingDatas.size(), hasSwingVideo());
        } else {
            Logger2.i(TAG, "[onFragmentPageSelect] position = %d, todaySwingDatas size=%d", index, todaySwingDatas.size());
            swing = null;
            swingIndex = 0;
            showNoSwingState();
        }
    }

    /**
     * An is_favorite value above zero shows the filled star. With no swing, the icon is left as it
     * is.
     */
    private void updateFavoriteIcon() {
        if (swing != null) {
            if (swing.getIs_favorite() > 0) {
                iv_favorite_swing.setImageResource(R.drawable.training_topnav_favorite);
            } else {
                iv_favorite_swing.setImageResource(R.drawable.training_topnav_unfavorite);
            }
        }
    }

    public void onEventMainThread(NewSwingEvent event) {
        // A sub-user whose connected value is 2 gets a warning toast, and the swing list is not
        // reloaded.
        if (UserManager.getInstance().getSubUser().getConnected() == 2) {
            Logger2.d(TAG, "inactive swing");
            ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, getString(R.string.s_this_player_is_inactive_please));
            return;
        }
        Logger2.d(TAG, "onEventMainThread NewSwingEvent event %d", event.startTime);
        refreshOnNewSwing();
        // The step tutorial runs at most once. The first-swing mark is saved before the dialog is
        // posted, and only when the star is on screen and the activity is not finishing. The
        // dialog then highlights the right top-bar icon and the star 800 ms later.
        if (!AppPreferences.getInstance().isFirstSwing()) {
            if (iv_favorite_swing.isShown()) {
                if (!isFinishing()) {
                    AppPreferences.getInstance().markFirstSwing();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TaskSensorModeStepDialog dialog = new TaskSensorModeStepDialog(BaseSwingActivity.this,
                                    TaskSensorModeStepDialog.Type.STEP_SWING);
                            dialog.showHighlight(mIvRight, iv_favorite_swing);
                        }
                    }, 800);
                }
            }
        }
    }

    /**
     * Marks the latest saved swing as favorite when SwingProcessor maps the event's timestamp to
     * that swing's id. Nothing happens for a connected value of 2, when the user has no swing, or
     * when the timestamp is unknown or maps to another swing.
     */
    public void onEventMainThread(TimestampHolder stevent) {
        if (UserManager.getInstance().getSubUser().getConnected() == 2) {
            Logger2.d(TAG, " TimestampHolder inactive sub user");
            return;
        }

        Swing last = DBManager.getInstance().findLatestSwing(user.getId());
        if (last == null) {
            return;
        }
        if (SwingProcessor.getInstance().findTimestamp(stevent.timestamp) == null ||
                SwingProcessor.getInstance().findTimestamp(stevent.timestamp) != last.get_id()) {
            return;
        }
        // When the latest swing is not the one shown, it is searched in today's list and updated
        // there, and the method returns without touching the star icon. If it is not in today's
        // list, nothing changes.
        if (swing == null || (swing.getL_id() != last.getL_id())) {
            Iterator<SwingData> itr = todaySwingDatas.iterator();
            while (itr.hasNext()) {
                SwingData data = itr.next();
                if (data.swing != null && data.swing.getL_id() == last.getL_id()) {
                    // The database and server are written only when the flag actually changes, so
                    // repeated events cause no extra writes.
                    if (data.swing.getIs_favorite() != 1) {
                        data.swing.setIs_favorite(1);
                        DBManager.getInstance().updateSwing(data.swing);
                        ServerRequestManager.getInstance().updateSwingExtra(data.swing);
                    }
                    Logger2.d(TAG, "update swing l id %d favorite to %d", data.swing.getL_id(), data.swing.getIs_favorite());
                    return;
                }
            }
            return;
        } else if (swing.getL_id() == last.getL_id()) {
            if (swing.getIs_favorite() != 1) {
                swing.setIs_favorite(1);
                DBManager.getInstance().updateSwing(swing);
                ServerRequestManager.getInstance().updateSwingExtra(swing);
            }
            Logger2.d(TAG, "update current swing %d favorite to %d", swing.getL_id(), swing.getIs_favorite());
        }
        updateFavoriteIcon();
    }

    /**
     * Reloads today's swings and selects the newest one, which sits just before the empty page:
     * with 4 swings the list has 5 entries and swingIndex becomes 3. With no swings it returns
     * right after the rebuild, leaving swing and swingIndex as they were.
     */
    public void refreshOnNewSwing() {
        initialLoad = false;

        loadTodaySwings();
        buildSwingDatas();
        if (todaySwings.size() <= 0) return;

        swingIndex = todaySwingDatas.size() - 2;
        swing = todaySwingDatas.get(swingIndex).swing;
        Logger2.i(TAG, "[refreshOnNewSwing] mCurrentSwingIndex = %d, todayswingDatas size = %d", swingIndex, todaySwingDatas.size());

        // The current tab's fragment gets the new list. From the review tab the view switches to
        // the dashboard, which selectTab moves to swingIndex because a swing is now selected.
        switch (currentTab) {
            case tabDashboard:
                dashboardFragment.setSwingDataList(todaySwingDatas);
                dashboardFragment.refreshUI(swingIndex);
                break;
            case tabReview:
                selectTab(tabDashboard, false);
                break;
            case tabOpenGl:
                openglFragment.setSwingDataList(todaySwingDatas);
                openglFragment.refreshUI(swingIndex); //想播放最新的Swing
                break;
            default:
        }
        refreshEffectFlag();
        showSwingIndex(swingIndex);
        setReviewTabVisible(true);
        updateFavoriteIcon();
    }

    /**
     * The label is one-based, so index 0 shows #1; Locale.US keeps ASCII digits whatever the
     * device locale is.
     */
    private void showSwingIndex(int index) {
        rl_choose_bat_menus.setVisibility(View.VISIBLE);
        iv_favorite_swing.setVisibility(View.VISIBLE);
        tv_swing_index.setVisibility(View.VISIBLE);
        tv_swing_index.setText(String.format(Locale.US, "#%d", index + 1));
    }

    public void onLeftIconClick() {
        onBackPressed();
    }

    public void onChooseBatClick() { //选择球杆
        ActivityNavigator.openBatList(this);
    }

    public void onChooseUser() {
        openUserChooser();
    }

    public void onClickUserName() {
        openUserChooser();
    }

    /**
     * Toggles is_favorite between 1 and 0 and sets the icon to match, then saves the swing locally
     * and sends it to the server.
     */
    public void onClickStar() {
        if (swing.getIs_favorite() == 1) {
            swing.setIs_favorite(0);
            iv_favorite_swing.setImageResource(R.drawable.training_topnav_unfavorite);
        } else {
            swing.setIs_favorite(1);
            iv_favorite_swing.setImageResource(R.drawable.training_topnav_favorite);
        }
        DBManager.getInstance().updateSwing(swing);
        ServerRequestManager.getInstance().updateSwingExtra(swing);
    }

    public void onClickMenu() {
        // Passes this activity as the menu's action listener, so the chosen actions return through
        // the overridden callbacks further down, with the current tab and effect flag passed
        // along.
        HistoryBottomMenu.show(this, root_view, swing, this, currentTab, hasEffect);
    }

    private void openUserChooser() {
        ActivityNavigator.openSubUserList(this, UserManager.getInstance().getSubUser(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.i(TAG, "[onActivityResult] requestCode = %d, resultCode = %d, data=null? %b",
                requestCode, resultCode, (data == null));
        // 2002 is the request code used by onLock. A result code of 1 from that screen, or
        // from 2003, triggers a full reload of today's swings.
        if (requestCode == 2002 || requestCode == 2003) {
            if (resultCode == 1) {
                refreshOnNewSwing();
            }
        } else if (resultCode == RESULT_OK) {
            // Clears the selection after a club change. Both pager fragments move to their last
            // page, and selectSwing on the empty page's index resets swing, so refreshTopBar shows
            // the new current club.
            if (requestCode == 1) { //选择球杆返回
                // refresh swing club data
                club = UserManager.getInstance().getCurrentClub();
                switch (currentTab) {
                    case tabDashboard:
                        dashboardFragment.refreshUI(dashboardFragment.getSwingDataList().size() - 1);
                        break;
                    case tabOpenGl:
                        openglFragment.refreshUI(openglFragment.getSwingDataList().size() - 1);
                    default:
                }

                selectSwing(todaySwingDatas.size() - 1);
                refreshTopBar();
            } else if (requestCode == 1000) {
                User chooseUser = (User) data.getSerializableExtra("USER");
                Logger2.d(TAG, "setSubUser mUser id = " + chooseUser.getId() + " , iscommonUser " + chooseUser.getId().equals(user.getId()));
                // Runs when the chosen user differs from the current one. The new user's club
                // becomes current only when one exists.
                if (chooseUser == null || user == null || !chooseUser.getId().equals(user.getId())) { //前后ID不相同
                    UserManager.getInstance().setSubUser(chooseUser);
                    user = chooseUser;

                    mTvTitle.setText(DisplayUtils.getUserDisplayName(user));

                    club = UserManager.getInstance().getClubForUser(chooseUser);
                    if (club != null) {
                        Logger2.e("BatListActivity", "choose subuser default club Sid = " + club.getS_id() + " , subuser Sid = " + chooseUser.getS_id());
                        UserManager.getInstance().setCurrentClub(club);
                    }
                    // Reloads today's swings for the new user, reopens the saved tab with force so
                    // even the current tab is refreshed, then selects the empty page so that no
                    // swing is selected.
                    loadTodaySwings();
                    buildSwingDatas();
                    swingIndex = todaySwingDatas.size() - 1;
                    swing = null;

                    if (AppPreferences.getInstance().getSwingFragment() == tabOpenGl) {
                        selectTab(tabOpenGl, true);
                        updateFragmentSwings(tabOpenGl);
                    } else {
                        selectTab(tabDashboard, true);
                        updateFragmentSwings(tabDashboard);
                    }

                    selectSwing(todaySwingDatas.size() - 1);
                    refreshTopBar();
                }
            } else if (requestCode == 2000) {
                Logger2.d(TAG, "onActivityResult  REQUEST_SWING_TO_TAKE_VIDEO");
                user = UserManager.getInstance().getSubUser();
                mTvTitle.setText(DisplayUtils.getUserDisplayName(user));
                refreshOnNewSwing();
            } else if (requestCode == 100) {
                SensorDialogHelper.getInstance().showSensorTipDialog(this, mIvSensor, null);
            }
        } else if (requestCode == 2000) { // 没有拍视频时
            // Only the user and title are re-read here; the swing list is not reloaded.
            user = UserManager.getInstance().getSubUser();
            mTvTitle.setText(DisplayUtils.getUserDisplayName(user));
        } else if (requestCode == 1000) {
            // A non-OK result for request code 1000 keeps the user and re-syncs the list through
            // refreshBackFromHistory.
            refreshBackFromHistory();
        }
    }

    @Override
    public void onDrawVideo() {
        exitReviewMode();
    }

    /**
     * Slides the top and bottom bars out over 200 ms each and shows the drawing toolbar. Nothing
     * happens before the review fragment exists.
     */
    public void exitReviewMode() {
        if (reviewVideoFragment != null) {
            TopSlideHelper.getInstance().hideToTop(top_view, 200);
            BottomSlideHelper.getInstance().hideToBottom(bottom_view, 200);
            reviewVideoFragment.showDrawToolbar();
        }
    }

    @Override
    public void onShare(final int shareType) {
        ShareTemplateManager.create().checkStoragePermission(this, new ShareTemplateManager.PermissionCallback() {
            @Override
            public void onResult(boolean hasPermission) {
                if (!hasPermission) return;

                Origins origins = DBManager.getInstance().findOriginsBySwing(swing);
                if (shareType == 1) { //3D 模型
                    if (origins != null) {
                        CustomGLView GLView = CustomGLView.get3DGLView();
                        GLView.seekTo(100);
                        GLView.takeScreenshot(swing);
                        return;
                    }
                } else if (shareType == 0 || shareType == 2) {
                    if (origins != null) {
                        // The loading dialog shows with its content hidden while the off-screen
                        // render runs; onStop dismisses it.
                        progressDialog = new LoadingDialog(BaseSwingActivity.this);
                        progressDialog.getContentView().setVisibility(View.GONE);
                        progressDialog.show();
                        CustomGLView GLView = CustomGLView.createDashboardGLView(BaseSwingActivity.this);

                        // The temporary container is INVISIBLE rather than GONE, so the GL view
                        // placed in it is still laid out.
                        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.temp_gl_container);
                        frameLayout.setVisibility(View.INVISIBLE);
                        GLView.load(BaseOpenglFragment.glTag, false, swing, null);
                        GLView.setPlaySwingMotionData(swing);
                        GLView.seekTo(100);
                        frameLayout.removeAllViews();
                        // A view can have only one parent, so the GL view is detached from any
                        // earlier container before addView, which would otherwise throw.
                        if (GLView.getParent() != null)
                            ((FrameLayout) GLView.getParent()).removeAllViews();
                        frameLayout.addView(GLView);
                        GLView.takeScreenshot(swing);
                        // No share is started on this path; sharing a captured bitmap is done by
                        // the BitmapHolder handler below.
                        return;
                    }
                }

                shareSwingScreenshot(null);
            }
        });
    }

    public void onEventMainThread(BitmapHolder holder) {
        Logger2.d(TAG, "screenshot onEventMainThread");
        // Clears the player listener on the dashboard GL view, if one exists, then shares the
        // received bitmap, which may be null.
        CustomGLView GLView = CustomGLView.getDashboardGLView();
        if (GLView != null)
            GLView.setPlayerListener(null);
        Bitmap bitmap = holder.bitmap;
        if (holder.bitmap == null) {
            Logger2.d(TAG, "screenShot bitmap is null");
        }
        shareSwingScreenshot(holder.bitmap);
    }

    //分享截图的帧
    private void shareSwingScreenshot(Bitmap holder) {
        // When the swing has a recorded video file, its thumbnail replaces the passed bitmap, so
        // the GL screenshot is used only for swings without one.
        File videoFile = VideoFileUtil.getVideoFile(String.valueOf(swing.getUser_id()), String.valueOf(swing.getL_id()));
        if (videoFile.exists() && videoFile.isFile()) {
            holder = VideoFileUtil.createVideoThumbnail(String.valueOf(UserManager.getInstance().getSubUser().getId()),
                    String.valueOf(swing.getL_id()));
        }
        Logger2.d(TAG, "screenshot start share");
        SwingShareHelper.shareSwing(this, swing, holder, "");
    }

    @Override
    public void onLock() {
        // Sends the current swing to LockSubActivity under the extra key object.
        Intent intent = new Intent(this, LockSubActivity.class);
        intent.putExtra("object", swing);
        startActivityForResult(intent, 2002);
    }

    @Override
    public void onDelete(int position) {
        AlertDialogHelper.show(this, getString(R.string.str_common_attention), getString(R.string
                        .str_common_delhistory_des), getString(R.string.str_common_del_swing),
                getString(R.string.s_cancel).toUpperCase(), new AlertDialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (swing.getS_id() > 0L) {
                            prepareLoading();
                            showLoading();
                            List<Long> array = new ArrayList<Long>();
                            array.add(swing.getS_id());
                            // An action feed entry of type 14 is written before the request and
                            // removed again together with the swing on success.
                            DBManager.getInstance().insertActionFeed(swing.getUser_id(), 14, swing.getS_id());
                            // target holds the swing being deleted, so the callbacks use it even
                            // if swing changes while the request runs.
                            final Swing target = swing;
                            ServerRequestManager.getInstance().deleteSwings(array, user.getGenerated_id(), new DayReportAdapter
                                    .DeleteListener() {
                                @Override
                                public void onSuccess() {
                                    DBManager.getInstance().deleteSwingByDate(target.getUser_id(), target.getClient_created());
                                    DBManager.getInstance().deleteActionFeed(target.getUser_id(), 14, target
                                            .getS_id());
                                    // UI work is posted with runOnUiThread, so it runs on the main
                                    // thread whatever thread calls onSuccess.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                            removeSwing(target.getClient_created());
                                        }
                                    });
                                }

                                @Override
                                public void onFail() {
                                    Logger2.d(TAG, "clickDeleteSwing fail user id = %d, swing s id = %d", swing.getUser_id(), swing.getS_id());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                            ToastUtils.showAnimatedToast(BaseSwingActivity.this, R.drawable.common_exclamationmark, R.string
                                                    .str_error_network_conn);
                                        }
                                    });
                                }
                            });
                        } else {
                            DBManager.getInstance().deleteSwingByDate(swing.getUser_id(), swing.getClient_created());
                            removeSwing(swing.getClient_created());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    //删除
    private void removeSwing(long clientCreated) {
        // Finds the deleted swing by its client_created time, drops it from todaySwingDatas and
        // selects the previous swing.
        loadTodaySwings();

        int index = -1;
        for (int i = 0; i < todaySwingDatas.size(); i++) {
            SwingData data = todaySwingDatas.get(i);
            if (data.swing != null && data.swing.getClient_created() == clientCreated) {
                index = i;
                break;
            }
        }
        // A match at index 0 is not removed here. The size check below then rebuilds the list from
        // the freshly loaded swings, which no longer contain it.
        if (index > 0) todaySwingDatas.remove(index);
        // The list is consistent when it has exactly one more entry than todaySwings. Example:
        // with 3 swings, deleting the second turns 4 entries into 3, which matches 2 swings plus
        // the empty page, so no rebuild runs.
        if (todaySwingDatas.size() != todaySwings.size() + 1) {
            buildSwingDatas();
        }
        if (todaySwings.size() <= 0) {
            swing = null;
            swingIndex = 0;
            showNoSwingState();
        } else {
            // Steps back one and clamps to 0..size-1. Deleting the first swing keeps index 0,
            // which then holds the next swing.
            swingIndex--;
            swingIndex = Math.max(0, swingIndex);
            swingIndex = Math.min(swingIndex, todaySwingDatas.size() - 1);
            swing = todaySwingDatas.get(swingIndex).swing;
            refreshEffectFlag();
            showSwingIndex(swingIndex);
        }
        Logger2.i(TAG, "[refreshOnNewSwing] mCurrentSwingIndex = %d, todayswingDatas size = %d", swingIndex, todaySwingDatas.size());
        switch (currentTab) {
            case tabDashboard:
                dashboardFragment.setSwingDataList(todaySwingDatas);
                dashboardFragment.refreshUI(swingIndex);
                break;
            case tabReview:
                selectTab(tabDashboard, false); // 删除了当前视频，切换到
                break;
            case tabOpenGl:
                openglFragment.setSwingDataList(todaySwingDatas);
                openglFragment.refreshUI(swingIndex);
            default:
        }
        if (isNoSwing()) {
            setReviewTabVisible(false);
        }
    }

    /**
     * With a swing selected, reloads today's swings and keeps swingIndex inside the new list. With
     * no swing selected, only the review tab is hidden.
     */
    private void refreshBackFromHistory() {
        if (isNoSwing()) {
            setReviewTabVisible(false);
        } else {
            loadTodaySwings();
            buildSwingDatas();
            if (todaySwings.size() <= 0) {
                swing = null;
                swingIndex = 0;
            } else {
                swingIndex = Math.max(0, swingIndex);
                // Clamping to size-1 can land on the empty page, whose swing is null. Example:
                // index 3 in a list shrunk to 3 entries becomes 2, and the check below switches to
                // the no-swing state.
                swingIndex = Math.min(swingIndex, todaySwingDatas.size() - 1);
                swing = todaySwingDatas.get(swingIndex).swing;
                refreshEffectFlag();
                showSwingIndex(swingIndex);
            }
            if (isNoSwing()) {
                showNoSwingState();
                refreshTopBar();
            }
            Logger2.i(TAG, "[refreshBackFromHistory] mCurrentSwingIndex = %d, todayswingDatas size = %d", swingIndex, todaySwingDatas.size());
            switch (currentTab) {
                case tabDashboard:
                    dashboardFragment.setSwingDataList(todaySwingDatas);
                    dashboardFragment.refreshUI(swingIndex);
                    break;
                case tabReview:
                    selectTab(0, false);
                    break;
                case tabOpenGl:
                    openglFragment.setSwingDataList(todaySwingDatas);
                    openglFragment.refreshUI(swingIndex);
                default:
            }
        }
    }

    public void onEventMainThread(SwingRefreshEvent event) {
        // A refresh event reloads the list and selects the newest swing, the same way a new swing
        // does.
        refreshOnNewSwing();
    }

    @Override
    public boolean onRefreshRequested(int position) {
        // Reloads, then always reports the request as handled; position is not used.
        refreshOnNewSwing();
        return true;
    }

    /**
     * Looks up the video record by the swing's local id and sets hasEffect when its effect
     * parameters are non-empty. With no swing or no record, the flag keeps its previous value.
     */
    private void refreshEffectFlag() {
        if (swing != null) {
            SwingVideo video = DBManager.getInstance().findSwingVideoByClientCreated(swing.getL_id());
            if (video != null) {
                if (TextUtils.isEmpty(video.getEffect_params())) {
                    hasEffect = false;
                } else {
                    hasEffect = true;
                }
            }
        }
    }

    @Override
    public void onAddEffect() {
    }
}
