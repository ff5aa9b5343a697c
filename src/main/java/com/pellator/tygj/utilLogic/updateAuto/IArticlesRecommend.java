/*
 * Contract for article recommendations: condition-tagged articles go in, and a map from string
 * keys to string-to-string maps comes out.
 */
package com.pellator.tygj.utilLogic.updateAuto;

import com.pellator.tygj.db.entity.ArticlesContiations;

import java.util.HashMap;
import java.util.List;

public interface IArticlesRecommend {

	/**
	 * 获取文章推荐
	 * 
	 * @param src
	 * @return
	 */
	public HashMap<String, HashMap<String, String>> getArticlesRecommend(List<ArticlesContiations> src);

}
