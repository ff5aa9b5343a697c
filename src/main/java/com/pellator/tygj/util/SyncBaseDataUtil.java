/*
 * Keeps local database tables and the signed-in user's archive values in step with a server. Each
 * kind of sync runs as a Volley request started from a private looper thread. Callers post a start
 * status through sendSynMsg or one of its siblings. The handler takes that kind's busy flag,
 * builds a request from per-table DAO values and queues it. The success, failure and exception
 * paths post a matching release status that clears the flag, database writes run on new worker
 * threads, and push commands and return-visit results reach java.util.Observable observers as
 * CmdCenter objects.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.open.utils.Global;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.bean.GetArticlesDataRequest;
import com.pellator.tygj.bean.GetArticlesDataResponse;
import com.pellator.tygj.bean.GetComplicationBaseDataRequest;
import com.pellator.tygj.bean.GetComplicationBaseDataResponse;
import com.pellator.tygj.bean.GetCookDataRequest;
import com.pellator.tygj.bean.GetCookDataResponse;
import com.pellator.tygj.bean.GetProductProDataRequest;
import com.pellator.tygj.bean.GetProductProDataResponse;
import com.pellator.tygj.bean.GetQuestionnaireDataRequest;
import com.pellator.tygj.bean.GetQuestionnaireDataResponse;
import com.pellator.tygj.bean.ScreeningSyncRequest;
import com.pellator.tygj.bean.ScreeningSyncResponse;
import com.pellator.tygj.bean.requestBean.GetReturnDetailRequestBean;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.GetReturnDetailResponseBean;
import com.pellator.tygj.bean.responseBean.GetReturnVisitListResponseBean;
import com.pellator.tygj.bean.responseBean.StandardBaseRequest;
import com.pellator.tygj.bean.responseBean.StandardBaseResponse;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.ArchiveItemEnumDao;
import com.pellator.tygj.db.dao.ArchiveOptionArchiveItemDao;
import com.pellator.tygj.db.dao.ArchiveOptionDao;
import com.pellator.tygj.db.dao.ArchiveOptionRejectDao;
import com.pellator.tygj.db.dao.ArchiveQuestionDao;
import com.pellator.tygj.db.dao.ArchiveQuestionnaireDao;
import com.pellator.tygj.db.dao.ArticlesArticlesClassDao;
import com.pellator.tygj.db.dao.ArticlesArticlesOptionDao;
import com.pellator.tygj.db.dao.ArticlesArticlesTagDao;
import com.pellator.tygj.db.dao.ArticlesClassDao;
import com.pellator.tygj.db.dao.ArticlesContiationsDao;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.dao.ArticlesOptionDao;
import com.pellator.tygj.db.dao.ArticlesTagDao;
import com.pellator.tygj.db.dao.ArticlesTaskClassDao;
import com.pellator.tygj.db.dao.ArticlesTaskDao;
import com.pellator.tygj.db.dao.ArticlesTaskTaskClassDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.DiseaseEducationDao;
import com.pellator.tygj.db.dao.DrugRecommendDao;
import com.pellator.tygj.db.dao.EatEducationDao;
import com.pellator.tygj.db.dao.ForbiddenFruitDao;
import com.pellator.tygj.db.dao.ForbiddenOtherDao;
import com.pellator.tygj.db.dao.MallProductDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.dao.NutrientsDao;
import com.pellator.tygj.db.dao.PlateEducationDao;
import com.pellator.tygj.db.dao.ProductMallDao;
import com.pellator.tygj.db.dao.ProductPropertyDao;
import com.pellator.tygj.db.dao.ProductRecommendDao;
import com.pellator.tygj.db.dao.QuestionnaireClassifyDao;
import com.pellator.tygj.db.dao.ReturnVisitDetailsDao;
import com.pellator.tygj.db.dao.ReturnVisitInfosDao;
import com.pellator.tygj.db.dao.SportsDao;
import com.pellator.tygj.db.dao.SportsMusicDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ReturnVisitInfos;
import com.pellator.tygj.request.CheckUpdate;
import com.pellator.tygj.request.CheckUpdateRequest;
import com.pellator.tygj.request.CheckUpdateResponse;
import com.pellator.tygj.request.GetArticlesData;
import com.pellator.tygj.request.GetComplicationBaseData;
import com.pellator.tygj.request.GetCookData;
import com.pellator.tygj.request.GetProductData;
import com.pellator.tygj.request.GetQuestionnaireData;
import com.pellator.tygj.request.GetReturnDetailRequest;
import com.pellator.tygj.request.GetReturnVisitListRequest;
import com.pellator.tygj.request.GetStandardBaseData;
import com.pellator.tygj.request.GetStandardBaseForbiddenData;
import com.pellator.tygj.request.ScreeningSync;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.wxapi.LoginActivityNew;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance serves as the Observable that other code can watch. Every notification sent
 * in this class carries a CmdCenter, and its cmd id, from 1000 to 1003, tells observers which
 * event produced it.
 */
public class SyncBaseDataUtil extends Observable {
    /**
     * Status codes are the Message.what values that MyThread handles. Most come in pairs: a start
     * code takes a busy flag and begins a request, and a release code is posted when that request
     * ends. For example, STATUS_1 starts the archive item sync and STATUS_4 releases it.
     */
    private static final int STATUS_1=1;
    private static final int STATUS_2=STATUS_1+1;
    private static final int STATUS_3=STATUS_2+1;
    private static final int STATUS_4=STATUS_3+1;
    private static final int STATUS_5=STATUS_4+1;
    private static final int STATUS_6=STATUS_5+1;
    private static final int STATUS_7=STATUS_6+1;
    private static final int STATUS_8=STATUS_7+1;
    private static final int STATUS_9=STATUS_8+1;
    private static final int STATUS_10=STATUS_9+1;
    private static final int STATUS_11=STATUS_10+1;
    private static final int STATUS_12=STATUS_11+1;
    private static final int STATUS_13=STATUS_12+1;
    private static final int STATUS_14=STATUS_13+1;
    private static final int STATUS_15=STATUS_14+1;
    private static final int STATUS_16=STATUS_15+1;
    private static final int STATUS_17=STATUS_16+1;
    private static final int STATUS_18=STATUS_17+1;
    /**
     * STATUS_18 + 2 gives 20, so no status 19 exists and STATUS_20 through STATUS_24 hold 20 to
     * 24. Any code that matches on raw numbers must follow these values.
     */
    private static final int STATUS_20=STATUS_18+2;
    private static final int STATUS_21=STATUS_20+1;
    private static final int STATUS_22=STATUS_21+1;
    private static final int STATUS_23=STATUS_22+1;
    private static final int STATUS_24=STATUS_23+1;
    /**
     * Assigned on MyThread once its looper is prepared, so it is null for a short time after the
     * thread starts. Request callbacks post to it directly, which works because they only run
     * after the handler has started their request.
     */
    private static Handler handler;
    /**
     * Busy flags, one per sync kind, that keep a second request of the same kind from starting
     * while one is in flight. The start code sets each flag in handleMessage and the matching
     * release code clears it.
     */
    private static ThreadLock lockArchiveItem;
    private static ThreadLock lockArticle;
    private static ThreadLock lockCook;
    private static ThreadLock lockCustData;
    private static ThreadLock lockForbidden;
    private static ThreadLock lockOther;
    private static ThreadLock lockProductPro;
    private static ThreadLock lockQuestionniare;
    private static ThreadLock lockUpgrade;
    private static ThreadLock lockVisitList;
    private static ThreadLock lockVisitDetail;
    /**
     * Looper thread that owns the handler; the constructor creates and starts it once.
     */
    private static MyThread myThread;
    /**
     * Volley queue shared by every request in this class and built once from the application
     * context.
     */
    private static RequestQueue mRequestQueue;
    /**
     * Time of the last check-in record written by STATUS_20. It stays null until the first record
     * after the process starts, and that is how that case detects a fresh launch.
     */
    private static Date dateUse = null;
    /**
     * Eager singleton whose construction starts the thread and the queue when the class loads.
     * Static initializers run in textual order, so a static field declared after this line with
     * its own initializer would overwrite anything the constructor had set in that field.
     */
    private static SyncBaseDataUtil syncBaseDataUtil = new SyncBaseDataUtil();

