/*
 * Draws a weekly blood-glucose chart with six meal-time columns, shaded target bands and one dot
 * per reading. Callers pass the two standards through setStandard, then the readings and the names
 * to highlight through setWeekBeanMap, which triggers a redraw. onMeasure derives the layout sizes
 * that every drawing method and the value-to-y mapping read. onDraw paints back to front (bands,
 * grid lines, the 33 line, columns, axes and labels, then dots), so the dots stay on top. The y
 * scale is piecewise: values up to the post-meal upper bound fill normalHeight linearly, and
 * values up to 33 are squeezed into space33 above it.
 */
package com.pellator.tygj.view.sugarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.HashMap;
import java.util.List;

/**
 * 血糖周任务状态
 */

public class WeekTrendChartView extends View {
    /**
     * Column label drawn on a purple pill; it is compared exactly against the six x-axis labels.
     */
    private String influenceName;
    /**
     * Comma-separated column labels drawn on a blue pill, unless the label already matches
     * influenceName.
     */
    private String pointWaveName;

    private FBGIndicatorStandard standard1;
    private PBGIndicatorStandard standard2;
    /**
     * Readings keyed by item code; drawCirclePoint reads only its six codes, and each list becomes
     * the dots of one column.
     */
    private HashMap<String,List<CustArchiveValueOld>> weekBeanMap;
    private int width;
    private int height;
    /**
     * Set in onMeasure to 410/780 of the view height: the span from the x-axis area up to the
     * post-meal upper bound standArr2[1].
     */
    private float normalHeight;
    /**
     * Gap between adjacent columns, set to 160/980 of the plot width right of the y-label area.
     */
    private float spaceX;
    /**
     * Set to 205/780 of the height: the span between standArr2[1] and the 33 line.
     */
    private float space33;
    private float txtYAreaWidth;
    private float lineWidth;
    private float txtSpa_X;
    private float txtSpa_Y;  // Y 轴坐标值,距离Y轴线的距离
    private int textColor;
    private float textSize;
    private float txtXAreaHeight;
    private float txtXBgHight;
    private float txtXBgWidth;
    /**
     * Left margin before the first column, which centres all six columns in the plot width.
     */
    private float spaceX1;

    private Paint linePaint;
    private Paint circlePaint;
    private TextPaint textPaint;
    private TextPaint baggroundPaint;

    /**
     * Each array holds [low, high] and is read at indexes 0 and 1, so it needs at least two
     * entries; setStandard restores these defaults when a standard yields null or an empty array.
     */
    private float [] standArr1={3.9f,6.1f};
    private float [] standArr2={3.9f,7.7f};
    /**
     * radius is the dot size; radius1 is the white centre punched into the "met" dots.
     */
    private float radius;
    private float radius1;

    public WeekTrendChartView(Context context) {
        this(context, null);
    }

    public WeekTrendChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekTrendChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getAttrsValues(context, attrs);

