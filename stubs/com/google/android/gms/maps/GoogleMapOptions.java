// Stand-in for the Google Maps SDK's GoogleMapOptions (play-services-maps): mapType(int) is the map type;
// d..h are the on/off switches the app sets, kept as given since nothing shows which is which.
package com.google.android.gms.maps;

import java.util.HashMap;
import java.util.Map;

public final class GoogleMapOptions {
    private int mapType = 1;
    private final Map<Character, Boolean> switches = new HashMap<>();

    public GoogleMapOptions mapType(int mapType) { this.mapType = mapType; return this; }
    public GoogleMapOptions d(boolean on) { switches.put('d', on); return this; }
    public GoogleMapOptions e(boolean on) { switches.put('e', on); return this; }
    public GoogleMapOptions f(boolean on) { switches.put('f', on); return this; }
    public GoogleMapOptions g(boolean on) { switches.put('g', on); return this; }
    public GoogleMapOptions h(boolean on) { switches.put('h', on); return this; }

    public int getMapType() { return mapType; }

    public Boolean getSwitch(char name) { return switches.get(name); }
}
