/*
 * Contract for any source supplying TreeMedicationDiseaseBean items as an ArrayList.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.bean.TreeMedicationDiseaseBean;

import java.util.ArrayList;

public interface IMyMedication {
    ArrayList<TreeMedicationDiseaseBean> getTreeMedicationDiseaseBeans();
}
