/*
 * Shows a list of training content bundles for a content type read from the fragment's arguments.
 * newInstance stores the type in the arguments. onCreateView inflates and binds the layout, reads
 * the type, creates a VideoBundleList presenter with this fragment as its callback, and asks it to
 * load bundles. The recycler view is set up only when the presenter calls onBundlesLoaded, and it
 * uses presenter.getItems() as its data.
 */
package com.ixbetia.eagle.ui.fragment.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.adapter.ContentLLRecyclerViewAdapter;

import unnamed.LoadingBaseFragment;
import unnamed.TrainingContentListPresenter;
import unnamed.VideoBundleList;
import unnamed.BundleCallback;

public class TrainingContentListFragment extends LoadingBaseFragment implements BundleCallback {

    /**
     * Both newInstance and onCreateView use this key, which is how the content type passes from
     * one to the other.
     */
    public static String CONTENT_TYPE_KEY = "CONTENT_TYPE";

    private int contentType = 1;
    private int secondaryType = 2;

    private TrainingContentListPresenter presenter;

    public static TrainingContentListFragment newInstance(int contentType) {
        TrainingContentListFragment fragment = new TrainingContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CONTENT_TYPE_KEY, contentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    RecyclerView mRecyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, null);
        ButterKnife.bind(this, view);

        // Falls back to 1 when the key is missing. getArguments() is null for an instance built
        // without newInstance, and this call would then throw.
        contentType = getArguments().getInt(CONTENT_TYPE_KEY, 1);

        presenter = new VideoBundleList(this);
        presenter.loadBundles(contentType);

        setupData();
        return view;
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecyclerview.getContext());
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // The items come from the presenter, so this runs only after loading, and mRecyclerview
        // must already be bound.
        mRecyclerview.setAdapter(new ContentLLRecyclerViewAdapter(getActivity(), presenter.getItems(), contentType));
    }

    private void setupData() {
    }

    // The list is built once the bundles have been loaded
    @Override
    public void onBundlesLoaded() {
        setupRecyclerView();
    }
}
