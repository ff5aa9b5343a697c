/*
 * Binds each option bean to a checkbox row and writes every tick back onto the bean. The beans
 * therefore hold the choices, and getList and getMap read them back. Each change also notifies the
 * optional listener, so the screen can react after every tick.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.BloodSugerOptionsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血糖异常的可选原因：每行一个复选项
 * The choices live on the option beans. Ticking any option clears the "none of these" box.
 */
public class BloodSugerChooseAdapter extends ListBaseAdapter<BloodSugerOptionsBean> {

    /** “以上都没有”选项 */
    private CheckBox cb_if_all_checked;
    private OnOptionChangeListener onOptionChangeListener;

    public BloodSugerChooseAdapter(Context context, List<BloodSugerOptionsBean> list, CheckBox cb_if_all_checked) {
        super(context, list);
        this.cb_if_all_checked = cb_if_all_checked;
    }

    /**
     * 选项状态更改的监听
     */
    public interface OnOptionChangeListener {
        void change();
    }

    public void setOnOptionChangeListener(OnOptionChangeListener onOptionChangeListener) {
        this.onOptionChangeListener = onOptionChangeListener;
    }

    public List<BloodSugerOptionsBean> getList() {
        return list;
    }

    /**
     * 每个位置是否选中，按选项当前的状态生成
     */
    public Map<Integer, Boolean> getMap() {
        Map<Integer, Boolean> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // A new map is built on each call, so it is a snapshot that later ticks do not change.
            map.put(i, list.get(i).isChoosed());
        }
        return map;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_bloodsuger_choose, parent);
        CheckBox cb_option = (CheckBox) convertView.findViewById(R.id.cb_option);
        final BloodSugerOptionsBean bean = getItem(position);
        // The old listener is removed first because a recycled row's box may now be bound to
        // another bean. Otherwise setChecked would fire the old listener and overwrite the other
        // bean's choice.
        cb_option.setOnCheckedChangeListener(null);
        cb_option.setText(bean.getName());
        cb_option.setChecked(bean.isChoosed());
        cb_option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChoosed(isChecked);
                // Unticking an option leaves the none-of-these box as it is.
                if (isChecked) {
                    cb_if_all_checked.setChecked(false);
                }
                // The listener is optional and is called for ticks and unticks alike.
                if (onOptionChangeListener != null) {
                    onOptionChangeListener.change();
                }
            }
        });
        return convertView;
    }
}
