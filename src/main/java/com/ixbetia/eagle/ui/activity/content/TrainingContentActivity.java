/*
 * Sets the title on every creation, then adds one fragment, chosen by the sign of the id, only on
 * first creation.
 */
package com.ixbetia.eagle.ui.activity.content;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

import unnamed.ProDetailListFragment;
import unnamed.VideoListFragment;

/**
 * Shows one training content entry under the "content_title" extra. A positive "content_id" is a
 * pro, shown as the pro's detail list; zero or below is a basic video bundle, shown as its videos.
 */
public class TrainingContentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_content);
        ((TextView) findViewById(R.id.tv_top_bar_title)).setText(getIntent().getStringExtra("content_title"));
        // A missing extra gives 0, which takes the video branch. For example, 12 opens
        // ProDetailListFragment.newInstance(12) and 0 opens VideoListFragment.newInstance(0).
        int contentId = getIntent().getIntExtra("content_id", 0);
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = contentId > 0 ? ProDetailListFragment.newInstance(contentId)
                    : VideoListFragment.newInstance(contentId);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
