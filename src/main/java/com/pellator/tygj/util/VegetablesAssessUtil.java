/*
 * Builds the vegetable card of the daily diet assessment, all inside the constructor. It finds the
 * card's views, reads today's vegetable and dinner staple records through the DAO, and compares
 * the grams eaten with the recommended amount from StapleFoodBean. It then sizes two bars to match
 * and writes a shortfall or on-target notice. The getters only report the amounts that this one
 * pass stored.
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
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;

/**
 * 蔬菜评估工具类：今日蔬菜摄入量（AI-00001398）与推荐量比较
 */
public class VegetablesAssessUtil {

	private int reVegetables = 0; // 推荐摄入的量
	private int acVegetables = 0; // 实际摄入的量

	private TextView tv_LevelNotice;// 提示状态：不足
	private TextView tv_Notice; // 提示信息
	private LinearLayout ll_addFoodInfo;
	private Context context;
	private View parentView; // 供修改的视图内容

	private final CustArchiveValueOldDao valueOldDao;

	/**
	 * 与肉类、油盐卡片一样收到忌口名称；蔬菜只按当天总重量记录（没有品种），所以不比对忌口。
	 * 构造时就完成评估，之后 getReVegetables、getAcVegetables 才有值，没有数据时都为0。
	 */
	public VegetablesAssessUtil(Activity context, View parentView, String tabooNames) {
		this.context = context;
		this.parentView = parentView;
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		// initView must run first, because setDietAssessInfo writes into the views it finds.
		initView();
		setDietAssessInfo();
	}

	public int getReVegetables() {
		return reVegetables;
	}

	public int getAcVegetables() {
		return acVegetables;
	}

	private void initView() {
		// Every id is looked up inside parentView, so the card layout must contain all of them.
		ll_addFoodInfo = (LinearLayout) parentView.findViewById(R.id.ll_addFoodInfoAssess);
		TextView tv_foodNumSymbol = (TextView) parentView.findViewById(R.id.tv_foodNumSymbol);
		TextView tv_dietProjectName = (TextView) parentView.findViewById(R.id.tv_dietProjectName);
		tv_LevelNotice = (TextView) parentView.findViewById(R.id.tv_dietProjectLevelNotice);
		tv_Notice = (TextView) parentView.findViewById(R.id.tv_foodAssessNotice);

		tv_foodNumSymbol.setText("4");
		tv_dietProjectName.setText("4." + "蔬菜");
	}

	/**
	 * 设置评估信息
	 */
	private void setDietAssessInfo() {
		String vegetablesValue = null;
		String dinnerValue = null;
		try {
			// 查询当天已摄入的蔬菜量，以及晚餐主食是否已记录
			CustArchiveValueOld valueOld = valueOldDao.queryToadyByCode("AI-00001398");
			if (valueOld != null) {
				vegetablesValue = valueOld.getValue();
			}
			// The dinner record changes only the wording of the advice, not the comparison.
			CustArchiveValueOld dinnerOld = valueOldDao.queryToadyByCode("AI-00001238");
			if (dinnerOld != null) {
				dinnerValue = dinnerOld.getValue();
			}
		} catch (SQLException e) {
			// On a query error both values stay null, and the card shows the no-data notice.
			e.printStackTrace();
		}
		// 无当天摄入记录
		if (TextUtils.isEmpty(vegetablesValue)) {
			// Returning here leaves both amounts at 0 and skips inflating the bars.
			tv_Notice.setText("无数据，无法评估！");
			return;
		}

		// 填充布局，获得评估页的控件
		ll_addFoodInfo.removeAllViews();
		// The layout is inflated without attaching, then added by hand; removeAllViews beforehand
		// keeps a single copy in the container.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_everyday_diet_assess_vegetables, ll_addFoodInfo, false);
		ll_addFoodInfo.addView(view);
		TextView tv_recommend = (TextView) view.findViewById(R.id.tv_vegetablesRecommend);
		TextView tv_recommendBar = (TextView) view.findViewById(R.id.tv_vegetablesRecommendBar);
		TextView tv_real = (TextView) view.findViewById(R.id.tv_vegetablesReal);
		TextView tv_realBar = (TextView) view.findViewById(R.id.tv_vegetablesRealBar);

		// 获得实际摄入量
		acVegetables = Integer.parseInt(vegetablesValue);
		tv_real.setText(acVegetables + "克");
		// 获得推荐摄入量：index为0 表示蔬菜类
		double[] nsWeight = new StapleFoodBean(context).getNoneStapleWeight();
		// The cast drops the fraction, so 299.7 becomes 299 grams.
		reVegetables = (int) nsWeight[0];
		tv_recommend.setText(reVegetables + "克");

		// 设置进度条：吃得多于推荐量时实际量占满
		if (acVegetables > reVegetables) {
			setBarParams(tv_realBar, 1);
			setBarParams(tv_recommendBar, ((double) reVegetables / acVegetables));
		} else {
			setBarParams(tv_realBar, ((double) acVegetables / reVegetables));
			setBarParams(tv_recommendBar, 1);
		}
		GradientDrawable background = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_tv_conner_bar);
		// Only the actual bar gets the rounded drawable, and the cast needs that resource to
		// inflate as a GradientDrawable.
		tv_realBar.setBackground(background);

		// 设置提示：晚上8点之后或已有晚餐主食记录，则提示明日
		Date nowHour = DateUtil.parse4(DateUtil.format4(new Date()));
		String myNext = "下餐";
		// The current time goes through format4 and back so it can be compared with
		// parse4("20:00"). after is strict, so a time equal to 20:00 alone does not switch to 明日.
		if (nowHour.after(DateUtil.parse4("20:00")) || !TextUtils.isEmpty(dinnerValue)) {
			myNext = "明日";
		}
		// 蔬菜只有下限，不算超量
		if (acVegetables < reVegetables) {
			// Equal amounts count as on target. INVISIBLE keeps the label's space, so the row does
			// not shift.
			tv_LevelNotice.setVisibility(View.VISIBLE);
			tv_LevelNotice.setText("不足");
			tv_Notice.setText("摄入不足，建议" + myNext + "多吃蔬菜！");
		} else {
			tv_LevelNotice.setVisibility(View.INVISIBLE);
			tv_Notice.setText("摄入达标，建议" + myNext + "继续保持！");
		}
	}

	private void setBarParams(TextView tvBar, double ratio) {
		// 按屏幕适配计算进度条尺寸
		int width = (int) FitScreenUtil.getAutoSize(380f, "height");
		int height = (int) FitScreenUtil.getAutoSize(40f, "height");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * ratio), height);
		tvBar.setLayoutParams(params);
	}
}
