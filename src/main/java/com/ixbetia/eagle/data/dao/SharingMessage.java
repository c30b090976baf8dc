/*
 * Holds one row of sharing_message in plain fields, which SharingMessageDao reads from and writes
 * to the table. All fields are wrappers, so a SQL NULL in any column comes back as a Java null.
 * Unlike Sharing, this class does not implement Serializable.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of sharing_message; field order matches the column ordinals in SharingMessageDao.
 */
public class SharingMessage {

    private Long _id;
    private Integer id;
    /**
     * The field name has a capital I. The accessor names and the property name "sharing_Id" in
     * SharingMessageDao.Properties follow that exact spelling.
     */
    private Integer sharing_Id;
    private Integer message_type;
    private String content;
    private Long created_at;
    private Integer s_user_id;
    private String full_name;
    private String avatar_url;

    /**
     * SharingMessageDao.readEntity(Cursor, SharingMessage, int) fills an instance built this way
     * by calling all nine setters.
     */
    public SharingMessage() {
    }

    /**
     * The parameter order matches cursor offsets 0 to 8 in SharingMessageDao.readEntity. That
     * method passes the values by position, so reordering the parameters here silently shifts the
     * columns.
     */
    public SharingMessage(Long _id, Integer id, Integer sharing_Id, Integer message_type, String content, Long created_at, Integer s_user_id, String full_name, String avatar_url) {
        this._id = _id;
        this.id = id;
        this.sharing_Id = sharing_Id;
        this.message_type = message_type;
        this.content = content;
        this.created_at = created_at;
        this.s_user_id = s_user_id;
        this.full_name = full_name;
        this.avatar_url = avatar_url;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSharing_Id() {
        return sharing_Id;
    }

    public void setSharing_Id(Integer sharing_Id) {
        this.sharing_Id = sharing_Id;
    }

    public Integer getMessage_type() {
        return message_type;
    }

    public void setMessage_type(Integer message_type) {
        this.message_type = message_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public Integer getS_user_id() {
        return s_user_id;
    }

    public void setS_user_id(Integer s_user_id) {
        this.s_user_id = s_user_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

}
