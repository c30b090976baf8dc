// Stand-in for the Google Maps SDK's BitmapDescriptor (play-services-maps): the image a marker shows,
// given as a drawable resource or an image file, decoded when the map draws it.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final int resourceId;
    private final String path;

    public BitmapDescriptor(int resourceId, String path) {
        this.resourceId = resourceId;
        this.path = path;
    }

    public Bitmap decode(Context context) {
        if (path != null) {
            return BitmapFactory.decodeFile(path);
        }
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
}
