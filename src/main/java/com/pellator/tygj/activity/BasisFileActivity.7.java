package com.pellator.tygj.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

public class BasisFileActivity extends AutoLayoutActivity implements
		OnClickListener, ScrollViewListener {
	private TextView tvTitleNorm;// 不利行为的提示语
	private EditText edtBfSportTime;
	private TextView tvBfSportCommit;
	private TextView tvBfDietTimeBreakfast, tvBfDietTimeLunch,
			tvBfDietTimeDinner, tvBfDietTimeCommit;
	private ScrollView svSecondSports;
	private MyPopWindowDialog dialog;
	/**
	 * mCbBfSports is read in badBehaviorOpen, so it must be filled before that method runs.
	 */
	private CheckBox[] mCbBfSports = new CheckBox[2];
	/**
	 * Only indexes 3 and 14 to 26 are toggled here. The rest keep whatever visibility they already
	 * have.
	 */
	private CheckBox[] cbBfBehavior = new CheckBox[28];
	// 不利行为控制标志
	private boolean bbGxy = false, bbGns = false, bbGxb = false, bbNxgb = false,
			bbSports = false, bbYsgxb = false, bbTf = false;

	/** 不利行为控制 */
	private void badBehaviorOpen() {
		// The text always starts with two items ending in "、", so the trim below never empties it.
		// With only bbGxy set, the title reads "血糖、血脂、血压".
		String disease = "血糖、血脂、";

		if (bbGxy) {
			disease = disease + "血压、";
			cbBfBehavior[3].setVisibility(View.VISIBLE);
			cbBfBehavior[21].setVisibility(View.VISIBLE);
			cbBfBehavior[22].setVisibility(View.VISIBLE);
			cbBfBehavior[23].setVisibility(View.VISIBLE);
			cbBfBehavior[25].setVisibility(View.VISIBLE);
		}
		if (bbGns) {
			disease = disease + "尿酸、";
			cbBfBehavior[14].setVisibility(View.VISIBLE);
			cbBfBehavior[15].setVisibility(View.VISIBLE);
			cbBfBehavior[16].setVisibility(View.VISIBLE);
			cbBfBehavior[17].setVisibility(View.VISIBLE);
			cbBfBehavior[18].setVisibility(View.VISIBLE);
			cbBfBehavior[19].setVisibility(View.VISIBLE);
			cbBfBehavior[20].setVisibility(View.VISIBLE);
		}
		if (bbGxb || bbNxgb) {
			disease += "心脑血管病、";
			if (bbGxb) {
				cbBfBehavior[3].setVisibility(View.VISIBLE);
				cbBfBehavior[21].setVisibility(View.VISIBLE);
				cbBfBehavior[22].setVisibility(View.VISIBLE);
				cbBfBehavior[23].setVisibility(View.VISIBLE);
				cbBfBehavior[24].setVisibility(View.VISIBLE);
				cbBfBehavior[25].setVisibility(View.VISIBLE);
				cbBfBehavior[26].setVisibility(View.VISIBLE);
			}
			if (bbNxgb) {
				cbBfBehavior[3].setVisibility(View.VISIBLE);
				cbBfBehavior[21].setVisibility(View.VISIBLE);
				cbBfBehavior[22].setVisibility(View.VISIBLE);
				cbBfBehavior[23].setVisibility(View.VISIBLE);
				cbBfBehavior[24].setVisibility(View.VISIBLE);

				if (mCbBfSports[0].isChecked()) {
					cbBfBehavior[25].setVisibility(View.VISIBLE);
				}
			}
		}
		// bbYsgxb and bbTf only reveal boxes and add nothing to the title text.
		if (bbYsgxb) {
			cbBfBehavior[3].setVisibility(View.VISIBLE);
			cbBfBehavior[21].setVisibility(View.VISIBLE);
		}
		if (bbTf) {
			cbBfBehavior[21].setVisibility(View.VISIBLE);
		}

		// Hiding runs after showing, so a box that any active flag still needs stays visible.
		if (!bbGns) {
			cbBfBehavior[14].setVisibility(View.GONE);
			cbBfBehavior[15].setVisibility(View.GONE);
			cbBfBehavior[16].setVisibility(View.GONE);
			cbBfBehavior[17].setVisibility(View.GONE);
			cbBfBehavior[18].setVisibility(View.GONE);
			cbBfBehavior[19].setVisibility(View.GONE);
			cbBfBehavior[20].setVisibility(View.GONE);
		}
		// The hides are nested so that a box shared by several flags is hidden only when every
		// flag that shows it is false. For example, 21 hides only when bbGxb, bbNxgb, bbGxy,
		// bbYsgxb and bbTf are all false.
		if (!bbGxb) {
			cbBfBehavior[26].setVisibility(View.GONE);
			if (!bbNxgb) {
				cbBfBehavior[24].setVisibility(View.GONE);
				if (!bbGxy) {
					cbBfBehavior[22].setVisibility(View.GONE);
					cbBfBehavior[23].setVisibility(View.GONE);
					if (!bbYsgxb) {
						cbBfBehavior[3].setVisibility(View.GONE);
						if (!bbTf) {
							cbBfBehavior[21].setVisibility(View.GONE);
						}
					}
				}
			}
			// Box 25 stays visible under bbNxgb only when bbSports is set, while the show pass
			// above tests mCbBfSports[0] instead.
			if (!(bbNxgb && bbSports) && !bbGxy) {
				cbBfBehavior[25].setVisibility(View.GONE);
			}
		}
		// 去掉末尾多余的顿号
		disease = disease.substring(0, disease.length() - 1);
		tvTitleNorm.setText("以下这些不利于【" + disease + "】控制的行为，您有没有？");
	}

	/** 运动情况 */
	private CheckBox[] cbBfSportsTimes = new CheckBox[7], cbBfSportsWhen = new CheckBox[5], cbBfSportsFeel = new CheckBox[3];
	private Map<String, String> sportsMap = new HashMap<String, String>();
	private boolean is_show = true;

	private void secondSports() {
		// Each call replaces dialog, and the commit listener closes whichever dialog the field
		// holds at click time.
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_sports,
				is_show);
		View v = dialog.getView();
		svSecondSports = (ScrollView) v.findViewById(R.id.sv_second_sports);
		cbBfSportsTimes[0] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times0);
		cbBfSportsTimes[1] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times1);
		cbBfSportsTimes[2] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times2);
		cbBfSportsTimes[3] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times3);
		cbBfSportsTimes[4] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times4);
		cbBfSportsTimes[5] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times5);
		cbBfSportsTimes[6] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times6);
		cbBfSportsWhen[0] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when0);
		cbBfSportsWhen[1] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when1);
		cbBfSportsWhen[2] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when2);
		cbBfSportsWhen[3] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when3);
		cbBfSportsWhen[4] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when4);
		edtBfSportTime = (EditText) v
				.findViewById(R.id.edt_bf_sports_time);
		cbBfSportsFeel[0] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_feel0);
		cbBfSportsFeel[1] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_feel1);
		cbBfSportsFeel[2] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_feel2);
		tvBfSportCommit = (TextView) v.findViewById(R.id.tv_bf_sport_commit);

		// 禁用软键盘
		edtBfSportTime.setInputType(InputType.TYPE_NULL);
		edtBfSportTime.setOnClickListener(this);
		for (int i = 0; i < cbBfSportsTimes.length; i++) {
			cbBfSportsTimes[i].setOnClickListener(this);
		}
		for (int i = 0; i < cbBfSportsWhen.length; i++) {
			cbBfSportsWhen[i].setOnClickListener(this);
		}
		for (int i = 0; i < cbBfSportsFeel.length; i++) {
			cbBfSportsFeel[i].setOnClickListener(this);
		}
		tvBfSportCommit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cleared on every commit so that answers unticked since the last commit do not
				// linger.
				sportsMap.clear();
				boolean bb = false;
				// Only the first ticked box counts. The stored code is index plus 2, so box 0
				// saves "2" and box 6 saves "8".
				for (int i = 0; i < cbBfSportsTimes.length; i++) {
					if (cbBfSportsTimes[i].isChecked()) {
						sportsMap.put("AI-00000108", (i + 2)
								+ "");
						bb = true;
						break;
					}
				}
				// When nothing is ticked, "-1/" goes through checkMap instead of a direct put. The
				// empty time below uses "0/".
				if (!bb) {
					checkMap(sportsMap, "AI-00000108",
							-1 + "/");
				}
				if (!TextUtils.isEmpty(edtBfSportTime.getText().toString())) {
					sportsMap.put("AI-00000109",
							edtBfSportTime.getText().toString());
				} else {
					checkMap(sportsMap, "AI-00000109", 0
							+ "/");
				}
				bb = false;
				// Feel and time-of-day answers are stored as index plus 1, so box 0 saves "1".
				for (int i = 0; i < cbBfSportsFeel.length; i++) {
					if (cbBfSportsFeel[i].isChecked()) {
						sportsMap.put(
								"AI-00000110",
								(i + 1) + "");
						bb = true;
						break;
					}
				}
				if (!bb) {
					checkMap(sportsMap,
							"AI-00000110", -1 + "/");
				}
				bb = false;
				for (int i = 0; i < cbBfSportsWhen.length; i++) {
					if (cbBfSportsWhen[i].isChecked()) {
						sportsMap.put("AI-00001380", (i + 1) + "");
						bb = true;
						break;
					}
				}
				if (!bb) {
					checkMap(sportsMap, "AI-00001380", -1 + "/");
				}
				if (dialog != null)
					dialog.closeDialog();
			}
		});
		// The keyboard setup and echo run only when is_show is true.
		if (is_show) {
			dialog.loadKeyboardThen(1, 0.0, 1440.0, edtBfSportTime, svSecondSports);
			second_echo(0);
		}
	}

	private Map<String, String> dietTimeMap = new HashMap<String, String>();

	private void secondDietTime() {
		dialog = new MyPopWindowDialog(this,
				R.layout.layout_second_diet_time, is_show);
		View v = dialog.getView();
		tvBfDietTimeBreakfast = (TextView) v
				.findViewById(R.id.tv_bf_diet_time_breakfast);
		tvBfDietTimeLunch = (TextView) v
				.findViewById(R.id.tv_bf_diet_time_lunch);
		tvBfDietTimeDinner = (TextView) v
				.findViewById(R.id.tv_bf_diet_time_dinner);
		tvBfDietTimeCommit = (TextView) v
				.findViewById(R.id.tv_bf_diet_time_commit);
		tvBfDietTimeBreakfast.setOnClickListener(this);
		tvBfDietTimeLunch.setOnClickListener(this);
		tvBfDietTimeDinner.setOnClickListener(this);
		tvBfDietTimeCommit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dietTimeMap.clear();
				// When dietTimeIsRight fails, the map stays empty but the dialog still closes.
				if (dietTimeIsRight()) {

					// Blank meal times are left out of the map rather than stored as empty
					// strings.
					if (!TextUtils.isEmpty(tvBfDietTimeBreakfast.getText()
							.toString())) {
						dietTimeMap
								.put("AI-00001137", tvBfDietTimeBreakfast.getText()
										.toString());
					}
					if (!TextUtils
							.isEmpty(tvBfDietTimeLunch.getText().toString())) {
						dietTimeMap.put("AI-00001138", tvBfDietTimeLunch.getText()
								.toString());
					}
					if (!TextUtils.isEmpty(tvBfDietTimeDinner.getText()
							.toString())) {
						dietTimeMap
								.put("AI-00001139", tvBfDietTimeDinner.getText()
										.toString());
					}
				}
				if (dialog != null)
					dialog.closeDialog();
			}
		});
		if (dialog != null && is_show) {
			dialog.showTimePicker(tvBfDietTimeBreakfast, 0);
			second_echo(1);
		}
	}

}
