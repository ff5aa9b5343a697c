/*
 * Loads the disease and medication data behind a medication screen from local DAOs and uploads
 * picked images to a server, reporting back through ICommonCallback. Each data load runs on a new
 * background thread and posts its result as a Message whose what code (GET_DISEASE, GET_SHOWDATA,
 * GET_SHOWDATA_WITHTYPE) picks the case in handler. handler then calls the callback stored in the
 * matching field. Image upload is a chain instead: the first image is sent, and each success
 * response removes it from localSelectList and sends the next. String helpers map disease names to
 * medication type codes and translate between codes and category names.
 */
package com.pellator.tygj.fragment.medication;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.TreeMedicationDiseaseBean;
import com.pellator.tygj.bean.requestBean.UpLoadImgRequestBean;
import com.pellator.tygj.bean.responseBean.UpLoadImgResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.ProductPropertyDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.request.UploadImgRequest;
import com.pellator.tygj.util.MyMedicationUtils;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.chartview.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request kind keeps its callback in its own field. A second call of the same kind before the
 * first result arrives overwrites the field, so both results then go to the newer callback.
 */
public class MedicationModel implements IMedicationContract.Model {

    /**
     * Message what codes. They only need to differ from each other so handleMessage can tell the
     * three background results apart.
     */
    public static final int GET_DISEASE = 1991;
    public static final int GET_SHOWDATA = 1992;

