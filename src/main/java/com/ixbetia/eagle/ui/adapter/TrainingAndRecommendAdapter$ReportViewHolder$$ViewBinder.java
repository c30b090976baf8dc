/*
 * Binds a report row's title text, value text and ColumnFloatView chart into a ReportViewHolder,
 * and returns an unbinder that later clears those three fields. createUnbinder makes the unbinder
 * before any lookup, and each lookup fails if its id is absent or its view has the wrong type.
 * Unbinding a second time throws, because the first call drops the held holder.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ColumnFloatView;

public class TrainingAndRecommendAdapter$ReportViewHolder$$ViewBinder<T extends TrainingAndRecommendAdapter.ReportViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ReportViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_avg_title, "field 'tv_avg_title'");
    target.tv_avg_title = (TextView) finder.castView(view, R.id.tv_avg_title, "field 'tv_avg_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
    target.tv_value = (TextView) finder.castView(view, R.id.tv_value, "field 'tv_value'");
    view = (View) finder.findRequiredView(source, R.id.charView_swing, "field 'charView_swing'");
    // The chart is cast to ColumnFloatView, so the layout must declare that view class at this id.
    target.charView_swing = (ColumnFloatView) finder.castView(view, R.id.charView_swing, "field 'charView_swing'");
    return unbinder;
  }

  protected ReportViewHolderUnbinder<T> createUnbinder(T target) {
    return new TrainingAndRecommendAdapter$ReportViewHolder$$ViewBinder.ReportViewHolderUnbinder<>(target);
  }

  public static class ReportViewHolderUnbinder<T extends TrainingAndRecommendAdapter.ReportViewHolder> implements Unbinder {
    private T target;

    protected ReportViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tv_avg_title = null;
      target.tv_value = null;
      target.charView_swing = null;
    }
  }
}
