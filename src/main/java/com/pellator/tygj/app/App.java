/*
 * Sets up process-wide state when the application starts and exposes it through static accessors.
 * onCreate must run first: it stores the instance in mApp, on which every static getter, the lazy
 * Volley queue and the account lookups depend, and it derives all server URLs from one string
 * resource. Account data is read from the CustArchive table on each call rather than cached, while
 * the user id and task names are plain static fields set by other screens. Activities registered
 * in arrayListActivity are finished together by clearActivity.
 */
package com.pellator.tygj.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pellator.tygj.R;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.GetPhoneStateUtil;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.tencent.open.utils.Global;

import org.xutils.x;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 应用入口: 网络队列、图片加载和 xUtils 的初始化，当前登录账户的信息，以及需要一起关闭的页面栈。
 */
public class App extends Application {

    /**
     * Stays null until onCreate runs, so getApp and getContext return null before then.
     */
    public static App mApp;

    /** 建档流程等页面, clearActivity 时一起关闭 */
    public static List<Activity> arrayListActivity = new ArrayList<Activity>();

    /**
     * Created on first use by getRequestQueue and then shared by every caller.
     */
    private static RequestQueue mRequestQueue;
    /** 当前账户(CustArchive)的 id */
    private static long userId;
    /** 今日任务中选中的任务 */
    private static String taskName;
    /** 通知或闹钟要打开的任务 */
    private static String notificationTaskName;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        // 服务器根地址只在这一处设置(R.string.server_root)
        String root = getString(R.string.server_root);
        CRMBaseRequest.BASE_URL_ROOT = root;
        // Strips a trailing /tygj or /tygj/ from the root to get the host; a root without that
        // suffix is kept whole, so the image and audio paths then hang off the full root.
        String host = root.replaceAll("/tygj/?$", "");
        CRMBaseRequest.BASE_URL_IMG = host + "/img/";
        CRMBaseRequest.BASE_URL_AUDIO = host + "/img/audio/";
        // Keeps the update, pay and article URLs in Constants on the same root as CRMBaseRequest.
        Constants.setServerRoot(root);
        Global.setContext(this);
        ImageLoaderUtils.init(this);
        x.Ext.init(this);
    }

    public static App getApp() {
        return mApp;
    }

    public static Context getContext() {
        return mApp;
    }

    public static RequestQueue getRequestQueue() {
        // Built on first use with the application context so it outlives activities; this needs
        // mApp to be set already.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mApp);
        }
        return mRequestQueue;
    }

    /**
     * Returns the stored id boxed, so it is never null; it reads 0 until setUserId is called.
     */
    public static Long getUserId_2() {
        return userId;
    }

    public static void setUserId(long id) {
        userId = id;
    }

    /**
     * Queries the current account through the DAO on every call; the callers below treat a null
     * result as no archive.
     */
    private static CustArchive getCustArchive() {
        return DaoManager.getDao(CustArchiveDao.class, mApp).getCustArchive();
    }

    /**
     * 角色, 0：未定义 1：本人 2：配偶 3：子女
     */
    public static int getUserRole() {
        CustArchive custArchive = getCustArchive();
        // A missing archive and a missing role both count as role 0.
        if (custArchive == null || custArchive.getRole() == null) {
            return 0;
        }
        return custArchive.getRole();
    }

    /** 本人为"本人"(把关、副食指导据此区分本人与亲属), 亲属为放在“您”之后的称呼(与本人的关系) */
    public static String getRoleName() {
        // Roles 0 and 1 both give the fixed self label; in the other branch the archive cannot be
        // null, because a missing archive makes getUserRole return 0.
        return getUserRole() < 2 ? "本人" : getCustArchive().getRoleName();
    }

    /** 建档日期 */
    public static Date getUserCreateItemDate() {
        CustArchive custArchive = getCustArchive();
        // Null when no account archive exists.
        return custArchive == null ? null : custArchive.getCreateItemDate();
    }

    /** 关闭 arrayListActivity 中的页面 */
    public static void clearActivity() {
        // Finishes every registered activity, then empties the list so finished activities are
        // neither held nor finished a second time.
        for (Activity activity : arrayListActivity) {
            activity.finish();
        }
        arrayListActivity.clear();
    }

    public static String getVersionName() {
        try {
            return mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to an empty string if the package info cannot be read.
            return "";
        }
    }

    public static String getSn() {
        // Builds a new GetPhoneStateUtil on each call.
        return new GetPhoneStateUtil(mApp).getSn();
    }

    public static String getTaskName() {
        return taskName;
    }

    /**
     * Kept only in static memory, so the value is lost when the process ends.
     */
    public static void setTaskName(String name) {
        taskName = name;
    }

    public static String getNotificationTaskName() {
        return notificationTaskName;
    }

    public static void setNotificationTaskName(String name) {
        notificationTaskName = name;
    }
}
