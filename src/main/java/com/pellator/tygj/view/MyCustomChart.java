/*
 * Draws one of four charts on a white canvas: a BS average line of ring markers, paired last-month
 * and this-month bars, a per-day high and low pressure chart joined by gradient lines, or a weight
 * or waistline line chart with an optional standard band or line. Chained setters store labels,
 * flags and data, and onDraw picks the chart type from them. Each draw calls initDistance to reset
 * the origin and full plot spans, then a base-style method that draws the axes, grid and labels
 * and divides xSpace and ySpace into one cell each. The data method that follows reads those cell
 * sizes, so it must run after its base style. Sizes are design units scaled by the shared
 * WIDTH_VAR and HEIGHT_VAR factors.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义的柱状图和折线图
 * 目前支持的图有BS的折线，血压，体重，腰围，上月本月的柱状图
 */
public class MyCustomChart extends View {
    /**
     * Read once when the class loads, so every instance shares the same factors; margins, radii
     * and text sizes below are design values multiplied by these at draw time.
     */
    public static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar(); //宽度基于宽度的变化量
    public static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar(); //高度基于高度的变化量
    /**
     * Values for textLocation, placing the standard label relative to the band or line;
     * drawBaseStyle treats any value other than ABOVE or CENTER as below.
     */
    public static final int LOCATION_CENTER = 0;
    public static final int LOCATION_ABOVE = 1;
    public static final int LOCATION_BELOW = 2;

    /**
     * Only drawn, never parsed; n labels give n - 1 columns, with the first label at the origin.
     */
    private String[] xLabel = {"0", "1", "2", "3", "4", "5"}; //x轴刻度
    /**
     * Parsed as numbers to place the standard band and data points, so they must be numeric; the
     * bar chart strips a "%" before parsing.
     */
    private String[] yLabel = {"20", "40", "60", "80", "100", "120", "140", "160", "180", "200"}; //y轴刻度

    //坐标系参数
    private int xPoint; //x轴原点坐标
    private int yPoint; //y轴原点坐标
    /**
     * After initDistance this holds the whole plot width; each base-style method then divides it
     * in place into one cell, so initDistance must run before every division or the cells keep
     * shrinking.
     */
    private int xSpace; //x轴刻度间隔
    private int ySpace; //y轴刻度间隔

    //边距
    private int marginLeft = 100;
    /**
     * Margins are design units multiplied by a scale factor wherever used; marginBottom is scaled
     * by WIDTH_VAR when placing yPoint, the others by the factor of their own direction.
     */
    private int marginTop = 10;
    private int marginBottom = 75;
    private int marginRight = 30;
    private int lastVerticalSpace = 20; //最上方一格额外的高度
    /**
     * Subtracted from the x span only, so the grid ends this far (scaled) left of the x axis line,
     * which runs to the width minus marginRight.
     */
    private int lastHorizonRight = 40;

    //刻度数值字体大小
    private int labelTextSize = 30;
    private boolean drawYLine = true;
    private boolean drawStandard = false;
    private float highStandard = 72.5f; //标准最高值
    private float lowStandard = 68.0f; //标准最低值
    private int textLocation = LOCATION_CENTER; //文字位于标准范围或线的位置
    private String textStandard = "目标体重"; //指定文字内容并且画到图上
    private boolean drawWeightOrWaistline = false; //体重和腰围
    private List<Float> weightOrWaistlineList = new ArrayList<>(); //体重和腰围
    private boolean drawBSAverage = false; //BS的平均值-BS折线
    List<Float> ptsList = new ArrayList<>(); //BS的平均值-BS折线
    /**
     * Scaled once when the view is built; it is also the fallback y for points that would fall
     * above the top edge, keeping their circle on screen.
     */
    private float circleRadius = 10 * HEIGHT_VAR; //大的圆半径 10
    private float hollowRadius = 6 * HEIGHT_VAR; //小的圆半径 6
    private int hollowCircleColor = Color.parseColor("#FF333333"); //圆心颜色
    private boolean drawDoubleHistogram = false;
    /**
     * drawDoubleHistogram walks lastList's indices and reads thisList at the same index, so
     * thisList needs at least as many entries.
     */
    List<Float> lastList = new ArrayList<>();
    List<Float> thisList = new ArrayList<>();
    private boolean drawHistogramTopText = false;
    /**
     * Bar edges multiply the width, and half the space, by HEIGHT_VAR; half the space is an
     * integer division first, so 30 becomes 15.
     */
    private int histogramWidth = 120; //柱状图宽度
    private int histogramSpace = 30; //柱状图间隔
    private int histogramColor0 = Color.parseColor("#7FC1E8FA");
    private int histogramColor1 = Color.parseColor("#7F7FB4D9");
    private boolean drawXLine = true; //x轴线条
    private boolean drawBSPressure = false;
    private List<Float> highPressList = new ArrayList<>();
    private List<Float> lowPressList = new ArrayList<>();
    /**
     * Keys are zero-based days; drawBPressure reads keys 0 to 30 only and draws key i at column i
     * + 1.
     */
    private Map<Integer, Float> highMap = new HashMap<>();
    private Map<Integer, Float> lowMap = new HashMap<>();

    public MyCustomChart(Context context) {
        super(context);
    }

