/*
 * Extends the CoachFragment binder to also bind the record-season text and its bottom line for
 * ConcreteCoachFragment. bind lets the parent bind the shared views first, then adds these two.
 * Because createBinding is overridden, the parent creates a ConcreteCoachFragmentBinding, so one
 * unbind clears both sets of fields.
 */
package com.ixbetia.eagle.ui.fragment.coach;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

public class ConcreteCoachFragment$$ViewBinder<T extends ConcreteCoachFragment> extends CoachFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createBinding below makes super.bind build this subclass's binding.
    ConcreteCoachFragmentBinding<T> binding = (ConcreteCoachFragmentBinding<T>) super.bind(finder, target, source);

    target.mTvRecord = finder.castView(finder.findRequiredView(source, R.id.tv_record_season, "field 'mTvRecord'"), R.id.tv_record_season, "field 'mTvRecord'");
    target.mViewRecordBottomLine = finder.findRequiredView(source, R.id.view_line_record_season, "field 'mViewRecordBottomLine'");
    return binding;
  }

  @Override
  protected ConcreteCoachFragmentBinding<T> createBinding(T target) {
    return new ConcreteCoachFragmentBinding<>(target);
  }

  public static class ConcreteCoachFragmentBinding<T extends ConcreteCoachFragment> extends CoachFragmentBinding<T> {
    protected ConcreteCoachFragmentBinding(T target) {
      super(target);
    }

    @Override
    protected void releaseViews(T target) {
      super.releaseViews(target);
      target.mTvRecord = null;
      target.mViewRecordBottomLine = null;
    }
  }
}
