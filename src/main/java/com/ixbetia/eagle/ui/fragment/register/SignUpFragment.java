/*
 * Drives the email sign-up screen inside LoginHomeActivity. It checks the typed email, passes
 * email, Facebook and WeChat requests to the injected presenter, and acts on results that come
 * back through presenter callbacks and EventBus events. The fields are filled by the view binder
 * in onCreateView, the presenter is injected in onViewCreated, and initView runs in
 * onActivityCreated, so the host has to be attached first. When a sign-up response carries an
 * existing user, a dialog opens, and its button either retries with the linked provider or
 * switches to login.
 */
package com.ixbetia.eagle.ui.fragment.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.SignUpResponse;
import com.ixbetia.eagle.ui.activity.login.LoginHomeActivity;
import com.ixbetia.eagle.ui.activity.register.AddAccountActivity;
import com.ixbetia.eagle.util.UserManager;

import javax.inject.Inject;

import unnamed.ComponentBuilder;
import unnamed.FragmentModule;
import unnamed.LoadingBaseFragment;
import unnamed.LoginScreenPresenter;
import unnamed.LoginView;
import unnamed.DisplayUtils;
import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.UnitFormatter;
import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.CommonDialog;
import unnamed.LoadingDialog;
import unnamed.EventBus;

/**
 * Implements LoginView so the presenter can drive loading, error toasts and navigation. Result
 * events reach the onEventMainThread methods only while the fragment is registered, between
 * onStart and onStop.
 */
public class SignUpFragment extends LoadingBaseFragment implements LoginView
{
	@Inject
	public LoginScreenPresenter mPresenter;
	private LoginHomeActivity mActivity;

	private Bitmap mBlurBitmap;
	/**
	 * 1 means Facebook, 2 means WeChat and 3 means any other existing account. showExistingAccount
	 * sets it, and it is read when the dialog button is pressed.
	 */
	private int mAcctExistType;

	/**
	 * These package-visible fields are assigned by the generated view binder and nulled when it
	 * unbinds.
	 */
	RelativeLayout mLayoutTopBar;

	ImageView mIvBack;

	TextView mTvTitle;

	EditText mEtEmail;

	ImageView mIvWechat;

	RelativeLayout mLayoutWechat;

	TextView mTvPolicy;

	private String mEmail = null;

	private LoadingDialog mLoadingDialog;

	/**
	 * Set by the loading dialog's cancel listener and reset to false by each new request. While
	 * true it suppresses errors, navigation and the account-exists dialog.
	 */
	private boolean mIsCancelled;

