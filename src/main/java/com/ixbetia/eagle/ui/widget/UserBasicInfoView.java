/*
 * A user info view that binds its sport view during layout and keeps it hidden.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import com.ixbetia.eagle.data.dao.User;

public class UserBasicInfoView extends BaseUserBasicInfoView {

    MyRadioView view_sport;


    public UserBasicInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Binding runs on every layout pass, so view_sport is null until the first layout.
        ButterKnife.bind(this);
        view_sport.setVisibility(View.GONE);
    }

    /**
     * Has an empty body, so it changes nothing.
     */
    public void updateUser(String title, User value) {

    }

}
