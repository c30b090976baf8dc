/*
 * Extends the parent fragment binder. bindViews first lets the parent bind the inherited fields,
 * then binds the radio group and its three buttons for club path, hand path and club plane. The
 * parent's bindViews calls createUnbinder, which this class overrides, so the returned object
 * really is this ViewUnbinder and the cast holds.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

public class OpenglFragment$$ViewBinder<T extends OpenglFragment> extends BaseOpenglFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }
  public Unbinder bindViews(Finder finder, T target, Object source){
    // If the parent binding throws on a missing id, none of the four fields below are assigned.
    ViewUnbinder<T> viewBinding = (ViewUnbinder<T>)super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_select_path_plane, "field 'll_select_path_plane'");
    target.ll_select_path_plane = finder.castView(view, R.id.ll_select_path_plane, "field 'll_select_path_plane'");
    view = finder.findRequiredView(source, R.id.bat_path, "field 'bat_path'");
    target.bat_path = finder.castView(view, R.id.bat_path, "field 'bat_path'");
    view = finder.findRequiredView(source, R.id.hand_path, "field 'hand_path'");
    target.hand_path = finder.castView(view, R.id.hand_path, "field 'hand_path'");
    view = finder.findRequiredView(source, R.id.bat_plane, "field 'bat_plane'");
    target.bat_plane = finder.castView(view, R.id.bat_plane, "field 'bat_plane'");
    return viewBinding;
  }

  protected ViewUnbinder<T> createUnbinder(T target){
    return new ViewUnbinder<>(target);
  }

  /**
   * Unbinding clears the parent's fields first through super, then nulls the four fields added
   * here.
   */
  public static class ViewUnbinder<T extends OpenglFragment> extends FragmentViewsUnbinder<T> {
    protected ViewUnbinder(T target){
      super(target);
    }

    @Override
    protected void releaseViews(T target){
      super.releaseViews(target);
      target.ll_select_path_plane=null;
      target.bat_path=null;
      target.hand_path=null;
      target.bat_plane=null;
    }
  }
}
