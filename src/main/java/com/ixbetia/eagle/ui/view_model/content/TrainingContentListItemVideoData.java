/*
 * Adds the fields the video player needs to a content row; all are public and set directly.
 */
package com.ixbetia.eagle.ui.view_model.content;

/**
 * A video row of a training content list: the video's url, picture, cache hash and the title the
 * player shows.
 */
public class TrainingContentListItemVideoData extends TrainingContentListItemData {
    public String video_url;
    public String video_img_url;
    public String unique_hashString;
    public String titleString;
}
