/*
 * Base screen for editing a sub-user's account, built on AccountInfoActivity. Dagger injects the
 * AccountInfoPresenter when the layout id is requested, and onStart and onStop then call into that
 * presenter. validateInput checks the form and copies the edited values into user. The presenter
 * reports back through onSaveResult, which either shows a warning or finishes with RESULT_OK. The
 * top-left click, onBackClick and the system back button all end in goBack, which finishes the
 * activity.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.util.UserManager;

import javax.inject.Inject;

import unnamed.AccountInfoPresenter;
import unnamed.DaggerSubUserInfoComponent;
import unnamed.Logger2;
import unnamed.LoadingDialog;
import unnamed.SubUserInfoModule;
import unnamed.ToastUtils;
import unnamed.UserView;

public abstract class AbsSubUserInfoActivity extends AccountInfoActivity implements UserView {

    ImageView iv_top_bar_left;
    ImageView iv_top_bar_right;
    public Button btn_done;
    ImageView mUserIcon;
    EditText mEmail;
    private String TAG = AbsSubUserInfoActivity.class.getSimpleName();
    private LoadingDialog loadingDialog;
    @Inject
    public AccountInfoPresenter presenter;

    @Override
    protected int getLayoutId() {

        // Injection happens here as a side effect, so presenter is set only once getLayoutId has
        // been called; onStart and onStop depend on it.
        DaggerSubUserInfoComponent.builder().appHelper(((ZeppApplication) getApplication()).getAppComponent()).subUserInfoModule(new SubUserInfoModule(this)).build().inject(this);

        return R.layout.activity_subuserinfo;
    }

    @Override
    public void loadUser() {
        super.loadUser();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText(R.string.str_common_header_playeraccount);

        mEmail.setText(user.getEmail());
        btn_done.setText(R.string.s_save);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onTopBackClick() {
        goBack();
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessageRes(R.string.str_common_waiting);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Stops at the first empty required value, shows one warning toast and returns false. The
     * checks run in this order: first name, height text, then role, where 0 means none chosen.
     * When all pass, it writes every edited field into user and returns true.
     */
    public boolean validateInput() {
        String firstName = mFirstName.getText().toString().trim();

        String heightString = mTvHeight.getText().toString().trim();
        if (TextUtils.isEmpty(firstName)) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty, getString(R.string.str_common_firstname)));
            return false;
        }

        if (TextUtils.isEmpty(heightString)) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty, getString(R.string.str_common_height)));
            return false;
        }

        if (userRole == 0) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty, getString(R.string.str_common_role)));
            return false;
        }
        Logger2.log(TAG, "master_user_id= " + user.getMaster_user_id() + " =generated_id= " + user.getGenerated_id());
        // A user missing either id gets both reassigned: the current time in milliseconds becomes
        // generated_id and the main user's id becomes master_user_id.
        if (user.getMaster_user_id() <= 0 || user.getGenerated_id() <= 0) {
            long generated_id = System.currentTimeMillis();
            long master_user_id = UserManager.getInstance().getMainUserId();
            user.setGenerated_id(generated_id);
            user.setMaster_user_id(master_user_id);
        }
        user.setEmail(mEmail.getText().toString().trim());
        user.setFirst_name(mFirstName.getText().toString().trim());
        user.setLast_name(mLastName.getText().toString().trim());
        user.setHeight(height);
        user.setBirth_year(birthYear);
        user.setGender(gender);
        user.setUser_role(userRole);

        user.setGrip_position(gripPosition);
        user.setGrip_posture(gripPosture);

        user.setHandicap_style_1(handicapStyle1);
        user.setHandicap_style_2(handicapStyle2);
        user.setHandicap_style(handicapStyle);

        // Any handed value other than 1 is stored as 0.
        if (handed == 1) {
            user.setHanded(1);
        } else {
            user.setHanded(0);
        }
        // Reads back the email just stored: a non-empty address marks the user synced (1), and an
        // empty one marks it unsynced (0).
        if (!TextUtils.isEmpty(user.getEmail()))
            user.setSynced(1);
        else
            user.setSynced(0);
        return true;
    }

    @Override
    public void goBack() {
        finish();
    }

    public void onBackClick() {
            goBack();
        }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onSaveError(String msg, boolean error) {
    }

    @Override
    public void onSaveResult(String msg, boolean success) {
        // A failure with an empty msg falls back to the network-connection error text.
        if (!success) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, msg);
            }else {
                ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, R.string.str_error_network_conn);
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
