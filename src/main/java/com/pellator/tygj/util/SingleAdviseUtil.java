/*
 * Fills two TextViews with a single indicator's inspection advice. One gets a sentence built from
 * cause and projects, and the other gets the cycle as it stands, or prefixed with "1次/" when it
 * lacks "次".
 */
package com.pellator.tygj.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.pellator.tygj.bean.InspectAdviseBean;

/**
 * 单个指标检测建议
 */

public class SingleAdviseUtil {

    /**
     *  设置单个指标  检测建议
     * @param advise 建议bean
     * @param tv_advise 建议内容
     * @param tv_cycle 建议周期
     */
    public void setInspectSuggest(InspectAdviseBean advise,TextView tv_advise,TextView tv_cycle) {
        if (advise!=null){
            String projects=advise.getProjects();//手段
            String cycle=advise.getCycle();//频率
            String cause=advise.getCause();//原因

            // A null advice object or any empty field leaves both views untouched, keeping
            // whatever they showed before.
            if (TextUtils.isEmpty(cause)||TextUtils.isEmpty(projects)||TextUtils.isEmpty(cycle)){
                return;
            }
            String suggest="鉴于您"+cause+"，建议您"+projects+"的检测";
            tv_advise.setText(suggest);
            // For example, "2次/年" is shown as it is, while "年" becomes "1次/年".
            if (cycle.contains("次")){
                tv_cycle.setText(cycle);
            }else {
                tv_cycle.setText("1次/"+cycle);
            }
        }
    }
}
