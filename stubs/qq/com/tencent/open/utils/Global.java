// Stand-in for the QQ SDK's Global: the app's own package name.
package com.tencent.open.utils;

import android.content.Context;

/**
 * Taken from the context given to Tencent.createInstance or setContext ("" before either).
 */
public final class Global {
    private static Context sContext;

    private Global() {
    }

    public static void setContext(Context context) {
        sContext = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static String getPackageName() {
        return sContext == null ? "" : sContext.getPackageName();
    }
}
