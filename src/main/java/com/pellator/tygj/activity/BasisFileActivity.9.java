package com.pellator.tygj.activity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

public class BasisFileActivity extends AutoLayoutActivity implements OnClickListener,ScrollViewListener {
	/**
	 * Read once when the class loads and used to scale scroll offsets.
	 */
	private final static float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
	private MyPopWindowDialog dialog;
	private boolean is_show =true;

	//弹层参数
	private ScrollView svSecondDiabetes;
	//-------------------------------------------1.第二次糖尿病问诊-----------------------------
	private TextView tvBirthdayYear;
	private TextView tvBirthdayMonthDay;
	/**第二次糖尿病问诊_确诊时间*/
	private TextView tvBfDiabeteTime;
	private LinearLayout llBfDiabetesLow;
	
	private EditText edtBfDiabetesBad0;/**第二次糖尿病患者问诊-不良妊娠结局-先天发育畸形：病名*/
	private EditText edtBfDiabetesBad1;/**第二次糖尿病患者问诊-不良妊娠结局-其他：病名*/
	private CheckBox[] cbBfSecondDiabetesInfo = new CheckBox[4]; /** 第二次糖尿病不良妊娠结局*/
	private CheckBox[] cbBfDiabetesTimes = new CheckBox[4]; /** 糖尿病检测频率*/
	private CheckBox[] cbBfDiabetesWhen = new CheckBox[3]; /**低血糖何时发生：空腹/餐后/病人不记得*/
	private CheckBox[] cbBfDiabetesWhen0 = new CheckBox[4]; /**低血糖：空腹->何时发生*/
	private CheckBox[] cbBfDiabetesWhen1 = new CheckBox[4]; /**低血糖：餐后->何时发生*/
	private CheckBox[] cbBfDiabetesLow = new CheckBox[5]; /** 低血糖情况*/
	private CheckBox[] cbBfDiabetesLow0 = new CheckBox[5]; /** 低血糖详细情况*/
	private CheckBox[] cbBfDiabetesMedicine = new CheckBox[5]; /**降糖用药情况*/
	private LinearLayout llBfDiabetesMedicine2;
	private CheckBox[] cbBfDiabetesMedicine2 = new CheckBox[4];/** A 1次 B.2次 C.3次 D.5次及以上*/
	private CheckBox[] cbBfDiabetesMedicine1 = new CheckBox[10]; /** 糖尿病用药结果*/

	private Map<String, String> diabetesMap = new HashMap<String, String>();
	private TextView tvSecondDiabetesTime;

//-------------------------------------------4.血脂异常问诊--------------------------------------------
	private CheckBox[] cbBfXzyc = new CheckBox[5]; /** 血脂异常问诊结果*/
	private Map<String, String> xzycMap = new HashMap<String, String>();
	private TextView tvXzycTime;
	private TextView tvBfXzycCommit;
	private CheckBox[] cbBfGxy = new CheckBox[3];
	private Map<String, String> gxyMap = new HashMap<String, String>();
	private TextView tvGxyTime;
	private TextView tvBfGxyCommit;

