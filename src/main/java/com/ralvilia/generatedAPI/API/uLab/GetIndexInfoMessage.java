/*
 * Loads the landing data of the section with an authenticated GET that sends no parameters.
 * updateWithJson reads three optional parts of the reply: the types array into ULabClassType
 * objects, share_u_lab into a ShareInfo, and the items array into MyULabItem objects. Each part
 * the reply omits is set to null, so a caller can tell a missing list from an empty one. With no
 * request fields, requestEquals treats any two instances as the same request.
 */
package com.ralvilia.generatedAPI.API.uLab;

import com.ralvilia.generatedAPI.API.model.MyULabItem;
import com.ralvilia.generatedAPI.API.model.ShareInfo;
import com.ralvilia.generatedAPI.API.model.ULabClassType;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetIndexInfoMessage extends APIBase implements APIDefinition, Serializable {
    protected List<ULabClassType> types;
    protected ShareInfo shareULab;
    protected List<MyULabItem> items;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Every key here is optional, and a missing one clears the field instead of throwing. A
        // reply of {} leaves all three getters returning null.
        if (obj.has("types")) {
            JSONArray __types = obj.getJSONArray("types");
            this.types = new ArrayList<>();
            for (int i = 0; i < __types.length(); i++) {
                Object item = __types.get(i);
                // An element sent as an empty array becomes an empty object before the cast; other
                // non-object elements make the cast throw.
                if (item instanceof JSONArray && ((JSONArray) item).length() == 0) {
                    item = new JSONObject();
                }
                ULabClassType __types_sub = new ULabClassType((JSONObject) item);
                this.types.add(__types_sub);
            }
        } else {
            this.types = null;
        }
        if (obj.has("share_u_lab")) {
            Object value = obj.get("share_u_lab");
            // The same empty-array rule used for list elements applies to the single share object.
            if (value instanceof JSONArray && ((JSONArray) value).length() == 0) {
                value = new JSONObject();
            }
            this.shareULab = new ShareInfo((JSONObject) value);
        } else {
            this.shareULab = null;
        }
        // Fields are filled in the order types, share, items. If parsing items throws, types and
        // shareULab already reflect the new reply and the response time is not updated.
        if (obj.has("items")) {
            JSONArray __items = obj.getJSONArray("items");
            this.items = new ArrayList<>();
            for (int i = 0; i < __items.length(); i++) {
                Object item = __items.get(i);
                if (item instanceof JSONArray && ((JSONArray) item).length() == 0) {
                    item = new JSONObject();
                }
                MyULabItem __items_sub = new MyULabItem((JSONObject) item);
                this.items.add(__items_sub);
            }
        } else {
            this.items = null;
        }
        _response_at = new Date();
    }


    @Override
    public Map<String, Object> getParams() {
        // No query parameters are needed, so an empty map is returned on each call.
        Map<String, Object> params = new HashMap<>();
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
        return files;
    }

    public GetIndexInfoMessage() {
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/uLab/get_index_info";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<ULabClassType> getTypes() {
        return this.types;
    }

    public ShareInfo getShareULab() {
        return this.shareULab;
    }

    public List<MyULabItem> getItems() {
        return this.items;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[] {"get"};
    }

    /**
     * Equality covers only the three parsed response parts, so two messages that have not yet
     * received replies are always equal.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof GetIndexInfoMessage)) return false;
        GetIndexInfoMessage other = (GetIndexInfoMessage) o;
        if (this.types == null) {
            if (other.types != null) return false;
        } else {
            if (!this.types.equals(other.types)) return false;
        }
        if (this.shareULab == null) {
            if (other.shareULab != null) return false;
        } else {
            if (!this.shareULab.equals(other.shareULab)) return false;
        }
        if (this.items == null) {
            if (other.items != null) return false;
        } else {
            if (!this.items.equals(other.items)) return false;
        }
        return true;
    }

    /**
     * The argument is checked only for null and type, as there are no request fields to compare.
     */
    public boolean requestEquals(Object o) {
        if (o == null) return false;
        if (!(o instanceof GetIndexInfoMessage)) return false;
        GetIndexInfoMessage other = (GetIndexInfoMessage) o;
        return true;
    }

}
