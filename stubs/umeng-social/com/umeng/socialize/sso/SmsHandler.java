// Stand-in for the Umeng social SDK handler for text messages (com.umeng.socialize.sso.SmsHandler).
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {

    public SmsHandler() {
        super(5660);
    }
}
