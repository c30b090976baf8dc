/*
 * Body naming a swing by a primitive id, which is always sent, plus an optional sub user id.
 */
package com.ixbetia.eagle.net.request;

/**
 * Asks for a swing's origin data; the sub user's generated id is null for the main user.
 */
public class FetchOriginRequest {
    public long swing_id;
    /**
     * Under Gson's default settings a null value leaves this key out.
     */
    public Long subuser_generated_id;

    public FetchOriginRequest(long swing_id, Long subuser_generated_id) {
        this.swing_id = swing_id;
        this.subuser_generated_id = subuser_generated_id;
    }
}
