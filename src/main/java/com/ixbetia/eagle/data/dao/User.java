/*
 * Holds one user's account, profile and device settings in plain fields, with a getter and setter
 * for nearly each one. Most numeric and flag fields are primitives that read 0 or false when never
 * set. A few (weight, id, test_account) are wrappers that can be null. The class implements
 * Serializable, and it nests a static Extra class that is also Serializable, so a User together
 * with its extra settings can go through Java serialization. The extra field is set by no
 * constructor or setter here, only read through getExtra.
 */
package com.ixbetia.eagle.data.dao;

import java.io.Serializable;

/**
 * Plain entity for one row of user; field order matches the column ordinals in
 * UserDao.
 */
public class User implements Serializable {

    /**
     * weight is a nullable Float, while height further down is a primitive float that defaults to
     * 0. Unboxing weight when it is null throws NullPointerException.
     */
    private Float weight;
    /**
     * Primitive int, so an unset team reads as 0 and cannot be told apart from a real 0.
     */
    private int team_id;
    /**
     * id is a Long, so it can be null, unlike the primitive s_id, generated_id and master_user_id,
     * which default to 0.
     */
    private Long id;
    private String uuid;
    private String email;
    private long s_id;
    private int handstyle;
    private int handindex1;
    private int handindex2;
    /**
     * Both grip values are primitive floats and default to 0.0f.
     */
    private float grip_posture;
    private float grip_position;
    /**
     * A primitive long, so it is 0 until set.
     */
    private long last_sync_time;
    private int video_record;
    private int is_autosave;
    private int is_autocomment;
    private int sound_direct_promot;
    private int tips_promot;
    private int is_phone_timer;
    private int power_save;
    private int auth_status;
    private String goals;
    private int need_settings;
    private long generated_id;
    private long master_user_id;
    private int connected;
    private int ready_to_swing;
    /** The server's extra settings that come with the user; not stored. */
    private Extra extra;
    private int connection_confirmed;
    private int synced;
    private String pinyin;
    private int user_role;
    /**
     * created_at and updated_at are held as Strings here, while Sharing and SharingMessage hold
     * their created_at as a Long.
     */
    private String created_at;
    private String updated_at;
    private String first_name;
    private String last_name;
    private float height;
    private int birth_year;
    private int gender;
    private int handed;
    private String impact_detect;
    private String user_image_file_name;
    private String versions;
    private String language;
    private String timezone;
    private String flags;
    private String authentication_token;
    private String profile;
    private String avatar_url;
    private String large_avatar_url;
    /**
     * This boolean and the next default to false and are read through get-prefixed accessors
     * rather than is-prefixed ones.
     */
    private boolean facebook_connected;
    private boolean wechat_connected;
    private int handicap_style;
    private int handicap_style_1;
    private int handicap_style_2;
    private int auto_save;
    private int auto_comment;
    private int sound_effect;
    private int text_hint;
    private int unit;
    private String user_image_content_type;
    private int user_image_file_size;
    private String user_image_fingerprint;
    /**
     * A nullable Boolean, so a missing value stays null instead of reading as false.
     */
    private Boolean test_account;

    /**
     * Primitive fields start at 0, 0.0f or false, and reference fields, including extra, start at
     * null.
     */
    public User() {
    }

    /**
     * Sets only id and leaves every other field at its default.
     */
    public User(Long id) {
        this.id = id;
    }

