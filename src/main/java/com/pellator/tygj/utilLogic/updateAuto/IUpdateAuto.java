package com.pellator.tygj.utilLogic.updateAuto;

import com.pellator.tygj.db.entity.ArticlesContiations;
import com.pellator.tygj.db.entity.DrugRecommend;
import com.pellator.tygj.db.entity.EatEducation;
import com.pellator.tygj.db.entity.ProductRecommend;

import java.util.List;

/**
 * Each method filters or reduces the candidate rows passed in as src. The drug method returns one
 * DrugRecommend rather than a list.
 */
public interface IUpdateAuto {

	/**
	 * 获取方案中原则用药列表
	 * 
	 * @param src
	 * @return
	 */
	public DrugRecommend getDrugRecommendForPrinciple(List<DrugRecommend> src);

	/**
	 * 获取饮食建议列表
	 * 
	 * @param src
	 * @return
	 */
	public List<EatEducation> getEatEducationForPrinciple(List<EatEducation> src);

	/**
	 * 获取饮食建议列表
	 * 
	 * @param src
	 * @return
	 */
	public List<PlateEducationBean> getEatEducationForPlate(List<EatEducation> src);

	/**
	 * 获取药品推荐
	 * 
	 * @param src
	 * @return
	 */
	public List<ProductRecommend> getProductRecommend(List<ProductRecommend> src);

	/**
	 * 获取文章推荐
	 * 
	 * @param src
	 * @return
	 */
	public List<ArticlesContiations> getArticlesContiations(List<ArticlesContiations> src);

}
