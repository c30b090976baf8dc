/*
 * Runs the signed-in user's account screen: showing the email, changing the password, signing out,
 * and saving profile edits on exit. Dependencies are injected inside getLayoutId, so userService
 * is set before the handlers use it. loadUser then replaces user with the main user, which
 * initViews and validateAndSave read. Both the top-bar back button and the system back button go
 * through saveAndExit. It validates and saves the form and finishes only when validation passes,
 * while the avatar save may still be running on an IO thread.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.activity.login.ChangePasswordActivity;
import com.ixbetia.eagle.ui.widget.UserBasicInfoView;
import com.ixbetia.eagle.util.HistorySortType;
import com.ixbetia.eagle.util.UserManager;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AvatarImagePicker;
import unnamed.CoachDataManager;
import unnamed.CommonDialog;
import unnamed.DaggerMyAccountComponent;
import unnamed.ErrorReporter;
import unnamed.ProfileModule;
import unnamed.ProfileEditPresenter;
import unnamed.ToastUtils;
import unnamed.UserEditView;
import unnamed.ViewDefaults;

@SuppressWarnings("unused")
public class MyAccountActivity extends AccountInfoActivity implements UserEditView{

    /**
     * Filled by the Dagger component built in getLayoutId and null before that call.
     */
    @Inject
    public ProfileEditPresenter userService;

    /**
     * Bound by MyAccountActivity$$ViewBinder, like mLayoutUserbasic; both become null again on
     * unbind.
     */
    TextView mTvEmail;

    UserBasicInfoView mLayoutUserbasic;

    @Override
    protected int getLayoutId() {
        // Injection happens before the layout id is returned, so userService is set by the time
        // logout or validateAndSave need it.
        DaggerMyAccountComponent
                .builder()
                .appHelper(((ZeppApplication) getApplication()).getAppComponent())
                .myAccountModule(new ProfileModule(this))
                .build().inject(this);
        return R.layout.activity_myaccount;
    }

    @Override
    public void loadUser() {
        super.loadUser();
        // Overrides whatever user the superclass loaded with UserManager's main user, the object
        // the rest of this screen edits.
        user = UserManager.getInstance().getMainUser();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText(R.string.str_common_myaccount);
        // Relies on loadUser having already set user; a null user here throws.
        mTvEmail.setText(user.getEmail());
    }

    public void onChangePasswordClick() {
        this.startActivity(new Intent(this, ChangePasswordActivity.class));
        this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    public void onLogoutClick() {
        // The top button confirms sign-out, and the bottom one only dismisses the dialog.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.str_common_logout);
        dialog.setMixedButtonStyle();
        dialog.setContentTextRes(R.string.str_my_account_signout_message);
        dialog.setTopButtonTextRes(R.string.str_common_logout);
        dialog.setBottomButtonTextRes(R.string.s_cancel);
        dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared default history sort to BY_DAY before signing out, so later
                // screens start from that order.
                ViewDefaults.defaultSortType = HistorySortType.BY_DAY;
                dialog.dismiss();
                logout();
            }
        });
        dialog.show();
    }

    private void logout(){
        // Sign-out is delegated to the presenter, and the screen then finishes straight away.
        userService.logout();
        finish();
    }


    /**
     * Returns false without saving when the first name, last name or role is missing, showing a
     * toast that names the empty field. The names are checked before anything is written to user.
     * Height, birth year, gender and the basic info view are updated before the role check, so a
     * zero role leaves those changes in memory but unsaved.
     */
    private boolean validateAndSave() {

        mTvHeight.getText().toString().trim();
        String firstName = mFirstName.getText().toString();
        String lastName = mLastName.getText().toString();

        if (TextUtils.isEmpty(firstName)) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty, getString(R.string.str_common_firstname)));
            return false;
        }
        if (TextUtils.isEmpty(lastName)) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty, getString(R.string.str_common_lastname)));
            return false;
        }

        user.setFirst_name(firstName);
        user.setLast_name(lastName);

        user.setHeight(height);
        user.setBirth_year(birthYear);
        user.setGender(gender);
        mLayoutUserbasic.updateUser(sportType, user);
        if (userRole == 0) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_var_can_not_be_empty, getString(R.string.str_common_position)));
            return false;
        } else {
            user.setUser_role(userRole);
        }

        // Any handed value other than 1 is stored as 0; for example, 2 becomes 0.
        if (1 == handed) {
            user.setHanded(1);
        } else {
            user.setHanded(0);
        }
        userService.saveUser(user);

        // A changed sport type clears the coach cache and requests plans, focuses, metric
        // summaries and non-sensor tests again; initialSportType must be non-null here, or equals
        // throws.
        if (!initialSportType.equals(sportType)) {
            CoachDataManager.getInstance().clearCache();
            CoachDataManager.getInstance().getAllPlans();
            CoachDataManager.getInstance().getFocuses();
            CoachDataManager.getInstance().getMetricSummaries();
            CoachDataManager.getInstance().getNonSensorTests();
        }

        return true;
    }

    /**
     * When validation fails, the screen stays open; otherwise the avatar save starts on an IO
     * thread and finish runs at once, without waiting for it.
     */
    private void saveAndExit() {
        if (validateAndSave()) {
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    // The avatar is decoded and saved only when isIconReady is true; in every case
                    // the observable emits no items.
                    if (isIconReady()) {
                        AvatarImagePicker.getInstance().saveAvatar(
                                AvatarImagePicker.getInstance().decodeSampledBitmap(getUserIconUri()), user);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        // onNext and onCompleted are never signalled, so only onError does any
                        // work; RxJava routes an exception thrown in call there, delivered on the
                        // main thread through observeOn.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if(e != null) {
                                e.printStackTrace();
                                ErrorReporter.report(e);
                            }
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
            finish();
        }
    }

    /**
     * Both back paths save first, and super.onBackPressed is not called, so leaving the screen
     * depends on validation passing.
     */
    @Override
    public void onTopBackClick() {
        saveAndExit();
    }

    @Override
    public void onBackPressed() {
        saveAndExit();
    }

    @Override
    public void finishView() {

    }

    public void onSaveFailed() {

    }

    public void onSignOutComplete() {

    }
}
