/*
 * Binds MyAccountActivity's email text, user basic info layout and three click handlers on top of
 * the bindings made by the AccountInfoActivity binder, and undoes them on unbind. Every overload
 * narrows the target to T and funnels into the typed bindViews. That method calls super first and
 * casts the unbinder it returns to MyAccountViewUnbinder. The unbinder keeps the three clicked
 * views so their listeners can be detached after the superclass fields are cleared.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

@SuppressWarnings("unused")
public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> extends
        AccountInfoActivity$$ViewBinder {

    /**
     * Each bridging override narrows the target with an unchecked (T) cast, so overload resolution
     * picks the typed bindViews or createUnbinder; without them, a call typed against a superclass
     * would run only the superclass version.
     */
    @Override
    public  Unbinder bindViews(Finder finder, BaseAccountActivity target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override
    public  Unbinder bindViews(Finder finder, AccountInfoActivity target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override
    protected AccountInfoActivity$$ViewBinder.AccountInfoViewUnbinder createUnbinder(AccountInfoActivity target) {
        return createUnbinder((T) target);
    }

    @Override
    protected BaseAccountActivity$$ViewBinder.BaseAccountViewUnbinder createUnbinder(BaseAccountActivity target) {
        return createUnbinder((T) target);
    }

    /**
     * ButterKnife's entry point passes the target as Object, so it is cast before it is dispatched
     * to the typed overload.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    /**
     * Super runs first, binding the inherited fields and returning the unbinder; the cast throws
     * ClassCastException unless that unbinder came from this class's createUnbinder.
     */
    public Unbinder bindViews(Finder finder, final T target, Object source) {
        MyAccountViewUnbinder unbinder = (MyAccountViewUnbinder) super.bindViews(finder, target,
                source);
        target.mTvEmail = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'"),
                R.id.tv_email,
                "field 'mTvEmail'");
        target.mLayoutUserbasic = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_userbasic,
                        "field 'mLayoutUserbasic'"),
                R.id.layout_userbasic,
                "field 'mLayoutUserbasic'");
        // Click-only views are kept on the unbinder rather than on the activity, so unbind can
        // detach their listeners; the quoted method name only labels the error ButterKnife raises
        // when the id is missing from source.
        unbinder.changePasswordButton = finder.findRequiredView(source, R.id.btn_changePassword,
                "method 'onChangePasswordClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open
        // the password screen twice.
        unbinder.changePasswordButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePasswordClick();
            }
        });
        unbinder.logoutButton = finder.findRequiredView(source, R.id.btn_logout,
                "method 'onLogoutClick'");
        unbinder.logoutButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClick();
            }
        });
        unbinder.topBackButton = finder.findRequiredView(source, R.id.iv_top_bar_left,
                "method 'onTopBackClick'");
        unbinder.topBackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopBackClick();
            }
        });
        return unbinder;
    }

    protected MyAccountViewUnbinder<T> createUnbinder(T target) {
        return new MyAccountViewUnbinder(target);
    }

    /**
     * Holds the views whose listeners this binder set; the T bound keeps unbind typed to
     * MyAccountActivity.
     */
    public static class MyAccountViewUnbinder<T extends MyAccountActivity> extends
            AccountInfoActivity$$ViewBinder.AccountInfoViewUnbinder<T> {

        View changePasswordButton;

        View logoutButton;

        View topBackButton;

        protected MyAccountViewUnbinder(T target) {
            super(target);
        }

        /**
         * Superclass fields are cleared first, then this class's fields, and the listeners are
         * removed so the views stop referencing target through the anonymous listeners.
         */
        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.mTvEmail = null;
            target.mLayoutUserbasic = null;
            changePasswordButton.setOnClickListener(null);
            logoutButton.setOnClickListener(null);
            topBackButton.setOnClickListener(null);
        }
    }
}
