package com.pellator.tygj.activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Form activity for the basic health file. getAllData turns the on-screen answers into key/value
 * calls, and each key is written in code.
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener {

	/**
	 * Each array's size must cover the highest index that getAllData reads. cbBfBehavior is read
	 * up to index 27, so it needs 28 boxes.
	 */
	private CheckBox cbBfDietTimes[] = new CheckBox[2];// 进餐时间规律_多选
	private CheckBox cbBfAddDiets[] = new CheckBox[4];
	private CheckBox cbFamilyHistorys[] = new CheckBox[5];// 直系亲属患病情况——多选
	private CheckBox cbBfDiabetesClass[] = new CheckBox[3];// 糖尿病分型
	private CheckBox cbBfDiseases[] = new CheckBox[7];
	private CheckBox cbBfDiseasesEyes[] = new CheckBox[7];// 眼部疾病——多选
	private CheckBox cbBfDiseasesKidney[] = new CheckBox[2];// 肾脏疾病
	private CheckBox cbBfDiseasesTz[] = new CheckBox[2];
	private CheckBox cbBfDiseasesMssjy[] = new CheckBox[2];
	private CheckBox cbBfDiseasesGmdxj[] = new CheckBox[4];// 骨密度低下——多选
	private CheckBox cbBfQuestions[] = new CheckBox[11];
	private CheckBox cbSmokeDrink[] = new CheckBox[3];// 吸烟饮酒——多选
	private CheckBox cbBfBehavior[] = new CheckBox[28];// 行为心理——多选
	private CheckBox cbBfAllergy[] = new CheckBox[5];// 过敏情况——多选

	private RadioGroup rgBfBody;

	/**
	 * These start as "-1". If nothing is set before getAllData runs, they are passed on unchanged.
	 */
	private String vSex = "-1";// 性别
	private String vBirthday = "-1";
	private String vHeight = "-1";
	private String vWeight = "-1";
	private String vActivity = "-1";

	private int waistLine = 0;// 腰围

	/**
	 * Each map is handed whole to manageMap only when its option is selected. mssjyMap is the
	 * exception and is always passed.
	 */
	private Map<String, String> sportsMap = new HashMap<String, String>();
	private Map<String, String> dietTimeMap = new HashMap<String, String>();
	private Map<String, String> diabetesMap = new HashMap<String, String>();
	private Map<String, String> xzycMap = new HashMap<String, String>();
	private Map<String, String> gxyMap = new HashMap<String, String>();
	private Map<String, String> gnsMap = new HashMap<String, String>();
	private Map<String, String> gxbMap = new HashMap<String, String>();
	private Map<String, String> nxgbMap = new HashMap<String, String>();
	private Map<String, String> swmbbMap = new HashMap<String, String>();
	private Map<String, String> yjbsMap = new HashMap<String, String>();
	private Map<String, String> yousbMap = new HashMap<String, String>();
	private Map<String, String> wusbMap = new HashMap<String, String>();
	private Map<String, String> youtnbzMap = new HashMap<String, String>();
	private Map<String, String> wutnbzMap = new HashMap<String, String>();
	private Map<String, String> mssjyMap = new HashMap<String, String>();
	private Map<String, String> wugmdxjMap = new HashMap<String, String>();
	private Map<String, String> smbhMap = new HashMap<String, String>();
	private Map<String, String> bmMap = new HashMap<String, String>();
	private Map<String, String> fxMap = new HashMap<String, String>();
	private Map<String, String> bmfxjtMap = new HashMap<String, String>();
	private Map<String, String> xhxkyMap = new HashMap<String, String>();
	private Map<String, String> xyMap = new HashMap<String, String>();
	private Map<String, String> yjMap = new HashMap<String, String>();
	private Map<String, String> bybsMap = new HashMap<String, String>();
	private Map<String, String> zwjcMap = new HashMap<String, String>();
	private Map<String, String> ctsMap = new HashMap<String, String>();
	private Map<String, String> cxlswMap = new HashMap<String, String>();
	private Map<String, String> hnckfMap = new HashMap<String, String>();
	private Map<String, String> ayMap = new HashMap<String, String>();
	private Map<String, String> bnMap = new HashMap<String, String>();
	private Map<String, String> ylpbMap = new HashMap<String, String>();
	private Map<String, String> twmqMap = new HashMap<String, String>();

	/**
	 * The default "-1/" is not "Y", so sports details stay off until this is set to exactly "Y".
	 */
	private String vSportsHabit = "-1/";
	
	// 获取所有数据
	private void getAllData() {
		System.out.println("获取数据");
		
		manageData("AI-00000330", vSex);
		manageData("AI-00000388", vBirthday);
		manageData("AI-00000036", vHeight);
		manageData("AI-00000037", vWeight);
		manageData("AI-00000093", vActivity);
		String bodys = "-1/";
		// Any other id, including -1 when nothing is checked, leaves bodys at "-1/".
		switch (rgBfBody.getCheckedRadioButtonId()) {
		case R.id.rb_bf_body0:
			bodys = "1";
			break;
		case R.id.rb_bf_body1:
			bodys = "2";
			break;
		default:
			break;
		}
		manageData("AI-00001888", bodys);

		// Only waists above 50 are passed on. The default 0 and any value up to 50 send nothing
		// for this key.
		if (waistLine > 50) {
			manageData("AI-00000268", String.valueOf(waistLine));
		}
		manageData("AI-00000093", vActivity);

		manageData("AI-00001378", vSportsHabit);
		if ("Y".equals(vSportsHabit)) {
			manageMap(sportsMap);
		} else {
			// With no sports habit, the detail keys get defaults instead of the sports map.
			checkData("AI-00000108", "-1/");
			checkData("AI-00000109", "0/");
			checkData("AI-00000110", "-1/");
			checkData("AI-00001380", "-1/");
		}

		// If both boxes are checked, the first one wins. Only the first one brings in the
		// meal-time map.
		if (cbBfDietTimes[0].isChecked()) {
			manageData("AI-00000908", "0");
			manageMap(dietTimeMap);
		} else if (cbBfDietTimes[1].isChecked()) {
			manageData("AI-00000908", "1");
		}else{
			checkData("AI-00000908", "-1/");
		}

		if (cbBfAddDiets[0].isChecked()) {
			manageData("AI-00000901", "0");
		}else{
			checkData("AI-00000901", "1/");
		}
		if (cbBfAddDiets[1].isChecked()) {
			manageData("AI-00000904", "0");
		}else{
			checkData("AI-00000904", "1/");
		}
		if (cbBfAddDiets[2].isChecked()) {
			manageData("AI-00000907", "0");
		}else{
			checkData("AI-00000907", "1/");
		}
		// The "none" box comes after the three single boxes. Its "1/" calls for the same keys
		// therefore run after theirs.
		if (cbBfAddDiets[3].isChecked()) {
			manageData("AI-00000901", "1/");
			manageData("AI-00000904", "1/");
			manageData("AI-00000907", "1/");
		}

		if (cbFamilyHistorys[0].isChecked()) {
			manageData("AI-00000236", "Y");
		}else{
			checkData("AI-00000236", "N/");
		}
		if (cbFamilyHistorys[1].isChecked()) {
			manageData("AI-00000034", "Y");
		}else{
			checkData("AI-00000034", "N/");
		}
		if (cbFamilyHistorys[2].isChecked()) {
			manageData("AI-00000135", "Y");
		}else{
			checkData("AI-00000135", "N/");
		}
		if (cbFamilyHistorys[3].isChecked()) {
			manageData("AI-00000146", "Y");
		}else{
			checkData("AI-00000146", "N/");
		}
		// This "none" box runs after the four family-history boxes, so its "N/" calls for those
		// keys come last.
		if (cbFamilyHistorys[4].isChecked()) {
			manageData("AI-00000236", "N/");
			manageData("AI-00000034", "N/");
			manageData("AI-00000135", "N/");
			manageData("AI-00000146", "N/");
		}

		int num = -1;
		for (int i = 0; i < cbBfDiabetesClass.length; i++) {
			// Only the first checked type is stored, as its index plus one. Index 1 gives "2".
			if (cbBfDiabetesClass[i].isChecked()) {
				manageData("AI-00000072", String.valueOf(i + 1));
				num = i;
				break;
			}
		}
		// num stays -1 when no type is checked. Otherwise it holds the first checked index, from 0
		// to 2.
		if (num <= 2) {
			manageMap(diabetesMap);
		} else {
			checkData("AI-00000073", "");

			checkData("AI-00001381", "");
			checkData("AI-00001382", "-1/");

			checkData("AI-00001383", "0/");

			checkData("AI-00000571", "-1/");
			
			checkData("AI-00000567", "Y/");
			checkData("AI-00000566", "Y/");

			checkData("AI-00001385", "-1/");

			checkData("AI-00001386", "-1/");

			checkData("AI-00000075", "N/");
			checkData("AI-00000384", "N/");
			checkData("AI-00000385", "N/");

			checkData("AI-00001889", "N/");
			checkData("AI-00000077", "Y/");
			checkData("AI-00001890", "N/");
			checkData("AI-00001891", "N/");

			checkData("AI-00001892", "N/");
			checkData("AI-00001893", "N/");
			checkData("AI-00001894", "N/");

			checkData("AI-00000089", "N/");
			checkData("AI-00000938", "N/");
			checkData("AI-00000090", "N/");

			checkData("AI-00001389", "N/");

			checkData("AI-00000088", "Y/");
			checkData("AI-00001895", "N/");
			checkData("AI-00001896", "N/");
			checkData("AI-00001897", "N/");
			checkData("AI-00001898", "N/");
			checkData("AI-00001899", "N/");
			checkData("AI-00001900", "N/");
			checkData("AI-00001901", "N/");
			checkData("AI-00001902", "N/");
			checkData("AI-00001390", "N/");
			checkData("AI-00001903", "N/");
			checkData("AI-00000459", "-1/");
		}

		// A checked disease sends its flag and its detail map. An unchecked one sends the flag and
		// each detail key to checkData.
		if (cbBfDiseases[0].isChecked()) {
			manageData("AI-00000173", "Y");
			manageMap(xzycMap);
		} else {
			checkData("AI-00000173", "N/");
			checkData("AI-00000240", "");
			checkData("AI-00000063", "N/");
			checkData("AI-00000062", "N/");
			checkData("AI-00000065", "N/");
			checkData("AI-00000064", "N/");
		}
		if (cbBfDiseases[1].isChecked()) {
			manageData("AI-00000009", "Y");
			manageMap(gxyMap);
		} else {
			checkData("AI-00000009", "N/");
			checkData("AI-00000149", "");
			checkData("AI-00001904", "-1/");
		}
		if (cbBfDiseases[2].isChecked()) {
			manageData("AI-00000318", "Y");
			manageMap(gnsMap);
		} else {
			checkData("AI-00000318", "N/");
			checkData("AI-00000425", "N/");
			checkData("AI-00000430", "N/");
			checkData("AI-00000431", "N/");
			checkData("AI-00000432", "N/");
			checkData("AI-00000433", "N/");
			checkData("AI-00001489", "0/");
		}
		if (cbBfDiseases[3].isChecked()) {
			manageData("AI-00000002", "Y");
			manageMap(gxbMap);
		} else {
			checkData("AI-00000002", "N/");
			checkData("AI-00000794", "N/");
			checkData("AI-00000793", "N/");
			checkData("AI-00000795", "N/");
			checkData("AI-00001213", "N/");
			checkData("AI-00000332", "N/");
			checkData("AI-00001492", "0/");
			checkData("AI-00000248", "N/");
			checkData("AI-00001579", "N/");
			checkData("AI-00001396", "-1/");
		}

		if (cbBfDiseases[4].isChecked()) {
			manageData("AI-00001905", "Y");
		} else {
			checkData("AI-00001905", "N/");
		}

		if (cbBfDiseases[5].isChecked()) {
			manageData("AI-00000013", "Y");
			manageMap(nxgbMap);
		} else {
			checkData("AI-00000013", "N/");
			checkData("AI-00001179", "N/");
			checkData("AI-00000271", "N/");
			checkData("AI-00001176", "N/");
			checkData("AI-00000003", "N/");
			checkData("AI-00000270", "N/");
			checkData("AI-00001228", "N/");
			checkData("AI-00001495", "0/");
			checkData("AI-00001180", "N/");
			checkData("AI-00001434", "N/");
			checkData("AI-00001435", "N/");
			checkData("AI-00001436", "N/");
			checkData("AI-00001181", "N/");
		}
		// The "none" disease box runs after the six single boxes, so its "N/" calls for their
		// flags come last.
		if (cbBfDiseases[6].isChecked()) {
			manageData("AI-00000173", "N/");
			manageData("AI-00000009", "N/");
			manageData("AI-00000318", "N/");
			manageData("AI-00000002", "N/");
			manageData("AI-00001905", "N/");
			manageData("AI-00000013", "N/");
		}

		// 眼部疾病
		if (cbBfDiseasesEyes[0].isChecked()) {
			manageData("AI-00000287", "Y");
		} else {
			checkData("AI-00000287", "N/");
		}
		if (cbBfDiseasesEyes[1].isChecked()) {
			manageData("AI-00000286", "Y");
		} else {
			checkData("AI-00000286", "N/");
		}
		if (cbBfDiseasesEyes[2].isChecked()) {
			manageData("AI-00000289", "Y");
		} else {
			checkData("AI-00000289", "N/");
		}
		if (cbBfDiseasesEyes[3].isChecked()) {
			manageData("AI-00000284", "Y");
			manageMap(swmbbMap);
		} else {
			checkData("AI-00000284", "N/");
			checkData("AI-00001227", "0/");
		}
		if (cbBfDiseasesEyes[4].isChecked()) {
			manageData("AI-00001908", "Y");
		} else {
			checkData("AI-00001908", "N/");
		}
		if (cbBfDiseasesEyes[5].isChecked()) {
			manageData("AI-00001909", "Y");
			manageMap(yjbsMap);
		} else {
			checkData("AI-00001909", "N/");
			checkData("AI-00000294", "0/");
			checkData("AI-00001480", "0/");
			checkData("AI-00001476", "0/");
			checkData("AI-00001477", "0/");
			checkData("AI-00001486", "0/");
			checkData("AI-00001481", "0/");
			checkData("AI-00001475", "0/");
			checkData("AI-00001478", "0/");
			checkData("AI-00001479", "0/");
			checkData("AI-00001488", "0/");
		}
		if (cbBfDiseasesEyes[6].isChecked()) {
			manageData("AI-00000287", "N/");
			manageData("AI-00000286", "N/");
			manageData("AI-00000289", "N/");
			manageData("AI-00000289", "N/");
			manageData("AI-00000289", "N/");
			manageData("AI-00000289", "N/");
		}

		// 肾脏病变
		if (cbBfDiseasesKidney[0].isChecked()) {
			manageData("AI-00000280", "Y");
			manageMap(yousbMap);
			checkData("AI-00000166", "N/");
			checkData("AI-00001230", "N/");
			checkData("AI-00001581", "N/");
			checkData("AI-00000814", "N/");
		} else if (cbBfDiseasesKidney[1].isChecked()) {
			manageData("AI-00000280", "N");
			manageMap(wusbMap);
			checkData("AI-00000281", "-1/");
		}

		// This follows the same either/or rule as the kidney pair. With neither box checked,
		// nothing is sent.
		if (cbBfDiseasesTz[0].isChecked()) {
			manageData("AI-00000012", "Y");
			manageMap(youtnbzMap);
			checkData("AI-00000829", "N/");
			checkData("AI-00001523", "0/");
			checkData("AI-00001514", "0/");
			checkData("AI-00001524", "0/");
			checkData("AI-00001506", "0/");
			checkData("AI-00001507", "0/");
			checkData("AI-00001164", "N/");
			checkData("AI-00001165", "N/");
			checkData("AI-00001160", "N/");
			checkData("AI-00001158", "N/");
			checkData("AI-00001512", "0/");
			checkData("AI-00000222", "N/");
			checkData("AI-00001522", "0/");
		} else if (cbBfDiseasesTz[1].isChecked()) {
			manageData("AI-00000012", "N");
			manageMap(wutnbzMap);
			checkData("AI-00001150", "-1/");
		}

		// This flag always gets a value, "Y" or "N", and the map after it is passed in both cases.
		if (cbBfDiseasesMssjy[0].isChecked()) {
			manageData("AI-00000300", "Y");
		} else {
			manageData("AI-00000300", "N");
		}
		manageMap(mssjyMap);

		// 骨密度低下
		if (cbBfDiseasesGmdxj[0].isChecked()) {
			manageData("AI-00000354", "Y");
		} else {
			manageData("AI-00000354", "N/");
		}
		if (cbBfDiseasesGmdxj[1].isChecked()) {
			manageData("AI-00000015", "Y");
		} else {
			manageData("AI-00000015", "N/");
		}
		if (cbBfDiseasesGmdxj[2].isChecked()) {
			manageData("AI-00001208", "Y");
		} else {
			manageData("AI-00001208", "N/");
		}
		// The "none" box writes "N/" after the three single boxes. Only this box brings in
		// wugmdxjMap. Otherwise, its detail keys get defaults.
		if (cbBfDiseasesGmdxj[3].isChecked()) {
			manageData("AI-00000354", "N/");
			manageData("AI-00000015", "N/");
			manageData("AI-00001208", "N/");
			manageMap(wugmdxjMap);
		} else {
			checkData("AI-00001490", "0/");
			checkData("AI-00000329", "N/");
			checkData("AI-00001491", "0/");
			checkData("AI-00001207", "N/");
			checkData("AI-00001430", "N/");
		}

		// Each question box sends "1" or "Y" plus its map when checked. When unchecked, it sends
		// "0/" or "N/" plus defaults for its detail keys.
		if (cbBfQuestions[0].isChecked()) {
			manageData("AI-00001131", "1");
			manageMap(smbhMap);
		} else {
			checkData("AI-00001131", "0/");
			checkData("AI-00000807", "N/");
			checkData("AI-00001190", "N/");
			checkData("AI-00001191", "N/");
			checkData("AI-00001910", "N/");
			checkData("AI-00001911", "N/");
			checkData("AI-00001912", "N/");
			checkData("AI-00001192", "N/");
		}
		if (cbBfQuestions[1].isChecked()) {
			manageData("AI-00001132", "1");
			manageMap(bmMap);
		} else {
			checkData("AI-00001132", "0/");
			checkData("AI-00001601", "-1/");
			checkData("AI-00001602", "-1/");
			checkData("AI-00000543", "N/");
			checkData("AI-00001438", "N/");
			checkData("AI-00000539", "N/");
			checkData("AI-00001442", "N/");
			checkData("AI-00000541", "N/");
			checkData("AI-00000542", "N/");
		}
		if (cbBfQuestions[2].isChecked()) {
			manageData("AI-00001133", "1");
			manageMap(fxMap);
		} else {
			checkData("AI-00001133", "0/");
			checkData("AI-00001604", "-1/");
			checkData("AI-00001591", "N/");
			checkData("AI-00001593", "N/");
			checkData("AI-00001599", "N/");
			checkData("AI-00001913", "N/");
			checkData("AI-00001914", "N/");
		}
		if (cbBfQuestions[3].isChecked()) {
			manageData("AI-00001134", "1");
			manageMap(bmfxjtMap);
		} else {
			checkData("AI-00001134", "0/");
			checkData("AI-00001600", "-1/");
			checkData("AI-00001591", "N/");
			checkData("AI-00001593", "N/");
			checkData("AI-00001599", "N/");
			checkData("AI-00001913", "N/");
			checkData("AI-00001914", "N/");
		}
		if (cbBfQuestions[4].isChecked()) {
			manageData("AI-00000345", "Y");
			manageMap(xhxkyMap);
		} else {
			checkData("AI-00000345", "N/");
			checkData("AI-00000266", "N/");
			checkData("AI-00001598", "N/");
			checkData("AI-00000312", "N/");
			checkData("AI-00000267", "N/");
			checkData("AI-00001209", "N/");
			checkData("AI-00000261", "N/");
			checkData("AI-00001211", "N/");
			checkData("AI-00001210", "N/");
		}
		if (cbBfQuestions[5].isChecked()) {
			manageData("AI-00000340", "Y");
		} else {
			checkData("AI-00000340", "N/");
		}
		if (cbBfQuestions[6].isChecked()) {
			manageData("AI-00000323", "Y");
		} else {
			checkData("AI-00000323", "N/");
		}
		if (cbBfQuestions[7].isChecked()) {
			manageData("AI-00000325", "Y");
		} else {
			checkData("AI-00000325", "N/");
		}
		if (cbBfQuestions[8].isChecked()) {
			manageData("AI-00000306", "Y");
		} else {
			checkData("AI-00000306", "N/");
		}
		if (cbBfQuestions[9].isChecked()) {
			manageData("AI-00000343", "Y");
		} else {
			checkData("AI-00000343", "N/");
		}

		if (cbSmokeDrink[0].isChecked()) {
			manageData("AI-00000958", "1");
			manageMap(xyMap);
		} else {
			checkData("AI-00000958", "0/");
			checkData("AI-00001457", "0/");
		}
		if (cbSmokeDrink[1].isChecked()) {
			manageData("AI-00000891", "1");
			manageMap(yjMap);
		} else {
			checkData("AI-00000891", "0/");
			checkData("AI-00001458", "-1/");
			checkData("AI-00001459", "N/");
			checkData("AI-00001460", "N/");
			checkData("AI-00001461", "N/");
			checkData("AI-00001462", "0/");
			checkData("AI-00001463", "0/");
			checkData("AI-00001464", "0/");
		}
		// The "no smoking or drinking" box runs after the smoke and drink boxes, so its "0/" calls
		// for those keys come last.
		if (cbSmokeDrink[2].isChecked()) {
			manageData("AI-00000958", "0/");
			manageData("AI-00000891", "0/");
		}

		if (cbBfBehavior[0].isChecked()) {
			// A filled detail map replaces the bare "1". An empty map still records that the box
			// was checked.
			if (bybsMap != null && bybsMap.size() != 0) {
				manageMap(bybsMap);
			} else {
				manageData("AI-00000913", "1");
			}
		} else {
			checkData("AI-00000913", "0/");
		}
		if (cbBfBehavior[1].isChecked()) {
			manageData("AI-00000923", "1");
		} else {
			checkData("AI-00000923", "0/");
		}
		if (cbBfBehavior[2].isChecked()) {
			if (zwjcMap != null && zwjcMap.size() != 0) {
				manageMap(zwjcMap);
			} else {
				manageData("AI-00000912", "1");
			}
		} else {
			checkData("AI-00000912", "0/");
		}
		if (cbBfBehavior[3].isChecked()) {
			manageData("AI-00000998", "1");
		} else {
			checkData("AI-00000998", "0/");
		}
		if (cbBfBehavior[4].isChecked()) {
			manageData("AI-00000866", "1");
		} else {
			checkData("AI-00000866", "0/");
		}

		if (cbBfBehavior[5].isChecked()) {
			if (ctsMap != null && ctsMap.size() != 0) {
				manageMap(ctsMap);
			} else {
				manageData("AI-00000874", "1");
			}
		} else {
			checkData("AI-00000874", "0/");
		}
		if (cbBfBehavior[6].isChecked()) {
			manageData("AI-00000870", "1");
		} else {
			checkData("AI-00000870", "0/");
		}
		if (cbBfBehavior[7].isChecked()) {
			manageData("AI-00000876", "1");
		} else {
			checkData("AI-00000876", "0/");
		}
		if (cbBfBehavior[8].isChecked()) {
			manageData("AI-00000878", "1");
		} else {
			checkData("AI-00000878", "0/");
		}

		if (cbBfBehavior[9].isChecked()) {
			manageData("AI-00000879", "1");
		} else {
			checkData("AI-00000879", "0/");
		}
		if (cbBfBehavior[10].isChecked()) {
			manageData("AI-00000877", "1");
		} else {
			checkData("AI-00000877", "0/");
		}
		if (cbBfBehavior[11].isChecked()) {
			manageData("AI-00000880", "1");
		} else {
			checkData("AI-00000880", "0/");
		}
		if (cbBfBehavior[12].isChecked()) {
			manageData("AI-00000875", "1");
		} else {
			checkData("AI-00000875", "0/");
		}
		if (cbBfBehavior[13].isChecked()) {
			manageData("AI-00000889", "1");
		} else {
			checkData("AI-00000889", "0/");
		}

		if (cbBfBehavior[14].isChecked()) {
			manageData("AI-00001008", "1");
		} else {
			checkData("AI-00001008", "0/");
		}
		if (cbBfBehavior[15].isChecked()) {
			manageData("AI-00001009", "1");
		} else {
			checkData("AI-00001009", "0/");
		}
		if (cbBfBehavior[16].isChecked()) {
			manageData("AI-00001003", "1");
		} else {
			checkData("AI-00001003", "0/");
		}
		if (cbBfBehavior[17].isChecked()) {
			manageData("AI-00001544", "Y");
		} else {
			checkData("AI-00001544", "N/");
		}
		if (cbBfBehavior[18].isChecked()) {
			if (cxlswMap != null && cxlswMap.size() != 0) {
				manageMap(cxlswMap);
			} else {
				manageData("AI-00001001", "1");
			}
		} else {
			checkData("AI-00001001", "0/");
		}
		if (cbBfBehavior[19].isChecked()) {
			if (hnckfMap != null && hnckfMap.size() != 0) {
				manageMap(hnckfMap);
			} else {
				manageData("AI-00000999", "1");
			}
		} else {
			checkData("AI-00000999", "0/");
		}
		if (cbBfBehavior[20].isChecked()) {
			manageData("AI-00001004", "1");
		} else {
			checkData("AI-00001004", "0/");
		}
		if (cbBfBehavior[21].isChecked()) {
			if (ayMap != null && ayMap.size() != 0) {
				manageMap(ayMap);
			} else {
				manageData("AI-00000940", "1");
			}
		} else {
			checkData("AI-00000940", "0/");
		}
		if (cbBfBehavior[22].isChecked()) {
			if (bnMap != null && bnMap.size() != 0) {
				manageMap(bnMap);
			} else {
				manageData("AI-00001473", "1");
			}
		} else {
			checkData("AI-00001473", "0/");
		}
		if (cbBfBehavior[23].isChecked()) {
			if (ylpbMap != null && ylpbMap.size() != 0) {
				manageMap(ylpbMap);
			} else {
				manageData("AI-00001465", "1");
			}
		} else {
			checkData("AI-00001465", "0/");
		}
		if (cbBfBehavior[24].isChecked()) {
			if (twmqMap != null && twmqMap.size() != 0) {
				manageMap(twmqMap);
			} else {
				manageData("AI-00001466", "1");
			}
		} else {
			checkData("AI-00001466", "0/");

		}
		if (cbBfBehavior[25].isChecked()) {
			manageData("AI-00001536", "Y");
		} else {
			checkData("AI-00001536", "N/");
		}
		// This box is inverted: checked sends "N", and unchecked falls back to "Y/".
		if (cbBfBehavior[26].isChecked()) {
			manageData("AI-00001452", "N");
		} else {
			checkData("AI-00001452", "Y/");
		}
		
		// The "no behaviour problem" box runs after every single behaviour box, so its calls for
		// the same keys come last. Boxes that are hidden get checkData here instead of manageData.
		if(cbBfBehavior[27].isChecked()){//无行为心理方面问题
			manageData("AI-00000913", "0/");
			manageData("AI-00000923", "0/");
			manageData("AI-00000912", "0/");
			
			// The key is the same in both branches. Only the call changes, depending on whether
			// the box is visible.
			if(cbBfBehavior[3].getVisibility()==View.VISIBLE){
				manageData("AI-00000998", "0/");
			}else{
				checkData("AI-00000998", "0/");
			}
			manageData("AI-00000866", "0/");
			
			manageData("AI-00000874", "0/");
			manageData("AI-00000870", "0/");
			
			manageData("AI-00000876", "0/");
			manageData("AI-00000878", "0/");
			
			manageData("AI-00000879", "0/");
			manageData("AI-00000877", "0/");
			
			manageData("AI-00000880", "0/");
			manageData("AI-00000875", "0/");
			
			manageData("AI-00000889", "0/");
			
			if(cbBfBehavior[14].getVisibility()==View.VISIBLE){
				manageData("AI-00001008", "0/");
			}else{
				checkData("AI-00001008", "0/");
			}
			if(cbBfBehavior[15].getVisibility()==View.VISIBLE){
				manageData("AI-00001009", "0/");
			}else{
				checkData("AI-00001009", "0/");
			}
			if(cbBfBehavior[16].getVisibility()==View.VISIBLE){
				manageData("AI-00001003", "0/");
			}else{
				checkData("AI-00001003", "0/");
			}
			
			if(cbBfBehavior[17].getVisibility()==View.VISIBLE){
				manageData("AI-00001544", "N/");
			}else{
				checkData("AI-00001544", "N/");
			}
			
			if(cbBfBehavior[18].getVisibility()==View.VISIBLE){
				manageData("AI-00001001", "0/");
			}else{
				checkData("AI-00001001", "0/");
			}
			
			if(cbBfBehavior[19].getVisibility()==View.VISIBLE){
				manageData("AI-00000999", "0/");
			}else{
				checkData("AI-00000999", "0/");
			}
			
			if(cbBfBehavior[20].getVisibility()==View.VISIBLE){
				manageData("AI-00001004", "0/");
			}else{
				checkData("AI-00001004", "0/");
			}
			
			if(cbBfBehavior[21].getVisibility()==View.VISIBLE){
				manageData("AI-00000940", "0/");
			}else{
				checkData("AI-00000940", "0/");
			}
			
			if(cbBfBehavior[22].getVisibility()==View.VISIBLE){
				manageData("AI-00001473", "0/");
			}else{
				checkData("AI-00001473", "0/");
			}
			
			if(cbBfBehavior[23].getVisibility()==View.VISIBLE){
				manageData("AI-00001465", "0/");
			}else{
				checkData("AI-00001465", "0/");
			}
			if(cbBfBehavior[24].getVisibility()==View.VISIBLE){
				manageData("AI-00001466", "0/");
			}else{
				checkData("AI-00001466", "0/");
			}
			if(cbBfBehavior[25].getVisibility()==View.VISIBLE){
				manageData("AI-00001536", "N/");
			}else{
				checkData("AI-00001536", "N/");
			}
			
			if(cbBfBehavior[26].getVisibility()==View.VISIBLE){
				manageData("AI-00001452", "Y/");
			}else{
				checkData("AI-00001452", "Y/");
			}
		}

		// Allergy boxes follow the yes/no pattern. Index 4 is the "none" box and writes "N/" for
		// all four keys after them.
		if (cbBfAllergy[0].isChecked()) {
			manageData("AI-00001553", "Y");
		} else {
			checkData("AI-00001553", "N/");
		}
		if (cbBfAllergy[1].isChecked()) {
			manageData("AI-00001551", "Y");
		} else {
			checkData("AI-00001551", "N/");
		}
		if (cbBfAllergy[2].isChecked()) {
			manageData("AI-00001554", "Y");
		} else {
			checkData("AI-00001554", "N/");
		}
		if (cbBfAllergy[3].isChecked()) {
			manageData("AI-00001556", "Y");
		} else {
			checkData("AI-00001556", "N/");
		}
		if (cbBfAllergy[4].isChecked()) {
			manageData("AI-00001553", "N/");
			manageData("AI-00001551", "N/");
			manageData("AI-00001554", "N/");
			manageData("AI-00001556", "N/");
		}
	}
}
