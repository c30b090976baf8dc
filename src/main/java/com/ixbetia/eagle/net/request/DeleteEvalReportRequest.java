/*
 * Body holding a sub user's generated id and a report id; as primitive longs, both are always
 * sent.
 */
package com.ixbetia.eagle.net.request;

public class DeleteEvalReportRequest {
    public long subuser_generated_id;
    public long id;

    public DeleteEvalReportRequest(long subuser_generated_id, long id) {
        this.subuser_generated_id = subuser_generated_id;
        this.id = id;
    }
}
