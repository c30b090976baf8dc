/*
 * Outcome handed to an upload callback: a success flag, the file key, and uploaded URLs keyed by
 * local path.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UploadResult {
    public boolean success;
    public String fileKey;
    public long size;
    public Map<String, String> urlsByPath = new HashMap<>();

    public static UploadResult failure() {
        // Leaves fileKey null, size 0 and the URL map empty.
        UploadResult result = new UploadResult();
        result.success = false;
        return result;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("isSuccess = ")
                .append(success)
                .append(", fileKey = ")
                .append(fileKey);
        // Iterates in HashMap order, so the path entries print in no fixed order.
        Set<String> keys = urlsByPath.keySet();
        for (String k : keys) {
            buffer.append(", localPath = ")
                    .append(k)
                    .append(" ")
                    .append(urlsByPath.get(k));
        }
        return buffer.toString();
    }
}
