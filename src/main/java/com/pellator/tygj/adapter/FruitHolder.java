/*
 * Inflates a fruit row with the application context and keeps its name and weight views in
 * initView; refreshView then writes the bound FruitBean's name and its number followed by "g", so
 * initView must run first.
 */
package com.pellator.tygj.adapter;

import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.FruitBean;

public class FruitHolder extends BaseHolder<FruitBean> {
    private TextView tv_fruit_name, tv_fruit_weight;

    @Override
    public void refreshView() {
        FruitBean data= getData();
        String name=data.getName();
        int number=data.getNumber();
        tv_fruit_name.setText(name);
        tv_fruit_weight.setText(number + "g");
    }

    @Override
    public View initView() {
        View view = View.inflate(App.getApp(), R.layout.item_fruit, null);
        tv_fruit_name=view.findViewById(R.id.tv_fruit_name);
        tv_fruit_weight=view.findViewById(R.id.tv_fruit_weight);
        return view;
    }

}
