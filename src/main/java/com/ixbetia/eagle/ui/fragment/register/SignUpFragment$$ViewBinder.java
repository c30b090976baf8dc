/*
 * Binds the sign-up fragment's views and click handlers from a layout root, and returns an
 * unbinder that later clears them. bindViews looks up each view by id and casts it into the
 * matching package-visible field of the target. For clickable views it also keeps the same View in
 * the unbinder, so the listener can be removed later. bind must run before unbind, and unbind may
 * run only once, because a second call throws.
 */
package com.ixbetia.eagle.ui.fragment.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

@SuppressWarnings("unchecked")
public class SignUpFragment$$ViewBinder<T extends SignUpFragment> implements ViewBinder
{
	@Override
	public Unbinder bind(Finder finder, Object target, Object source)
	{
		// The cast to T is checked against SignUpFragment, so any other target fails here with a
		// ClassCastException.
		return bindViews(finder, (T) target, source);
	}

	public Unbinder bindViews(Finder finder, final T target, Object source)
	{
		// The unbinder is created first so that each click view can be recorded in it as it is
		// bound. createUnbinder is protected so a subclass can supply its own unbinder.
		ViewUnbinder<T> unbinder = createUnbinder(target);
		target.mLayoutTopBar = finder.castView(finder.findRequiredView(source, R.id.layout_top_bar,
				"field 'mLayoutTopBar'"), R.id.layout_top_bar, "field 'mLayoutTopBar'");
		// One lookup serves both the field and the click listener, so the description names both
		// and shows up in the error if the id is missing from the layout.
		View backView = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
		target.mIvBack = finder.castView(backView, R.id.iv_top_bar_left, "field 'mIvBack'");
		// Stored so that unbindViews can detach this listener after the field has been nulled.
		unbinder.backView = backView;
		// The debouncing listener drops a second click that arrives before the first one has been
		// handled, so one double tap runs onBackClick only once.
		backView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onBackClick();
			}
		});
		target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title,
				"field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
		target.mEtEmail = finder.castView(finder.findRequiredView(source, R.id.tv_eimal_address,
				"field 'mEtEmail'"), R.id.tv_eimal_address, "field 'mEtEmail'");
		target.mIvWechat = finder.castView(finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'"),
				R.id.iv_wechat, "field 'mIvWechat'");
		View wechatView = finder.findRequiredView(source, R.id.rl_wechat,
				"field 'mLayoutWechat' and method 'onWeChatClick'");
		target.mLayoutWechat = finder.castView(wechatView, R.id.rl_wechat, "field 'mLayoutWechat'");
		unbinder.wechatView = wechatView;
		wechatView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onWeChatClick();
			}
		});
		View policyView = finder.findRequiredView(source, R.id.tv_policy, "field 'mTvPolicy' and method 'onPolicyClick'");
		target.mTvPolicy = finder.castView(policyView, R.id.tv_policy, "field 'mTvPolicy'");
		unbinder.policyView = policyView;
		policyView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onPolicyClick();
			}
		});
		(unbinder.signUpView = finder.findRequiredView(source, R.id.btn_signup, "method 'onSignUpClick'"))
				.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onSignUpClick();
			}
		});
		(unbinder.facebookView = finder.findRequiredView(source, R.id.rl_facebook, "method 'onFaceBookClick'"))
				.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onFaceBookClick();
			}
		});
		// Five views get listeners, which matches the five View fields of ViewUnbinder. The
		// sign-up button and the Facebook row have no field in the fragment, so only the unbinder
		// refers to them.
		return unbinder;
	}

	protected ViewUnbinder<T> createUnbinder(T target)
	{
		return new ViewUnbinder<>(target);
	}

	/**
	 * Holds the target and every view that was given a click listener, so that unbind can reverse
	 * each binding.
	 */
	public static class ViewUnbinder<T extends SignUpFragment> implements Unbinder
	{
		View backView;
		View wechatView;
		View policyView;
		View signUpView;
		View facebookView;
		private T target;

		protected ViewUnbinder(T target)
		{
			this.target = target;
		}

		@Override
		public final void unbind()
		{
			T target = this.target;
			// The target is cleared at the end of unbind, so a null target means unbind has
			// already run. A repeated call throws instead of touching stale views.
			if (target == null)
			{
				throw new IllegalStateException("Bindings already cleared.");
			}
			unbindViews(target);
			this.target = null;
		}

		/**
		 * Nulls all seven fields that bindViews set and removes all five listeners it added. It
		 * depends on bindViews having filled every View field.
		 */
		protected void unbindViews(T target)
		{
			target.mLayoutTopBar = null;
			backView.setOnClickListener(null);
			target.mIvBack = null;
			target.mTvTitle = null;
			target.mEtEmail = null;
			target.mIvWechat = null;
			wechatView.setOnClickListener(null);
			target.mLayoutWechat = null;
			policyView.setOnClickListener(null);
			target.mTvPolicy = null;
			signUpView.setOnClickListener(null);
			facebookView.setOnClickListener(null);
		}
	}
}
