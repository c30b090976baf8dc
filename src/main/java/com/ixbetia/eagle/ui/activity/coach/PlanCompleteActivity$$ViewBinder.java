/*
 * Binds the plan-completion screen's views into PlanCompleteActivity's fields and wires its back
 * button, returning an unbinder that undoes both. bind delegates to bindViews, which creates the
 * unbinder first so it can keep the back view whose listener it must later clear. Each lookup goes
 * through findRequiredView, and the quoted text names the field or method in the error if that
 * view is absent. The unbinder keeps its target until unbind, which nulls the six view fields,
 * detaches the click listener and drops the target, so a second unbind throws.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.ConvertGreyImageView;

public class PlanCompleteActivity$$ViewBinder<T extends PlanCompleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder exists before any view is looked up, so the back view can be stored on it right
    // after its listener is set.
    PlanCompleteActivity$$ViewBinder.PlanCompleteUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view against the field's declared type; the id and description are
    // passed again so a type mismatch reports which field failed.
    target.mZoomViewRedo = (ClickZoomView) finder.castView(finder.findRequiredView(source, R.id.click_zoom_redo_plan, "field 'mZoomViewRedo'"), R.id.click_zoom_redo_plan, "field 'mZoomViewRedo'");
    target.mZoomViewShare = (ClickZoomView) finder.castView(finder.findRequiredView(source, R.id.click_zoom_share, "field 'mZoomViewShare'"), R.id.click_zoom_share, "field 'mZoomViewShare'");
    target.mZoomViewNextPlan = (ClickZoomView) finder.castView(finder.findRequiredView(source, R.id.click_zoom_next_plan, "field 'mZoomViewNextPlan'"), R.id.click_zoom_next_plan, "field 'mZoomViewNextPlan'");
    target.mIvComplete = (ConvertGreyImageView) finder.castView(finder.findRequiredView(source, R.id.iv_plane_complete, "field 'mIvComplete'"), R.id.iv_plane_complete, "field 'mIvComplete'");
    target.mTvTitleComplete = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title_complete, "field 'mTvTitleComplete'"), R.id.tv_title_complete, "field 'mTvTitleComplete'");
    target.mTvDescComplete = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_desc_complete, "field 'mTvDescComplete'"), R.id.tv_desc_complete, "field 'mTvDescComplete'");
    View view;
    // The back view gets no field on the target; only the reference kept in the unbinder lets
    // releaseViews clear its listener later.
    view = finder.findRequiredView(source, R.id.iv_plan_complete_back, "method 'back'");
    unbinder.backView = view;
    // The debouncing listener lets a rapid double tap reach back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  /**
   * Being protected, this lets a subclass binder return its own unbinder subclass while bindViews
   * stays unchanged.
   */
  protected PlanCompleteActivity$$ViewBinder.PlanCompleteUnbinder<T> createUnbinder(T target) {
    return new PlanCompleteActivity$$ViewBinder.PlanCompleteUnbinder<T>(target);
  }

  public static class PlanCompleteUnbinder<T extends PlanCompleteActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so releaseViews can detach the back button's listener.
     */
    View backView;

    protected PlanCompleteUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run for this binding.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the target makes any later unbind throw instead of touching views that were
      // already released.
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mZoomViewRedo = null;
      target.mZoomViewShare = null;
      target.mZoomViewNextPlan = null;
      target.mIvComplete = null;
      target.mTvTitleComplete = null;
      target.mTvDescComplete = null;

      // The anonymous listener captures the target activity, so removing it stops the back view
      // from keeping a reference to that activity.
      backView.setOnClickListener(null);
    }
  }
}
