/*
 * Checks ScoreCardAdapter's card rows and detail rows by creating and binding a holder for each
 * position's own view type. Items are built with hole, where a null par or total marks an unplayed
 * hole that shows "--". Selection is checked on the items themselves: clicking one row and then
 * another leaves only the last one selected and reports its position.
 */
package com.ixbetia.eagle.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.ScoreCardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScoreCardAdapterTest {

    /**
     * type chooses the row layout, CARDITEM or DETAIL_ITEM; par and total are Integer so that null
     * can stand for an unplayed hole.
     */
    private static ScoreCardItem hole(int type, int number, Integer par, Integer total) {
        ScoreCardItem item = new ScoreCardItem();
        item.setItemType(type);
        item.setNumber(number);
        item.setPar(par);
        item.setTotal(total);
        return item;
    }

    private RecyclerView.ViewHolder bind(ScoreCardAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // getItemViewType gives each item a holder of its own type; a fixed type would inflate the
        // wrong layout for detail rows.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void unplayedHolesShowDashesAndOneHoleIsSelectedAtATime() {
        ScoreCardItem first = hole(ScoreCardItem.CARDITEM, 1, 4, 5);
        ScoreCardItem second = hole(ScoreCardItem.CARDITEM, 2, null, null);
        ScoreCardAdapter adapter = new ScoreCardAdapter();
        adapter.setItems(Arrays.asList(first, second));
        final int[] selected = {-1};
        adapter.setOnItemSelectedListener(position -> selected[0] = position);

        RecyclerView.ViewHolder played = bind(adapter, 0);
        assertEquals("5", text(played, R.id.tv_total));
        RecyclerView.ViewHolder unplayed = bind(adapter, 1);
        assertEquals("--", text(unplayed, R.id.tv_total));
        String par = RuntimeEnvironment.getApplication().getString(R.string.s_par);
        // The par label, a space, then dashes for a hole with no par.
        assertEquals(par + " --", text(unplayed, R.id.tv_par_info));

        // Clicks in turn: after the second, the first item is no longer selected and the listener
        // last received 1.
        played.itemView.performClick();
        unplayed.itemView.performClick();
        assertEquals(1, selected[0]);
        assertFalse(first.isItemSelected());
        assertTrue(second.isItemSelected());
    }

    @Test
    public void detailRowsShowPuttsAndPenalties() {
        ScoreCardItem hole = hole(ScoreCardItem.DETAIL_ITEM, 3, 3, 4);
        // Putt is set to 2 but penalty is never set, so the penalty shows dashes.
        hole.setPutt(2);
        ScoreCardAdapter adapter = new ScoreCardAdapter();
        adapter.setItems(Arrays.asList(hole));

        RecyclerView.ViewHolder row = bind(adapter, 0);
        assertEquals("2", text(row, R.id.tv_putt));
        assertEquals("--", text(row, R.id.tv_penalty));
    }
}
