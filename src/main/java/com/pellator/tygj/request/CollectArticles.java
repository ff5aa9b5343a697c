/*
 * Sends a CollectArticlesRequest as a JSON POST to collectArticle.do under the current base URL
 * and parses a CollectArticlesResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class CollectArticles extends CRMBaseRequest<CollectArticlesResponse> {

    public CollectArticles(CollectArticlesRequest requestBean, Response.Listener<CollectArticlesResponse> resListener,
                           Response.ErrorListener errListener) {
        super(getBaseUrl() + "collectArticle.do", requestBean, CollectArticlesResponse.class, resListener, errListener);
    }
}
