/*
 * Extends the common plan-row binder with one more field, layout_create_plan, cast to
 * ClickZoomView. bind runs the parent's lookups first and then adds its own, and the unbinder
 * clears the parent's fields before its own.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ClickZoomView;

public class TrainingAndRecommendAdapter$NextPlanViewHolder$$ViewBinder<T extends TrainingAndRecommendAdapter.NextPlanViewHolder> extends TrainingAndRecommendAdapter$CommonItemHolder$$ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder is overridden below, so super.bind builds this
    // subclass unbinder.
    NextPlanViewHolderUnbinder<T> unbinder = (NextPlanViewHolderUnbinder<T>) super.bind(finder, target, source);
    View view;
    // Looked up in the same source as the parent's views, so the layout must hold both sets of
    // ids.
    view = (View) finder.findRequiredView(source, R.id.layout_create_plan, "field 'layout_create_plan'");
    target.layout_create_plan = (ClickZoomView) finder.castView(view, R.id.layout_create_plan, "field 'layout_create_plan'");
    return unbinder;
  }

  @Override
  protected NextPlanViewHolderUnbinder<T> createUnbinder(T target) {
    return new TrainingAndRecommendAdapter$NextPlanViewHolder$$ViewBinder.NextPlanViewHolderUnbinder<>(target);
  }

  public static class NextPlanViewHolderUnbinder<T extends TrainingAndRecommendAdapter.NextPlanViewHolder> extends TrainingAndRecommendAdapter$CommonItemHolder$$ViewBinder.CommonItemHolderUnbinder<T> {
    protected NextPlanViewHolderUnbinder(T target) {
      super(target);
    }

    /**
     * Calling super first keeps the parent's nineteen fields cleared as well.
     */
    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      target.layout_create_plan = null;
    }
  }
}
