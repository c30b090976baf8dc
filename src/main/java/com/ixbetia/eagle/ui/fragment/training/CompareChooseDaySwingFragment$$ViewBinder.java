/*
 * Binds the day-swing fragment's back icon, title and empty-state container after the recycler
 * binder's own bindings, and routes back-icon clicks to onLeftClick. Each overridden entry point
 * casts to T and forwards to the typed bindViews or createUnbinder. SwingUnbinder undoes these
 * extra bindings in its unbind override.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.fragment.base.AbsRecylerFragment;
import com.ixbetia.eagle.ui.fragment.base.AbsRecylerFragment$$ViewBinder;

public class CompareChooseDaySwingFragment$$ViewBinder<T extends CompareChooseDaySwingFragment>
    extends AbsRecylerFragment$$ViewBinder {
  /**
   * The cast checks against CompareChooseDaySwingFragment, the bound of T.
   */
  @Override public Unbinder bindViews(Finder finder, AbsRecylerFragment target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override public AbsRecylerFragment$$ViewBinder.AbsRecylerFragmentUnbinder createUnbinder(AbsRecylerFragment target) {
    return createUnbinder((T) target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The parent's result must be a SwingUnbinder for this cast to succeed.
    SwingUnbinder unbinder = (SwingUnbinder) super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'onLeftClick'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // Kept so unbind can clear the click listener.
    unbinder.topBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    // findRequiredView throws if the layout has no ll_no_data_container; setupRecycler relies on
    // it being set.
    target.ll_no_data_container = finder.castView(finder.findRequiredView(source, R.id.ll_no_data_container, "field 'll_no_data_container'"), R.id.ll_no_data_container, "field 'll_no_data_container'");
    return unbinder;
  }

  protected SwingUnbinder<T> createUnbinder(T target) {
    return new SwingUnbinder<>(target);
  }

  public static class SwingUnbinder<T extends CompareChooseDaySwingFragment> extends AbsRecylerFragment$$ViewBinder.AbsRecylerFragmentUnbinder<T> {
    View topBarLeftView;

    protected SwingUnbinder(T target) {
      super(target);
    }

    /**
     * The hook here is unbind(T), not unbindViews, because this parent unbinder names it that way.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      topBarLeftView.setOnClickListener(null);
      target.iv_top_bar_left = null;
      target.tv_top_bar_title = null;
      target.ll_no_data_container = null;
    }
  }
}
