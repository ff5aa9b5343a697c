/*
 * Draws a fixed-size monthly blood-pressure chart: a grey grid with green reference bands, one
 * black polyline per pressure list and, for each index present in both lists, a vertical gradient
 * bar with a coloured dot at each end. Callers pass the two lists through setPressValue, keyed by
 * item code, along with the month length. onDraw recomputes the column width, then paints
 * background, day labels, bands, grid, polylines and bars in that order, each layer over the last.
 * getXPoint maps a measurement's day and half of day to x, and getHeightOfY maps a pressure to y.
 * The colour helpers only grade values after setStandard has been called, and the age that sets
 * the upper band is read from the database once, at construction.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*自定义血压的折线图*/
public class MyBPBrokenLineView extends View {
	/**
	 * Graders for the high and low values. Both stay null until setStandard is called, and while
	 * they are null the colour helpers fall back to the blue default.
	 */
	private SBPIndicatorStandard standard_H;
	private DBPIndicatorStandard standard_L;
	/**
	 * The fixed chart width is divided into this many day columns. It must be above zero because
	 * onDraw divides by it.
	 */
	private int dayOfMonth = 30;// 设置折线图一个月的天数
	/**
	 * Nine rows match the scale in getHeightOfY: the bottom row covers 0–40 and each of the other
	 * eight covers 20, up to 200 at the top.
	 */
	private float rows = 9;// 表格线的行数，象征着血压值的纵坐标线
	// 下面这些变量都是需要根据屏幕大小自适应的
	private float originalColumnSpacing;// 纵行的宽度，表示1天
	private float rowSpacing;// 横行的高度，表示20个血压值
	/**
	 * Recomputed in every onDraw as 30 design columns divided by dayOfMonth, so a 31-day month
	 * gets narrower columns than originalColumnSpacing. It is 0 until the first draw, so getXPoint
	 * returns 0 before then.
	 */
	private float columnSpacing;// 纵行的宽度，表示1天
	private float width;// 背景边框宽度
	private float height;// 背景边框高度
	private float textSize;// 字体大小
	private float txtSpa_X;//横坐标上的字与表格底部的距离
	private float firstRowSpacing;//表格距离顶部的高度
	private float lineWidth;//线条的宽度
	private float dotRadius;//点的半径
	private float gradientLineWidth;// 渐变线的宽度
	private List<MyValueOldBean> lowPressList;// 低压
	private List<MyValueOldBean> highPressList;// 高压
	/**
	 * Stays 0 if the birthday lookup fails, which keeps the upper band at 140.
	 */
	private int age;// 年龄，判断老人的最高血压在150以内
	private Paint rectPaint, linePaint, circlePaint;// 画布需要的画笔
	private Paint gradientPaint;// 渐变线需要的画笔
	private TextPaint textPaint;// 文字需要的画笔
	
	public MyBPBrokenLineView(Context context) {
		this(context, null);
	}

