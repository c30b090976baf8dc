/*
 * Shows an insight's recommended focus, lets the user watch its video and then asks whether to
 * play the drill. The layout swaps between two containers. RESULT_OK from a started activity, or a
 * call to showPlayContainer, shows the drill prompt and hides the video, and noPlayDrill switches
 * back. yesPlayDirll sets RESULT_OK on the host and calls its goBack. All content comes from
 * activity.insight, so the activity must be attached and its insight set before these methods run.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.IOException;

import org.json.JSONException;

import unnamed.InsightFocusBaseFragment;
import unnamed.RecommendedFocusVideoFragment;
import unnamed.ActivityNavigator;
import unnamed.InsightJsonHelper;
import unnamed.ImageLoader;

public class HistoryInsightRecommendedFocusFragment extends InsightFocusBaseFragment {

    protected CircleImageView mCivVideoIc;
    protected FontTextView    mFtvVideoTitle;

    FrameLayout mFlVideoContainer;
    FrameLayout mFlPlayDirllContainer;

    public static HistoryInsightRecommendedFocusFragment newInstance() {
        HistoryInsightRecommendedFocusFragment fragment = new RecommendedFocusVideoFragment();
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insight_recommended_focus, null);
        // Every lookup in the binder is required, so the layout must contain all the bound ids.
        ButterKnife.bind(this, view);
        return view;
    }

    public void showRecommendedFocus() {

        // The title is upper-cased with the default locale.
        mFtvTitle02.setText(getString(R.string.str_common_recommend_focus).toUpperCase());
        ImageLoader.with(activity).fallback("").load(getIconRes(activity.insight.getRecommended_focus())).into(mIvTitle);
        mFtvTitle01.setText(getFocusTitle(activity.insight.getRecommended_focus()));

        mFtvContent.setText(activity.insight.getRecommended_focus_description());
    }

    public void noPlayDrill() {
        mFlPlayDirllContainer.setVisibility(View.GONE);
        mFlVideoContainer.setVisibility(View.VISIBLE);
    }

    public void yesPlayDirll() {
        activity.setResult(Activity.RESULT_OK);
        activity.goBack();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK for any request code switches to the drill prompt; other results leave the
        // video container shown.
        if (resultCode == Activity.RESULT_OK) {
            mFlPlayDirllContainer.setVisibility(View.VISIBLE);
            mFlVideoContainer.setVisibility(View.GONE);
        }
    }

    public void showRightInfo() {
         showImprovementDialog();
    }

    public void showPlayContainer() {
        mFlPlayDirllContainer.setVisibility(View.VISIBLE);
        mFlVideoContainer.setVisibility(View.GONE);
    }

    public void playVideo() {

        // Both IO and JSON failures are only printed, so a failed build or launch leaves the
        // screen unchanged.
        try {
            String json = InsightJsonHelper.buildVideoJson(0,
                    activity.insight.getRecommended_focus(),
                    activity.insight.getVideo_hash());
            ActivityNavigator.playFirstWatchVideo(activity, json,
                    activity.insight.getVideo_hash(),
                    InsightJsonHelper.getVideoPath(activity.insight.getVideo_hash()));

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
