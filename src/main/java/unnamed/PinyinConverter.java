/*
 * Lazily created singleton holding one pinyin4j output format, set to lowercase without tones.
 * toPinyin walks the text one char at a time. A char that has readings adds its first reading. Any
 * other char, or one whose lookup throws, is copied unchanged. Nothing is put between the pieces.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in pinyin (first reading, no tone marks); other characters stay as
 * they are.
 */
public class PinyinConverter {

    private static PinyinConverter instance;
    /**
     * Shared by every call and configured only in the constructor.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * synchronized makes sure only one instance is created even when threads race on first use.
     */
    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * A null text throws NullPointerException from toCharArray.
     */
    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                Logger2.e("PinyinConverter", e.getMessage());
            }
            if (readings != null && readings.length > 0) {
                // Only the first reading is used, so two characters read zhang and san give
                // "zhangsan".
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
