/*
 * Holds one titled group of content strings, with public fields that are set directly or through
 * the two-argument constructor.
 */
package com.pellator.tygj.utilLogic.managetarget;

import java.util.List;

public  class ManagerTargetBean {
		public String title;
		public List<String> contentList;
		public ManagerTargetBean() {
			super();
		}
		public ManagerTargetBean(String title, List<String> contentList) {
			super();
			this.title = title;
			this.contentList = contentList;
		}
		
	
}
