/*
 * Shows a sub-user's avatar either as a photo in a circular image or, when AvatarImagePicker has
 * no avatar URI for the user, as the upper-case initials in a text view, with only one of the two
 * visible. setUserInfo binds the child views through ButterKnife on every call, so it only works
 * once the layout holding fl_container, sub_user_img_tv and sub_user_view is inside this view.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.data.dao.User;

import unnamed.AvatarImagePicker;

public class SubUserItemPhotoView extends RelativeLayout {

    CircleImageView sub_user_view;    //baseball setting subUser list View 中的 头像

    TextView sub_user_img_tv;         //baseball setting subUser list View 中的 缩写名称字符

    FrameLayout fl_container;

    public SubUserItemPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserInfo(User subUser, String firstName, String lastName) {
        ButterKnife.bind(this);

        if (AvatarImagePicker.getInstance().getAvatarUri(subUser) != null) {
            sub_user_img_tv.setVisibility(GONE);
            sub_user_view.setVisibility(VISIBLE);
            AvatarImagePicker.getInstance().loadAvatar(getContext(), subUser, sub_user_view);
        } else {
            sub_user_img_tv.setVisibility(VISIBLE);
            sub_user_view.setVisibility(GONE);
            // Initials are the first letter of each non-empty name, upper-cased: "anna" and "lee"
            // give "AL", an empty or null last name gives just "A", and both empty leave the text
            // blank.
            String avatarStr = "";
            if (!TextUtils.isEmpty(firstName)) {
                avatarStr += String.valueOf(firstName.toUpperCase().charAt(0));
            }

            if (!TextUtils.isEmpty(lastName)) {
                avatarStr += String.valueOf(lastName.toUpperCase().charAt(0));
            }

            sub_user_img_tv.setText(avatarStr);
        }
    }
}
