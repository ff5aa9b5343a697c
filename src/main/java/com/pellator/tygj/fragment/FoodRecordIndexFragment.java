/*
 * Loads today's stored diet values for the current role on a worker thread, marks the matching
 * food kinds and cooking methods, and then opens the next diet-record screen. The screen also lets
 * the user pick food kinds and cooking methods by hand before opening it. The flow is
 * onCreateView, then initView, then initData, which posts SET_DATA, GO_NEXT or ROLE_LIMIT to the
 * handler. The handler then runs setData, runs goNext or shows a blurred notice. The worker thread
 * writes the list, array and amount fields, and the main thread reads them after the message
 * arrives. goNext packs the selection into a Bundle, hides this fragment behind a
 * FoodRecordFragment, and listens for back-stack changes to redraw in edit mode.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.adapter.ItemFrIndexFoodAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Enums;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.PlateEducationDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.foodRecord.CookingMethodEntity;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.MostHeightGridView;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/***
 * 饮食记录-指导Fragment
 *
 */
public class FoodRecordIndexFragment extends Fragment implements View.OnClickListener {
	
	// Fragment
	private View view;
	/**
	 * Cast from getActivity() in onCreateView; used for DAO lookups, the adapter and closing the
	 * host's right drawer.
	 */
	private NewTaskTreeActivity context;
	
	// View
	private ScrollView svFrIndex;
	private MostHeightGridView mgvFrIndexFood;
	/**
	 * Box i stands for CM_NAMES[i] and for cmList.get(i), so cmList must hold one entry per box in
	 * the same order.
	 */
	private CheckBox cbFrIndexCm[] = new CheckBox[7];
	private ItemFrIndexFoodAdapter foodAdapter;
	private TextView tvFrIndexCommit;
	private LinearLayout llFrIndexPb;
	private RelativeLayout rlFrTips;
	private BlurringView bvFrTips;
	private TextView tvFrTipsContent, tvFrTipsCommit;
	
	// 常量
	private static final int SET_DATA = 0;
	/**
	 * These values and SET_DATA are the message codes the worker thread in initData sends to the
	 * handler below.
	 */
	private static final int GO_NEXT = 1;
	private static final int ROLE_LIMIT = 2;
	/** 食材图片ID */
	private static final int FOOD_IDS[] = {
		R.drawable.selector_cb_fr_ct, R.drawable.selector_cb_fr_vegetables, R.drawable.selector_cb_fr_meat0, 
		R.drawable.selector_cb_fr_meat1, R.drawable.selector_cb_fr_meat2, R.drawable.selector_cb_fr_meat3, 
		R.drawable.selector_cb_fr_meat4, R.drawable.selector_cb_fr_meat5, R.drawable.selector_cb_fr_meat6,
		R.drawable.selector_cb_fr_meat7, R.drawable.selector_cb_fr_meat8, R.drawable.selector_cb_fr_meat9,
		R.drawable.selector_cb_fr_egg, R.drawable.selector_cb_fr_milk, R.drawable.selector_cb_fr_nut,
		R.drawable.selector_cb_fr_bean};
	/** 食材名称 */
	private static final String FOOD_NAMES[] = {
		"主食", "蔬菜", "猪肉", "牛肉", "羊肉", "禽类", "加工肉类", "动物内脏", "鱼", "虾", "蟹贝类", "其他畜肉", "蛋类", "奶类", "坚果", "豆类"};
	/** 烹饪方式名称 */
	public static final String CM_NAMES[] = {"炒/烧", "炸/煎", "炖(肉)", "蒸/煮", "凉拌", "卤/酱", "炖(菜)"};
	
