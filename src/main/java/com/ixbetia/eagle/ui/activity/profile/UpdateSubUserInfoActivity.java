/*
 * Edits an existing sub user on the shared sub-user form. initViews fills the form from user and
 * locks fields according to its connected and synced flags. The trash icon leads through
 * removeSubUser and a confirmation dialog to presenter.removeUser. goBack checks the email, hands
 * the edited user to presenter.updateUser through validateInput, saves a picked avatar on a
 * background thread and closes. loadUser replaces whatever user the parent loaded with
 * UserManager's current user, so every later step works on that object.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.util.UserManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AvatarImagePicker;
import unnamed.CommonDialog;
import unnamed.ErrorReporter;
import unnamed.FileUtils;
import unnamed.ToastUtils;
import unnamed.UnitFormatter;

public class UpdateSubUserInfoActivity extends AbsSubUserInfoActivity {

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    public void removeSubUser() {
        // A generated id of zero or below makes the tap do nothing, and no dialog is shown.
        if (user.getGenerated_id() <= 0) {
            return;
        }
        showRemoveDialog();
    }

    @Override
    public void loadUser() {
        super.loadUser();
        // Runs after super.loadUser, so the current user from UserManager overrides whatever the
        // parent assigned.
        user = UserManager.getInstance().getCurrentUser();
    }

    public void showRemoveDialog() {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleText(context.getString(R.string.str_offline_discard_attention_title));
        dialog.setMixedButtonStyle();
        // The format argument is first and last name joined by a space, e.g. "Ann" and "Lee" give
        // "Ann Lee".
        dialog.setContentText(String.format(getString(R.string.str_var_profile_popup_removeuser), user.getFirst_name() + " " + user.getLast_name()));
        dialog.setTopButtonTextRes(R.string.str_common_remove);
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
                dialog.dismiss();
                // The request uses the generated id, the same value removeSubUser already checked
                // to be positive.
                presenter.removeUser(user.getGenerated_id());
            }
        });
        dialog.show();
    }


    @Override
    protected void initViews() {
        super.initViews();
        layout_icon.setVisibility(View.VISIBLE);
        btn_done.setVisibility(View.GONE);
        iv_top_bar_right.setVisibility(View.VISIBLE);
        iv_top_bar_right.setImageResource(R.drawable.common_trash);

        // The cached avatar is looked up by the user's id as a string; when no bitmap is found,
        // the default portrait is shown.
        Bitmap bitmap = FileUtils.loadBitmap(String.valueOf(user.getId()));
        if (null != bitmap) {
            mUserIcon.setImageBitmap(bitmap);
        } else {
            mUserIcon.setImageResource(R.drawable.common_defaultportrait_640);
        }

        // Any positive connected value locks email, avatar, names and height. The value 2 also
        // locks handedness, gender, sport, role and the 3D view, while other positive values leave
        // them editable. The early return skips the synced check below.
        if (user.getConnected() > 0) {
            mEmail.setEnabled(false);
            mRoleView.setSelected(user.getUser_role());
            // Selectors are offset by one from the stored value, e.g. handed 0 selects position 1;
            // role is passed unchanged.
            mHandedView.setSelected(user.getHanded() + 1);
            mGenderView.setSelected(user.getGender() + 1);
            layout_icon.setEnabled(false);
            mFirstName.setEnabled(false);
            mLastName.setEnabled(false);
            mTvHeight.setEnabled(false);

            if (user.getConnected() == 2) {
                mHandedView.setEnabled(false);
                mGenderView.setEnabled(false);
                mSportView.setEnabled(false);
                mRoleView.setEnabled(false);
                m3DView.setEnabled(false);
            } else {
                mHandedView.setEnabled(true);
                mGenderView.setEnabled(true);
                mSportView.setEnabled(true);
                mRoleView.setEnabled(true);
                m3DView.setEnabled(true);
            }

            return;
        }

        // For an unconnected user, only a synced flag of 1 locks the email field.
        if (user.getSynced() == 1) {
            mEmail.setEnabled(false);
        } else {
            mEmail.setEnabled(true);
        }
        mRoleView.setSelected(user.getUser_role());
        mHandedView.setSelected(user.getHanded() + 1);
        mGenderView.setSelected(user.getGender() + 1);
        mSportView.setEnabled(true);
        mRoleView.setEnabled(true);
        mGenderView.setEnabled(true);
        mHandedView.setEnabled(true);
        m3DView.setEnabled(true);
    }

    @Override
    public boolean validateInput() {
        // Returns false in every case. The update is sent only when the parent's validation
        // passes, and the sub user held by UserManager is replaced only when the s_id values
        // match.
        if (super.validateInput()) {
            if (user.getS_id() == UserManager.getInstance().getSubUser().getS_id()) {
                UserManager.getInstance().setSubUser(user);
            }
            presenter.updateUser(user);
        }
        return false;
    }

    @Override
    public void goBack() {
        // Connected value 2 is the fully locked form, so the screen closes without the email check
        // or any save.
        if (null != user && user.getConnected() == 2) {
            super.goBack();
            return;
        }
        // An empty email passes; a non-empty one that fails the format check shows a warning and
        // keeps the screen open.
        if (!TextUtils.isEmpty(mEmail.getText().toString()) && !UnitFormatter.isValidEmail(mEmail.getText().toString())) {
            ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, getString(R.string.str_common_invalid_email));
            return;
        }
        // The form is read on this thread; the avatar writing runs on the io scheduler. The screen
        // does not wait for the save and closes right away with RESULT_CANCELED.
        validateInput();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                saveInBackground(subscriber);
            }

            public void saveInBackground(Subscriber<? super Object> subscriber) {
                // The avatar is decoded from the icon uri and written only when isIconReady
                // reports true; nothing is emitted to the subscriber.
                if (isIconReady()) {
                    AvatarImagePicker.getInstance().saveAvatar(AvatarImagePicker.getInstance().decodeSampledBitmap(getUserIconUri()), user);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prints and reports the delivered error; a null throwable is ignored.
                        if (e != null) {
                            e.printStackTrace();
                            ErrorReporter.report(e);
                        }
                    }

                    @Override
                    public void onNext(Object s) {
                    }
                });

        // Set on every path that reaches here, including when an update was just sent.
        setResult(RESULT_CANCELED);
        super.goBack();
    }
}
