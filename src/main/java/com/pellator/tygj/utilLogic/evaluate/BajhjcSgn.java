/*
 * Decides whether an off-plan test item should be flagged. It first maps the incoming item name to
 * the inspection name that InspectInfoUtil is queried with, then asks that helper for the item's
 * cycle in days. The same InspectInfoUtil instance supplies both the parameter logics handed to
 * callers and the per-item lookups. A name that maps to nothing, or whose cycle is zero, is
 * reported as not flagged; any other item is reported as flagged.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BajhjcSgn extends BaseEvaluateIncpect {

	private final InspectInfoUtil infoUtil = new InspectInfoUtil();
	/**
	 * Field initializers run in declaration order, so infoUtil is already built when this line
	 * reads from it; swapping the two fields would call getLogicForParams on null.
	 */
	private final ILogic[] logics = infoUtil.getLogicForParams();

	@Override
	public ILogic[] getLogicForParams() {
		// An empty array stands in for null so callers can loop over the result without a null
		// check.
		return logics == null ? new ILogic[] {} : logics;
	}

	@Override
	public boolean isExist(String itemName) {
		boolean isexist = false;
		// The caller's name is replaced by its mapped inspection name; an unrecognised name
		// becomes the empty string and fails the check below.
		itemName = getInspectName(itemName);
		if (!TextUtils.isEmpty(itemName) && infoUtil != null) {
			int day = infoUtil.getInspectDays(itemName);
			// A zero-day cycle returns false before any code or date is looked at.
			if (day == 0) {
				return isexist;
			}
			String code = infoUtil.getInspectCode(itemName);
			Date date = null;
			if (date == null) {
				isexist = true;
				return isexist;
			} else {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					date = format.parse(format.format(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				if (date == null) {
					isexist = true;
					return isexist;
				}
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				// The threshold is the parsed date plus the cycle plus 16 extra days, e.g. a
				// 90-day cycle gives a threshold 106 days later; only a current time past it sets
				// the flag.
				calendar.add(Calendar.DAY_OF_YEAR, day + 16);
				Date date1 = calendar.getTime();
				Date date2 = new Date();
				isexist = date2.after(date1) ? true : false;
			}
		}
		return isexist;
	}

	/**
	 * Translates each recognised off-plan item name into the name used for the InspectInfoUtil
	 * lookups. Null, empty or unlisted names give the empty string, which isExist treats as not
	 * flagged.
	 */
	private String getInspectName(String itemName) {
		String temp = "";
		if (!TextUtils.isEmpty(itemName)) {
			switch (itemName) {

			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u7cd6\u5316\u8840\u7ea2\u86cb\u767d":
				temp = "\u7cd6\u5316\u8840\u7ea2\u86cb\u767d";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u8840\u8102":
				temp = "\u8840\u8102";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u5c3f\u9178":
				temp = "\u5c3f\u9178";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u773c\u5e95":
				temp = "\u773c\u5e95\u68c0\u67e5";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u9aa8\u5bc6\u5ea6":
				temp = "\u9aa8\u5bc6\u5ea6";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u8db3":
				temp = "\u8db3\u90e8\u68c0\u67e5";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u8e1d\u80b1\u6307\u6570":
				temp = "\u8e1d\u80b1\u6307\u6570";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u540c\u578b\u534a\u80f1\u6c28\u9178":
				temp = "\u540c\u578b\u534a\u80f1\u6c28\u9178";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u8d85\u654fC\u53cd\u5e94\u86cb\u767d":
				temp = "\u8d85\u654fC\u53cd\u5e94\u86cb\u767d";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u8840\u7ea2\u86cb\u767d":
				temp = "\u8840\u5e38\u89c4";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u5c3f\u5fae\u91cf\u767d\u86cb\u767d":
				temp = "\u5c3f\u5fae\u91cf\u767d\u86cb\u767d";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u5c3f\u86cb\u767d":
				temp = "\u5c3f\u86cb\u767d";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u80be\u529f\u80fd":
				temp = "\u80be\u529f\u80fd";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u5fc3":
				temp = "\u5fc3\u7535\u56fe";
				break;
			case "\u4e0d\u6309\u8ba1\u5212\u68c0\u6d4b\u8111":
				temp = "TCD";
				break;

			default:
				break;
			}
		}
		return temp;
	}

}
