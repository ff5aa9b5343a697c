/*
 * Shows add-meal food suggestions split into items to avoid (forbiddenList, shown in gv_no_eat)
 * and allowed items (noForbiddenList, shown in gv_yes_eat), with text search across both lists.
 * initData builds a rule object on a background thread: meal_type 0 uses fruit rules, and any
 * other value uses other rules indexed by meal_type-1. It feeds the rule object the latest and
 * historical archive values, then fills the lists and adapters on the UI thread. Two tab text
 * views switch between the grids, and the search watcher later reads which tab is active from
 * tv_yes_eat's text color. A tap on an item in any grid opens a detail dialog for that item.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.EatAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.ForbiddenFruitDao;
import com.pellator.tygj.db.dao.ForbiddenOtherDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ForbiddenFruit;
import com.pellator.tygj.db.entity.ForbiddenOther;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;
import com.pellator.tygj.utilLogic.forbidden.FruitForbidden;
import com.pellator.tygj.utilLogic.forbidden.OtherForbidden;
import com.pellator.tygj.view.AddMealDetailDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAddMealActivity extends AutoLayoutActivity implements View.OnClickListener {
	private RelativeLayout rl_back;
	private GridView gv_yes_eat,gv_no_eat,gv_search_eat;
	private TextView tv_yes_eat, tv_no_eat,tv_notice;
	private EditText et_earch_problem;
	private LinearLayout ll_archive_bingli;
	/**
	 * Holds -1 when the intent carries no extra. Only 0 takes the fruit path, shows the archive
	 * section and uses the avoid grid.
	 */
	private int meal_type;
	private EatAdapter noEatAdapter,yesEatAdapter,searchEatAdapter;
	/**
	 * Both lists stay null until the UI callback in initData runs, which is why the click and
	 * search code checks for null.
	 */
	private List<ForbiddenBean> forbiddenList,noForbiddenList;
	/**
	 * A single instance that is cleared and refilled, so searchEatAdapter keeps pointing at the
	 * same list object.
	 */
	private List<ForbiddenBean> searchBeanList = new ArrayList<ForbiddenBean>();
	@Override
	protected void setStatusBarColor() {
		StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_addmeal);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		meal_type = getIntent().getIntExtra("meal_type",-1);
		initVies();
		initData();
	}


	private void initData() {
		if (meal_type == 0){
			ll_archive_bingli.setVisibility(View.VISIBLE);
		}

		// The database reads run off the main thread. Their results reach the views only through
		// runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ForbiddenFruitDao forbiddenFruitDao = DaoManager.getDao(ForbiddenFruitDao.class,App.getApp());
				ForbiddenOtherDao forbiddenOtherDao = DaoManager.getDao(ForbiddenOtherDao.class,App.getApp());
				CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class,App.getApp());
				FruitForbidden fruitForbidden = null;
				OtherForbidden otherForbidden =null;
				if (meal_type==0){
					try {
						List<ForbiddenFruit> allForbiddenFruit = forbiddenFruitDao.getAllForbiddenFruit();
						fruitForbidden = new FruitForbidden(allForbiddenFruit);
						// The rule object first lists which item codes it needs. Their latest
						// values and their history between its start and end dates are then loaded
						// and handed back to it before getForbidden is called.
						HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(fruitForbidden.getLastestParams());
						HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(fruitForbidden.getStartDateHistory(), fruitForbidden.getEndDateHistory(), fruitForbidden.getHistoryParams());
						fruitForbidden.setItemValuesLatest(valueByItemCode);
						fruitForbidden.setItemValueHistory(historyValueBetweenTime);
					} catch (SQLException e) {
						// The exception is only printed, and the UI callback below still runs with
						// whatever object was built.
						e.printStackTrace();
					}

				}else{
					try {
						List<ForbiddenOther> allForbiddenOther = forbiddenOtherDao.getAllForbiddenOther();
						otherForbidden = new OtherForbidden(allForbiddenOther);
						HashMap<String, String> valueByItemCode_other = oldDao.getValueByItemCode(otherForbidden.getLastestParams());
						HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime_ohter = oldDao.getHistoryBeanBetweenTime(otherForbidden.getStartDateHistory(), otherForbidden.getEndDateHistory(), otherForbidden.getHistoryParams());
						otherForbidden.setItemValuesLatest(valueByItemCode_other);
						// A null history result is replaced with an empty map, so otherForbidden
						// always receives a map.
						if (historyValueBetweenTime_ohter == null) {
							historyValueBetweenTime_ohter = new HashMap<>();
						}
						otherForbidden.setItemValueHistory(historyValueBetweenTime_ohter);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				// Copied into locals so the inner Runnable can capture them.
				FruitForbidden finalFruitForbidden = fruitForbidden;
				OtherForbidden finalOtherForbidden = otherForbidden;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (meal_type==0){
							try {
								forbiddenList = finalFruitForbidden.getForbidden();
								noForbiddenList = finalFruitForbidden.getNoForbidden();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}else{
							// meal_type-1 selects the category; for example, meal_type 2 reads
							// index 1.
							forbiddenList = finalOtherForbidden.getForbidden(meal_type-1);
							noForbiddenList = finalOtherForbidden.getNoForbidden(meal_type-1);
						}
						if (meal_type==0){
							if (noEatAdapter==null){
								noEatAdapter = new EatAdapter(forbiddenList,SearchAddMealActivity.this);
								gv_no_eat.setAdapter(noEatAdapter);
							}else{
								noEatAdapter.notifyDataSetChanged();
							}
						}
						if (yesEatAdapter==null){
							// For types other than 0, each avoided item whose name is not yet in
							// the allowed list is appended to it, so the yes grid shows both
							// lists. For example, avoided [A,B] and allowed [B] give allowed
							// [B,A]. When the allowed list is null or empty, it becomes the same
							// object as forbiddenList.
							if (meal_type != 0){
								if (noForbiddenList!=null&&noForbiddenList.size()!=0){
								for (int i =0;i<forbiddenList.size();i++){
									ForbiddenBean forbiddenBean = forbiddenList.get(i);
									boolean is_repeat = false;
									for (int k =0;k<noForbiddenList.size();k++){
										ForbiddenBean noForbidden = noForbiddenList.get(k);
										if (forbiddenBean.getName().equals(noForbidden.getName())){
											is_repeat =true;
										}
									}
									if (!is_repeat){
										noForbiddenList.add(forbiddenBean);
									}
								}
								}else{
									noForbiddenList = forbiddenList;
								}
							}
							yesEatAdapter = new EatAdapter(noForbiddenList,SearchAddMealActivity.this);
							gv_yes_eat.setAdapter(yesEatAdapter);
							gv_yes_eat.setVisibility(View.VISIBLE);
							// An empty allowed list hides all three grids and shows a notice
							// saying that recent blood sugar and illness control advise against
							// fruit as an added meal.
							if (noForbiddenList.size()==0){
								gv_yes_eat.setVisibility(View.GONE);
								gv_no_eat.setVisibility(View.GONE);
								gv_search_eat.setVisibility(View.GONE);
								tv_notice.setVisibility(View.VISIBLE);
								tv_notice.setText("您近期血糖及疾病情况控制不太好，不建议您选择水果做为加餐");
							}
						}else{
							yesEatAdapter.notifyDataSetChanged();
						}

					}
				});

			}
		}).start();
	}

	private void initVies() {
		tv_notice = (TextView) findViewById(R.id.tv_notice);
		et_earch_problem = (EditText) findViewById(R.id.et_earch_problem);
		ll_archive_bingli = (LinearLayout) findViewById(R.id.ll_archive_bingli);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		gv_yes_eat = (GridView) findViewById(R.id.gv_yes_eat);
		gv_no_eat = (GridView) findViewById(R.id.gv_no_eat);
		gv_search_eat = (GridView) findViewById(R.id.gv_search_eat);
		tv_yes_eat = (TextView) findViewById(R.id.tv_yes_eat);
		tv_no_eat = (TextView) findViewById(R.id.tv_no_eat);
		rl_back.setOnClickListener(this);
		tv_yes_eat.setOnClickListener(this);
		tv_no_eat.setOnClickListener(this);
		gv_search_eat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each grid indexes the list its adapter was built on, so a grid position maps to
				// the same item.
				showDetailDialog(searchBeanList.get(position));
			}
		});
		gv_no_eat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showDetailDialog(forbiddenList.get(position));
			}
		});
		gv_yes_eat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				showDetailDialog(noForbiddenList.get(position));
			}
		});

		et_earch_problem.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty text switches to the search grid. Empty text restores whichever tab
				// was active before.
				if (!TextUtils.isEmpty(s.toString())){
					if (meal_type==0) {
						ll_archive_bingli.setVisibility(View.GONE);
					}
					gv_no_eat.setVisibility(View.GONE);
					gv_search_eat.setVisibility(View.VISIBLE);
					gv_yes_eat.setVisibility(View.GONE);
					searchFoodByStr(s.toString());
				}else{
					if (meal_type==0) {
						ll_archive_bingli.setVisibility(View.VISIBLE);
					}
					gv_search_eat.setVisibility(View.GONE);
					if (meal_type == 0) {
						// The active tab is inferred from tv_yes_eat being white, the color
						// onClick gives it when the allowed tab is chosen.
						if (tv_yes_eat.getCurrentTextColor() == getResources().getColor(R.color.white)) {
							gv_yes_eat.setVisibility(View.VISIBLE);
							gv_no_eat.setVisibility(View.GONE);
							gv_search_eat.setVisibility(View.GONE);
							if (noForbiddenList==null||noForbiddenList.size() == 0){
								gv_yes_eat.setVisibility(View.GONE);
								tv_notice.setVisibility(View.VISIBLE);
								tv_notice.setText("您近期血糖及疾病情况控制不太好，不建议您选择水果做为加餐");
							}
						} else {
							gv_yes_eat.setVisibility(View.GONE);
							gv_no_eat.setVisibility(View.VISIBLE);
							gv_search_eat.setVisibility(View.GONE);
							if (forbiddenList==null||forbiddenList.size() == 0){
								gv_no_eat.setVisibility(View.GONE);
								tv_notice.setVisibility(View.VISIBLE);
								tv_notice.setText("您近期血糖及疾病控制良好，可以选择管家推荐的水果及用量作为加餐");
							}
						}
					}else{
						// Types other than 0 have only the allowed grid to restore.
						gv_yes_eat.setVisibility(View.VISIBLE);
					}

				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Finds case-sensitive substring matches by name, first in the avoided list and then in the
	 * allowed list, and skips items with empty names.
	 */
	private void searchFoodByStr(String str) {
		searchBeanList.clear();

		if (forbiddenList!=null&&forbiddenList.size()>0){
			for (int i=0;i<forbiddenList.size();i++){
				ForbiddenBean bean = forbiddenList.get(i);
				if (!TextUtils.isEmpty(bean.getName())) {
					if (bean.getName().contains(str)) {
						searchBeanList.add(bean);
					}
				}
			}

		}
		if (noForbiddenList!=null&&noForbiddenList.size()>0){
			for (int i=0;i<noForbiddenList.size();i++){
				ForbiddenBean bean = noForbiddenList.get(i);
				if (!TextUtils.isEmpty(bean.getName())) {
					if (bean.getName().contains(str)) {
						searchBeanList.add(bean);
					}
				}
			}
		}
		// 去掉同名的重复项
		if (searchBeanList!=null&& searchBeanList.size()>0) {
			// Walks backwards and removes item i if any earlier item has the same name, so the
			// first occurrence is kept. For example, names [A,B,A] become [A,B]. Removing at i
			// does not shift the lower indices that are still to be checked.
			for (int i = searchBeanList.size() - 1; i >= 0; i--) {
				ForbiddenBean forbiddenBean_I = searchBeanList.get(i);
				for (int k = i - 1; k >= 0; k--) {
					ForbiddenBean forbiddenBean_K = searchBeanList.get(k);
					if ((forbiddenBean_I.getName()).equals(forbiddenBean_K.getName())) {
						searchBeanList.remove(i);
						break;
					}
				}
			}
		}
		// The adapter is created on the first search. Later searches only notify it, because the
		// list object stays the same.
		if (searchEatAdapter==null){
			searchEatAdapter = new EatAdapter(searchBeanList,SearchAddMealActivity.this);
			gv_search_eat.setAdapter(searchEatAdapter);
		}else{
			searchEatAdapter.notifyDataSetChanged();
		}
	}

	private void showDetailDialog(ForbiddenBean meal) {
		AddMealDetailDialog dialog = new AddMealDetailDialog(SearchAddMealActivity.this, meal);
		// The dialog closes on a touch outside it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.tv_yes_eat:
				if (meal_type == 0) {
					gv_no_eat.setVisibility(View.GONE);
				}
				gv_search_eat.setVisibility(View.GONE);
				gv_yes_eat.setVisibility(View.VISIBLE);
				tv_yes_eat.setBackgroundResource(R.drawable.shape_health_left_1);
				tv_no_eat.setBackgroundResource(R.drawable.shape_health_right_0);
				// White marks the active tab and #61ad31 marks the inactive one. The search
				// watcher relies on this white to tell which tab is active.
				tv_yes_eat.setTextColor(getResources().getColor(R.color.white));
				tv_no_eat.setTextColor(Color.parseColor("#61ad31"));
				// Only a loaded, empty list triggers the notice. A null list, meaning the data is
				// not loaded yet, leaves the grid visible.
				if (noForbiddenList!=null&&noForbiddenList.size()==0){
					gv_yes_eat.setVisibility(View.GONE);
					if (meal_type == 0) {
						gv_no_eat.setVisibility(View.GONE);
					}
					gv_search_eat.setVisibility(View.GONE);
					tv_notice.setVisibility(View.VISIBLE);
					tv_notice.setText("您近期血糖及疾病情况控制不太好，不建议您选择水果做为加餐");
				}
				break;
			case R.id.tv_no_eat:
				if (meal_type == 0) {
					gv_no_eat.setVisibility(View.VISIBLE);
				}
				gv_search_eat.setVisibility(View.GONE);
				gv_yes_eat.setVisibility(View.GONE);
				tv_yes_eat.setBackgroundResource(R.drawable.shape_health_left_0);
				tv_no_eat.setBackgroundResource(R.drawable.shape_health_right_1);
				tv_yes_eat.setTextColor(Color.parseColor("#61ad31"));
				tv_no_eat.setTextColor(getResources().getColor(R.color.white));
				// A loaded, empty avoid list shows a notice saying that control is good and the
				// recommended fruit and amounts can be chosen.
				if (forbiddenList!=null&&forbiddenList.size()==0){
					if (meal_type == 0) {
						gv_no_eat.setVisibility(View.GONE);
					}
					tv_notice.setVisibility(View.VISIBLE);
					tv_notice.setText("您近期血糖及疾病控制良好，可以选择管家推荐的水果及用量作为加餐");
				}
				break;
		}
	}
	/**
	 * Pairs a display name with a drawable resource id.
	 */
	public static class Meal {
		public String name;
		public int draw_id;

		public Meal(String name, int draw_id) {
			this.name = name;
			this.draw_id = draw_id;
		}
	}
}
