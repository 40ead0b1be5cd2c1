/*
 * Two static readers that share no state. The XML reader pulls events and keeps each City element
 * whose third attribute matches the province id. The JSON reader loads the whole stream into
 * memory and maps each object to a CityBean. Neither one closes the stream; that stays with the
 * caller.
 */
package com.ralvilia.app.common.parser;

import android.util.Xml;

import com.ralvilia.app.bean.City;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the city lists: the area picker's cities.xml (one {@code <City>} element per city,
 * attributes by position: 0 id, 1 name, 2 province id), and the city chooser's areas.js (JSON:
 * [{"name": city}, ...]).
 */
public class CityParser {

    /**
     * A city name of areas.js.
     */
    public static class CityBean {
        private final String name;

        public CityBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The cities of province proId in cities.xml. Parse and IO errors end the list early.
     */
    public static List<City> parse(InputStream is, int proId) {
        List<City> list = new ArrayList<City>();
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Attributes are read by position, not by name, so cities.xml must keep the order
                // id, name, province id. A non-numeric province id throws NumberFormatException,
                // which propagates to the caller.
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("City")
                        && Integer.parseInt(parser.getAttributeValue(2)) == proId) {
                    list.add(new City(Integer.parseInt(parser.getAttributeValue(0)), parser.getAttributeValue(1)));
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }
        return list;
    }

    /**
     * The cities of areas.js, in file order.
     */
    public static List<CityBean> parse(InputStream is) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Copies the stream in 4 KB chunks until read reports no bytes, then decodes the collected
        // bytes as UTF-8 before parsing the JSON.
        while ((n = is.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        JSONArray ja = new JSONArray(out.toString("UTF-8"));
        List<CityBean> list = new ArrayList<CityBean>();
        for (int i = 0; i < ja.length(); i++) {
            JSONObject jo = ja.getJSONObject(i);
            // Each element must be an object with a name string; otherwise JSONException is thrown
            // and no list is returned.
            list.add(new CityBean(jo.getString("name")));
        }
        return list;
    }
}
