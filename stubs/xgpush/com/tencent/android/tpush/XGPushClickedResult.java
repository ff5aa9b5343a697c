// Stand-in for the XG push SDK's XGPushClickedResult.
package com.tencent.android.tpush;

/**
 * A tap on (action type 0) or clearing of (2) a push notification. The stand-in posts no push
 * notifications, so it never makes one.
 */
public class XGPushClickedResult {

    public long getActionType() {
        // Fixed 0 here; the SDK reports the actual action type.
        return 0L;
    }

    /** Optional JSON of custom key-values, or null. */
    public String getCustomContent() {
        return null;
    }
}
