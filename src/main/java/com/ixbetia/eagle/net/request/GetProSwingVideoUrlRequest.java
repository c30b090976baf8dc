/*
 * Request for a pro swing video URL that also sends a JSON description of the watching device,
 * built from android.os.Build values, app version data and the app package name.
 */
package com.ixbetia.eagle.net.request;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.ixbetia.eagle.ZeppApplication;

import org.json.JSONObject;

public class GetProSwingVideoUrlRequest extends ProVideoBaseRequest {

    @Expose
    public String swing_id;

    @Expose
    public String watching_device;

    /**
     * Uses the no-argument base constructor, so device_identifier is not set here and stays null.
     */
    public GetProSwingVideoUrlRequest(String proId, String swing_id, int context) {
        this.pro_package_id = proId;
        this.context = context;
        this.swing_id = swing_id;
        // If building the JSON throws, watching_device is left null and the request is still
        // created.
        try {
            JSONObject object = new JSONObject();
            object.put("brand", android.os.Build.BRAND);
            object.put("model", Build.MODEL);
            object.put("app_version", "4.4.5");
            object.put("app_version_code", 125);
            object.put("system", "Android");
            object.put("system_version", Build.VERSION.RELEASE);
            object.put("android_build_version_code", Build.VERSION.SDK_INT);
            object.put("package_name", ZeppApplication.getAppContext().getPackageName());
            watching_device = object.toString();
        } catch (Exception e) {
        }
    }
}
