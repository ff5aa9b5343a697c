/*
 * Builds a CRMBaseRequest for bindPhone.do under getBaseUrl(), parsing the reply into
 * TestUserBindingResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class TestUserBinding extends CRMBaseRequest<TestUserBindingResponse> {

	public TestUserBinding(TestUserBindingRequest requestBean, Response.Listener<TestUserBindingResponse> l, Response.ErrorListener el) {
		super(getBaseUrl() + "bindPhone.do", requestBean,
				TestUserBindingResponse.class, l, el);
	}
}
