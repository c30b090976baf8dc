/*
 * Collects name, email and, for sign-up, a password, and hands them to an injected
 * AddAccountPresenter. The presenter reports back through the AddAccountView callbacks
 * showLoading, onProgress, onComplete and onError. The intent action selects the flow: "signup"
 * shows the password fields and calls addAccountWithDetails, and any other action calls addAccount
 * with the account id from the intent. A picked avatar bitmap stays in memory until onComplete
 * saves it for the main user. onActivityResult steps through the picker's results by request code,
 * and leaving by back clears the saved current user.
 */
package com.ixbetia.eagle.ui.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.widget.AutoStretchTextView;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;

import javax.inject.Inject;

import unnamed.AppConstants;
import unnamed.ActivityNavigator;
import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.AvatarImagePicker;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.RegisterComponent;
import unnamed.RegisterModule;
import unnamed.AddAccountPresenter;
import unnamed.AddAccountView;
import unnamed.ToastUtils;
import unnamed.UnitFormatter;

/**
 * This class implements a view that adds an account. This view will be directed when signing up a new account
 * or logging in.
 */
public class AddAccountActivity extends Activity implements AddAccountView {

    ImageView mIvBack;
    TextView mTvTitle;
    EditText mFirstName;
    EditText mLastName;
    EditText mEtEmail;
    AutoStretchTextView mEmail;
    ImageView mUserIcon;
    TextView mAccountName;
    LinearLayout mLaoutPassword;
    EditText mPassword;
    EditText mPasswordConfirm;
    private String TAG = AddAccountActivity.class.getSimpleName();
    private Context context;
    private Bitmap portrait;
    /**
     * Defaults to true when the intent lacks the extra; together with email it decides which email
     * view is shown and read.
     */
    private boolean isEditEmail;
    private File tempImageFile;
    /**
     * From the USER_S_ID extra, 0 when absent; only the non-signup flow uses it.
     */
    private long accountId;
    private String action;
    private String email;
    private LoadingDialog loadingDialog;
    /**
     * Set after a pick result (request 1) so that a following non-OK result reopens the gallery
     * once.
     */
    private boolean pendingCrop = false;

    @Inject
    public AddAccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection assigns presenter, which the click and lifecycle handlers call into.
        RegisterComponent.builder().appComponent(((ZeppApplication) this.getApplication()).getAppComponent()).module(new unnamed.RegisterModule(this)).build().inject(this);
        setContentView(R.layout.activity_addaccount);
        // Bound before initViews, which reads every bound field. Binding also attaches the name
        // watchers, so the setText calls in initViews already update mAccountName.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        action = getIntent().getAction();
        email = getIntent().getStringExtra("email");
        isEditEmail = getIntent().getBooleanExtra("isEditEmail", true);
        accountId = getIntent().getLongExtra("USER_S_ID", 0);
        // Any other action, including none, leaves the password layout at its layout default.
        if ("signup".equals(action)) {
            mLaoutPassword.setVisibility(View.VISIBLE);
        } else if ("login".equals(action)) {
            mLaoutPassword.setVisibility(View.GONE);
        }

        // The fixed label is used only when editing is off and an email was passed; otherwise the
        // edit field is shown, prefilled with the passed email. onNextClick reads from the view
        // chosen by the same test.
        if (!isEditEmail && !TextUtils.isEmpty(email)) {
            mEmail.setText(email);
        } else {
            mEmail.setVisibility(View.GONE);
            mEtEmail.setVisibility(View.VISIBLE);
            mEtEmail.setText(email);
        }

        mIvBack.setImageResource(R.drawable.common_topnav_back);
        mTvTitle.setText(getText(R.string.str_common_myaccount));

        mFirstName.requestFocus();

        User user = UserManager.getInstance().getMainUser();
        // With no main user, an empty string is passed instead of calling getAvatar_url on null.
        ImageLoader.with(this).load(user == null ? "" : user.getAvatar_url()).placeholder(R.drawable.common_defaultportrait_128).error(R.drawable.common_defaultportrait_128).into(mUserIcon);

        if (user != null) {
            mFirstName.setText(user.getFirst_name());
            mLastName.setText(user.getLast_name());
        }

        mFirstName.setHint("");

