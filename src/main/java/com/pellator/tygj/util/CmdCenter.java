/*
 * Carries one command as an int id, zero until set, plus an untyped detail object, null until set.
 */
package com.pellator.tygj.util;

public class CmdCenter {


	private int cmdId=0;
	private Object cmdDetail = null;

	public Object getCmdDetail() {
		return cmdDetail;
	}
	public void setCmdDetail(Object cmdDetail) {
		this.cmdDetail = cmdDetail;
	}

	public int getCmdId() {
		return cmdId;
	}
	public void setCmdId(int cmdId) {
		this.cmdId = cmdId;
	}


}
