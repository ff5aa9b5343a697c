package com.pellator.tygj.bean;

import com.pellator.tygj.bean.responseBean.BaseResponse;

/**
 * 获取短信验证码(GetCode.do)的回复，只有 code 和 msg。
 */
public class GetCaptchaResponse extends BaseResponse {
}
