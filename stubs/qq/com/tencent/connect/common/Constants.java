// Stand-in for the QQ SDK's Constants: the request codes of its sign-in screens.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10102;

    private Constants() {
    }
}
