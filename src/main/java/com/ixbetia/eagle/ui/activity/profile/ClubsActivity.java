/*
 * Connects the clubs screen to its presenter and keeps the list current. onCreate injects the
 * presenter, binds the views and reads the User from the KEY_USER extra. onStart and onStop
 * register and unregister with EventBus and call into the presenter. Each onResume sets a fresh
 * vertical layout manager and then calls onReady. The same user object is shared with the
 * presenter, the adapter and the add-club screen.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.adapter.ClubsRecyclerViewAdapter;

import javax.inject.Inject;

import unnamed.ClubsInjector;
import unnamed.ClubsModule;
import unnamed.Logger;
import unnamed.ClubsView;
import unnamed.ClubAddedEvent;
import unnamed.ClubsPresenter;
import unnamed.EventBus;

/**
 * Shows the user's clubs in a vertical list. onReady, part of ClubsView, both builds and
 * refreshes the list.
 */
public class ClubsActivity extends BaseActivity implements ClubsView {

    /**
     * Log tag for the onReady messages.
     */
    private String tag = ClubsActivity.class.getSimpleName();

    /**
     * Filled by the injector in onCreate, before onStart or onReady can use it.
     */
    @Inject
    public ClubsPresenter presenter;

    /**
     * Package-private so ClubsActivity$$ViewBinder, in the same package, can assign it during
     * ButterKnife.bind.
     */
    RecyclerView mRecyclerView;

    ImageView mIvBack;

    TextView mTvTitle;

    ImageView mIvAddClub;

    User user;

    /**
     * Stays null until the first onReady, which uses that to tell a first build from a refresh.
     */
    ClubsRecyclerViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //构建依赖注入组件,并注入到当前Activity中
        ClubsInjector.builder()
                .appHelper(((ZeppApplication) getApplication()).getAppComponent())
                .clubsModule(new ClubsModule(this))
                .build()
                .inject(this);


        // Binding must come before the icon, title and visibility calls below, which all use bound
        // fields.
        setContentView(R.layout.activity_clubs);
        ButterKnife.bind(this);
        // The same User instance is later passed to the presenter, to the adapter and to
        // AddEditClubActivity.
        user = (User) getIntent().getSerializableExtra("KEY_USER");
        mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        mIvAddClub.setImageResource(R.drawable.common_topnav_add);
        mTvTitle.setText(R.string.str_common_header_myclubs);
        // A connected value of 2 hides the add icon; INVISIBLE keeps its layout space.
        if (user.getConnected() == 2) {
            mIvAddClub.setVisibility(View.INVISIBLE);
        } else {
            mIvAddClub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new layout manager is set on every resume; onReady then builds the adapter on the
        // first resume and refreshes it on later ones.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        onReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with unregister in onStop, so a ClubAddedEvent reaches onEventMainThread only
        // while the activity is started.
        EventBus.getDefault().register(this);
        presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        presenter.stop();
    }

    @Override
    public void onReady() {
        // The first call builds the adapter from getClubGroupItems(user, false) and starts syncClubs. Later
        // calls replace the items with getClubGroupItems(user, true) and redraw the whole list.
        if (adapter == null) {
            Logger.log(tag, "refreshUI mAdapter == null");
            adapter = new ClubsRecyclerViewAdapter(ClubsActivity.this, presenter.getClubGroupItems(user, false), user);
            mRecyclerView.setAdapter(adapter);
            presenter.syncClubs(user);
        } else {
            Logger.log(tag, "refreshUI mAdapter != null");
            adapter.setItems(presenter.getClubGroupItems(user, true));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {

    }

    public void onClose() {

    }

    public void clickLeftBtn() {
        onBackPressed();
    }

    public void goAddClubs() {
        Intent mIntent = new Intent(this, AddEditClubActivity.class);
        // Opens AddEditClubActivity with KEY_IS_ADD_CLUB set to true and the current user under
        // KEY_USER.
        mIntent.putExtra("KEY_IS_ADD_CLUB", true);
        mIntent.putExtra("KEY_USER", user);
        startActivity(mIntent);
    }

    /**
     * Any ClubAddedEvent refreshes the list. The event's contents are not read.
     */
    public void onEventMainThread(ClubAddedEvent event) {
        onReady();
    }
}
