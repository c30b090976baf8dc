/*
 * Same shape as the swing video answer: one nullable url string.
 */
package com.ixbetia.eagle.net.response;

/**
 * Answer carrying the URL of a video to download.
 */
public class GetProAnalysisVideoUrlResponse extends BaseResponse {
    public String url;
}
