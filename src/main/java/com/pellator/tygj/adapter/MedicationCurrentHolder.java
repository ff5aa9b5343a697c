/*
 * Binds one ProductProperty to a row showing a medication's name and model and, when any of three
 * daily dose slots is checked, which slot comes next and how long until it. refreshView splits the
 * comma-separated medication situation string and reads each slot's checked flag, time and alarm
 * flag. It turns each checked time into a millisecond offset from now with getBetweenTime, then
 * picks one offset with collection and the matching clock text with collectionString. The times
 * are kept in fields so collectionString can map the chosen offset back to its text. initView must
 * run first, because it looks up the views that refreshView writes.
 */
package com.pellator.tygj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class MedicationCurrentHolder extends BaseHolder<ProductProperty> {

	private TextView medicationName;
	private TextView medicationDosage;
	private Boolean isCheckMorning;
	private String morningTime;
	private Boolean isCheckNoon;
	private String noonTime;
	private Boolean isCheckNight;
	private String nightTime;
	private Boolean isAlarmMorning;
	private Boolean isAlarmNoon;
	private Boolean isAlarmNight;
	private TextView remindTime;
	private TextView nextTime;
	private TextView tv_myremind_text;
	private ImageView iv_remindLog;

	@Override
	public void refreshView() {
		ProductProperty data = getData();
		medicationName.setText(data.getName());
		medicationDosage.setText(data.getModel());
		String medicationSituation = data.getMedicationSituation();
		String[] split = medicationSituation.split(",");
		// With fewer than 11 fields none of the reminder views are touched, so they keep whatever
		// was set on them before.
		if (split.length >= 11) {
			// Field layout: indexes 2 to 4 are morning (checked, time, alarm), 5 to 7 are noon and
			// 8 to 10 are night; indexes 0 and 1 are not read here.
			isCheckMorning = Boolean.parseBoolean(split[2]);
			morningTime = (split[3]);
			isAlarmMorning = Boolean.parseBoolean(split[4]);
			isCheckNoon = Boolean.parseBoolean(split[5]);
			noonTime = (split[6]);
			isAlarmNoon = Boolean.parseBoolean(split[7]);
			isCheckNight = Boolean.parseBoolean(split[8]);
			nightTime = (split[9]);
			isAlarmNight = Boolean.parseBoolean(split[10]);

			Date date = new Date();
			Date m_time = DateUtil.parse(morningTime);

			// With no slot checked, the countdown, next time and label are hidden but keep their
			// space, because INVISIBLE is used rather than GONE.
			if (!(isCheckMorning || isCheckNoon || isCheckNight)) {
				remindTime.setVisibility(View.INVISIBLE);
				nextTime.setVisibility(View.INVISIBLE);
                tv_myremind_text.setVisibility(View.INVISIBLE);
			} else {
                remindTime.setVisibility(View.VISIBLE);
                nextTime.setVisibility(View.VISIBLE);
                tv_myremind_text.setVisibility(View.VISIBLE);
				// Unchecked slots stay at 0, which collection and collectionString skip because
				// they only gather strictly positive or strictly negative values.
				Long betweenmorningTime = new Long(0);
				Long betweennoonTime = new Long(0);
				Long betweennightTime = new Long(0);
				if (isCheckMorning) {
					betweenmorningTime = getBetweenTime(morningTime);// 早上距当前的差值
				}
				if (isCheckNoon) {
					betweennoonTime = getBetweenTime(noonTime);// 中午距当前的差值
				}
				if (isCheckNight) {
					betweennightTime = getBetweenTime(nightTime);// 晚上距当前的差值
				}

				// Example: offsets of -2h (morning passed), +3h (noon) and +9h (night) give min =
				// 3h and s = the noon time text; if all three are past, the most negative offset,
				// the earliest slot, is chosen.
				long min = this.collection(betweenmorningTime, betweennoonTime,
						betweennightTime);
				String s = this.collectionString(betweenmorningTime,
						betweennoonTime, betweennightTime);
				// Splits the offset into days, hours within the day and minutes within the hour;
				// e.g. 3h25m = 12,300,000 ms gives day 0, hour 3, mint 25.
				long day = min / (24 * 60 * 60 * 1000);
				long hour = (min / (60 * 60 * 1000) - day * 24);
				long mint = ((min / (60 * 1000)) - day * 24 * 60 - hour * 60);
				// When every slot is past the offset is negative and Java division truncates
				// toward zero, so for -1h30m hour is -1 and mint is -30; adding 23 and 60 shows
				// 22小时30分, the time until that slot comes round again.
				if (hour < 0 || mint < 0) {
					hour += 23;
					mint += 60;
					nextTime.setText(hour + "小时" + mint + "分");
				} else {
					nextTime.setText(hour + "小时" + mint + "分");
				}
				remindTime.setText(s);
				// The icon reflects whether any slot has its alarm flag on, whichever slot is
				// next.
				if (!(isAlarmMorning || isAlarmNoon || isAlarmNight)) {
					iv_remindLog
							.setBackgroundResource(R.drawable.item_remindmedication_close);
				} else {
					iv_remindLog
							.setBackgroundResource(R.drawable.item_remindmedication_open);
				}
			}
		}
	}

	/**
	 * Sorts the three offsets the same way collection does and returns the stored time string of
	 * the slot whose offset matches the chosen minimum; it stays "00:00" when every offset is 0.
	 */
	private String collectionString(Long morningTime, Long noonTime,
			Long nightTime) {
		ArrayList<Long> positive = new ArrayList<Long>();
		ArrayList<Long> negative = new ArrayList<Long>();
		String s = "00:00";
		// 将三个差值分为两类，正数和负数并添加到集合中
		if (morningTime > 0) {
			positive.add(morningTime);
		} else if (morningTime < 0) {
			negative.add(morningTime);
		}
		if (noonTime > 0) {
			positive.add(noonTime);
		} else if (noonTime < 0) {
			negative.add(noonTime);
		}
		if (nightTime > 0) {
			positive.add(nightTime);
		} else if (nightTime < 0) {
			negative.add(nightTime);
		}

		if (positive.size() > 0) {
			if (Collections.min(positive) == morningTime) {
				s = this.morningTime;
			} else if (Collections.min(positive) == noonTime) {
				s = this.noonTime;
			} else if (Collections.min(positive) == nightTime) {
				s = this.nightTime;
			}
		} else if (negative.size() > 0) {
			if (Collections.min(negative) == morningTime) {
				s = this.morningTime;
			} else if (Collections.min(negative) == noonTime) {
				s = this.noonTime;
			} else if (Collections.min(negative) == nightTime) {
				s = this.nightTime;
			}
		}
		return s;
	}

	/**
	 * Both the given time and the current time go through parse4 on format4-style text, so they
	 * are compared at the same precision; the result is in milliseconds and is positive when the
	 * time is later today than now.
	 */
	private long getBetweenTime(String string) {// 返回日期距当前时间的差值
		Date date = DateUtil.parse4(string);
		Date dn = DateUtil.parse4(DateUtil.format4(new Date()));
		return date.getTime() - dn.getTime();
	}

	/**
	 * Prefers the smallest strictly positive offset, the nearest upcoming slot; with none, it
	 * takes the most negative one. Zeros are ignored, and 0 is returned when nothing qualifies.
	 */
	private long collection(long morningTime, long noonTime, long nightTime) {// 返回最近的差值，如果没有大于0的就返回最小的那个负数
		long time = 0;
		ArrayList<Long> positive = new ArrayList<Long>();
		ArrayList<Long> negative = new ArrayList<Long>();
		// 将三个差值分为两类，正数和负数并添加到集合中
		if (morningTime > 0) {
			positive.add(morningTime);
		} else if (morningTime < 0) {
			negative.add(morningTime);
		}
		if (noonTime > 0) {
			positive.add(noonTime);
		} else if (noonTime < 0) {
			negative.add(noonTime);
		}
		if (nightTime > 0) {
			positive.add(nightTime);
		} else if (nightTime < 0) {
			negative.add(nightTime);
		}

		if (positive.size() > 0) {
			time = Collections.min(positive);
		} else if (negative.size() > 0) {
			time = Collections.min(negative);
		}

		return time;
	}

	/**
	 * Inflates the row with the application context and caches the six views that refreshView
	 * fills.
	 */
	@Override
	public View initView() {
		View view = View.inflate(App.getApp(),
				R.layout.item_current_medication, null);
		medicationName = (TextView) view
				.findViewById(R.id.tv_item_medication_name);
		medicationDosage = (TextView) view
				.findViewById(R.id.tv_item_medication_dosage);
		remindTime = (TextView) view.findViewById(R.id.tv_remindTime);
		nextTime = (TextView) view.findViewById(R.id.tv_nextTime);
		tv_myremind_text = (TextView) view.findViewById(R.id.tv_myremind_text);
		iv_remindLog = (ImageView) view.findViewById(R.id.iv_remindLog);
		return view;
	}

}
