/*
 * Builds a CRMBaseRequest for findPw.do on BASE_URL_ROOT rather than getBaseUrl(), so it goes to
 * the same root that the login requests use.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.SetNewPasswordRequestBean;
import com.pellator.tygj.bean.responseBean.SetNewPasswordResponseBean;

public class GetSetNewPasswordRequest extends CRMBaseRequest<SetNewPasswordResponseBean>{

    public GetSetNewPasswordRequest(SetNewPasswordRequestBean requestBean, Response.Listener<SetNewPasswordResponseBean>
	        l, Response.ErrorListener el) {
	    super(BASE_URL_ROOT+ "findPw.do", requestBean, SetNewPasswordResponseBean.class, l, el);
    }

}
