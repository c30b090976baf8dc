/*
 * Connects RoundVideoActivity's action bar field to the layout view with id layout_action_bar, and
 * returns an unbinder that clears the field again. The unbinder nulls its target after the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.RoundActionBar;

public class RoundVideoActivity$$ViewBinder<T extends RoundVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RoundVideoActivity$$ViewBinder.RoundVideoUnbinder unbinder = createUnbinder(target);
    target.mActionBar = finder.castView(finder.findRequiredView(source, R.id.layout_action_bar, "field 'mActionBar'"), R.id.layout_action_bar, "field 'mActionBar'");
    return unbinder;
  }

  protected RoundVideoUnbinder<T> createUnbinder(T target) {
    return new RoundVideoUnbinder<T>(target);
  }

  public static class RoundVideoUnbinder<T extends RoundVideoActivity> implements Unbinder {
    private T target;

    protected RoundVideoUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * bind sets no listener, so releasing only needs to null the field.
     */
    protected void releaseViews(T target) {
      target.mActionBar = null;
    }
  }
}
