package com.pellator.tygj.bean.responseBean;

/**
 * 保存亲属联系电话的回复。
 */
public class BindPhoneResponseBean extends BaseResponse {
}
