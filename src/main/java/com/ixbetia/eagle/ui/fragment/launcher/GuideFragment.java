/*
 * Shows one page of a launcher guide, chosen by an integer position stored in the fragment
 * arguments. newInstance puts the position in a Bundle. onCreateView inflates the layout and binds
 * its views through ButterKnife. onViewCreated then reads the position to fill the title and
 * description and sizes the picture from the screen width. For position 3 it also shows a text
 * block and places it over the lower part of the picture.
 */
package com.ixbetia.eagle.ui.fragment.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.DimenUtils;
import unnamed.LoadingBaseFragment;
import unnamed.StringUtils;

public class GuideFragment extends LoadingBaseFragment {

    /**
     * This Bundle key is shared by newInstance and onViewCreated.
     */
    private static String argPosition = "position";

    /**
     * ButterKnife.bind fills these view fields in onCreateView, so they are null before that and
     * usable from onViewCreated on.
     */
    FontTextView mTvTitle;
    FontTextView mTvDesc;
    ImageView mIvPicture;
    RelativeLayout mLayoutPicText;
    TextView mTvContent;

    public static Fragment newInstance(int position) {

        Fragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(argPosition, position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, null);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();

        // Without arguments nothing is set, not even the picture size.
        if (bundle != null) {
            // If the key is absent, the page falls back to 0.
            int position = bundle.getInt(argPosition, 0);

            // A position outside 0 to 3 leaves the title and description as the layout has them,
            // but the picture is still sized below.
            switch (position) {
                case 0:
                    mTvTitle.setText(StringUtils.getUpperString(R.string.s_my_zepp_coach));
                    mTvDesc.setText(R.string.s_personalized_training_plans_with);

                    break;
                case 1:
                    mTvTitle.setText(StringUtils.getUpperString(R.string.s_swing_analysis));
                    // The two strings are shown on separate lines.
                    mTvDesc.setText(getString(R.string.s_s3d_and_video_analysis) + "\n" +
                            getString(R.string.s_instant_evaluations));
                    break;
                case 2:
                    mTvTitle.setText(StringUtils.getUpperString(R.string.s_game_play_mode));
                    mTvDesc.setText(getString(R.string.s_launch_screen_course));
                    break;
                case 3:
                    mTvTitle.setText(StringUtils.getUpperString(R.string.str_launch_title));
                    mTvDesc.setText(getString(R.string.str_launch_content));
                    break;
            }

            // Picture takes 66% of the screen width and keeps the 708x1164 aspect ratio.
            int picWidth = (int) ((0.66 * DimenUtils.getInstance().getScreenWidth(getActivity()))
                    + 0.5);
            // The +0.5 before each int cast rounds to the nearest pixel. With a 1080 px screen,
            // picWidth = (int)(712.8 + 0.5) = 713 and picHeight = (int)(713 × 1164 / 708 + 0.5) =
            // (int)1172.7 = 1172.
            int picHeight = (int) (picWidth * 1164.0f / 708.0f + 0.5);
            RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(picWidth,
                    picHeight);
            // The picture sits at the bottom centre of its RelativeLayout parent.
            picParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            picParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mIvPicture.setLayoutParams(picParams);

            if (position == 3) {
                mLayoutPicText.setVisibility(View.VISIBLE);

                mTvContent.setText(getString(R.string.str_capture_swing_video));

                int width = DimenUtils.getInstance().getScreenWidth(getActivity());

                RelativeLayout.LayoutParams txtParams = new RelativeLayout
                        .LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                txtParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                txtParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                // The side gap is half the space beside the picture, plus 10 dp, so the text
                // starts 10 dp inside the picture's left edge. With width 1080, picWidth 713 and
                // 10 dp = 30 px, leftMargin = round(30 + 183.5) = 214. rightMargin takes the same
                // value. bottomMargin is a tenth of picHeight, so round(117.2) = 117.
                int leftMargin = Math.round(DimenUtils.dpToPx(getActivity(), 10.0f) +
                        (width - picWidth) * 1.0f / 2);
                int rightMargin = Math.round(leftMargin);
                int bottomMargin = Math.round(picHeight * 1 * 1.0f / 10);
                txtParams.setMargins(leftMargin, 0, rightMargin, bottomMargin);

                mLayoutPicText.setLayoutParams(txtParams);
            }
        }
    }
}
