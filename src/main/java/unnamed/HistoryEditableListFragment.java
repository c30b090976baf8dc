/*
 * Adds multi-select deletion of swings to a swing history list. setSelectMode switches the list
 * and adapter between browsing and selecting, and updateCheckedCount reports the number of checked
 * rows to the host's delete button. confirmDelete asks for confirmation, deletes on the server and
 * in the local database, and posts events. Those events come back through the onEventMainThread
 * handlers: the start event shows a loading mask, and the result event leaves edit mode, reloads
 * from cache on a background thread, then refreshes or closes the screen on the UI thread.
 * Subclasses supply handleEmptyList for the empty case.
 */
package unnamed;

import android.util.TypedValue;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.activity.history.HistoryDayReportListBaseActivity;
import com.ixbetia.eagle.ui.fragment.history.HistorySwingListFragment;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryDayReportListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;
import com.ixbetia.eagle.ui.view_model.util.HistoryDayReportDataHelper;
import com.ixbetia.eagle.util.HistoryRequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable list, could be delete.
 */
public abstract class HistoryEditableListFragment extends HistorySwingListFragment {

    /**
     * True while rows are being chosen for deletion; setSelectMode keeps it in step with the
     * adapter's edit mode.
     */
    public boolean selectMode = false;

    /**
     * Day used for day-report cache lookups; stays 0 unless set by the caller.
     */
    public long reportTime = 0;

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (selectMode) {
            mRecyclerview.setLoadingMoreEnabled(false);
        } else {
            mRecyclerview.setLoadingMoreEnabled(true);
        }

        // Only DayReportFragment lists go through the helper, using the user id and reportTime.
        // Entering select mode uses the common-item variant, and leaving it uses
        // handleHistoryDayReportData.
        List<CommonListItemModel> itemModels = presenter.getHistoryItems(0, 0);

        if (selectMode) {
            if (this instanceof DayReportFragment) {
                HistoryDayReportDataHelper dataHelper = new HistoryDayReportDataHelper();
                dataHelper.handleHistoryDayreportDataWithCommonItem(itemModels, this.user.getId(), reportTime, 1);
            }
        } else {
            if (this instanceof DayReportFragment) {
                HistoryDayReportDataHelper dataHelper = new HistoryDayReportDataHelper();
                dataHelper.handleHistoryDayReportData(this.user.getId(), reportTime, itemModels, 1);
            }
        }

        // Edit mode is only pushed to DayReportAdapter adapters. The items are then read from the
        // presenter again after the helper step.
        if (adapter instanceof DayReportAdapter) {
            adapter.setEditMode(selectMode);
        }

