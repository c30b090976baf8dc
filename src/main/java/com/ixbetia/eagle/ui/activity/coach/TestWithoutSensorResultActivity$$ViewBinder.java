/*
 * Binds the enter-result screen's views to a TestWithoutSensorResultActivity and returns a
 * ResultBindings that reverses the binding. Each required view is found by id and cast into its
 * field. Four of them, the back, add-hit, subtract-hit and report buttons, also get debouncing
 * click listeners that forward to back, addHit, subHit and enterReport. Those four views are kept
 * on the bindings so unbind can remove their listeners before nulling the fields.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.SwingEvalCountsView;

public class TestWithoutSensorResultActivity$$ViewBinder<T extends TestWithoutSensorResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The bindings are created before any lookup so each clickable view can be recorded as it is
    // found; a subclass can override createBindings.
    ResultBindings<T> bindings = createBindings(target);
    View view;
    // One lookup serves both the field and the click target, and the description names both uses
    // for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'back'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    bindings.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTopLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mTopLine'");
    view = finder.findRequiredView(source, R.id.iv_add_hit, "field 'mAddIv' and method 'addHit'");
    target.mAddIv = finder.castView(view, R.id.iv_add_hit, "field 'mAddIv'");
    bindings.addHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addHit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sub_hit, "field 'mSubIv' and method 'subHit'");
    target.mSubIv = finder.castView(view, R.id.iv_sub_hit, "field 'mSubIv'");
    bindings.subHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subHit();
      }
    });
    target.mSwingView = finder.castView(finder.findRequiredView(source, R.id.swing_view_testresult, "field 'mSwingView'"), R.id.swing_view_testresult, "field 'mSwingView'");
    target.mTv_test_result_question = finder.castView(finder.findRequiredView(source, R.id.tv_test_result_question, "field 'mTv_test_result_question'"), R.id.tv_test_result_question, "field 'mTv_test_result_question'");
    // The report button has no field on the activity; it is kept only on the bindings so unbind
    // can clear its listener.
    view = finder.findRequiredView(source, R.id.bt_enter_test_report, "method 'enterReport'");
    bindings.enterReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterReport();
      }
    });
    return bindings;
  }

  public static class ResultBindings<T extends TestWithoutSensorResultActivity> implements Unbinder {
    private T target;

    View backView;
    View addHitView;
    View subHitView;
    View enterReportView;

    protected ResultBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second unbind throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Detaches each listener and nulls each field, which requires bind to have filled all four
     * view references.
     */
    protected void clearViews(T target) {
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      target.mTopLine = null;
      addHitView.setOnClickListener(null);
      target.mAddIv = null;
      subHitView.setOnClickListener(null);
      target.mSubIv = null;
      target.mSwingView = null;
      target.mTv_test_result_question = null;
      enterReportView.setOnClickListener(null);
    }
  }

  protected ResultBindings<T> createBindings(T target) {
    return new ResultBindings<T>(target);
  }
}
