/*
 * Turns the enabled country list into a bridge array of maps holding the code, name, dial code and
 * flag path, each value a string.
 */
package unnamed;

import com.facebook.react.bridge.WritableArray;
import com.ixbetia.country.Country;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryBridge {

    /**
     * 获取支持的国家列表.
     */
    public static WritableArray getEnabledCountryList() {
        List<Country> countries = Country.getEnabledCountries();

        List<Map<String, String>> results = new ArrayList<>();
        for (Country c : countries) {
            Map<String, String> map = new HashMap<>();
            map.put("countryCode", c.getCode());
            map.put("countryName", c.getName());
            map.put("countryDial", c.getDialCode());
            map.put("countryFlag", c.getFlagPath());

            results.add(map);
        }

        // toArray yields an Object[] of Maps, and ArrayConverter passes each of them to
        // MapConverter.toWritableMap.
        return ArrayConverter.toWritableArray(results.toArray());
    }
}
