/*
 * Draws a seven-day chart of blood sugar readings on a canvas, with one column per day, shaded
 * normal bands, axis labels, readings placed by date and time, and a colored dot for each reading.
 * setStandard sets the band limits, and setWeekBeanMap loads the readings and calls invalidate.
 * onMeasure derives the layout spacing from the view size, and onDraw uses it. onDraw then draws
 * the bands, grid, axes, connecting lines, paired-reading lines and dots, in that order.
 * getWarningNum reports how many warning icons the last drawCirclePoint pass drew.
 */
package com.pellator.tygj.view.sugarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A custom View that draws the week chart; all drawing state lives in the fields below, filled by
 * the setters and by onMeasure.
 */
public class WeekCurveChartView extends View {

    private int width;
    private int height;
    private float lineWidth;

    /**
     * Each map holds exactly one entry, from an indicator code to one reading, so the readings
     * from every code can be sorted together by measure date.
     */
    private List<Map<String, CustArchiveValueOld>> weekBeanList;
    /**
     * Pairs of readings, one from the 079/083/084 group and one from the 080/081/082 group on the
     * same day, filled only for the combined chart type.
     */
    private List<CustArchiveValueOld[]> bigWaveList;
    /**
     * Vertical space between the top of the normal area and the 33 line; onMeasure sets it to
     * 205/780 of the height, so a height of 780 gives 205.
     */
    private float space33;
    /**
     * Height of the area from the X axis up to the standArr2[1] value; onMeasure sets it to
     * 410/780 of the height.
     */
    private float normalHeight;

    private float txtSpa_X;
    private int textColor;
    private float textSize;
    private float txtXAreaHeight;

    private float radius;
    private float warningRadius;
    private float radius1;

    private float txtSpa_Y;
    private float txtYAreaWidth;

    /**
     * spaceX is the width of one day column and spaceX1 is the margin left and right of the seven
     * columns, both set in onMeasure.
     */
    private float spaceX;
    private float spaceX1;

    private Paint linePaint;
    private Paint circlePaint;

    private TextPaint textPaint;
    private TextPaint baggroundPaint;

    private FBGIndicatorStandard standard1;
    private PBGIndicatorStandard standard2;
    /**
     * Lower and upper band limits; setStandard replaces them, and these defaults come back
     * whenever the standard gives a null or empty array.
     */
    private float[] standArr1 = {3.9f, 6.1f};
    private float[] standArr2 = {3.9f, 7.7f};
    /**
     * Day-of-month numbers for the seven columns, left to right, filled by setMyDayList.
     */
    private int[] myXIntArray;
    /**
     * The current day of the month followed by "号", matched against the column labels to color
     * today's label.
     */
    private String today;

    private boolean isIncludeToday;
    private int warningNum;
    /**
     * 曲线图的类型为三种：0-综合；1-空腹；2-餐后
     */
    private int curveType;

    public WeekCurveChartView(Context context) {
        this(context, null);
    }

