/*
 * Shows the logged-in user's profile summary and opens other screens from its menu rows. On each
 * resume, initData reloads the login record through the CustArchive DAO and fills in the avatar,
 * name, ID, binding labels and device count. If the network is up and a token exists, a background
 * thread then queues a Volley request for extra counts. A code 1 reply is passed through the
 * handler to fill the article, recipe and score counts; code 2 calls reLogin, and any other reply
 * shows a toast. onDestroy cancels the requests tagged "GetExtraInfo".
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.ExtraInfoRequestBean;
import com.pellator.tygj.bean.responseBean.ExtraInfoResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetExtraInfoDataRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;

public class MyCenterActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView iv_logo;
    private RelativeLayout rl_integral_mall;
    private RelativeLayout rl_article_collection;
    private RelativeLayout rl_recipe_collection;
    private RelativeLayout rl_equipment_binding;
    private RelativeLayout rl_phone_binding;
    private RelativeLayout rl_relatives_binding;
    private RelativeLayout rl_software_setting;
    public RequestQueue mRequestQueue;
    private TitleBar titleBar;
    /**
     * Sent to PersonalInformationActivity. initData sets "2" only when the stored sex is "2"; any
     * other value, including null, gives "1".
     */
    private String sex = "1";
    /**
     * Filled from the login record. It stays null when no record is found, and then no extra-info
     * request is made.
     */
    private String logonToken;
    private TextView tv_name;
    private TextView tv_id;
    private TextView tv_all_article;
    private TextView tv_all_integral;
    private TextView tv_all_cookbook;
    private TextView tv_all_equipment;
    private CustArchive loginData;
    private TextView tv_if_boodrelatives;
    private TextView tv_if_boodphone;
    private CustArchiveDao custArchiveDao;
    /**
     * Null until a login record is read; the ID label and the title-bar extra then show "null".
     */
    private Long loginDataId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO must exist before onResume, because initData reads through it.
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        mRequestQueue = App.getRequestQueue();
        setContentView(R.layout.activity_my_center);
        initView();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the profile is refreshed after returning from
        // the screens it opens.
        initData();
    }

    private void initData() {

        // If the query throws, loginData keeps its previous value (null on first run); with null
        // the whole display block below is skipped.
        getData();
        if (loginData != null) {

            String sex1 = loginData.getSex();
            if("2".equals(sex1)){
                sex = "2";
                iv_logo.setBackgroundResource(R.drawable.icon_woman);
            }else{
                sex = "1";
                iv_logo.setBackgroundResource(R.drawable.icon_man);
            }
            String name = loginData.getName();

            if (!TextUtils.isEmpty(name)) {
                tv_name.setText(name);
            }else{
                tv_name.setText("");
            }
            loginDataId = loginData.getId();
            tv_id.setText("ID: "+loginDataId);
            logonToken = loginData.getLogonToken();


            String bindPhone = loginData.getBindPhone();
            String phone1 = loginData.getPhone1();

            // The relatives label depends on bindPhone and the phone label on phone1; both use
            // non-empty text as "bound".
            if(!TextUtils.isEmpty(bindPhone)){
                tv_if_boodrelatives.setText("已绑定");
            }else{
                tv_if_boodrelatives.setText("未绑定");
            }
            if(TextUtils.isEmpty(phone1)){
                tv_if_boodphone.setText("未绑定");
            }else{
                tv_if_boodphone.setText("已绑定");
            }
            loginData.getLoginType();
            String bindBloodPressure = loginData.getBindBloodPressure();
            String bindBloodSugar = loginData.getBindBloodSugar();
            // Counts how many of the two device fields are non-empty: neither gives "0", both give
            // "2", exactly one gives "1".
            if(TextUtils.isEmpty(bindBloodPressure)&&TextUtils.isEmpty(bindBloodSugar)){
                tv_all_equipment.setText("0");
            }else if(!TextUtils.isEmpty(bindBloodPressure)&&!TextUtils.isEmpty(bindBloodSugar)){
                tv_all_equipment.setText("2");
            }else{
                tv_all_equipment.setText("1");
            }

        }

        boolean netConnected = NetUtil.isNetConnected(this);
        // When offline, a toast is shown and the count labels keep their last values.
        if (netConnected) {
            new Thread() {
                @Override
                public void run() {
                    // The thread only checks the token and queues the request; Volley runs the
                    // network call.
                    if (!TextUtils.isEmpty(logonToken)) {
                        getExtraInfo(logonToken);
                    }
                }
            }.start();
        } else {
            ToastUtil.showToastShort("网络异常，请检查网络后重试！");
        }
    }

    /**
     * Created with no looper argument while the activity is built, so messages are handled on the
     * main thread. msg.obj is always the code 1 response sent from onResponse.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ExtraInfoResponseBean obj = (ExtraInfoResponseBean) msg.obj;
            ExtraInfoResponseBean.ExtraInfo extraInfo = obj.getExtraInfo();

            // A response without extra info leaves all three counts unchanged.
            if(extraInfo!=null){
                tv_all_article.setText(extraInfo.getArticleCount());
                tv_all_cookbook.setText(extraInfo.getCookCount());
                tv_all_integral.setText(extraInfo.getScoreCount());
            }

        }
    };


    private void getExtraInfo(String logonToken) {
        ExtraInfoRequestBean extraInfoRequestBean = new ExtraInfoRequestBean();
        extraInfoRequestBean.setToken(logonToken);
        // Type 0 is sent with every request from this screen.
        extraInfoRequestBean.setType(0);
        GetExtraInfoDataRequest mRequest = new GetExtraInfoDataRequest(extraInfoRequestBean,
                new Response.Listener<ExtraInfoResponseBean>() {
                    @Override
                    public void onResponse(ExtraInfoResponseBean response) {
                        // A null response falls through to the parse-error toast.
                        if (response != null && response.getCode() == 1) {
                            Message message = Message.obtain();
                            message.obj = response;
                            handler.sendMessage(message);
                        } else if (response != null && response.getCode() == 2) {
                            SyncBaseDataUtil.reLogin();
                        } else {
                            ToastUtil.showToastShort("解析错误");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showToastShort("网络异常");
                    }
                });
        // The tag lets onDestroy cancel any request still pending when the screen closes.
        mRequest.setTag("GetExtraInfo");
        mRequestQueue.add(mRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRequestQueue.cancelAll("GetExtraInfo");
    }

    private void getData() {
        try {
            loginData = custArchiveDao.getLoginData();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    private void initView() {

        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_logo.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_id = (TextView) findViewById(R.id.tv_id);

        tv_all_article = (TextView) findViewById(R.id.tv_all_article);
        tv_all_integral = (TextView) findViewById(R.id.tv_all_integral);
        tv_all_cookbook = (TextView) findViewById(R.id.tv_all_cookbook);
        tv_all_equipment = (TextView) findViewById(R.id.tv_all_equipment);
        tv_if_boodphone = (TextView) findViewById(R.id.tv_if_boodphone);
        tv_if_boodrelatives = (TextView) findViewById(R.id.tv_if_boodrelatives);

        rl_integral_mall = (RelativeLayout) findViewById(R.id.rl_integral_mall);
        rl_article_collection = (RelativeLayout) findViewById(R.id.rl_article_collection);
        rl_recipe_collection = (RelativeLayout) findViewById(R.id.rl_recipe_collection);
        rl_equipment_binding = (RelativeLayout) findViewById(R.id.rl_equipment_binding);
        rl_phone_binding = (RelativeLayout) findViewById(R.id.rl_phone_binding);
        rl_relatives_binding = (RelativeLayout) findViewById(R.id.rl_relatives_binding);
        rl_software_setting = (RelativeLayout) findViewById(R.id.rl_software_setting);
        titleBar = (TitleBar) findViewById(R.id.titleBar);


        rl_integral_mall.setOnClickListener(this);
        rl_article_collection.setOnClickListener(this);
        rl_recipe_collection.setOnClickListener(this);
        rl_equipment_binding.setOnClickListener(this);
        rl_phone_binding.setOnClickListener(this);
        rl_relatives_binding.setOnClickListener(this);
        rl_software_setting.setOnClickListener(this);

        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(MyCenterActivity.this, PersonalInformationActivity.class);
                intent.putExtra("sex", sex);
                String myName = tv_name.getText().toString().trim();
                intent.putExtra("name", myName);
                // String.valueOf of a null id gives "null", so the extra is never null.
                intent.putExtra("id",""+String.valueOf(loginDataId));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one target screen. The avatar opens SoftwareSettingActivity, the
        // same screen as the settings row, and also shows a toast.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_logo:
                intent = new Intent(MyCenterActivity.this, SoftwareSettingActivity.class);
                ToastUtil.showToastShort("点击了头像");
                break;
            case R.id.rl_integral_mall:
                intent = new Intent(MyCenterActivity.this, IntegralMallActivity.class);
                break;
            case R.id.rl_article_collection:
                intent = new Intent(MyCenterActivity.this, ArticleCollectionActivity.class);
                break;
            case R.id.rl_recipe_collection:
                intent = new Intent(MyCenterActivity.this, RecipeCollectionActivity.class);
                break;
            case R.id.rl_equipment_binding:
                intent = new Intent(MyCenterActivity.this, SmartDeviceActivity.class);
                break;
            case R.id.rl_phone_binding:
                intent = new Intent(MyCenterActivity.this, PhoneBindingActivity.class);
                break;
            case R.id.rl_relatives_binding:
                intent = new Intent(MyCenterActivity.this, RelativeBindingActivity.class);
                break;
            case R.id.rl_software_setting:
                intent = new Intent(MyCenterActivity.this, SoftwareSettingActivity.class);
                break;
        }

        startActivity(intent);

    }
}
