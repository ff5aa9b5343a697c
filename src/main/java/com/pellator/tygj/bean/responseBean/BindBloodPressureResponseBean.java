package com.pellator.tygj.bean.responseBean;

/**
 * 绑定血压计的回复。
 */
public class BindBloodPressureResponseBean extends BaseResponse {
}