	// 其他
	private Handler handler = new Handler(){
		// The no-argument Handler uses the looper of the thread that builds the fragment, so these
		// view updates run there and not on the worker thread.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SET_DATA:
				setData();
				break;
			case GO_NEXT:
				goNext();
				break;
			// The role may not use this screen, so the tips overlay is shown, blurs the scroll
			// view behind it, and the spinner is hidden.
			case ROLE_LIMIT:
				rlFrTips.setVisibility(View.VISIBLE);
				bvFrTips.setBlurredView(svFrIndex);
				llFrIndexPb.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};
	/** 食材列表 */
	private List<ItemFrIndexFoodAdapter.FrFood> foodList = new ArrayList<ItemFrIndexFoodAdapter.FrFood>();
	/** 饮食记录工具类 */
	private FoodRecordUtil foodRecordUtil;
	/** 各种数据库对象 */
	private CustArchiveValueOldDao oldDao;
	/**
	 * Used to resolve a stored value's ArchiveItem by id so its code can be compared.
	 */
	private ArchiveItemDao itemDao;
	/** 是否有今日最新数据 */
	private boolean hasTodayData = false;
	/** 主食量 */
	private int coarseAcRatio = 0;
	/** 蔬菜量 */
	private int vegetablesAcWeight = 0;
	/** 肉类数据 */
	private List<MeatClassEntity> meatList = new ArrayList<MeatClassEntity>();
	/** 传递肉类数据 */
	private List<MeatClassEntity> meatListSelected = new ArrayList<MeatClassEntity>();
	/** 今日肉类数据 */
	private List<CustArchiveValueOld> todayMeatValues = new ArrayList<CustArchiveValueOld>();
	/** 烹饪方式数据 */
	private List<CookingMethodEntity> cmList = new ArrayList<CookingMethodEntity>();
	/**
	 * Clones of the chosen cooking methods, rebuilt on each goNext and passed to the next
	 * fragment.
	 */
	private List<CookingMethodEntity> cmListSelected = new ArrayList<CookingMethodEntity>();
	/** 今日烹饪方式数据 */
	private List<CustArchiveValueOld> todayCMValues = new ArrayList<CustArchiveValueOld>();
	/** 蛋类、奶类、坚果、豆类摄入量 */
	private double othersAc[] = new double[4];
	/** 是否进入过饮食内容 */
	private boolean isEdit = false;
	/** 角色名称 */
	private String roleName = "";
	/** 食材种类 */
	private boolean kinds[] = null;
	/** 烹饪方式摄入量 */
	private int allCMRatio = 0;

