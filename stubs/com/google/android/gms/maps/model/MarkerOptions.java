// Stand-in for the Google Maps SDK's MarkerOptions (play-services-maps), with the short member names
// the app calls: a(float, float) sets the anchor, b(String) the snippet, a(boolean) the flat flag.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean flat;

    public MarkerOptions a(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions a(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() { return position; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public boolean isFlat() { return flat; }
}
