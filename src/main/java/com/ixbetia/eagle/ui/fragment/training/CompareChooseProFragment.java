/*
 * Shows a vertical list of the items a VideoBundleList loads. onCreateView inflates and binds the
 * RecyclerView; onViewCreated creates the presenter with this fragment as its callback and asks
 * for page 1. When the presenter calls onBundlesLoaded, a layout manager and a new
 * CompareChooseProAdapter over the presenter's items are attached.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.adapter.CompareChooseProAdapter;

import unnamed.BundleCallback;
import unnamed.LoadingBaseFragment;
import unnamed.VideoBundleList;

public class CompareChooseProFragment extends LoadingBaseFragment implements BundleCallback {

    RecyclerView mRecyclerview;

    VideoBundleList presenter;

    private CompareChooseProAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compare_choose_pro, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is created only after the view exists, so onBundlesLoaded can use the
        // bound mRecyclerview.
        initPresenter();
    }

    /**
     * Requests the first page of bundles; onBundlesLoaded is the callback that shows the result.
     */
    public void initPresenter() {
        presenter = new VideoBundleList(this);
        presenter.loadBundles(1);
    }

    @Override
    public void onBundlesLoaded() {
        // The layout manager takes the RecyclerView's own context, so it does not depend on
        // getActivity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerview.getContext());
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);

        // Each callback replaces the adapter with one built from the presenter's current items.
        adapter = new CompareChooseProAdapter(getActivity(), presenter.getItems());
        mRecyclerview.setAdapter(adapter);
    }
}
