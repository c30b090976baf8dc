/*
 * Shows a password-reset-by-email screen over a blurred bitmap background, inside the login home
 * activity. The email field changes style as text is typed. Submitting, by the button or by any
 * editor action, checks the address and then hands it to an injected presenter. The presenter is
 * injected in onActivityCreated with this fragment as its view, and it calls back through
 * showLoading, hideLoading, resetView and showError.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.activity.login.LoginHomeActivity;

import javax.inject.Inject;

import unnamed.DaggerReviewComponent;
import unnamed.ReviewHostModule;
import unnamed.LoadingBaseFragment;
import unnamed.ResetPasswordPresenter;
import unnamed.PasswordResetView;
import unnamed.TypefaceCache;
import unnamed.UnitFormatter;
import unnamed.ToastUtils;
import unnamed.LoadingDialog;
import unnamed.DisplayUtils;

public class ResetPasswordFragment extends LoadingBaseFragment implements PasswordResetView
{
	@Inject
	public ResetPasswordPresenter presenter;

	RelativeLayout mLayout;
	ImageView      mIvBack;
	TextView       mTvTitle;
	EditText       mEtEmail;

	private LoadingDialog   loadingDialog;
	private Bitmap blurBitmap;
	private LoginHomeActivity activity;

	/**
	 * Returns a new fragment with the bitmap stored under the blur key, which onViewCreated reads
	 * back to use as the background.
	 */
	public ResetPasswordFragment newInstance(Bitmap bitmap)
	{
		Bundle args = new Bundle();
		args.putParcelable("blur",bitmap);
		ResetPasswordFragment fragment = new ResetPasswordFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast throws ClassCastException for any other kind of host activity.
		this.activity=(LoginHomeActivity)activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_reset_password,null);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		blurBitmap=getArguments().getParcelable("blur");
		view.setBackground(new BitmapDrawable(blurBitmap));
		mEtEmail.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Non-empty text turns green and empty text turns white, and each case uses a
				// different cached typeface.
				if(!TextUtils.isEmpty(s.toString())){
					mEtEmail.setTextColor(getResources().getColor(R.color.common_green));
					mEtEmail.setAlpha(2.1310998E9f);
					mEtEmail.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(),2));
				}else{
					mEtEmail.setTextColor(getResources().getColor(R.color.white));
					mEtEmail.setAlpha(2.1310998E9f);
					mEtEmail.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(),1));
				}
			}
		});
		mEtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{

				// Any editor action submits, whatever its action id. Returning false lets the
				// framework apply its own default handling as well.
				submitEmail();

				return false;
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Injection happens here, after onViewCreated, so presenter stays null until this point.
		// The component is built from the application's app component and a module that wraps this
		// fragment.
		DaggerReviewComponent.builder().appComponent(((ZeppApplication) getActivity()
				.getApplication()).getAppComponent())
		                     .reviewHostModule(new ReviewHostModule(this))
		                     .build()
		                     .inject(this);
		setupViews();
	}

	private void setupViews()
	{
		// Removes the top bar background so the blurred background set in onViewCreated shows
		// behind it.
		mLayout.setBackground(null);
		mIvBack.setImageResource(R.drawable.common_topnav_x_white);
		mTvTitle.setText(activity.getString(R.string.str_common_resetpwd));
	}

	public void onBackClick(){
		activity.onBackPressed();
	}

	public void onSubmitClick(){
		submitEmail();
	}

	private void submitEmail()
	{
		// The keyboard is hidden before the checks, so it closes whether or not the email passes.
		activity.hideKeyboard();
		String    email = mEtEmail.getText().toString().trim();
		// The trimmed input is checked in order: empty input shows the can-not-be-empty toast, an
		// invalid address shows the invalid email toast, and only a valid address reaches the
		// presenter. For example, input of only spaces fails as empty.
		if (TextUtils.isEmpty(email))
		{
			ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, getString( R.string.str_var_can_not_be_empty,getString(R.string.str_common_email)));
			return;
		}else if(!UnitFormatter.isValidEmail(email))
		{
			ToastUtils.showAnimatedToast(activity,R.drawable.toast_warning,getString(R.string.str_common_invalid_email));
			return;
		}else
			presenter.resetPassword(email);

	}

	@Override
	public void onStart()
	{
		super.onStart();
		presenter.pause();

	}

	@Override
	public void onStop()
	{
		super.onStop();
		presenter.stop();
	}

	@Override
	public void showLoading()
	{
		// The dialog is created on first use with its content view hidden, and reused after that.
		if(loadingDialog==null){
			loadingDialog=new LoadingDialog(activity);
			loadingDialog.getContentView().setVisibility(View.GONE);
		}
		loadingDialog.show();

	}

	@Override
	public void hideLoading()
	{
		// Relies on showLoading having run first, since loadingDialog is only created there.
		loadingDialog.dismiss();
	}

	@Override
	public void resetView()
	{

		// Clearing the text also runs afterTextChanged, so the field goes back to the white
		// empty-text style.
		mEtEmail.setText("");
		activity.showHomeButtons();
		activity.showResetHint();

	}

	@Override
	public void showError(Exception e)
	{
		String errorString = DisplayUtils.getErrorMessage(e);
		ToastUtils.showAnimatedToast(this.activity,R.drawable.toast_warning, errorString);
	}

}
