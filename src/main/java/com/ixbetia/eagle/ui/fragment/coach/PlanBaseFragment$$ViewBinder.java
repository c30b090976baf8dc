/*
 * Binds the recycler view, header image and bounce scroller of the plan layout into a
 * PlanBaseFragment through ButterKnife, and returns an Unbinder that nulls those three fields
 * again. No view here gets a click handler, so the binding keeps only the target. createBinding
 * lets a subclass binder supply its own binding type.
 */
package com.ixbetia.eagle.ui.fragment.coach;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class PlanBaseFragment$$ViewBinder<T extends PlanBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PlanBaseFragmentBinding<T> binding = createBinding(target);

    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_recyclerView, "field 'recyclerView'"), R.id.rv_recyclerView, "field 'recyclerView'");
    target.mIvHeader = finder.castView(finder.findRequiredView(source, R.id.iv_header, "field 'mIvHeader'"), R.id.iv_header, "field 'mIvHeader'");
    target.mBounceScroll = finder.castView(finder.findRequiredView(source, R.id.bounce_scroll, "field 'mBounceScroll'"), R.id.bounce_scroll, "field 'mBounceScroll'");
    return binding;
  }

  protected PlanBaseFragmentBinding<T> createBinding(T target) {
    return new PlanBaseFragmentBinding<>(target);
  }

  public static class PlanBaseFragmentBinding<T extends PlanBaseFragment> implements Unbinder {
    private T target;

    protected PlanBaseFragmentBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared after the first unbind, so a second call throws instead of running
      // releaseViews on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.recyclerView = null;
      target.mIvHeader = null;
      target.mBounceScroll = null;
    }
  }
}
