// Stand-in for the WeChat SDK's WXAPIFactory (WeChat reported absent).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat is not rebuilt: the API it gives reports WeChat as not installed and handles nothing;
 * what the app sends (a share, a sign-in request) is kept in {@link #SENT}, WeChat's side of it.
 */
public final class WXAPIFactory {

    /** the requests WeChat has received, oldest first */
    public static final List<BaseReq> SENT = new ArrayList<BaseReq>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * Both appId and checkSignature are ignored, and each call builds a new object with fixed
     * answers.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only records the request and returns true, whereas the SDK's sendReq passes it
                // to the WeChat app.
                SENT.add(req);
                return true;
            }
        };
    }
}
