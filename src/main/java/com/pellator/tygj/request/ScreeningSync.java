/*
 * Sends a screening sync to SyncCustArchiveRel.do under getBaseUrl() and parses the reply into
 * ScreeningSyncResponse. getBody writes a ScreeningSyncRequest through reflection, keeping only
 * the fields whose getters return non-null, and writes any other bean through mGson. Both the
 * request and the raw response bytes are passed to LogUtil. Parse failures reach the error
 * listener as a VolleyError.
 */
package com.pellator.tygj.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.pellator.tygj.bean.ScreeningSyncRequest;
import com.pellator.tygj.bean.ScreeningSyncResponse;
import com.pellator.tygj.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreeningSync extends CRMBaseRequest<ScreeningSyncResponse> {

    public ScreeningSync(Object requestBean, Response.Listener<ScreeningSyncResponse> l, Response.ErrorListener el) {
        super(getBaseUrl() + "SyncCustArchiveRel.do", requestBean, ScreeningSyncResponse.class, l, el);
        // Allows ten minutes (600000 ms) with no retry, so the 1.0 multiplier has no effect.
        this.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000, 0, 1.0f));
    }

    @Override
    protected Response<ScreeningSyncResponse> parseNetworkResponse(
            NetworkResponse response) {
        try {
            LogUtil.writeResponseLog(response.data);
            String jsonString = new String(response.data, "UTF-8");
            // The null cache entry keeps the parsed reply out of Volley's cache.
            return Response.success(
                    mGson.fromJson(jsonString, mResponseClass)
                    , null);
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
            LogUtil.logThrowable(mLogger, je);
            return Response.error(new VolleyError(je));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtil.logThrowable(mLogger, e);
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            String s;
            // Routing through getJsonString leaves null fields out of the body entirely.
            if (mRequestBean instanceof ScreeningSyncRequest) {
                s = getJsonString(mRequestBean);
            } else {
                s = mGson.toJson(mRequestBean);
            }
            LogUtil.writeRequestLog(s.getBytes());
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new AuthFailureError();
        }
    }

    //返回jsonString字符串,方便进行不为空判断
    private String getJsonString(Object obj) {
        // Reads only the fields declared on the runtime class itself, not inherited ones, and in
        // no guaranteed order.
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        String[] propertyNames = new String[declaredFields.length];
        String jsonString = "{";
        for (int j = 0; j < declaredFields.length; j++) {
            propertyNames[j] = declaredFields[j].getName();
            Object value;
            // Only the primitive boolean type prints as "boolean"; a Boolean wrapper field uses a
            // get getter.
            if (declaredFields[j].getType().toString().equals("boolean")) {
                value = getFieldValueByName(propertyNames[j], obj, true);
            } else {
                value = getFieldValueByName(propertyNames[j], obj, false);
            }
            if (value != null) {
                // A kept field age = 30 adds "age":30, with the value encoded by mGson.
                jsonString += "\"" + propertyNames[j] + "\":" + mGson.toJson(value) + ",";
            }
        }
        // With no kept fields, jsonString is "{" (length 1), so nothing is cut and the result is
        // "{}".
        if (jsonString.length() > 2) {//除去最后一个逗号
            jsonString = jsonString.substring(0, jsonString.length() - 1);
        }
        jsonString += "}";
        return jsonString;
    }

    //根据属性名获取bean属性的值
    private Object getFieldValueByName(String fieldName, Object o, boolean isBoolean) {
        try {
            // The field score maps to getScore(), and a boolean field flag maps to isFlag().
            String field = fieldName.substring(0, 1).toUpperCase();
            String methodName;
            if (isBoolean) {
                methodName = "is" + field + fieldName.substring(1);
            } else {
                methodName = "get" + field + fieldName.substring(1);
            }
            java.lang.reflect.Method method;
            // getMethod sees public methods only. A missing getter, or one that throws, returns
            // null here and drops the field.
            method = o.getClass().getMethod(methodName);
            return method.invoke(o);
        } catch (Exception e) {
            return null;
        }
    }
}
