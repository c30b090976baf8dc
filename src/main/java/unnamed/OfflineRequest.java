/*
 * Mutable holder for one offline request: a type byte and a Long list and a String list are set at
 * construction, while headers, body and index are assigned afterwards through the public fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 离线请求的一些数据
 */
public class OfflineRequest {
    public byte type;
    public List<Long> wifiList;
    public List<String> cellList;
    public HashMap<String, String> headers;
    public byte[] body;
    public int index;

    public OfflineRequest(byte type, List<Long> wifiList, List<String> cellList) {
        this.type = type;
        this.wifiList = wifiList;
        this.cellList = cellList;
    }

    @Override
    public String toString() {
        return "OfflineRequest{" +
               "mType=" + type +
               ", mWifiList=" + wifiList +
               ", mCellList=" + cellList +
               ", mHeaders=" + headers +
               ", mBody=" + Arrays.toString(body) +
               '}';
    }
}
