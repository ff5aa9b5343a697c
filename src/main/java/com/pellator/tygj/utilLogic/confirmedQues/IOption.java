package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;

import java.util.List;
import java.util.Map;

/**
 * 确认项时的问题选项，根据具体疾病相关情况生成
 */
interface IOption {
    /**
     * 提交用的出口编码
     */
    public String getSubmitCode();

    /**判断是否需要触发确认项*/
    public boolean isTriggerOption();

    /**
     * 触发确认项的疾病名称
     */

    public String getTriggerName();

    /**
     * 问题选项
     * @return 以问题语句为key，相关选项列表为value
     */
    public Map<String, List<Option1Bean>> getOption();
}
