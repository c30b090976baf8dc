/*
 * No fields of its own; the created id comes through getId.
 */
package com.ixbetia.eagle.net.response;

public class EvalReportUploadResponse extends BaseResponse {
}
