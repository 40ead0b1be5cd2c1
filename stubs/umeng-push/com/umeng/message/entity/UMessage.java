// Stand-in for a Umeng push message (com.umeng.message.entity.UMessage): the url and the extra
// key-value pairs of a notification.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String url;

    public Map<String, String> extra = new HashMap<String, String>();
}
