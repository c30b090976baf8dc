/*
 * Public-field row data read by the history list adapters. The count and media flags let one type
 * serve swing, club and day rows.
 */
package com.ixbetia.eagle.ui.view_model.history;

import android.graphics.drawable.Drawable;

import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

/**
 * Row of a swing history list: one swing, club or day summary with its picture, score and unit,
 * the club it was hit with and what media it has.
 */
public class HistorySwingsListItemModel extends CommonListItemModel {
    public String leftTitle;
    public String leftImageUri;
    public String titleImageUrl;
    public Drawable bitmap;
    public float score;
    public String valueUnit;
    /**
     * The club's identity, as the same four codes used by the bat header row.
     */
    public int maker_id;
    public int model_id;
    public int type1;
    public int type2;
    public boolean has3d;
    public boolean hasVideo;
    public boolean hasNativeThumbnail;
    public boolean isRealSwing;
    public boolean isFavorite;
    public boolean isChecked;
    /**
     * Totals for the summary rows.
     */
    public int totalSwingCount;
    public int totalClubCount;
}
