/*
 * Fetches localized strings through the application context: a phrase formatted with swing and
 * club counts, a clubs label, and the configured URL for users without a sensor.
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;

public class ClubStrings {

    public static String getSwingsClubsText(int swings, int clubs)
    {
        return ZeppApplication.getAppContext().getString(R.string.s_swings_clubs, swings, clubs);
    }

    public static String getClubsText()
    {
        return ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_clubs);
    }

    public static String getNoSensorUrl(){
        return ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.dont_have_sensor_url);
    }

}
