/*
 * Request for evaluation reports created between two client timestamps, limited to a count, with
 * an optional sub-user generated ID. Every field is marked @Expose so Gson keeps it when it
 * filters by that annotation, and each field also has a getter and a setter for callers that
 * adjust the request after construction.
 */
package com.ixbetia.eagle.net.request;

import com.google.gson.annotations.Expose;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

public class HistoryEvalReportRequest {
    @Expose
    private Long max_client_created;

    @Expose
    private Long min_client_created;

    @Expose
    private int eval_count;

    @Expose
    private Long subuser_generated_id;

    public HistoryEvalReportRequest(Long maxClient, Long minClient, int eval_count, long userId) {
        this.max_client_created = maxClient;
        this.min_client_created = minClient;
        this.eval_count = eval_count;
        // Primitive ids are compared with !=; for any other user the generated id comes from the
        // local user table, and a user that is not found leaves the field null.
        if (userId != UserManager.getInstance().getMainUserId()) {
            User user = DBManager.getInstance().findUserById(userId);
            if (user != null) {
                this.subuser_generated_id = user.getGenerated_id();
            }
        }
    }

    public Long getMax_client_created() {
        return max_client_created;
    }

    public void setMax_client_created(Long max_client_created) {
        this.max_client_created = max_client_created;
    }

    public Long getMin_client_created() {
        return min_client_created;
    }

    public void setMin_client_created(Long min_client_created) {
        this.min_client_created = min_client_created;
    }

    public int getEval_count() {
        return eval_count;
    }

    public void setEval_count(int eval_count) {
        this.eval_count = eval_count;
    }

    public Long getSubuser_generated_id() {
        return subuser_generated_id;
    }

    public void setSubuser_generated_id(Long subuser_generated_id) {
        this.subuser_generated_id = subuser_generated_id;
    }
}
