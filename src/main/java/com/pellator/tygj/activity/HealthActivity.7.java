package com.pellator.tygj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;

/**
 * Screen made of groups of TextViews used as single-choice options. Selecting an option in one
 * group recolours a dependent group to look active or dimmed.
 */
public class HealthActivity extends AutoLayoutActivity implements
		View.OnClickListener {
	private ImageView iv_del_disease;
	private TextView tv_long_height,tv_once_height,tv_suddenly_heigh_low,tv_normal;
	private TextView tv_sugar_low_no_symptom,tv_sugar_low_week,tv_sugar_low_coma;
	private TextView tv_pharmacy_day_1,tv_pharmacy_day_2,tv_pharmacy_day_3;
	private TextView tv_hypoglycemic_drug,tv_inject_insulin,tv_china_drug,tv_no_drug;
	private TextView tv_eat_law,tv_eat_no_law;
	private TextView tv_morning,tv_midday,tv_night;
	private TextView tv_delete;
	private EditText et_morning_content,et_midday_content,et_night_content;

	/**
	 * Marks one of the three day options in blue_normal text and resets the other two to gray1.
	 * Null resets all three. An id outside the three colours the given view but leaves the others
	 * as they were. This method changes text colour only, never backgrounds.
	 */
	private void selectInsulinNumber(TextView selectInsulin) {
		if(selectInsulin==null){
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.textColor_gray1));
			return;
		}
		selectInsulin.setTextColor(getResources().getColor(R.color.blue_normal));
		// An id that matches no branch leaves the other options unchanged, so more than one can
		// look selected.
		if(selectInsulin.getId()==R.id.tv_pharmacy_day_1){
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectInsulin.getId()==R.id.tv_pharmacy_day_2){
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectInsulin.getId()==R.id.tv_pharmacy_day_3){
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}
	}

	/**
	 * Styles the drug group as single-choice: the chosen view gets white text on the blue shape
	 * and the other three revert to the plain shape. Null clears all four. Every branch also
	 * recolours the three day options, which wipes any highlight selectInsulinNumber gave them, so
	 * restoring saved state must call this before selectInsulinNumber.
	 */
	private void selectDrugCond(TextView selectDrug) {
		if(selectDrug==null){
			tv_hypoglycemic_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_hypoglycemic_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_inject_insulin.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_inject_insulin.setBackgroundResource(R.drawable.shape_health_edit);
			tv_china_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_china_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_no_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_no_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.line_grey));
			return;
		}
		selectDrug.setTextColor(getResources().getColor(R.color.white));
		selectDrug.setBackgroundResource(R.drawable.shape_health_edit_blue);
		if(selectDrug.getId()==R.id.tv_hypoglycemic_drug){
			tv_inject_insulin.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_inject_insulin.setBackgroundResource(R.drawable.shape_health_edit);
			tv_china_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_china_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_no_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_no_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.line_grey));
		}else if(selectDrug.getId()==R.id.tv_inject_insulin){
			tv_hypoglycemic_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_hypoglycemic_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_china_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_china_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_no_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_no_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectDrug.getId()==R.id.tv_china_drug){
			tv_hypoglycemic_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_hypoglycemic_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_inject_insulin.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_inject_insulin.setBackgroundResource(R.drawable.shape_health_edit);
			tv_no_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_no_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.line_grey));
		}else if(selectDrug.getId()==R.id.tv_no_drug){
			tv_hypoglycemic_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_hypoglycemic_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_inject_insulin.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_inject_insulin.setBackgroundResource(R.drawable.shape_health_edit);
			tv_china_drug.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_china_drug.setBackgroundResource(R.drawable.shape_health_edit);
			tv_pharmacy_day_1.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_2.setTextColor(getResources().getColor(R.color.line_grey));
			tv_pharmacy_day_3.setTextColor(getResources().getColor(R.color.line_grey));
		}
	}

	/**
	 * Two-way choice. The chosen view gets white text on the blue shape, and the meal rows follow
	 * it as described below. Null resets both options and dims the meal rows.
	 */
	private void selectEatLaw(TextView selectEat) {
		if(selectEat==null){
			tv_eat_no_law.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_eat_no_law.setBackgroundResource(R.drawable.shape_health_edit);
			tv_eat_law.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_eat_law.setBackgroundResource(R.drawable.shape_health_edit);
			tv_morning.setTextColor(getResources().getColor(R.color.line_grey));
			et_morning_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_morning_content.setTextColor(getResources().getColor(R.color.line_grey));
			tv_midday.setTextColor(getResources().getColor(R.color.line_grey));
			et_midday_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_midday_content.setTextColor(getResources().getColor(R.color.line_grey));
			tv_night.setTextColor(getResources().getColor(R.color.line_grey));
			et_night_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_night_content.setTextColor(getResources().getColor(R.color.line_grey));
			return;
		}
		selectEat.setTextColor(getResources().getColor(R.color.white));
		selectEat.setBackgroundResource(R.drawable.shape_health_edit_blue);
		// Choosing this option turns the three meal rows to the normal look: gray1 labels and the
		// plain edit shape on their EditTexts. The other option and null switch them to the gray
		// shape with line_grey text. Only colours and backgrounds change, so the EditTexts keep
		// their text and stay editable.
		if(selectEat.getId()==R.id.tv_eat_law){
			tv_eat_no_law.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_eat_no_law.setBackgroundResource(R.drawable.shape_health_edit);
			tv_morning.setTextColor(getResources().getColor(R.color.textColor_gray1));
			et_morning_content.setBackgroundResource(R.drawable.shape_health_edit);
			et_morning_content.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_midday.setTextColor(getResources().getColor(R.color.textColor_gray1));
			et_midday_content.setBackgroundResource(R.drawable.shape_health_edit);
			et_midday_content.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_night.setTextColor(getResources().getColor(R.color.textColor_gray1));
			et_night_content.setBackgroundResource(R.drawable.shape_health_edit);
			et_night_content.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectEat.getId()==R.id.tv_eat_no_law){
			tv_eat_law.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_eat_law.setBackgroundResource(R.drawable.shape_health_edit);
			tv_morning.setTextColor(getResources().getColor(R.color.line_grey));
			et_morning_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_morning_content.setTextColor(getResources().getColor(R.color.line_grey));
			tv_midday.setTextColor(getResources().getColor(R.color.line_grey));
			et_midday_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_midday_content.setTextColor(getResources().getColor(R.color.line_grey));
			tv_night.setTextColor(getResources().getColor(R.color.line_grey));
			et_night_content.setBackgroundResource(R.drawable.shape_health_edit_gray);
			et_night_content.setTextColor(getResources().getColor(R.color.line_grey));
		}
	}

	/**
	 * Same single-choice colouring as selectInsulinNumber, applied to the three low-sugar options.
	 * Whether these look active is decided separately by selectSugarCond.
	 */
	private void selectLowSugarCond(TextView selectLowSugarCond) {
		if(selectLowSugarCond==null){
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.textColor_gray1));
			return;
		}
		selectLowSugarCond.setTextColor(getResources().getColor(R.color.blue_normal));
		if(selectLowSugarCond.getId()==R.id.tv_sugar_low_coma){
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectLowSugarCond.getId()==R.id.tv_sugar_low_no_symptom){
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectLowSugarCond.getId()==R.id.tv_sugar_low_week){
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}
	}

	/**
	 * Unlike the other select methods there is no null branch, so the argument must be non-null or
	 * the first call throws NullPointerException. There is also no way to clear this group back to
	 * nothing selected.
	 */
	private void selectSugarCond(TextView selectSugar) {
		selectSugar.setTextColor(getResources().getColor(R.color.white));
		selectSugar.setBackgroundResource(R.drawable.shape_health_edit_blue);
		if(selectSugar.getId()==R.id.tv_long_height){
			tv_once_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_once_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_suddenly_heigh_low.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_suddenly_heigh_low.setBackgroundResource(R.drawable.shape_health_edit);
			tv_normal.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_normal.setBackgroundResource(R.drawable.shape_health_edit);
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.line_grey));
		}else if(selectSugar.getId()==R.id.tv_once_height){
			tv_long_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_long_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_suddenly_heigh_low.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_suddenly_heigh_low.setBackgroundResource(R.drawable.shape_health_edit);
			tv_normal.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_normal.setBackgroundResource(R.drawable.shape_health_edit);
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.line_grey));
		}else if(selectSugar.getId()==R.id.tv_suddenly_heigh_low){
			tv_long_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_long_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_once_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_once_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_normal.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_normal.setBackgroundResource(R.drawable.shape_health_edit);
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.textColor_gray1));
		}else if(selectSugar.getId()==R.id.tv_normal){
			tv_long_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_long_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_once_height.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_once_height.setBackgroundResource(R.drawable.shape_health_edit);
			tv_suddenly_heigh_low.setTextColor(getResources().getColor(R.color.textColor_gray1));
			tv_suddenly_heigh_low.setBackgroundResource(R.drawable.shape_health_edit);
			tv_sugar_low_coma.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_no_symptom.setTextColor(getResources().getColor(R.color.line_grey));
			tv_sugar_low_week.setTextColor(getResources().getColor(R.color.line_grey));
		}
	}



	/**
	 * Opens PrincipleActivity without finishing this one, so back returns here with the current
	 * selections still shown.
	 */
	public void right_method() {
		Intent principle_intent = new Intent(HealthActivity.this, PrincipleActivity.class);
		startActivity(principle_intent);
	}

	@Override
	public void onBackPressed() {
		// While the delete control is showing, back is routed through the click listener of
		// iv_del_disease and does not leave the screen. Any change to that listener also changes
		// what back does here.
		if(tv_delete.getVisibility()==View.VISIBLE){
			iv_del_disease.performClick();
		}else{
			super.onBackPressed();
		}
	}
}
