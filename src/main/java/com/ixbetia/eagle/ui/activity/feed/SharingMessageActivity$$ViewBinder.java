/*
 * Extends the base recycler-activity binder so SharingMessageActivity gets the base views bound
 * first, then its own back image and title. The three overrides that take AbsRecylerActivity or
 * Object cast to T and forward to the typed overloads, so calls made through the base type still
 * reach this class's code. Because createUnbinder is overridden, super.bindViews builds a
 * SharingMessageActivityBinding, which stores the back view. On release, clearReferences clears
 * the base references before dropping this class's listener and fields.
 */
package com.ixbetia.eagle.ui.activity.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.AbsRecylerActivity;
import com.ixbetia.eagle.ui.activity.base.AbsRecylerActivity$$ViewBinder;

public class SharingMessageActivity$$ViewBinder<T extends SharingMessageActivity> extends AbsRecylerActivity$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, AbsRecylerActivity target, Object source) {
    // With the argument cast to T, Java picks the more specific bindViews(Finder, T, Object)
    // overload, so this forwards to the typed method and does not call itself.
    return bindViews(finder, (T) target, source);
  }

  @Override
  public AbsRecylerActivityUnbinder createUnbinder(AbsRecylerActivity target) {
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast needs the base bindViews to build its unbinder via createUnbinder, which is
    // overridden here to return SharingMessageActivityBinding.
    SharingMessageActivityBinding unbinder = (SharingMessageActivityBinding) super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'back'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // Stored so clearReferences can take the listener off this exact view when the bindings are
    // released.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    return unbinder;
  }

  protected SharingMessageActivityBinding<T> createUnbinder(T target) {
    // A raw constructor call; the generic type is supplied by the return type.
    return new SharingMessageActivityBinding(target);
  }

  public static class SharingMessageActivityBinding<T extends SharingMessageActivity> extends AbsRecylerActivityUnbinder<T> {
    View backView;

    protected SharingMessageActivityBinding(T target) {
      super(target);
    }

    @Override
    protected void clearReferences(T target) {
      // The base class's references are cleared first, then the back view's listener and the two
      // top-bar fields.
      super.clearReferences(target);
      backView.setOnClickListener(null);
      target.iv_top_bar_left = null;
      target.tv_top_bar_title = null;
    }
  }
}