	/**校验第二次糖尿病问诊数据*/
	private boolean checkBSClassData(){
		// Every validation rebuilds the map from scratch, so answers from an earlier attempt never
		// carry over.
		diabetesMap.clear();
		// 确诊日期
		if (!TextUtils.isEmpty(tvBfDiabeteTime.getText().toString())) {
			// Turns the picked month into a first-of-month date, e.g. "2015年03月" becomes
			// "2015-03-01"; the day is always fixed to 01.
			String diabetes_time = tvBfDiabeteTime.getText().toString().replace("年", "-").replace("月", "-") + "01";
			// The same date goes under a different key when the time label mentions 前期, so the
			// label text decides which item is filled.
			if (!tvSecondDiabetesTime.getText().toString().contains("前期")) {
				diabetesMap.put("AI-00000073", diabetes_time);
			}else{
				diabetesMap.put("AI-00001381",diabetes_time);
			}
		} else {
			showDialog("请选择"+tvSecondDiabetesTime.getText().toString());
			svSecondDiabetes.scrollTo(0,0);
			return false;
		}
		// 不良妊娠结局
		boolean bad_05_check = false;
		// Only the first checked box is stored, as a 1-based index; later checked boxes are
		// ignored.
		for (int i = 0; i < cbBfSecondDiabetesInfo.length; i++) {
			if (cbBfSecondDiabetesInfo[i].isChecked()) {
				diabetesMap.put("AI-00001382", String.valueOf(i+1));
				bad_05_check = true;
				break;
			}
		}
		if(!bad_05_check){
			checkMap(diabetesMap,"AI-00001382","-1/");
		}

		//先天发育畸形
		if (cbBfSecondDiabetesInfo[1].isChecked() && !TextUtils.isEmpty(edtBfDiabetesBad0.getText().toString())) {
			diabetesMap.put("AI-00001383",edtBfDiabetesBad0.getText().toString());
		}else{
			checkMap(diabetesMap,"AI-00001383","0/");
		}
		//其他不良妊娠结局
		if (cbBfSecondDiabetesInfo[2].isChecked() && !TextUtils.isEmpty(edtBfDiabetesBad1.getText().toString())) {
			// Malformation and other outcomes share key AI-00001383, so when both apply the
			// "other" name written here replaces the malformation name.
			diabetesMap.put("AI-00001383",edtBfDiabetesBad1.getText().toString());
		}else{
			checkMap(diabetesMap,"AI-00001383","0/");
		}
		//一般检测频率
		boolean times = false;
		for(int i=0;i<cbBfDiabetesTimes.length;i++){
			if(cbBfDiabetesTimes[i].isChecked()){
				diabetesMap.put("AI-00000571",String.valueOf(i+1));
				times =true;
				break;
			}
		}
		if(!times){
			checkMap(diabetesMap,"AI-00000571","-1/");
		}
		//空腹
		if (cbBfDiabetesWhen[0].isChecked()) {
			diabetesMap.put("AI-00000567","N");
			boolean when = false;
			for(int i=0;i<cbBfDiabetesWhen0.length;i++){
				if(cbBfDiabetesWhen0[i].isChecked()){
					diabetesMap.put("AI-00001385",String.valueOf(i+1));
					when = true;
					break;
				}
			}
			if(!when){
				checkMap(diabetesMap,"AI-00001385","-1/");
			}
		}else{
			checkMap(diabetesMap,"AI-00000567","Y/");
			checkMap(diabetesMap,"AI-00001385","-1/");
		}
		//餐后
		if(cbBfDiabetesWhen[1].isChecked()){
			diabetesMap.put("AI-00000566","N");
			boolean when = false;
			for(int i=0;i<cbBfDiabetesWhen1.length;i++){
				if(cbBfDiabetesWhen1[i].isChecked()){
					diabetesMap.put("AI-00001386",String.valueOf(i+1));
					when = true;
					break;
				}
			}
			if(!when){
				checkMap(diabetesMap,"AI-00001386","-1/");
			}
		}else{
			checkMap(diabetesMap,"AI-00000566","Y/");
			checkMap(diabetesMap,"AI-00001386","-1/");
		}
		//不记得
		if(cbBfDiabetesWhen[2].isChecked()){
			// Runs after the fasting and after-meal branches, so 不记得 always overrides both flags
			// with "Y/" whatever was set above.
			diabetesMap.put("AI-00000567","Y/");
			diabetesMap.put("AI-00000566","Y/");
		}
		//低血糖情况
		if (cbBfDiabetesLow[0].isChecked()) {
			diabetesMap.put("AI-00000075","Y");
		}else{
			checkMap(diabetesMap,"AI-00000075","N/");
		}
		if (cbBfDiabetesLow[1].isChecked()) {
			diabetesMap.put("AI-00000384","Y");
		}else{
			checkMap(diabetesMap,"AI-00000384","N/");
		}
		if (cbBfDiabetesLow[2].isChecked()) {
			diabetesMap.put("AI-00000385","Y");
		}else{
			checkMap(diabetesMap,"AI-00000385","N/");
		}
		if (cbBfDiabetesLow[3].isChecked()) {
			diabetesMap.put("AI-00001889","Y");
		}else{
			checkMap(diabetesMap,"AI-00001889","N/");
		}
		if (cbBfDiabetesLow[4].isChecked()) {
			// Checked stores "N" and unchecked defaults to "Y/", the reverse of the other low
			// blood sugar options.
			diabetesMap.put("AI-00000077","N");
		}else{
			checkMap(diabetesMap,"AI-00000077","Y/");
		}
		if (llBfDiabetesLow.isShown()) {
			// 是否有低血糖
			for(int i=0;i<cbBfDiabetesLow0.length;i++){
				if(cbBfDiabetesLow0[i].isChecked()){
					// Keys are built by appending the index: i = 0..4 gives AI-00001890 to
					// AI-00001894. They are written only while the detail block is visible on
					// screen.
					diabetesMap.put("AI-0000189"+i,"Y");
				} else {
					checkMap(diabetesMap,"AI-0000189"+i,"N/");
				}
			}
		}
		// 低血糖情况必选
		boolean low_check = false;
		for (int i = 0; i < cbBfDiabetesLow.length; i++) {
			if (cbBfDiabetesLow[i].isChecked()) {
				low_check = true;
				break;
			}
		}
		if (!low_check) {
			showDialog("请选择低血糖情况");
			// Scrolls to 200 scaled units above the first option so the question is not flush with
			// the top edge.
			svSecondDiabetes.scrollTo(0,(int)(cbBfDiabetesLow[0].getY()-200.0F*HEIGHT_VAR));
			return false;
		}
		//降糖药
		if (cbBfDiabetesMedicine[0].isChecked()) {
			diabetesMap.put("AI-00000089","Y");
		}else{
			checkMap(diabetesMap,"AI-00000089","N/");
		}
		if (cbBfDiabetesMedicine[1].isChecked()) {
			diabetesMap.put("AI-00000938","Y");
		}else{
			checkMap(diabetesMap,"AI-00000938","N/");
		}
			// Drug result items are written only when one of the first two medicine options is
			// checked; otherwise their keys are left out.
			if(cbBfDiabetesMedicine[0].isChecked() || cbBfDiabetesMedicine[1].isChecked()){
				if (cbBfDiabetesMedicine1[0].isChecked()) {
					diabetesMap.put("AI-00001895","Y");
				}else{
					checkMap(diabetesMap,"AI-00001895","N/");
				}
				if (cbBfDiabetesMedicine1[1].isChecked()) {
					diabetesMap.put("AI-00001896","Y");
				}else{
					checkMap(diabetesMap,"AI-00001896","N/");
				}
				if (cbBfDiabetesMedicine1[2].isChecked()) {
					diabetesMap.put("AI-00001897","Y");
				}else{
					checkMap(diabetesMap,"AI-00001897","N/");
				}
				if (cbBfDiabetesMedicine1[3].isChecked()) {
					diabetesMap.put("AI-00001898","Y");
				}else{
					checkMap(diabetesMap,"AI-00001898","N/");
				}
				if (cbBfDiabetesMedicine1[4].isChecked()) {
					diabetesMap.put("AI-00001899","Y");
				}else{
					checkMap(diabetesMap,"AI-00001899","N/");
				}
				if (cbBfDiabetesMedicine1[5].isChecked()) {
					diabetesMap.put("AI-00001900","Y");
				}else{
					checkMap(diabetesMap,"AI-00001900","N/");
				}
				if (cbBfDiabetesMedicine1[6].isChecked()) {
					diabetesMap.put("AI-00001901","Y");
				}else{
					checkMap(diabetesMap,"AI-00001901","N/");
				}
				if (cbBfDiabetesMedicine1[7].isChecked()) {
					diabetesMap.put("AI-00001902","Y");
				}else{
					checkMap(diabetesMap,"AI-00001902","N/");
				}
				if (cbBfDiabetesMedicine1[8].isChecked()) {
					diabetesMap.put("AI-00001390","Y");
				}else{
					checkMap(diabetesMap,"AI-00001390","N/");
				}
				if (cbBfDiabetesMedicine1[9].isChecked()) {
					diabetesMap.put("AI-00001903","Y");
				}else{
					checkMap(diabetesMap,"AI-00001903","N/");
				}
			}
		//注射胰岛素
		if (cbBfDiabetesMedicine[2].isChecked()) {
			diabetesMap.put("AI-00000090","Y");
			boolean s2_check = false;
			for (int i = 0; i < cbBfDiabetesMedicine2.length; i++) {
				if (cbBfDiabetesMedicine2[i].isChecked()) {
					diabetesMap.put("AI-00000459",String.valueOf(i+1));
					//5次以上
					if(i==3){
						diabetesMap.put("AI-00000459","5");
					}
					s2_check = true;
					break;
				}
			}
			// An insulin count is required once insulin is checked; without it the form stays
			// open.
			if(!s2_check){
				showDialog("请选择每天注射几次胰岛素");
				svSecondDiabetes.scrollTo(0,(int)llBfDiabetesMedicine2.getY());
				return false;
			}
		}else{
			checkMap(diabetesMap,"AI-00000090","N/");
			checkMap(diabetesMap,"AI-00000459","-1/");
		}
		//用于胰岛素泵
		if (cbBfDiabetesMedicine[3].isChecked()) {
			diabetesMap.put("AI-00001389","Y");
		}else{
			checkMap(diabetesMap,"AI-00001389","N/");
		}
		//未服用任何药
		if (cbBfDiabetesMedicine[4].isChecked()) {
			// Same reversed sense: "no medicine" checked stores "N".
			diabetesMap.put("AI-00000088","N");
		}else{
			checkMap(diabetesMap,"AI-00000088","Y/");
		}
		boolean medicine =false;
		for(int i=0;i<cbBfDiabetesMedicine.length;i++){
			if(cbBfDiabetesMedicine[i].isChecked()){
				medicine =true;
				break;
			}
		}
		// At least one medicine option must be chosen, including the "none" option.
		if(!medicine){
			showDialog("请选择降糖用药情况");
			svSecondDiabetes.scrollTo(0,(int)cbBfDiabetesMedicine[0].getY());
			return false;
		}


		// The dialog closes only after every required answer has passed.
		if (dialog != null) {

			dialog.closeDialog();
		}
		return true;

	}

