/*
 * Adds a scene id and passes the pro id and context on to ProVideoBaseRequest.
 */
package com.ixbetia.eagle.net.request;

import com.google.gson.annotations.Expose;

/**
 * Asks for the URL of a pro package's analysis video for one scene.
 */
public class GetProAnalysisVideoUrlRequest extends ProVideoBaseRequest {

    @Expose
    public String scene_id;

    public GetProAnalysisVideoUrlRequest(String proId, String sceneId, int context) {
        super(proId, context);
        this.scene_id = sceneId;
    }
}
