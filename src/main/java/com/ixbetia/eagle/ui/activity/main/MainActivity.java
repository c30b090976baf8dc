/*
 * Hosts the app's tabbed main screen. It creates one fragment per tab on first visit, shows and
 * hides them on tab taps, reshapes the shared top bar for each tab, and forwards lifecycle and
 * back events to a React Native instance. onCreate injects dependencies and binds views, and
 * initViews must run before bindTabClicks and switchTab because both read tabViews. currentTab
 * changes only inside switchTab, after its permission gate for tabs 2 and 5. onClickRight, the
 * event handlers and onActivityResult read currentTab to decide what to do. Results from child
 * screens are routed by request and result code to round start, course creation or feed sharing.
 */
package com.ixbetia.eagle.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.ixbetia.BthManager;
import com.ixbetia.ble.ui.activity.OfflineDataActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.receiver.NetworkstatusBroadcastReceiver;
import com.ixbetia.eagle.service.GPSService;
import com.ixbetia.eagle.ui.activity.base.BaseMainActivity;
import com.ixbetia.eagle.ui.activity.coach.CoachHistoryActivity;
import com.ixbetia.eagle.ui.activity.login.SubLoginActivity;
import com.ixbetia.eagle.ui.activity.profile.MyAccountActivity;
import com.ixbetia.eagle.ui.activity.share.ShareToFeedActivity;
import com.ixbetia.eagle.ui.fragment.coach.ConcreteCoachFragment;
import com.ixbetia.eagle.ui.fragment.round.RoundRecordingFragment;
import com.ixbetia.eagle.ui.fragment.training.TrainingFragment;
import com.ixbetia.eagle.ui.widget.GDPRDialog;
import com.ixbetia.eagle.ui.widget.TaskSensorModeStepDialog;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.sharelibrary.AlbumItem;
import com.ixbetia.zplcommon.CommonEventEmitter;
import com.ixbetia.zplcommon.entity.ShareData;
import com.ixbetia.zplcommon.sensor.SensorViewManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import unnamed.AlertDialogHelper;
import unnamed.AnalyticsTracker;
import unnamed.MainActivityModule;
import unnamed.ActivityNavigator;
import unnamed.AppEventBus;
import unnamed.AppPreferences;
import unnamed.BleScanManager;
import unnamed.BthScanController;
import unnamed.FetchCallback;
import unnamed.ClubSyncEvent;
import unnamed.ClubsUpdater;
import unnamed.CommonDialog;
import unnamed.CourseGameBridge;
import unnamed.DaggerComponentBuilder;
import unnamed.DimenUtils;
import unnamed.EnabledState;
import unnamed.FeedComponent;
import unnamed.GameCheckEvent;
import unnamed.GameIdUpdateEvent;
import unnamed.GameJoinEvent;
import unnamed.GameRejectEvent;
import unnamed.GsonUtils;
import unnamed.HistoryBottomMenu;
import unnamed.HomeComponentFragment;
import unnamed.HostRefreshListener;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.MainActivityCallback;
import unnamed.RoundReportDataSource;
import unnamed.NewFeatureDialog;
import unnamed.Permission;
import unnamed.PermissionUtils;
import unnamed.PlanSyncManager;
import unnamed.PlaybackControl;
import unnamed.ProfileComponent;
import unnamed.ProfileRequestEvent;
import unnamed.PurchaseManager;
import unnamed.RatingPromptHelper;
import unnamed.RoundDataUtil;
import unnamed.ScoreLevel;
import unnamed.ScoreLevelSet;
import unnamed.SensorFlags;
import unnamed.ServerRequestManager;
import unnamed.SharingMarker;
import unnamed.SharingPointEvent;
import unnamed.SnackbarUtils;
import unnamed.SportConstants;
import unnamed.StringUtils;
import unnamed.SwingVideoHelper;
import unnamed.SyncTaskManager;
import unnamed.TextValueHolder;
import unnamed.ToastUtils;

public class MainActivity extends BaseMainActivity implements DefaultHardwareBackBtnHandler, HostRefreshListener, PlaybackControl {

  /**
   * Taken from the application's React host in onCreate. Every lifecycle and back forward checks
   * it for null first.
   */
  private ReactInstanceManager reactInstanceManager;

  @Inject
  public ClubsUpdater clubsUpdater;

  @Inject
  public RoundReportDataSource mainDataSource;

  /**
   * Last state passed to onStateIconChanged; getProgress returns it.
   */
  private int sensorState;

  private String tag = MainActivity.class.getSimpleName();

