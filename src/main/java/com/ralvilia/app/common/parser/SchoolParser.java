/*
 * Reads School elements from an XML stream into a list of School objects, optionally keeping only
 * those whose third attribute matches a given number. The one-argument parse passes -1, which
 * turns that filter off. The list is created on the start-of-document event and begins with a
 * placeholder School of id -1. Each School tag then adds an entry whose integer id comes from its
 * first attribute and whose name comes from its second.
 */
package com.ralvilia.app.common.parser;

import android.util.Xml;

import com.ralvilia.app.bean.School;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SchoolParser {

    public static List<School> parse(InputStream is) {

        return parse(is, -1);
    }

    public static List<School> parse(InputStream is, int proId) {

        List<School> schoolLs = null;
        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        schoolLs = new ArrayList<School>();
                        School school = new School(-1, "\u6240\u6709\u5b66\u6821");
                        schoolLs.add(school);
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("School")) {
                            // Attributes are read by position, not by name. With proId 5, a School
                            // tag whose third attribute is 7 is skipped, and one whose third
                            // attribute is 5 is kept.
                            if ((proId != -1) && (!(Integer.parseInt(parser.getAttributeValue(2)) == proId))) {
                                break;
                            }
                            school = new School(Integer.parseInt(parser.getAttributeValue(0)), parser.getAttributeValue(1));
                            schoolLs.add(school);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }

        // Null comes back if parsing fails before the start event creates the list.
        return schoolLs;

    }

}
