/*
 * Sends a GetCollectArticlesDataRequestBean to getCollectArtiles.do under the current base URL and
 * parses a GetCollectArtilesResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.GetCollectArticlesDataRequestBean;
import com.pellator.tygj.bean.responseBean.GetCollectArtilesResponseBean;

public class GetArticlesCollectDataRequest extends CRMBaseRequest<GetCollectArtilesResponseBean> {

    public GetArticlesCollectDataRequest(GetCollectArticlesDataRequestBean request,
                                         Response.Listener<GetCollectArtilesResponseBean> l, Response.ErrorListener el) {
        super(getBaseUrl() + "getCollectArtiles.do", request, GetCollectArtilesResponseBean.class, l, el);
        // Ten-minute timeout (10 × 60 × 1000 ms) with no retries, replacing the base class's
        // 60-second policy.
        setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000, 0, 0.0f));
    }
}
