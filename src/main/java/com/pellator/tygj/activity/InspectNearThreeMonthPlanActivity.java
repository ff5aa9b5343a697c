/*
 * Builds the user's inspection plan for the next three months. initData reads the latest
 * measurement records for the codes in R.array.inspect_show and asks InspectAdviseUtil for advice
 * on each check group. It files each group's advice in adviseMap and its project beans in dataMap,
 * both under a display name. lastThreeMonthData then keeps only the projects due within three
 * months in lastTMData, which feeds the list adapter. initData must run before initView, and the
 * right title button passes the unfiltered maps to the all-year plan screen.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ThreeMonthInspectPlanAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.InspectAdviseBean;
import com.pellator.tygj.bean.InspectProjectBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.InspectAdviseUtil;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 近三月检测计划
 *
 */
public class InspectNearThreeMonthPlanActivity extends AutoLayoutActivity
		implements TitleBar.RightClickListener {
	/**
	 * Maps each group's display name to every project bean from that group's advice. It is the
	 * input to the three-month filter and goes whole to the all-year screen.
	 */
	private HashMap<String, List<InspectProjectBean>> dataMap;
	/**
	 * Maps each group's display name to its advice beans; in this class it is used only as an
	 * extra for the all-year screen.
	 */
	private HashMap<String, List<InspectAdviseBean>> adviseMap;
	/**
	 * Filtered view of dataMap holding only groups with a project due within three months. It
	 * stays null when no records were read, for example with no DAO, a null record map or a
	 * database error.
	 */
	private HashMap<String, List<InspectProjectBean>> lastTMData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspect_near_three_month_plan);
		initData();
		initView();
	}

	/**
	 * 获取各项检测的周期建议数据
	 */
	private void initData() {
		dataMap = new HashMap<>();
		adviseMap = new HashMap<>();
		String[] arrayCodes = getResources().getStringArray(
				R.array.inspect_show);
		CustArchiveValueOldDao dao = DaoManager.getDao(
				CustArchiveValueOldDao.class, App.mApp
						.getApplicationContext());
		if (dao != null) {
			try {
				// Latest records per item for the codes in inspect_show; every advice getter below
				// reads this same map.
				HashMap<String, CustArchiveValueOld> map = dao
						.getMeasureDateByItemCode(arrayCodes);
				if (map != null) {
					InspectAdviseUtil adviseUtil = new InspectAdviseUtil();
					// 获取bean
					InspectAdviseBean advise_BP = adviseUtil
							.getBPInspectAdvise(map);
					getInspectCycle("血压", advise_BP);

					InspectAdviseBean advise_weight = adviseUtil
							.getWeightInspectAdvise(map);
					InspectAdviseBean advise_waist = adviseUtil
							.getWaistlineInspectAdvise(map);
					// Weight and waistline advice are merged under one body-shape group; the list
					// overload skips null entries.
					List<InspectAdviseBean> list = new ArrayList<>();
					list.add(advise_weight);
					list.add(advise_waist);
					getInspectCycle("体型", list);

					InspectAdviseBean advise_HBA1C = adviseUtil
							.getHBA1CInspectAdvise(map);
					getInspectCycle("糖化血红蛋白", advise_HBA1C);

					InspectAdviseBean advise_BMD = adviseUtil
							.getBMDInspectAdvise(map);
					getInspectCycle("骨密度", advise_BMD);

					InspectAdviseBean advise_UA = adviseUtil
							.getUAInspectAdvise(map);
					getInspectCycle("尿酸", advise_UA);

					InspectAdviseBean advise_CBC = adviseUtil
							.getCBCInspectAdvise(map);
					getInspectCycle("血常规", advise_CBC);

					InspectAdviseBean advise_Stomach = adviseUtil
							.getStomachInspectAdvise(map);
					getInspectCycle("胃镜", advise_Stomach);

					InspectAdviseBean advise_Nerve = adviseUtil
							.getNerveInspectAdvise(map);
					getInspectCycle("神经", advise_Nerve);

					InspectAdviseBean advise_BF = adviseUtil
							.getBFInspectAdvise(map);
					getInspectCycle("血脂", advise_BF);

					InspectAdviseBean advise_Foot = adviseUtil
							.getFootInspectAdvise(map);
					getInspectCycle("足", advise_Foot);

					// Kidney, eye, brain and heart advice come back as lists, so these groups use
					// the list overload.
					List<InspectAdviseBean> advise_Kidney = adviseUtil
							.getKidneyInspectAdvise(map);
					getInspectCycle("肾", advise_Kidney);

					List<InspectAdviseBean> advise_Eye = adviseUtil
							.getEyeInspectAdvise(map);
					getInspectCycle("眼", advise_Eye);

					List<InspectAdviseBean> advise_Brain = adviseUtil
							.getBrainInspectAdvise(map);
					getInspectCycle("脑", advise_Brain);

					List<InspectAdviseBean> advise_Heart = adviseUtil
							.getHeartInspectAdvise(map);
					getInspectCycle("心", advise_Heart);
					
					// 过滤近期月份数据
					lastThreeMonthData();
				}
			} catch (SQLException e) {
				// On a database error the trace is printed and the screen still builds, with
				// lastTMData left null.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 过滤近三个月之内的项目
	 */
	private void lastThreeMonthData() {
		if (dataMap != null && dataMap.size() > 0) {
			lastTMData = new HashMap<String, List<InspectProjectBean>>();
			Set<String> keySet = dataMap.keySet();
			for (String bName : keySet) {
				List<InspectProjectBean> pList = dataMap.get(bName);
				if (pList != null && pList.size() > 0) {
					List<InspectProjectBean> pList_LTM = lastTMData.get(bName);
					if (pList_LTM == null) {
						pList_LTM = new ArrayList<InspectProjectBean>();
					}

					for (InspectProjectBean pBean : pList) {
						if (pBean != null) {
							String cycle = pBean.getCycle();
							if (!TextUtils.isEmpty(cycle)) {
								// Daily, weekly and monthly cycles (also written "1次/周", "1次/3天") are always listed.
								if (cycle.equals("1天") || cycle.equals("1周")
										|| cycle.equals("1月") || cycle.contains("次/")) {
									pList_LTM.add(pBean);
								} else {
									// A project that was never measured is treated as due and
									// listed.
									Date measureDate = pBean.getMeasureDate();
									if (measureDate == null) {
										pList_LTM.add(pBean);
									} else {
										// The month count is the text before "个"; for example,
										// "6个月" gives 6.
										String months = cycle.split("个")[0];
										if (!TextUtils.isEmpty(months)) {
											Calendar calendar = Calendar
													.getInstance();
											calendar.setTime(measureDate);
											// Example: measured four months ago on a 6-month
											// cycle, nextDate falls two months ahead, after now
											// and before now plus three months, so the project is
											// listed. Measured one month ago, nextDate falls five
											// months ahead and the project is dropped.
											calendar.add(Calendar.MONTH,
													Integer.parseInt(months));
											Date nextDate = calendar.getTime();// 下次检测日期
											calendar.setTime(new Date());
											calendar.add(Calendar.MONTH, 3);
											Date date_TM = calendar.getTime();// 近三个月的日期
											// Cycles under three months always come due inside the
											// window, so they are listed without the date check.
											if (Integer.parseInt(months) < 3) {
												pList_LTM.add(pBean);
											} else if (nextDate.after(new Date())
													&& nextDate
															.before(date_TM)) {
												pList_LTM.add(pBean);
											}
										}
									}
								}
							}
						}
					}

					// A group with nothing due is left out of lastTMData entirely.
					if (pList_LTM.size() > 0) {
						lastTMData.put(bName, pList_LTM);
					}
				}
			}
		}
	}

	/**
	 * Records the advice list, then appends the project beans of each non-null advice, in list
	 * order, to the group's dataMap entry. The group gets a dataMap entry only if at least one
	 * bean was collected.
	 */
	private void getInspectCycle(String pName, List<InspectAdviseBean> aList) {
		if (aList == null || aList.size() <= 0 || TextUtils.isEmpty(pName)) {
			return;
		}
		adviseMap.put(pName, aList);
		List<InspectProjectBean> list = dataMap.get(pName);
		if (list == null) {
			list = new ArrayList<>();
		}
		for (int i = 0; i < aList.size(); i++) {
			InspectAdviseBean adviseBean = aList.get(i);
			if (adviseBean != null) {
				List<InspectProjectBean> pList = adviseBean.getPList();
				if (pList != null && pList.size() > 0) {
					list.addAll(pList);
				}
			}
		}

		if (list.size() > 0) {
			dataMap.put(pName, list);
		}
	}

	/**
	 * Wraps the single advice in a one-item list for adviseMap, but adds a dataMap entry only when
	 * its project list is non-empty.
	 */
	private void getInspectCycle(String pName, InspectAdviseBean adviseBean) {
		if (TextUtils.isEmpty(pName) || adviseBean == null) {
			return;
		}
		List<InspectAdviseBean> aList = new ArrayList<>();
		aList.add(adviseBean);
		adviseMap.put(pName, aList);

		List<InspectProjectBean> pList = adviseBean.getPList();
		if (pList != null && pList.size() > 0) {
			List<InspectProjectBean> list = dataMap.get(pName);
			if (list == null) {
				list = new ArrayList<>();
			}

			list.addAll(pList);
			dataMap.put(pName, list);
		}
	}

	private void initView() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		ListView listView = (ListView) findViewById(R.id.listView);
		titleBar.setRightClickListener(this);
		// 设置Adapter
		ThreeMonthInspectPlanAdapter adapter = new ThreeMonthInspectPlanAdapter(
				this, lastTMData);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClickRight() {
		Intent intent = new Intent(this, InspectAllYearPlanActivity.class);
		// Both HashMaps go through the Serializable putExtra overload, so the all-year screen gets
		// the full, unfiltered data.
		intent.putExtra("dataMap", dataMap);
		intent.putExtra("adviseMap", adviseMap);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
