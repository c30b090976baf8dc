/*
 * Keeps the local table of sport-type-1 sharing messages in step with the server. clearMessages
 * asks for the newest page, and deleteMessage asks for up to 20 messages older than a given id.
 * Both go through fetchMessages, which reconciles the response with the matching local rows. Rows
 * present on both sides are updated, local rows missing from the response are deleted and new
 * server rows are inserted, with any attached Sharing upserted first. Each outcome is reported as
 * a SharingMessageEvent on AppEventBus.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.data.dao.SharingMessage;
import com.ixbetia.eagle.net.response.SharingMessageResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SharingMessageSyncer implements SharingMessageRepository {

    private GolfApiService apiService;

    public SharingMessageSyncer(GolfApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public List<SharingMessage> getMessages(int sportType) {
        // Reads straight from the database; no network request is made.
        return DBManager.getInstance().listSharingMessages(sportType);
    }

    @Override
    public void clearMessages() {
        HashMap<String, Integer> args = new HashMap<>();
        // Without an old_than key the response is compared with every local sport-type-1 message,
        // and the new-message flag is cleared afterwards.
        args.put("sport_type", 1);

        fetchMessages(args);
    }

    @Override
    public void deleteMessage(int msgId) {

        HashMap<String, Integer> args = new LinkedHashMap<>();
        args.put("sport_type", 1);
        // Requests the page older than msgId; the reconciliation then touches only the local rows
        // between msgId and the last id returned.
        args.put("old_than", msgId);
        args.put("count", 20);

        fetchMessages(args);

    }

    private void fetchMessages(final HashMap<String, Integer> args) {

        // The request runs on the io scheduler, while the callbacks, including every database
        // write in handleResponse, run on the Android main thread.
        apiService
                .fetchSharingMessages(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A network failure and a non-200 status both post
                        // SharingMessageEvent(false, false).
                        AppEventBus.getInstance().post(new SharingMessageEvent(false, false));
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is cast to SharingMessageResponse; any other type
                        // throws ClassCastException here.
                        handleResponse((SharingMessageResponse) o);
                    }

                    public void handleResponse(SharingMessageResponse messageResponse) {
                        if (messageResponse.status != 200) {
                            AppEventBus.getInstance().post(new SharingMessageEvent(false, false));
                        } else {

                            List<SharingMessageResponse.MessagesEntity> respMessages = messageResponse.messages;

                            HashMap<Integer, SharingMessage> keyMsgs = new LinkedHashMap<>();
                            HashMap<Integer, SharingMessageResponse.MessagesEntity> keyRespMsgs = new LinkedHashMap<>();

                            // A 200 response with no messages posts (true, false) and leaves the
                            // local table as it is.
                            if (respMessages != null && respMessages.size() > 0) {

                                List<SharingMessage> localMessages;
                                if (args.containsKey("old_than")) {
                                    // Bounds the local set by the requested id and the id of the
                                    // last message in the response. For example, old_than 120 with
                                    // returned ids 119 down to 100 loads the local rows between
                                    // 120 and 100.
                                    localMessages = DBManager.getInstance().listSharingMessagesInRange(
                                            (int) args.get("old_than"),
                                            respMessages.get(respMessages.size() - 1).id);
                                } else {
                                    localMessages = DBManager.getInstance().listSharingMessages(1);
                                }

                                // Ids key both maps, so a duplicate id keeps the last entry seen.
                                for (SharingMessageResponse.MessagesEntity ent : respMessages) {
                                    keyRespMsgs.put(ent.id, ent);
                                }

                                for (SharingMessage msg : localMessages) {
                                    keyMsgs.put(msg.getId(), msg);
                                }

                                // 求交集, 更新到数据库
                                Set<Integer> intersection = keyMsgs.keySet();
                                // Iterates every local id: one that is also in the response is
                                // updated, and one missing from it is deleted from the database.
                                // Only the database changes, not the map, so the iteration is not
                                // disturbed.
                                for (Integer key : intersection) {
                                    if (keyRespMsgs.containsKey(key)) {
                                        SharingMessage msg = keyMsgs.get(key);
                                        SharingMessageResponse.MessagesEntity respMsg = keyRespMsgs.get(key);

                                        // 特殊情况处理
                                        if (respMsg.sharing != null) {
                                            // The linked Sharing is written before the message, so
                                            // the message's sharing id refers to a stored row.
                                            Sharing localSharing = DBManager.getInstance().findSharingById(respMsg.sharing.id);

                                            if (localSharing != null) {
                                                DBManager.getInstance().updateSharing(respMsg.sharing.toSharing(localSharing));
                                            } else {
                                                Sharing sharing = new Sharing();
                                                DBManager.getInstance().insertSharing(respMsg.sharing.toSharing(sharing));
                                            }
                                            msg.setSharing_Id(respMsg.sharing.id);
                                        }
                                        DBManager.getInstance().updateSharingMessage(respMsg.toSharingMessage(msg));
                                    } else {

                                        DBManager.getInstance().deleteSharingMessageById(key);

                                    }
                                }

                                // 插入
                                Set<Integer> remove = keyRespMsgs.keySet();
                                // Server ids with no local row are new messages and get a fresh
                                // SharingMessage.
                                for (Integer msgId : remove) {
                                    if (!keyMsgs.containsKey(msgId)) {
                                        SharingMessage msg = new SharingMessage();
                                        SharingMessageResponse.MessagesEntity respMsg = keyRespMsgs.get(msgId);

                                        // 特殊情况处理
                                        if (respMsg.sharing != null) {
                                            Sharing localSharing = DBManager.getInstance().findSharingById(respMsg.sharing.id);

                                            if (localSharing != null) {
                                                DBManager.getInstance().updateSharing(respMsg.sharing.toSharing(localSharing));
                                            } else {
                                                Sharing sharing = new Sharing();
                                                DBManager.getInstance().insertSharing(respMsg.sharing.toSharing(sharing));
                                            }
                                            msg.setSharing_Id(respMsg.sharing.id);
                                        }

                                        DBManager.getInstance().insertSharingMessage(respMsg.toSharingMessage(msg));
                                    }
                                }

                                // Only the full refresh clears the new-message flag; paging
                                // through older messages leaves it as it is.
                                if (!args.containsKey("old_than")) {
                                    AppPreferences.getInstance().setNewMessage(false);
                                }

                                // (true, true) signals that messages were received and stored.
                                AppEventBus.getInstance().post(new SharingMessageEvent(true, true));
                            } else {
                                AppEventBus.getInstance().post(new SharingMessageEvent(true, false));
                            }
                        }
                    }
                });
    }
}
