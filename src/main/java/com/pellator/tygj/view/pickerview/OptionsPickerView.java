/*
 * The Builder collects settings, and build creates the picker. Its constructor inflates the
 * caller's layout and always adds three wheels of equal weight. setNPicker fills them and applies
 * the starting indexes held from the builder. The columns are independent: a choice in one never
 * changes another's items. Nothing reaches the listener until the caller's layout calls
 * returnData.
 */
package com.pellator.tygj.view.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.view.pickerview.common.LineConfig;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.util.List;

/**
 * 条件选择器：最多三列互不关联的滚轮（setNPicker，null的列不显示），在调用方的布局（setLayoutRes，
 * 需含一个横向LinearLayout R.id.optionspicker）里从底部弹出。returnData hands the three selected
 * indexes to the OnOptionsSelectListener.
 */
public class OptionsPickerView extends BasePickerView {

    private WheelListView[] wheels = new WheelListView[3];
    /**
     * Starting index per column, taken from the builder. The builder never sets the third, so it
     * stays 0.
     */
    private int[] selectOptions;
    private OnOptionsSelectListener optionsSelectListener;

    private OptionsPickerView(Builder builder) {
        optionsSelectListener = builder.optionsSelectListener;
        selectOptions = new int[]{builder.option1, builder.option2, builder.option3};
        initViews(builder.context, builder.decorView, builder.layoutRes, builder.customListener,
                builder.backgroundId, builder.bgColor, builder.outSideCancelable);
        // The layout must contain this id as a LinearLayout, or the cast or the addView calls
        // below fail.
        LinearLayout optionsPicker = (LinearLayout) contentView.findViewById(R.id.optionspicker);
        LineConfig lineConfig = new LineConfig();
        lineConfig.setColor(builder.dividerColor);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelListView(builder.context);
            // The builder's size is in design units and is scaled through FitScreenUtil, as the
            // time picker does.
            wheels[i].setTextSize(FitScreenUtil.getAutoSize(builder.contentTextSize, "height"));
            wheels[i].setTextColorCenter(builder.textColorCenter);
            wheels[i].setLineConfig(lineConfig);
            // Width 0 with weight 1 shares the row equally among the visible wheels; a GONE wheel
            // gives up its share.
            optionsPicker.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Fills the columns; a null list hides its column.
     */
    public void setNPicker(List<String> options1Items, List<String> options2Items, List<String> options3Items) {
        setColumn(0, options1Items);
        setColumn(1, options2Items);
        setColumn(2, options3Items);
    }

    private void setColumn(int column, List<String> items) {
        wheels[column].setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items != null) {
            // Each refill passes the builder's starting index again, not the wheel's current one.
            wheels[column].setItems(items, selectOptions[column]);
        }
    }

    /**
     * 把三列当前选中的序号交给监听
     */
    public void returnData() {
        if (optionsSelectListener != null) {
            // All three wheels are read, hidden ones included, so a caller should use only the
            // indexes of columns it filled.
            optionsSelectListener.onOptionsSelect(wheels[0].getSelectedIndex(), wheels[1].getSelectedIndex(),
                    wheels[2].getSelectedIndex(), null);
        }
    }

    /**
     * v is null: the picker is not opened from a view.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private Context context;
        private OnOptionsSelectListener optionsSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        /**
         * Defaults: light grey dividers, a white panel, 48 design units of text, dark grey centre
         * text, and a shade colour of 0 (none). Outside taps close the picker.
         */
        private int dividerColor = 0xFFDDDDDD;
        private ViewGroup decorView;
        private int bgColor = 0xFFFFFFFF;
        private int contentTextSize = 48;
        private int option1, option2, option3;
        private int textColorCenter = 0xFF333333;
        private int backgroundId;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * Where the picker is shown; null means the activity's content area.
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * Text size in design pixels, scaled to the screen.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * The indexes first selected in the first two columns.
         */
        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * The colour of the shade over the screen behind the picker.
         */
        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        /**
         * Labels are not used by this picker's columns; kept for the builder chain.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * Each call builds a new picker with its own views, and values are copied at that moment,
         * so later builder changes do not reach it.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