	/**
	 * Packs the blurred background and the optional email into arguments, which onViewCreated
	 * reads back under the same keys.
	 */
	public Fragment newInstance(Bitmap blurBitmap, String email)
	{
		Bundle args = new Bundle();
		args.putParcelable("blur", blurBitmap);
		args.putString("KEY_EMAIL", email);

		SignUpFragment fragment = new SignUpFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host must be a LoginHomeActivity, or this cast throws. The field is later used for
		// getPresenter, showLogin and finish.
		mActivity = (LoginHomeActivity) activity;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Undoes the disable done in onWeChatClick each time the fragment comes back to the
		// foreground.
		mLayoutWechat.setEnabled(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflating with a null parent means the container's layout params are not applied.
		// Binding here fills the fields before onViewCreated uses mTvPolicy.
		View root = inflater.inflate(R.layout.fragment_signup, null);
		ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(final View root, Bundle savedInstanceState)
	{
		super.onViewCreated(root, savedInstanceState);
		// Injection needs the host presenter from mActivity, which onAttach sets, and it has to
		// finish before any click reaches mPresenter.
		ComponentBuilder.builder().appHelper(((ZeppApplication) getActivity().getApplication()).getAppComponent()).fragmentModule(new FragmentModule(this, mActivity.getPresenter())).build().inject(this);
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			mBlurBitmap = bundle.getParcelable("blur");
			// A recycled bitmap cannot be drawn, so in that case the background stays as it is.
			if (!mBlurBitmap.isRecycled())
			{
				root.setBackground(new BitmapDrawable(mBlurBitmap));
			}

			mEmail = bundle.getString("KEY_EMAIL");
		}

		String policy = getString(R.string.s_terms_privacy_policy);
		String formatStr = getString(R.string.s_var_by_signing_up, policy);
		// The span bounds come from where the policy text sits in the sentence. For a 40-character
		// sentence with the policy at 25, characters 0 to 25 are dimmed and 25 to 40 underlined.
		// If the policy is absent, indexOf gives -1, setSpan throws, and the catch leaves the text
		// unset.
		try
		{
			SpannableString spanString = new SpannableString(formatStr);
			int position = formatStr.indexOf(policy);
			int lenth = formatStr.length();
			spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_50_percent)), 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanString.setSpan(new UnderlineSpan(), position, lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvPolicy.setText(spanString);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView()
	{
		mLayoutTopBar.setBackground(null);

		mIvBack.setImageResource(R.drawable.common_topnav_x_white);
		mTvTitle.setText(getString(R.string.str_common_sign_up));

		// Only the icon changes here. The row stays clickable, and onWeChatClick repeats the check
		// and shows a toast.
		if (!ZeppApplication.getWxApi().isWXAppInstalled())
		{
			mIvWechat.setImageResource(R.drawable.onboarding_wechat_disable);
		}

		if (!TextUtils.isEmpty(mEmail))
		{
			mEtEmail.setText(mEmail);
		}

		// Any editor action triggers sign-up, whatever its action id. Returning false lets the
		// default handling run as well.
		mEtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				onSignUpClick();
				return false;
			}
		});

	}

	public void onBackClick()
	{
		mActivity.onBackPressed();
	}

	public void onSignUpClick()
	{
		// The same trimmed field value is read again in goNext and in case 3 of the
		// dialog.
		String email = mEtEmail.getText().toString().trim();
		if (TextUtils.isEmpty(email))
		{
			ToastUtils.showAnimatedToast(mActivity, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty, getString(R.string.str_common_email)));
		}
		else if (!UnitFormatter.isValidEmail(email))
		{
			ToastUtils.showAnimatedToast(mActivity, R.drawable.toast_warning, getString(R.string.str_common_invalid_email));
		}
		else
		{
			// Cleared before each request, so cancelling an earlier request does not hide this
			// request's results.
			mIsCancelled = false;
			mPresenter.signUp(email);
		}
	}

	public void onFaceBookClick()
	{
		mIsCancelled = false;
		mPresenter.loginWithFacebook(mActivity);
	}

	public void onWeChatClick()
	{
		mIsCancelled = false;
		if (!ZeppApplication.getWxApi().isWXAppInstalled())
		{
			ToastUtils.showAnimatedToast(mActivity, R.drawable.toast_warning, getString(R.string.str_login_wechat_not_install));
			return;
		}

		mPresenter.loginWithWechat();
		// This blocks repeat taps until showError or onResume re-enables the row.
		mLayoutWechat.setEnabled(false);
	}

	public void onPolicyClick()
	{
		UnitFormatter.openUrl(getActivity(), "http://www.vendor.example/en-us/privacy/");
	}

	private void showAcctExistDialog(String title, CharSequence text, String buttonText)
	{
		// The button's action depends on mAcctExistType at the moment of the press, not at the
		// moment the dialog was built.
		final CommonDialog dialog = new CommonDialog(mActivity);
		dialog.setTitleText(title);
		dialog.setDefaultButtonStyle();
		dialog.hideTopButton();
		dialog.setContentText(text);
		dialog.setBottomButtonText(buttonText);
		dialog.setBottomButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				// Types 1 and 2 retry with the provider the existing account is linked to. Type 3
				// opens login with the typed email filled in. Any other value only closes the
				// dialog.
				switch (mAcctExistType)
				{
					case 1:
						onFaceBookClick();
						break;
					case 2:
						onWeChatClick();
						break;
					case 3:
						mActivity.showLogin(mEtEmail.getText().toString().trim());
						break;
				}
			}
		});

		dialog.show();
	}

	@Override
	public void showError(String message)
	{
		// Only re-enables the WeChat row. Unlike showErrorMessage, it never shows the message.
		mLayoutWechat.setEnabled(true);
	}

	@Override
	public void showLoading()
	{
		// The dialog is built once and reused for later requests. Its content view is hidden, and
		// it cannot be cancelled by back or by a touch outside it.
		if (null == mLoadingDialog)
		{
			mLoadingDialog = new LoadingDialog(mActivity);
			mLoadingDialog.getContentView().setVisibility(View.GONE);
			mLoadingDialog.setCancelable(false);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					mIsCancelled = true;
				}
			});
		}

		mLoadingDialog.show();
	}

	@Override
	public void hideLoading()
	{
		// Does nothing if the dialog was never created or is already closed, so the event handlers
		// can call it every time.
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
		{
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void showErrorMessage(final String message)
	{
		// Errors that arrive after a cancel, and empty messages, are dropped. The toast goes
		// through runOnUiThread, so it runs on the UI thread whichever thread calls this.
		if (mIsCancelled || TextUtils.isEmpty(message))
		{
			return;
		}

		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				ToastUtils.showAnimatedToast(mActivity, R.drawable.toast_warning, message);
			}
		});
	}

	@Override
	public void showErrorRes(final int stringResId)
	{
		// 0 is never a valid resource id, so here it means there is no message.
		if (mIsCancelled || stringResId == 0)
		{
			return;
		}

		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				ToastUtils.showAnimatedToast(mActivity, R.drawable.toast_warning, getString(stringResId));
			}
		});
	}

	@Override
	public void goNext(final long id, int statusCode, final int secondType)
	{
		if (mIsCancelled)
		{
			return;
		}

		// statusCode 1 opens account completion, 2 refreshes the user and opens the main screen,
		// and 3 closes the host. Any other code does nothing.
		switch (statusCode)
		{
			case 1:
			{
				Intent intent = new Intent(mActivity, AddAccountActivity.class);
				// secondType 2 or 3 gives the action login, and any other value gives signup. For
				// example, 3 gives login and 1 gives signup.
				if (secondType == 2 || secondType == 3)
				{
					intent.setAction("login");
				}
				else
				{
					intent.setAction("signup");
				}
				intent.putExtra("USER_S_ID", id);
				// The email is read from the field rather than from mEmail, so edits made after
				// launch are carried over.
				intent.putExtra("email", mEtEmail.getText().toString().trim());
				intent.putExtra("isEditEmail", false);
				startActivity(intent);
			}
			break;

			case 2:
			{
				UserManager.getInstance().refreshUserState();
				ActivityNavigator.startMainActivityFromLogin(mActivity);
			}
			break;

			case 3:
			{
				mActivity.finish();
			}
			break;
		}
	}

	public void showExistingAccount(int status)
	{
		if (mIsCancelled)
		{
			return;
		}

		String text;
		// Any status other than 1 or 2, including 0, falls to type 3, which leads to login.
		switch (status)
		{
			case 1:
				mAcctExistType = 1;
				break;
			case 2:
				mAcctExistType = 2;
				break;
			default:
				mAcctExistType = 3;
				break;
		}

		text = getString(R.string.str_zepp_exist);
		Spannable spannableText = buildHighlightedText(text);
		showAcctExistDialog(getString(R.string.str_common_acctexist), spannableText, getString(R.string.str_common_got_it));
	}

	/**
	 * Bolds the first occurrence of id in the account-exists message. The span ends one character
	 * past the match, so a 5-character match at 10 covers 10 to 16. If id is not found, the
	 * message comes back plain.
	 */
	private Spannable buildHighlightedText(String id)
	{
		String text = getString(R.string.str_var_signup_facebook_acount_exist);
		int start = text.indexOf(id);
		Spannable spannable = new SpannableString(text);

		if (start != -1)
		{
			int end = start + id.length();
			spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannable;
	}

	/**
	 * Handles the login result event.
	 */
	public void onEventMainThread(LoginScreenPresenter.SuccessResponseHolder holder)
	{
		hideLoading();
		// a status code of 500 leads to the add account page, anything else takes the logged-in path
		if (null != holder.getResponse() && holder.getResponse().getStatus() == 500)
		{
			// Both branches pass id 0, and they pass the presenter's login type as secondType,
			// which picks the login or signup action.
			goNext(0, 1, mPresenter.getLoginType());
		}
		else
		{
			goNext(0, 2, mPresenter.getLoginType());
		}
		// Recorded after every login result, whichever page goNext opened.
		AppPreferences.getInstance().setAcceptGdpr(true);
	}


	/**
	 * Handles the sign-up response event; an existing user opens the account-exists dialog.
	 */
	public void onEventMainThread(LoginScreenPresenter.ResponseHolder holder)
	{
		hideLoading();
		// The holder's response is cast to a sign-up response. When it is null, closing the
		// loading dialog is all that happens.
		SignUpResponse response = (SignUpResponse) holder.getResponse();
		if (response == null)
		{
			return;
		}

		User user = response.getUser();
		// A missing user or an id of 0 counts as failure and shows the generic message for an
		// IllegalStateException. Facebook is checked before WeChat, so when both are connected,
		// type 1 wins.
		if (user == null || user.getId() == 0)
		{
			showErrorMessage(DisplayUtils.getErrorMessage(new IllegalStateException()));
		}
		else if (user.getFacebook_connected())
		{
			showExistingAccount(1);
		}
		else if (user.getWechat_connected())
		{
			showExistingAccount(2);
		}
		else
		{
			showExistingAccount(3);
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Logger2.i("LoginHome", "signUpFragment on start  + isRegister : " + EventBus.getDefault().isRegistered(this));
		// The check avoids a second registration when the fragment is already registered.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Logger2.i("LoginHome", "signUpFragment on stop");
		// Unregistered on every stop, so the next onStart registers it again.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

	}
}
