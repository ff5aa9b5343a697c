/*
 * Builds the custom "add a meal" screen. It shows five food-category tiles, a search box, and a
 * grid of search results. initData loads fruit and other-food taboo data on a background thread,
 * then on the UI thread marks tiles that contain taboo foods and fills foodList with every food.
 * Taboo entries come first, followed by non-taboo ones. Typing in the search box filters foodList
 * by name into result_food_list, removes duplicate names, and shows the grid. Tapping a result
 * opens a detail dialog. Tapping a tile opens SearchAddMealActivity with a category index.
 */
package com.pellator.tygj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.SearchAddMealActivity;
import com.pellator.tygj.adapter.EatAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.ForbiddenFruitDao;
import com.pellator.tygj.db.dao.ForbiddenOtherDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ForbiddenFruit;
import com.pellator.tygj.db.entity.ForbiddenOther;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;
import com.pellator.tygj.utilLogic.forbidden.FruitForbidden;
import com.pellator.tygj.utilLogic.forbidden.OtherForbidden;
import com.pellator.tygj.view.AddMealDetailDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义吃东西界面的fragment
 *
 */

public class AddMealFragment extends Fragment implements View.OnClickListener {
	private RelativeLayout rl_fruits, rl_nut, rl_drink, rl_soybean, rl_other;// 分类
	private List<ForbiddenBean> foodList;// 所有食物
	private EatAdapter foodAdapter;
	private EditText et_earch_problem;// 搜索
	private LinearLayout ll_fruits_and_nut, ll_drink_soybean, ll_other_and_null;//默认显示的区域
	private GridView gv_food;// 搜索结果

