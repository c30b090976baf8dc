/*
 * Robolectric tests of the game screens, each opened through an ActivityNavigator call from one
 * host FragmentActivity. A test makes the call, takes the intent the host recorded with started(),
 * launches the target screen with RoundData.launch, and checks its views, its result or the next
 * intent it starts. setUp signs a training user in and makes a fresh host, and tearDown signs out.
 * Some screens finish their work asynchronously, such as saving the map or filling the places
 * list. There the test alternates real sleeps with idling the main looper until the expected state
 * appears or a retry limit runs out.
 */
package com.ixbetia.eagle.ui.activity.game;

import static com.ixbetia.eagle.ui.activity.training.TrainingUser.text;
import static com.ixbetia.eagle.ui.activity.round.RoundData.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.CourseInfoData;
import com.ixbetia.eagle.ui.activity.round.RoundData;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.ActivityNavigator;
import unnamed.AppConstants;
import unnamed.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    /**
     * Every navigator call in these tests starts from this activity, so its shadow holds the
     * intents those calls produced.
     */
    private FragmentActivity host;
    private User user;

    @Before
    public void setUp() {
        user = TrainingUser.signIn();
        host = RoundData.host();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so started() must be called exactly
     * once after each navigator call.
     */
    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    /** The course map saves what it shows as the course's map image in the folder it is given, and hands back OK. */
    @Test
    public void courseMapSavesItsImageAndReturns() throws Exception {
        // The trailing separator is kept because the same string is handed both to the map screen
        // and to FileUtils.findMapFile below.
        String folder = host.getFilesDir().getAbsolutePath() + File.separator;
        // The six coordinates are one point followed by the points 0.01° below it and 0.01° above
        // it on both axes.
        ActivityNavigator.openGameMap(host, 31.2, 121.4, 31.19, 121.39, 31.21, 121.41, folder);
        GameMapActivity activity = launch(GameMapActivity.class, started());
        assertEquals(activity.getString(R.string.s_course_location), text(activity, R.id.tv_top_bar_title));
        // a frame lays the map out (the paused Choreographer draws one as the clock moves)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // After the right top-bar button is tapped, the loop allows up to 100 rounds of a 20 ms
        // sleep plus 20 ms of looper time, and stops as soon as the activity is finishing.
        activity.findViewById(R.id.iv_top_bar_right_tv).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the suffix of the saved file's name is checked, not its content.
        assertTrue(FileUtils.findMapFile(folder).getName().endsWith("_map.png"));
    }

    /** With GPS off the typed name is looked up in the bundled courses; a course picked opens the map on it. */
    @Test
    public void placesSearchFindsBundledCoursesWithGpsOff() throws Exception {
        LocationManager locations = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityNavigator.openPlacesSearch(host, RoundData.fragment(host), 7, 31.2, 121.4,
                31.19, 121.39, 31.21, 121.41, "/tmp/course.png");
        PlacesSearchActivity search = launch(PlacesSearchActivity.class, started());
        RecyclerView list = search.findViewById(R.id.recyclerview);
        awaitRows(list, 2); // the courses within 40 km

        ((EditText) search.findViewById(R.id.search_place_editText)).setText("LAKE");
        awaitRows(list, 3); // the typed name, then the two lake courses
        // The row is created and bound by hand rather than taken from the laid-out children;
        // position 1 is the first lake course, after the typed-name row at position 0.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("Lakeside Links", ((TextView) row.itemView.findViewById(R.id.place_name)).getText().toString());
        // Tapping the bound row starts the map screen with the course's coordinates in the lat and
        // lng extras, compared to within 1e-9.
        row.itemView.performClick();
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(31.21, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(121.41, map.getDoubleExtra("lng", 0), 1e-9);

        ((EditText) search.findViewById(R.id.search_place_editText)).setText("Lakeside Linx");
        awaitRows(list, 1); // only the typed name
    }

    /** The courses within 40 km show how far away they are. */
    @Test
    public void nearbyCoursesShowTheirDistance() throws Exception {
        ActivityNavigator.openPlacesSearch(host, RoundData.fragment(host), 7, 31.2, 121.4,
                31.19, 121.39, 31.21, 121.41, "/tmp/course.png");
        PlacesSearchActivity search = launch(PlacesSearchActivity.class, started());
        RecyclerView list = search.findViewById(R.id.recyclerview);
        awaitRows(list, 2);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        // Row 0's info line puts the distance, written as "1.5km", before the address, separated
        // by a comma and a space.
        assertEquals("1.5km, 1 Lake Rd", ((TextView) row.itemView.findViewById(R.id.place_info)).getText().toString());
    }

    /**
     * Polls up to 100 times, each a 20 ms sleep plus 20 ms of looper time, until the adapter
     * exists and holds exactly the requested number of items. If the limit is reached, the final
     * assert fails and reports the last count seen.
     */
    private static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() != rows); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void gamePhotosCountTheOpenedPhoto() {
        // Index 1 opens the second of the two photos, so the 1-based counter reads "2/2".
        ArrayList<String> photos = new ArrayList<>(Arrays.asList("/data/a.jpg", "/data/b.jpg"));
        ActivityNavigator.openGamePhotos(host, photos, 1, true, RoundData.fragment(host), 8);
        GamePhotosActivity activity = launch(GamePhotosActivity.class, started());
        assertEquals("2/2", text(activity, R.id.tv_top_bar_title));
    }

    @Test
    public void courseInfoShowsTheSavedRound() {
        // The screen opens on the id of the round that RoundData.round saved, and its holes and
        // par values are read back as text.
        long roundId = RoundData.round(70, 1700003600000L);
        ActivityNavigator.openGameCourseInfo(host, roundId);
        GameCourseInfoActivity activity = launch(GameCourseInfoActivity.class, started());
        assertEquals("18", text(activity, R.id.tv_holes_value));
        assertEquals("72", text(activity, R.id.tv_par_value));
    }

    /** In the delete-round dialog the button labelled cancel keeps the screen; the one labelled delete deletes. */
    @Test
    public void deleteRoundDialogDeletesOnlyOnDelete() {
        // The screen is opened with id 0, for which no round was saved first; the dialog is
        // reached from the top bar's right icon.
        ActivityNavigator.openGameCourseInfo(host, 0);
        GameCourseInfoActivity activity = launch(GameCourseInfoActivity.class, started());
        // Runs twice on the same screen, cancel first, because after delete the activity is
        // already finishing. The buttons are matched by label rather than by position, so it does
        // not matter which of btn_top and btn_bottom carries which text.
        for (int label : new int[]{R.string.s_cancel, R.string.str_common_button_delete}) {
            activity.findViewById(R.id.iv_top_bar_right).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            for (int button : new int[]{com.ixbetia.z3a.common.R.id.btn_top, com.ixbetia.z3a.common.R.id.btn_bottom}) {
                TextView view = dialog.findViewById(button);
                if (view.getText().toString().equals(activity.getString(label))) view.performClick();
            }
            assertEquals(label != R.string.s_cancel, activity.isFinishing());
        }
    }

    /** The course info's add-photo cell, camera option: the camera gets a content URI of the app's provider to write to. */
    @Test
    public void courseCameraPhotoGoesOutThroughTheProvider() {
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the storage the app's folder was first made on, and the provider's roots read afresh for it
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConstants.storageDir).getParent().getParent());
        // FileProvider keeps the roots it has parsed in its private static sCache map. Swapping in
        // an empty map stops a map cached by an earlier test, made for a different storage root,
        // from being reused.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ActivityNavigator.openGameCourseInfo(host, 0);
        GameCourseInfoActivity activity = launch(GameCourseInfoActivity.class, started());
        GridView grid = activity.findViewById(R.id.photo_view);
        // Position 0 of the grid is the add-photo cell; getView with a null convertView builds it
        // afresh. Its click opens a list dialog whose item 0 is the camera option.
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Uri output = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the scheme and authority of the EXTRA_OUTPUT URI are compared, not its path.
        assertEquals("content://com.ixbetia.eagle.provider", output.getScheme() + "://" + output.getAuthority());
    }

    @Test
    public void firstRoundSummaryHidesTheChanges() {
        long roundId = RoundData.round(70, 1700003600000L);
        // An empty CourseInfoData is passed. The scores 68 and 60 come from the round saved above,
        // and for this round the total-score increase view is gone from the layout.
        ActivityNavigator.openRoundSummary(host, roundId, 1, new CourseInfoData());
        RoundSummaryActivity activity = launch(RoundSummaryActivity.class, started());
        assertEquals("68", text(activity, R.id.cir_swing_score));
        assertEquals("60", text(activity, R.id.cir_consistency_score));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_total_score_increase).getVisibility());
    }

    @Test
    public void compareRoundsAndChooseARound() {
        // as the round report's compare button opens it: the round against itself when no later one
        String report = DBManager.getInstance().findRoundById(RoundData.round(70, 1700003600000L)).getReport();
        CompareRoundActivity compare = launch(CompareRoundActivity.class, new Intent(host, CompareRoundActivity.class)
                .putExtra("roundReport", report).putExtra("compareRoundReport", report));
        assertEquals(compare.getString(R.string.str_common_compare), text(compare, R.id.tv_top_bar_title));

        // The choose screen is started from the compare screen, not from the host, so its intent
        // is read from the compare screen's shadow.
        ActivityNavigator.openCompareChooseRound(compare, 1, 0);
        Intent intent = shadowOf(compare).getNextStartedActivity();
        CompareChooseRoundActivity choose = launch(CompareChooseRoundActivity.class, intent);
        assertEquals("Ann Lee", text(choose, R.id.tv_top_bar_title));
    }
}
