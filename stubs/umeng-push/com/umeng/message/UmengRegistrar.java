// Stand-in for the Umeng push registrar (com.umeng.message.UmengRegistrar). The device is never
// registered with a push service, so it has no registration id: the empty string.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
