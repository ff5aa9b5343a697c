/*
 * Sorts cookbook entries by their pinyin name key: equal keys tie, "@" sorts first, "#" sorts
 * last, and the rest use String.compareTo.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.db.entity.Cookbook;

import java.util.Comparator;

/**
 * @类说明:对汉字排序的辅助类，针对主食
 */
public class PinyinComparatorStaple implements Comparator<Cookbook> {

	@Override
	public int compare(Cookbook lhs, Cookbook rhs) {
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
