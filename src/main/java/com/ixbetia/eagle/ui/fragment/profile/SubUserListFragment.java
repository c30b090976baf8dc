/*
 * Lists sub-users supplied by an injected presenter, marking the current user as checked when the
 * master user is included outside compare mode, and switches between the list and an empty-state
 * view. onCreateView inflates, binds views and reads the arguments; onViewCreated injects the
 * presenter and settles which user is current. Each onResume rebuilds the list through reloadData,
 * and only the first one also asks the presenter to refresh. Presenter results come back through
 * onRequestFinished, which reloads, and onLoadResult, which updates the existing adapter in place.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.SubUserData;
import com.ixbetia.eagle.ui.adapter.SubUserRecyclerViewAdapter;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.DaggerSubUserListComponent;
import unnamed.LoadingBaseFragment;
import unnamed.Logger;
import unnamed.SubUserListModule;
import unnamed.SubUserListPresenter;
import unnamed.SubUserView;
import unnamed.ToastUtils;

public class SubUserListFragment extends LoadingBaseFragment implements
        SubUserRecyclerViewAdapter.UserRemoveListener, SubUserView {
    public LinearLayout no_sub_user_view;

    public SubUserRecyclerViewAdapter adapter;
    public RecyclerView sub_user_recycler_view;
    private boolean shouldContainMasterUser;
    private List<SubUserData> subUserDataList;
    private List<User> userList;

    @Inject
    public SubUserListPresenter presenter;
    /**
     * Limits refreshSubUsers to the first onResume of this fragment instance.
     */
    private boolean firstLoad = true;
    private User user;
    /**
     * Stays -1 until onViewCreated, then is compared with each listed user's id in reloadData.
     */
    private long userId = -1;
    private boolean compareMode = false;
    /**
     * Read with a default of 0 and handed unchanged to the adapter.
     */
    private int pageJumpFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sub_user_list, null);
        ButterKnife.bind(this, view);
        // Arguments must be present; absent boolean keys read as false, and an absent USER leaves
        // user null for onViewCreated to fill.
        Bundle bundle = getArguments();
        shouldContainMasterUser = bundle.getBoolean("should_contain_master_user");
        user = (User) bundle.getSerializable("USER");
        compareMode = bundle.getBoolean("request_is_compare_mode");
        pageJumpFlag = bundle.getInt("pageJumpflag",0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before onStart and onResume, which use presenter.
        DaggerSubUserListComponent.builder().appComponent(((ZeppApplication) getActivity().getApplication()).getAppComponent()).subUserListModule(new SubUserListModule(this)).build().inject(this);
        // Falls back to the sub-user held by UserManager when no user was passed in.
        if (user == null) {
            user = UserManager.getInstance().getSubUser();
        }
        // user must be non-null by now, or getId throws a NullPointerException.
        userId = user.getId();
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that adapter content changes do not alter its own size.
        sub_user_recycler_view.setHasFixedSize(true);
        sub_user_recycler_view.setLayoutManager(linearLayoutManager);
    }
    @Override
    public void onStart() {
        super.onStart();
        presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.log(tag, "onResume");
        // Runs on every resume so the list reflects the presenter's current data after returning
        // to this screen.
        reloadData();
        if (firstLoad) {
            firstLoad = false;
            presenter.refreshSubUsers();
        }
    }

    /**
     * Builds a fresh adapter on each call. Example: with shouldContainMasterUser true, compareMode
     * false and userId 42, the entry whose user id is 42 gets isChecked true; other entries are
     * left as the presenter returned them. A null or empty result only shows the empty-state view,
     * leaving any earlier adapter attached but hidden.
     */
    public void reloadData() {
        subUserDataList = presenter.getSubUsers(shouldContainMasterUser, compareMode);
        userList = new ArrayList<>();
        if (subUserDataList != null && subUserDataList.size() > 0) {
            for (SubUserData userData : subUserDataList) {
                userList.add(userData.getUser());
                if (shouldContainMasterUser && !compareMode) {
                    if (userData.getUser().getId() == userId) {
                        userData.isChecked = true;
                    }
                }
            }
            adapter = new SubUserRecyclerViewAdapter(getActivity(), subUserDataList, this, shouldContainMasterUser, compareMode,pageJumpFlag);
            sub_user_recycler_view.setAdapter(adapter);
            setListVisible(true);
        } else {
            setListVisible(false);
        }

        // Runs on both branches; with an empty userList the loop does nothing.
        releaseSubUsers();
    }

    private void releaseSubUsers() {

        if (userList == null) return;

        for (User aUserList : userList) {
            // Users whose generated id is 0 are skipped; every other generated id is passed to
            // selectSubUser.
            if (aUserList.getGenerated_id() == 0) continue;
            presenter.selectSubUser(aUserList.getGenerated_id());
        }
    }

    private void setListVisible(boolean visible) {
        if (visible) {
            no_sub_user_view.setVisibility(View.GONE);
            sub_user_recycler_view.setVisibility(View.VISIBLE);
        } else {
            no_sub_user_view.setVisibility(View.VISIBLE);
            sub_user_recycler_view.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        reloadData();
    }

    @Override
    public void onRequestFinished(boolean isSuccess) {
        if (isSuccess) {
            refresh();
        } else {
            ToastUtils.showAnimatedToast(getActivity(), R.drawable.toast_warning, getString(R.string.str_error_network_conn));
        }
    }

    @Override
    public void onLoadResult(boolean isOK, String msg) {
        if (isOK) {
            subUserDataList = presenter.getSubUsers(shouldContainMasterUser, compareMode);
            if (subUserDataList == null || subUserDataList.size() == 0) {
                setListVisible(false);
            } else {
                setListVisible(true);
                adapter.setUsers(subUserDataList);
                adapter.notifyRemovedItem();
            }
        } else {
            // A null or empty message falls back to the generic network-error text.
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showAnimatedToast(getActivity(), R.drawable.toast_warning, getString(R.string.str_error_network_conn));
            } else {

                ToastUtils.showAnimatedToast(getActivity(), R.drawable.toast_warning, msg);
            }
        }
    }

    /**
     * No loading indicator is shown; this hook and onLoadEnd are empty.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void removeUser(final User user) {
        presenter.removeSubUser(user.getGenerated_id());
    }

}
