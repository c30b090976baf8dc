/*
 * Checks how PlacesSearchAdapter renders its two kinds of place row and reports clicks. Holders
 * are created and bound by hand, without attaching the adapter to a RecyclerView. A user-custom
 * entry offers the typed name in quotes and hides the info line. A local course shows its name and
 * its distance followed by its info, and a click on its row passes its position to the listener.
 */
package com.ixbetia.eagle.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.game.PlacesData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacesSearchAdapterTest {

    /**
     * A bare FrameLayout serves only as the parent for inflation, and view type 0 is passed for
     * every position, so both rows use the holder type 0 creates.
     */
    private RecyclerView.ViewHolder bind(PlacesSearchAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void customEntryOffersTheTypedNameAndCoursesShowDistance() {
        List<PlacesData> places = new ArrayList<>();
        PlacesData custom = new PlacesData();
        custom.placeType = PlacesData.PlaceType.IS_USER_CUSTOM;
        custom.place_name = "Lakeside";
        places.add(custom);
        PlacesData course = new PlacesData();
        course.placeType = PlacesData.PlaceType.IS_LOCAL_COURSE;
        course.place_name = "Pine Valley";
        // The distance carries its own comma and space, so the info line is plain joining: "1.5km,
        // " + "Clementon" gives "1.5km, Clementon".
        course.place_distance = "1.5km, ";
        course.place_info = "Clementon";
        places.add(course);
        // A one-element array lets the lambda write the position; -1 means no click yet.
        final int[] clicked = {-1};
        PlacesSearchAdapter adapter = new PlacesSearchAdapter(RuntimeEnvironment.getApplication(), places, pos -> clicked[0] = pos);

        RecyclerView.ViewHolder customRow = bind(adapter, 0);
        assertEquals("Use 'Lakeside'", ((TextView) customRow.itemView.findViewById(R.id.place_name)).getText().toString());
        assertEquals(View.GONE, customRow.itemView.findViewById(R.id.place_info).getVisibility());

        RecyclerView.ViewHolder courseRow = bind(adapter, 1);
        assertEquals("Pine Valley", ((TextView) courseRow.itemView.findViewById(R.id.place_name)).getText().toString());
        assertEquals("1.5km, Clementon", ((TextView) courseRow.itemView.findViewById(R.id.place_info)).getText().toString());
        // performClick runs the listener at once, so the position reported for the second row, 1,
        // can be read on the next line.
        courseRow.itemView.performClick();
        assertEquals(1, clicked[0]);
    }
}
