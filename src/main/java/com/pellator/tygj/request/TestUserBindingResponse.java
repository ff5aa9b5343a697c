package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;

/**
 * bindPhone.do 的回复，只有 code 和 msg。
 */
public class TestUserBindingResponse extends BaseResponse {
}
