/*
 * Shows the signed-in user's collected recipes. initData reads the stored customer archive and,
 * when a network is available and the logon token is non-empty, a background thread queues a
 * Volley request for the collected-cook list. A response code of 1 hands that list to the handler,
 * code 2 calls SyncBaseDataUtil.reLogin, and any other code toasts the server message. The handler
 * looks up each collected entry's Cookbook in the local database, keeps only the entries found,
 * and binds them to the list, or shows the empty tip when the list is null or empty. onDestroy
 * cancels the pending request by its tag.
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
import com.pellator.tygj.adapter.MyCollectRecipesAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.GetCollectCooksRequestBean;
import com.pellator.tygj.bean.responseBean.GetCollectCooksResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetCollectCooksRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RecipeCollectionActivity extends AutoLayoutActivity {

	private CustArchiveDao custArchiveDao;
	public RequestQueue mRequestQueue;
	private ListView lv_recipe_collection;
	private TextView tv_tip;

	/**
	 * Built with the no-argument constructor while the activity is being constructed, so it runs
	 * on the main thread's looper and may touch views. msg.obj must hold the list sent by
	 * getCollectRecipes.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//收藏的餐谱列表
			List<GetCollectCooksResponseBean.collectCooks> collectCookList = (List<GetCollectCooksResponseBean.collectCooks>) msg.obj;
			if(collectCookList!=null && collectCookList.size()>0){
				tv_tip.setVisibility(View.GONE);
				lv_recipe_collection.setVisibility(View.VISIBLE);
				// cookbooks and shownCooks grow together, so index i of one always matches index i
				// of the other. Entries with no local cookbook are dropped from both: 3 collected
				// ids with only 2 local rows give 2 list rows.
				final ArrayList<Cookbook> cookbooks = new ArrayList<>();
				final List<GetCollectCooksResponseBean.collectCooks> shownCooks = new ArrayList<>();
				for (int i = 0; i < collectCookList.size(); i++) {
					GetCollectCooksResponseBean.collectCooks collectCook = collectCookList.get(i);
					int cookbookId = collectCook.getCookbookId();
					try {
						// One database lookup per entry; a SQLException skips just that entry and
						// the loop goes on.
						Cookbook cookbookById = DaoManager.getDao(CookBookDao.class, RecipeCollectionActivity.this).getCookBookById(cookbookId);
						if (cookbookById != null) {
							cookbooks.add(cookbookById);
							shownCooks.add(collectCook);
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				// When no collected id matches a local cookbook, no adapter is set and the tip
				// stays hidden.
				if(cookbooks!=null && cookbooks.size()>0){
					final MyCollectRecipesAdapter myCollectRecipesAdapter = new MyCollectRecipesAdapter(shownCooks, RecipeCollectionActivity.this);
					lv_recipe_collection.setAdapter(myCollectRecipesAdapter);
					// Rows are drawn from shownCooks, and a click opens the Cookbook at the
					// same position in cookbooks.
					lv_recipe_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							//餐谱详细内容页面
							Intent intent = new Intent(RecipeCollectionActivity.this,CookBookDetailActivity.class);
							Bundle bundle = new Bundle();
							// The click position indexes cookbooks, which lines up with the
							// adapter's shownCooks. The detail screen gets the Cookbook as a
							// Serializable extra under "cbDetaile".
							bundle.putSerializable("cbDetaile", (Serializable) cookbooks.get(position));
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				}
			}else {
				lv_recipe_collection.setVisibility(View.GONE);
				tv_tip.setText("您还没有收藏菜谱");
				tv_tip.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipe_collection);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		// The DAO must be set before initData, which reads the customer archive through it.
		custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
		mRequestQueue = App.getRequestQueue();
		// initView must run before initData, because initData and the handler use tv_tip and the
		// list view.
		initView();
		initData();
	}

	private void initData() {
		//检查是否登录了，登录了才拉取收藏的菜谱
		CustArchive custArchive = custArchiveDao.getCustArchive();
		if (custArchive != null) {
			final String logonToken = custArchive.getLogonToken();
			boolean netConnected = NetUtil.isNetConnected(this);
			if (netConnected) {   //有网的时候访问网络才能访问到数据，所以只在联网的时候执行
				tv_tip.setVisibility(View.GONE);
				// The thread only enqueues the request. Volley does the network work on its own
				// threads and by default delivers the callbacks on the main thread.
				new Thread() {
					@Override
					public void run() {
						// With an empty token the thread ends without a request, and the tip stays
						// hidden.
						if (!TextUtils.isEmpty(logonToken)) {
							getCollectRecipes(logonToken);
						}
					}
				}.start();
			} else {
				tv_tip.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 获取收藏菜谱
	 */
	private void getCollectRecipes(String logonToken){
		GetCollectCooksRequestBean getCollectCooksRequestBean = new GetCollectCooksRequestBean();
		getCollectCooksRequestBean.setToken(logonToken);
		GetCollectCooksRequest mRequest = new GetCollectCooksRequest(getCollectCooksRequestBean,
			new Response.Listener<GetCollectCooksResponseBean>() {
				@Override
				public void onResponse(final GetCollectCooksResponseBean response) {
					// Code 1 is success, code 2 forces a re-login, and any other non-null response
					// shows its message. A null response is ignored.
					if(response!=null&&response.getCode()==1){ //返回码为1成功
						Message message = Message.obtain();
						List<GetCollectCooksResponseBean.collectCooks> collectCooks = response.getCollectCooks();
						message.obj =collectCooks;
						handler.sendMessage(message);
					}else if(response!=null&&response.getCode()==2){
						SyncBaseDataUtil.reLogin();
					}else if(response!=null){
						ToastUtil.showToastShort(response.getMsg());
					}
				}
		},	new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					ToastUtil.showToastShort("网络异常");
		}
			});
		// The tag lets onDestroy cancel this request.
		mRequest.setTag("GetCollectCooks");
		mRequestQueue.add(mRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling by tag stops Volley from delivering a late response to the callbacks after
		// the activity is gone.
		mRequestQueue.cancelAll("GetCollectCooks");
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		lv_recipe_collection = (ListView) findViewById(R.id.lv_recipe_collection);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
	}

	@Override
	protected void setStatusBarColor() {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
	}
}
