package com.pellator.tygj.bean.responseBean;

/**
 * 管理病种的回复。
 */
public class GetManagerDiseaseInfoResponseBean extends BaseResponse {
}
