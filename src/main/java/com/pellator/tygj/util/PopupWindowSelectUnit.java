/*
 * Shows a popup offering two unit labels and reports the tapped one to a listener. The labels come
 * from the constructor and can be replaced later through setUnit1 and setUnit2, which update both
 * the stored string and the view. Any tap on either label sends its trimmed text to the listener
 * and then closes the popup, whatever the listener returns.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellator.tygj.R;

/**
 * 单位选择filter
 */
public class PopupWindowSelectUnit implements View.OnClickListener {

    private String unit1, unit2;
    private TextView tv_unit1, tv_unit2;

    private final PopupWindow popupWindow;
    /**
     * Declared as Context but set from the constructor's Activity argument, which is why
     * showPopupWindowAtLocation can cast it back to Activity.
     */
    private Context activityContext;
    private SelectUnitListener selectUnitListener;

    /**
     * 构造方法
     *
     * @param context
     */
    public PopupWindowSelectUnit(Activity context, String u1, String u2) {
        this.activityContext = context;
        this.unit1 = u1;
        this.unit2 = u2;
        popupWindow = new PopupWindow(context, null, R.style.PopupStyle);
        View view = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_unit, null);
        // Reads unit1 and unit2, so both are assigned before this call.
        initView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // 设置背景
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
    }

    public void setSelectUnitListener(SelectUnitListener selectUnitListener) {
        this.selectUnitListener = selectUnitListener;
    }

    /**
     * 设置可选择项
     *
     * @param unit1
     */
    public void setUnit1(String unit1) {
        // Stores the value and refreshes the label.
        this.unit1 = unit1;
        tv_unit1.setText(TextUtils.isEmpty(unit1) ? "" : unit1);
    }

    private void initView(View view) {
        tv_unit1 = (TextView) view.findViewById(R.id.tv_unit1);
        tv_unit2 = (TextView) view.findViewById(R.id.tv_unit2);

        tv_unit1.setOnClickListener(this);
        tv_unit2.setOnClickListener(this);

        // Null or empty units show as an empty label, and tapping that label then reports "".
        if (TextUtils.isEmpty(unit1)) {
            tv_unit1.setText("");
        } else {
            tv_unit1.setText(unit1);
        }
        if (TextUtils.isEmpty(unit2)) {
            tv_unit2.setText("");
        } else {
            tv_unit2.setText(unit2);
        }
    }

    /**
     * @param unit2
     */
    public void setUnit2(String unit2) {
        this.unit2 = unit2;
        tv_unit2.setText(TextUtils.isEmpty(unit2) ? "" : unit2);
    }

    public void dismissPopupWindow() {
        if ((popupWindow != null) && (popupWindow.isShowing())) {
            popupWindow.dismiss();
        }
    }

    /**
     * 始终显示在底部，gravity 参数不使用
     *
     * @param activityLayout 未使用，以当前Activity的窗口定位
     * @param gravity        未使用
     * @param x              x方向上偏移
     * @param y              y方向上偏移
     */
    public void showPopupWindowAtLocation(int activityLayout, int gravity, int x, int y) {
        View content = ((Activity) activityContext).getWindow().getDecorView();
        // Gravity.BOTTOM replaces the passed gravity, so x and y offset the popup from the bottom
        // edge of the decor view.
        popupWindow.showAtLocation(content, Gravity.BOTTOM, x, y);
    }

    /**
     * 依附布局显示
     *
     * @param view
     */
    public void showPopupWindowAsDropDown(View view) {
        popupWindow.showAsDropDown(view);
    }


    public void showPopupWindowAsDropDown(View view, int xoff, int yoff) {
        popupWindow.showAsDropDown(view, xoff, yoff);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is cast to TextView, so only TextViews may be registered with this
        // listener. The listener's boolean result is ignored, and the popup is dismissed on every
        // tap, even when no listener is set.
        String unit = ((TextView) v).getText().toString().trim();
        if (selectUnitListener != null) {
            selectUnitListener.getUnit(unit);
        }
        dismissPopupWindow();
    }

    /**
     * Receives the tapped label text; the return value has no effect on the popup.
     */
    public interface SelectUnitListener {
        /**
         * 针对TextView 选取完毕直接点击该项
         *
         * @param unit
         */
        boolean getUnit(String unit);
    }


}
