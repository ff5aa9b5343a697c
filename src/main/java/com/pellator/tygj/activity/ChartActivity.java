/*
 * Shows one consultation thread, chosen by the "parentId" intent extra, as a chat list. The list
 * is filled first from the local database, then with rows returned by a server fetch that carries
 * the locally stored maxima; those rows are appended and inserted into the database on a
 * background thread. Outgoing messages arrive as UploadNewQueryRequestBean events on the main
 * thread, and after a successful upload the same fetch runs again. A CmdCenter notice with id 1003
 * from SyncBaseDataUtil reloads the thread. onCreate must look up views before wiring and loading
 * them, and onDestroy cancels the tagged requests and drops the EventBus and observer
 * registrations.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.GetConsultDetailRequestBean;
import com.pellator.tygj.bean.requestBean.UploadNewQueryRequestBean;
import com.pellator.tygj.bean.responseBean.GetConsultDetailResponseBean;
import com.pellator.tygj.bean.responseBean.UploadNewQueryResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ConsultDetailsDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.ConsultDetails;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.GetConsultDetailRequest;
import com.pellator.tygj.request.UploadNewQueryRequest;
import com.pellator.tygj.util.CmdCenter;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.chartview.ChatAdapter;
import com.pellator.tygj.view.chartview.ChatEmotionFragment;
import com.pellator.tygj.view.chartview.ChatFunctionFragment;
import com.pellator.tygj.view.chartview.CommonFragmentPagerAdapter;
import com.pellator.tygj.view.chartview.EmotionInputDetector;
import com.pellator.tygj.view.chartview.FullImageActivity;
import com.pellator.tygj.view.chartview.FullImageInfo;
import com.pellator.tygj.view.chartview.GlobalOnItemClickManagerUtils;
import com.pellator.tygj.view.chartview.MediaManager;
import com.pellator.tygj.view.chartview.NoScrollViewPager;
import com.pellator.tygj.view.chartview.StateButton;
import com.pellator.tygj.view.chartview.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as click listener for the two text views bound in initView, and as Observer of
 * SyncBaseDataUtil from onCreate until onDestroy.
 */
public class ChartActivity extends AutoLayoutActivity implements View.OnClickListener, Observer {

    private TitleBar titleBar;

    private LinearLayoutManager layoutManager;
    private ChatAdapter chatAdapter;
    private EasyRecyclerView chatList;

    private EmotionInputDetector mDetector;
    private ArrayList<Fragment> fragments;

    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private CommonFragmentPagerAdapter adapter;

    private ImageView emotionVoice, emotionButton, emotionAdd;
    private StateButton emotionSend;
    private EditText editText;
    private TextView voiceText;
    private NoScrollViewPager viewpager;

    private RelativeLayout emotionLayout;

    /**
     * Reads and writes ConsultDetails rows, both on the UI thread and on the worker threads
     * started by LoadData and by the fetch response handler.
     */
    private ConsultDetailsDao consultDetailsDao;

    /**
     * Token from the stored customer archive, sent with every request; it stays null when no
     * archive exists.
     */
    private String logonToken;

    private Long custArchiveId;

    /**
     * Queue owned by this activity alone, so onDestroy can both cancel its "ChartActivity"
     * requests and stop it.
     */
    private RequestQueue mRequestQueue;

    /**
     * Id of the shown thread; it is 0 when the intent carries no "parentId" extra.
     */
    private int parentId;

    /**
     * Highest stored message number for this thread, reread from the DAO before every fetch and
     * passed into the request.
     */
    private int maxNumber = 0;

    /**
     * Second maximum from getMaxOtherNumber, refreshed and sent together with maxNumber.
     */
    private int maxOtherNumber = 0;

    /**
     * Drawable pair chosen by the sendType of the last clicked voice message: the animated
     * drawable and the still frame that ends the animation when reapplied.
     */
    int animationRes = 0;
    int res = 0;

    /**
     * Last server batch received. The save thread works on its own copy of the reference.
     */
    private List<ConsultDetails> consultDetails1;

    /**
     * Animation of the voice icon that is playing now, taken from animView after animationRes is
     * set.
     */
    AnimationDrawable animationDrawable = null;

    /**
     * Icon of the playing voice message; it is reset to res when another voice is tapped or
     * playback completes.
     */
    private ImageView animView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        // The DAO is fetched before LoadData, whose worker thread uses it.
        consultDetailsDao = DaoManager.getDao(ConsultDetailsDao.class, App.getApp().getApplicationContext());

        parentId = getIntent().getIntExtra("parentId", 0);

        initView();

