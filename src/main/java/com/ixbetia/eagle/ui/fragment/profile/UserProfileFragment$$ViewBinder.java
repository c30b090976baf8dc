/*
 * Binds the profile fragment's view fields and click handlers to its inflated layout. Each
 * required view is looked up by id in the source and cast to its field's type, and the description
 * string is passed to the finder for its error message if the view is missing or has the wrong
 * type. Five clickable views get debounced listeners that call the fragment's handler methods.
 * Those views are recorded in a ViewBindings object, which the fragment keeps as its Unbinder
 * until teardown; unbind then detaches the listeners and nulls the fields.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.UserProfileInfoView;
import com.ixbetia.z3a.common.view.FontTextView;

public class UserProfileFragment$$ViewBinder<T extends UserProfileFragment>
    implements ViewBinder<T> {
  /**
   * Delegates to createBinding; the caller must keep the returned Unbinder, because it is the only
   * way to undo the listeners and field assignments.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(
      Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as soon as it is
    // found; unbindViews later relies on those stored references.
    ViewBindings<T> viewBinding = createBindings(target);

    View view;
    // One local is reused for every lookup. The avatar both fills a field and takes a click
    // handler, so it is also recorded for unbinding.
    view = finder.findRequiredView(source, R.id.user_profile_avatar, "field 'user_profile_avatar' and method 'onUserIconClick'");
    target.user_profile_avatar = finder.<CircleImageView>castView(view, R.id.user_profile_avatar, "field 'user_profile_avatar'");
    viewBinding.avatarView = view;
    // Butter Knife's debouncing listener filters out rapid repeated taps before they reach
    // onUserIconClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserIconClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_profile_user_name, "field 'user_profile_user_name'");
    target.user_profile_user_name = finder.<TextView>castView(view, R.id.user_profile_user_name, "field 'user_profile_user_name'");
    view = finder.findRequiredView(source, R.id.user_profile_info_view, "field 'user_profile_info_view'");
    target.user_profile_info_view = finder.<UserProfileInfoView>castView(view, R.id.user_profile_info_view, "field 'user_profile_info_view'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'mTvRole'");
    target.mTvRole = finder.<TextView>castView(view, R.id.tv_role, "field 'mTvRole'");
    view = finder.findRequiredView(source, R.id.profile_info_03_iv, "field 'profile_info_03_iv'");
    target.profile_info_03_iv = finder.<ImageView>castView(view, R.id.profile_info_03_iv, "field 'profile_info_03_iv'");
    view = finder.findRequiredView(source, R.id.profile_info_03_tv, "field 'profile_info_03_tv'");
    target.profile_info_03_tv = finder.<FontTextView>castView(view, R.id.profile_info_03_tv, "field 'profile_info_03_tv'");
    // The round view is bound whatever the sport; the fragment only controls whether it is
    // visible.
    view = finder.findRequiredView(source, R.id.round_view, "field 'round_view' and method 'OnRoundViewClick'");
    target.round_view = finder.<RelativeLayout>castView(view, R.id.round_view, "field 'round_view'");
    viewBinding.roundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnRoundViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.best_place_value, "field 'mTvBestValue'");
    target.mTvBestValue = finder.<TextView>castView(view, R.id.best_place_value, "field 'mTvBestValue'");
    view = finder.findRequiredView(source, R.id.best_place_name, "field 'mTvBestPlaceName'");
    target.mTvBestPlaceName = finder.<TextView>castView(view, R.id.best_place_name, "field 'mTvBestPlaceName'");
    view = finder.findRequiredView(source, R.id.best_place_info, "field 'mTvBestPlaceInfo'");
    target.mTvBestPlaceInfo = finder.<TextView>castView(view, R.id.best_place_info, "field 'mTvBestPlaceInfo'");
    // The three info tiles have handler methods but no fields, so ViewBindings holds the only
    // reference to them that unbinding can use.
    view = finder.findRequiredView(source, R.id.profile_info_02_view, "method 'OnProfileGoalsClick'");
    viewBinding.goalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnProfileGoalsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_info_01_view, "method 'OnProfilePlaysClick'");
    viewBinding.playsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnProfilePlaysClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_info_03_view, "method 'OnProfileBatsClick'");
    viewBinding.batsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnProfileBatsClick();
      }
    });
    // Returned as the Unbinder, so it carries both the target and the five listener-bearing views.
    return viewBinding;
  }

  /**
   * Kept as a separate protected step so that a subclass of this binder can supply its own
   * ViewBindings subclass.
   */
  protected ViewBindings<T> createBindings(
      T target) {
    return new ViewBindings<T>(target);
  }

  /**
   * Owns the target and the clickable views between bind and unbind.
   */
  public static class ViewBindings<T extends UserProfileFragment> implements Unbinder {
    private T target;

    View avatarView;
    View roundView;
    View goalsView;
    View playsView;
    View batsView;

    protected ViewBindings(T target) {
      this.target = target;
    }

    /**
     * A single use only: the first call clears target, so a second call throws
     * IllegalStateException rather than touching views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Listeners are removed from exactly the five views that received them, and every field set
     * during binding is nulled, so the fragment keeps no view references after teardown.
     */
    protected void unbindViews(T target) {
      avatarView.setOnClickListener(null);
      target.user_profile_avatar = null;
      target.user_profile_user_name = null;
      target.user_profile_info_view = null;
      target.mTvRole = null;
      target.profile_info_03_iv = null;
      target.profile_info_03_tv = null;
      roundView.setOnClickListener(null);
      target.round_view = null;
      target.mTvBestValue = null;
      target.mTvBestPlaceName = null;
      target.mTvBestPlaceInfo = null;
      goalsView.setOnClickListener(null);
      playsView.setOnClickListener(null);
      batsView.setOnClickListener(null);
    }
  }
}
