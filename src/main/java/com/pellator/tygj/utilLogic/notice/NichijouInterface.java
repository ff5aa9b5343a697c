package com.pellator.tygj.utilLogic.notice;

import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import java.util.List;

/**
 * 根据健康状况中的疾病给出对应的提示
 */
interface NichijouInterface{

	/**
	 * 获取提示信息
	 */
	List<WarningNotice> getContent(List<HealthStatusBean.DiseaseEntity> myDisease);
}
