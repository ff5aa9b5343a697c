/*
 * Runs the points mall screen, which has two tabs sharing one list and one empty-state label. On
 * start it fetches the user's points balance and simulates a tap on the recommendation tab. That
 * tab shows a loading dialog and asks the server for recommended product groups. The purchase tab
 * reads all mall products from the local database with no network call. Each tab restyles both tab
 * headers before filling the list. Both network requests carry tags so that onDestroy can cancel
 * whichever is still pending.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyIntegralProductAdapter;
import com.pellator.tygj.adapter.MyIntegralRecommondProductAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.ExtraInfoRequestBean;
import com.pellator.tygj.bean.requestBean.ScoreInfoRequestBean;
import com.pellator.tygj.bean.responseBean.ExtraInfoResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MallProductDao;
import com.pellator.tygj.db.dao.ProductRecommendDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.MallProduct;
import com.pellator.tygj.db.entity.ProductRecommend;
import com.pellator.tygj.request.GetExtraInfoDataRequest;
import com.pellator.tygj.request.GetRecommendProductRequest;
import com.pellator.tygj.util.CommonalityDialogUtil;
import com.pellator.tygj.util.IntegralProductUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.ProductRecommendImp;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralMallActivityNew extends AutoLayoutActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private RelativeLayout rl_integral_buy;
    private RelativeLayout rl_integral_recommend;
    private LinearLayout ll_integral_explain;
    private LinearLayout ll_recommend_tip;
    private TextView tv_my_integral;
    private TextView tv_empty_text;
    private ListView lv_voucher;
    private ImageView iv_recommend;
    private ImageView iv_buy;
    private TextView tv_buy;
    private TextView tv_recommend;
    /**
     * Built from the server's product groups and kept across taps, so a later response without
     * groups still leaves the earlier adapter in place.
     */
    private MyIntegralRecommondProductAdapter myIntegralRecommondProductAdapter;  //管家推荐适配器
    private MyIntegralProductAdapter myIntegralProductAdapter;              //全部产品适配器
    private List<ProductRecommend> mList1; //管家推荐集合
    private List<ProductRecommend> mList;// 全部产品集合
    public RequestQueue mRequestQueue;
    private List<com.pellator.tygj.bean.ProductRecommend.ProductGroups> productGroups;
    /**
     * Filled by fixData with the disease-system grouping of products.
     */
    private HashMap<String, List> diseaseSystemMap;
    private CustArchiveValueOldDao oldDao;
    private CustArchiveDao custArchiveDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall_new);
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext());
        mRequestQueue = App.getRequestQueue();
        initView();
        // The token read here only decides whether the points balance is fetched; the
        // recommendation request below reads the token again on its own.
        CustArchive custArchive = custArchiveDao.getCustArchive();
        String logonToken = custArchive.getLogonToken();
        if (!TextUtils.isEmpty(logonToken)) {
            getExtraInfo(logonToken);//获取积分
        }
        // Goes through onClick, so it shows the loading dialog and sends the recommendation
        // request even when the points request was skipped for an empty token.
        rl_integral_recommend.performClick();
        //设置状态栏中的字体变暗
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // The right-hand title button opens the order list; the listener is set after the first
        // tab has been requested.
        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                //跳转我的订单界面
                Intent intent = new Intent(IntegralMallActivityNew.this, MyOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    //获取管家推荐的产品
    private void getRecommendProduct(String logonToken) {
        // Sends the token to the server and handles its reply: code 1 fills the list, code 2
        // forces a fresh login, and any other code shows the server's message.
        ScoreInfoRequestBean scoreInfoRequestBean = new ScoreInfoRequestBean();
        scoreInfoRequestBean.setToken(logonToken);
        GetRecommendProductRequest getRecommendProductRequest = new GetRecommendProductRequest(scoreInfoRequestBean,
                new Response.Listener<com.pellator.tygj.bean.ProductRecommend>() {
                    @Override
                    public void onResponse(com.pellator.tygj.bean.ProductRecommend response) {
                        // Runs before the result code is checked, so the dialog shown by onClick
                        // closes on every non-null or null reply.
                        hideLoadingDialog();
                        if (response != null && response.getCode() == 1) {
                            productGroups = response.getProductGroups();
                            if (productGroups != null) {
                                // With a null group list no new adapter is made, and the field
                                // keeps whatever an earlier response set, possibly still null.
                                myIntegralRecommondProductAdapter = new MyIntegralRecommondProductAdapter(productGroups, IntegralMallActivityNew.this);
                            }
                            // Greys the purchase tab and gives the recommendation tab a white
                            // background with orange text and its chosen icon; this happens only
                            // on code 1, so failed replies leave the headers as they were.
                            rl_integral_buy.setBackgroundColor(getResources().getColor(R.color.textColor_gray4));
                            tv_buy.setTextColor(0xffffffff);
                            iv_buy.setBackground(getResources().getDrawable(R.drawable.integral_buy_normal_icon));
                            rl_integral_recommend.setBackgroundColor(0xffffffff);
                            tv_recommend.setTextColor(getResources().getColor(R.color.textColor_orange1));
                            iv_recommend.setBackground(getResources().getDrawable(R.drawable.integral_recommend_choose_icon));
                            ll_recommend_tip.setVisibility(View.GONE);
                            // The list shows only when some response has ever produced an adapter;
                            // otherwise the empty label shows the no-recommendation message.
                            if (myIntegralRecommondProductAdapter != null) {
                                lv_voucher.setVisibility(View.VISIBLE);
                                lv_voucher.setAdapter(myIntegralRecommondProductAdapter);
                                tv_empty_text.setVisibility(View.GONE);
                            } else {
                                lv_voucher.setVisibility(View.GONE);
                                tv_empty_text.setVisibility(View.VISIBLE);
                                tv_empty_text.setText("您暂时没有管家推荐!");
                            }
                        } else if (response != null && response.getCode() == 2) {
                            // Code 2 makes the user log in again and leaves the list untouched.
                            SyncBaseDataUtil.reLogin();
                        } else if (response != null) {
                            ToastUtil.showToastShort(response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoadingDialog();
                ToastUtil.showToastShort("网络异常");
            }
        });
        // This tag must match the string cancelled in onDestroy.
        getRecommendProductRequest.setTag("getRecommendProductRequest");
        mRequestQueue.add(getRecommendProductRequest);
    }

    //获取全部商城产品
    private void getAllMallProducts() {
        //从数据库查找商城产品
        MallProductDao mallProductDao = DaoManager.getDao(MallProductDao.class
                , App.getApp().getApplicationContext());
        // Reads products from the local database on the main thread, so this tab never waits for
        // the network or shows the loading dialog.
        List<MallProduct> allProducts = mallProductDao.getAllProducts();
        if (allProducts != null) {
            // As with the recommendation adapter, a null result keeps any adapter built on an
            // earlier tap.
            myIntegralProductAdapter = new MyIntegralProductAdapter(allProducts, this);
        }
        // The mirror image of the recommendation styling: the purchase tab turns white with orange
        // text and its chosen icon, and the recommendation tab turns grey.
        rl_integral_buy.setBackgroundColor(0xffffffff);
        tv_buy.setTextColor(getResources().getColor(R.color.textColor_orange1));
        iv_buy.setBackground(getResources().getDrawable(R.drawable.integral_buy_choose_icon));
        rl_integral_recommend.setBackgroundColor(getResources().getColor(R.color.textColor_gray4));
        tv_recommend.setTextColor(0xffffffff);
        iv_recommend.setBackground(getResources().getDrawable(R.drawable.integral_recommend_normal_icon));
        ll_recommend_tip.setVisibility(View.GONE);
        if (myIntegralProductAdapter != null) {
            lv_voucher.setVisibility(View.VISIBLE);
            lv_voucher.setAdapter(myIntegralProductAdapter);
            tv_empty_text.setVisibility(View.GONE);
        } else {
            lv_voucher.setVisibility(View.GONE);
            tv_empty_text.setVisibility(View.VISIBLE);
            tv_empty_text.setText("您暂时没有积分换购!");
        }
    }

    /**
     * Combines the cached latest archive values with archive history from a date range chosen by
     * ProductRecommendImp. It then selects the recommendations that apply to the user and groups
     * them by disease system into diseaseSystemMap.
     */
    private void fixData() {
        //处理积分兑换数据
        IntegralProductUtil integralProductUtils = new IntegralProductUtil();
        ProductRecommendImp productRecommendImp = new ProductRecommendImp();
        productRecommendImp.setItemValuesLatest(oldDao.getStrValuesAllCache());
        //历史数据
        try {
            // If the history query throws, the stack trace is printed and the method goes on
            // without history values.
            productRecommendImp.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(productRecommendImp.getStartDateHistory(),
                    productRecommendImp.getEndDateHistory(), productRecommendImp.getHistoryParams()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ProductRecommendDao recommendDao = DaoManager.getDao(ProductRecommendDao.class, App.mApp.getApplicationContext());
        List<ProductRecommend> productRecommendList = recommendDao.queryProductRecommendList();
        // Only this filtered list feeds the disease map below, while the full product map also
        // includes products that have no disease.
        List<ProductRecommend> curUseRecommend = productRecommendImp.getProductRecommend(productRecommendList);
        List<ProductRecommend> showDefaultList = recommendDao.queryProductRecommendWithoutDiseaseList();
        productRecommendImp.getProductDefault(showDefaultList);
        ArrayList<ProductRecommend> objects = new ArrayList<>();
        /** 当前使用的产品和默认产品合并为全部产品数据，
         * 按疾病分类时只用当前使用的产品*/
        objects.addAll(curUseRecommend);//   所有使用产品
        objects.addAll(showDefaultList);//   默认产品
        HashMap allProductBeans = integralProductUtils.getAllProductBeans(objects);
        diseaseSystemMap = integralProductUtils.getDiseaseSystemMap(curUseRecommend, allProductBeans);

    }

    /**
     * Binds every view and registers this activity as click handler for the two tabs and the help
     * link; it must run before performClick in onCreate.
     */
    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        rl_integral_buy = (RelativeLayout) findViewById(R.id.rl_integral_buy);
        rl_integral_buy.setOnClickListener(this);
        rl_integral_recommend = (RelativeLayout) findViewById(R.id.rl_integral_recommend);
        rl_integral_recommend.setOnClickListener(this);
        ll_integral_explain = (LinearLayout) findViewById(R.id.ll_integral_explain);
        ll_integral_explain.setOnClickListener(this);
        ll_recommend_tip = (LinearLayout) findViewById(R.id.ll_recommend_tip);
        tv_my_integral = (TextView) findViewById(R.id.tv_my_integral);
        tv_empty_text = (TextView) findViewById(R.id.tv_empty_text);
        lv_voucher = (ListView) findViewById(R.id.lv_voucher);
        iv_recommend = (ImageView) findViewById(R.id.iv_recommend);
        iv_buy = (ImageView) findViewById(R.id.iv_buy);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_recommend = (TextView) findViewById(R.id.tv_recommend);

    }

    /**
     * Asks for extra account info with type 1 and puts the returned score count in the points
     * label. Code 2 forces a fresh login, and other codes show the server's message.
     */
    private void getExtraInfo(String logonToken) {
        ExtraInfoRequestBean extraInfoRequestBean = new ExtraInfoRequestBean();
        extraInfoRequestBean.setToken(logonToken);
        extraInfoRequestBean.setType(1);
        GetExtraInfoDataRequest mRequest = new GetExtraInfoDataRequest(extraInfoRequestBean,
                new Response.Listener<ExtraInfoResponseBean>() {
                    @Override
                    public void onResponse(ExtraInfoResponseBean response) {
                        if (response != null && response.getCode() == 1) {
                            ExtraInfoResponseBean.ExtraInfo extraInfo = response.getExtraInfo();
                            // A code 1 reply with no extra info leaves the label as it was.
                            if (extraInfo != null) {
                                tv_my_integral.setText(extraInfo.getScoreCount());
                            }
                        } else if (response != null && response.getCode() == 2) {
                            SyncBaseDataUtil.reLogin();
                        } else if (response != null) {
                            ToastUtil.showToastShort(response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // No loading dialog is shown for this request, so the error path only shows a
                // toast.
                ToastUtil.showToastShort("网络异常");
            }
        });
        mRequest.setTag("GetExtraInfo");
        mRequestQueue.add(mRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each tag matches the one set when its request was built, so a reply cannot reach views
        // of a destroyed activity.
        mRequestQueue.cancelAll("GetExtraInfo");
        mRequestQueue.cancelAll("getRecommendProductRequest");
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The help dialog can only be closed from inside its own layout, because outside taps
            // and back are both disabled.
            case R.id.ll_integral_explain://使用说明
                CommonalityDialogUtil commonalityDialogUtil = new CommonalityDialogUtil();
                commonalityDialogUtil.setTouchOutside(false);
                commonalityDialogUtil.setCancelable(false);
                commonalityDialogUtil.show(this, R.layout.layout_integral_help);
                break;
            case R.id.rl_integral_recommend://管家推荐
                showLoadingDialog("正在加载，请稍后...");
                // Every tap re-sends the request and rebuilds the list from the reply.
                getRecommendProduct(custArchiveDao.getCustArchive().getLogonToken());
                break;
            case R.id.rl_integral_buy://全部产品
                getAllMallProducts();
                break;
        }
    }
}
