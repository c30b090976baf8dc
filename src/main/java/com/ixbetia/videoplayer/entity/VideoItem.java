/*
 * Mutable bean for one playable video, filled and read through getter and setter pairs. Its fields
 * are all strings, so default Java serialization writes the whole item.
 */
package com.ixbetia.videoplayer.entity;

import java.io.Serializable;

/**
 * One video for the player: its url, the hash it is cached under, its title and the path of its
 * subtitles.
 */
public class VideoItem implements Serializable {
    /**
     * With no serialVersionUID declared, Java computes one from the class shape. Adding or
     * renaming a field changes that id, and items serialized earlier no longer read back.
     */
    private String video_url;
    private String unique_hashString;
    private String titleString;
    private String videoSubtitlePath;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getUnique_hashString() {
        return unique_hashString;
    }

    public void setUnique_hashString(String unique_hashString) {
        this.unique_hashString = unique_hashString;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public String getVideoSubtitlePath() {
        return videoSubtitlePath;
    }

    public void setVideoSubtitlePath(String videoSubtitlePath) {
        this.videoSubtitlePath = videoSubtitlePath;
    }
}
