/*
 * Drives the email sign-in screen hosted by LoginHomeActivity. It reads a background bitmap and a
 * prefilled email from its arguments, validates typed credentials, and hands them, or a Facebook
 * or WeChat request, to an injected LoginScreenPresenter. The presenter reports back through the
 * LoginView methods and EventBus events, which show or hide a loading dialog, toast errors, or
 * route to the add-account or main screen. The dialogCancelled flag, reset before each request,
 * gates the error toasts and navigation. Views are bound in onCreateView, the presenter is
 * injected in onActivityCreated, and EventBus delivery runs only between onStart and onStop.
 */
package com.ixbetia.eagle.ui.fragment.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.activity.login.LoginHomeActivity;
import com.ixbetia.eagle.ui.activity.register.AddAccountActivity;
import com.ixbetia.eagle.util.UserManager;

import javax.inject.Inject;

import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.ComponentBuilder;
import unnamed.DisplayUtils;
import unnamed.EventBus;
import unnamed.FragmentModule;
import unnamed.LoadingDialog;
import unnamed.LoadingBaseFragment;
import unnamed.LoginView;
import unnamed.Logger2;
import unnamed.LoginScreenPresenter;
import unnamed.ToastUtils;
import unnamed.TypefaceCache;
import unnamed.UnitFormatter;

public class SignInFragment extends LoadingBaseFragment implements LoginView {

    /**
     * This is set in onAttach, and the cast fails if the fragment is hosted by any other activity
     * type.
     */
    private LoginHomeActivity activity;
    /**
     * This stays null until onActivityCreated runs the injection, so any handler that uses it
     * needs that step done first.
     */
    @Inject public LoginScreenPresenter presenter;

    private String email;
    /**
     * This is cleared before each sign-in, Facebook or WeChat request and set by the loading
     * dialog's cancel listener. While it is true, showError, showErrorRes and goNext do nothing.
     */
    private boolean dialogCancelled;
    private LoadingDialog loadingDialog;
    private Bitmap blurBitmap;

    /**
     * These are package-visible so the binder in this package can assign them and later null them.
     */
    RelativeLayout mLayoutTopBar;
    ImageView mIvBack;
    TextView mTvTitle;
    EditText mEtEmail;
    EditText mEtPassword;
    TextView mTvForget;
    ImageView mIvWechat;
    RelativeLayout mLayoutWechat;
    TextView mTvEmail;

    /**
     * Packs the bitmap under "blur" and the email under "email", the keys that onViewCreated reads
     * back. It builds a fresh fragment rather than configuring this one.
     */
    public Fragment newInstance(Bitmap bitmap, String email) {
        Bundle args = new Bundle();
        args.putParcelable("blur", bitmap);
        args.putString("email", email);
        SignInFragment signInFragment = new SignInFragment();
        signInFragment.setArguments(args);
        return signInFragment;
    }


