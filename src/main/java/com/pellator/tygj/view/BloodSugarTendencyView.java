/*
 * Draws a weekly blood glucose chart with nine time-of-day columns on the x axis, after a unit
 * label, and a y axis in mmol/L. The y axis is linear from 2 to 16, then squeezed into one last
 * step up to 33. It shows shaded normal-range bands, one dot per reading, and a grey line joining
 * the average of each column. Each onDraw first recomputes the origin and spacing from the current
 * size in initDistance, then draws bands, axes and grid, then data, so later layers paint over
 * earlier ones. calculateYvalue is the one value-to-pixel mapping shared by bands, dots and
 * averages. Readings come from page2Bean and band limits from the arrays given to the
 * five-argument constructor; setData swaps the readings and requests a redraw.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.ReportWeekBean;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖变化趋势view
 */

public class BloodSugarTendencyView extends View{


    /**
     * 坐标轴原点x坐标
     */
    private int Xpoint;

    /**
     * 坐标轴原点y坐标
     */
    private int Ypoint;

    /**
     * x轴刻度间隔
     */
    private int xSpace;

    /**
     * y轴刻度间隔
     */
    private int ySpace;

    /**
     * x轴坐标数组
     */
    private String[] xLabel = { "(mmol/L)", "随机", "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "夜间" };

    /**
     * y轴坐标数组 2~16均匀分布 最后一段16~33单独处理
     */
    private String[] yLabel = { "2.0", "4.0", "6.0", "8.0",
            "10.0", "12.0", "14.0", "16.0","33.0"};

    /**
     * 以下四个margin值都是内容距离边界的宽度
     */
    private int marginLeft = 100;
    /**
     * Margins are in design units; every use multiplies them by an AutoLayoutConifg width or
     * height factor, so they scale with the screen.
     */
    private int marginTop = 10;
    private int marginBottom = 75;
    private int marginRight = 30;

    /**
     * 最后一段y轴间隔额外增加的高度
     */
    private int last_vertical_space = 20;
    /**
     * 计算x轴刻度间隔时右侧额外预留的宽度
     */
    private int last_horizon_right = 40;

    /**
     * 自适应字体的大小
     */
    private int text_size = 30;

    /**
     *    血糖正常范围的宽度
     */
    private float standard_width = 50*AutoLayoutConifg.getInstance().getWidthVar();
    /**
     * Radius of each reading dot and the outer black radius of each average marker.
     */
    private float sugar_circle_radius = 10*AutoLayoutConifg.getInstance().getWidthVar();
    /**
     * Radius of the white disc painted inside an average marker, which turns the black disc into a
     * ring.
     */
    private float everage_within_radius = 6*AutoLayoutConifg.getInstance().getWidthVar();
    private Canvas canvas;
    /**
     * 随机血糖标准
     */
    private float[] random = { 4.0f, 7.0f };

    /**
     * 空腹血糖标准
     */
    private float[] empty_before = { 4.0f, 9.0f };

    /**
     * 早餐后血糖标准
     */
    private float[] morning_after = { 4.0f, 7.2f };

    /**
     * Limits read as {low, high}; these column arrays are used only to choose a dot's colour,
     * while the shaded bands come from the constructor arrays.
     */
    private float[] noon_before = { 4.0f, 9.0f };

    private float[] noon_after = { 4.0f, 7.0f };

    private float[] afternoon_before = { 4.0f, 9.0f };

    private float[] afternoon_after = { 4.0f, 9.0f };
    /**
     * 睡前的血糖标准
     */
    private float[] sleep_before = { 4.0f, 10.0f };

    /**
     * 夜间的血糖标准
     */
    private float[] night = { 4.0f, 10.0f };

    /**
     * Band limits for the shaded normal ranges, each read as {low, high}; only the five-argument
     * constructor sets them, and drawBloodSugarStandard reads [0] and [1] on every draw.
     */
    private float[] empty_standard;
    private float[] after_standard;
    private float[] sleep_before_standard;
    /**
     * Source of the readings; drawBloodSugarData reads its BloodGlucose lists on every onDraw.
     */
    private ReportWeekBean.Page2Bean page2Bean;



    /**
     * Sets neither page2Bean nor the standard arrays, both of which onDraw reads, so they must be
     * supplied before the first draw; setData covers only page2Bean.
     */
    public BloodSugarTendencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BloodSugarTendencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The arrays are kept by reference, so later changes the caller makes to them show on the next
     * draw.
     */
    public BloodSugarTendencyView(Context context, ReportWeekBean.Page2Bean page2Bean, float[] empty_standard, float[] after_standard, float[] sleep_before_standard){
        super(context);
        this.page2Bean = page2Bean;
        this.empty_standard = empty_standard;
        this.after_standard = after_standard;
        this.sleep_before_standard = sleep_before_standard;
    }

    /**
     * Recomputed on every draw from getWidth and getHeight, so it must run after layout and before
     * any drawing that uses Xpoint, Ypoint, xSpace or ySpace.
     */
    private void initDistance() {
        // 计算原点坐标
        Xpoint = (int) (marginLeft*AutoLayoutConifg.getInstance().getWidthVar());
        // The bottom margin is scaled with the width factor, not the height factor.
        Ypoint = (int) (getHeight() - marginBottom*AutoLayoutConifg.getInstance().getWidthVar());
        // 计算每段x、y刻度的趋势
        xSpace = (int) ((getWidth() - (marginLeft + marginRight + last_horizon_right)*AutoLayoutConifg.getInstance().getWidthVar()) / (xLabel.length - 1));
        // Fifteen steps, 2*(9-1)-1, where one ySpace is 1 mmol/L in the linear part; e.g. height
        // 600 and factor 1 give (600-154)/15 = 29 px after truncation.
        ySpace = (int) ((getHeight() - (marginBottom + marginTop + 10 + 59)*AutoLayoutConifg.getInstance().getHeightVar()) / ((yLabel.length - 1) * 2 - 1));
    }

    /**
     * 基础画图 先画血糖标准区间 然后画坐标轴及其刻度数值 然后画各个点
     * @param canvas
     */
    protected void onDraw(Canvas canvas) {
        // Fills the whole canvas white each frame, so nothing from a previous draw remains.
        canvas.drawColor(Color.WHITE);
        this.canvas = canvas;

        // 初始化各个刻度的趋势
        initDistance();
        // Spacing is computed first; bands go next so the grid, axes and dots paint over them.
        drawBloodSugarStandard(canvas);
        //画坐标系
        drawBase(canvas);
        //画点
        drawBloodSugarData(canvas);
    }

    private void drawBloodSugarData(Canvas canvas) {
        // Flattens the eight per-slot lists into one list, tagging each reading with the code of
        // its list; the code later picks the column and the range check.
        List<CustArchiveValueOld> custArchiveValueOldList = new ArrayList<>();
        List<ReportWeekBean.Page2Bean.BloodGlucoseBean.AI00000079Bean> ai79_list = page2Bean.getBloodGlucose().getAI00000079();
        List<ReportWeekBean.Page2Bean.BloodGlucoseBean.AI00000080Bean> ai80_list = page2Bean.getBloodGlucose().getAI00000080();
        List<ReportWeekBean.Page2Bean.BloodGlucoseBean.AI00000081Bean> ai81_list = page2Bean.getBloodGlucose().getAI00000081();
        List<ReportWeekBean.Page2Bean.BloodGlucoseBean.AI00000082Bean> ai82_list = page2Bean.getBloodGlucose().getAI00000082();
        List<ReportWeekBean.Page2Bean.BloodGlucoseBean.AI00000083Bean> ai83_list = page2Bean.getBloodGlucose().getAI00000083();
        List<ReportWeekBean.Page2Bean.BloodGlucoseBean.AI00000084Bean> ai84_list = page2Bean.getBloodGlucose().getAI00000084();
        List<ReportWeekBean.Page2Bean.BloodGlucoseBean.AI00000085Bean> ai85_list = page2Bean.getBloodGlucose().getAI00000085();
        List<ReportWeekBean.Page2Bean.BloodGlucoseBean.AI00000359Bean> ai359_list = page2Bean.getBloodGlucose().getAI00000359();
        // A null or empty list adds nothing, so a slot with no readings leaves its column empty.
        if(ai79_list!=null&&ai79_list.size()>0) {
            for (int i = 0; i < ai79_list.size(); i++) {
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setCode("AI-00000079");
                CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                custArchiveValueOld.setArchiveItem(archiveItem);
                custArchiveValueOld.setValue(ai79_list.get(i).getValue());
                custArchiveValueOldList.add(custArchiveValueOld);
            }
        }
        if(ai80_list!=null&&ai80_list.size()>0) {
            for (int i = 0; i < ai80_list.size(); i++) {
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setCode("AI-00000080");
                CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                custArchiveValueOld.setArchiveItem(archiveItem);
                custArchiveValueOld.setValue(ai80_list.get(i).getValue());
                custArchiveValueOldList.add(custArchiveValueOld);

            }
        }
        if(ai81_list!=null&&ai81_list.size()>0) {
            for (int i = 0; i < ai81_list.size(); i++) {
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setCode("AI-00000081");
                CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                custArchiveValueOld.setArchiveItem(archiveItem);
                custArchiveValueOld.setValue(ai81_list.get(i).getValue());
                custArchiveValueOldList.add(custArchiveValueOld);

            }
        }
        if(ai82_list!=null&&ai82_list.size()>0) {
            for (int i = 0; i < ai82_list.size(); i++) {
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setCode("AI-00000082");
                CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                custArchiveValueOld.setArchiveItem(archiveItem);
                custArchiveValueOld.setValue(ai82_list.get(i).getValue());
                custArchiveValueOldList.add(custArchiveValueOld);

            }
        }
        if(ai83_list!=null&&ai83_list.size()>0) {
            for (int i = 0; i < ai83_list.size(); i++) {
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setCode("AI-00000083");
                CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                custArchiveValueOld.setArchiveItem(archiveItem);
                custArchiveValueOld.setValue(ai83_list.get(i).getValue());
                custArchiveValueOldList.add(custArchiveValueOld);

            }
        }
        if(ai84_list!=null&&ai84_list.size()>0) {
            for (int i = 0; i < ai84_list.size(); i++) {
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setCode("AI-00000084");
                CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                custArchiveValueOld.setArchiveItem(archiveItem);
                custArchiveValueOld.setValue(ai84_list.get(i).getValue());
                custArchiveValueOldList.add(custArchiveValueOld);

            }
        }
        if(ai85_list!=null&&ai85_list.size()>0) {
            for (int i = 0; i < ai85_list.size(); i++) {
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setCode("AI-00000085");
                CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                custArchiveValueOld.setArchiveItem(archiveItem);
                custArchiveValueOld.setValue(ai85_list.get(i).getValue());
                custArchiveValueOldList.add(custArchiveValueOld);

            }
        }
        if(ai359_list!=null&&ai359_list.size()>0) {
            for (int i = 0; i < ai359_list.size(); i++) {
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setCode("AI-00000359");
                CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                custArchiveValueOld.setArchiveItem(archiveItem);
                custArchiveValueOld.setValue(ai359_list.get(i).getValue());
                custArchiveValueOldList.add(custArchiveValueOld);

            }
        }

        // One paint serves all dots; its colour is reset to blue before each reading and switched
        // to red when the reading is out of range.
        Paint p_circle = new Paint();
        p_circle.setColor(Color.parseColor("#00a0e3"));
        p_circle.setStyle(Paint.Style.FILL);
        p_circle.setAntiAlias(true);

        // Values per column, filled during the dot loop and averaged afterwards for the trend
        // line.
        List<Float> randomList = new ArrayList<>();
        List<Float> empty_List = new ArrayList<>();
        List<Float> morning_List = new ArrayList<>();
        List<Float> noon_before_List = new ArrayList<>();
        List<Float> noon_after_List = new ArrayList<>();
        List<Float> afternoon_before_List = new ArrayList<>();
        List<Float> afternoon_after_List = new ArrayList<>();
        List<Float> sleep_before_List = new ArrayList<>();
        List<Float> night_List = new ArrayList<>();

        if(custArchiveValueOldList!=null&&custArchiveValueOldList.size()>0) {
            for (int i = 0; i < custArchiveValueOldList.size(); i++) {
                CustArchiveValueOld custArchiveValueOld = custArchiveValueOldList.get(i);
                // Each value string must parse as a float; Float.parseFloat throws on text that
                // does not, which stops this draw.
                float val = Float.parseFloat(custArchiveValueOld.getValue());
                //画点加判断， 判断数值是否在标准范围内，不在则红色
                p_circle.setColor(Color.parseColor("#00a0e3"));
                float cx;
                // Codes map to columns 79→2, 80→3, 83→4, 81→5, 84→6, 82→7, 85→8 and 359→9, so
                // column order is not code order. Any other code goes to column 1. E.g. a code 79
                // reading of 9.5 exceeds empty_before[1] = 9.0 and is drawn red in column 2.
                if ("AI-00000079".equals(custArchiveValueOld.getArchiveItem().getCode())) {
                    empty_List.add(val);
                    cx = xSpace*2;
                    if (val<empty_before[0]||val>empty_before[1]){
                        p_circle.setColor(Color.parseColor("#e63310"));
                    }
                } else if ("AI-00000080".equals(custArchiveValueOld.getArchiveItem().getCode())) {
                    morning_List.add(val);
                    cx = xSpace*3;
                    if (val<morning_after[0]||val>morning_after[1]){
                        p_circle.setColor(Color.parseColor("#e63310"));
                    }
                } else if ("AI-00000083".equals(custArchiveValueOld.getArchiveItem().getCode())) {
                    noon_before_List.add(val);
                    cx = xSpace*4;
                    if (val<noon_before[0]||val>noon_before[1]){
                        p_circle.setColor(Color.parseColor("#e63310"));
                    }
                } else if ("AI-00000081".equals(custArchiveValueOld.getArchiveItem().getCode())) {
                    noon_after_List.add(val);
                    cx = xSpace*5;
                    if (val<noon_after[0]||val>noon_after[1]){
                        p_circle.setColor(Color.parseColor("#e63310"));
                    }
                } else if ("AI-00000084".equals(custArchiveValueOld.getArchiveItem().getCode())) {
                    afternoon_before_List.add(val);
                    cx = xSpace*6;
                    if (val<afternoon_before[0]||val>afternoon_before[1]){
                        p_circle.setColor(Color.parseColor("#e63310"));
                    }
                } else if ("AI-00000082".equals(custArchiveValueOld.getArchiveItem().getCode())) {
                    afternoon_after_List.add(val);
                    cx = xSpace*7;
                    if (val<afternoon_after[0]||val>afternoon_after[1]){
                        p_circle.setColor(Color.parseColor("#e63310"));
                    }
                } else if ("AI-00000085".equals(custArchiveValueOld.getArchiveItem().getCode())) {
                    sleep_before_List.add(val);
                    cx = xSpace*8;
                    if (val<sleep_before[0]||val>sleep_before[1]){
                        p_circle.setColor(Color.parseColor("#e63310"));
                    }
                } else if ("AI-00000359".equals(custArchiveValueOld.getArchiveItem().getCode())) {
                    night_List.add(val);
                    cx = xSpace*9;
                    if (val<night[0]||val>night[1]){
                        p_circle.setColor(Color.parseColor("#e63310"));
                    }
                } else {
                    randomList.add(val);
                    if (val<random[0]||val>random[1]){
                        p_circle.setColor(Color.parseColor("#e63310"));
                    }
                    cx = xSpace*1;
                }
                // cx is relative to the axis, so the dot sits at Xpoint plus column times xSpace;
                // y comes from the same mapping as the bands and averages.
                canvas.drawCircle(Xpoint + cx, calculateYvalue(val), sugar_circle_radius, p_circle);
            }

        }

        // Flat list of x, y pairs, one pair per non-empty column in column order; empty columns
        // are skipped, so the line joins the nearest columns that have data.
        List<Float> ptsList = new ArrayList<>();
        if (randomList.size()!=0) {
            float averageVal = getAverage(randomList);
            ptsList.add((float) (Xpoint + xSpace * 1));
            ptsList.add(calculateYvalue(averageVal));
        }
        if (empty_List.size()!=0) {
            float averageVal = getAverage(empty_List);
            ptsList.add((float) (Xpoint + xSpace * 2));
            ptsList.add(calculateYvalue(averageVal));
        }
        if (morning_List.size()!=0) {
            float averageVal = getAverage(morning_List);
            ptsList.add((float) (Xpoint + xSpace * 3));
            ptsList.add(calculateYvalue(averageVal));
        }
        if (noon_before_List.size()!=0) {
            float averageVal = getAverage(noon_before_List);
            ptsList.add((float) (Xpoint + xSpace * 4));
            ptsList.add(calculateYvalue(averageVal));
        }
        if (noon_after_List.size()!=0) {
            float averageVal = getAverage(noon_after_List);
            ptsList.add((float) (Xpoint + xSpace * 5));
            ptsList.add(calculateYvalue(averageVal));
        }
        if (afternoon_before_List.size()!=0) {
            float averageVal = getAverage(afternoon_before_List);
            ptsList.add((float) (Xpoint + xSpace * 6));
            ptsList.add(calculateYvalue(averageVal));
        }
        if (afternoon_after_List.size()!=0) {
            float averageVal = getAverage(afternoon_after_List);
            ptsList.add((float) (Xpoint + xSpace * 7));
            ptsList.add(calculateYvalue(averageVal));
        }
        if (sleep_before_List.size()!=0) {
            float averageVal = getAverage(sleep_before_List);
            ptsList.add((float) (Xpoint + xSpace * 8));
            ptsList.add(calculateYvalue(averageVal));
        }
        if (night_List.size()!=0) {
            float averageVal = getAverage(night_List);
            ptsList.add((float) (Xpoint + xSpace * 9));
            ptsList.add(calculateYvalue(averageVal));
        }

        Paint p_average_line = new Paint();
        p_average_line.setAntiAlias(true);
        p_average_line.setColor(Color.parseColor("#999999"));
        p_average_line.setStrokeWidth(2);
        p_average_line.setStyle(Paint.Style.STROKE);

        Paint p_circle_black = new Paint();

        p_circle_black.setColor(Color.parseColor("#333333"));
        p_circle_black.setStyle(Paint.Style.FILL);
        p_circle_black.setAntiAlias(true);

        // Even indices start segments: each pair with a following pair draws a line to it, then a
        // ring at its start. With only one non-empty column, no segment and no ring are drawn.
        for (int i = 0; i < ptsList.size(); i++) {
                if (i % 2 == 0) {
                    //Xi Yi X新点 Y新点
                    if(i+3 < ptsList.size()){
                        float X0 = ptsList.get(i).floatValue();
                        float Y0 = ptsList.get(i+1).floatValue();
                        float X1 = ptsList.get(i+2).floatValue();
                        float Y1 = ptsList.get(i+3).floatValue();
                        canvas.drawLine(X0,Y0,X1,Y1,p_average_line);

                        // Finds the last segment by comparing its end y with the last stored y,
                        // then also rings the end point, since no later segment starts there; an
                        // earlier end with exactly the same y is ringed too and is drawn again by
                        // the next segment.
                        if (Y1==ptsList.get(ptsList.size()-1)){
                            // Black outer disc, then white inner disc, makes a ring; circles are
                            // drawn after their line, so each ring covers the line end.
                            p_circle_black.setColor(Color.parseColor("#333333"));
                            canvas.drawCircle(X0, Y0, sugar_circle_radius, p_circle_black);
                            canvas.drawCircle(X1, Y1, sugar_circle_radius, p_circle_black);
                            p_circle_black.setColor(Color.parseColor("#ffffff"));
                            canvas.drawCircle(X0, Y0, everage_within_radius, p_circle_black);
                            canvas.drawCircle(X1, Y1, everage_within_radius, p_circle_black);
                        }else {
                            p_circle_black.setColor(Color.parseColor("#333333"));
                            canvas.drawCircle(X0, Y0, sugar_circle_radius, p_circle_black);
                            p_circle_black.setColor(Color.parseColor("#ffffff"));
                            canvas.drawCircle(X0, Y0, everage_within_radius, p_circle_black);
                        }
                    }
                }

            }

    }

    /**
     * Arithmetic mean, or 0 for a null or empty list; e.g. 5.0 and 7.0 sum to 12.0 and give 6.0.
     */
    private float getAverage(List<Float> randomList) {
        float averageVal = 0f;

        if(randomList == null || randomList.size()==0) return averageVal;

        float sumVal = 0f;
        for (int i = 0; i < randomList.size(); i++) {
            sumVal += randomList.get(i);
        }

        averageVal = sumVal / randomList.size();

        return averageVal;
    }

    /**
     * Paints one light-blue band per column from the low to the high limit; the high limit gives
     * the top edge because larger values map to smaller y.
     */
    private void drawBloodSugarStandard(Canvas canvas) {
        Paint p_rect = new Paint();
        p_rect.setColor(Color.parseColor("#cdeefc"));
        p_rect.setStyle(Paint.Style.FILL);
        p_rect.setAntiAlias(true);

        // Half the band width, so each band is standard_width wide around its centre.
        float needle = standard_width/2;

        // Columns map to limits as follows: 1 is random, 2, 4, 6 and 9 are empty_standard, 3, 5
        // and 7 are after_standard, and 8 is sleep_before_standard. Each i from 1 to 9 replaces
        // the placeholder array.
        for (int i = 1; i <= 9; i++) {
            float[] standards_arrays = new float[2];
            if(i==1){
                standards_arrays = random;
            }else if(i==2){
                standards_arrays = empty_standard;
            }else if(i==3){
                standards_arrays = after_standard;
            }else if(i==4){
                standards_arrays = empty_standard;
            }else if(i==5){
                standards_arrays = after_standard;
            }else if(i==6){
                standards_arrays = empty_standard;
            }else if(i==7){
                standards_arrays = after_standard;}else if(i==8){
                standards_arrays = sleep_before_standard;}else if(i==9){
                standards_arrays = empty_standard;
            }
            // The edges are xSpace*(i+1) minus and plus needle, with no Xpoint term; e.g. xSpace
            // 92 and needle 25 make column 2 span 251 to 301.
            canvas.drawRect(xSpace*i + (xSpace - needle), calculateYvalue(standards_arrays[1])
                    , xSpace*i + (xSpace + needle), calculateYvalue(standards_arrays[0]),p_rect);
        }
    }

    /**
     * 画坐标系
     * @param canvas
     */
    private void drawBase(Canvas canvas) {
        // The x axis runs to the right margin, while the grid lines below stop at the last column,
        // Xpoint + 9*xSpace.
        float X_stop = getWidth() - marginRight*AutoLayoutConifg.getInstance().getWidthVar();

        Paint p = new Paint();
        p.setColor(Color.parseColor("#333333"));
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setStrokeWidth(2);
        // 画x轴
        canvas.drawLine(Xpoint, Ypoint, X_stop, Ypoint, p);

        // The y axis runs from the origin up to 10 height-scaled units below the top edge.
        float y_stop = 10*AutoLayoutConifg.getInstance().getHeightVar();
        // 画y轴
        canvas.drawLine(Xpoint, Ypoint, Xpoint, y_stop, p);

        Paint p_line = new Paint();
        p_line.setColor(Color.parseColor("#cccccc"));
        p_line.setStyle(Paint.Style.STROKE);
        p_line.setAntiAlias(true);
        p_line.setStrokeWidth(1);
        // 横向刻度标线的终点x坐标
        X_stop = Xpoint + (xLabel.length -1) * xSpace;
        // 画y轴刻度标线

        for (int i = 1; i <= (yLabel.length -1) * 2; i++) {
            // Sixteen grid lines, one per ySpace; the sixteenth, for 33.0, is lifted by
            // last_vertical_space, so the 16 to 33 stretch is one step plus that extra height.
            if (i == (yLabel.length-1)* 2){
                canvas.drawLine(Xpoint, Ypoint - ySpace * i-last_vertical_space*AutoLayoutConifg.getInstance().getHeightVar(), X_stop, Ypoint - ySpace * i
                        -last_vertical_space*AutoLayoutConifg.getInstance().getHeightVar(), p_line);
            }else {
                canvas.drawLine(Xpoint, Ypoint - ySpace * i, X_stop, Ypoint - ySpace * i, p_line);
            }
        }
        // 画x轴刻度标线
        for (int i = 1; i < xLabel.length ; i++) {
            // The column grid lines reach the same lifted top line; 16 matches
            // (yLabel.length-1)*2.
            canvas.drawLine(Xpoint + xSpace * i, Ypoint, Xpoint + xSpace * i, Ypoint
                    - ySpace * 16-last_vertical_space*AutoLayoutConifg.getInstance().getHeightVar(), p_line);
        }

        // 写x轴坐标值
        Paint p_text = new Paint();
        p_text.setStyle(Paint.Style.STROKE);
        p_text.setColor(Color.parseColor("#333333"));
        p_text.setTextSize(text_size*AutoLayoutConifg.getInstance().getHeightVar());
        p_text.setAntiAlias(true);
        Paint.FontMetrics fm = p_text.getFontMetrics();
        // Offset from a text's vertical centre to its baseline; adding it to a y centres the text
        // on that y.
        float baseLineH = (fm.bottom - fm.top) * 0.5f - fm.bottom;

        for(int i = 0; i < xLabel.length; i++) {
            if (i==0){
                // The unit label is centred under the y axis by half the measured width of a fixed
                // string rather than of the label itself.
                canvas.drawText(xLabel[i], Xpoint - getStringWidth("(mmolomm)",p_text)/2.0f
                        , Ypoint + 2 * baseLineH+16*AutoLayoutConifg.getInstance().getHeightVar(), p_text);
            }else {
                // Other labels are centred horizontally on their column line.
                canvas.drawText(xLabel[i], Xpoint + xSpace * i -getStringWidth(xLabel[i], p_text)/2
                        , Ypoint + 2 * baseLineH+16*AutoLayoutConifg.getInstance().getHeightVar(), p_text);
            }
        }
        // 写y轴坐标值
        for (int i = 0; i < yLabel.length; i++) {
            if(i==yLabel.length-1){
                canvas.drawText(yLabel[i], Xpoint - getStringWidth(yLabel[i], p_text) - 10*AutoLayoutConifg.getInstance().getWidthVar()
                        , Ypoint - i * 2*ySpace + baseLineH-last_vertical_space*AutoLayoutConifg.getInstance().getHeightVar(), p_text);
            }else {
                canvas.drawText(yLabel[i], Xpoint - getStringWidth(yLabel[i], p_text) - 10*AutoLayoutConifg.getInstance().getWidthVar()
                        , Ypoint - (i * 2 + 1) * ySpace + baseLineH, p_text);
            }
        }
    }

    /**
     * 计算y轴实际的像素点
     *
     * @param value
     *            实际的y轴刻度值
     */
    private float calculateYvalue(float value) {
        // Maps a value to pixel y piecewise, with each piece meeting the next. From 2 to 16 each
        // mmol/L is one ySpace; e.g. 4.0 gives Ypoint - 3*ySpace, the height of the 4.0 label.
        float sugarVal = 0;

        // The labels are reparsed on each call; 16.0 itself falls in this linear branch.
        if(value >= Float.parseFloat(yLabel[0]) && value <= Float.parseFloat(yLabel[yLabel.length-2])) {
            // 求取对应yLabel的刻度值两边的Y轴坐标
            float y = ((value - Float.parseFloat(yLabel[0])) * ySpace) ;
            sugarVal = Ypoint - y - ySpace;
        }else if(value < Float.parseFloat(yLabel[0])){
            // yLabel的刻度值两边的Y轴坐标
            float dantinuo = Float.parseFloat(yLabel[0]) - 0;
            // Below 2, the span 0 to 2 is squeezed into one ySpace, so 0 maps to Ypoint and 2
            // meets the linear part at Ypoint - ySpace; a negative value lands below the x axis.
            float y = value * (ySpace/dantinuo);
            sugarVal = Ypoint -y;
        }else if(value >= Float.parseFloat(yLabel[yLabel.length-1])){
            //求取对应yLabel的刻度值两边的Y轴坐标
            sugarVal = Ypoint - ySpace * (yLabel.length-1)*2-last_vertical_space*AutoLayoutConifg.getInstance().getHeightVar();
        }else {
            // Values of 33 and above were clamped to the top line above. From 16 to 33, the 17
            // mmol/L span is spread over ySpace plus the lift, starting at Ypoint - 15*ySpace;
            // e.g. 24.5 lands halfway between the 16.0 and 33.0 lines.
            float dantinuo = Float.parseFloat(yLabel[yLabel.length-1]) - Float.parseFloat(yLabel[yLabel.length-2]);
            float duoyu = last_vertical_space * AutoLayoutConifg.getInstance().getHeightVar();
            float y = (value - 16) * ((ySpace+duoyu)/dantinuo);
            sugarVal = Ypoint - y
                    - (ySpace * (yLabel.length-1)*2 - ySpace );
        }
        return sugarVal;


    }

    /**
     * 获取字符串的长度 英文汉字都统一
     *
     * @param s
     * @return
     */
    private int getStringWidth(String s, Paint p) {
        // The measured width is truncated to whole pixels.
        return (int) p.measureText(s);
    }

    /**
     * Replaces the data and invalidates, so the next onDraw rebuilds the whole chart from page2Bean.
     */
    public void setData(ReportWeekBean.Page2Bean page2Bean) {
        // Only the readings are replaced; the band limits from the constructor stay as they were.
        this.page2Bean = page2Bean;
        invalidate();
    }
}
