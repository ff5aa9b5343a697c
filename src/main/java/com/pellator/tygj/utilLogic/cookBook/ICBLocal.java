package com.pellator.tygj.utilLogic.cookBook;

/**
 * Local Interface
 */
public interface ICBLocal {
	/**
	 * 根据随症的索引，取随症教你怎么吃的文案
	 * 
	 * @param keyIdx 随症索引（常量）
	 */
	public String getTeachTips(int keyIdx);
}
