/*
 * Queues image files for upload to an S3 bucket; when each finishes, it registers the image with
 * the server and records progress in RoundImage rows. uploadFile and uploadRoundImage only add
 * entries to an insertion-ordered map keyed by the S3 key. uploadNext starts the transfer of the
 * first entry. onStateChanged treats a completion as belonging to that first entry and to the
 * first observer in uploadObservers, removes both and starts the next one, so transfers run one at
 * a time through that head. The map is used with no locking.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.RoundImageType;
import com.ixbetia.eagle.data.dao.RoundImage;
import com.ixbetia.eagle.net.response.RoundImageResponse;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

public class S3ImageUploader implements TransferListener {

    private static S3ImageUploader instance;

    /**
     * Insertion order makes firstPendingPath return the oldest entry that has not yet completed.
     */
    private HashMap<String, PendingUpload> pendingUploads = new LinkedHashMap<>();

    private String logTag = S3ImageUploader.class.getSimpleName();

    private static TransferUtility transferUtility;
    private static List<TransferObserver> uploadObservers;


    private S3ImageUploader() { }

    /**
     * The context is only used on the first call, which also sets up the transfer utility.
     */
    public static S3ImageUploader getInstance(Context context) {
        if (S3ImageUploader.instance == null) {
            S3ImageUploader.instance = new S3ImageUploader();
            S3ImageUploader.initTransfer(context);
        }
        return S3ImageUploader.instance;
    }

    /**
     * The list is emptied so that it holds only observers added by startTransfer, which the
     * remove(0) in onStateChanged relies on.
     */
    private static void initTransfer(Context context) {
        transferUtility = TransferProvider.getTransferUtility(context);
        uploadObservers = transferUtility.getTransfersWithType(TransferType.UPLOAD);
        uploadObservers.clear();
    }

    /**
     * Adds the file to the queue and writes a RoundImage row marked S3_UPLOAD_FAIL before any
     * transfer, so an upload that never completes stays marked. Nothing is sent until uploadNext
     * runs; a null path does nothing.
     */
    public void uploadFile(long uid, String roundId, String filePath) {

        Logger.debugFormat(logTag, "filePath= " + filePath);
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);

        long timestamp = System.currentTimeMillis();

        String uploadPath;

        // Three directory levels come from the uid modulo 127, 128 and 129. Uid 1000 with
        // photo.jpg gives "golf_round/111/104/97/<timestamp>.jpg".
        final int firstPreMeridian = (int) (uid % 127);
        final int secondPreMeridian = (int) (uid % 128);
        final int thirdPreMeridian = (int) (uid % 129);
        // The suffix keeps the dot; a name without a dot gets no suffix.
        int extIndex = file.getName().lastIndexOf(".");
        if (extIndex == -1) {
            extIndex = file.getName().length();
        }
        uploadPath = String.format(Locale.US, "golf_round/%d/%d/%d/%s%s",
                firstPreMeridian, secondPreMeridian, thirdPreMeridian, timestamp,
                file.getName().substring(extIndex));
        Logger.debugFormat(logTag, "[uploadImageToS3] uploadPath = %s", uploadPath);

        // The key depends on the uid, the millisecond and the extension, so a second call with all
        // three the same is not queued again.
        if (!pendingUploads.containsKey(uploadPath)) {
            // Any file name containing "map" is flagged as a location image.
            int isLocationImage = file.getName().contains("map") ? 1 : 0;
            PendingUpload pending = new PendingUpload(file, roundId, uploadPath, timestamp, isLocationImage);
            pendingUploads.put(uploadPath, pending);
            RoundImage localImage = findLocalImage(filePath);
            // Skips the insert when the local row is already marked S3_UPLOAD_FAIL, so a retried
            // file gets no second fail row.
            if (localImage == null ||
                    localImage.getUpload_status() != RoundImageType.S3_UPLOAD_FAIL.getValue()) {
                recordUploadStatus(pending, RoundImageType.S3_UPLOAD_FAIL.getValue());
            }
        }
        Logger.debugFormat(logTag, "fileHashMaps_size= " + pendingUploads.size());
        try {
            // Each call blocks the calling thread for 50 ms after queuing.
            Thread.currentThread().sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a stored RoundImage again using its saved key, time and location flag; unlike
     * uploadFile, it writes no status row.
     */
    public void uploadRoundImage(RoundImage image) {
        if (image == null) {
            return;
        }

        Logger.debugFormat(logTag, "filePath= " + image.getImage_local_path());
        File file = new File(image.getImage_local_path());
        Logger.debugFormat(logTag, "[uploadImageToS3] uploadPath = %s", image.getImage_path());

        if (!pendingUploads.containsKey(image.getImage_path())) {
            PendingUpload pending = new PendingUpload(file, image.getRound_id(), image.getImage_path(), image.getClient_created(), image.getIs_location_image());
            pendingUploads.put(image.getImage_path(), pending);

        }
        Logger.debugFormat(logTag, "fileHashMaps_size= " + pendingUploads.size());

        try {
            Thread.currentThread().sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing but log when the queue is empty.
     */
    public void uploadNext() {
        String uploadKey = firstPendingPath();
        if (!TextUtils.isEmpty(uploadKey)) {
            PendingUpload pending = pendingUploads.get(uploadKey);
            startTransfer(uploadKey, pending.file);
        } else {
            Logger.debugFormat(logTag, "no file upload");
        }
    }

    /**
     * Returns "" for an empty queue, which callers test with TextUtils.isEmpty.
     */
    private String firstPendingPath() {
        String first = "";
        if (pendingUploads.size() > 0) {
            for (String imagePath : pendingUploads.keySet()) {
                first = imagePath;
                break;
            }
        }
        return first;
    }

    private PendingUpload firstPendingUpload() {
        String firstPath = firstPendingPath();
        if (!TextUtils.isEmpty(firstPath)) {
            PendingUpload first = pendingUploads.get(firstPath);
            return first;
        }
        return null;
    }


    public boolean checkObservers() {
        Logger.debugFormat(logTag, "observers_size= " + uploadObservers.size());
        // Always returns true; it only logs the observer count.
        return true;
    }

    private void startTransfer(String uploadKey, File file) {
        // The queue key becomes the S3 object key, and the object is uploaded with a public-read
        // ACL.
        TransferObserver uploadObserver =
                transferUtility.upload(
                        TransferProvider.BUCKET_NAME,
                        uploadKey,
                        file,
                        CannedAccessControlList.PublicRead);
        uploadObservers.add(uploadObserver);
        uploadObserver.setTransferListener(this);
    }

    @Override
    public void onStateChanged(int id, TransferState newState) {

        Logger.debugFormat(logTag, "UploadListener newState = %s", newState);

        // The transfer id is not used: a completion is matched to the head entry. CANCELED and
        // FAILED leave the head in place, so uploadNext starts the same file again.
        if (newState == TransferState.COMPLETED) {
            PendingUpload pending = firstPendingUpload();
            if (pending != null) {
                RoundImage localImage = findLocalImage(pending.file.getAbsolutePath());
                if (localImage != null &&
                        localImage.getUpload_status() == RoundImageType.S3_UPLOAD_FAIL.getValue()) {
                    DBManager.getInstance().updateRoundImage(localImage);
                }
                // This must run before the head is removed, because the SERVER_UPLOAD_FAIL record
                // it writes is built from the current head entry.
                uploadRoundImageToServer(pending.roundId, pending.imagePath, pending.isLocationImage, pending.clientCreated);

                // Assumes the first observer belongs to the transfer that just completed.
                uploadObservers.remove(0);
                pendingUploads.remove(firstPendingPath());
                uploadNext();
            }
        } else if (newState == TransferState.CANCELED || newState == TransferState.FAILED) {
            uploadNext();
        }

    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        Logger.debug(logTag, "onProgressChanged currentBytes " + bytesCurrent + " bytesTotal " + bytesTotal);
    }

    @Override
    public void onError(int id, Exception ex) {
        // Like a failure, an error leaves the head queued and starts it again.
        Logger.logException(logTag, ex, "Error during upload: " + id);
        uploadNext();
    }

    /**
     * Marks the upload SERVER_UPLOAD_FAIL unless its row already has that status, then asks the
     * server to register the S3 key. A server error is only logged, so the fail mark stays.
     */
    public void uploadRoundImageToServer(String roundId, String imagePath, int locationImage, long clientCreated) {
        RoundImage localImage = DBManager.getInstance().findRoundImageByPath(imagePath);
        if (localImage == null ||
                localImage.getUpload_status() != RoundImageType.SERVER_UPLOAD_FAIL.getValue()) {
            recordUploadStatus(RoundImageType.SERVER_UPLOAD_FAIL.getValue());
        }

        ServerRequestManager.getInstance().fetchRoundImage(roundId, imagePath, locationImage, clientCreated)
                .subscribe(new Subscriber<RoundImageResponse>() {
                    @Override
                    public void onCompleted() {
                        Logger.debugFormat(S3ImageUploader.this.logTag, "response onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debugFormat(S3ImageUploader.this.logTag, "response error");
                    }

                    @Override
                    public void onNext(RoundImageResponse roundImageResponse) {
                        Logger.debugFormat(S3ImageUploader.this.logTag, "response onNext");
                        handleResponse(roundImageResponse);

                    }

                    public void handleResponse(RoundImageResponse roundImageResponse) {
                        if (roundImageResponse == null) {
                            return;
                        }
                        // Only status 200 is handled. The response's own handler runs with the
                        // round id, and then the local row is found by the client_created time the
                        // server returns.
                        if (roundImageResponse.status == 200) {

                            roundImageResponse.handlerResponse(roundId);

                            RoundImage localImage = DBManager.getInstance().findRoundImageByClientCreated(roundImageResponse.result.client_created);
                            if (localImage != null &&
                                    localImage.getUpload_status() == RoundImageType.SERVER_UPLOAD_FAIL.getValue()) {
                                DBManager.getInstance().updateRoundImage(localImage);
                            }
                        }
                    }
                });

    }

    private RoundImage findLocalImage(String imagePath) {
        return DBManager.getInstance().findRoundImageByLocalPath(imagePath);

    }

    /**
     * Writes a status row for the given entry.
     */
    private void recordUploadStatus(PendingUpload pending, int status) {
        if (pending != null) {
            RoundImage image = new RoundImage();
            image.setClient_created(pending.clientCreated);
            image.setIs_location_image(pending.isLocationImage);
            image.setRound_id(pending.roundId);
            image.setImage_local_path(pending.file.getAbsolutePath());
            image.setImage_path(pending.imagePath);
            image.setUpload_status(status);
            DBManager.getInstance().insertRoundImage(image);
        }

    }


    /**
     * Writes a status row for the current head entry instead, which is why the timing of its call
     * in uploadRoundImageToServer matters.
     */
    private void recordUploadStatus(int status) {
        PendingUpload pending = firstPendingUpload();
        if (pending != null) {
            RoundImage image = new RoundImage();
            image.setClient_created(pending.clientCreated);
            image.setIs_location_image(pending.isLocationImage);
            image.setRound_id(pending.roundId);
            image.setImage_local_path(pending.file.getAbsolutePath());
            image.setImage_path(pending.imagePath);
            image.setUpload_status(status);
            DBManager.getInstance().insertRoundImage(image);
        }
    }

    /**
     * The fields are package-private and are read directly by the uploader.
     */
    public class PendingUpload {
        File file;
        String roundId;
        String imagePath;
        long clientCreated;
        int isLocationImage;

        public PendingUpload(File file, String roundId, String imagePath, long clientCreated, int isLocationImage) {
            this.file = file;
            this.roundId = roundId;
            this.imagePath = imagePath;
            this.clientCreated = clientCreated;
            this.isLocationImage = isLocationImage;
        }
    }
}
