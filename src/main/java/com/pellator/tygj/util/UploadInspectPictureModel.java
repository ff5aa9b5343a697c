/*
 * Uploads a list of selected pictures one at a time through UploadImgUtil, starting the next
 * upload only after the previous one succeeds, and reports to an optional listener. The list
 * passed in is kept and shrunk as items succeed, so after a full run the caller's list is empty.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.bean.responseBean.UploadInspectImgResponseBean;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.chartview.Utils;

import java.util.List;

/**
 * @Package: com.pellator.tygj.util
 * @ClassName: UploadInspectPictureModel
 * @Description: 自己实现上传图片的类
 */
public class UploadInspectPictureModel {
    private List<LocalMedia> mySelectList;
    private UploadImgUtil uploadImgUtil;
    private Activity activity;
    private String label;
    private MyProcessDialog myProcessDialog;
    private String imgFormat;
    private String typeModel;
    private OnFeedbackListener onFeedbackListener;

    public UploadInspectPictureModel(Activity activity, String label, String imgFormat, String typeModel) {
        this.activity = activity;
        this.label = label;
        this.imgFormat = imgFormat;
        this.typeModel = typeModel;
    }

    public void setOnFeedbackListener(OnFeedbackListener onFeedbackListener) {
        this.onFeedbackListener = onFeedbackListener;
    }

    public void uploadMyPicture(List<LocalMedia> selectList) {
        if (selectList == null || selectList.size() == 0)
            return;
        // Stored as given: each success removes the first element from the caller's own list.
        mySelectList = selectList;
        if (uploadImgUtil == null)
            uploadImgUtil = new UploadImgUtil();
        // Only the first element is sent per call; if the first element is null, the run stops
        // with no callback.
        LocalMedia temp = selectList.get(0);
        if (temp != null) {
            // Uses the compressed file path, so each LocalMedia must have been compressed before
            // this is called.
            Bitmap mBitmap = Utils.getFileByPath(temp.getCompressPath());
            uploadImgUtil.uploadImg(mBitmap, label, imgFormat, typeModel,new UploadImgUtil.UploadBackListener() {
                // Left empty; progress is driven only by loadSuccessObj.
                @Override
                public void loadSuccess(boolean isSuccess) {
                }

                @Override
                public void loadSuccessObj(UploadInspectImgResponseBean result) {
                    if (result != null) {
                        if (result.getCode() == 1) {
                            // With three pictures the list size goes 3, 2, 1, 0 across three
                            // requests made in sequence, and only after the third does
                            // onFeedback(true) fire with the last response.
                            mySelectList.remove(0);
                            if (mySelectList != null && mySelectList.size() > 0) {
                                uploadMyPicture(mySelectList);
                            } else {
                                if (onFeedbackListener != null) {
                                    onFeedbackListener.onFeedback(true);
                                    onFeedbackListener.onFeedbackObj(result);
                                }
                            }
                        } else if (onFeedbackListener != null) {
                            onFeedbackListener.onFeedbackObj(null);
                        }
                    } else if (onFeedbackListener != null) {
                        // A network error arrives here as null; the failed picture stays at the
                        // head of the list, so passing the same list to uploadMyPicture again
                        // resumes from that picture.
                        onFeedbackListener.onFeedbackObj(null);
                    }
                }
            });
        }
    }

    public interface OnFeedbackListener {
        void onFeedback(boolean isSuccess);
        void onFeedbackObj(UploadInspectImgResponseBean result);
    }
    public void cancelRequest() {
        // Cancels by the "UploadImg" tag, which drops every request in that queue carrying the
        // tag.
        if (uploadImgUtil != null)
            uploadImgUtil.cancel();
    }
}
