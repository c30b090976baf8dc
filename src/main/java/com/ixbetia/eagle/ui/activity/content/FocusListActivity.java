/*
 * Shows one text row per focus from an injected focus source and turns a tap into a launch of the
 * plan screen. onCreate injects the source, sets up the list and turns focus off in the source.
 * The source reports changes through refresh, which redraws every row. The adapter keeps no copy
 * and reads the source's current list on each count and bind, so the source owns the data.
 */
package com.ixbetia.eagle.ui.activity.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.FocusItem;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;

import dagger.internal.MembersInjectors;
import unnamed.FocusItemSource;
import unnamed.FocusListActivityInjector;
import unnamed.FocusListManager;
import unnamed.FocusListView;

/**
 * Lists the coach's focuses; choosing one opens the coach plans for it. The first row, "no
 * focus", names no focus, so the plan list shows the first focus's plans.
 */
public class FocusListActivity extends BaseActivity implements FocusListView {
    /**
     * Not assigned anywhere else in this class, so it must be set by the injector call in onCreate
     * before it is first used.
     */
    public FocusItemSource focusItemSource;
    private RecyclerView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_list);
        // Must run before the source is used below. The provider builds a FocusListManager bound
        // to this screen, and the no-op injector adds nothing for BaseActivity.
        FocusListActivityInjector.create(MembersInjectors.<BaseActivity>noOp(), () -> new FocusListManager(this))
                .injectMembers(this);
        list = findViewById(R.id.rv_focus_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FocusAdapter());
        // Runs after injection; calling it earlier would dereference a null field.
        focusItemSource.setFocusEnabled(false);
    }

    @Override
    public void refresh() {
        // Rebinds every row from the source's current list; no finer-grained change events are
        // sent.
        list.getAdapter().notifyDataSetChanged();
    }

    private class FocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of the platform's simple_list_item_1 layout is a TextView, so this cast and
            // the one in onBindViewHolder hold.
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows follow the source's list index; an item of type 1 shows the no-focus label
            // instead of its name.
            final FocusItem item = focusItemSource.getFocusItems().get(position);
            ((TextView) holder.itemView).setText(item.itemType == 1 ? getString(R.string.s_no_focus) : item.name);
            // A new listener is set on each bind because holders are reused, so it always captures
            // this row's item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the focus's plans, as the training center's focus list opens them
                    Intent intent = new Intent(FocusListActivity.this, CoachPlansActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("come_from", 1);
                    // A null key is sent as an empty string, so the extra is never null.
                    intent.putExtra("focus_key", item.key == null ? "" : item.key);
                    startActivity(intent);
                    // Closes the list, so going back from the plans skips it.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Read live from the source, matching the list that bind reads at the same index.
            return focusItemSource.getFocusItems().size();
        }
    }
}
