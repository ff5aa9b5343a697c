package com.pellator.tygj.bean.responseBean;

/**
 * 上传用药图片的回复。
 */
public class UpLoadImgResponseBean extends BaseResponse {
}
