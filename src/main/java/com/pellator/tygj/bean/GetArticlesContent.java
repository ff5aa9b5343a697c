/*
 * Builds a CRMBaseRequest for BASE_URL_IMG + "GetArticlesContent.do", handing it the request
 * object, GetArticlesContentResponse.class as the reply type, and the success and error listeners.
 */
package com.pellator.tygj.bean;

import com.android.volley.Response;
import com.pellator.tygj.request.CRMBaseRequest;

public class GetArticlesContent extends CRMBaseRequest<GetArticlesContentResponse>{

    public GetArticlesContent(GetArticlesContentRequest request, Response.Listener<GetArticlesContentResponse> l, Response.ErrorListener el) {
        super(BASE_URL_IMG + "GetArticlesContent.do", request, GetArticlesContentResponse.class, l, el);
    }
}
