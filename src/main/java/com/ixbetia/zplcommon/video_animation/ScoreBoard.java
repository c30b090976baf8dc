/*
 * Shows a match score panel for two sides, host and guest. The constructors chain to the
 * three-argument one, which inflates the panel layout into this view and caches its child views.
 * bindScores then reads a React Native map, sets each side's serve marker and player names, and
 * appends one row per set score to the score strip, each row built by createSetScoreView.
 */
package com.ixbetia.zplcommon.video_animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.ixbetia.z3a.common.view.FontTextView;
import com.ixbetia.zplcommon.R;

import unnamed.ReadableMapUtils;

public class ScoreBoard extends RelativeLayout {

    private final String tag = getClass().getSimpleName();

    private View hostServeRow;
    private View guestServeRow;
    private FontTextView hostNameView;
    private FontTextView guestNameView;
    private LinearLayout scoreLayout;

    public ScoreBoard(Context context) {
        this(context, null);
    }

    public ScoreBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the findViewById calls below, because
        // they search only this view's own children.
        inflate(context, R.layout.layout_score_board, this);
        hostServeRow = findViewById(R.id.rl_host_serve);
        guestServeRow = findViewById(R.id.rl_guest_serve);
        hostNameView = findViewById(R.id.tv_host_name);
        guestNameView = findViewById(R.id.tv_guest_name);
        scoreLayout = findViewById(R.id.ll_score);
    }

    public void bindScores(ReadableMap scores) {
        ReadableMap hostMap = ReadableMapUtils.getMap(scores, "host");
        boolean hostServe = ReadableMapUtils.getBoolean(hostMap, "isServingSide");
        // INVISIBLE rather than GONE hides the serve marker but keeps the space it takes up in the
        // layout.
        hostServeRow.setVisibility(hostServe ? VISIBLE : INVISIBLE);
        ReadableArray hostPlayers = ReadableMapUtils.getArray(hostMap, "players");
        // Player names are joined in array order with nothing between them, so ["A", "B"] shows as
        // "AB".
        String name = "";
        for (int i = 0; i < hostPlayers.size(); i++) {
            name += hostPlayers.getString(i);
        }
        hostNameView.setText(name);

        ReadableMap guestMap = ReadableMapUtils.getMap(scores, "guest");
        boolean guestServe = ReadableMapUtils.getBoolean(guestMap, "isServingSide");
        guestServeRow.setVisibility(guestServe ? VISIBLE : INVISIBLE);
        ReadableArray guestPlayers = ReadableMapUtils.getArray(guestMap, "players");
        name = "";
        for (int i = 0; i < guestPlayers.size(); i++) {
            name += guestPlayers.getString(i);
        }
        guestNameView.setText(name);

        // Each setScores entry is itself an array whose index 0 is the host's score and index 1
        // the guest's, both read as strings; for [["6","4"],["3","6"]], two rows are added in that
        // order.
        ReadableArray setScores = ReadableMapUtils.getArray(scores, "setScores");
        for (int i = 0; i < setScores.size(); i++) {
            ReadableArray score = setScores.getArray(i);
            String hostScore = score.getString(0);
            String guestScore = score.getString(1);
            scoreLayout.addView(createSetScoreView(hostScore, guestScore));
        }
    }

    private LinearLayout createSetScoreView(String hostScore, String guestScore) {
        LinearLayout setScoreLayout = (LinearLayout) inflate(getContext(), R.layout.layout_set_score, null);
        FontTextView hostScoreTv = setScoreLayout.findViewById(R.id.tv_host_score);
        FontTextView guestScoreTv = setScoreLayout.findViewById(R.id.tv_guest_score);
        hostScoreTv.setText(hostScore);
        guestScoreTv.setText(guestScore);
        return setScoreLayout;
    }
}
