/*
 * Declares the contract for loading a user's swing history. The fetch methods take a user plus a
 * count, a date, an offset range, a timestamp or a JSON filter, and they hand results back through
 * a HistorySwingInteractor.HistoryCallback instead of returning them. The list builders and the
 * getSwings and getBatSummaries queries return their results directly.
 */
package com.ixbetia.eagle.domain.repository;

import com.google.gson.JsonObject;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

import java.util.List;

import unnamed.HistorySwingInteractor;

public interface HistorySwingBaseRepository {
    /**
     * Fully qualified name of this interface, computed once when the interface is initialized.
     */
    String CANONICAL_NAME = HistorySwingBaseRepository.class.getCanonicalName();

    /**
     * Value a caller passes to fetchSwingsWithFilter as its queryType, together with the queryId
     * of that query.
     */
    enum HistoryFetchSwingType {
        FETCH_SWING_SINGLE_DATE,
        FETCH_SWING_MULTIPLE_DATE
    }

    void fetchSwingsByDate(User user, int count, long date, HistorySwingInteractor.HistoryCallback callback);

    void fetchRecentSwings(User mainUser, int count, HistorySwingInteractor.HistoryCallback callback);

    void fetchSwingsInRange(User mainUser, long offset, int interval, int count, HistorySwingInteractor.HistoryCallback callback);

    void fetchSwingsSince(User user, long timestamp, HistorySwingInteractor.HistoryCallback callback);

    void fetchSwingsWithFilter(User user, JsonObject complexQuery,
                               HistorySwingInteractor.HistoryCallback callback, HistorySwingBaseRepository.HistoryFetchSwingType queryType, long queryId);

    void fetchAllSwings(User currentUser, HistorySwingInteractor.HistoryCallback callback);

    void refreshSwings(User currentUser, HistorySwingInteractor.HistoryCallback callback);

    /**
     * The append and build variants both take an existing list, a user and a status code, and
     * return a list of CommonListItemModel rows.
     */
    List<CommonListItemModel> appendSwingListItems(List<CommonListItemModel> list, User user, int status);

    List<CommonListItemModel> buildSwingListItems(List<CommonListItemModel> list, User user, int status);

    List<Swing> getSwings(long days, long start, long end);

    List<BatSummary> getBatSummaries(long day);
}
