/*
 * Shows a nutrition breakdown in the shared rL_myOtherAddView container. A worker thread loads
 * archive values and meat weights through the DAOs and derives gram amounts with FoodRecordUtil.
 * It then posts SET_DATA to the handler, whose setData writes the texts on the handler's thread.
 * Results pass only through the fields meatRatio, vegetablesRatio and othersRe.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.PlateBean;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyNutritionRatioUtil {

	private static final int SET_DATA = 0;
	private Activity context;
	private View parentView;

	private View myView;

	private TextView tvNutritionStableKcal;
	private TextView tvNutritionCoarseRatio;
	private TextView tvNutritionTinyRatio;
	private ProgressBar pbNutritionCoarseTiny;
	private TextView tvNutritionMeat;
	private TextView tvNutritionVegetables;
	private TextView tvNutritionEgg;
	private TextView tvNutritionMilk;
	private TextView tvNutritionBean;
	private TextView tvNutritionNut;

	private int totalKcal ;//计划摄入总热量
	private int coarseRatio = 50;//粗杂粮所占比例
	private int vegetablesRatio = 0;//蔬菜量（克）
	private int meatRatio = 0;//肉类量（克）
	/**
	 * Gram amounts in the order egg, milk, nut, bean. The starting elements are null, so setData
	 * must only run after the worker has replaced this array.
	 */
	private Double[] othersRe = new Double[4];
	private List<MeatClassEntity> allMeatList = new ArrayList<>();
	private double[] noneStapleWeightList  = new double[7];

    private StapleFoodBean sfBean;
    private PlateBean plateBean;

	private FoodRecordUtil foodRecordUtil = null;

	private CustArchiveValueOldDao oldDao;
	private ArchiveItemDao itemDao;
	public MyNutritionRatioUtil(Activity context, View parentView) {
		this.context = context;
		this.parentView = parentView;
		initView();
	}

	private void initView() {
		RelativeLayout rl_addView = (RelativeLayout) parentView
				.findViewById(R.id.rL_myOtherAddView);
		myView = context.getLayoutInflater().inflate(R.layout.layout_nutrition_ratio, rl_addView, false);
		tvNutritionStableKcal = (TextView) myView.findViewById(R.id.tv_nutrition_stable_kcal);
		tvNutritionCoarseRatio = (TextView) myView.findViewById(R.id.tv_nutrition_coarse_ratio);
		tvNutritionTinyRatio = (TextView) myView.findViewById(R.id.tv_nutrition_tiny_ratio);
		pbNutritionCoarseTiny = (ProgressBar) myView.findViewById(R.id.pb_nutrition_coarse_tiny);
		tvNutritionMeat = (TextView) myView.findViewById(R.id.tv_nutrition_meat);
		tvNutritionVegetables = (TextView) myView.findViewById(R.id.tv_nutrition_vegetables);
		tvNutritionEgg = (TextView) myView.findViewById(R.id.tv_nutrition_egg);
		tvNutritionMilk = (TextView) myView.findViewById(R.id.tv_nutrition_milk);
		tvNutritionBean = (TextView) myView.findViewById(R.id.tv_nutrition_bean);
		tvNutritionNut = (TextView) myView.findViewById(R.id.tv_nutrition_nut);
		initData();
		// Old content is removed only after the new view is built. The text views are filled later
		// by setData.
		rl_addView.removeAllViews();
		rl_addView.addView(myView);
	}

	/**
	 * Field initializers run before the constructor body, so the handler already exists when this
	 * thread posts to it.
	 */
	private void initData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
					itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
					// 同步近期、历史数据
					if(foodRecordUtil == null) {
						foodRecordUtil = new FoodRecordUtil();
						foodRecordUtil.setItemValuesLatest(oldDao.getStrValuesAllCache());
						foodRecordUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(foodRecordUtil.getStartDateHistory(), foodRecordUtil.getEndDateHistory(), foodRecordUtil.getHistoryParams()));
					}
				} catch (SQLException e) {
					e.printStackTrace();
					// On a database error no message is posted, so the views keep their layout
					// defaults.
					return;
				}
				List<MeatWeight> mList = DaoManager.getDao(MeatWeightDao.class, context).queryMeatWeightList();
				meatRatio = foodRecordUtil.getMeatReW(mList);
				vegetablesRatio = foodRecordUtil.getVegetablesReW();
				othersRe = foodRecordUtil.getOthersReW();
				Message msg = handler.obtainMessage();
				msg.what = SET_DATA;
				handler.sendMessage(msg);
			}
		}).start();
	}

	private void setData(){
		// Integer maths, e.g. 200 g gives 200 * 143 / 100 = 286.
		int kcal = meatRatio * 143 / 100;
		tvNutritionMeat.setText(kcal+"千卡≈" + meatRatio +"克");

		// The float result is truncated, e.g. 500 g / 5.55 = 90.09 is shown as 90.
		int vegetablesKcal = (int) (vegetablesRatio / 5.55f);
		tvNutritionVegetables.setText(vegetablesKcal+"千卡≈" + vegetablesRatio +"克");

		// Fractional counts are kept, e.g. 90 g gives 1.5. The gram figure beside them is
		// truncated by intValue.
		double eggCount = othersRe[0] / 60d;

		tvNutritionEgg.setText("蛋类" + othersRe[0].intValue() + "克" +  "约" + eggCount+"个");

		double milkCount = othersRe[1] / 250d;
		tvNutritionMilk.setText("奶类" + othersRe[1].intValue() + "克" +  "约" + milkCount+"袋");

		double nutCount = othersRe[2] / 15d;
		tvNutritionNut.setText("坚果" + othersRe[2].intValue() + "克" +  "约" + nutCount+"把");

		tvNutritionBean.setText("豆类" + othersRe[3].intValue() + "克" );
	}



	/**
	 * Created on the constructing thread, so setData touches the views on that thread's looper
	 * rather than on the worker.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SET_DATA:
				setData();
				break;
			default:
				break;
			}
		 }
	};


}
