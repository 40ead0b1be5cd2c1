/*
 * Base for request messages. It holds the time of the last parsed reply and declares requestEquals
 * for comparing only the parameters a request sends. It also offers parseBoolean, a lenient reader
 * that APIModelBase forwards to, so requests and models read booleans the same way.
 */
package com.ralvilia.generatedAPI.template;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every request message. _response_at is stamped when a reply has been parsed in
 * updateWithJson.
 */
public abstract class APIBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /** When the last reply was parsed; null before any. */
    protected Date _response_at;

    /**
     * True when the request parts (the parameters) are equal; reply fields are not compared.
     */
    public abstract boolean requestEquals(Object o);

    /**
     * Reads a boolean that the server may send as a JSON boolean, a number (non-zero is true) or
     * a string ("true"/"false" or a number). A missing key throws JSONException.
     */
    public static boolean parseBoolean(JSONObject obj, String key) throws JSONException {
        // A JSON null comes back as JSONObject.NULL. That matches none of the branches and ends at
        // the final throw.
        Object value = obj.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // The value is compared as a double, so 0.0 is false and 0.5 is true.
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            // The text is trimmed first, so " TRUE " reads as true.
            String s = ((String) value).trim();
            if (s.equalsIgnoreCase("true")) {
                return true;
            }
            // An empty or all-blank string reads as false rather than failing.
            if (s.equalsIgnoreCase("false") || s.length() == 0) {
                return false;
            }
            try {
                // Numeric text follows the number rule: "1" gives true and "0.0" gives false.
                // Other text, such as "yes", throws.
                return Double.parseDouble(s) != 0;
            } catch (NumberFormatException e) {
                throw new JSONException("JSONObject[" + key + "] is not a boolean.");
            }
        }
        throw new JSONException("JSONObject[" + key + "] is not a boolean.");
    }
}
