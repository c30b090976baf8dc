/*
 * Shows the last guide page: one image and a start button. A click on the button records that the
 * guide has been seen and closes the host activity with RESULT_OK. onAttach keeps the activity
 * that onStartNowClick later finishes, and ButterKnife wires the image field and the click handler
 * in onCreateView.
 */
package com.ixbetia.eagle.ui.fragment.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

import unnamed.AppPreferences;
import unnamed.ImageLoader;
import unnamed.LoadingBaseFragment;

public class GuideStartNowFragment extends LoadingBaseFragment {

    ImageView mIvImage;

    /**
     * This is set in onAttach. onStartNowClick dereferences it, so a click before attach would
     * fail.
     */
    private Activity activity;

    @Override public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);

        this.activity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_start_now, null,false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageLoader.getInstance(getActivity()).load(R.drawable.golf_share_genric).into
                (mIvImage);
    }

    public void onStartNowClick() {
        // Both stored preferences change before setResult and finish, so the change is already
        // written when the caller receives RESULT_OK.
        AppPreferences.getInstance().setFirstPageGuide(false);
        AppPreferences.getInstance().clearFlag20170315();

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
