/*
 * Checks the three password fields locally and only then hands the change request to the injected
 * presenter, which answers through the view callbacks here. onCreate must inject, inflate and bind
 * in that order, because initTopBar and the click handlers read the bound fields. The start,
 * resume, pause and stop lifecycle calls are each forwarded to the presenter. The screen leaves
 * through the same slide-out exit whether it is closed by the top bar or the back key.
 */
package com.ixbetia.eagle.ui.activity.login;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

import javax.inject.Inject;

import unnamed.ActivityComponent;
import unnamed.ActivityModule;
import unnamed.DisplayUtils;
import unnamed.LoadingDialog;
import unnamed.ToastUtils;
import unnamed.ChangePasswordView;
import unnamed.ChangePasswordPresenter;

/**
 * Screen for changing the account password; the injected presenter is told of the request and
 * reports back through the ChangePasswordView methods.
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

	ImageView iv_top_bar_back;

	TextView tv_head_name;

	View mTopLine;

	EditText tv_old_pwd;

	EditText tv_new_pwd;

	EditText tv_new_pwd_confirm;

	Button btn_save;

	@Inject
	public ChangePasswordPresenter presenter;

	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs before any view exists, so presenter is set before a click can reach
		// OnSaveClick.
		ActivityComponent.builder().appComponent(((ZeppApplication) getApplication()).getAppComponent())
				.activityModule(new ActivityModule(this)).build().inject(this);
		setContentView(R.layout.activity_changepassword);

		// Must follow setContentView because the binder looks the views up in the inflated layout.
		ButterKnife.bind(this);

		initTopBar();
	}

	private void initTopBar() {
		mTopLine.setVisibility(View.GONE);
		iv_top_bar_back.setImageResource(R.drawable.common_topnav_x_white);
		tv_head_name.setText(getResources().getString(R.string.str_common_changepassword));
	}

	public void OnTopBarClick() {
		ChangePasswordActivity.this.finish();
		// Called right after finish so the exit uses no enter animation and slides this screen out
		// to the bottom.
		ChangePasswordActivity.this.overridePendingTransition(0, R.anim.slide_out_bottom);
	}

	public void OnSaveClick() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden first, whatever the outcome of the checks below.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

		String oldPwd = tv_old_pwd.getText().toString();
		String newPwd = tv_new_pwd.getText().toString();
		String newPwdConfirm = tv_new_pwd_confirm.getText().toString();
		Resources resources = getResources();
		
		// The checks run old, then new, then confirm, each for empty and then for fewer than 6
		// characters, and only the first failure is toasted. For example, an old password of
		// "abc12" (5 characters) shows the too-short toast and the new fields are not examined.
		if(TextUtils.isEmpty(oldPwd)) {
			ToastUtils.showAnimatedToast(ChangePasswordActivity.this,R.drawable.toast_warning,getString(R.string.str_var_can_not_be_empty,getString(R.string.str_change_pwd_old_pwd)));
		} else if (oldPwd.length() < 6){
			ToastUtils.showAnimatedToast(ChangePasswordActivity.this, R.drawable.toast_warning,
					resources.getString(R.string.str_common_password_too_short));
		} else if (TextUtils.isEmpty(newPwd)) {
			ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
					getString(R.string.str_var_can_not_be_empty,getString(R.string.str_change_pwd_new_pwd)));
		} else if (newPwd.length() < 6) {
			ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
					getString(R.string.str_common_password_too_short));
		} else if(TextUtils.isEmpty(newPwdConfirm)){
			ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
					getString(R.string.str_var_can_not_be_empty,getString(R.string.str_common_confirm)));
		} else if (newPwdConfirm.length() < 6) {
			ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
					getString(R.string.str_common_password_too_short));
		} else {
			// Reached only when all three fields have at least 6 characters. "secret1" against
			// "secret2" toasts a mismatch and returns without calling the presenter.
			if(!newPwd.equals(newPwdConfirm)){
				ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
						getString(R.string.str_common_passwords_not_match));
				return;
			}
			
			// The confirmation is passed as well, even though it equals newPwd at this point.
			presenter.changePassword(oldPwd, newPwd, newPwdConfirm);
		}
	}

	@Override
	public void onSuccess() {
		// The dialog is built once with its content view hidden and is reused by later calls;
		// dismissLoading does nothing before the first call.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.getContentView().setVisibility(View.GONE);
		}
		loadingDialog.show();

	}

	@Override
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onFinish() {
		// Reports RESULT_OK to an activity that started this one for a result.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onFailure(Exception ex) {
		ToastUtils.showAnimatedToast(ChangePasswordActivity.this, R.drawable.toast_warning, DisplayUtils.getErrorMessage(ex));
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.play();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.pause();
	}

	@Override
	public void onStop() {
		super.onStop();
		presenter.stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press closes the screen through OnTopBarClick; held-key
		// repeats go to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			OnTopBarClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