        adapter.setItems(presenter.getHistoryItems(0, 0));
    }

    public void updateCheckedCount() {
        // Only checked HistoryDayReportListItemModel rows count; checked rows of other types are
        // ignored.
        List<CommonListItemModel> list = adapter.getItems();

        int selected = 0;

        for (CommonListItemModel itemModel : list) {
            if (itemModel instanceof HistoryDayReportListItemModel
                    && ((HistoryDayReportListItemModel) itemModel).isChecked)
                selected++;
        }

        if (activity instanceof HistoryDayReportListBaseActivity) {
            ((HistoryDayReportListBaseActivity) activity).updateDeleteButton(selected);
        }
        
        // 55 dp is converted to pixels for the screen density, e.g. 110 px at a density of 2.0.
        // The padding is removed again once nothing is checked.
        if(selected > 0)
        {
        	mRecyclerview.setPadding(0, 0, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics()));
        }
        else
        {
        	mRecyclerview.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The confirm callback drives the whole delete; cancelling does nothing.
     */
    public void confirmDelete() {
        AlertDialogHelper.showConfirmDialog(activity,
                getString(R.string.str_common_attention),
                getString(R.string.str_common_delhistory_des), getString(R.string.str_common_del_swing),
                getString(com.ixbetia.eagle.R.string.s_cancel),
                new AlertDialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {

                        // mask the wait
                        EventBus.getDefault().post(new SwingDeleteStartEvent());

                        // Checked rows are matched to stored swings by user id and row id; a row
                        // with no stored swing is left out.
                        List<CommonListItemModel> list = presenter.getHistoryItems(0, 0);
                        List<Swing> deleteList = new ArrayList<>();
                        HistorySwingsListItemModel itemModel = null;

                        for (CommonListItemModel commonListItemModel : list) {
                            if (commonListItemModel instanceof HistoryDayReportListItemModel) {
                                itemModel = (HistoryDayReportListItemModel) commonListItemModel;
                            } else if (commonListItemModel instanceof HistorySwingsListItemModel) {
                                itemModel = (HistorySwingsListItemModel) commonListItemModel;
                            }

                            if (itemModel != null && itemModel.isChecked) {
                                Swing swing = DBManager.getInstance().findSwingByUserAndLid(user.getId(), itemModel.id);
                                if (swing != null) {
                                    deleteList.add(swing);
                                }
                            }
                        }

                        List<Long> server_cid = new ArrayList<>();
                        List<Long> clientSwingList = new ArrayList<>();
                        List<Long> noSync = new ArrayList<>();

                        // Swings with a positive server id are sent for server deletion, and the
                        // rest are treated as never synced. Every swing also goes into
                        // clientSwingList by its client creation time, the key deleteFromDatabase
                        // uses. Example: checked swings with server ids 12, 0 and 40 give
                        // server_cid [12, 40], one entry in noSync and three in clientSwingList.
                        for (Swing swing : deleteList) {
                            if (swing.getS_id() > 0) {
                                server_cid.add(swing.getS_id());
                            } else {
                                noSync.add(swing.getClient_created());
                            }
                            clientSwingList.add(swing.getClient_created());
                        }

                        ServerRequestManager.getInstance()
                                .deleteSwings(server_cid, user.getId(), new DayReportAdapter.DeleteListener() {
                                    @Override
                                    public void onSuccess() {
                                        // On server success every chosen swing is removed locally,
                                        // synced or not, before the result event is posted.
                                        Logger2.debug(tag, "onSuccess");
                                        deleteFromDatabase(clientSwingList);
                                        EventBus.getDefault().post(new SwingDeleteResultEvent(true));

                                    }

                                    @Override
                                    public void onFail() {
                                        Logger2.debug(tag, "onFail");
                                        // Only swings never synced to the server are deleted locally
                                        deleteFromDatabase(noSync);
                                        // The false flag makes the result handler call goBack
                                        // after it refreshes the list.
                                        EventBus.getDefault().post(new SwingDeleteResultEvent(false));
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Deletes one stored swing per client creation time for the current user; an empty list
     * deletes nothing.
     */
    private void deleteFromDatabase(List<Long> clientSwingList) {
        for (Long client_created : clientSwingList) {
            DBManager.getInstance().deleteSwingByDate(user.getId(), client_created);
        }
    }

    /**
     * Assumes the host is a HistoryDayReportListBaseActivity, since the casts throw
     * ClassCastException for any other host. The cache reload runs on BackgroundExecutor, and
     * every view change is posted back with runOnUiThread.
     */
    public void onEventMainThread(final SwingDeleteResultEvent event) {
        activity.listMode = 101;
        ((HistoryDayReportListBaseActivity) activity).editMode = false;
        ((HistoryDayReportListBaseActivity) activity).updateDeleteText();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<CommonListItemModel> list = null;

                // Day reports reload the page for reportTime, while other lists reload the
                // bat-swing list up to now. The two branches read their rows through different
                // presenter calls.
                if(HistoryEditableListFragment.this instanceof DayReportFragment) {
                    presenter.loadFromCache(HistoryRequestType.DAY_REPORT, user.getId(), reportTime, pageNumber);
                    list = presenter.getHistoryItems(user.getId(), 0);
                } else {
                    presenter.loadFromCache(HistoryRequestType.BAT_SWING_LIST, user.getId(), System.currentTimeMillis(), pageNumber);
                    list = presenter.getItems();
                }

                // An empty list after deletion closes the screen. The UI work is posted to the
                // main thread.
                if (list.size() == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.dismissLoading();
                            handleEmptyList();
                            activity.goBack();
                        }
                    });
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateNoDataView();
                        activity.dismissLoading();

                        // A failed delete still refreshes the list but also leaves the screen.
                        if (!event.enabled) {
                            goBack();
                        }

                        // The adapter takes the host's edit mode, set to false above, and a fresh
                        // item list.
                        adapter.setEditMode(((HistoryDayReportListBaseActivity) activity).editMode);
                        adapter.setItems(presenter.getHistoryItems(0, 0));
                        ((HistoryDayReportListBaseActivity) activity).hideDeleteButton();
                    }
                });
            }
        });
    }

    /**
     * Shows or hides the host's delete text; hosts of other types ignore the event.
     */
    public void onEventMainThread(final ModeChangeEvent event) {
        if (activity instanceof HistoryDayReportListBaseActivity) {
            if (event.hide) {
                ((HistoryDayReportListBaseActivity) activity).hideDeleteText();
            } else {
                ((HistoryDayReportListBaseActivity) activity).showDeleteText();
            }
        }
    }

    /**
     * Posted by confirmDelete before the delete starts; the result handler's dismissLoading ends
     * it.
     */
    public void onEventMainThread(final SwingDeleteStartEvent event) {
        activity.showLoading();
    }

    @Override
	public void onDataLoaded() {
        super.onDataLoaded();
		// Skips the base first-page request and pages through showLoadingState instead.
		showLoadingState();
	}

    @Override
    public void loadData() {
        super.loadData();

        // Leaves the screen when the load yields no rows, whether the list is null or empty.
        if (itemModels == null || itemModels.size() == 0) {
            activity.goBack();
        }
    }

	public int getItemCount() {
		// Counts rows from a fresh presenter read rather than from the adapter's list.
		return presenter.getHistoryItems(0, 0).size();
	}

	/**
	 * when list is empty, do something to ui
	 */
	public abstract void handleEmptyList();
}
