/*
 * Runs the upload service against a local GolfServer. A test writes a file and queues it through
 * RequestHeaderStore as an UploadRequest. It then runs FileUploaderService on the started intent
 * and checks the callback's UploadResult and the task's rows in FileUploadStore. Each test gets a
 * fresh server on its own port and a reset UploadClient. call talks to the server directly over
 * HTTP, either to sign in or to read an uploaded file back. A successful upload removes the task's
 * rows; a refused one keeps them with the failure count at its limit.
 */
package com.ixbetia.fileuploader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import server.GolfServer;
import unnamed.FileUploadStore;
import unnamed.HeaderManager;
import unnamed.NetworkChecker;
import unnamed.RequestHeaderStore;
import unnamed.UploadClient;
import unnamed.UploadRequest;
import unnamed.UploadResult;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderServiceTest {

    static {
        // The app sends its headers only to the vendor's host; the hosts file maps it to this
        // machine. It is read when the JVM first resolves a name.
        System.setProperty("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
    }

    private GolfServer server;

    @Before
    public void startServer() throws Exception {
        server = new GolfServer();
        server.start(0);
        // The port the server actually bound is read from its base URL and put into the API URL
        // property.
        int port = new URL(server.baseUrl()).getPort();
        System.setProperty("golf.api.url", "http://api.vendor.example:" + port + "/");
        // The upload client outlives the application Robolectric makes for each test and keeps
        // the first test's server; a phone's process builds it once against its one server.
        java.lang.reflect.Field client = UploadClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        // With the static field null, the next use of the client builds a new one against this
        // test's server.
        client.set(null, null);
    }

    @After
    public void stopServer() {
        System.clearProperty("golf.api.url");
        server.stop();
    }

    /**
     * Sends one request and returns the whole response body. The device header and the JSON body
     * are sent only when given. An error status makes getInputStream throw, so callers see
     * failures as exceptions.
     */
    private static byte[] call(String method, String url, String device, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (device != null) c.setRequestProperty("X-Device-Identifier", device);
        if (json != null) {
            // setDoOutput has to come before getOutputStream, or the body cannot be written.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** A task of one file, as the app's screens queue it, whose result lands in result[0]. */
    private static UploadRequest request(File file, String kind, String profile, final UploadResult[] result) {
        UploadRequest request = new UploadRequest();
        // The same kind string, "video" in the first test, names the rendition in the download
        // path that is read back after the upload.
        request.addFile(file.getAbsolutePath(), kind);
        request.setProfile(profile);
        request.setOnlyInWifi(false);
        request.setCallback(new RequestHeaderStore.UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long byteAdded) {
            }

            @Override
            public void onComplete(UploadResult r) {
                // Only completion is recorded. The one-element array lets the anonymous listener
                // hand the result back to the test.
                result[0] = r;
            }
        });
        return request;
    }

    @Test
    public void uploadsATasksFileAndClearsItsRowsOnceTheServerHoldsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HeaderManager.getInstance().setHeaders("test", "Golf");
        // Registering with this device's id signs the device in on the server. The second test
        // skips this step and is refused.
        call("POST", server.baseUrl() + "api/2/users/register.json", HeaderManager.getInstance().getDeviceId(),
                "{\"user\":{\"email\":\"ann@example.org\",\"password\":\"pw\"}}");

        File video = new File(app.getCacheDir(), "swing.mp4");
        // These 17 bytes of text are later compared with the reported size and with the bytes
        // fetched back.
        byte[] bytes = "swing video bytes".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        final UploadResult[] result = new UploadResult[1];
        UploadRequest request = request(video, "video", "golf_swing_video", result);

        // upload stores the task's row and starts the service; the row count is checked before the
        // service runs.
        RequestHeaderStore.getInstance().setContext(app).upload(request);
        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null) { // services the app started on its own start
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(FileUploaderService.class.getName(), started.getComponent().getClassName());
        // One file in the task gives one stored row while it waits.
        assertEquals(1, FileUploadStore.getInstance().getFilesByTaskId(request.getTaskId()).size());

        // handleIntent runs the service's work on the test thread, so the callback has fired by
        // the next line.
        Robolectric.buildIntentService(FileUploaderService.class, started).create().handleIntent();

        assertNotNull(result[0]);
        assertTrue(result[0].success);
        assertEquals(bytes.length, result[0].size);
        // The server returns exactly the uploaded bytes under the key given in the result.
        assertArrayEquals(bytes, call("GET", server.baseUrl() + "files/" + result[0].fileKey + "/video", null, null));
        // Once the server holds the file, the task's rows are deleted.
        assertTrue(FileUploadStore.getInstance().getFilesByTaskId(request.getTaskId()).isEmpty());
    }

    @Test
    public void aRefusedTaskIsRetriedThenReportedFailedAndKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // no one signed in: the server refuses
        File photo = new File(app.getCacheDir(), "round.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(1);
        }
        final UploadResult[] result = new UploadResult[1];
        UploadRequest request = request(photo, "image", "golf_round_image", result);
        RequestHeaderStore.getInstance().setContext(app).upload(request);
        // The intent is built directly instead of being taken from the services the upload
        // started.
        Intent service = new Intent(app, FileUploaderService.class);

        // the service retries the task until it has failed the most times allowed, then reports it
        Robolectric.buildIntentService(FileUploaderService.class, service).create().handleIntent();
        assertFalse(result[0].success);
        List<ZeppFile> kept = FileUploadStore.getInstance().getFilesByTaskId(request.getTaskId());
        assertEquals(1, kept.size());
        // The row is kept with its failure count equal to NetworkChecker.maxFailedCount, and not
        // above it.
        assertEquals(NetworkChecker.maxFailedCount, kept.get(0).getFailedCnt());
    }
}