        // Any editor action on the confirm field submits the form; returning false lets the
        // default handling run as well.
        mPasswordConfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onNextClick();
                return false;
            }
        });
    }

    private final int requestCode = 4;
    private String firstName = "";
    private String lastName = "";

    public void onFirstNameChanged(Editable editable) {
        firstName = editable.toString().trim();
        // The label updates only when at least one name is non-empty, e.g. "Ann" and "" give "Ann
        // " with a trailing space. Clearing both names leaves the last label in place.
        if (!TextUtils.isEmpty(firstName + lastName))
            mAccountName.setText(firstName + " " + lastName);
    }

    public void onLastNameChanged(Editable editable) {
        lastName = editable.toString().trim();
        if (!TextUtils.isEmpty(firstName + lastName))
            mAccountName.setText(firstName + " " + lastName);
    }

    public void onBackClick() {
        clearUserAndFinish();
    }

    public void onPortraitClick() {
        pickPortrait();
    }

    public void onUserIconCLick() {
        pickPortrait();
    }

    public void onNextClick() {

        // Checks run in form order, and the first failure shows a warning and stops: first name,
        // last name, email, email format, then for sign-up the two passwords.
        String firstName = mFirstName.getText().toString().trim();
        String lastName = mLastName.getText().toString().trim();
        String email = "";
        if (!isEditEmail && !TextUtils.isEmpty(this.email)) {
            email = mEmail.getText().toString().trim();
        } else {
            email = mEtEmail.getText().toString().trim();
        }
        String password = mPassword.getText().toString().trim();
        String passwordConfirm = mPasswordConfirm.getText().toString().trim();

        if (TextUtils.isEmpty(firstName)) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty,
                    getString(R.string.str_common_firstname)));
            return;
        }

        if (TextUtils.isEmpty(lastName)) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty,
                    getString(R.string.str_common_lastname)));
            return;
        }

        // Emptiness is reported only when the email is editable; the format check below runs in
        // both cases.
        if (isEditEmail && TextUtils.isEmpty(email)) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty,
                    getString(R.string.str_common_email)));
            return;
        }

        if (!UnitFormatter.isValidEmail(email)) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_common_invalid_email));
            return;
        }

        // Only "signup" requires passwords and calls addAccountWithDetails; every other action,
        // including none, calls addAccount with the intent's accountId.
        if ("signup".equals(action)) {
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty,
                        getString(R.string.str_common_password)));
                return;
            }

            if (TextUtils.isEmpty(passwordConfirm)) {
                ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty,
                        getString(R.string.str_common_confirm)));
                return;
            }

            // Both passwords must be at least 6 characters after trimming, so "abc12" (5) is
            // rejected. Equality of the two is not checked here; both values go to the presenter.
            if (password.length() < 6) {
                ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_common_password_too_short));
                return;
            }

            if (passwordConfirm.length() < 6) {
                ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_common_password_too_short));
                return;
            }

            //to sign up
            presenter.addAccountWithDetails(email, firstName, lastName, password, passwordConfirm);
        } else {
            //to sign in
            presenter.addAccount(email, firstName, lastName, accountId);
        }

        // Tracked as soon as validation passes, before the presenter reports success or failure.
        AnalyticsTracker.trackEvent("event.account_created");
    }

    public void pickPortrait() {
        AvatarImagePicker.getInstance().showPickerDialog(this, new AvatarImagePicker.ImageSelectionListener() {
            @Override
            public void onImageSelected(Uri uri) {
                // A null uri or a failed decode leaves the previously kept portrait unchanged,
                // while the preview still loads from the uri.
                if (uri != null) {
                    ImageLoader.with(AddAccountActivity.this).load(uri).into(mUserIcon);
                    Bitmap bitmap = AvatarImagePicker.getInstance().decodeSampledBitmap(uri);
                    if (bitmap != null) {
                        portrait = bitmap;
                    }
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 0: a negative captureTime throws; otherwise the image path is rebuilt from
            // captureTime and the file is sent to cropping.
            if (requestCode == 0) {
                if (AvatarImagePicker.getInstance().captureTime < 0)
                    throw new RuntimeException();
                // E.g. captureTime 1234 gives storageDir + separator + "1234_temp_user_img.png".
                tempImageFile = new File(AppConstants.storageDir + File.separator + AvatarImagePicker.getInstance().captureTime + "_temp_user_img.png");
                if (tempImageFile != null) {
                    Uri uri = Uri.fromFile (tempImageFile);
                    AvatarImagePicker.getInstance().cropImage(uri);
                }
            } else if (requestCode == 1) {
                pendingCrop = true;
                AvatarImagePicker.getInstance().onPickResult(data);
            } else if (requestCode == 2) {
                pendingCrop = false;
                // The cropped image's uri comes from the "uri" extra and is passed to the picker's
                // selection notification.
                Uri uri = data.getParcelableExtra("uri");
                AvatarImagePicker.getInstance().notifyImageSelected(uri);
            } else if (requestCode == this.requestCode) {
                ActivityNavigator.startMainActivity(this);
                finish();
            }
        } else {
            // After a pick, a non-OK result reopens the gallery once and clears the flag.
            if (pendingCrop) {
                pendingCrop = false;
                AvatarImagePicker.getInstance().pickFromGallery();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The saved current user is cleared to null before finishing, as with the top-bar back
        // button.
        clearUserAndFinish();
    }

    private void clearUserAndFinish() {
        AppPreferences.getInstance().saveCurrentUser((User) null);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void showLoading() {
        // Created lazily and reused; its view is hidden on creation, and each call shows the same
        // dialog instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.context);
            loadingDialog.getView().setVisibility(View.GONE);
        }

        loadingDialog.show();
    }

    @Override
    public void onProgress() {
        // Dismisses the loading dialog only if showLoading ever created one.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        // The portrait kept by pickPortrait is saved only at this point, for UserManager's main
        // user, and the user state is refreshed before navigating.
        if (this.portrait != null) {
            AvatarImagePicker.getInstance().saveAvatar(portrait, UserManager.getInstance().getMainUser());
        }
        UserManager.getInstance().refreshUserState();
        ActivityNavigator.startMainActivityFromLogin(this);
        finish();
    }

    @Override
    public void onError(final Exception ex) {
        // Posted to the UI thread so the presenter may report from any thread; DisplayUtils turns
        // the exception into the message text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = DisplayUtils.getErrorMessage(ex);
                ToastUtils.showAnimatedToast(AddAccountActivity.this.context, R.drawable.toast_warning, msg);
            }
        });

    }
}
