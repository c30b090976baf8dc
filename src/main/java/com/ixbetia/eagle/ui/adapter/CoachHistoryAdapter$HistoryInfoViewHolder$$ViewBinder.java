/*
 * Connects a history-info row holder to its four views and later detaches them through
 * ButterKnife's Finder and Unbinder. bind casts the untyped target to T and calls bindTarget.
 * bindTarget creates the unbinder first, then finds each view by id in source, casts it to the
 * field's type through castView and stores it on the holder. HistoryInfoUnbinder keeps the holder
 * so that unbind can null the same four fields exactly once.
 */
package com.ixbetia.eagle.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CoachHistoryAdapter$HistoryInfoViewHolder$$ViewBinder<T extends com.ixbetia.eagle.ui.adapter.CoachHistoryAdapter.HistoryInfoViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTarget(finder, (T) target, source);
  }

  public Unbinder bindTarget(Finder finder, T target, Object source) {
    HistoryInfoUnbinder<T> unbinder = createUnbinder(target);
    target.tv_completeTimes = finder.castView(finder.findRequiredView(source, R.id.tv_completeTimes, "field 'tv_completeTimes'"), R.id.tv_completeTimes, "field 'tv_completeTimes'");
    // iv_progress is declared in the holder as ConvertGreyImageView, so castView must yield that
    // type for this id.
    target.iv_progress = finder.castView(finder.findRequiredView(source, R.id.iv_progress, "field 'iv_progress'"), R.id.iv_progress, "field 'iv_progress'");
    target.tv_plan_title = finder.castView(finder.findRequiredView(source, R.id.tv_plan_title, "field 'tv_plan_title'"), R.id.tv_plan_title, "field 'tv_plan_title'");
    target.iv_his_bg = finder.castView(finder.findRequiredView(source, R.id.iv_his_bg, "field 'iv_his_bg'"), R.id.iv_his_bg, "field 'iv_his_bg'");
    return unbinder;
  }

  protected HistoryInfoUnbinder<T> createUnbinder(T target) {
    return new HistoryInfoUnbinder<>(target);
  }

  public static class HistoryInfoUnbinder<T extends com.ixbetia.eagle.ui.adapter.CoachHistoryAdapter.HistoryInfoViewHolder> implements Unbinder {
    private T target;

    protected HistoryInfoUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null after clearing, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      target.tv_completeTimes = null;
      target.iv_progress = null;
      target.tv_plan_title = null;
      target.iv_his_bg = null;
    }
  }
}
