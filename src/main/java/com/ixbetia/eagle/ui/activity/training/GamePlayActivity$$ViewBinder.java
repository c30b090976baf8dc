/*
 * Binds the game-play screen's views and its two top-bar click handlers onto a GamePlayActivity,
 * and later undoes that binding. bind looks up each required view by its resource id, casts it to
 * the field's type and stores it on the target. The left and right top-bar images also get
 * debouncing click listeners that forward to onLeftClick and onRightClick. The returned
 * ActivityUnbinder keeps those two views so that unbind can detach their listeners before clearing
 * every field.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class GamePlayActivity$$ViewBinder<T extends GamePlayActivity> implements ViewBinder<T> {
  /**
   * Must run after the activity's content view is set, because each findRequiredView fails when
   * its id is not in the layout currently shown.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that the views given click listeners below can be recorded
    // on it as they are bound.
    ActivityUnbinder<T> unbinder = createUnbinder(target);

    // One local is reused for each view that needs both a field and a listener, so the same
    // instance is cast, stored on the unbinder and wired up.
    View view;
    target.mLayoutStartRound = finder.castView(finder.findRequiredView(source, R.id.layout_start_round, "field 'mLayoutStartRound'"), R.id.layout_start_round, "field 'mLayoutStartRound'");
    target.mLayoutEndRound = finder.castView(finder.findRequiredView(source, R.id.layout_end_round, "field 'mLayoutEndRound'"), R.id.layout_end_round, "field 'mLayoutEndRound'");
    target.mLayoutPreview = finder.castView(finder.findRequiredView(source, R.id.layout_preview, "field 'mLayoutPreview'"), R.id.layout_preview, "field 'mLayoutPreview'");
    // The description string names both the field and the method, so a missing id reports every
    // binding that depends on it.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onLeftClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    unbinder.leftView = view;
    // The debouncing listener drops a click that follows another one too closely, so a double tap
    // cannot call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftClick();
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mIvUserIcon = finder.castView(finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'"), R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_userName, "field 'mTvUserName'"), R.id.tv_userName, "field 'mTvUserName'");
    target.mTvTimer = finder.castView(finder.findRequiredView(source, R.id.tv_timer, "field 'mTvTimer'"), R.id.tv_timer, "field 'mTvTimer'");
    target.mSwingsView = finder.castView(finder.findRequiredView(source, R.id.swingCountsView, "field 'mSwingsView'"), R.id.swingCountsView, "field 'mSwingsView'");
    target.mLayoutUserInfo = finder.castView(finder.findRequiredView(source, R.id.rl_user_info, "field 'mLayoutUserInfo'"), R.id.rl_user_info, "field 'mLayoutUserInfo'");
    // These two fields are declared as plain View, so the found view is assigned without a cast.
    target.mRLEndRound = finder.findRequiredView(source, R.id.rl_end_round, "field 'mRLEndRound'");
    target.mLayoutSwing = finder.findRequiredView(source, R.id.layout_swing, "field 'mLayoutSwing'");
    target.mIvRightUserIcon = finder.castView(finder.findRequiredView(source, R.id.iv_right_user_view, "field 'mIvRightUserIcon'"), R.id.iv_right_user_view, "field 'mIvRightUserIcon'");
    target.mTvSwingNow = finder.castView(finder.findRequiredView(source, R.id.tv_swing_now, "field 'mTvSwingNow'"), R.id.tv_swing_now, "field 'mTvSwingNow'");
    target.mIvSensor = finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_sensor, "field 'mIvSensor'"), R.id.iv_top_bar_sensor, "field 'mIvSensor'");
    target.mIvPreview = finder.castView(finder.findRequiredView(source, R.id.iv_preview, "field 'mIvPreview'"), R.id.iv_preview, "field 'mIvPreview'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onRightClick'");
    target.mIvRight = finder.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick();
      }
    });
    return unbinder;
  }

  /**
   * Kept protected so that a subclass binder can return its own unbinder type.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound target and the two clickable views until unbind is called.
   */
  public static class ActivityUnbinder<T extends GamePlayActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so that unbind can remove the click listener that bind attached.
     */
    View leftView;

    View rightView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so every subclass keeps the guard that turns a second unbind into an
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      // Clearing the target is what makes a repeated call fail on the check above.
      this.target = null;
    }

    /**
     * Each listener is removed before its field is cleared, so the activity is no longer reachable
     * through the two views.
     */
    protected void unbind(T target) {
      target.mLayoutStartRound = null;
      target.mLayoutEndRound = null;
      target.mLayoutPreview = null;
      leftView.setOnClickListener(null);
      target.mIvLeft = null;
      target.mTvTitle = null;
      target.mIvUserIcon = null;
      target.mTvUserName = null;
      target.mTvTimer = null;
      target.mSwingsView = null;
      target.mLayoutUserInfo = null;
      target.mRLEndRound = null;
      target.mLayoutSwing = null;
      target.mIvRightUserIcon = null;
      target.mTvSwingNow = null;
      target.mIvSensor = null;
      target.mIvPreview = null;
      rightView.setOnClickListener(null);
      target.mIvRight = null;
    }
  }
}
