/*
 * Shows the message thread for one return visit, chosen by the visitDate extra, as a scrolling
 * list whose entries can be images or voice clips. onCreate first loads the rows already stored
 * locally for that date into the adapter. It then sends the highest stored number to the server,
 * appends the entries that come back and writes them to the local table on a background thread.
 * While the screen is open it observes SyncBaseDataUtil for pushed entries or a signal to re-fetch
 * its date. Image taps open a full-screen viewer through a sticky EventBus event, and voice taps
 * play audio through the shared MediaManager.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.GetReturnDetailRequestBean;
import com.pellator.tygj.bean.responseBean.GetReturnDetailResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.ReturnVisitDetailsDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.ReturnVisitDetails;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.GetReturnDetailRequest;
import com.pellator.tygj.util.CmdCenter;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.chartview.ExpertRemindDetailAdapter;
import com.pellator.tygj.view.chartview.FullImageActivity;
import com.pellator.tygj.view.chartview.FullImageInfo;
import com.pellator.tygj.view.chartview.MediaManager;
import com.pellator.tygj.view.chartview.MessageInfo;
import com.pellator.tygj.view.chartview.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class ExpertRemindsActivity extends AutoLayoutActivity implements Observer {
    private EasyRecyclerView erv_expert_reminds_details;
    private List<MessageInfo> messageInfos;
    private LinearLayoutManager layoutManager;
    private RequestQueue mRequestQueue;
    private String logonToken;
    private String visitDate;
    private ExpertRemindDetailAdapter expertRemindDetailAdapter;
    /**
     * Latest server response list; the background save thread reads this field rather than a
     * captured local, so the response callback and that thread share it.
     */
    private List<GetReturnDetailResponseBean.ReturnVisitDetailsBean> returnVisitDetails;
    /**
     * Local rows for this visit date, converted to response beans so the adapter holds one type
     * for cached and fetched entries; getDaoMaxNumber also reads them.
     */
    private List<GetReturnDetailResponseBean.ReturnVisitDetailsBean> daoReturnVisitDetailsBeans;
    private ReturnVisitDetailsDao dao;
    /**
     * Shared MediaManager singleton used for voice playback; onDestroy releases it with destory().
     */
    private MediaManager instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_reminds);
        mRequestQueue = App.getRequestQueue();
        instance = MediaManager.getInstance();
        // The dao, visit date and logon token must all be set before initData, which uses them for
        // the local query and the request.
        dao = DaoManager.getDao(ReturnVisitDetailsDao.class, App.getApp().getApplicationContext());
        visitDate = getIntent().getStringExtra("visitDate");
        // If no archive is stored, logonToken stays null and the request goes out with a null
        // token.
        CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.getApp().getApplicationContext()).getCustArchive();
        if (custArchive != null) {
            logonToken = custArchive.getLogonToken();
        }


        // initView must come first because initWidget attaches the adapter to the view found
        // there, and initWidget must come before initData, which adds rows to that adapter.
        initView();
        initWidget();
        initData();
        // Registered only after the first load, so pushed entries land in an adapter that already
        // holds the cached rows; onDestroy unregisters it.
        SyncBaseDataUtil.getSyncBaseDataUtil().addObserver(this);
    }


    private void initWidget() {
        expertRemindDetailAdapter = new ExpertRemindDetailAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        erv_expert_reminds_details.setLayoutManager(layoutManager);
        erv_expert_reminds_details.setAdapter(expertRemindDetailAdapter);
        expertRemindDetailAdapter.addItemClickListener(itemClickListener);
    }

    /**
     * A failed local query is only logged. daoReturnVisitDetailsBeans then stays null, the max
     * number becomes 0, and the network request is still sent.
     */
    private void initData() {
        try {
            List<ReturnVisitDetails> returnVisitDetails = dao.queryAll(visitDate);
            daoReturnVisitDetailsBeans = changeDBdataToGsonData(returnVisitDetails);
            if (daoReturnVisitDetailsBeans != null && daoReturnVisitDetailsBeans.size() > 0) {
                expertRemindDetailAdapter.addAll(daoReturnVisitDetailsBeans);
                erv_expert_reminds_details.scrollToPosition(expertRemindDetailAdapter.getCount() - 1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        int daoMaxNumber = getDaoMaxNumber(daoReturnVisitDetailsBeans);

        //网络请求获取数据
        GetReturnDetailRequestBean requestBean = new GetReturnDetailRequestBean();
        // For example, stored numbers 3, 7 and 5 send 7, while an empty or failed local load sends
        // 0.
        requestBean.setMaxNumber(daoMaxNumber);
        requestBean.setReturnVisitDate(visitDate);
        requestBean.setToken(logonToken);
        GetReturnDetailRequest request = new GetReturnDetailRequest(requestBean, new Response.Listener<GetReturnDetailResponseBean>() {
            @Override
            public void onResponse(GetReturnDetailResponseBean response) {
                // Only code 1 counts as success. Any other code shows the server's message as a
                // toast, and a null response does nothing.
                if (response != null && response.getCode() == 1) {
                    returnVisitDetails = response.getReturnVisitDetails();
                    if (returnVisitDetails != null && returnVisitDetails.size() > 0) {
                        expertRemindDetailAdapter.addAll(returnVisitDetails);
                        erv_expert_reminds_details.scrollToPosition(expertRemindDetailAdapter.getCount() - 1);
                        // Rows are shown before they are stored, and the insert loop runs off the
                        // main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //保存到数据库
                                saveDetailInfos(returnVisitDetails);
                            }
                        }).start();

                    }
                } else if (response != null) {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error shows a generic network-error toast, and the cached rows stay
                // on screen.
                ToastUtil.showToastShort("网络异常");
            }
        });
        // onDestroy cancels by this tag, so the callbacks are not delivered once the activity is
        // gone.
        request.setTag("ExpertRemindsActivity");
        mRequestQueue.add(request);

    }

    //从数据库中取出最新一条信息的Number
    private int getDaoMaxNumber(List<GetReturnDetailResponseBean.ReturnVisitDetailsBean> daoReturnVisitDetailsBeans) {
        // Takes the maximum of all numbers. A null or empty list returns 0, which also keeps
        // Collections.max away from an empty list, where it would throw.
        List<Integer> integers = new ArrayList<>();
        int maxNumber = 0;
        if (daoReturnVisitDetailsBeans != null && daoReturnVisitDetailsBeans.size() > 0) {
            for (int i = 0; i < daoReturnVisitDetailsBeans.size(); i++) {
                int number = daoReturnVisitDetailsBeans.get(i).getNumber();
                integers.add(number);
            }
            maxNumber = Collections.max(integers);
        }
        return maxNumber;
    }

    //保存详细的信息进入数据库
    private void saveDetailInfos(List<GetReturnDetailResponseBean.ReturnVisitDetailsBean> returnVisitDetails) {
        // Copies each bean field by field into an entity and inserts it. A failed insert is logged
        // and the loop continues, so one bad row does not stop the rest.
        for (int i = 0; i < returnVisitDetails.size(); i++) {
            GetReturnDetailResponseBean.ReturnVisitDetailsBean returnVisitDetailsBean = returnVisitDetails.get(i);
            ReturnVisitDetails returnVisitDetail = new ReturnVisitDetails();
            returnVisitDetail.setModiDate(returnVisitDetailsBean.getModiDate());
            returnVisitDetail.setMsg(returnVisitDetailsBean.getMsg());
            returnVisitDetail.setNumber(returnVisitDetailsBean.getNumber());
            returnVisitDetail.setVisitDate(returnVisitDetailsBean.getVisitDate());
            returnVisitDetail.setType(returnVisitDetailsBean.getType());
            returnVisitDetail.setCustArchiveId(returnVisitDetailsBean.getCustArchiveId());
            returnVisitDetail.setId(returnVisitDetailsBean.getId());
            returnVisitDetail.setUsrId(returnVisitDetailsBean.getUsrId());
            returnVisitDetail.setStatus(returnVisitDetailsBean.getStatus());
            try {
                dao.insert(returnVisitDetail);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reverse of the copy in saveDetailInfos, mapping each stored row to a response bean with the
     * same fields. It never returns null: a null or empty input gives an empty list.
     */
    private List<GetReturnDetailResponseBean.ReturnVisitDetailsBean> changeDBdataToGsonData(List<ReturnVisitDetails> returnVisitDetails) {
        List<GetReturnDetailResponseBean.ReturnVisitDetailsBean> returnVisitDetailsBeans = new ArrayList<>();
        if (returnVisitDetails != null && returnVisitDetails.size() > 0) {
            for (ReturnVisitDetails returnVisitDetail : returnVisitDetails) {
                GetReturnDetailResponseBean.ReturnVisitDetailsBean returnVisitDetailsBean = new GetReturnDetailResponseBean.ReturnVisitDetailsBean();
                returnVisitDetailsBean.setCustArchiveId(returnVisitDetail.getCustArchiveId());
                returnVisitDetailsBean.setModiDate(returnVisitDetail.getModiDate());
                returnVisitDetailsBean.setMsg(returnVisitDetail.getMsg());
                returnVisitDetailsBean.setNumber(returnVisitDetail.getNumber());
                returnVisitDetailsBean.setVisitDate(returnVisitDetail.getVisitDate());
                returnVisitDetailsBean.setType(returnVisitDetail.getType());
                returnVisitDetailsBean.setStatus(returnVisitDetail.getStatus());
                returnVisitDetailsBean.setUsrId(returnVisitDetail.getUsrId());
                returnVisitDetailsBean.setId(returnVisitDetail.getId());
                returnVisitDetailsBeans.add(returnVisitDetailsBean);
            }
        }
        return returnVisitDetailsBeans;
    }

    /**
     * Handed to the adapter in initWidget. Both callbacks look up the clicked entry by adapter
     * position and build its media address from the message text.
     */
    private ExpertRemindDetailAdapter.onItemClickListener itemClickListener = new ExpertRemindDetailAdapter.onItemClickListener() {
        @Override
        public void onImageClick(View view, int position) {
            // The tapped view's on-screen position and size go to the viewer inside FullImageInfo.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            // The 8080/tygj/ segment of the base URL is collapsed to 8080 and the message text is
            // appended. For example, a base ending in :8080/tygj/ with message /a.jpg gives a URL
            // ending in :8080/a.jpg.
            fullImageInfo.setImageUrl(CRMBaseRequest.getBaseUrl().replace("8080/tygj/", "8080") + expertRemindDetailAdapter.getAllData().get(position).getMsg());
            // Posted sticky before startActivity, so the event is still available when
            // FullImageActivity subscribes after it starts.
            EventBus.getDefault().postSticky(fullImageInfo);
            startActivity(new Intent(ExpertRemindsActivity.this, FullImageActivity.class));
            overridePendingTransition(0, 0);

        }

        @Override
        public void onVoiceClick(final TextView playingView, final TextView allView, final ProgressBar progressBar, int position) {
            // Replaces the shared MediaManager's listener with one bound to this row's views, so
            // progress goes to the row tapped last.
            instance.setMediaPlayStutas(new MediaManager.MediaPlayStutas() {
                @Override
                public void prepared_play(int duration_num) {
                    // Shows the total length, resets the elapsed label to 00:00 and sets the bar's
                    // maximum to the duration, so later positions map straight onto the bar.
                    allView.setText(Utils.long2String(duration_num));
                    playingView.setText("00:00");
                    progressBar.setMax(duration_num);
                }

                @Override
                public void play_status(int isPlay) {
                }

                @Override
                public void call_back(int currentPostion) {
                    // Negative positions are clamped to 0 before they are formatted and used as
                    // progress.
                    if (currentPostion < 0) {
                        currentPostion = 0;
                    }

                    String date_str = Utils.long2String(currentPostion);
                    String play_status_str = playingView.getText().toString();
                    // The elapsed label is rewritten only when it already has text and the
                    // formatted time has changed; an empty label stays empty, while the bar is
                    // updated on every call.
                    if (TextUtils.isEmpty(play_status_str) || play_status_str.equals(date_str)) {

                    } else {
                        playingView.setText(date_str);
                    }
                    progressBar.setProgress(currentPostion);
                }
            });
            // Plays the same URL form that images use; the completion listener does nothing.
            instance.playSound(CRMBaseRequest.getBaseUrl().replace("8080/tygj/", "8080") + expertRemindDetailAdapter.getAllData().get(position).getMsg(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });

        }
    };

    private void initView() {
        erv_expert_reminds_details = (EasyRecyclerView) findViewById(R.id.erv_expert_reminds_details);
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged request, calls the media manager's destory() and unregisters the
        // observer, so the pending request and sync notifications no longer reach this activity.
        mRequestQueue.cancelAll("ExpertRemindsActivity");
        instance.destory();
        SyncBaseDataUtil.getSyncBaseDataUtil().deleteObserver(this);

    }

    /**
     * Called by SyncBaseDataUtil and dispatched on the command id: 1002 carries a list of detail
     * beans and 1001 carries a visit date string. Other data is ignored, and any exception, such
     * as a cast failing on a detail of another type, is caught and logged.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data != null && data instanceof CmdCenter) {
            try {
                if (((CmdCenter) data).getCmdId() == 1002) {
                    final List<GetReturnDetailResponseBean.ReturnVisitDetailsBean> returnVisitDetails =
                            (List<GetReturnDetailResponseBean.ReturnVisitDetailsBean>) ((CmdCenter) data).getCmdDetail();
                    // The adapter and the recycler view are changed only inside runOnUiThread,
                    // whatever thread sent the notification.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (returnVisitDetails != null && returnVisitDetails.size() > 0) {
                                // The whole list is stored, but only its last entry is appended to
                                // the adapter.
                                saveDetailInfos(returnVisitDetails);
                                expertRemindDetailAdapter.add(returnVisitDetails.get(returnVisitDetails.size() - 1));
                                erv_expert_reminds_details.scrollToPosition(returnVisitDetails.size() - 1);
                            }
                        }
                    });
                } else if (((CmdCenter) data).getCmdId() == 1001) {
                    String visitDateLo = (String) ((CmdCenter) data).getCmdDetail();
                    // Only a date equal to this screen's visitDate triggers getVisitDetail; other
                    // dates are ignored.
                    if (visitDate.equals(visitDateLo)) {
                        SyncBaseDataUtil.getSyncBaseDataUtil().getVisitDetail(visitDateLo);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
