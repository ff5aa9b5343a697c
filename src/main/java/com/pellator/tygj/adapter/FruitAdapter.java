/*
 * Converts ForbiddenBean items into FruitBean rows once, at construction, copying each name and
 * recommended amount; FruitHolder, supplied through MyBaseAdapter, draws the rows. The copied list
 * is new, so later changes to the caller's list are not shown.
 */
package com.pellator.tygj.adapter;

import com.pellator.tygj.bean.FruitBean;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 水果、加餐食物列表：每行名称和推荐量（克），由 FruitHolder 显示
 */
public class FruitAdapter extends MyBaseAdapter<FruitBean> {

    public FruitAdapter(List<ForbiddenBean> forbiddenBeans) {
        super(toFruitBeans(forbiddenBeans));
    }

    /**
     * A null list gives no rows.
     */
    private static List<FruitBean> toFruitBeans(List<ForbiddenBean> forbiddenBeans) {
        // Rows keep the input order, one FruitBean for each ForbiddenBean, duplicates included.
        List<FruitBean> fruitBeans = new ArrayList<>();
        if (forbiddenBeans != null) {
            for (ForbiddenBean forbiddenBean : forbiddenBeans) {
                FruitBean fruitBean = new FruitBean();
                fruitBean.setName(forbiddenBean.getName());
                fruitBean.setNumber(forbiddenBean.getRecommend());
                fruitBeans.add(fruitBean);
            }
        }
        return fruitBeans;
    }

    @Override
    public BaseHolder<FruitBean> getHolder() {
        return new FruitHolder();
    }
}
