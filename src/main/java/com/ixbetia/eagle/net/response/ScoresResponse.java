/*
 * Score-card data for a round: hole count, par, user id, total, per-hole Score details, scorecard
 * key and URL. It also has fields for upload success, a creation time, a meta info id and the raw
 * score JSON. The class only holds values through getters and setters.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.ui.view_model.round.Score;

import java.io.Serializable;
import java.util.List;

public class ScoresResponse implements Serializable {

    /**
     * Boxed types let each value be null when absent, so callers must check before unboxing.
     */
    private Integer holes;
    private Integer par;
    private Long user_id;

    private Integer total;
    private List<Score> detail;
    private String scorecard_key;
    private String scorecard_url;

    /**
     * Set through setUploadSuccess. It is null until then, so unboxing it directly into a boolean
     * throws.
     */
    private Boolean isUploadSuccess;
    private Long clientCreate;
    private Long metaInfoLid;
    private String scoreJson;

    public ScoresResponse() {
    }


    /**
     * The argument order is par, total, holes, user_id, which differs from the field order.
     * Swapping par and holes at a call site compiles without error.
     */
    public ScoresResponse(Integer par, Integer total, Integer holes, Long user_id) {
        this.par = par;
        this.total = total;
        this.holes = holes;
        this.user_id = user_id;
    }


    public Integer getHoles() {
        return holes;
    }

    public void setHoles(Integer holes) {
        this.holes = holes;
    }

    public Integer getPar() {
        return par;
    }

    public void setPar(Integer par) {
        this.par = par;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    /**
     * The accessors are named details, but the field is detail, so serialization that goes by
     * field name uses detail.
     */
    public List<Score> getDetails() {
        return detail;
    }

    public void setDetails(List<Score> details) {
        this.detail = details;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getScorecard_key() {
        return scorecard_key;
    }

    public void setScorecard_key(String scorecard_key) {
        this.scorecard_key = scorecard_key;
    }

    public Boolean getUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(Boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    public Long getClientCreate() {
        return clientCreate;
    }

    public void setClientCreate(Long clientCreate) {
        this.clientCreate = clientCreate;
    }

    public Long getMetaInfoLid() {
        return metaInfoLid;
    }

    public void setMetaInfoLid(Long metaInfoLid) {
        this.metaInfoLid = metaInfoLid;
    }

    public void setScoreJson(String scoreJson) {
        this.scoreJson = scoreJson;
    }

    public String getScoreJson() {
        return scoreJson;
    }

    /**
     * Has no setter, so only deserialization or the class itself fills it.
     */
    public String getScorecard_url() {
        return scorecard_url;
    }
}
