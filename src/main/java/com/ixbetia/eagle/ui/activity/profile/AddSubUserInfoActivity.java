package com.ixbetia.eagle.ui.activity.profile;

import android.text.TextUtils;

import com.ixbetia.eagle.R;

import unnamed.ToastUtils;

/**
 * The form for a new sub user: the shared sub-user form, closing with RESULT_OK once saved.
 */
public class AddSubUserInfoActivity extends AbsSubUserInfoActivity {
    @Override
    public void onSaveError(String msg, boolean error) {
    }

    @Override
    public void onSaveResult(String msg, boolean success) {
        if (!success) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, msg);
            } else {
                ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, R.string.str_error_network_conn);
            }
        } else {
            setResult(RESULT_OK);
            super.goBack();
        }
    }
}
