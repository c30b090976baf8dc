/*
 * Binds the four header views shared by the insight detail fragments (title image, two title texts
 * and content text) into their fields and clears them again on unbind. findRequiredView fails when
 * an id is missing from the layout, unlike an optional lookup. bindViews gets its unbinder from
 * the protected createUnbinder, so subclass binders can call super.bindViews, cast the result to
 * their own unbinder type and add more views. Their unbindViews chains to this one in the same
 * way.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class HistoryInsightBaseFragment$$ViewBinder<T extends HistoryInsightBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    InsightBaseFragmentUnbinder<T> unbinder = createUnbinder(target);

    target.mIvTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_title, "field 'mIvTitle'"), R.id.iv_title, "field 'mIvTitle'");
    target.mFtvTitle01 = (FontTextView) finder.castView((View) finder.findRequiredView(source, R.id.ftv_title_01, "field 'mFtvTitle01'"), R.id.ftv_title_01, "field 'mFtvTitle01'");
    target.mFtvTitle02 = (FontTextView) finder.castView((View) finder.findRequiredView(source, R.id.ftv_title_02, "field 'mFtvTitle02'"), R.id.ftv_title_02, "field 'mFtvTitle02'");
    target.mFtvContent = (FontTextView) finder.castView((View) finder.findRequiredView(source, R.id.ftv_content, "field 'mFtvContent'"), R.id.ftv_content, "field 'mFtvContent'");
    return unbinder;
  }

  protected InsightBaseFragmentUnbinder<T> createUnbinder(T target) {
    return new InsightBaseFragmentUnbinder<T>(target);
  }

  public static class InsightBaseFragmentUnbinder<T extends HistoryInsightBaseFragment> implements Unbinder {
    private T target;

    protected InsightBaseFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind; target is nulled only after unbindViews has cleared the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mIvTitle = null;
      target.mFtvTitle01 = null;
      target.mFtvTitle02 = null;
      target.mFtvContent = null;
    }
  }
}
