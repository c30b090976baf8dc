/*
 * Holds one evals row as mutable fields with getters and setters. Unlike the other row classes,
 * client_created, eval_id and generated_id are primitive long, so they can never be null and read
 * as 0 until set; only _id and user_id are boxed and may be null.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of evals; field order matches the column ordinals in
 * EvalDao.
 */
public class Eval {

    private Long _id;
    /**
     * Primitive, so an Eval made with either short constructor keeps 0 here, and there is no way
     * to store or return a null.
     */
    private long client_created;
    private long eval_id;
    private String eval_reports_data;
    private Long user_id;
    private long generated_id;
    private String version;

    public Eval() {
    }

    public Eval(Long _id) {
        this._id = _id;
    }

    /**
     * All seven values go in field order; a null Long passed for one of the primitive long
     * parameters throws on unboxing, while _id and user_id accept null.
     */
    public Eval(Long _id, long client_created, long eval_id, String eval_reports_data, Long user_id, long generated_id, String version) {
        this._id = _id;
        this.client_created = client_created;
        this.eval_id = eval_id;
        this.eval_reports_data = eval_reports_data;
        this.user_id = user_id;
        this.generated_id = generated_id;
        this.version = version;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getClient_created() {
        return client_created;
    }

    public void setClient_created(long client_created) {
        this.client_created = client_created;
    }

    public long getEval_id() {
        return eval_id;
    }

    public void setEval_id(long eval_id) {
        this.eval_id = eval_id;
    }

    public String getEval_reports_data() {
        return eval_reports_data;
    }

    public void setEval_reports_data(String eval_reports_data) {
        this.eval_reports_data = eval_reports_data;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public long getGenerated_id() {
        return generated_id;
    }

    public void setGenerated_id(long generated_id) {
        this.generated_id = generated_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
