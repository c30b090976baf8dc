/*
 * Handles the network side of uploads: it registers a file and its stored region with the JSON
 * API, and it sends the file bytes with an HTTP PUT to the presigned URL. Every call runs
 * synchronously on the caller's thread and is tracked while in flight, so cancelAll, used when a
 * high-priority task arrives, can abort it from another thread. Failures are not thrown; they come
 * back as null or false.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixbetia.fileuploader.FileUploaderService;
import com.ixbetia.fileuploader.api.request.RegisterFileRequest;
import com.ixbetia.fileuploader.api.request.RegisterStoredRegionRequest;
import com.ixbetia.fileuploader.api.response.RegisterFileResponse;
import com.ixbetia.fileuploader.api.response.RegisterStoredRegionResponse;
import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadClient {

    /**
     * Built once, on first use, by getApi.
     */
    private FileRegistrationApi api;

    /**
     * Vectors, because the uploading thread adds and removes entries while cancelAll may iterate
     * from another thread. Each method removes its own call in finally.
     */
    private Vector<retrofit2.Call<? extends Object>> activeRequests = new Vector<>();
    private Vector<Call> activeCalls = new Vector<>();

    private static UploadClient instance;

    public static UploadClient getInstance() {
        if (instance == null) {
            instance = new UploadClient();
        }
        return instance;
    }

    private FileRegistrationApi getApi() {
        if (api == null) {
            // Maps Java field names to snake case in JSON, for example fileKey to file_key.
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();

            OkHttpClient httpClient = new OkHttpClient();
            OkHttpClient.Builder builder = httpClient.newBuilder();
            // Added to the registration client only; file PUTs use a separate client without it.
            HeaderInterceptor headerInjectingInterceptor = new HeaderInterceptor();
            builder.addInterceptor(headerInjectingInterceptor);
            httpClient = builder.build();
            // The base URL comes from a system property and falls back to the profile string.
            // Because the API object is cached, a profile set after the first call does not change
            // it.
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("golf.api.url", RequestHeaderStore.getInstance().getProfile()))
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(FileRegistrationApi.class);
        }
        return api;
    }

    /**
     * Calls already cancelled are left untouched.
     */
    public void cancelAll() {
        for (retrofit2.Call<? extends Object> ac : activeRequests) {
            if (!ac.isCanceled()) {
                ac.cancel();
            }
        }
        for (Call ac : activeCalls) {
            if (!ac.isCanceled()) {
                ac.cancel();
            }
        }
    }

    /**
     * Returns the parsed body only when both the HTTP code and the body's own status are 200. Any
     * other outcome, including an IOException from a cancelled call, gives null.
     */
    public RegisterFileResponse registerFile(RegisterFileRequest body) {
        retrofit2.Call<RegisterFileResponse> call = null;
        RegisterFileResponse result = null;
        try {
            call = getApi().registerFile(body);
            activeRequests.add(call);
            retrofit2.Response<RegisterFileResponse> response = call.execute();
            if (response.code() == 200 && response.body() != null && response.body().getStatus() == 200) {
                result = response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            activeRequests.remove(call);
        }
        return result;
    }

    public boolean uploadFile(ZeppFile file, FileUploaderService.UploadListener listener) {
        File upload = new File(file.getLocalPath());
        // Photos are sent as a compressed JPEG in the image cache. An existing copy is reused, and
        // if compression returns null the original file is sent.
        if ("photo".equals(file.getRenditionKey())) {
            String originalPath = file.getLocalPath();
            // The copy's name is the original's last path segment with "compressed.jpg" appended.
            String thumnailPath = RequestHeaderStore.getInstance().getImageCacheDir() + UrlUtils.getLastPathSegment(originalPath) + "compressed.jpg";
            File thumnailFile = new File(thumnailPath);
            if (!thumnailFile.exists()) {
                thumnailFile = ImageUtils.compressImage(new File(originalPath), new File(thumnailPath), 70);
            }
            if (thumnailFile != null) {
                upload = thumnailFile;
            }
        }

        // Captured before sending, so the completion callback fires when the running total reaches
        // the size of the file actually sent.
        final long fileLength = upload.length();
        String path = upload.getAbsolutePath().toLowerCase();
        String mimeType;
        // The type is chosen by the lowercase name suffix: mp4 gives video, jpg or jpeg gives
        // JPEG, png gives PNG, and anything else gives the wildcard. A compressed photo's name
        // always ends in jpg.
        if (path.endsWith("mp4")) {
            mimeType = "video/mp4";
        } else if (path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("png")) {
            if (path.endsWith("jpg") || path.endsWith("jpeg")) {
                mimeType = "image/jpeg";
            } else {
                mimeType = "image/png";
            }
        } else {
            mimeType = "*/*";
        }

        Response response = null;
        boolean isSuccess = false;
        Call call = null;
        try {
            ProgressRequestBody progressBody = new ProgressRequestBody(upload, mimeType, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(long byteAdded) {
                    if (listener != null) {
                        listener.onProgress(byteAdded);
                        // onProgress receives the running total; onBytesAdded also fires on the
                        // chunk that brings the total to fileLength.
                        if (byteAdded >= fileLength) {
                            listener.onBytesAdded(byteAdded);
                        }
                    }
                }
            });

            Request request = new Request.Builder()
                    .url(file.getPresignedUrl())
                    .put(progressBody)
                    .build();
            // A new client without the header interceptor is built for each upload.
            OkHttpClient httpClient = new OkHttpClient();
            call = httpClient.newCall(request);
            activeCalls.add(call);
            response = call.execute();
            // Any 2xx status counts as success; exceptions, cancellation included, leave it false.
            isSuccess = response.isSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                // Closing the response releases the connection; the body is never read.
                response.close();
            }
            activeCalls.remove(call);
        }
        return isSuccess;
    }

    public boolean registerStoredRegion(String fileKey, String region) {
        RegisterStoredRegionRequest request = new RegisterStoredRegionRequest();
        request.setFileKey(fileKey);
        request.setStoredRegion(region);

        boolean success = false;
        retrofit2.Call<RegisterStoredRegionResponse> call = null;
        try {
            call = getApi().registerStoredRegion(request);
            activeRequests.add(call);
            retrofit2.Response<RegisterStoredRegionResponse> response = call.execute();
            RegisterStoredRegionResponse resp = response.body();
            if (response.code() == 200 && resp != null) {
                // Success needs both HTTP 200 and a body status of 200.
                if (resp.getStatus() == 200) {
                    success = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            activeRequests.remove(call);
        }
        return success;
    }
}
