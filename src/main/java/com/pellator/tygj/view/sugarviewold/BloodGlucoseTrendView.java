/*
 * Draws a blood glucose trend chart: nine measurement-point rows down the left, a horizontal
 * glucose scale along the bottom, a thick normal-range band on each row and one coloured dot per
 * reading. setValueMap supplies readings keyed by point code and triggers a redraw. setStandUtil
 * loads the four indicator standards that both the band positions and the dot colours depend on,
 * so until it is called no bands appear and every dot keeps the default colour. onMeasure stores
 * the width, and onDraw derives the column spacing from it before drawing labels, bands, grid and
 * dots in that order, so later layers paint over earlier ones.
 */
package com.pellator.tygj.view.sugarviewold;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.RBGIndicatorStandard;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 血糖趋势表
 */
public class BloodGlucoseTrendView extends View {


    /**
     * Recomputed at the start of every onDraw from the measured width minus the label margin
     * yText, divided by columns.
     */
    private float columnSpacing; //列之间间隔
    /**
     * Base pixel values here are rescaled once by initAutoSize in the constructor, so the literals
     * are only design-time sizes.
     */
    private float rowSpacing = 70; //行之间间隔
    private int lineColor;
    private int lineWidth = 1;
    /**
     * Stroke width of the normal-range band, thick enough to read as a bar behind each row's dots.
     */
    private int rangeLineWidth = 50;

    private Paint linePaint; //线画笔
    private Paint circlePaint; //圆点画笔
    private int textColor;
    private TextPaint textPaint;//字体画笔
    private float textSpaceX = 15; //文字相对坐标轴的距离
    private float textSpaceY = 20; //文字相对坐标轴的距离
    private int textSize;
    private float xText = 110;//x轴文字长度
    /**
     * Left margin reserved for row labels; x = yText is both the vertical axis and the zero point
     * of the glucose scale.
     */
    private float yText = 160;//y轴（监测点）文字长度
    private float radius = 15;//点的半径
    private float topSpace = 45;//顶部间隔
    private float width;//宽度
    /**
     * Column 0 covers 0–3, boundaries 1 to 14 mark one glucose unit each from 3 to 16, and
     * readings above 16 are compressed to 20 units per column.
     */
    private int columns = 16; //列数
    /**
     * Parallel to sugarPointCode: index i names the same row in both arrays, and row i is drawn at
     * topSpace + i * rowSpacing.
     */
    private String[] sugarPointName = {"空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "夜间", "随机"};
    private String[] sugarPointCode = {"AI-00000079", "AI-00000080", "AI-00000083", "AI-00000081", "AI-00000084", "AI-00000082", "AI-00000085", "AI-00000359", "AI-00000402"};
    private List<String> sugarPointNameList;
    private List<String> sugarPointCodeList;

    /**
     * Keyed by point code (not display name); every reading in a list is drawn on that code's row.
     */
    private HashMap<String, List<MyValueOldBean>> valueMap;

    /**
     * All four standards stay null until setStandUtil runs; getColorId and getRangeX check for
     * null and fall back to no band and the default colour.
     */
    private PBGIndicatorStandard standard_AD;
    private BBGIndicatorStandard standard_BBG;
    private FBGIndicatorStandard standard_BD;
    private RBGIndicatorStandard standard_RBG;

    public BloodGlucoseTrendView(Context context) {
        this(context, null);
    }

    public BloodGlucoseTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodGlucoseTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAutoSize();
        initPaint();
        initData();
    }

    private void initData() {
        sugarPointNameList = Arrays.asList(sugarPointName);
        sugarPointCodeList = Arrays.asList(sugarPointCode);
    }

