/*
 * Static helpers that turn Date and Calendar values into text and back in many fixed
 * SimpleDateFormat patterns, shift dates by years, months, days, hours or minutes, and measure
 * gaps in days, hours, months and years. Each call builds its own SimpleDateFormat or Calendar, so
 * no formatter object is shared between calls; the weekday label array is the only shared lookup.
 * Several helpers chain one another: the day-gap methods round-trip through format and parse to
 * drop the time of day, getStartDate and getEndDate build a string with format and read it back
 * with parse5, and stringData and getNowTime reuse getCNDayOfWeek and format4. Most parse helpers
 * catch the failure, print its stack trace and return null, so callers have to check the result.
 */
package com.pellator.tygj.utilLogic;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	/**
	 * Midnight time-of-day suffix with a leading space, in the HH:mm:ss.SSS shape that parse5 and
	 * parse14 accept after a yyyy-MM-dd date.
	 */
	public static final String DEFAULT_TIME = " 00:00:00.000";

	/**
	 * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday;
	 * slot 0 is an empty pad so no offset is needed. For example, Wednesday is 4 and maps to "三".
	 */
	private static final String[] CN_DAY_OF_WEEK = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};

	/**
	 * 描述：获取时间
	 */
	public static String stringData() {
		Calendar c = Calendar.getInstance();
		// The calendar is switched to a fixed GMT+8 offset before any field is read, so year,
		// month, day and weekday follow that offset rather than the device's default zone.
		TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
		c.setTimeZone(tz);
		String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
		// Calendar.MONTH counts from 0, hence the +1; neither month nor day is zero-padded, so the
		// text has the shape yyyy年M月d日 followed by the weekday.
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		String mDay = String.valueOf(c.get(Calendar.DATE)); // 获取当前月份的日期号码
		// The weekday is read from the same GMT+8 calendar, so it always agrees with the date in
		// front of it.
		return mYear + "年" + mMonth + "月" + mDay + "日 " + getCNDayOfWeek(c);
	}

	/* 得到date日期的y年年月日时分 */
	public static String getDateYMDTime(Date date) {
		// Unlike the formatN helpers, which return null for a null date, this one returns an empty
		// string; otherwise its output matches format7.
		if (date == null) {
			return "";
		} else {
			SimpleDateFormat format7 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return format7.format(date);
		}
	}

	public static String GetNowDate() {
		// Current instant formatted as yyyy-MM-dd in the default time zone.
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String nowDate = df.format(dt);
		if (nowDate == null) {
			return "";
		}
		return nowDate;
	}
	
	/**
	 * 获取默认日期
	 */
	public static String getDefaultDay() {

		Calendar lastDate = Calendar.getInstance();
		
		// Moving to day 1 first is what makes the next step reliable: adding a month to day 31
		// would be clamped to a shorter month's last day, and the later minus-one step would then
		// land a day or more too early.
		lastDate.set(Calendar.DATE, 1);// 设为第一天
		
		lastDate.add(Calendar.MONTH, 1);// 加一个月，变为下月的1号

		// Trace: any day in a 31-day month becomes day 1, then day 1 of the next month, then one
		// day back gives day 31 of the original month.
		lastDate.add(Calendar.DATE, -1);// 减去一天，变为当月最后一天

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String str = sdf.format(lastDate.getTime());
		if (str == null) {
			return "";
		}
		return str;
	}

	public static String getDateWithDayWeek(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		// Day-of-month is padded to two digits and followed by the weekday label, e.g. day 5 on a
		// Sunday gives "05号（周日）".
		return String.format("%02d", day) + "号（周" + CN_DAY_OF_WEEK[week] + "）";
	}
	
	public static String getDateMonthAndDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);// 获取当前月份
		String mDay = String.valueOf(calendar.get(Calendar.DATE)); // 获取当前月份的日期号码
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		// Month (shifted from zero-based) and day are unpadded, e.g. day 7 of the third month on a
		// Saturday gives "3.7(六)".
		return mMonth + "." + mDay + "(" + CN_DAY_OF_WEEK[week] + ")";
	}
	
	/**
	 * 当月第一天
	 * 
	 * @return
	 */
	public static String getFirstDayOfMonth() {

		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar lastDate = Calendar.getInstance();
		// Only the day field is changed; the time of day stays in the calendar, but the yyyy-MM-dd
		// pattern drops it.
		lastDate.set(Calendar.DATE, 1);// 设为第一天
		String str = dateformat.format(lastDate.getTime());
		if (str == null) {
			return "";
		}
		return str;
	}

	/**
	 * 当月最后一天
	 * 
	 * @param date
	 * @return
	 */
	public static String getLastDayOfMonth(final String date) {
		// Returns "" for null or empty input; any other string is read with a yyyy-MM pattern, so
		// a longer yyyy-MM-dd string is also accepted because parse stops after the month.
		if (TextUtils.isEmpty(date)) {
			return "";
		}

		// 当前月最后一天
		int lastdaysOfMonth = 0;
		String str = null;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

		Calendar lastDate = Calendar.getInstance();
		try {
			lastDate.setTime(sdf.parse(date));
			// getActualMaximum gives the real month length, 28 to 31, so a February in a leap year
			// yields 29 and the day never needs zero padding.
			lastdaysOfMonth = lastDate.getActualMaximum(Calendar.DAY_OF_MONTH);
		} catch (Exception ex) {
			// If parsing fails, lastDate keeps the current time and lastdaysOfMonth stays 0, so
			// the result becomes the current yyyy-MM followed by "-0".
			ex.printStackTrace();
		}

		// The month part is re-rendered through the same formatter, so the output always has a
		// four-digit year and two-digit month whatever spacing the input used.
		str = sdf.format(lastDate.getTime()) + "-" + lastdaysOfMonth;

		return str;
	}

	/**
	 * 当月最后一天,按照月返回int
	 * 
	 * @param date
	 * @return
	 */
	public static int getLastDayOfMonth(final Date date) {
		// Returns 0 for null; otherwise the length of the month holding the date, from 28 to 31,
		// in the default time zone.
		if (date == null) {
			return 0;
		}

		// 当前月最后一天
		int lastdaysOfMonth = 0;

		Calendar lastDate = Calendar.getInstance();
		try {
			lastDate.setTime(date);
			lastdaysOfMonth = lastDate.getActualMaximum(Calendar.DAY_OF_MONTH);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return lastdaysOfMonth;
	}

	/**
	 * 当月第一天
	 * 
	 * @param date
	 * @return
	 */
	public static String getFirstDayOfMonth(final String date) {
		// Works like the String overload of getLastDayOfMonth but always appends the fixed day
		// "01"; on a parse failure it falls back to the current month.
		if (TextUtils.isEmpty(date)) {
			return "";
		}

		// 当前月第一天
		String firstdaysOfMonth = "01";
		String str = null;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

		Calendar lastDate = Calendar.getInstance();
		try {
			lastDate.setTime(sdf.parse(date));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		str = sdf.format(lastDate.getTime()) + "-" + firstdaysOfMonth;

		return str;
	}

	/**
	 * 获取下一天
	 * 
	 * @return
	 */
	public static String getNextDate() {
		// Tomorrow relative to now in the default zone; Calendar.add carries over month and year
		// ends.
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, 1);
		date = calendar.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * 根据偏移量，获取目标日期
	 * 
	 * @param num
	 * @return
	 */
	public static Date getSomeDateType(int num) {
		// Shifts the current instant by num days while keeping its time of day; a negative num
		// moves back.
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, num);
		return calendar.getTime();
	}

	public static Date getLastWeekLastDay(Date starDate) {
		Date curDate = new Date();
		// Whole 24-hour periods elapsed since starDate, truncated; the divisor 86,400,000 fits in
		// an int.
		int totalDay = (int) ((curDate.getTime() - starDate.getTime()) / (1000 * 24 * 3600));

		// Position of today inside a repeating 7-day block that starts at starDate.
		int lastIndex = totalDay % 7;

		// Steps back past the current block to its previous day. Trace: starDate ten days ago
		// gives totalDay 10 and lastIndex 3, so the result is now minus 4 days, the day before the
		// block that began 7 days after starDate.
		return getSomeDateType(-lastIndex - 1);
	}

	/**
	 * 根据偏移量，获取目标日期
	 * 
	 * @param num
	 * @return
	 */
	public static String getSomeDate(int num) {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, num);
		date = calendar.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * Parses and formats with the same yyyy-MM-dd pattern, so a day 31 plus 1 rolls into day 01 of
	 * the next month; returns null when the text does not parse.
	 */
	public static String getSomeDate(String originalDate, int num) {

		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			Date date = format.parse(originalDate);
			calendar.setTime(date);
			calendar.add(Calendar.DATE, num);
			date = calendar.getTime();

			return format.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据偏移量，获取目标日期
	 * 
	 * @param originalDate
	 *            原日期
	 * @param num
	 * @return
	 */
	public static Date getSomeDate(Date originalDate, int num) {
		// Keeps the time of day of originalDate and only moves the date by num days.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(originalDate);
		calendar.add(Calendar.DATE, num);

		return calendar.getTime();
	}

	/**
	 * 获取几年后的时间
	 */
	public static Date getDateAfterYears(Date originalDate, int num) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(originalDate);
		// Calendar.add clamps the day when it no longer exists, so the 29th of February plus one
		// year becomes the 28th.
		calendar.add(Calendar.YEAR, num);

		return calendar.getTime();
	}

	/**
	 * 获取几月后的时间
	 */
	public static Date getDateAfterMonth(Date originalDate, int num) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(originalDate);
		// As with years, the day is clamped: the 31st of January plus one month becomes the last
		// day of February.
		calendar.add(Calendar.MONTH, num);

		return calendar.getTime();
	}

	/**
	 * 描述：获取星期
	 */
	public static String getCNDayOfWeek(int day) {
		// day must be 0 to 7; 1 to 7 give 星期日 through 星期六, and anything outside the array throws
		// ArrayIndexOutOfBoundsException.
		return "星期" + CN_DAY_OF_WEEK[day];
	}

	/**
	 * 描述：获取星期
	 */
	public static String getCNDayOfWeek(Calendar c) {
		return getCNDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
	}

	/**
	 * 描述：获取当前时间
	 */
	public static String getNowTime() {

		Calendar calendar = Calendar.getInstance();
		String mNowTime = null;
		// AM_PM is 0 before noon and 1 after; the prefix is chosen from it, but format4 prints a
		// 24-hour HH:mm, so an afternoon time reads like "下午 14:30".
		if (calendar.get(Calendar.AM_PM) == 0) {
			mNowTime = "上午 " + format4(calendar.getTime());
		} else if (calendar.get(Calendar.AM_PM) == 1) {
			mNowTime = "下午 " + format4(calendar.getTime());
		}
		return mNowTime;
	}

	/**
	 * 方法描述: 将Date类型的日期以"MM/dd"的格式形式转换为String类型
	 */
	public static String format18(Date date) {
		if (date == null) {
			return null;
		} else {
			// Output carries no year; parse18 cannot restore it.
			SimpleDateFormat simpleDateFormat18 = new SimpleDateFormat("MM/dd");
			return simpleDateFormat18.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以"MM/dd"的格式形式转换为Date类型
	 */
	public static Date parse18(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat18 = new SimpleDateFormat("MM/dd");
			// With only month and day in the pattern, the year and time take the formatter's
			// defaults at the epoch year; a parse failure returns null.
			date = simpleDateFormat18.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以"yyyy"的格式形式转换为String类型
	 */
	public static String format17(Date date) {
		if (date == null) {
			return null;
		} else {
			SimpleDateFormat simpleDateFormat17 = new SimpleDateFormat("yyyy");
			return simpleDateFormat17.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以"yyyy"的格式形式转换为Date类型
	 */
	public static Date parse17(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat17 = new SimpleDateFormat("yyyy");
			// The parsed result is midnight on the first day of the given year.
			date = simpleDateFormat17.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy-MM-dd的格式形式转换为String类型
	 */
	public static String format(Date date) {

		if (date == null) {
			return null;
		} else {
			// Basic yyyy-MM-dd formatter that format9, getBetweenDay, daysBetween-style helpers
			// and getStartDate/getEndDate build on.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			return simpleDateFormat.format(date);
		}
	}

	/**
	 * 格式化日期格式2015.07.01
	 * 
	 * @param date
	 * @return
	 */
	public static String format13(Date date) {

		if (date == null) {
			return null;
		} else {
			// Gives the same text as format9, but with a direct pattern instead of rewriting
			// format's separators.
			SimpleDateFormat simpleDateFormat13 = new SimpleDateFormat("yyyy.MM.dd");
			return simpleDateFormat13.format(date);
		}
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy-MM-dd HH:mm:ss.SSS的格式形式转换为String类型
	 */
	public static String format14(Date date) {

		if (date == null) {
			return null;
		} else {
			// Same pattern as format5; parse14 and parse5 read this shape back.
			SimpleDateFormat simpleDateFormat14 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			return simpleDateFormat14.format(date);
		}
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy年MM月dd日的格式形式转换为String类型
	 */
	public static String format15(Date date) {

		if (date == null) {
			return null;
		} else {
			SimpleDateFormat simpleDateFormat15 = new SimpleDateFormat("yyyy年MM月dd日");
			return simpleDateFormat15.format(date);
		}
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy-MM的格式形式转换为String类型
	 */
	public static String format16(Date date) {

		if (date == null) {
			return null;
		} else {
			// Year and month only; parse16 turns it back into midnight on day 1 of that month.
			SimpleDateFormat simpleDateFormat16 = new SimpleDateFormat("yyyy-MM");
			return simpleDateFormat16.format(date);
		}
	}

	/**
	 * 将String类型的日期以yyyy-MM的格式形式转换为Date类型
	 */
	public static Date parse16(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat16 = new SimpleDateFormat("yyyy-MM");
			date = simpleDateFormat16.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将String类型的日期以yyyy.MM.dd HH:mm:ss.SSS的格式形式转换为Date类型
	 */
	public static Date parse20(String dateString) {
		Date date = null;
		try {
			// Dotted date with a full time down to milliseconds; returns null on any mismatch.
			SimpleDateFormat simpleDateFormat20 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
			date = simpleDateFormat20.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将String类型的日期以yyyy.MM.dd的格式形式转换为Date类型
	 */
	public static Date parse13(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat13 = new SimpleDateFormat("yyyy.MM.dd");
			date = simpleDateFormat13.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将String类型的日期以yyyy-MM-dd HH:mm:ss.SSS的格式形式转换为Date类型
	 */
	public static Date parse14(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat14 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			date = simpleDateFormat14.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将String类型的日期以yyyy年MM月dd日的格式形式转换为Date类型
	 */
	public static Date parse15(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat15 = new SimpleDateFormat("yyyy年MM月dd日");
			date = simpleDateFormat15.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将String类型的日期以yyyy-MM-dd的格式形式转换为Date类型
	 */
	public static Date parse(String dateString) {
		Date date = null;
		try {
			// SimpleDateFormat is lenient by default, so an out-of-range day such as 02-30 rolls
			// into the next month instead of failing; only unreadable text gives null.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyyMMdd的格式形式转换为String类型
	 */
	public static String format1(Date date) {
		if (date == null) {
			return null;
		} else {
			// Eight digits with no separators; compareDay relies on this shape so the text can be
			// compared as an integer.
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMdd");
			return simpleDateFormat1.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以yyyyMMdd的格式形式转换为Date类型
	 */
	public static Date parse1(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMdd");
			date = simpleDateFormat1.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyyMMddHHmmss的格式形式转换为String类型
	 */
	public static String format2(Date date) {
		if (date == null) {
			return null;
		} else {
			// Fourteen digits, year first down to seconds, so the strings sort in time order.
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMddHHmmss");
			return simpleDateFormat2.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以yyyyMMddHHmmss的格式形式转换为Date类型
	 */
	public static Date parse2(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMddHHmmss");
			date = simpleDateFormat2.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yy-MM-dd的格式形式转换为String类型
	 */
	public static String format3(Date date) {
		if (date == null) {
			return null;
		} else {
			// Two-digit year; when parse3 reads it back, SimpleDateFormat places the century
			// within a window around the current date.
			SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yy-MM-dd");
			return simpleDateFormat3.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以yy-MM-dd的格式形式转换为Date类型
	 */
	public static Date parse3(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yy-MM-dd");
			date = simpleDateFormat3.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以HH:mm的格式形式转换为String类型
	 */
	public static String format4(Date date) {
		if (date == null) {
			return null;
		} else {
			// 24-hour hour and minute only; getNowTime and timeAddHours depend on this exact
			// shape.
			SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("HH:mm");
			return simpleDateFormat4.format(date);
		}
	}

	/**
	 * 将Date类型的日期以HH的格式形式转换为String类型
	 */
	public static String format_HH(Date date) {
		if (date == null) {
			return null;
		} else {
			// Hour of day alone, 00 to 23.
			SimpleDateFormat simpleDateFormat_hh = new SimpleDateFormat("HH");
			return simpleDateFormat_hh.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以HH:mm的格式形式转换为Date类型
	 */
	public static Date parse4(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("HH:mm");
			// The date part is left at the formatter's defaults, so only hour and minute carry
			// meaning in the result.
			date = simpleDateFormat4.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy-MM-dd HH:mm:ss.SSS的格式形式转换为String类型
	 */
	public static String format5(Date date) {
		if (date == null) {
			return null;
		} else {
			SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			return simpleDateFormat5.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以yyyy-MM-dd HH:mm:ss.SSS的格式形式转换为Date类型
	 */
	public static Date parse5(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			date = simpleDateFormat5.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以MM dd yyyy h:mm的格式形式转换为String类型
	 */
	public static String format6(Date date) {
		if (date == null) {
			return null;
		} else {
			// The 12-hour "h" field has no AM/PM marker, so a morning and an evening time produce
			// the same text.
			SimpleDateFormat simpleDateFormat6 = new SimpleDateFormat("MM dd yyyy h:mm");
			return simpleDateFormat6.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以MM dd yyyy h:mm的格式形式转换为Date类型
	 */
	public static Date parse6(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat6 = new SimpleDateFormat("MM dd yyyy h:mm");
			date = simpleDateFormat6.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy-MM-dd HH:mm:ss的格式形式转换为String类型
	 */
	public static String format7(Date date) {
		if (date == null) {
			return null;
		} else {
			// Same output as getDateYMDTime, except that a null date yields null instead of "".
			SimpleDateFormat simpleDateFormat7 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return simpleDateFormat7.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以yyyy-MM-dd HH:mm:ss的格式形式转换为Date类型
	 */
	public static Date parse7(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat7 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date = simpleDateFormat7.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy/MM/dd HH:mm:ss的格式形式转换为String类型
	 */
	public static String format8(Date date) {
		if (date == null) {
			return null;
		} else {
			SimpleDateFormat simpleDateFormat8 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			return simpleDateFormat8.format(date);
		}
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy/MM/dd 的格式形式转换为String类型
	 */
	public static String format8_brief(Date date) {
		if (date == null) {
			return null;
		} else {
			// Date part of format8 only, slash-separated.
			SimpleDateFormat simpleDateFormat8 = new SimpleDateFormat("yyyy/MM/dd");
			return simpleDateFormat8.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以yyyy/MM/dd HH:mm:ss的格式形式转换为Date类型
	 */
	public static Date parse8(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat8 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			date = simpleDateFormat8.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将String类型的日期以yyyy/MM/dd的格式形式转换为Date类型
	 */
	public static Date parse8_brief(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat8 = new SimpleDateFormat("yyyy/MM/dd");
			date = simpleDateFormat8.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy.MM.dd的格式形式转换为String类型
	 */
	public static String format9(Date date) {
		// yyyy-MM-dd holds hyphens only as separators, so replacing them gives yyyy.MM.dd; the
		// null check comes first because format returns null for null and replace would then fail.
		return date == null ? null : format(date).replace("-", ".");
	}

	/**
	 * 方法描述: 将Date类型的日期以HH:mm:ss的格式形式转换为String类型
	 */
	public static String format10(Date date) {
		if (date == null) {
			return null;
		} else {
			// Time of day with seconds; parse10 reads it back onto the formatter's default day.
			SimpleDateFormat simpleDateFormat10 = new SimpleDateFormat("HH:mm:ss");
			return simpleDateFormat10.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以HH:mm:ss的格式形式转换为Date类型
	 */
	public static Date parse10(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat10 = new SimpleDateFormat("HH:mm:ss");
			date = simpleDateFormat10.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy-MM-dd HH:mm的格式形式转换为String类型
	 */
	public static String format11(Date date) {

		if (date == null) {
			return null;
		} else {
			// Date with hours and minutes; seconds are dropped and parse11 restores them as zero.
			SimpleDateFormat simpleDateFormat11 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			return simpleDateFormat11.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以yyyy-MM-dd HH:mm的格式形式转换为Date类型
	 */
	public static Date parse11(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat11 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			date = simpleDateFormat11.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy年MM月dd日 HH:mm的格式形式转换为String类型
	 */
	public static String format12(Date date) {

		if (date == null) {
			return null;
		} else {
			// Chinese-labelled date with a 24-hour time; parse12 expects exactly these characters
			// and spacing.
			SimpleDateFormat simpleDateFormat12 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			return simpleDateFormat12.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以yyyy年MM月dd日 HH:mm的格式形式转换为Date类型
	 */
	public static Date parse12(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat12 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			date = simpleDateFormat12.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static boolean compareDay(Date one, Date two) {
		// Compares full instants including time of day, and is true only when one is strictly
		// later; equal instants give false.
		return one.after(two);
	}

	/**
	 * Each string is read with its own pattern and rewritten as yyyyMMdd, so time of day drops out
	 * and the eight-digit numbers order the same way as the calendar days. Unlike the Date
	 * overload, this returns true when the first day is strictly earlier; a parse failure throws
	 * ParseException.
	 */
	public static boolean compareDay(String one, String two, String onef, String twof) throws ParseException {
		String onein = format2Str(one, onef, "yyyyMMdd");
		String twoin = format2Str(two, twof, "yyyyMMdd");
		int beforeInt = Integer.parseInt(onein);
		int afterInt = Integer.parseInt(twoin);
		return beforeInt < afterInt;
	}

	public static String format2Str(String before, String onef, String twof) throws ParseException {
		// Parses with onef and formats with twof; both formatters are new on each call and a
		// mismatch throws ParseException.
		SimpleDateFormat sdf = new SimpleDateFormat(onef);
		SimpleDateFormat sdf2 = new SimpleDateFormat(twof);
		Date d1 = sdf.parse(before);
		return sdf2.format(d1);
	}

	public static String getDate(String date, int days) {
		Calendar ca = Calendar.getInstance();
		SimpleDateFormat format;
		try {
			// Reads and writes the dotted yyyy.MM.dd form; any failure prints the trace and
			// returns null.
			format = new SimpleDateFormat("yyyy.MM.dd");
			Date startdate = format.parse(date);
			ca.setTime(startdate);
			ca.add(Calendar.DAY_OF_MONTH, days);
			return format.format(ca.getTime());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static Date getNow() {
		return new Date();
	}

	/**
	 * 
	 * <p>
	 * Description: 计算见证距离现在多少天
	 * </p>
	 */
	public static int getBetweenDay(Date date) {
		// The format/parse round trip moves both dates to local midnight, so only calendar days
		// count.
		Date date1 = parse(format(date));
		Date nowDate = parse(format(new Date()));
		long time1 = date1.getTime();
		long time2 = nowDate.getTime();
		// Divides by 86,400,000 and truncates; the result is positive when date lies in the past.
		long betweenDays = (time2 - time1) / (24 * 60 * 60 * 1000);
		// Any gap beyond 73000 days in either direction is replaced with 0.
		if (betweenDays > 73000 || betweenDays < -73000) {
			betweenDays = 0;
		}
		return (int) betweenDays;
	}

	/**
	 * 
	 * <p>
	 * Description: 计算两个时间差，返回的是的相差的天数
	 * </p>
	 * 说明：只有天数。和getBetweenDay一样
	 */
	public static int getBetweenDay_2(Date date1, Date date2) {
		Date date_1 = parse(format(date1));
		Date date_2 = parse(format(date2));
		long time1 = date_1.getTime();
		long time2 = date_2.getTime();
		// Same steps as getBetweenDay(Date), but signed by argument order: positive when date2 is
		// the later day.
		long betweenDays = (time2 - time1) / (24 * 60 * 60 * 1000);
		if (betweenDays > 73000 || betweenDays < -73000) {
			betweenDays = 0;
		}
		return (int) betweenDays;
	}

	/**
	 * getBetweenDay 返回的是绝对值。
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int getBetweenDay(Date date1, Date date2) {

		Date date_1 = parse(format(date1));
		Date date_2 = parse(format(date2));
		long time1 = date_1.getTime();
		long time2 = date_2.getTime();
		long betweenDays = (time2 - time1) / (24 * 60 * 60 * 1000);
		if (betweenDays > 73000 || betweenDays < -73000) {
			betweenDays = 0;
		}
		// Same limit and rounding as getBetweenDay_2, but the sign is removed, so argument order
		// does not matter.
		return Math.abs((int) betweenDays);
	}

	/**
	 * 
	 * <p>
	 * Description: 将yyyy-MM-dd HH:mm:ss.SSS格式的时间转换为毫秒数
	 * </p>
	 * 
	 * @param oneTime
	 * @return
	 * @throws ParseException
	 */
	public static long dateToTimeMillis(String oneTime) throws ParseException {

		SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		// Epoch milliseconds for the text read in the default zone; a mismatch throws
		// ParseException instead of returning null.
		return simpleDateFormat5.parse(oneTime).getTime();

	}

	/**
	 * <p>
	 * Description: 分析时间，小时后时间
	 * </p>
	 * 
	 * @param date
	 *            06：30
	 * @return
	 */
	public static Date timeAddHours(Date date, float hours) {

		long timeMillis = date.getTime();
		// One hour is 3.6E6 ms, taken as a float so fractional hours work: 1.5 gives 5,400,000 ms,
		// i.e. 90 minutes.
		long result = timeMillis + (long) (3.6E06F * hours);
		Date newTime = new Date(result);
		// Formatting to HH:mm and parsing back keeps only hour and minute, so the date resets to
		// the formatter's default day and seconds drop; 23:00 plus 2 hours becomes 01:00.
		String format2 = format4(newTime);
		return parse4(format2);
	}

	/** 判断两个日期是否属于同一天 */
	public static boolean isSameDate(Date date1, Date date2) {
		Calendar calDateA = Calendar.getInstance();
		calDateA.setTime(date1);

		Calendar calDateB = Calendar.getInstance();
		calDateB.setTime(date2);

		// Year, month and day are read in the default zone from separate calendars; time of day is
		// ignored.
		return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR) && calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH)
				&& calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * 描述:计算两个时间的年差
	 * 
	 * @param startDate
	 * @param endDate
	 * @return 年数
	 */
	public static int getYears(Date startDate, Date endDate) {
		int years = 0;
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		start.setTime(startDate);
		end.setTime(endDate);

		int y0 = start.get(Calendar.YEAR);
		int y1 = end.get(Calendar.YEAR);
		int m0 = start.get(Calendar.MONTH);
		int m1 = end.get(Calendar.MONTH);

		// Month difference alone decides the borrow: the day of month is never checked, so the
		// same month a year later counts as a full year. E.g. month index 5 in year Y to month
		// index 3 in year Y+2 gives 2 - 1 = 1.
		years = y1 - y0;
		if ((m1 - m0) < 0) {
			years--;
		}
		return years;
	}

	/**
	 * 描述:计算两个时间的月差
	 * 
	 * @param newDate
	 *            较晚的时间
	 * @param oldDate
	 *            较早的时间
	 * @return month 月数，newDate早于oldDate时返回0
	 */
	public static int getMonths(Date newDate, Date oldDate) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(newDate);
		c2.setTime(oldDate);
		// Returns 0 as soon as newDate is the earlier instant, so the result is never negative.
		if (c1.getTimeInMillis() < c2.getTimeInMillis())
			return 0;
		int year1 = c1.get(Calendar.YEAR);
		int year2 = c2.get(Calendar.YEAR);
		int month1 = c1.get(Calendar.MONTH);
		int month2 = c2.get(Calendar.MONTH);
		int day1 = c1.get(Calendar.DAY_OF_MONTH);
		int day2 = c2.get(Calendar.DAY_OF_MONTH);
		// 获取年的差值
		int yearInterval = year1 - year2;
		// 如果 d1的 月-日 小于 d2的 月-日 那么 yearInterval-- 这样就得到了相差的年数
		if ((month1 < month2) || month1 == month2 && day1 < day2)
			yearInterval--;
		// 获取月数差值
		int monthInterval = month1 - month2;
		// Trace: old is day 20 of month index 10 in year Y and new is day 5 of month index 2 in
		// year Y+1. yearInterval drops from 1 to 0, monthInterval becomes 2 + 12 - 10 = 4, then 3
		// because day 5 is before day 20.
		if (month1 < month2)
			monthInterval = (month1 + 12) - month2;
		// 如果 d1的 日 小于 d2的 日 那么 monthInterval-- 这样就得到了相差的月数
		if (day1 < day2)
			monthInterval--;
		// 同月且日未满时，年数已减一，月数补足12
		if (monthInterval < 0)
			monthInterval += 12;
		// For that trace the result is 0 * 12 + 3 = 3 full months.
		return yearInterval * 12 + monthInterval;
	}

	/**
	 * 增加多少小时
	 */

	public static Date getTimeByHour(Date startDate, int hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startDate);
		// Adding to HOUR_OF_DAY carries across day, month and year boundaries; a negative hour
		// moves back.
		calendar.add(Calendar.HOUR_OF_DAY, hour);
		return calendar.getTime();
	}

	/**
	 * 获取date上day天
	 */

	public static int getTimeByDay(Date date, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, day);
		// Only the day of month after the shift is returned, e.g. day 30 of a 30-day month plus 1
		// gives 1.
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取date上day天的时间
	 */

	public static Date getDateTimeByDay(Date date, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, day);
		// Same result as getSomeDate(Date, int) and getDateByDay: the time of day is kept.
		return calendar.getTime();
	}

	/**
	 * 
	 * <p>
	 * Description: 获取 时间是星期几，星期天为1，星期一为2…星期六为7
	 * </p>
	 * 
	 * @param createdAt 为null时取当前时间
	 * @return
	 */
	public static int getDayofweek(Date createdAt) {
		Calendar cal = Calendar.getInstance();
		if (createdAt == null) {
			cal.setTime(new Date(System.currentTimeMillis()));
		} else {
			cal.setTime(createdAt);
		}
		// The result can be passed straight to getCNDayOfWeek(int) or used as an index into
		// CN_DAY_OF_WEEK.
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 方法描述: 将Date类型的日期以yyyy年MM月的格式形式转换为String类型
	 */
	public static String format19(Date date) {

		if (date == null) {
			return null;
		} else {
			// Chinese year and month label; parse19 reads it back as midnight on day 1 of that
			// month.
			SimpleDateFormat simpleDateFormat19 = new SimpleDateFormat("yyyy年MM月");
			return simpleDateFormat19.format(date);
		}
	}

	/**
	 * 方法描述: 将String类型的日期以yyyy年MM月的格式形式转换为Date类型
	 */
	public static Date parse19(String dateString) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat19 = new SimpleDateFormat("yyyy年MM月");
			date = simpleDateFormat19.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 判断在date中的日期
	 */
	public static int getDayOfMonth(Date date) {
		Calendar c = Calendar.getInstance();
		if (date == null) {
			// -1 marks a null date; otherwise the value is 1 to 31 in the default zone.
			return -1;
		} else {
			c.setTime(date);
			return c.get(Calendar.DAY_OF_MONTH);
		}
	}

	/***
	 * 获取相对于date分钟后的时间
	 * 
	 * @param date
	 * @param minute
	 * @return
	 */
	public static Date getTimeByMinute(Date date, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Adding minutes carries across hour and day boundaries.
		calendar.add(Calendar.MINUTE, minute);
		return calendar.getTime();
	}

	/***
	 * 获取相对于date指定天数后的时间
	 * 
	 * @param date
	 * @param day
	 * @return
	 */
	public static Date getDateByDay(Date date, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, day);
		return calendar.getTime();
	}

	/**
	 * 描述 :获取两个时间相差小时数(此处时间格式为yyyy-MM-dd HH:mm:ss.SSS)
	 * 
	 * @param smdate
	 * @param bdate
	 * @throws ParseException
	 */
	public static int hoursBetween(Date smdate, Date bdate) throws ParseException {
		// The two dates are swapped when needed so the earlier one is always first and the result
		// is never negative.
		if (smdate.getTime() > bdate.getTime()) {
			Date tmpDate = smdate;
			smdate = bdate;
			bdate = tmpDate;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		// The round trip through a millisecond pattern keeps each instant as it was, so the span
		// is measured exactly.
		smdate = sdf.parse(sdf.format(smdate));
		bdate = sdf.parse(sdf.format(bdate));
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis();
		// Truncates to whole hours, so 1 hour 59 minutes gives 1.
		long between_hours = (time2 - time1) / (1000 * 60 * 60);

		// Going through text means a span larger than an int throws NumberFormatException instead
		// of wrapping.
		return Integer.parseInt(String.valueOf(between_hours));
	}

	/**
	 * 描述 :获取两个时间相差天数(此处时间格式为yyyy-MM-dd)
	 * 
	 * @param smdate
	 * @param bdate
	 * @throws ParseException
	 */
	public static int daysBetween(Date smdate, Date bdate) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Both dates are moved to local midnight before subtracting; no swap is done, so the
		// result is negative when bdate is the earlier day.
		smdate = sdf.parse(sdf.format(smdate));
		bdate = sdf.parse(sdf.format(bdate));
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * 描述 :获取两个时间相差天数(此处时间格式为yyyy-MM-dd)
	 * 
	 * @param smdate
	 * @param bdate
	 * @throws ParseException
	 */
	public static int daysBetween(String smdate, String bdate) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		// The strings are parsed directly with yyyy-MM-dd, so they already land on midnight; a
		// parse failure throws ParseException.
		cal.setTime(sdf.parse(smdate));
		long time1 = cal.getTimeInMillis();
		cal.setTime(sdf.parse(bdate));
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * 对日期进行一个按天数的增加后返回
	 * 
	 * @param date
	 * @param days
	 * @return
	 */
	public static String dateAddDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Adds days with carry across month and year ends, then renders yyyy-MM-dd; negative days
		// move back.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		Date tomorrow = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(tomorrow);
	}

	/**
	 * 获取日期的开始时间 yyyy-MM-dd 00:00:00.000
	 * 
	 * @param date
	 * @return
	 */
	public static Date getStartDate(Date date) {
		String format = format(date);
		// Appending midnight and reading back with parse5 gives local midnight of the same day.
		// For a null date, format returns null, the text becomes "null 00:00:00.000", and parse5
		// fails and returns null.
		format += " 00:00:00.000";
		Date date2 = parse5(format);

		return date2;
	}

	/**
	 * 获取日期的结束时间 yyyy-MM-dd 23:59:59.999
	 * 
	 * @param date
	 * @return
	 */
	public static Date getEndDate(Date date) {
		String format = format(date);
		// The last millisecond of the day, so getStartDate and getEndDate together cover the whole
		// day inclusively.
		format += " 23:59:59.999";
		Date date2 = parse5(format);

		return date2;
	}

	/**
	 * 对日期进行一个按天数的增加后返回 使用9 结果为yyyy.MM.dd
	 * 
	 * @param date
	 * @param days
	 * @return
	 */
	public static String dateAddDaysBy9(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		Date tomorrow = calendar.getTime();
		// Same day shift as dateAddDays, but the text comes from format9 in dotted form.
		return format9(tomorrow);
	}

	/**
	 * 毫秒转换成分和秒(带毫秒)
	 * 
	 * @param time
	 * @return
	 */
	public static String long2String(long time) {
		// The part under one second is dropped before minutes and seconds are split.
		int sec = (int) time / 1000;
		int min = sec / 60; // 分钟
		sec = sec % 60; // 秒

		// Minutes are not capped at 60: 125,000 ms gives "02:05", and 3,725,000 ms gives "62:05".
		if (min < 10) { // 分钟补0
			if (sec < 10) { // 秒补0
				return "0" + min + ":0" + sec;
			} else {
				return "0" + min + ":" + sec;
			}
		} else {
			if (sec < 10) { // 秒补0
				return min + ":0" + sec;
			} else {
				return min + ":" + sec;
			}
		}
	}

	// 毫秒转时间格式
	public static String formatTime(Long ms) {
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;

		// Unit sizes are Integer, but mixing them with the Long ms promotes every step to long
		// arithmetic.
		Long day = ms / dd;
		Long hour = (ms - day * dd) / hh;
		Long minute = (ms - day * dd - hour * hh) / mi;
		Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

		StringBuffer sb = new StringBuffer();
		// Zero units are left out: 90,061,000 ms gives "1d1h1′1″", and anything under 1000 ms
		// gives an empty string.
		if (day > 0) {
			sb.append(day + "d");
		}
		if (hour > 0) {
			sb.append(hour + "h");
		}
		if (minute > 0) {
			sb.append(minute + "′");
		}
		if (second > 0) {
			sb.append(second + "″");
		}
		return sb.toString();
	}
}
