/*
 * Binds five fields of a RoundReportTitleView, one ImageView and four TextViews, to views found by
 * id in a source, and returns an Unbinder that nulls them again. createBinding creates the
 * unbinder before any lookup, then resolves each id with findRequiredView and castView, so a
 * missing or wrongly typed view aborts binding at that field. The unbinder holds the target until
 * unbind clears it, and calling unbind twice throws.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class RoundReportTitleView$$ViewBinder<T extends RoundReportTitleView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, final T target, Object source) {
    TitleViewUnbinder<T> unbinder = createUnbinder(target);
    target.mIvTopBarBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bar_bg, "field 'mIvTopBarBg'"), R.id.iv_top_bar_bg, "field 'mIvTopBarBg'");
    target.mTvReportDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_report_date, "field 'mTvReportDate'"), R.id.tv_report_date, "field 'mTvReportDate'");
    target.mTvScoreValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_score_value, "field 'mTvScoreValue'"), R.id.tv_score_value, "field 'mTvScoreValue'");
    target.mTvFullSwingValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_full_swings_value, "field 'mTvFullSwingValue'"), R.id.tv_full_swings_value, "field 'mTvFullSwingValue'");
    target.mTvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_crown_hill, "field 'mTvAddress'"), R.id.tv_crown_hill, "field 'mTvAddress'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to hand back its own unbinder.
   */
  protected TitleViewUnbinder<T> createUnbinder(T target) {
    return new TitleViewUnbinder<T>(target);
  }

  public static class TitleViewUnbinder<T extends RoundReportTitleView> implements Unbinder {
    private T target;

    protected TitleViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after clearViews allows only one call; a repeat throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * This must cover every field createBinding sets, so both lists change together.
     */
    protected void clearViews(T target) {
      target.mIvTopBarBg = null;
      target.mTvReportDate = null;
      target.mTvScoreValue = null;
      target.mTvFullSwingValue = null;
      target.mTvAddress = null;
    }
  }
}
