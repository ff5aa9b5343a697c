package com.pellator.tygj.bean.responseBean;

/**
 * 意见反馈的回复。
 */
public class UploadFeedbackResponseBean extends BaseResponse {
}
