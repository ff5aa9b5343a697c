/*
 * Contract that maps a list of ProductRecommend records to the list of recommended products.
 */
package com.pellator.tygj.utilLogic.updateAuto;

import com.pellator.tygj.db.entity.ProductRecommend;

import java.util.List;

public interface IProductRecommend {

	/**
	 * 获取产品推荐列表
	 * 
	 * @param src
	 * @return
	 */
	public List<ProductRecommend> getProductRecommend(List<ProductRecommend> src);

}
