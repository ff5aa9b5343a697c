package com.pellator.tygj.activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.HealthDisease;
import com.pellator.tygj.adapter.HealthDiseaseAdpater;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Health profile screen. Each tap on an option saves its codes through addCav straight away, and
 * each section can be collapsed to a one-line summary.
 */
public class HealthActivity extends AutoLayoutActivity implements View.OnClickListener{
	private HealthDiseaseAdpater diseaseCondAdapter;
	private ImageView iv_open_activity; // 打开/收缩体力活动的标志
	private RelativeLayout rl_user_activity_select;
	private View v_user_sugar_age_top;
	private TextView tv_activity_percentage_25, tv_activity_percentage_50,
			tv_activity_percentage_75;
	private TextView tv_activity_result;
	
	private ImageView iv_sugar_age; // 打开/收缩糖尿病病程的标志
	private ImageView iv_sugar_cond; // 打开/收缩血糖波动情况的标志
	private RelativeLayout rl_user_sugar_age_select; // 糖尿病病程选择
	private RelativeLayout rl_user_sugar_cond_select;
	private TextView tv_sugar_age_1, tv_sugar_age_2, tv_sugar_age_qian; // 一型糖尿病
																		// 二型糖尿病
																		// 前驱期
	private EditText et_sugar_age; // 病程
	
	private TextView tv_sugar_age_result; // 病程
	
	private TextView tv_sugar_cond_result; // 糖尿病血糖波动选择结果
	private View v_user_sugar_cond_top; // 糖尿病
	private TextView tv_long_height, tv_once_height, tv_suddenly_heigh_low,tv_normal; // 长期高
																	// 偶尔高
																	// 忽高忽低
																	// 正常
	
	// 低血糖情况选择
	private TextView tv_sugar_low_coma, tv_sugar_low_no_symptom,
			tv_sugar_low_week;
	private ImageView iv_eat_law;
	private TextView tv_eat_law, tv_eat_no_law;
	private RelativeLayout rl_user_eat_law_rl;
	private RelativeLayout rl_pharmacy_cond_select;
	private ImageView iv_pharmacy_cond;
	private TextView tv_pharmacy_cond_result;
	
	// 吃饭时间
	private EditText et_morning_content, et_midday_content, et_night_content;
	// 用药情况
	private TextView tv_hypoglycemic_drug, tv_inject_insulin, tv_china_drug,
			tv_no_drug;
	// 胰岛素选择
	private TextView tv_pharmacy_day_1, tv_pharmacy_day_2, tv_pharmacy_day_3;
	private TextView tv_eat_law_result;
	private ImageView iv_del_disease; // 删除病症
	private TextView tv_delete; // 删除控制器
	private MyListView mhlv_disease_cond;
	private TextView tv_age;
	private RadioButton rb_sex_man; // 男
	private RadioButton rb_sex_woman; // 女
	private ScrollView sv_user_base;
	private String birth_date = DateUtil.format(new Date());
	private RelativeLayout rl_user_age; // 年龄选择
	private TimePickerView pvTime;
	
