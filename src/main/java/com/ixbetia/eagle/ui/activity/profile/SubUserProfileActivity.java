/*
 * Shows one sub-user's profile (name, role, avatar or initials, sync status, profile summary) and
 * lets the viewer invite that user by e-mail, resend an invitation, and open history, goals,
 * clubs, the avatar image or the edit screen. onCreate binds the views, injects the presenter
 * through a component built on the application's component, and stores the current user's id. Each
 * onResume then runs loadUserProfile, which reads the user from DBManager and fills the fixed
 * views and listeners, followed by reloadUser, which reads the user again and redraws the sync
 * state and profile info. The presenter takes requests and answers through the SubUserProfileView
 * methods.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meg7.widget.CircleImageView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.ActionFeeds;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;
import com.ixbetia.eagle.ui.widget.UserProfileInfoView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

import javax.inject.Inject;

import unnamed.HistorySwingInteractor;
import unnamed.SubUserComponent;
import unnamed.SubUserProfileModule;
import unnamed.ServerRequestManager;
import unnamed.SubUserPresenter;
import unnamed.SubUserProfileView;
import unnamed.AvatarImagePicker;
import unnamed.ActivityNavigator;
import unnamed.ProfileIcons;
import unnamed.ClubStrings;
import unnamed.UnitFormatter;
import unnamed.NetworkUtil;
import unnamed.ToastUtils;
import unnamed.ScreenshotDialog;
import unnamed.LoadingDialog;

public class SubUserProfileActivity extends BaseActivity implements SubUserProfileView,
    ScreenshotDialog.ConfirmListener {

  /**
   * -1 means no user. loadUserProfile proceeds only when this is above 0, so it stays -1 when
   * there is no current user.
   */
  private long userId = -1;

  /**
   * Set by loadUserProfile and reread by reloadUser. The click handlers and the dialog read it, so
   * they rely on a resume having loaded it.
   */
  private User user;
  private UserProfileEntity profileEntity;
  @Inject
  public SubUserPresenter presenter;

  @BindView(R.id.tv_top_bar_title)
  public TextView tv_top_bar_title;
  @BindView(R.id.iv_top_bar_left)
  public ImageView iv_top_bar_left;
  @BindView(R.id.iv_top_bar_right_tv)
  public TextView iv_top_bar_right_tv;
  @BindView(R.id.tv_user_name)
  public TextView tv_user_name;
  @BindView(R.id.tv_user_role)
  public TextView tv_user_role;
  @BindView(R.id.sub_user_profile_img_tv)
  TextView sub_user_profile_img_tv;
  @BindView(R.id.sub_user_profile_avatar)
  CircleImageView sub_user_profile_avatar;
  @BindView(R.id.player_switch_sync_swing)
  public ShSwitchView player_switch_sync_swing;
  @BindView(R.id.player_sync_tv)
  public TextView player_sync_tv;
  @BindView(R.id.player_sync_info)
  public ImageView player_sync_info;
  @BindView(R.id.player_switch_sync_email)
  public EditText player_switch_sync_email;
  @BindView(R.id.sub_user_sync_email_editText)
  public EditText sub_user_sync_email_editText;
  @BindView(R.id.sub_user_sync_email_view)
  public LinearLayout sub_user_sync_email_view;
  @BindView(R.id.sub_user_sync_email_send_btn)
  public TextView sub_user_sync_email_send_btn;
  @BindView(R.id.user_profile_info_view)
  UserProfileInfoView user_profile_info_view;

  @BindView(R.id.profile_info_01_iv)
  ImageView profile_info_01_iv;
  @BindView(R.id.profile_info_01_tv)
  TextView profile_info_01_tv;

  @BindView(R.id.profile_info_03_iv)
  ImageView profile_info_03_iv;
  @BindView(R.id.profile_info_03_tv)
  FontTextView profile_info_03_tv;

  private LoadingDialog loadingDialog;
  /**
   * Milliseconds of the last refresh request. It starts at 0, so the first check always passes.
   */
  private long lastFetchTime;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sub_user_profile);
    // Binding must follow setContentView because the views are looked up in the inflated layout.
    // The injection below passes this activity to the module as its view.
    ButterKnife.bind(this);

    SubUserComponent.builder().appComponent(((ZeppApplication) getApplication()).getAppComponent())
        .subUserProfileModule(new SubUserProfileModule(this))
        .build().inject(this);

    // userId is read only here, so a later change of current user is not picked up while this
    // activity lives.
    if (UserManager.getInstance().getCurrentUser() != null) {
      userId = UserManager.getInstance().getCurrentUser().getId();
    } else {
      // userId stays -1 here, so if onResume still runs, loadUserProfile also takes its goBack
      // branch.
      goBack();
    }
  }

  /**
   * Called from onResume before reloadUser, which needs the user field set here.
   */
  public void loadUserProfile() {
    if (userId > 0) {
      // loadUser;
      user = DBManager.getInstance().findUserById(userId);

      // basic init
      iv_top_bar_left.setImageResource(R.drawable.common_topnav_back);

      profile_info_01_iv.setImageResource(R.drawable.profile_history);

      profile_info_01_tv.setText(R.string.str_common_history);

      profile_info_03_iv.setImageResource(ProfileIcons.getMyClubsIcon());

      profile_info_03_tv.setText(ClubStrings.getClubsText().toUpperCase());

      // bind data

      int role = user.getUser_role();
      String roleText;
      // Roles 1 to 4 map to player, coach, instructor and parent. Any other value, 0 included,
      // shows player.
      switch (role) {
        case 1:
          roleText = getString(R.string.str_common_player);
          break;
        case 2:
          roleText = getString(R.string.str_common_coach);
          break;
        case 3:
          roleText = getString(R.string.str_common_instructor);
          break;
        case 4:
          roleText = getString(R.string.str_common_parent);
          break;
        default:
          roleText = getString(R.string.str_common_player);
          break;
      }

      tv_user_role.setText(roleText);

      String first_name = user.getFirst_name();
      String last_name = user.getLast_name();

      // First "Ann" and last "Lee" show "Ann Lee" in both views. An empty or null last name shows
      // the first name alone, with no trailing space.
      if (TextUtils.isEmpty(last_name)) {
        tv_top_bar_title.setText(first_name);
        tv_user_name.setText(first_name);
      } else {
        tv_top_bar_title.setText(first_name + " " + last_name);
        tv_user_name.setText(first_name + " " + last_name);
      }

      // With an avatar URI, the initials view is hidden and the image is loaded. Without one, only
      // the image is hidden, and the initials view keeps the visibility the layout gave it.
      if (AvatarImagePicker.getInstance().getAvatarUri(user) != null) {

        sub_user_profile_img_tv.setVisibility(View.GONE);
        sub_user_profile_avatar.setVisibility(View.VISIBLE);

        AvatarImagePicker.getInstance().loadAvatar(this, user, sub_user_profile_avatar);
      } else {

        sub_user_profile_avatar.setVisibility(View.GONE);

        // initials
        String initials = "";
        // Example: "ann" and "lee" give "AL", "ann" with no last name gives "A", and two empty
        // names give an empty string.
        if (!TextUtils.isEmpty(first_name)) {
          initials += String.valueOf(first_name.toUpperCase().charAt(0));
        }
        if (!TextUtils.isEmpty(last_name)) {
          initials += String.valueOf(last_name.toUpperCase().charAt(0));
        }

        sub_user_profile_img_tv.setText(initials);
      }

      // request action feeds when none are stored, at most once every 30 seconds
      long now = System.currentTimeMillis();
      List<ActionFeeds> actionFeeds = DBManager.getInstance()
          .listActionFeedsByType(UserManager.getInstance().getMainUserId(), 4);

      // The stored list is read for the main user, while the refresh is requested for this
      // sub-user's generated id. Example: after a request at t, a resume at t+10 s is skipped and
      // one at t+31 s requests again if the list is still empty.
      if ((actionFeeds == null || actionFeeds.size() <= 0)
          && (now - lastFetchTime > 1000 * 30)) {
        presenter.refreshUserProfile(user.getGenerated_id());
        lastFetchTime = now;
      }

      // Listeners are set again on every resume; setOnClickListener replaces the earlier listener
      // rather than adding one.
      bindListeners();
    } else {
      goBack();
    }
  }

  public void bindListeners() {
    // Turning the switch on only reveals the e-mail entry row; nothing is sent until the send
    // button is pressed.
    player_switch_sync_swing.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
      @Override
      public void onSwitchStateChange(boolean on) {
        if (on) {
          sub_user_sync_email_view.setVisibility(View.VISIBLE);
        } else {
          sub_user_sync_email_view.setVisibility(View.GONE);
        }
      }
    });

    sub_user_sync_email_send_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The network check comes first, so when offline even a badly formed address gets the
        // network toast.
        if (!NetworkUtil.isConnected(SubUserProfileActivity.this)) {
          ToastUtils
              .showAnimatedToast(SubUserProfileActivity.this, R.drawable.toast_warning,
                  getString(R.string.str_error_network_conn));
          return;
        }

        String email = sub_user_sync_email_editText.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !UnitFormatter.isValidEmail(email)) {
          ToastUtils
              .showAnimatedToast(SubUserProfileActivity.this, R.drawable.toast_warning,
                  getString(R.string.str_common_invalid_email));
          return;
        }

        presenter.updateEmail(user, email);

        // The keyboard is hidden only after a valid request reaches the presenter; both failure
        // toasts leave it open.
        hideKeyboard();
      }
    });
  }

  private void hideKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // The e-mail field's window token names the window whose soft keyboard is closed; flag 0 asks
    // for no special behaviour.
    inputMethodManager.hideSoftInputFromWindow(sub_user_sync_email_editText.getWindowToken(), 0);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The order matters: loadUserProfile sets user, which reloadUser needs. When userId is not
    // positive, user stays null and reloadUser does nothing.
    loadUserProfile();
    reloadUser();
  }

  @Override
  public void showLoadingWithMessage() {
    // The dialog is created on the first call and reused after that, so hideLoading does nothing
    // before the first show.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
      loadingDialog.setMessageRes(R.string.str_common_waiting);
    }
    loadingDialog.show();
  }

  @Override
  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void reloadUser() {
    if (user!= null) {
      if(!TextUtils.isEmpty(pendingGoals)){
        user.setGoals(pendingGoals);
        DBManager.getInstance().updateUser(user);
        ServerRequestManager.getInstance().fetchSwings(user, (HistorySwingInteractor.HistoryCallback) null);
      }
      // Rereads the user by id so values stored in the database appear before the sync views and
      // profile info are redrawn.
      user = DBManager.getInstance().findUserById(user.getId());
      updateSyncViews();
      updateProfileInfo();
    }
  }

  @Override
  public void showToast(String msg) {
    ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, msg);
  }

  private void updateSyncViews() {
    // The field shows the stored address on every refresh, replacing any text left in it.
    player_switch_sync_email.setText(user.getEmail());

    // The switch reflects synced, and the branch below keeps it off when both connected and
    // synced are 0.
    if (user.getSynced() == 1) {
      player_switch_sync_swing.setOn(true);
    } else {
      player_switch_sync_swing.setOn(false);
    }

    // The e-mail entry row is hidden on every refresh; only the switch listener reveals it again.
    sub_user_sync_email_view.setVisibility(View.GONE);
    // Connected 0 with synced 0 shows "not synced" and hides the info icon. Connected 0 with
    // synced 1 shows "pending" or "confirmed", chosen by connection_confirmed. Connected 1 shows
    // "synced" and connected 2 shows "inactive". In the last three cases the switch is hidden and
    // the address field shown. Any other combination leaves the text and visibilities as they
    // were.
    if (user.getConnected() == 0 && user.getSynced() == 0) {
      player_sync_tv.setText(getResources().getString(R.string.str_common_notsynced));
      player_sync_info.setVisibility(View.GONE);
      player_switch_sync_swing.setOn(false);
    } else if (user.getConnected() == 0 && user.getSynced() == 1) {
      if (user.getConnection_confirmed() == 0) {
        player_sync_tv.setText(getResources().getString(R.string.str_common_pending));
      } else {
        player_sync_tv.setText(R.string.str_common_confirmed);
      }
      player_sync_info.setVisibility(View.VISIBLE);
      player_switch_sync_email.setVisibility(View.VISIBLE);
      player_switch_sync_swing.setVisibility(View.GONE);
    } else if (user.getConnected() == 1) {
      player_sync_tv.setText(getResources().getString(R.string.str_common_synced));
      player_sync_info.setVisibility(View.GONE);
      player_switch_sync_email.setVisibility(View.VISIBLE);
      player_switch_sync_swing.setVisibility(View.GONE);
    } else if (user.getConnected() == 2) {
      player_sync_tv.setText(getResources().getString(R.string.str_common_inactive));
      player_sync_info.setVisibility(View.VISIBLE);
      player_switch_sync_email.setVisibility(View.VISIBLE);
      player_switch_sync_swing.setVisibility(View.GONE);
    }
  }

  private void updateProfileInfo() {
    // The entity is fetched from the presenter by generated id on each refresh and kept in
    // profileEntity.
    profileEntity = presenter.getUserProfile(user.getGenerated_id());
    user_profile_info_view.updateProfile(profileEntity, 2);
  }

  @OnClick(R.id.profile_info_02_view)
  public void OnGoalsClick() {

    // The goals screen receives the sub-user's local id under "request_user", with an action
    // naming the sub-user variant.
    Intent intent = new Intent(this, SwingGoalsActivity.class);
    intent.setAction("action_swing_goals_subuser");
    intent.putExtra("request_user", user.getId());
    startActivity(intent);
  }

  @OnClick(R.id.profile_info_01_view)
  public void OnHistoryClick() {
    ActivityNavigator.openHistory(this, -1, user);
  }

  @OnClick(R.id.profile_info_03_view)
  public void OnBatsClick() {
    ActivityNavigator.openClubs(this, user);
  }

  @OnClick(R.id.iv_top_bar_left)
  public void OnBack() {
    close();
  }

  @OnClick(R.id.fl_container)
  public void OnAccountClickClick() {
    ActivityNavigator.openImageDetail(this, sub_user_profile_avatar, user.getId());
  }

  @OnClick(R.id.player_sync_info)
  public void OnSyncInfoClick() {
    showSyncInfoDialog();
  }

  @OnClick(R.id.iv_top_bar_right_tv)
  public void OnAccountClick() {
    // The result comes back in onActivityResult, where RESULT_OK closes this screen.
    ActivityNavigator.openUpdateSubUserInfoForResult(this);
  }

  /**
   * Reached only from the info icon, which updateSyncViews shows for connected 2 and for connected
   * 0 with synced 1. In any other state the title and body would stay empty.
   */
  public void showSyncInfoDialog() {
    String title = "";
    String content = "";
    if (user.getConnected() == 2) {
      title = getString(R.string.str_common_subuser_inactive_status);
      content = getString(R.string.s_this_user_has_stopped_sharing);
    } else if (user.getConnected() == 0 && user.getSynced() == 1) {
      if (user.getConnection_confirmed() == 0) {
        title = getString(R.string.str_common_subuser_pending_status);
        // The body is formatted with the sub-user's e-mail address.
        content = getString(R.string.s_an_invitation_has_been_sent_to, user.getEmail());
      } else {
        title = getString(R.string.str_common_subuser_confirmed_status);
        content = getString(R.string.s_this_contact_has_accepted_your);
      }
    }

    ScreenshotDialog info = new ScreenshotDialog(this);

    info.setTitle(title);
    info.setBody(content);

    // The resend button and confirm listener are added in every state except connected 0, synced
    // 1, confirmed 1, so an accepted invitation shows only its message.
    if (!(user.getConnected() == 0 && user.getSynced() == 1
        && user.getConnection_confirmed() == 1)) {
      info.setButtonText(getString(R.string.str_common_button_resend_invitation));
      info.setOnConfirmListener(this);
    }
    info.show();
  }

  @Override
  public void onConfirm() {
    // Runs when the resend button is pressed; the invitation is addressed by generated id, not by
    // local id.
    presenter.resendInvitation(user.getGenerated_id());
  }

  @Override public void onStart() {
    super.onStart();
    presenter.pause();
  }

  @Override public void onStop() {
    super.onStop();
    presenter.stop();
  }

  public void close() {
    finish();
  }

  @Override
  public void onBackPressed() {
    close();
  }

  private String pendingGoals = "";

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any RESULT_OK closes this screen, whatever request produced it. Other results leave it open,
    // and the next onResume reloads the data.
    if (resultCode == RESULT_OK) {
      close();
    }
  }
}
