/*
 * Shows the training screen with four start options and routes each tap to a different flow.
 * onCreateView inflates the layout, binds the fields and click handlers through ButterKnife, and
 * then shrinks the three option labels to fit the screen width. onDestroyView releases that
 * binding. A tap opens the swing, video, swing evaluation or round flow. The video option first
 * checks camera and audio permissions, and asks for them when either is missing.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.activity.training.BaseSwingActivity;
import com.ixbetia.eagle.ui.activity.training.SwingEvalLandingActivity;

import unnamed.ActivityNavigator;
import unnamed.AlertDialogHelper;
import unnamed.AppPreferences;
import unnamed.LoadingBaseFragment;

/**
 * Swing fragment
 */
public class TrainingFragment extends LoadingBaseFragment {

    TextView mJustSwingTv;

    TextView mStartVideoTv;

    TextView mSwingEvalTv;

    ImageView mJustSwingView;

    ImageView mStartVideoView;

    ImageView mStartSwingEvalView;

    ImageView mStartSwingRoundView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The view from super is not used; this method returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_training, null);
        // Binding must come before fitTextSizes, which reads the bound fields; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        fitTextSizes();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and clears the click listeners; a second unbind on the same
        // binder would throw.
        unbinder.unbind();
    }

    // Shrinks the labels until they fit the screen width, then applies the smallest size to all of them
    private void fitTextSizes() {
        // density turns dp into pixels: the 2 dp shrink step and the 30 dp margin become 2*density
        // and 30*density px.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;

        int paddingLeft = 0;
        RelativeLayout.LayoutParams justSwingLayoutParams = (RelativeLayout
                .LayoutParams) mJustSwingView.getLayoutParams();
        // Only the right margin of the just-swing image is subtracted, since the left padding is
        // zero. For example, a 1080 px width and a 48 px margin leave 1032 px.
        int paddingRight = justSwingLayoutParams.rightMargin;
        int availableWidth = metrics.widthPixels - (paddingLeft + paddingRight);

        String justSwingText = mJustSwingTv.getText().toString();
        String startVideoText = mStartVideoTv.getText().toString();
        String swingEvalText = mSwingEvalTv.getText().toString();

        // Widths are measured at the original text sizes, before any shrinking; measureText's
        // float result is cut to an int.
        int justSwingTextWidth = (int) mJustSwingTv.getPaint().measureText(justSwingText);
        int startVideoTextWidth = (int) mStartVideoTv.getPaint().measureText(startVideoText);
        int swingEvalTextWidth = (int) mSwingEvalTv.getPaint().measureText(swingEvalText);

        float justSwingTextSize = mJustSwingTv.getTextSize();
        // Shrinking starts only when a label is wider than the whole available width. It then
        // continues until the label is narrower than that width minus 30 dp. For example, at
        // density 3 with 1032 px available, the goal is under 942 px, and each pass cuts the size
        // by 6 px.
        if (justSwingTextWidth > availableWidth) {
            do {
                justSwingTextSize = justSwingTextSize - (2f * density);
                // The new size is set on the Paint so the next measureText in the loop condition
                // measures at that size.
                mJustSwingTv.getPaint().setTextSize(justSwingTextSize);
            } while (!(mJustSwingTv.getPaint().measureText(justSwingText) < availableWidth - (30f *
                    density)));
        }
        // Same rule as the just-swing label; if no shrinking is needed, the original size is kept
        // for the minimum below.
        float startVideoTextSize = mStartVideoTv.getTextSize();
        if (startVideoTextWidth > availableWidth) {
            do {
                startVideoTextSize = startVideoTextSize - (2f * density);
                mStartVideoTv.getPaint().setTextSize(startVideoTextSize);
            } while (!(mStartVideoTv.getPaint().measureText(startVideoText) < availableWidth - (30f
                    * density)));
        }
        // Same rule again for the swing evaluation label.
        float swingEvalTextSize = mSwingEvalTv.getTextSize();
        if (swingEvalTextWidth > availableWidth) {
            do {
                swingEvalTextSize = swingEvalTextSize - (2f * density);
                mSwingEvalTv.getPaint().setTextSize(swingEvalTextSize);
            } while (!(mSwingEvalTv.getPaint().measureText(swingEvalText) < availableWidth - (30f
                    * density)));
        }

        // The minimum covers both shrunk and unshrunk sizes, so all three labels end up equal. For
        // example, sizes 60, 54 and 60 give 54 for every label.
        float minSize = Math.min(justSwingTextSize, Math.min(startVideoTextSize, swingEvalTextSize));
        mJustSwingTv.getPaint().setTextSize(minSize);
        mStartVideoTv.getPaint().setTextSize(minSize);
        mSwingEvalTv.getPaint().setTextSize(minSize);
    }

    public void onClickJustSwing() {
        // Start swing page
        Intent intent = new Intent(getActivity(), BaseSwingActivity.class);
        startActivity(intent);
    }

    /**
     * Both camera and record-audio permission are needed before any video screen opens.
     */
    public void onClickVideoSwing() {
        // Start video record page
        if (!PermissionManager.getInstance(getActivity()).hasPermissions(getActivity(), Manifest
                .permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            // If either permission is missing, both are requested with an explanatory title and
            // message.
            PermissionManager.getInstance(getActivity()).requestPermissions(getActivity(),
                    ZeppApplication.getAppContext().getString(R.string
                            .s_use_video_with_zepp), ZeppApplication.getAppContext()
                            .getString(R.string
                                    .s_give_the_zepp_app_permission_to), new PermissionManager
                            .PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            AppPreferences.getInstance().isStakeVideoFirst();
                            // After a fresh grant the video intro opens every time, whatever the
                            // stored preference says.
                            ActivityNavigator.openVideoIntro(TrainingFragment.this.getActivity());
                        }
                    }, new AlertDialogHelper
                            .ConfirmCallback() {
                        // Both confirm and cancel are empty, so dismissing the dialog leaves this
                        // screen as it is.
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, Manifest
                            .permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        } else {
            // With the permissions already held, the stored preference decides between the intro
            // page and going straight to recording.
            if (AppPreferences.getInstance().isStakeVideoFirst()) {
                ActivityNavigator.openVideoIntro(getActivity());
            } else {
                ActivityNavigator.openTakeVideo(getActivity());
            }
        }
    }

    public void onClickSwingEval() {
        Intent intent = new Intent(getActivity(), SwingEvalLandingActivity.class);
        startActivity(intent);
    }

    public void onClickSwingRound() {
        // Reads the stored count of round-mode taps, adds one and writes it back before opening
        // the round screen.
        AppPreferences.getInstance().setUserClickCourseModeCount(AppPreferences.getInstance().getUserClickCourseModeCount() + 1);
        ActivityNavigator.openGamePlay(getActivity());
    }
}
