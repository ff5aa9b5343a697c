/*
 * Holds one question item and the answer rows shown for it. setType fills up to four levels of
 * rows, each row being {code, label, value}, from the current code, name and selectValue. Those
 * three must therefore be set before setType, otherwise the rows hold null or default to "Y".
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import android.text.TextUtils;

public class OptionDetail {
	/**
	 * Every level stays null until setType assigns it. setType assigns only the levels its type
	 * needs and never clears the others, so calling it twice can leave rows from an earlier type.
	 */
	private String[][] nameLevel2 = null;
	private String[][] nameLevel1 = null;
	private String[][] nameLevel3 = null;
	private String[][] nameLevel4 = null;
	private String code;
	private String name;
	private String selectValue;
	private int type;

	public String getSelectValue() {
		return selectValue;
	}

	public void setSelectValue(String selectValue) {
		this.selectValue = selectValue;
	}

	public String[][] getNameLevel2() {
		return nameLevel2;
	}

	public void setNameLevel2(String[][] nameLevel2) {
		this.nameLevel2 = nameLevel2;
	}

	public String[][] getNameLevel4() {
		return nameLevel4;
	}

	public void setNameLevel4(String[][] nameLevel4) {
		this.nameLevel4 = nameLevel4;
	}

	public String[][] getNameLevel1() {
		return nameLevel1;
	}

	public void setNameLevel1(String[][] nameLevel1) {
		this.nameLevel1 = nameLevel1;
	}

	public String[][] getNameLevel3() {
		return nameLevel3;
	}

	public void setNameLevel3(String[][] nameLevel3) {
		this.nameLevel3 = nameLevel3;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		// Type values not listed below leave every level unchanged but are still stored in type.
		if (type == 1 || type == 10 || type == 30 || type == 40) {
			if (!TextUtils.isEmpty(selectValue)) {
				// The "否" row always gets the opposite of selectValue. With selectValue "N" the
				// rows are {code, name, "N"} and {code, "否", "Y"}, and any value other than "Y"
				// gives "Y" on the second row.
				nameLevel1 = new String[][] { { code, name, selectValue },
						{ code, "否", "Y".equals(selectValue) ? "N" : "Y" } };
			} else {
				nameLevel1 = new String[][] { { code, name, "Y" },
						{ code, "否", "N" } };
			}

		} else if (type == 2) {
			nameLevel1 = new String[][] { { code, name, "1" },
					{ code, "否", "0" } };
			nameLevel2 = new String[][] { { code, "偶尔", "4" },
					{ code, "经常", "2" } };

		} else if (type == 3) {
			nameLevel1 = new String[][] { { code, name, "1" },
					{ code, "否", "0" } };

		} else if (type == 20) {
			nameLevel2 = new String[][] { { code, "偶尔", "4" },
					{ code, "经常", "2" }, { code, "已改正", "3" } };
		} else if (type == 21) {
			nameLevel2 = new String[][] { { code, "部分改正", "2" },
					{ code, "完全改正", "3" }, { code, "无变化", "1" } };
		} else if (type == 4) {
			nameLevel1 = new String[][] { { code, name, "1" },
					{ code, "否", "0" } };
			// This level uses a fixed item code rather than code, and its value is the literal
			// "text".
			nameLevel3 = new String[][] { { "AI-00001457", "每天吸几根烟", "text" }, };
		} else if (type == 5) {
			nameLevel1 = new String[][] { { code, name, "1" },
					{ code, "否", "0" } };
			// Level three mixes two rows that share one code with values "1" and "2" and three
			// rows with their own codes and the value "Y". Level four gives each of those three
			// codes a row whose value is "text".
			nameLevel3 = new String[][] { { "AI-00001458", "每周＜2天", "1" },
					{ "AI-00001458", "每周≥2天", "2" },
					{ "AI-000001459", "白酒", "Y" }, { "AI-000001460", "啤酒", "Y" },
					{ "AI-000001461", "红酒", "Y" } };
			nameLevel4 = new String[][] {
					{ "AI-000001462", "白酒每天喝多少？", "text" },
					{ "AI-000001463", "啤酒每天喝多少？", "text" },
					{ "AI-000001464", "红酒每天喝多少？", "text" }, };
		} else if (type == 22) {// 戒烟
			nameLevel2 = new String[][] { { code, "完全改正", "3" }, };
			nameLevel3 = new String[][] { { "AI-00001457", "每天吸几根烟", "text" }, };
		} else if (type == 23) {// 戒酒
			nameLevel2 = new String[][] { { code, "完全改正", "3" }, };
			nameLevel3 = new String[][] { { "AI-00001458", "每周＜2天", "1" },
					{ "AI-00001458", "每周≥2天", "2" },
					{ "AI-000001459", "白酒", "Y" }, { "AI-000001460", "啤酒", "Y" },
					{ "AI-000001461", "红酒", "Y" } };
			nameLevel4 = new String[][] {
					{ "AI-000001462", "白酒每天喝多少？", "text" },
					{ "AI-000001463", "啤酒每天喝多少？", "text" },
					{ "AI-000001464", "红酒每天喝多少？", "text" }, };
		}
		// The type is stored last, after the rows for it have been built.
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
