/*
 * Shows the knowledge base as tabs: article classes from ArticlesClassDao follow a fixed leading
 * recommend tab, and each tab is a fragment in a ViewPager bound to an XTabLayout. initData must
 * run before the fragment loop in onCreate because it fills the static tabTitle and
 * articles_class_id arrays that the loop reads. A grid overlay (rl_all) offers a second way to
 * pick a tab. It is kept in step with the tab bar through TabSelectAdapter's selected position,
 * and the back button closes the overlay before it closes the screen.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.TabAdapter;
import com.pellator.tygj.adapter.TabSelectAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArticlesClassDao;
import com.pellator.tygj.db.entity.ArticlesClass;
import com.pellator.tygj.fragment.RecommendFragment;
import com.pellator.tygj.fragment.TabLayoutFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识库
 */
public class ProblemActivity extends AutoLayoutActivity {

    private XTabLayout tab;
    private ViewPager viewpager;
    private TabAdapter adapter;
    private RelativeLayout rl_all;
    private RelativeLayout rl_select_tab;
    /**
     * Public static parallel arrays: index 0 is the recommend tab with id 0, and index i+1 holds
     * the i-th queried class. Each initData call replaces them.
     */
    public static String[] tabTitle = null;
    public static Long[] articles_class_id = null;
    private ImageView iv_black_back;
    private TabSelectAdapter tabSelectAdapter;
    private GridView gv_tab;
    private LinearLayout ll_search_problem;

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initviews();
        initClicks();
        initData();
        List<Fragment> fragments = new ArrayList<>();
        // Position 0 gets a RecommendFragment and every other position gets a TabLayoutFragment
        // for the class id at the same index, so the fragments line up with tabTitle. For example,
        // two classes give three fragments.
        for (int i = 0; i < tabTitle.length; i++) {
            if (i == 0) {
                fragments.add(new RecommendFragment());
            } else {
                fragments.add(TabLayoutFragment.newInstance(articles_class_id[i]));
            }
        }
        adapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The tab bar is bound after the adapter is set, so its tabs follow the ViewPager pages;
        // scrollable mode lets many classes fit.
        tab.setupWithViewPager(viewpager);
        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        tabSelectAdapter = new TabSelectAdapter(this);
        gv_tab.setAdapter(tabSelectAdapter);
    }

    private void initClicks() {
        // If the overlay is hidden, back finishes the Activity; otherwise it only hides the
        // overlay.
        iv_black_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_all.getVisibility() == View.GONE) {
                    finish();
                } else {
                    rl_all.setVisibility(View.GONE);
                }
            }
        });
        ll_search_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProblemActivity.this, SearchProblemActivity.class);
                startActivity(intent);
            }
        });
        // When the overlay opens, the grid marks the tab that is currently selected.
        rl_select_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_all.setVisibility(View.VISIBLE);
                tabSelectAdapter.setSelectPosition(tab.getSelectedTabPosition());
                tabSelectAdapter.notifyDataSetChanged();
            }
        });
        // Picking a grid item updates the grid's selection, hides the overlay and selects the tab
        // at the same position.
        gv_tab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tabSelectAdapter.setSelectPosition(position);
                tabSelectAdapter.notifyDataSetChanged();
                rl_all.setVisibility(View.GONE);
                tab.getTabAt(position).select();
            }
        });
    }

    /**
     * Queries the article classes with the argument "1". An SQLException is printed and leaves the
     * list null, which takes the same branch as an empty result.
     */
    private void initData() {
        ArticlesClassDao articlesClassDao = DaoManager.getDao(ArticlesClassDao.class, this);
        List<ArticlesClass> articlesClassList = null;
        try {
            articlesClassList = articlesClassDao.queryArticlesClasses("1");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (articlesClassList != null && articlesClassList.size() > 0) {
            // Both arrays are one longer than the class list to keep slot 0 for the recommend tab;
            // three classes give length 4.
            tabTitle = new String[articlesClassList.size() + 1];
            articles_class_id = new Long[articlesClassList.size() + 1];
            tabTitle[0] = "推荐";
            // Slot 0 holds id 0, which the fragment loop never passes on because position 0 gets a
            // RecommendFragment.
            articles_class_id[0] = 0l;
            for (int i = 0; i < articlesClassList.size(); i++) {
                ArticlesClass a_class = articlesClassList.get(i);
                tabTitle[i + 1] = a_class.getName();
                articles_class_id[i + 1] = a_class.getId();
            }
        } else {
            // no article classes: keep only the recommend tab
            tabTitle = new String[]{"推荐"};
            articles_class_id = new Long[]{0L};
        }
    }

    /**
     * Looks up the views that initClicks and the tab setup use, so it runs first in onCreate.
     */
    private void initviews() {
        tab = (XTabLayout) findViewById(R.id.tab);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        rl_select_tab = (RelativeLayout) findViewById(R.id.rl_select_tab);
        iv_black_back = (ImageView) findViewById(R.id.iv_black_back);
        gv_tab = (GridView) findViewById(R.id.gv_tab);
        ll_search_problem = (LinearLayout) findViewById(R.id.ll_search_problem);
    }

}
