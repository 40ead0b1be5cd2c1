/*
 * Builds a logged-in student session for tests: it writes uid, access token, account, user name
 * and the guide-shown flag through SPreferences, then sets the app's client type to student and
 * returns the preferences.
 */
package com.ralvilia.app.start;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.common.SPreferences;

/** A saved session as Login writes it (uid, token, name, identity value). */
final class Session {
    private Session() {
    }

    static SPreferences student() {
        SPreferences sp = new SPreferences(AppContext.getInstance());
        sp.updateSp("c_uid", "7");
        sp.updateSp("c_access_token", "tok");
        sp.updateSp("c_account", "13800000000");
        sp.updateSp("c_user_name", "Ann");
        sp.updateSp(SPreferences.GUIDE_PAGE_DISPLAYED, true);
        AppContext.getInstance().setClientType(AppContext.ClientType.STUDENT);
        return sp;
    }
}
