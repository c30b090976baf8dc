/*
 * Base for the history list screens: it inflates a shared recycler layout, binds its views,
 * injects a HistoryDataLoader through a component builder in onViewCreated, and then starts a
 * load. A load clears the presenter's items and hops from an io thread to the main thread, where
 * subclasses get onDataLoaded and then onLoadFinished. The list's load-more gesture reaches
 * loadMore. newInstance picks the concrete subclass from the history type and, for swings, from
 * the default sort order, and it stores the user under the "USER" argument that onViewCreated
 * reads back.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.history.HistoryBaseActivity;
import com.ixbetia.eagle.ui.adapter.HistoryBaseRecyclerViewAdapter;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.util.HistorySortType;
import com.ixbetia.eagle.util.HistoryType;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ViewDefaults;
import unnamed.HistoryComponent;
import unnamed.HistoryModule;
import unnamed.LoggingFragment;
import unnamed.BatsHistoryFragment;
import unnamed.DayHistoryFragment;
import unnamed.HistoryFavoriteListFragment;
import unnamed.HistoryRoundsListFragment;
import unnamed.HistoryEvalsListFragment;
import unnamed.HistoryInsightsListFragment;
import unnamed.HistoryDataLoader;
import unnamed.AccountValidator;
import unnamed.Logger;
import unnamed.AppEventBus;

public abstract class HistoryBaseFragment extends LoggingFragment implements AccountValidator {

    /**
     * Null until onViewCreated runs the injection; loadData does nothing while it is null.
     */
    @Inject public HistoryDataLoader presenter;
    protected XRecyclerView mRecyclerview;
    protected List<CommonListItemModel>itemModels;
    public HistoryBaseActivity activity;
    public User user;
    public boolean hasMore   = true;
    /**
     * Set at construction and refreshed at the start of every loadData call, even when that call
     * returns early because presenter is null.
     */
    protected long lastRequestTime = System.currentTimeMillis();
    public    boolean isFirstTime    = true;
    /**
     * When true, each load result puts the list into its loading state before onDataLoaded runs.
     */
    public    boolean loadingPending = false;
    public          HistoryBaseRecyclerViewAdapter adapter;
    PtrClassicFrameLayout                   ptrClassicFrameLayout;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the layout's root element are not
        // resolved against container.
        View view = inflater.inflate(R.layout.common_recycler_view, null);
        // The bound views are only usable from here on, and both may still be null because the
        // binder looks them up as optional.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a HistoryBaseActivity.
        this.activity = (HistoryBaseActivity) activity;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The Activity overload may already have set the field during super.onAttach, so the cast
        // is only done when it is still null.
        if (this.activity == null)
            this.activity = (HistoryBaseActivity) context;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the fragment was created without arguments; newInstance always supplies them,
        // with the user under this key.
        user = (User) getArguments().getSerializable("USER");
        // Injection must come before loadInitialData, since loadData returns at once while
        // presenter is null.
        HistoryComponent.builder().appComponent(((ZeppApplication) activity.getApplication()).getAppComponent())
                         .historyModule(new HistoryModule(this))
                         .build().inject(this);
        loadInitialData();
    }

    private void loadData() {
        lastRequestTime = System.currentTimeMillis();

        if (presenter == null)
            return;

        presenter.clearHistoryItems();

        // The single item is the subscriber itself and carries no data. The chain only moves work
        // to an io thread and then delivers onNext and onCompleted on the main thread, so
        // onDataLoaded runs before onLoadFinished.
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override public void call(Subscriber<? super Object> subscriber) {
                emitResult(subscriber);
            }

            public void emitResult(Subscriber<? super Object> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(subscriber);
                    }
                } catch (Exception e) {
                    // An exception thrown while emitting is routed to onError, but only while the
                    // subscriber is still subscribed.
                    if (!subscriber.isUnsubscribed())
                        subscriber.onError(e);
                }

                if (!subscriber.isUnsubscribed())
                    subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Object>() {

            @Override
            public void onCompleted() {
                onLoadFinished();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; no onCompleted follows an error, so onLoadFinished is
                // skipped for a failed load.
                Logger.log(tag, "onError " + e.getMessage());
            }

            @Override
            public void onNext(Object result) {
                if (loadingPending) {
                    showLoading();
                }
                onDataLoaded();
            }

        });
    }

    protected void initRecyclerView() {
        if (mRecyclerview != null) {
            // Uses the attached activity as context, so this must run after onAttach.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerview.setHasFixedSize(true);
            mRecyclerview.setLayoutManager(layoutManager);
            // Hands over the adapter field as it is now, so the adapter has to be created before
            // this is called.
            mRecyclerview.setAdapter(adapter);
            // Pull-to-refresh is disabled. Only the load-more callback onLoadMore() reaches loadMore.
            mRecyclerview.setPullRefreshEnabled(false);
            mRecyclerview.setLaodingMoreProgressStyle(-1);

            mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {}

                @Override
                public void onLoadMore() {
                    HistoryBaseFragment.this.loadMore();
                }
            });
        }
    }

    public void goBack() {
        activity.showNetworkError();
    }

    /**
     * When hasMore is false, noMoreLoading() is called on the list; when it is true, loadMoreComplete() is called.
     */
    public void updateLoadMoreState() {
        // No-op when the layout had no recyclerview id, since that view is bound as optional.
        if (mRecyclerview != null) {
            if(hasMore == false)
                mRecyclerview.noMoreLoading();
            else
                mRecyclerview.loadMoreComplete();
        }
    }

    public void loadInitialData() {
        // Logs isFirstTime but leaves it unchanged, unlike loadIfFirstTime.
        Logger.log(tag, "isFirstTime " + isFirstTime);
        loadData();
    }

    /**
     * Shows the loading state and asks for the list's first page at most once per start cycle.
     */
    public void loadIfFirstTime() {
        Logger.log(tag, "isFirstTime " + isFirstTime);

        if (isFirstTime) {
            showLoading();
            showLoadingState();
            // Set back to true only in onStop, so a second call before the fragment stops only
            // logs.
            isFirstTime = false;
        }
    }

    public void showLoading() {
        if (mRecyclerview != null) {
            mRecyclerview.setIsLoading(true);
        }
    }

    public static HistoryBaseFragment newInstance(HistoryType type, User user) {
        HistoryBaseFragment fragment;
        Bundle args = new Bundle();

        // A null type matches none of the checks and falls through to the evals list.
        if (type == HistoryType.SWINGS) {
            HistorySortType defaultSortType = ViewDefaults.defaultSortType;
            // Example: with the default sort BY_DAY the caller gets a DayHistoryFragment, and
            // history_type holds BY_DAY.toInt(). A sort other than the three checked yields a
            // BatsHistoryFragment.
            if (defaultSortType == HistorySortType.BY_CALENDAR)
                fragment = new HistorySwingCalendarFragment();
            else if (defaultSortType == HistorySortType.BY_DAY)
                fragment = new DayHistoryFragment();
            else if (defaultSortType == HistorySortType.BY_FAVORITE)
                fragment = new HistoryFavoriteListFragment();
            else
                fragment = new BatsHistoryFragment();

            args.putInt("history_type", ViewDefaults.defaultSortType.toInt());
        }
        else if (type == HistoryType.INSIGHTS)
        {
            fragment = new HistoryInsightsListFragment();
        }
        else if (type == HistoryType.ROUNDS)
        {
            fragment = new HistoryRoundsListFragment();
        }
        else
            fragment = new HistoryEvalsListFragment();

        // Every branch shares this key with onViewCreated, which reads the user back as a
        // Serializable.
        args.putSerializable("USER", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onStart() {
        super.onStart();
        AppEventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        AppEventBus.getDefault().unregister(this);
        super.onStop();
        // Reset after stopping, so that after the next start loadIfFirstTime shows the loading
        // state again.
        isFirstTime = true;
    }

    @Override public boolean isActive(long userId) {
        // Throws NullPointerException while user is still null, that is, before onViewCreated or
        // setUser has set it.
        return user.getId() == userId;
    }

    public void setUser(User user) {
        this.user = user;
    }

     /**
      * Empty hook, called from the list's onLoadMore listener.
      */
     public void loadMore() {
     }
     /**
      * Empty hook, run on the main thread when a load completes without error.
      */
     public void onLoadFinished() {
     }
     /**
      * Called on the main thread once per load result, after showLoading when loadingPending is
      * set.
      */
     public abstract void onDataLoaded();

    /** Each list asks the server for its next page here. */
    public void showLoadingState() {
    }

    /** Runs after a load result; lists refresh their empty state, the calendar its decorators. */
    public void refreshDecorators() {
    }



}