  /**
   * 当前选中的Tab ID，默认值为-1，表示没有默认选中项
   */
  private int currentTab = -1;

  /**
   * Indexed by tab number, 0 to 5. Tab 5 has no bottom button of its own and is reached only
   * through switchTab calls, such as the third button during a round or a GameIdUpdateEvent. Each
   * class is created by reflection, so it needs an accessible no-argument constructor.
   */
  private final Class[] tabFragmentClasses = new Class[]{ConcreteCoachFragment.class, TrainingFragment.class,
      HomeComponentFragment.class, FeedComponent.class, ProfileComponent.class, RoundRecordingFragment.class};

  /**
   * Fragments created so far, keyed by tab number. A tab's fragment is created once and afterwards
   * only hidden or shown.
   */
  private final Map<Integer, Fragment> tabFragmentCache = new HashMap<>();

  private NetworkstatusBroadcastReceiver networkReceiver = new NetworkstatusBroadcastReceiver();
  /**
   * Set only through setCurrentFragment, not by switchTab. Handler message 2 and onResume refresh
   * it when it implements Refreshable.
   */
  private Fragment currentFragment;

  ImageView mIvLeft;
  TextView mTvTitle;
  ImageView mIvRight;
  TextView iv_top_bar_right_tv;

  View mLayoutHeader;
  View view_divider_1;

  ImageView iv_sharing_point;
  ImageView mRecordSensorTempView;
  /**
   * Tab 1 is where the permission flow lands when the dialog is cancelled.
   */
  private final int defaultTab = 1;
  /**
   * recordTab and coachTab both equal 2, the third bottom button. feedTab is 5, the tab shown in
   * its place during a round.
   */
  private final int recordTab = 2;
  /**
   * The five bottom buttons, filled in by initViews. A tap on index i asks switchTab for tab i.
   */
  private View[] tabViews;
  private final int coachTab = 2;
  private final int feedTab = 5;

  TextView mTvSmartCoach;
  TextView mTvTraining;
  TextView mTvRecord;
  TextView mTvFeed;
  TextView mTvProfile;
  View mLayoutContainer;

  private boolean sharingPointShown = false;

  /**
   * updateTopBar sets this to whether tab 5 is being shown. The GameJoinEvent handler sets it to
   * true around its showLoading call.
   */
  private boolean recordActive;

  // what == 1: stop the BLE scan, what == 2: refresh the current fragment
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int what = msg.what;
      // Message 1 comes from onCreate and message 2 from the plan fetch in onResume. Any other
      // what value is ignored, and message 2 does nothing unless the current fragment is
      // Refreshable.
      if(what != 1) {
        if(what == 2 && currentFragment instanceof Refreshable) {
          ((Refreshable) currentFragment).refresh();
        }
      } else {
        Logger.verbose(tag, "BaseBleLog main activity stopScan");
        BleScanManager.getInstance().stopScan();
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The instance comes from the application's React host, so it is shared with the React screens
    // rather than owned by this activity.
    reactInstanceManager = ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    // The screen starts with the main user's profile as the viewed sub user.
    UserManager.getInstance().setSubUser(UserManager.getInstance().getMainUser());
    AnalyticsTracker.setUserProfile("last_use_date", Long.valueOf(System.currentTimeMillis()));
    AnalyticsTracker.setUserProfileOnce("first_app_use_date", Long.valueOf(System.currentTimeMillis()));
    setContentView(R.layout.activity_main);
    MainActivityModule activityModule = new MainActivityModule(this);
    // Injection has to happen before syncUserData below, which uses the injected clubsUpdater.
    DaggerComponentBuilder.builder().appComponent(((ZeppApplication) getApplication()).getAppComponent())
        .activityModule(activityModule).build().inject(this);
    // Views must be bound before the mRecordSensorTempView call and initViews, which use the bound
    // fields.
    ButterKnife.bind(this);
    this.getWindow().setBackgroundDrawable(null);
    // The starting tab comes from the launching intent and defaults to 2. For example, with no
    // extra switchTab(2) runs, and it may stop at the permission prompt if fine location is not
    // yet granted.
    int index = getIntent().getIntExtra("main_tab", 2);
    mRecordSensorTempView.setVisibility(View.INVISIBLE);
    initViews();
    bindTabClicks();
    switchTab(index);
    // Stops the BLE scan after 10 s unless onPause removes the message first; nothing posts it
    // again later.
    handler.sendEmptyMessageDelayed(1, 10000L);

    syncUserData();
    SensorViewManager.getInstance().setSensorCallback(this);
    ScoreLevelSet.getInstance().register(this);
    // The GDPR dialog appears on each creation until the preference records that it was accepted.
    if(!AppPreferences.getInstance().isAcceptGdpr()) {
      new GDPRDialog(this).show();
    }
  }

