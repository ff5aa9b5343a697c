/*
 * Builds a CRMBaseRequest for UploadImg.do under getBaseUrl(), sharing the path with
 * UploadImgRequest but sending UploadInspectImgRequestBean and parsing the reply into
 * UploadInspectImgResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.UploadInspectImgRequestBean;
import com.pellator.tygj.bean.responseBean.UploadInspectImgResponseBean;

public class UploadInspectImgRequest extends CRMBaseRequest<UploadInspectImgResponseBean>{

	public UploadInspectImgRequest(UploadInspectImgRequestBean requestBean, Response.Listener<UploadInspectImgResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl()+"UploadImg.do",requestBean, UploadInspectImgResponseBean.class, l, el);
	}
}
