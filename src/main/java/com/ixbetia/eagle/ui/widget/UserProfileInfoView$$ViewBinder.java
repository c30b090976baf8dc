/*
 * Binds five child views of a UserProfileInfoView into its fields, on top of whatever the base
 * binder binds, and clears them again on unbind. bindViews runs the base binding first and then
 * looks up and casts each view by id. It returns the unbinder that the base call produced. That
 * unbinder's clearViews nulls the base fields first and then these five.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

public class UserProfileInfoView$$ViewBinder<T extends UserProfileInfoView> extends BaseUserProfileInfoView$$ViewBinder<T> {
  @Override public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The base binding runs first so inherited fields are ready. Its result is returned unchanged
    // at the end, so the cast holds only when the base call returns a ViewUnbinder.
    ViewUnbinder<T> superBinding = (ViewUnbinder<T>) super.bindViews(finder, target, source);
    View view;
    // findRequiredView fails if the id is absent under source, and the quoted text names the field
    // in that error. castView then checks the view's type against the field.
    view = (View) finder.findRequiredView(source, R.id.lifetime_statis_info_view, "field 'lifetime_statis_info_view'");
    target.lifetime_statis_info_view = (ProfileInfoItemView) finder.castView(view, R.id.lifetime_statis_info_view, "field 'lifetime_statis_info_view'");
    view = (View) finder.findRequiredView(source, R.id.personal_info_view, "field 'personal_info_view'");
    target.personal_info_view = (ProfileInfoItemView) finder.castView(view, R.id.personal_info_view, "field 'personal_info_view'");
    view = (View) finder.findRequiredView(source, R.id.profile_players, "field 'profile_players'");
    target.profile_players = (SubUserProfileBottomItemView) finder.castView(view, R.id.profile_players, "field 'profile_players'");
    view = (View) finder.findRequiredView(source, R.id.profile_goals, "field 'profile_goals'");
    target.profile_goals = (SubUserProfileBottomItemView) finder.castView(view, R.id.profile_goals, "field 'profile_goals'");
    view = (View) finder.findRequiredView(source, R.id.profile_bats, "field 'profile_bats'");
    target.profile_bats = (SubUserProfileBottomItemView) finder.castView(view, R.id.profile_bats, "field 'profile_bats'");
    return superBinding;
  }

  /**
   * Builds an unbinder that holds target, so that clearViews can later null the fields bound here.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  public static class ViewUnbinder<T extends UserProfileInfoView> extends BaseUserProfileInfoView$$ViewBinder.BindingHolder<T> {
    protected ViewUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields are cleared before these five, which match exactly the fields assigned in
     * bindViews.
     */
    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.lifetime_statis_info_view = null;
      target.personal_info_view = null;
      target.profile_players = null;
      target.profile_goals = null;
      target.profile_bats = null;
    }
  }
}
