/*
 * Builds its background and text colours in code, so any background set in XML is replaced when
 * the constructor runs. The corner radius is a design size of 10 scaled to the screen through
 * FitScreenUtil.
 */
package com.pellator.tygj.view.chartview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.pellator.tygj.util.FitScreenUtil;

/**
 * 有状态颜色的圆角按钮（聊天的“发送”）：可用时绿色，按下时深绿，不可用（没有输入文字）时灰色。
 */
public class StateButton extends Button {

    private static final int NORMAL = Color.parseColor("#72B928");
    private static final int PRESSED = Color.parseColor("#5A9420");
    private static final int DISABLED = Color.parseColor("#CCCCCC");

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = FitScreenUtil.getAutoSize(10, "height");
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable picks the first state set that matches, so the disabled entry must
        // come before pressed and the empty catch-all must be last. Otherwise a disabled button
        // would still show the pressed or normal colour.
        background.addState(new int[]{-android.R.attr.state_enabled}, round(DISABLED, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, round(PRESSED, radius));
        background.addState(new int[]{}, round(NORMAL, radius));
        setBackground(background);
        // Disabled text is grey and every other state is white; as with the background, the
        // catch-all is listed last.
        setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.parseColor("#666666"), Color.WHITE}));
    }

    private static GradientDrawable round(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
