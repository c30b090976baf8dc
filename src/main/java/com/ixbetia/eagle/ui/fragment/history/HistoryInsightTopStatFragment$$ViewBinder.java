/*
 * Adds the top-stat views to the shared insight header binding. After the base bindViews, it binds
 * the column chart and the bottom text view and makes iv_right_info call showRightInfo. The
 * overridden createUnbinder returns TopStatFragmentUnbinder, which makes the cast of
 * super.bindViews' result valid. That unbinder keeps the info view, so its click listener can be
 * removed after the base fields are cleared.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ColumnFloatView;
import com.ixbetia.z3a.common.view.FontTextView;

public class HistoryInsightTopStatFragment$$ViewBinder<T extends HistoryInsightTopStatFragment> extends HistoryInsightBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    TopStatFragmentUnbinder<T> unbinder = (TopStatFragmentUnbinder<T>)super.bindViews(finder, target, source);

    target.mColumnFloatView = (ColumnFloatView) finder.castView((View) finder.findRequiredView(source, R.id.column_float_view, "field 'mColumnFloatView'"), R.id.column_float_view, "field 'mColumnFloatView'");
    target.mFtvContentBottom = (FontTextView) finder.castView((View) finder.findRequiredView(source, R.id.ftv_content_bottom, "field 'mFtvContentBottom'"), R.id.ftv_content_bottom, "field 'mFtvContentBottom'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_right_info, "method 'showRightInfo'");
    // The info view has no fragment field, so the unbinder is the only holder through which its
    // listener can be removed.
    unbinder.rightInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRightInfo();
      }
    });
    return unbinder;
  }

  @Override
  protected TopStatFragmentUnbinder<T> createUnbinder(T target) {
    return new TopStatFragmentUnbinder<T>(target);
  }

  public static class TopStatFragmentUnbinder<T extends HistoryInsightTopStatFragment> extends InsightBaseFragmentUnbinder<T> {
    View rightInfoView;

    protected TopStatFragmentUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);
      target.mColumnFloatView = null;
      target.mFtvContentBottom = null;
      rightInfoView.setOnClickListener(null);
    }
  }
}
