/*
 * Reads and writes ProductProperty rows through the inherited ORMLite dao, and shapes medication
 * query results into lists sorted for an alphabetic index. The type-filtered queries pass
 * non-empty results through handleMedicationList, which gives each row an upper-case initial or
 * "#" and sorts by PinyinComparatorMedication. The write and query methods catch SQLException,
 * print it and return a fallback such as -1, an empty list, a blank object or null instead of
 * throwing.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.util.CharacterParser;
import com.pellator.tygj.util.PinyinComparatorMedication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductPropertyDao extends BaseDataDao<ProductProperty> {

	public ProductPropertyDao(Context context) {
		super(context, ProductProperty.class);
	}

	/**
	 * Returns the row count ORMLite reports for the insert, or -1 when the insert throws.
	 */
	public int add(ProductProperty productProperty) {
		int num = -1;
		try {
			num = dao.create(productProperty);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * Same contract as add: the updated row count, or -1 when the update throws.
	 */
	public int update(ProductProperty productProperty) {
		int num = -1;
		try {
			num = dao.update(productProperty);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return num;
	}

	public void delete(long id) {

	}

	/**
	 * Rows come back in ascending id order; on failure the empty list created beforehand is
	 * returned.
	 */
	public List<ProductProperty> query() {
		List<ProductProperty> list = new ArrayList<ProductProperty>();
		try {
			list = dao.queryBuilder().orderBy("id", true).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public ProductProperty query(long id) {
		// Looks up by archiveItemId, not by primary key. A query error leaves this blank
		// ProductProperty as the result, while no matching row makes queryForFirst return null.
		ProductProperty productProperty = new ProductProperty();
		try {
			productProperty = dao.queryBuilder().where().eq("archiveItemId", id)
					.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return productProperty;
	}

	public List<ProductProperty> queryjtMedicationList() {
		List<ProductProperty> list = new ArrayList<ProductProperty>();
		try {
			list = dao.queryBuilder().where().eq("type", 0).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// An empty result skips sorting; handleMedicationList would only have swapped it for a new
		// empty list.
		if (list != null && list.size() != 0) {
			list = handleMedicationList(list);
		}
		return list;
	}

	public List<ProductProperty> queryjzMedicationList() {

		List<ProductProperty> list = new ArrayList<ProductProperty>();

		try {
			list = dao.queryBuilder().where().eq("type", 1).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (list != null && list.size() != 0) {
			list = handleMedicationList(list);
		}
		return list;

	}
	
	/**
	 * Like the two fixed-type queries, but also requires auditStatus 2.
	 */
	public List<ProductProperty> queryMedicationListByType(int type) {

		List<ProductProperty> list = new ArrayList<ProductProperty>();

		try {
			list = dao.queryBuilder().where().eq("type", type).and().eq("auditStatus", 2).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (list != null && list.size() != 0) {
			list = handleMedicationList(list);
		}
		return list;

	}
	
	// 根据用药记录id拿到list
	public List<ProductProperty> queryjtMedicationList(List<CustArchiveValueOld> archives) {
		List<ProductProperty> list = null;
		// A null archives list gives null rather than an empty list; each archive needs a non-null
		// archive item, or getId throws a NullPointerException.
		if (archives != null) {
			List<Long> codes = new ArrayList<Long>();
			for (int i = 0; i < archives.size(); i++) {
				Long archiveItemId = archives.get(i).getArchiveItem().getId();
				codes.add(archiveItemId);
			}

			try {
				list = dao.queryBuilder().where().in("archiveItemId", codes)
						.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Builds a new list holding the same objects, each with namePinYin set, then sorts that new
	 * list; the caller's list keeps its order.
	 */
	public ArrayList<ProductProperty> handleMedicationList(
			List<ProductProperty> productPropertyList) {
		CharacterParser characterParser = CharacterParser.getInstance();
		PinyinComparatorMedication pinyinComparator = new PinyinComparatorMedication();
		ArrayList<ProductProperty> tempStaples;
		if (productPropertyList != null && productPropertyList.size() != 0) {
			tempStaples = new ArrayList<ProductProperty>();
			for (ProductProperty foods : productPropertyList) {
				String name = foods.getName();
				// An empty or null name is replaced with "#" so getSelling gets a non-empty string
				// before substring(0, 1) takes its first character.
				if (TextUtils.isEmpty(name)) {
					name = "#";
				}
				String selling = characterParser.getSelling(name).substring(0,
						1);
				String sortString = selling.toUpperCase();
				// Only a single letter A to Z becomes the index key; anything else, such as a
				// digit, goes to the "#" group. Example: a spelling starting with "b" gives "B".
				if (sortString.matches("[A-Z]")) {
					foods.setNamePinYin(sortString.toUpperCase());
				} else {
					foods.setNamePinYin("#");
				}
				tempStaples.add(foods);
			}
			Collections.sort(tempStaples, pinyinComparator);
		} else {
			tempStaples = new ArrayList<ProductProperty>();
		}
		return tempStaples;
	}

}
