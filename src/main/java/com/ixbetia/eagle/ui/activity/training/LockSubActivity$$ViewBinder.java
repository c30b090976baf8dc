/*
 * Attaches the views of a LockSubActivity layout to its fields, adding to the binding
 * LockActivity's binder already does, and clears them again on unbind. bind lets the parent bind
 * its own fields and return the unbinder, then fills the ten fields here by view id. The
 * unbinder's unbindViews keeps the same order: it clears the parent's fields first and then these
 * ten.
 */
package com.ixbetia.eagle.ui.activity.training;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class LockSubActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.training.LockSubActivity> extends com.ixbetia.eagle.ui.activity.training.LockActivity$$ViewBinder<T> {
  /**
   * Each field is looked up as a required view and cast to the field's declared type. In Butter
   * Knife, a missing id or a view of the wrong type throws an IllegalStateException whose message
   * names the field from the quoted description.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the parent's bind builds its unbinder through createUnbinder, which
    // this class overrides to return an ActivityUnbinder.
    ActivityUnbinder unbinder = (ActivityUnbinder) super.bind(finder, target, source);
    target.mLayoutScore = finder.castView(finder.findRequiredView(source, R.id.layout_score, "field 'mLayoutScore'"), R.id.layout_score, "field 'mLayoutScore'");
    target.mLayoutClubSpeed = finder.castView(finder.findRequiredView(source, R.id.layout_club_speed, "field 'mLayoutClubSpeed'"), R.id.layout_club_speed, "field 'mLayoutClubSpeed'");
    target.mLayoutClubPlane = finder.castView(finder.findRequiredView(source, R.id.layout_club_plane, "field 'mLayoutClubPlane'"), R.id.layout_club_plane, "field 'mLayoutClubPlane'");
    target.mLayoutHandPlane = finder.castView(finder.findRequiredView(source, R.id.layout_hand_plan, "field 'mLayoutHandPlane'"), R.id.layout_hand_plan, "field 'mLayoutHandPlane'");
    target.mLayoutTempo = finder.castView(finder.findRequiredView(source, R.id.layout_tempo, "field 'mLayoutTempo'"), R.id.layout_tempo, "field 'mLayoutTempo'");
    target.mLayoutBackswing = finder.castView(finder.findRequiredView(source, R.id.layout_backswing, "field 'mLayoutBackswing'"), R.id.layout_backswing, "field 'mLayoutBackswing'");
    target.mLayoutHandspeed = finder.castView(finder.findRequiredView(source, R.id.layout_handspeed, "field 'mLayoutHandspeed'"), R.id.layout_handspeed, "field 'mLayoutHandspeed'");
    target.mLayoutBackswingHip = finder.castView(finder.findRequiredView(source, R.id.layout_backswing_hip, "field 'mLayoutBackswingHip'"), R.id.layout_backswing_hip, "field 'mLayoutBackswingHip'");
    target.mLayoutDownswing = finder.castView(finder.findRequiredView(source, R.id.layout_downswing, "field 'mLayoutDownswing'"), R.id.layout_downswing, "field 'mLayoutDownswing'");
    target.mCircleProgressView = finder.castView(finder.findRequiredView(source, R.id.circleProgressView, "field 'mCircleProgressView'"), R.id.circleProgressView, "field 'mCircleProgressView'");
    return unbinder;
  }

  /**
   * Overrides the parent's factory so that one unbinder object covers the fields of both classes.
   */
  @Override  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  public static class ActivityUnbinder<T extends com.ixbetia.eagle.ui.activity.training.LockSubActivity> extends com.ixbetia.eagle.ui.activity.training.LockActivity$$ViewBinder.Binding<T> {

    protected ActivityUnbinder(T target) {
      super(target);
    }

    /**
     * Nulls the parent's fields through super first, then the ten fields bound above, so the
     * activity keeps no view references after unbinding.
     */
    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);

      target.mLayoutScore = null;
      target.mLayoutClubSpeed = null;
      target.mLayoutClubPlane = null;
      target.mLayoutHandPlane = null;
      target.mLayoutTempo = null;
      target.mLayoutBackswing = null;
      target.mLayoutHandspeed = null;
      target.mLayoutBackswingHip = null;
      target.mLayoutDownswing = null;
      target.mCircleProgressView = null;
    }
  }
}
