/*
 * Sorts products by their pinyin name key: equal keys tie, "@" goes before any other key, "#" goes
 * after, and all other keys use String.compareTo.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.db.entity.ProductProperty;

import java.util.Comparator;

/**
 * @类说明:对汉字排序的辅助类，针对药品
 */
public class PinyinComparatorMedication implements Comparator<ProductProperty> {

	@Override
	public int compare(ProductProperty lhs, ProductProperty rhs) {
		if (lhs.getNamePinYin().equals(rhs.getNamePinYin())) {
			return 0;
		} else if ((lhs.getNamePinYin().equals("@")||rhs.getNamePinYin().equals("#"))){
			return -1;
		} else if (lhs.getNamePinYin().equals("#")||rhs.getNamePinYin().equals("@")) {
			return 1;
		} else{
			return lhs.getNamePinYin().compareTo(rhs.getNamePinYin());
		}
	}

}
