/*
 * Binds the views of the goals layout into the fields of a MyGoalsViewLayout and wires the info
 * icon's click to onSpeedInfoClick. bind finds each required view in source, casts it to the
 * field's type and stores it on target. It returns an unbinder that later nulls those fields and
 * removes the click listener. Unbinding works once; a second call throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class MyGoalsViewLayout$$ViewBinder<T extends MyGoalsViewLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the click view can be recorded in it while
    // binding.
    GoalsViewLayoutUnbinder<T> unbinder = createUnbinder(target);
    target.speedTitle = finder.castView(finder.<View>findRequiredView(source, R.id.speed_title, "field 'speedTitle'"), R.id.speed_title, "field 'speedTitle'");
    target.speedUnits = finder.castView(finder.<View>findRequiredView(source, R.id.speed_units, "field 'speedUnits'"), R.id.speed_units, "field 'speedUnits'");
    View view;
    // One lookup serves both the field and the click handler, so its description names both; a
    // missing id fails here with that text.
    view = finder.findRequiredView(source, R.id.speed_info, "field 'speedInfo' and method 'onSpeedInfoClick'");
    target.speedInfo = finder.castView(view, R.id.speed_info, "field 'speedInfo'");
    unbinder.clickView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // call onSpeedInfoClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedInfoClick();
      }
    });
    target.speedSwingGoalsValue = finder.castView(finder.<View>findRequiredView(source, R.id.speed_swing_goals_value, "field 'speedSwingGoalsValue'"), R.id.speed_swing_goals_value, "field 'speedSwingGoalsValue'");
    return unbinder;
  }

  /**
   * Simple unbinder whose job is to clear references to views that were injected in the given
   * {@code target} by the {@link #bind(Finder, Object, Object) bind} method.
   */
  public static class GoalsViewLayoutUnbinder<T extends MyGoalsViewLayout> implements Unbinder
      {
    private T target;

    /**
     * Kept apart from target.speedInfo so clearFields can still reach the view to detach its
     * listener, whatever state the field is in.
     */
    View clickView;

    protected GoalsViewLayoutUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, because the last step below clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      // Clearing the reference marks the bindings as released and lets the target be collected.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.speedTitle = null;
      target.speedUnits = null;
      // The listener is removed through clickView because the inner listener class captures target
      // and would keep the layout alive.
      clickView.setOnClickListener(null);
      target.speedInfo = null;
      target.speedSwingGoalsValue = null;
    }
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected GoalsViewLayoutUnbinder<T> createUnbinder(T target) {
    return new GoalsViewLayoutUnbinder<T>(target);
  }
}
