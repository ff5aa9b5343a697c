/*
 * Builds a CRMBaseRequest for GetReturnDetail.do under getBaseUrl(), passing the
 * GetReturnDetailRequestBean, the response class and both listeners unchanged to the base
 * constructor.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.GetReturnDetailRequestBean;
import com.pellator.tygj.bean.responseBean.GetReturnDetailResponseBean;

public class GetReturnDetailRequest extends CRMBaseRequest<GetReturnDetailResponseBean>{

    public GetReturnDetailRequest(GetReturnDetailRequestBean requestBean, Response.Listener<GetReturnDetailResponseBean>
	        l, Response.ErrorListener el) {
	    super(getBaseUrl() + "GetReturnDetail.do",requestBean, GetReturnDetailResponseBean.class, l, el);
    }

}
