/*
 * Lists the focus items from a FocusListManager in a vertical list, and opens CoachPlansActivity
 * with the chosen focus key when an item is tapped. onCreateView binds the view and creates the
 * presenter before setupList builds the adapter, so both exist by the time refresh reloads the
 * items.
 */
package com.ixbetia.eagle.ui.fragment.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;
import com.ixbetia.eagle.ui.adapter.FocusListAdapter;

import unnamed.FocusItemSource;
import unnamed.FocusListManager;
import unnamed.FocusListView;
import unnamed.LoadingBaseFragment;

public class TrainingPlanListFragment extends LoadingBaseFragment implements FocusListView {

    RecyclerView mRecyclerview;
    private FocusItemSource presenter;
    private FocusListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, null);
        ButterKnife.bind(this, view);


        // Created before setupList because setupList reads the items from it.
        presenter = new FocusListManager(this);
        setupList();
        return view;
    }

    private void setupList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerview.getContext());
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);

        adapter = new FocusListAdapter(getActivity().getApplicationContext());
        // Focus is enabled on the presenter before its items are read, so the first list is built
        // with that setting.
        presenter.setFocusEnabled(true);
        adapter.setItems(presenter.getFocusItems());

        // 点击focus进入其对应的启动计划列表
        adapter.setOnItemClickListener(new FocusListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String focusKey) {
                Intent intent = new Intent(getActivity(), CoachPlansActivity.class);
                // Type 4 makes PlanBaseFragment.createFragment build a PlanListFragment.
                intent.putExtra("type", 4);
                intent.putExtra("come_from", 1);
                intent.putExtra("focus_key", focusKey);
                startActivity(intent);
            }
        });

        mRecyclerview.setAdapter(adapter);
    }


    @Override
    public void refresh() {
        // Precondition: onCreateView has run, because adapter and presenter are set there; all
        // items are re-read and the whole list is redrawn.
        adapter.setItems(presenter.getFocusItems());
        adapter.notifyDataSetChanged();
    }
}
