/*
 * Pulls XML events and turns every Province element into a Provinces object from its first two
 * attributes, in document order; there is no filtering and no state between calls.
 */
package com.ralvilia.app.common.parser;

import android.util.Xml;

import com.ralvilia.app.bean.Provinces;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the provinces list (asset provinces.xml): one {@code <Province>} element per province,
 * attributes by position: 0 id, 1 name.
 */
public class ProvinceParser {

    /**
     * Parse and IO errors end the list early: the provinces read so far are returned.
     */
    public static List<Provinces> parse(InputStream is) {
        List<Provinces> list = new ArrayList<Provinces>();
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("Province")) {
                    // The id attribute must be an integer. A non-numeric value throws
                    // NumberFormatException, which, unlike parse and IO errors, reaches the
                    // caller.
                    list.add(new Provinces(Integer.parseInt(parser.getAttributeValue(0)), parser.getAttributeValue(1)));
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }
        return list;
    }
}
