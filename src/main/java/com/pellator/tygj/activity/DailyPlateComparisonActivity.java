/*
 * Shows one recorded day's plate next to a list of comparison entries. initData reads "reEntity"
 * and "entityList" from the launching intent. reEntity sets the coarse-grain bar level, the meat
 * grid and five intake badges. entityList goes, together with reEntity, to
 * DailyPlateComparisonAdapter for the list below. Without reEntity the top block keeps its layout
 * defaults. With a missing or empty entityList the list view is left without an adapter.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.DailyPlateComparisonAdapter;
import com.pellator.tygj.adapter.ItemFrComparisonMeatAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.entity.FoodRecordComparisonEntity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

import java.util.List;

public class DailyPlateComparisonActivity extends AutoLayoutActivity {
	private TextView tvFrComparisonDate;
	private RelativeLayout rlFrComparison0;
	private TextView tvFrComparizonCoarse;
	private RelativeLayout rlFrComparison1;
	private GridView gvFrComparison;
	private RelativeLayout rlFrComparison2;
	private TextView tvFrComparizonVegetables;
	private LinearLayout llFrComparisonOther;
	private TextView tvFrComparisonEgg;
	private TextView tvFrComparisonBean;
	private TextView tvFrComparisonNut;
	private TextView tvFrComparisonMilk;
	private LinearLayout llFrComparisonOilSalt;
	private TextView tvFrComparisonOil;
	private TextView tvFrComparisonSalt;
	private ListView lvDpComp;

	/**
	 * Both fields are filled only from the intent extras in initData.
	 */
	private FoodRecordComparisonEntity reEntity;
	private List<FoodRecordComparisonEntity> entityList;
	private ItemFrComparisonMeatAdapter meatAdapter;
	private DailyPlateComparisonAdapter dpAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_plate_comparison);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);

		initView();
		initData();
	}

	@Override
	protected void setStatusBarColor() {
		StatusBarUtil.setColor(this, Color.WHITE, 0);
	}

	private void initView() {
		tvFrComparisonDate = (TextView) findViewById(R.id.tv_fr_comparison_date);
		rlFrComparison0 = (RelativeLayout) findViewById(R.id.rl_fr_comparison0);
		tvFrComparizonCoarse = (TextView) findViewById(R.id.tv_fr_comparizon_coarse);
		rlFrComparison1 = (RelativeLayout) findViewById(R.id.rl_fr_comparison1);
		gvFrComparison = (GridView) findViewById(R.id.gv_fr_comparison);
		rlFrComparison2 = (RelativeLayout) findViewById(R.id.rl_fr_comparison2);
		tvFrComparizonVegetables = (TextView) findViewById(R.id.tv_fr_comparizon_vegetables);
		llFrComparisonOther = (LinearLayout) findViewById(R.id.ll_fr_comparison_other);
		tvFrComparisonEgg = (TextView) findViewById(R.id.tv_fr_comparison_egg);
		tvFrComparisonBean = (TextView) findViewById(R.id.tv_fr_comparison_bean);
		tvFrComparisonNut = (TextView) findViewById(R.id.tv_fr_comparison_nut);
		tvFrComparisonMilk = (TextView) findViewById(R.id.tv_fr_comparison_milk);
		llFrComparisonOilSalt = (LinearLayout) findViewById(R.id.ll_fr_comparison_oil_salt);
		tvFrComparisonOil = (TextView) findViewById(R.id.tv_fr_comparison_oil);
		tvFrComparisonSalt = (TextView) findViewById(R.id.tv_fr_comparison_salt);
		lvDpComp = (ListView) findViewById(R.id.lv_dp_comp);
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			reEntity = (FoodRecordComparisonEntity) intent.getSerializableExtra("reEntity");
			// Unchecked cast: the extra must hold FoodRecordComparisonEntity elements, or the
			// adapter fails with ClassCastException when it reads them.
			entityList = (List<FoodRecordComparisonEntity>) intent.getSerializableExtra("entityList");
		}
		if (reEntity != null) {
			// The date line is hidden whenever a record entity is present.
			tvFrComparisonDate.setVisibility(View.GONE);
			// The background is set first and then read back, so this drawable resource must be a
			// clip drawable or the cast below throws.
			tvFrComparizonCoarse.setBackground(getResources().getDrawable(R.drawable.clip_fr_comparison_coarse));
			ClipDrawable cdCoarse = (ClipDrawable) tvFrComparizonCoarse.getBackground();
			// ClipDrawable levels run from 0 to 10000. A ratio of 60
			// gives level 6000, so 60% of the bar shows. A ratio of 100 fills the bar.
			cdCoarse.setLevel(reEntity.getCoarseRatio() * 100);

			// The vegetable bar always gets the same shape, whatever the entity holds.
			tvFrComparizonVegetables.setBackground(getResources().getDrawable(R.drawable.shape_fr_comparison_tiny));

			// The meat grid is driven by the entity's meat weight, with 0 passed as the adapter's
			// third argument.
			meatAdapter = new ItemFrComparisonMeatAdapter(this, reEntity.getMeatWeight(), 0);
			gvFrComparison.setAdapter(meatAdapter);

			// A flag of 0 gives a gray badge showing the food's character; any nonzero value gives
			// a red badge with a question mark. Bean, nut and milk follow the same rule.
			if (reEntity.getEgg() == 0) {
				tvFrComparisonEgg.setBackground(getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
				tvFrComparisonEgg.setText("蛋");
				tvFrComparisonEgg.setTextColor(getResources().getColor(R.color.textColor_gray1));
			} else {
				tvFrComparisonEgg.setBackground(getResources().getDrawable(R.drawable.shape_red_40px));
				tvFrComparisonEgg.setText("？");
				tvFrComparisonEgg.setTextColor(getResources().getColor(R.color.white));
			}

			if (reEntity.getBean() == 0) {
				tvFrComparisonBean.setBackground(getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
				tvFrComparisonBean.setText("豆");
				tvFrComparisonBean.setTextColor(getResources().getColor(R.color.textColor_gray1));
			} else {
				tvFrComparisonBean.setBackground(getResources().getDrawable(R.drawable.shape_red_40px));
				tvFrComparisonBean.setText("？");
				tvFrComparisonBean.setTextColor(getResources().getColor(R.color.white));
			}
			
			if (reEntity.getNut() == 0) {
				tvFrComparisonNut.setBackground(getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
				tvFrComparisonNut.setText("坚");
				tvFrComparisonNut.setTextColor(getResources().getColor(R.color.textColor_gray1));
			} else {
				tvFrComparisonNut.setBackground(getResources().getDrawable(R.drawable.shape_red_40px));
				tvFrComparisonNut.setText("？");
				tvFrComparisonNut.setTextColor(getResources().getColor(R.color.white));
			}
			if (reEntity.getMilk() == 0) {
				tvFrComparisonMilk.setBackground(getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
				tvFrComparisonMilk.setText("奶");
				tvFrComparisonMilk.setTextColor(getResources().getColor(R.color.textColor_gray1));
			} else {
				tvFrComparisonMilk.setBackground(getResources().getDrawable(R.drawable.shape_red_40px));
				tvFrComparisonMilk.setText("？");
				tvFrComparisonMilk.setTextColor(getResources().getColor(R.color.white));
			}
			
			// Oil and salt change only background and text color, keeping the text from the
			// layout; 0 is gray, and any other value is red with white text.
			if (reEntity.getOil() == 0) {
				tvFrComparisonOil
						.setBackground(getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
				tvFrComparisonOil.setTextColor(getResources().getColor(R.color.textColor_gray1));
			} else {
				tvFrComparisonOil.setBackground(getResources().getDrawable(R.drawable.shape_red_40px));
				tvFrComparisonOil.setTextColor(getResources().getColor(R.color.white));
			}
			if (reEntity.getSalt() == 0) {
				tvFrComparisonSalt
						.setBackground(getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
				tvFrComparisonSalt.setTextColor(getResources().getColor(R.color.textColor_gray1));
			} else {
				tvFrComparisonSalt.setBackground(getResources().getDrawable(R.drawable.shape_red_40px));
				tvFrComparisonSalt.setTextColor(getResources().getColor(R.color.white));
			}
		}
		// A missing or empty list leaves the list view empty with no adapter set.
		if (entityList == null || entityList.size() == 0) {
		} else {
			// reEntity is passed even when its extra was missing, so the adapter can receive null.
			dpAdapter = new DailyPlateComparisonAdapter(this, entityList, reEntity);
			lvDpComp.setAdapter(dpAdapter);
		}
	}
}
