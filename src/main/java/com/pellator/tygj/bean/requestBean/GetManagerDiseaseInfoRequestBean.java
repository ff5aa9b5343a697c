package com.pellator.tygj.bean.requestBean;

/**
 * 管理病种(GetManagerDiseaseInfo.do)的请求体。
 */
public class GetManagerDiseaseInfoRequestBean {
}
