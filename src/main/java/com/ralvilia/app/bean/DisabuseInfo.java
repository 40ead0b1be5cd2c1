/*
 * Gson response model holding a list of items, each with an id, a title, an unread count and a
 * creation time, plus a "wenhao" flag that isStudent reads. Gson fills the fields by reflection,
 * so the class has no parsing code of its own. The @SerializedName annotations map JSON keys to
 * the Java field names.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DisabuseInfo extends Response {
    @Expose
    private List<Disabuse> list = new ArrayList<Disabuse>();

    /**
     * Declared as an inner class, so each instance is tied to an enclosing DisabuseInfo.
     */
    public class Disabuse implements Serializable {
        @SerializedName("id")
        @Expose
        private String disabuseId;
        @Expose
        private String title;
        /**
         * The JSON key "unread" maps to this field, just as "id" maps to disabuseId above.
         */
        @SerializedName("unread")
        @Expose
        private int unreadCount;

        @Expose
        private String createtime;

        public String getTitle() {
            return title;
        }

        public String getDisabuseId() {
            return disabuseId;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getUnreadCount() {
            return unreadCount;
        }


        public void setTitle(String title) {
            this.title = title;
        }

        public void setDisabuseId(String disabuseId) {
            this.disabuseId = disabuseId;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }

        @Override
        public String toString() {
            // Puts all four fields on one line, in the form "title=Q; disabuseId=7;
            // createtime=...; unreadCount=2".
            return "title=" + title + "; disabuseId="+disabuseId + "; createtime=" + createtime + "; unreadCount=" + unreadCount;
        }
    }

    /**
     * Returns the live list, so changes a caller makes show up here too.
     */
    public List<Disabuse> getDisabuseList() {
        return list;
    }


    @SerializedName("wenhao")
    @Expose
    private int wenHao;

    /**
     * Only the exact value 1 counts. Both 0, which the field keeps when "wenhao" is absent, and
     * any other number give false.
     */
    public boolean isStudent() {
        return this.wenHao == 1;
    }

}