    /**
     * 设置相关标准工具
     */
    public void setStandUtil() {
        standard_BBG = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);
        standard_BD = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
        standard_AD = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        standard_RBG = StandardManagerUtil.getStandard(RBGIndicatorStandard.class);
    }

    public HashMap<String, List<MyValueOldBean>> getValueMap() {
        return valueMap;
    }

    /**
     * Stores the caller's map as given, so later changes to it show on the next redraw.
     */
    public void setValueMap(HashMap<String, List<MyValueOldBean>> valueMap) {
        this.valueMap = valueMap;
        invalidate();
    }

    /**
     * 自适应
     */
    private void initAutoSize() {
        lineWidth = (int) FitScreenUtil.getAutoSize(lineWidth, "height");
        // The int cast can truncate a small scaled width to 0, so it is clamped to at least 1 to
        // keep lines visible.
        lineWidth = lineWidth <= 1 ? 1 : lineWidth;
        rangeLineWidth = (int) FitScreenUtil.getAutoSize(rangeLineWidth, "height");
        rowSpacing = FitScreenUtil.getAutoSize(rowSpacing, "height");
        textSpaceX = FitScreenUtil.getAutoSize(textSpaceX, "height");
        textSpaceY = FitScreenUtil.getAutoSize(textSpaceY, "height");
        yText = FitScreenUtil.getAutoSize(yText, "height");
        radius = FitScreenUtil.getAutoSize(radius, "height");
        topSpace = FitScreenUtil.getAutoSize(topSpace, "height");
        textSize = (int) FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_35px), "height");
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept; the height is whatever super.onMeasure settles on, and all
        // vertical layout comes from topSpace and rowSpacing instead.
        width = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: with width 1080 and yText 160, each of the 16 columns is (1080 - 160) / 16 =
        // 57.5 pixels wide.
        columnSpacing = (this.width - yText) / columns;

        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(lineWidth * 2);
        // The x axis sits one row below the last data row (row 8), leaving room for it; the y axis
        // runs from the top down to it.
        canvas.drawLine(yText, topSpace + rowSpacing * 9, width, topSpace + rowSpacing * 9, linePaint);
        canvas.drawLine(yText, 0, yText, topSpace + rowSpacing * 9, linePaint);

        // Order matters: grid lines are drawn over the range bands, and dots last so they stay on
        // top.
        drawXYInfo(canvas);  //绘制血糖值(x轴）与血糖检测点(y轴）
        drawNormalValueRange(canvas);
        drawSomeLine(canvas);
        drawBloodGlucosePoint(canvas);
    }

    /**
     * 绘制血糖点
     */
    private void drawBloodGlucosePoint(Canvas canvas) {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.BLUE);
        if (valueMap != null) {
            float x = 0f, y = 0f;
            String value = "";
            float sugar = 0f;
            int colorId = 0;
            // A key missing from sugarPointCodeList still draws, but at y = 0 because getCY
            // returns 0 for unknown codes.
            Iterator iterator = valueMap.keySet().iterator();
            while (iterator.hasNext()) {
                String sugarPoint = (String) iterator.next();
                y = getCY(sugarPoint);
                List<MyValueOldBean> values = valueMap.get(sugarPoint);
                if (values != null) {
                    for (int i = 0; i < values.size(); i++) {
                        MyValueOldBean myValueBean = values.get(i);
                        if (myValueBean != null) {
                            value = myValueBean.getValue();
                            if (!TextUtils.isEmpty(value)) {
                                // The value must be numeric text; Float.parseFloat throws
                                // NumberFormatException otherwise.
                                sugar = Float.parseFloat(value);
                                x = getCX(sugar);
                                colorId = getColorId(sugarPoint, value);
                                circlePaint.setColor(getResources().getColor(colorId));
                                canvas.drawCircle(x,y,radius,circlePaint);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * 根据测点 和 血糖的值 获取此血糖值对应的颜色
     * @param sugarPoint   测点编码
     * @param value     血糖值
     * @return  颜色id
     */
    private int getColorId(String sugarPoint, String value) {
        // Stays empty when the code is unknown or its standard is null, which matches no case
        // below and so keeps the default colour.
        String relust = "";
        // The code groups here match the name groups in getRangeX row by row, so a dot's colour
        // and its row's band come from the same standard.
        if(sugarPoint.equals("AI-00000085")) {
            if (standard_BBG != null) {
                relust = standard_BBG.getRelust(value);
            }
        }else if(sugarPoint.equals("AI-00000079") || sugarPoint.equals("AI-00000083") || sugarPoint.equals("AI-00000084")
                || sugarPoint.equals("AI-00000359")){
            if (standard_BD != null) {
                relust = standard_BD.getRelust(value);
            }
        }else if(sugarPoint.equals("AI-00000080") || sugarPoint.equals("AI-00000081") || sugarPoint.equals("AI-00000082")){
            if (standard_AD != null) {
                relust = standard_AD.getRelust(value);
            }
        }else if(sugarPoint.equals("AI-00000402")){
            if (standard_RBG != null) {
                relust = standard_RBG.getRelust(value);
            }
        }

        // Red and yellow mark results outside the target; any unlisted result text also falls
        // through to this default.
        int colorId = R.color.line_blue3;  //默认为 达标的颜色
        switch (relust) {
            case "重度升高":
            case "低":
                colorId = R.color.lineBroken_red;
                break;
            case "轻中度升高":
            case "正常偏低":
            case "偏高":
                colorId = R.color.lineBroken_yellow;
                break;
            case "达标":
                colorId = R.color.line_blue3;
                break;
        }
        return colorId;
    }

    /**
     * 血糖值 对一个相应的x坐标
     *
     * @param sugar 血糖值
     * @return x坐标
     */

    private float getCX(float sugar) {
        float cx;

        // Piecewise scale: 1.5 gives yText + 0.5 columns, 7 gives yText + (1 + 4) = 5 columns, and
        // at 3 and 16 neighbouring branches meet at the same x.
        if (sugar < 3) {
            cx = yText + (sugar / 3) * columnSpacing;
        } else if (sugar > 16) {
            // Example: 26 gives yText + 14 + (10 / 20) = 14.5 columns, so 36 reaches the 15th
            // boundary labelled 以上.
            cx = yText + (columns - 2) * columnSpacing + ((sugar - 16) / 20) * columnSpacing;
        } else {
            cx = yText + columnSpacing + (sugar - 3) * columnSpacing;
        }
        return cx;
    }

    /**
     * y轴坐标
     *
     * @param pointName 血糖点
     * @return y轴坐标
     */
    private float getCY(String pointName) {
        int i = sugarPointCodeList.indexOf(pointName);
        // Rows follow the order of sugarPointCode; an unknown code returns 0, placing dots at the
        // very top of the view.
        return i < 0 ? 0f : topSpace + i * rowSpacing;
    }


    /**
     * 绘制血糖正常值范围
     *
     * @param canvas
     */
    private void drawNormalValueRange(Canvas canvas) {
        linePaint.setColor(getResources().getColor(R.color.line_blue4));
        linePaint.setStrokeWidth(rangeLineWidth);
        // Iterates by name index so band i lines up with the row getCY gives the code at the same
        // index.
        for (int i = 0; i < sugarPointName.length; i++) {
            float[] arrayX = getRangeX(sugarPointName[i]);
            if (arrayX != null) {
                canvas.drawLine(arrayX[0], topSpace + i * rowSpacing, arrayX[1], topSpace + i * rowSpacing, linePaint);
            }

        }


    }

    /**
     * 获取正常sugarPointName 血糖值范围
     *
     * @param sugarPointName
     * @return float 数组 0：有效范围起始坐标 1：有效范围结束坐标
     */

    private float[] getRangeX(String sugarPointName) {
        float[] result = null;
        float[] range = null;
        try {
            // Display names pick the standard; a name in none of these groups leaves range null
            // and gets no band.
            if (sugarPointName.equals("空腹") || sugarPointName.equals("午餐前") || sugarPointName.equals("晚餐前") || sugarPointName.equals("夜间")) {
                if (standard_BD == null) {
                    return result;
                }
                range = standard_BD.getStard_arr();
            } else if (sugarPointName.equals("早餐后") || sugarPointName.equals("午餐后") || sugarPointName.equals("晚餐后")) {
                if (standard_AD == null) {
                    return result;
                }
                range = standard_AD.getStard_arr();
            } else if (sugarPointName.equals("睡前")) {
                if (standard_BBG == null) {
                    return result;
                }
                range = standard_BBG.getStard_arr();
            } else if (sugarPointName.equals("随机")) {
                if (standard_RBG == null) {
                    return result;
                }
                range = standard_RBG.getStard_arr();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (range != null) {
            // Uses only the 3–16 linear formula from getCX, e.g. a range of 4.4 to 7.0 gives x1 =
            // yText + 2.4 columns and x2 = yText + 5 columns.
            float x1 = yText + columnSpacing + (range[0] - 3) * columnSpacing;
            float x2 = yText + columnSpacing + (range[1] - 3) * columnSpacing;
            result = new float[]{x1, x2};

        }

        return result;
    }

    /**
     * 绘制一些线
     *
     * @param canvas
     */
    private void drawSomeLine(Canvas canvas) {
        linePaint.setColor(getResources().getColor(R.color.lightGray));
        linePaint.setStrokeWidth(lineWidth);
        //横线
        for (int i = 0; i < 9; i++) {
            // Nine light lines pass through the row centres, under where the dots are drawn.
            canvas.drawLine(yText, topSpace + i * rowSpacing, width, topSpace + i * rowSpacing, linePaint);
        }
        //竖线
        for (int i = 0; i < columns - 1; i++) {
            // Draws the 15 inner column boundaries; the last column's right edge is the view's
            // width.
            canvas.drawLine(yText + columnSpacing * (i + 1), topSpace, yText + columnSpacing * (i + 1), topSpace + 9 * rowSpacing, linePaint);
        }
    }

    /**
     * 绘制坐标信息
     *
     * @param canvas
     */
    private void drawXYInfo(Canvas canvas) {
        textPaint.setColor(getResources().getColor(R.color.textColor_gray1));
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        String timePoint;
        for (int i = 0; i < columns - 1; i++) {
            // Boundaries 1 to 14 are labelled 3.0 to 16.0, matching getCX; the 15th boundary gets
            // 以上 instead of a number.
            if (i < 14) {
                timePoint = i + 3 + ".0";
            } else {
                timePoint = "以上";
            }
            float tl = textPaint.measureText(timePoint);
            // Text is centred on its boundary by subtracting half its measured width, and since
            // ascent is negative, subtracting it drops the top of the text just below the axis.
            canvas.drawText(timePoint, yText + columnSpacing * (i + 1) - tl * 0.5f, topSpace + 9 * rowSpacing + textSpaceX - fm.ascent, textPaint);
        }

        // Offset from a row line to a baseline that centres the text's full height on that line.
        float baseLineH = (fm.bottom - fm.top) * 0.5f - fm.bottom;

        for (int i = 0; i < sugarPointName.length; i++) {
            float tl = textPaint.measureText(sugarPointName[i]);
            // Row labels are right-aligned to end textSpaceY before the vertical axis.
            canvas.drawText(sugarPointName[i], yText - textSpaceY - tl, topSpace + i * rowSpacing + baseLineH, textPaint);
        }
    }


}
