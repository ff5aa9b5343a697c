package com.pellator.tygj.bean.responseBean;

/**
 * 找回密码的回复。
 */
public class SetNewPasswordResponseBean extends BaseResponse {
}
