/*
 * Serializable data holder for a share payload. It carries top-level ids, caption and location
 * text, and video and image references, plus a nested Data object. Data holds an image URL, text,
 * a match type, a score list and up to four UserInfo entries for two hosts and two opponents. The
 * class only stores values: setters keep the given references and getters return them unchanged,
 * so lists and nested objects are shared with the caller rather than copied.
 */
package com.ixbetia.zplcommon.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Shared data structure.
 */
public class ShareData implements Serializable {
    /**
     * The id fields are primitive longs, so an id that was never set reads as 0 rather than null,
     * and a caller cannot tell it apart from an explicit 0 through the getter.
     */
    private long mediaId;
    private String captionText;
    private long venueId;
    private long tennisMatchId;
    private long golfGameId;
    private String locationText;
    private String videoUrl;
    private String videoThumbnailUrl;
    private String imageFileKey;
    private String videoFileKey;
    private String imageLocalPath;
    private String videoLocalPath;
    /**
     * Java serialization writes the whole object graph along with this object, which is why Data
     * and UserInfo implement Serializable too. No serialVersionUID is declared, so adding,
     * removing or retyping fields changes the computed one, and older serialized forms then fail
     * to read back.
     */
    private Data data;

    public long getGolfGameId() {
        return golfGameId;
    }

    public void setGolfGameId(long gameId) {
        this.golfGameId = gameId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getTennisMatchId() {
        return tennisMatchId;
    }

    public void setTennisMatchId(long tennisMatchId) {
        this.tennisMatchId = tennisMatchId;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public long getVenueId() {
        return venueId;
    }

    public void setVenueId(long venueId) {
        this.venueId = venueId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    public String getImageFileKey() {
        return imageFileKey;
    }

    public void setImageFileKey(String imageFileKey) {
        this.imageFileKey = imageFileKey;
    }

    public String getVideoFileKey() {
        return videoFileKey;
    }

    public void setVideoFileKey(String videoFileKey) {
        this.videoFileKey = videoFileKey;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public static class Data implements Serializable {
        private String imageUrl;
        private String text;
        private int matchType;
        /**
         * Elements are typed Object, so serialization only succeeds if every element placed here
         * is itself serializable at runtime; a non-serializable element raises
         * NotSerializableException when the enclosing ShareData is written.
         */
        private List<Object> score;
        /**
         * Each of the four participants may be left null; serialization simply writes null for it.
         */
        private UserInfo host1;
        private UserInfo host2;
        private UserInfo opponent1;
        private UserInfo opponent2;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getMatchType() {
            return matchType;
        }

        public void setMatchType(int matchType) {
            this.matchType = matchType;
        }

        public List<Object> getScore() {
            return score;
        }

        /**
         * Stores the caller's list itself, so later changes to that list are visible through
         * getScore.
         */
        public void setScore(List<Object> scoreList) {
            this.score = scoreList;
        }

        public UserInfo getHost1() {
            return host1;
        }

        public void setHost1(UserInfo host) {
            this.host1 = host;
        }

        public UserInfo getHost2() {
            return host2;
        }

        public void setHost2(UserInfo host) {
            this.host2 = host;
        }

        public UserInfo getOpponent1() {
            return opponent1;
        }

        public void setOpponent1(UserInfo opponent) {
            this.opponent1 = opponent;
        }

        public UserInfo getOpponent2() {
            return opponent2;
        }

        public void setOpponent2(UserInfo opponent) {
            this.opponent2 = opponent;
        }
    }

    /**
     * Name and avatar are plain strings kept as given; both are null until set.
     */
    public static class UserInfo implements Serializable {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
