/*
 * generate joins the MD5 name with the extension from extensionOf, so the same URL always maps to
 * the same cache file name and keeps its file type.
 */
package unnamed;

import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names the cache file of a URL: the MD5 of the URL, plus the URL's file extension when it has a
 * short one (e.g. ".mp4").
 */
public class UrlFileNamer {

    private static final int MAX_EXTENSION_LENGTH = 4;

    public String generate(String url) {
        String extension = extensionOf(url);
        String name = md5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String extensionOf(String url) {
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        // dot < slash rejects dots that belong to the host or a directory. The length test keeps
        // at most four characters after the dot. For "a/b.mp4" (length 7, dot at 3), 3 + 2 + 4 = 9
        // > 7, so "mp4" is kept, while a five-character extension fails. A trailing dot gives an
        // empty extension, and generate then adds no suffix.
        if (dot == -1 || dot < slash || dot + 2 + MAX_EXTENSION_LENGTH <= url.length()) {
            return "";
        }
        return url.substring(dot + 1);
    }

    private String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest whose first bytes are zero still gives 32
            // hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
