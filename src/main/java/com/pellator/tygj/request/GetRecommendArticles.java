/*
 * Builds a CRMBaseRequest for GetRecommendArticle.do under getBaseUrl(). Its request and response
 * types come from this same package, so no bean imports are needed.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class GetRecommendArticles extends
        CRMBaseRequest<GetRecommendArticlesResponse> {

    public GetRecommendArticles(GetRecommendArticlesRequest requestBean,
            Response.Listener<GetRecommendArticlesResponse> resListener,
            Response.ErrorListener errListener) {
        super(getBaseUrl() + "GetRecommendArticle.do", requestBean,
                GetRecommendArticlesResponse.class, resListener, errListener);
    }
}
