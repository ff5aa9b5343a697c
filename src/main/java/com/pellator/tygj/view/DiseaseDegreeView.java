/*
 * Draws a horizontal level bar for one disease entry: a background strip, a gradient fill up to
 * the current level, circle markers at the inner level boundaries, and an arrow with the current
 * level's name under the end of the fill. setObject derives the flags, level count, right margin
 * and pixel offsets from the entry, then invalidates. onLayout calls init on each changed layout,
 * which recomputes the offsets with the same formula and scales the four bitmaps once. onDraw only
 * reads this shared state, so the offsets it uses come from whichever of the two ran last.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

public class DiseaseDegreeView extends View {
    /**
     * The entry last passed to setObject. init reads its name to pick the banner offset rule, and
     * the field stays null until setObject runs.
     */
    private HealthStatusBean.DiseaseEntity object;
    private Paint paint;
    private int height = 0, width = 0;

    // 等级设置
    private String[] levels = null;
    private int countLevel = 0, nowLevel = 0;
    /**
     * space is the pixel width of one level along the bar. nowOffset is the x where the fill and
     * the arrow end, equal to space times the 1-based current level.
     */
    private int space = 0, nowOffset = 0, bannerOffset = 0;

    // 目标箭头
    private boolean showObjArrow = false;
    private Bitmap objArrow = BitmapFactory.decodeResource(getResources(),
            R.drawable.img_health_status_obj_arrow);
    /**
     * Set once the bitmaps have been scaled, so a later changed layout does not scale the already
     * scaled bitmaps again and compound the factor.
     */
    private boolean bitmapsScaled = false;
    // 等级圈圈
    private boolean showLevel = false;
    private Bitmap levelImg = BitmapFactory.decodeResource(getResources(),
            R.drawable.img_health_status_level);
    // 风险banner
    private boolean showBanner = false;
    private Bitmap bannerImg = BitmapFactory.decodeResource(getResources(),
            R.drawable.img_health_status_banner);
    // 风险条箭头
    private boolean showArrow = false, showArrowText = false;
    private Bitmap arrowImg = BitmapFactory.decodeResource(getResources(),
            R.drawable.img_health_status_arrow);
    /**
     * Pixels held back at the right end of the bar when the current level is the top one. It
     * shrinks space, and when it is positive onDraw adds a final circle at space times countLevel.
     */
    private int marginRight = 0;
    // 等级文本设置
    private String firstName = "", secondName = "";
    private int textSize = (int) (38 * HEIGHT_VAR);
    private int textColor = getResources().getColor(R.color.textColor_gray1);

    // 数据条颜色
    private int[] colors = {Color.parseColor("#ffcddfff"),
            Color.parseColor("#ff5592fa")};
    private int rectWidth = (int) (770 * WIDTH_VAR);// 数据条宽度--留出右侧空间

    /**
     * HEIGHT_VAR and WIDTH_VAR are static, so they are set when the class loads, before the
     * instance field initializers above that use them run.
     */
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();

    private Context context;

    public DiseaseDegreeView(Context context) {
        super(context);
        this.context = context;
    }

    public DiseaseDegreeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DiseaseDegreeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void init() {
        this.height = getHeight();
        this.width = getWidth();

        // With no levels, countLevel is 0 and space keeps its earlier value, so the division by
        // zero never happens.
        if (countLevel != 0) {
            space = (rectWidth - marginRight) / countLevel;
        }
        nowOffset = space * nowLevel;
        // For names containing "风险", the banner sits one level left of the end of the fill and is
        // hidden at level 0 or 1. For other names it matches nowOffset.
        if (object != null && object.getName().contains("风险")) {
            if (nowLevel > 1) {
                bannerOffset = space * (nowLevel - 1);
            } else {
                showBanner = false;
            }
        } else {
            bannerOffset = nowOffset;
        }
        if (!bitmapsScaled) {
            objArrow = scaleImg(objArrow);
            levelImg = scaleImg(levelImg);
            bannerImg = scaleImg(bannerImg);
            arrowImg = scaleImg(arrowImg);
            bitmapsScaled = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        // 绘制数据条背景
        paint.setColor(Color.parseColor("#D0EAF4"));
        float rHeight = 40 * HEIGHT_VAR;
        float rTop = 45 * HEIGHT_VAR;
        // The background strip is drawn on every pass across the full rectWidth, from 45 to 85
        // units scaled by HEIGHT_VAR, whether or not a level is set.
        canvas.drawRect(new RectF(0, rTop, rectWidth, rTop + rHeight), paint);
        if (showLevel) {
            // 绘制等级
            // 1、绘制渐变色进度条
            LinearGradient lg = new LinearGradient(0, 0, nowOffset, 0, colors,
                    null, Shader.TileMode.CLAMP);
            paint.setColor(getResources().getColor(R.color.line_grey4));
            // The shader overrides the paint color set just above, so the fill shows the two-color
            // gradient stretched from x 0 to nowOffset.
            paint.setShader(lg);
            canvas.drawRect(0, rTop, nowOffset, rTop + rHeight, paint);
            float top = 40 * HEIGHT_VAR;
            float left;
            // Circles mark the inner boundaries, centered at space times i. With 5 levels and
            // space 154, they are centered at 154, 308, 462 and 616, each drawn half a circle
            // width to the left.
            for (int i = 1; i < countLevel; i++) {
                left = (float) (space * i - levelImg.getWidth() / 2);
                canvas.drawBitmap(levelImg, left, top, null);
            }
            if (marginRight > 0) {
                left = (float) (space * countLevel - levelImg.getWidth() / 2);
                canvas.drawBitmap(levelImg, left, top, null);
            }
            // Clearing the shader keeps the arrow text drawn below in the plain text color.
            paint.setShader(null);
        }

        if (showObjArrow) {
        }

        if (showBanner) {
        }

        // 绘制数据条箭头
        if (showArrow) {
            float left = nowOffset - arrowImg.getWidth() / 2;
            float top = 100 * HEIGHT_VAR;
            canvas.drawBitmap(arrowImg, left, top, null);
        }
        // 箭头文字
        if (showArrowText) {
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(secondName, nowOffset, 140 * HEIGHT_VAR
                    + textSize / 2, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            init();
        }
    }

    /**
     * Returns the bitmap resized by WIDTH_VAR across and HEIGHT_VAR down, with filtering.
     */
    private static Bitmap scaleImg(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(WIDTH_VAR, HEIGHT_VAR); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    public void setObject(HealthStatusBean.DiseaseEntity object) {

        this.object = object;
        // Levels are 1-based. nowLevel 0 means there is no current level; any other value must be
        // between 1 and countLevel, or levels[nowLevel - 1] throws.
        levels = object.getLevels();
        if (levels == null || levels.length == 0) {
            showLevel = false;
            showBanner = false;
            showArrow = false;
            showArrowText = false;
            showObjArrow = false;
        } else {
            showLevel = true;
            countLevel = levels.length;
            nowLevel = object.getNowLevel();
            if (nowLevel != 0) {
                showBanner = true;
                secondName = levels[nowLevel - 1];
                if (nowLevel != countLevel) {// 不是最高等级
                    marginRight = 0;
                    showArrow = true;
                    showArrowText = true;
                } else {// 最高等级
                    // At the top level, the right margin depends on the entry. It is 30 scaled
                    // units for "风险" names, 15 when a right name is set but differs from the
                    // level's name, and 0 otherwise. The arrow text is hidden when the level's
                    // name equals the right name.
                    if (object.getName().contains("风险")) {
                        marginRight = (int) (30 * WIDTH_VAR);
                        showArrow = true;
                        showArrowText = true;
                    } else if (!TextUtils.isEmpty(object.getRightName())) {
                        if (secondName.equals(object.getRightName())) {
                            marginRight = 0;
                            showArrowText = false;
                            showArrow = true;
                        } else {
                            marginRight = (int) (15 * WIDTH_VAR);
                            showArrow = true;
                            showArrowText = true;
                        }
                    } else {
                        marginRight = 0;
                        showArrowText = true;
                        showArrow = true;
                    }
                }
                if (width <= 0) {
                    width = getWidth();
                }

                // space is recomputed here from the bar width, so it does not depend on a prior
                // layout. init() recomputes the offsets on the next changed layout.
                space = (rectWidth - marginRight) / countLevel;
                // Example with WIDTH_VAR 1: rectWidth 770, five levels and nowLevel 5 on a "风险"
                // entry give space (770 - 30) / 5 = 148 and nowOffset 740, which is where the
                // extra end circle goes.
                nowOffset = space * nowLevel;
                if (object.getName().contains("风险")) {
                    if (nowLevel > 1) {
                        bannerOffset = space * (nowLevel - 1);
                    } else {
                        showBanner = false;
                    }
                } else {
                    bannerOffset = space * nowLevel;
                }
                // The objective arrow flag is on only when the entry has a non-empty objective.
                showObjArrow = !TextUtils.isEmpty(object.getObjective()) ? true
                        : false;
            } else {
                showBanner = false;
                showArrow = false;
                showArrowText = false;
                showObjArrow = false;
            }
        }

        // invalidate schedules onDraw with the new state. The bitmaps stay unscaled until the
        // first changed layout runs init.
        invalidate();
    }
}
