/*
 * Adds a public list of sharing entities, null when absent.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.entity.SharingEntity;
import java.util.List;

public class SharingResponse extends BaseResponse {
    public List<SharingEntity> sharings;
}
