/*
 * Loads golf course rows from a bundled SQLite file, gives each its distance from a given point,
 * and keeps a cache of every row for keyword search. Both public entry points go through the
 * class-synchronized queryCourses. It rebuilds the shared courseList cache from scratch on each
 * call and returns only the courses within 40 km. searchCourses reads that cache, and fills it
 * from the point (0,0) first if it is empty. Entries in the cache are separate objects from the
 * returned ones, so the two lists can differ in their display text.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.google.android.gms.maps.model.LatLng;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.SQLiteAssetHelper;
import com.ixbetia.eagle.ui.view_model.game.PlacesData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CourseLoader {

    /**
     * Used as the log tag in loadCourses.
     */
    private static String tag = CourseLoader.class.getSimpleName();

    /**
     * Absolute path of the app's private files directory, ending in a separator so that file names
     * can be appended directly.
     */
    public static final String filesDirPath = ZeppApplication.getAppContext().getFilesDir()
            .getAbsolutePath() + File.separator;

    /**
     * Directory under the files directory from which openCourseDatabase opens course.db; it also
     * ends in a separator.
     */
    public static final String coursePackagesDir = ZeppApplication.getAppContext().getFilesDir()
            .getAbsolutePath() + File.separator + "course_packages" + File.separator;

    /**
     * Cache of every course row, sorted by the distance computed in the most recent queryCourses
     * call. It is shared by the synchronized static methods, which hold the class lock.
     */
    private static List<PlacesData> courseList = new ArrayList<PlacesData>();

    /**
     * Returns the cached courses whose place_name contains the keyword. The order follows the
     * cache, so it is ascending distance from the point of the last query.
     */
    public static synchronized List<PlacesData> searchCourses(String keyword) {
        // If nothing has been queried yet, the cache is filled using (0,0) as the reference point,
        // so cached distances are then measured from there.
        if (courseList == null || courseList.size() == 0) {
            queryCourses(0, 0);
        }

        if (courseList != null && courseList.size() > 0) {
            List<PlacesData> mList = new ArrayList<PlacesData>();
            // keyword is matched literally, case-insensitive
            Pattern p = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            for (int i = 0; i < courseList.size(); i++) {
                Matcher m = p.matcher(courseList.get(i).place_name);
                if (m.find())
                    mList.add(courseList.get(i));
            }

            return mList;
        }

        // Reached only when the course table has no rows, so callers must handle null as well as
        // an empty list.
        return null;
    }

    /**
     * Logs the start time, then returns the courses within 40 km of the given point, nearest
     * first; as a side effect it refreshes the search cache.
     */
    public static List<PlacesData> loadCourses(double latitude, double longitude) {

        long tStart = System.currentTimeMillis();
        Logger.log(tag, "initCourseList_start_time= " + tStart);

        List<PlacesData> mList = queryCourses(latitude, longitude);

        return mList;

    }

    /**
     * Opens course.db from coursePackagesDir as a readable database at version 1. The caller must
     * close the database.
     */
    private static SQLiteDatabase openCourseDatabase() {
        return new SQLiteAssetHelper(ZeppApplication.getAppContext(), "course.db",
                coursePackagesDir, null, 1).getReadableDatabase();
    }

    /**
     * Reads every row and column of the course table and builds one PlacesData per row. All rows
     * go into courseList, while rows within 40 km also go into the returned list. Both lists end
     * up sorted by ascending distance.
     */
    private static synchronized List<PlacesData> queryCourses(double lat, double lng) {
        // The cache is cleared before it is refilled, so entries from an earlier reference point
        // never mix with new ones.
        courseList.clear();
        List<PlacesData> mList = new ArrayList<PlacesData>();
        PlacesData tmpCourse;
        SQLiteDatabase db = openCourseDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("course");
        Cursor cTemp = builder.query(db, null, null, null, null, null, null);

        int tmp_id;

        double tmp_lat;
        double tmp_lng;
        double tmp_distance;
        String tmp_FADDRESS;
        String tmp_FNAME;

        while (cTemp.moveToNext()) {
            tmp_FADDRESS = cTemp.getString(cTemp.getColumnIndex("e_address"));
            tmp_id = cTemp.getInt(cTemp.getColumnIndex("id"));

            // A stored value of exactly 0 means no polygon coordinate, so the centroid is used
            // instead. Latitude and longitude fall back independently of each other.
            tmp_lat = cTemp.getDouble(cTemp.getColumnIndex("loc_LAT_poly"));
            if (tmp_lat == 0)
                tmp_lat = cTemp.getDouble(cTemp.getColumnIndex("loc_LAT_centroid"));

            tmp_lng = cTemp.getDouble(cTemp.getColumnIndex("loc_LONG_poly"));
            if (tmp_lng == 0)
                tmp_lng = cTemp.getDouble(cTemp.getColumnIndex("loc_LONG_centroid"));
            tmp_FNAME = cTemp.getString(cTemp.getColumnIndex("biz_name"));
            // The thresholds below treat this value as meters.
            tmp_distance = GeoUtils.distanceMeters(new LatLng(lat, lng), new LatLng(tmp_lat,
                    tmp_lng));

            tmpCourse = new PlacesData();
            tmpCourse.distance = tmp_distance;
            tmpCourse.gc_id = tmp_id;
            tmpCourse.place_name = tmp_FNAME;
            tmpCourse.placeType = PlacesData.PlaceType.IS_LOCAL_COURSE;
            tmpCourse.longitude = tmp_lng;
            tmpCourse.latitude = tmp_lat;

            String distanceStr = "";
            // Example: 12345.0 becomes "12.3km, " and 850.4 becomes "850m, "; a negative value
            // leaves the text empty. String.format uses the default locale, so the decimal
            // separator can differ.
            if (tmp_distance >= 1000) {
                distanceStr = String.format("%.1f", tmp_distance / 1000) + "km, ";
            } else if (tmp_distance >= 0)
                distanceStr = String.format("%.0f", tmp_distance) + "m, ";

            tmpCourse.place_distance = distanceStr;
            tmpCourse.place_info = tmp_FADDRESS;

            // The limit includes exactly 40,000 m; rows farther away appear only in the cache.
            if (tmp_distance <= 40 * 1000) {
                mList.add(tmpCourse);
                // A fresh copy goes to the cache, so clearing its text below leaves the returned
                // entry untouched.
                tmpCourse = copyOf(tmpCourse);
            }

            // The cache holds its own object, so clearing the text here leaves it on the entry
            // added to mList above; the distance field itself is kept.
            distanceStr = "";
            tmpCourse.place_distance = distanceStr;
            courseList.add(tmpCourse);

        }

        // Both the cursor and the database are closed only after the loop has finished.
        cTemp.close();
        db.close();
        // Ascending by distance; equal distances keep their row order, because Collections.sort is
        // stable.
        if (mList.size() > 0)
            Collections.sort(mList, new Comparator() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    PlacesData p1 = (PlacesData) lhs;
                    PlacesData p2 = (PlacesData) rhs;

                    return compareByDistance(p1, p2);
                }

                public int compareByDistance(PlacesData p1, PlacesData p2) {

                    return Double.valueOf(p1.distance).compareTo(Double.valueOf(p2.distance));

                }
            });
        // The cache is sorted by the same rule, so search results also come out nearest first.
        if (courseList != null && courseList.size() > 0)
            Collections.sort(courseList, new Comparator() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    PlacesData p1 = (PlacesData) lhs;
                    PlacesData p2 = (PlacesData) rhs;

                    return compareByDistance(p1, p2);
                }

                public int compareByDistance(PlacesData p1, PlacesData p2) {

                    return Double.valueOf(p1.distance).compareTo(Double.valueOf(p2.distance));

                }
            });

        return mList;

    }

    /** A new PlacesData with the same fields as the given one. */
    private static PlacesData copyOf(PlacesData course) {
        PlacesData copy = new PlacesData();
        copy.distance = course.distance;
        copy.gc_id = course.gc_id;
        copy.place_name = course.place_name;
        copy.placeType = course.placeType;
        copy.longitude = course.longitude;
        copy.latitude = course.latitude;
        copy.place_distance = course.place_distance;
        copy.place_info = course.place_info;
        return copy;
    }
}
