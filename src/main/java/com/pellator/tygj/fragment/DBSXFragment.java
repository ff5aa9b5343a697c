/*
 * Builds a to-do list screen that groups pending items by date. On every resume, a worker thread
 * collects four kinds of entries into `myOverDueMap`: overdue inspections, the follow-up
 * questionnaire, behavior callbacks and symptom callbacks. The map is keyed by formatted date, and
 * each value is a list of strings shaped like "prefix:payload". The UI thread then renders the
 * date groups newest first, one row per entry. A row whose name matches `focusItemName` (derived
 * from the "taskTip" argument) gets a red border, and the scroll view animates to it; when that
 * animation ends, the row's help icon may be clicked automatically. Tapping a row parses its tag
 * and opens the matching activity, but only for roleState 0 or 1.
 */
package com.pellator.tygj.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.AskQuestionActivity;
import com.pellator.tygj.activity.BFInspectActivity;
import com.pellator.tygj.activity.BMDInspectActivity;
import com.pellator.tygj.activity.BrainInspectActivity;
import com.pellator.tygj.activity.CBCInspectActivity;
import com.pellator.tygj.activity.CallBackQuesActivity;
import com.pellator.tygj.activity.CallBackQuesNewIconActivity;
import com.pellator.tygj.activity.EyeInspectActivity;
import com.pellator.tygj.activity.FootInspectActivity;
import com.pellator.tygj.activity.GgnInspectActivity;
import com.pellator.tygj.activity.GutInspectActivity;
import com.pellator.tygj.activity.HBA1CInspectActivity;
import com.pellator.tygj.activity.HCYActivity;
import com.pellator.tygj.activity.HeartInspectActivity;
import com.pellator.tygj.activity.KidneyInspectActivity;
import com.pellator.tygj.activity.NerveInspectActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.QuesActivity;
import com.pellator.tygj.activity.SCrInspectActivity;
import com.pellator.tygj.activity.StomachInspectActivity;
import com.pellator.tygj.activity.UAInspectActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.CallbackManageUtil;
import com.pellator.tygj.util.CallbackManageUtilNew;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.GetAllInspectInfoUtil;
import com.pellator.tygj.util.GetInspectTipUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.askQuestion.GetAskQuestion1;
import com.pellator.tygj.utilLogic.askQuestion.bean.AskQuestion1Bean;
import com.pellator.tygj.utilLogic.askQuestionNew.BackAllQuestionBeanNew;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.view.PopWindowDialogNew;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DBSXFragment extends Fragment {
	private LinearLayout ll_add_myView;
	private NewTaskTreeActivity context;
	private PopWindowDialogNew dialogUtil;
	// 不同身份需要做不同页面的处理
	private int roleState;
	/**
	 * Rebuilt from scratch in each initData call. Keys come from DateUtil.format; values hold
	 * entries such as "检测:name", "行为回访问卷:reason", "症状回访问卷:code1,code2," or the bare "追问问卷".
	 */
	private Map<String, List<String>> myOverDueMap;
	/**
	 * Sorts date keys in descending order so the newest date comes first. If either key fails to
	 * parse, the pair compares as equal, and Collections.sort being stable leaves those keys in
	 * their existing order.
	 */
	private Comparator<String> myComparator = new Comparator<String>() {
		@Override
		public int compare(String t1, String t2) {
			Date parse1 = DateUtil.parse(t1);
			Date parse2 = DateUtil.parse(t2);
			if (parse1 != null && parse2 != null) {
				return parse2.compareTo(parse1);
			}
			return 0;
		}
	};
	private ScrollView myScrollView;
	/**
	 * Stays empty until onCreateView sets it. setInfoView checks it with String.contains, so a row
	 * is focused whenever its name appears anywhere inside this string.
	 */
	private String focusItemName = "";
	/**
	 * Help-icon container of the focused inspection row. If several rows match, the last one
	 * rendered wins. It is clicked programmatically when the scroll animation ends.
	 */
	private RelativeLayout autoVisiableWenHao = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dbsx, container, false);
		context = (NewTaskTreeActivity) getActivity();
		// Must be computed before any rows are built, because setInfoView reads it for each row to
		// decide highlighting and scrolling.
		focusItemName = getFocusItemName();// 首先获取需要聚焦显示的View的名称
		initView(view);
		return view;
	}

	/**
	 * Maps the "taskTip" argument to the row name to focus. Three fixed tips map to questionnaire
	 * names. Any other tip is looked up in the inspectDBSX_Tip array, and the name at the same
	 * index in inspectDBSX_name is used, so the two arrays must stay parallel. With no match the
	 * result is "". getArguments() must be non-null here, or the getString call throws.
	 */
	private String getFocusItemName() {
		String taskTip = getArguments().getString("taskTip");
		String itemName = "";
		
		if ("请及时填写行为回访问卷".equals(taskTip)) {
			itemName = "行为回访问卷";
		} else if ("请及时填写症状回访问卷".equals(taskTip)) {
			itemName = "症状回访问卷";
		} else if ("请尽快完善您的信息".equals(taskTip)) {
			itemName = "追问问卷";
		} else {
			String[] array1 = App.mApp.getResources().getStringArray(R.array.inspectDBSX_name);
			String[] array2 = App.mApp.getResources().getStringArray(R.array.inspectDBSX_Tip);
			for (int i = 0; i < array2.length; i++) {
				if (array2[i].equals(taskTip)) {
					itemName = array1[i];
					break;
				}
			}
		}
		return itemName;
	}

	private void initView(View view) {
		ll_add_myView = (LinearLayout) view.findViewById(R.id.ll_add_myView);
		myScrollView = (ScrollView) view.findViewById(R.id.scrollView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 在子线程中加载数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				initData();
			}
		}).start();
	}
	
	/**
	 * Runs on the worker thread. The order of the four calls fixes the order of rows within one
	 * date: inspections first, then the follow-up questionnaire, behavior callbacks, then symptom
	 * callbacks. roleState is read here, before the UI post, because setInfoView and getMyTxt
	 * depend on it.
	 */
	private void initData() {
		myOverDueMap = new HashMap<>();
		
		setInspectToMap(myOverDueMap);
		setAskQuesToMap(myOverDueMap);
		setBehCallBackToMap(myOverDueMap);
		setSymCallBackToMap(myOverDueMap);
		
		roleState = new RoleStateChangViewUtil().getRoleState();//获取用户身份，状态
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setDBSXView(myOverDueMap);
			}
		});
	}
	
	/**
	 * Feeds GetAskQuestion1 with the latest cached archive values plus the history inside its own
	 * date window. If it then yields any question, a single "追问问卷" entry is added under today's
	 * date.
	 */
	private void setAskQuesToMap(Map<String, List<String>> myOverDueMap) {
		GetAskQuestion1 getAskQuestion1 = new GetAskQuestion1();

		// **********设置历史配置参数
		Set<String> historyParams = getAskQuestion1.getHistoryParams();// 获取需要的历史数据项

		CustArchiveValueOldDao dao = DaoManager.getDao(
				CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		HashMap<String, String> allCache = dao.getStrValuesAllCache();
		getAskQuestion1.setItemValuesLatest(allCache);// 设置最近的所有的类型的多条数据

		HashMap<String, List<CustArchiveValueOld>> historyValue = null;
		try {
			String startDateHistory = getAskQuestion1.getStartDateHistory();
			String endDateHistory = getAskQuestion1.getEndDateHistory();
			// 时间范围内的历史数据
			historyValue = dao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory,
					historyParams);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		getAskQuestion1.setItemValueHistory(historyValue);// 设置历史数据

		List<AskQuestion1Bean> allQues = getAskQuestion1.getAskQues();// 获取追问问卷的项
		if (allQues != null && allQues.size() > 0) {
			String myDate = DateUtil.format(new Date());
			List<String> list = myOverDueMap.get(myDate);
			if (list == null) {
				list = new ArrayList<>();
				myOverDueMap.put(myDate, list);
			}
			list.add("追问问卷");
		}
	}

	/**
	 * Returns 1 if any of the five step lists in the behavior callback map is non-empty; returns 0
	 * if the map is null or all lists are empty. A null argument gets a fresh
	 * CallbackManageUtilNew.
	 */
	int getBehCallBackQuesNew(CallbackManageUtilNew util) {
		if (util == null) {
			util = new CallbackManageUtilNew();
		}
		BackAllQuestionBeanNew map = util.getBehBackMap();
		if (map != null && (map.getOneStep().size() > 0 || map.getTwoStep().size() > 0 || map.getThreeStep().size() > 0
					|| map.getFourStep().size() > 0 || map.getFiveStep().size() > 0)) { // 有需要回访的行为问卷
			return 1;
		} else {
			return 0;
		}
	}

	private void setBehCallBackToMap(Map<String, List<String>> myOverDueMap) {
		CallbackManageUtilNew callbackManageUtil = new CallbackManageUtilNew();
		// The same util instance is passed in so that getReason below is read from the object that
		// was just queried.
		int count = getBehCallBackQuesNew(callbackManageUtil);
		if (count != 0) {
			String myDate = DateUtil.format(new Date());
			List<String> list = myOverDueMap.get(myDate);
			if (list == null) {
				list = new ArrayList<>();
				myOverDueMap.put(myDate, list);
			}
			// The payload after the colon is the reason text. setInfoView shows it inside the
			// brackets, and the click handler passes it as submitCode_Callback.
			list.add("行为回访问卷:" + callbackManageUtil.getReason());
			myOverDueMap.put(myDate, list);
		}
	}

	/**
	 * Joins all keys of the symptom callback map with a trailing comma; for example, keys A and B
	 * give "A,B,". setInfoView later splits on "," (the trailing empty piece is dropped) and turns
	 * each code into a name via getCallbackName.
	 */
	private void setSymCallBackToMap(Map<String, List<String>> myOverDueMap) {
		CallbackManageUtil manageUtil = new CallbackManageUtil();
		Map<String, List<BackQuestionBean>> symBackMap = manageUtil
				.getSymBackMap();
		if (symBackMap != null && symBackMap.size() !=0) {
			String myDate = DateUtil.format(new Date());
			String myInfo = "";
			Set<String> keys = symBackMap.keySet();
			for (String key : keys) {
				myInfo += key + ",";
			}
			if (!TextUtils.isEmpty(myInfo)) {
				myInfo = "症状回访问卷:" + myInfo;
				List<String> list = myOverDueMap.get(myDate);
				if (list == null) {
					list = new ArrayList<>();
					myOverDueMap.put(myDate, list);
				}
				list.add(myInfo);
			}
		}
	}

	// 根据data实体数据，设置逾期检查项目
	private void setInspectToMap(Map<String, List<String>> myOverDueMap) {
		GetAllInspectInfoUtil allInspectInfoUtil = new GetAllInspectInfoUtil();
		Map<String, InspectInfoBean> getNoInspectMap = allInspectInfoUtil
				.getNoInspectMap();
		HashMap<String, CustArchiveValueOld> myValueOldMap = allInspectInfoUtil
				.getMyValueOldMap();
		if (getNoInspectMap != null && getNoInspectMap.size() !=0) {
			
			for (String key : getNoInspectMap.keySet()) {
				InspectInfoBean inspectInfoBean = getNoInspectMap.get(key);
				if (inspectInfoBean != null) {
					String inspectCode = inspectInfoBean.getItemCode();
					String cycle = inspectInfoBean.getCycle();
					if (!TextUtils.isEmpty(cycle)) {
						String split = cycle.split("/")[1];
						int cycleDay = Integer.parseInt(split.split("天")[0]); // 周期单位为天
						// 获取当前周期的触发时间
						Date triggerTime = getTriggerTime(inspectCode, myValueOldMap, cycleDay);
						String myDate = DateUtil.format(triggerTime);
						
						List<String> list = myOverDueMap.get(myDate);
						if (list == null) {
							list = new ArrayList<>();
							myOverDueMap.put(myDate, list);
						}
						if (!TextUtils.isEmpty(inspectInfoBean.getInspectName())) {
							list.add("检测:" + inspectInfoBean.getInspectName());
						}
					}
				}
			}
		}
	}

	/**
	 * Clears the list and rebuilds it: dates are sorted newest first, and each date gets one
	 * inflated group view with its year and month/day headers plus one row per non-empty entry.
	 */
	private void setDBSXView(Map<String, List<String>> myOverDueMap) {
		ll_add_myView.removeAllViews();
		if (myOverDueMap != null && myOverDueMap.size() !=0) {
			List<String> myDateList = new ArrayList<>(myOverDueMap.keySet());
			// 先将日期排序
			Collections.sort(myDateList, myComparator);
			ll_add_myView.removeAllViews();
			for (int i = 0; i < myDateList.size(); i++) {
				String myDate = myDateList.get(i);
				if (!TextUtils.isEmpty(myDate)) {
					List<String> nameList = myOverDueMap.get(myDate);
					if (nameList != null) {
						View view = context.getLayoutInflater().inflate(
								R.layout.layout_addview_dbsx, ll_add_myView,
								false);
						TextView tv_year = (TextView) view
								.findViewById(R.id.tv_dbsx_year);
						TextView tv_day = (TextView) view
								.findViewById(R.id.tv_dbsx_date);
						LinearLayout addInfoView = (LinearLayout) view
								.findViewById(R.id.add_dbsx_view);
						// Assumes the key has year, month and day separated by "-". parseInt drops
						// leading zeros, so a month part "03" is shown as "3月".
						String[] split = myDate.split("-");
						tv_year.setText("" + Integer.parseInt(split[0]));
						tv_day.setText(Integer.parseInt(split[1]) + "月"
								+ Integer.parseInt(split[2]) + "日");
						
						for (String s : nameList) {
							if (!TextUtils.isEmpty(s)) {
								setInfoView(addInfoView, s);
							}
						}
						ll_add_myView.addView(view);
					}
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void setInfoView(LinearLayout addInfoView, String s) {
		View infoView = context.getLayoutInflater().inflate(
				R.layout.layout_add_view_dbsx_info, addInfoView, false);
		View dbsxImg = infoView.findViewById(R.id.view_dbsx_imgTag);
		View view_jumpArrow = infoView.findViewById(R.id.view_jumpArrow);
		TextView tv_info = (TextView) infoView.findViewById(R.id.tv_dbsx_info);
		RelativeLayout rl_dbsx_wenhao = (RelativeLayout) infoView.findViewById(R.id.rl_dbsx_wenhao);
		RelativeLayout rl_dbsx_info = (RelativeLayout) infoView.findViewById(R.id.rl_dbsx_info);
		
		// 身份为0或1时保留跳转箭头，其他身份去掉跳转箭头
		if (roleState == 1 || roleState == 0) {
			view_jumpArrow.setVisibility(View.VISIBLE);
		} else {
			view_jumpArrow.setVisibility(View.INVISIBLE);
		}
		
		// Only the text between the first and second ":" is used as the payload, so a payload
		// containing ":" would be cut short.
		String[] split = s.split(":");
		// 1.检测
		if ("检测".equals(split[0])) {
			if (split.length <= 1) {
				return;
			}
			dbsxImg.setBackgroundResource(R.drawable.dbsx_inspect);
			String inspectName = split[1];
			// The inspection name is kept as the tag of the help icon so its click handler can
			// look up tip text for exactly this item.
			rl_dbsx_wenhao.setTag(inspectName);
			// Highlighting also triggers setViewScroll, so each matching row registers its own
			// scroll-on-layout listener.
			if (focusItemName.contains(inspectName)) {
				autoVisiableWenHao = rl_dbsx_wenhao;
				setRedBackground(infoView);
			}
			String txt = getMyTxt(inspectName, 0);
			tv_info.setText(getSpannableString(txt));
			rl_dbsx_info.setTag(s);
			rl_dbsx_wenhao.setVisibility(View.VISIBLE);
			rl_dbsx_wenhao.setOnClickListener(
					new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object tag = v.getTag();
					if (tag != null) {
						String inspectTipName = (String) tag;
						showTipDialog(inspectTipName);
					}
				}
			});
			// 2.行为回访问卷
		} else if ("行为回访问卷".equals(split[0])) {
			if (split.length <= 1) {
				return;
			}
			if (focusItemName.contains("行为回访问卷")) {
				setRedBackground(infoView);
			}
			dbsxImg.setBackgroundResource(R.drawable.dbsx_ques);
			String split2 = split[1];
			String txt = getMyTxt(split2, 1);
			tv_info.setText(getSpannableString(txt));
			rl_dbsx_info.setTag(s);
			// 3.症状回访问卷
		} else if ("症状回访问卷".equals(split[0])) {
			if (split.length <= 1) {
				return;
			}
			if (focusItemName.contains("症状回访问卷")) {
				setRedBackground(infoView);
			}
			String split2 = split[1];
			// Each code is translated with getCallbackName; unknown codes return "" and are
			// skipped. If no code is known, the method returns before adding the row. Otherwise
			// the trailing comma is trimmed; for example, "高尿酸,眼病," becomes "高尿酸,眼病".
			String[] split3 = split2.split(",");
			String myTxt = "";
			for (String index : split3) {
				String myName = getCallbackName(index);
				if (!TextUtils.isEmpty(myName)) {
					myTxt += myName + ",";
				}
			}
			dbsxImg.setBackgroundResource(R.drawable.dbsx_ques);
			if (TextUtils.isEmpty(myTxt)) {
				return;
			}
			myTxt = myTxt.substring(0, myTxt.length() - 1);
			String txt = getMyTxt(myTxt, 2);
			tv_info.setText(getSpannableString(txt));
			rl_dbsx_info.setTag(s);
			// 4.追问问卷
		} else if ("追问问卷".equals(split[0])) {
			if (focusItemName.contains("追问问卷")) {
				setRedBackground(infoView);
			}
			dbsxImg.setBackgroundResource(R.drawable.dbsx_ques);
			tv_info.setText(getMyTxt("", 3));
			rl_dbsx_info.setTag(s);
		}
		
		// Re-splits the stored tag on ":". For symptom rows the tag still holds the raw
		// comma-joined code list, including its trailing comma, and that list is passed on
		// unchanged.
		rl_dbsx_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 身份不为0或1时不跳转
				if (roleState != 1 && roleState != 0) {
					return;
				}
				
				Object tag = v.getTag();
				if (tag != null) {
					String info = (String) tag;
					String[] split2 = info.split(":");
					if ("检测".equals(split2[0])) {
						startToInspectActivity(split2[1]);
					} else if ("问卷".equals(split2[0])) {
						// 跳转到问卷
						startToWJActivity(split2[1]);
					} else if ("行为回访问卷".equals(split2[0])) {
						// 跳转到行为回访问卷
						startToCallbackActivityAction(split2[1], "beh");
					} else if ("症状回访问卷".equals(split2[0])) {
						// 跳转到症状回访问卷
						startToCallbackActivity(split2[1], "sym");
					} else if ("追问问卷".equals(split2[0])) {
						// 跳转到追问问卷问卷
						startAskQuestionActivity();
					}
				}
			}
		});
		addInfoView.addView(infoView);
	}

	/**
	 * Colors the text strictly between the first 【 and the first 】 with bg_orange. For example, in
	 * "请您录入【血脂】的检测结果" the brackets sit at indexes 4 and 7, so the span [5,7) covers "血脂". Both
	 * brackets must be present; otherwise the indexes are -1 and the span range is invalid.
	 */
	private SpannableString getSpannableString(String txt) {
		int index1 = txt.indexOf("【");
		int index2 = txt.indexOf("】");
		SpannableString spannableString2 = new SpannableString(txt);
		/**
		 * 1：颜色 2：开始位置 3:结束位置 4:固定写法
		 */
		spannableString2.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.bg_orange)), index1 + 1, index2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString2;
	}

	
	/**
	 * 根据用户身份和待办类型生成提示文字
	 * @param content 【】中显示的内容
	 * @param type 0检测项，1行为问卷，2症状问卷，3追问问卷
	 * @return 提示文字
	 */
	private String getMyTxt(String content, int type) {
		String titleTxt = "";
		// 身份为0或1时针对本人显示
		if (roleState == 0 || roleState == 1) {
			if (type == 0) { // 检测项
				titleTxt = "请您录入【" + content + "】的检测结果";
			} else if (type == 1) { // 行为问卷
				titleTxt = "由于您有【" + content + "】等疾病或风险请尽快完成行为回访问卷！";
			} else if (type == 2) { // 症状问卷
				titleTxt = "由于您有【" + content + "】等疾病或风险请尽快完成症状回访问卷！";
			} else if (type == 3) {
				titleTxt = "管家需要更详细地了解您的信息，请尽快完善！";
			}
		} else {
			// 其他身份针对亲属显示
			if (type == 0) { // 检测项
				titleTxt = "请您的亲属录入【" + content + "】的检测结果";
			} else if (type == 1) { // 行为问卷
				titleTxt = "由于您的亲属有【" + content + "】等疾病或风险请他尽快完成行为回访问卷！";
			} else if (type == 2) { // 症状问卷
				titleTxt = "由于您的亲属有【" + content + "】等疾病或风险请他尽快完成症状回访问卷！";
			} else if (type == 3) {
				titleTxt = "管家需要更详细地了解您您的亲的信息，请他尽快完善！";
			}
		}
		return titleTxt;
	}

	/**
	 * Gives the row's ll_background a red stroke whose width FitScreenUtil scales from 15 relative
	 * to screen height, then schedules scrolling to this row.
	 */
	private void setRedBackground(View infoView) {
		View myView = infoView.findViewById(R.id.ll_background);
		GradientDrawable drawable = (GradientDrawable) context.getResources()
				.getDrawable(R.drawable.shape_rect_conner_dbsx_red);
		float autoSize = FitScreenUtil.getAutoSize(15.0F, "height");
		drawable.setStroke((int) autoSize, context.getResources().getColor(R.color.red));
		myView.setBackground(drawable);
		setViewScroll(infoView);
	}

	/**
	 * Holds the most recently started scroll animation so onPause can cancel it.
	 */
	ValueAnimator valueAnimator = null;
	
	// 布局完成后滚动到需要聚焦的View
	private void setViewScroll(final View myView) {
		if (myView != null) {
			ViewTreeObserver observer = myScrollView.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					ViewGroup parent = (ViewGroup) myView.getParent();
					float y = myView.getY();
					float y2 = parent.getY();
					ViewGroup parent2 = (ViewGroup) parent.getParent();
					float y3 = parent2.getY();
					int startScrollY = myScrollView.getScrollY();
					int endScrollY = (int) y + (int) y2 + (int) y3;
					if (endScrollY != startScrollY) {
						valueAnimator = ValueAnimator.ofInt(startScrollY, endScrollY);
						valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								int animatedValue = (int) animation.getAnimatedValue();
								myScrollView.scrollTo(0, animatedValue); // 这里仅仅Y轴有滚动
							}
						});
						valueAnimator.addListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {

							}

							@Override
							public void onAnimationEnd(Animator animation) {
								// Clicking the saved help icon opens its tip dialog, but only when
								// the hosting activity's selectType is 0. Any exception, such as a
								// null activity after detaching, is swallowed.
								if (autoVisiableWenHao != null) {
									try {
										NewTaskTreeActivity activity = (NewTaskTreeActivity) getActivity();
										if (activity.selectType == 0) {
											autoVisiableWenHao.performClick();
										}
									} catch (Exception e) {
										
									}
								}
								if (Const.DEBUG) {
									Log.i("ani121","ani end");
								}
							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						});
						valueAnimator.addPauseListener(new ValueAnimator.AnimatorPauseListener() {
							@Override
							public void onAnimationPause(Animator animation) {
								// Pausing cancels the animation instead, so a paused scroll never
								// resumes. Cancel still delivers onAnimationEnd, so the auto-click
								// logic above can run then too.
								animation.cancel();
							}

							@Override
							public void onAnimationResume(Animator animation) {

							}
						});
						valueAnimator.setDuration(500);
						valueAnimator.start();
						myScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				}
			});
		}
	}

	/**
	 * Stops a running scroll animation when the fragment leaves the foreground. Because cancel
	 * also fires onAnimationEnd, the guarded auto-click may still run at this point.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (valueAnimator != null && valueAnimator.isStarted()) {

			if (Const.DEBUG) {
				Log.i("ani121","ani cancel");
			}

			valueAnimator.cancel();
		}
		if (Const.DEBUG) {
			Log.i("ani121","ani pause");
		}
	}

	private void startAskQuestionActivity() {
		Intent intent = new Intent(context,AskQuestionActivity.class);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_left_out);
	}

	/**
	 * Dismisses any dialog already showing before creating a new one for this inspection. A
	 * non-empty tip array is expected to hold at least two entries: advice at index 0 and tip text
	 * at index 1.
	 */
	private void showTipDialog(String inspectName) {
		if (dialogUtil != null && dialogUtil.isShowing()) {
			dialogUtil.dismiss();
		}
		dialogUtil = new PopWindowDialogNew(context,
				R.layout.dialog_layout_inspect_tip_new, true);
		View dialogView = dialogUtil.getView();
		
		TextView tv_advise = (TextView) dialogView
				.findViewById(R.id.tv_inspectAdvise);
		TextView tv_tip = (TextView) dialogView
				.findViewById(R.id.tv_inspectTip);
		RelativeLayout rl_closeDialog = (RelativeLayout) dialogView
				.findViewById(R.id.rl_closeDialog);

		GetInspectTipUtil util = new GetInspectTipUtil();
		String[] tip = util.getTip(inspectName);
		if (tip != null && tip.length > 0) {
			tv_advise.setText(tip[0]);
			tv_tip.setText(tip[1]);
		}
		rl_closeDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogUtil.closeDialog();
			}
		});
	}

	/**
	 * Dismisses a dialog still showing so it does not outlive the fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dialogUtil != null) {
			if (dialogUtil.isShowing()) {
				dialogUtil.dismiss();
			}
		}
	}

	/**
	 * Opens QuesActivity with the payload as submitCode_WJ, using the same slide transition as the
	 * other launchers.
	 */
	private void startToWJActivity(String string) {
		Intent intent = new Intent(context,QuesActivity.class);
		intent.putExtra("submitCode_WJ", string);
		context.startActivity(intent);
		context.overridePendingTransition(
				R.anim.slide_right_in,
				R.anim.slide_left_out);
	}
	
	/**
	 * Symptom callbacks open CallBackQuesActivity, while behavior callbacks use
	 * CallBackQuesNewIconActivity below. Both receive the payload and a questionnaire name ("sym"
	 * or "beh").
	 */
	private void startToCallbackActivity(String string,String quesName) {
		Intent intent = new Intent(context, CallBackQuesActivity.class);
		intent.putExtra("submitCode_Callback", string);
		intent.putExtra("quesName", quesName);
		context.startActivity(intent);
		context.overridePendingTransition(
				R.anim.slide_right_in,
				R.anim.slide_left_out);
	}

	private void startToCallbackActivityAction(String string,String quesName) {
		Intent intent = new Intent(context, CallBackQuesNewIconActivity.class);
		intent.putExtra("submitCode_Callback", string);
		intent.putExtra("quesName", quesName);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_left_out);
	}

	/**
	 * Maps an exact inspection name, taken from the row tag, to an activity class and a scoreCode
	 * string. Several names share one activity and differ only in scoreCode. A name with no match,
	 * or an empty name, starts nothing. The names must match getInspectName output exactly.
	 */
	private void startToInspectActivity(String inspect) {
		if (!TextUtils.isEmpty(inspect)) {
			Intent intent = null;
			String scoreCode = "";
			if ("糖化血红蛋白".equals(inspect)) {
				intent = new Intent(context, HBA1CInspectActivity.class);
				scoreCode = "AI-00001926";
			} else if ("血脂".equals(inspect)) {
				intent = new Intent(context, BFInspectActivity.class);
				scoreCode = "AI-00001927";
			} else if ("骨密度".equals(inspect)) {
				intent = new Intent(context, BMDInspectActivity.class);
				scoreCode = "AI-00001928";
			} else if ("尿酸".equals(inspect)) {
				intent = new Intent(context, UAInspectActivity.class);
				scoreCode = "AI-00001929";
			} else if ("尿微量白蛋白".equals(inspect)) {
				intent = new Intent(context, KidneyInspectActivity.class);
				scoreCode = "AI-00001930";
			} else if ("尿蛋白".equals(inspect)) {
				intent = new Intent(context, KidneyInspectActivity.class);
				scoreCode = "AI-00001931";
			} else if ("肾功能".equals(inspect)) {
				intent = new Intent(context, KidneyInspectActivity.class);
				scoreCode = "AI-00001932";
			} else if ("肾脏超声".equals(inspect)) {
				intent = new Intent(context, KidneyInspectActivity.class);
				scoreCode = "AI-00002003";
			} else if ("电解质".equals(inspect)) {
				intent = new Intent(context, KidneyInspectActivity.class);
				scoreCode = "AI-00002004";
			} else if ("眼底检查".equals(inspect)) {
				intent = new Intent(context, EyeInspectActivity.class);
				scoreCode = "AI-00001933";
			} else if ("眼压".equals(inspect)) {
				intent = new Intent(context, EyeInspectActivity.class);
				scoreCode = "AI-00002010";
			} else if (("视野").equals(inspect)) {
				intent = new Intent(context, EyeInspectActivity.class);
				scoreCode = "AI-00002011";
			} else if ("裂隙灯检查".equals(inspect)) {
				intent = new Intent(context, EyeInspectActivity.class);
				scoreCode = "AI-00002012";
			} else if ("足部检查".equals(inspect)) {
				intent = new Intent(context, FootInspectActivity.class);
				scoreCode = "AI-00001934";
			} else if ("踝肱指数".equals(inspect)) {
				intent = new Intent(context, FootInspectActivity.class);
				scoreCode = "AI-00001935";
			} else if ("下肢血管彩超".equals(inspect)) {
				intent = new Intent(context, FootInspectActivity.class);
				scoreCode = "AI-00002013";
			}
			else if ("足X线检查/CT/MRI".equals(inspect)) {
				intent = new Intent(context, FootInspectActivity.class);
				scoreCode = "AI-00002014";
			} else if ("心率".equals(inspect)) {
				intent = new Intent(context, HeartInspectActivity.class);
				scoreCode = "AI-00002005";
			} else if ("心电图".equals(inspect)) {
				intent = new Intent(context, HeartInspectActivity.class);
				scoreCode = "AI-00002006";
			} else if ("超声心动图".equals(inspect)) {
				intent = new Intent(context, HeartInspectActivity.class);
				scoreCode = "AI-00002007";
			} else if ("颈部血管超声".equals(inspect)) {
				intent = new Intent(context, BrainInspectActivity.class);
				scoreCode = "AI-00002008";
			} else if ("TCD".equals(inspect)) {
				intent = new Intent(context, BrainInspectActivity.class);
				scoreCode = "AI-00002009";
			} else if ("血常规".equals(inspect)) {
				intent = new Intent(context, CBCInspectActivity.class);
				scoreCode = "AI-00001936";
			} else if (("HP检测").equals(inspect)) {
				intent = new Intent(context, StomachInspectActivity.class);
				scoreCode = "AI-00001937";
			} else if ("胃镜".equals(inspect)) {
				intent = new Intent(context, StomachInspectActivity.class);
				scoreCode = "AI-00001938";
			} else if ("神经肌电图".equals(inspect)) {
				intent = new Intent(context, NerveInspectActivity.class);
				scoreCode = "AI-00001939";
			} else if ("超敏C反应蛋白".equals(inspect)) {
				intent = new Intent(context, SCrInspectActivity.class);
				scoreCode = "AI-00001940";
			} else if ("同型半胱氨酸".equals(inspect)) {
				intent = new Intent(context, HCYActivity.class);
				scoreCode = "AI-00001941";
			} else if ("肝功能".equals(inspect)) {
				intent = new Intent(context, GgnInspectActivity.class);
				scoreCode = "AI-00002002";
			} else if ("粪便潜血".equals(inspect)) {
				intent = new Intent(context, GutInspectActivity.class);
				scoreCode = "AI-00002000";
			} else if ("肛门-直肠指诊".equals(inspect)) {
				intent = new Intent(context, GutInspectActivity.class);
				scoreCode = "AI-00002001";
			}
			if (intent != null) {
				intent.putExtra("scoreCode", scoreCode);
				intent.putExtra("projectName", inspect);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_left_out);
			}
		}
	}

	/**
	 * Translates a symptom callback code into a display name; several codes map to the same name.
	 * An unknown code returns "", and setInfoView drops it.
	 */
	private String getCallbackName(String string) {
		String name = "";
		switch (string) {
		case "AI-00001338":
		case "AI-00001954":
			name = "高尿酸";
			break;
		case "AI-00001340":
		case "AI-00001956":
			name = "末梢神经炎";
			break;
		case "AI-00001341":
			name = "同型半胱氨酸高";
			break;
		case "AI-00001342":
			name = "高血脂";
			break;
		case "AI-00001346":
		case "AI-00001960":
			name = "骨质疏松";
			break;
		case "AI-00001347":
		case "AI-00001953":
			name = "冠心病";
			break;
		case "AI-00001348":
			name = "免疫力下降";
			break;
		case "AI-00001349":
		case "AI-00001961":
			name = "脑血管病";
			break;
		case "AI-00001350":
		case "AI-00001955":
			name = "糖尿病肾病";
			break;
		case "AI-00001351":
		case "AI-00001963":
			name = "糖尿病足";
			break;
		case "AI-00001352":
		case "AI-00001964":
			name = "消化性溃疡";
			break;
		case "AI-00001353":
		case "AI-00001959":
			name = "眼病";
			break;
		case "AI-00001354":
		case "AI-00001957":
			name = "便秘";
			break;
		case "AI-00001355":
		case "AI-00001958":
			name = "便秘腹泻交替";
			break;
		case "AI-00001356":
		case "AI-00001965":
			name = "腹泻";
			break;
		case "AI-00001357":
		case "AI-00001962":
			name = "失眠";
			break;
		case "AI-00001374":
			name = "高血压";
			break;
		case "AI-00001966":
			name = "超重肥胖";
			break;
		}
		return name;
	}

	/**
	 * Returns the start date of the current cycle. It finds the earliest measure date among the
	 * comma-separated codes, truncates that date and today to whole days via a format/parse round
	 * trip, and computes x as the whole number of cycles elapsed. It then adds cycle × x days to
	 * the earliest date. For example, with cycle 30 and 75 days between, x is 2 and the result is
	 * the earliest date plus 60 days. With no usable measurement it returns the current time, and
	 * cycle must be non-zero or the division throws.
	 */
	private Date getTriggerTime(String inspect, HashMap<String, CustArchiveValueOld> myValueOldMap,int cycle) {
		Date triggerTime = new Date();
		if (!TextUtils.isEmpty(inspect) && myValueOldMap != null && myValueOldMap.size() != 0) {
			String[] split = inspect.split(",");
			Date date = null;
			for (String s : split) {
				CustArchiveValueOld custArchiveValueOld = myValueOldMap.get(s);
				if (custArchiveValueOld != null) {
					Date measureDate = custArchiveValueOld.getMeasureDate();
					if (measureDate != null) {
						// The first non-null date seeds the minimum, and later dates replace it
						// only when earlier, so the oldest measurement drives the cycle.
						if (date == null) {
							date = measureDate;
						}
						if (date.after(measureDate)) {
							date = measureDate;
						}
					}
				}
			}
			if (date != null) {
				Date parse = DateUtil.parse(DateUtil.format(new Date()));
				date = DateUtil.parse(DateUtil.format(date));
				int betweenDay = DateUtil.getBetweenDay(date, parse);
				int x =  betweenDay /cycle; //商
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				cal.add(Calendar.DAY_OF_YEAR, cycle * x);
				return cal.getTime();
			}
		}
		return triggerTime;
	}
}
