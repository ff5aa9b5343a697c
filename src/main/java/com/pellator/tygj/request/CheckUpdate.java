/*
 * Sends a CheckUpdateRequest to the update URL from Constants rather than the base URL. It uses a
 * 10-second timeout with no retries.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.pellator.tygj.app.Constants;

import java.io.UnsupportedEncodingException;

public class CheckUpdate extends CRMBaseRequest<CheckUpdateResponse> {

	public CheckUpdate(CheckUpdateRequest requestBean, Response.Listener<CheckUpdateResponse> l, Response.ErrorListener el) {
		super(Constants.updateURL, requestBean, CheckUpdateResponse.class, l, el);
		setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0));
	}

	@Override
	protected Response<CheckUpdateResponse> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data, "UTF-8");
			// The raw reply is logged through log4j here rather than written to a debug file.
			mLogger.debug(jsonString);

			CheckUpdateResponse resp = (CheckUpdateResponse) mGson.fromJson(jsonString, mResponseClass);
			// Only a code of zero or more counts as success. A negative code becomes a
			// VolleyError, so the error listener runs instead.
			if (resp.getCode() >= 0) {
				return Response.success(resp, null);
			} else {
				return Response.error(new VolleyError());
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return Response.error(new VolleyError(e));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return Response.error(new VolleyError(e));
		}
	}
}
