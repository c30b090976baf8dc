/*
 * Parses a JSON scorecard into Score entries and sums their totals and pars. The constructor only
 * stores the text. invoke does the work and returns this, so the getters read correct values only
 * after it has run, as in new GetFinalScoreByScoreCard(json).invoke().getTotalScore().
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;

public class GetFinalScoreByScoreCard {
        private boolean myResult;
        private int totalScore;
        private int totalPar;
        /**
         * Fixed at 18; nothing in this class changes it.
         */
        private int holes = 18;
        private String scoreCardJson;

    public GetFinalScoreByScoreCard(String scoreCardJson) {
        this.scoreCardJson = scoreCardJson;
    }

    public boolean isScoreEmpty() {
        return myResult;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getTotalPar() {
        return totalPar;
    }

    public int getHoles() {
        return holes;
    }


    public GetFinalScoreByScoreCard invoke() {
        // Empty or null input marks the result empty and returns before the reset below, so totals
        // from any earlier invoke stay as they were.
        if (TextUtils.isEmpty(scoreCardJson)) {
            myResult = true;
            return this;
        }
        Type tType = new TypeToken<ArrayList<Score>>() {
        }.getType();

        // The reset means a repeated invoke recomputes the totals instead of adding to earlier
        // ones.
        totalScore = 0;
        totalPar = 0;

        // The literal text "null" skips parsing but is still reported as not empty, with both
        // totals at 0.
        if (!TextUtils.isEmpty(scoreCardJson) && !("null".equals(scoreCardJson))) {
            List<Score> scoreCardInfoList = JsonUtils.fromJsonList(scoreCardJson, tType);
            for (Score item : scoreCardInfoList) {
                // A par counts only for holes that have a total. Pars "4" and "3" with totals "5"
                // and "null" give par 4 and score 5.
                if (!isValuenull(item.getTotal())){
                    // Non-numeric text in par or total makes parseInt throw NumberFormatException
                    // out of invoke.
                    totalPar += isValuenull(item.getPar()) ? 0 : Integer.parseInt(item.getPar());
                }
                totalScore += isValuenull(item.getTotal()) ? 0 : Integer.parseInt(item.getTotal());
            }
        }

        myResult = false;
        return this;
    }

    /**
     * Treats an empty string, or the text "null" in any letter case, as missing.
     */
    private boolean isValuenull(String value) {
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }
}
