/*
 * Card data for the round feed, with the card type fixed at construction through BaseCardItem.
 * Album cards fill videoItemList, while the video editing card uses shareLibItems. Fields are
 * reached only through getters and setters.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

import java.util.List;

/**
 * Album card: the videos of one day at one course (card type 4), or the video editing card that
 * carries the share library items.
 */
public class AlbumItem extends BaseCardItem {
    /**
     * A boxed Long, so it can be null until set.
     */
    private Long courseId;
    private String courseName;
    /** The day as the number yyyyMMdd read from the meta info's date string. */
    private int date;
    /**
     * Boxed Doubles, so the array and its entries can be null.
     */
    private Double[] coordinates;
    private String time;
    private Long gameId;
    /** The index of the video opened from this card. */
    private int position;
    /**
     * The videos the card holds; position picks one of them.
     */
    private List<MediaDataItem> videoItemList;
    /**
     * Written with its full name because it shares the name AlbumItem with this class.
     */
    private List<com.ixbetia.sharelibrary.AlbumItem> shareLibItems;

    public AlbumItem(int cardType) {
        super(cardType);
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public Double[] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Double[] coordinates) {
        this.coordinates = coordinates;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getGameId() {
        return gameId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<MediaDataItem> getVideoItemList() {
        return videoItemList;
    }

    public void setVideoItemList(List<MediaDataItem> videoItemList) {
        this.videoItemList = videoItemList;
    }

    public List<com.ixbetia.sharelibrary.AlbumItem> getShareLibItems() {
        return shareLibItems;
    }

    public void setShareLibItems(List<com.ixbetia.sharelibrary.AlbumItem> shareLibItems) {
        this.shareLibItems = shareLibItems;
    }
}
