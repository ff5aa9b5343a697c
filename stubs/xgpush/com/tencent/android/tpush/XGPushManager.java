// Stand-in for the XG push SDK's XGPushManager (no push server).
package com.tencent.android.tpush;

import android.content.Context;

/**
 * No push server is reached: messages reach the app's XGPushBaseReceiver only as local broadcasts
 * (see XGPushBaseReceiver), which need no registration, so registering and unregistering always
 * succeed.
 */
public final class XGPushManager {

    private XGPushManager() {
    }

    /** Reports success with the account as data. */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        // Succeeds at once inside the call, with no server; the SDK reports later.
        callback.onSuccess(account, 0);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        callback.onSuccess(null, 0);
    }

    /** 0: no push service is running (the stand-in starts none). */
    public static int getServiceStatus(Context context) {
        return 0;
    }
}