    public MyCustomChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the offered sizes whatever the spec mode, so under wrap_content the view takes all the
     * room its parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Flags are tested in a fixed order, so with several set only the first of BS average, double
     * histogram and pressure is drawn; weight or waistline is the fallback when none is set. Each
     * branch draws its axes first because that call turns xSpace and ySpace into the cell sizes
     * the data pass uses.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Clears the whole view to white so each frame starts from a blank background.
        canvas.drawColor(Color.WHITE);
        initDistance();
        //画坐标系
        if (drawBSAverage) {
            drawBaseStyleOne(canvas);
            if (ptsList != null && ptsList.size() != 0) {
                //画BS的平均值
                drawAverageCircle(canvas);
            }
        } else if (drawDoubleHistogram) {
            drawBaseStyleTwo(canvas);
            if (lastList != null && lastList.size() != 0
                    && thisList != null && thisList.size() != 0) {
                drawDoubleHistogram(canvas);
            }
        } else if (drawBSPressure) {
            // The pressure axes are drawn even without data; drawBPressure itself draws nothing
            // when either map is null or empty.
            drawBaseStyleThree(canvas);
            drawBPressure(canvas);
        } else {
            // Resets both grid flags to true on every fallback draw, so values passed to
            // drawXYLine are overwritten and both grid directions always show in this mode.
            drawXYLine(true, true);
            drawBaseStyle(canvas);
            drawWeightOrWaistline(canvas);
        }
    }

    //初始化一些距离
    private void initDistance() {
        // Recomputes the origin and full spans from the current view size on every draw, undoing
        // the previous pass's division. Example: a 1080-wide view with WIDTH_VAR 1 gets xSpace
        // 1080 - (100 + 30 + 40) = 910, which five x cells turn into 182 each; ySpace takes a
        // further 10 design units off besides the margins.
        xPoint = (int) (marginLeft * WIDTH_VAR);
        yPoint = (int) (getHeight() - marginBottom * WIDTH_VAR);
        xSpace = (int) (getWidth() - (marginLeft + marginRight + lastHorizonRight) * WIDTH_VAR);
        ySpace = (int) (getHeight() - (marginBottom + marginTop + 10) * HEIGHT_VAR);
    }

    //画大部分柱状图和折线图能用到的坐标系
    private void drawBaseStyle(Canvas canvas) {
        // n y labels give 2n - 1 rows and label i sits on row 2i + 1, so each label step spans two
        // rows and the row under the first label is empty; 10 labels make 19 rows.
        int xCount = xLabel.length - 1;
        int yCount = yLabel.length * 2 - 1;

        //x和y轴上刻度之间的间隔空间
        xSpace /= xCount;
        ySpace /= yCount;
        //x轴线画到的地方
        float xStop = getWidth() - marginRight * WIDTH_VAR;
        //画x和y轴
        Paint p = new Paint();
        p.setColor(Color.parseColor("#333333"));
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setStrokeWidth(2);
        canvas.drawLine(xPoint, yPoint, xStop, yPoint, p); //x轴
        float yStop = marginTop * HEIGHT_VAR;
        canvas.drawLine(xPoint, yPoint, xPoint, yStop, p); //y轴

        //画x和y轴上的方格线
        Paint pLine = new Paint();
        pLine.setColor(Color.parseColor("#cccccc"));
        pLine.setStyle(Paint.Style.STROKE);
        pLine.setAntiAlias(true);
        pLine.setStrokeWidth(1);

        // Grid ends are recomputed from whole cells, so after the integer division they can stop a
        // few pixels short of the axis ends.
        xStop = xPoint + xSpace * xCount;
        yStop = yPoint - ySpace * yCount;
        if (drawXLine) {
            for (int i = 1; i <= yCount; i++) {
                canvas.drawLine(xPoint, yPoint - ySpace * i, xStop, yPoint - ySpace * i, pLine);
            }
        }
        if (drawYLine) {
            for (int i = 1; i < xCount + 1; i++) {
                canvas.drawLine(xPoint + xSpace * i, yPoint, xPoint + xSpace * i, yStop, pLine);
            }
        }

        //画x和y轴上的刻度文字
        Paint pText = new Paint();
        pText.setStyle(Paint.Style.STROKE);
        pText.setColor(Color.parseColor("#333333"));
        pText.setTextSize(labelTextSize * HEIGHT_VAR);
        pText.setAntiAlias(true);
        //基线（baseLine）到中线的距离
        Paint.FontMetrics fm = pText.getFontMetrics();
        // Half the text height minus its descent; adding it to a line's y centres text on that
        // line, which is how y labels sit on their rows, while x labels use twice this plus 16
        // scaled units to hang below the axis.
        float baseLineH = (fm.bottom - fm.top) * 0.5f - fm.bottom;
        //x轴刻度数值
        for (int i = 0; i < xLabel.length; i++) {
            // The first x label is centred on the origin, the later ones on their vertical grid
            // lines.
            if (i == 0) {
                canvas.drawText(xLabel[i], xPoint - getStringWidth(xLabel[i], pText) / 2f, yPoint + 2 * baseLineH + 16 * HEIGHT_VAR, pText);
            } else {
                canvas.drawText(xLabel[i], xPoint + xSpace * i - getStringWidth(xLabel[i], pText) / 2, yPoint + 2 * baseLineH + 16 * HEIGHT_VAR, pText);
            }
        }

        //y轴刻度数值
        for (int i = 0; i < yLabel.length; i++) {
            canvas.drawText(yLabel[i], xPoint - getStringWidth(yLabel[i], pText) - 10 * WIDTH_VAR, yPoint - (i * 2 + 1) * ySpace + baseLineH, pText);
        }

        //标注国标
        if (drawStandard) {
            Paint pStandard = new Paint();
            pStandard.setAntiAlias(true);
            // The band uses the real label step, so value v sits on row (v - label0) / step × 2 +
            // 1; with labels 20, 40 the default high 72.5 gives 52.5 / 20 × 2 + 1 = 6.25 rows
            // above the axis. Both labels must parse as integers.
            int yLabelPoint = Integer.parseInt(yLabel[0]);
            int yLabelSpace = Integer.parseInt(yLabel[1]) - yLabelPoint;
            //高低标准不一样的话画出矩形，否则画出线
            float Y0;
            float Y1;
            // Equal high and low, as set by the one-argument setStandardRange, draw a 2-pixel line
            // in place of a filled band.
            if (lowStandard != highStandard) {
                Y0 = yPoint - ((highStandard - yLabelPoint) / yLabelSpace * 2 + 1) * ySpace;
                Y1 = yPoint - ((lowStandard - yLabelPoint) / yLabelSpace * 2 + 1) * ySpace;
                pStandard.setStyle(Paint.Style.FILL);
                pStandard.setColor(Color.parseColor("#7FDAF1FA"));
                canvas.drawRect(xPoint, Y0, xStop, Y1, pStandard);
            } else {
                Y0 = yPoint - ((highStandard - yLabelPoint) / yLabelSpace * 2 + 1) * ySpace;
                pStandard.setStyle(Paint.Style.STROKE);
                pStandard.setColor(getResources().getColor(R.color.lineBroken_blue));
                pStandard.setStrokeWidth(2);
                canvas.drawLine(xPoint, Y0, xStop, Y0, pStandard);
            }
            //标注国标字样
            Paint pStandardText = new Paint();
            pStandardText.setStyle(Paint.Style.STROKE);
            pStandardText.setColor(getResources().getColor(R.color.textColor_gray4));
            pStandardText.setTextSize(38 * HEIGHT_VAR);
            pStandardText.setAntiAlias(true);
            float X = xPoint + 10 * HEIGHT_VAR;
            float Y;
            // ABOVE puts the baseline 10 scaled units above the high edge, CENTER uses the
            // midpoint of high and low moved down 19 units, and any other value puts it 48 units
            // below the low edge.
            if (textLocation == LOCATION_ABOVE) {
                Y = yPoint - ((highStandard - yLabelPoint) / yLabelSpace * 2 + 1) * ySpace - 10 * HEIGHT_VAR;
            } else if (textLocation == LOCATION_CENTER) {
                Y = yPoint - (((highStandard - lowStandard) / 2 + lowStandard - yLabelPoint) / yLabelSpace * 2 + 1) * ySpace + 19 * HEIGHT_VAR;
            } else {
                Y = yPoint - ((lowStandard - yLabelPoint) / yLabelSpace * 2 + 1) * ySpace + 48 * HEIGHT_VAR;
            }
            canvas.drawText(textStandard, X, Y, pStandardText);
        }
    }

    //BS平均值折线使用的坐标系，最上方一格单独加高
    private void drawBaseStyleOne(Canvas canvas) {
        // Label i below the last sits on row 2i + 1, while the last label and the top grid line
        // sit on row 2n - 2 raised by lastVerticalSpace, giving the top step extra height;
        // calculateBSYValue relies on these positions.
        int xCount = xLabel.length - 1;
        xSpace /= xCount;
        //先扣除最上方一格额外的高度再计算间隔
        ySpace = (int) ((ySpace - 59 * HEIGHT_VAR) / (yLabel.length * 2 - 3));

        //x轴线画到的地方
        float xStop = getWidth() - marginRight * WIDTH_VAR;
        //画x和y轴
        Paint p = new Paint();
        p.setColor(Color.parseColor("#333333"));
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setStrokeWidth(2);
        canvas.drawLine(xPoint, yPoint, xStop, yPoint, p); //x轴
        float yStop = marginTop * HEIGHT_VAR;
        canvas.drawLine(xPoint, yPoint, xPoint, yStop, p); //y轴

        //画x和y轴上的方格线
        Paint pLine = new Paint();
        pLine.setColor(Color.parseColor("#cccccc"));
        pLine.setStyle(Paint.Style.STROKE);
        pLine.setAntiAlias(true);
        pLine.setStrokeWidth(1);
        xStop = xPoint + xSpace * (xLabel.length - 1);
        if (drawXLine) {
            //最后一根线向上多移动lastVerticalSpace
            for (int i = 1; i <= (yLabel.length - 1) * 2; i++) {
                if (i == (yLabel.length - 1) * 2) {
                    canvas.drawLine(xPoint, yPoint - ySpace * i - lastVerticalSpace * HEIGHT_VAR, xStop, yPoint - ySpace * i - lastVerticalSpace * HEIGHT_VAR, pLine);
                } else {
                    canvas.drawLine(xPoint, yPoint - ySpace * i, xStop, yPoint - ySpace * i, pLine);
                }
            }
        }
        if (drawYLine) {
            //竖线同理
            for (int i = 1; i < xLabel.length; i++) {
                // Vertical lines run up a fixed 16 rows plus the extra height; 16 equals the top
                // row 2n - 2 when yLabel has 9 entries.
                canvas.drawLine(xPoint + xSpace * i, yPoint, xPoint + xSpace * i, yPoint - ySpace * 16 - lastVerticalSpace * HEIGHT_VAR, pLine);
            }
        }


        //画x和y轴上的刻度数值
        Paint pText = new Paint();
        pText.setStyle(Paint.Style.STROKE);
        pText.setColor(Color.parseColor("#333333"));
        pText.setTextSize(labelTextSize * HEIGHT_VAR);
        pText.setAntiAlias(true);
        //基线（baseLine）到中线的距离
        Paint.FontMetrics fm = pText.getFontMetrics();
        float baseLineH = (fm.bottom - fm.top) * 0.5f - fm.bottom;
        //x轴刻度
        for (int i = 0; i < xLabel.length; i++) {
            if (i == 0) {
                canvas.drawText(xLabel[i], xPoint - getStringWidth(xLabel[i], pText) / 2.0f, yPoint + 2 * baseLineH + 16 * HEIGHT_VAR, pText);
            } else {
                canvas.drawText(xLabel[i], xPoint + xSpace * i - getStringWidth(xLabel[i], pText) / 2, yPoint + 2 * baseLineH + 16 * HEIGHT_VAR, pText);
            }
        }
        //y轴刻度
        for (int i = 0; i < yLabel.length; i++) {
            if (i == yLabel.length - 1) {
                //最后一个刻度的位置向上移动
                canvas.drawText(yLabel[i], xPoint - getStringWidth(yLabel[i], pText) - 10 * WIDTH_VAR, yPoint - i * 2 * ySpace + baseLineH - lastVerticalSpace * HEIGHT_VAR, pText);
            } else {
                canvas.drawText(yLabel[i], xPoint - getStringWidth(yLabel[i], pText) - 10 * WIDTH_VAR, yPoint - (i * 2 + 1) * ySpace + baseLineH, pText);
            }
        }
    }

    //上月与本月柱状图使用的坐标系，x刻度文字位于两条竖线中间
    private void drawBaseStyleTwo(Canvas canvas) {
        // Label i sits on row 2(i + 1), so a row is half a label step and the axis stands for
        // zero; x labels after the first are centred in cell i - 1, so bar pair i lines up under
        // label i + 1.
        int xCount = xLabel.length - 1; //间隔的个数
        int yCount = yLabel.length * 2;

        xSpace /= xCount;
        ySpace /= yCount;

        //x轴线画到的地方
        float xStop = getWidth() - marginRight * WIDTH_VAR;
        //画x和y轴
        Paint p = new Paint();
        p.setColor(Color.parseColor("#333333"));
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setStrokeWidth(2);
        canvas.drawLine(xPoint, yPoint, xStop, yPoint, p); //x轴
        float yStop = marginTop * HEIGHT_VAR;
        canvas.drawLine(xPoint, yPoint, xPoint, yStop, p); //y轴

        //画x和y轴上的方格线
        Paint pLine = new Paint();
        pLine.setColor(Color.parseColor("#cccccc"));
        pLine.setStyle(Paint.Style.STROKE);
        pLine.setAntiAlias(true);
        pLine.setStrokeWidth(1);

        xStop = xPoint + xSpace * xCount;
        yStop = yPoint - ySpace * yCount;
        if (drawXLine) {
            for (int i = 1; i <= yCount + 1; i++) {
                canvas.drawLine(xPoint, yPoint - ySpace * i, xStop, yPoint - ySpace * i, pLine);
            }
        }
        if (drawYLine) {
            for (int i = 1; i < xCount + 1; i++) {
                canvas.drawLine(xPoint + xSpace * i, yPoint, xPoint + xSpace * i, yStop, pLine);
            }
        }


        //画x和y轴上的刻度数值
        Paint pText = new Paint();
        pText.setStyle(Paint.Style.STROKE);
        pText.setColor(Color.parseColor("#333333"));
        pText.setTextSize(labelTextSize * HEIGHT_VAR);
        pText.setAntiAlias(true);
        //基线（baseLine）到中线的距离
        Paint.FontMetrics fm = pText.getFontMetrics();
        float baseLineH = (fm.bottom - fm.top) * 0.5f - fm.bottom;
        //x轴刻度
        for (int i = 0; i < xLabel.length; i++) {
            if (i == 0) {
                canvas.drawText(xLabel[i], xPoint - getStringWidth(xLabel[i], pText) / 2f, yPoint + 2 * baseLineH + 16 * HEIGHT_VAR, pText);
            } else {
                canvas.drawText(xLabel[i], xPoint + (i - 1) * xSpace + xSpace / 2 - getStringWidth(xLabel[i], pText) / 2, yPoint + 2 * baseLineH + 16 * HEIGHT_VAR, pText);
            }
        }

        //y轴刻度
        for (int i = 0; i < yLabel.length; i++) {
            canvas.drawText(yLabel[i], xPoint - getStringWidth(yLabel[i], pText) - 10 * WIDTH_VAR, yPoint - (i + 1) * 2 * ySpace + baseLineH, pText);
        }

    }

    //血压使用的坐标系，x轴刻度为1到31中的奇数
    private void drawBaseStyleThree(Canvas canvas) {
        // Replaces xLabel with 17 entries, "" and then the odd days "1", "3" … "31" (day d goes to
        // index d / 2 + 1); the array stays after the draw, so labels from an earlier setXYLabel
        // are gone for any later chart until it is called again.
        xLabel = new String[17];
        for (int i = 0; i <= 31; i++) {
            if (i == 0) {
                xLabel[0] = "";
            } else if (i % 2 == 1) {
                xLabel[i / 2 + 1] = String.valueOf(i);
            }
        }

        int xCount = xLabel.length * 2 - 3; //间隔的个数
        // Label i sits on row 2(i + 1) with the axis as zero, and drawBPressure draws value v at v
        // / 10 rows, so the default labels line up: 120 lands on row 12, where label index 5 sits.
        int yCount = yLabel.length * 2;

        xSpace /= xCount;
        ySpace /= yCount;

        //x轴线画到的地方
        float xStop = getWidth() - marginRight * WIDTH_VAR;
        //画x和y轴
        Paint p = new Paint();
        p.setColor(Color.parseColor("#333333"));
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setStrokeWidth(2);
        canvas.drawLine(xPoint, yPoint, xStop, yPoint, p); //x轴
        float yStop = marginTop * HEIGHT_VAR;
        canvas.drawLine(xPoint, yPoint, xPoint, yStop, p); //y轴

        //画x和y轴上的方格线
        Paint pLine = new Paint();
        pLine.setColor(Color.parseColor("#cccccc"));
        pLine.setStyle(Paint.Style.STROKE);
        pLine.setAntiAlias(true);
        pLine.setStrokeWidth(1);

        xStop = xPoint + xSpace * xCount;
        yStop = yPoint - ySpace * yCount;
        if (drawXLine) {
            for (int i = 1; i <= yCount; i++) {
                canvas.drawLine(xPoint, yPoint - ySpace * i, xStop, yPoint - ySpace * i, pLine);
            }
        }
        if (drawYLine) {
            for (int i = 1; i < xCount + 1; i++) {
                canvas.drawLine(xPoint + xSpace * i, yPoint, xPoint + xSpace * i, yStop, pLine);
            }
        }


        //画x和y轴上的刻度数值
        Paint pText = new Paint();
        pText.setStyle(Paint.Style.STROKE);
        pText.setColor(Color.parseColor("#333333"));
        pText.setTextSize(labelTextSize * HEIGHT_VAR);
        pText.setAntiAlias(true);
        //基线（baseLine）到中线的距离
        Paint.FontMetrics fm = pText.getFontMetrics();
        float baseLineH = (fm.bottom - fm.top) * 0.5f - fm.bottom;
        //x轴刻度
        for (int i = 0; i < xLabel.length; i++) {
            if (i == 0) {
                canvas.drawText(xLabel[i], xPoint - getStringWidth(xLabel[i], pText) / 2f, yPoint + 2 * baseLineH + 16 * HEIGHT_VAR, pText);
            } else {
                canvas.drawText(xLabel[i], xPoint + (i * 2 - 1) * xSpace - getStringWidth(xLabel[i], pText) / 2, yPoint + 2 * baseLineH + 16 * HEIGHT_VAR, pText);
            }
        }

        //y轴刻度
        for (int i = 0; i < yLabel.length; i++) {
            canvas.drawText(yLabel[i], xPoint - getStringWidth(yLabel[i], pText) - 10 * WIDTH_VAR, yPoint - (i + 1) * 2 * ySpace + baseLineH, pText);
        }

    }

    /**
     * 画BS的平均值,需要使用BaseStyleOne坐标
     */
    private void drawAverageCircle(Canvas canvas) {
        //画折线
        Paint pAverageLine = new Paint();
        pAverageLine.setAntiAlias(true);
        pAverageLine.setColor(Color.parseColor("#999999"));
        pAverageLine.setStrokeWidth(2);
        pAverageLine.setStyle(Paint.Style.STROKE);
        //画圆
        Paint pCircleBlack = new Paint();
        pCircleBlack.setColor(Color.parseColor("#333333"));
        pCircleBlack.setStyle(Paint.Style.FILL);
        pCircleBlack.setAntiAlias(true);

        // Point i goes on column i + 1, so the first x label at the origin gets no point; each
        // point draws its segment to the next point before its circles, so the circles cover the
        // line ends.
        for (int i = 0; i < ptsList.size(); i++) {
            //计算点的坐标值
            float X0 = (i + 1) * xSpace + xPoint;
            float Y0 = calculateBSYValue(ptsList.get(i));
            // Values mapping below the axis are pinned to it, and values above the view top are
            // set to circleRadius so the whole circle shows.
            if (Y0 >= yPoint) {
                Y0 = yPoint;
            }
            if (Y0 < 0) {
                Y0 = circleRadius;
            }
            if (i < ptsList.size() - 1) {
                float X1 = (i + 2) * xSpace + xPoint;
                float Y1 = calculateBSYValue(ptsList.get(i + 1));
                if (Y1 >= yPoint) {
                    Y1 = yPoint;
                }
                if (Y1 < 0) {
                    Y1 = circleRadius;
                }
                canvas.drawLine(X0, Y0, X1, Y1, pAverageLine);
            }
            // A dark filled circle and a smaller white one on top make a ring circleRadius -
            // hollowRadius thick, 4 scaled units by default.
            pCircleBlack.setColor(Color.parseColor("#333333"));
            canvas.drawCircle(X0, Y0, circleRadius, pCircleBlack);
            pCircleBlack.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(X0, Y0, hollowRadius, pCircleBlack);
        }
    }

    /**
     * 计算X坐标的y值
     */
    private float calculateBSYValue(float value0) {
        // Maps a value to a y pixel following drawBaseStyleOne's rows: one row per unit from
        // label0 (row 1) up to the second-last label, so points meet labels only when labels step
        // by 2 (labels 4, 6 put 6 on row 3); below label0 a straight scale from zero at the axis
        // to row 1; at or above the last label the top grid line.
        float value1;
        // The order of tests matters: a value equal to the last label fails this test and reaches
        // the third branch, while the second-last label itself takes this one.
        if (value0 >= Float.parseFloat(yLabel[0]) && value0 <= Float.parseFloat(yLabel[yLabel.length - 2])) {
            // 20 - 180
            value1 = yPoint - (value0 - Float.parseFloat(yLabel[0])) * ySpace - ySpace;
        } else if (value0 < Float.parseFloat(yLabel[0])) {
            //20以下
            float yLabelY = Float.parseFloat(yLabel[0]) - 0;
            // ySpace / yLabelY is float division since yLabelY is a float; with label0 4, a value
            // of 2 lands half a row above the axis.
            value1 = yPoint - value0 * (ySpace / yLabelY);
        } else if (value0 >= Float.parseFloat(yLabel[yLabel.length - 1])) {
            //200以上
            value1 = yPoint - (yLabel.length - 1) * 2 * ySpace - lastVerticalSpace * HEIGHT_VAR;
        } else {
            //180 - 200
            float yLabelY = Float.parseFloat(yLabel[yLabel.length - 1]) - Float.parseFloat(yLabel[yLabel.length - 2]);
            // Runs from the second-last label (2n - 3 cells) to the last one (2n - 2 cells plus
            // lastVerticalSpace), where drawBaseStyleOne puts them.
            value1 = yPoint - (value0 - Float.parseFloat(yLabel[yLabel.length - 2])) * ((ySpace + lastVerticalSpace * HEIGHT_VAR) / yLabelY) - (yLabel.length * 2 - 3) * ySpace;
        }
        return value1;
    }

    /**
     * 血糖情况图 画柱状图——用于上月与本月
     */
    private void drawDoubleHistogram(Canvas canvas) {
        // Bar pair i is centred in cell i: the last-month bar ends half the scaled histogramSpace
        // left of the centre and the this-month bar starts the same distance right, each
        // histogramWidth wide after scaling.
        Paint pRect = new Paint();
        pRect.setStyle(Paint.Style.FILL);
        pRect.setAntiAlias(true);
        Paint pText = new Paint();
        pText.setStyle(Paint.Style.STROKE);
        pText.setTextSize(labelTextSize * HEIGHT_VAR);
        pText.setAntiAlias(true);
        //每个刻度值的长度
        int yLabelSpace = (Integer.parseInt(yLabel[1].replace("%", "")) - Integer.parseInt(yLabel[0].replace("%", ""))) / 2;

        for (int i = 0; i < lastList.size(); i++) {
            //上月左柱
            float X0 = xPoint + xSpace * i + xSpace / 2 - (histogramWidth + histogramSpace / 2) * HEIGHT_VAR;
            float Y0 = yPoint - lastList.get(i) / yLabelSpace * ySpace;
            float X1 = xPoint + xSpace * i + xSpace / 2 - histogramSpace / 2 * HEIGHT_VAR;
            float Y1 = yPoint - 1; //减一之后问题不大，不然会和底部线混淆
            // The value text is cut toward zero, so 55.9 shows as "55%".
            String str0 = String.valueOf((int) lastList.get(i).floatValue()) + "%";
            pRect.setColor(histogramColor0);
            canvas.drawRect(X0, Y0, X1, Y1, pRect);
            if (drawHistogramTopText) {
                pText.setColor(histogramColor0);
                // The text is centred 60 scaled units right of the bar's left edge, half of the
                // default 120 width.
                canvas.drawText(str0, 60 * HEIGHT_VAR + X0 - getStringWidth(str0, pText) / 2, Y0 - 10 * HEIGHT_VAR, pText);
            }
            //本月右柱
            float X2 = xPoint + xSpace * i + xSpace / 2 + histogramSpace / 2 * HEIGHT_VAR;
            float Y2 = yPoint - thisList.get(i) / yLabelSpace * ySpace;
            float X3 = xPoint + xSpace * i + xSpace / 2 + (histogramWidth + histogramSpace / 2) * HEIGHT_VAR;
            float Y3 = yPoint - 1;
            String str1 = String.valueOf((int) thisList.get(i).floatValue()) + "%";
            pRect.setColor(histogramColor1);
            canvas.drawRect(X2, Y2, X3, Y3, pRect);
            if (drawHistogramTopText) {
                pText.setColor(histogramColor1);
                canvas.drawText(str1, 60 * HEIGHT_VAR + X2 - getStringWidth(str1, pText) / 2, Y2 - 10 * HEIGHT_VAR, pText);
            }
        }
    }

    /**
     * 画血压，对称渐变色圆点折线
     */
    private void drawBPressure(Canvas canvas) {
        //画折线
        Paint pPressLine = new Paint();
        pPressLine.setAntiAlias(true);
        pPressLine.setColor(Color.parseColor("#999999"));
        pPressLine.setStrokeWidth(2);
        pPressLine.setStyle(Paint.Style.STROKE);

        Paint pGradientLine = new Paint();
        pGradientLine.setAntiAlias(true);
        pGradientLine.setStrokeWidth(4);
        pGradientLine.setStyle(Paint.Style.STROKE);
        //画圆
        Paint pPressCircle = new Paint();
        pPressCircle.setStyle(Paint.Style.FILL);
        pPressCircle.setAntiAlias(true);

        // Days with no high value are skipped; a day with a high value must also have a low value,
        // since lowMap.get(i) is unboxed in arithmetic. Keys outside 0 to 30 are never read.
        if (highMap != null && highMap.size() != 0 && lowMap != null && lowMap.size() != 0) {
            for (int i = 0; i < 31; i++) {
                if (highMap.get(i) == null) {
                    continue;
                }
                //左点和左横线
                float X0 = (i + 1) * xSpace + xPoint;
                float Y0 = yPoint - highMap.get(i) / 10 * ySpace;
                // High and low of the same day share one x, so the pair stacks on a vertical line.
                float X2 = (i + 1) * xSpace + xPoint;
                float Y2 = yPoint - lowMap.get(i) / 10 * ySpace;

                //连到下一个有数据的日期
                for (int j = i + 1; j < 31; j++) {
                    if (highMap.get(j) == null) {
                        continue;
                    }
                    //右点和右横线
                    float X1 = (j + 1) * xSpace + xPoint;
                    float Y1 = yPoint - highMap.get(j) / 10 * ySpace;
                    float X3 = (j + 1) * xSpace + xPoint;
                    float Y3 = yPoint - lowMap.get(j) / 10 * ySpace;
                    //左横线
                    canvas.drawLine(X0, Y0, X1, Y1, pPressLine);
                    //右横线
                    canvas.drawLine(X2, Y2, X3, Y3, pPressLine);
                    break;
                }
                //渐变线
                Shader shader = new LinearGradient(X0, Y0, X2, Y2, getLineTopColor(highMap.get(i)), getLineBottomColor(lowMap.get(i)), Shader.TileMode.CLAMP);
                pGradientLine.setShader(shader);
                canvas.drawLine(X0, Y0, X2, Y2, pGradientLine);
                //圆
                pPressCircle.setColor(getHighPressColor(highMap.get(i)));
                // Radius 4 is in pixels and is not scaled by HEIGHT_VAR.
                canvas.drawCircle(X0, Y0, 4, pPressCircle);
                pPressCircle.setColor(getLowPressColor(lowMap.get(i)));
                canvas.drawCircle(X2, Y2, 4, pPressCircle);
            }
        }
    }

    /**
     * 130 and above picks lineBroken_red, below 90 lineBroken_yellow, otherwise lineBroken_blue,
     * so 129.9 is blue; getColor turns the resource id into a colour int.
     */
    private int getHighPressColor(float highPressValue) {
        int result = R.color.lineBroken_blue;
        if (highPressValue >= 130) {
            result = R.color.lineBroken_red;
        } else if (highPressValue < 90) {
            result = R.color.lineBroken_yellow;
        }
        return getResources().getColor(result);
    }

    /**
     * Same pattern with limits 85 and 60: 85 is red, 59.5 yellow, 70 blue.
     */
    private int getLowPressColor(float lowPressValue) {
        int result = R.color.lineBroken_blue;
        if (lowPressValue >= 85) {
            result = R.color.lineBroken_red;
        } else if (lowPressValue < 60) {
            result = R.color.lineBroken_yellow;
        }
        return getResources().getColor(result);
    }

    /**
     * Same thresholds as getHighPressColor but returns the resources ending in 1, used for the
     * gradient's top end.
     */
    private int getLineTopColor(float highPressValue) {
        int result = R.color.lineBroken_blue1;
        if (highPressValue >= 130) {
            result = R.color.lineBroken_red1;
        } else if (highPressValue < 90) {
            result = R.color.lineBroken_yellow1;
        }
        return getResources().getColor(result);
    }

    /**
     * Same thresholds as getLowPressColor with the resources ending in 1, used for the gradient's
     * bottom end.
     */
    private int getLineBottomColor(float lowPressValue) {
        int result = R.color.lineBroken_blue1;
        if (lowPressValue >= 85) {
            result = R.color.lineBroken_red1;
        } else if (lowPressValue < 60) {
            result = R.color.lineBroken_yellow1;
        }
        return getResources().getColor(result);
    }

    /**
     * 画体重或腰围
     */
    private void drawWeightOrWaistline(Canvas canvas) {
        //画折线
        Paint pBoFLine = new Paint();
        pBoFLine.setAntiAlias(true);
        pBoFLine.setColor(Color.parseColor("#999999"));
        pBoFLine.setStrokeWidth(2);
        pBoFLine.setStyle(Paint.Style.STROKE);
        //画实心小圆
        Paint pBoFCircle = new Paint();
        pBoFCircle.setStyle(Paint.Style.FILL);
        pBoFCircle.setAntiAlias(true);

        if (weightOrWaistlineList != null && weightOrWaistlineList.size() != 0) {
            for (int i = 0; i < weightOrWaistlineList.size(); i++) {
                float X0 = xPoint + (i + 1) * xSpace;
                // One row per unit with label0 on row 1, so points meet labels only when labels
                // step by 2: labels 60, 62 put 62 on row 3, label 1's row. yLabel[0] must parse as
                // an integer.
                float Y0 = yPoint - (weightOrWaistlineList.get(i) - Integer.parseInt(yLabel[0]) + 1) * ySpace;
                if (Y0 >= yPoint) {
                    Y0 = yPoint;
                }
                if (Y0 < 0) {
                    Y0 = circleRadius;
                }
                if (i < weightOrWaistlineList.size() - 1) {
                    float X1 = xPoint + (i + 2) * xSpace;
                    float Y1 = yPoint - (weightOrWaistlineList.get(i + 1) - Integer.parseInt(yLabel[0]) + 1) * ySpace;
                    if (Y1 >= yPoint) {
                        Y1 = yPoint;
                    }
                    if (Y1 < 0) {
                        Y1 = circleRadius;
                    }
                    canvas.drawLine(X0, Y0, X1, Y1, pBoFLine);
                }
                // Colour follows the standard range whether or not the band is drawn: above
                // highStandard red, below lowStandard yellow, from low to high inclusive blue.
                if (weightOrWaistlineList.get(i) > highStandard) {
                    pBoFCircle.setColor(getResources().getColor(R.color.lineBroken_red));
                } else if (weightOrWaistlineList.get(i) < lowStandard) {
                    pBoFCircle.setColor(getResources().getColor(R.color.lineBroken_yellow));
                } else {
                    pBoFCircle.setColor(getResources().getColor(R.color.lineBroken_blue));
                }
                canvas.drawCircle(X0, Y0, circleRadius, pBoFCircle);
            }
        }
    }

    //获取文字的宽度
    private int getStringWidth(String s, Paint p) {
        // Truncates to whole pixels; callers then halve the result, often with integer division,
        // for centring.
        float f = p.measureText(s);
        return (int) f;
    }

    /**
     * 设置x和y轴的刻度值
     */
    public MyCustomChart setXYLabel(String[] xLabel, String[] yLabel) {
        // Stores the arrays as given. Like every setter here it returns this for chaining and does
        // not call invalidate, so changes show on the next draw.
        this.xLabel = xLabel;
        this.yLabel = yLabel;

        return this;
    }

    /**
     * 画x和y轴方格
     */
    public MyCustomChart drawXYLine(boolean drawXLine, boolean drawYLine) {
        // Only stores the flags; the fallback weight chart resets both to true, so they take
        // effect in the other three chart types.
        this.drawXLine = drawXLine;
        this.drawYLine = drawYLine;

        return this;
    }

    /**
     * 画血糖平均值
     */
    public MyCustomChart drawBSAverage(boolean drawBSAverage, List<Float> ptsList) {
        // Keeps the list reference; when the flag is true this mode wins over all others in
        // onDraw, and a null or empty list draws the axes only.
        this.drawBSAverage = drawBSAverage;
        this.ptsList = ptsList;

        return this;
    }

    /**
     * 画上月与本月比较柱状图
     */
    public MyCustomChart drawDoubleHistogram(boolean drawDoubleHistogram, List<Float> lastList, List<Float> thisList) {
        // Both lists are kept by reference; bars appear only when both are non-empty, and this
        // mode is chosen only while drawBSAverage is false.
        this.drawDoubleHistogram = drawDoubleHistogram;
        this.lastList = lastList;
        this.thisList = thisList;

        return this;
    }

    /**
     * 设置柱状图宽度和两柱间隔
     */
    public MyCustomChart setHistogramWidth(int histogramWidth, int histogramSpace) {
        // Both values are design units, scaled by HEIGHT_VAR when bars are drawn.
        this.histogramWidth = histogramWidth;
        this.histogramSpace = histogramSpace;

        return this;
    }

    /**
     * 设置柱状图颜色
     */
    public MyCustomChart setDoubleHistogramColors(int histogramColor0, int histogramColor1) {
        // Colours are ARGB ints; the first fills last-month bars and their text, the second
        // this-month bars and their text.
        this.histogramColor0 = histogramColor0;
        this.histogramColor1 = histogramColor1;

        return this;
    }

    /**
     * 画柱状图上的文字
     */
    public MyCustomChart drawHistogramTopText(boolean drawHistogramTopText) {
        // Each bar's value, cut to an integer with "%", is drawn 10 scaled units above its top.
        this.drawHistogramTopText = drawHistogramTopText;

        return this;
    }

    /**
     * 画血压
     */
    public MyCustomChart drawBPressure(boolean drawBSPressure, List<Float> highPressList, List<Float> lowPressList) {
        // Fresh maps are built on each call, so days from an earlier call do not linger; list
        // entries past index 30 become keys that are never drawn.
        this.drawBSPressure = drawBSPressure;
        this.highPressList = highPressList;
        this.lowPressList = lowPressList;
        // Drawing reads the maps, so list index i goes in as the zero-based day key i, the key the
        // map overload takes.
        this.highMap = new HashMap<>();
        this.lowMap = new HashMap<>();
        for (int i = 0; i < highPressList.size(); i++) {
            highMap.put(i, highPressList.get(i));
        }
        for (int i = 0; i < lowPressList.size(); i++) {
            lowMap.put(i, lowPressList.get(i));
        }

        return this;
    }

    public MyCustomChart drawBPressure(boolean drawBSPressure, Map<Integer, Float> highMap, Map<Integer, Float> lowMap) {
        // Stores the maps as given; keys are zero-based days, so key 0 draws above the label "1".
        this.drawBSPressure = drawBSPressure;
        this.highMap = highMap;
        this.lowMap = lowMap;

        return this;
    }

    /**
     * 画体重或腰围
     */
    public MyCustomChart drawWeightOrWaistline(boolean drawWeightOrWaistline, List<Float> weightOrWaistlineList) {
        // Keeps the list reference; the data is drawn in the fallback mode whenever the other
        // three chart flags are false, with point i on column i + 1.
        this.drawWeightOrWaistline = drawWeightOrWaistline;
        this.weightOrWaistlineList = weightOrWaistlineList;

        return this;
    }

    /**
     * 设置标准标定样式（是否显示，标定线文字，标定线文字显示位置）
     */
    public MyCustomChart setStandardStyle(boolean drawStandard, String textStandard, int textLocation) {
        // textLocation takes the LOCATION_* constants; the band and its label appear only in the
        // fallback weight chart, the only one that calls drawBaseStyle.
        this.drawStandard = drawStandard;
        this.textStandard = textStandard;
        this.textLocation = textLocation;

        return this;
    }

    /**
     * 设置标准范围——high和low都参与判断
     */
    public MyCustomChart setStandardRange(float highStandard, float lowStandard) {
        // These values also set the thresholds for point colours in the weight chart; equal values
        // switch the band to a line.
        this.highStandard = highStandard;
        this.lowStandard = lowStandard;

        return this;
    }

    /**
     * 设置标准标定——高低标准相同，画成一条线
     */
    public MyCustomChart setStandardRange(float standardValue) {
        // One value gives a line in place of a band; points above it turn red, points below yellow
        // and points equal to it blue.
        this.highStandard = standardValue;
        this.lowStandard = standardValue;

        return this;
    }


}
