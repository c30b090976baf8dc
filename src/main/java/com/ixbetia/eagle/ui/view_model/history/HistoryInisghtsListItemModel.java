package com.ixbetia.eagle.ui.view_model.history;

import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

/**
 * Row of the insights history list.
 */
public class HistoryInisghtsListItemModel extends CommonListItemModel {
}
