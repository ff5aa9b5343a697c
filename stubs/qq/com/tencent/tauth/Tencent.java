// Stand-in for the QQ SDK's Tencent entry point (QQ sign-in and share not rebuilt).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.open.utils.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * There is never a session and every sign-in ends in the listener's onError; a share is kept in
 * {@link #SHARED} (QQ's side of it) and completes.
 */
public class Tencent {
    /** the share requests QQ has received, oldest first */
    public static final List<Bundle> SHARED = new ArrayList<Bundle>();
    private static final UiError UNAVAILABLE = new UiError(-1, "QQ is not available", null);

    private Tencent() {
    }

    /** Also keeps the context for Global.getPackageName. */
    public static Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(UNAVAILABLE);
        return -1;
    }

    /**
     * Does nothing, as there is never a session to end.
     */
    public void logout(Context context) {
    }

    /**
     * Starts no QQ screen: the listener gets onComplete(null) at once on the caller's thread,
     * where the real SDK opens QQ and reports the outcome later.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        SHARED.add(params);
        if (listener != null) {
            listener.onComplete(null);
        }
    }

    /** No QQ screen is ever started, so no result is ever handled here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
