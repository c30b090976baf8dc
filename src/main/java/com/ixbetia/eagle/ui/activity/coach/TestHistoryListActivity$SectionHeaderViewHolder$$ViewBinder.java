/*
 * Binds the two title text views of a section header row into a SectionHeaderViewHolder by
 * resource ID, and returns an unbinder that nulls them again. Both views are required, so a row
 * layout lacking either ID fails at bind time. The unbinder holds the holder until unbind, and a
 * second unbind throws.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class TestHistoryListActivity$SectionHeaderViewHolder$$ViewBinder<T extends TestHistoryListActivity.SectionHeaderViewHolder> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("ConstantConditions")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SectionHeaderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups are scoped to the source passed in, which is the row view, so the ftv_title ID also
    // used by content rows does not clash.
    view = finder.findRequiredView(source, R.id.ftv_title, "field 'ftv_title'");
    target.ftv_title = finder.castView(view, R.id.ftv_title, "field 'ftv_title'");
    view = finder.findRequiredView(source, R.id.ftv_title_right, "field 'ftv_title_right'");
    target.ftv_title_right = finder.castView(view, R.id.ftv_title_right, "field 'ftv_title_right'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own unbinder.
   */
  protected SectionHeaderUnbinder<T> createUnbinder(T target) {
    return new SectionHeaderUnbinder<T>(target);
  }

  public static class SectionHeaderUnbinder<T extends TestHistoryListActivity.SectionHeaderViewHolder> implements Unbinder {
    private T target;

    protected SectionHeaderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Mirrors bind field for field, so a field added to bind must be nulled here too.
     */
    protected void clearViews(T target) {
      target.ftv_title = null;
      target.ftv_title_right = null;
    }
  }
}
