/*
 * Binds the swing data row and the bat speed widget of OpenglSwingDataFragment, and clears them
 * again later. bind goes through bindViews, which creates the unbinder first and then requires
 * both ids to exist in the layout. The unbinder nulls the two fields once; a second unbind throws
 * because its target is already cleared.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class OpenglSwingDataFragment$$ViewBinder<T extends OpenglSwingDataFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }
  public Unbinder bindViews(Finder finder, T target, Object source){
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_swing_data, "field 'll_swing_data'");
    target.ll_swing_data = finder.castView(view, R.id.ll_swing_data, "field 'll_swing_data'");
    view = finder.findRequiredView(source, R.id.layout_bat_speed, "field 'mBatSpeed'");
    target.mBatSpeed = finder.castView(view, R.id.layout_bat_speed, "field 'mBatSpeed'");
    return viewBinding;
  }

  protected ViewUnbinder<T> createUnbinder(T target){
    return new ViewUnbinder<>(target);
  }

  public static class ViewUnbinder<T extends OpenglSwingDataFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target){
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      this.target=null;
    }

    /**
     * Nulls only the two fields that bindViews set.
     */
    protected void releaseViews(T target){
      target.ll_swing_data=null;
      target.mBatSpeed=null;
    }
  }
}
