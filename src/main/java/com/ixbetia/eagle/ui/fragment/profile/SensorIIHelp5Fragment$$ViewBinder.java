/*
 * Binds the single HelpViewItem of SensorIIHelp5Fragment and returns a Bindings that nulls it on
 * unbind.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SensorIIHelp5Fragment$$ViewBinder<T extends SensorIIHelp5Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Bindings<T> unbinder = createUnbinder(target);
    View view;
    // This is the only required id; if the layout lacks data_syncing, binding fails here and
    // nothing is assigned.
    view = finder.findRequiredView(source, R.id.data_syncing, "field 'mDataSyncing'");
    target.mDataSyncing = finder.castView(view, R.id.data_syncing, "field 'mDataSyncing'");
    return unbinder;
  }

  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<T>(target);
  }

  /** Unbinder that holds the target and clears its bound views. */
  public static class Bindings<T extends SensorIIHelp5Fragment> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing target also drops the Bindings' hold on the fragment.
      this.target = null;
    }

    /**
     * The fragment also nulls this field in its own onDestroyView, so it may already be null here;
     * assigning null again changes nothing.
     */
    protected void releaseViews(T target) {
      target.mDataSyncing = null;
    }
  }
}
