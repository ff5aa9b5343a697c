/*
 * Draws a week-long blood glucose chart: seven shaded day columns under a Y scale of 2.0 to 16.0,
 * plus a squeezed top band that ends at 33.0. Readings from six archive-item lists in a
 * ReportWeekBean.Page3Bean are tagged with their item code and sorted by time and then by code.
 * Each reading is placed in its day's column and at a fixed slot for its code. Consecutive
 * readings are joined by lines, and the joins and dots of a listed pair of codes turn red when the
 * later value rises by more than 3.3. Every onDraw recomputes the layout from the current view
 * size first, because the grid, the labels and the data all use the spacing it sets.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.ReportWeekBean;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A view without page data keeps the default labels and draws only the empty grid, because
 * drawBloodSugarData needs page3Bean to be set.
 */
public class BloodSugarFluctuateView extends View {

    private String[] xLabel = {"6/5", "6/6", "6/7", "6/8", "6/9", "6/10", "6/11"};// X轴标签内容(这里列出了7个)
    private String[] yLabel = {"2.0", "4.0", "6.0", "8.0", "10.0", "12.0", "14.0",
            "16.0", "33.0"};// Y轴标签内容(16以后其实是33)

    private int marginLeft = 100;// 左边距
    private int marginTop = 10;// 上边距
    private int marginBottom = 75;// 底边距
    private int marginRight = 30;// 右边距

    private int last_horizon_right = 40;//最后一个横格右侧距离
    private int last_vertical_space = 20;//最后一个横格竖直距离

    private int Xpoint;// 原点x坐标
    private int Ypoint;// 原点y坐标

    private int xSpace;// X的间距
    private int ySpace;// y的间距

    private int text_size = 30;//字体大小

    /**
     * Dot radius, scaled by the layout width factor like the other horizontal sizes.
     */
    private float node_circle_radius = 5 * AutoLayoutConifg.getInstance().getWidthVar();//信息点半径
    /**
     * The day column is split into six steps between its insets, which gives slot positions 0 to
     * 5, one for each reading code in getIndex.
     */
    private float date_node_count = 6;//日期均分点数量
    /**
     * Inset from the left edge of a day column to slot 0, with the same inset kept at the right
     * side when x_xSpace is worked out.
     */
    private float node_date_first = 10 * AutoLayoutConifg.getInstance().getWidthVar();

    private float data_line_width = 2 * AutoLayoutConifg.getInstance().getHeightVar();

    /**
     * Stays null unless the data constructor found a non-null case1 and blood glucose object;
     * drawBloodSugarData checks this before reading any list.
     */
    private ReportWeekBean.Page3Bean page3Bean;


