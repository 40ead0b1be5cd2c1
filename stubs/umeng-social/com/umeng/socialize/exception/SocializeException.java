// Stand-in for the Umeng social SDK error (com.umeng.socialize.exception.SocializeException),
// handed to a sign-in listener when the sign-in fails.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
