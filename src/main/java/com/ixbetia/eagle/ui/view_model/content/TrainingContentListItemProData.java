/*
 * Adds the ids of the video or swing that a pro content row opens, plus its hash and back picture
 * path.
 */
package com.ixbetia.eagle.ui.view_model.content;

/**
 * A content row of a pro's package: the pro video or swing it plays.
 */
public class TrainingContentListItemProData extends TrainingContentListItemData {
    public String itemTitle;
    public String video_id;
    public String swing_id;
    public String videoHash;
    public String back_pic_path;
}