        initPaint();
    }

    /**
     * This does not call invalidate, so call it before setWeekBeanMap, or the new bands appear
     * only on a later redraw.
     */
    public void setStandard(FBGIndicatorStandard  standard1,PBGIndicatorStandard standard2){
        this.standard1=standard1;
        this.standard2=standard2;

        if(standard1!=null){
            standArr1=standard1.getStard_arr();
        }
        if(standard2!=null){
            standArr2=standard2.getStard_arr();
        }
        if(standArr1==null||standArr1.length==0){
            standArr1=new float[]{3.9f,6.1f};
        }
        if(standArr2==null||standArr2.length==0){
            standArr2=new float[]{3.9f,7.7f};
        }
    }

    /**
     * Stores the data and requests a redraw; a null or empty map still draws the grid, with no
     * dots.
     */
    public void setWeekBeanMap(HashMap<String,List<CustArchiveValueOld>> weekBeanMap,String influenceName,String pointWaveName) {
        this.weekBeanMap = weekBeanMap;
        this.influenceName = influenceName;
        this.pointWaveName = pointWaveName;
        invalidate();
    }

    private void getAttrsValues(Context context, @Nullable AttributeSet attrs) {
        // Every size is scaled by FitScreenUtil against height, and the line width is clamped to
        // at least 1.
        lineWidth = FitScreenUtil.getAutoSize(1f, "height");
        if (lineWidth <= 1) lineWidth = 1;
        txtSpa_X= FitScreenUtil.getAutoSize(20f, "height");
        textColor= getResources().getColor(R.color.textColor_gray1);
        textSize =FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_35px), "height");

        txtXAreaHeight= FitScreenUtil.getAutoSize(60f,"height");
        radius= FitScreenUtil.getAutoSize(15f,"height");
        radius1= FitScreenUtil.getAutoSize(10f,"height");
        txtSpa_Y = FitScreenUtil.getAutoSize(10f, "height");
        txtYAreaWidth = FitScreenUtil.getAutoSize(100f, "height");
        txtXBgHight= FitScreenUtil.getAutoSize(50f,"height");
        txtXBgWidth=FitScreenUtil.getAutoSize(140f,"height");
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);

        circlePaint=new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        baggroundPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        baggroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // Example: with height 780 and txtXAreaHeight 60, normalHeight is 410 and space33 is 205,
        // so the 33 line sits at y 780-60-410-205 = 105.
        space33=height*205.0f/780.0f;
        normalHeight=height*410.0f/780.0f;
        spaceX=(width-txtYAreaWidth)*160.0f/980.0f;
        // Example: width 1080 and txtYAreaWidth 100 give spaceX 160 and spaceX1 (980-800)/2 = 90,
        // so the columns fall at x 190, 350 … 990.
        spaceX1=(width-txtYAreaWidth-spaceX*5)*0.5f;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));

        // Bands go first so that the grid lines and dots are painted over them.
        canvasNormalAreaColor(canvas);

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey3));
        //画y轴横线
        for(float fv:standArr1){
            float startY=getYDistance(fv);
            canvas.drawLine(txtYAreaWidth,startY,width,startY,linePaint);
        }
        for(float fv:standArr2){
            // Values already drawn from standArr1 are skipped by exact float comparison, so a
            // shared 3.9 gets a single line.
            if(fv!=standArr1[0]&&fv!=standArr1[1]){
                float startY=getYDistance(fv);
                canvas.drawLine(txtYAreaWidth,startY,width,startY,linePaint);
            }
        }

        linePaint.setStrokeWidth(lineWidth*2);
        linePaint.setColor(getResources().getColor(R.color.lineBroken_red1));
        // Marks the 33 level, the top of the compressed upper scale.
        canvas.drawLine(txtYAreaWidth,height-txtXAreaHeight-normalHeight-
                space33,width,height-txtXAreaHeight-normalHeight-space33,linePaint);

        //画竖线
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey));
        // Draws the first column line, and the loop draws five more, giving one line per x-axis
        // label.
        canvas.drawLine(txtYAreaWidth+spaceX1,0,txtYAreaWidth+spaceX1,height-txtXAreaHeight,linePaint);
        for(int i=0;i<5;i++){
            canvas.drawLine(txtYAreaWidth+spaceX1+spaceX*(i+1),0,
                    txtYAreaWidth+spaceX1+spaceX*(i+1),height-txtXAreaHeight,linePaint);
        }

        canvasXAxis(canvas);
        canvasYAxis(canvas);

        drawCirclePoint(canvas);
    }

    private void canvasXAxis(Canvas canvas) {
        linePaint.setStrokeWidth(lineWidth*2);
        linePaint.setColor(getResources().getColor(R.color.textColor_gray1));
        canvas.drawLine(txtYAreaWidth,height-txtXAreaHeight-lineWidth,width,
                height-txtXAreaHeight-lineWidth,linePaint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        Paint.FontMetrics fontMetrics= textPaint.getFontMetrics();
        // The order must match the codes array in drawCirclePoint, because index i selects the
        // same column in both.
        String []array=new String[]{"空腹","早餐后","午餐前","午餐后","晚餐前","晚餐后"};
        for(int i=0;i<array.length;i++){
            if(array[i].equals(influenceName)){
                // The pill is two end circles plus the rectangle between them, txtXBgWidth wide
                // and txtXBgHight tall, centred on column i at the bottom edge.
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(getResources().getColor(R.color.circlePurple));
                canvas.drawCircle(txtYAreaWidth+spaceX1+spaceX*i-txtXBgWidth*0.5f+
                        txtXBgHight*0.5f,height-txtXBgHight*0.5f,txtXBgHight*0.5f,linePaint);
                canvas.drawCircle(txtYAreaWidth+spaceX1+spaceX*i+txtXBgWidth*0.5f-
                        txtXBgHight*0.5f,height-txtXBgHight*0.5f,txtXBgHight*0.5f,linePaint);
                canvas.drawRect(txtYAreaWidth+spaceX1+spaceX*i-txtXBgWidth*0.5f+txtXBgHight*0.5f,
                        height-txtXBgHight,txtYAreaWidth+spaceX1+spaceX*i+txtXBgWidth*0.5f-txtXBgHight*0.5f,
                        height,linePaint);
                // White text for the highlighted label; the else branch resets the colour for the
                // next label.
                textPaint.setColor(Color.WHITE);
            }else if(isWave(array[i])){
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(getResources().getColor(R.color.line_blue2));
                canvas.drawCircle(txtYAreaWidth+spaceX1+spaceX*i-txtXBgWidth*0.5f+
                        txtXBgHight*0.5f,height-txtXBgHight*0.5f,txtXBgHight*0.5f,linePaint);
                canvas.drawCircle(txtYAreaWidth+spaceX1+spaceX*i+txtXBgWidth*0.5f-
                        txtXBgHight*0.5f,height-txtXBgHight*0.5f,txtXBgHight*0.5f,linePaint);
                canvas.drawRect(txtYAreaWidth+spaceX1+spaceX*i-txtXBgWidth*0.5f+txtXBgHight*0.5f,
                        height-txtXBgHight,txtYAreaWidth+spaceX1+spaceX*i+txtXBgWidth*0.5f-txtXBgHight*0.5f,
                        height,linePaint);
                textPaint.setColor(Color.WHITE);
            }
            else{
                textPaint.setColor(textColor);
            }

            float txtLen= textPaint.measureText(array[i]);
            // Centres the text horizontally on the column and vertically on the pill: the baseline
            // is the centre plus half the font height minus descent.
            canvas.drawText(array[i],txtYAreaWidth+spaceX1+spaceX*i-txtLen*0.5f,height-txtXBgHight*0.5f+
                    (fontMetrics.descent-fontMetrics.ascent)*0.5f-fontMetrics.descent,textPaint);
        }
    }
    private boolean isWave(String name){
        if(!TextUtils.isEmpty(pointWaveName)){
            // Matching is exact per piece and nothing is trimmed, so "空腹, 午餐前" matches only 空腹.
            String []arr=pointWaveName.split(",");
            for(int i=0;i<arr.length;i++){
                if(name.equals(arr[i])){
                    return true;
                }
            }
        }
        return false;
    }
    private void canvasNormalAreaColor(Canvas canvas) {
        baggroundPaint.setColor(getResources().getColor(R.color.circle_cyan));
        // Draws the pre-meal band between its low and high values, then the post-meal band; the
        // third rectangle, from standArr1[1] down to standArr2[0], gives the overlap of the two
        // bands its own colour.
        canvas.drawRect(txtYAreaWidth,getYDistance(standArr1[1]),width,getYDistance(standArr1[0]),baggroundPaint);

        baggroundPaint.setColor(getResources().getColor(R.color.line_purple));
        canvas.drawRect(txtYAreaWidth,getYDistance(standArr2[1]),width,getYDistance(standArr2[0]),baggroundPaint);

        baggroundPaint.setColor(getResources().getColor(R.color.line_purple2));
        canvas.drawRect(txtYAreaWidth,getYDistance(standArr1[1]),width,getYDistance(standArr2[0]),baggroundPaint);
    }

    private void canvasYAxis(Canvas canvas) {
        linePaint.setStrokeWidth(lineWidth*2);
        linePaint.setColor(getResources().getColor(R.color.textColor_gray1));
        canvas.drawLine(txtYAreaWidth,0,txtYAreaWidth,height-txtXAreaHeight,linePaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics= textPaint.getFontMetrics();
        // Offset from a line's y to the baseline that vertically centres text on it.
        float baseLine_middle= (fontMetrics.descent-fontMetrics.ascent)*0.5f-fontMetrics.descent;
        float len=textPaint.measureText("33.0");
        // Labels are right-aligned txtSpa_Y left of the y axis.
        canvas.drawText("33.0",txtYAreaWidth-txtSpa_Y-len,height-txtXAreaHeight-normalHeight-space33+
                baseLine_middle,textPaint);

        for(float fv:standArr1){
            float yHeight=getYDistance(fv);
            len=textPaint.measureText(""+fv);
            canvas.drawText(""+fv,txtYAreaWidth-txtSpa_Y-len,yHeight+baseLine_middle,textPaint);
        }
        for(float fv:standArr2){
            if(fv!=standArr1[0]&&fv!=standArr1[1]){
                float yHeight=getYDistance(fv);
                len=textPaint.measureText(""+fv);
                canvas.drawText(""+fv,txtYAreaWidth-txtSpa_Y-len,yHeight+baseLine_middle,textPaint);
            }
        }
    }

    private void drawCirclePoint(Canvas canvas) {
        // With no data, only the grid and axes are shown.
        if(weekBeanMap==null||weekBeanMap.size()==0){
            return;
        }
        // Listed in the same column order as the x-axis labels.
        String [] codes=new String[]{"AI-00000079","AI-00000080",
               "AI-00000083","AI-00000081","AI-00000084",
                "AI-00000082"};
        for (int i=0;i<codes.length;i++){
            List<CustArchiveValueOld>valueOldList=weekBeanMap.get(codes[i]);
            if(valueOldList==null||valueOldList.size()==0){
                continue;
            }
            for(CustArchiveValueOld bean:valueOldList){
                if(bean==null){
                    continue;
                }
                String value=bean.getValue();
                if(TextUtils.isEmpty(value)){
                    continue;
                }
                // A non-numeric value makes parseFloat throw, which aborts the whole draw.
                Float myValue=Float.parseFloat(value);
                float cy=getYPoint(myValue);
                float cx;
                // Both branches give the same x, because spaceX*0 is 0.
                if(i==0){
                    cx=txtYAreaWidth+spaceX1;
                }else{
                    cx=txtYAreaWidth+spaceX1+spaceX*i;
                }

                // Odd levels (met) draw a ring with a white centre; even levels (not met) draw a
                // solid dot.
                int valueLevel=getValueLevel(value,codes[i]);
                if(valueLevel==1){   //标内圆，白色
                    circlePaint.setColor(getResources().getColor(R.color.line_blue2));
                    canvas.drawCircle(cx,cy,radius,circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx,cy,radius1,circlePaint);
                }
                else if(valueLevel ==2){   //标外圆，蓝色
                    circlePaint.setColor(getResources().getColor(R.color.lineBroken_blue));
                    canvas.drawCircle(cx,cy,radius,circlePaint);
                }
                else if(valueLevel ==3){   //标内圆，白色
                    circlePaint.setColor(getResources().getColor(R.color.report_details_most_high1));
                    canvas.drawCircle(cx,cy,radius,circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx,cy,radius1,circlePaint);
                }
                else{    //标外圆
                    circlePaint.setColor(getResources().getColor(R.color.circlePurple1));
                    canvas.drawCircle(cx,cy,radius,circlePaint);
                }

            }
        }
    }

    /**
     * 血糖状态
     * @param myValue
     * @param code
     * @return 1-餐前达标，
     *         2-餐前不达标，
     *         3-餐后达标，
     *         4-餐后不达标
     */
    private int getValueLevel(String myValue,String code){
        String result="";
        boolean isBF=true;
        // Codes at columns 0, 2 and 4 are judged by the pre-meal standard, and codes at columns 1,
        // 3 and 5 by the post-meal one.
        if("AI-00000079".equals(code)||"AI-00000083".equals(code)||
                "AI-00000084".equals(code)){
            isBF=true;
            if(standard1!=null){
                result=standard1.getRelust(myValue);
            }
        }else if("AI-00000080".equals(code)||"AI-00000081".equals(code)||
                "AI-00000082".equals(code)){
            if(standard2!=null){
                result=standard2.getRelust(myValue);
            }
            isBF=false;
        }

        // If the standard is null, result stays empty and counts as not met (2 or 4); an unlisted
        // code keeps isBF true and yields 2.
        int retult2=1;
        if(isBF){
            if("达标".equals(result)){
                retult2=1;
            }else{
                retult2=2;
            }
        }else {
            if("达标".equals(result)){
                retult2=3;
            }else{
                retult2=4;
            }
        }
        return retult2;
    }

    private float getYDistance(float fv) {
        // Linear from the x axis: 0 lands on the x-axis area line and standArr2[1] lands
        // normalHeight above it.
        return height-txtXAreaHeight-normalHeight*fv/standArr2[1];
    }

    private float getYPoint(float value) {
        // Example with height 780, txtXAreaHeight 60 and standArr2[1] 7.7: a reading of 20 gives
        // 780-60-410-(12.3*205/25.3) ≈ 210.3, between the bound line at 310 and the 33 line at
        // 105.
        if(value<=standArr2[1]){
            return getYDistance(value);
        }
        else if(value<=33){
            return height-txtXAreaHeight-normalHeight-(value-standArr2[1])*space33/(33-standArr2[1]);
        }
        else{
            return (height-txtXAreaHeight-normalHeight-space33)*(value-33)/27;
        }
    }
}