    /**
     * Runs once, from the static singleton field. Each null check creates a resource only when it
     * is absent: the thread, the eleven busy flags and the request queue.
     */
    private SyncBaseDataUtil() {
        // The thread starts before anything can be posted. Senders wait for its handler to exist
        // instead of failing.
        if (myThread == null) {
            myThread = new MyThread();
            myThread.start();
        }
        if (lockArchiveItem == null)
            lockArchiveItem = new ThreadLock();
        // The cook flag is explicitly left released right after creation, which matches the
        // default state of a new ThreadLock.
        if (lockCook == null) {
            lockCook = new ThreadLock();
            lockCook.unlock();
        }
        if (lockArticle == null)
            lockArticle = new ThreadLock();
        if (lockCustData == null)
            lockCustData = new ThreadLock();
        if (lockQuestionniare == null)
            lockQuestionniare = new ThreadLock();
        if (lockProductPro == null)
            lockProductPro = new ThreadLock();
        if (lockForbidden == null)
            lockForbidden = new ThreadLock();
        if (lockUpgrade == null)
            lockUpgrade = new ThreadLock();
        if (lockOther == null)
            lockOther = new ThreadLock();
        if (lockVisitList == null)
            lockVisitList = new ThreadLock();
        if (lockVisitDetail == null)
            lockVisitDetail = new ThreadLock();

        // Builds the queue from App.mApp, so the application object must already be set when this
        // class is first used.
        initVolleyQueue(App.mApp);
    }

    /**
     * Returns the eager singleton; getUpdateUtil returns the same object.
     */
    public static SyncBaseDataUtil getSyncBaseDataUtil() {
        return syncBaseDataUtil;
    }


