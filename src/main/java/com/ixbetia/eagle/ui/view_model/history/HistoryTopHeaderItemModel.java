/*
 * A header row whose count is set by the list builder.
 */
package com.ixbetia.eagle.ui.view_model.history;

import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

/**
 * Header row on top of a history list, with the number of items below it.
 */
public class HistoryTopHeaderItemModel extends CommonListItemModel {
    public int count;
}
