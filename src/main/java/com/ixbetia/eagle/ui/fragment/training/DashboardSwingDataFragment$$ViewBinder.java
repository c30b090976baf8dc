/*
 * Connects the swing dashboard fragment's thirteen view fields to views in its inflated layout,
 * looked up by resource id, and returns an Unbinder that later clears them. bind creates the
 * unbinder first. It then fills each field with a required lookup followed by a cast to the
 * field's declared type. The quoted field name is the description the lookup uses in its error
 * message. The unbinder keeps the target until its single allowed unbind call.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

/**
 * A field added to the fragment needs a lookup here and a matching null assignment in the
 * unbinder's unbind(T).
 */
public class DashboardSwingDataFragment$$ViewBinder<T extends DashboardSwingDataFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DashboardSwingDataUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_swing_data, "field 'll_swing_data'");
    target.ll_swing_data = finder.castView(view, R.id.ll_swing_data, "field 'll_swing_data'");
    view = finder.findRequiredView(source, R.id.ll_swing_now, "field 'll_swing_now'");
    target.ll_swing_now = finder.castView(view, R.id.ll_swing_now, "field 'll_swing_now'");
    view = finder.findRequiredView(source, R.id.layout_score, "field 'mLayoutScore'");
    target.mLayoutScore = finder.castView(view, R.id.layout_score, "field 'mLayoutScore'");
    view = finder.findRequiredView(source, R.id.layout_club_speed, "field 'mLayoutClubSpeed'");
    target.mLayoutClubSpeed = finder.castView(view, R.id.layout_club_speed, "field 'mLayoutClubSpeed'");
    view = finder.findRequiredView(source, R.id.layout_club_plane, "field 'mLayoutClubPlane'");
    target.mLayoutClubPlane = finder.castView(view, R.id.layout_club_plane, "field 'mLayoutClubPlane'");
    // The id is layout_hand_plan while the field is mLayoutHandPlane, so a search by either name
    // alone misses this pair.
    view = finder.findRequiredView(source, R.id.layout_hand_plan, "field 'mLayoutHandPlane'");
    target.mLayoutHandPlane = finder.castView(view, R.id.layout_hand_plan, "field 'mLayoutHandPlane'");
    view = finder.findRequiredView(source, R.id.layout_tempo, "field 'mLayoutTempo'");
    target.mLayoutTempo = finder.castView(view, R.id.layout_tempo, "field 'mLayoutTempo'");
    view = finder.findRequiredView(source, R.id.layout_backswing, "field 'mLayoutBackswing'");
    target.mLayoutBackswing = finder.castView(view, R.id.layout_backswing, "field 'mLayoutBackswing'");
    view = finder.findRequiredView(source, R.id.layout_handspeed, "field 'mLayoutHandspeed'");
    target.mLayoutHandspeed = finder.castView(view, R.id.layout_handspeed, "field 'mLayoutHandspeed'");
    view = finder.findRequiredView(source, R.id.layout_backswing_hip, "field 'mLayoutBackswingHip'");
    target.mLayoutBackswingHip = finder.castView(view, R.id.layout_backswing_hip, "field 'mLayoutBackswingHip'");
    view = finder.findRequiredView(source, R.id.layout_downswing, "field 'mLayoutDownswing'");
    target.mLayoutDownswing = finder.castView(view, R.id.layout_downswing, "field 'mLayoutDownswing'");
    view = finder.findRequiredView(source, R.id.tv_swing_now, "field 'mTvSwingNow'");
    target.mTvSwingNow = finder.castView(view, R.id.tv_swing_now, "field 'mTvSwingNow'");
    view = finder.findRequiredView(source, R.id.circleProgressView, "field 'mCircleProgressView'");
    target.mCircleProgressView = finder.castView(view, R.id.circleProgressView, "field 'mCircleProgressView'");
    return unbinder;
  }

  /**
   * This is a protected factory so that a subclass binder can return its own subclass of the
   * unbinder.
   */
  protected DashboardSwingDataUnbinder<T> createUnbinder(T target) {
    return new DashboardSwingDataUnbinder<>(target);
  }

  /**
   * The unbinder holds a strong reference to the fragment until unbind runs.
   */
  public static class DashboardSwingDataUnbinder<T extends DashboardSwingDataFragment> implements Unbinder {
    private T target;

    protected DashboardSwingDataUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws rather than clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind set, in the same order. It is protected so that a
     * subclass unbinder can clear extra fields.
     */
    protected void unbind(T target) {
      target.ll_swing_data = null;
      target.ll_swing_now = null;
      target.mLayoutScore = null;
      target.mLayoutClubSpeed = null;
      target.mLayoutClubPlane = null;
      target.mLayoutHandPlane = null;
      target.mLayoutTempo = null;
      target.mLayoutBackswing = null;
      target.mLayoutHandspeed = null;
      target.mLayoutBackswingHip = null;
      target.mLayoutDownswing = null;
      target.mTvSwingNow = null;
      target.mCircleProgressView = null;
    }
  }
}
