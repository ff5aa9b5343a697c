package com.pellator.tygj.bean.responseBean;

/**
 * 解绑血糖仪的回复。
 */
public class CancelBindBloodSugarResponseBean extends BaseResponse {
}
