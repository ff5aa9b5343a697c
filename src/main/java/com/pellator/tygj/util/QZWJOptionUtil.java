/*
 * Wraps an array of questionnaire option logics and evaluates them against shared value data. The
 * latest values and the history are held in inherited fields on this object. Each evaluation
 * copies them into an option just before asking it for a trigger name or a question map, so they
 * must be set on the util before the getters are called. The getters walk the array in order and
 * change the option objects in place.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.BaseOption;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.QuestionnaireBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 问卷选项逻辑的集合
 */
public class QZWJOptionUtil extends BaseFastLogic implements Serializable {
    private BaseOption[] arrayLogic = null;

    /**
     * 问卷逻辑实例
     *
     * @param logics 逻辑集合
     */
    public QZWJOptionUtil(BaseOption[] logics) {
        arrayLogic = logics;
    }

    public BaseOption[] getArrayLogic() {
        return arrayLogic;
    }

    @Override
    public ILogic[] getLogicForParams() {
        // Callers of this override get an empty array instead of null when no options were
        // supplied.
        if (arrayLogic == null) return new ILogic[0];
        return arrayLogic;
    }


    /**
     * 拿到所有触发问卷的提交code
     *
     * @return
     */
    public Set<String> getTriggerCode() {
        Set<String> codes = null;
        // Returns null for a null or empty array; otherwise returns a set, which is empty when no
        // option triggers. Options with an empty trigger name are skipped, and equal submit codes
        // collapse into one entry.
        if (arrayLogic == null || arrayLogic.length == 0) {
            return codes;
        }
        codes = new HashSet<>();
        for (BaseOption array : arrayLogic) {
            String illName = getIllName(array);
            if (TextUtils.isEmpty(illName)) {
                continue;
            }
            String submitCode = array.getSubmitCode();
            codes.add(submitCode);
        }
        return codes;

    }

    /**
     * 拿到触发疾病识别名
     *
     * @return
     */
    public List<String> getTriggerIllNameList() {
        List<String> illNameList = null;
        if (arrayLogic == null || arrayLogic.length == 0) {
            return illNameList;
        }
        // Keeps array order and duplicate names, unlike getTriggerCode, which collapses equal
        // codes.
        illNameList = new ArrayList<>();
        for (BaseOption array : arrayLogic) {
            String illName = getIllName(array);
            if (TextUtils.isEmpty(illName)) {
                continue;
            }
            illNameList.add(illName);
        }
        return illNameList;

    }

    public List<QuestionnaireBean> getQZWJList() {
        List<QuestionnaireBean> pGList = null;
        if (arrayLogic == null || arrayLogic.length == 0) {
            return pGList;
        }
        // Options that are null or return no question map are left out, so the list can be shorter
        // than the array.
        pGList = new ArrayList<>();
        for (BaseOption array : arrayLogic) {
            QuestionnaireBean qBean = getQuestionnaireBean(array);
            if (qBean != null) {
                pGList.add(qBean);
            }
        }
        return pGList;
    }


    /**
     * 获取触发疾病名字
     *
     * @param optionBean
     * @return
     */
    private String getIllName(BaseOption optionBean) {
        String triggerName = null;
        if (optionBean == null) {
            return triggerName;
        }
        // Both values are pushed on every call, so a later change to this util's data reaches the
        // option the next time it is evaluated.
        optionBean.setItemValuesLatest(itemValuesLatest);
        optionBean.setItemValueHistory(itemValueHistory);
        triggerName = optionBean.getTriggerName();
        return triggerName;
    }

    private QuestionnaireBean getQuestionnaireBean(BaseOption optionBean) {
        QuestionnaireBean questionnaireBean = null;
        if (optionBean == null) {
            return questionnaireBean;
        }
        optionBean.setItemValuesLatest(itemValuesLatest);
        optionBean.setItemValueHistory(itemValueHistory);

        Map<String, List<Option1Bean>> qBeanMap = optionBean.getOption();//拿到问题选项
        if (qBeanMap == null || qBeanMap.size() == 0) {
            return questionnaireBean;
        }
        questionnaireBean = new QuestionnaireBean();
        questionnaireBean.setSubmitCode(optionBean.getSubmitCode());
        questionnaireBean.setQuestionMap(qBeanMap);
        return questionnaireBean;
    }

}