    public WeekCurveChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekCurveChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrsValues(context, attrs);
        initPaint();
    }

    /**
     * 获取7天内血糖预警的总次数
     *
     * @return
     */
    public int getWarningNum() {
        return warningNum;
    }

    /**
     * Either standard may be null, in which case its array is left as it was. An array that ends
     * up null or empty resets to the default, so onDraw can always index [0] and [1].
     */
    public void setStandard(FBGIndicatorStandard standard1, PBGIndicatorStandard standard2) {
        this.standard1 = standard1;
        this.standard2 = standard2;

        if (standard1 != null) {
            standArr1 = standard1.getStard_arr();
        }

        if (standard2 != null) {
            standArr2 = standard2.getStard_arr();
        }

        if (standArr1 == null || standArr1.length == 0) {
            standArr1 = new float[]{3.9f, 6.1f};
        }

        if (standArr2 == null || standArr2.length == 0) {
            standArr2 = new float[]{3.9f, 7.7f};
        }
    }

    /**
     * 将要展示的 7天的 血糖值 数据传入
     *
     * @param weekBeanMap
     */
    public void setWeekBeanMap(int curveType, HashMap<String, List<CustArchiveValueOld>> weekBeanMap, Date startDate) {
        // The type is stored first because getMyBeanList reads curveType to filter the codes.
        this.curveType = curveType;
        setMyDayList(startDate);
        weekBeanList = getMyBeanList(weekBeanMap);
        // bigWaveList is rebuilt only for type 0; for other types the old list stays, but
        // drawWaveLine returns early for any type but 0.
        if (curveType == 0) {
            bigWaveList = getBigWave(weekBeanMap);
        }
        // getMyBeanList returns null for a null or empty map, so sorting is skipped and the draw
        // methods return early.
        if (weekBeanList != null) {
            sortMyList(weekBeanList);
        }
        invalidate();   //刷新图形
    }

    /**
     * Pairs each 079/083/084-group code with the 080/081/082-group code at the same array index.
     * Each reading with a value is matched with a same-day reading from its partner code, and the
     * pair is kept when the second value exceeds the first by more than 3.3. For example, 5.0 and
     * 9.0 differ by 4.0, so the pair is kept, while 5.0 and 8.0 are not.
     */
    private List<CustArchiveValueOld[]> getBigWave(HashMap<String, List<CustArchiveValueOld>> weekBeanMap) {
        if (weekBeanMap == null || weekBeanMap.size() == 0) {
            return null;
        }
        String[] cqCode = {"AI-00000079", "AI-00000083", "AI-00000084"};   //空腹血糖检测指标
        String[] chCode = {"AI-00000080", "AI-00000081", "AI-00000082"};     //餐后血糖检测指标
        List<CustArchiveValueOld[]> coupleList = new ArrayList<>();
        // A code missing from the map, or mapped to an empty list, adds no pairs.
        for (int i = 0; i < cqCode.length; i++) {
            List<CustArchiveValueOld> cqList = weekBeanMap.get(cqCode[i]);
            List<CustArchiveValueOld> chList = weekBeanMap.get(chCode[i]);
            if (cqList == null || cqList.size() == 0) {
                continue;
            }
            for (CustArchiveValueOld cqBean : cqList) {
                if (cqBean == null) {
                    continue;
                }
                String cqValue = cqBean.getValue();
                if (TextUtils.isEmpty(cqValue)) {
                    continue;
                }
                Date cqDate = cqBean.getMeasureDate();
                CustArchiveValueOld chBean = getBSCouple(cqDate, chList);
                if (chBean == null) {
                    continue;
                }
                String chValue = chBean.getValue();
                if (TextUtils.isEmpty(chValue)) {
                    continue;
                }
                // Both values go through Float.parseFloat, so a value that is not numeric throws
                // here.
                if (Float.parseFloat(chValue) - Float.parseFloat(cqValue) > 3.3f) {    //认为需要画连线
                    coupleList.add(new CustArchiveValueOld[]{cqBean, chBean});
                }
            }
        }
        return coupleList;
    }

    /**
     * Compares the two dates through DateUtil.format strings and returns the first reading whose
     * formatted date matches. It returns null when none matches, or when it reaches a null element
     * before a match.
     */
    private CustArchiveValueOld getBSCouple(Date cqDate, List<CustArchiveValueOld> chList) {
        if (cqDate == null || chList == null || chList.size() == 0) {
            return null;
        }
        for (int i = 0; i < chList.size(); i++) {
            CustArchiveValueOld bcBean = chList.get(i);
            if (bcBean == null) {
                return null;
            }
            Date bcDate = bcBean.getMeasureDate();
            if (bcDate != null) {
                String cqDateStr = DateUtil.format(cqDate);
                if (DateUtil.format(bcDate).equals(cqDateStr)) {     //认为同一天
                    return bcBean;
                }
            }
        }
        return null;
    }

    /**
     * 将 数据 按照时间升序排序
     *
     * @param myList
     */
    private void sortMyList(List<Map<String, CustArchiveValueOld>> myList) {
        // Orders the one-entry maps by measure date, ascending. A null reading or a null date
        // compares as equal, so those entries stay wherever the sort leaves them.
        Comparator<Map<String, CustArchiveValueOld>> itemComparator = new Comparator<Map<String, CustArchiveValueOld>>() {
            @Override
            public int compare(Map<String, CustArchiveValueOld> map1, Map<String, CustArchiveValueOld> map2) {
                // Every map built by getMyBeanList holds exactly one entry, so get(0) reads that
                // entry's reading.
                CustArchiveValueOld bean1 = new ArrayList<CustArchiveValueOld>(map1.values()).get(0);
                CustArchiveValueOld bean2 = new ArrayList<CustArchiveValueOld>(map2.values()).get(0);
                if (bean1 == null || bean2 == null || bean1.getMeasureDate() == null || bean2.getMeasureDate() == null) {
                    return 0;
                }
                return bean1.getMeasureDate().compareTo(bean2.getMeasureDate());
            }
        };
        Collections.sort(myList, itemComparator);
    }

    /**
     * 将数据按照数据的类型分类
     *
     * @param weekBeanMap
     * @return
     */
    private List<Map<String, CustArchiveValueOld>> getMyBeanList(HashMap<String, List<CustArchiveValueOld>> weekBeanMap) {
        if (weekBeanMap == null || weekBeanMap.size() == 0) {
            return null;
        }
        List<Map<String, CustArchiveValueOld>> myList = new ArrayList<>();
        for (String key : weekBeanMap.keySet()) {     //如果设置了类型，则只使用该类型的数据
            if (curveType == 1) {   //认为该类型的只有 空腹
                if ("AI-00000080".equals(key) || "AI-00000081".equals(key) || "AI-00000082".equals(key)) {
                    continue;
                }
            } else if (curveType == 2) {    //认为该类型的只有 餐后
                if ("AI-00000079".equals(key) || "AI-00000083".equals(key) || "AI-00000084".equals(key)) {
                    continue;
                }
            }
            List<CustArchiveValueOld> valueOldList = weekBeanMap.get(key);
            if (valueOldList == null || valueOldList.size() == 0) {
                continue;
            }
            for (CustArchiveValueOld bean : valueOldList) {
                if (bean != null) {
                    Map<String, CustArchiveValueOld> myMap = new HashMap<>();
                    myMap.put(key, bean);
                    myList.add(myMap);
                }
            }
        }
        return myList;
    }

    /**
     * 根据  此时时间 设置 横坐标的刻度值
     */
    private void setMyDayList(Date startTime) {
        Calendar calendar = Calendar.getInstance();
        if (startTime == null) {
            calendar.setTime(new Date()); //获取当前时间
            // Steps back one day more than the loop's first step forward, so the first add inside
            // the loop lands on the first column's day.
            calendar.add(Calendar.DAY_OF_YEAR, -7);    //先获取七天前日期
        } else {
            calendar.setTime(startTime); //获取起始时间
            calendar.add(Calendar.DAY_OF_YEAR, -1);    //先获取前一天日期
        }
        myXIntArray = new int[7];
        for (int i = 0; i < myXIntArray.length; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);    //后移一天
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            myXIntArray[i] = day;
        }
        // After the loop the calendar sits on the last column's day; a format and parse round trip
        // turns it into the start of that day.
        Date lastDate = DateUtil.parse(DateUtil.format(calendar.getTime()));   //最后一天   所在一天的00:00
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        // Seven days back from the last column is one day before the first column, so the
        // inclusive check below spans that day as well as all seven columns.
        Date firstDate = DateUtil.parse(DateUtil.format(calendar.getTime()));    //第一天的前一天    所在一天的00:00
        Date nowDate = DateUtil.parse(DateUtil.format(new Date()));    //今天    所在一天的00:00
        if (nowDate.before(firstDate) || nowDate.after(lastDate)) {   //认为 今天 不在  测量时间 所在的天数 内
            isIncludeToday = false;
        } else {
            isIncludeToday = true;
        }
        String todayStr = DateUtil.format(new Date());
        // Takes the third dash-separated field of DateUtil.format as the day number. It is
        // compared later as text with the column labels, so only the day of the month has to
        // match.
        int day = Integer.parseInt(todayStr.split("-")[2]);
        today = day + "号";
    }

    /**
     * Sizes are scaled through FitScreenUtil against height. The axis labels are set up with
     * setMyDayList(null) so the chart shows a week ending today before any data arrives.
     */
    private void getAttrsValues(Context context, AttributeSet attrs) {
        lineWidth = FitScreenUtil.getAutoSize(1, "height");
        // A scaled stroke may come out thinner than one pixel on small screens, so it is clamped
        // to 1.
        if (lineWidth <= 1) {
            lineWidth = 1;
        }
        txtSpa_X = FitScreenUtil.getAutoSize(15, "height");
        textColor = getResources().getColor(R.color.textColor_gray1);
        textSize = FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_38px), "height");
        txtXAreaHeight = FitScreenUtil.getAutoSize(60, "height");
        radius = FitScreenUtil.getAutoSize(15, "height");
        warningRadius = FitScreenUtil.getAutoSize(30, "height");
        radius1 = FitScreenUtil.getAutoSize(10, "height");
        txtSpa_Y = FitScreenUtil.getAutoSize(10, "height");
        txtYAreaWidth = FitScreenUtil.getAutoSize(100, "height");
        setMyDayList(null);
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        baggroundPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        baggroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Splits the measured size into proportional areas. Taking width 1080 with a txtYAreaWidth of
     * 100 as an example, the plot width is 980, spaceX is 980*130/980 = 130, and spaceX1 is (980 -
     * 910)/2 = 35, which centers the seven columns.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // The measure spec sizes are used directly, so these ratios assume the layout gives the
        // view a definite size.
        space33 = height * 205 / 780f;
        normalHeight = height * 410 / 780f;
        spaceX = (width - txtYAreaWidth) * 130 / 980f;
        spaceX1 = (width - txtYAreaWidth - spaceX * 7) * .5f;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order matters here: each later step paints over the earlier ones, so the bands
        // go first and the dots last.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));   //抗锯齿
        canvasNormalAreaColor(canvas);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey3));
        if (curveType != 2) {   //不是餐后的
            for (float fv : standArr1) {   //绘制空腹正常范围的上下两条线
                float startY = getYDistance(fv);
                canvas.drawLine(txtYAreaWidth, startY, width, startY, linePaint);
            }
        }
        if (curveType != 1) {   //不是空腹的
            for (float fv : standArr2) {   //绘制餐后正常范围的上下两条线
                // The two branches below skip a value already drawn from standArr1. With the
                // defaults {3.9, 6.1} and {3.9, 7.7}, type 0 draws 3.9 and 6.1 from the first
                // array and only 7.7 from the second. Type 2 draws both 3.9 and 7.7, because
                // neither equals 6.1.
                if (curveType == 0 && (fv == standArr1[0])) {   //综合曲线图每个只需要画一根线
                    continue;
                }
                if (fv != standArr1[1]) {  //综合曲线图每个只需要画一根线
                    float startY = getYDistance(fv);
                    canvas.drawLine(txtYAreaWidth, startY, width, startY, linePaint);
                }
            }
        }
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.lineBroken_red1));
        //绘制临界高血糖的线
        canvas.drawLine(txtYAreaWidth, height - txtXAreaHeight - normalHeight - space33, width, height - txtXAreaHeight - normalHeight - space33, linePaint);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey));
        //绘制空白区域最左侧的线条
        canvas.drawLine(txtYAreaWidth + spaceX1, 0, txtYAreaWidth + spaceX1, height - txtXAreaHeight, linePaint);
        for (int i = 0; i < 7; i++) {    //绘制每天的分隔竖轴线
            canvas.drawLine(txtYAreaWidth + spaceX1 + spaceX * (i + 1), 0, txtYAreaWidth + spaceX1 + spaceX * (i + 1), height - txtXAreaHeight, linePaint);
        }
        canvasXAxis(canvas);
        canvasYAxis(canvas);
        drawValueLine(canvas);
        drawWaveLine(canvas);
        drawCirclePoint(canvas);

    }

    /**
     * 绘制横坐标轴及刻度值
     *
     * @param canvas
     */
    private void canvasXAxis(Canvas canvas) {
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.textColor_gray1));
        canvas.drawLine(txtYAreaWidth, height - txtXAreaHeight - lineWidth,
                width, height - txtXAreaHeight - lineWidth, linePaint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Adding the positive ascent to the baseline puts the top of the text txtSpa_X below the
        // axis line.
        float myAscent = textPaint.getFontMetrics().ascent * (-1);
        for (int i = 0; i < myXIntArray.length; i++) {
            float txtLen = textPaint.measureText(myXIntArray[i] + "号");
            // Matching is by day number alone, and only when the seven-day range includes today,
            // so an earlier month's same day elsewhere in the range is not colored.
            if (isIncludeToday && today.equals(myXIntArray[i] + "号")) {
                textPaint.setColor(getResources().getColor(R.color.lineBroken_blue));     //设置此天数的颜色为今日蓝色
            } else {
                textPaint.setColor(getResources().getColor(R.color.textColor_gray1));
            }
            // The label is centered at the column middle (i + 0.5 columns) by shifting it left by
            // half its measured width.
            canvas.drawText(myXIntArray[i] + "号", txtYAreaWidth + spaceX1 + spaceX * (i + .5f) - txtLen * .5f,
                    height - txtXAreaHeight + txtSpa_X + myAscent, textPaint);
        }
    }

    /**
     * 绘制正常血糖范围的区域颜色
     *
     * @param canvas
     */
    private void canvasNormalAreaColor(Canvas canvas) {
        if (curveType != 2) {   //不是餐后的
            //绘制空腹的正常范围的区域颜色
            baggroundPaint.setColor(getResources().getColor(R.color.circle_cyan));
            canvas.drawRect(txtYAreaWidth, getYDistance(standArr1[1]), width, getYDistance(standArr1[0]), baggroundPaint);
        }

        if (curveType != 1) {   //不是空腹的
            //绘制餐后的正常范围的区域颜色
            baggroundPaint.setColor(getResources().getColor(R.color.line_purple));
            canvas.drawRect(txtYAreaWidth, getYDistance(standArr2[1]), width, getYDistance(standArr2[0]), baggroundPaint);
        }

        // In the combined chart a third color is painted from standArr1[1] down to standArr2[0].
        // With the defaults this covers 3.9 to 6.1, where the two bands overlap.
        if (curveType == 0) {   //综合曲线图
            baggroundPaint.setColor(getResources().getColor(R.color.line_purple2));
            canvas.drawRect(txtYAreaWidth, getYDistance(standArr1[1]), width, getYDistance(standArr2[0]), baggroundPaint);
        }
    }

    /**
     * 绘制纵轴及刻度值
     *
     * @param canvas
     */
    private void canvasYAxis(Canvas canvas) {
        //绘制Y轴
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.textColor_gray1));
        canvas.drawLine(txtYAreaWidth, 0, txtYAreaWidth, height - txtXAreaHeight, linePaint);

        //绘制纵坐标轴的刻度值
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This offset moves a baseline from a line's y to where the text's vertical center sits on
        // that line, so each label lines up with its grid line.
        float baseLine_middle = (fontMetrics.descent - fontMetrics.ascent) * .5f - fontMetrics.descent;//表示字中心和baseLine的距离
        float len = textPaint.measureText("33.0");
        String myStr = "33.0";
        // The "33.0" label goes on the red line drawn in onDraw; each label is right-aligned
        // txtSpa_Y left of the Y axis by subtracting its measured width.
        canvas.drawText(myStr, txtYAreaWidth - txtSpa_Y - len, height - txtXAreaHeight - normalHeight - space33 + baseLine_middle, textPaint);

        if (curveType != 2) {   //不是餐后的
            for (float fv : standArr1) {
                float yHeight = getYDistance(fv);
                len = textPaint.measureText("" + fv);
                canvas.drawText(fv + "", txtYAreaWidth - txtSpa_Y - len, yHeight + baseLine_middle, textPaint);
            }
        }
        if (curveType != 1) {   //不是空腹的
            for (float fv : standArr2) {
                // These are the same skip rules onDraw uses, so each label matches a grid line
                // that was drawn.
                if (curveType == 0 && (fv == standArr1[0])) {   //综合曲线图每个只需要画一根线
                    continue;
                }
                if (fv != standArr1[1]) {   //综合曲线图每个只需要画一根线
                    float yHeight = getYDistance(fv);
                    len = textPaint.measureText("" + fv);
                    canvas.drawText(fv + "", txtYAreaWidth - txtSpa_Y - len, yHeight + baseLine_middle, textPaint);
                }
            }
        }
    }

    /**
     * 绘制 双峰范围中 大于3.3的 血糖值的 连线 （餐前   餐后差值）
     *
     * @param canvas
     */
    private void drawWaveLine(Canvas canvas) {
        if (curveType != 0) {   //曲线图的类型不为综合的
            return;
        }
        if (bigWaveList == null || bigWaveList.size() == 0) {
            return;
        }
        linePaint.setColor(getResources().getColor(R.color.report_details_high0));
        linePaint.setStrokeWidth(lineWidth * 3);
        for (int i = 0; i < bigWaveList.size(); i++) {      //连接同一天的餐前与餐后血糖点
            CustArchiveValueOld[] valueOldArray = bigWaveList.get(i);
            String cqValue = valueOldArray[0].getValue();
            String chValue = valueOldArray[1].getValue();
            float cy1 = getYPoint(Float.parseFloat(cqValue));
            float cy2 = getYPoint(Float.parseFloat(chValue));
            float cx1 = getXPoint(valueOldArray[0]);
            float cx2 = getXPoint(valueOldArray[1]);
            canvas.drawLine(cx1, cy1, cx2, cy2, linePaint);
        }
    }


    /**
     * 根据每天的血糖值的多少，把血糖值点连成线
     *
     * @param canvas
     */
    private void drawValueLine(Canvas canvas) {
        if (weekBeanList == null || weekBeanList.size() == 0) {
            return;
        }
        linePaint.setColor(getResources().getColor(R.color.textColor_gray3));
        linePaint.setStrokeWidth(lineWidth);
        for (int i = 0; i < weekBeanList.size(); i++) {
            Map<String, CustArchiveValueOld> beanMap = weekBeanList.get(i);
            if (beanMap == null || beanMap.size() == 0) {
                continue;
            }
            for (String code : beanMap.keySet()) {
                CustArchiveValueOld valueOldBean = beanMap.get(code);
                if (valueOldBean == null) {
                    continue;
                }
                String value = valueOldBean.getValue();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                // An empty value is skipped, but a non-numeric one makes parseFloat throw during
                // drawing.
                Float myValue = Float.parseFloat(value);
                float cy = getYPoint(myValue);
                float cx = getXPoint(valueOldBean);

                if (i < weekBeanList.size() - 1) {
                    float[] nextXY = getNextCxCy(i);
                    if (nextXY != null) {
                        canvas.drawLine(cx, cy, nextXY[0], nextXY[1], linePaint);
                    }
                }
            }
        }
    }

    /**
     * 根据每个测量时间对应的血糖值，画出点的圆形
     *
     * @param canvas
     */
    private void drawCirclePoint(Canvas canvas) {
        if (weekBeanList == null || weekBeanList.size() == 0) {
            return;
        }
        // The count restarts on every draw, so getWarningNum reflects only the most recent pass
        // over weekBeanList.
        warningNum = 0;
        for (int i = 0; i < weekBeanList.size(); i++) {
            Map<String, CustArchiveValueOld> beanMap = weekBeanList.get(i);
            if (beanMap == null || beanMap.size() == 0) {
                continue;
            }
            for (String code : beanMap.keySet()) {
                CustArchiveValueOld valueOldBean = beanMap.get(code);
                if (valueOldBean == null) {
                    continue;
                }
                String value = valueOldBean.getValue();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                Float myValue = Float.parseFloat(value);
                float cy = getYPoint(myValue);
                float cx = getXPoint(valueOldBean);
                boolean valueWarning = isValueWarning(value, code);    //预警的血糖值  ---->  用带着感叹号图标的方式 绘制
                if (valueWarning) {
                    warningNum++;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bs_warning);
                    RectF dst = new RectF(cx - warningRadius, cy - warningRadius, cx + warningRadius, cy + warningRadius);
                    canvas.drawBitmap(bitmap, null, dst, circlePaint);
                }

                int valueLevel = getValueLevel(value, code);      //按达标等级绘制不同颜色的点，达标的带白色空心
                if (valueLevel == 1) {
                    circlePaint.setColor(getResources().getColor(R.color.line_blue2));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, radius1, circlePaint);

                } else if (valueLevel == 2) {
                    circlePaint.setColor(getResources().getColor(R.color.lineBroken_blue));
                    canvas.drawCircle(cx, cy, radius, circlePaint);

                } else if (valueLevel == 3) {
                    circlePaint.setColor(getResources().getColor(R.color.report_details_most_high1));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, radius1, circlePaint);

                } else {
                    circlePaint.setColor(getResources().getColor(R.color.circlePurple1));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                }

            }
        }
    }

    /**
     * Any value below 3.9 warns. Otherwise the 079/083/084 group warns above 15 and the
     * 080/081/082 group warns above 16.7, so 16 warns only in the first group. Codes outside both
     * groups warn only on the low check.
     */
    private boolean isValueWarning(String value, String code) {
        boolean isWarning = false;
        if (!TextUtils.isEmpty(value)) {
            double v = Double.parseDouble(value);
            if (v < 3.9) {
                isWarning = true;
            } else {
                if ("AI-00000079".equals(code) || "AI-00000083".equals(code) || "AI-00000084".equals(code)) {
                    if (v > 15) {
                        isWarning = true;
                    }
                } else if ("AI-00000080".equals(code) || "AI-00000081".equals(code) || "AI-00000082".equals(code)) {
                    if (v > 16.7) {
                        isWarning = true;
                    }
                }
            }
        }
        return isWarning;
    }

    /**
     * 获取下一个血糖值点的坐标
     *
     * @param i
     * @return
     */
    private float[] getNextCxCy(int i) {
        CustArchiveValueOld customerExamData = null;
        for (int j = i; j < weekBeanList.size(); j++) {
            Map<String, CustArchiveValueOld> nextBeanMap = weekBeanList.get(j + 1);
            // Reads the value under the map's first key; since each map holds one entry, that is
            // its only reading.
            customerExamData = nextBeanMap.get(new ArrayList<String>(nextBeanMap.keySet()).get(0));
            if (customerExamData != null) {
                break;
            }
        }
        CustArchiveValueOld nextBean = customerExamData;
        if (nextBean == null) {
            return null;
        }
        String nextValue = nextBean.getValue();
        if (TextUtils.isEmpty(nextValue)) {
            return null;
        }
        Float myNextValue = Float.parseFloat(nextValue);
        float[] fs = new float[2];
        float nextCy = getYPoint(myNextValue);
        float nextCx = getXPoint(nextBean);
        fs[0] = nextCx;
        fs[1] = nextCy;
        return fs;
    }

    /**
     * 根据对应的 测量时间 获取 x轴的坐标值
     *
     * @param valueOldBean
     * @return
     */
    private float getXPoint(CustArchiveValueOld valueOldBean) {
        // A missing reading or date gives x = 0, the left edge of the view.
        if (valueOldBean == null) {
            return 0;
        }
        Date measureDate = valueOldBean.getMeasureDate();
        if (measureDate == null) {
            return 0;
        }
        int index = 0;
        for (int i = 0; i < myXIntArray.length; i++) {
            String s = DateUtil.format(measureDate);
            int day = Integer.parseInt(s.split("-")[2]);
            String mothDay = day + "号";
            String nextMothDay = myXIntArray[i] + "号";
            if (mothDay.equals(nextMothDay)) {
                index = i;
                break;
            }
        }
        String millisStr = DateUtil.format4(measureDate).split(":")[0];
        if (TextUtils.isEmpty(millisStr)) {
            return 0;
        }
        float dateX = spaceX * Float.parseFloat(millisStr) / 24;
        return txtYAreaWidth + spaceX1 + spaceX * index + dateX;
    }

    /**
     * Maps a reading to a dot style. For the 079/083/084 group the result is 1 when standard1
     * reports 达标 and 2 otherwise; for the 080/081/082 group it is 3 or 4 from standard2. With a
     * null standard the result stays empty, giving 2 or 4, and any other code gives 2.
     */
    private int getValueLevel(String myValue, String code) {
        boolean beforeDiet = true;
        String result = "";
        if ("AI-00000079".equals(code) || "AI-00000083".equals(code) || "AI-00000084".equals(code)) {
            beforeDiet = true;
            if (standard1 != null) {
                result = standard1.getRelust(myValue);
            }
        } else if ("AI-00000080".equals(code) || "AI-00000081".equals(code) || "AI-00000082".equals(code)) {
            beforeDiet = false;
            if (standard2 != null) {
                result = standard2.getRelust(myValue);
            }
        }
        int level = 1;
        if (beforeDiet) {
            //等级逻辑
            if ("达标".equals(result)) {
                level = 1;
            } else {
                level = 2;
            }
        } else {
            //等级逻辑
            if ("达标".equals(result)) {
                level = 3;
            } else {
                level = 4;
            }
        }
        return level;
    }

    /**
     * Linear scale from the X axis up, where standArr2[1] reaches exactly normalHeight. With
     * height 780 (normalHeight 410, txtXAreaHeight 60) and a limit of 7.7, a value of 7.7 gives y
     * = 310 and a value of 3.9 gives about 512.
     */
    private float getYDistance(float fv) {
        return height - txtXAreaHeight - normalHeight * fv / standArr2[1];
    }

    /**
     * Uses three scales joined at their ends. Values up to standArr2[1] use getYDistance. Values
     * from there to 33 are stretched across space33, and values above 33 scale the space left
     * above the 33 line.
     */
    private float getYPoint(float value) {
        if (value <= standArr2[1]) {        //小于等于餐后正常范围的血糖值，直接处理
            return getYDistance(value);
        } else {
            //餐后正常范围~餐后高血糖的临界点
            if (value <= 33) {
                // With the example sizes (height 780, space33 205) and a limit of 7.7, a value of
                // 20.35 gives 310 - 12.65*205/25.3 = 207.5, and 33 gives 105, the red line.
                return height - txtXAreaHeight - normalHeight - ((value - standArr2[1]) * space33 / (33 - standArr2[1]));
            } else {     //33以上的血糖值，都处理在33线以上的区域
                // At 33 this gives 105*27/27 = 105, the same as the branch above, and it falls
                // linearly to 0, the top edge, at a value of 60.
                return   (height - txtXAreaHeight - normalHeight - space33) * (60 - value) / 27;
            }
        }
    }
}
