/*
 * Shows one recorded swing for a user, with three switchable tabs (a dashboard, an OpenGL view and
 * a video view) and a top bar for favoriting, menu actions, sharing and deleting. onCreate injects
 * dependencies, binds views, loads the user and swing from intent extras, builds the list of that
 * day's swings and opens the requested tab. Tab fragments are created on first use, cached in
 * tabFragments and later hidden or shown. Page listeners on the dashboard and OpenGL fragments
 * report the selected position back, which moves swingIndex and swing and refreshes the club name,
 * index label and favorite icon. Screenshots for sharing arrive as BitmapHolder events, so the
 * EventBus registration spans onStart to onStop.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.login.SubLoginActivity;
import com.ixbetia.eagle.ui.fragment.training.BaseOpenglFragment;
import com.ixbetia.eagle.ui.fragment.training.OpenglFragment;
import com.ixbetia.eagle.ui.fragment.training.ReviewVideoFragment;
import com.ixbetia.eagle.ui.widget.CustomGLView;
import com.ixbetia.eagle.ui.widget.TaskSensorModeStepDialog;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlertDialogHelper;
import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.BitmapHolder;
import unnamed.BottomSlideHelper;
import unnamed.ClubRepository;
import unnamed.DayReportAdapter;
import unnamed.FileUtils3;
import unnamed.HistoryBottomMenu;
import unnamed.ImageCache;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.ReviewSwingImageView;
import unnamed.ReviewSwingModule;
import unnamed.RatingPromptHelper;
import unnamed.ServerRequestManager;
import unnamed.ShareDefaults;
import unnamed.ShareSheetDialog;
import unnamed.ShareTarget;
import unnamed.ShareTargetManager;
import unnamed.ShareView;
import unnamed.SocialShareManager;
import unnamed.StoragePaths;
import unnamed.StringUtils;
import unnamed.DateFormatUtil;
import unnamed.SwingPreviewFragment;
import unnamed.SwingVideoHelper;
import unnamed.ToastUtils;
import unnamed.TopSlideHelper;
import unnamed.VideoFileUtil;
import unnamed.DaggerReviewSwingComponent;
import unnamed.EventBus;

/**
 * Acts as the share view and the history menu's listener. The overriding callbacks below (add
 * effect, draw, share, lock, delete) are how menu choices reach this screen.
 */
