/*
 * Hosts a TrainingCenterFragment in the container view under a top bar with a back icon and a
 * fixed title. The back icon's click reaches onBackClick through the binder.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.content.TrainingCenterFragment;

public class TrainingCenterActivity extends BaseActivity {
    ImageView mIvLeft;
    TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_center);
        ButterKnife.bind(this);
        mIvLeft.setImageResource(R.drawable.common_topnav_back);

        mTvTitle.setText(R.string.str_common_content);

        // On recreation the fragment manager restores the earlier fragment, so adding only on
        // first creation avoids stacking a second copy in container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.container, new TrainingCenterFragment());
            transaction.commit();
        }
    }

    /**
     * Closes the screen; the binder calls it on a back-icon click.
     */
    public void onBackClick() {
        finish();
    }
}
