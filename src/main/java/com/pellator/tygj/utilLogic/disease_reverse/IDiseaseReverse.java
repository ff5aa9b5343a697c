/*
 * Declares a package-private contract that maps a disease name to a SmallPrincipleBeanV2.Severity.
 */
package com.pellator.tygj.utilLogic.disease_reverse;

import com.pellator.tygj.utilLogic.healthStatus.SmallPrincipleBeanV2;

/**
 * 病因逆推接口
 * 
 */
interface IDiseaseReverse {
	public SmallPrincipleBeanV2.Severity getReverseByDiseaseName(String diseaseName);
}
