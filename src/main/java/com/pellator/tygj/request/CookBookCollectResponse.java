package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;

/**
 * collectCook.do 的回复，只有 code 和 msg。
 */
public class CookBookCollectResponse extends BaseResponse {
}
