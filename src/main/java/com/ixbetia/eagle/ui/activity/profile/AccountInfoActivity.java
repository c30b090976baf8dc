/*
 * Shared account-editing screen on top of BaseAccountActivity. It fills the name, height, grip and
 * handicap rows from user, keeps the edited values in fields, and writes changes back into user as
 * results arrive. The 3D radio row opens the grip or handicap editor, and onActivityResult reads
 * their results by request code into the fields, the row text and user. Avatar changes go through
 * AvatarImagePicker: the icon click opens its dialog, the capture, pick and crop results come back
 * through onActivityResult, and the selected image reaches mUserIcon through the listener. The
 * name watchers keep mAccountName showing the first and last name.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.MyRadioView;

import java.io.File;

import unnamed.ActivityNavigator;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.AvatarImagePicker;
import unnamed.ImageCache;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.ToastUtils;

public abstract class AccountInfoActivity extends BaseAccountActivity {
    private String TAG = AccountInfoActivity.class.getSimpleName();

    ImageView mTopBarBack;

    ImageView mUserIcon;

    TextView mFirstName;

    TextView mLastName;

    TextView mAccountName;

    LinearLayout mLayoutName;

    MyRadioView m3DView;

    MyRadioView mSportView;

    RelativeLayout layout_icon;

    /**
     * Set only when the picker delivers a non-null image; isIconReady also requires iconChanged.
     */
    protected Uri userIconUri;
    private boolean iconChanged;
    protected String firstName = "";
    protected String lastName = "";
    /**
     * Set by the sport row listener, though initViews hides that row; initialSportType keeps the
     * value it had in initViews.
     */
    protected String sportType = "";

    /**
     * Grip values are floats but are shown truncated to int. A 0 read from user counts as unset
     * and is replaced by 10 and 3, which shows as "10_3".
     */
    protected float gripPosition;
    protected float gripPosture;
    protected int handicapStyle;
    protected int handicapStyle1;
    protected int handicapStyle2;

    private File tempImageFile;
    /**
     * True between a gallery pick result and the crop result, so that a non-OK result in between
     * reopens the gallery.
     */
    private boolean cropping = false;
    private final int requestCodeChangePwd = 10;

    @Override
    protected void initViews() {
        super.initViews();

        // This first call draws the row with the field values as they stand before user is read;
        // the second call below redraws it with the user's values.
        refreshGripAndHandicap();

        initialSportType = sportType;

        mTopBarBack.setImageResource(R.drawable.common_topnav_back);
        AvatarImagePicker.getInstance().loadAvatar(this, user, mUserIcon);

        mFirstName.setText(user.getFirst_name());
        mLastName.setText(user.getLast_name());

        mSportView.setVisibility(View.GONE);

        // user info
        if (0 != user.getHeight()) {
            // Reached only for a non-zero height; a height of 0 leaves mTvHeight as it was.
            height = user.getHeight();
            int[] heightArr = splitHeight(height);
            // Unit config 1 shows whole centimetres, so 180.0 becomes "180" plus the unit string.
            // Any other value shows feet and inches from splitHeight, so 180 becomes 5'11".
            if (AppPreferences.getInstance().getUnitConfig() == 1) {
                mTvHeight.setText((int) height + " " + getResources().getString(R.string.str_unit_cm));
            } else {
                mTvHeight.setText(heightArr[0] + "'" + heightArr[1] + "\"");
            }
        }
        gripPosition = user.getGrip_position() == 0 ? 10.0F : user.getGrip_position();
        gripPosture = user.getGrip_posture() == 0 ? 3.0F : user.getGrip_posture();
        handicapStyle = user.getHandicap_style();
        handicapStyle1 = user.getHandicap_style_1();
        handicapStyle2 = user.getHandicap_style_2();

        refreshGripAndHandicap();

        setupClickListeners();
    }

    /**
     * Rebuilds every label and arrow of the 3D row. The handicap text joins handicapStyle1,
     * decimalTexts[handicapStyle2] and the style name for handicapStyle, so both indices must be
     * within those arrays.
     */
    protected void refreshGripAndHandicap() {
        mBottomLine.setVisibility(View.VISIBLE);
        m3DView.setupLayoutParams();
        m3DView.setTitle(getString(R.string.str_common_preset));
        m3DView.setTextName1(getString(R.string.str_common_grip));
        m3DView.setTextName2(getString(R.string.str_common_handicap));
        m3DView.setArraw1Resource(R.drawable.common_switcharrow_right);
        m3DView.setArraw2Resource(R.drawable.common_switcharrow_right);
        m3DView.setArrawText1((int) gripPosition + "_" + (int) gripPosture);
        m3DView.setArrawText2(handicapStyle1 + HandicapActivity.decimalTexts[handicapStyle2] + getString(HandicapActivity.styleNameIds[handicapStyle]));
    }

    protected String initialSportType = "";

    public void setupClickListeners() {
        m3DView.setOnClickListener(new MyRadioView.OnRadioItemClickListener() {
            @Override
            public void onItemSelected(int radio_index) {
                // Item 1 opens the grip editor and any other index opens the handicap editor;
                // handed is passed along to the grip screen.
                if (radio_index == 1) {
                    ActivityNavigator.openGripSetting(AccountInfoActivity.this, gripPosition, gripPosture, handed);
                } else {
                    ActivityNavigator.openHandicap(AccountInfoActivity.this, handicapStyle1, handicapStyle2, handicapStyle);
                }
            }
        });

        mSportView.setOnClickListener(new MyRadioView.OnRadioItemClickListener() {
            @Override
            public void onItemSelected(int radio_index) {
                // Indices other than 1 and 2 leave sportType unchanged.
                if (radio_index == 1) {
                    sportType = AppConstants.Thresholds.labelA;
                } else if (radio_index == 2) {
                    sportType = AppConstants.Thresholds.labelB;
                }
            }
        });
    }

    public void onTopBackClick() {
        finish();
    }


    /**
     * Splits a height in centimetres into whole feet and the remaining inches, rounded to the
     * nearest inch.
     */
    protected int[] splitHeight(float height) {
        // Example: 180 cm is 70.87 inches, which rounds to 71, giving 5 feet and 11 inches.
        int inches = Math.round(height / 2.54f);
        return new int[]{inches / 12, inches % 12};
    }

    public boolean isIconReady() {
        return iconChanged && userIconUri != null;
    }

    public Uri getUserIconUri() {
        return userIconUri;
    }

    public void onUserIconClick() {
        Logger2.log(TAG, "onUserIconClick");
        AvatarImagePicker.getInstance().showPickerDialog(this, new AvatarImagePicker.ImageSelectionListener() {
            @Override
            public void onImageSelected(final Uri imageUri) {
                Logger2.log(TAG, "onPictureCutDown");
                if (imageUri != null) {
                    ImageLoader.with(AccountInfoActivity.this).load(imageUri).into(mUserIcon);

                    iconChanged = true;
                    userIconUri = imageUri;
                    // The Uri is also kept in the static ImageCache.cachedUri.
                    ImageCache.cachedUri = userIconUri;
                }
            }
        });
    }

    public void onTextChanged(CharSequence text) {
        firstName = text.toString().trim();
        // Joins with the current lastName, so while the last name is empty the display has a
        // trailing space, for example "Ann ".
        mAccountName.setText(firstName + " " + lastName);
    }

    void OnLastNameTextChange(CharSequence text) {
        lastName = text.toString().trim();
        mAccountName.setText(firstName + " " + lastName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the grip result. Missing extras fall back to 10 and 3, the same defaults used in
        // initViews.
        if (RESULT_OK == resultCode && requestCode == 1003) {
            gripPosition = data.getFloatExtra("request_grip_position", 10.0F);
            gripPosture = data.getFloatExtra("request_grip_posture", 3.0F);
            m3DView.setArrawText1((int) gripPosition + "_" + (int) gripPosture);
            user.setGrip_position(gripPosition);
            user.setGrip_posture(gripPosture);

        } else if (RESULT_OK == resultCode && requestCode == 1004) {
            // Handicap result (1004): missing extras fall back to the AppConstants user defaults,
            // and both the row text and user are updated to match.
            handicapStyle1 = data.getIntExtra("REQUEST_HANDICAP_INDEX_01", AppConstants.UserDefaults.handicapIndex1);
            handicapStyle2 = data.getIntExtra("REQUEST_HANDICAP_INDEX_02", AppConstants.UserDefaults.handicapIndex2);
            handicapStyle = data.getIntExtra("REQUEST_HANDICAP_STYLE", AppConstants.UserDefaults.handicapStyle);
            m3DView.setArrawText2(handicapStyle1 + HandicapActivity.decimalTexts[handicapStyle2] + getString(HandicapActivity.styleNameIds[handicapStyle]));
            user.setHandicap_style(handicapStyle);
            user.setHandicap_style_1(handicapStyle1);
            user.setHandicap_style_2(handicapStyle2);
        } else if (RESULT_OK == resultCode) {
            // For other successful results: 0 locates the temp image named by the picker's
            // captureTime and sends it to crop; 1 hands the picked data to the picker and marks
            // cropping; 2 passes the "uri" extra to notifyImageSelected; 10 confirms a password
            // change.
            if (requestCode == 0) {

                // A negative captureTime throws a RuntimeException before any file path is built
                // from it.
                if (AvatarImagePicker.getInstance().captureTime < 0)
                    throw new RuntimeException();

                // The path is storageDir, then a separator, then captureTime, then the suffix
                // "_temp_user_img.png".
                tempImageFile = new File(AppConstants.storageDir + File.separator + AvatarImagePicker.getInstance().captureTime + "_temp_user_img.png");
                if (tempImageFile != null) {
                    Uri imageUri = Uri.fromFile(tempImageFile);
                    AvatarImagePicker.getInstance().cropImage(imageUri);
                }
            } else if (requestCode == 1) {
                cropping = true;
                AvatarImagePicker.getInstance().onPickResult(data);

            } else if (requestCode == 2) {
                cropping = false;
                Uri uri = data.getParcelableExtra("uri");

                AvatarImagePicker.getInstance().notifyImageSelected(uri);
            } else if (requestCodeChangePwd == requestCode) {
                ToastUtils.showAnimatedToast(context, R.drawable.toast_confirm, getString(R.string.str_change_pwd_success));
            }

        } else {
            // A non-OK result while cropping is set reopens the gallery once and clears the flag.
            if (cropping) {
                AvatarImagePicker.getInstance().pickFromGallery();
                cropping = false;
            }

        }
    }
}
