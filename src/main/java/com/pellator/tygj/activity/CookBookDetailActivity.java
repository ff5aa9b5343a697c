/*
 * Shows one cookbook entry passed in the launching Intent and lets the user add it to their
 * collection. onCreate inflates the layout, binds views in initView, then fills them in initData.
 * The title bar's right button reads the cookbook stored by initData, so the collect request
 * relies on that extra having been present. The ingredient text is built from local database rows
 * joining the cookbook to foods, while the picture is loaded from the image server. Each text
 * section is hidden when it has nothing to show.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookFoodDao;
import com.pellator.tygj.db.dao.CookbookCookFoodDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CookFood;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CookbookCookFood;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CookBookCollect;
import com.pellator.tygj.request.CookBookCollectRequst;
import com.pellator.tygj.request.CookBookCollectResponse;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.List;

public class CookBookDetailActivity extends AutoLayoutActivity {

    private TitleBar titleBarCbDetail;
    private ImageView imgvCookBookImage;
    private TextView tvCookBookName;
    private JustifyTextView tvCookBookMain;
    private JustifyTextView tvCookBookMethod;
    private JustifyTextView tvCookBookExplain;
    private AutoLinearLayout llCbDetailMain;
    private AutoLinearLayout llCbDetailMethod;
    private AutoLinearLayout llCbDetailExplain;

    private CookbookCookFoodDao cbcfDao;
    private CookFoodDao cfDao;
    /**
     * Cookbook received from the Intent; set once in initData, read later by the collect button,
     * and left null when the extra is absent.
     */
    private Cookbook cookbook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views, and initView must run before
        // initData writes into them.
        setContentView(R.layout.activity_cook_book_detail);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
    }

    private void initView() {
        titleBarCbDetail = (TitleBar) findViewById(R.id.titleBar_cb_detail);
        imgvCookBookImage = (ImageView) findViewById(R.id.imgv_cook_book_image);
        tvCookBookName = (TextView) findViewById(R.id.tv_cook_book_name);
        tvCookBookMain = (JustifyTextView) findViewById(R.id.tv_cook_book_main);
        tvCookBookMethod = (JustifyTextView) findViewById(R.id.tv_cook_book_method);
        tvCookBookExplain = (JustifyTextView) findViewById(R.id.tv_cook_book_explain);
        llCbDetailMain = (AutoLinearLayout) findViewById(R.id.ll_cb_detail_main);
        llCbDetailMethod = (AutoLinearLayout) findViewById(R.id.ll_cb_detail_method);
        llCbDetailExplain = (AutoLinearLayout) findViewById(R.id.ll_cb_detail_explain);
        
        // Collecting posts a request carrying the logged-in user's token, this cookbook's id and
        // status "1". A response code of 1 shows a success toast, any other code shows a failure
        // toast, and a network error shows a hint to check the connection.
        titleBarCbDetail.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                CustArchive custArchive = null;
                try {
                    // The login record supplies the token for the request; a SQLException here is
                    // only printed.
                    custArchive = DaoManager.getDao(CustArchiveDao.class,CookBookDetailActivity.this).getLoginData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                CookBookCollectRequst collectRequst = new CookBookCollectRequst();
                collectRequst.setToken(custArchive.getLogonToken());
                collectRequst.setCookBookId((int) cookbook.getId());
                collectRequst.setStatus("1");
                // A new Volley request queue is created on each click rather than kept in a field.
                RequestQueue queue = Volley.newRequestQueue(CookBookDetailActivity.this);
                queue.add(new CookBookCollect(collectRequst, new Response.Listener<CookBookCollectResponse>() {
                    @Override
                    public void onResponse(CookBookCollectResponse response) {
                        if (response.getCode() == 1){
                            ToastUtil.showToastShort("收藏成功");
                        }else {
                            ToastUtil.showToastShort("收藏失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        ToastUtil.showToastShort("请检查网络连接后重试");
                    }
                }));
            }
        });
    }

    private void initData() {
        cbcfDao = DaoManager.getDao(CookbookCookFoodDao.class, CookBookDetailActivity.this);
        cfDao = DaoManager.getDao(CookFoodDao.class, CookBookDetailActivity.this);

        Intent intent = getIntent();
        // The caller must put a serializable Cookbook under the key "cbDetaile"; without it the
        // views keep their layout defaults.
        cookbook = (Cookbook) intent.getSerializableExtra("cbDetaile");
        if (cookbook != null) {
            // The full image address is the image base URL followed by the path that
            // getScreenAddress returns for the stored image URL, loaded with the shared cache
            // options.
            ImageLoader.getInstance().displayImage(CRMBaseRequest.BASE_URL_IMG
                    + ImageLoaderUtils.getScreenAddress(cookbook.getImgUrl()), imgvCookBookImage, ImageLoaderUtils.getOptionsForCache());
            tvCookBookName.setText(cookbook.getName());

            long id = cookbook.getId();
            List<CookbookCookFood> cbcfList;
            CookFood cf;
            String mainStr = "";
            try {
                // Each join row links this cookbook to one food and its weight; the food itself is
                // looked up by id for every row.
                cbcfList = cbcfDao.getCookbookCookFoodByCBId(id);
                if (cbcfList != null && cbcfList.size() != 0) {
                    for (int i = 0; i < cbcfList.size(); i++) {
                        CookbookCookFood cbcf = cbcfList.get(i);
                        cf = cfDao.getCookFoodById(cbcf.getCookFoodId());
                        // Each entry is the food name, a full-width colon, the weight rounded to
                        // whole grams, "克" and a full-width comma; for example 99.6 g of food A
                        // gives "A：100克，".
                        mainStr = mainStr +cf.getName()+ "："+(int)Math.round(cbcf.getGramme())+"克，";
                    }
                    // Drops the separator after the last entry, so "A：100克，B：50克，" becomes
                    // "A：100克，B：50克". This step only runs when there was at least one row.
                    mainStr = mainStr.substring(0, mainStr.length()-1);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // With no rows, or a SQLException before anything was appended, the whole ingredients
            // block is removed from the layout.
            if (TextUtils.isEmpty(mainStr)) {
                llCbDetailMain.setVisibility(View.GONE);
            }else {
                tvCookBookMain.setText(mainStr);
            }
            if (TextUtils.isEmpty(cookbook.getProcedure())) {
                llCbDetailMethod.setVisibility(View.GONE);
            }else {
                // The procedure is stored as HTML and shown with its markup rendered; the
                // recommendation below is shown as plain text.
                tvCookBookMethod.setText(Html.fromHtml(cookbook.getProcedure()));
            }
            if (TextUtils.isEmpty(cookbook.getRecommendation())) {
                llCbDetailExplain.setVisibility(View.GONE);
            }else {
                tvCookBookExplain.setText(cookbook.getRecommendation());
            }
        }
    }
}
