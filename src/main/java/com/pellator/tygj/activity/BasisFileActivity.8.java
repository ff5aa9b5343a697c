package com.pellator.tygj.activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.ScrollViewListener;

/**
 * Serves as the shared click handler for the views inside the diabetes dialog as well as its own.
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener{
	/** 窗口是否显示 */
	private boolean is_show = true;
	private MyPopWindowDialog dialog;

	private EditText edtBfDiabetesBad0,edtBfDiabetesBad1;
	private LinearLayout llBfDiabetesBad0,llBfDiabetesBad1;
	private TextView tvBfDiabeteTime,tvBfDiabetesCommit;
	private ImageView imgvMyPopWindowClose;
	private ScrollView svSecondDiabetes;
	/**
	 * Each array's length must equal the number of ids assigned to it below, because every loop
	 * walks the full length and an unfilled slot would throw on setOnClickListener.
	 */
	private CheckBox[] cbBfSecondDiabetesInfo=new CheckBox[4];
	private CheckBox[] cbBfDiabetesTimes=new CheckBox[4];
	private CheckBox[] cbBfDiabetesWhen=new CheckBox[3];
	private LinearLayout llBfGns0;
	private LinearLayout llBfDiabetesWhen1;
	private CheckBox[] cbBfDiabetesWhen0=new CheckBox[4];
	private CheckBox[] cbBfDiabetesWhen1=new CheckBox[4];
	private LinearLayout llBfDiabetesLow;
	private CheckBox[] cbBfDiabetesLow=new CheckBox[5];
	private CheckBox[] cbBfDiabetesLow0=new CheckBox[5];
	private CheckBox[] cbBfDiabetesMedicine=new CheckBox[5];
	private CheckBox[] cbBfDiabetesMedicine2=new CheckBox[4];
	private LinearLayout llBfDiabetesMedicine1,llBfDiabetesMedicine2;
	private CheckBox[] cbBfDiabetesMedicine1=new CheckBox[10];
	private TextView tvSecondDiabetes0,tvSecondDiabetesTime;
	private TextView tvBirthdayYear, tvBirthdayMonthDay;

	
	/**
	 * Builds the diabetes dialog from layout_second_diabetes, binds all its views, and routes most
	 * clicks to this activity's onClick.
	 */
	private void secondDiabetesClass(){
		dialog = new MyPopWindowDialog(BasisFileActivity.this, R.layout.layout_second_diabetes, is_show);
		dialog.setOnDataChangedLitener(new MyPopWindowDialog.OnDataChangedLitener() {

			@Override
			public void onIntDataChanged(int value) {
				// The listener is registered before tvSecondDiabetes0 is looked up further down,
				// so an early callback must not touch it while it is still null.
				if(tvSecondDiabetes0 != null){
					// A value of 0 selects the "since onset" wording; any other value is inserted
					// as a year count, e.g. 3 gives "近【3】年来，您自认为血糖控制怎么样？".
					if(value==0){
						tvSecondDiabetes0.setText("发病以来，您自认为血糖控制怎么样？");
					}else {
						tvSecondDiabetes0.setText("近【"+value+"】年来，您自认为血糖控制怎么样？");
					}
					
				}
				
			}

		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true consumes the key event, so while checkBSClassData() fails every
				// key, including back, is swallowed and the dialog stays open; it only takes keys
				// once the check passes.
				return !checkBSClassData();

			}
		});

		View view = dialog.getView();

		imgvMyPopWindowClose = (ImageView) view.findViewById(R.id.imgv_myPopWindow_close);
		imgvMyPopWindowClose.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The close icon follows the same rule as the key listener: the dialog closes only
				// when the data check passes.
				if (checkBSClassData()) {
					dialog.closeDialog();
				}

			}
		});

		svSecondDiabetes = (ScrollView) view.findViewById(R.id.sv_second_diabetes);
		tvSecondDiabetesTime = (TextView) view.findViewById(R.id.tv_second_diabetes_time);
		tvBfDiabeteTime = (TextView) view.findViewById(R.id.tv_bf_diabete_time);
		// Clicks on the time field are handled by this activity's onClick.
		tvBfDiabeteTime.setOnClickListener(BasisFileActivity.this);

		tvSecondDiabetes0 = (TextView) view.findViewById(R.id.tv_second_diabetes0);
		// Every id must exist in layout_second_diabetes; a missing one leaves a null element, and
		// the following loop fails with a NullPointerException.
		cbBfSecondDiabetesInfo[0] = (CheckBox) view.findViewById(R.id.cb_bf_second_diabetes_info0);
		cbBfSecondDiabetesInfo[1] = (CheckBox) view.findViewById(R.id.cb_bf_second_diabetes_info1);
		cbBfSecondDiabetesInfo[2] = (CheckBox) view.findViewById(R.id.cb_bf_second_diabetes_info2);
		cbBfSecondDiabetesInfo[3] = (CheckBox) view.findViewById(R.id.cb_bf_second_diabetes_info3);
		for (int i = 0; i < cbBfSecondDiabetesInfo.length; i++) {
			cbBfSecondDiabetesInfo[i].setOnClickListener(BasisFileActivity.this);
		}

		llBfDiabetesBad0 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_bad0);
		edtBfDiabetesBad0 = (EditText) view.findViewById(R.id.edt_bf_diabetes_bad0);
		llBfDiabetesBad1 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_bad1);
		edtBfDiabetesBad1 = (EditText) view.findViewById(R.id.edt_bf_diabetes_bad1);
		cbBfDiabetesTimes[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_times0);
		cbBfDiabetesTimes[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_times1);
		cbBfDiabetesTimes[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_times2);
		cbBfDiabetesTimes[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_times3);

		// the inputs are filled by picker dialogs, not by the keyboard
		edtBfDiabetesBad0.setInputType(InputType.TYPE_NULL);
		edtBfDiabetesBad0.setOnClickListener(BasisFileActivity.this);
		edtBfDiabetesBad1.setInputType(InputType.TYPE_NULL);
		edtBfDiabetesBad1.setOnClickListener(BasisFileActivity.this);
		for (int i = 0; i < cbBfDiabetesTimes.length; i++) {
			cbBfDiabetesTimes[i].setOnClickListener(BasisFileActivity.this);
		}
		cbBfDiabetesWhen[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when0);
		cbBfDiabetesWhen[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when1);
		cbBfDiabetesWhen[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when2);
		for (int i = 0; i < cbBfDiabetesWhen.length; i++) {
			cbBfDiabetesWhen[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfGns0 = (LinearLayout) view.findViewById(R.id.ll_bf_gns0);
		cbBfDiabetesWhen0[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when00);
		cbBfDiabetesWhen0[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when01);
		cbBfDiabetesWhen0[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when02);
		cbBfDiabetesWhen0[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when03);
		for (int i = 0; i < cbBfDiabetesWhen0.length; i++) {
			cbBfDiabetesWhen0[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfDiabetesWhen1 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_when1);
		cbBfDiabetesWhen1[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when10);
		cbBfDiabetesWhen1[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when11);
		cbBfDiabetesWhen1[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when12);
		cbBfDiabetesWhen1[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when13);
		for (int i = 0; i < cbBfDiabetesWhen1.length; i++) {
			cbBfDiabetesWhen1[i].setOnClickListener(BasisFileActivity.this);
		}
		cbBfDiabetesLow[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low0);
		cbBfDiabetesLow[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low1);
		cbBfDiabetesLow[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low2);
		cbBfDiabetesLow[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low3);
		cbBfDiabetesLow[4] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low4);
		for (int i = 0; i < cbBfDiabetesLow.length; i++) {
			cbBfDiabetesLow[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfDiabetesLow = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_low);
		cbBfDiabetesLow0[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low00);
		cbBfDiabetesLow0[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low01);
		cbBfDiabetesLow0[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low02);
		cbBfDiabetesLow0[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low03);
		cbBfDiabetesLow0[4] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low04);
		for (int i = 0; i < cbBfDiabetesLow0.length; i++) {
			cbBfDiabetesLow0[i].setOnClickListener(BasisFileActivity.this);
		}

		cbBfDiabetesMedicine[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine0);
		cbBfDiabetesMedicine[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine1);
		cbBfDiabetesMedicine[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine2);
		cbBfDiabetesMedicine[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine3);
		cbBfDiabetesMedicine[4] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine4);
		for (int i = 0; i < cbBfDiabetesMedicine.length; i++) {
			cbBfDiabetesMedicine[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfDiabetesMedicine1 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_medicine1);
		cbBfDiabetesMedicine1[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine10);
		cbBfDiabetesMedicine1[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine11);
		cbBfDiabetesMedicine1[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine12);
		cbBfDiabetesMedicine1[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine13);
		cbBfDiabetesMedicine1[4] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine14);
		cbBfDiabetesMedicine1[5] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine15);
		cbBfDiabetesMedicine1[6] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine16);
		cbBfDiabetesMedicine1[7] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine17);
		cbBfDiabetesMedicine1[8] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine18);
		cbBfDiabetesMedicine1[9] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine19);
		for (int i = 0; i < cbBfDiabetesMedicine1.length; i++) {
			cbBfDiabetesMedicine1[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfDiabetesMedicine2 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_medicine2);
		cbBfDiabetesMedicine2[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine20);
		cbBfDiabetesMedicine2[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine21);
		cbBfDiabetesMedicine2[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine22);
		cbBfDiabetesMedicine2[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine23);
		for (int i = 0; i < cbBfDiabetesMedicine2.length; i++) {
			cbBfDiabetesMedicine2[i].setOnClickListener(BasisFileActivity.this);
		}

		tvBfDiabetesCommit = (TextView) view.findViewById(R.id.tv_bf_diabetes_commit);
		tvBfDiabetesCommit.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs the same check as the close icon and key listener; this listener never
				// closes the dialog itself.
				checkBSClassData();

			}
		});

		if (dialog != null) {
			if (is_show) {
				// tvBirthdayYear and tvBirthdayMonthDay belong to the activity, not the dialog, so
				// they must be assigned before this method runs. The birthday string is the year
				// text followed directly by the month-day text.
				String birthday = tvBirthdayYear.getText().toString()
						+tvBirthdayMonthDay.getText().toString() ;
				// Picker setup and second_echo(2) run only when is_show is true, and only after
				// every view in the dialog has been looked up.
				dialog.dateTimePickerSet(tvBfDiabeteTime, birthday);
				second_echo(2);
			}
		}
	}



}
