/*
 * Selects product recommendations in two ways. getProductRecommend keeps entries whose every
 * resolvable condition disease is managed, using the base AND check. getProductDefault keeps
 * entries with no condition string as defaults.
 */
package com.pellator.tygj.utilLogic.updateAuto.unMistake;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.ProductRecommend;
import com.pellator.tygj.utilLogic.updateAuto.BaseUpdateAuto;
import com.pellator.tygj.utilLogic.updateAuto.IProductRecommend;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:药品推荐
 */

public class ProductRecommendImp extends BaseUpdateAuto implements IProductRecommend {
	@Override
	public List<ProductRecommend> getProductRecommend(List<ProductRecommend> src) {
		List<ProductRecommend> plateEducations = new ArrayList<ProductRecommend>();
		for (ProductRecommend productRecommend : src) {
			boolean existContiation = isExistContiation(productRecommend);
			if (existContiation) {
				plateEducations.add(productRecommend);
			}
		}

		return plateEducations;
	}

	/**
	 * 获取默认药品推荐
	 * 
	 * @param src
	 * @return
	 */
	public List<ProductRecommend> getProductDefault(List<ProductRecommend> src) {
		List<ProductRecommend> plateEducations = new ArrayList<ProductRecommend>();
		for (ProductRecommend productRecommend : src) {
			// TextUtils.isEmpty treats both null and "" as empty, so rows with no condition at all
			// are the defaults.
			if (TextUtils.isEmpty(productRecommend.getContiationList())) {
				plateEducations.add(productRecommend);
			}
		}

		return plateEducations;
	}

}
