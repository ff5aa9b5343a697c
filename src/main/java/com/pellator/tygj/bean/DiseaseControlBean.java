/*
 * A three-level tree with public fields: oneName owns a list of TwoBean, and each TwoBean owns a
 * list of TwoTwoBean entries; every list starts null.
 */
package com.pellator.tygj.bean;

import java.util.List;

public class DiseaseControlBean {
	public String oneName;
	public int is_test; //是否需要检测,0 不需要 1 需要

	public List<TwoBean> twoBeenList;

	public static class TwoBean {
		public String twoName;
		public List<TwoTwoBean> twotwoBeanList;
	}

	public static class TwoTwoBean {
		public String max_standard;
		public String standard;  //达标标准
		public String progressCond;  //示例进展值
		public String progress_str;
		public String twotwoName;
	}
}
