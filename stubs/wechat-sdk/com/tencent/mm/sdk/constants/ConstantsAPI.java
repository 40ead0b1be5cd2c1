// Stand-in for the WeChat SDK constants (com.tencent.mm.sdk.constants.ConstantsAPI): the kinds of
// request a response answers.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
