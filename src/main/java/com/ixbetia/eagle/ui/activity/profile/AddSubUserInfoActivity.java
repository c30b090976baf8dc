/*
 * Supplies an empty User for the shared form and wires the done button to validate the input and
 * then add the user through the presenter.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import com.ixbetia.eagle.data.dao.User;

/**
 * The form for a new sub user: the shared sub-user form on an empty user, saved by its done
 * button; the save result closes it (AbsSubUserInfoActivity.onSaveResult).
 */
public class AddSubUserInfoActivity extends AbsSubUserInfoActivity {

    @Override
    public void loadUser() {
        user = new User();
    }

    @Override
    protected void initViews() {
        // The parent's setup runs first; only after it does this class set a listener on btn_done.
        super.initViews();
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When validation fails, nothing is sent and the screen stays open.
                if (validateInput()) {
                    presenter.addUser(user);
                }
            }
        });
    }
}