  @Override public int getSensorMode() {
    Long gameId = RoundDataUtil.getGameId();
    // Mode depends only on whether a game id is set. A null id gives modeAsk and any non-null id
    // gives modeRound.
    return gameId == null ? SensorFlags.modeAsk : SensorFlags.modeRound;
  }

  /**
   * Asks for location and storage permissions before entering a tab that needs them. When all are
   * granted it retries switchTab(tab). When the dialog is cancelled it falls back to defaultTab,
   * which needs no permission. It does nothing when there is no main user.
   */
  private void requestTabPermissions(final int tab) {
    if(UserManager.getInstance().getMainUser() == null) {
      return;
    }
    PermissionManager permissionManager = PermissionManager.getInstance(getApplicationContext());
    permissionManager.setLocationPermissionType(PermissionManager.LocationPermissionType.COURSE);
    permissionManager.requestPermissions(this,
        ZeppApplication.getAppContext().getString(R.string.s_use_sensor_with_zepp),
        ZeppApplication.getAppContext().getString(R.string.s_allow_the_zepp_app_to_connect),
        new PermissionManager.PermissionCallback() {
          @Override public void onAllGranted() {
            Logger.debug(tag, "show permission onSuccess");
            switchTab(tab);
          }
        }, new AlertDialogHelper.ConfirmCallback() {
      @Override public void onConfirm() {
        Logger.debug(tag, "show permission onDone");
      }

      @Override public void onCancel() {
        Logger.debug(tag, "show permission onCancel");
        switchTab(defaultTab);
      }
    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE);
    // The listener is set after the request call. Whenever a reported permission comes back
    // denied, the dialog linking to app settings is shown.
    permissionManager.setPermissionListener(new PermissionManager.PermissionListener() {
      @Override public void onPermissionResult(Permission permission) {
        if(!permission.granted) {
          showLocationPermissionDialog();
        }
      }
    });
  }

  /**
   * Two-button dialog: the top button closes it and opens this app's system settings, and the
   * bottom button only closes it.
   */
  private void showLocationPermissionDialog() {
    final CommonDialog dialog = new CommonDialog(this);
    dialog.setDarkTopButtonStyle();
    dialog.setTitle(R.string.s_location_needed);
    dialog.setContentTextRes(R.string.s_turn_location_permission);
    dialog.setTopButtonTextRes(R.string.s_permission_button);
    dialog.setBottomButtonTextRes(R.string.cancel);
    dialog.setTopButtonListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();

        ActivityNavigator.openAppSettings(MainActivity.this);
      }
    });
    dialog.setBottomButtonListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  public void onStart() {
    super.onStart();

    // Paired with unregisterReceiver in onStop, so the receiver is registered only while the
    // screen is visible.
    LocalBroadcastManager.getInstance(this).registerReceiver(networkReceiver, new IntentFilter());
  }

  /**
   * Refreshes the clubs and the server-side sub user for the main user. It does nothing when no
   * main user exists.
   */
  private void syncUserData() {
    if(UserManager.getInstance().getMainUser() != null) {
      clubsUpdater.updateClubs(UserManager.getInstance().getMainUser());
      ServerRequestManager.getInstance().updateSubUser(UserManager.getInstance().getMainUser());
    }
  }

  private void initViews() {

    // Order matters: a button's position in this array is the tab number its tap passes to
    // switchTab.
    tabViews = new View[]{findViewById(R.id.rl_bottom_1), findViewById(R.id.rl_bottom_2),
        findViewById(R.id.rl_bottom_3), findViewById(R.id.rl_bottom_4), findViewById(R.id.rl_bottom_5),};

    AppEventBus.getInstance().post(new EnabledState(true));

    // Tab labels are set from string resources converted to title case.
    mTvSmartCoach.setText(StringUtils.toTitleCase(getString(R.string.s_my_zepp_coach)));
    mTvTraining.setText(StringUtils.toTitleCase(getString(R.string.str_common_training)));
    mTvRecord.setText(StringUtils.toTitleCase(getString(R.string.s_record)));
    mTvFeed.setText(StringUtils.toTitleCase(getString(R.string.s_feed)));
    mTvProfile.setText(StringUtils.toTitleCase(getString(R.string.str_common_header_profile)));

    MainActivityCallback.init(this);
  }

  private void bindTabClicks() {
    for(int i = 0; i < tabViews.length; i++) {
      final int index = i;
      // index is copied into a final local so that each listener keeps its own button position.
      tabViews[i].setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // During a round, a tap on button 2 is redirected. For example, when inRound is true,
          // tapping the third button calls switchTab(5) instead of switchTab(2).
          if(index == recordTab && RoundDataUtil.inRound) {
            // during a round the record button opens the round tab
            switchTab(feedTab);
          } else {
            switchTab(index);
          }
        }
      });
    }
  }

  public void onEventMainThread(ProfileRequestEvent event) {
    Logger.verbose(tag, "[UserProfileEvent] event success ? %b", event.success);
    if(event.success) {
    }
  }

  public void onEventMainThread(ClubSyncEvent event) {
    Logger.info(tag, "[FetchClubsEvent] event.isSuccess=" + event.success);
    if(event.success) {
    }
  }

  /**
   * Any SharingMarker event opens the location-settings dialog; only the event's string form is
   * logged.
   */
  public void onEventMainThread(SharingMarker markerEvent) {
    Logger.info(tag, "[FetchClubsEvent] event.isSuccess=" + markerEvent);
    showLocationPermissionDialog();
  }

  /**
   * Shows the event's text as a warning toast.
   */
  public void onEventMainThread(TextValueHolder event) {
    ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, event.text);
  }

  @Override
  public void onResume() {
    super.onResume();

    if(reactInstanceManager != null) {
      // Passing this as the back handler lets React call invokeDefaultOnBackPressed when JS does
      // not handle a back press.
      reactInstanceManager.onHostResume(this, this);
    }

    // Pending sync uploads start on every resume, before the login check below.
    SyncTaskManager.getInstance().uploadAll();

    // Without a main user, the login screen replaces this one and the rest of onResume is skipped.
    if(!UserManager.getInstance().hasMainUser()) {
      startActivity(new Intent(this, SubLoginActivity.class));
      finish();
      overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
      return;
    }

    if(getIntent().getBooleanExtra("KEY_FROM_LOGIN", false)) {
      Logger.verbose(tag, "[onResume] come from Login, and User is NOT null, start fetch profile");
    }

    // When no plan history is stored locally, plan histories are fetched from the server. A
    // non-null result posts message 2, so the current fragment refreshes on the handler.
    PlanHistory plan = DBManager.getInstance().findLatestPlanHistory();

    if(plan == null) {
      PlanSyncManager.getInstance().fetchPlanHistories(1, new FetchCallback<List<PlanHistory>>() {
        @Override public void onResult(List<PlanHistory> planHistories) {
          Logger.verbose(tag, "MainActivity onResume get current plan from server");
          if(planHistories != null) {
            handler.sendEmptyMessage(2);
          }
        }

        @Override public void onComplete() {
        }
      });
    }

    // The field is read once into a local. A Refreshable fragment refreshes on every resume.
    final Fragment f = currentFragment;
    if(f instanceof Refreshable) {
      ((Refreshable) f).refresh();
    }

    // Restores the sharing dot from the stored flag; setSharingPointVisible writes the same value
    // back.
    setSharingPointVisible(AppPreferences.getInstance().isZeppNowPointTag());
    HistoryBottomMenu.init(this);
  }

  @Override public void onPause() {
    super.onPause();
    if(reactInstanceManager != null) {
      reactInstanceManager.onHostPause(this);
    }
    // Drops the pending scan-stop message so it cannot fire while the screen is paused.
    handler.removeMessages(1);
  }

  @Override
  public void onStop() {
    super.onStop();

    LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
  }

  @Override
  public void onDestroy() {
    // React is told about the destroy before super.onDestroy runs.
    if(reactInstanceManager != null) {
      reactInstanceManager.onHostDestroy(this);
    }
    Logger.debug(tag, "MainActivity onDestoryyyy!!!!! ");
    super.onDestroy();
    // Clears the round flag and every pending handler message and runnable, including a delayed
    // history tooltip.
    RoundDataUtil.inRound = false;
    handler.removeCallbacksAndMessages(null);

    // Releases the Bluetooth manager, the scan controller and billing together with the screen.
    BthManager.getInstance().release();
    BthScanController.getInstance().release();
    PurchaseManager.getInstance().releaseBilling();

    // When no main user remains, web cookies are removed and the React emitter resets its API
    // headers and logs out.
    if(!UserManager.getInstance().hasMainUser()) {
      CookieManager.getInstance().removeAllCookies(null);
      if(CommonEventEmitter.getInstance() != null) {
        CommonEventEmitter.getInstance().setApiHeaders();
        CommonEventEmitter.getInstance().logout();
      }
    }
  }

  private void switchTab(int tab) {
    // Choosing the current tab again does nothing, so a repeat tap causes no refresh.
    if(currentTab == tab) {
      return;
    }

    if(tab == 0) {

      // Each entry to tab 0 counts toward the rating prompt and may show it.
      RatingPromptHelper.incrementSwingCount();
      RatingPromptHelper.maybeShowRating(MainActivity.this);
    }

    // The bridge is told the requested tab before the permission gate, so it gets the mode even
    // when the switch is then deferred.
    CourseGameBridge.getOrCreate(this).setMode(tab);

    // Tabs 2 and 5 need fine location. Without it, the switch stops here with currentTab
    // unchanged, and requestTabPermissions calls switchTab again after a grant.
    if(tab == 5 || tab == 2) {
      if(!PermissionUtils.hasPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
        requestTabPermissions(tab);
        return;
      }
    }

    // The emitter may be null, so the tab change is forwarded only when React has created it.
    if(CommonEventEmitter.getInstance() != null) {
      CommonEventEmitter.getInstance().tabChanged(tab);
    }
    updateTopBar(tab);

    try {
      Fragment fragment = tabFragmentCache.get(tab);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // This local hides the field of the same name. It holds the cached fragment of the tab being
      // left, which is null on the first call, when currentTab is -1.
      Fragment currentFragment = tabFragmentCache.get(currentTab);

      if(currentTab != -1 && currentFragment != null) {
        fragmentTransaction.hide(currentFragment);
      }

      if(fragment == null) {
        // 在需要时才创建Fragment，防止一次性全部创建
        fragment = (Fragment) tabFragmentClasses[tab].newInstance();
        fragment.setArguments(new Bundle());

        tabFragmentCache.put(tab, fragment);
        // Hiding the previous fragment and adding the new one go into a single commit, so both
        // happen together.
        fragmentTransaction.add(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
      } else {
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();

        if(fragment instanceof Refreshable) {
          ((Refreshable) fragment).refresh();
        }
      }

      // currentTab is updated only here. If reflection throws, the catch skips this line and the
      // old tab stays current.
      currentTab = tab;

      // On tab 1, the history tooltip is shown 500 ms later, highlighting the right top-bar icon,
      // and it is marked as shown so later visits skip it. Any other tab whose fragment is a
      // HomeComponentFragment (tab 2's class) reloads its data instead.
      if(this.currentTab == 1) {
        if(!AppPreferences.getInstance().isHistoryTooltipShown()) {
          handler.postDelayed(new Runnable() {
            @Override public void run() {
              final TaskSensorModeStepDialog dialog = new TaskSensorModeStepDialog(MainActivity.this,
                  TaskSensorModeStepDialog.Type.HISTORY_TIP);
              dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialogInterface) {
                  dialog.clearHighlightAnimations();
                }
              });
              dialog.showHighlight(mIvRight);
              AppPreferences.getInstance().markHistoryTooltipShown();
            }
          }, 500);
        }
      } else if(fragment instanceof HomeComponentFragment) {
        ((HomeComponentFragment) fragment).refreshData();
      }
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // Only the button whose index equals tab stays selected, e.g. tab 3 selects button 3 alone.
    // Tab 5 matches no button, so the loop clears every selection.
    for(int i = 0; i < tabViews.length; i++) {
      if(i == tab) {
        tabViews[i].setSelected(true);
      } else {
        tabViews[i].setSelected(false);
      }
    }
    if(tab == 5) tabViews[2].setSelected(true); // tab 5 has no button of its own, it is shown under the third one
  }

  private void updateTopBar(int tab) {
    // Each call first resets the bar to a base state so nothing carries over from the previous
    // tab. In that state both icons are visible, the text button is hidden, the divider is shown,
    // there is no sensor icon, practice mode is set, the header is hidden and the container has a
    // top margin of 0.
    mIvLeft.setVisibility(View.VISIBLE);
    mIvRight.setVisibility(View.VISIBLE);
    iv_top_bar_right_tv.setVisibility(View.INVISIBLE);
    view_divider_1.setVisibility(View.VISIBLE);
    setSensorIcon((ImageView) null);

    setSensorMode(SensorFlags.modePractice);
    mLayoutHeader.setVisibility(View.GONE);
    // The cast requires the container's parent to be a FrameLayout.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLayoutContainer.getLayoutParams();
    params.topMargin = 0;
    mLayoutContainer.setLayoutParams(params);

    if(tab == 0) {
      mLayoutHeader.setVisibility(View.VISIBLE);
      // Tabs 0 and 1 show the header and push the container down by 54 dp, so content starts below
      // the header.
      params.topMargin = DimenUtils.dpToPx(this, 54F);
      mLayoutContainer.setLayoutParams(params);

      mIvLeft.setVisibility(View.INVISIBLE);
      mIvRight.setImageResource(R.drawable.common_topnav_history);
      mTvTitle.setText(R.string.s_my_zepp_coach);

    } else if(tab == 1) {
      mLayoutHeader.setVisibility(View.VISIBLE);
      params.topMargin = DimenUtils.dpToPx(this, 54F);
      mLayoutContainer.setLayoutParams(params);

      mIvLeft.setVisibility(View.INVISIBLE);
      mIvRight.setImageResource(R.drawable.common_topnav_history);
      mTvTitle.setText(R.string.str_common_training);
    } else if(tab == 3) {
      mIvLeft.setVisibility(View.INVISIBLE);
      mTvTitle.setText(R.string.s_feed);

      // On tab 3 the right icon becomes the notification bell, using the "new" variant when the
      // stored flag reports unread messages.
      boolean hasMessages = AppPreferences.getInstance().hasNewMessage();
      setNotificationIcon(hasMessages);
    } else if(tab == 4) {
      // the profile tab keeps the default top bar
    } else {

      // Tab 2, tab 5 and any other unhandled value land here. They switch to round sensor mode,
      // show the sensor icon in mRecordSensorTempView, start the GPS service and may show the
      // welcome guide. recordActive becomes true only for tab 5.
      setSensorMode(SensorFlags.modeRound);
      boolean inRound = tab == 5;

      recordActive = inRound;

      mIvLeft.setVisibility(View.VISIBLE);
      mIvRight.setVisibility(View.VISIBLE);

      mTvTitle.setText(R.string.str_common_content);
      view_divider_1.setVisibility(View.GONE);

      setSensorIcon(mRecordSensorTempView);

      ActivityNavigator.startGpsService(ZeppApplication.getAppContext());

      /**
       * 添加tip
       */
      showNewFeatureDialog();
    }

  }

  private void showNewFeatureDialog() {
    // Shown while the preference is set. Only the dialog's button clears it.
    if(AppPreferences.getInstance().isShowFirstWelcomeGuide()) {
      // show dialog
      final NewFeatureDialog dialog = new NewFeatureDialog(this);
      dialog.setOnButtonClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

          dialog.dismiss();
          AppPreferences.getInstance().clearShowFirstWelcomeGuide();
        }
      });
      dialog.show();
    }
  }

  public void onClickRight() {

    // The action depends on currentTab. Tab 0 opens coach history with a bottom slide, tab 1 opens
    // history for the sub user, and tab 3 opens sharing messages. Tab 3 and every other tab then
    // get the right-slide transition below.
    if(currentTab == 0) {
      Intent intent = new Intent(this, CoachHistoryActivity.class);
      startActivity(intent);
      overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.alpha_out);
      return;
    } else if(currentTab == 1) {
      ActivityNavigator.openHistory(this, 0, UserManager.getInstance().getSubUser());
      return;
    } else if(currentTab == 3) {
      ActivityNavigator.openSharingMessage(this);
    }

    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  public void goToAccount() {
    Intent intent = new Intent(this, MyAccountActivity.class);
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // When React is present it receives the back press and calls invokeDefaultOnBackPressed if JS
    // leaves it unhandled. The tab fallback below runs only without a React instance.
    if(reactInstanceManager != null) {
      reactInstanceManager.onBackPressed();
    } else if(currentTab != 0) {
      switchTab(0);
    } else {
      finish();
    }
  }

  @Override
  public void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Branches are chosen by request and result code pairs. At most one branch of this chain runs,
    // and the separate share chain below is checked afterwards as well.
    if(requestCode == 12000 && resultCode == Activity.RESULT_OK) {
      ToastUtils.showAnimatedToast(this, R.drawable.toast_confirm,
          getString(R.string.str_common_got_it));
      RatingPromptHelper.dismissRating();
    } else if(requestCode == 9000 && resultCode == Activity.RESULT_CANCELED) {
      ScoreLevel scoreLevel = ScoreLevelSet.getInstance();
      scoreLevel.enabled = true;
    } else if(resultCode == Activity.RESULT_OK && requestCode == 32) {
      // An OK result for request 32 refreshes the round fragment only when it belongs to the
      // current tab.
      Fragment fragment = tabFragmentCache.get(currentTab);
      if(fragment instanceof RoundRecordingFragment) {
        ((RoundRecordingFragment) fragment).refreshData();
      }
    } else if(resultCode == SportConstants.RESULT_OFFLINE_DATA_SYNCED && requestCode == SportConstants.REQUEST_OFFLINE_DATA) {

      //开启 Gps
      Intent intent = new Intent(this, GPSService.class);
      this.startService(intent);

      // Without a "sensor_sync_mode" extra it is treated as modePractice and only shows the
      // saved-to-history snackbar. data is read without a null check in this branch.
      int sensorSyncMode = data.getIntExtra("sensor_sync_mode", SensorFlags.modePractice);
      long nowTime = data.getLongExtra(OfflineDataActivity.firstOfflineSwingLidKey, 0L);

      // In round mode the React course scene starts with the current latitude and longitude and
      // the stored swing value as a time string. For example, with no extra, time is "0".
      if(sensorSyncMode == SensorFlags.modeRound) {
        WritableMap initialProperties = new WritableNativeMap();
        WritableArray coordinates = new WritableNativeArray();
        coordinates.pushDouble(RoundDataUtil.getLatitude());
        coordinates.pushDouble(RoundDataUtil.getLongitude());
        initialProperties.putArray("coordinates", coordinates);
        initialProperties.putString("time", String.valueOf(nowTime));
        CourseGameBridge.getInstance().startScene(this, initialProperties);
      } else if(sensorSyncMode == SensorFlags.modePractice) {
        SnackbarUtils.showSnackbar(this, getString(R.string.s_swing_saved_to_history), null);
      }
    } else if(resultCode == 3 && requestCode == 1004) {
      // Course creation: an id of 0 (the default) is left out of the map, and coordinates are sent
      // as strings only when exactly two values come back.
      double[] coordinate = data.getDoubleArrayExtra("coordinates");
      String name = data.getStringExtra("name");
      int id = data.getIntExtra("id", 0);
      String coverImag = data.getStringExtra("coverImage");
      WritableMap initialProperties = new WritableNativeMap();
      if(id != 0) {
        initialProperties.putInt("id", id);
      }
      initialProperties.putString("name", name);
      initialProperties.putString("coverImage", coverImag);
      if(coordinate != null && coordinate.length == 2) {
        WritableArray coordinates = new WritableNativeArray();
        coordinates.pushString(String.valueOf(coordinate[0]));
        coordinates.pushString(String.valueOf(coordinate[1]));
        initialProperties.putArray("coordinates", coordinates);
      }

      if(CourseGameBridge.getInstance() != null) {
        CourseGameBridge.getInstance().createCourse(this, initialProperties);
      }
    }

    // An album item returned for request 10 is shared at once. For request 1003, photos are shared
    // and videos are imported, and any non-empty import error is shown as a toast.
    if(requestCode == 10 && resultCode == 20) {
      if(data != null) {
        shareAlbumItem((AlbumItem) data.getSerializableExtra("data"));
      }
    }

    else if(requestCode == 1003 && resultCode == 20) {
      AlbumItem albumItem = (AlbumItem) data.getSerializableExtra("data");
      if(albumItem.isPhoto()) {
        shareAlbumItem(albumItem);
      } else {
        SwingVideoHelper.getInstance().importAlbumVideo(MainActivity.this, albumItem, new SwingVideoHelper.ErrorCallback() {
          @Override public void onError(final String msg) {
            if(TextUtils.isEmpty(msg)) {
              return;
            }
            // onError may arrive off the main thread, so the toast is posted to the UI thread.
            MainActivity.this.runOnUiThread(new Runnable() {
              @Override public void run() {
                ToastUtils.showAnimatedToast(MainActivity.this, R.drawable.toast_warning, msg);
              }
            });
          }
        });
      }

    }
  }

  private void shareAlbumItem(AlbumItem albumItem) {
    ShareData shareData = new ShareData();
    shareData.setImageFileKey(albumItem.getImageFileKey());
    shareData.setVideoFileKey(albumItem.getVideoFileKey());
    shareData.setMediaId(albumItem.getVideoId());
    shareData.setVideoUrl(albumItem.getVideoUrl());
    // The photo url is used as the thumbnail when the item has no video thumbnail url.
    shareData.setVideoThumbnailUrl(
        albumItem.getVideoThumbUrl() == null ? albumItem.getPhotoUrl() : albumItem.getVideoThumbUrl());
    shareData.setVenueId(albumItem.getVenueId());
    shareData.setLocationText(albumItem.getVenueName());
    // The data is handed over through a static JSON string on ShareToFeedActivity rather than an
    // intent extra, so it must be set before startActivity.
    ShareToFeedActivity.sharedData = GsonUtils.toJson(shareData);
    startActivity(new Intent(this, ShareToFeedActivity.class));
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    // Calls the platform back behaviour directly, skipping the override above, so React is not
    // asked a second time.
    super.onBackPressed();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // no state is saved
  }

  @Override
  public void refresh() {
    // A refresh request from the host interface only shows the loading state.
    showLoading();
  }

  @Override
  public int getProgress() {
    // Reports the last state passed to onStateIconChanged.
    return sensorState;
  }

  /** A tap on the sensor view of the React screens opens the sensor screen. */
  @Override
  public void dispose() {
    openDeviceScreen();
  }

  public void onTimerFired(Long aLong) {
    // When the timer fires, the app moves to tab 5, subject to the same permission gate as any
    // other switch.
    switchTab(feedTab);
  }

  public void setCurrentFragment(Fragment f) {
    // Fragments register themselves here. Handler message 2 and onResume refresh whichever
    // fragment is set.
    this.currentFragment = f;
  }

  public interface Refreshable {
    void refresh();
  }

  public void setNotificationIcon(boolean hasMessage) {
    if(hasMessage) {
      mIvRight.setImageResource(R.drawable.common_topnav_notification_new);
    } else {
      mIvRight.setImageResource(R.drawable.common_topnav_notification);
    }
  }

  /**
   * Shows or hides the dot and stores the flag, so onResume brings back the same state.
   */
  public void setSharingPointVisible(boolean visible) {
    if(visible) {
      iv_sharing_point.setVisibility(View.VISIBLE);
      AppPreferences.getInstance().setZeppNowPointTag(true);
    } else {
      iv_sharing_point.setVisibility(View.GONE);
      AppPreferences.getInstance().setZeppNowPointTag(false);
    }
  }

  public void onEventMainThread(SharingPointEvent e) {
    setSharingPointVisible(true);
  }

  public void onEventMainThread(GameIdUpdateEvent e) {
    boolean inRound = e.enabled;
    Logger.info(LogTags.impactTag, "update game id= " + e.gameId);
    // The stored game id is always overwritten with the event's id.
    RoundDataUtil.setGameId(e.gameId);
    // The event moves tabs only when tab 2 or tab 5 is current: enabled goes to 5, otherwise to 2.
    // For example, enabled=true while on tab 2 gives switchTab(5), which may still stop at the
    // permission prompt.
    if(currentTab == feedTab || currentTab == coachTab) {
      int tab = inRound ? feedTab : coachTab;
      switchTab(tab);
    }
  }

  private boolean gameSyncStarted = false;

  public void onEventMainThread(GameRejectEvent event) {
    if(event == null) {
      return;
    }
    ToastUtils.showToast(this, getString(R.string.zt_cannot_join_reject), Toast.LENGTH_SHORT);
  }

  public void onEventMainThread(GameJoinEvent event) {
    if(event == null) return;

    // recordActive is true only while showLoading runs, so that call sees an active record.
    recordActive = true;
    showLoading();
    recordActive = false;
  }

  private boolean timerFired = false;
  private boolean gameCheckPending = true;

  public void onEventMainThread(GameCheckEvent event) {
    if(event == null) return;
    scheduleGameCheck();
  }

  private void scheduleGameCheck() {
    // No check is scheduled while the stored edit-video time is 0.
    if(AppPreferences.getInstance().getEditVideoTime() == 0L) {
      return;
    }

    // gameCheckPending becomes false before subscribing and nothing in this class sets it back, so
    // only the first qualifying event schedules the timer. timerFired is never changed from false
    // here.
    if(!timerFired && gameCheckPending) {
      gameCheckPending = false;

      Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Long>() {
            @Override public void call(Long aLong) {
              handleTimer(aLong);
            }

            public void handleTimer(Long m) {
              // After 2 s, if tab 2 is current, the bridge is told that the tip was dismissed.
              if(currentTab == 2) {
                CourseGameBridge.getInstance().onTipDismissed(MainActivity.this);
              }
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              handleError(throwable);
            }

            public void handleError(Throwable e) {
              e.printStackTrace();
            }
          });
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override
  public void onStateIconChanged(int state) {
    // The state is stored for getProgress and also passed on to the sensor view manager.
    this.sensorState = state;
    SensorViewManager.getInstance().onSensorStateChanged(state);
  }

  public int getCurrentTab() {
    return currentTab;
  }
}
