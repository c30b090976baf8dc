/*
 * Holds the shared state of the account editing screens. onCreate inflates the subclass's layout,
 * binds the views, picks the user and copies its fields into the protected editable values. Only
 * then does it run the view hooks, so subclasses already see filled values in onCreateViews,
 * initViews and setupListeners. The radio pickers and the height wheel write straight into those
 * fields, and a subclass saves them and then calls finishEditing. The loading dialog is made once
 * and reused by every later showLoading call.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.MyRadioView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.wheel.WheelView;

import butterknife.ButterKnife;
import unnamed.AppPreferences;
import unnamed.ArrayWheelAdapter;
import unnamed.LoadingDialog;
import unnamed.UnitFormatter;

/**
 * Base of the account and profile editing screens: it lays out the screen the subclass names,
 * loads the user being edited into the editable values, then lets the subclass set up its views
 * and listeners.
 */
public abstract class BaseAccountActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate, before any hook runs.
     */
    protected Context context;
    /** The user being edited; the current sub user unless a subclass loads another. */
    protected User user;

    TextView mTvTitle;
    View mBottomLine;
    TextView mTvHeight;
    /** Role, gender and handed pickers; a layout without them leaves them null. */
    MyRadioView mRoleView;
    MyRadioView mGenderView;
    MyRadioView mHandedView;

    protected LoadingDialog loadingDialog;

    /**
     * Height is in centimetres, and 0 or less means none is set. All these values stay at 0 when
     * loadValues finds no user.
     */
    protected float height;
    protected int birthYear;
    protected int gender;
    protected int handed;
    protected int userRole;
    protected float gripPosition;
    protected float gripPosture;
    protected int gripMode;
    protected int handicapIndex1;
    protected int handicapIndex2;
    protected int handicapStyle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, so the base screen is ready before this class sets the content view.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // loadUser runs before loadValues so that the user picked by an overriding subclass is the
        // one read. Both run after bind, so the hooks see bound views and loaded values together.
        loadUser();
        loadValues();
        // The hooks run in this order: views are created, then filled from the values, then wired.
        // setupListeners only overwrites a value when the user picks.
        onCreateViews();
        initViews();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty hook that subclasses override to refresh each time the screen comes back.
        onPageResume();
    }

    protected abstract int getLayoutId();

    /**
     * Picks the user being edited; subclasses may pick another.
     */
    public void loadUser() {
        // Can be null when there is no sub user. loadValues then leaves every value at its
        // default.
        user = UserManager.getInstance().getSubUser();
    }

    /**
     * Takes the editable values from the user picked by loadUser.
     */
    private void loadValues() {
        if (user == null) {
            return;
        }
        height = user.getHeight();
        birthYear = user.getBirth_year();
        gender = user.getGender();
        handed = user.getHanded();
        userRole = user.getUser_role();
        gripPosition = user.getGrip_position();
        gripPosture = user.getGrip_posture();
        handicapStyle = user.getHandicap_style();
        handicapIndex1 = user.getHandicap_style_1();
        handicapIndex2 = user.getHandicap_style_2();
    }

    protected void onCreateViews() {
    }

    protected void initViews() {
        // When the height is 0 or less, the row keeps whatever text the layout gives it.
        if (mTvHeight != null && height > 0) {
            mTvHeight.setText(UnitFormatter.formatHeight(height));
        }
        // Empty here; subclasses fill it in.
        updateGoalText();
    }

    /**
     * The role picker's row is the role itself; gender and handed rows are one above the stored
     * value, as the screens select them. The height row opens the height picker.
     */
    protected void setupListeners() {
        mTvHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHeight();
            }
        });
        if (mRoleView != null) {
            mRoleView.setOnClickListener(new MyRadioView.OnRadioItemClickListener() {
                @Override
                public void onItemSelected(int index) {
                    // Example: picking row 2 stores role 2.
                    userRole = index;
                }
            });
        }
        if (mGenderView != null) {
            mGenderView.setOnClickListener(new MyRadioView.OnRadioItemClickListener() {
                @Override
                public void onItemSelected(int index) {
                    // Example: picking row 2 stores gender 1, and row 1 stores 0.
                    gender = index - 1;
                }
            });
        }
        if (mHandedView != null) {
            mHandedView.setOnClickListener(new MyRadioView.OnRadioItemClickListener() {
                @Override
                public void onItemSelected(int index) {
                    handed = index - 1;
                }
            });
        }
    }

    public void onPageResume() {
    }

    /**
     * A wheel of heights in the unit the settings hold: 90 to 230 cm, or 3'0" to 7'6" by the inch.
     * Done sets the height (in cm) and the row's text.
     */
    protected void selectHeight() {
        // A unit setting of 1 selects centimetres. Any other value selects inches, which are shown
        // as feet and inches but still stored in cm.
        final boolean metric = AppPreferences.getInstance().getUnitConfig() == 1;
        final int first = metric ? 90 : 36;
        final float step = metric ? 1f : 2.54f;
        // 141 labels cover 90 to 230 cm. 55 labels cover 36 to 90 inches. Each label is formatted
        // from its value converted to cm.
        final String[] labels = new String[metric ? 141 : 55];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = UnitFormatter.formatHeight((first + i) * step);
        }
        final WheelView wheel = new WheelView(this);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, labels));
        // Starts at the height set so far (170 cm when none), kept on the wheel.
        int index = Math.round((height > 0 ? height : 170f) / step) - first;
        // Example in inches: a stored 175 cm gives round(68.9) = 69, so the index is 69 - 36 = 33.
        // With no height, 170 / 2.54 rounds to 67, giving index 31. The clamp moves 250 cm in
        // metric to the last row, 140.
        wheel.setCurrentItem(Math.max(0, Math.min(labels.length - 1, index)));

        // Only the positive button writes the height, so dismissing the dialog any other way
        // changes nothing.
        AlertDialog heightDialog = new AlertDialog.Builder(this).create();
        heightDialog.setView(wheel);
        heightDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.s_done).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The saved height is the row's value, not the starting one. For example, 175 cm
                // picked in inches comes back as 69 × 2.54 = 175.26 cm.
                height = (first + wheel.getCurrentItem()) * step;
                mTvHeight.setText(labels[wheel.getCurrentItem()]);
                dialog.dismiss();
            }
        });
        heightDialog.show();
    }

    protected void updateGoalText() {
    }

    @Override
    public void showLoading() {
        // Made on the first call with its message hidden, then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.getMessageView().setVisibility(View.GONE);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when no dialog was made or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the screen reporting that the user was saved.
     */
    protected void finishEditing() {
        // RESULT_OK lets the opener tell a saved edit from a back press, which leaves the default
        // canceled result.
        setResult(RESULT_OK);
        finish();
    }
}
