package com.pellator.tygj.bean.responseBean;

/**
 * 修改密码的回复。
 */
public class ChangePasswordResponseBean extends BaseResponse {
}
