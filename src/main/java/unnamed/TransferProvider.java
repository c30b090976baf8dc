/*
 * Builds, once per process, an S3 client with anonymous credentials and wraps it in a
 * TransferUtility bound to the application context. Every later call returns that same instance,
 * and the synchronized getter keeps concurrent first calls from building two. The bucket names are
 * plain constants for callers to pass with their uploads.
 */
package unnamed;

import android.content.Context;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;

/**
 * Hands out the one S3 TransferUtility that the share screen and the round image uploads go
 * through, and the buckets they upload to. The system property golf.s3.url points the S3 client
 * at another endpoint, e.g. a server on this machine.
 */
public class TransferProvider {

    public static final String BUCKET_NAME = "golf-round-images";

    public static final String UPLOAD_BUCKET = "golf-share-images";

    public static final String ENDPOINT_PROPERTY = "golf.s3.url";

    private static TransferUtility transferUtility;

    public static synchronized TransferUtility getTransferUtility(Context context) {
        if (transferUtility == null) {
            // With anonymous credentials, requests are sent unsigned.
            AmazonS3Client s3Client = new AmazonS3Client(new AnonymousAWSCredentials());
            // The property is read only on the first call, so setting it later has no effect on
            // the cached client.
            String endpoint = System.getProperty(ENDPOINT_PROPERTY);
            if (endpoint != null) {
                s3Client.setEndpoint(endpoint);
            }
            // The application context is kept rather than the given one, so the shared utility
            // does not hold a passed activity alive.
            transferUtility = new TransferUtility(s3Client, context.getApplicationContext());
        }
        return transferUtility;
    }
}
