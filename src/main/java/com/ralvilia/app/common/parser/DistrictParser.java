/*
 * Pulls XML events from the stream and keeps each District element whose third attribute equals
 * the requested city id, building the District from the first two attributes. Nothing is kept
 * between calls, and the stream stays open for the caller.
 */
package com.ralvilia.app.common.parser;

import android.util.Xml;

import com.ralvilia.app.bean.District;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the districts list (asset districts.xml): one {@code <District>} element per district,
 * attributes by position: 0 id, 1 name, 2 city id.
 */
public class DistrictParser {

    /**
     * The districts of city cityId. Parse and IO errors end the list early.
     */
    public static List<District> parse(InputStream is, int cityId) {
        List<District> list = new ArrayList<District>();
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Matching is by attribute position, so changing the attribute order in
                // districts.xml changes what is read. A city id that cannot be parsed throws
                // NumberFormatException to the caller.
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("District")
                        && Integer.parseInt(parser.getAttributeValue(2)) == cityId) {
                    list.add(new District(Integer.parseInt(parser.getAttributeValue(0)), parser.getAttributeValue(1)));
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }
        return list;
    }
}
