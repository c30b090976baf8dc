/*
 * Lists the ways a round report can be shown.
 */
package com.ixbetia.eagle.data;

public enum RoundReportType {
    TYPE_REPORT,
    TYPE_HISTORY,
    TYPE_PREVIEW,
    PERSONAL_BEST,
    ;

    /**
     * Returns codes 1 to 4, each equal to ordinal() plus one; the default branch also returns 1,
     * matching TYPE_REPORT.
     */
    public int getValue() {
        switch (this) {
            case TYPE_REPORT:
                return 1;
            case TYPE_HISTORY:
                return 2;
            case TYPE_PREVIEW:
                return 3;
            case PERSONAL_BEST:
                return 4;
            default:
                return 1;
        }
    }
}
