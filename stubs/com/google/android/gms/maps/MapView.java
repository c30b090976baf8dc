// Stand-in for the Google Maps SDK's MapView (play-services-maps): a plain view that fetches no tiles. It
// draws a ground colour for the map type and each marker's image (or a dot) where the camera puts it,
// and hands its map to getMapAsync on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.MarkerOptions;

import unnamed.GoogleMap;
import unnamed.Marker;
import unnamed.OnMapReadyCallback;

public class MapView extends FrameLayout {
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new GoogleMap(this);
    }

    public MapView(Context context, GoogleMapOptions options) {
        this(context, (AttributeSet) null);
        // Only the map type is applied and the other switches are ignored, unlike the SDK, which
        // applies every option to the map.
        map.setMapType(options.getMapType());
    }

    /**
     * This and the other lifecycle methods do nothing; the SDK's MapView must have them forwarded
     * from its host and restores its state from the bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override public void run() {
                callback.onMapReady(map);
                post(new Runnable() {
                    @Override public void run() {
                        map.onLoaded();
                    }
                });
            }
        });
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // normal: light ground; satellite/hybrid (2, 4): dark green; terrain (3): olive
        int type = map.getMapType();
        canvas.drawColor(type == 2 || type == 4 ? Color.rgb(46, 94, 52) : type == 3 ? Color.rgb(170, 180, 120) : Color.rgb(232, 236, 226));
        for (Marker marker : map.getMarkers()) {
            MarkerOptions options = marker.getOptions();
            if (options.getPosition() == null) {
                continue;
            }
            float[] xy = map.toScreen(options.getPosition(), getWidth(), getHeight());
            Bitmap icon = options.getIcon() == null ? null : options.getIcon().decode(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, xy[0] - icon.getWidth() * options.getAnchorU(), xy[1] - icon.getHeight() * options.getAnchorV(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(xy[0], xy[1], 8f, paint);
            }
        }
    }
}
