/*
 * A plain public-field record read by a list adapter; type tells which kind of row it is, and the
 * subclasses add fields for each kind.
 */
package com.ixbetia.eagle.ui.view_model.content;

import com.ixbetia.eagle.data.entity.ContentListItemType;

/**
 * One entry of a training content list: a header row or a content row with its picture, title,
 * description, score and purchase state.
 */
public class TrainingContentListItemData {
    public int id;
    /**
     * Decides whether headerTitle or the content fields apply.
     */
    public ContentListItemType type;
    public String headerTitle;
    public String title;
    public String content;
    public String pic_path;
    public String score;
    public boolean isPurchased;
    public boolean isZeppVideo;
    public boolean isNew;
    /** Drawable resource id of the row's picture in the local (mode 0) lists. */
    public int leftAvatar;
}
