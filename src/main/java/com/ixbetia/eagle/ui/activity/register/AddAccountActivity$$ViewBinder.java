/*
 * Connects the views of the add-account layout to AddAccountActivity. Each required view is looked
 * up by id, cast to the field's type and stored on the activity. Back, portrait, icon-container
 * and next clicks, plus first- and last-name text changes, are forwarded to the activity's
 * handlers. bind casts the target and delegates to bindViews, which builds a Holder through
 * createHolder and records in it each view that got a listener. The Holder is the returned
 * Unbinder; its unbind may run once, clearing the click listeners and the activity's view fields.
 */
package com.ixbetia.eagle.ui.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class AddAccountActivity$$ViewBinder<T extends AddAccountActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // Created first so that each view given a listener below can be stored in it for
    // clearReferences.
    Holder<T> holder = createHolder(target);
    // findRequiredView fails when the id is missing from the layout, and the quoted description
    // names the field and method in that error; castView likewise fails when the view has the
    // wrong type.
    holder.backView = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(holder.backView, R.id.iv_top_bar_left, "field 'mIvBack'");
    // Debounced, so a second tap arriving before the first is handled does not call onBackClick
    // again.
    holder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    holder.firstNameView = finder.findRequiredView(source, R.id.tv_firstName, "field 'mFirstName' and method 'onFirstNameChanged'");
    target.mFirstName = finder.castView(holder.firstNameView, R.id.tv_firstName, "field 'mFirstName'");
    ((TextView) holder.firstNameView).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // castParam casts the changed text to the handler's Editable parameter, and the strings
        // name the listener and target methods for the error if the cast fails. The watcher also
        // fires on programmatic setText.
        target.onFirstNameChanged(finder.castParam(text, "onTextChanged", 0, "onFirstNameChanged", 0));
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    holder.lastNameView = finder.findRequiredView(source, R.id.tv_lastName, "field 'mLastName' and method 'onLastNameChanged'");
    target.mLastName = finder.castView(holder.lastNameView, R.id.tv_lastName, "field 'mLastName'");
    ((TextView) holder.lastNameView).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Same forwarding as for the first name, here to onLastNameChanged.
        target.onLastNameChanged(finder.castParam(text, "onTextChanged", 0, "onLastNameChanged", 0));
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    target.mEmail = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field 'mEmail'"), R.id.tv_email, "field 'mEmail'");
    target.mEtEmail = finder.castView(finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'"), R.id.et_email, "field 'mEtEmail'");
    target.mUserIcon = finder.castView(finder.findRequiredView(source, R.id.civ_user_icon, "field 'mUserIcon'"), R.id.civ_user_icon, "field 'mUserIcon'");
    target.mAccountName = finder.castView(finder.findRequiredView(source, R.id.tv_account_name, "field 'mAccountName'"), R.id.tv_account_name, "field 'mAccountName'");
    target.mLaoutPassword = finder.castView(finder.findRequiredView(source, R.id.layout_password, "field 'mLaoutPassword'"), R.id.layout_password, "field 'mLaoutPassword'");
    target.mPassword = finder.castView(finder.findRequiredView(source, R.id.tv_password, "field 'mPassword'"), R.id.tv_password, "field 'mPassword'");
    target.mPasswordConfirm = finder.castView(finder.findRequiredView(source, R.id.tv_password_confirm, "field 'mPasswordConfirm'"), R.id.tv_password_confirm, "field 'mPasswordConfirm'");
    // Only a click handler is bound here, with no field, so the view is kept in the holder alone.
    holder.portraitView = finder.findRequiredView(source, R.id.tv_portrait, "method 'onPortraitClick'");
    holder.portraitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPortraitClick();
      }
    });
    // The icon container and the portrait view both lead to pickPortrait on the activity side.
    holder.containerView = finder.findRequiredView(source, R.id.fl_container, "method 'onUserIconCLick'");
    holder.containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUserIconCLick();
      }
    });
    holder.nextView = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    holder.nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextClick();
      }
    });
    return holder;
  }

  /**
   * Protected so a subclass binder can return its own Holder subtype.
   */
  protected Holder<T> createHolder(T target) {
    return new Holder<T>(target);
  }

  /**
   * Keeps the views that received listeners plus the target; a null target marks bindings that
   * were already cleared.
   */
  public static class Holder<T extends AddAccountActivity> implements Unbinder {
    View backView;

    View firstNameView;

    View lastNameView;

    View portraitView;

    View containerView;

    View nextView;

    private T target;

    protected Holder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      target = null;
    }

    /**
     * Detaches the click listeners and sets the activity's bound view fields back to null.
     */
    protected void clearReferences(T target) {
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      ((TextView) firstNameView).addTextChangedListener(null);
      target.mFirstName = null;
      ((TextView) lastNameView).addTextChangedListener(null);
      target.mLastName = null;
      target.mEmail = null;
      target.mEtEmail = null;
      target.mUserIcon = null;
      target.mAccountName = null;
      target.mLaoutPassword = null;
      target.mPassword = null;
      target.mPasswordConfirm = null;
      portraitView.setOnClickListener(null);
      containerView.setOnClickListener(null);
      nextView.setOnClickListener(null);
    }
  }
}
