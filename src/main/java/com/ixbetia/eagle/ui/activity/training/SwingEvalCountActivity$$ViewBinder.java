/*
 * Binds the views of SwingEvalCountActivity's layout to that activity's fields and wires two click
 * handlers, one on the back icon and one on the club-speed text. bind delegates to bindViews.
 * bindViews looks up each view by id through the Finder, casts it to the field's type and stores
 * it on the target. It also records the two clickable views on an ActivityUnbinder. That unbinder
 * later detaches both listeners and nulls every bound field, and it may be unbound only once.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.SwingEvalCountsView;

public class SwingEvalCountActivity$$ViewBinder<T extends SwingEvalCountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each findRequiredView call fails with an error whose message includes the quoted field and
   * method text when the id is absent from the source. castView does the same when the view's type
   * does not match the field. Because target is final, the anonymous listeners can call back into
   * it.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the two clickable views can be recorded on it as they are
    // bound.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // Kept so unbindViews can remove this listener from the view itself, since the target field is
    // nulled there.
    unbinder.backView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    target.mIvSensor = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bar_sensor,
        "field 'mIvSensor'"), R.id.iv_top_bar_sensor, "field 'mIvSensor'");
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_bar_title,
        "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    // mBottomLine is a plain View, so no castView step is needed.
    target.mBottomLine = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mSwingEvalCountsView = (SwingEvalCountsView) finder.castView((View) finder.findRequiredView(source,
        R.id.swingEvalCountsView, "field 'mSwingEvalCountsView'"), R.id.swingEvalCountsView,
        "field 'mSwingEvalCountsView'");
    target.mLayoutReset = (ClickZoomView) finder.castView((View) finder.findRequiredView(source, R.id.layout_reset,
        "field 'mLayoutReset'"), R.id.layout_reset, "field 'mLayoutReset'");
    target.mTvSwingnow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_swingnow,
        "field 'mTvSwingnow'"), R.id.tv_swingnow, "field 'mTvSwingnow'");
    target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar,
        "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    target.mTvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'"),
        R.id.tv_hint, "field 'mTvHint'");
    target.iv_club_speed = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_club_speed,
        "field 'iv_club_speed'"), R.id.iv_club_speed, "field 'iv_club_speed'");
    // Same pattern as the back icon: this view is both a bound field and a click source.
    View clubSpeed = (View) finder.findRequiredView(source, R.id.tv_clubspeed,
        "field 'tv_clubspeed' and method 'onClubSpeedClick'");
    target.tv_clubspeed = (TextView) finder.castView(clubSpeed, R.id.tv_clubspeed, "field 'tv_clubspeed'");
    unbinder.clubSpeedView = clubSpeed;
    clubSpeed.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClubSpeedClick();
      }
    });
    target.layout_choose_bat = (View) finder.findRequiredView(source, R.id.layout_choose_bat, "field 'layout_choose_bat'");
    target.mIvChangeIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_changeicon,
        "field 'mIvChangeIcon'"), R.id.iv_changeicon, "field 'mIvChangeIcon'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own unbinder subtype.
   */
  protected ActivityUnbinder<T> createUnbinder(final T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the target and the two views whose listeners must be detached.
   */
  public static class ActivityUnbinder<T extends SwingEvalCountActivity>
      implements Unbinder {
    private T target;

    View backView;

    View clubSpeedView;

    protected ActivityUnbinder(final T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference releases the activity and arms the guard above for any later call.
      target = null;
    }

    protected void unbindViews(final T target) {
      // Listeners are cleared through the stored views, not the target's fields, because those
      // fields are being nulled in this same pass.
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.mIvSensor = null;
      target.mTvTitle = null;
      target.mBottomLine = null;
      target.mSwingEvalCountsView = null;
      target.mLayoutReset = null;
      target.mTvSwingnow = null;
      target.mProgressBar = null;
      target.mTvHint = null;
      target.iv_club_speed = null;
      clubSpeedView.setOnClickListener(null);
      target.tv_clubspeed = null;
      target.layout_choose_bat = null;
      target.mIvChangeIcon = null;
    }
  }
}
