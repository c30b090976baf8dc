/*
 * Stateless Android helpers that classify the active connection and convert MAC addresses between
 * hex text and a 48-bit long. They also keep a bounded list of scored entries and range-check
 * ints. parseMacAddress and formatMacAddress work in opposite directions over the same range, 0 to
 * 2^48 − 1.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.List;

public class NetworkUtils {
    public static int getNetworkType(Context ctx) {
        int type = -1;
        try
        {
            ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if ((null != network) && network.isConnected()) {
                type = network.getType();
                // Only ConnectivityManager.TYPE_WIFI (1) and TYPE_MOBILE (0) pass through. Any
                // other connected type, no active network, or any thrown error gives -1.
                if ((type != 1) && (type != 0)) {
                    type = -1;                }
            }
            return type;
        } catch (Throwable ingored) {}
        return -1;
    }


    public static long parseMacAddress(String paramString)
    {
        if (TextUtils.isEmpty(paramString)) {
            return 0L;
        }
        long macValue = 0L;
        int bitPos = 0;
        // Digits are read right to left, each adding its value shifted 4 bits further than the one
        // before, and ':' and '|' are skipped wherever they appear. For example, a string ending
        // in "1:0a" gets 10 at shift 0, 0 at shift 4 and 1 at shift 8, which is 266 before the
        // higher digits are added.
        for (int index = paramString.length() - 1; index >= 0; index--) {
            char c = paramString.charAt(index);
            if ((c >= '0') && (c <= '9')) {
                macValue += ((long) (c - '0') << bitPos);
            } else if ((c >= 'a') && (c <= 'f')) {
                macValue += ((long) (c - 'a' + 10) << bitPos);
            } else if ((c >= 'A') && (c <= 'F')) {
                macValue += ((long) (c - 'A' + 10) << bitPos);
            } else if ((c != ':') && (c != '|')) {
                return 0L;
            } else {
                // separators take no bits
                continue;
            }
            bitPos += 4;
        }
        // Exactly twelve hex digits are needed, so eleven or thirteen give 0. Any character other
        // than a hex digit or separator also gives 0.
        if (bitPos != 48) {
            return 0L;
        }
        return macValue;
    }


    public static String formatMacAddress(long macLong)
    {
        // 281474976710655 is 2^48 − 1, the largest value twelve hex digits can hold. Values
        // outside 0 to that limit give null; otherwise HexUtils gets a length of 6 and ':' as the
        // separator.
        if ((macLong < 0L) || (macLong > 281474976710655L)) {
            return null;
        }

        return HexUtils.toHex(HexUtils.toBytes(macLong, 6, true), null, ":");
    }



    /**
     * The list is not kept sorted: new entries are appended, and when the list is full the
     * lowest-scored entry is replaced. An empty list takes the item even when maxSize is 0, and a
     * null item or null list changes nothing.
     */
    public static void insertRanked(Ranking.RankedEntry newItem, List<Ranking.RankedEntry> rankedList, int maxSize)
    {
        if ((newItem == null) || (rankedList == null)) {
            return;
        }

        int listSize = rankedList.size();

        if (listSize == 0) {
            rankedList.add(newItem);
            return;
        }

        long minScore = Long.MAX_VALUE;
        int duplicateIdx = -1;
        int lowestIdx = -1;


        // A match found through equals ends the scan. If its rank differs, its score and rank are
        // overwritten; otherwise the list is left as it is.
        for (int i = 0; i < listSize; i++) {
            Ranking.RankedEntry existing = rankedList.get(i);

            if (newItem.equals(existing)) {
                duplicateIdx = i;
                // 更新已存在项的排名信息
                if (newItem.rank != existing.rank) {
                    existing.score = newItem.score;
                    existing.rank = newItem.rank;
                    return;
                }
                break;
            }

            // 找出最小分数
            minScore = Math.min(minScore, existing.score);

            // On ties the later index wins: scores 5, 3, 3 give minScore 3 and lowestIdx 2.
            if (minScore == existing.score) {
                lowestIdx = i;
            }
        }


        if (duplicateIdx == -1) {

            if (listSize < maxSize) {
                rankedList.add(newItem);
            }

            else if ((newItem.score > minScore) && (lowestIdx < listSize)) {
                // Reached only when the list is full and the new score is strictly above the
                // minimum. Continuing the example with maxSize 3 and a new score of 4, index 2 is
                // removed and the list becomes 5, 3, 4.
                rankedList.remove(lowestIdx);

                rankedList.add(newItem);
            }
        }
    }

    public static boolean isValidPort(int port) {
        return port >= 0 && port <= 65535;
    }

    /**
     * 268435455 is 2^28 − 1.
     */
    public static boolean isWithin28Bits(int value) {
        return value >= 0 && value <= 268435455;
    }

    /**
     * Zero is rejected, so the range is 1 to 32767.
     */
    public static boolean isPositiveShort(int value) {
        return value > 0 && value <= 32767;
    }

    /**
     * Same 0 to 65535 check as isValidPort and isValidPortValue.
     */
    public static boolean isValidPortNumber(int port) {
        return port >= 0 && port <= 65535;
    }

    public static boolean isValidPortValue(int port) {
        return port >= 0 && port <= 65535;
    }

}
