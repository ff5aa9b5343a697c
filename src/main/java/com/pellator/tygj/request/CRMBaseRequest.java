/*
 * Shared base for the app's Volley POST requests. It turns a request bean into a JSON body with
 * Gson, decodes the UTF-8 reply into the response class a subclass supplies, and passes the result
 * to the success listener. Subclasses only supply an endpoint URL, usually built from
 * getBaseUrl(), plus the bean and response type. Base URL resolution is static state shared by
 * every request. When Const.DEBUG is on, the outgoing body and the raw reply are also written to
 * files.
 */
package com.pellator.tygj.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

public abstract class  CRMBaseRequest<T extends IResponse> extends Request<T> {

	protected Logger mLogger = Logger.getLogger(getClass());

	protected Object mRequestBean;
	protected Class<T> mResponseClass;
	protected Response.Listener<T> mListener;

	/**
	 * Server root set through setBaseUrl. While it is empty, getBaseUrl falls back to the URL
	 * stored in the customer archive.
	 */
	private static String BASE_URL = "";

	public static String BASE_URL_IMG = "http://media.example:8080/img/";

	public static String BASE_URL_AUDIO = "http://media.example:8080/img/audio/";

	public static String BASE_URL_ROOT = "";
	/**
	 * Built once per request in the constructor and used both to write the body and to parse the
	 * reply, so the date format and exclusion rule match in both directions.
	 */
	protected Gson mGson;

	public static String getBaseUrl() {
		String baseUrl;
		if(TextUtils.isEmpty(BASE_URL)){
			// No explicit base URL set: use the server URL stored in the customer archive
			CustArchiveDao custArchiveDao = DaoManager
					.getDao(CustArchiveDao.class, App.getContext());
			CustArchive custArchive = custArchiveDao.getCustArchive();
			// With no archive record the prefix is empty, so a subclass URL is just the endpoint
			// name. Otherwise a slash is appended, so an archive URL of host/api yields
			// host/api/getPlan.do.
			baseUrl = custArchive == null ? "" : custArchive.getUrl() + "/";
		}else {
			baseUrl = BASE_URL;
		}
		return baseUrl;
	}

	public static void setBaseUrl(String baseUrl) {
		BASE_URL = baseUrl;
	}

	public CRMBaseRequest(String url, Object requestBean, Class<T> responseClass, Response.Listener<T> resListener,
			Response.ErrorListener errListener) {
		super(Method.POST, url, errListener);
		// 60-second timeout with zero retries, so a failed POST is never resent. Some subclasses
		// replace this policy after calling super.
		setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0.0f));
		mGson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
					@Override
					public boolean shouldSkipField(FieldAttributes f) {
						// Skips only fields whose @Expose has serialize = false. Fields without
						// @Expose are still serialized.
						return f.getAnnotation(Expose.class) != null && !f.getAnnotation(Expose.class).serialize();
					}

					@Override
					public boolean shouldSkipClass(Class<?> clazz) {
						return false;
					}
				}).setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();

		mRequestBean = requestBean;
		mResponseClass = responseClass;
		mListener = resListener;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			String json = mGson.toJson(mRequestBean);
			if(Const.DEBUG){
				try {
					File file = new File("/sdcard/screening/request.txt");
					file.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(json.getBytes("UTF-8"));
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return json.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// An encoding failure surfaces as AuthFailureError because that is the only checked
			// exception getBody may throw.
			throw new AuthFailureError();
		}
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=" + getParamsEncoding();
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data, "UTF-8");
			if(Const.DEBUG){
				try {
					File file = new File("/sdcard/screening/return1.txt");
					file.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(jsonString.getBytes("UTF-8"));
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The null cache entry means Volley does not cache the reply. Malformed JSON ends in
			// the error branch below and reaches the error listener.
			return Response.success(mGson.fromJson(jsonString, mResponseClass), null);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return Response.error(new VolleyError(e));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return Response.error(new VolleyError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		// A null success listener is allowed; the parsed response is then dropped.
		if (mListener != null) {
			mListener.onResponse(response);
		}
	}
}
