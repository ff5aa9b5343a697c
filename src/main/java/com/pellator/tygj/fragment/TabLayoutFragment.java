/*
 * Lists the articles of one class from the local database in an XListView. newInstance stores the
 * class id in the arguments. onCreateView builds the list and adapter and then calls loadData,
 * which queries by that id and hands the result to the adapter. Pull-to-refresh reruns the query,
 * and tapping a row opens that article's detail screen by its id.
 */
package com.pellator.tygj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.adapter.OtherProblemAdapter;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.view.xlistview.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识库中一个文章分类的文章列表（本地数据库）
 */
public class TabLayoutFragment extends Fragment {
    private static final String ARTICLES_CLASS_ID = "articles_class_id";
    private XListView xListView;
    private List<Articles> articlesList = new ArrayList<>();
    private OtherProblemAdapter adapter;

    /**
     * The id is unboxed into the bundle, so passing null throws a NullPointerException.
     */
    public static TabLayoutFragment newInstance(Long articlesClassId) {
        TabLayoutFragment fragment = new TabLayoutFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARTICLES_CLASS_ID, articlesClassId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tablayout, container, false);
        xListView = (XListView) view.findViewById(R.id.xlistview);
        // The adapter starts on the empty list; loadData later swaps in the queried list through
        // setData.
        adapter = new OtherProblemAdapter(getActivity(), articlesList);
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The query runs synchronously, so the refresh indicator can be stopped as soon as
                // it returns.
                loadData();
                xListView.stopRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's header takes position 0, so article indexes are one less.
                int i = position - 1;
                // Ignores taps outside the article rows, such as the header at position 0 or a
                // position past the end of the current list.
                if (i < 0 || i >= articlesList.size()) {
                    return;
                }
                Intent intent = DiabetesWikiDetailsActivity.setIntent(getActivity(), String.valueOf(articlesList.get(i).getId()));
                startActivity(intent);
            }
        });
        // Must run after the adapter is created, because loadData calls adapter.setData.
        loadData();
        return view;
    }

    /**
     * 查询本分类的文章
     */
    private void loadData() {
        // Reads the id that newInstance stored; a fragment created without newInstance has null
        // arguments.
        long classId = getArguments().getLong(ARTICLES_CLASS_ID);
        try {
            // On an SQLException the previous list is kept and shown again.
            articlesList = DaoManager.getDao(ArticlesDao.class, getActivity()).queryArticlesByClassId(String.valueOf(classId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Passes the new list object, because the assignment above replaced the one the adapter
        // was built with.
        adapter.setData(articlesList);
        adapter.notifyDataSetChanged();
    }
}