        // With no stored archive, logonToken and custArchiveId stay null and requests go out
        // without a token.
        CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.getApp().getApplicationContext()).getCustArchive();
        if(custArchive != null){
            logonToken = custArchive.getLogonToken();
            custArchiveId = custArchive.getId();
        }

        mRequestQueue = Volley.newRequestQueue(getApplicationContext());

        // Registration comes before any upload event can be posted; a plain EventBus event posted
        // while unregistered would not reach MessageEventBus.
        EventBus.getDefault().register(this);

        initWidget();

        //获取指定parentid下会话详情集合
        LoadData(parentId);

        // Registered after the adapter exists, so a 1003 notice that calls LoadData finds the list
        // ready.
        SyncBaseDataUtil.getSyncBaseDataUtil().addObserver(this);
    }

    /**
     * 初始化会话界面聊天数据
     */
    private void initWidget() {
        // Order is relied on: index 0 is the emotion panel shown at start, and index 1 is the
        // function panel that onActivityResult forwards to.
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // One detector holds the panel, pager, list and all input bar views; onBackPressed and the
        // drag handler below call into it.
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(chatList)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .build();

        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickListener.attachToEditText(editText);

        chatAdapter = new ChatAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);


        // On idle, pending adapter handler messages are dropped and the list is redrawn; on drag,
        // they are dropped and the emotion panel and keyboard are hidden.
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //关闭定时器之后重新添加
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Row taps on avatars, images and voice messages are handled by itemClickListener below.
        chatAdapter.addItemClickListener(itemClickListener);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        chatList = (EasyRecyclerView) findViewById(R.id.chat_list);
        titleBar = (TitleBar) findViewById(R.id.titleBar);

        emotionVoice = (ImageView) findViewById(R.id.emotion_voice);
        emotionButton = (ImageView) findViewById(R.id.emotion_button);
        emotionAdd = (ImageView) findViewById(R.id.emotion_add);
        emotionSend = (StateButton) findViewById(R.id.emotion_send);
        editText = (EditText) findViewById(R.id.edit_text);
        voiceText = (TextView) findViewById(R.id.voice_text);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        emotionLayout = (RelativeLayout) findViewById(R.id.emotion_layout);

        TextView tv_continue_consulting = (TextView) findViewById(R.id.tv_continue_consulting);
        TextView tv_evaluation_doctor = (TextView) findViewById(R.id.tv_evaluation_doctor);

        tv_continue_consulting.setOnClickListener(this);
        tv_evaluation_doctor.setOnClickListener(this);
    }

    /**
     * 加载指定parentID下消息详情集合
     * 1、从本地数据库中加载
     * 2、从服务器端获取最新数据
     *
     * @param parentId
     */
    private void LoadData(final int parentId) {


        // Local rows are read off the UI thread; an SQLException leaves the list null, and then
        // the adapter is left untouched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ConsultDetails> consultDetails = null;
                try {
                    consultDetails = consultDetailsDao.queryAll(parentId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                final List<ConsultDetails> finalConsultDetails = consultDetails;
                // Adapter changes return to the UI thread. When rows exist, the adapter content is
                // replaced and scrolled to the end, e.g. 12 rows scroll to position 11.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalConsultDetails != null && finalConsultDetails.size() > 0) {
                            chatAdapter.clear();
                            chatAdapter.addAll(finalConsultDetails);
                            chatList.scrollToPosition(chatAdapter.getCount() - 1);
                        }
                    }
                });

            }
        }).start();

        // The maxima are read on the calling thread without waiting for the worker above, then
        // sent with the fetch.
        maxNumber = consultDetailsDao.getMaxNumber(parentId);
        maxOtherNumber = consultDetailsDao.getMaxOtherNumber(parentId);

        requestAndSaveNewConsultDetail(parentId, maxNumber, maxOtherNumber);

    }

    /**
     * Builds the fetch for thread parentId with type 2, whereType 2 and both maxima, and sends it
     * on the activity queue. Returned rows are appended to the list and saved on a worker thread.
     */
    private void requestAndSaveNewConsultDetail(int parentId, int maxNumber, int maxOtherNumber) {

        GetConsultDetailRequestBean getConsultDetailRequestBean = new GetConsultDetailRequestBean();
        getConsultDetailRequestBean.setToken(logonToken);
        getConsultDetailRequestBean.setType(2);
        getConsultDetailRequestBean.setMaxOtherNumber(maxOtherNumber);
        getConsultDetailRequestBean.setMaxNumber(maxNumber);
        getConsultDetailRequestBean.setWhereType(2);
        getConsultDetailRequestBean.setId(parentId);

        GetConsultDetailRequest request = new GetConsultDetailRequest(getConsultDetailRequestBean, new Response.Listener<GetConsultDetailResponseBean>() {
            @Override
            public void onResponse(GetConsultDetailResponseBean response) {
                // Code 1 is success. Any other non-null response shows its message, and a null
                // response is ignored.
                if (response != null && response.getCode() == 1) {
                    consultDetails1 = response.getConsultDetails();

                    if (consultDetails1 != null && consultDetails1.size() > 0) {
                        // Rows are appended after what LoadData placed, not replacing it.
                        chatAdapter.addAll(consultDetails1);
                        chatList.scrollToPosition(chatAdapter.getCount() - 1);

                        // The batch is held in a final local, so the save thread keeps this list
                        // even if a later response reassigns consultDetails1.
                        final List<ConsultDetails> batch = consultDetails1;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                saveConsultDetail(batch);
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
                ToastUtil.showToastShort("网络异常");
            }
        });
        // The tag lets onDestroy cancel this request.
        request.setTag("ChartActivity");
        mRequestQueue.add(request);
    }

    /**
     * Inserts rows one at a time on a worker thread; a failing insert is printed and skipped, so
     * later rows are still stored.
     */
    private void saveConsultDetail(List<ConsultDetails> consultDetails1) {
        for (int i = 0; i < consultDetails1.size(); i++) {
            ConsultDetails consultDetails = consultDetails1.get(i);
            try {
                consultDetailsDao.insert(consultDetails);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Completes an outgoing message with token, whereType 3 and parentId, then uploads it. For
     * msgType 2, srcStr is read as a file path and replaced by that image encoded as Base64; other
     * types send srcStr unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(UploadNewQueryRequestBean requestBean) {

        String srcStr = requestBean.getSrcStr();
        int msgType = requestBean.getMsgType();
        requestBean.setToken(logonToken);
        requestBean.setWhereType(3);
        requestBean.setParentId(parentId);
        // 图片消息以Base64上传
        if (2 == msgType) {
            requestBean.setSrcStr(Utils.bitmapToBase64(Utils.getFileByPath(srcStr)));
        } else {
            requestBean.setSrcStr(srcStr);
        }

        UploadNewQueryRequest request = new UploadNewQueryRequest(requestBean, new Response.Listener<UploadNewQueryResponseBean>() {
            @Override
            public void onResponse(UploadNewQueryResponseBean response) {
                // The message is not added locally; on success the maxima are reread and the fetch
                // repeated, so it reaches the list from the server.
                if (response != null && response.getCode() == 1) {
                    maxNumber = consultDetailsDao.getMaxNumber(parentId);
                    maxOtherNumber = consultDetailsDao.getMaxOtherNumber(parentId);
                    requestAndSaveNewConsultDetail(parentId, maxNumber, maxOtherNumber);
                    ToastUtil.showToastShort("发送成功");
                } else if (response != null) {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToastShort("网络异常");
            }
        });
        request.setTag("ChartActivity");
        mRequestQueue.add(request);

        // Scrolls as soon as the upload is queued, before its answer arrives.
        chatList.scrollToPosition(chatAdapter.getCount() - 1);
    }

    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(int position) {
            ToastUtil.showToastShort("点击了头像");
        }

        @Override
        public void onImageClick(View view, int position) {
            // Captures the tapped view's screen position and size, plus an image URL made from the
            // base URL with "/tygj/" removed and the row's msg appended. This is posted as a
            // sticky event so it is still held after the full-image screen starts.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(CRMBaseRequest.getBaseUrl().replace("/tygj/", "") + chatAdapter.getAllData().get(position).getMsg());
            EventBus.getDefault().postSticky(fullImageInfo);

            startActivity(new Intent(ChartActivity.this, FullImageActivity.class));
            // Passing 0 for both animations turns off the default activity transition.
            overridePendingTransition(0, 0);
        }

        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            // Restores the resting frame of the previous icon so only one voice animates at a
            // time.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }

            ConsultDetails clicked = chatAdapter.getAllData().get(position);
            // sendType 1 uses the left icon set and 2 the right; any other value keeps the
            // resources from the previous click.
            switch (clicked.getSendType()) {
                case 1:
                    animationRes = R.drawable.voice_left;
                    res = R.drawable.icon_voice_left3;
                    break;
                case 2:
                    animationRes = R.drawable.voice_right;
                    res = R.drawable.icon_voice_right3;
                    break;
            }
            animView = imageView;
            animView.setImageResource(animationRes);
            // The cast requires the drawable behind animationRes to be an AnimationDrawable.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            // On completion, whatever animView holds at that moment is reset to res, which is the
            // newer icon if another voice was tapped meanwhile.
            MediaManager.getInstance().playSound(clicked.getMsg(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animView.setImageResource(res);
                }
            });
        }
    };

    /**
     * 重写返回键用于拦截返回键操作
     */
    @Override
    public void onBackPressed() {
        // Default back handling runs only when interceptBackPress returns false.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void setStatusBarColor() {
        // Dark status bar text on a white bar, to suit the light title bar.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the evaluation popup built from layout_evaluation_doctor.
            case R.id.tv_evaluation_doctor:
                new MyPopWindowDialog(ChartActivity.this, R.layout.layout_evaluation_doctor, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling by tag keeps queued responses from reaching the destroyed activity; the queue
        // is then stopped.
        mRequestQueue.cancelAll("ChartActivity");
        mRequestQueue.stop();

        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);

        // Without this removal, a later 1003 notice would still call LoadData on this destroyed
        // activity.
        SyncBaseDataUtil.getSyncBaseDataUtil().deleteObserver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将返回结果转交给功能面板fragment
        Fragment f = fragments.get(1);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only a CmdCenter whose command id is 1003 reloads the thread; an exception thrown during
        // the reload is printed and swallowed.
        if (o != null && o instanceof CmdCenter) {
            try {
                if(((CmdCenter) o).getCmdId() == 1003){
                    LoadData(parentId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