	//第二次血脂异常问诊
	private void secondXzyc() {
		// Each call builds a new dialog and replaces the shared field, so later close calls act on
		// this one.
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_xzyc,is_show);
		View v = dialog.getView();
		tvXzycTime = (TextView) v.findViewById(R.id.tv_xzyc_time);
		tvXzycTime.setOnClickListener(this);
		cbBfXzyc[0] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc0);
		cbBfXzyc[1] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc1);
		cbBfXzyc[2] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc2);
		cbBfXzyc[3] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc3);
		cbBfXzyc[4] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc4);
		for(int i=0;i<cbBfXzyc.length;i++){
			cbBfXzyc[i].setOnClickListener(this);
		}
		tvBfXzycCommit = (TextView) v.findViewById(R.id.tv_bf_xzyc_commit);
		tvBfXzycCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// This commit has no required fields; it records what is set and always closes the
				// dialog.
				xzycMap.clear();
				if (!TextUtils.isEmpty(tvXzycTime.getText().toString())) {
					xzycMap.put("AI-00000240", tvXzycTime.getText().toString().replace("年", "-").replace("月", "-")+"01");
				}
				if (cbBfXzyc[0].isChecked()) {
					xzycMap.put("AI-00000063", "Y");
				}else{
					checkMap(xzycMap,"AI-00000063","N/");
				}
				if (cbBfXzyc[1].isChecked()) {
					xzycMap.put("AI-00000062", "Y");
				}else{
					checkMap(xzycMap,"AI-00000062","N/");
				}
				if (cbBfXzyc[2].isChecked()) {
					xzycMap.put("AI-00000065", "Y");
				}else{
					checkMap(xzycMap,"AI-00000065","N/");
				}
				if (cbBfXzyc[3].isChecked()) {
					xzycMap.put("AI-00000064", "Y");
				}else{
					checkMap(xzycMap,"AI-00000064","N/");
				}
				// The "none" option runs last and overwrites all four results with "N/", even when
				// some were checked.
				if(cbBfXzyc[4].isChecked()){
					xzycMap.put("AI-00000063", "N/");
					xzycMap.put("AI-00000062", "N/");
					xzycMap.put("AI-00000065", "N/");
					xzycMap.put("AI-00000064", "N/");
				}

				if(dialog!=null){
					dialog.closeDialog();
				}
			}
		});
		// The date picker is seeded with the birth year and month-day joined together, and only
		// when is_show is set.
		if(dialog!=null && is_show){
			String date = tvBirthdayYear.getText().toString()+tvBirthdayMonthDay.getText().toString();
			dialog.dateTimePickerSet(tvXzycTime,date);
			second_echo(3);
		}
	}

	//第二次高血压问诊
	private void secondGxy() {
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_gxy,is_show);
		View v = dialog.getView();
		tvGxyTime = (TextView) v.findViewById(R.id.tv_gxy_time);
		tvGxyTime.setOnClickListener(this);
		cbBfGxy[0] = (CheckBox)v.findViewById(R.id.cb_bf_gxy0);
		cbBfGxy[1] = (CheckBox)v.findViewById(R.id.cb_bf_gxy1);
		cbBfGxy[2] = (CheckBox)v.findViewById(R.id.cb_bf_gxy2);
		for(int i=0;i<cbBfGxy.length;i++){
			cbBfGxy[i].setOnClickListener(this);
	  }
		tvBfGxyCommit = (TextView) v.findViewById(R.id.tv_bf_gxy_commit);
		tvBfGxyCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				gxyMap.clear();
				if (!TextUtils.isEmpty(tvGxyTime.getText().toString())) {
					gxyMap.put("AI-00000149", tvGxyTime.getText().toString().replace("年", "-").replace("月", "-")+"01");
				}
				boolean gxy =false;
				for(int i=0;i<cbBfGxy.length;i++){
					if(cbBfGxy[i].isChecked()){
						// Only the first checked option is stored, as a 1-based index.
						gxyMap.put("AI-00001904",String.valueOf(i+1));
						gxy = true;
						break;
					}
				}
				if(!gxy){
					checkMap(gxyMap,"AI-00001904","-1/");
				}
				if(dialog!=null){
					dialog.closeDialog();
				}
			}
		});
		if(dialog!=null){
			String date = tvBirthdayYear.getText().toString()+tvBirthdayMonthDay.getText().toString();
			dialog.dateTimePickerSet(tvGxyTime,date);
			second_echo(4);
		}
	}
}
