// Small working replacement of PictureSelector's entry point.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks through the system picker and previews in PictureSelectorActivity.
 */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    /** Results of forResult come back to this activity's onActivityResult. */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** @param mimeType PictureMimeType.ofImage() or ofAll() */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Shows the item at position full screen. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // Shows only this one item, whereas PictureSelector's preview lets the user swipe through
        // the whole list, starting at position.
        LocalMedia media = medias.get(position);
        preview(media.getPath(), media.getPictureType());
    }

    public void externalPictureVideo(String path) {
        preview(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        preview(path, "audio/*");
    }

    private void preview(String path, String type) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW_PATH, path);
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW_TYPE, type);
        activity.startActivity(intent);
    }

    /** The picked items of a picker result; an empty list when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = null;
        if (data != null) {
            result = (ArrayList<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result != null ? result : new ArrayList<LocalMedia>();
    }
}
