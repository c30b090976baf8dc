/*
 * Public-field header data. maker_id, model_id, type1 and type2 identify the club, with the same
 * fields as the swing rows.
 */
package com.ixbetia.eagle.ui.view_model.history;

import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

/**
 * Header row on top of a club's swing list: the club's picture, maker and model, its type, and
 * the average score with its label.
 */
public class HistoryTopBatHeaderItemModel extends CommonListItemModel {
    public float score;
    public String valueUnit;
    public String content02;
    public String imageUrl;
    public int maker_id;
    public int model_id;
    public int type1;
    public int type2;
}
