/*
 * ORMLite row for the ProductRecommend table, holding a product function, recommendation text,
 * chosen and recommended product names, a level and a JSON list of mistake questions. Further
 * columns come from BaseContiationEntity. Every method here is a plain getter or setter, so this
 * class checks and derives nothing.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ProductRecommend")
public class ProductRecommend extends BaseContiationEntity implements IBaseDataEntity, Serializable{

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	@DatabaseField
	private String productFunction;
	/**
	 * 产品推荐，不加名字数量等的那种简单产品推荐
	 */
	@DatabaseField
	private String productLevelRecommend;//产品推荐
	
	@DatabaseField
	private String productNames;//中选中的产品
	
	@DatabaseField
	private String productNamesRecommend;//推荐的产品

	/**
	 * Primitive int, so an unset level reads 0 rather than null.
	 */
	@DatabaseField
	private int level;//产品推荐的等级
	
	
	/**
	 * 定义一个纠错问卷列表的json字符串
	 * <tr><td>fakeId</td><td>int</td><td>一种唯一区分的id，该id跟本身有临床意义的</td></tr>
	 *                 <tr><td>nameKey</td><td>String</td><td>与页面的name一致</td></tr>
	 *                 <tr><td>valueKey</td><td>String</td><td>与页面的value一致</td></tr>
	 *                 <tr><td>name</td><td>String</td><td>问卷的文本内容</td></tr>
	 *                 <tr><td>value</td><td>String</td><td>打钩、or 暂存的文本值</td></tr>
	 *                 <tr><td>missValue</td><td>String</td><td>选中其中哪一个值的时候错</td></tr>
	 *                 <tr><td>mistake</td><td>String</td><td>误区解析</td></tr>
	 */
	@DatabaseField
	private String mistakeContiationList;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getProductLevelRecommend() {
		return productLevelRecommend;
	}

	public void setProductLevelRecommend(String productLevelRecommend) {
		this.productLevelRecommend = productLevelRecommend;
	}

	/**
	 * Returns the stored JSON text unchanged. This class neither parses it nor checks it against
	 * the layout described on the field.
	 */
	public String getMistakeContiationList() {
		return mistakeContiationList;
	}

	public void setMistakeContiationList(String mistakeContiationList) {
		this.mistakeContiationList = mistakeContiationList;
	}

	public String getProductFunction() {
		return productFunction;
	}

	public void setProductFunction(String productFunction) {
		this.productFunction = productFunction;
	}

	public String getProductNames() {
		return productNames;
	}

	public void setProductNames(String productNames) {
		this.productNames = productNames;
	}

	public String getProductNamesRecommend() {
		return productNamesRecommend;
	}

	public void setProductNamesRecommend(String productNamesRecommend) {
		this.productNamesRecommend = productNamesRecommend;
	}
	
}
