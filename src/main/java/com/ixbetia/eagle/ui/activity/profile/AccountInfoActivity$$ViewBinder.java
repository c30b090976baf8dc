/*
 * Binds AccountInfoActivity's views after the BaseAccountActivity binding has run, and routes
 * their events to the activity. It wires debounced clicks on the top-left image and the icon
 * layout, and text changes in the first and last name fields. Each bindViews, bind and
 * createUnbinder overload casts its target to T and forwards to the typed version. The
 * AccountInfoViewUnbinder it returns keeps the views that received listeners, so that unbind can
 * detach them and null the activity's fields after the parent's unbind has run.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> extends BaseAccountActivity$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, BaseAccountActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BaseAccountViewUnbinder createUnbinder(BaseAccountActivity target) {
    return createUnbinder((T) target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
  /**
   * Runs the parent binding first, then finds each required view in source. A missing id makes
   * findRequiredView fail with the quoted field description.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The cast needs the parent's bindViews to build its holder through the createUnbinder
    // override below; otherwise it throws ClassCastException.
    AccountInfoViewUnbinder XViewHolder=(AccountInfoViewUnbinder)super.bindViews(finder,target,source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mTopBarBack' and method 'onTopBackClick'");
    target.mTopBarBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mTopBarBack'");
    XViewHolder.topBarBackView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopBackClick();
      }
    });
    target.mUserIcon = finder.castView((View) finder.findRequiredView(source, R.id.civ_user_icon, "field 'mUserIcon'"), R.id.civ_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_firstName, "field 'mFirstName' and method 'onTextChanged'");
    target.mFirstName = finder.castView(view, R.id.tv_firstName, "field 'mFirstName'");
    // Stored in the holder so unbind can reach the view that carries the watcher.
    XViewHolder.firstNameView=view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {
        // Only onTextChanged forwards anything; the activity gets the whole current text, not the
        // changed range.
        @Override public void onTextChanged(CharSequence p0, int start, int before, int count) {
            target.onTextChanged(p0);
        }
        @Override public void afterTextChanged(Editable p0) {
        }
        @Override public void beforeTextChanged(CharSequence p0, int start, int before, int count) {
        }
    });

    view = finder.findRequiredView(source, R.id.tv_lastName, "field 'mLastName' and method 'OnLastNameTextChange'");
    target.mLastName = finder.castView(view, R.id.tv_lastName, "field 'mLastName'");
    XViewHolder.lastNameView=view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {
        @Override public void onTextChanged(CharSequence p0, int start, int before, int count) {
            target.OnLastNameTextChange(p0);
        }
        @Override public void afterTextChanged(Editable p0) {
        }
        @Override public void beforeTextChanged(CharSequence p0, int start, int before, int count) {
        }
    });

    target.mAccountName = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_name, "field 'mAccountName'"), R.id.tv_account_name, "field 'mAccountName'");
    target.mLayoutName = finder.castView((View) finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName'"), R.id.layout_name, "field 'mLayoutName'");
    // m3DView and mSportView are MyRadioView rows; the activity wires their item clicks itself in
    // setupClickListeners.
    target.m3DView = finder.castView((View) finder.findRequiredView(source, R.id.view_3D, "field 'm3DView'"), R.id.view_3D, "field 'm3DView'");
    target.mSportView = finder.castView((View) finder.findRequiredView(source, R.id.view_sport, "field 'mSportView'"), R.id.view_sport, "field 'mSportView'");
    // The whole icon layout, not just mUserIcon, is the click target for picking a new avatar.
    view = finder.findRequiredView(source, R.id.layout_icon, "field 'layout_icon' and method 'onUserIconClick'");
    target.layout_icon = finder.castView(view, R.id.layout_icon, "field 'layout_icon'");
    XViewHolder.iconLayoutView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserIconClick();
      }
    });
    return XViewHolder;
  }

  protected AccountInfoViewUnbinder<T> createUnbinder(T indicator) {
    return new AccountInfoViewUnbinder<>(indicator);
  }

  /**
   * Holds the four views that bindViews gave listeners to; bindViews sets these package-private
   * fields after construction.
   */
  public static class AccountInfoViewUnbinder<T extends AccountInfoActivity> extends BaseAccountViewUnbinder<T> {
    View topBarBackView;
    View iconLayoutView;
    View firstNameView;
    View lastNameView;

    protected AccountInfoViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's unbind runs first, then this class's listeners and fields are cleared.
      super.unbind(target);
      topBarBackView.setOnClickListener(null);
      target.mTopBarBack = null;
      target.mUserIcon = null;
      ((TextView) firstNameView).addTextChangedListener(null);
      target.mFirstName = null;
      ((TextView) lastNameView).addTextChangedListener(null);
      target.mLastName = null;
      target.mAccountName = null;
      target.mLayoutName = null;
      target.m3DView = null;
      target.mSportView = null;
      iconLayoutView.setOnClickListener(null);
      target.layout_icon = null;
    }
  }
}
