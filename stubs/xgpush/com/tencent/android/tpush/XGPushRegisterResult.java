// Stand-in for the XG push SDK's XGPushRegisterResult.
package com.tencent.android.tpush;

/**
 * The outcome of a registration (never delivered by the stand-in, which has no device token).
 */
public class XGPushRegisterResult {

    public String getToken() {
        // Always null here.
        return null;
    }
}
