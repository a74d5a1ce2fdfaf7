/*
 * Reads the bundled XML resource of allowed media browser callers into a map from certificate text
 * to caller entries. Everything runs in the constructor. It walks pull-parser events until
 * END_DOCUMENT, acts only on signing_certificate start tags, and closes the parser in finally
 * whether or not parsing fails.
 */
package app.radio.core;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.peltanor.radio.R;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import timber.log.Timber;

public class AllowedCallersParser {

    public AllowedCallersParser(Context context) {
        final XmlResourceParser xml = context.getResources().getXml(R.xml.allowed_media_browser_callers);

        Map<String, ArrayList<CallerEntry>> allowList = new HashMap<>();
        try {
            int eventType = xml.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = xml.getName();
                    if (tagName.equals("signing_certificate")) {
                        // The attributes must be read before nextText, because nextText moves the
                        // parser to the element's end tag.
                        String name = xml.getAttributeValue(null, "name");
                        String packageName = xml.getAttributeValue(null, "package");
                        boolean isRelease = xml.getAttributeBooleanValue(null, "release", false);
                        // All whitespace is removed, so a certificate that is wrapped over several
                        // lines in the XML becomes one continuous key.
                        String certificate = xml.nextText().replaceAll("\\s|\\n", "");

                        CallerEntry caller = new CallerEntry(name, packageName, isRelease);
                        // Entries that share a certificate are grouped in one list, which is
                        // created the first time that certificate appears.
                        ArrayList<CallerEntry> allowedCallerEntry = allowList.get(certificate);
                        if (null == allowedCallerEntry) {
                            allowedCallerEntry = new ArrayList<>();
                            allowList.put(certificate, allowedCallerEntry);
                        }
                        allowedCallerEntry.add(caller);
                    }
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Timber.e(e);
        } finally {
            xml.close();
        }
    }

    public static final class CallerEntry {
        public CallerEntry(String name, String packageName, boolean isRelease) {
            // Unused
        }
    }

}
