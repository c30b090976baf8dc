/*
 * Static helpers for the fetch bridge: an MD5 hex digest of a string, a warning event sent to
 * JavaScript, and an OkHttp builder derived from a client whose TLS socket factory uses the
 * platform's default trust store.
 */
package unnamed;

import com.RNFetchBlob.RNFetchBlob;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpUtils {

    public static String md5(String sources) {

        try {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(sources.getBytes());
                byte[] digest = md.digest();
                StringBuffer hexString = new StringBuffer();
                for (byte aDigest : digest) {
                    // Masking with 0xFF makes negative bytes positive, so byte -1 becomes ff
                    // rather than ffffffff; each byte gives two hex chars, 32 for an MD5 digest.
                    hexString.append(String.format("%02x", 0xFF & aDigest));
                }
                return hexString.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static void emitWarning(String message) {
        WritableMap params = Arguments.createMap();
        params.putString("event", "warn");
        params.putString("detail", message);
        // Relies on RNFetchBlob.RCTContext being available to reach the device event emitter.
        RNFetchBlob.RCTContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("RNFetchBlobMessage", params);
    }

    /**
     * 使用系统默认的服务器证书校验
     */
    public static OkHttpClient.Builder trustAllSsl(OkHttpClient client) {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // Takes the first X509TrustManager, because OkHttp's sslSocketFactory needs one
            // alongside the factory.
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // Create an ssl socket factory with the platform's default trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // newBuilder keeps the client's existing settings; only the socket factory and trust
            // manager are replaced.
            OkHttpClient.Builder builder = client.newBuilder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