	@Override
	public void onClick(View v) {
		// Selection in every option group is kept in the text colour, not in a field. White marks
		// the chosen option and textColor_gray1 an unchosen one. The select* helpers and the
		// collapse summaries both rely on this.
		switch (v.getId()) {
		// 性别
		case R.id.rb_sex_man:
			// Each button clears the other, so at most one sex stays checked.
			rb_sex_woman.setChecked(false);
			break;
		case R.id.rb_sex_woman:
			rb_sex_man.setChecked(false);
			break;
		
		// 年龄
		case R.id.rl_user_age:
			// The picker is rebuilt on every tap, so pvTime always refers to the instance shown
			// last. The finish button below uses it.
			pvTime = new TimePickerView.Builder(HealthActivity.this,
					new TimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(Date date, View v) {
							// Both dates go through the same format and parse, so they are
							// compared at the precision the format keeps. A later date than today
							// is rejected and nothing is saved.
							if (DateUtil.parse(DateUtil.format(date))
									.getTime() > DateUtil.parse(
											DateUtil.format(new Date()))
									.getTime()) {
								ToastUtil.showToastShort("请选择正确的出生日期！");
							} else {
								tv_age.setText(getAge(date) + "岁");
								birth_date = DateUtil.format(date);
								addCav("AI-00000388", birth_date);
							}
						}
					})
					.setLayoutRes(R.layout.pickerview_custom_time,
							new CustomListener() {
								
								@Override
								public void customLayout(View v) {
									TextView tvSubmit = (TextView) v
											.findViewById(R.id.tv_finish);
									tvSubmit.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											// The date is handed to the listener above before the
											// picker closes.
											pvTime.returnData();
											pvTime.dismiss();
										}
									});
								}
							}).setType(new boolean[] { true, true, true, false,
							false, false }).setLabel("年", "月", "", "", "", "")
					.isCenterLabel(false).setDividerColor(Color.DKGRAY)
					.setContentSize((int) getResources().getDimension(R.dimen.text_size_big)) 
					.setBackgroundId(0x55333333).setDecorView(null)
					.setBgColor(0xffEEEEEE).build();
			
			// The picker opens at the last saved birth date. Before any choice is made, birth_date
			// holds today.
			Calendar c = new GregorianCalendar();
			c.setTime(DateUtil.parse(birth_date));
			pvTime.setDate(c);
			pvTime.show();
			break;
		
		// 体力活动强度
		case R.id.iv_open_activity:
			// Collapsing the panel rebuilds the summary from whichever option is white. If none is
			// white, the summary is empty.
			if (rl_user_activity_select.getVisibility() == View.VISIBLE) {
				rl_user_activity_select.setVisibility(View.GONE);
				// The view above the next section is hidden and shown together with this panel.
				v_user_sugar_age_top.setVisibility(View.GONE);
				tv_activity_result.setVisibility(View.VISIBLE);
				if (tv_activity_percentage_25.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_activity_result.setText("25%");
				} else if (tv_activity_percentage_50.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_activity_result.setText("50%");
				} else if (tv_activity_percentage_75.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_activity_result.setText("75%");
				} else {
					tv_activity_result.setText("");
				}
				iv_open_activity.setBackgroundResource(R.drawable.health_shrink);
			} else {
				tv_activity_result.setVisibility(View.GONE);
				rl_user_activity_select.setVisibility(View.VISIBLE);
				v_user_sugar_age_top.setVisibility(View.VISIBLE);
				iv_open_activity.setBackgroundResource(R.drawable.health_open);
			}
			break;

		// The saved codes run opposite to the labels: 25% saves "3", 50% saves "2" and 75% saves
		// "1".
		case R.id.tv_activity_percentage_25:
			// The gray check makes a tap on the option that is already chosen do nothing, so the
			// same value is not saved twice. It also means the result depends on the select helper
			// turning exactly one option white.
			if (tv_activity_percentage_25.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectActivity(tv_activity_percentage_25);
				addCav("AI-00000093", "3");
			}
			break;
		case R.id.tv_activity_percentage_50:
			if (tv_activity_percentage_50.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectActivity(tv_activity_percentage_50);
				addCav("AI-00000093", "2");
			}
			break;
		case R.id.tv_activity_percentage_75:
			if (tv_activity_percentage_75.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectActivity(tv_activity_percentage_75);
				addCav("AI-00000093", "1");
			}
			break;
	
		// 糖尿病病程
		case R.id.iv_sugar_age:
			if (rl_user_sugar_age_select.getVisibility() == View.VISIBLE) {
				rl_user_sugar_age_select.setVisibility(View.GONE);
				v_user_sugar_cond_top.setVisibility(View.GONE);
				iv_sugar_age.setBackgroundResource(R.drawable.health_shrink);
				tv_sugar_age_result.setVisibility(View.VISIBLE);
				// Only type 1 or type 2 shows the duration typed in et_sugar_age. The prodromal
				// choice, or no choice, leaves the summary empty.
				if (tv_sugar_age_1.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_age_result.setText(et_sugar_age.getText()
							.toString());
				} else if (tv_sugar_age_2.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_age_result.setText(et_sugar_age.getText()
							.toString());
				} else {
					tv_sugar_age_result.setText("");
				}
			} else {
				tv_sugar_age_result.setVisibility(View.GONE);
				rl_user_sugar_age_select.setVisibility(View.VISIBLE);
				v_user_sugar_cond_top.setVisibility(View.VISIBLE);
				iv_sugar_age.setBackgroundResource(R.drawable.health_open);
			}
			break;
		
		case R.id.tv_sugar_age_1:
			if (tv_sugar_age_1.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectSugarAge(tv_sugar_age_1);
				addCav("AI-00000072", "1");
			}
			break;
		case R.id.tv_sugar_age_2:
			if (tv_sugar_age_2.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectSugarAge(tv_sugar_age_2);
				addCav("AI-00000072", "2");
			}
			break;
		case R.id.tv_sugar_age_qian:
			if (tv_sugar_age_qian.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectSugarAge(tv_sugar_age_qian);
				addCav("AI-00000072", "3");
			}
			break;
		
		// 糖尿病血糖波动情况
		case R.id.iv_sugar_cond:
			if (rl_user_sugar_cond_select.getVisibility() == View.VISIBLE) {
				rl_user_sugar_cond_select.setVisibility(View.GONE);
				iv_sugar_cond.setBackgroundResource(R.drawable.health_shrink);
				tv_sugar_cond_result.setVisibility(View.VISIBLE);
				if (tv_long_height.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_cond_result.setText("长期高");
				} else if (tv_once_height.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_cond_result.setText("偶尔高");
				} else if (tv_suddenly_heigh_low.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_cond_result.setText("忽高忽低");
				}else if (tv_normal.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_sugar_cond_result.setText("正常");
				} else {
					tv_sugar_cond_result.setText("");
				}
			} else {
				tv_sugar_cond_result.setVisibility(View.GONE);
				rl_user_sugar_cond_select.setVisibility(View.VISIBLE);
				iv_sugar_cond.setBackgroundResource(R.drawable.health_open);
			}
			break;
		// Each fluctuation choice writes Y to its own code and N to the other three. This keeps
		// exactly one of the four codes set to Y after any change.
		case R.id.tv_long_height:
			if (tv_long_height.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectSugarCond(tv_long_height);
				addCav("AI-00001135", "Y");
				addCav("AI-00001136", "N");
				addCav("AI-00000076", "N");
				addCav("AI-00001377", "N");
			}
			break;
		case R.id.tv_once_height:
			if (tv_once_height.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectSugarCond(tv_once_height);
				addCav("AI-00001136", "Y");
				addCav("AI-00001135", "N");
				addCav("AI-00000076", "N");
				addCav("AI-00001377", "N");
			}
			break;
		case R.id.tv_suddenly_heigh_low:
			if (tv_suddenly_heigh_low.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectSugarCond(tv_suddenly_heigh_low);
				addCav("AI-00000076", "Y");
				addCav("AI-00001136", "N");
				addCav("AI-00001135", "N");
				addCav("AI-00001377", "N");
			}
			break;
		case R.id.tv_normal:
			if (tv_normal.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectSugarCond(tv_normal);
				addCav("AI-00001377", "Y");
				addCav("AI-00000076", "N");
				addCav("AI-00001136", "N");
				addCav("AI-00001135", "N");
			}
			break;
		
		// 低血糖情况
		case R.id.tv_sugar_low_coma:
			if (tv_sugar_low_coma.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectLowSugarCond(tv_sugar_low_coma);
				addCav("AI-00000075", "Y");
				addCav("AI-00000384", "N");
				addCav("AI-00000385", "N");
			}
			break;
			
		case R.id.tv_sugar_low_no_symptom:
			if (tv_sugar_low_no_symptom.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectLowSugarCond(tv_sugar_low_no_symptom);
				addCav("AI-00000384", "Y");
				addCav("AI-00000075", "N");
				addCav("AI-00000385", "N");
			}
			break;
		case R.id.tv_sugar_low_week:
			if (tv_sugar_low_week.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectLowSugarCond(tv_sugar_low_week);
				addCav("AI-00000385", "Y");
				addCav("AI-00000384", "N");
				addCav("AI-00000075", "N");
			}
			break;
		// 进餐规律
		case R.id.iv_eat_law:
			if (rl_user_eat_law_rl.getVisibility() == View.VISIBLE) {
				rl_user_eat_law_rl.setVisibility(View.GONE);
				iv_eat_law.setBackgroundResource(R.drawable.health_shrink);
				tv_eat_law_result.setVisibility(View.VISIBLE);
				if (tv_eat_law.getCurrentTextColor() == getResources().getColor(
						R.color.white)) {
					tv_eat_law_result.setText("吃饭时间规律");
				} else if (tv_eat_no_law.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_eat_law_result.setText("吃饭时间不规律");
				} else {
					tv_eat_law_result.setText("");
				}
			} else {
				tv_eat_law_result.setVisibility(View.GONE);
				rl_user_eat_law_rl.setVisibility(View.VISIBLE);
				iv_eat_law.setBackgroundResource(R.drawable.health_open);
			}
			break;
			
		// The saved flag is inverted relative to the label: regular meal times save "N" and
		// irregular ones save "Y".
		case R.id.tv_eat_law:
			if (tv_eat_law.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectEatLaw(tv_eat_law);
				addCav("AI-00000057", "N");
			}
			break;
		case R.id.tv_eat_no_law:
			if (tv_eat_no_law.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectEatLaw(tv_eat_no_law);
				addCav("AI-00000057", "Y");
			}
			break;
		// 吃饭时间设置
		case R.id.et_morning_content:
			timePickerSet(et_morning_content);
			break;
		case R.id.et_midday_content:
			timePickerSet(et_midday_content);
			break;
		case R.id.et_night_content:
			timePickerSet(et_night_content);
			break;
		
		// 用药情况
		case R.id.iv_pharmacy_cond:
			if (rl_pharmacy_cond_select.getVisibility() == View.VISIBLE) {
				rl_pharmacy_cond_select.setVisibility(View.GONE);
				iv_pharmacy_cond.setBackgroundResource(R.drawable.health_shrink);
				tv_pharmacy_cond_result.setVisibility(View.VISIBLE);
				if (tv_hypoglycemic_drug.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_pharmacy_cond_result.setText("降糖药");
				} else if (tv_inject_insulin.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_pharmacy_cond_result.setText("注射胰岛素");
				} else if (tv_china_drug.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_pharmacy_cond_result.setText("保健品/中药");
				} else if (tv_no_drug.getCurrentTextColor() == getResources()
						.getColor(R.color.white)) {
					tv_pharmacy_cond_result.setText("未用药");
				} else {
					tv_pharmacy_cond_result.setText("");
				}
			} else {
				tv_pharmacy_cond_result.setVisibility(View.GONE);
				rl_pharmacy_cond_select.setVisibility(View.VISIBLE);
				iv_pharmacy_cond.setBackgroundResource(R.drawable.health_open);
			}
			break;

		// 降血糖药
		case R.id.tv_hypoglycemic_drug:
			if (tv_hypoglycemic_drug.getCurrentTextColor() == getResources()
					.getColor(R.color.textColor_gray1)) {
				selectDrugCond(tv_hypoglycemic_drug);
				addCav("AI-00000088", "Y");
				addCav("AI-00000092", "N");
				addCav("AI-00000090", "N");
				addCav("AI-00000089", "Y");
			}
			break;
		// 注射胰岛素
		case R.id.tv_inject_insulin:
			if (tv_inject_insulin.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectDrugCond(tv_inject_insulin);
				addCav("AI-00000088", "Y");
				addCav("AI-00000092", "N");
				addCav("AI-00000090", "Y");
				addCav("AI-00000089", "N");
			}
			break;
		// 保健品/中药
		case R.id.tv_china_drug:
			if (tv_china_drug.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectDrugCond(tv_china_drug);
				addCav("AI-00000088", "Y");
				addCav("AI-00000092", "Y");
				addCav("AI-00000090", "N");
				addCav("AI-00000089", "N");
			}
			break;
		case R.id.tv_no_drug:
			if (tv_no_drug.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectDrugCond(tv_no_drug);
				addCav("AI-00000088", "N");
				addCav("AI-00000092", "N");
				addCav("AI-00000090", "N");
				addCav("AI-00000089", "N");
			}
			break;
		
		// 胰岛素使用情况
		case R.id.tv_pharmacy_day_1:
			if (tv_pharmacy_day_1.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectInsulinNumber(tv_pharmacy_day_1);
				addCav("AI-00000459", "1");
			}
			break;
		case R.id.tv_pharmacy_day_2:
			if (tv_pharmacy_day_2.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectInsulinNumber(tv_pharmacy_day_2);
				addCav("AI-00000459", "2");
			}
			break;
		case R.id.tv_pharmacy_day_3:
			if (tv_pharmacy_day_3.getCurrentTextColor() == getResources().getColor(
					R.color.textColor_gray1)) {
				selectInsulinNumber(tv_pharmacy_day_3);
				addCav("AI-00000459", "3");
			}
			break;
		
		case R.id.iv_del_disease:
			diseaseCondAdapter.setEditStute();
			mhlv_disease_cond.notifyChange();

			// The branch follows the edit state as it is after the call above.
			if (diseaseCondAdapter.getEditStute()) {
				tv_delete.setVisibility(View.VISIBLE);
				// The scroll is posted so it runs after this click has returned and the delete
				// button just made visible has been laid out.
				new Handler().post(new Runnable() { 
		            public void run() { 
		                sv_user_base.fullScroll(ScrollView.FOCUS_DOWN); 
		            } 
		        }); 
			} else {
				diseaseCondAdapter.cancelAllCheck();
				tv_delete.setVisibility(View.GONE);
			}

			break;
		case R.id.tv_delete:
			// Delete acts only in edit mode; outside it the tap does nothing.
			if (diseaseCondAdapter.getEditStute()) {
				final List<HealthDisease> list = diseaseCondAdapter
						.getDelList();
				// A null list and an empty list are treated the same way: only a toast is shown.
				if (list == null || list.size() <= 0) {
					ToastUtil.showToastShort("您未选中任何病症！");
				} else {
					final CustomNormalDialog dialog = new CustomNormalDialog(HealthActivity.this, true, "否", true, "是", "您是否确认删除该项病症，您的改动将会影响后续的健康管理");
					dialog.show();
					dialog.setOnNormalDialogListener(new CustomNormalDialog.OnNormalDialogListener() {
						
						@Override
						public void onPositive() {
							// Enum codes are reset to "0" and AI-00000543 to an empty string;
							// every other code is reset to "N".
							for (int i = 0; i < list.size(); i++) {
								HealthDisease disease = list.get(i);
								if(disease.isEnum()){
									addCav(disease.getCode(), "0");
								}else{
									if("AI-00000543".equals(disease.getCode())){
										addCav(disease.getCode(), "");
									}else{
									addCav(disease.getCode(), "N");
									}
								}
								
							}
							diseaseCondAdapter.removeSelect();
							mhlv_disease_cond.notifyChange();
							// Edit mode is still on here, so this click toggles it off, which
							// clears the checks and hides the delete button.
							iv_del_disease.performClick();
						}
						
						@Override
						public void onNegative() {
							dialog.dismiss();
							// The dialog is dismissed and edit mode is left, so the selections are
							// dropped without saving anything.
							iv_del_disease.performClick();
						}
					});
				}
			}
			break;

		}

	}
}
