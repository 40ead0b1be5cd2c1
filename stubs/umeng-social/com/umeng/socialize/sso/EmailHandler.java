// Stand-in for the Umeng social SDK handler for email (com.umeng.socialize.sso.EmailHandler).
package com.umeng.socialize.sso;

public class EmailHandler extends UMSsoHandler {

    public EmailHandler() {
        super(5661);
    }
}
