// Stand-in for the XG push SDK's XGPushShowedResult.
package com.tencent.android.tpush;

/**
 * A push notification was shown (never delivered by the stand-in).
 */
public class XGPushShowedResult {
}
