/*
 * Shows a side-by-side comparison of two swings. onCreateView binds the container view, injects
 * the data source through a Dagger component built from the application's component, and reads the
 * four user and swing ids from the arguments. onViewCreated asks the source for the compare items
 * for those ids and passes them to the container. The order matters because both the source and
 * the ids must exist before onViewCreated runs.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.view_model.training.CompareDashboardItemData;
import com.ixbetia.eagle.ui.widget.CompareDashboardParentView;

import java.util.List;

import javax.inject.Inject;

import unnamed.CompareDashboardModule;
import unnamed.CompareDashboardSource;
import unnamed.DaggerCompareDashboardComponent;
import unnamed.DashboardView;
import unnamed.LoadingBaseFragment;

public class CompareDashboardFragment extends LoadingBaseFragment implements DashboardView {
    CompareDashboardParentView compareDashboardParentView;

    @Inject
    public CompareDashboardSource dataManager;


    long userId;
    long swingId;
    long compareUserId;
    long compareSwingId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compare_dashboard, null);
        ButterKnife.bind(this, view);
        // The host activity's application must be a ZeppApplication for the cast to work; the
        // module also gets this fragment as its DashboardView.
        DaggerCompareDashboardComponent.builder().appComponent(((ZeppApplication) getActivity().getApplication()).getAppComponent())
                .compareDashboardModule(new CompareDashboardModule(this))
                .build().inject(this);
        Bundle bundle = getArguments();
        // Bundle.getLong returns 0 for a missing key, so absent arguments reach the data source as
        // id 0.
        userId = bundle.getLong("request_user_id");
        swingId = bundle.getLong("request_swing_id");
        compareUserId = bundle.getLong("request_compare_user_id");
        compareSwingId = bundle.getLong("request_compare_swing_id");
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<CompareDashboardItemData> values = dataManager.getCompareItems(userId, swingId, compareUserId, compareSwingId);
        // A null or empty result returns early and leaves the dashboard view without items.
        if (values == null || values.size() == 0) {
            return;
        }
        compareDashboardParentView.setItems(values);
    }
}
