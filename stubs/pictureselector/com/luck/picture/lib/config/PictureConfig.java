// Small working replacement of PictureSelector's PictureConfig: the request code and the result key.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the app's onActivityResult switches on (also written as the literal 188). */
    public static final int CHOOSE_REQUEST = 188;
    /** Key of the ArrayList<LocalMedia> in the result Intent of the picker. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
