/*
 * Binds the remove button of the sub-user edit screen on top of the bindings its parent binder
 * makes. Every inherited bindViews and createUnbinder overload casts the target to T and forwards
 * to this class's own bindViews or createHolder. Whichever typed entry point is called, the click
 * wiring below is therefore added and a Holder is produced. unbind on that Holder clears the
 * parent's bindings first and then detaches the click listener.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

public class UpdateSubUserInfoActivity$$ViewBinder<T extends UpdateSubUserInfoActivity> extends AbsSubUserInfoActivity$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, AbsSubUserInfoActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bindViews(Finder finder, AccountInfoActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bindViews(Finder finder, BaseAccountActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected AbsSubUserInfoActivity$$ViewBinder.AbsSubUserInfoViewUnbinder createUnbinder(AbsSubUserInfoActivity target) {
    return createHolder((T) target);
  }

  @Override
  protected AccountInfoActivity$$ViewBinder.AccountInfoViewUnbinder createUnbinder(AccountInfoActivity target) {
    return createHolder((T) target);
  }

  @Override
  protected BaseAccountActivity$$ViewBinder.BaseAccountViewUnbinder createUnbinder(BaseAccountActivity target) {
    return createHolder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The cast succeeds only if the object returned by the parent's bindViews is a Holder; each
    // createUnbinder override above returns createHolder's result.
    Holder<T> holder = (Holder<T>) super.bindViews(finder, target, source);
    holder.removeButton = finder.findRequiredView(source, R.id.iv_top_bar_right, "method 'removeSubUser'");
    // Debounced, so repeated taps on the trash icon in quick succession do not each call
    // removeSubUser.
    holder.removeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.removeSubUser();
      }
    });
    return holder;
  }

  protected Holder<T> createHolder(T target) {
    return new Holder<T>(target);
  }

  public static class Holder<T extends UpdateSubUserInfoActivity> extends AbsSubUserInfoActivity$$ViewBinder.AbsSubUserInfoViewUnbinder<T> {
    View removeButton;

    protected Holder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      removeButton.setOnClickListener(null);
    }
  }
}
