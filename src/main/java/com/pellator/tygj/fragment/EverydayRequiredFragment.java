/*
 * Shows the list of everyday-required articles. The list is queried through ArticlesDao on a
 * worker thread and bound on the UI thread. On the first load an adapter is created; on later
 * loads the existing one is refreshed, and the ListView is hidden when the result is null or
 * empty. Tapping a row opens the article detail by its id, with a source extra of 2.
 */
package com.pellator.tygj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.adapter.EverydayRequiredArticlesAdapter;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.entity.Articles;

import java.util.List;

public class EverydayRequiredFragment extends Fragment {

    private ListView lv_articles;
    private ArticlesDao articlesDao;
    private List<Articles> articlesList;

    private EverydayRequiredArticlesAdapter articlesAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_everyday_required, null);
        initViews(view);
        initData();

        return view;
    }

    /**
     * The click listener is registered right away on the calling thread; it reads articlesList,
     * which the worker thread assigns, and uses the position to index that same list.
     */
    private void initData() {

        articlesDao = DaoManager.getDao(ArticlesDao.class, getActivity());

        new Thread(new Runnable() {
            @Override
            public void run() {
                articlesList = articlesDao.queryArticlesEverydayRequired(1);

                final FragmentActivity activity = getActivity();
                // getActivity returns null once the fragment is detached, which can happen before
                // the query finishes; the result is then dropped.
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (articlesList != null && articlesList.size() > 0) {

                            if (articlesAdapter == null) {

                                articlesAdapter = new EverydayRequiredArticlesAdapter(activity, articlesList);
                                lv_articles.setAdapter(articlesAdapter);
                                lv_articles.setVisibility(View.VISIBLE);

                            } else {
                                // A reload reuses the adapter and attaches it again only if the
                                // ListView holds a different one.
                                articlesAdapter.setData(articlesList);
                                articlesAdapter.notifyDataSetChanged();
                                if (lv_articles.getAdapter() != articlesAdapter) {
                                    lv_articles.setAdapter(articlesAdapter);
                                }
                                lv_articles.setVisibility(View.VISIBLE);
                            }

                        } else {
                            lv_articles.setVisibility(View.GONE);
                        }

                    }
                });

            }
        }).start();

        lv_articles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Articles articles = articlesList.get(position);

                        // The article id is passed as a string; the extra 2 marks where the
                        // navigation came from.
                        Intent intent = DiabetesWikiDetailsActivity.setIntent(getActivity(), String.valueOf(articles.getId()));
                        intent.putExtra("skip_articles_source", 2);
                        startActivity(intent);

                    }
                });

    }

    private void initViews(View view) {
        lv_articles = (ListView) view.findViewById(R.id.lv_articles);
    }
}
