/*
 * Holds one place entry with display text, an id, coordinates, a distance and a source type, whose
 * toInt maps the three kinds to 1, 2 and 3.
 */
package com.ixbetia.eagle.ui.view_model.game;

public class PlacesData {
    public String place_info;
    public String place_name;
    public String place_distance;
    public int gc_id;
    public double latitude;
    public double longitude;
    public double distance;
    public PlaceType placeType;
    public enum PlaceType
    {
        IS_USER_CUSTOM,
        IS_LOCAL_COURSE,
        IS_GOOGLE_API;

        public int toInt()
        {
            switch (this)
            {
                case IS_USER_CUSTOM:
                    return 1;
                case IS_LOCAL_COURSE:
                    return 2;
                case IS_GOOGLE_API:
                    return 3;
            }
            // Each case above returns, so no constant reaches this line; the compiler still needs
            // a return after the switch, and it yields 2.
            return 2;
        }
    }
}
