package com.pellator.tygj.bean.responseBean;

/**
 * 更换登录手机号的回复。
 */
public class BindNewPhoneResponseBean extends BaseResponse {
}
