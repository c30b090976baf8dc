/*
 * Connects CompareChooseProAdapter's row holder to its avatar image and two text views, then
 * detaches them on request. bind casts the untyped target to T and calls bindTarget. bindTarget
 * creates the unbinder, then looks up each view by id in source and casts it to the field's type
 * before storing it. CommonViewHolderUnbinder keeps the holder so unbind can null those fields
 * once; rootView is not touched here.
 */
package com.ixbetia.eagle.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CompareChooseProAdapter$CommonViewHolder$$ViewBinder<T extends com.ixbetia.eagle.ui.adapter.CompareChooseProAdapter.CommonViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTarget(finder, (T) target, source);
  }

  public Unbinder bindTarget(Finder finder, T target, Object source) {
    CommonViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    return unbinder;
  }

  protected CommonViewHolderUnbinder<T> createUnbinder(T target) {
    return new CommonViewHolderUnbinder<>(target);
  }

  public static class CommonViewHolderUnbinder<T extends com.ixbetia.eagle.ui.adapter.CompareChooseProAdapter.CommonViewHolder> implements Unbinder {
    private T target;

    protected CommonViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Because unbind nulls target after clearing, a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      target.avatar = null;
      target.tv_title = null;
      target.tv_content = null;
    }
  }
}
