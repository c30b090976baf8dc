/*
 * Kinds of history data a request can ask for, from swing lists to reports.
 */
package com.ixbetia.eagle.util;

public enum HistoryRequestType {
    BY_DAY,
    BY_CALENDAR,
    BY_FAVORITE,
    BY_BATS,
    INSIGHTS_RECENT,
    INSIGHTS,
    INSIGHT_REPORT,
    EVALS,
    DAY_REPORT,
    EVAL_REPORT,
    BAT_SWING_LIST,
    ROUNDS
}
