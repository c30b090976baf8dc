/*
 * Computes the great-circle distance in kilometres between two LatLng points with the haversine
 * formula on a sphere of radius 6371. It uses that distance to treat two [latitude, longitude]
 * arrays as the same point when they lie less than 0.01 km (10 m) apart.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;

public class GeoDistance {

    // Haversine distance in kilometres
    public static float calculateDistance(LatLng startPos, LatLng endPos){
        double dLat = Math.toRadians(endPos.latitude - startPos.latitude);
        double dLon = Math.toRadians(endPos.longitude - startPos.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(startPos.latitude)) * Math.cos(Math.toRadians(endPos.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        // 6371 is the mean Earth radius in kilometres, so the central angle c in radians times it
        // gives kilometres.
        double valueResult = 6371 * c;
        DecimalFormat newFormat = new DecimalFormat("####");
        // The two rounded integers feed only the log line; the returned value stays unrounded.
        int kmInDec = Integer.valueOf(newFormat.format(valueResult/1.0));
        int meterInDec = Integer.valueOf(newFormat.format(valueResult % 1000));
        Log.i("Radius Value",""+valueResult + "   KM  "+kmInDec+" Meter   "+meterInDec);
        return (float) valueResult;
    }

    public static boolean isSamePoint(double[] point1, double[] point2) {
        if (point1 == null || point2 == null || point1.length < 2
                || point2.length < 2) {
            // Null arrays, or arrays shorter than two, never count as the same point; only the
            // first two entries are read.
            return false;
        }
        LatLng pointA = new LatLng(point1[0], point1[1]);
        LatLng pointB = new LatLng(point2[0], point2[1]);
        // closer than 0.01 km
        return calculateDistance(pointA, pointB) < 0.01;
    }

}
