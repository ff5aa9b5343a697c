/*
 * Draws one day of blood glucose readings as a custom Android View. It has six fixed columns keyed
 * by item code, and a value axis that is linear up to the non-fasting upper standard, compressed
 * between that bound and 33, and compressed further above 33. Callers set the standards with
 * setStandard, then pass a day label and a code-to-bean map with setDayBeanMap, which triggers a
 * redraw. onMeasure derives the band heights and column spacing that onDraw, the point mappers and
 * the touch hit test all share. Tapping a face image passes that reading's bean to
 * ShowDialogInterFace.
 */
package com.pellator.tygj.view.sugarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.fragment.BSDayChartFragment;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.Date;
import java.util.Map;

/**
 * 血糖当天图表
 */

public class DayChartView extends View{
    //当前日期
    private String selectDay;
    //宽高
    private int width, height;
    //高度：标准值至33的区域高度，33以上区域高度，0至非空腹标准上限的区域高度
    private float space33, aboveSpace33, normalHeight;
    //基本水平间隔，及起始位置间隔
    private float spaceX, spaceX1;
    //X轴label间隔
    private float txtSpa_X;
    //颜色，字体大小
    private int textColor;
    private float textSize;
    //y轴label间隔
    private float txtSpa_Y;
    //X轴高度
    private float txtXAreaHeight;
    //Y轴宽度
    private float txtYAreaWidth;
    //血糖点
    private float radius,radius1,imgRadius,gapRadius;
    //绘制线
    private float lineWidth;
    //字体
    private TextPaint textPaint;
    //背景，白色面，普通标准面，非空腹面
    private TextPaint baggroundPaint;
    //普通线
    private Paint linePaint;
    //大圆
    private Paint circlePaint;

    //按下时记录的坐标
    private float downX,downY;

    //数据
    private Map<String, BSDayChartFragment.MyImgInfoBean> dayDataMap;

    //点击时弹出一个dialog
    private ShowDialogInterFace interFace;
    /**
     * Registering a listener is what makes taps on face images do anything; with none set,
     * onTouchEvent falls through to the default View handling.
     */
    public void setInterFace(ShowDialogInterFace interFace) {
        this.interFace = interFace;
    }

    /**
     * 血糖点标识
     * AI-00000079空腹，AI-00000080早餐后，AI-00000083午餐前，
     * AI-00000081午餐后，AI-00000084晚餐前，AI-00000082晚餐后
     */
    private final String[] itemCodes = {"AI-00000079","AI-00000080","AI-00000083",
            "AI-00000081","AI-00000084","AI-00000082"};

    //标准值
    private float[] standArr1 = new float[]{3.9f,6.1f};//空腹
    /**
     * Each standard array holds lower then upper bound; drawing reads indexes 0 and 1, and
     * standArr2[1] is the reference value that getYDistance maps to the top of the normal band.
     */
    private float[] standArr2 = new float[]{3.9f,7.7f};//非空腹

    /**
     * 设置指标标准
     * @param standardF
     * @param standardP
     */
    public void setStandard(FBGIndicatorStandard standardF, PBGIndicatorStandard standardP){
        // Only a non-null standard replaces the current array; the checks below restore the
        // default when the supplied array is null or empty. No redraw is requested here, so new
        // values appear on the next invalidate, such as the one in setDayBeanMap.
        if (standardF != null) {
            standArr1 = standardF.getStard_arr();
        }

        if (standardP != null) {
            standArr2 = standardP.getStard_arr();
        }

        if (standArr1 == null || standArr1.length == 0) standArr1 = new float[]{3.9f,6.1f};
        if (standArr2 == null || standArr2.length == 0) standArr2 = new float[]{3.9f,7.7f};
    }