    @Override public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = (LoginHomeActivity) activity;
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null) {
            // Without arguments both values stay null, and a null email skips the prefill in
            // initViews.
            blurBitmap = (Bitmap) arguments.getParcelable("blur");
            email = arguments.getString("email");
        }
        view.setBackground(new BitmapDrawable(blurBitmap));
        // This submits on the keyboard's done action. initViews later sets another listener on the
        // same field, which replaces this one.
        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSignUpClick();
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The component needs the host activity's presenter, so this waits until the activity
        // exists. initViews follows because it reads email, which was set earlier in
        // onViewCreated.
        ComponentBuilder.builder()
            .appHelper(((ZeppApplication) getActivity().getApplication()).getAppComponent())
            .fragmentModule(new FragmentModule(this, activity.getPresenter()))
            .build()
            .inject(this);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the WeChat row that onWeChatClick disables, such as after another activity
        // has covered this one.
        mLayoutWechat.setEnabled(true);
    }

    private void initViews() {
        mLayoutTopBar.setBackground(null);
        mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        mTvTitle.setText(getString(R.string.str_common_login));

        mTvForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Only the icon changes when WeChat is absent. The row stays clickable, and onWeChatClick
        // shows the warning.
        if (!ZeppApplication.getWxApi().isWXAppInstalled()) {
            mIvWechat.setImageResource(R.drawable.onboarding_wechat_disable);
        }

        if (!TextUtils.isEmpty(email)) {
            mEtEmail.setText(email);
            mEtEmail.setTextColor(getResources().getColor(R.color.common_green));
        }

        // When the field loses focus while holding text, the editable field is swapped for a
        // TextView showing the same value. onEmailClick swaps them back.
        mEtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                String value = mEtEmail.getText().toString();
                if (!hasFocus && !TextUtils.isEmpty(value)) {
                    mTvEmail.setText(value);
                    mTvEmail.setVisibility(View.VISIBLE);
                    mEtEmail.setVisibility(View.GONE);
                }
            }
        });

        // A TextView keeps one editor action listener, so this replaces the done-only listener
        // from onViewCreated, and any editor action now tries to submit.
        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                onSignUpClick();
                return false;
            }
        });

        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
            @Override public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
            @Override public void afterTextChanged(Editable editable) {
                applyEmailStyle(editable, mEtEmail);
            }
        });
    }

    /**
     * Empty text gets gray and typeface 1, and any other text gets green and typeface 4. The style
     * is reapplied on every edit, including when the prefilled email is cleared.
     */
    private void applyEmailStyle(Editable editable, EditText editText) {
        if (TextUtils.isEmpty(editable.toString())) {
            editText.setTextColor(getResources().getColor(R.color.gray_555));
            editText.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 1));
        } else {
            editText.setTextColor(getResources().getColor(R.color.common_green));
            editText.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 4));
        }
    }

    public void onBackClick() {
        activity.onBackPressed();
    }

    public void onForgetClick() {
        activity.showResetPassword();
    }

    /**
     * The checks run in order, and the first failure shows a toast and returns: empty email,
     * invalid email, empty password, then a trimmed password under 6 characters. For example, "
     * abc12 " trims to "abc12", which has length 5, so the too-short toast shows and nothing is
     * sent.
     */
    public void onSignUpClick() {
        String email = mEtEmail.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty, getString(R.string.str_common_email)));
            return;
        }
        if (!UnitFormatter.isValidEmail(email)) {
            ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, getString(R.string.str_common_invalid_email));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty, getString(R.string.str_common_password)));
            return;
        }
        if (password.length() < 6) {
            ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, getString(R.string.str_common_password_too_short));
            return;
        }
        // This is reset just before sending so that a cancel from an earlier request does not
        // suppress this request's results.
        dialogCancelled = false;
        presenter.signIn(email, password);
    }

    public void onFaceBookClick() {
        dialogCancelled = false;
        presenter.loginWithFacebook(activity);
    }

    public void onWeChatClick() {
        // Blocks repeated taps until onResume or showErrorMessage re-enables the row. On the
        // not-installed path it stays disabled until the next onResume.
        mLayoutWechat.setEnabled(false);
        dialogCancelled = false;
        if (!ZeppApplication.getWxApi().isWXAppInstalled()) {
            ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, getString(R.string.str_login_wechat_not_install));
            return;
        }
        presenter.loginWithWechat();
    }
    public void onEmailClick() {
        // This acts only when the TextView is showing, and the caret goes to the end of the
        // restored text.
        if (mTvEmail.getVisibility() == View.VISIBLE) {
            mTvEmail.setVisibility(View.GONE);
            mEtEmail.setVisibility(View.VISIBLE);
            mEtEmail.requestFocus();
            mEtEmail.setSelection(mEtEmail.getText().toString().length());
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused on later calls, with its message view hidden.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.getMessageView().setVisibility(View.GONE);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogCancelled = true;
                }
            });
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(final String msg) {
        // runOnUiThread lets callers on any thread use this. Empty messages and calls made after a
        // cancel are dropped.
        if (!dialogCancelled && !TextUtils.isEmpty(msg)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, msg);
                }
            });
        }
    }

    @Override
    public void showErrorRes(final int msg) {
        // A resource id of 0 counts as no message.
        if (!dialogCancelled && msg != 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, getString(msg));
                }
            });
        }
    }

    @Override
    public void goNext(long userSId, int code, int status) {
        if (dialogCancelled) {
            return;
        }
        // Code 1 opens AddAccountActivity, passing userSId, with action "login" when status is 2
        // or 3 and "signup" otherwise. Code 2 refreshes the user state, opens the main screen and
        // closes the host. Code 3 only closes the host, and any other code does nothing.
        switch (code) {
            case 1: {
                Intent intent = new Intent(activity, AddAccountActivity.class);
                if (status == 2 || status == 3) {
                    intent.setAction("login");
                } else {
                    intent.setAction("signup");
                }
                intent.putExtra("USER_S_ID", userSId);
                startActivity(intent);
            }
            break;
            case 2:
                UserManager.getInstance().refreshUserState();
                ActivityNavigator.startMainActivityFromLogin(activity);
                activity.finish();
                break;
            case 3:
                activity.finish();
                break;
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Unlike showError, this ignores dialogCancelled and always re-enables the WeChat row,
        // even when the message is empty.
        mLayoutWechat.setEnabled(true);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, msg);
        }
    }

    /**
     * For example, a response with status 500 calls goNext(0, 1, loginType) and opens
     * AddAccountActivity with USER_S_ID 0. Any other or missing response calls goNext with code 2
     * and goes to the main screen. Either way the GDPR flag is set afterward, and nothing
     * navigates if the dialog was cancelled.
     */
    public void onEventMainThread(LoginScreenPresenter.ErrorResponseHolder response) {
        hideLoading();
        if (response.getResponse() != null && response.getResponse().getStatus() == 500) {
            goNext(0, 1, presenter.getLoginType());
        } else {
            goNext(0, 2, presenter.getLoginType());
        }
        AppPreferences.getInstance().setAcceptGdpr(true);
    }
    public void onEventMainThread(LoginScreenPresenter.ModelResultHolder holder) {
        hideLoading();
        // showError drops the mapped message if it is empty or the dialog was cancelled.
        showError(DisplayUtils.getErrorMessage(holder.getModel().getException()));
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log("LoginHome", "signInFragment on start  + isRegister : " + EventBus.getDefault().isRegistered(this));
        // The onEventMainThread handlers receive events only while registered, from here until
        // onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log("LoginHome", "signInFragment on stop");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