    /**
     * Takes all 62 fields in declaration order but skips extra. Long runs of adjacent int
     * parameters, such as video_record through auth_status, let swapped arguments compile
     * unnoticed.
     */
    public User(Float weight, int team_id, Long id, String uuid, String email, long s_id, int handstyle, int handindex1, int handindex2, float grip_posture, float grip_position, long last_sync_time, int video_record, int is_autosave, int is_autocomment, int sound_direct_promot, int tips_promot, int is_phone_timer, int power_save, int auth_status, String goals, int need_settings, long generated_id, long master_user_id, int connected, int ready_to_swing, int connection_confirmed, int synced, String pinyin, int user_role, String created_at, String updated_at, String first_name, String last_name, float height, int birth_year, int gender, int handed, String impact_detect, String user_image_file_name, String versions, String language, String timezone, String flags, String authentication_token, String profile, String avatar_url, String large_avatar_url, boolean facebook_connected, boolean wechat_connected, int handicap_style, int handicap_style_1, int handicap_style_2, int auto_save, int auto_comment, int sound_effect, int text_hint, int unit, String user_image_content_type, int user_image_file_size, String user_image_fingerprint, Boolean test_account) {
        this.weight = weight;
        this.team_id = team_id;
        this.id = id;
        this.uuid = uuid;
        this.email = email;
        this.s_id = s_id;
        this.handstyle = handstyle;
        this.handindex1 = handindex1;
        this.handindex2 = handindex2;
        this.grip_posture = grip_posture;
        this.grip_position = grip_position;
        this.last_sync_time = last_sync_time;
        this.video_record = video_record;
        this.is_autosave = is_autosave;
        this.is_autocomment = is_autocomment;
        this.sound_direct_promot = sound_direct_promot;
        this.tips_promot = tips_promot;
        this.is_phone_timer = is_phone_timer;
        this.power_save = power_save;
        this.auth_status = auth_status;
        this.goals = goals;
        this.need_settings = need_settings;
        this.generated_id = generated_id;
        this.master_user_id = master_user_id;
        this.connected = connected;
        this.ready_to_swing = ready_to_swing;
        this.connection_confirmed = connection_confirmed;
        this.synced = synced;
        this.pinyin = pinyin;
        this.user_role = user_role;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.first_name = first_name;
        this.last_name = last_name;
        this.height = height;
        this.birth_year = birth_year;
        this.gender = gender;
        this.handed = handed;
        this.impact_detect = impact_detect;
        this.user_image_file_name = user_image_file_name;
        this.versions = versions;
        this.language = language;
        this.timezone = timezone;
        this.flags = flags;
        this.authentication_token = authentication_token;
        this.profile = profile;
        this.avatar_url = avatar_url;
        this.large_avatar_url = large_avatar_url;
        this.facebook_connected = facebook_connected;
        this.wechat_connected = wechat_connected;
        this.handicap_style = handicap_style;
        this.handicap_style_1 = handicap_style_1;
        this.handicap_style_2 = handicap_style_2;
        this.auto_save = auto_save;
        this.auto_comment = auto_comment;
        this.sound_effect = sound_effect;
        this.text_hint = text_hint;
        this.unit = unit;
        this.user_image_content_type = user_image_content_type;
        this.user_image_file_size = user_image_file_size;
        this.user_image_fingerprint = user_image_fingerprint;
        this.test_account = test_account;
    }

    /**
     * May return null. Assigning it to a float or using it in arithmetic then throws
     * NullPointerException.
     */
    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getS_id() {
        return s_id;
    }

    public void setS_id(long s_id) {
        this.s_id = s_id;
    }

    public int getHandstyle() {
        return handstyle;
    }

    public void setHandstyle(int handstyle) {
        this.handstyle = handstyle;
    }

    public int getHandindex1() {
        return handindex1;
    }

    public void setHandindex1(int handindex1) {
        this.handindex1 = handindex1;
    }

    public int getHandindex2() {
        return handindex2;
    }

    public void setHandindex2(int handindex2) {
        this.handindex2 = handindex2;
    }

    public float getGrip_posture() {
        return grip_posture;
    }

    public void setGrip_posture(float grip_posture) {
        this.grip_posture = grip_posture;
    }

    public float getGrip_position() {
        return grip_position;
    }

    public void setGrip_position(float grip_position) {
        this.grip_position = grip_position;
    }

    public long getLast_sync_time() {
        return last_sync_time;
    }