    /**
     * Both DAOs are fetched once, when the model is constructed, with the application context. The
     * worker threads then share them.
     */
    private CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
            App.getApp().getApplicationContext());
    private ProductPropertyDao productPropertyDao = DaoManager.getDao(ProductPropertyDao.class,
            App.getApp().getApplicationContext());
    private ICommonCallback iDiseaseCallback1;
    private ICommonCallback iDiseaseCallback2;
    private ICommonCallback iDiseaseCallback3;
    private ICommonCallback iDiseaseCallback4;
    public static final int GET_SHOWDATA_WITHTYPE = 1993;
    /**
     * Upload chain state. These are set by the public uploadImg and read again inside every
     * network response, so they must stay in place until the chain ends.
     */
    private List<LocalMedia> localSelectList;
    private RequestQueue mRequestQueue = App.getRequestQueue();
    private CustArchive loginData;
    private String backDiseaseName;

    @Override
    public void getDisease(ICommonCallback iDiseaseCallback) {
        // The callback is stored before the thread starts, so handler can find it when GET_DISEASE
        // arrives.
        iDiseaseCallback1 = iDiseaseCallback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyMedicationUtils myMedicationUtils = new MyMedicationUtils();
                try {
                    // Latest stored values and history within the helper's own date range are both
                    // loaded into the helper before the tree is built from them.
                    myMedicationUtils.setItemValuesLatest(custArchiveValueOldDao.getStrValuesAllCache());
                    myMedicationUtils.setItemValueHistory(custArchiveValueOldDao.getHistoryBeanBetweenTime(
                            myMedicationUtils.getStartDateHistory(), myMedicationUtils.getEndDateHistory(),
                            myMedicationUtils.getHistoryParams()));
                    ArrayList<TreeMedicationDiseaseBean> treeMedicationDiseaseBeans = myMedicationUtils.getTreeMedicationDiseaseBeans();
                    Message message = handler.obtainMessage();
                    message.obj = treeMedicationDiseaseBeans;
                    message.what = GET_DISEASE;
                    handler.sendMessage(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void getMedicationData(List<TreeMedicationDiseaseBean> list, ICommonCallback commonCallback) {
        // The result map is created on the calling thread but filled only by the worker. It is
        // handed to handler whole, after the loop ends.
        iDiseaseCallback2 = commonCallback;
        final HashMap<String, Map<String, List<ProductProperty>>> stringListHashMap = new HashMap<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Diseases whose name maps to no type code get an empty string from
                // getMedicationType and are skipped. A repeated disease name replaces the earlier
                // entry in the map.
                for (int i = 0; i < list.size(); i++) {
                    String diseaseName = list.get(i).getDiseaseName();
                    String medicationType = getMedicationType(diseaseName);
                    if (!TextUtils.isEmpty(medicationType)) {
                        // A combined code lists two types split by ';'. For example, "5;6" gives
                        // yys="5" and wxh="6", and both lists are loaded and marked for that
                        // disease.
                        if (medicationType.contains(";")) {
                            String[] split = medicationType.split(";");
                            if (split.length>1) {
                                String yys = split[0];
                                String wxh = split[1];
                                // Codes come only from getMedicationType, so they are digit
                                // strings that parseInt accepts.
                                int i0 = Integer.parseInt(yys);
                                int i1 = Integer.parseInt(wxh);
                                List<CustArchiveValueOld> currentyysjList = null;
                                List<CustArchiveValueOld> currentwxhList = null;
                                // For each type, the full product list comes from
                                // ProductPropertyDao and the patient's current medication records
                                // from CustArchiveValueOldDao. setEcho then merges the two.
                                List<ProductProperty> wxhlist = productPropertyDao.queryMedicationListByType(i1);
                                List<ProductProperty> yysjlist = productPropertyDao.queryMedicationListByType(i0);

                                // Both current lists start as null, so if the query throws,
                                // setEcho receives null and leaves every product marked as not
                                // used.
                                try {
                                    currentyysjList = custArchiveValueOldDao.queryCurrentMedicationByType(i0);
                                    currentwxhList = custArchiveValueOldDao.queryCurrentMedicationByType(i1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setEcho(wxhlist, currentwxhList);
                                setEcho(yysjlist, currentyysjList);
                                // The inner map is keyed by category name, not by code. For "5;6",
                                // the keys are the names returned by getMedicationName("5") and
                                // getMedicationName("6").
                                HashMap<String, List<ProductProperty>> medicationmap = new HashMap<>();
                                medicationmap.put(getMedicationName(yys), yysjlist);
                                medicationmap.put(getMedicationName(wxh), wxhlist);
                                stringListHashMap.put(diseaseName, medicationmap);
                            }
                        } else {
                            // A single code such as "4" gives a one-entry inner map keyed by that
                            // code's category name.
                            int type =Integer.parseInt(medicationType);
                            List<ProductProperty> meidicationlist = productPropertyDao.queryMedicationListByType(type);
                            List<CustArchiveValueOld> currentMedicationList = null;
                            try {
                                currentMedicationList = custArchiveValueOldDao.queryCurrentMedicationByType(type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            setEcho(meidicationlist, currentMedicationList);
                            HashMap<String, List<ProductProperty>> medicationmap = new HashMap<>();
                            medicationmap.put(getMedicationName(medicationType),meidicationlist);
                            stringListHashMap.put(diseaseName, medicationmap);
                        }
                    }
                }
                // The message is posted even when no disease matched. handler then sees an empty
                // map and reports failure.
                Message message = handler.obtainMessage();
                message.obj = stringListHashMap;
                message.what = GET_SHOWDATA;
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void getMedicationByType(String name, ICommonCallback commonCallback) {
        // The name is resolved to a type code on the calling thread. Only the DAO work runs on the
        // worker.
        iDiseaseCallback3 = commonCallback;
        final List<ProductProperty> list = new ArrayList<>();
        String medicationType = getMedicationTypeByName(name);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // If the name matches no category, the worker posts nothing and the callback is
                // not called at all.
                if (!TextUtils.isEmpty(medicationType)) {
                    if (medicationType.contains(";")) {
                        String[] split = medicationType.split(";");
                        if (split.length>1) {
                            int i0 = Integer.parseInt(split[0]);
                            int i1 = Integer.parseInt(split[1]);
                            List<CustArchiveValueOld> currentyysjList = null;
                            List<CustArchiveValueOld> currentwxhList = null;
                            List<ProductProperty> wxhlist = productPropertyDao.queryMedicationListByType(i1);
                            List<ProductProperty> yysjlist = productPropertyDao.queryMedicationListByType(i0);

                            try {
                                currentyysjList = custArchiveValueOldDao.queryCurrentMedicationByType(i0);
                                currentwxhList = custArchiveValueOldDao.queryCurrentMedicationByType(i1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            setEcho(wxhlist, currentwxhList);
                            setEcho(yysjlist, currentyysjList);
                            // In the combined case the result lists wxh products first and then
                            // yys products, in one flat list.
                            ArrayList<ProductProperty> zulist = new ArrayList<>();
                            zulist.addAll(wxhlist);
                            zulist.addAll(yysjlist);
                            list.addAll(zulist);
                        }
                    } else {
                        // For a single code, the marked product list for that type is the whole
                        // result.
                        int type =Integer.parseInt(medicationType);
                        List<ProductProperty> meidicationlist = productPropertyDao.queryMedicationListByType(type);
                        List<CustArchiveValueOld> currentMedicationList = null;
                        try {
                            currentMedicationList = custArchiveValueOldDao.queryCurrentMedicationByType(type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setEcho(meidicationlist, currentMedicationList);
                        list.addAll(meidicationlist);
                    }


                    // The message is sent only inside the non-empty branch, so an empty result
                    // list becomes a failure in handler and an unknown name gives no reply.
                    Message message = handler.obtainMessage();
                    message.obj = list;
                    message.what = GET_SHOWDATA_WITHTYPE;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    @Override
    public void uploadImg(List<LocalMedia> localSelectListLocal, String backDiseaseName, ICommonCallback commonCallback) {
        // The caller's list is kept as is, not copied. upLoad removes from it as each image
        // succeeds, so the caller's list shrinks during the chain.
        iDiseaseCallback4 = commonCallback;
        this.localSelectList = localSelectListLocal;
        this.backDiseaseName = backDiseaseName;
        try {
            // The login record supplies the token for every request in this chain. If loading it
            // fails, loginData keeps its earlier value, which may be null.
            CustArchiveDao dao = DaoManager.getDao(CustArchiveDao.class, App.getApp());
            loginData = dao.getLoginData();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Only the first image is sent here. The rest are sent one at a time from the success
        // response in upLoad. A null or empty list starts nothing and never calls the callback.
        if (localSelectList != null && localSelectList.size() > 0) {
            LocalMedia localMedia = localSelectList.get(0);
            uploadImg(localMedia, backDiseaseName);
        }
    }

    private void uploadImg(LocalMedia localMedia, String backDiseaseName) {
        // Reads the compressed copy picked by the media library, not the original file, and
        // encodes it as Base64 text for the request body.
        String bitmapToBase64 = Utils.bitmapToBase64(Utils.getFileByPath(localMedia.getCompressPath()));
        UpLoadImgRequestBean upLoadImgRequestBean = new UpLoadImgRequestBean();
        upLoadImgRequestBean.setImgFormat("");
        upLoadImgRequestBean.setImgStr(bitmapToBase64);
        // Without login data the request is sent with no token set.
        if (loginData != null) {
            String logonToken = loginData.getLogonToken();
            upLoadImgRequestBean.setToken(logonToken);
        }
        upLoadImgRequestBean.setLabel(backDiseaseName);
        upLoadImgRequestBean.setTypeModel("1");
        Date date = new Date();
        String format = DateUtil.format(date);
        // The measure date is the time each single image is sent, so images in one chain can get
        // different dates.
        upLoadImgRequestBean.setMeasureDate(format);
        upLoad(upLoadImgRequestBean);
    }

    /**
     * Maps a disease name to a type code string. Two names share code "6", one combines two codes
     * with ';', and any other name gives the empty string, which callers treat as "skip".
     */
    private String getMedicationType(String diseaseName) {
        String medicationtype = "";
        if ("糖尿病".equals(diseaseName)) {
            medicationtype = "0";
        } else if ("高血脂".equals(diseaseName)) {
            medicationtype = "1";
        } else if ("糖尿病眼病".equals(diseaseName)) {
            medicationtype = "6";
        } else if ("糖尿病肾病".equals(diseaseName)) {
            medicationtype = "6";
        } else if ("末梢神经炎".equals(diseaseName)) {
            medicationtype = "5";
        } else if ("骨质疏松".equals(diseaseName)) {
            medicationtype = "3";
        } else if ("高尿酸".equals(diseaseName)) {
            medicationtype = "2";
        } else if ("糖尿病足".equals(diseaseName)) {
            // This is the one combined code here. It drives the two-list branch in
            // getMedicationData.
            medicationtype = "5;6";
        } else if ("高血压".equals(diseaseName)) {
            medicationtype = "4";
        }
        return medicationtype;
    }

    /**
     * Maps a single type code to its category name, and returns the empty string for anything
     * else, including a combined code such as "5;6".
     */
    private String getMedicationName(String medicationType) {
        String medicationName = "";
        if ("0".equals(medicationType)) {
            medicationName = "降糖或胰岛素";
        } else if ("1".equals(medicationType)) {
            medicationName = "降脂";
        } else if ("2".equals(medicationType)) {
            medicationName = "降尿酸";
        } else if ("3".equals(medicationType)) {
            medicationName = "抗骨质疏松";
        } else if ("4".equals(medicationType)) {
            medicationName = "降压";
        } else if ("5".equals(medicationType)) {
            medicationName = "营养神经";
        } else if ("6".equals(medicationType)) {
            medicationName = "改善微循环";
        }
        return medicationName;
    }

    /**
     * The reverse of getMedicationName. It returns only single codes "0" to "6", or the empty
     * string for an unknown name.
     */
    private String getMedicationTypeByName(String medicationType) {
        String medicationName = "";
        if ("降糖或胰岛素".equals(medicationType)) {
            medicationName = "0";
        } else if ("降脂".equals(medicationType)) {
            medicationName = "1";
        } else if ("降尿酸".equals(medicationType)) {
            medicationName = "2";
        } else if ("抗骨质疏松".equals(medicationType)) {
            medicationName = "3";
        } else if ("降压".equals(medicationType)) {
            medicationName = "4";
        } else if ("营养神经".equals(medicationType)) {
            medicationName = "5";
        } else if ("改善微循环".equals(medicationType)) {
            medicationName = "6";
        }
        return medicationName;
    }

    /**
     * Marks each product as used when a current record points at the same archive item id, and
     * copies that record's value onto it. Every product is reset first, so reused objects do not
     * keep an old mark.
     */
    private void setEcho(List<ProductProperty> medicationList, List<CustArchiveValueOld> currentJtyList) {
        if (medicationList != null && medicationList.size() > 0) {
            for (int i = 0; i < medicationList.size(); i++) {
                ProductProperty productProperty = medicationList.get(i);
                Long id = productProperty.getArchiveItemId();
                // The reset happens before matching, so a product with no current record, or a
                // null or empty current list, ends up not used.
                productProperty.setUsed(false);
                if (currentJtyList != null && currentJtyList.size() > 0) {
                    for (int j = 0; j < currentJtyList.size(); j++) {
                        //设置回显
                        long code = currentJtyList.get(j).getArchiveItem().getId();
                        // A null product id is compared as 0, and the warning prints once for each
                        // current record checked.
                        long id0 = 0;
                        if (id != null) {
                            id0 = id;
                        } else {
                            System.out.println("用药ID为空 -------" + productProperty.getName());
                        }
                        // The loop does not stop at the first match, so if several records share
                        // the item id, the last one's value is the one kept.
                        if (id0 == code) {
                            productProperty.setUsed(true);
                            productProperty.setValue(currentJtyList.get(j).getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * model, so every callback runs on that thread and not on the workers.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case casts obj back to the type its worker posted. A null or empty result
            // becomes onFail, and a missing callback drops the message.
            switch (msg.what) {
                case GET_DISEASE:
                    if (iDiseaseCallback1 != null) {
                        List<TreeMedicationDiseaseBean> list = (List<TreeMedicationDiseaseBean>) msg.obj;
                        if (list == null || list.size() == 0) {
                            iDiseaseCallback1.onFail("获取疾病失败!");
                        } else {
                            iDiseaseCallback1.onResultSuccess(list);
                        }
                    }
                    break;
                case GET_SHOWDATA:
                    if (iDiseaseCallback2 != null) {
                        HashMap<String, Map<String, List<ProductProperty>>> msg1 = (HashMap<String, Map<String, List<ProductProperty>>>) msg.obj;
                        if (msg1 == null || msg1.size() == 0) {
                            iDiseaseCallback2.onFail("获取显示数据失败!");
                        } else {
                            iDiseaseCallback2.onResultSuccess(msg1);
                        }
                    }
                    break;

                case GET_SHOWDATA_WITHTYPE:
                    if (iDiseaseCallback3 != null) {
                        List<ProductProperty> msg2 = (List<ProductProperty>) msg.obj;
                        if (msg2 == null || msg2.size() == 0) {
                            iDiseaseCallback3.onFail("获取编辑数据失败!");
                        } else {
                            iDiseaseCallback3.onResultSuccess(msg2);
                        }
                    }
                    break;

            }
        }
    };


    /**
     * @param upLoadImgRequestBean 上传的图片实体类
     */
    private void upLoad(UpLoadImgRequestBean upLoadImgRequestBean) {

        // Volley delivers both listeners on the main thread, and they read localSelectList,
        // backDiseaseName and iDiseaseCallback4 as they are at that moment.
        UploadImgRequest mRequest = new UploadImgRequest(upLoadImgRequestBean, new Response.Listener<UpLoadImgResponseBean>() {
            @Override
            public void onResponse(UpLoadImgResponseBean response) {
                // Code 1 means success. The sent image is removed from the head of the list, and
                // the chain either sends the new head or, when the list is empty, reports success
                // once for the whole batch.
                if (response != null && response.getCode() == 1) {
                    localSelectList.remove(0);
                    if (localSelectList.size() > 0) {
                        LocalMedia localMedia = localSelectList.get(0);
                        uploadImg(localMedia,backDiseaseName);
                    } else {
                        iDiseaseCallback4.onResultSuccess("图片上传成功");
                    }
                } else if (response != null && response.getCode() == 2) {
                    // Code 2 starts a new login, and the chain stops there without calling the
                    // callback.
                    SyncBaseDataUtil.reLogin();
                }else{
                    // Any other code, or a null response, fails with the server message if there
                    // is one. Images not yet sent stay in the list.
                    iDiseaseCallback4.onFail(response != null ? response.getMsg() : "网络异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                    // A transport error also ends the chain with a generic network failure
                    // message.
                    iDiseaseCallback4.onFail("网络异常");
            }
        });
        // Queued on the app-wide RequestQueue, so the request runs asynchronously and upLoad
        // returns at once.
        mRequestQueue.add(mRequest);
    }
}