    public BloodSugarFluctuateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BloodSugarFluctuateView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
    }


    /**
     * Used when the chart is built in code. The X labels are relabelled to real dates only when
     * the full page3Bean → case1 → bloodGlucose chain is present; otherwise the placeholder labels
     * and a null page3Bean are kept.
     */
    public BloodSugarFluctuateView(Context context, ReportWeekBean.Page3Bean page3Bean) {
        super(context);
        if(page3Bean != null){
            ReportWeekBean.Page3Bean.Case1Bean case1Bean = page3Bean.getCase1();
            if(case1Bean != null){
                ReportWeekBean.Page3Bean.Case1Bean.BloodGlucoseBeanX bloodGlucoseBeanX = case1Bean.getBloodGlucose();
                if(bloodGlucoseBeanX != null){
                    bloodGlucoseBeanX.getAI00000079();
                    Date now_date = new Date();
                    // i - 6 runs from -6 to 0, so the labels cover the six days before today and
                    // today itself, with today in the rightmost column.
                    for (int i = 0;i < xLabel.length;i ++){
                        xLabel[i] = getDate(now_date,i - 6);
                    }
                    this.page3Bean = page3Bean;
                }
            }
        }
    }

    /**
     * The offset counts from the current date, not from the date argument. With the yyyy/MM/dd
     * pattern that parse8_brief uses below, substring(5) drops the year and its slash and keeps
     * MM/dd.
     */
    private String getDate(Date date,int day){
        return DateUtil.format8_brief(DateUtil.getSomeDate(new Date(),day)).substring(5);
    }

    /**
     * Works in pixels from the current size, so it has to run after layout; onDraw calls it each
     * time. The cast comes before the division, so both spacings are whole pixels. Example: width
     * 1000 and width factor 1 give xSpace = (1000 - 170) / 7 = 118.
     */
    private void initDistance() {
        this.Xpoint = (int) (marginLeft * AutoLayoutConifg.getInstance().getWidthVar());
        this.Ypoint = (int) (getHeight() - marginBottom * AutoLayoutConifg.getInstance().getWidthVar());
        this.xSpace = (int) ((getWidth() - (marginLeft + marginRight + last_horizon_right) * AutoLayoutConifg.getInstance().getWidthVar())) / 7;
        this.ySpace = (int) (getHeight() - (marginBottom + marginTop + 10 + 59) * AutoLayoutConifg.getInstance().getHeightVar()) / 15;
    }

    /**
     * Order matters: spacing first, then the background grid, then the data on top. Drawing the
     * grid after the data would hide the lines behind the shaded columns.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);

        initDistance();
        drawBase(canvas);
        drawBloodSugarData(canvas);
    }

    /**
     * Rebuilds the reading list from the bean on every draw, and then draws the connecting lines
     * in one pass and the dots in a second pass over the same sorted list.
     */
    private void drawBloodSugarData(Canvas canvas){
        List<CustArchiveValueOld> custArchiveValueOldList = new ArrayList<>();
        if(page3Bean != null){
            ReportWeekBean.Page3Bean.Case1Bean case1Bean = page3Bean.getCase1();
            if(case1Bean != null){
                ReportWeekBean.Page3Bean.Case1Bean.BloodGlucoseBeanX bloodGlucoseBeanX = case1Bean.getBloodGlucose();
                if(bloodGlucoseBeanX != null) {
                    List<ReportWeekBean.Page3Bean.Case1Bean.BloodGlucoseBeanX.AI00000079BeanX> ai00000079 = bloodGlucoseBeanX.getAI00000079();
                    List<ReportWeekBean.Page3Bean.Case1Bean.BloodGlucoseBeanX.AI00000080BeanX> ai00000080 = bloodGlucoseBeanX.getAI00000080();
                    List<ReportWeekBean.Page3Bean.Case1Bean.BloodGlucoseBeanX.AI00000081BeanX> ai00000081 = bloodGlucoseBeanX.getAI00000081();
                    List<ReportWeekBean.Page3Bean.Case1Bean.BloodGlucoseBeanX.AI00000082BeanX> ai00000082 = bloodGlucoseBeanX.getAI00000082();
                    List<ReportWeekBean.Page3Bean.Case1Bean.BloodGlucoseBeanX.AI00000083BeanX> ai00000083 = bloodGlucoseBeanX.getAI00000083();
                    List<ReportWeekBean.Page3Bean.Case1Bean.BloodGlucoseBeanX.AI00000084BeanX> ai00000084 = bloodGlucoseBeanX.getAI00000084();

                    // Each of the six blocks tags its readings with their own item code so that
                    // getIndex, isPair and the comparator can tell them apart later. A null or
                    // empty list adds nothing.
                    if(ai00000079 != null && ai00000079.size() > 0){
                        for (int i = 0;i < ai00000079.size();i ++){
                            ArchiveItem archiveItem = new ArchiveItem();
                            archiveItem.setCode("AI-00000079");
                            CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                            custArchiveValueOld.setArchiveItem(archiveItem);
                            custArchiveValueOld.setValue(ai00000079.get(i).getValue());
                            custArchiveValueOld.setMeasureDate(DateUtil.parse(ai00000079.get(i).getDate()));
                            custArchiveValueOldList.add(custArchiveValueOld);
                        }
                    }
                    if(ai00000080 != null && ai00000080.size() > 0){
                        for (int i = 0;i < ai00000080.size();i ++){
                            ArchiveItem archiveItem = new ArchiveItem();
                            archiveItem.setCode("AI-00000080");
                            CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                            custArchiveValueOld.setArchiveItem(archiveItem);
                            custArchiveValueOld.setValue(ai00000080.get(i).getValue());
                            custArchiveValueOld.setMeasureDate(DateUtil.parse(ai00000080.get(i).getDate()));
                            custArchiveValueOldList.add(custArchiveValueOld);
                        }
                    }
                    if(ai00000081 != null && ai00000081.size() > 0){
                        for (int i = 0;i < ai00000081.size();i ++){
                            ArchiveItem archiveItem = new ArchiveItem();
                            archiveItem.setCode("AI-00000081");
                            CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                            custArchiveValueOld.setArchiveItem(archiveItem);
                            custArchiveValueOld.setValue(ai00000081.get(i).getValue());
                            custArchiveValueOld.setMeasureDate(DateUtil.parse(ai00000081.get(i).getDate()));
                            custArchiveValueOldList.add(custArchiveValueOld);
                        }
                    }
                    if(ai00000082 != null && ai00000082.size() > 0){
                        for (int i = 0;i < ai00000082.size();i ++){
                            ArchiveItem archiveItem = new ArchiveItem();
                            archiveItem.setCode("AI-00000082");
                            CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                            custArchiveValueOld.setArchiveItem(archiveItem);
                            custArchiveValueOld.setValue(ai00000082.get(i).getValue());
                            custArchiveValueOld.setMeasureDate(DateUtil.parse(ai00000082.get(i).getDate()));
                            custArchiveValueOldList.add(custArchiveValueOld);
                        }
                    }
                    if(ai00000083 != null && ai00000083.size() > 0){
                        for (int i = 0;i < ai00000083.size();i ++){
                            ArchiveItem archiveItem = new ArchiveItem();
                            archiveItem.setCode("AI-00000083");
                            CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                            custArchiveValueOld.setArchiveItem(archiveItem);
                            custArchiveValueOld.setValue(ai00000083.get(i).getValue());
                            custArchiveValueOld.setMeasureDate(DateUtil.parse(ai00000083.get(i).getDate()));
                            custArchiveValueOldList.add(custArchiveValueOld);
                        }
                    }
                    if(ai00000084 != null && ai00000084.size() > 0){
                        for (int i = 0;i < ai00000084.size();i ++){
                            ArchiveItem archiveItem = new ArchiveItem();
                            archiveItem.setCode("AI-00000084");
                            CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                            custArchiveValueOld.setArchiveItem(archiveItem);
                            custArchiveValueOld.setValue(ai00000084.get(i).getValue());
                            custArchiveValueOld.setMeasureDate(DateUtil.parse(ai00000084.get(i).getDate()));
                            custArchiveValueOldList.add(custArchiveValueOld);
                        }
                    }
                    // The sort puts readings in time order, and readings at the same instant in
                    // slot order, so the polyline runs left to right.
                    Collections.sort(custArchiveValueOldList, archiveComparator);
                }
            }
        }

        Calendar cal = new GregorianCalendar();
        cal.setTime(new Date());

        // Rebuilds the full date of the leftmost column, which is the reference that every
        // reading's day offset is measured from.
        String first_date = xLabel[0];//取第一个日期
        String[] date_arr = first_date.split("/");
        String date_zero = ""+(cal.get(Calendar.MONTH) + 1);
        String date_one = ""+(cal.get(Calendar.DAY_OF_MONTH) - 8);
        if(!TextUtils.isEmpty(date_arr[0])){
            date_zero = date_arr[0];
        }
        // Pads single-digit parts back to two digits so the string fits the yyyy/MM/dd pattern.
        // For example "6" becomes "06", while "12" is kept as set just above.
        if(!TextUtils.isEmpty(date_arr[0]) && Integer.parseInt(date_arr[0]) < 10){
            date_zero = "0" + Integer.parseInt(date_arr[0]);
        }
        if(!TextUtils.isEmpty(date_arr[1])){
            date_one = date_arr[1];
        }
        if(!TextUtils.isEmpty(date_arr[1]) && Integer.parseInt(date_arr[1]) < 10){
            date_one = "0" + Integer.parseInt(date_arr[1]);
        }
        first_date = cal.get(Calendar.YEAR) + "/" + date_zero + "/" + date_one;//yyyy/MM/dd
        // The label has no year. If the current year would put it on or after now, it must belong
        // to last year. Example: on January 3 the first label is 12/28; this year's 12/28 is still
        // ahead, so last year's is used.
        if(DateUtil.parse8_brief(first_date).getTime() >= new Date().getTime()){
            first_date = (cal.get(Calendar.YEAR) - 1) + "/" + date_zero + "/" + date_one;
        }
        Date date_first = DateUtil.parse8_brief(first_date);

        // Step between reading slots inside one column. Example: xSpace 118 and inset 10 give (118
        // - 20) / 6 ≈ 16.3, which puts slots 0 to 5 at about 10, 26, 43, 59, 75 and 92 px from the
        // column edge.
        float x_xSpace = (xSpace - node_date_first * 2) / date_node_count;
        Paint p_line = new Paint();
        p_line.setAntiAlias(true);
        p_line.setColor(Color.parseColor("#00a0e3"));
        p_line.setStrokeWidth(3);
        p_line.setStyle(Paint.Style.STROKE);//空心:STROKE, 实心FILL
        Paint p_circle = new Paint();
        p_circle.setColor(Color.parseColor("#00a0e3"));
        p_circle.setStyle(Paint.Style.FILL);
        p_circle.setAntiAlias(true);
        float[] pre_index = new float[2];
        CustArchiveValueOld cust = null;
        // Joins each reading to the one before it, across codes and across days, so one line runs
        // through the whole week. The first reading only sets the starting point.
        for (int i = 0;i < custArchiveValueOldList.size();i ++){
            cust = custArchiveValueOldList.get(i);
            float[] current_index = getIndex(custArchiveValueOldList.get(i),date_first,x_xSpace);
            if(i == 0){
                pre_index = current_index;
            }else{
                // Only a listed pair of codes that sit next to each other in the list gets the
                // rise check. Any other join is blue.
                if(isPair(cust.getArchiveItem().getCode(),custArchiveValueOldList.get(i - 1).getArchiveItem().getCode())){//成对的测量点
                    BigDecimal cur = new BigDecimal(cust.getValue());
                    BigDecimal pre = new BigDecimal(custArchiveValueOldList.get(i - 1).getValue());
                    // Only a rise counts, not a fall. Example: 5.0 followed by 9.0 gives 4.0 >
                    // 3.3, which is red; 9.0 followed by 5.0 gives -4.0, which is blue. A value
                    // that is not a number makes the BigDecimal constructor throw.
                    if((cur.subtract(pre)).doubleValue() > 3.3){
                        p_line.setColor(Color.parseColor("#e63310"));//红色
                    }else{
                        p_line.setColor(Color.parseColor("#00a0e3"));//蓝色
                    }
                }else{
                    p_line.setColor(Color.parseColor("#00a0e3"));//蓝色
                }
                canvas.drawLine(pre_index[0],pre_index[1],current_index[0],current_index[1],p_line);
                pre_index = current_index;
            }
        }
        // Dots are drawn after lines so they cover the line ends. They go in twos by list
        // position: at each odd index, that point and the one before take the colour of their
        // pair. A trailing even index is drawn alone. A list with a single reading draws one dot.
        for (int i = 0;i < custArchiveValueOldList.size();i ++){
            cust = custArchiveValueOldList.get(i);
            float[] current_index = getIndex(custArchiveValueOldList.get(i),date_first,x_xSpace);
            if(i == 0){
                pre_index = current_index;
                if(custArchiveValueOldList.size() == 1){
                    canvas.drawCircle(current_index[0],current_index[1],node_circle_radius,p_circle);
                }
            }else{
                if(isPair(cust.getArchiveItem().getCode(),custArchiveValueOldList.get(i - 1).getArchiveItem().getCode())){//成对的测量点
                    BigDecimal cur = new BigDecimal(cust.getValue());
                    BigDecimal pre = new BigDecimal(custArchiveValueOldList.get(i - 1).getValue());
                    if((cur.subtract(pre)).doubleValue() > 3.3){
                        p_circle.setColor(Color.parseColor("#e63310"));//红色
                    }else{
                        p_circle.setColor(Color.parseColor("#00a0e3"));//蓝色
                    }
                }else{
                    p_circle.setColor(Color.parseColor("#00a0e3"));//蓝色
                }
                if((i % 2) == 1){//画出前后两个点
                    canvas.drawCircle(pre_index[0],pre_index[1],node_circle_radius,p_circle);
                    canvas.drawCircle(current_index[0],current_index[1],node_circle_radius,p_circle);
                }else{
                    if(i == (custArchiveValueOldList.size() - 1) && (i % 2) == 0){
                        canvas.drawCircle(current_index[0],current_index[1],node_circle_radius,p_circle);
                    }
                }
                pre_index = current_index;
            }
        }
    }

    /**
     * Gives the pixel centre of one reading: X from its day column plus its code's slot, Y from
     * calculateYvalue.
     */
    private float[] getIndex(CustArchiveValueOld custArchiveValue,Date date_first,float x_xSpace){
        float[] f_arr = new float[2];
        Date date = custArchiveValue.getMeasureDate();
        // The measure date is formatted and parsed again before the day count, which removes the
        // time of day so that only the calendar day decides the column.
        int offset = DateUtil.getBetweenDay(DateUtil.parse(DateUtil.format(date)),date_first);
        float x_can = 0;
        String code = custArchiveValue.getArchiveItem().getCode();
        // Slot order is 79, 80, 83, 81, 84, 82, the same as the comparator's order for equal
        // times. A code not listed here gets x_can 0, at the column edge.
        if("AI-00000079".equals(code)){
            x_can = node_date_first + 0 * x_xSpace;
        }else if("AI-00000080".equals(code)){
            x_can = node_date_first + 1 * x_xSpace;
        }else if("AI-00000083".equals(code)){
            x_can = node_date_first + 2 * x_xSpace;
        }else if("AI-00000081".equals(code)){
            x_can = node_date_first + 3 * x_xSpace;
        }else if("AI-00000084".equals(code)){
            x_can = node_date_first + 4 * x_xSpace;
        }else if("AI-00000082".equals(code)){
            x_can = node_date_first + 5 * x_xSpace;
        }


        // Example: Xpoint 100, xSpace 118, an offset of 2 days and code AI-00000083 (slot 2 ≈
        // 42.7) give cx ≈ 100 + 42.7 + 236 = 378.7.
        float cx = Xpoint + x_can + xSpace * offset; //初始X轴坐标点
        float cy = calculateYvalue(Float.parseFloat(custArchiveValue.getValue()));
        f_arr[0] = cx;
        f_arr[1] = cy;
        return f_arr;
    }
    /**
     * True for the three code pairs 79/80, 83/81 and 82/84 in either order. Each pair fills
     * adjacent slots in getIndex.
     */
    private boolean isPair(String code1,String code2){
        if(
                ("AI-00000079".equals(code1) && "AI-00000080".equals(code2)) ||
                        ("AI-00000079".equals(code2) && "AI-00000080".equals(code1)) ||
                        ("AI-00000083".equals(code1) && "AI-00000081".equals(code2)) ||
                        ("AI-00000083".equals(code2) && "AI-00000081".equals(code1)) ||
                        ("AI-00000082".equals(code1) && "AI-00000084".equals(code2)) ||
                        ("AI-00000082".equals(code2) && "AI-00000084".equals(code1))
                ){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Draws the background in layers: shaded columns, the two axes, the horizontal grid lines,
     * then the date and value labels.
     */
    private void drawBase(Canvas canvas) {
        float X_stop = 0;
        float Y_stop = 0;

        Paint p_rect = new Paint();
        p_rect.setColor(Color.parseColor("#eeeeee"));
        p_rect.setStyle(Paint.Style.FILL);//空心:STROKE, 实心FILL
        p_rect.setAntiAlias(true);//不设置锯齿很明显
        // Shades columns 0, 2, 4 and 6 from the X axis up to the top grid line, so the columns
        // alternate grey and white.
        for (int i = 0; i < xLabel.length; i++) {
            if(i % 2 == 0){
                canvas.drawRect(Xpoint + xSpace * i, Ypoint - ySpace * (yLabel.length - 1) * 2 - last_vertical_space * AutoLayoutConifg.getInstance().getHeightVar(),Xpoint + xSpace * i + xSpace, Ypoint, p_rect);
            }
        }

        // 绘制X轴
        X_stop = getWidth() - marginRight * AutoLayoutConifg.getInstance().getWidthVar();
        Paint p = new Paint();
        p.setColor(Color.parseColor("#333333"));
        p.setStyle(Paint.Style.STROKE);//空心:STROKE, 实心FILL
        p.setAntiAlias(true);//不设置锯齿很明显
        p.setStrokeWidth(2);
        canvas.drawLine(Xpoint, Ypoint, X_stop, Ypoint, p);

        // 绘制Y轴
        Y_stop = 10 * AutoLayoutConifg.getInstance().getHeightVar();
        canvas.drawLine(Xpoint, Ypoint, Xpoint, Y_stop, p);

        // 画横向网格线
        Paint p_line = new Paint();
        p_line.setColor(Color.parseColor("#cccccc"));
        p_line.setStyle(Paint.Style.STROKE);//空心:STROKE, 实心FILL
        p_line.setAntiAlias(true);//不设置锯齿很明显
        p_line.setStrokeWidth(1);
        // Grid lines stop at the end of the seventh column, while the X axis above runs on into
        // the right margin.
        X_stop = Xpoint + xLabel.length * xSpace;
        // Draws (9 - 1) * 2 = 16 lines one ySpace apart, so each Y label step of 2.0 covers two
        // lines. The 16th line, for 33.0, is lifted a further last_vertical_space to widen the top
        // band.
        for (int i = 1; i <= (yLabel.length - 1) * 2; i++) {
            if(i == (yLabel.length - 1) * 2){
                canvas.drawLine(Xpoint, Ypoint - ySpace * i - last_vertical_space * AutoLayoutConifg.getInstance().getHeightVar(), X_stop, Ypoint - ySpace * i - last_vertical_space * AutoLayoutConifg.getInstance().getHeightVar(), p_line);
            }else{
                canvas.drawLine(Xpoint, Ypoint - ySpace * i, X_stop, Ypoint - ySpace * i, p_line);
            }
        }

        // 写入X轴的数据(这里是日期)
        Paint p_text = new Paint();
        p_text.setStyle(Paint.Style.STROKE);//空心:STROKE, 实心FILL
        p_text.setColor(Color.parseColor("#333333"));
        p_text.setTextSize(text_size * AutoLayoutConifg.getInstance().getHeightVar());
        p_text.setAntiAlias(true);//不设置锯齿很明显
        Paint.FontMetrics fm = p_text.getFontMetrics();
        // Distance from the vertical centre of the text to its baseline. Adding it to a y value
        // centres a label on that y.
        float baseLineH = (fm.bottom - fm.top) * 0.5f - fm.bottom;
        for (int i = 0; i < xLabel.length; i++) {
            // Centres each date under its column: the column's left edge plus half a column, minus
            // half the text width.
            canvas.drawText(xLabel[i], Xpoint + xSpace * i - getStringWidth(xLabel[i],p_text)/2 + xSpace / 2, Ypoint + 2 * baseLineH + 16 * AutoLayoutConifg.getInstance().getHeightVar(), p_text);
        }
        // 写入Y轴的数据
        for (int i = 0; i < yLabel.length; i++) {
            if(i == (yLabel.length - 1)){
                canvas.drawText(yLabel[i], Xpoint - getStringWidth(yLabel[i],p_text) - 10 * AutoLayoutConifg.getInstance().getWidthVar(),  Ypoint - i * 2 * ySpace + baseLineH - last_vertical_space * AutoLayoutConifg.getInstance().getHeightVar(), p_text);
            }else{
                canvas.drawText(yLabel[i], Xpoint - getStringWidth(yLabel[i],p_text) - 10 * AutoLayoutConifg.getInstance().getWidthVar(),  Ypoint - (i * 2 + 1) * ySpace + baseLineH, p_text);
            }
        }
    }

    //计算y轴取值
    private float calculateYvalue(float value){
        // Turns a glucose value into a canvas y with the same scale the labels use, one ySpace per
        // 1.0 from 2.0 to 16.0.
        float f = 0;
        float y = 0;

        // Main band. Example: ySpace 40 and value 7.0 give y = 5 * 40 = 200, so f = Ypoint - 240,
        // which is 2.0's line plus five steps.
        if(value >= Float.parseFloat(yLabel[0]) && value <= Float.parseFloat(yLabel[yLabel.length - 2])){
            y = (value - Float.parseFloat(yLabel[0])) * ySpace;//相对于初始值，需要画多高
            f = Ypoint - y - ySpace;
        }else if(value < Float.parseFloat(yLabel[0])){//处理2.0以下的值
            float spacing = 0;
            spacing = Float.parseFloat(yLabel[0]) - 0;
            y = value * (ySpace / spacing);//相对于初始值，需要画高
            f = Ypoint - y;
        }else if(value >= Float.parseFloat(yLabel[yLabel.length - 1])){//超过[33.0]了
            f =  Ypoint - ySpace * (yLabel.length - 1) * 2 - last_vertical_space * AutoLayoutConifg.getInstance().getHeightVar();
        }else{//在 [16 - 33]之前，但是在 > 16
            // Above 16.0 and below 33.0, the 17 units are spread over one ySpace plus the extra
            // top gap. At 16 this gives 16.0's line, and at 33 it gives the top line, so the scale
            // has no jump at either end.
            float spacing = 0;
            spacing = Float.parseFloat(yLabel[yLabel.length - 1]) - Float.parseFloat(yLabel[yLabel.length - 2]);
            float duoyu = last_vertical_space * AutoLayoutConifg.getInstance().getHeightVar();//每个空格多余的几个高度
            y = (value - 16) * ((ySpace + duoyu) / spacing);//相对于初始值，需要画高
            f = (Ypoint - y) - (ySpace * (yLabel.length - 1) * 2 - ySpace);
        }
        return f;
    }

    //获取字符串长度
    private int getStringWidth(String str,Paint p){
        // The width is truncated to whole pixels, so centred labels can sit up to a pixel off.
        return (int) p.measureText(str);
    }

    /**
     * Takes the size the parent offers whatever the spec mode, so wrap_content fills the available
     * space.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * Sorts readings by ascending measure time. Readings taken at the same instant follow the slot
     * order 79, 80, 83, 81, 84, 82.
     */
    Comparator<CustArchiveValueOld> archiveComparator = new Comparator<CustArchiveValueOld>() {
        @Override
        public int compare(CustArchiveValueOld o1, CustArchiveValueOld o2) {
            int sort = 1;
            CustArchiveValueOld archive = o1;
            CustArchiveValueOld bfArchive = o2;

            // A later o1 skips both branches and keeps sort = 1, so it goes after o2.
            if (archive.getMeasureDate().getTime() <= bfArchive
                    .getMeasureDate().getTime()) {
                if (archive.getMeasureDate().getTime() < bfArchive
                        .getMeasureDate().getTime()) {
                    sort = -1;
                } else {
                    // Equal times: the fixed code order decides. 79 always comes first and 82
                    // always comes last, and each code in between comes after the codes listed
                    // before it.
                    String code1 = archive.getArchiveItem().getCode();
                    String code2 = bfArchive.getArchiveItem().getCode();
                    if ("AI-00000079".equals(code1)) {
                        sort = -1;
                    } else if ("AI-00000082".equals(code1)) {
                        sort = 1;
                    } else if ("AI-00000080".equals(code1)) {
                        if ("AI-00000079".equals(code2)) {
                            sort = 1;
                        } else {
                            sort = -1;
                        }
                    } else if ("AI-00000083".equals(code1)) {
                        if ("AI-00000079".equals(code2)||"AI-00000080".equals(code2)) {
                            sort = 1;
                        } else {
                            sort = -1;
                        }
                    } else if ("AI-00000081".equals(code1)) {
                        if ("AI-00000079".equals(code2)||"AI-00000080".equals(code2)||"AI-00000083".equals(code2)) {
                            sort = 1;
                        } else {
                            sort = -1;
                        }
                    } else {
                        if ("AI-00000079".equals(code2)||"AI-00000080".equals(code2)||"AI-00000083".equals(code2)||"AI-00000081".equals(code2)) {
                            sort = 1;
                        } else {
                            sort = -1;
                        }
                    }
                }
            }

            return sort;
        }
    };
}
