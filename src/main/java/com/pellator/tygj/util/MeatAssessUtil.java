/*
 * Builds the meat section of the daily diet assessment inside a given parent view, and does all of
 * its work in the constructor. The constructor first binds and pre-fills the header views. It then
 * reads today's recorded value for each code in allCode into myTodayValueMap and fills the section
 * from that map. The actual amount is the sum of lean weights, and the recommended amount comes
 * from StapleFoodBean. The two bars are sized against the larger of the two amounts, matching
 * taboo meats are listed with their recorded grams, and one of four notices is chosen. getReMeat
 * and getAcMeat return the numbers computed during construction.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 肉类评估工具类
 */
public class MeatAssessUtil {

	/**
	 * Both stay 0 when no meat value is recorded today, because setDietAssessInfo returns before
	 * assigning them.
	 */
	private int reMeat = 0; // 推荐摄入的量
	private int acMeat = 0; // 实际摄入的量

	private TextView tv_foodNumSymbol;// 饮食标记如1、2
	private TextView tv_dietProjectName; // 饮食项目名name 如 1.主食类
	private TextView tv_LevelNotice;// 提示状态：正常、适量、不足、超量
	private TextView tv_Notice; // 提示信息
	private LinearLayout ll_addFoodInfo;
	private Context context;
	private View parentView; // 供修改的视图内容

	private int meatRatio;

	/**
	 * Maps a meat code to its recorded value for today and holds only codes whose value is
	 * non-empty. It is filled once in the constructor and then read by the total, by the per-taboo
	 * amounts and by the notice choice.
	 */
	private HashMap<String, String> myTodayValueMap;

	/**
	 * Matched by substring in setDietAssessInfo, so any text containing a meat name such as 牛肉
	 * marks that meat as taboo.
	 */
	private String tabooNames; // 记录了所有的禁忌名

	private final CustArchiveValueOldDao valueOldDao;

	List<PlateEducation> myPlateList;
	
	//肉类code 
	private final String[] allCode = new String[]{"AI-00001238","AI-00001403","AI-00001406","AI-00001407","AI-00001408","AI-00001412","AI-00001413","AI-00001414","AI-00001411","AI-00001410","AI-00001425","AI-00001404","AI-00001405","AI-00001409","AI-00001918","AI-00001919", "AI-00001920","AI-00001921"};

	public MeatAssessUtil(Activity context, View parentView, String tabooNames) {
		super();
		this.context = context;
		this.parentView = parentView;
		this.tabooNames = tabooNames;
		// The DAO must be assigned before setDietAssessInfo runs, because that method queries it
		// for every meat code.
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		// initView has to run before setDietAssessInfo, which writes to tv_Notice and
		// ll_addFoodInfo.
		initView();
		setDietAssessInfo();
	}
	
	public int getReMeat() {
		return reMeat;
	}

	public int getAcMeat() {
		return acMeat;
	}

	private void initView() {
		ll_addFoodInfo = (LinearLayout) parentView.findViewById(R.id.ll_addFoodInfoAssess);
		tv_foodNumSymbol = (TextView) parentView.findViewById(R.id.tv_foodNumSymbol);
		tv_dietProjectName = (TextView) parentView.findViewById(R.id.tv_dietProjectName);
		tv_LevelNotice = (TextView) parentView.findViewById(R.id.tv_dietProjectLevelNotice);
		tv_Notice = (TextView) parentView.findViewById(R.id.tv_foodAssessNotice);

		tv_foodNumSymbol.setText("3");
		tv_dietProjectName.setText("3."+"肉类");
		// This placeholder is always replaced by setDietAssessInfo, which sets tv_Notice on both
		// of its return paths.
		tv_Notice.setText("超量且包含禁忌，建议明日减量！");

	}