    /**
     * Dispatches a push payload on its integer cmd field and returns true only for cmd 5000. Cmd
     * 6000 starts a customer data sync. Cmd 5001 notifies observers with cmd id 1003. Cmd 5000
     * starts a return-visit list fetch and notifies observers with cmd id 1001 and the visitDate.
     * Observable calls each observer synchronously on the calling thread.
     */
    public boolean executePushMsg(JSONObject object) {
        int cmd = 0;
        boolean back = false;
        try {
            // A missing or non-integer cmd is only printed. The cmd stays 0, falls through to the
            // default branch, and the method returns false.
            cmd = object.getInt("cmd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (cmd) {
            case 6000:
                sendSynMsg(STATUS_7);
                break;
            case 5001:
                CmdCenter cmdCenter = new CmdCenter();
                cmdCenter.setCmdId(1003);
                // setChanged has to come first, because Observable skips notification while its
                // changed flag is clear.
                setChanged();
                notifyObservers(cmdCenter);
                break;
            case 5000:
                sendSynMsg(STATUS_21);
                String visitDate = null;
                try {
                    // When visitDate is absent, the exception is printed and the CmdCenter goes
                    // out without a detail set.
                    visitDate = object.getString("visitDate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CmdCenter cmdCenter1 = new CmdCenter();
                cmdCenter1.setCmdId(1001);
                if (visitDate != null) {
                    cmdCenter1.setCmdDetail(visitDate);
                }
                setChanged();
                notifyObservers(cmdCenter1);
                // 5000 is the only cmd this method reports as handled.
                back = true;
                break;
            default:
                break;
        }
        return back;
    }

    /**
     * Background thread with its own Looper. It processes every start and release code one at a
     * time, so the flag checks and updates inside handleMessage never interleave with each other.
     */
    static class MyThread extends Thread {
        @Override
        public void run() {
            // Looper.prepare must run before the Handler is built, because the Handler binds to
            // this thread's looper.
            Looper.prepare();
            // The handler is assigned inside run, so static senders can find it null right after
            // the thread starts.
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // A start code checks its flag first. If a sync of the same kind is still
                    // running, the message is dropped rather than queued, so a request made
                    // mid-run is lost, not deferred. A release code clears its flag
                    // unconditionally.
                    switch (msg.what) {
                        case STATUS_1: //更新档案项
                            if (!lockArchiveItem.isLocked()) {
                                lockArchiveItem.lock();
                                // updateArchiveItem only queues a request. The flag stays set
                                // until one of its callbacks sends STATUS_4.
                                updateArchiveItem();
                            }
                            break;
                        case STATUS_4:
                            lockArchiveItem.unlock();
                            break;
                        case STATUS_2: //更新菜谱
                            if (!lockCook.isLocked()) {
                                lockCook.lock();
                                updateCookRel();
                            }
                            break;
                        case STATUS_5:
                            lockCook.unlock();
                            break;
                        case STATUS_3:  //更新文章
                            if (!lockArticle.isLocked()) {
                                lockArticle.lock();
                                updateArticlesRel();
                            }
                            break;
                        case STATUS_6:
                            lockArticle.unlock();
                            break;
                        // Customer archive sync. It is started by push cmd 6000, by
                        // sendSyncMsgCustData, and by the STATUS_20 check-in.
                        case STATUS_7: //更新档案数据
                            if (!lockCustData.isLocked()) {
                                lockCustData.lock();
                                syncCustArchiveData();
                            }
                            break;
                        case STATUS_8:
                            lockCustData.unlock();
                            break;
                        case STATUS_9: //更新问卷
                            if (!lockQuestionniare.isLocked()) {
                                lockQuestionniare.lock();
                                updateQuestionnaireRel();
                            }
                            break;
                        case STATUS_10:
                            lockQuestionniare.unlock();
                            break;
                        case STATUS_11: //更新产品属性
                            if (!lockProductPro.isLocked()) {
                                lockProductPro.lock();
                                updateProductRel();
                            }
                            break;
                        case STATUS_12:
                            lockProductPro.unlock();
                            break;
                        // Update check. The date_upgrade preference is read, and checkUpdate runs
                        // whether that value is empty or not. STATUS_14, posted from checkUpdate,
                        // clears the upgrade flag.
                        case STATUS_13:
                            if (!lockUpgrade.isLocked()) {
                                lockUpgrade.lock();
                                long startDate;
                                startDate = System.currentTimeMillis();

                                SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(App.getApp().getApplicationContext());

                                String dateUpgradeStr = (String) preferencesUtils.getParam("date_upgrade", "");

                                if (dateUpgradeStr.equals("")) {  //第一次进入检查
                                    checkUpdate();
                                } else {
                                    checkUpdate();
                                }
                            }
                            break;
                        case STATUS_14:
                            lockUpgrade.unlock();
                            break;
                        case STATUS_15:
                            if (!lockForbidden.isLocked()) {
                                lockForbidden.lock();
                                updateForbiddenPro();
                            }
                            break;
                        case STATUS_16:
                            lockForbidden.unlock();
                            break;
                        // Bulk sync of the remaining base tables in updateBaseData, released by
                        // STATUS_18.
                        case STATUS_17:
                            if (!lockOther.isLocked()) {
                                lockOther.lock();
                                updateBaseData();
                            }
                            break;
                        case STATUS_18:
                            lockOther.unlock();
                            break;
                        // Check-in for a signed-in user: writes one local value row and starts a
                        // customer sync. It runs only when no record has been written since
                        // launch, or when DateUtil.format1 renders the last record's time
                        // differently from now.
                        case STATUS_20:
                            Date date1 = new Date();
                            if (Const.DEBUG)
                                Log.v("login", "start");
                            try {
                                if (dateUse == null) {  //为空则为应用刚启动
                                    // A user id of 0 skips the record and leaves dateUse null, so
                                    // the next STATUS_20 is treated as a fresh launch again.
                                    if (App.getUserId_2() != 0) {
                                        int resultA = -1;
                                        CustArchiveValueOldDao daoValueOld = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
                                        CustArchiveValueOld valueOld = new CustArchiveValueOld();
                                        ArchiveItem item = new ArchiveItem();
                                        // The row links to archive item id 102384 by setting only
                                        // the id on a new ArchiveItem. It stores value "Y" with
                                        // the current time as its measure date.
                                        item.setId(102384L);
                                        valueOld.setArchiveItem(item);
                                        valueOld.setMeasureDate(date1);
                                        valueOld.setValue("Y");
                                        resultA = daoValueOld.saveOnly(valueOld);

                                        if (resultA != -1) {
                                        }
                                        //进入查询
                                        sendSynMsg(SyncBaseDataUtil.STATUS_7);
                                        if (Const.DEBUG)
                                            Log.v("login", "进入查询");
                                        // dateUse moves forward only after the save and the sync
                                        // request. If saveOnly throws, the catch below leaves
                                        // dateUse null and the next STATUS_20 retries.
                                        dateUse = date1;
                                    }
                                } else {
                                    // Only the format1 renderings of the two times are compared,
                                    // so any difference finer than that format shows is ignored.
                                    String last = DateUtil.format1(dateUse);
                                    String now = DateUtil.format1(date1);
                                    if (!last.equals(now)) {
                                        if (App.getUserId_2() != 0) {
                                            Log.v("login", "进入查询");
                                            int resultA = -1;
                                            CustArchiveValueOldDao daoValueOld = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
                                            CustArchiveValueOld valueOld = new CustArchiveValueOld();
                                            ArchiveItem item = new ArchiveItem();
                                            item.setId(102384L);
                                            valueOld.setArchiveItem(item);
                                            valueOld.setMeasureDate(date1);
                                            valueOld.setValue("Y");
                                            resultA = daoValueOld.saveOnly(valueOld);

                                            if (resultA != -1) {
                                            }
                                            // Same record and sync as the fresh-launch branch;
                                            // afterwards dateUse advances to this run's time.
                                            SyncBaseDataUtil.sendSynMsg(SyncBaseDataUtil.STATUS_7);
                                            dateUse = date1;
                                        }
                                    }
                                }
                                if (Const.DEBUG)
                                    Log.v("login", "end");
                            } catch (Exception e) {
                                // An exception from either branch is swallowed here and logged
                                // only when Const.DEBUG is on.
                                if (Const.DEBUG)
                                    Log.v("login", "madan");
                            }
                            break;
                        // Return-visit list fetch. STATUS_22 releases it and also forwards the
                        // result to observers.
                        case STATUS_21:
                            if (!lockVisitList.isLocked()) {
                                lockVisitList.lock();
                                getVisitLisit();
                            }
                            break;
                        case STATUS_22:
                            // msg.obj is set only when the list fetch returned entries. An empty
                            // or failed fetch clears the flag without notifying anyone.
                            if (msg.obj != null) {
                                // Observers are called on this looper thread, not on the main
                                // thread.
                                getSyncBaseDataUtil().setChanged();
                                getSyncBaseDataUtil().notifyObservers(msg.obj);
                            }
                            lockVisitList.unlock();
                            break;
                        // Takes the detail flag without starting a request. getVisitDetail issues
                        // that request itself, and its result arrives as STATUS_24.
                        case STATUS_23:
                            if (!lockVisitDetail.isLocked()) {
                                lockVisitDetail.lock();
                            }
                            break;
                        case STATUS_24:
                            // Carries the CmdCenter that getVisitDetail built when details
                            // arrived; the detail flag is cleared either way.
                            if (msg.obj != null) {
                                getSyncBaseDataUtil().setChanged();
                                getSyncBaseDataUtil().notifyObservers(msg.obj);
                            }
                            lockVisitDetail.unlock();
                            break;

                        default:
                            break;
                    }

                }
            };
            Looper.loop();
        }
    }

    /**
     * Plain boolean busy marker with no synchronization of its own. Apart from the constructor and
     * endTran, this class reads and writes it only inside handleMessage on the looper thread.
     */
    class ThreadLock {
        boolean isLock = false;

        public void unlock() {
            isLock = false;
        }

        public boolean isLocked() {
            return isLock;
        }

        public void lock() {
            isLock = true;
        }

    }

    /**
     * Builds the shared queue on the first call and returns it. Later calls return the same queue
     * whatever context is passed.
     */
    public static RequestQueue initVolleyQueue(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return mRequestQueue;

    }


    /**
     * Returns the same singleton as getSyncBaseDataUtil.
     */
    public static SyncBaseDataUtil getUpdateUtil() {
        return syncBaseDataUtil;
    }

    /**
     * Posts a status code to the looper thread with a 100 ms delay, unless a message with that
     * code is already waiting, so bursts of identical requests collapse into one. Example: three
     * STATUS_7 calls within 100 ms enqueue a single message. A call made after that message has
     * been handled enqueues another, which handleMessage still drops if the customer flag is held.
     */
    public static void sendSynMsg(int status) {
        if (handler == null || !handler.hasMessages(status)) {
            Message message = new Message();
            message.what = status;
            try {
                // MyThread assigns the handler asynchronously, so a caller that arrives first
                // blocks in 100 ms sleeps until the handler exists. On the main thread at startup
                // this can briefly stall it.
                while (handler == null) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessageDelayed(message, 100);
        }
    }

    /**
     * Same effect as sendSynMsg(STATUS_1), with the same duplicate check and wait; starts the
     * archive item sync.
     */
    public static void sendSyncMsgArchiveItremRel() {
        if (handler == null || !handler.hasMessages(STATUS_1)) {
            Message message = new Message();
            message.what = STATUS_1;
            try {
                while (handler == null) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessageDelayed(message, 100);
        }
    }

    /**
     * Same effect as sendSynMsg(STATUS_2); starts the cookbook sync.
     */
    public static void sendSynMsgCookBookRel() {
        if (handler == null || !handler.hasMessages(STATUS_2)) {
            Message message = new Message();
            message.what = STATUS_2;
            try {
                while (handler == null) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessageDelayed(message, 100);
        }
    }


    /**
     * Same effect as sendSynMsg(STATUS_3); starts the article sync.
     */
    public static void sendSyncMsgArticlesRel() {
        if (handler == null || !handler.hasMessages(STATUS_3)) {
            Message message = new Message();
            message.what = STATUS_3;
            try {
                while (handler == null) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessageDelayed(message, 100);
        }
    }

    /**
     * Same effect as sendSynMsg(STATUS_7); starts the customer archive sync.
     */
    public static void sendSyncMsgCustData() {
        if (handler == null || !handler.hasMessages(STATUS_7)) {
            Message message = new Message();
            message.what = STATUS_7;
            try {
                while (handler == null) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessageDelayed(message, 100);
        }
    }


    /**
     * Asks the server for upgrade information, sending this app's versionCode. Each outcome posts
     * STATUS_14 so the upgrade flag is cleared: a response, a network error, or a failure to read
     * package info or build the request.
     */
    private static void checkUpdate() {
        CheckUpdateRequest request = new CheckUpdateRequest();
        try {
            // The package name comes from Global.getPackageName. A lookup failure for it lands in
            // the outer catch.
            PackageInfo info = App.getApp().getApplicationContext().getPackageManager().getPackageInfo(Global.getPackageName(), 0);
            request.setVersionCode(info.versionCode);
            CheckUpdate checkUpdate = new CheckUpdate(request, new Response.Listener<CheckUpdateResponse>() {
                @Override
                public void onResponse(CheckUpdateResponse response) {
                    // On code 0 the whole response is serialized with Gson and stored under the
                    // upgradeInfo preference; any other code only releases the flag.
                    if (response.getCode() == 0) {
                        Gson mGson = new GsonBuilder().create();
                        String jsonStr = mGson.toJson(response);
                        SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(App.getApp().getApplicationContext());
                        preferencesUtils.setParam("upgradeInfo", jsonStr);
                        if (Const.DEBUG_SYNC) {
                            ToastUtil.showToastLongMainThread("发现新版本");
                        }
                        Message message = new Message();
                        message.what = STATUS_14;
                        handler.sendMessageDelayed(message, 100);
                    } else {
                        Message message = new Message();
                        message.what = STATUS_14;
                        handler.sendMessageDelayed(message, 100);
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Message message = new Message();
                    message.what = STATUS_14;
                    handler.sendMessageDelayed(message, 100);
                }
            });

            mRequestQueue.add(checkUpdate);
        } catch (Exception e) {
            // Reached when the package lookup or request construction throws; without this post
            // the upgrade flag would stay set and block every later update check.
            Message message = new Message();
            message.what = STATUS_14;
            handler.sendMessageDelayed(message, 100);
        }
    }

    //更新其它主要数据
    private static void updateBaseData() {
        // Fetches many base tables in one StandardBaseRequest and writes each returned list
        // through the DAO whose name matches its getter. STATUS_18 ends the run. The DAO lookups
        // sit outside the try, while every later step posts the release on failure.
        final ForbiddenFruitDao forbiddenFruitDao = DaoManager.getDao(ForbiddenFruitDao.class, App.mApp.getApplicationContext());
        final ForbiddenOtherDao forbiddenOtherDao = DaoManager.getDao(ForbiddenOtherDao.class, App.mApp.getApplicationContext());
        final SportsMusicDao sportsMusicDao = DaoManager.getDao(SportsMusicDao.class, App.mApp.getApplicationContext());
        final SportsDao sportsDao = DaoManager.getDao(SportsDao.class, App.mApp.getApplicationContext());
        final DiseaseEducationDao diseaseEducationDao = DaoManager.getDao(DiseaseEducationDao.class, App.mApp.getApplicationContext());
        final MeatWeightDao meatWeightDao = DaoManager.getDao(MeatWeightDao.class, App.mApp.getApplicationContext());
        final PlateEducationDao plateEducationDao = DaoManager.getDao(PlateEducationDao.class, App.mApp.getApplicationContext());
        final ArticlesContiationsDao articlesContiationsDao = DaoManager.getDao(ArticlesContiationsDao.class, App.mApp.getApplicationContext());
        final DrugRecommendDao drugRecommendDao = DaoManager.getDao(DrugRecommendDao.class, App.mApp.getApplicationContext());
        final EatEducationDao eatEducationDao = DaoManager.getDao(EatEducationDao.class, App.mApp.getApplicationContext());
        final NutrientsDao nutrientsDao = DaoManager.getDao(NutrientsDao.class, App.mApp.getApplicationContext());
        final MallProductDao mallProductDao = DaoManager.getDao(MallProductDao.class, App.mApp.getApplicationContext());
        final ProductRecommendDao productRecommendDao = DaoManager.getDao(ProductRecommendDao.class, App.mApp.getApplicationContext());
        try {
            StandardBaseRequest requestData = new StandardBaseRequest();

            // Each request field carries the value that the matching table's DAO returns from
            // getLastModiDateRequest.
            requestData.setForbiddenFruit(forbiddenFruitDao.getLastModiDateRequest());
            requestData.setSports(sportsDao.getLastModiDateRequest());
            requestData.setSportsMusic(sportsMusicDao.getLastModiDateRequest());
            requestData.setDiseaseEducation(diseaseEducationDao.getLastModiDateRequest());
            requestData.setMeatWeight(meatWeightDao.getLastModiDateRequest());
            requestData.setPlateEducation(plateEducationDao.getLastModiDateRequest());
            requestData.setArticlesContiations(articlesContiationsDao.getLastModiDateRequest());
            requestData.setDrugRecommend(drugRecommendDao.getLastModiDateRequest());
            requestData.setEatEducation(eatEducationDao.getLastModiDateRequest());
            requestData.setNutrients(nutrientsDao.getLastModiDateRequest());
            requestData.setMallProduct(mallProductDao.getLastModiDateRequest());
            requestData.setProductRecommend(productRecommendDao.getLastModiDateRequest());

            // Volley calls this listener on the main thread, so the database writes move to a new
            // thread.
            Response.Listener<StandardBaseResponse> listiener = new Response.Listener<StandardBaseResponse>() {

                @Override
                public void onResponse(final StandardBaseResponse response) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {

                                // Only code 1 is written to the database. Any other code skips the
                                // writes but still releases the flag below.
                                if (response.getCode() == 1) {

                                    // No transaction wraps these calls here. An exception partway
                                    // through leaves the earlier tables updated and the later ones
                                    // untouched, and the catches below still release the flag.
                                    forbiddenFruitDao.updateData(response.getForbiddenFruits());
                                    forbiddenOtherDao.updateData(response.getForbiddenOthers());

                                    sportsMusicDao.updateData(response.getSportsMusic());
                                    sportsDao.updateData(response.getSports());

                                    diseaseEducationDao.updateData(response.getDiseaseEducation());
                                    meatWeightDao.updateData(response.getMeatWeight());
                                    plateEducationDao.updateData(response.getPlateEducation());
                                    drugRecommendDao.updateData(response.getDrugRecommend());
                                    eatEducationDao.updateData(response.getEatEducation());
                                    nutrientsDao.updateData(response.getNutrients());
                                    articlesContiationsDao.updateData(response.getArticlesContiations());
                                    mallProductDao.updateData(response.getMallProduct());
                                    productRecommendDao.updateData(response.getProductRecommend());

                                    Message message = new Message();
                                    message.what = STATUS_18;
                                    handler.sendMessageDelayed(message, 100);

                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新其它数据数据正常");
                                    }

                                } else {
                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("Ç!=1");
                                    }
                                }
                                // Posted on both the code 1 path and the other-code path, so the
                                // flag clears whatever code came back.
                                Message message = new Message();
                                message.what = STATUS_18;
                                handler.sendMessageDelayed(message, 100);
                            } catch (SQLException e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新其它数据异常sql");
                                }
                                Message message = new Message();
                                message.what = STATUS_18;
                                handler.sendMessageDelayed(message, 100);
                            } catch (Exception e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新其它数据异常exception");
                                }
                                Message message = new Message();
                                message.what = STATUS_18;
                                handler.sendMessageDelayed(message, 100);
                            }

                        }
                    }.start();
                }
            };

            // Network and response errors from Volley arrive here. The flag is cleared so a later
            // STATUS_17 can try again.
            Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Const.DEBUG_SYNC) {
                        ToastUtil.showToastLongMainThread("更新其它数据网络异常");
                    }
                    Message message = new Message();
                    message.what = STATUS_18;
                    handler.sendMessageDelayed(message, 100);

                }
            };


            // Queues a GetStandardBaseData request that carries requestData and both listeners.
            GetStandardBaseData getComplicationBaseData = new GetStandardBaseData(requestData, listiener, errorListener);
            mRequestQueue.add(getComplicationBaseData);
        } catch (Exception e) {
            // Reached when reading a DAO value or building the request throws before anything is
            // queued.
            Message message = new Message();
            message.what = STATUS_18;
            handler.sendMessageDelayed(message, 100);
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("更新其它数据网络异常");
            }
        }
    }

    //更新禁忌
    private static void updateForbiddenPro() {
        // Narrower form of updateBaseData that covers only the two forbidden tables. It sends
        // their two DAO values and, on code 1, writes both returned lists back. Each outcome,
        // including network errors and exceptions, posts STATUS_16 to clear the forbidden flag.
        final ForbiddenFruitDao forbiddenFruitDao = DaoManager.getDao(ForbiddenFruitDao.class, App.mApp.getApplicationContext());
        final ForbiddenOtherDao forbiddenOtherDao = DaoManager.getDao(ForbiddenOtherDao.class, App.mApp.getApplicationContext());

        try {
            StandardBaseRequest requestData = new StandardBaseRequest();
            // Both fields come from getLastModiDateRequest on the DAOs that the response writes
            // into.
            requestData.setForbiddenFruit(forbiddenFruitDao.getLastModiDateRequest());
            requestData.setForbidenOther(forbiddenOtherDao.getLastModiDateRequest());

            Response.Listener<StandardBaseResponse> listiener = new Response.Listener<StandardBaseResponse>() {

                @Override
                public void onResponse(final StandardBaseResponse response) {
                    new Thread() {
                        @Override
                        public void run() {

                            try {

                                // The writes happen only on code 1; other codes fall through to
                                // the release below.
                                if (response.getCode() == 1) {

                                    forbiddenFruitDao.updateData(response.getForbiddenFruits());
                                    forbiddenOtherDao.updateData(response.getForbiddenOthers());

                                    Message message = new Message();
                                    message.what = STATUS_16;
                                    handler.sendMessageDelayed(message, 100);

                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新禁忌数据正常");
                                    }

                                } else {
                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("Ç!=1");
                                    }
                                }
                                // Release posted after the code check, so the flag clears on the
                                // success path and the other-code path alike.
                                Message message = new Message();
                                message.what = STATUS_16;
                                handler.sendMessageDelayed(message, 100);
                            } catch (SQLException e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新禁忌异常sql");
                                }
                                Message message = new Message();
                                message.what = STATUS_16;
                                handler.sendMessageDelayed(message, 100);
                            } catch (Exception e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新禁忌异常exception");
                                }
                                Message message = new Message();
                                message.what = STATUS_16;
                                handler.sendMessageDelayed(message, 100);
                            }

                        }
                    }.start();
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Const.DEBUG_SYNC) {
                        ToastUtil.showToastLongMainThread("更新禁忌网络异常");
                    }
                    Message message = new Message();
                    message.what = STATUS_16;
                    handler.sendMessageDelayed(message, 100);

                }
            };


            // Uses GetStandardBaseForbiddenData, not GetStandardBaseData, although the request
            // body has the same StandardBaseRequest type.
            GetStandardBaseForbiddenData getComplicationBaseData = new GetStandardBaseForbiddenData(requestData, listiener, errorListener);
            mRequestQueue.add(getComplicationBaseData);
        } catch (Exception e) {


            // Reached when building the request throws; the forbidden flag is cleared so a later
            // STATUS_15 can run.
            Message message = new Message();
            message.what = STATUS_16;
            handler.sendMessageDelayed(message, 100);
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("更新禁忌异常");
            }
        }
    }


    //更新档案项
    private static void updateArchiveItem() {
        // Syncs archive items and their enum values. STATUS_4 ends the run on each outcome,
        // letting a later STATUS_1 start a new one.
        final ArchiveItemEnumDao archiveItemEnumDao = DaoManager.getDao(ArchiveItemEnumDao.class, App.mApp.getApplicationContext());
        final ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());

        try {


            // The request carries the getLastModiDateRequest values of the two archive tables.
            GetComplicationBaseDataRequest requestData = new GetComplicationBaseDataRequest();
            requestData.setArchiveItem(archiveItemDao.getLastModiDateRequest());
            requestData.setArchiveItemEnum(archiveItemEnumDao.getLastModiDateRequest());

            mRequestQueue.add(new GetComplicationBaseData(requestData, new Response.Listener<GetComplicationBaseDataResponse>() {

                @Override
                public void onResponse(final GetComplicationBaseDataResponse response) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Code 1 writes both lists and releases. Any other code releases
                                // in its own branch, so one STATUS_4 follows each response.
                                if (response.getCode() == 1) {

                                    archiveItemDao.updateData(response.getArchiveItems());
                                    archiveItemEnumDao.updateData(response.getArchiveItemEnums());

                                    Message message = new Message();
                                    message.what = STATUS_4;
                                    handler.sendMessageDelayed(message, 100);

                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新档案项数据正常");
                                    }
                                } else {
                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新档案项异常异常code!=1");
                                    }
                                    Message message = new Message();
                                    message.what = STATUS_4;
                                    handler.sendMessageDelayed(message, 100);
                                }
                            } catch (SQLException e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新档案项异常异常Sql异常");
                                }
                                Message message = new Message();
                                message.what = STATUS_4;
                                handler.sendMessageDelayed(message, 100);
                            } catch (Exception e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新档案项异常异常Exception");
                                }
                                Message message = new Message();
                                message.what = STATUS_4;
                                handler.sendMessageDelayed(message, 100);
                            }
                        }
                    }.start();
                }
            },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.i("TAG", "onErrorResponse: ==" + error.toString());
                            // The error callback first posts to the main looper and sends STATUS_4
                            // from there, so the release reaches the looper thread after one extra
                            // main-thread hop.
                            Handler handler1 = new Handler(Looper.getMainLooper());
                            handler1.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新档案项网络异常");
                                    }
                                    Message message = new Message();
                                    message.what = STATUS_4;
                                    handler.sendMessageDelayed(message, 100);
                                }
                            });
                        }
                    }));
        } catch (Exception e) {
            // Reached when reading a DAO value or building the request throws; the archive item
            // flag is released at once.
            Message message = new Message();
            message.what = STATUS_4;
            handler.sendMessageDelayed(message, 100);

            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("更新档案项异常");
            }
        }
    }

    //更新文章
    private static void updateArticlesRel() {
        try {

            // The ten article DAOs are looked up inside the try, so a lookup failure also posts
            // STATUS_6 instead of leaving the article flag set.
            final ArticlesArticlesClassDao articlesArticlesClassDao = DaoManager.getDao(ArticlesArticlesClassDao.class, App.getContext());
            final ArticlesArticlesTagDao articlesArticlesTagDao = DaoManager.getDao(ArticlesArticlesTagDao.class, App.getContext());
            final ArticlesClassDao articlesClassDao = DaoManager.getDao(ArticlesClassDao.class, App.getContext());
            final ArticlesDao articlesDao = DaoManager.getDao(ArticlesDao.class, App.getContext());
            final ArticlesTagDao articlesTagDao = DaoManager.getDao(ArticlesTagDao.class, App.getContext());
            final ArticlesTaskClassDao articlesTaskClassDao = DaoManager.getDao(ArticlesTaskClassDao.class, App.getContext());
            final ArticlesTaskDao articlesTaskDao = DaoManager.getDao(ArticlesTaskDao.class, App.getContext());
            final ArticlesTaskTaskClassDao articlesTaskTaskClassDao = DaoManager.getDao(ArticlesTaskTaskClassDao.class, App.getContext());
            final ArticlesOptionDao articlesOptionDao = DaoManager.getDao(ArticlesOptionDao.class, App.getContext());
            final ArticlesArticlesOptionDao articlesArticlesOptionDao = DaoManager.getDao(ArticlesArticlesOptionDao.class, App.getContext());

            GetArticlesDataRequest requestData = new GetArticlesDataRequest();
            requestData.setArticlesArticlesClass(articlesArticlesClassDao.getLastModiDateRequest());
            requestData.setArticlesArticlesTag(articlesArticlesTagDao.getLastModiDateRequest());
            requestData.setArticlesClass(articlesClassDao.getLastModiDateRequest());
            requestData.setArticles(articlesDao.getLastModiDateRequest());
            requestData.setArticlesTag(articlesTagDao.getLastModiDateRequest());
            requestData.setArticlesTaskClass(articlesTaskClassDao.getLastModiDateRequest());
            requestData.setArticlesTask(articlesTaskDao.getLastModiDateRequest());
            requestData.setArticlesTaskTaskClass(articlesTaskTaskClassDao.getLastModiDateRequest());
            requestData.setArticlesOption(articlesOptionDao.getLastModiDateRequest());
            requestData.setArticlesArticlesOption(articlesArticlesOptionDao.getLastModiDateRequest());
            requestData.setType("1");

            mRequestQueue.add(new GetArticlesData(requestData, new Response.Listener<GetArticlesDataResponse>() {

                @Override
                public void onResponse(final GetArticlesDataResponse response) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {

                                // On code 1 the ten lists are written in the same order as the
                                // request fields. Any other code writes nothing.
                                if (response.getCode() == 1) {
                                    articlesArticlesClassDao.updateData(response.getArticlesArticlesClass());
                                    articlesArticlesTagDao.updateData(response.getArticlesArticlesTag());
                                    articlesClassDao.updateData(response.getArticlesClass());
                                    articlesDao.updateData(response.getArticles());
                                    articlesTagDao.updateData(response.getArticlesTag());
                                    articlesTaskClassDao.updateData(response.getArticlesTaskClass());
                                    articlesTaskDao.updateData(response.getArticlesTask());
                                    articlesTaskTaskClassDao.updateData(response.getArticlesTaskTaskClass());
                                    articlesOptionDao.updateData(response.getArticlesOptions());
                                    articlesArticlesOptionDao.updateData(response.getArticlesArticlesOptions());

                                    Message message = new Message();
                                    message.what = STATUS_6;
                                    handler.sendMessageDelayed(message, 100);

                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新文章数据正常");
                                    }

                                } else {
                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新文章异常code!=1");
                                    }
                                }
                                // Release posted after the code check, so other codes clear the
                                // article flag too.
                                Message message = new Message();
                                message.what = STATUS_6;
                                handler.sendMessageDelayed(message, 100);

                            } catch (SQLException e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新文章异常sql");
                                }
                                Message message = new Message();
                                message.what = STATUS_6;
                                handler.sendMessageDelayed(message, 100);
                            } catch (Exception e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新文章异常exception");
                                }
                                Message message = new Message();
                                message.what = STATUS_6;
                                handler.sendMessageDelayed(message, 100);
                            }
                        }
                    }.start();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Const.DEBUG_SYNC) {
                        ToastUtil.showToastLongMainThread("更新文章网络异常");
                    }
                    Message message = new Message();
                    message.what = STATUS_6;
                    handler.sendMessageDelayed(message, 100);
                }
            }));
        } catch (Exception e) {
            // Reached when a DAO lookup or request construction throws; the article flag is
            // cleared before the optional toast.
            Message message = new Message();
            message.what = STATUS_6;
            handler.sendMessageDelayed(message, 100);
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("更新文章异常e");
            }
        }
    }

    //更新产品
    private static void updateProductRel() {
        try {

            // Product property and product mall data travel in one request. STATUS_12 clears the
            // product flag on each outcome.
            final ProductPropertyDao productPropertyDao = DaoManager.getDao(ProductPropertyDao.class, App.getContext());


            GetProductProDataRequest requestData = new GetProductProDataRequest();
            requestData.setProductPro(productPropertyDao.getLastModiDateRequest());
            requestData.setProductMall(DaoManager.getDao(ProductMallDao.class, App.getContext()).getLastModiDateRequest());


            mRequestQueue.add(new GetProductData(requestData, new Response.Listener<GetProductProDataResponse>() {

                @Override
                public void onResponse(final GetProductProDataResponse response) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                if (response.getCode() == 1) {
                                    productPropertyDao.updateData(response.getProductPro());
                                    // ProductMallDao is fetched from DaoManager again in the
                                    // worker thread rather than captured from the request step.
                                    DaoManager.getDao(ProductMallDao.class, App.getContext()).updateData(response.getProductMall());
                                    Message message = new Message();
                                    message.what = STATUS_12;
                                    handler.sendMessageDelayed(message, 100);

                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新产品数据正常");
                                    }
                                } else {
                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新产品异常code!=1");
                                    }
                                }
                                Message message = new Message();
                                message.what = STATUS_12;
                                handler.sendMessageDelayed(message, 100);
                            } catch (SQLException e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新产品异常sql");
                                }
                                Message message = new Message();
                                message.what = STATUS_12;
                                handler.sendMessageDelayed(message, 100);
                            } catch (Exception e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新产品异常exception");
                                }
                                Message message = new Message();
                                message.what = STATUS_12;
                                handler.sendMessageDelayed(message, 100);
                            }

                        }
                    }.start();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Const.DEBUG_SYNC) {
                        ToastUtil.showToastLongMainThread("更新产品数据网络异常");
                    }
                    Message message = new Message();
                    message.what = STATUS_12;
                    handler.sendMessageDelayed(message, 100);
                }
            }));
        } catch (Exception e) {
            Message message = new Message();
            message.what = STATUS_12;
            handler.sendMessageDelayed(message, 100);

            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("更新产品异常e");
            }
        }
    }

    //更新问卷
    private static void updateQuestionnaireRel() {
        try {

            // The six questionnaire DAOs are resolved inside the try, so a failure there still
            // posts STATUS_10.
            final ArchiveOptionDao archiveOptionDao = DaoManager.getDao(ArchiveOptionDao.class, App.getContext());
            final ArchiveOptionArchiveItemDao archiveOptionArchiveItemDao = DaoManager.getDao(ArchiveOptionArchiveItemDao.class, App.getContext());
            final ArchiveQuestionDao archiveQuestionDao = DaoManager.getDao(ArchiveQuestionDao.class, App.getContext());
            final ArchiveQuestionnaireDao archiveQuestionnaireDao = DaoManager.getDao(ArchiveQuestionnaireDao.class, App.getContext());
            final QuestionnaireClassifyDao questionnaireClassifyDao = DaoManager.getDao(QuestionnaireClassifyDao.class, App.getContext());
            final ArchiveOptionRejectDao archiveOptionRejectDao = DaoManager.getDao(ArchiveOptionRejectDao.class, App.getContext());

            GetQuestionnaireDataRequest requestData = new GetQuestionnaireDataRequest();
            requestData.setArchiveOption(archiveOptionDao.getLastModiDateRequest());
            requestData.setArchiveOptionArchiveItem(archiveOptionArchiveItemDao.getLastModiDateRequest());
            requestData.setArchiveQuestion(archiveQuestionDao.getLastModiDateRequest());
            requestData.setArchiveQuestionnaire(archiveQuestionnaireDao.getLastModiDateRequest());
            requestData.setQuestionnaireClassify(questionnaireClassifyDao.getLastModiDateRequest());
            requestData.setArchiveOptionReject(archiveOptionRejectDao.getLastModiDateRequest());


            // The request carries one getLastModiDateRequest value for each of the six DAOs.
            mRequestQueue.add(new GetQuestionnaireData(requestData, new Response.Listener<GetQuestionnaireDataResponse>() {

                @Override
                public void onResponse(final GetQuestionnaireDataResponse response) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // On code 1 all six returned lists are written through their DAOs
                                // in request order; other codes write nothing.
                                if (response.getCode() == 1) {
                                    archiveOptionDao.updateData(response.getArchiveOptions());
                                    archiveOptionArchiveItemDao.updateData(response.getArchiveOptionArchiveItems());
                                    archiveQuestionDao.updateData(response.getArchiveQuestions());
                                    archiveQuestionnaireDao.updateData(response.getArchiveQuestionnaires());
                                    questionnaireClassifyDao.updateData(response.getQuestionnaireClassifys());
                                    archiveOptionRejectDao.updateData(response.getArchiveOptionRejects());

                                    Message message = new Message();
                                    message.what = STATUS_10;
                                    handler.sendMessageDelayed(message, 100);

                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新问卷数据正常");
                                    }

                                } else {
                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新问卷异常code!=1");
                                    }
                                }
                                Message message = new Message();
                                message.what = STATUS_10;
                                handler.sendMessageDelayed(message, 100);

                            } catch (SQLException e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新问卷异常sql");
                                }
                                Message message = new Message();
                                message.what = STATUS_10;
                                handler.sendMessageDelayed(message, 100);

                            } catch (Exception e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新问卷异常exception");
                                }
                                Message message = new Message();
                                message.what = STATUS_10;
                                handler.sendMessageDelayed(message, 100);
                            }
                        }
                    }.start();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Const.DEBUG_SYNC) {
                        ToastUtil.showToastLongMainThread("更新问卷网络异常");
                    }
                    Message message = new Message();
                    message.what = STATUS_10;
                    handler.sendMessageDelayed(message, 100);
                }
            }));
        } catch (Exception e) {
            Message message = new Message();
            message.what = STATUS_10;
            handler.sendMessageDelayed(message, 100);
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("更新问卷异常e");
            }
        }
    }

    //更新COOKBOOK
    private static void updateCookRel() {
        try {
            // Single-table sync for the cookbook. STATUS_5 clears the cook flag from each outcome
            // shown.
            final CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
            GetCookDataRequest requestData = new GetCookDataRequest();
            requestData.setCookbook(cookBookDao.getLastModiDateRequest());
            mRequestQueue.add(new GetCookData(requestData, new Response.Listener<GetCookDataResponse>() {

                @Override
                public void onResponse(final GetCookDataResponse response) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Code 1 and any other code each post STATUS_5 in their own
                                // branch, so exactly one release follows a response.
                                if (response.getCode() == 1) {
                                    cookBookDao.updateData(response.getCookbook());
                                    Message message = new Message();
                                    message.what = STATUS_5;
                                    handler.sendMessageDelayed(message, 100);
                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新cookbook成功");
                                    }
                                } else {
                                    if (Const.DEBUG_SYNC) {
                                        ToastUtil.showToastLongMainThread("更新cookbook异常");
                                    }
                                    Message message = new Message();
                                    message.what = STATUS_5;
                                    handler.sendMessageDelayed(message, 100);
                                }
                            } catch (SQLException e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新cookbooksql异常");
                                }
                                Message message = new Message();
                                message.what = STATUS_5;
                                handler.sendMessageDelayed(message, 100);
                            } catch (Exception e) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新cookbookexcetption异常");
                                }
                                Message message = new Message();
                                message.what = STATUS_5;
                                handler.sendMessageDelayed(message, 100);
                            }
                        }
                    }.start();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Const.DEBUG_SYNC) {
                        ToastUtil.showToastLongMainThread("更新cookbook网络异常");
                    }
                    Message message = new Message();
                    message.what = STATUS_5;
                    handler.sendMessageDelayed(message, 100);
                }
            }));

        } catch (Exception e) {
            // Reached when the DAO lookup, its value or request construction throws; the cook flag
            // is released so a later STATUS_2 can run.
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("更新cookbook异常e");
            }
            Message message = new Message();
            message.what = STATUS_5;
            handler.sendMessageDelayed(message, 100);
        }
    }

    /**
     * Clears the article flag directly instead of through a STATUS_6 message, so it runs on
     * whatever thread calls it.
     */
    private void endTran() {
        lockArticle.unlock();
    }

    /**
     * Callback contract for a long-running update: an int progress value, completion, failure and
     * network exception.
     */
    public interface UpdataListener {
        public void updateProgress(int p);

        public void updataComplete();

        public void updataFailure();

        public void netException();
    }

    //获取最新更新的日期
    public static String getMaxDate(List<CustArchiveValueOld> custArchiveValueOldss) {
        // Sorts the list in place by the DateUtil.format5 string of each modiDate, so the order
        // follows that string's character order. It then returns the format5 string of the last
        // element. Example: renderings B, C, A sort to A, B, C, and C is returned. An empty list
        // throws at get(size - 1), so updateTable checks the size before calling.
        Collections.sort(custArchiveValueOldss, new Comparator<CustArchiveValueOld>() {
            @Override
            public int compare(CustArchiveValueOld o1, CustArchiveValueOld o2) {
                String s1 = DateUtil.format5(o1.getModiDate());
                String s2 = DateUtil.format5(o2.getModiDate());
                return s1.compareTo(s2);
            }
        });
        // After the ascending sort, the last element holds the greatest format5 string.
        Date date = custArchiveValueOldss.get(custArchiveValueOldss.size() - 1).getModiDate();
        return DateUtil.format5(date);
    }

    //同步数据时更新表
    private static void updateTable(final ScreeningSyncResponse response, final Date nowDate, final Integer role, final Long
            custArchiveId, final boolean isUpload) throws Exception {
        // Stores downloaded archive values and moves the archive's sync date. Both steps run
        // inside one callBatchTasks call on the CustArchive DAO. The new sync date depends on the
        // role and on whether any rows were uploaded.
        CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.getApp());
        // Grouping the value write and the sync-date update in one callBatchTasks call keeps them
        // in the same batch.
        custArchiveDao.getDao().callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());

                // Passes null as the first argument together with the downloaded list. getMaxDate
                // sorts that list only later, after this write.
                custArchiveValueOldDao.updata(null, response.getCustArchiveValueOlds());
                int custRole = role == null ? 0 : role;
                // A null role counts as 0, so roles 0 and 1 take this branch and always record the
                // request time, even when nothing was uploaded or downloaded.
                if (custRole < 2) {
                    String currentDate = DateUtil.format5(nowDate);
                    DaoManager.getDao(CustArchiveDao.class, App.getApp()).updateDateSynById(currentDate, custArchiveId);   //更新档案表的同步数据日期
                } else {
                    // Example for role 2: with nothing uploaded and three rows downloaded, the
                    // sync date becomes the greatest of their modiDates. With rows uploaded it
                    // becomes format5(nowDate). With nothing uploaded and nothing downloaded it
                    // stays unchanged.
                    if (response.getCustArchiveValueOlds() != null && response.getCustArchiveValueOlds().size() > 0 && !isUpload) {
                        String maxDateStr = getMaxDate(response.getCustArchiveValueOlds());
                        DaoManager.getDao(CustArchiveDao.class, App.getApp()).updateDateSynById(maxDateStr, custArchiveId);
                    } else if (isUpload || (response.getCustArchiveValueOlds() != null && response.getCustArchiveValueOlds().size() != 0)) {
                        String currentDate = DateUtil.format5(nowDate);
                        DaoManager.getDao(CustArchiveDao.class, App.getApp()).updateDateSynById(currentDate, custArchiveId);   //更新档案表的同步数据日期
                    }
                }
                return null;
            }
        });

    }


    //重新登录
    public static void reLogin() {
        // Runs when a customer sync returns code 2. It closes open activities, opens the login
        // screen, shows a toast, and then clears stored login info through the archive DAO.
        App.clearActivity();
        Intent intent = new Intent(App.getApp().getApplicationContext(), LoginActivityNew.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getApp().getApplicationContext().startActivity(intent);
        ToastUtil.showToastLongMainThread("您的设备在其他设备上登录，请重新登录");
        CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
        try {
            // An SQLException here is only printed; the login screen has already been started by
            // then.
            custArchiveDao.unLoginInfo();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    //更新用户数据
    private static void syncCustArchiveData() {
        // Two-way sync of the signed-in user's archive values. Local rows since the stored sync
        // date go up with the request. On code 1, updateTable stores the returned rows and moves
        // the sync date. STATUS_8 clears the customer flag on each path shown.
        try {
            final CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.getApp()).queryByCustArchiveId(App.getUserId_2());
            // No local archive exists for the current user id, so there is nothing to sync and the
            // flag is released at once.
            if (custArchive == null) {
                Message message = new Message();
                message.what = STATUS_8;
                handler.sendMessageDelayed(message, 100);
            } else
            {

                // syncDate and logonToken come from the stored archive row and are sent unchanged.
                final Date syncDate = custArchive.getSyncDate();
                String logonToken = custArchive.getLogonToken();
                ScreeningSyncRequest screeningSyncRequest = new ScreeningSyncRequest();
                screeningSyncRequest.setLogonToken(logonToken);
                screeningSyncRequest.setSyncDate(syncDate);
                final Integer role = custArchive.getRole();
                final Long custArchiveId = custArchive.getId();
                // Type "1" is sent only for role 1; a null role or any other value sends "2".
                // updateTable separately groups roles 0 and 1 together.
                if (role != null && role == 1) {
                    screeningSyncRequest.setType("1");
                } else {
                    screeningSyncRequest.setType("2");
                }


                // nowDate is captured once. The end of the upload window, the request's nowDate
                // and the sync date saved afterwards are therefore the same instant.
                final Date nowDate = new Date();
                screeningSyncRequest.setNowDate(nowDate);
                CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());

                // The rows that queryBySyncDate returns for the stored sync date, nowDate and this
                // archive id become the upload payload. A null result is sent as is and counts as
                // zero rows.
                List<CustArchiveValueOld> custArchiveValueOlds = custArchiveValueOldDao.queryBySyncDate(syncDate, nowDate, custArchive.getId());
                screeningSyncRequest.setCustArchiveValueOlds(custArchiveValueOlds);

                // isUpload is true when at least one local row was sent; updateTable uses it to
                // choose the new sync date.
                final boolean isUpload = (custArchiveValueOlds != null && custArchiveValueOlds.size() != 0);
                int length = 0;
                if (custArchiveValueOlds != null) {
                    length = custArchiveValueOlds.size();
                }
                Log.d("sync", "custArchiveValueOlds" + length + "条数据上传");

                mRequestQueue.add(new ScreeningSync(screeningSyncRequest, new Response.Listener<ScreeningSyncResponse>() {

                    @Override
                    public void onResponse(final ScreeningSyncResponse response) {
                        int code = response.getCode();
                        // The listener runs on the main thread, so the batch write in updateTable
                        // moves to a new thread. Any exception from it is printed and the flag is
                        // still released.
                        if (code == 1) {

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        updateTable(response, nowDate, role, custArchiveId, isUpload);

                                        if (Const.DEBUG_SYNC) {
                                            ToastUtil.showToastLongMainThread("更新cust数据正常");
                                        }
                                        Message message = new Message();
                                        message.what = STATUS_8;
                                        handler.sendMessageDelayed(message, 100);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (Const.DEBUG_SYNC) {
                                            ToastUtil.showToastLongMainThread("同步数据网络异常e4");
                                        }

                                        Message message = new Message();
                                        message.what = STATUS_8;
                                        handler.sendMessageDelayed(message, 100);
                                    }
                                }
                            }).start();
                        } else if (code == 2) {
                            // Code 2 triggers reLogin from the listener, then the customer flag is
                            // released.
                            reLogin();
                            Message message = new Message();
                            message.what = STATUS_8;
                            handler.sendMessageDelayed(message, 100);
                        } else {
                            // Any other code writes nothing, shows a toast only when DEBUG_SYNC is
                            // on, and releases the flag.
                            if (Const.DEBUG_SYNC) {
                                ToastUtil.showToastLongMainThread("同步数据网络异常e5");
                            }
                            Message message = new Message();
                            message.what = STATUS_8;
                            handler.sendMessageDelayed(message, 100);

                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Const.DEBUG_SYNC) {
                            ToastUtil.showToastLongMainThread("同步cust数据网络异常");
                        }
                        Message message = new Message();
                        message.what = STATUS_8;
                        handler.sendMessageDelayed(message, 100);
                    }
                }));
            }
        } catch (SQLException e1) {
            // This catch handles SQLException from the archive lookup or the local value query,
            // and releases the flag.
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("同步cust数据网络异常e6");
            }
            Message message = new Message();
            message.what = STATUS_8;
            handler.sendMessageDelayed(message, 100);
        }
    }

    /**
     * Fetches return-visit details for one visit date, sending the value getMaxNumber returns for
     * that date along with the stored login token. It is called directly rather than through the
     * handler. The failure paths and the non-empty success path post STATUS_24 to clear the detail
     * flag.
     */
    public static void getVisitDetail(String visitDate) {
        final GetReturnDetailRequestBean requestBean = new GetReturnDetailRequestBean();
        final ReturnVisitDetailsDao visitDetailsDao = DaoManager.getDao(ReturnVisitDetailsDao.class, App.getApp());
        int number = visitDetailsDao.getMaxNumber(visitDate);
        requestBean.setMaxNumber(number);
        requestBean.setReturnVisitDate(visitDate);
        // The token is read from getCustArchive on the archive DAO, so a stored archive row must
        // exist before this is called.
        requestBean.setToken(DaoManager.getDao(CustArchiveDao.class, App.getApp()).getCustArchive().getLogonToken());
        GetReturnDetailRequest getReturnDetailRequest = new GetReturnDetailRequest(requestBean, new Response.Listener<GetReturnDetailResponseBean>() {
            @Override
            public void onResponse(GetReturnDetailResponseBean responseBean) {
                // A null response or any code other than 1 shows the server message when there is
                // one, then releases the detail flag with no result.
                if (responseBean == null || responseBean.getCode() != 1) {
                    if (responseBean != null) {
                        ToastUtil.showToastShort(responseBean.getMsg());
                    }
                    Message message = new Message();
                    message.what = STATUS_24;
                    handler.sendMessageDelayed(message, 100);
                    return;
                }
                List<GetReturnDetailResponseBean.ReturnVisitDetailsBean> returnVisitDetails = responseBean.getReturnVisitDetails();
                // An empty or null detail list returns here without posting STATUS_24.
                if (returnVisitDetails == null || returnVisitDetails.size() <= 0) return;


                // The detail list is wrapped as cmd id 1002. It is passed to notifyObservers here
                // and also carried in STATUS_24, where the handler sets the changed flag before
                // notifying.
                CmdCenter cmdCenter = new CmdCenter();
                cmdCenter.setCmdId(1002);
                cmdCenter.setCmdDetail(returnVisitDetails);
                getSyncBaseDataUtil().notifyObservers(cmdCenter);

                Message message = new Message();
                message.what = STATUS_24;
                message.obj = cmdCenter;
                handler.sendMessageDelayed(message, 100);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure releases the detail flag and shows a short toast.
                Message message = new Message();
                message.what = STATUS_24;
                handler.sendMessageDelayed(message, 100);
                ToastUtil.showToastShort("网络异常");
            }
        });
        // The tag lets callers cancel this request through RequestQueue.cancelAll with the same
        // tag.
        getReturnDetailRequest.setTag("ExpertRemindsActivity");
        mRequestQueue.add(getReturnDetailRequest);
    }

    //获取复查项目列表
    private static void getVisitLisit() {
        // Downloads the full return-visit list with the stored login token. When the list is
        // non-empty, it replaces the local ReturnVisitInfos table. STATUS_22 is posted on each
        // outcome, and it carries a CmdCenter with cmd id 1000 only after a non-empty list has
        // been processed.
        CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.getApp());
        TokenRequestBean requestBean = new TokenRequestBean();
        // Uses the same token source as getVisitDetail, so a stored archive row must exist.
        requestBean.setToken(custArchiveDao.getCustArchive().getLogonToken());
        GetReturnVisitListRequest request = new GetReturnVisitListRequest(requestBean, new Response.Listener<GetReturnVisitListResponseBean>() {
            @Override
            public void onResponse(GetReturnVisitListResponseBean responseBean) {
                if (responseBean == null || responseBean.getCode() != 1) {
                    if (responseBean != null) {
                        ToastUtil.showToastShort(responseBean.getMsg());
                    }
                    // Releases the list flag with an empty message, so no observer is notified.
                    handler.sendEmptyMessageDelayed(STATUS_22, 100);
                    return;
                }

                List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> returnVisitInfos = responseBean.getReturnVisitInfos();
                // An empty or null list leaves the stored table untouched and releases the flag.
                if (returnVisitInfos == null || returnVisitInfos.size() <= 0) {
                    handler.sendEmptyMessageDelayed(STATUS_22, 100);
                    return;
                }
                // Volley delivers this callback on the main thread, so the table replacement runs
                // on a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final ReturnVisitInfosDao visitInfosDao = DaoManager.getDao(ReturnVisitInfosDao.class, App.getApp());
                            // Every stored entry is deleted before the new list is inserted, so
                            // the table holds only the latest download. If deleateAll throws an
                            // SQLException, nothing is inserted and the catch below still releases
                            // the flag.
                            visitInfosDao.deleateAll();
                            for (int i = 0; i < returnVisitInfos.size(); i++) {
                                GetReturnVisitListResponseBean.ReturnVisitInfosBean returnVisitInfosBean = returnVisitInfos.get(i);
                                // Copies seven fields from each response bean into a new entity.
                                ReturnVisitInfos returnVisitInfos1 = new ReturnVisitInfos();
                                returnVisitInfos1.setModiDate(returnVisitInfosBean.getModiDate());
                                returnVisitInfos1.setMsg(returnVisitInfosBean.getMsg());
                                returnVisitInfos1.setUserId(returnVisitInfosBean.getUserId());
                                returnVisitInfos1.setNumber(returnVisitInfosBean.getNumber());
                                returnVisitInfos1.setVisitDate(returnVisitInfosBean.getVisitDate());
                                returnVisitInfos1.setType(returnVisitInfosBean.getType());
                                returnVisitInfos1.setCustArchiveId(returnVisitInfosBean.getCustArchiveId());
                                try {
                                    // A failed insert is printed and skipped, and the loop
                                    // continues with the next entry.
                                    visitInfosDao.insert(returnVisitInfos1);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                            CmdCenter cmdCenter = null;
                            // The list is non-empty by this point, so the CmdCenter holding the
                            // full response list is always attached.
                            if (returnVisitInfos.size() > 0) {
                                cmdCenter = new CmdCenter();
                                cmdCenter.setCmdId(1000);
                                cmdCenter.setCmdDetail(returnVisitInfos);
                            }
                            Message message = new Message();
                            if (cmdCenter != null) {
                                message.obj = cmdCenter;
                            }
                            message.what = STATUS_22;
                            handler.sendMessageDelayed(message, 100);
                        } catch (SQLException e) {
                            Message message = new Message();
                            message.what = STATUS_22;
                            handler.sendMessageDelayed(message, 100);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure shows a short toast and releases the list flag with no result.
                ToastUtil.showToastShort("网络异常!");
                Message message = new Message();
                message.what = STATUS_22;
                handler.sendMessageDelayed(message, 100);
            }
        });
        mRequestQueue.add(request);
    }
}