public class ReviewSwingActivity extends BaseActivity
    implements ShareView, HistoryBottomMenu.MenuActionListener {
  /**
   * The fields down to review_swing_batImage are filled by the view binder in onCreate and must
   * not be used before ButterKnife.bind has run.
   */
  RelativeLayout layout_top_header;
  LinearLayout bottom_view;
  LinearLayout top_view;
  ImageView iv_favorite_swing;
  ImageView mIvLeft;
  ImageView mIvRight;
  TextView iv_top_bar_right_tv;
  ImageView iv_top_bar_right_2;
  LinearLayout layout_club_switcher;
  ImageView iv_changeicon;
  TextView tv_batname;
  TextView swing_index;
  View view_divider_1;
  ImageView iv_swing_menu;
  TextView tv_top_bar_title;
  RelativeLayout root_view;
  ImageView iv_belowTitleView;
  View mBottomLine;
  ImageView review_swing_batImage;
  private ReviewVideoFragment reviewVideoFragment;
  private OpenglFragment openglFragment;
  private SwingPreviewFragment dashboardFragment;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private ViewPager.OnPageChangeListener openglPageChangeListener;

  /**
   * All swings of the user on the current swing's date, in the order the database returns them.
   * swingDatas wraps each one at the same index, so swingIndex addresses both lists.
   */
  private List<Swing> todaySwings;

  private String logTag = ReviewSwingActivity.class.getSimpleName();

  /**
   * -1 means no tab fragment has been shown yet; showTab and selectTab rely on this to skip hiding
   * a previous fragment.
   */
  private int currentTab = -1;
  private View[] tabViews;
  /**
   * Indexed by TAB_DASHBOARD, TAB_OPENGL and TAB_VIDEO, and each tab fragment is instantiated
   * reflectively from this array. The order must therefore match those constants and the three
   * bottom tab views.
   */
  private final Class[] tabClasses = {
      SwingPreviewFragment.class, OpenglFragment.class, ReviewVideoFragment.class
  };
  /**
   * Caches each tab's fragment once it has been created, so switching back shows the existing
   * instance instead of adding another one.
   */
  private final Map<Integer, Fragment> tabFragments = new HashMap<>();
  private final int TAB_DASHBOARD = 0;
  private final int TAB_OPENGL = 1;
  private final int TAB_VIDEO = 2;
  /**
   * Position of the current swing within swingDatas; the index label shows it one higher.
   */
  private int swingIndex;
  private Swing swing;
  private User user;
  private List<SwingData> swingDatas;
  /**
   * Whether the swing's video record has effect parameters. It is passed to the history menu and
   * re-read from the database each time the menu opens.
   */
  private boolean hasEffectParams;
  private Club club;
  /**
   * Number of swings deleted on this screen, returned to the caller as the delete_count extra.
   */
  private int deleteCount = 0;
  /**
   * Result sent back on leaving: 102 until a favorite toggle or a deletion sets it to 101.
   */
  private int resultCode = 102;
  private LoadingDialog loadingDialog;
  /**
   * Read from the is_show_down_btn extra; decides whether the close text button in the top bar is
   * visible.
   */
  private boolean showDownButton;

  private boolean hasNoSwing() {
    return swing == null;
  }

  /**
   * Filled by the Dagger component in onCreate; used to show the club model image and to present
   * the swing image for sharing.
   */
  @Inject public ReviewSwingImageView modelImageView;
  /**
   * Tab to open first, taken from the request_tab_index extra and defaulting to TAB_OPENGL.
   */
  private int requestedTab = 1;

  /**
   * Order matters here. Injection and view binding must come before initData, which uses the bound
   * views, and initTabViews must come before initData because showTab marks the tab views
   * selected. If initData finishes early for a missing user, swing stays null and the
   * updateSwingInfo call does nothing.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_review_swing);
    final ZeppApplication application = (ZeppApplication) this.getApplication();
    DaggerReviewSwingComponent.builder()
        .appHelper(application.getAppComponent())
        .reviewSwingModule(new ReviewSwingModule(this))
        .build()
        .inject(this);
    ButterKnife.bind(this);
    requestedTab = getIntent().getIntExtra("request_tab_index", TAB_OPENGL);
    initTabViews();
    initData();
    updateSwingInfo(swingIndex);
  }

  /**
   * Sets up the top bar, loads the user and swing from the extras, computes swingIndex from the
   * day's swings, creates the two page listeners and finally opens requestedTab. The listeners
   * must exist before showTab, because creating a pager tab attaches them.
   */
  private void initData() {
    iv_changeicon.setVisibility(View.GONE);
    iv_top_bar_right_tv.setText(StringUtils.toTitleCase(getString(R.string.s_close)));
    mBottomLine.setVisibility(View.VISIBLE);
    mIvRight.setImageResource(R.drawable.training_swingreviewoptions_white);
    iv_belowTitleView.setVisibility(View.GONE);
    showDownButton = getIntent().getBooleanExtra("is_show_down_btn", false);

    // A missing extra gives -1. Whether the user lookup succeeds decides if the screen can
    // continue at all.
    final long userId = getIntent().getLongExtra("request_user_id", -1);
    user = DBManager.getInstance().findUserById(userId);
    Logger2.debug(logTag, "initPreviewView user id = %d, user is null? %b", userId, user == null);

    // Finishing and returning here skips everything below, so swing, swingDatas and the listeners
    // stay unset and no tab is created.
    if (user == null || user.getId() < 0) {
      finish();
      return;
    }

    final long swingLId = getIntent().getLongExtra("request_swing_id", -1);
    swing = DBManager.getInstance().findSwingByUserAndLid(userId, swingLId);

    // The effect flag stays false when no video record exists for this swing id.
    final SwingVideo swingVideo =
        DBManager.getInstance().findSwingVideoByClientCreated(swingLId);
    if (swingVideo != null) {
      if (TextUtils.isEmpty(swingVideo.getEffect_params())) {
        hasEffectParams = false;
      } else {
        hasEffectParams = true;
      }
    }

    iv_top_bar_right_2.setVisibility(View.GONE);
    mIvRight.setVisibility(View.GONE);
    if (showDownButton) {
      iv_top_bar_right_tv.setVisibility(View.VISIBLE);
    } else {
      iv_top_bar_right_tv.setVisibility(View.GONE);
    }
    if (swing != null) {
      if (swing.getIs_favorite() != 1) {
        iv_favorite_swing.setImageResource(R.drawable.training_topnav_unfavorite);
      } else {
        iv_favorite_swing.setImageResource(R.drawable.training_topnav_favorite);
      }
      // A negative s_user_id shows the user's first name. Otherwise the title is the date, with
      // getMonth treated as 1-based: month 3 and day 7 give the short name for index 2, then " 7,
      // " and the year.
      if (swing.getS_user_id() < 0) {
        tv_top_bar_title.setText(user.getFirst_name());
      } else {
        tv_top_bar_title.setText(
            DateFormatUtil.getShortMonthName(swing.getMonth() - 1)
                + " "
                + swing.getDay()
                + ", "
                + swing.getYear());
      }
    }

    // Also fills swingDatas, which the page listeners read when a page is selected.
    swingIndex = loadSwingDatas(swing);
    club = UserManager.getInstance().getCurrentClub();
    // Both listeners act only on onPageSelected, and the selected position is treated as an index
    // into swingDatas.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int arg0) {

      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageSelected(int position) {
        Logger2.debug(logTag, "mDashboardPageChangeListener [onPageSelected] position = %d", position);
        onSwingPageSelected(position);
      }
    };

    openglPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int pixels) {

      }

      @Override public void onPageSelected(int position) {
        Logger2.debug(logTag, "OpenGlPageChangeListener [onPageSelected] position = %d", position);
        onSwingPageSelected(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    };

    showTab(requestedTab);
  }

  /**
   * Loads all swings of the user on the given swing's date and wraps each in an unselected
   * SwingData, clearing and refilling the same swingDatas list object. Returns the swing's
   * position in that list, or the last position when it is not found: with 5 swings and no match
   * it returns 4. A null swing yields empty lists and 0.
   */
  private int loadSwingDatas(Swing swing) {
    if (swing == null) {
      todaySwings = new ArrayList<>();
      swingDatas = new ArrayList<SwingData>();
      return 0;
    }
    todaySwings = DBManager.getInstance()
        .listSwingsOnDate(user.getId(), swing.getYear(), swing.getMonth(), swing.getDay());
    int index = todaySwings.indexOf(swing);

    Logger2.debug(logTag,
        "querySwingDatas swing id = %d, swing is null? %b, ymd = %d%d%d, todayswings = %d, index = %d",
        swing.getL_id(), swing == null, swing.getYear(), swing.getMonth(), swing.getDay(),
        todaySwings.size(), index);
    // indexOf gives -1 when the swing is not in the day's list, which selects the last entry; with
    // an empty list this yields -1.
    if (index < 0 || index > todaySwings.size()) {
      index = todaySwings.size() - 1;
    }
    if (swingDatas == null) {
      swingDatas = new ArrayList<SwingData>();
    }
    swingDatas.clear();

    for (int i = 0; i < todaySwings.size(); i++) {
      final Swing todaySwing = todaySwings.get(i);
      final SwingData swingData = new SwingData(false, todaySwing);
      swingDatas.add(swingData);
    }
    return index;
  }

  /**
   * Called only from initData. It creates and adds the requested tab's fragment if none is cached,
   * hides any current one, then marks the matching bottom tab selected. Unlike selectTab, it
   * neither shows a cached fragment again nor changes the divider.
   */
  private void showTab(final int requestedTab) {
    final int position = requestedTab;
    if (currentTab == position) {
      return;
    }
    updateTabColors(position);
    try {
      Fragment fragment = tabFragments.get(position);
      final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // Hide current tab
      if (currentTab != -1) {
        transaction.hide(tabFragments.get(currentTab));
      }
      // Create new tab
      if (fragment == null) {
        // Reflective creation can throw InstantiationException or IllegalAccessException. Both are
        // caught below, which leaves currentTab unchanged while the bottom tab views are still
        // re-marked.
        fragment = (Fragment) tabClasses[position].newInstance();
        final Bundle args = new Bundle();
        // Every tab gets the user id, plus the swing id when a swing is loaded. The dashboard
        // always receives swingIndex, the OpenGL tab only when a swing exists.
        args.putLong("request_user_id", user.getId());
        if (swing != null) {
          args.putLong("request_swing_id", swing.getL_id());
        }
        if (position == TAB_DASHBOARD) {
          if (swing != null) {
            Logger2.info(logTag,
                "put Arguments swingIndex=%d, user id = %d, swing L id = %d",
                swingIndex, user.getId(), swing.getL_id());
          }
          args.putBoolean("KEY_DASHBOARD_FROM_REVIEW", true);
          args.putInt("KEY_DASHBOARD_SWING_INDEX", swingIndex);
        } else if (position == TAB_OPENGL) {
          Logger2.info(logTag,
              "put Arguments is swing now?%b, mCurrentSwingIndex=%d", hasNoSwing(),
              swingIndex);
          if (!hasNoSwing()) {
            args.putBoolean("KEY_OPENGL_FROM_REVIEW", true);
            args.putInt("KEY_OPENGL_SWING_INDEX", swingIndex);
            Logger2.info(logTag, "put Arguments swingIndex=%d", swingIndex);
          }
        }
        fragment.setArguments(args);
        tabFragments.put(position, fragment);
        // The fragment's simple class name is used as its tag. The single commit covers both the
        // hide and the add.
        transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
        // The typed references let later code call fragment-specific methods. The pager fragments
        // get their listener here so page changes reach onSwingPageSelected.
        switch (position) {
          case TAB_DASHBOARD:
            dashboardFragment = (SwingPreviewFragment) fragment;
            dashboardFragment.setOnPageChangeListener(pageChangeListener);
            break;
          case TAB_OPENGL:
            openglFragment = (OpenglFragment) fragment;
            openglFragment.setPageChangeListener(openglPageChangeListener);
            break;
          case TAB_VIDEO:
            reviewVideoFragment = (ReviewVideoFragment) fragment;
            break;
          default:
            break;
        }
      }
      currentTab = position;
    } catch (InstantiationException e) {
      e.printStackTrace();
      Logger2.error(logTag, e, "[setSelected] position =" + position);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      Logger2.error(logTag, e, "[setSelected] position =" + position);
    }
    for (int i = 0; i < tabViews.length; i++) {
      if (i == position) {
        tabViews[i].setSelected(true);
      } else {
        tabViews[i].setSelected(false);
      }
    }

    showEffectTipIfNeeded(position);
  }

  /**
   * Shows the add-effect tip only for the video tab, only while the preference flag is set, and
   * one second later, unless the activity is finishing by then. The tip is anchored under the menu
   * icon, and the flag is cleared when it shows, so later visits skip it.
   */
  private void showEffectTipIfNeeded(int position) {
    if (position == TAB_VIDEO && AppPreferences.getInstance().isShowVideoEffectTips()) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (isFinishing()) {
            return;
          }
          TaskSensorModeStepDialog.Type type = TaskSensorModeStepDialog.Type.ADD_EFFECT;
          final TaskSensorModeStepDialog dialog =
              new TaskSensorModeStepDialog(ReviewSwingActivity.this, type);
          dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
              dialog.clearHighlightAnimations();
            }
          });
          dialog.positionTopTriangle(iv_swing_menu);
          AppPreferences.getInstance().setShowVideoEffectTips(false);
        }
      }, 1000);
    }
  }

  /**
   * The OpenGL tab gets black text, a black menu icon and a white club strip; the other two tabs
   * share white text and the common background. Positions outside 0 to 2 change nothing.
   */
  private void updateTabColors(int position) {
    switch (position) {
      case TAB_DASHBOARD:
        tv_batname.setTextColor(Color.argb(255, 255, 255, 255));
        swing_index.setTextColor(Color.argb(255, 255, 255, 255));
        iv_swing_menu.setImageResource(R.drawable.training_swingreviewoptions_white);
        layout_top_header.setBackgroundColor(getResources().getColor(R.color.common_bg));
        layout_club_switcher.setBackgroundColor(getResources().getColor(R.color.common_bg));
        break;
      case TAB_OPENGL:
        tv_batname.setTextColor(Color.argb(255, 0, 0, 0));
        swing_index.setTextColor(Color.argb(255, 0, 0, 0));
        iv_swing_menu.setImageResource(R.drawable.training_swingreviewoptions_black);
        layout_club_switcher.setBackgroundColor(getResources().getColor(R.color.white));
        layout_top_header.setBackgroundColor(getResources().getColor(R.color.common_bg));
        break;
      case TAB_VIDEO:
        tv_batname.setTextColor(Color.argb(255, 255, 255, 255));
        swing_index.setTextColor(Color.argb(255, 255, 255, 255));
        iv_swing_menu.setImageResource(R.drawable.training_swingreviewoptions_white);
        layout_club_switcher.setBackgroundColor(getResources().getColor(R.color.common_bg));
        layout_top_header.setBackgroundColor(getResources().getColor(R.color.common_bg));
        break;
    }
  }

  /**
   * Indices 0 to 2 of tabViews line up with the TAB_ constants, so a click on bottom view i
   * selects tab i.
   */
  private void initTabViews() {
    tabViews = new View[3];
    tabViews[0] = findViewById(R.id.rl_bottom_1);
    tabViews[1] = findViewById(R.id.rl_bottom_2);
    tabViews[2] = findViewById(R.id.rl_bottom_3);

    for (int i = 0; i < tabViews.length; i++) {
      final int index = i;
      tabViews[i].setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // the chosen tab is also kept in a shared static field
          ImageCache.mode = index;
          selectTab(index);
        }
      });
    }
  }

  /**
   * Shows the 1-based index label (index 0 becomes "#1") and the club name for the current swing,
   * then picks the club picture. All four ids zero means the course-club image, and the name is
   * replaced by an upper-cased string resource. Otherwise the first bat summary's thumbnail is
   * used, else a stored club's thumbnail, else a server request whose response goes to
   * modelImageView. Does nothing when no swing is loaded.
   */
  public void updateSwingInfo(int columnIndex) {
    if (swing != null) {
      Logger2.info(logTag,
          "fetchModelSingleClub start type =%d, %d, make = %d, %d", swing.getClub_type_1(),
          swing.getClub_type_2(), swing.getMaker_id(), swing.getModel_id());
      final String result = DBManager.getInstance().formatClubModel(swing.getClub_type_1(), swing.getClub_type_2());
      swing_index.setText("#" + (columnIndex + 1));
      tv_batname.setText(result);

      final List<BatSummary> batSummaries = ClubRepository.getInstance()
          .queryBatSummariesByType(swing.getMaker_id(), swing.getModel_id(), swing.getClub_type_1(),
              swing.getClub_type_2());
      // This local club hides the club field; only its thumbnail URL is used.
      Club club;
      if (batSummaries.size() > 0) {
        final BatSummary batSummary = batSummaries.get(0);
        club = new Club();
        club.setThumbnail_url(batSummary.getThumbnail_url());
      } else {
        club = DBManager.getInstance()
            .findClubByMakerModelTypes(swing.getMaker_id(), swing.getModel_id(),
                swing.getClub_type_1(), swing.getClub_type_2());
      }
      if (review_swing_batImage != null) {
        if (swing.getModel_id() == 0
            && swing.getMaker_id() == 0
            && swing.getClub_type_1() == 0
            && swing.getClub_type_2() == 0) {
          review_swing_batImage.setImageResource(ShareDefaults.getCourseClubSmallImage());
          tv_batname.setText(getString(R.string.s_cc).toUpperCase());
        } else if (club != null) {
          ImageLoader.with(this)
              .load(club.getThumbnail_url())
              .into(review_swing_batImage);
        } else {
          // The request runs on the IO scheduler and delivers on the main thread, so onNext may
          // touch the image view. Errors are only logged, and no image is set.
          ServerRequestManager.getInstance()
              .getApi()
              .listClubModelsByModel(swing.getClub_type_1(), swing.getClub_type_2(), swing.getMaker_id(),
                  swing.getModel_id())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<FetchModelListResponse>() {
                   @Override public void onCompleted() {
                     Logger2.info(logTag, "fetchModelSingleClub onCompleted");
                   }

                   @Override public void onError(Throwable e) {
                     Logger2.info(logTag, "fetchModelSingleClub onError %s", e.getMessage());
                   }

                   @Override public void onNext(FetchModelListResponse response) {
                     Logger2.info(logTag, "fetchModelSingleClub onNext");
                     if (review_swing_batImage != null && modelImageView != null) {
                       modelImageView.showModelImage(ReviewSwingActivity.this,
                           review_swing_batImage, response);
                     }
                   }
                 }
              );

        }
      }
    }
  }

  /**
   * Without a main user, the screen is replaced by the sub-login screen. Otherwise the star tip is
   * shown once, and only if the favorite icon is visible. The flag is set before posting, so a
   * later resume will not queue the tip again, and the delayed task checks for finishing once
   * more.
   */
  @Override public void onResume() {
    super.onResume();
    if (!UserManager.getInstance().hasMainUser()) {
      startActivity(new Intent(this, SubLoginActivity.class));
      finish();
      overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    } else if (!AppPreferences.getInstance().isStarTooltipShown() && iv_favorite_swing.isShown()) {
      if (!isFinishing()) {
        AppPreferences.getInstance().markStarTooltipShown();
        new Handler().postDelayed(new Runnable() {
                                    @Override public void run() {
                                        if (isFinishing()) {
                                          return;
                                        }
                                        TaskSensorModeStepDialog dialog =
                                            new TaskSensorModeStepDialog(ReviewSwingActivity.this,
                                                TaskSensorModeStepDialog.Type.STAR_TIP);
                                        dialog.positionTopTriangle(iv_favorite_swing);
                                    }
                                  },
          800);
      }
    }
  }

  /**
   * Registering here and unregistering in onStop limit when BitmapHolder events can reach
   * onEventMainThread.
   */
  @Override public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * Also closes the loading dialog that renderOrigins leaves open while a screenshot is rendered.
   */
  @Override public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Switches to the given tab and does nothing if it is already current; the OpenGL tab hides the
   * divider. A cached fragment is shown again and resynced with the current swingDatas and
   * swingIndex, or with the last entry when no swing is loaded, while the video fragment reloads
   * the current swing. An uncached fragment is created as in showTab.
   */
  private void selectTab(int position) {
    if (currentTab == position) {
      return;
    }
    Logger2.info(logTag, "set selected tab=%d", position);
    updateTabColors(position);
    if (position == TAB_OPENGL) {
      view_divider_1.setVisibility(View.GONE);
    } else {
      view_divider_1.setVisibility(View.VISIBLE);
    }
    try {
      Fragment fragment = tabFragments.get(position);
      final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // Hide current tab
      if (currentTab != -1) {
        transaction.hide(tabFragments.get(currentTab));
      }
      // Create new tab
      if (fragment == null) {
        fragment = (Fragment) tabClasses[position].newInstance();
        final Bundle args = new Bundle();
        args.putLong("request_user_id", user.getId());
        if (swing != null) {
          args.putLong("request_swing_id", swing.getL_id());
          Logger2.info(logTag,
              "put Arguments user id=%d, swing id = %d", user.getId(), swing.getL_id());
        }
        if (position == TAB_DASHBOARD) {
          Logger2.info(logTag, "put Arguments swingIndex=%d", swingIndex);
          args.putBoolean("KEY_DASHBOARD_FROM_REVIEW", true);
          args.putInt("KEY_DASHBOARD_SWING_INDEX", swingIndex);
        } else if (position == TAB_OPENGL) {
          Logger2.info(logTag, "put Arguments is swing now?%b, mCurrentSwingIndex=%d", hasNoSwing(),
              swingIndex);
          if (!hasNoSwing()) {
            args.putBoolean("KEY_OPENGL_FROM_REVIEW", true);
            args.putInt("KEY_OPENGL_SWING_INDEX", swingIndex);
            Logger2.info(logTag, "put Arguments swingIndex=%d", swingIndex);
          }
        }
        fragment.setArguments(args);
        tabFragments.put(position, fragment);
        transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
        switch (position) {
          case TAB_DASHBOARD:
            dashboardFragment = (SwingPreviewFragment) fragment;
            dashboardFragment.setOnPageChangeListener(pageChangeListener);
            break;
          case TAB_OPENGL:
            openglFragment = (OpenglFragment) fragment;
            openglFragment.setPageChangeListener(openglPageChangeListener);
            break;
          case TAB_VIDEO:
            reviewVideoFragment = (ReviewVideoFragment) fragment;
            break;
          default:
            break;
        }
      } else {
        transaction.show(fragment);
        transaction.commit();
        Logger2.debug(logTag,
            "Fragment is not null; is swingnow? %b, todayswingdatas size= %d, mCurrentSwingIndex = %d",
            hasNoSwing(), swingDatas.size(), swingIndex);
        // A cached fragment may still hold the list and index from before a deletion or page
        // change, so it receives the current ones as it is shown again.
        switch (position) {
          case TAB_DASHBOARD:
            dashboardFragment = (SwingPreviewFragment) fragment;
            dashboardFragment.setOnPageChangeListener(pageChangeListener);
            dashboardFragment.setSwingDataList(swingDatas);
            if (hasNoSwing()) {
              dashboardFragment.refreshUI(dashboardFragment.getSwingDataList().size() - 1);
            } else {
              dashboardFragment.refreshUI(swingIndex);
            }
            break;
          case TAB_OPENGL:
            openglFragment = (OpenglFragment) fragment;
            openglFragment.setPageChangeListener(openglPageChangeListener);
            openglFragment.setSwingDataList(swingDatas);
            if (hasNoSwing()) {
              openglFragment.refreshUI(openglFragment.getSwingDataList().size() - 1);
              Logger2.info(logTag, "Opengl fragment is not null; "
                  + "setData and refreshUI to swing now %d", swingIndex);
            } else {
              openglFragment.refreshUI(swingIndex);
              Logger2.info(logTag,
                  "Opengl fragment is not null; setData and refreshUI %d", swingIndex);
            }
            break;
          case TAB_VIDEO:
            reviewVideoFragment = (ReviewVideoFragment) fragment;
            if (swing != null) {
              reviewVideoFragment.reloadSwing(swing.getUser_id(), swing.getL_id());
            }
            break;
          default:
            break;
        }
      }
      currentTab = position;
    } catch (InstantiationException e) {
      e.printStackTrace();
      Logger2.error(logTag, e, "[setSelected] position =" + position);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      Logger2.error(logTag, e, "[setSelected] position =" + position);
    }
    for (int i = 0; i < tabViews.length; i++) {
      if (i == position) {
        tabViews[i].setSelected(true);
      } else {
        tabViews[i].setSelected(false);
      }
    }

    showEffectTipIfNeeded(position);
  }

  /**
   * Re-reads the effect flag before opening the menu, so edits saved to the video record after
   * onCreate are reflected. The menu receives the current tab and reports choices through the
   * listener methods below.
   */
  public void onClickRight() {
    if (swing != null) {
      final SwingVideo swingVideo =
          DBManager.getInstance().findSwingVideoByClientCreated(swing.getL_id());
      hasEffectParams = swingVideo != null && !TextUtils.isEmpty(swingVideo.getEffect_params());
    }
    HistoryBottomMenu.show(this, root_view, swing, this, currentTab, hasEffectParams);
  }

  /**
   * Toggles the favorite flag between 1 and 0, updates the icon and saves the swing locally and on
   * the server. resultCode becomes 101 even when no swing is loaded, because it is set before the
   * null check.
   */
  public void onFavoriteClick() {
    resultCode = 101;
    if (swing == null) return;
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

  /**
   * Called by both page listeners. A position inside swingDatas becomes the current swing and
   * refreshes the label, favorite icon and rating record: position 2 with 5 entries selects the
   * third swing. updateSwingInfo then runs for the position in every case, including out-of-range
   * positions where swing is left unchanged.
   */
  public void onSwingPageSelected(int position) {
    Logger2.debug(logTag, "[onPageSelected] position = %d, todaySwingDatas size=%d", position,
        swingDatas.size());
    if (position <= swingDatas.size() - 1) {
      swingIndex = position;
      swing = swingDatas.get(swingIndex).swing;
      refreshSwingInfo(swingIndex);
      RatingPromptHelper.recordSwingByDate(swing);
      refreshFavoriteIcon();
    }
    updateSwingInfo(position);
  }

  private void refreshFavoriteIcon() {
    if (swing != null) {
      // Any positive value counts as favorite here, whereas onFavoriteClick tests for exactly 1.
      if (swing.getIs_favorite() > 0) {
        iv_favorite_swing.setImageResource(R.drawable.training_topnav_favorite);
      } else {
        iv_favorite_swing.setImageResource(R.drawable.training_topnav_unfavorite);
      }
    }
  }

  private void refreshSwingInfo(int swingIndex) {
    updateSwingInfo(swingIndex);
  }

  public void onLeftIconClick() {
    onBackPressed();
  }

  /**
   * Hands the current swing to the effect editor as the current_swing extra and records an
   * analytics event.
   */
  @Override public void onAddEffect() {
    final Intent intent = new Intent(this, AddEffectActivity.class);
    intent.putExtra("current_swing", swing);
    startActivity(intent);
    AnalyticsTracker.trackVideoEffect();
  }

  @Override public void onDrawVideo() {
    showControls();
  }

  /**
   * Returns result 1 instead of resultCode, and without the delete_count extra that onBackPressed
   * adds.
   */
  public void onRightTextClick() {
    setResult(1);
    goBack();
  }

  /**
   * Shares the current swing once storage permission is granted, by type. Type 1 screenshots the
   * shared 3D view when origins exist. Type 0 renders the origins off screen and screenshots that.
   * Type 2 shares a watermarked copy of the local video, making it first if absent, or falls back
   * to the type 0 rendering. Screenshots come back later as BitmapHolder events. When no path
   * applies (for example type 1 without origins), it shares with a null screenshot.
   */
  @Override public void onShare(final int type) {
    ShareTemplateManager.create().checkStoragePermission(this, new ShareTemplateManager.PermissionCallback() {
      @Override public void onResult(boolean granted) {
        if (granted && swing != null) {
          final Origins origing = DBManager.getInstance().findOriginsBySwing(swing);
          if (type == 1) {
            if (origing != null) {
              CustomGLView glview = CustomGLView.get3DGLView();
              glview.seekTo(100);
              glview.takeScreenshot(swing);
              return;
            }
          } else if (type == 0) {
            if (renderOrigins(origing)) return;
          } else if (type == 2) {
            boolean isVideoExist = false;
            final File file = VideoFileUtil.getVideoFile(String.valueOf(swing.getUser_id()),
                String.valueOf(swing.getL_id()));
            if (file.exists() && file.isFile()) {
              // The watermarked clip is kept in the share directory under the swing id, so a
              // second share reuses it instead of watermarking again.
              final String watermarkPath =
                  AppConstants.VIDEO_SHARE_DIR + "SwingClip_" + swing.getL_id() + ".mp4";
              final String watermarkAssets = StoragePaths.WATERMARK_ASSETS;
              if (FileUtils3.fileExists(watermarkPath)) {
                shareVideo(watermarkPath);
              } else {
                showLoading();
                SwingVideoHelper.getInstance().addWatermark(ReviewSwingActivity.this,
                    file.toString(), watermarkPath, watermarkAssets,
                    new SwingVideoHelper.WatermarkCallback() {
                      @Override public void onResult(boolean success) {
                        dismissLoading();
                        if (success) {
                          shareVideo(watermarkPath);
                        }
                      }
                    });
              }
              // Set even while watermarking is still running, so the screenshot fallback below is
              // skipped; shareVideo runs only if the job reports success.
              isVideoExist = true;
            } else {
              if (renderOrigins(origing)) return;
            }
            if (isVideoExist) {
              return;
            }
          }
          ReviewSwingActivity.this.shareScreenshot(null);
        }
      }

      // Builds a dashboard GL view for the swing inside the invisible temporary container, seeks
      // it and requests a screenshot. The view is detached from any previous parent first, because
      // a view can have only one parent. The loading dialog shows with its content hidden until
      // onStop dismisses it. Returns false and does nothing when there are no origins.
      private boolean renderOrigins(Origins origin) {
        if (origin != null) {
          loadingDialog = new LoadingDialog(ReviewSwingActivity.this);
          loadingDialog.getContentView().setVisibility(View.GONE);
          loadingDialog.show();
          CustomGLView glView = CustomGLView.createDashboardGLView(ReviewSwingActivity.this);
          FrameLayout tempContainer = (FrameLayout) findViewById(R.id.temp_gl_container);
          tempContainer.setVisibility(View.INVISIBLE);
          glView.load(BaseOpenglFragment.glTag, false, swing, null);
          glView.setPlaySwingMotionData(swing);
          glView.seekTo(100);
          tempContainer.removeAllViews();
          if (glView.getParent() != null) {
            ((FrameLayout) glView.getParent()).removeAllViews();
          }
          tempContainer.addView(glView);
          glView.takeScreenshot(swing);
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Rebuilds the list of share targets, drops the entry matching the package and activity name
   * constants (the last match if several), adds one entry at the front and one at the end, and
   * shows them in a sheet. A click branches on the target's flags: templateShare opens the
   * template chooser, zeppShare shares through SocialShareManager with a result toast, and any
   * other target gets an explicit ACTION_SEND carrying the clip as a video stream.
   */
  private void shareVideo(final String watermarkPath) {
    ShareTargetManager.getInstance().clearTargets();

    ShareTargetManager.getInstance().queryShareTargets(ReviewSwingActivity.this);
    final List<ShareTarget> targets = ShareTargetManager.getInstance().getShareTargets();

    // remove timeline
    int remove = -1;
    for (int i = 0; i < targets.size(); i++) {
      ShareTarget target = targets.get(i);
      ActivityInfo activityInfo = target.resolveInfo.activityInfo;
      if (activityInfo.packageName.equals("com.tencent.mm")
          && activityInfo.name.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
        remove = i;
      }
    }

    if (remove != -1) {
      targets.remove(remove);
    }
    targets.add(0, new ShareTarget(true));
    targets.add(new ShareTarget(null, true));
    final ShareSheetDialog shareDialog = new ShareSheetDialog(this);
    shareDialog.setShareItems(targets);
    shareDialog.show();
    shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item position maps straight into targets, the same list handed to the dialog after
        // both inserts.
        final ShareTarget target = targets.get(i);
        shareDialog.dismiss();
        if (target.templateShare) {
          ShareTemplateManager.create()
              .showShareChooser(ReviewSwingActivity.this, watermarkPath, "Video_Swing");
        } else if (target.zeppShare) {
          ReviewSwingActivity.this.showLoading();
          SocialShareManager.getInstance().shareVideo(watermarkPath, "", new SocialShareManager.ShareCallback() {
            @Override public void onSuccess() {
              ReviewSwingActivity.this.dismissLoading();
              showShareResult(true);
            }

            @Override public void onError(String error) {
              ReviewSwingActivity.this.dismissLoading();
              showShareResult(false);
            }
          });

        } else {
          // Only to share video
          final Intent intent = new Intent(Intent.ACTION_SEND);
          ComponentName component = new ComponentName(
              target.resolveInfo.activityInfo.packageName,
              target.resolveInfo.activityInfo.name);
          intent.setComponent(component);
          if (!TextUtils.isEmpty(watermarkPath)) {
            intent.setType("video/*");
            intent.putExtra(
                Intent.EXTRA_STREAM, Uri.fromFile(new File(watermarkPath)));
          }
          // NEW_TASK starts the chosen app's activity in its own task.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          ReviewSwingActivity.this.startActivity(intent);
        }
      }
    });
  }

  /**
   * Both outcomes use the same confirm icon; only the text differs.
   */
  private void showShareResult(boolean success) {
    int toastImage = R.drawable.toast_confirm;
    String toastText = getString(success ? R.string.share_successfully : R.string.str_retry_later);
    ToastUtils.showAnimatedToast(this, toastImage, toastText);
  }

  /**
   * Receives the screenshot that follows takeScreenshot. The dashboard GL view used for rendering
   * loses its listener, is hidden and is detached before sharing, and a null bitmap is still
   * passed on.
   */
  public void onEventMainThread(BitmapHolder bitmapHolder) {
    Logger2.info(logTag, "screenshot onEventMainThread");
    final CustomGLView dashboardGLView = CustomGLView.getDashboardGLView();
    if (dashboardGLView != null) {
      dashboardGLView.setPlayerListener(null);
      dashboardGLView.setVisibility(View.GONE);
      if (dashboardGLView.getParent() != null) {
        ((FrameLayout) dashboardGLView.getParent()).removeAllViews();
      }
    }
    Bitmap screenShot;
    screenShot = bitmapHolder.bitmap;
    if (bitmapHolder.bitmap == null) {
      Logger2.info(logTag, "screenShot bitmap is null");
    }
    shareScreenshot(bitmapHolder.bitmap);
  }

  /**
   * When the swing's video file exists, a thumbnail built from the sub user's id and the swing id
   * replaces the screenshot, so the given bitmap is used only when there is no video. The image
   * then goes to modelImageView to present the share; with no swing, nothing happens.
   */
  private void shareScreenshot(Bitmap screenshot) {
    if (swing == null) {
      return;
    }
    boolean isVideoExist = false;
    final File file = VideoFileUtil.getVideoFile(String.valueOf(swing.getUser_id()),
        String.valueOf(swing.getL_id()));
    if (file.exists() && file.isFile()) {
      isVideoExist = true;
    }
    Bitmap bitmap = null;
    if (isVideoExist) {
      bitmap = VideoFileUtil.createVideoThumbnail(
          String.valueOf(UserManager.getInstance().getSubUser().getId()),
          String.valueOf(swing.getL_id()));

    } else {
      bitmap = screenshot;
    }

    Logger2.info(logTag, "screenshot start share");
    modelImageView.showSwingImage(this, swing, bitmap);
  }

  /**
   * Opens the lock screen with the current swing as the object extra.
   */
  @Override public void onLock() {
    final Intent intent = new Intent(this, LockSubActivity.class);
    intent.putExtra("object", swing);
    startActivity(intent);
  }

  /**
   * Deletes the current swing after confirmation. A swing with a server id above 0 gets a
   * non-cancelable loading dialog, an action feed entry and a server delete. Only on success are
   * the local swing and that feed entry removed and onSwingDeleted run on the UI thread; on
   * failure a network error toast shows and nothing is removed. A swing without a server id is
   * removed locally at once.
   */
  @Override public void onDelete(int position) {
    AlertDialogHelper.showConfirmDialog(
        this, getString(R.string.str_common_attention),
        getString(R.string.str_common_delhistory_des),
        getString(R.string.str_common_del_swing),
        getString(R.string.s_cancel),
        new AlertDialogHelper.ConfirmCallback() {
          @Override public void onConfirm() {
            if (swing == null) return;
            if (swing.getS_id() > 0) {
              showLoading();
              makeLoadingNotCancelable();
              List<Long> ids = new ArrayList<Long >();
              ids.add(swing.getS_id());
              DBManager.getInstance().insertActionFeed(swing.getUser_id(), 14,
                      swing.getS_id());
              ServerRequestManager.getInstance()
                      .deleteSwings(ids, user.getId(), new DayReportAdapter.DeleteListener() {
                        @Override public void onSuccess() {

                          // Local rows are matched by user and client creation time, not by swing
                          // id.
                          DBManager.getInstance().deleteSwingByDate(swing.getUser_id(), swing.getClient_created());
                          DBManager.getInstance().deleteActionFeed(
                                  swing.getUser_id(), 14, swing.getS_id());
                          runOnUiThread(new Runnable() {
                                          @Override public void run() {
                                            dismissLoading();
                                            onSwingDeleted();
                                          }
                                        }

                          );
                        }

                        @Override public void onFail() {
                          Logger2.info(logTag,
                                  "clickDeleteSwing fail user id = %d, swing s id = %d",
                                  swing.getUser_id(), swing.getS_id());
                          runOnUiThread(new Runnable() {
                            @Override public void run() {
                              dismissLoading();
                              ToastUtils.showAnimatedToast(ReviewSwingActivity.this,
                                      R.drawable.common_exclamationmark, R.string.str_error_network_conn);
                            }
                          });
                        }
                      });

            } else{
              DBManager.getInstance().deleteSwingByDate(swing.getUser_id(), swing.getClient_created());
              onSwingDeleted();
            }
          }

          @Override
          public void onCancel() {
          }
        });
  }

  /**
   * Reloads the list for the deleted swing's date; if the day is now empty, it returns 101 with
   * delete_count and closes. Otherwise the index steps back one, clamped at 0: deleting index 3
   * selects 2, and deleting index 0 stays at 0. The visible pager tab is then refreshed, while the
   * video tab switches to the dashboard. The new index comes from the old swingIndex, not from
   * loadSwingDatas.
   */
  private void onSwingDeleted() {
    deleteCount++;
    resultCode = 101;
    loadSwingDatas(swing);
    if (todaySwings.size() <= 0) {
      Logger2.info(logTag, "setResult mSwingChangedCode = %d", resultCode);
      Intent intent = getIntent();
      intent.putExtra("delete_count", deleteCount);
      setResult(resultCode, intent);
      finish();
    } else {
      swingIndex = Math.max(0, swingIndex - 1);
      swing = swingDatas.get(swingIndex).swing;
      Logger2.debug(logTag, "[refreshOnNewSwing] mCurrentSwingIndex = %d, todayswingDatas size = %d",
          swingIndex, swingDatas.size());
      switch (currentTab) {
        case TAB_DASHBOARD:
          dashboardFragment.setSwingDataList(swingDatas);
          dashboardFragment.refreshUI(swingIndex);
          break;
        case TAB_OPENGL:
          openglFragment.setSwingDataList(swingDatas);
          openglFragment.refreshUI(swingIndex);
          break;
        case TAB_VIDEO:
          selectTab(TAB_DASHBOARD);
          break;
        default:
          break;
      }
      refreshSwingInfo(swingIndex);
    }
  }

  /**
   * Enters draw mode by sliding the top and bottom bars out with a duration of 200 and showing the
   * video fragment's draw toolbar; hideControls reverses this. Neither does anything until the
   * video tab has been created.
   */
  public void showControls() {
    if (reviewVideoFragment != null) {
      final TopSlideHelper slideHelper = TopSlideHelper.getInstance();
      slideHelper.hideToTop(top_view, 200);

      final BottomSlideHelper helper = BottomSlideHelper.getInstance();
      helper.hideToBottom(bottom_view, 200);
      reviewVideoFragment.showDrawToolbar();
    }
  }

  public void hideControls() {
    if (reviewVideoFragment != null) {
      final TopSlideHelper slideHelper = TopSlideHelper.getInstance();
      slideHelper.showFromTop(top_view, 200);

      final BottomSlideHelper helper = BottomSlideHelper.getInstance();
      helper.showFromBottom(bottom_view, 200);
      reviewVideoFragment.hideDrawToolbar();
    }
  }

  /**
   * Returns resultCode with delete_count, so the caller learns of favorite changes and deletions
   * made here.
   */
  @Override public void onBackPressed() {
    final Intent intent = getIntent();
    intent.putExtra("delete_count", deleteCount);
    setResult(resultCode, intent);
    goBack();
  }
}
