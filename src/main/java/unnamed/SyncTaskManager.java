/*
 * Pushes records saved on the device to the server and records the outcome locally. Pending work
 * is stored as ActionFeeds rows tagged with a numeric type. postFeedsOfType hands each type to a
 * PlanFeedsHandler on that type's own HandlerThread, and the listener given there calls the
 * matching upload method for a feed. Those methods load the local record and subscribe to a
 * request observable. On success they save the server id and delete the feed row so the work is
 * not repeated; on error they only print, so the row stays for a later pass. uploadAll also runs
 * four scans that don't use feeds.
 */
package unnamed;

import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.RoundImageType;
import com.ixbetia.eagle.data.dao.ActionFeeds;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.NonSensorTestHistory;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.RoundImage;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.ActionFeedBean;
import com.ixbetia.eagle.data.entity.Media;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.EvalReportUploadResponse;
import com.ixbetia.eagle.net.response.UploadNonSensorTestReportResponse;
import com.ixbetia.eagle.net.response.UploadSwingResponse;
import com.ixbetia.eagle.net.response.UploadVideoMarksResponse;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.net.response.CommonResponse;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SyncTaskManager {

    private static final String TAG = SyncTaskManager.class.getCanonicalName();

    /**
     * One HandlerThread per feed type, keyed by that type, so repeated passes reuse a running
     * thread instead of starting another; an entry is replaced when its thread has died.
     */
    SparseArray<HandlerThread> handlerThreads = new SparseArray<>();

    public static SyncTaskManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder only when getInstance first reads it, so the instance is
     * built lazily and exactly once.
     */
    private static final class InstanceHolder {
        static final SyncTaskManager instance = new SyncTaskManager();
    }

    /**
     * Returns at once when the database holds no feeds of this type, so idle types never get a
     * thread; for example uploadSwings with no type 8 feeds stops here. Otherwise it makes sure
     * the type's thread is running and posts one empty message, whose what is the type, to a new
     * PlanFeedsHandler bound to that thread's looper and the given listener.
     */
    private void postFeedsOfType(final int type, final PlanFeedsHandler.FeedsListener feedsListener) {
        List<ActionFeeds> allSwingFeeds = DBManager.getInstance().listActionFeedsOfType(type);
        if (allSwingFeeds == null || allSwingFeeds.size() == 0) return;

        HandlerThread handlerThread = handlerThreads.get(type);
        if (handlerThread == null) {
            // create a new HandlerThread for the type
            handlerThread = new HandlerThread(ActionFeedBean.getTypeName(type));
        } else if (!handlerThread.isAlive()) {
            // A finished Thread cannot be started again, so a dead one is replaced with a fresh
            // thread of the same name.
            Logger2.d(TAG, "ReCreate HandlerThread " + ActionFeedBean.getTypeName(type));
            handlerThread = new HandlerThread(ActionFeedBean.getTypeName(type));
        }

        handlerThreads.put(type, handlerThread);
        // getLooper on the next line waits until a started HandlerThread has prepared its looper,
        // so the thread must be started first.
        if (!handlerThread.isAlive()) handlerThread.start();
        // A new handler is made on each call, but handlers of one type share that type's looper,
        // so their messages run one after another.
        PlanFeedsHandler planFeedsHandler = new PlanFeedsHandler(handlerThread.getLooper(), feedsListener);
        planFeedsHandler.sendEmptyMessage(type);
    }

    /**
     * The first eight calls only post to per-type handler threads and return; the last four read
     * the database on the calling thread and start their uploads from there. Because the work is
     * asynchronous, this order does not fix the order in which uploads finish.
     */
    public void uploadAll() {
        uploadSwings();
        uploadNonSensorTests();
        uploadPlanHistories();
        uploadTestReports();
        uploadEvals();
        uploadSwingVideos();
        uploadVideoMarks();
        scheduleRoundReports();
        retryRoundImages();
        uploadPendingMedia();
        resumeSwingVideoUploads();
        uploadPendingMetaInfo();
    }

    /**
     * Handles meta rows whose file was never uploaded: no server id (null or 0) and no file key.
     * Type 1 is uploaded as a video, but only while its swing video row still exists; every other
     * type goes to uploadPhoto. Rows that already have a file key are handled by
     * uploadPendingMedia.
     */
    private void uploadPendingMetaInfo() {
        List<MetaInfo> pendings = DBManager.getInstance().getPendingMetaInfos();
        for (MetaInfo meta : pendings) {
            if ((meta.getS_id() == null || meta.getS_id() == 0) && TextUtils.isEmpty(meta.getFile_key())) {
                if (meta.getType() == 1) {
                    // A type 1 row whose swing video is gone is skipped, not removed, so it is
                    // checked again on every pass.
                    if (DBManager.getInstance().findSwingVideoById(meta.getMedia_id()) != null) {
                        Long gameId = meta.getGame_id();
                        MediaUploader.getInstance().uploadVideo(meta.getTime(), gameId, meta.get_id());
                    }
                } else {
                    MediaUploader.getInstance().uploadPhoto(meta.getTime(), meta.getGame_id(), meta.get_id());
                }
            }
        }
    }

    /**
     * Type 91 must match the type passed to deleteActionFeed in uploadRoundReport, or finished
     * feeds are never removed.
     */
    private void scheduleRoundReports() {
        postFeedsOfType(91, new PlanFeedsHandler.FeedsListener() {

            @Override
            public void onFeedsReady(ActionFeeds roundFeeds) {
                uploadRoundReport(roundFeeds);
            }
        });
    }

    /**
     * Each upload registers a numeric feed type here and its upload method deletes the feed under
     * the same number (8 here and in uploadSwing); the two must stay equal.
     */
    public void uploadSwings() {
        postFeedsOfType(8, new PlanFeedsHandler.FeedsListener() {

            @Override
            public void onFeedsReady(ActionFeeds swingFeeds) {
                uploadSwing(swingFeeds);
            }
        });
    }

    public void uploadNonSensorTests() {
        postFeedsOfType(50, new PlanFeedsHandler.FeedsListener() {

            @Override
            public void onFeedsReady(ActionFeeds nonSensors) {
                uploadNonSensorTestsFor(nonSensors);
            }
        });

    }

    public void uploadPlanHistories() {
        postFeedsOfType(51, new PlanFeedsHandler.FeedsListener() {

            @Override
            public void onFeedsReady(ActionFeeds histories) {
                uploadPlanHistory(histories);
            }
        });
    }

    public void uploadTestReports() {
        postFeedsOfType(79, new PlanFeedsHandler.FeedsListener() {

            @Override
            public void onFeedsReady(ActionFeeds testReports) {
                uploadTestReport(testReports);
            }
        });
    }

    public void uploadEvals() {
        postFeedsOfType(7, new PlanFeedsHandler.FeedsListener() {

            @Override
            public void onFeedsReady(ActionFeeds evalFeeds) {
                uploadEval(evalFeeds);
            }
        });
    }

    public void uploadSwingVideos() {
        postFeedsOfType(11, new PlanFeedsHandler.FeedsListener() {

            @Override
            public void onFeedsReady(ActionFeeds swingVideoFeeds) {
                uploadSwingVideo(swingVideoFeeds);
            }
        });
    }

    public void uploadVideoMarks() {
        postFeedsOfType(12, new PlanFeedsHandler.FeedsListener() {

            @Override
            public void onFeedsReady(ActionFeeds swingVideoFeeds) {
                uploadVideoMarksFor(swingVideoFeeds);
            }
        });
    }

    /**
     * A missing test report leaves the feed in place. Any emitted response counts as success: the
     * server id is stored, and the feed is deleted only when updateTestReportId returns the
     * updated record.
     */
    private void uploadTestReport(final ActionFeeds testReportFeeds) {
        final TestReport testReport = DBManager.getInstance().findTestReportById(testReportFeeds.getFeed_object_id());
        if (testReport == null) {
            // do nothing
            return;
        }

        PlanSyncManager.getInstance().uploadTestReportObservable(testReport).subscribe(new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse response) {
                handleResponse(response);
            }

            public void handleResponse(CommonResponse response) {
                // update db for later query
                // update s_id
                TestReport synced = DBManager.getInstance().updateTestReportId(testReport.get_id(), response.getId());

                // delete the feed if record successfully updated
                if (synced != null) {
                    // Uses the synced record's user id and local _id rather than the feed's
                    // fields, so only a feed stored under those values is removed.
                    DBManager.getInstance().deleteActionFeed(synced.getUser_id(), 79, synced.get_id());
                }

            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                handleError(e);
            }

            public void handleError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A missing plan history leaves the feed in place; any emitted response is treated as success.
     */
    private void uploadPlanHistory(final ActionFeeds planHisFeeds) {
        final PlanHistory planHistory = DBManager.getInstance().findPlanHistoryById(planHisFeeds.getFeed_object_id());
        if (planHistory == null) {
            // do nothing
            return;
        }

        PlanSyncManager.getInstance().uploadPlanHistoryObservable(planHistory).subscribe(new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse response) {
                handleResponse(response);
            }

            public void handleResponse(CommonResponse response) {

                // update db for later query
                if (planHistory.getId() == null) {
                    planHistory.setId(response.getId());
                    DBManager.getInstance().savePlanHistory(planHistory, false);
                }
                // The feed is deleted under the main user's id, not the feed's user id, so a feed
                // stored under another user stays.
                DBManager.getInstance().deleteActionFeed(UserManager.getInstance().getMainUserId(), 51, planHistory.get_id());

            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                handleError(e);
            }

            public void handleError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Looks the swing up by the feed's user and object id. Only a status 200 reply marks it
     * synced; any other status or an error leaves the feed for the next pass.
     */
    private void uploadSwing(final ActionFeeds swingFeeds) {
        final Swing swing = DBManager.getInstance().findSwingByUserAndId(swingFeeds.getUser_id(), swingFeeds.getFeed_object_id());
        if (swing == null) {
            // do nothing
            return;
        }

        ServerRequestManager.getInstance().uploadSwingObservable(swing).subscribe(new Action1<UploadSwingResponse>() {
            @Override
            public void call(UploadSwingResponse response) {
                handleResponse(response);
            }

            public void handleResponse(UploadSwingResponse response) {
                Logger2.d(TAG, "uploadSwing inner call");
                if (response.getStatus() == 200) {
                    Logger2.d(TAG, "uploadSwing success");
                    // Saved before the video step, because uploadPendingSwingVideo links the video
                    // to swing.getS_id().
                    swing.setS_id(response.getId());
                    DBManager.getInstance().updateSwing(swing);
                    DBManager.getInstance().deleteActionFeed(swingFeeds.getUser_id(), 8, swingFeeds.getFeed_object_id());
                    // The user's generated id is needed for the video upload; without a user the
                    // swing stays synced but its video is not uploaded here.
                    User user = DBManager.getInstance().findUserById(swing.getUser_id());
                    if (user != null) {
                        uploadPendingSwingVideo(swing.getS_id(), swing.getL_id(), user.getGenerated_id());
                    }
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                handleError(e);
            }

            public void handleError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Finds the swing's video by the local swing id, points it at the server swing id, then
     * uploads its file on the io scheduler and handles the result on the main thread. On success
     * it stores the file key, sends the video record with the generated id, and creates the media
     * entry for the matching meta row, if any. Without a video row nothing happens.
     */
    private void uploadPendingSwingVideo(long swingId, long localSwingId, long generatedId) {
        final SwingVideo swingVideo = DBManager.getInstance().findSwingVideoById(localSwingId);
        Logger2.i(TAG, "checkUnUploadSwingVideo swingId " + swingId + " ,swingVideo " + swingVideo);

        if (swingVideo == null) return;
        // Saving the server swing id first lets resumeSwingVideoUploads find the swing through
        // findSwingBySid even if the file upload below fails.
        swingVideo.setSwing_id(swingId);
        DBManager.getInstance().updateSwingVideo(swingVideo);

        // client_created is the key for the media files, the video file name and the media entry.
        final long l_id = swingVideo.getClient_created();
        GameVideoManager.getInstance().prepareMediaFiles(l_id);
        // The folder is named by the main user's id, whichever user owns the swing.
        String dir = String.valueOf(UserManager.getInstance().getMainUser().getId());
        File file = VideoFileUtil.getVideoFile(dir, String.valueOf(l_id));
        final MetaInfo meta = DBManager.getInstance().findMetaInfoByMedia(swingVideo.get_id(), swingVideo.getClient_created());
        final String url = file.getAbsolutePath();
        // Type 1 media; with no meta row the game id is null.
        final Media pendingMedia = MediaUploader.getInstance().buildMedia(meta == null ? null : meta.getGame_id(), 1, swingVideo.getClient_created());

        GameVideoManager.getInstance().uploadVideoRx(url, l_id, false, AppPreferences.getInstance().isSyncWifi())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so uploadVideoRx must emit
                        // UploadResult values; anything else throws ClassCastException here.
                        handleResult((UploadResult) o);
                    }

                    public void handleResult(UploadResult response) {
                        // An unsuccessful result stores nothing, leaving the video without a file
                        // key.
                        if (response.success) {
                            // The key is saved locally before the two server calls, which both
                            // send the same key.
                            swingVideo.setFile_key(response.fileKey);
                            DBManager.getInstance().updateSwingVideo(swingVideo);
                            ServerRequestManager.getInstance().uploadSwingVideo(swingVideo, generatedId, response.fileKey);
                            Long mediaId = meta == null ? null : meta.get_id();

                            pendingMedia.setFile_key(response.fileKey);
                            MediaUploader.getInstance().uploadMedia(mediaId, pendingMedia);
                        }
                    }
                });
    }

    /**
     * Uploads the swing video referenced by the feed.
     */
    private void uploadSwingVideo(ActionFeeds swingVideoFeeds) {
        // Sends the video record with whatever file key it currently holds and the feed's user id;
        // this method does not delete the feed row.
        SwingVideo swingVideo = DBManager.getInstance().findSwingVideoById(swingVideoFeeds.getFeed_object_id());
        if (swingVideo == null) return;
        Logger2.i(TAG, "uploadSwingVideo checkUnUploadSwingVideo swingId " + swingVideo.getSwing_id());
        ServerRequestManager.getInstance().uploadSwingVideo(swingVideo, swingVideoFeeds.getUser_id(), swingVideo.getFile_key());
    }

    /**
     * A missing video or a null observable returns without touching the feed.
     */
    private void uploadVideoMarksFor(final ActionFeeds swingVideoFeeds) {
        SwingVideo swingVideo = DBManager.getInstance().findSwingVideoById(swingVideoFeeds.getFeed_object_id());
        if (swingVideo == null) return;

        Observable<UploadVideoMarksResponse> observable = ServerRequestManager.getInstance().uploadVideoMarks(swingVideo);
        if (observable != null) {
            observable.subscribe(new Observer<UploadVideoMarksResponse>() {
                // Deletion waits for completion rather than onNext, so a stream that errors leaves
                // the feed for retry; the key uses the feed's own type.
                @Override
                public void onCompleted() {
                    // delete the task record after it is successfully uploaded
                    DBManager.getInstance().deleteActionFeed(swingVideoFeeds.getUser_id(), swingVideoFeeds.getFeed_object_type(), swingVideoFeeds.getFeed_object_id());
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(UploadVideoMarksResponse unused) {
                    // ignore
                }
            });
        }
    }

    /**
     * The feed's object id, narrowed to int, selects the histories; each is uploaded separately,
     * and an empty list does nothing.
     */
    private void uploadNonSensorTestsFor(ActionFeeds nonSensorTestsFeeds) {
        final List<NonSensorTestHistory> testHistories = DBManager.getInstance().listNonSensorTestHistories(nonSensorTestsFeeds.getFeed_object_id().intValue());

        Observable.from(testHistories).forEach(new Action1<NonSensorTestHistory>() {
            @Override
            public void call(NonSensorTestHistory nonSensorTestHistory) {
                handleHistory(nonSensorTestHistory);
            }

            public void handleHistory(final NonSensorTestHistory nonSensorTestHistory) {
                Logger2.d(TAG, "uploadNoneSensorTestHistory inner call");
                PlanSyncManager.getInstance().uploadNonSensorTestHistoryObservable(nonSensorTestHistory).subscribe(new Action1<UploadNonSensorTestReportResponse>() {
                    @Override
                    public void call(UploadNonSensorTestReportResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(UploadNonSensorTestReportResponse response) {

                        // On status 200 the local history is replaced by the report the server
                        // returns, and the type 50 feed keyed by this history's _id is removed;
                        // other statuses leave everything in place.
                        if (response.status == 200) {
                            Logger2.d(TAG, "uploadNoneSensorTestHistory upload success");
                            DBManager.getInstance().deleteNonSensorTestHistoryById(nonSensorTestHistory.get_id());
                            // The user id is copied from the local history onto the server's
                            // report before it is saved.
                            response.test_report.setUser_id(nonSensorTestHistory.getUser_id());
                            DBManager.getInstance().saveNonSensorTestReport(response.test_report);
                            DBManager.getInstance().deleteActionFeed(nonSensorTestHistory.getUser_id(), 50, nonSensorTestHistory.get_id());
                        }

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }

                    public void handleError(Throwable e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Any emitted response is treated as success: the server id becomes the eval id, and the type
     * 7 feed keyed by the eval's user and local _id is deleted.
     */
    private void uploadEval(final ActionFeeds evalFeeds) {
        final Eval eval = DBManager.getInstance().findEvalById(evalFeeds.getFeed_object_id());
        if (eval == null) return;

        ServerRequestManager.getInstance().uploadEvalReportObservable(eval).subscribe(new Action1<EvalReportUploadResponse>() {
            @Override
            public void call(EvalReportUploadResponse response) {
                handleResponse(response);
            }

            public void handleResponse(EvalReportUploadResponse response) {
                eval.setEval_id(response.getId());
                DBManager.getInstance().updateEval(eval);
                DBManager.getInstance().deleteActionFeed(eval.getUser_id(), 7, eval.get_id());
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                handleError(e);
            }

            public void handleError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Parses the round's stored JSON report, uploads it on the io scheduler and handles the reply
     * on the main thread. A null or non-200 reply leaves the feed. Otherwise the server id, when
     * present, is saved as a string on the round, the feed is removed, and each photo in the
     * round's folder is queued under that id.
     */
    private void uploadRoundReport(final ActionFeeds evalFeeds) {
        final Round round = DBManager.getInstance().findRoundById(evalFeeds.getFeed_object_id());
        if (round == null) return;

        RoundReport report = JsonUtils.fromJsonIdentity(round.getReport(),
                RoundReport.class);
        ServerRequestManager.getInstance().uploadRoundReport(report)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (response == null || response.getStatus() != 200) return;

                        Logger2.i(TAG, "taskManager upload round report success");
                        if (response.getId() != null) {
                            round.setS_id(String.valueOf(response.getId()));
                            DBManager.getInstance().updateRound(round);
                        }

                        // The feed is removed even when the reply has no id; in that case the
                        // round's photos are not queued.
                        DBManager.getInstance().deleteActionFeed(evalFeeds.getUser_id(), 91, round.get_id());
                        Long sId = response.getId();
                        Logger2.w(TAG, "s_id= " + sId);

                        if (sId != null) {
                            // Files come sorted from the folder named by the round's local _id;
                            // each is queued with the current user's s_id and the round's server
                            // id.
                            List<File> keys = FileUtils.listFilesSorted(PhotoPicker.roundDir + round.get_id());
                            S3ImageUploader uploader = S3ImageUploader.getInstance(ZeppApplication.getAppContext());
                            for (File file : keys) {
                                uploader.uploadFile(UserManager.getInstance().getCurrentUser().getS_id(), String.valueOf(sId), file.getAbsolutePath());
                            }
                            if (uploader.checkObservers()) uploader.uploadNext();
                        }
                    }
                });
    }

    /**
     * Re-runs failed round image uploads as side effects inside flatMap on the io scheduler; the
     * subscriber only prints and reports errors. An image that failed at S3 is queued again and
     * the queue started, one that failed at the server is resent with its stored path and flags,
     * and other statuses are left alone.
     */
    private void retryRoundImages() {
        List<RoundImage> images = DBManager.getInstance().listRoundImages();
        if (images.size() > 0) {
            Observable.from(images)
                    .flatMap(new Func1<RoundImage, Observable<?>>() {
                        @Override
                        public Observable<?> call(RoundImage image) {
                            return retry(image);
                        }

                        private Observable<?> retry(RoundImage image) {
                            S3ImageUploader instance = S3ImageUploader.getInstance(ZeppApplication.getAppContext());
                            if (image.getUpload_status().intValue() == RoundImageType.S3_UPLOAD_FAIL.getValue()) {
                                instance.uploadRoundImage(image);
                                if (instance.checkObservers()) instance.uploadNext();
                            } else if (image.getUpload_status().intValue() == RoundImageType.SERVER_UPLOAD_FAIL.getValue()) {
                                instance.uploadRoundImageToServer(image.getRound_id(), image.getImage_path(), image.getIs_location_image(), image.getClient_created());
                            }

                            return null;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e != null) {
                                e.printStackTrace();
                                ErrorReporter.report(e);
                            }
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }

    /**
     * Covers rows that already have a file key but no server id, so only the media entry is sent.
     * Type 1 goes to uploadMedia and type 2 to uploadPhotoMedia; other types are skipped. For
     * example, a row with a key, s_id 0 and type 2 calls uploadPhotoMedia.
     */
    private void uploadPendingMedia() {
        List<MetaInfo> metaInfos = DBManager.getInstance().getAllMetaInfos();
        if (metaInfos.size() == 0) return;

        for (MetaInfo meta : metaInfos) {
            if (!TextUtils.isEmpty(meta.getFile_key()) && (meta.getS_id() == null || meta.getS_id() == 0)) {
                Media media = MediaUploader.getInstance().buildMedia(meta.getGame_id(), meta.getType(), meta.getTime());
                if (meta.getType() == 1) {
                    MediaUploader.getInstance().uploadMedia(meta.get_id(), media);
                } else if (meta.getType() == 2) {
                    MediaUploader.getInstance().uploadPhotoMedia(meta.get_id(), media);
                }
            }
        }
    }

    /**
     * Restarts uploads for videos returned by listSwingVideosWithoutKey. A video whose URL is
     * already http is skipped, as is one with a meta row; for the rest the swing is found by its
     * server id and the owner's generated id starts the upload.
     */
    private void resumeSwingVideoUploads() {
        List<SwingVideo> pendings = DBManager.getInstance().listSwingVideosWithoutKey();
        for (SwingVideo pending : pendings) {
            if (UrlUtils.isHttpUrl(pending.getVideo_url())) continue;

            MetaInfo rel = DBManager.getInstance().findMetaInfoByMedia(pending.get_id(), pending.getClient_created());
            if (rel == null) {
                Swing swing = DBManager.getInstance().findSwingBySid(pending.getSwing_id());
                if (swing != null) {
                    User user = DBManager.getInstance().findUserById(swing.getUser_id());
                    if (user != null) {
                        GameVideoManager.getInstance().uploadSwingVideo(user.getGenerated_id(), pending.getClient_created());
                    }
                }
            }
        }
    }
}
