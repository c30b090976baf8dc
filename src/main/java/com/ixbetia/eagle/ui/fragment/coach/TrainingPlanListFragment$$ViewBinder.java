/*
 * Binds the single recycler view of TrainingPlanListFragment through ButterKnife and returns an
 * Unbinder whose unbind nulls that field again. createBinding is the hook a subclass binder
 * overrides so that bind returns its own binding type.
 */
package com.ixbetia.eagle.ui.fragment.coach;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TrainingPlanListFragment$$ViewBinder<T extends TrainingPlanListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TrainingPlanListFragmentBinding<T> binding = createBinding(target);

    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
    return binding;
  }

  protected TrainingPlanListFragmentBinding<T> createBinding(T target) {
    return new TrainingPlanListFragmentBinding<>(target);
  }

  public static class TrainingPlanListFragmentBinding<T extends TrainingPlanListFragment> implements Unbinder {
    private T target;

    protected TrainingPlanListFragmentBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first unbind clears target, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mRecyclerview = null;
    }
  }
}