	private ImageView iv_taboo_0, iv_taboo_1, iv_taboo_2, iv_taboo_3, iv_taboo_4;// 对应的fruits数据，坚果、饮品，豆制品，其他
	/**
	 * Holds the current search hits. The list is created once and afterwards cleared and refilled
	 * in place, so the same object given to EatAdapter is the one updated before
	 * notifyDataSetChanged.
	 */
	private List<ForbiddenBean> result_food_list;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates with no parent, so the root view's layout params come from the fragment
		// container rather than from the XML root.
		View view = inflater.inflate(R.layout.fragment_addmeal, null);
		initViews(view);
		initData();
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initViews(View view) {
		rl_fruits = (RelativeLayout) view.findViewById(R.id.rl_fruits);
		rl_nut = (RelativeLayout) view.findViewById(R.id.rl_nut);
		rl_drink = (RelativeLayout) view.findViewById(R.id.rl_drink);
		rl_soybean = (RelativeLayout) view.findViewById(R.id.rl_soybean);
		rl_other = (RelativeLayout) view.findViewById(R.id.rl_other);
		et_earch_problem = (EditText) view.findViewById(R.id.et_earch_problem);
		ll_fruits_and_nut = (LinearLayout) view.findViewById(R.id.ll_fruits_and_nut);
		ll_drink_soybean = (LinearLayout) view.findViewById(R.id.ll_drink_soybean);
		ll_other_and_null = (LinearLayout) view.findViewById(R.id.ll_other_and_null);
		gv_food = (GridView) view.findViewById(R.id.gv_food);
		iv_taboo_0 = (ImageView) view.findViewById(R.id.iv_taboo_0);
		iv_taboo_1 = (ImageView) view.findViewById(R.id.iv_taboo_1);
		iv_taboo_2 = (ImageView) view.findViewById(R.id.iv_taboo_2);
		iv_taboo_3 = (ImageView) view.findViewById(R.id.iv_taboo_3);
		iv_taboo_4 = (ImageView) view.findViewById(R.id.iv_taboo_4);
		rl_fruits.setOnClickListener(this);
		rl_nut.setOnClickListener(this);
		rl_drink.setOnClickListener(this);
		rl_soybean.setOnClickListener(this);
		rl_other.setOnClickListener(this);
		// This listener is replaced by the one set later in this method, so it never receives
		// clicks.
		gv_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		et_earch_problem.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any non-empty text switches from the category tiles to the result grid. Clearing
				// the text switches back without changing result_food_list.
				if (!TextUtils.isEmpty(s)) {
					ll_fruits_and_nut.setVisibility(View.GONE);
					ll_drink_soybean.setVisibility(View.GONE);
					ll_other_and_null.setVisibility(View.GONE);
					gv_food.setVisibility(View.VISIBLE);

					if (result_food_list == null) {
						result_food_list = new ArrayList<ForbiddenBean>();
					} else {
						result_food_list.clear();
					}
					// Matching is a case-sensitive substring test on the name, and entries with
					// empty names are skipped. foodList fills asynchronously, so a search typed
					// before loading finishes sees fewer or no foods.
					for (int i = 0; i < foodList.size(); i++) {

						ForbiddenBean bean = foodList.get(i);

						if (!TextUtils.isEmpty(bean.getName()) && bean.getName().contains(s.toString())) {

							result_food_list.add(bean);
						}
					}

					if (result_food_list != null && result_food_list.size() > 0) {
						// Keeps the first occurrence of each name by scanning from the end and
						// removing index i when an earlier index has the same name. For example,
						// [apple, pear, apple] compares i=2 with k=0, finds a match and removes
						// index 2, giving [apple, pear]. Because taboo entries were added to
						// foodList first, a name that is both taboo and non-taboo keeps its taboo
						// entry.
						for (int i = result_food_list.size() - 1; i >= 0; i--) {
							ForbiddenBean forbiddenBean_I = result_food_list.get(i);
							for (int k = i - 1; k >= 0; k--) {
								ForbiddenBean forbiddenBean_K = result_food_list.get(k);
								if (forbiddenBean_I.getName().equals(forbiddenBean_K.getName())) {
									result_food_list.remove(i);
									break;
								}
							}
						}
					}

					if (foodAdapter == null) {
						foodAdapter = new EatAdapter(result_food_list, getActivity());
						gv_food.setAdapter(foodAdapter);
					} else {
						foodAdapter.notifyDataSetChanged();
					}

				} else {
					ll_fruits_and_nut.setVisibility(View.VISIBLE);
					ll_drink_soybean.setVisibility(View.VISIBLE);
					ll_other_and_null.setVisibility(View.VISIBLE);
					gv_food.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		gv_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map straight into result_food_list, which matches the grid because the
				// adapter was built on that list.
				showDetailDialog(result_food_list.get(position));
			}
		});

	}

	private void showDetailDialog(ForbiddenBean forbiddenBean_I) {
		AddMealDetailDialog dialog = new AddMealDetailDialog(getActivity(),forbiddenBean_I);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 获取数据
	 */
	private void initData() {

		// Only creates the list. Items are added later on the UI thread, so every mutation of
		// foodList happens on the main thread.
		if (foodList == null) {
			foodList = new ArrayList<ForbiddenBean>();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ForbiddenFruitDao forbiddenFruitDao = DaoManager.getDao(ForbiddenFruitDao.class, App.getApp());
				ForbiddenOtherDao forbiddenOtherDao = DaoManager.getDao(ForbiddenOtherDao.class, App.getApp());
				CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
				FruitForbidden fruitForbidden = null;
				OtherForbidden otherForbidden = null;
				try {
					List<ForbiddenFruit> allForbiddenFruit = forbiddenFruitDao.getAllForbiddenFruit();
					fruitForbidden = new FruitForbidden(allForbiddenFruit);
					// Each helper names the item codes it needs. The latest values and a dated
					// history window are then fetched and injected before any getForbidden call
					// reads them.
					HashMap<String, String> valueByItemCode = oldDao
							.getValueByItemCode(fruitForbidden.getLastestParams());
					HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao
							.getHistoryBeanBetweenTime(fruitForbidden.getStartDateHistory(), fruitForbidden.getEndDateHistory(),
									fruitForbidden.getHistoryParams());
					fruitForbidden.setItemValuesLatest(valueByItemCode);
					fruitForbidden.setItemValueHistory(historyValueBetweenTime);

					List<ForbiddenOther> allForbiddenOther = forbiddenOtherDao.getAllForbiddenOther();
					otherForbidden = new OtherForbidden(allForbiddenOther);
					HashMap<String, String> valueByItemCode_other = oldDao
							.getValueByItemCode(otherForbidden.getLastestParams());
					HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime_ohter = oldDao
							.getHistoryBeanBetweenTime(otherForbidden.getStartDateHistory(), otherForbidden.getEndDateHistory(),
									otherForbidden.getHistoryParams());
					otherForbidden.setItemValuesLatest(valueByItemCode_other);
					// Only the other-food history is replaced with an empty map when the DAO
					// returns null. The fruit history is passed as returned.
					if (historyValueBetweenTime_ohter == null) {
						historyValueBetweenTime_ohter = new HashMap<>();
					}
					otherForbidden.setItemValueHistory(historyValueBetweenTime_ohter);
				} catch (SQLException e) {
					e.printStackTrace();
				}

				final FruitForbidden finalFruitForbidden = fruitForbidden;
				final OtherForbidden finalOtherForbidden = otherForbidden;
				final FragmentActivity activity = getActivity();
				// Skips the UI update when the fragment is no longer attached, since there is no
				// activity to post to.
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							List<ForbiddenBean> fruitsForbidden = finalFruitForbidden.getForbidden();
							if (fruitsForbidden != null && fruitsForbidden.size() > 0) {
								// The taboo badges map as follows: iv_taboo_0 shows fruit taboos,
								// and iv_taboo_1 to iv_taboo_4 show OtherForbidden groups 0 to 3
								// (nut, drink, soybean, other). A badge is shown only when its
								// group has at least one taboo entry.
								iv_taboo_0.setVisibility(View.VISIBLE);
								iv_taboo_0.setBackgroundResource(R.drawable.img_choose_meat_forbidden);
							}
							// These casts require OtherForbidden to return ArrayList instances.
							// Any other List type would throw ClassCastException, which the
							// surrounding catch would log.
							List<ForbiddenBean> nutforbidden = (ArrayList<ForbiddenBean>) finalOtherForbidden
									.getForbidden(0);
							List<ForbiddenBean> drinkforbidden = (ArrayList<ForbiddenBean>) finalOtherForbidden
									.getForbidden(1);
							List<ForbiddenBean> beanforbidden = (ArrayList<ForbiddenBean>) finalOtherForbidden
									.getForbidden(2);
							List<ForbiddenBean> otherforbiddens = (ArrayList<ForbiddenBean>) finalOtherForbidden
									.getForbidden(3);
							if (nutforbidden != null && nutforbidden.size() > 0) {
								iv_taboo_1.setVisibility(View.VISIBLE);
								iv_taboo_1.setBackgroundResource(R.drawable.img_choose_meat_forbidden);
							}
							if (drinkforbidden != null && drinkforbidden.size() > 0) {
								iv_taboo_2.setVisibility(View.VISIBLE);
								iv_taboo_2.setBackgroundResource(R.drawable.img_choose_meat_forbidden);
							}
							if (beanforbidden != null && beanforbidden.size() > 0) {
								iv_taboo_3.setVisibility(View.VISIBLE);
								iv_taboo_3.setBackgroundResource(R.drawable.img_choose_meat_forbidden);
							}
							if (otherforbiddens != null && otherforbiddens.size() > 0) {
								iv_taboo_4.setVisibility(View.VISIBLE);
								iv_taboo_4.setBackgroundResource(R.drawable.img_choose_meat_forbidden);
							}
							List<ForbiddenBean> fruitForbidden = finalFruitForbidden.getForbidden();
							if (fruitForbidden != null && fruitForbidden.size() > 0) {
								// Taboo lists are appended before the non-taboo lists, in fruit,
								// nut, drink, soybean, other order. That order decides result
								// order and which duplicate the search keeps.
								foodList.addAll(fruitForbidden);
							}
							if (nutforbidden != null && nutforbidden.size() > 0) {
								foodList.addAll(nutforbidden);
							}
							if (drinkforbidden != null && drinkforbidden.size() > 0) {
								foodList.addAll(drinkforbidden);
							}
							if (beanforbidden != null && beanforbidden.size() > 0) {
								foodList.addAll(beanforbidden);
							}
							if (otherforbiddens != null && otherforbiddens.size() > 0) {
								foodList.addAll(otherforbiddens);
							}


							foodList.addAll(finalFruitForbidden.getNoForbidden());

							foodList.addAll(finalOtherForbidden.getNoForbidden(0));
							foodList.addAll(finalOtherForbidden.getNoForbidden(1));
							foodList.addAll(finalOtherForbidden.getNoForbidden(2));
							foodList.addAll(finalOtherForbidden.getNoForbidden(3));

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		// Maps the tiles to meal_type 0 to 4 for fruits, nut, drink, soybean and other. This
		// numbering is offset by one from the OtherForbidden group indexes used above. Any other
		// id leaves the default 0.
		int meal_type = 0;
		switch (v.getId()) {
			case R.id.rl_fruits:
				meal_type = 0;
				break;
			case R.id.rl_nut:
				meal_type = 1;
				break;
			case R.id.rl_drink:
				meal_type = 2;
				break;
			case R.id.rl_soybean:
				meal_type = 3;
				break;
			case R.id.rl_other:
				meal_type = 4;
				break;
		}
		Intent intent = new Intent(getActivity(), SearchAddMealActivity.class);
		intent.putExtra("meal_type", meal_type);

		startActivity(intent);

	}
}
