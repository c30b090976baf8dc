/*
 * Each network call runs on an io thread and handles its answer on the main thread. There it
 * updates the local database through DBManager and posts a result event on AppEventBus for every
 * response or error. Sharing lists are synced on refresh or paging, likes and unlikes adjust the
 * cached row, and the message check only forwards a count.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.data.dao.SharingMessage;
import com.ixbetia.eagle.data.entity.SharingEntity;
import com.ixbetia.eagle.net.request.LikeSharingRequest;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.CheckSharingMessageResponse;
import com.ixbetia.eagle.net.response.SharingResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Repository that mirrors server sharings into the local database and reports each outcome as an
 * event on AppEventBus.
 */
public class SharingRepositoryImpl implements SharingRepository {
  /**
   * The only network source; every request method subscribes to one of its observables.
   */
  private GolfApiService     api;

  public SharingRepositoryImpl(GolfApiService api) {
    this.api = api;
  }

  /**
   * Reads straight from the database on the calling thread; no request is made.
   */
  @Override public List<Sharing> getSharings(int type) {
    return DBManager.getInstance().listSharings(type);
  }

  /**
   * Refetches the first page for sport type 1 and syncs the local list against it.
   */
  @Override public void refreshSharings() {
    // There is no old_than key here, so the sync compares against every local type 1 row rather
    // than a range.
    HashMap<String, Integer> params = new HashMap<>();
    params.put("sport_type", 1);
    fetchSharings(params, true);
  }

  /**
   * Requests the 20 sharings after oldThan, syncing only the local rows in that range.
   */
  @Override public void loadSharingsOlderThan(int oldThan) {
    // LinkedHashMap keeps the parameter order: sport_type, old_than, count.
    HashMap<String, Integer> params = new LinkedHashMap<>();
    params.put("sport_type", 1);
    // The presence of old_than, not the isRefresh flag, decides how fetchSharings picks the local
    // rows to compare.
    params.put("old_than", oldThan);
    params.put("count", 20);
    fetchSharings(params, false);
  }

