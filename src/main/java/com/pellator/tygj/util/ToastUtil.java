/*
 * Shows Toast messages through the application context from App.getApp(), plus a lookup that turns
 * AMap result codes into readable toasts. showToastShort(CharSequence) and showToastLongMainThread
 * post their toast to the main Looper, so they can be called from any thread. The other text and
 * resId variants call Toast.makeText directly and belong on the main thread. showerror uses the
 * caller's context and maps each known code to a message by throwing and catching an
 * AMapException.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.pellator.tygj.app.App;

public class ToastUtil {

    /**
     * Posts through a fresh Handler on the main Looper, so the toast appears after the calling
     * code has moved on; text is final because the Runnable captures it.
     */
    public static void showToastShort(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on the calling thread; resId must be a string resource id, or Toast.makeText throws
     * Resources.NotFoundException.
     */
    public static void showToastShort(int resId) {
        Toast.makeText(App.getApp(), resId, Toast.LENGTH_SHORT).show();
    }


    /**
     * Unlike the short text variant, nothing is posted to the main thread here; from a worker
     * thread use showToastLongMainThread instead.
     */
    public static void showToastLong(CharSequence text) {
        Toast.makeText(App.getApp(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Long-duration counterpart of showToastShort(int), also run on the calling thread.
     */
    public static void showToastLong(int resId) {
        Toast.makeText(App.getApp(), resId, Toast.LENGTH_LONG).show();
    }



    /**
     * Same as showToastLong(CharSequence) but posted to the main Looper, so it can be called from
     * background threads.
     */
    public static void showToastLongMainThread(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.getApp(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    //添加错误码信息
    public static void showerror(Context context, int rCode) {
        // Each known code throws an AMapException whose message is the text for that code, and the
        // catch at the end turns that message into a long toast, so each known code ends in a
        // toast of its text. Example: rCode 1004 throws with the daily-quota message and the catch
        // shows that text; rCode 999 matches no branch and the final else shows the failure prefix
        // followed by 999.
        try {
            // Codes 1001 to 1013 cover key, signature, quota, IP, domain and permission failures.
            if (rCode == 1001) {
                String error = "用户签名未通过";
                throw new AMapException(error);
            } else if (rCode == 1002) {
                String error = "用户key不正确或过期";
                throw new AMapException(error);
            } else if (rCode == 1003) {
                String error = "请求服务不存在";
                throw new AMapException(error);
            } else if (rCode == 1004) {
                String error = "访问已超出日访问量";
                throw new AMapException(error);
            } else if (rCode == 1005) {
                String error = "用户访问过于频繁";
                throw new AMapException(error);

            } else if (rCode == 1006) {
                String error = "用户IP无效";
                throw new AMapException(error);

            } else if (rCode == 1007) {
                String error = "用户域名无效";
                throw new AMapException(error);
            } else if (rCode == 1008) {
                String error = "用户MD5安全码未通过";
                throw new AMapException(error);
            } else if (rCode == 1009) {
                String error = "请求key与绑定平台不符";
                throw new AMapException(error);
            } else if (rCode == 1010) {
                String error = "IP访问超限";
                throw new AMapException(error);
            } else if (rCode == 1011) {
                String error = "服务不支持https请求";
                throw new AMapException(error);
            } else if (rCode == 1012) {
                String error = "权限不足，服务请求被拒绝";
                throw new AMapException(error);
            } else if (rCode == 1013) {
                String error = "开发者删除了key，key被删除后无法正常使用";
                throw new AMapException(error);
            } else if (rCode == 1100) {
                String error = "请求服务响应错误";
                throw new AMapException(error);
            } else if (rCode == 1101) {
                String error = "引擎返回数据异常";
                throw new AMapException(error);
            } else if (rCode == 1102) {
                String error = "服务端请求链接超时";
                throw new AMapException(error);
            } else if (rCode == 1103) {
                String error = "读取服务结果超时";
                throw new AMapException(error);
            } else if (rCode == 1200) {
                String error = "请求参数非法";
                throw new AMapException(error);
            } else if (rCode == 1201) {
                String error = "缺少必填参数";
                throw new AMapException(error);
            } else if (rCode == 1202) {
                String error = "请求协议非法";
                throw new AMapException(error);
            } else if (rCode == 1203) {
                String error = "其他未知错误";
                throw new AMapException(error);
            } else if (rCode == 1800) {
                String error = "没有对应的错误";
                throw new AMapException(error);
            } else if (rCode == 1801) {
                String error = "协议解析错误 - ProtocolException";
                throw new AMapException(error);
            } else if (rCode == 1802) {
                String error = "socket 连接超时 - SocketTimeoutException";
                throw new AMapException(error);
            } else if (rCode == 1803) {
                String error = "url异常 - MalformedURLException";
                throw new AMapException(error);
            } else if (rCode == 1804) {
                String error = "未知主机 - UnKnowHostException";
                throw new AMapException(error);
            } else if (rCode == 1806) {
                String error = "http或socket连接失败 - ConnectionException";
                throw new AMapException(error);
            } else if (rCode == 1900) {
                String error = "未知错误";
                throw new AMapException(error);
            } else if (rCode == 1901) {
                String error = "无效的参数 - IllegalArgumentException";
                throw new AMapException(error);
            } else if (rCode == 1902) {
                String error = "IO 操作异常 - IOException";
                throw new AMapException(error);
            } else if (rCode == 1903) {
                String error = "空指针异常 - NullPointException";
                throw new AMapException(error);
            } else if (rCode == 2000) {
                String error = "tableID格式不正确不存在";
                throw new AMapException(error);
            } else if (rCode == 2001) {
                String error = "ID不存在";
                throw new AMapException(error);
            } else if (rCode == 2002) {
                String error = "服务器维护中";
                throw new AMapException(error);
            } else if (rCode == 2003) {
                String error = "key对应的tableID不存在";
                throw new AMapException(error);
            } else if (rCode == 2100) {
                String error = "找不到对应的userid信息,请检查您提供的userid是否存在";
                throw new AMapException(error);
            } else if (rCode == 2101) {
                String error = "App key未开通“附近”功能,请注册附近KEY";
                throw new AMapException(error);
            } else if (rCode == 2200) {
                String error = "已开启自动上传";
                throw new AMapException(error);
            } else if (rCode == 2201) {
                String error = "USERID非法";
                throw new AMapException(error);
            } else if (rCode == 2202) {
                String error = "NearbyInfo对象为空";
                throw new AMapException(error);
            } else if (rCode == 2203) {
                String error = "两次单次上传的间隔低于7秒";
                throw new AMapException(error);
            } else if (rCode == 2204) {
                String error = "Point为空，或与前次上传的相同";
                throw new AMapException(error);
            } else if (rCode == 3000) {
                String error = "规划点（包括起点、终点、途经点）不在中国陆地范围内";
                throw new AMapException(error);
            } else if (rCode == 3001) {
                String error = "规划点（起点、终点、途经点）附近搜不到路";
                throw new AMapException(error);
            } else if (rCode == 3002) {
                String error = "路线计算失败，通常是由于道路连通关系导致";
                throw new AMapException(error);
            } else if (rCode == 3003) {
                String error = "起点终点距离过长";
                throw new AMapException(error);
            } else if (rCode == 4000) {
                String error = "短串分享认证失败";
                throw new AMapException(error);
            } else if (rCode == 4001) {
                String error = "短串请求失败";
                throw new AMapException(error);
            } else {
                // Any unlisted code, including 0 or negative values, lands here and is shown with
                // its number instead of a message.
                Toast.makeText(context,
                        "查询失败：" + rCode, Toast.LENGTH_LONG)
                        .show();
            }
        } catch (Exception e) {
            // Catches the AMapException thrown above, whose message is the branch's text; the
            // toast uses the context passed by the caller, not the application context.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }

}
