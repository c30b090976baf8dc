/*
 * Small helpers for changing the case of words and of localized strings.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.ZeppApplication;

public class StringUtils {
    private static String TAG = StringUtils.class.getSimpleName();

    /**
     * Splits on single spaces and writes each word with its first char upper-cased and the rest
     * lower-cased. With several words each one is followed by a space, so "gOLF cLUB" gives "Golf
     * Club " and "gOLF" gives "Golf". Any exception, such as a null input, is printed, and the
     * text built so far is returned, an empty string for null.
     */
    public static String toTitleCase(String msg) {
        StringBuffer sb  = new StringBuffer();
        try {
            String[] words = msg.split(" ");

            if (words != null) {
                for (int i = 0; i < words.length; i++) {
                    char[] ca = words[i].toCharArray();

                    if (ca != null)
                    {
                        for (int j = 0; j < ca.length; j++)
                        {
                            if (j == 0)
                            {
                                sb.append((Character.toUpperCase(ca[0])));
                            }
                            else
                            {
                                sb.append((Character.toLowerCase(ca[j])));
                            }
                        }
                    }

                    if (words.length > 1) {
                        sb.append(" ");
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Applies the same casing to the whole string as one word, so "hELLO wORLD" becomes "Hello
     * world"; null or empty input is returned as it is.
     */
    public static String toCapitalized(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        char[] ca = msg.toCharArray();
        StringBuilder ret = new StringBuilder();

        if (ca != null)
        {
            for (int j = 0; j < ca.length; j++)
            {
                if (j == 0)
                {
                    ret.append((Character.toUpperCase(ca[0])));
                }
                else
                {
                    ret.append((Character.toLowerCase(ca[j])));
                }
            }
        }

        return ret.toString();
    }

    /**
     * Upper-cases in the default locale.
     */
    public static String getUpperString(int stringId) {
        String noFound = ZeppApplication.getAppContext().getString(stringId);
        return noFound.toUpperCase();
    }
}
