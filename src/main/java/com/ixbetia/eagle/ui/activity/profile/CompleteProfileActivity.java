/*
 * Abstract screen where a new account fills in height, goals and clubs before the profile is saved
 * through the injected presenter. Subclasses add their own views through initSubclassViews, which
 * initViews calls after the common title, bottom line and hidden sport view are set up. The goal
 * and clubs rows open other screens. The done button validates the entered data in a fixed order,
 * copies the inherited edit fields onto user and hands it to the presenter. The back key is held
 * here, and the presenter is paused when the activity starts and stopped when it stops.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.ui.widget.MyRadioView;
import com.ixbetia.eagle.util.UserManager;

import javax.inject.Inject;

import unnamed.ActivityNavigator;
import unnamed.DaggerProfileComponent;
import unnamed.ProfileModule;
import unnamed.ToastUtils;
import unnamed.ProfileEditPresenter;
import unnamed.UserEditView;

public abstract class CompleteProfileActivity extends BaseAccountActivity implements UserEditView
{
    protected float defaultScale = 10;

    protected float defaultStep = 3;

    /**
     * Package-private so the binder in this package can assign and later clear these views.
     */
    MyRadioView m3DView;

    MyRadioView mViewSport;

    TextView tv_goal_value;

    TextView tv_clubs;

    TextView tv_clubs_value;

    @Inject
    public ProfileEditPresenter presenter;

    protected int heightStep;
    protected int genderStep;
    protected int profileStep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Injection happens here rather than in onCreate, so presenter stays null until the base
        // class asks for the layout id.
        DaggerProfileComponent.builder()
                .appHelper(((ZeppApplication) getApplication()).getAppComponent())
                .profileModule(new ProfileModule(this)).build()
                .inject(this);
        return R.layout.activity_complete_profile;
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText(getString(R.string.str_common_complete_profile));
        mBottomLine.setVisibility(View.VISIBLE);
        mViewSport.setVisibility(View.GONE);
        // Runs after the shared setup, so a subclass can override anything set above.
        initSubclassViews();
    }

    @Override
    protected void onCreateViews() {
        super.onCreateViews();
    }

    protected abstract void initSubclassViews();

    public void onGoalClick() {
        Intent i = new Intent(this, SwingGoalsActivity.class);
        i.setAction("action_swing_goals_register");
        i.putExtra("request_complete_user", user);
        // user goes to the goals screen under request_complete_user. The result comes back
        // with request code 1005.
        startActivityForResult(i, 1005);
    }

    public void onClubsClick() {
        // Opens clubs for the sub-user held by UserManager, not for the user field edited on this
        // screen.
        ActivityNavigator.openClubs(context, UserManager.getInstance().getSubUser());
    }

    public void onDoneButtonClick() {
        // Checks run in the order height, goals, clubs; the first empty one shows a warning toast
        // and returns, so one tap shows at most one message and saves nothing.
        if (TextUtils.isEmpty(mTvHeight.getText().toString().trim())) {
            String warning = getString(R.string.str_var_can_not_be_empty,
                    getString(R.string.str_common_height));
            ToastUtils.showAnimatedToast(context,
                    R.drawable.toast_warning,
                    warning);
            return;
        } else if (TextUtils.isEmpty(user.getGoals())) {
            String warning = getString(R.string.str_var_can_not_be_empty,
                    getString(R.string.str_common_goals));
            ToastUtils.showAnimatedToast(context,
                    R.drawable.toast_warning,
                    warning);
            return;
        } else if (DBManager.getInstance().listClubsByUser(user) == null) {
            String warning = getString(R.string.str_var_can_not_be_empty,
                    getString(R.string.str_common_clubs));
            ToastUtils.showAnimatedToast(context,
                    R.drawable.toast_warning,
                    warning);
            return;
        }

        // The values are copied onto user only after validation has passed.
        user.setHeight(height);
        user.setBirth_year(birthYear);
        user.setGender(gender);
        // Any handed value other than 1 is saved as 0, e.g. 2 becomes 0.
        if (1 == handed) {
            user.setHanded(1);
        } else {
            user.setHanded(0);
        }
        user.setReady_to_swing(1);
        presenter.saveUser(user);
    }

    @Override
    public void finishView() {
        finishEditing();
    }

    @Override
    public void hideLoading() {
        if(null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    public void close() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed on this screen
        if(keyCode== KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is paused on each start and stopped on each stop, both after the base
        // lifecycle call.
        presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }
}
