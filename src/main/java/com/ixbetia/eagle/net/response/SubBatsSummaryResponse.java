/*
 * Summary response carrying one club as a SubBat. SubBat extends BaseBat with face angle, shafts,
 * types, position, posture and set id, all ints.
 */
package com.ixbetia.eagle.net.response;

import com.google.gson.annotations.Expose;

public class SubBatsSummaryResponse extends BaseBatsSummaryResponse {
    @Expose
    public SubBat club;

    public static class SubBat extends BaseBatsSummaryResponse.BaseBat {
        @Expose
        public int face_angle;
        @Expose
        public int shaft_1;
        @Expose
        public int shaft_2;
        @Expose
        public int type_1;
        @Expose
        public int type_2;
        @Expose
        public int position;
        @Expose
        public int posture;
        @Expose
        public int set_id;
    }
}