  /**
   * Results arrive on the main thread; every outcome posts a SharingEvent carrying isRefresh so
   * listeners can tell a refresh from paging.
   */
  private void fetchSharings(HashMap<String, Integer> params, boolean isRefresh) {
    // Because of observeOn, handleResponse and all of its database writes run on the main thread.
    api.fetchFeaturedSharings(params)
       .subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new Subscriber() {
         @Override public void onCompleted() {
         }

         @Override public void onError(Throwable e) {
           e.printStackTrace();
           AppEventBus.getInstance().post(new SharingEvent(false, false, isRefresh));
         }

         @Override public void onNext(Object o) {
           // The raw Subscriber receives Object; this stream is expected to emit SharingResponse,
           // and any other type fails the cast.
           SharingResponse response = (SharingResponse) o;
           handleResponse(response);
         }

         public void handleResponse(SharingResponse response) {
           // A non-200 status is reported the same way as a network error.
           if (response.status != 200) {
             AppEventBus.getInstance().post(new SharingEvent(false, false, isRefresh));
             return;
           }
           List<SharingEntity> sharings = response.sharings;
           // An empty page counts as success with no data changed, and the local rows stay as they
           // are.
           if (sharings == null || sharings.size() <= 0) {
             AppEventBus.getInstance().post(new SharingEvent(true, false, isRefresh));
             return;
           }
           List<Sharing> dbList;
           // When paging, only local rows from old_than to the last returned id are compared, so
           // rows outside the page are not deleted.
           if (params.containsKey("old_than")) {
             // The last element's id closes the range; for example, old_than 100 and a page ending
             // at id 81 compare the local rows between 100 and 81.
             SharingEntity lastOne = sharings.get(sharings.size() - 1);
             dbList = DBManager.getInstance()
                  .listSharingsInRange(params.get("old_than"), lastOne.id);
           } else {
             // On refresh every local row of type 1 is compared, so any row missing from the first
             // page is deleted.
             dbList = DBManager.getInstance().listSharings(1);
           }
           // Sync local rows with the server page: update matches, delete missing, insert new.
           HashMap<Integer, Sharing> dbMap = new HashMap<>();
           HashMap<Integer, SharingEntity> srvMap = new HashMap<>();
           // Keyed by id, so duplicate ids within the page collapse to their last occurrence.
           for (Sharing sharing : dbList) {
             dbMap.put(sharing.getId(), sharing);
           }
           for (SharingEntity sharing : sharings) {
             srvMap.put(sharing.id, sharing);
           }
           Set<Integer> localSet = dbMap.keySet();
           // Worked example: local ids {1, 2, 3} and a page with {2, 3, 4} update 2 and 3 and
           // delete 1, and then the second pass inserts 4.
           for (Integer sid : localSet) {
             if (srvMap.containsKey(sid)) {
               Sharing sharing = dbMap.get(sid);
               SharingEntity template = srvMap.get(sid);
               DBManager dbManager = DBManager.getInstance();
               // toSharing copies the server fields onto the existing row and keeps its local
               // identity.
               Sharing updated = template.toSharing(sharing);
               dbManager.updateSharing(updated);
             } else {
               // Deletion goes to the database, not to dbMap, so iterating the map's key set stays
               // valid.
               DBManager.getInstance().deleteSharingById(sid);
             }
           }
           Set<Integer> srvSet = srvMap.keySet();
           // The second pass inserts only ids that had no local row, so no id is written twice.
           for (Integer sid : srvSet) {
             if (!dbMap.containsKey(sid)) {
               // A blank Sharing is filled entirely from the server entity before it is inserted.
               Sharing newSharing = new Sharing();
               SharingEntity template = srvMap.get(sid);
               Sharing updated = template.toSharing(newSharing);
               DBManager.getInstance().insertSharing(updated);
             }
           }
           // hasNewData is true for any non-empty page, even when every row only matched and was
           // rewritten.
           AppEventBus.getInstance().post(new SharingEvent(true, true, isRefresh));
         }
       });
  }

  /**
   * Sends a like for sid; on status 200 the cached row is marked liked and its count is raised by
   * one.
   */
  @Override public void likeSharing(final int sid) {
    // sid is final so the anonymous subscriber can post it with the result.
    api.likeSharing(LikeSharingRequest.create(sid))
       .subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new Subscriber() {
         @Override public void onCompleted() {
         }

         @Override public void onError(Throwable e) {
           e.printStackTrace();
           // On failure the cached row is left untouched.
           AppEventBus.getInstance().post(new LikeResult(sid, false));
         }

         @Override public void onNext(Object o) {
           BaseResponse response = (BaseResponse) o;
           handleLikeResponse(response);
         }

         public void handleLikeResponse(BaseResponse response) {
           if (response.getStatus() == 200) {
             // The local row for sid may have been removed by a sync; then the cache is left as is.
             Sharing sharing = DBManager.getInstance().findSharingById(sid);
             if (sharing != null) {
               sharing.setLiked_by_me(true);
               // The count is raised from the cached value, not taken from the server.
               sharing.setLikes_count(sharing.getLikes_count() + 1);
               DBManager.getInstance().updateSharing(sharing);
             }
             // Success is posted even when there was no local row to update.
             AppEventBus.getInstance().post(new LikeResult(sid, true));
           } else {
             AppEventBus.getInstance().post(new LikeResult(sid, false));
           }
         }
       });
  }

  /**
   * Sends an unlike; on success the local liked flag is cleared and the count is lowered by one.
   */
  @Override public void unlikeSharing(final int sid) {
    api.unlikeSharing(LikeSharingRequest.create(sid))
       .subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new Subscriber() {
         @Override public void onCompleted() {
         }

         @Override public void onError(Throwable e) {
           e.printStackTrace();
           // A failed unlike posts LikeResult(sid, false), the same event a failed like posts.
           AppEventBus.getInstance().post(new LikeResult(sid, false));
         }

         @Override public void onNext(Object o) {
           BaseResponse response = (BaseResponse) o;
           handleUnlikeResponse(response);
         }

         public void handleUnlikeResponse(BaseResponse response) {
           if (response.getStatus() == 200) {
             Sharing sharing = DBManager.getInstance().findSharingById(sid);
             if (sharing != null) {
               sharing.setLiked_by_me(false);
               sharing.setLikes_count(sharing.getLikes_count() - 1);
               DBManager.getInstance().updateSharing(sharing);
             }
             // Success posts LikeResult(sid, true), the same event a successful like posts.
             AppEventBus.getInstance().post(new LikeResult(sid, true));
           } else {
             AppEventBus.getInstance().post(new LikeResult(sid, false));
           }
         }
       });
  }

  /**
   * Asks the server for the number of new messages after the newest stored message id.
   */
  @Override public void checkNewMessages() {
    // LinkedHashMap sends sport_type before message_id.
    HashMap<String, Integer> params = new LinkedHashMap<>();
    params.put("sport_type", 1);
    SharingMessage sharingMessage = DBManager.getInstance().findLatestSharingMessage();
    // With no stored message, message_id is left out of the request.
    if (sharingMessage != null) {
      Integer lastId = sharingMessage.getId();
      params.put("message_id", lastId);
    }
    api.checkSharingMessage(params)
       .subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new Subscriber() {
         @Override public void onCompleted() {
         }

         @Override public void onError(Throwable e) {
           e.printStackTrace();
           // Errors and non-200 statuses both report a count of 0, so a 0 with success false means
           // the count is unknown, not that there are no messages.
           AppEventBus.getInstance().post(new MessageCheckResult(false, 0));
         }

         @Override public void onNext(Object o) {
           CheckSharingMessageResponse response = (CheckSharingMessageResponse) o;
           handleMessageCheck(response);
         }

         public void handleMessageCheck(CheckSharingMessageResponse response) {
           if (response.status != 200) {
             AppEventBus.getInstance().post(new MessageCheckResult(false, 0));
             return;
           }

           // The count is passed on as given; failures report 0.
           AppEventBus.getInstance().post(new MessageCheckResult(true, response.new_messages_count));
         }
       });
  }
}
