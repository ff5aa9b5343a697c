/*
 * Builds the daily article check-in view by reading two local records: the first required-reading
 * article and the tree task detail, both queried with type 5. If an article id is found, the
 * article details activity is started inside a LocalActivityManager and its window is embedded in
 * the root layout, with the task name and description passed along when a task exists. If only the
 * task exists, a panel with its title and HTML description is shown instead. The manager is
 * created at the start of onCreateView, and onResume, onPause and onDestroyView forward to it so
 * the embedded activity follows the fragment's lifecycle.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.adapter.ArticlesTaskAdapter;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.List;

/**
 * 每日文章打卡
 */
public class ArticlesTaskFragment extends Fragment {
    private ListView lv_articles;

    private List<Articles> articlesList;
    private ArticlesTaskAdapter articlesAdapter;

    private Activity context;
    private ArticlesDao articlesDao;
    private LinearLayout ll_articles_root;//文章主要的根布局
    private LocalActivityManager mLocalActivityManager;//activity管理类

    private LinearLayout ll_articles_task;
    private TextView tv_task_title;//任务标题
    private JustifyTextView jtv_desc;//任务描述
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run first: activityToView starts the article through this manager, and the
        // lifecycle callbacks dereference it without a null check.
        initActivityManager(savedInstanceState);//初始activity管理类
        //将根布局生成view的形式
        View view_root = inflater.inflate(R.layout.fragment_articles_task, null);
        //获取文章id
        String articlesId = "";
        ArticlesDao articlesDao = DaoManager.getDao(ArticlesDao.class, getActivity());
        // 调用今日必读文档的接口
        List<Articles> dataList = articlesDao.queryArticlesEverydayRequired(5);
        // Only the first row is used; an id that equals the string "0" leaves articlesId empty,
        // which counts as no article.
        if (dataList!=null && dataList.size()>0) {// 说明可以展示内容了.
            if (!"0".equals(dataList.get(0).getId())) {
                articlesId ="" + dataList.get(0).getId();
            }
        }
        //初始化组件
        initViews(view_root);
        TreeTaskDetail detail = null;
        try {
            detail = DaoManager.getDao(TreeTaskDetailDao.class, getActivity()).queryByTypeAndCreate(5);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Cases: article id present gives the embedded article (with task extras if detail
        // exists); no id but a detail gives the task panel; neither leaves the root with the panel
        // still GONE and nothing added.
        if (!TextUtils.isEmpty(articlesId) || detail != null){
            if (TextUtils.isEmpty(articlesId)) {
                ll_articles_task.setVisibility(View.VISIBLE);
                // detail cannot be null here, because the outer condition with an empty articlesId
                // requires it.
                tv_task_title.setText(detail.getName());
                jtv_desc.setText(Html.fromHtml(detail.getDescription()));
            } else {
                //获取文章详情的intent,将intent转为view
                Intent intent = DiabetesWikiDetailsActivity.setIntent(getActivity(), articlesId);
                // Extras must be added before activityToView, which hands the intent to the
                // manager to start the activity.
                intent.putExtra("skip_articles_source", 4);
                if (detail != null) {
                    intent.putExtra("task_name", detail.getName());
                    intent.putExtra("task_desc", detail.getDescription());
                }
                View articles_view = activityToView(getActivity(), intent);
                //将文章内容添加至根布局
                ll_articles_root.addView(articles_view);
            }
        }
        return view_root;
    }

    //初始化localActivityManager
    private void initActivityManager(Bundle savedInstanceState) {
        // The second argument puts the manager in single mode, so only one embedded activity is
        // resumed at a time.
        mLocalActivityManager = new LocalActivityManager(getActivity(), true);
        mLocalActivityManager.dispatchCreate(savedInstanceState);
    }

    //初始化组件
    private void initViews(View view) {
        ll_articles_root = (LinearLayout) view.findViewById(R.id.ll_articles_root);

        ll_articles_task = (LinearLayout) view.findViewById(R.id.ll_articles_task);
        // Hidden by default; only the task-only branch in onCreateView shows it.
        ll_articles_task.setVisibility(View.GONE);
        tv_task_title = (TextView) view.findViewById(R.id.tv_task_title);
        jtv_desc = (JustifyTextView) view.findViewById(R.id.jtv_desc);
    }

    @Override
    public void onPause() {
        // Passing isFinishing tells the embedded activity whether the host is going away for good.
        mLocalActivityManager.dispatchPause(getActivity().isFinishing());
        super.onPause();
    }

    @Override
    public void onResume() {
        mLocalActivityManager.dispatchResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The embedded activity is destroyed with the view; onCreateView builds a new manager.
        mLocalActivityManager.dispatchDestroy(getActivity().isFinishing());
        super.onDestroyView();
    }

    //将intent转为view,并设置样式
    public View activityToView(Context parent, Intent intent) {
        // The fixed id "id" names the single embedded activity; a null window makes this method
        // return null.
        android.view.Window window = mLocalActivityManager.startActivity("id", intent);
        View view = null;
        if (window != null) {
            view = window.getDecorView();
        }
        // The cast relies on the decor view being a ViewGroup; focus goes to its children first
        // and to the decor view only if none takes it.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setFocusableInTouchMode(true);
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        return view;
    }
}
