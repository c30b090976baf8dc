/*
 * Parses a timed-text XML subtitle file into a sorted list of Subtitle objects. A singleton holds
 * the Context that openStream uses to look the name up first among app assets and then as a plain
 * file path. parseSubtitles walks the document with a pull parser, carrying the latest style
 * attributes into each p element and collecting that element's text. clearContext drops the
 * Context afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixbetia.videoplayer.entity.Subtitle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SubtitleParser {
    private Context context;
    private String logTag = SubtitleParser.class.getSimpleName();
    private static SubtitleParser instance;

    private SubtitleParser() {}

    public static SubtitleParser getInstance() {
        if (instance == null)
            instance = new SubtitleParser();

        return instance;
    }

    public SubtitleParser setContext(Context context) {
        this.context = context;
        return instance;
    }

    /**
     * Returns null, not an empty list, when language is en, when no stream opens, or when parsing
     * throws. Otherwise it returns the list created at the start of the document.
     */
    public ArrayList<Subtitle> parseSubtitles(String fileName, String language) {
        if ("en".equals(language))
            return null;

        ArrayList<Subtitle> subtitles = null;
        InputStream inputStream = null;

        try {
            inputStream = openStream(fileName);
            if (inputStream == null)
                return null;

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespaces on, getName returns the local name, so prefixed elements such as
            // tt:p still match the p and style checks.
            factory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = factory.newPullParser();

            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();

            Subtitle currentSub = null;
            String style = null;
            String id = null;
            String text = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        subtitles = new ArrayList<Subtitle>();
                        System.out.println("Start document");
                        break;
                    case XmlPullParser.START_TAG:
                        // Style values are not matched to a p by id: each p takes the fontSize and
                        // id of the last style element seen before it, or null if none came first.
                        if ("style".equals(xmlPullParser.getName())) {
                            style = xmlPullParser.getAttributeValue(null, "fontSize");
                            id = xmlPullParser.getAttributeValue(null, "id");
                        } else if ("p".equals(xmlPullParser.getName())) {
                            currentSub = new Subtitle();
                            currentSub.setBegin(xmlPullParser.getAttributeValue(null, "begin"));
                            currentSub.setEnd(xmlPullParser.getAttributeValue(null, "end"));
                            currentSub.setFontSize(style);
                            currentSub.setStyle(id);
                        }

                        break;
                    case XmlPullParser.TEXT:
                        // text of a paragraph may arrive in several chunks; append them
                        String chunk = xmlPullParser.getText();
                        if (currentSub != null && !TextUtils.isEmpty(chunk)) {
                            if (chunk.contains("\n"))
                                chunk = chunk.replaceAll("\\n", "");

                            // Newlines are stripped first, then each group of three spaces is
                            // removed. Hello, newline, three spaces, world becomes Helloworld,
                            // while four spaces would leave one. Chunks split by nested tags
                            // inside one p are concatenated.
                            text = text + chunk.replaceAll("   ", "");
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("p".equals(xmlPullParser.getName())) {
                            if (text == null)
                                text = "";

                            // Assumes a matching p start tag set currentSub; text outside p, such
                            // as whitespace between tags, is not collected.
                            currentSub.setText(text);
                            subtitles.add(currentSub);
                            currentSub = null;
                            text = "";
                        }
                }

                eventType = xmlPullParser.next();
            }

            // Uses Subtitle's natural ordering, which Collections.sort requires Subtitle to
            // provide by being Comparable.
            if (subtitles != null && subtitles.size() > 0)
                Collections.sort(subtitles);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            CacheFiles.closeQuietly(inputStream);
        }

        return subtitles;
    }

    /**
     * Any failure opening the asset, including a NullPointerException when no Context was set, is
     * caught and the name is retried as a file path. Null is returned when both attempts fail.
     */
    private InputStream openStream(String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                inputStream = new FileInputStream(fileName);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }

        return inputStream;
    }

    public void clearContext() {
        if (context != null)
            context = null;
    }
}
