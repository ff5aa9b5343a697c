// Stand-in for the QQ SDK's IUiListener: the result of a QQ sign-in or share.
package com.tencent.tauth;

public interface IUiListener {
    /** response is a JSONObject (for sign-in it holds "openid"). */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
