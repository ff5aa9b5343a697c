/*
 * Reply with one string, the stored image path, null when absent.
 */
package com.pellator.tygj.bean.responseBean;

/**
 * 上传检查图片的回复: 图片在服务器上的路径。
 */
public class UploadInspectImgResponseBean extends BaseResponse {
    private String imgAddress;

    public String getImgAddress() {
        return imgAddress;
    }
}
