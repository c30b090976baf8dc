/*
 * Wires the views of an AbsRecylerFragment from its root view and returns an unbinder that undoes
 * the wiring. The recycler and the pull-to-refresh frame are looked up as optional, so they may
 * stay null, while the banner, its text and the new-post tag are required. The banner cancel view
 * gets a click handler that calls hiddenBannerView, and that view is kept on the unbinder so the
 * handler can be removed later.
 */
package com.ixbetia.eagle.ui.fragment.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.R;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;

public class AbsRecylerFragment$$ViewBinder<T extends AbsRecylerFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * target is final because the anonymous click handler below captures it.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    AbsRecylerFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerview = (XRecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.recyclerview, null),
        R.id.recyclerview, "field 'mRecyclerview'");
    target.bottom_banner_view = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.bottom_banner_view, "field 'bottom_banner_view'"), R.id.bottom_banner_view,
        "field 'bottom_banner_view'");
    target.bottom_banner_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bottom_banner_text,
        "field 'bottom_banner_text'"), R.id.bottom_banner_text, "field 'bottom_banner_text'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findOptionalView(source,
        R.id.fragment_ptr_home_ptr_frame, null), R.id.fragment_ptr_home_ptr_frame,
        "field 'ptrClassicFrameLayout'");
    target.new_post_tag_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.new_post_tag_view,
        "field 'new_post_tag_view'"), R.id.new_post_tag_view, "field 'new_post_tag_view'");
    (unbinder.bannerCancelView = (View) finder.findRequiredView(source, R.id.bottom_banner_cancel, "method 'hiddenBannerView'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Rapid repeated taps are collapsed by the debouncing listener, so hiddenBannerView runs
        // once for them.
        target.hiddenBannerView();
      }
    });
    return unbinder;
  }

  protected AbsRecylerFragmentUnbinder<T> createUnbinder(T target) {
    return new AbsRecylerFragmentUnbinder<>(target);
  }

  public static class AbsRecylerFragmentUnbinder<T extends AbsRecylerFragment> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can detach the click handler, which otherwise keeps a reference to the
     * fragment.
     */
    View bannerCancelView;

    protected AbsRecylerFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Works once: a second unbind throws because target was cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerview = null;
      target.bottom_banner_view = null;
      target.bottom_banner_text = null;
      target.ptrClassicFrameLayout = null;
      target.new_post_tag_view = null;

      // Removing the listener releases the fragment captured by the click handler.
      bannerCancelView.setOnClickListener(null);
    }
  }
}