    public void setLast_sync_time(long last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    public int getVideo_record() {
        return video_record;
    }

    public void setVideo_record(int video_record) {
        this.video_record = video_record;
    }

    public int getIs_autosave() {
        return is_autosave;
    }

    public void setIs_autosave(int is_autosave) {
        this.is_autosave = is_autosave;
    }

    public int getIs_autocomment() {
        return is_autocomment;
    }

    public void setIs_autocomment(int is_autocomment) {
        this.is_autocomment = is_autocomment;
    }

    public int getSound_direct_promot() {
        return sound_direct_promot;
    }

    public void setSound_direct_promot(int sound_direct_promot) {
        this.sound_direct_promot = sound_direct_promot;
    }

    public int getTips_promot() {
        return tips_promot;
    }

    public void setTips_promot(int tips_promot) {
        this.tips_promot = tips_promot;
    }

    public int getIs_phone_timer() {
        return is_phone_timer;
    }

    public void setIs_phone_timer(int is_phone_timer) {
        this.is_phone_timer = is_phone_timer;
    }

    public int getPower_save() {
        return power_save;
    }

    public void setPower_save(int power_save) {
        this.power_save = power_save;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public int getNeed_settings() {
        return need_settings;
    }

    public void setNeed_settings(int need_settings) {
        this.need_settings = need_settings;
    }

    public long getGenerated_id() {
        return generated_id;
    }

    public void setGenerated_id(long generated_id) {
        this.generated_id = generated_id;
    }

    public long getMaster_user_id() {
        return master_user_id;
    }

    public void setMaster_user_id(long master_user_id) {
        this.master_user_id = master_user_id;
    }

    public int getConnected() {
        return connected;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public int getReady_to_swing() {
        return ready_to_swing;
    }

    public void setReady_to_swing(int ready_to_swing) {
        this.ready_to_swing = ready_to_swing;
    }

    public int getConnection_confirmed() {
        return connection_confirmed;
    }

    public void setConnection_confirmed(int connection_confirmed) {
        this.connection_confirmed = connection_confirmed;
    }

    public int getSynced() {
        return synced;
    }

    public void setSynced(int synced) {
        this.synced = synced;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getUser_role() {
        return user_role;
    }

    public void setUser_role(int user_role) {
        this.user_role = user_role;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getBirth_year() {
        return birth_year;
    }

    public void setBirth_year(int birth_year) {
        this.birth_year = birth_year;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHanded() {
        return handed;
    }

    public void setHanded(int handed) {
        this.handed = handed;
    }

    public String getImpact_detect() {
        return impact_detect;
    }

    public void setImpact_detect(String impact_detect) {
        this.impact_detect = impact_detect;
    }

    public String getUser_image_file_name() {
        return user_image_file_name;
    }

    public void setUser_image_file_name(String user_image_file_name) {
        this.user_image_file_name = user_image_file_name;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public String getAuthentication_token() {
        return authentication_token;
    }

    public void setAuthentication_token(String authentication_token) {
        this.authentication_token = authentication_token;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getLarge_avatar_url() {
        return large_avatar_url;
    }

    public void setLarge_avatar_url(String large_avatar_url) {
        this.large_avatar_url = large_avatar_url;
    }

    /**
     * Uses a get prefix on a primitive boolean, so tools that look only for isFacebook_connected
     * will not find this property.
     */
    public boolean getFacebook_connected() {
        return facebook_connected;
    }

    public void setFacebook_connected(boolean facebook_connected) {
        this.facebook_connected = facebook_connected;
    }

    public boolean getWechat_connected() {
        return wechat_connected;
    }

    public void setWechat_connected(boolean wechat_connected) {
        this.wechat_connected = wechat_connected;
    }

    public int getHandicap_style() {
        return handicap_style;
    }

    public void setHandicap_style(int handicap_style) {
        this.handicap_style = handicap_style;
    }

    public int getHandicap_style_1() {
        return handicap_style_1;
    }

    public void setHandicap_style_1(int handicap_style_1) {
        this.handicap_style_1 = handicap_style_1;
    }

    public int getHandicap_style_2() {
        return handicap_style_2;
    }

    public void setHandicap_style_2(int handicap_style_2) {
        this.handicap_style_2 = handicap_style_2;
    }

    public int getAuto_save() {
        return auto_save;
    }

    public void setAuto_save(int auto_save) {
        this.auto_save = auto_save;
    }

    public int getAuto_comment() {
        return auto_comment;
    }

    public void setAuto_comment(int auto_comment) {
        this.auto_comment = auto_comment;
    }

    public int getSound_effect() {
        return sound_effect;
    }

    public void setSound_effect(int sound_effect) {
        this.sound_effect = sound_effect;
    }

    public int getText_hint() {
        return text_hint;
    }

    public void setText_hint(int text_hint) {
        this.text_hint = text_hint;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getUser_image_content_type() {
        return user_image_content_type;
    }

    public void setUser_image_content_type(String user_image_content_type) {
        this.user_image_content_type = user_image_content_type;
    }

    public int getUser_image_file_size() {
        return user_image_file_size;
    }

    public void setUser_image_file_size(int user_image_file_size) {
        this.user_image_file_size = user_image_file_size;
    }

    public String getUser_image_fingerprint() {
        return user_image_fingerprint;
    }

    public void setUser_image_fingerprint(String user_image_fingerprint) {
        this.user_image_fingerprint = user_image_fingerprint;
    }

    /**
     * Returns null when the value was never set. Unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean getTest_account() {
        return test_account;
    }

    public void setTest_account(Boolean test_account) {
        this.test_account = test_account;
    }

    /**
     * Returns the nested settings object, which nothing in this class assigns, so callers must
     * handle null.
     */
    public Extra getExtra() {
        return extra;
    }

    /**
     * Extra settings the server sends with a user.
     */
    public static class Extra implements Serializable {
        /**
         * No setter or constructor sets this, so within this class it stays 0 unless filled from
         * outside.
         */
        private int golf_ready_to_swing;

        public int getGolf_ready_to_swing() {
            return golf_ready_to_swing;
        }
    }

}
