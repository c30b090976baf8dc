/*
 * Declares an empty type with no fields, methods or supertype beyond Object.
 */
package com.ixbetia.eagle.ui.view_model.round;

public class HistoryRoundItem {
}
