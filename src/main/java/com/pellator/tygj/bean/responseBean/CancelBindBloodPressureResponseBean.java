package com.pellator.tygj.bean.responseBean;

/**
 * 解绑血压计的回复。
 */
public class CancelBindBloodPressureResponseBean extends BaseResponse {
}
