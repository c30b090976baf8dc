/*
 * Hosts a single SubUserListFragment and passes the launching intent's extras to it as fragment
 * arguments. Its top bar has a close icon and an add icon, which opens the screen for adding a sub
 * user. The close icon and the system back button both go through finishWithResult. That method
 * returns RESULT_OK with the user only when "should_contain_master_user" was set. Otherwise the
 * activity finishes without setting a result.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.profile.SubUserListFragment;

import unnamed.ActivityNavigator;

/**
 * 存放sub user user列表
 */
public class SubUserListActivity extends BaseActivity {
    private static final String TAG = SubUserListActivity.class.getSimpleName();

    public TextView tv_top_bar_title;

    public ImageView iv_top_bar_left;

    public ImageView iv_top_bar_right;

    private boolean shouldContainMasterUser = false;

    private boolean compareMode = false;

    private int pageJumpFlag;

    public User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_user);
        // Binding must come after setContentView so the top-bar fields exist before they are used
        // below.
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // A missing extra defaults to false, and a missing "pageJumpflag" defaults to 0.
        shouldContainMasterUser = intent.getBooleanExtra("should_contain_master_user", false);
        user = (User) intent.getSerializableExtra("USER");
        compareMode = intent.getBooleanExtra("request_is_compare_mode", false);
        pageJumpFlag = intent.getIntExtra("pageJumpflag", 0);

        // set title
        tv_top_bar_title.setText(getString(R.string.str_common_players));
        iv_top_bar_right.setImageResource(R.drawable.common_topnav_add);
        iv_top_bar_left.setImageResource(R.drawable.common_topnav_x_white);

        // create the fragment
        if (shouldContainMasterUser) {
            addFragment(new SubUserListFragment());
        } else {
            addFragment(new SubUserListFragment());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onBack() {
        finishWithResult();
    }

    public void addPlayer() {
        ActivityNavigator.openAddSubUserInfo(this);
    }

    // == Fragment ==
    public void addFragment(Fragment f) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle params = new Bundle();
        params.putBoolean("should_contain_master_user", shouldContainMasterUser);
        params.putSerializable("USER", user);
        params.putInt("pageJumpflag", pageJumpFlag);
        f.setArguments(params);
        // The fragment is tagged with its class's simple name.
        transaction.add(R.id.fragment_container, f, f.getClass().getSimpleName()).commit();
    }

    public void finishWithResult() {
        if (shouldContainMasterUser) {
            // Reuses the launching intent as the result data, so its other extras go back too,
            // with "USER" replaced by the current user.
            Intent data = getIntent();
            data.putExtra("USER", user);
            setResult(RESULT_OK, data);
        }
        finish();
        // Called right after finish so that the closing uses this fade and slide-down animation.
        overridePendingTransition(R.anim.alpha_in, R.anim.activity_slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        // Routing the back button here keeps the same result rule as the close icon.
        finishWithResult();
    }
}
