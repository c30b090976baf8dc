/*
 * Wires the views of the sub-user profile screen into the activity's fields and click methods
 * through ButterKnife, and returns an object that undoes that wiring. bind looks up each view by
 * id in source, casts it to the field's type and stores it on target. For the seven clickable
 * views it also records the view in the unbinder and installs a debouncing click listener that
 * calls the matching activity method. The returned unbinder may run only once: it nulls every
 * bound field and then removes the seven listeners.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SubUserProfileActivity$$ViewBinder<T extends SubUserProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as its
    // listener is set. createUnbinder is a protected hook, so a subclass can supply its own
    // unbinder type.
    SubUserProfileActivityBinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView throws, naming the quoted field, when the layout has no view with this id,
    // and castView throws when the view is not of the field's declared type. A layout mismatch
    // therefore fails during bind, not later as a null field.
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'OnBack'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // The unbinder keeps its own reference so it can clear this listener, because it nulls the
    // activity's field before the listeners are removed.
    unbinder.viewTopBarLeft = view;
    // DebouncingOnClickListener ignores a tap that follows another too quickly, so a double tap
    // calls OnBack once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv' and method 'OnAccountClick'");
    target.iv_top_bar_right_tv = finder.castView(view, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv'");
    unbinder.viewTopBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnAccountClick();
      }
    });
    target.tv_user_name = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'"), R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_role = finder.castView(finder.findRequiredView(source, R.id.tv_user_role, "field 'tv_user_role'"), R.id.tv_user_role, "field 'tv_user_role'");
    target.sub_user_profile_img_tv = finder.castView(finder.findRequiredView(source, R.id.sub_user_profile_img_tv, "field 'sub_user_profile_img_tv'"), R.id.sub_user_profile_img_tv, "field 'sub_user_profile_img_tv'");
    target.sub_user_profile_avatar = finder.castView(finder.findRequiredView(source, R.id.sub_user_profile_avatar, "field 'sub_user_profile_avatar'"), R.id.sub_user_profile_avatar, "field 'sub_user_profile_avatar'");
    target.player_switch_sync_swing = finder.castView(finder.findRequiredView(source, R.id.player_switch_sync_swing, "field 'player_switch_sync_swing'"), R.id.player_switch_sync_swing, "field 'player_switch_sync_swing'");
    target.player_sync_tv = finder.castView(finder.findRequiredView(source, R.id.player_sync_tv, "field 'player_sync_tv'"), R.id.player_sync_tv, "field 'player_sync_tv'");
    view = finder.findRequiredView(source, R.id.player_sync_info, "field 'player_sync_info' and method 'OnSyncInfoClick'");
    target.player_sync_info = finder.castView(view, R.id.player_sync_info, "field 'player_sync_info'");
    unbinder.viewSyncInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnSyncInfoClick();
      }
    });
    target.player_switch_sync_email = finder.castView(finder.findRequiredView(source, R.id.player_switch_sync_email, "field 'player_switch_sync_email'"), R.id.player_switch_sync_email, "field 'player_switch_sync_email'");
    target.sub_user_sync_email_editText = finder.castView(finder.findRequiredView(source, R.id.sub_user_sync_email_editText, "field 'sub_user_sync_email_editText'"), R.id.sub_user_sync_email_editText, "field 'sub_user_sync_email_editText'");
    target.sub_user_sync_email_view = finder.castView(finder.findRequiredView(source, R.id.sub_user_sync_email_view, "field 'sub_user_sync_email_view'"), R.id.sub_user_sync_email_view, "field 'sub_user_sync_email_view'");
    target.sub_user_sync_email_send_btn = finder.castView(finder.findRequiredView(source, R.id.sub_user_sync_email_send_btn, "field 'sub_user_sync_email_send_btn'"), R.id.sub_user_sync_email_send_btn, "field 'sub_user_sync_email_send_btn'");
    target.user_profile_info_view = finder.castView(finder.findRequiredView(source, R.id.user_profile_info_view, "field 'user_profile_info_view'"), R.id.user_profile_info_view, "field 'user_profile_info_view'");
    target.profile_info_01_iv = finder.castView(finder.findRequiredView(source, R.id.profile_info_01_iv, "field 'profile_info_01_iv'"), R.id.profile_info_01_iv, "field 'profile_info_01_iv'");
    target.profile_info_01_tv = finder.castView(finder.findRequiredView(source, R.id.profile_info_01_tv, "field 'profile_info_01_tv'"), R.id.profile_info_01_tv, "field 'profile_info_01_tv'");
    target.profile_info_03_iv = finder.castView(finder.findRequiredView(source, R.id.profile_info_03_iv, "field 'profile_info_03_iv'"), R.id.profile_info_03_iv, "field 'profile_info_03_iv'");
    target.profile_info_03_tv = finder.castView(finder.findRequiredView(source, R.id.profile_info_03_tv, "field 'profile_info_03_tv'"), R.id.profile_info_03_tv, "field 'profile_info_03_tv'");
    // This view, the next two and fl_container have no field on the activity and bind only a click
    // method. The unbinder's reference is the only one kept for them.
    view = finder.findRequiredView(source, R.id.profile_info_02_view, "method 'OnGoalsClick'");
    unbinder.viewGoals = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnGoalsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_info_01_view, "method 'OnHistoryClick'");
    unbinder.viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnHistoryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_info_03_view, "method 'OnBatsClick'");
    unbinder.viewBats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnBatsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_container, "method 'OnAccountClickClick'");
    unbinder.viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnAccountClickClick();
      }
    });
    // The caller keeps this unbinder; its target stays set until unbind runs.
    return unbinder;
  }

  protected SubUserProfileActivityBinder<T> createUnbinder(T target) {
    return new SubUserProfileActivityBinder<>(target);
  }

  /**
   * Holds the target and the seven click-bound views between bind and unbind. A null target marks
   * that unbind has already run.
   */
  public static class SubUserProfileActivityBinder<T extends com.ixbetia.eagle.ui.activity.profile.SubUserProfileActivity> implements Unbinder {
    private T target;

    /**
     * Package-private so that bind, in the outer class, can fill these after construction; bind
     * assigns each of them once.
     */
    View viewSyncInfo;

    View viewTopBarLeft;

    View viewHistory;

    View viewGoals;

    View viewTopBarRight;

    View viewBats;

    View viewContainer;

    protected SubUserProfileActivityBinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here instead of touching the views again, because the first call
      // cleared target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Clearing target only after unbind(T) returns makes the check above reject later calls; if
      // unbind(T) throws, target stays set.
      this.target = null;
    }

    protected void unbind(T target) {
      target.tv_top_bar_title = null;
      target.iv_top_bar_left = null;
      target.iv_top_bar_right_tv = null;
      target.tv_user_name = null;
      target.tv_user_role = null;
      target.sub_user_profile_img_tv = null;
      target.sub_user_profile_avatar = null;
      target.player_switch_sync_swing = null;
      target.player_sync_tv = null;
      target.player_sync_info = null;
      target.player_switch_sync_email = null;
      target.sub_user_sync_email_editText = null;
      target.sub_user_sync_email_view = null;
      target.sub_user_sync_email_send_btn = null;
      target.user_profile_info_view = null;
      target.profile_info_01_iv = null;
      target.profile_info_01_tv = null;
      target.profile_info_03_iv = null;
      target.profile_info_03_tv = null;

      // Listeners are removed through the stored views because the activity's fields were just
      // nulled, and four of these views never had a field. Each anonymous listener holds target,
      // so removing it drops that reference.
      viewSyncInfo.setOnClickListener(null);
      viewTopBarLeft.setOnClickListener(null);
      viewTopBarRight.setOnClickListener(null);
      viewGoals.setOnClickListener(null);
      viewHistory.setOnClickListener(null);
      viewBats.setOnClickListener(null);
      viewContainer.setOnClickListener(null);
    }
  }
}
