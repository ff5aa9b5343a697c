package com.pellator.tygj.utilLogic.disease;

import java.util.Set;

//所有疾病逻辑的接口类
public interface IDisease {

    //该疾病是否生效
    boolean isDisease(String diseaseName);

    //关联管理的业务逻辑目录
    ManagerType getManagerType(String diseaseName);

    //返回疾病数组
    String[] getDiseases();

    //返回需要管理的疾病
    String[] getManagerDiseases();

    //返回疾病最新的参数
    Set<String> getLastestParams(String diseaseName);

    //疾病历史参数
    Set<String> getHistoryParams(String diseaseName);

    //返回疾病历史诊断时间段,开始
    String getStartDateHistory(String diseaseName);

    //返回疾病历史诊断时间段,结束
    String getEndDateHistory(String diseaseName);

    /**
     * @param diseaseName 疾病因素名字
     * @return 各疾病因素对应的条件，多个条件用";"隔开，格式为itemCode:itemValue
     */
    public String[][] ConditionS(String diseaseName);
}
