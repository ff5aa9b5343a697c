/*
 * Draws a fixed-size monthly weight chart: a nine-row grid with one column per day, day labels
 * under it, a green band for the weights that give a BMI of 18.5 to 24 at the stored height, a
 * line joining the readings, and one dot per reading coloured by its BMI class. Readings arrive
 * through setweightValue, which keeps the list under key AI-00000037. Height comes from
 * gistItemValue or from the value cache filled in the constructor. onDraw recomputes the column
 * width from dayOfMonth before drawing, and getHeightOfY and getXPoint turn each reading into grid
 * coordinates.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.util.HashMap;
import java.util.List;

public class WeightChartView extends View {
    // 当前月份天数,默认是30天
    private int dayOfMonth = 30;
    // 行数
    private float rows = 9;
    // 当前bmi标准对象
    private BMIIndicatorStandard standard_BMI;
    // gistItemValue[0]=身高
    private String[] gistItemValue;
    /**
     * Fixed size computed in getAutoSizeValues; onMeasure reports it whatever the parent asks for.
     */
    private float height,width;
    // 线条宽度,点的半径,行间距,列间距,文字距网格间隔距离
    private float lineWidth, dotRadius,rowSpacing,columnSpacing, originalColumnSpacing, txtSpa_X;
    // 体重达标范围的下限,上限
    private double num1, num2;
    /**
     * textSize is used for the day labels and textSizeBig for the caption drawn by drawFixText.
     */
    private float textSize,textSizeBig;
    // 画笔
    private Paint linePaint,circlePaint, rectPaint,gradientPaint;
    // 文字画笔
    private TextPaint textPaint,textPaint1;
    // 体重数据
    private int[] weightValue;
    // 表格距顶部距离
    private float firstRowSpacing;
    // 渐变线大小
    private float gradientLineWidth;
    /**
     * Stored values keyed by item code; the height under AI-00000036 is read from here only when
     * gistItemValue has no entries.
     */
    private HashMap<String, String> strValuesAllCache;
    /**
     * Readings drawn as line and dots; when null or empty, only the grid, labels and band are
     * drawn.
     */
    private List<MyValueOldBean> weightList;

    public int[] getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int[] weightValue) {
        this.weightValue = weightValue;
        invalidate();
    }

    /**
     * 切换到其他月份,重新绘制
     *
     * @param dayOfMonth
     */
    public void setDayOfMonth(int dayOfMonth) {
        // A different day count changes the number of columns, and onDraw widens or narrows each
        // column so the grid keeps the same total width.
        this.dayOfMonth = dayOfMonth;
        invalidate();
    }

    public void setBMIStandardUtil() {
        // Fetched once; later calls keep the first standard.
        if (standard_BMI == null) {
            standard_BMI = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
        }
    }

    public void setweightValue(HashMap<String, List<MyValueOldBean>> customItemValues, int maxDay) {
        // A null or empty map clears the readings; a map without the key leaves weightList null
        // through get.
        if (customItemValues != null && customItemValues.size() > 0) {
            this.weightList = customItemValues.get("AI-00000037");
            if (weightList !=null) {
                // drawBrokenLine joins neighbouring entries in list order, so the order returned
                // here decides the shape of the line.
                weightList=SortUtil.sortRecordList(weightList);
            }
        } else {
            this.weightList = null;
        }
        // maxDay must be positive, because onDraw divides the grid width by it.
        dayOfMonth = maxDay;
        invalidate();
    }

    public WeightChartView(Context context) {
        this(context, null);
    }

    public WeightChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are computed before anything else, since the fields they set feed onMeasure and
        // every drawing step; the cache is read once here, and setAllCache is the only way to
        // replace it.
        getAutoSizeValues();
        initPaint();
        setAllCache(DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext()).getStrValuesAllCache());
    }

    //拿到需要的适配的值
    private void getAutoSizeValues() {
        lineWidth = FitScreenUtil.getAutoSize(1f, "height");
        // Keeps the grid stroke at least one pixel wide on small scale factors.
        if (lineWidth <= 1f) {
            lineWidth = 1f;
        }
        rowSpacing = FitScreenUtil.getAutoSize(75f, "height");
        originalColumnSpacing = FitScreenUtil.getAutoSize(120f, "width");
        // 文本间距X轴距离
        txtSpa_X = FitScreenUtil.getAutoSize(20f, "height");
        dotRadius = FitScreenUtil.getAutoSize(15f, "height");
        gradientLineWidth = FitScreenUtil.getAutoSize(15f, "height");
        textSize = FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_35px), "height");
        textSizeBig = FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_big), "height");
        firstRowSpacing = FitScreenUtil.getAutoSize(50f, "height");


        // Thirty columns plus half a column: the label of the last grid line is centred on it, so
        // the extra half column keeps that label inside the view.
        width = originalColumnSpacing * 30f + originalColumnSpacing*0.5f;
        height = FitScreenUtil.getAutoSize(870f, "height");
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint1 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景长方形区域
        rectPaint.setColor(getResources().getColor(R.color.line_grey2));
        // Grey area covering all nine rows, starting firstRowSpacing below the top.
        canvas.drawRect(0, firstRowSpacing, width, rows * (rowSpacing) + firstRowSpacing, rectPaint);

        // 以下是画表格
        columnSpacing = (width-originalColumnSpacing*0.5f) / dayOfMonth;
        linePaint.setColor(getResources().getColor(R.color.line_black1));
        linePaint.setStrokeWidth(lineWidth * 2);
        // The stroke is twice lineWidth and centred lineWidth above the grid bottom, so the axis
        // ends exactly at the bottom edge of the grey area.
        canvas.drawLine(0, rows * (rowSpacing) + firstRowSpacing - lineWidth, width, rows * (rowSpacing) + firstRowSpacing - lineWidth, linePaint);

        drawMyText(canvas);

        // 绘制体重标准区域
        String h = null;
        if (gistItemValue != null && gistItemValue.length > 0) {
            h = gistItemValue[0];
        } else if (strValuesAllCache != null) {
            h = strValuesAllCache.get("AI-00000036");
        }
        if (!TextUtils.isEmpty(h)) {
            // The value is height in centimetres. For 170:
            // 18.5*1.7² ≈ 53.5 kg and 24*1.7² ≈ 69.4 kg bound the band.
            float h2 = Float.parseFloat(h) / 100f;

            // Weights at the lower and upper edge of the band; heavier weights map to smaller Y,
            // so num2 gives the band's top.
            num1 = 18.5 * h2 * h2;
            num2 = 24f * h2 * h2;

            rectPaint.setColor(getResources().getColor(R.color.line_green2));
            canvas.drawRect(0, getHeightOfY((float) num2), dayOfMonth * columnSpacing,
                    getHeightOfY((float) num1), rectPaint);
        }

        // Drawn after the band so the grid lines show over the green, then line and dots, with
        // dots last so they cover the line ends.
        drawSomeLine(canvas);
        // 画折线
        drawBrokenLine(canvas);
        // 画颜色圆点
        drawColorDot(canvas);
    }

    // 绘制特定文字
    private void drawFixText(Canvas canvas) {
        textPaint1.setColor(getResources().getColor(R.color.textColor_gray3));
        textPaint1.setTextSize(textSizeBig);
        Paint.FontMetrics fontMetrics = textPaint1.getFontMetrics();
        String weightStandard = "体重达标范围";
        // Baseline offset that puts the vertical middle of the text on the y passed to drawText,
        // here the line of row four.
        float dy = (fontMetrics.descent - fontMetrics.ascent) * 0.5f - fontMetrics.descent;
        canvas.drawText(weightStandard, columnSpacing * 12 - textPaint.measureText(weightStandard) * 0.5f, firstRowSpacing + 4 * rowSpacing + dy, textPaint1);
    }

    // 绘制各个数据点的颜色
    private void drawColorDot(Canvas canvas) {
        String measureDate, value;
        int color;
        // Each non-null reading gets one dot, centred at columnSpacing times its day, which is the
        // same x as that day's label and grid line.
        if(weightList != null && weightList.size() > 0){
            for (int i = 0;i<weightList.size();i++){
                MyValueOldBean recordBean = weightList.get(i);
                if (recordBean != null){
                    measureDate = recordBean.getMeasureDate();
                    value = recordBean.getValue();
                    // 得到X轴坐标
                    int xPoint = getXPoint(measureDate);
                    // 得到体重数字
                    float weight = Float.parseFloat(value);
                    // 坐标点X
                    float startX = columnSpacing*xPoint;
                    // 坐标点Y
                    float startY = getHeightOfY(weight);
                    color = getLevelColor_circle(weight);
                    circlePaint.setColor(color);
                    canvas.drawCircle(startX,startY,dotRadius,circlePaint);
                }
            }
        }
    }

    // 根据体重等级获取颜色
    public int getLevelColor_circle(float num) {
        // Local BMI, separate from the num1 field used for the band; it stays 0 when no height is
        // available.
        double num1 = 0;
        String h1 = null;
        if (gistItemValue != null && gistItemValue.length > 0) {
            h1 = gistItemValue[0];
        } else if (strValuesAllCache != null) {
            h1 = strValuesAllCache.get("AI-00000036");
        }
        if (!TextUtils.isEmpty(h1)) {
            double h2 = Double.parseDouble(h1) / 100;
            // BMI is weight over height in metres squared: 80 kg at 170 cm gives 80/2.89 ≈ 27.7,
            // which is flag 3 and yellow.
            num1 = num / (h2 * h2);
        }

        int color;
        // Without a height there is no BMI class, so the dot takes the normal-weight blue.
        if (num1 == 0) {
            color = getResources().getColor(R.color.lineBroken_blue1);
        } else {
            // 低体重（BMI<18.5）和肥胖（BMI>=28）：红色
            // 超重（BMI24-27.9）：黄色
            // 正常体重（BMI18.5-23.9）：蓝色
            int flag = 2;
            if (num1 < 18.5 || num1 >= 28) {
                flag = 4;
            } else if (num1 >= 24 && num1 < 28) {
                flag = 3;
            } else if (num1 >= 18.5 && num1 < 24) {
                flag = 2;
            }
            switch (flag) {
                case 1:
                    color = getResources().getColor(R.color.lineBroken_blue1);
                    break;
                case 2:
                    color = getResources().getColor(R.color.lineBroken_blue1);
                    break;
                case 3:
                    color = getResources().getColor(R.color.lineBroken_yellow);
                    break;
                case 4:
                    color = getResources().getColor(R.color.lineBroken_red);
                    break;
                default:
                    color = getResources().getColor(R.color.lineBroken_blue1);
                    break;
            }
        }
        return color;
    }

    // 绘制折线
    private void drawBrokenLine(Canvas canvas) {
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.line_black1));
        String measureDate1,measureDate2, value1,value2;
        if(weightList != null && weightList.size() > 0){
            for (int i = 0;i<weightList.size();i++) {
                // Each step pairs entry i with i+1, so the last index has no partner and n
                // readings give n-1 segments.
                if (i == weightList.size()-1){
                    break;
                }
                MyValueOldBean recordBean1 = weightList.get(i);
                MyValueOldBean recordBean2 = weightList.get(i+1);
                // A null entry skips both segments that touch it, leaving a gap in the line.
                if (recordBean1 != null && recordBean2 != null){
                    measureDate1 = recordBean1.getMeasureDate();
                    measureDate2 = recordBean2.getMeasureDate();
                    value1 = recordBean1.getValue();
                    value2 = recordBean2.getValue();
                    // 得到X轴坐标
                    int xPoint1 = getXPoint(measureDate1);
                    int xPoint2 = getXPoint(measureDate2);
                    // 得到Y轴坐标
                    float yPoint1 = getYPoint(value1);
                    float yPoint2 = getYPoint(value2);
                    canvas.drawLine(columnSpacing*xPoint1,yPoint1,columnSpacing*xPoint2,yPoint2,linePaint);
                }
            }
        }
    }

    /**
     * @param measureDate  2017-12-01
     * @return 将日期转换为X轴的值,比如2日就输入2
     */
    public int getXPoint(String measureDate) {
        // The date is parsed and formatted again, then the third '-'-separated field is read as
        // the day; for a date shaped like 2017-12-01 that gives 1. The month is ignored, so only
        // the day places a reading.
        String format = DateUtil.format(DateUtil.parse(measureDate));
        return Integer.parseInt(format.split("-")[2]);
    }
    /**
     * 根据体重数字得到Y轴坐标
     * @param value
     * @return
     */
    public float getYPoint(String value){
        float weight = Float.parseFloat(value);
        return getHeightOfY(weight);
    }

    // 绘制背景表格的线
    private void drawSomeLine(Canvas canvas) {
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.lightGray));
        // 顶线
        canvas.drawLine(0, 0, columnSpacing * dayOfMonth, 0, linePaint);
        // 画横着的行数
        for (int i = 0; i < rows; i++) {
            canvas.drawLine(0, firstRowSpacing + rowSpacing * i, columnSpacing * dayOfMonth, firstRowSpacing + (rowSpacing) * i, linePaint);
        }
        // 画竖着的列,每天一列
        for (int i = 0; i < dayOfMonth; i++) {
            canvas.drawLine(columnSpacing * (i + 1), firstRowSpacing, columnSpacing * (i + 1), firstRowSpacing + (rowSpacing) * rows, linePaint);
        }
    }

    // 绘制日期文字
    private void drawMyText(Canvas canvas) {
        textPaint.setColor(getResources().getColor(R.color.textColor_gray1));
        textPaint.setTextSize(textSize);
        for (int i = 0; i < dayOfMonth; i++) {
            float startX = columnSpacing * (i + 1);
            String ii;
            // Days below 10 get a leading zero, so every label has two digits.
            if ((i + 1) < 10) {
                ii = "0" + (i + 1);
            } else {
                ii = String.valueOf(i + 1);
            }
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Subtracting the negative ascent puts the top of each label txtSpa_X below the bottom
            // of the grid.
            canvas.drawText(ii, startX - textPaint.measureText(ii) * 0.5f, rowSpacing * rows + txtSpa_X + firstRowSpacing - fontMetrics.ascent, textPaint);
        }
    }

    // 根据体重返回其纵坐标数值
    public float getHeightOfY(float weight) {
        // Piecewise scale measured in rows above the grid bottom: 0 to 30 kg fills the first row,
        // 30 to 100 kg uses 10 kg per row, and above 100 kg each row holds 150 kg. For 60 kg that
        // is 1 + 3 = 4 rows, so y is firstRowSpacing + 5 rows.
        float height = 0;
        if (weight < 30) {
            height = rowSpacing * (weight / 30f);
        } else if (weight < 100) {
            height = rowSpacing * (1 + (weight - 30) / 10);
        } else if (weight >= 100) {
            // Continues from the middle piece: at 100 kg both formulas give 8 rows.
            height = rowSpacing * (rows - 1) + rowSpacing * (weight - 100) / 150;
        }
        return firstRowSpacing + rows * rowSpacing - height;
    }

    public void setAllCache(HashMap<String, String> strValuesAllCache) {
        // Only stored here; the new cache shows on the next draw, because nothing here calls
        // invalidate.
        this.strValuesAllCache = strValuesAllCache;
    }
}
