// Small working replacement of android.support.v7.app.NotificationCompat (gone from appcompat-v7 28).
package android.support.v7.app;

import android.content.Context;

/**
 * The v4 class, whose Builder has every call the app makes.
 */
public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