	/**
	 * Creates the view only once and reuses it later, but initView and initData run on every call,
	 * so the data is reloaded each time.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_food_record_index, container, false);
		}
		// ClassCastException if the host activity is not NewTaskTreeActivity.
		context = (NewTaskTreeActivity) getActivity();
		initView(view);
		initData();
		return view;
	}
	
	private void initView(View view){
		svFrIndex = (ScrollView) view.findViewById(R.id.sv_fr_index);
		mgvFrIndexFood = (MostHeightGridView) view.findViewById(R.id.mgv_fr_index_food);
		
		cbFrIndexCm[0] = (CheckBox) view.findViewById(R.id.cb_fr_index_cm0);
		cbFrIndexCm[1] = (CheckBox) view.findViewById(R.id.cb_fr_index_cm1);
		cbFrIndexCm[2] = (CheckBox) view.findViewById(R.id.cb_fr_index_cm2);
		cbFrIndexCm[3] = (CheckBox) view.findViewById(R.id.cb_fr_index_cm3);
		cbFrIndexCm[4] = (CheckBox) view.findViewById(R.id.cb_fr_index_cm4);
		cbFrIndexCm[5] = (CheckBox) view.findViewById(R.id.cb_fr_index_cm5);
		cbFrIndexCm[6] = (CheckBox) view.findViewById(R.id.cb_fr_index_cm6);
		
		tvFrIndexCommit = (TextView) view.findViewById(R.id.tv_fr_index_commit);
		llFrIndexPb = (LinearLayout) view.findViewById(R.id.ll_fr_index_pb);
		
		rlFrTips = (RelativeLayout) view.findViewById(R.id.rl_fr_tips);
		bvFrTips = (BlurringView) view.findViewById(R.id.bv_fr_tips);
		tvFrTipsContent = (TextView) view.findViewById(R.id.tv_fr_tips_content);
		tvFrTipsCommit = (TextView) view.findViewById(R.id.tv_fr_tips_commit);
		
		tvFrIndexCommit.setOnClickListener(this);
		tvFrTipsCommit.setOnClickListener(this);
	}
	
	/**
	 * Shows the spinner, then does all DAO work off the main thread and reports back only through
	 * the handler.
	 */
	private void initData(){
		llFrIndexPb.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {

			@Override
			public void run() {
				roleName = App.getRoleName();
				try {
					System.out.println("副食指导开始---" + System.currentTimeMillis());
					// Rebuilding from scratch on every load avoids duplicate entries and resets
					// every selected flag to its default.
					if (foodList != null && foodList.size() != 0) {
						foodList.clear();
					}
					// Builds 16 entries: index 0 and 1 are single kinds, 2 to 11 are meats, and 12
					// to 15 line up with othersAc[0..3]; goNext relies on these same ranges.
					for (int i = 0; i < FOOD_IDS.length; i++) {
						ItemFrIndexFoodAdapter.FrFood food = new ItemFrIndexFoodAdapter.FrFood();
						food.setBgId(FOOD_IDS[i]);
						food.setName(FOOD_NAMES[i]);
						foodList.add(food);
					}
					if (oldDao == null) {
						oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
					}
					if (itemDao == null) {
						itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
					}
					// hasTodayData depends only on this one code having a non-empty value today;
					// that value becomes coarseAcRatio.
					CustArchiveValueOld coarseAcOld = oldDao.queryToadyByCode("AI-00001397");
					if (coarseAcOld != null && !TextUtils.isEmpty(coarseAcOld.getValue())) {
						coarseAcRatio = Integer.parseInt(coarseAcOld.getValue());
						hasTodayData = true;
					} else {
						hasTodayData = false;
					}
					// Only the role "本人", or any role that already has today's data, gets past
					// this check; otherwise ROLE_LIMIT shows the notice.
					if ("本人".equals(roleName) || hasTodayData) {
						// isEdit is set once the user has come back from the next fragment, so
						// meatList and cmList are not rebuilt and their edits stay in place.
						if (!isEdit) {
							// Built once and kept, so the latest and history values are read only
							// on the first load.
							if (foodRecordUtil == null) {
								foodRecordUtil = new FoodRecordUtil();
								foodRecordUtil.setItemValuesLatest(oldDao.getStrValuesAllCache());
								foodRecordUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(
										foodRecordUtil.getStartDateHistory(),
										foodRecordUtil.getEndDateHistory(),
										foodRecordUtil.getHistoryParams()));
							}
							PlateEducationDao plateEducationDao = DaoManager.getDao(PlateEducationDao.class, context);
							System.out.println("1---" + System.currentTimeMillis());
							List<PlateEducation> educations = plateEducationDao.queryPlateEducationList();
							System.out.println("2---" + System.currentTimeMillis());
							foodRecordUtil.getPlateEducations(educations);
							System.out.println("3---" + System.currentTimeMillis());
							// Images are given by position, so the Enums image arrays must be at
							// least as long as meatList.
							meatList = foodRecordUtil.getMeatList();
							if (meatList != null && meatList.size() != 0) {
								for (int i = 0; i < meatList.size(); i++) {
									meatList.get(i).setImgId(Enums.Plate.MEAT_IMG_IDS[i]);
									meatList.get(i).setSmallImgId(Enums.Plate.MEAT_SMALL_IMG_IDS[i]);
								}
							}
							cmList = foodRecordUtil.getCMList();
						}
						// With today's data, every amount is filled in and the form is skipped
						// with GO_NEXT; without it, SET_DATA shows the empty form.
						if (hasTodayData) {
							CustArchiveValueOld vegetablesOld = oldDao.queryToadyByCode("AI-00001398");
							if (vegetablesOld != null && !TextUtils.isEmpty(vegetablesOld.getValue())) {
								vegetablesAcWeight = Integer.parseInt(vegetablesOld.getValue());
							}
							// Cleared first so a reload does not add the same records twice.
							todayMeatValues.clear();
							for (int i = 0; i < Enums.Plate.MEAT_CODES.length; i++) {
								CustArchiveValueOld todayMeatOld = oldDao.queryToadyByCode(Enums.Plate.MEAT_CODES[i]);
								if (todayMeatOld != null) {
									todayMeatValues.add(todayMeatOld);
								}
							}
							// Each stored meat value is matched by its item code. For example,
							// code AI-00001405 with value "120" gives meatList[0] type 2 and
							// weight 120, and later its ratio becomes 12. The fixed-code branches
							// write to fixed positions whatever i is; only the last branch uses
							// the entry at position i.
							if (meatList != null && meatList.size() != 0) {
								for (int i = 0; i < meatList.size(); i++) {
									meatList.get(i).setImgId(Enums.Plate.MEAT_IMG_IDS[i]);
									if (todayMeatValues != null && todayMeatValues.size() != 0) {
										for (int j = 0; j < todayMeatValues.size(); j++) {
											CustArchiveValueOld oldMeat = todayMeatValues.get(j);
											if (oldMeat == null || oldMeat.getArchiveItem() == null) {
												continue;
											}
											// A value that is not an integer skips that record and
											// leaves the meat's earlier weight as it was.
											int weight;
											try {
												weight = Integer.parseInt(oldMeat.getValue());
											} catch (NumberFormatException e) {
												continue;
											}
											ArchiveItem item = itemDao.queryById(oldMeat.getArchiveItem().getId());
											// Zero or negative weights are ignored.
											if (item != null && weight > 0) {
												String code = item.getCode();
												if (code.equals("AI-00001404")) {
													meatList.get(0).setCode(code);
													meatList.get(0).setType(1);
													meatList.get(0).setWeight(weight);
												} else if (code.equals("AI-00001405")) {
													meatList.get(0).setCode(code);
													meatList.get(0).setType(2);
													meatList.get(0).setWeight(weight);
												} else if (code.equals("AI-00001406")) {
													meatList.get(1).setCode(code);
													meatList.get(1).setType(1);
													meatList.get(1).setWeight(weight);
												} else if (code.equals("AI-00001919")) {
													meatList.get(1).setCode(code);
													meatList.get(1).setType(2);
													meatList.get(1).setWeight(weight);
												} else if (code.equals("AI-00001407")) {
													meatList.get(2).setCode(code);
													meatList.get(2).setType(1);
													meatList.get(2).setWeight(weight);
												} else if (code.equals("AI-00001921")) {
													meatList.get(2).setCode(code);
													meatList.get(2).setType(2);
													meatList.get(2).setWeight(weight);
												} else if (code.equals("AI-00001409")) {
													meatList.get(3).setCode(code);
													meatList.get(3).setType(1);
													meatList.get(3).setWeight(weight);
												} else if (code.equals(meatList.get(i).getCode())) {
													meatList.get(i).setWeight(weight);
												}
											}
										}
									}
									// Integer division, so a weight of 95 gives a ratio of 9.
									meatList.get(i).setRatio(meatList.get(i).getWeight() / 10);
								}
							}
							// These four codes fill othersAc[0] to [3]. A missing or empty record
							// keeps whatever the field already held.
							CustArchiveValueOld othersAcOld0 = oldDao.queryToadyByCode("AI-00001399");
							if (othersAcOld0 != null && !TextUtils.isEmpty(othersAcOld0.getValue())) {
								othersAc[0] = Double.parseDouble(othersAcOld0.getValue());
							}
							CustArchiveValueOld othersAcOld1 = oldDao.queryToadyByCode("AI-00001402");
							if (othersAcOld1 != null && !TextUtils.isEmpty(othersAcOld1.getValue())) {
								othersAc[1] = Double.parseDouble(othersAcOld1.getValue());
							}
							CustArchiveValueOld othersAcOld2 = oldDao.queryToadyByCode("AI-00001401");
							if (othersAcOld2 != null && !TextUtils.isEmpty(othersAcOld2.getValue())) {
								othersAc[2] = Double.parseDouble(othersAcOld2.getValue());
							}
							CustArchiveValueOld othersAcOld3 = oldDao.queryToadyByCode("AI-00001400");
							if (othersAcOld3 != null && !TextUtils.isEmpty(othersAcOld3.getValue())) {
								othersAc[3] = Double.parseDouble(othersAcOld3.getValue());
							}
							// Only records that have an ArchiveItem are kept, since the matching
							// below needs the item's code.
							todayCMValues.clear();
							for (int i = 0; i < Enums.Plate.COOKING_METHOD_CODES.length; i++) {
								CustArchiveValueOld todayCMOld = oldDao.queryToadyByCode(Enums.Plate.COOKING_METHOD_CODES[i]);
								if (todayCMOld != null && todayCMOld.getArchiveItem() != null) {
									todayCMValues.add(todayCMOld);
								}
							}
							// Sets the count of the cooking method whose code matches. A value
							// that is not an integer is logged and the count is left unchanged.
							if (todayCMValues != null && todayCMValues.size() != 0) {
								for (int i = 0; i < todayCMValues.size(); i++) {
									CustArchiveValueOld oldCM = todayCMValues.get(i);
									if (oldCM == null || oldCM.getArchiveItem() == null) {
										continue;
									}
									ArchiveItem item = itemDao.queryById(oldCM.getArchiveItem().getId());
									if (item != null) {
										for (int j = 0; j < cmList.size(); j++) {
											if (item.getCode().equals(cmList.get(j).getCode())) {
												try {
													cmList.get(j).setCount(Integer.parseInt(oldCM.getValue()));
												} catch (NumberFormatException e) {
													e.printStackTrace();
												}
											}
										}
									}
								}
							}
							// Marks food kinds from the loaded amounts. Meats are matched by name
							// against FOOD_NAMES, so a meat name missing from that array marks
							// nothing.
							if (coarseAcRatio > 0) {
								foodList.get(0).setSelected(true);
							}
							if (vegetablesAcWeight > 0) {
								foodList.get(1).setSelected(true);
							}
							for (int i = 0; i < meatList.size(); i++) {
								MeatClassEntity meat = meatList.get(i);
								if (meat.getWeight() > 0) {
									for (int j = 0; j < foodList.size(); j++) {
										if (foodList.get(j).getName().equals(meat.getName())) {
											foodList.get(j).setSelected(true);
										}
									}
								}
							}
							// othersAc[i] maps to foodList entry i + 12 (egg, milk, nut, bean).
							for (int i = 0; i < othersAc.length; i++) {
								if (othersAc[i] > 0) {
									foodList.get(i + 12).setSelected(true);
								}
							}
							// On this path setData is not called, so the spinner stays visible
							// until the back-stack listener in goNext hides it.
							Message msg = handler.obtainMessage();
							msg.what = GO_NEXT;
							handler.sendMessage(msg);
						} else {
							Message msg = handler.obtainMessage();
							msg.what = SET_DATA;
							handler.sendMessage(msg);
						}
					} else {
						Message msg = handler.obtainMessage();
						msg.what = ROLE_LIMIT;
						handler.sendMessage(msg);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/***
	 * 设置数据
	 */
	private void setData(){
		// The adapter is created once; later calls only give it the rebuilt list.
		if (foodAdapter == null) {
			foodAdapter = new ItemFrIndexFoodAdapter(context, foodList);
			mgvFrIndexFood.setAdapter(foodAdapter);
		} else {
			foodAdapter.setObjects(foodList);
		}
		// Ticks a box for each cooking method that has a count today; there must be no more
		// methods than boxes.
		if (hasTodayData) {
			for (int i = 0; i < cmList.size(); i++) {
				if (cmList.get(i).getCount() > 0) {
					cbFrIndexCm[i].setChecked(true);
				}
			}
		}
		// Hidden here when there is no data to load and nothing follows, or after returning in
		// edit mode.
		if (!hasTodayData || isEdit) {
			llFrIndexPb.setVisibility(View.GONE);
		}
	}
	
	/***
	 * 跳转下一个界面
	 */
	private void goNext(){
		// Reads the current selection; if nothing fails it, it opens FoodRecordFragment, otherwise
		// it shows a toast and stays here.
		boolean hasSelected = false;
		// Eight flags: 0 staple, 1 vegetables, 2 any meat, 3 to 6 egg, milk, nut and bean (i - 9
		// for i 12 to 15), and 7 cooking method, set just before leaving.
		kinds = new boolean[]{false, false, false, false, false, false, false, false};
		meatListSelected.clear();
		cmListSelected.clear();
		for (int i = 0; i < foodList.size(); i++) {
			if (foodList.get(i).isSelected()) {
				if (i < 2) {
					kinds[i] = true;
				} else if (i < 12) {
					kinds[2] = true;
					// Meat at food index i is meatList[i - 2], which assumes ten meats in
					// FOOD_NAMES order; clones keep the next fragment's edits off this list.
					meatListSelected.add(meatList.get(i - 2).clone());
				} else {
					kinds[i - 9] = true;
				}
				hasSelected = true;
			} else {
				// Kinds that are not selected have their amounts set to zero so stale values are
				// not passed on; meats are left out by not being added.
				switch (i) {
				case 0:
					coarseAcRatio = 0;
					break;
				case 1:
					vegetablesAcWeight = 0;
					break;
				case 12:
					othersAc[0] = 0;
					break;
				case 13:
					othersAc[1] = 0;
					break;
				case 14:
					othersAc[2] = 0;
					break;
				case 15:
					othersAc[3] = 0;
					break;
				default:
					break;
				}
			}
		}
		if (!hasSelected) {
			ToastUtil.showToastShort("请选择食材种类");
		} else {
			// Each ticked box adds a clone of the method at the same index, with a name check so a
			// method is added once only.
			for (int i = 0; i < cbFrIndexCm.length; i++) {
				if (cbFrIndexCm[i].isChecked()) {
					boolean flag = false;
					for (int j = 0; j < cmListSelected.size(); j++) {
						if (CM_NAMES[i].equals(cmListSelected.get(j).getName())) {
							flag = true;
							break;
						}
					}
					if (!flag) {
						CookingMethodEntity cm = cmList.get(i).clone();
						cmListSelected.add(cm);
					}
				}
			}
			
			// 烹饪方式没选用今天的烹饪方式数据
			if ((cmListSelected == null || cmListSelected.size() == 0) && hasTodayData) {
				// No box ticked but today's data exists: falls back to every method with a count
				// above zero.
				for (int i = 0; i < cmList.size(); i++) {
					if (cmList.get(i).getCount() > 0) {
						cmListSelected.add(cmList.get(i).clone());
					}
				}
			}
			
			// Still empty means no method was chosen and none was recorded, so the screen stays
			// here.
			if (cmListSelected == null || cmListSelected.size() == 0) {
				ToastUtil.showToastShort("请选择烹饪种类");
			} else {
				kinds[7] = true;
				// 跳转下一界面
				FragmentManager manager = getFragmentManager();
				// Null when the fragment is not attached, in which case nothing happens.
				if (manager != null) {
					// Android calls this on pushes as well as pops, so it also runs once this
					// transaction is committed. A new listener is registered on every successful
					// goNext.
					manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

						@Override
						public void onBackStackChanged() {
							// Marks edit mode so a later initData keeps the meat and
							// cooking-method lists, then redraws the grid and boxes from current
							// state.
							isEdit = true;
							setData();
							llFrIndexPb.setVisibility(View.GONE);
						}
					});
					FragmentTransaction ft = manager.beginTransaction();
					Fragment fragment = new FoodRecordFragment();
					Bundle bundle = new Bundle();
					// Everything the next fragment needs goes across under these keys; this
					// fragment stays alive, so its fields are kept.
					bundle.putBoolean("hasTodayData", hasTodayData);
					bundle.putBooleanArray("kinds", kinds);
					bundle.putInt("coarseAcRatio", coarseAcRatio);
					bundle.putInt("vegetablesAcWeight", vegetablesAcWeight);
					// ArrayList is Serializable, so the lists can be cast and stored whole.
					bundle.putSerializable("meatListSelected", (Serializable) meatListSelected);
					bundle.putDoubleArray("othersAc", othersAc);
					bundle.putSerializable("cmListSelected", (Serializable) cmListSelected);
					bundle.putBoolean("isEdit", isEdit);
					bundle.putString("roleName", roleName);
					fragment.setArguments(bundle);
					// Back-stack entry plus hide, not replace, so pressing back shows this same
					// instance again.
					ft.addToBackStack(null);
					ft.hide(FoodRecordIndexFragment.this);
					// Added into the host's right drawer container, over this hidden fragment.
					ft.add(R.id.layout_drawerRight, fragment);
					ft.commit();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Commit runs the same path as the automatic jump; the tips button closes the right
		// drawer.
		switch (v.getId()) {
		case R.id.tv_fr_index_commit:
			goNext();
			break;
		case R.id.tv_fr_tips_commit:
			context.getdL_toadyTask().closeDrawer(Gravity.RIGHT);
			break;
		default:
			break;
		}
	}
	
}