    /**
     * 设置日期和map，并刷新页面（需要在setStandard后调用，否则显示默认）
     * @param selectDay
     * @param dayBeanMap
     */
    public void setDayBeanMap(String selectDay, Map<String, BSDayChartFragment.MyImgInfoBean> dayBeanMap) {
        // The map is read on every draw and touch, keyed by the item codes; each bean's value
        // string must parse with Float.parseFloat, or the NumberFormatException propagates out of
        // drawing.
        this.dayDataMap = dayBeanMap;
        this.selectDay = selectDay;
        invalidate();
    }

    public DayChartView(Context context) {
        this(context, null);
    }

    public DayChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrsValues(context, attrs);
        initPaint();
    }

    private void getAttrsValues(Context context, AttributeSet attrs){
        lineWidth = FitScreenUtil.getAutoSize(1, "height");
        // Keeps strokes at least one pixel wide when the scaled size comes out smaller.
        if(lineWidth <= 1) {
            lineWidth = 1;
        }
        txtSpa_X = FitScreenUtil.getAutoSize(15, "height");

        textColor = getResources().getColor(R.color.textColor_gray1);
        textSize = FitScreenUtil.getAutoSize(getResources().getDimension(R.dimen.text_size_38px), "height");
        txtXAreaHeight = FitScreenUtil.getAutoSize(60, "height");

        radius = FitScreenUtil.getAutoSize(15, "height");
        radius1 = FitScreenUtil.getAutoSize(10, "height");
        txtSpa_Y = FitScreenUtil.getAutoSize(10, "height");

        txtYAreaWidth = FitScreenUtil.getAutoSize(100, "height");
        gapRadius = FitScreenUtil.getAutoSize(10, "height");
        imgRadius = FitScreenUtil.getAutoSize(40, "height");

        // Same fallback as setStandard, so drawing never starts without both ranges.
        if (standArr1 == null || standArr1.length == 0) standArr1 = new float[]{3.9f,6.1f};
        if (standArr2 == null || standArr2.length == 0) standArr2 = new float[]{3.9f,7.7f};

        if (TextUtils.isEmpty(selectDay)) {
            // Default day label: the third '-'-separated field of DateUtil's formatting of the
            // current date, followed by 号.
            selectDay = DateUtil.format(new Date()).split("-")[2]+"号";
        }
    }

    /**
     * Paints are created once and reconfigured per draw step; linePaint is stroke-only and is also
     * passed when drawing bitmaps, while baggroundPaint fills rectangles.
     */
    private void initPaint(){
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        baggroundPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        baggroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Geometry is taken from the raw spec sizes rather than from the measured dimensions;
        // every later position derives from these two fields.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        //高度按780等分：标准值至33占205，标准区域占410，33以上占100
        space33 = height * 205/780f;
        // Example: height 780 gives normalHeight 410, space33 205 and aboveSpace33 100; the value
        // 33 then sits normalHeight + space33 above the x-axis area.
        normalHeight = height * 410/780f;
        aboveSpace33 = height * 100/780f;

        spaceX = width * 160/1080f;
        // spaceX1 centres five gaps (six columns) in the area right of the Y axis. Example: width
        // 1080 and txtYAreaWidth 100 give spaceX 160 and spaceX1 = (1080 − 100 − 800) / 2 = 90, so
        // columns fall at x = 190, 350, 510, 670, 830, 990.
        spaceX1 = (width - txtYAreaWidth - spaceX * 5) * 0.5f;
    }

    /**
     * Order matters: bands first so grid lines stay visible, then lines between points, dots
     * covering the line ends, and face images last on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制普通范围背景
        canvasNormalAreaColor(canvas);

        //绘制水平线
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey3));
        for (float fv :
                standArr1) {//空腹
            float startY = getYDistance(fv);
            canvas.drawLine(txtYAreaWidth, startY, width, startY, linePaint);
        }

        for (float fv :
                standArr2) {//非空腹
            // Values already drawn from the fasting range are skipped, so with the defaults 3.9
            // gets a single line.
            if (fv == standArr1[0] || fv == standArr1[1]) {
                continue;
            }
            float startY = getYDistance(fv);
            canvas.drawLine(txtYAreaWidth, startY, width, startY, linePaint);
        }



        // The 33 boundary is drawn at double width, normalHeight + space33 above the x-axis area.
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.lineBroken_red1));
        //以33为分界线
        canvas.drawLine(txtYAreaWidth, height - txtXAreaHeight - normalHeight - space33,
                width, height - txtXAreaHeight - normalHeight - space33, linePaint);


        //空腹，起始竖线
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.line_grey));
        // Vertical grid lines sit at the same six x positions getXPoint returns, from the top down
        // to the x-axis area.
        canvas.drawLine(txtYAreaWidth + spaceX1, 0, txtYAreaWidth + spaceX1,height - txtXAreaHeight, linePaint);
        for (int i = 0; i < 5; i++) {
            //普通分割线
            canvas.drawLine(txtYAreaWidth + spaceX1 + spaceX * (i + 1), 0,
                    txtYAreaWidth + spaceX1 + spaceX * (i + 1), height - txtXAreaHeight, linePaint);
        }

        //x轴坐标线及label
        canvasXAxis(canvas);
        //y轴坐标线
        canvasYAxis(canvas);

        //绘制连接点的线
        drawPointLine(canvas);
        //绘制圆点
        drawCirclePoint(canvas);
        //绘制偏移点（表情图）
        drawImgPoint(canvas);
    }

    /**
     * 绘制下x轴坐标线，及空腹等项目
     * @param canvas
     */
    private void canvasXAxis(Canvas canvas) {
        // The axis is raised by lineWidth so the doubled stroke stays above the label row.
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.textColor_gray1));
        canvas.drawLine(txtYAreaWidth, height - txtXAreaHeight - lineWidth,
                width, height - txtXAreaHeight - lineWidth, linePaint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        TextPaint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        /*
         * 文字的度量Metrics
         *
         FontMetrics对象用来描述文字尺寸，包含了上升线、基线、下降线的位置
         */
        float baseLine_middle = (fontMetrics.descent - fontMetrics.ascent) * 0.5f - fontMetrics.descent;


        //x轴
        for (int i = 0; i < itemCodes.length; i++) {
            // Labels follow itemCodes order, so label i is centred on the x that getXPoint(i)
            // returns.
            String pointName = getItemName(itemCodes[i]);
            float txtLen = textPaint.measureText(pointName);
            // Subtracting the negative ascent puts the top of the text txtSpa_X below the top of
            // the label row.
            canvas.drawText(pointName, txtYAreaWidth + spaceX1 + spaceX * i
                    - txtLen * 0.5f, height - txtXAreaHeight
                    + txtSpa_X - fontMetrics.ascent, textPaint);
        }

        //当前日期
        //色盖
        baggroundPaint.setColor(getResources().getColor(R.color.lineBroken_red));
        // The date box fills the bottom-left corner where the X-axis label row meets the Y-axis
        // label column.
        canvas.drawRect(0, height - txtXAreaHeight, txtYAreaWidth, height, baggroundPaint);
        //日期文字
        float txtLen = textPaint.measureText(selectDay);
        // The width was measured before the colour change, and setting the same size keeps that
        // measurement valid.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        // baseLine_middle is the baseline offset from the text's vertical centre: with ascent −30
        // and descent 8 it is 38 / 2 − 8 = 11, so the date is centred in the box.
        canvas.drawText(selectDay, txtYAreaWidth * 0.5f - txtLen * 0.5f,
                height - txtXAreaHeight * 0.5f + baseLine_middle, textPaint);
    }

    /**
     * Maps each code to its column label; a code outside the six gets an empty label.
     */
    private String getItemName(String itemCode) {
        String name = "";
        switch (itemCode) {
            case "AI-00000079":
                name = "空腹";
                break;
            case "AI-00000080":
                name = "早餐后";
                break;
            case "AI-00000083":
                name = "午餐前";
                break;
            case "AI-00000081":
                name = "午餐后";
                break;
            case "AI-00000084":
                name = "晚餐前";
                break;
            case "AI-00000082":
                name = "晚餐后";
                break;
        }
        return name;
    }

    /**
     * 绘制普通范围内颜色
     * @param canvas
     */
    private void canvasNormalAreaColor(Canvas canvas){
        //空腹数值范围
        baggroundPaint.setColor(getResources().getColor(R.color.circle_cyan));
        // Three fills are stacked: fasting range, then non-fasting range over it, then the span
        // from the fasting upper bound down to the non-fasting lower bound. With the defaults
        // (3.9–6.1 and 3.9–7.7) the last fill covers 3.9–6.1, leaving 6.1–7.7 in line_purple.
        canvas.drawRect(txtYAreaWidth, getYDistance(standArr1[1]),
                width, getYDistance(standArr1[0]), baggroundPaint);

        //非空腹数值范围
        baggroundPaint.setColor(getResources().getColor(R.color.line_purple));
        canvas.drawRect(txtYAreaWidth, getYDistance(standArr2[1]),
                width, getYDistance(standArr2[0]), baggroundPaint);
        baggroundPaint.setColor(getResources().getColor(R.color.line_purple2));
        canvas.drawRect(txtYAreaWidth, getYDistance(standArr1[1]),
                width, getYDistance(standArr2[0]), baggroundPaint);
    }

    /**
     * 绘制左Y轴坐标线及值
     * @param canvas
     */
    private void canvasYAxis(Canvas canvas) {
        linePaint.setStrokeWidth(lineWidth * 2);
        linePaint.setColor(getResources().getColor(R.color.textColor_gray1));
        canvas.drawLine(txtYAreaWidth, 0, txtYAreaWidth,
                height - txtXAreaHeight, linePaint);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        TextPaint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float baseLine_middle = (fontMetrics.descent - fontMetrics.ascent) * 0.5f - fontMetrics.descent;
        float len = textPaint.measureText("33.0");
        // Labels are right-aligned txtSpa_Y left of the axis and centred vertically on their line
        // by baseLine_middle.
        canvas.drawText("33.0", txtYAreaWidth - txtSpa_Y - len,
                height - txtXAreaHeight - normalHeight - space33 +  baseLine_middle, textPaint);

        for (float fv :
                standArr1) {//空腹
            float yHeight = getYDistance(fv);
            // Labels use Float's string form, so 3.9f prints as 3.9.
            len = textPaint.measureText("" + fv);
            canvas.drawText("" + fv, txtYAreaWidth - txtSpa_Y - len,
                    yHeight + baseLine_middle, textPaint);
        }

        for (float fv :
                standArr2) {//非空腹
            // Same duplicate skip as the horizontal lines, so labels and lines match.
            if (fv == standArr1[0] || fv == standArr1[1]) {
                continue;
            }
            float yHeight = getYDistance(fv);
            len = textPaint.measureText("" + fv);
            canvas.drawText("" + fv, txtYAreaWidth - txtSpa_Y - len,
                    yHeight + baseLine_middle, textPaint);
        }
    }

    /**
     * A tap counts only if the pointer moved less than 2 × imgRadius between down and up and the
     * down point lands on a face image; only then is the listener called and the event consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dayDataMap == null || dayDataMap.size() == 0) {
            return super.onTouchEvent(event);
        }

        // Down coordinates feed both the movement check and getTouchBean, which hit-tests the down
        // point, not the up point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downX = event.getX();
        }else if (event.getAction() == MotionEvent.ACTION_UP) {
            float upY = event.getY();
            float upX = event.getX();

            //按下与抬起距离过大时不算点击
            double condition = Math.pow(imgRadius * 2, 2)
                    - (Math.pow(downX - upX,2) + Math.pow(downY - upY, 2));
            // condition is (2 × imgRadius)² minus the squared down-up distance; with imgRadius 40,
            // a 90 px move gives 6400 − 8100 < 0, so it is no tap.
            if (condition < 0) {
                return super.onTouchEvent(event);
            }

            BSDayChartFragment.MyImgInfoBean myImgInfoBean = getTouchBean();

            if (myImgInfoBean == null) {
                return super.onTouchEvent(event);
            }

            // Without a listener the tap is not consumed.
            if (interFace != null) {
                interFace.showMyDialog(myImgInfoBean);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private BSDayChartFragment.MyImgInfoBean getTouchBean() {
        String code = "";
        // The column comes from downX alone: its offset from the first column in units of spaceX,
        // passed through NumberFormatUtil.formatDecimal and cast to int. The switch mirrors
        // itemCodes order, and an index outside 0 to 5 matches no case.
        int index = (int) NumberFormatUtil.formatDecimal((downX
                - (txtYAreaWidth + spaceX1)) / spaceX, 0, 4);
        switch (index) {
            case 0:
                code = "AI-00000079";
                break;
            case 1:
                code = "AI-00000080";
                break;
            case 2:
                code = "AI-00000083";
                break;
            case 3:
                code = "AI-00000081";
                break;
            case 4:
                code = "AI-00000084";
                break;
            case 5:
                code = "AI-00000082";
                break;
        }

        BSDayChartFragment.MyImgInfoBean infoBean = dayDataMap.get(code);
        if (infoBean == null) {
            return null;
        }

        // Only points with a face image are tappable, matching drawImgPoint's skip of imgType 0.
        if (infoBean.getImgType() == 0) {
            return null;
        }

        String myItemValue = infoBean.getValue();
        if (TextUtils.isEmpty(myItemValue)) {
            return null;
        }

        float myValue = Float.parseFloat(myItemValue);
        float bsXPoint = getXPoint(index);
        float bsYPoint = getYPoint(myValue);
        float imgYPoint;
        // Must mirror the image placement in drawImgPoint: values of 30 and up put the image below
        // the dot, lower values above it, offset by radius + imgRadius + gapRadius.
        if (myValue >= 30) {
            imgYPoint = bsYPoint + (radius + imgRadius + gapRadius);
        }else {
            imgYPoint = bsYPoint - (radius + imgRadius + gapRadius);
        }

        // The hit area is a circle of radius 2 × imgRadius around the image centre, wider than the
        // drawn square of half-side imgRadius.
        double condition = Math.pow(imgRadius * 2, 2)
                - (Math.pow(downX - bsXPoint, 2) + Math.pow(downY - imgYPoint, 2));
        if (condition <= 0) {
            return null;
        }

        // The dot's centre, not the image centre, is stored on the bean as strings for the dialog
        // to use.
        infoBean.setxPoint("" + bsXPoint);
        infoBean.setyPoint("" + bsYPoint);
        return infoBean;
    }

    /**
     * 绘制Y轴下压距离
     * @param fv
     * @return
     */
    private float getYDistance(float fv){
        // Linear scale with 0 at the top of the x-axis area and standArr2[1] at normalHeight above
        // it. Example: height 780, txtXAreaHeight 60, upper 7.7: value 3.9 gives 720 − 410 × 3.9 /
        // 7.7 ≈ 512.3.
        float yDis = height - txtXAreaHeight
                - normalHeight * fv / standArr2[1];
        return yDis;
    }

    /**
     * 绘制连接线
     * @param canvas
     */
    private void drawPointLine(Canvas canvas) {
        if (dayDataMap == null || dayDataMap.size() == 0) {
            return;
        }
        // Each present value draws one segment forward to the next present value, so gaps are
        // bridged: with values only at columns 0 and 3, column 0 draws to 3 and column 3 finds
        // nothing after it.
        for (int i = 0; i < itemCodes.length; i++) {
            BSDayChartFragment.MyImgInfoBean infoBean = dayDataMap.get(itemCodes[i]);
            if (infoBean == null) {
                continue;
            }
            String myItemValue = infoBean.getValue();
            if (TextUtils.isEmpty(myItemValue)) {
                continue;
            }

            float myValue = Float.parseFloat(myItemValue);
            float cy = getYPoint(myValue);
            float cx = getXPoint(i);

            // The last column never starts a segment.
            if (i < itemCodes.length - 1) {
                float[] nextXY = getNextCxCy(i + 1 ,itemCodes);
                //绘制点与点之间的连线
                linePaint.setColor(getResources().getColor(R.color.textColor_gray3));
                linePaint.setStrokeWidth(lineWidth);
                if (nextXY != null) {
                    canvas.drawLine(cx, cy, nextXY[0], nextXY[1], linePaint);
                }
            }
        }
    }

    /**
     * 绘制带图点
     * @param canvas
     */
    private void drawImgPoint(Canvas canvas) {
        if (dayDataMap == null || dayDataMap.size() == 0) {
            return;
        }
        for (int i = 0; i < itemCodes.length; i++) {
            BSDayChartFragment.MyImgInfoBean infoBean = dayDataMap.get(itemCodes[i]);
            if (infoBean == null) {
                continue;
            }
            int imgType = infoBean.getImgType();
            if (imgType == 0) {//无表情
                continue;
            }
            String myItemValue = infoBean.getValue();
            if (TextUtils.isEmpty(myItemValue)) {
                continue;
            }

            float myValue = Float.parseFloat(myItemValue);
            float xPoint = getXPoint(i);
            float yPoint;
            // Same placement rule as getTouchBean, so the drawn image and its hit area stay
            // aligned.
            if (myValue >= 30) {
                yPoint = getYPoint(myValue) + (radius + imgRadius + gapRadius);
            }else {
                yPoint = getYPoint(myValue) - (radius + imgRadius + gapRadius);
            }
            // The bitmap is decoded from resources on each draw and scaled into a square of side 2
            // × imgRadius centred on the image point.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getImgId(imgType));
            Rect dst = new Rect((int) (xPoint - imgRadius), (int) (yPoint - imgRadius),
                    (int) (xPoint + imgRadius), (int) (yPoint + imgRadius));
            canvas.drawBitmap(bitmap, null, dst, linePaint);
        }
    }

    /**
     * Types 1 to 5 select their own drawable; any other type falls back to bsday_img1.
     */
    private int getImgId(int imgType) {
        int imgId = R.drawable.bsday_img1;
        switch (imgType) {
            case 1:
                imgId = R.drawable.bsday_img1;
                break;
            case 2:
                imgId = R.drawable.bsday_img2;
                break;
            case 3:
                imgId = R.drawable.bsday_img3;
                break;
            case 4:
                imgId = R.drawable.bsday_img4;
                break;
            case 5:
                imgId = R.drawable.bsday_img5;
                break;
        }
        return imgId;
    }

    /**
     * 绘制圆点
     * @param canvas
     */
    private void drawCirclePoint(Canvas canvas){
        if (dayDataMap == null || dayDataMap.size() == 0) {
            return;
        }
        for (int i = 0; i < itemCodes.length; i++) {
            BSDayChartFragment.MyImgInfoBean infoBean = dayDataMap.get(itemCodes[i]);
            if (infoBean == null) {
                continue;
            }
            String myItemValue = infoBean.getValue();
            if (TextUtils.isEmpty(myItemValue)) {
                continue;
            }

            float myValue = Float.parseFloat(myItemValue);
            float cy = getYPoint(myValue);
            float cx = getXPoint(i);

            // Fasting and the two pre-meal codes share the before-meal colours, the three
            // post-meal codes the after-meal colours. bsLevel 达标 draws a ring (a full circle, then
            // a white circle of radius1 on top); any other level draws a solid dot.
            String codename = getCodename(itemCodes[i]);
            String bsLevel = infoBean.getBsLevel();
            if ("餐前".equals(codename)) {
                if ("达标".equals(bsLevel)) {
                    circlePaint.setColor(getResources().getColor(R.color.line_blue2));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, radius1, circlePaint);
                }else {
                    circlePaint.setColor(getResources().getColor(R.color.lineBroken_blue));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                }
            }

            if ("餐后".equals(codename)) {
                if ("达标".equals(bsLevel)) {
                    circlePaint.setColor(getResources().getColor(R.color.report_details_most_high1));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, radius1, circlePaint);
                }else {
                    circlePaint.setColor(getResources().getColor(R.color.circlePurple1));
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                }
            }
        }
    }

    /**
     * 从index开始查找下一个有值的点，返回其坐标；没有时返回null
     *
     * @param index
     * @return
     */
    private float[] getNextCxCy(int index, String[] codes) {
        String nextValue = "";
        int position = 0;
        // nextValue ends non-empty only when the loop breaks on a bean with a value, so an empty
        // result means no later column has data and null is returned.
        for (int i = index; i < codes.length; i++) {
            BSDayChartFragment.MyImgInfoBean infoBean = dayDataMap.get(codes[i]);
            if (infoBean == null) {
                continue;
            }
            nextValue = infoBean.getValue();
            if (!TextUtils.isEmpty(nextValue)) {
                position = i;
                break;
            }
        }

        float[] fs = null;
        if (!TextUtils.isEmpty(nextValue)) {
            float myNextValue = Float.parseFloat(nextValue);
            float nextCy = getYPoint(myNextValue);
            float nextCx = getXPoint(position);

            fs = new float[2];
            fs[0] = nextCx;
            fs[1] = nextCy;
        }

        return fs;
    }

    /**
     * 传递点x轴点
     * @param position
     * @return
     */
    private float getXPoint(int position) {
        // Column centre x; with the onMeasure example, position 2 gives 100 + 90 + 320 = 510.
        return txtYAreaWidth + spaceX1 + spaceX * position;
    }

    /**
     * 返回餐前或餐后
     * @param code
     * @return
     */
    private String getCodename(String code) {
        String name = "";
        if ("AI-00000079".equals(code) || "AI-00000083".equals(code)
                || "AI-00000084".equals(code)) {
            name = "餐前";
        }else if ("AI-00000080".equals(code) || "AI-00000081".equals(code)
                || "AI-00000082".equals(code)) {
            name = "餐后";
        }
        return name;
    }

    /**
     * 传递点Y轴高度
     * 当前值小于普通最大值时，根据普通最大值及高度等比计算当前点高度
     * 当前值大于普通最大值同小于33时，根据普通最大值与33的间隔，计算当前点高度
     * 当前值大于33时，根据33的高度为基准，计算当前点高度
     *
     * @param value
     * @return
     */
    private float getYPoint(float value) {
        float yPoint;
        // Three segments: up to standArr2[1] uses getYDistance; from there to 33 the excess is
        // spread over space33; above 33 the value starts at y = aboveSpace33 and rises by only 30%
        // of aboveSpace33 at 60.
        if (value <= standArr2[1]) {
            yPoint = getYDistance(value);
        }else if (value <= 33) {//33是一个分界点，方便观察
            // Example: height 780, txtXAreaHeight 60, upper 7.7, value 20.35: (20.35 − 7.7) / 25.3
            // = 0.5, so y = 720 − 410 − 102.5 = 207.5; value 33 reaches 105.
            yPoint = (height - txtXAreaHeight) - normalHeight - (value - standArr2[1]) * space33/(33 - standArr2[1]);
        }else {
            // Example with aboveSpace33 100: value 33 gives 100 and value 60 gives 70.
            yPoint = aboveSpace33 - aboveSpace33 * 0.3f *(value - 33) / (60 - 33);
        }
        return yPoint;
    }

    /**
     * Implemented by the host to show details for a tapped face point; the bean arrives with
     * xPoint and yPoint set to the dot's centre.
     */
    public interface ShowDialogInterFace{
        void showMyDialog(BSDayChartFragment.MyImgInfoBean infoBean);
    }
}
