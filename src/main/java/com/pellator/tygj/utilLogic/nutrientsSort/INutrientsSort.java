/*
 * Declares how a nutrient list is produced from recommended products plus a name-keyed lookup of
 * all nutrients.
 */
package com.pellator.tygj.utilLogic.nutrientsSort;

import com.pellator.tygj.db.entity.Nutrients;
import com.pellator.tygj.db.entity.ProductRecommend;

import java.util.HashMap;
import java.util.List;

public interface INutrientsSort {

	List<Nutrients> getNutrients(List<ProductRecommend> allProduct, HashMap<String, Nutrients> allNutrientsHashMap);

}
