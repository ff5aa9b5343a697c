// Small working replacement of easypermissions' AppSettingsDialog (0.x API).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Explains why a permission is needed and opens this app's system settings page.
 */
public class AppSettingsDialog {
    private final Activity mActivity;
    private final String mRationale;
    private final String mTitle;
    private final String mPositiveButton;
    private final String mNegativeButton;
    private final DialogInterface.OnClickListener mNegativeListener;
    private final int mRequestCode;

    private AppSettingsDialog(Builder builder) {
        mActivity = builder.mActivity;
        mRationale = builder.mRationale;
        mTitle = builder.mTitle;
        mPositiveButton = builder.mPositiveButton;
        mNegativeButton = builder.mNegativeButton;
        mNegativeListener = builder.mNegativeListener;
        mRequestCode = builder.mRequestCode;
    }

    /** The positive button starts the settings page for a result under the request code. */
    public void show() {
        // Title and button texts get no defaults here, unlike easypermissions, which fills unset
        // ones from its own strings; an unset positive text leaves the dialog with no button to
        // the settings page.
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setCancelable(false)
                .setPositiveButton(mPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        mActivity.startActivityForResult(intent, mRequestCode);
                    }
                })
                .setNegativeButton(mNegativeButton, mNegativeListener)
                .show();
    }

    public static class Builder {
        private final Activity mActivity;
        private final String mRationale;
        private String mTitle;
        private String mPositiveButton;
        private String mNegativeButton;
        private DialogInterface.OnClickListener mNegativeListener;
        /**
         * Stays 0 unless set, whereas easypermissions defaults to its own settings request code.
         */
        private int mRequestCode;

        public Builder(Activity activity, String rationale) {
            mActivity = activity;
            mRationale = rationale;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButton = text;
            return this;
        }

        /** @param listener may be null: the button then only closes the dialog */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeButton = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
