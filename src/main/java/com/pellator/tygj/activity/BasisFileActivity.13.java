package com.pellator.tygj.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Hosts four popup questionnaires. Each popup builds its own dialog, wires its checkboxes, and on
 * commit rebuilds a map from option codes to answers. Selected options become "Y" or a 1-based
 * index; the others are passed to checkMap with "N/" or "-1/".
 */
public class BasisFileActivity extends AutoLayoutActivity implements
		OnClickListener, ScrollViewListener {

	/**
	 * Shared by all four popups, and reassigned every time one of them opens. The commit handlers
	 * close whichever dialog this field refers to when they run.
	 */
	private MyPopWindowDialog dialog;
	/**
	 * Passed to every dialog. When true, each popup also calls second_echo with its own code.
	 */
	private boolean is_show = true;
	
	// 出血已确诊，
	private CheckBox[] cbBfBmTime = new CheckBox[3];// 出血时间分类
	private CheckBox[] cbBfBmTimes = new CheckBox[3];// 出血部位多少处
	private CheckBox[] cbBfBmZhengzhuang = new CheckBox[7];// 出血症状时间
	private TextView tvBfBmCommit;// 出血已确诊提交
	private Map<String, String> bmMap = new HashMap<String, String>();
	
	// 出血风险,
	private CheckBox[] cbBfFxTime = new CheckBox[3];// 出血风险分类（暂定审核为药敏）
	private CheckBox[] cbBfFxTimes = new CheckBox[6];// 出血风险情况
	private TextView tvBfFxCommit;// 出血风险提交
	private Map<String, String> fxMap = new HashMap<String, String>();
	
	// 病灶出血紧急情况，
	private CheckBox[] cbBfBmfxjtTime = new CheckBox[3];// 病灶出血紧急情况（审核时间分类）
	private CheckBox[] cbBfBmfxjtTimes = new CheckBox[6];// 病灶出血紧急情况
	private TextView tvBfBmfxjtCommit;// 病灶出血紧急情况提交
	private Map<String, String> bmfxjtMap = new HashMap<String, String>();
	
	// 系统性抗药性，
	private CheckBox[] cbBfXhxky = new CheckBox[9];// 系统性抗药性选项
	private TextView tvBfXhxkyCommit;// 系统性抗药性提交
	private Map<String, String> xhxkyMap = new HashMap<String, String>();
	
	/**
	 * Builds the confirmed-bleeding popup. This method has two single-choice groups and seven
	 * symptom boxes, and the last box means no symptoms.
	 */
	private void secondBm() {
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_bm,is_show);
		View v = dialog.getView();

		cbBfBmTime[0] = (CheckBox) v.findViewById(R.id.cb_bf_bm_time0);
		cbBfBmTime[1] = (CheckBox) v.findViewById(R.id.cb_bf_bm_time1);
		cbBfBmTime[2] = (CheckBox) v.findViewById(R.id.cb_bf_bm_time2);
		for (int i = 0; i < cbBfBmTime.length; i++) {
			// Clicks on the individual boxes go to this activity's onClick. Only the commit button
			// has its own handler.
			cbBfBmTime[i].setOnClickListener(this);
		}
		
		cbBfBmTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_bm_times0);
		cbBfBmTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_bm_times1);
		cbBfBmTimes[2] = (CheckBox) v.findViewById(R.id.cb_bf_bm_times2);
		for (int i = 0; i < cbBfBmTimes.length; i++) {
			cbBfBmTimes[i].setOnClickListener(this);
		}
		
		cbBfBmZhengzhuang[0] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang0);
		cbBfBmZhengzhuang[1] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang1);
		cbBfBmZhengzhuang[2] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang2);
		cbBfBmZhengzhuang[3] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang3);
		cbBfBmZhengzhuang[4] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang4);
		cbBfBmZhengzhuang[5] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang5);
		cbBfBmZhengzhuang[6] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang6);
		for (int i = 0; i < cbBfBmZhengzhuang.length; i++) {
			cbBfBmZhengzhuang[i].setOnClickListener(this);
		}
		
		tvBfBmCommit = (TextView) v.findViewById(R.id.tv_bf_bm_commit);
		tvBfBmCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each commit starts from an empty map, so an option unticked since the last
				// commit does not keep its old value.
				bmMap.clear();
				boolean flag0 = false;
				// Only the first checked box counts, stored as its 1-based position. For example,
				// if only cbBfBmTime[1] is checked, "AI-00001601" becomes "2". Later checked boxes
				// in the group are ignored because of the break.
				for (int i = 0; i < cbBfBmTime.length; i++) {
					if (cbBfBmTime[i].isChecked()) {
						bmMap.put("AI-00001601", String.valueOf(i+1));
						flag0 = true;
						break;
					}
				}
				// When no box in the group is checked, the key goes through checkMap with "-1/"
				// rather than being put directly.
				if (!flag0) {
					checkMap(bmMap, "AI-00001601", "-1/");
				}
				
				boolean flag1 = false;
				for (int i = 0; i < cbBfBmTimes.length; i++) {
					if (cbBfBmTimes[i].isChecked()) {
						bmMap.put("AI-00001602", String.valueOf(i+1));
						flag1 = true;
						break;
					}
				}
				if (!flag1) {
					checkMap(bmMap, "AI-00001602", "-1/");
				}
				
				if(cbBfBmZhengzhuang[0].isChecked()){
					bmMap.put("AI-00000543", "Y");
				}else{
					checkMap(bmMap, "AI-00000543", "N/");
				}
				if(cbBfBmZhengzhuang[1].isChecked()){
					bmMap.put("AI-00001438", "Y");
				}else{
					checkMap(bmMap, "AI-00001438", "N/");
				}
				if(cbBfBmZhengzhuang[2].isChecked()){
					bmMap.put("AI-00000539", "Y");
				}else{
					checkMap(bmMap, "AI-00000539", "N/");
				}
				if(cbBfBmZhengzhuang[3].isChecked()){
					bmMap.put("AI-00001442", "Y");
				}else{
					checkMap(bmMap, "AI-00001442", "N/");
				}
				if(cbBfBmZhengzhuang[4].isChecked()){
					bmMap.put("AI-00000541", "Y");
				}else{
					checkMap(bmMap, "AI-00000541", "N/");
				}
				if(cbBfBmZhengzhuang[5].isChecked()){
					bmMap.put("AI-00000542", "Y");
				}else{
					checkMap(bmMap, "AI-00000542", "N/");
				}
				/****无症状*/
				if(cbBfBmZhengzhuang[6].isChecked()){
					// The "none" box is checked last so that it overrides any "Y" written above;
					// moving this block before the individual symptom checks would let a checked
					// symptom win instead.
					bmMap.put("AI-00000543", "N/");
					bmMap.put("AI-00001438", "N/");
					bmMap.put("AI-00000539", "N/");
					bmMap.put("AI-00001442", "N/");
					bmMap.put("AI-00000541", "N/");
					bmMap.put("AI-00000542", "N/");
				}
				
				// The answers are already in bmMap before the dialog closes. Nothing in this
				// handler reads the map afterwards.
				if (dialog != null) {
					dialog.closeDialog();
				}
			}
		});
		
		// Runs after all views and listeners are bound, so second_echo works with a dialog that is
		// fully wired.
		if (is_show) {
			second_echo(18);
		}
		
	}
	
	
	/**
	 * Builds the bleeding-risk popup. It has one single-choice group, five risk options, and a
	 * sixth box meaning no risk.
	 */
	private void secondFx() {
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_fx,is_show);
		View v = dialog.getView();

		cbBfFxTime[0] = (CheckBox) v.findViewById(R.id.cb_bf_fx_time0);
		cbBfFxTime[1] = (CheckBox) v.findViewById(R.id.cb_bf_fx_time1);
		cbBfFxTime[2] = (CheckBox) v.findViewById(R.id.cb_bf_fx_time2);
		for (int i = 0; i < cbBfFxTime.length; i++) {
			cbBfFxTime[i].setOnClickListener(this);
		}
		
		cbBfFxTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times0);
		cbBfFxTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times1);
		cbBfFxTimes[2] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times2);
		cbBfFxTimes[3] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times3);
		cbBfFxTimes[4] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times4);
		cbBfFxTimes[5] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times5);
		for (int i = 0; i < cbBfFxTimes.length; i++) {
			cbBfFxTimes[i].setOnClickListener(this);
		}
		
		tvBfFxCommit = (TextView) v.findViewById(R.id.tv_bf_fx_commit);
		tvBfFxCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fxMap.clear();
				boolean flag0 = false;
				for (int i = 0; i < cbBfFxTime.length; i++) {
					if (cbBfFxTime[i].isChecked()) {
						fxMap.put("AI-00001604", String.valueOf(i+1));
						flag0 = true;
						break;
					}
				}
				if (!flag0) {
					checkMap(fxMap, "AI-00001604", "-1/");
				}
				
				if (cbBfFxTimes[0].isChecked()) {// A
					fxMap.put("AI-00001591", "Y");
				} else {
					checkMap(fxMap, "AI-00001591", "N/");
				}
				
				if (cbBfFxTimes[1].isChecked()) {// B
					fxMap.put("AI-00001593", "Y");
				} else {
					checkMap(fxMap, "AI-00001593", "N/");
				}
				
				if (cbBfFxTimes[2].isChecked()) {// C
					fxMap.put("AI-00001599", "Y");
				} else {
					checkMap(fxMap, "AI-00001599", "N/");
				}
				
				if (cbBfFxTimes[3].isChecked()) {// D
					fxMap.put("AI-00001913", "Y");
				} else {
					checkMap(fxMap, "AI-00001913", "N/");
				}
				
				if (cbBfFxTimes[4].isChecked()) {// E
					fxMap.put("AI-00001914", "Y");
				} else {
					checkMap(fxMap, "AI-00001914", "N/");
				}
				
				/****无出血风险*/
				if(cbBfFxTimes[5].isChecked()){
					fxMap.put("AI-00001591", "N/");
					fxMap.put("AI-00001593", "N/");
					fxMap.put("AI-00001599", "N/");
					fxMap.put("AI-00001913", "N/");
					fxMap.put("AI-00001914", "N/");
				}
				
				if (dialog != null) {
					dialog.closeDialog();
				}
			}
		});
		
		if (is_show) {
			second_echo(19);
		}
	}
	
	/**
	 * Builds the lesion-bleeding urgency popup. Its layout and option keys mirror secondFx, but it
	 * uses its own single-choice key and its own map.
	 */
	private void secondBmfxjt() {
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_bmfxjt,is_show);
		View v = dialog.getView();

		cbBfBmfxjtTime[0] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_time0);
		cbBfBmfxjtTime[1] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_time1);
		cbBfBmfxjtTime[2] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_time2);
		for (int i = 0; i < cbBfBmfxjtTime.length; i++) {
			cbBfBmfxjtTime[i].setOnClickListener(this);
		}
		
		cbBfBmfxjtTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times0);
		cbBfBmfxjtTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times1);
		cbBfBmfxjtTimes[2] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times2);
		cbBfBmfxjtTimes[3] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times3);
		cbBfBmfxjtTimes[4] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times4);
		cbBfBmfxjtTimes[5] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times5);
		for (int i = 0; i < cbBfBmfxjtTimes.length; i++) {
			cbBfBmfxjtTimes[i].setOnClickListener(this);
		}
		
		tvBfBmfxjtCommit = (TextView) v.findViewById(R.id.tv_bf_bmfxjt_commit);
		tvBfBmfxjtCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bmfxjtMap.clear();
				boolean flag0 = false;
				for (int i = 0; i < cbBfBmfxjtTime.length; i++) {
					if (cbBfBmfxjtTime[i].isChecked()) {
						bmfxjtMap.put("AI-00001600", String.valueOf(i+1));
						flag0 = true;
						break;
					}
				}
				if (!flag0) {
					checkMap(bmfxjtMap, "AI-00001600", "-1/");
				}
				
				if (cbBfBmfxjtTimes[0].isChecked()) {// A
					bmfxjtMap.put("AI-00001591", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001591", "N/");
				}
				
				if (cbBfBmfxjtTimes[1].isChecked()) {// B
					bmfxjtMap.put("AI-00001593", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001593", "N/");
				}
				
				if (cbBfBmfxjtTimes[2].isChecked()) {// C
					bmfxjtMap.put("AI-00001599", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001599", "N/");
				}
				
				if (cbBfBmfxjtTimes[3].isChecked()) {// D
					bmfxjtMap.put("AI-00001913", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001913", "N/");
				}
				
				if (cbBfBmfxjtTimes[4].isChecked()) {// E
					bmfxjtMap.put("AI-00001914", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001914", "N/");
				}
				
				/****无出血风险*/
				if(cbBfBmfxjtTimes[5].isChecked()){
					bmfxjtMap.put("AI-00001591", "N/");
					bmfxjtMap.put("AI-00001593", "N/");
					bmfxjtMap.put("AI-00001599", "N/");
					bmfxjtMap.put("AI-00001913", "N/");
					bmfxjtMap.put("AI-00001914", "N/");
				}
				
				if (dialog != null) {
					dialog.closeDialog();
				}
			}
		});
		
		if (is_show) {
			second_echo(20);
		}
	}
	
	/**
	 * Builds the resistance popup. It has eight condition boxes and a ninth box meaning none.
	 * There is no single-choice group here.
	 */
	private void secondXhxky() {
		
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_xhxky,is_show);
		View v = dialog.getView();
		
		cbBfXhxky[0] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky0);
		cbBfXhxky[1] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky1);
		cbBfXhxky[2] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky2);
		cbBfXhxky[3] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky3);
		cbBfXhxky[4] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky4);
		cbBfXhxky[5] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky5);
		cbBfXhxky[6] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky6);
		cbBfXhxky[7] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky7);
		cbBfXhxky[8] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky8);
		for (int i = 0; i < cbBfXhxky.length; i++) {
			cbBfXhxky[i].setOnClickListener(this);
		}
		
		tvBfXhxkyCommit = (TextView) v.findViewById(R.id.tv_bf_xhxky_commit);
		tvBfXhxkyCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				xhxkyMap.clear();
				if (cbBfXhxky[0].isChecked()) {//创伤
					xhxkyMap.put("AI-00000266", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00000266", "N/");
				}
				if (cbBfXhxky[1].isChecked()) {//脑卒中
					xhxkyMap.put("AI-00001598", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00001598", "N/");
				}
				if (cbBfXhxky[2].isChecked()) {//转移癌
					xhxkyMap.put("AI-00000312", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00000312", "N/");
				}
				if (cbBfXhxky[3].isChecked()) {//脑梗死
					xhxkyMap.put("AI-00000267", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00000267", "N/");
				}
				if (cbBfXhxky[4].isChecked()) {//颈动脉血栓
					xhxkyMap.put("AI-00001209", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00001209", "N/");
				}
				if (cbBfXhxky[5].isChecked()) {//其他栓
					xhxkyMap.put("AI-00000261", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00000261", "N/");
				}
				if (cbBfXhxky[6].isChecked()) {//其他心源性栓塞
					xhxkyMap.put("AI-00001211", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00001211", "N/");
				}
				if (cbBfXhxky[7].isChecked()) {//颅内动脉血栓
					xhxkyMap.put("AI-00001210", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00001210", "N/");
				}
				
				/****无*/
				if(cbBfXhxky[8].isChecked()){
					xhxkyMap.put("AI-00000266", "N/");
					xhxkyMap.put("AI-00001598", "N/");
					xhxkyMap.put("AI-00000312", "N/");
					xhxkyMap.put("AI-00000267", "N/");
					xhxkyMap.put("AI-00001209", "N/");
					xhxkyMap.put("AI-00000261", "N/");
					xhxkyMap.put("AI-00001211", "N/");
					xhxkyMap.put("AI-00001210", "N/");
				}
				
				if (dialog != null) {
					dialog.closeDialog();
				}
			}
		});
		
		if (is_show) {
			second_echo(21);
		}
	}


}