	/**
	 * 设置评估信息
	 */
	private void setDietAssessInfo() {

		try {
			String dayStart = DateUtil.format(new Date()) + " 00:00:00.000";
			String dayEnd = DateUtil.format(new Date()) + " 23:59:59.999";
			// 查询当天已摄入的肉类食材
			if (myTodayValueMap == null) {
				myTodayValueMap = new HashMap<String, String>();
			}
			// Codes are queried one by one, and null or empty values are skipped. If a
			// SQLException interrupts the loop, the codes read before it stay in the map.
			for (int i = 0; i < allCode.length; i++) {
				CustArchiveValueOld valueOld = valueOldDao.queryToadyByCode(allCode[i]);
				if(valueOld!=null&&!TextUtils.isEmpty(valueOld.getValue())){
					String val = valueOld.getValue();
					myTodayValueMap.put(allCode[i], val);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// 无当天摄入记录
		if (myTodayValueMap == null || myTodayValueMap.size() == 0) {
			// The map is never null at this point, so this case means no code had a value. The
			// detail area is then left untouched, and reMeat and acMeat keep 0.
			tv_Notice.setText("无数据，无法评估！");
			return;
		}

		// 填充布局，获得评估页的控件
		ll_addFoodInfo.removeAllViews();
		// Inflated without attaching and then added explicitly. The removeAllViews above keeps a
		// single copy even if the container already held content.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_everyday_diet_assess_meat, ll_addFoodInfo, false);
		ll_addFoodInfo.addView(view);
		TextView tv_meatRecommend = (TextView) view.findViewById(R.id.tv_meatRecommend);
		TextView tv_meatRecommendBar = (TextView) view.findViewById(R.id.tv_meatRecommendBar);
		TextView tv_meatReal = (TextView) view.findViewById(R.id.tv_meatReal);
		TextView tv_meatRealBar = (TextView) view.findViewById(R.id.tv_meatRealBar);
		TextView tv_tabooFoodTitle = (TextView) view.findViewById(R.id.tv_tabooFoodTitle);
		LinearLayout ll_tabooMeat = (LinearLayout) view.findViewById(R.id.ll_meatAssess_tabooFoodInfo);

		// 获得实际摄入量
		int realMeatAmount = getRealMeatAmount(myTodayValueMap);
		tv_meatReal.setText(realMeatAmount + "克");
		// acMeat keeps the same value that is displayed, including its treatment by
		// getRealMeatAmount.
		acMeat = realMeatAmount;
		// 获得推荐摄入量
		StapleFoodBean sFood = new StapleFoodBean(context);
		// Index 1 of this array is taken as the meat recommendation. When the array is null or
		// empty, the recommendation stays 0.
		double[] nsWeight = sFood.getNoneStapleWeight();
		double meatRecommendAmount = 0.0; // 推荐摄入量
		if (nsWeight != null && nsWeight.length > 0) {
			meatRecommendAmount = nsWeight[1]; // index为1 表示肉类 推荐摄入量
		}

		// The value is passed through NumberFormatUtil.formatInteger with 10 before it is stored
		// and shown, so reMeat and the label always agree.
		meatRecommendAmount = NumberFormatUtil.formatInteger((int) meatRecommendAmount, 10);
		reMeat = (int) meatRecommendAmount;
		tv_meatRecommend.setText((int) meatRecommendAmount + "克");

		// 设置进度条
		if (realMeatAmount > meatRecommendAmount) {
			// The larger amount gets the full-width bar. Example: actual 150 and recommended 100
			// give the recommend bar 100/150 ≈ 0.667 of the width, or 253 pixels if the width is
			// 380.
			setBarParams(tv_meatRealBar, 1);
			setBarParams(tv_meatRecommendBar, (meatRecommendAmount / realMeatAmount));
			GradientDrawable background = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_tv_conner_bar_nointake);
			tv_meatRealBar.setBackground(background);
		} else {
			// This branch also covers equal amounts, where both bars come out full width. It uses
			// the regular bar background rather than the excess one.
			setBarParams(tv_meatRealBar, (realMeatAmount / meatRecommendAmount));
			setBarParams(tv_meatRecommendBar, 1);
			GradientDrawable background = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_tv_conner_bar);
			tv_meatRealBar.setBackground(background);
		}

		// 记录包含的禁忌肉类以,隔开
		String tabooMeat = "";
		// Matched names are appended in the order of tabooEntity, each followed by a comma. For
		// example, 牛肉,虾, is built when both appear in tabooNames.
		if (!TextUtils.isEmpty(tabooNames)) {
			String[] tabooEntity = new String[] { "猪肉", "牛肉", "羊肉", "家禽", "加工肉类", "动物内脏", "鱼肉", "虾", "贝类", "其他畜肉" };
			for (String name : tabooEntity) {
				if (tabooNames.contains(name)) {
					tabooMeat += name + ",";
				}
			}
		}
		// A non-empty tabooMeat only means a taboo name matched. The rows built by addTabooMeat
		// may still show 0 grams when nothing of that meat was recorded.
		if (!TextUtils.isEmpty(tabooMeat)) {
			tv_tabooFoodTitle.setText("禁忌食材使用情况");
			addTabooMeat(ll_tabooMeat, tabooMeat);
		} else {
			tv_tabooFoodTitle.setText("未摄入禁忌的食材");
			ll_tabooMeat.setVisibility(View.GONE);
		}

		// 设置提示
		String notice;
		// 晚上8点之后或已有AI-00001238的记录，则提示明日
		Date nowHour = DateUtil.parse4(DateUtil.format4(new Date()));
		String myNext = "下餐";
		// Any non-empty value for AI-00001238 switches the advice to 明日. That code is otherwise
		// excluded from the meat total.
		if (nowHour.after(DateUtil.parse4("20:00")) || (!TextUtils.isEmpty(myTodayValueMap.get("AI-00001238")))) {
			myNext = "明日";
		}
		// This uses the same over-limit test as the bars, so the notice, the 超量 label and the bar
		// colouring always agree.
		if (realMeatAmount > meatRecommendAmount) {
			if (!TextUtils.isEmpty(tabooMeat)) {
				notice = "超量且包含禁忌，建议" + myNext + "减量并避免禁忌！";
			} else {
				notice = "超量但不包含禁忌，建议" + myNext + "减量！";
			}
			tv_LevelNotice.setVisibility(View.VISIBLE);
			tv_LevelNotice.setText("超量");
		} else {
			if (!TextUtils.isEmpty(tabooMeat)) {
				notice = "未超量但包含禁忌，建议" + myNext + "避免禁忌！";
			} else {
				notice = "未超量且不包含禁忌，建议" + myNext + "继续保持！";
			}
			// INVISIBLE rather than GONE keeps the label's space, so the header layout does not
			// shift between the two cases.
			tv_LevelNotice.setVisibility(View.INVISIBLE);
		}

		tv_Notice.setText(notice);
	}

	/**
	 * Adds one row per comma-separated taboo name, each showing its picture and today's recorded
	 * grams. String.split drops the trailing empty piece after the last comma, so no blank row is
	 * added.
	 */
	private void addTabooMeat(LinearLayout ll_tabooMeat, String tabooMeat) {
		String[] meatSplit = tabooMeat.split(",");
		ll_tabooMeat.removeAllViews(); // 先清除原有子视图
		for (String meatName : meatSplit) {
			View meatView = LayoutInflater.from(context).inflate(R.layout.layout_taboomeat, ll_tabooMeat, false);
			TextView tv_name = (TextView) meatView.findViewById(R.id.tv_meatName);
			TextView tv_amount = (TextView) meatView.findViewById(R.id.tv_meatAmount);
			View meatImg = meatView.findViewById(R.id.tabooMeatImg);
			int meatImgId = getMeatImg(meatName);
			int meatAmount = getMeatAmount(meatName);

			tv_name.setText(meatName);
			tv_amount.setText("X" + meatAmount + "克");
			meatImg.setBackgroundResource(meatImgId);

			ll_tabooMeat.addView(meatView);
		}
	}

	/**
	 * Maps a taboo name to its meat codes and sums the raw recorded values of those codes, not
	 * lean weights. An unknown name gives an empty code list and returns 0. Example: 猪肉 with
	 * AI-00001403 = "50" and AI-00001405 = "30" recorded gives 80.
	 */
	private int getMeatAmount(String meatName) {

		String codes = "";
		if ("猪肉".equals(meatName)) {
			codes = "AI-00001403,AI-00001404,AI-00001405";
		} else if ("牛肉".equals(meatName)) {
			codes = "AI-00001406";
		} else if ("羊肉".equals(meatName)) {
			codes = "AI-00001407";
		} else if ("家禽".equals(meatName)) {
			codes = "AI-00001408,AI-00001409";
		} else if ("加工肉类".equals(meatName)) {
			codes = "AI-00001410";
		} else if ("动物内脏".equals(meatName)) {
			codes = "AI-00001411";
		} else if ("鱼肉".equals(meatName)) {
			codes = "AI-00001412";
		} else if ("虾".equals(meatName)) {
			codes = "AI-00001413";
		} else if ("贝类".equals(meatName)) {
			codes = "AI-00001414";
		} else if ("其他畜肉".equals(meatName)) {
			codes = "AI-00001425";
		}

		int amount = 0;
		if (myTodayValueMap == null || TextUtils.isEmpty(codes)) {
			return amount;
		}

		// 拆分一个禁忌的code，并将该类下的所有肉食材量进行累积
		String[] codeSplit = codes.split(","); // 当前禁忌code拆分出来的各个code
		for (String code : codeSplit) {
			String value = myTodayValueMap.get(code);
			if (!TextUtils.isEmpty(value)) {
				amount += Integer.parseInt(value);
			}
		}

		return amount;
	}

	/**
	 * Names without a picture of their own keep the launcher icon returned by default.
	 */
	private int getMeatImg(String meatName) {
		int imgId = R.mipmap.ic_launcher;
		if ("猪肉".equals(meatName)) {
			imgId = R.drawable.img_choose_meat0;
		} else if ("牛肉".equals(meatName)) {
			imgId = R.drawable.img_choose_meat1;
		} else if ("羊肉".equals(meatName)) {
			imgId = R.drawable.img_choose_meat2;
		} else if ("家禽".equals(meatName)) {
			imgId = R.drawable.img_choose_meat3;
		} else if ("加工肉类".equals(meatName)) {
			imgId = R.drawable.img_choose_meat4;
		} else if ("动物内脏".equals(meatName)) {
			imgId = R.drawable.img_choose_meat5;
		} else if ("鱼肉".equals(meatName)) {
			imgId = R.drawable.img_choose_meat6;
		} else if ("虾".equals(meatName)) {
			imgId = R.drawable.img_choose_meat7;
		} else if ("贝类".equals(meatName)) {
			imgId = R.drawable.img_choose_meat8;
		} else if ("其他畜肉".equals(meatName)) {
		}
		return imgId;
	}

	/**
	 * 返回摄入的实际肉类量
	 * @param myTodayValueMap
	 * @return
	 */
	private int getRealMeatAmount(HashMap<String, String> myTodayValueMap) {
		// Sums, over every recorded code except AI-00001238, the lean weight that MeatClassEntity
		// gives for that code and weight. The total is then passed through
		// NumberFormatUtil.formatInteger with 10. An empty map returns 0 before any rounding.
		if (myTodayValueMap == null || myTodayValueMap.size()==0) {
			return 0;
		}

		int allAmount = 0;
		for (String key : myTodayValueMap.keySet()) {
			if ("AI-00001238".equals(key)) continue;
			String value = myTodayValueMap.get(key);
			if (TextUtils.isEmpty(value)) continue;
			MeatClassEntity meat = new MeatClassEntity();
			meat.setCode(key);
			meat.setWeight(Integer.parseInt(value));
			allAmount += meat.getLeanWeight();
		}

		allAmount = NumberFormatUtil.formatInteger(allAmount, 10);
		return allAmount;
	}

	/**
	 * Only the width is scaled by ratio, with a ratio of 1 giving the full screen-adapted width.
	 * Both sizes are derived through FitScreenUtil from base values of 380 and 40.
	 */
	private void setBarParams(TextView tvBar, double ratio) {
		// 按屏幕适配计算进度条尺寸
		int width = (int) FitScreenUtil.getAutoSize(380f, "height");
		int height = (int) FitScreenUtil.getAutoSize(40f, "height");

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * ratio), height);
		tvBar.setLayoutParams(params);
	}

}
