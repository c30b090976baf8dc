/*
 * Categories of history: swings, insights, evaluations and rounds.
 */
package com.ixbetia.eagle.util;

public enum HistoryType {
    SWINGS,
    INSIGHTS,
    EVALS,
    ROUNDS
}
