/*
 * Card item describing one media entry, video or photo. It holds local and cloud identifiers, file
 * paths and URLs, tagging details, a location and UI state. Most fields are boxed, so an unset id,
 * coordinate or tag stays null rather than 0. The primitives timeStamp, mediaType and the three
 * flags default to 0 or false. Every accessor stores or returns its field unchanged, with no
 * checks.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

public class MediaDataItem extends BaseCardItem {

    /**
     * 视频标题
     */
    private String title;
    /**
     * 数据库唯一标识
     */
    private Long id;
    /**
     * 云端唯一标识
     */
    private Long metaInfoId;
    /**
     * 创建者的id
     */
    private Long createId;
    /**
     * 本地路径
     */
    private String videoPath;
    /**
     * 缩略图地址
     */
    private String thumbnail;
    /**
     * 时间戳
     */
    private long timeStamp;

    /**
     * 是不是被选中
     */
    private boolean isSelect;
    /**
     * 是不是正在播放
     */
    private boolean isPlaying;

    /**
     * tag事件的ID
     */
    private Integer taggedEventId;
    /**
     * tag事件的UserName
     */
    private String taggedUserName;
    /**
     * tag事件的hole
     */
    private String hole;

    /**
     * 时长
     */
    private String duration;

    /**
     * game meta id
     */
    private Long mediaId;
    /**
     * 经纬度
     */
    private Double lat;
    /**
     * Pairs with lat; both are boxed Doubles, so either may be null when no location was set.
     */
    private Double lon;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 媒体类型
     */
    private int mediaType;
    /**
     * photo
     */
    private String photo;

    /**
     * 视频URL
     */
    private String videoUrl;

    /**
     * 视频的key
     */
    private String fileKey;

    /**
     * 本地图片url
     */
    private String localImagePath;

    /**
     * metaSid
     */
    private Long metaSid;

    /**
     * isCollection
     */
    private boolean isCollection;

    /**
     * Lets the caller choose the view type that BaseCardItem stores.
     */
    public MediaDataItem(int type) {
        super(type);
    }

    /**
     * Passes view type 4 to BaseCardItem when no type is given.
     */
    public MediaDataItem() {
        super(4);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null until set, so unboxing the result into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * The selection flag is independent of isPlaying; setting one never changes the other.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * A boxed Integer, so an untagged item returns null. Comparing two ids with == compares
     * references once values leave the small cached range, so use equals.
     */
    public Integer getTaggedEventId() {
        return taggedEventId;
    }

    public void setTaggedEventId(Integer taggedEventId) {
        this.taggedEventId = taggedEventId;
    }

    public String getTaggedUserName() {
        return taggedUserName;
    }

    public void setTaggedUserName(String taggedUserName) {
        this.taggedUserName = taggedUserName;
    }

    public String getHole() {
        return hole;
    }

    public void setHole(String hole) {
        this.hole = hole;
    }

    /**
     * A primitive int that reads 0 until set; this class does not check it against any list of
     * kinds.
     */
    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * This class keeps mediaId, metaInfoId and metaSid as separate values and never derives one
     * from another.
     */
    public Long getMediaId() {
        return mediaId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * lat and lon are set independently, so one can be null while the other is set; check both
     * before building a coordinate.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setMetaInfoId(Long metaInfoId) {
        this.metaInfoId = metaInfoId;
    }

    public Long getMetaInfoId() {
        return metaInfoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public void setCreateId(Long createId) {
        this.createId = createId;
    }

    public Long getCreateId() {
        return createId;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setMetaSid(Long metaSid) {
        this.metaSid = metaSid;
    }

    public Long getMetaSid() {
        return metaSid;
    }

    /**
     * Defaults to false, like isSelect and isPlaying.
     */
    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }
}
