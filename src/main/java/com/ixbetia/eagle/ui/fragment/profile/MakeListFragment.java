/*
 * Shows a sorted list of club makers in a recycler view, fetched from the server for one club
 * category, or a single generic entry when there is no connection. newInstance packs the category
 * flags into the arguments. onCreateView binds the views and builds the adapter over an empty
 * list, and then onViewCreated reads the arguments and calls loadMakers. That order matters,
 * because loadMakers uses the makers list and adapter set up in initRecyclerView. The network
 * reply replaces makers in onNext, and only onCompleted hands the list to the adapter and
 * refreshes it.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.net.response.FetchMakeListResponse;
import com.ixbetia.eagle.ui.view_model.profile.MakeListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ServerRequestManager;
import unnamed.MakeListAdapter;
import unnamed.LoadingBaseFragment;
import unnamed.Logger2;
import unnamed.NetworkUtil;

public class MakeListFragment extends LoadingBaseFragment {

    LinearLayout no_make_list_view;
    RecyclerView make_list_recycler_view;

    List<MakeListItem> makers;
    MakeListAdapter adapter;

    boolean isIronSet;
    int type;
    int subType;

    /**
     * type2 is stored only when it is non-null. onViewCreated reads it with a default of -1, so a
     * null type2 becomes -1 and no sub-type is sent later.
     */
    public static MakeListFragment newInstance(boolean isIronSet, int type1, Integer type2) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_IRON_SET", isIronSet);
        bundle.putInt("type_1", type1);
        if(type2 != null){
            bundle.putInt("type_2", type2);
        }
        MakeListFragment fragment = new MakeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_maker_list, container, false);
        ButterKnife.bind(this, v);

        initRecyclerView();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isIronSet = getArguments().getBoolean("IS_IRON_SET");
        // Iron sets ignore any type_1 and type_2 passed to newInstance and use fixed values
        // instead.
        if(isIronSet){
            // iron set category
            type = 4;
            subType = 0;
        } else {
            type = getArguments().getInt("type_1");
            subType = getArguments().getInt("type_2", -1);
        }

        loadMakers();
    }

    private void loadMakers() {
        // Without a network connection only the generic maker is offered
        if (!NetworkUtil.isConnected(getActivity())) {
            // Clears the list the adapter was built on in initRecyclerView, then adds one generic
            // maker with id 0 and has_model set. The leading space is part of the shown name.
            makers.clear();
            MakeListItem generic_maker = new MakeListItem();
            generic_maker.setHas_model(true);
            generic_maker.setMaker_id(0);
            generic_maker.setMaker_name(" " + getString(R.string.s_generic));
            makers.add(generic_maker);
            adapter.setMakeItems(makers);
            adapter.notifyDataSetChanged();
            return;
        }

        // A negative sub-type, such as the -1 default, sends null, while zero and above are sent
        // as they are; for example, the iron set's sub-type 0 goes out as 0.
        final Integer params = subType >= 0? subType : null;
        ServerRequestManager.getInstance().getApi().getClubMakers(type, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FetchMakeListResponse>() {
                    @Override
                    public void onCompleted() {
                        Logger2.log(tag, "fetchMakeList onCompleted");
                        adapter.setMakeItems(makers);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log(tag, "fetchMakeList onError error=%s", e.getMessage());
                        // A failed request closes the host activity. The null check covers a
                        // fragment that is no longer attached when the error arrives.
                        if(getActivity() != null)
                            getActivity().finish();
                    }

                    @Override
                    public void onNext(FetchMakeListResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(FetchMakeListResponse response) {
                        // Replaces makers with a new list over the response array instead of
                        // filling the list the adapter already holds, so onCompleted must pass it
                        // to the adapter again. The sort uses the items' natural ordering.
                        makers = Arrays.asList(response.getMakers());
                        Collections.sort(makers);
                        Logger2.log(tag, "fetchMakeList onNext size=%d", makers.size());
                    }
                });
    }

    private void initRecyclerView() {
        make_list_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        makers = new ArrayList<>();
        adapter = new MakeListAdapter(makers);
        make_list_recycler_view.setAdapter(adapter);
    }
}
