/*
 * Loads a JSON asset into a static map from "swingHand_clubType" keys to ordered lists of type
 * name and tag pairs, then answers lookups from it. getInstance creates the singleton on first
 * use, and its constructor fills the map. The lookups are: the name for a tag, the list index for
 * a tag, the tag at an index, and all names in list order. Tags are stored as strings and parsed
 * to int on each lookup. A missing key yields "", 0 or null depending on the method.
 */
package com.ixbetia.eagle.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixbetia.eagle.ZeppApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClubLoftUtil {
    private static final String logTag = ClubLoftUtil.class.getSimpleName();
    /**
     * Gson fills these two fields by name from each JSON object in a list. type_tag must hold a
     * decimal integer for the lookups to match it.
     */
    class ClubLoftObject implements Serializable {
        String type_name;
        String type_tag;
    }

    private ClubLoftUtil() {
        loadFromAssets();
    }

    private static ClubLoftUtil instance = null;

    private static Map<String, ArrayList<ClubLoftObject>> clubLoftMap;

    /**
     * The first call builds the instance and loads the asset; later calls return that same object
     * without reloading.
     */
    public static ClubLoftUtil getInstance() {
        if (instance == null) {
            instance = new ClubLoftUtil();
        }
        return instance;
    }

    private void loadFromAssets() {
        InputStream is;
        try {
            is = ZeppApplication.getAppContext().getResources().getAssets().open("club_loft.json");
            // The buffer is sized from available(), filled by a single read and decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds lists
            // of ClubLoftObject rather than generic maps.
            Type type = new TypeToken<Map<String, ArrayList<ClubLoftObject>>>() {
            }.getType();
            clubLoftMap = gson.fromJson(json, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getTypeName(int swingHand, int clubType, int typeTag) {
        try {
            // For example, swingHand 1 and clubType 2 give the key "1_2".
            String key = String.valueOf(swingHand) + "_" + String.valueOf(clubType);
            ArrayList<ClubLoftObject> array = clubLoftMap.get(key);
            if (null == array) {
                return "";
            }

            ArrayList<String> typeNames = new ArrayList<>();

            // The first entry in list order with a matching tag wins. Its name gets a degree sign
            // appended, so a type_name of "10.5" returns "10.5°".
            for (ClubLoftObject clubLoftInfo : array) {
                if (Integer.parseInt(clubLoftInfo.type_tag) == typeTag) {
                    return clubLoftInfo.type_name + "°";
                }
            }
            return "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns 0 both for a tag found at index 0 and for a missing key, so callers cannot tell a
     * match at the first position from no match.
     */
    public int findTypeIndex(int swingHand, int clubType, int typeTag) {
        int result = 0;
        try {
            String key = String.valueOf(swingHand) + "_" + String.valueOf(clubType);
            ArrayList<ClubLoftObject> array = clubLoftMap.get(key);
            if (null == array) {
                return 0;
            }

            // If no tag matches, or a non-numeric tag is met before a match, result keeps its
            // value from before the scan, which is 0 when nothing matched.
            for(int i = 0; i<array.size(); i++){
                if (Integer.parseInt(array.get(i).type_tag) == typeTag) {
                    result = i;
                    break;
                }
            }
        } catch (NumberFormatException e) {

        }
        return result;
    }

    public int getTypeTag(int swingHand, int clubType, int index) {
        try {
            String key = String.valueOf(swingHand) + "_" + String.valueOf(clubType);
            ArrayList<ClubLoftObject> array = clubLoftMap.get(key);
            if (null == array) {
                return 0;
            }

            // index must be within the list. Only NumberFormatException is caught here, so an
            // index outside the list throws to the caller.
            return Integer.parseInt(array.get(index).type_tag);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * get club loft types, ensure typeName at right position for typeTag
     */
    public String[] getTypeNames(int swingHand, int clubType) {
        try {
            List<String>  typeNames = new ArrayList<>();
            String key = String.valueOf(swingHand) + "_" + String.valueOf(clubType);
            ArrayList<ClubLoftObject> array = clubLoftMap.get(key);
            if (null == array) {
                return null;
            }

            // Tags are first collected in list order. For each tag, the inner loop then takes the
            // first entry carrying it, so names come out in list order. A duplicated tag repeats
            // the first name: tags [3, 3] with names A and B give [A, A].
            List<Integer> orderTags = new ArrayList<>();
            for(ClubLoftObject object : array){
                orderTags.add(Integer.parseInt(object.type_tag));
            }

            for(int tag : orderTags){
                boolean found = false;
                for (ClubLoftObject clubLoftInfo : array) {
                    if (Integer.parseInt(clubLoftInfo.type_tag) == tag) {
                        typeNames.add(clubLoftInfo.type_name);
                        found = true;
                        break;
                    }
                }
                if(!found){
                    typeNames.add("");
                }
            }

            // The array is sized exactly to the list, so toArray fills it in place and the list
            // order is kept.
            String[] results = new String[typeNames.size()];
            typeNames.toArray(results);
            return results;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

}
