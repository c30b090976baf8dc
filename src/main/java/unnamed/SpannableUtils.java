/*
 * Makes text clickable from the first occurrence of source to the end of text, not just over
 * source; when source is absent, the text is returned with no span.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;

public class SpannableUtils {
    public static SpannableString buildSpannable(ClickableSpan clickableSpan, String text, String source) {
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(source);
        if (start != -1) {
            spannableString.setSpan(clickableSpan, start, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
