/*
 * Lists recommended articles in a pull-to-refresh list, first showing the cached last response if
 * it was created today and then always requesting a fresh one. loadingData sends the login token
 * and, when a cache exists, its type, creation date and highest article id. A code-1 response with
 * articles is saved as JSON under recommendArticles in shared preferences and shown through
 * setData. The same Gson instance writes and reads that cache, and the request queue lives until
 * onDestroy stops it.
 */
package com.pellator.tygj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.adapter.RecommendProblemAdapter;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetRecommendArticles;
import com.pellator.tygj.request.GetRecommendArticlesRequest;
import com.pellator.tygj.request.GetRecommendArticlesResponse;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.xlistview.XListView;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 推荐文章Fragment
 */
public class RecommendFragment extends Fragment {
	private XListView xListView;
	private CustArchive loginData;
	private  List<Articles> articlesList;
	private RecommendProblemAdapter adapter;
	private Gson gson;
	public static final String recommendArticles="recommend_articles";
	private SharedPreferencesUtils shareUtils;
	private RequestQueue requestQueue;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tablayout, container, false);
		// The date pattern must stay the same for writing and reading the cached JSON, or
		// createDate will not parse back.
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();
		shareUtils = new SharedPreferencesUtils(getActivity());
		xListView = (XListView) view.findViewById(R.id.xlistview);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				loadingData();
				// The request is asynchronous, so the refresh indicator stops right after queuing
				// it rather than when the reply arrives.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						xListView.stopRefresh();
					}
				});
			}

			@Override
			public void onLoadMore() {

			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 belongs to the list's header row, so position 1 is article 0;
				// positions past the last article, such as a footer, are ignored.
				int i = position-1;
				if (articlesList==null||articlesList.size()==0){
					return;
				}
				if(i>articlesList.size()-1){
					return;
				}
				Intent intent = DiabetesWikiDetailsActivity.setIntent(getActivity(), String.valueOf(articlesList.get(i).getId()));
				intent.putExtra("skip_articles_source", 1);
				startActivity(intent);
			}
		});
		try {
			loginData = DaoManager.getDao(CustArchiveDao.class, getActivity()).getLoginData();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		//将上一次成功的请求缓存起来，如果截止到现在是同一天就显示
		String res_json = (String) shareUtils.getParam(recommendArticles, "");
		if (!TextUtils.isEmpty(res_json)){
			GetRecommendArticlesResponse cache_response = gson.fromJson(res_json,new TypeToken<GetRecommendArticlesResponse>(){}.getType());
			Date createDate = cache_response.getRecommendInfo().getCreateDate();
			// Compares the formatted strings of now and the cached createDate; only a same-day
			// match puts the cache on screen before the network reply.
			boolean same = DateUtil.format(new Date()).equals(DateUtil.format(createDate));
			if (same){
				articlesList = cache_response.getRecommendInfo().getArticles();
				adapter = new RecommendProblemAdapter(getActivity(), articlesList);
				xListView.setAdapter(adapter);
			}
		}
		loadingData();
		return view;
	}

	private void loadingData() {
		GetRecommendArticlesRequest request = new GetRecommendArticlesRequest();
		request.setToken(loginData.getLogonToken());
		String res_json = (String) shareUtils.getParam(recommendArticles, "");
		if (!TextUtils.isEmpty(res_json)) {
			GetRecommendArticlesResponse cache_response = gson.fromJson(res_json,new TypeToken<GetRecommendArticlesResponse>() {}.getType());
			// The highest cached id (40 for ids 12, 40 and 7) is sent along with the cached type
			// and date.
			long a_id =getMaxId(cache_response.getRecommendInfo().getArticles());
			request.setArticleId(Integer.parseInt(""+a_id));
			request.setType(cache_response.getRecommendInfo().getType());
			request.setCreatedDate(DateUtil.format5(cache_response.getRecommendInfo().getCreateDate()));
		}
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getActivity());
		}
		requestQueue.add(new GetRecommendArticles(request, new Response.Listener<GetRecommendArticlesResponse>() {
			@Override
			public void onResponse(GetRecommendArticlesResponse response) {
				if (response.getCode() == 1) {
					 articlesList = response.getRecommendInfo().getArticles();
					if (articlesList==null||articlesList.size()==0){
						ToastUtil.showToastShort("系统无可推荐的文章！");
					}else {
						// The whole response is stored, not just the list, so the next launch
						// recovers createDate, type and ids; a storage failure is only logged and
						// the list is still shown.
						String json_str = gson.toJson(response);
						try{
							shareUtils.setParam(recommendArticles,json_str);
						}catch (Exception e){
							e.printStackTrace();
						}
						setData(articlesList);
					}
				} else {
					// Any code other than 1 triggers a re-login and leaves the displayed list and
					// cache as they were.
					SyncBaseDataUtil.reLogin();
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
	@Override
	public void onDestroy() {
		// Stopping halts the queue's dispatch threads; clearing the field makes a later
		// loadingData build a new queue.
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}

	private void setData(List<Articles> articlesList) {
		// The first result creates the adapter; later ones, including a refresh after the cached
		// list was shown, update it in place.
		if (adapter == null) {
			adapter = new RecommendProblemAdapter(getActivity(), articlesList);
			xListView.setAdapter(adapter);
		} else {
			adapter.setData(articlesList);
			adapter.notifyDataSetChanged();
		}
	}

	private long getMaxId(List<Articles> articlesList) {
		long max_id =0;
		// Returns 0 for a null or empty list; seeding with the first id rather than 0 keeps the
		// result right when all ids are negative.
		if (articlesList==null||articlesList.size()==0){
			return max_id;
		}
		max_id = articlesList.get(0).getId();
		long a_id;
		for (int i=0;i<articlesList.size();i++){
			a_id = articlesList.get(i).getId();
			if (a_id>max_id){
				max_id = a_id;
			}
		}
		return max_id;
	}
}
