package com.pellator.tygj.bean.responseBean;

/**
 * 绑定血糖仪的回复。
 */
public class BindBloodSugarResponseBean extends BaseResponse {
}
