/*
 * Shows the logged-in user's collected articles in a list. onCreate gets the DAOs and the shared
 * Volley queue, sets up the views, then calls initData, which reads the login token from the local
 * database. If there is a network connection, a background thread sends a Volley request with that
 * token. On success the returned list is posted through the handler to the main thread, where each
 * entry is matched to a local Articles row and bound to the ListView; tapping a row opens the
 * article details screen. onDestroy cancels any pending request by its tag.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyCollectArticlesAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.GetCollectArticlesDataRequestBean;
import com.pellator.tygj.bean.responseBean.GetCollectArtilesResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArticlesArticlesTagDao;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetArticlesCollectDataRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收藏文章
 *
 */
public class ArticleCollectionActivity extends AutoLayoutActivity {
    /**
     * Reads the locally stored login record that supplies the request token.
     */
    private CustArchiveDao custArchiveDao;
    /**
     * Looks up full local article rows by the ids the server returns.
     */
    private ArticlesDao articlesDao;
    private ArticlesArticlesTagDao articlesArticlesTagDao;
    /**
     * Stays null if the query throws or no login record exists; initData then leaves the token
     * empty.
     */
    private CustArchive loginData;
    /**
     * Shared queue from App; requests added here are cancelled by tag in onDestroy.
     */
    public RequestQueue mRequestQueue;
    /**
     * Hidden when online and a list arrives; shown when offline or when the server returns no
     * list.
     */
    private TextView tv_tip;
    private ListView mlistview;
    private List<String> mList;
    private View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        articlesDao = DaoManager.getDao(ArticlesDao.class, this);
        mRequestQueue = App.getRequestQueue();
        setContentView(R.layout.activity_article_collection);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // Must run before initData, because initData and the handler use tv_tip and mlistview.
        initView();
        initData();
    }

    /**
     * 将服务端返回的值 转为 本地使用的 列表
     *
     * @param collectArtiles
     * @return list
     */
    private List<Articles> getViewSetList(List<GetCollectArtilesResponseBean.collectArticles> collectArtiles) {
        // Maps each server entry, in server order, to the local Articles row with the same id and
        // sets its view date to the entry's modiDate; for example, articlesId 12 is looked up as
        // "12".
        List<Articles> allArticlesById = new ArrayList<>();
        new ArrayList<>();
        for (int i = 0; i < collectArtiles.size(); i++) {
            GetCollectArtilesResponseBean.collectArticles collectArticle = collectArtiles.get(i);
            int articlesId = collectArticle.getArticlesId();
            Articles articlesById = articlesDao.getArticlesById("" + articlesId);
            Date modiDate = collectArticle.getModiDate();
            articlesById.setViewDate(modiDate);

            allArticlesById.add(articlesById);
        }
        return allArticlesById;
    }

    /**
     * Created while the activity initialises on the main thread, so handleMessage runs there and
     * may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the list that onResponse sent; a null list means the server returned
            // none.
            List<GetCollectArtilesResponseBean.collectArticles> collectArtiles = (List<GetCollectArtilesResponseBean.collectArticles>) msg.obj;
            if (collectArtiles != null) {
                final List<Articles> viewSetList = getViewSetList(collectArtiles);
                if (viewSetList != null && viewSetList.size() > 0) {
                    tv_tip.setVisibility(View.GONE);
                    mlistview.setVisibility(View.VISIBLE);
                    // The adapter and the click listener share viewSetList, so a click position
                    // indexes the same article shown.
                    mlistview.setAdapter(new MyCollectArticlesAdapter(viewSetList, ArticleCollectionActivity.this));
                    mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = null;
                            intent = DiabetesWikiDetailsActivity.setIntent(ArticleCollectionActivity.this, "" + viewSetList.get(position).getId());
                            // Passes 3 under the key skip_articles_source to the details screen.
                            intent.putExtra("skip_articles_source", 3);
                            startActivity(intent);
                        }

                    });
                }
            } else {
                // Reached only when the server's list is null: hide the list and show the
                // empty-collection tip.
                mlistview.setVisibility(View.GONE);
                tv_tip.setText("您还没有收藏文章");
                tv_tip.setVisibility(View.VISIBLE);
            }
        }
    };

    private void initData() {
        // Stays empty without a login record, and the background thread then sends no request.
        String logonToken = "";
        try {
            loginData = custArchiveDao.getLoginData();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (loginData != null) {
            logonToken = loginData.getLogonToken();
        }
        boolean netConnected = NetUtil.isNetConnected(this);
        if (netConnected) {
            tv_tip.setVisibility(View.GONE);
            final String finalLogonToken = logonToken;
            // The thread only builds and enqueues the request; Volley delivers its callbacks on
            // the main thread by default.
            new Thread() {
                public void run() {
                    if (!TextUtils.isEmpty(finalLogonToken)) {
                        getCollectArtiles(finalLogonToken);
                    }
                }
            }.start();
        } else {
            // Offline: only the tip is shown and no request is made.
            tv_tip.setVisibility(View.VISIBLE);
        }
    }

    private void getCollectArtiles(String token) {
        GetCollectArticlesDataRequestBean getCollectArticlesDataRequestBean = new GetCollectArticlesDataRequestBean();
        getCollectArticlesDataRequestBean.setToken(token);
        GetArticlesCollectDataRequest mRequest = new GetArticlesCollectDataRequest(
                getCollectArticlesDataRequestBean,
                new Response.Listener<GetCollectArtilesResponseBean>() {
                    @Override
                    public void onResponse(
                            GetCollectArtilesResponseBean response) {
                        // Code 1 forwards the list to the handler, code 2 forces a re-login, any
                        // other code toasts the server message, and a null response does nothing.
                        if (response != null && response.getCode() == 1) {
                            Message message = Message.obtain();
                            List<GetCollectArtilesResponseBean.collectArticles> collectArtiles = response.getCollectArticles();
                            message.obj = collectArtiles;
                            handler.sendMessage(message);
                        } else if (response != null && response.getCode() == 2) {
                            SyncBaseDataUtil.reLogin();
                        } else if (response != null) {
                            ToastUtil.showToastShort(response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showToastShort("网络异常");
            }
        });
        // 设置请求的标签
        mRequest.setTag("GetCollectArtiles");
        // 添加请求
        mRequestQueue.add(mRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出页面时，取消收藏文章请求
        mRequestQueue.cancelAll("GetCollectArtiles");
    }

    @Override
    protected void setStatusBarColor() {
        // White status bar with alpha 0.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        mlistview = (ListView) findViewById(R.id.id_listview);
    }

}