	public MyBPBrokenLineView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyBPBrokenLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Fills the size fields that onMeasure and onDraw read; they are computed once, here.
		getAutoSizeValues();
		initPaint();
	}
	public void setStandard(){
		standard_L=new DBPIndicatorStandard();
		standard_H=new SBPIndicatorStandard();
	}
	// 传入一个月有多少天
	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
		invalidate();
	}

	// 传入高低压的值
	@SuppressWarnings("unchecked")
	public void setPressValue(HashMap<String, List<MyValueOldBean>> valueMap,
							  int dayOfMonth) {
		if (valueMap != null && valueMap.size() > 0) {
			// Order matters after sorting: drawBrokenLine joins each entry to the next by index,
			// and drawColorLine pairs high and low entries by index.
			highPressList = valueMap.get("AI-00000382");
			lowPressList = valueMap.get("AI-00000383");
			highPressList=SortUtil.sortRecordList(highPressList);
			lowPressList=SortUtil.sortRecordList(lowPressList);
		} else {
			// A null or empty map clears both lists, so the next draw shows only the grid and
			// bands.
			lowPressList = null;
			highPressList = null;
		}
		this.dayOfMonth = dayOfMonth;

		invalidate();
	}

	// 传入自动适应的值
	private void getAutoSizeValues() {
		// Each size is a design value scaled to the screen by FitScreenUtil along the named axis.
		lineWidth = FitScreenUtil.getAutoSize(1, "height");
		if(lineWidth <= 1)
			lineWidth = 1;// 最细不能低于1px
		rowSpacing = FitScreenUtil.getAutoSize(80, "height");
		originalColumnSpacing = FitScreenUtil.getAutoSize(120, "width");
		txtSpa_X = FitScreenUtil.getAutoSize(20, "height");
		dotRadius = FitScreenUtil.getAutoSize(15, "height");
		gradientLineWidth = FitScreenUtil.getAutoSize(15, "height");
		textSize = FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_35px), "height");
		firstRowSpacing = FitScreenUtil.getAutoSize(50, "height");
		// The width is fixed at 30.5 design columns whatever dayOfMonth is: 30 for the days plus
		// half a column of margin, which leaves room for the last day label centred on the final
		// grid line.
		width = 30*originalColumnSpacing+0.5f*originalColumnSpacing;
		height = FitScreenUtil.getAutoSize(870, "height");
	}

	// 初始化画笔
	private void initPaint() {
		// 查询年龄
        	CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
			HashMap<String, String> birthdayMap = null;
			try {
				// The birthday is read once here. After a failed query or a null map, age keeps
				// its default of 0.
				birthdayMap = valueOldDao.getValueByItemCode("AI-00000388");
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (birthdayMap != null)
			age = AgeUtil.getAge(birthdayMap.get("AI-00000388"));

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measure specs are ignored: the view always reports the precomputed width and height,
		// truncated to whole pixels.
		setMeasuredDimension((int) width, (int) height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 第一步：背景
		// 1.1背景：一个长方形
		rectPaint.setColor(getResources().getColor(R.color.line_grey2));
		// The grey background runs from firstRowSpacing down through all nine rows and across the
		// full width, including the half-column margin.
		canvas.drawRect(0, firstRowSpacing, width, firstRowSpacing + rowSpacing * rows, rectPaint);
		// Example: if originalColumnSpacing is 120, a 30-day month gives 120 per day and a 31-day
		// month about 116.1, so the grid always ends at 30 design columns.
		columnSpacing = (width - 0.5f*originalColumnSpacing) / dayOfMonth;

		// 1.2底部：一条线
		linePaint.setColor(getResources().getColor(R.color.line_black1));
		linePaint.setStrokeWidth(2 * lineWidth);
		// The axis is drawn lineWidth above the bottom, so its double-width stroke ends exactly on
		// the grid's bottom edge.
		canvas.drawLine(0, firstRowSpacing + rowSpacing * rows - lineWidth, width,
				firstRowSpacing + rowSpacing * rows - lineWidth, linePaint);
		
		// 1.2.1：绘制横坐标上的文字
		drawMyText(canvas);

		// 1.3画理想状态（长方形）
		int min, max;
		rectPaint.setColor(getResources().getColor(R.color.line_green1));
		min = 60;
		max = 90;
		// Bands span only the day columns, not the right margin.
		canvas.drawRect(0, getHeightOfY(max), columnSpacing * dayOfMonth, getHeightOfY(min), rectPaint);

		rectPaint.setColor(getResources().getColor(R.color.line_green2));
		max = 140;
		min = 90;
		if (age >= 80) {
			// 80岁及以上的老人，收缩压在150以内都是正常的
			max = 150;
		}
		canvas.drawRect(0, getHeightOfY(max), columnSpacing * dayOfMonth, getHeightOfY(min), rectPaint);

		// 第二步：表格线
		drawSomeLine(canvas);

		// 第三步：画折线
		drawBrokenLine(canvas);

		// 第四步：画低压到高压之间的渐变线，画点
		drawColorLine(canvas);

	}

	// 画点到点之间的颜色线，画点
	private void drawColorLine(Canvas canvas) {
		// 起始x坐标
		float start_x;
		// 结束x坐标
		float end_x;
		// 起始y坐标
		float start_y;
		// 结束y坐标
		float end_y;
		// 高压
		int value_H;
		// 低压
		int value_L;

		// The stroke width is set once here; the shader is replaced for every bar.
		gradientPaint.setStrokeWidth(gradientLineWidth);

		// Nothing is drawn unless both lists have entries, since each bar needs a pair.
		if (lowPressList == null || lowPressList.size() <= 0) {
			return;
		}
		if (highPressList == null || highPressList.size() <= 0) {
			return;
		}

		// Only indexes present in both the low and the high list are drawn. Values must parse as
		// integers or parseInt throws.
		for (int i = 0; i < lowPressList.size() && i < highPressList.size(); i++) {
			MyValueOldBean bean_L = lowPressList.get(i);
			MyValueOldBean bean_H = highPressList.get(i);
			// A null on either side skips only this index; later pairs still draw.
			if (bean_H == null || bean_L == null) {
				continue;
			}
			String date_L, date_H, value_l, value_h;
			date_L = bean_L.getMeasureDate();
			date_H = bean_H.getMeasureDate();
			value_l = bean_L.getValue();
			value_h = bean_H.getValue();
			// 低压和高压画在同一条竖线上，横坐标取高压的时间
			getXPoint(date_L);
			end_x = getXPoint(date_H);
			start_x = end_x;

			value_H = Integer.parseInt(value_h);
			value_L = Integer.parseInt(value_l);
			// A lower pressure maps to a larger y, so the bar runs upward from the low dot to the
			// high dot.
			start_y = getHeightOfY(value_L);
			end_y = getHeightOfY(value_H);

			int gradientColor_l, gradientColor_h, circleColor_l, circleColor_h;
			// Example: if the low value grades as "轻度升高" and the high one as "重度升高", the bar fades
			// from lineBroken_yellow1 at the bottom to lineBroken_red1 at the top. CLAMP keeps the
			// end colours beyond the endpoints.
			gradientColor_l = getLevelColor_Gradient(value_L, "low");
			gradientColor_h = getLevelColor_Gradient(value_H, "high");

			// 画渐变色
			LinearGradient gradient = new LinearGradient(
					start_x,
					start_y,
					end_x,
					end_y,
					gradientColor_l,
					gradientColor_h, 
					Shader.TileMode.CLAMP);
			// 给画笔加渐变
			gradientPaint.setShader(gradient);
			canvas.drawLine(start_x, start_y, end_x, end_y, gradientPaint);

			// 画点
			circleColor_l = getLevelColor_circle(value_L, "low");
			circleColor_h = getLevelColor_circle(value_H, "high");
			// Dots are drawn after the bar so they cover its ends.
			circlePaint.setColor(circleColor_l);
			canvas.drawCircle(start_x, start_y, dotRadius, circlePaint);
			circlePaint.setColor(circleColor_h);
			canvas.drawCircle(end_x, end_y, dotRadius, circlePaint);
		}
	}

	// 画血压点的折线
	private void drawBrokenLine(Canvas canvas) {
		// 起始x坐标
		float start_x;
		// 结束x坐标
		float end_x;
		// 起始y坐标
		float start_y;
		// 结束y坐标
		float end_y;
		
		linePaint.setStrokeWidth(2 * lineWidth);
		linePaint.setColor(getResources().getColor(R.color.line_black1));// 设置画笔颜色

		if (lowPressList != null && lowPressList.size() > 0) {
			MyValueOldBean bean1;
			MyValueOldBean bean2;
			// 显示低压的折线图
			for (int i = 0; i < lowPressList.size(); i++) {
				// The loop stops before the last index so get(i + 1) stays in range; a list with
				// one entry draws nothing.
				if(i == lowPressList.size() - 1)
					break;
				
				bean1 = lowPressList.get(i);
				bean2 = lowPressList.get(i + 1);
				// A null entry breaks the line, because both segments touching it are skipped.
				if (bean1 == null || bean2 == null) {
					continue;
				}
				String date1, date2, value1, value2;
				date1 = bean1.getMeasureDate();
				date2= bean2.getMeasureDate();
				value1 = bean1.getValue();
				value2 = bean2.getValue();
				start_x = getXPoint(date1);
				end_x=getXPoint(date2);
				// Values must parse as integers, since getYPoint passes them through
				// Integer.parseInt.
				start_y = getYPoint(value1);
				end_y = getYPoint(value2);
				canvas.drawLine(start_x, start_y, end_x, end_y, linePaint);
			}
		}

		// The high list is joined the same way but independently of the low list, so the two lines
		// can differ in length and gaps.
		if (highPressList != null && highPressList.size() > 0) {
			MyValueOldBean bean1;
			MyValueOldBean bean2;
			// 显示高压的折线图
			for (int i = 0; i < highPressList.size(); i++) {
				if(i == highPressList.size() - 1)
					break;
				
				bean1 = highPressList.get(i);
				bean2 = highPressList.get(i + 1);
				if (bean1 == null || bean2 == null) {
					continue;
				}
				String date1, date2, value1, value2;
				date1 = bean1.getMeasureDate();
				date2= bean2.getMeasureDate();
				value1 = bean1.getValue();
				value2 = bean2.getValue();
				start_x = getXPoint(date1);
				end_x=getXPoint(date2);
				start_y = getYPoint(value1);
				end_y = getYPoint(value2);
				canvas.drawLine(start_x, start_y, end_x, end_y, linePaint);
			}
		}
	}

	// 画线
	private void drawSomeLine(Canvas canvas) {
		// Grid lines use a single lineWidth, half the stroke of the axis and polylines.
		linePaint.setStrokeWidth(lineWidth);// 设置线条的宽度
		linePaint.setColor(getResources().getColor(R.color.lightGray));// 设置画笔的颜色

		// 画所有的横线
		for (int i = 0; i < rows; i++) {
			// With 9 rows, horizontal lines sit at the top and at rows 1–8. The bottom edge is the
			// thicker axis line drawn in onDraw.
			canvas.drawLine(0, firstRowSpacing + rowSpacing * i, dayOfMonth * columnSpacing, firstRowSpacing + rowSpacing * i, linePaint);
		}

		// 画所有的纵线
		for (int i = 0; i < dayOfMonth; i++) {
			// Vertical lines fall on the right edge of each day column, so day 1's line is at one
			// columnSpacing and no line is drawn at x 0.
			canvas.drawLine((i + 1) * columnSpacing, firstRowSpacing, (i + 1) * columnSpacing, firstRowSpacing + rowSpacing * rows, linePaint);
		}
	}

	//绘制文字
	private void drawMyText(Canvas canvas) {
		String txt = "";
		Paint.FontMetrics fm = null;
		//绘制文字
		textPaint.setColor(getResources().getColor(R.color.textColor_gray1));
		textPaint.setTextSize(textSize);
		for(int i=0;i<dayOfMonth;i++){
			// Days below 10 get a leading zero, for example 7 becomes "07".
			if((i+1)<10){
				txt = "0"+(i+1);
			}else{
				txt=String.valueOf(i+1);
			}
			fm = textPaint.getFontMetrics();
			// Each label is centred on its day's grid line. Ascent is negative, so subtracting it
			// puts the top of the text txtSpa_X below the grid bottom.
			canvas.drawText(txt, (i+1)*columnSpacing-textPaint.measureText(txt)*0.5f, firstRowSpacing + rowSpacing*rows+txtSpa_X-fm.ascent, textPaint);
		}
	}
	
	// 获取渐变线的颜色
	public int getLevelColor_Gradient(int value, String dataType) {
		// Maps a value to a bar colour through the getRelust result of the matching standard.
		// "重度升高" gives red1; "轻度升高", "中度升高" or "低" give yellow1; anything else gives blue1. An
		// empty or unknown dataType, or a standard not yet set, also gives blue1.
		int color_r = 0;
		if (TextUtils.isEmpty(dataType)) {
			color_r = getResources().getColor(R.color.lineBroken_blue1);
			return color_r;
		}
		if (dataType.equals("low")) {
			if (standard_L == null) {
				color_r = getResources().getColor(R.color.lineBroken_blue1);
				return color_r;
			}
			String result = standard_L.getRelust(value + "");
			if (result.equals("重度升高")) {
				color_r = getResources().getColor(R.color.lineBroken_red1);
			} else if (result.equals("轻度升高") || result.equals("中度升高") || result.equals("低")) {
				color_r = getResources().getColor(R.color.lineBroken_yellow1);
			} else {
				color_r = getResources().getColor(R.color.lineBroken_blue1);
			}
		} else if (dataType.equals("high")) {
			if (standard_H == null) {
				color_r = getResources().getColor(R.color.lineBroken_blue1);
				return color_r;
			}
			String result = standard_H.getRelust(value + "");
			if (result.equals("重度升高")) {
				color_r = getResources().getColor(R.color.lineBroken_red1);
			} else if (result.equals("轻度升高") || result.equals("中度升高") || result.equals("低")) {
				color_r = getResources().getColor(R.color.lineBroken_yellow1);
			} else {
				color_r = getResources().getColor(R.color.lineBroken_blue1);
			}
		} else {
			color_r = getResources().getColor(R.color.lineBroken_blue1);
		}
		return color_r;
	}

	// 点的大小圆周颜色
	public int getLevelColor_circle(int value, String dataType) {
		// Uses the same grading as getLevelColor_Gradient but with the lineBroken_red and
		// lineBroken_yellow resources. "低" is not singled out here, so that reading gives a blue
		// dot while its bar end is yellow.
		int color_r = 0;
		if (TextUtils.isEmpty(dataType)) {
			color_r = getResources().getColor(R.color.lineBroken_blue1);
			return color_r;
		}
		if (dataType.equals("low")) {
			if (standard_L == null) {
				color_r = getResources().getColor(R.color.lineBroken_blue1);
				return color_r;
			}
			String result = standard_L.getRelust(value + "");
			if (result.equals("重度升高")) {
				color_r = getResources().getColor(R.color.lineBroken_red);
			} else if (result.equals("轻度升高") || result.equals("中度升高")) {
				color_r = getResources().getColor(R.color.lineBroken_yellow);
			} else {
				color_r = getResources().getColor(R.color.lineBroken_blue1);
			}
		} else if (dataType.equals("high")) {
			if (standard_H == null) {
				color_r = getResources().getColor(R.color.lineBroken_blue1);
				return color_r;
			}
			String result = standard_H.getRelust(value + "");
			if (result.equals("重度升高")) {
				color_r = getResources().getColor(R.color.lineBroken_red);
			} else if (result.equals("轻度升高") || result.equals("中度升高")) {
				color_r = getResources().getColor(R.color.lineBroken_yellow);
			} else {
				color_r = getResources().getColor(R.color.lineBroken_blue1);
			}
		} else {
			color_r = getResources().getColor(R.color.lineBroken_blue1);
		}
		return color_r;
	}
	
	// 根据传入的血压数值，获取它的Y坐标
	public float getHeightOfY(int value) {
		float height = 0;
		float valueT = 0;
		// Values are capped at 200, the top of the grid.
		if(value>=200){
			value=200;
		}
		// From 40 up, each 20 adds one row above a base of one row. For example, 120 gives 1 +
		// 80/20 = 5 rows, so y is firstRowSpacing + 4 rowSpacing. Below 40 the bottom row scales
		// linearly, so 20 gives half a row.
		if (value >= 40) {
			// 超过40的血压数值
			valueT = (value - 40) / 20f;
			height = rowSpacing * (1 + valueT);
		} else {
			// 低于40的血压数值
			valueT = value / 40f;
			// 低于40，全部用比例计算
			height = rowSpacing * valueT;
		}
		return firstRowSpacing + rowSpacing * rows - height;// 这里要注意，距离顶部的距离，不是距离底部
	}
	
	//根据时间获取X坐标
	public float getXPoint(String date){
		String dayStr;
		// The day is the third dash-separated field of the date after DateUtil re-formats it, and
		// it must parse as an integer.
		dayStr = DateUtil.format(DateUtil.parse(date)).split("-")[2];
		int indexDay = Integer.parseInt(dayStr);
		// The time of day goes through DateUtil so it can be compared with 12:00 alone. If that
		// yields null, the point sits on the day's grid line.
		Date hourOfDay = DateUtil.parse4(DateUtil.format4(DateUtil.parse5(date)));
		Date stanDate = DateUtil.parse4("12:00");
		if(hourOfDay == null){
			return indexDay*columnSpacing;
		}else if(hourOfDay.after(stanDate)){
			return (indexDay*columnSpacing - columnSpacing/3);
		}else{
			return (indexDay*columnSpacing - columnSpacing*2/3);
		}
	}
	
	//根据value获取坐标
	public float getYPoint(String value){
		// Text that is not an integer throws NumberFormatException, which propagates out of
		// onDraw.
		int i = Integer.parseInt(value);
		return getHeightOfY(i);
	}
}
