/*
 * Binds the views of a CoachFragment layout to the fragment's fields through ButterKnife, and
 * wires four of them to click handlers on the fragment. bind looks up each view by id in source,
 * casts it where the field type needs it, keeps the four clickable views in a CoachFragmentBinding
 * and returns that binding. Calling unbind on the binding later detaches those click listeners and
 * nulls every field that bind set. createBinding is the hook a subclass binder overrides so that
 * the same bind call returns its own binding type.
 */
package com.ixbetia.eagle.ui.fragment.coach;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CoachFragment$$ViewBinder<T extends CoachFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createBinding is called first so that a subclass binder gets its own binding subclass back
    // from super.bind and can add its fields to it.
    CoachFragmentBinding<T> binding = createBinding(target);

    View view;
    // findRequiredView fails through ButterKnife when the id is absent, and the description string
    // names both the field and the handler method so such a failure points straight to them.
    view = finder.findRequiredView(source, R.id.tv_viewPlans, "field 'mViewAllPlans' and method 'onViewPlansClick'");
    target.mViewAllPlans = finder.castView(view, R.id.tv_viewPlans, "field 'mViewAllPlans'");
    // The binding keeps the view so that releaseViews can still reach it to clear the listener.
    binding.viewAllPlansView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPlansClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'mTvfocus' and method 'onRecommendFocusClick'");
    target.mTvfocus = finder.castView(view, R.id.tv_focus, "field 'mTvfocus'");
    binding.focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendFocusClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_create_plan, "field 'mLayoutCreatePlan' and method 'onCreatePlanClick'");
    target.mLayoutCreatePlan = finder.castView(view, R.id.layout_create_plan, "field 'mLayoutCreatePlan'");
    binding.createPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePlanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_currentPlan, "field 'mLayoutCurrentPlan' and method 'onCurrentPlanClick'");
    // mLayoutCurrentPlan is declared as a plain View, so no cast is needed.
    target.mLayoutCurrentPlan = view;
    binding.currentPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentPlanClick();
      }
    });
    // The remaining six views have no click handler, so they are only looked up, cast and
    // assigned, and the binding keeps no reference to them.
    target.mTvCompleteTimes = finder.castView(finder.findRequiredView(source, R.id.tv_completeTimes, "field 'mTvCompleteTimes'"), R.id.tv_completeTimes, "field 'mTvCompleteTimes'");
    target.mCurPlanName = finder.castView(finder.findRequiredView(source, R.id.tv_curPlanName, "field 'mCurPlanName'"), R.id.tv_curPlanName, "field 'mCurPlanName'");
    target.mIvCoashBg = finder.castView(finder.findRequiredView(source, R.id.iv_coash_bg, "field 'mIvCoashBg'"), R.id.iv_coash_bg, "field 'mIvCoashBg'");
    target.mIvAddPlan = finder.castView(finder.findRequiredView(source, R.id.iv_add_plan, "field 'mIvAddPlan'"), R.id.iv_add_plan, "field 'mIvAddPlan'");
    target.mTvAddPlanDesc = finder.castView(finder.findRequiredView(source, R.id.tv_add_plan_desc, "field 'mTvAddPlanDesc'"), R.id.tv_add_plan_desc, "field 'mTvAddPlanDesc'");
    target.mTvAddPlan = finder.castView(finder.findRequiredView(source, R.id.tv_add_plan, "field 'mTvAddPlan'"), R.id.tv_add_plan, "field 'mTvAddPlan'");
    return binding;
  }

  protected CoachFragmentBinding<T> createBinding(T target) {
    return new CoachFragmentBinding<>(target);
  }

  /**
   * Holds what unbind needs: the four views that carry listeners, and the target whose fields get
   * cleared.
   */
  public static class CoachFragmentBinding<T extends CoachFragment> implements Unbinder {
    View viewAllPlansView;

    View focusView;

    View createPlanView;

    View currentPlanView;

    private T target;

    protected CoachFragmentBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Subclass bindings override this and call super first, so the base layout's fields are
     * cleared before their own.
     */
    protected void releaseViews(T target) {
      viewAllPlansView.setOnClickListener(null);
      target.mViewAllPlans = null;
      focusView.setOnClickListener(null);
      target.mTvfocus = null;
      createPlanView.setOnClickListener(null);
      target.mLayoutCreatePlan = null;
      currentPlanView.setOnClickListener(null);
      target.mLayoutCurrentPlan = null;
      target.mTvCompleteTimes = null;
      target.mCurPlanName = null;
      target.mIvCoashBg = null;
      target.mIvAddPlan = null;
      target.mTvAddPlanDesc = null;
      target.mTvAddPlan = null;
    }
  }
}
