/*
 * Builds medication-mistake warnings for a diabetic user from condition labels evaluated by a Drug
 * logic, disease checks from Tnbsb and Gzss, and the latest archive item values.
 * getDrugMisunderstandingBeans tests each condition label in turn. For most labels it finds the
 * drugs of one class the user takes through getMedicationNames, which looks each code up in the
 * latest values and then reads the names through two DAOs. It adds a warning only when item
 * AI-00000072 is "1" or "2". Flagged drug names build up in mNames, and the same-class check
 * relies on setList having been called first.
 */
package com.pellator.tygj.fragment.medication;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.JtyMisunderstandingBean;
import com.pellator.tygj.bean.MedicationMistakeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.ProductPropertyDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.util.IMyDrugMisunderstanding;
import com.pellator.tygj.util.MySameDrugUtil;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.evaluateNew.Drug;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 类的描述: 根据病情和在用药品生成用药误区提示<br>
 */
public class MyDrugUtils extends BaseFastLogic implements IMyDrugMisunderstanding {

	/**
	 * Holds individual drug names from every warning produced. This class never clears it, so each
	 * call to getDrugMisunderstandingBeans appends again, and a drug that triggers several
	 * warnings is listed more than once.
	 */
	private List mNames =new ArrayList<>();

	/**
	 * Returns the live list itself, so the caller sees later additions.
	 */
	public List getmNames() {
		return mNames;
	}

	@Override
	public List<JtyMisunderstandingBean> getDrugMisunderstandingBeans() {

		List<JtyMisunderstandingBean> list=new ArrayList<>();


		// Drug decides which condition labels are present; isExist is matched on the exact label
		// strings, the same ones listed in condition.
		Drug drug=getBaseLogic(Drug.class);


		//【**】仍用磺脲类
		if(drug.isExist("【**】仍用磺脲类")){
			Tnbsb diabeticNephropathy =getBaseLogic(Tnbsb.class);

			String disease_names="";
			// The else-if chain keeps only the first matching label, stage 5 before stage 4, with
			// the ASCII and full-width exclamation variants as separate labels. The leading comma
			// matches the format of the drug-name string so both can be stripped the same way
			// below.
			if(diabeticNephropathy.isDisease("糖尿病肾病5期")){
				disease_names=","+"糖尿病肾病5期";
			}else if (diabeticNephropathy.isDisease("糖尿病肾病5期!")) {
				disease_names=","+"糖尿病肾病5期!";
			}else if (diabeticNephropathy.isDisease("糖尿病肾病4期")) {
				disease_names=","+"糖尿病肾病4期";
			}else if (diabeticNephropathy.isDisease("糖尿病肾病4期！")) {
				disease_names=","+"糖尿病肾病4期！";
			}

			// Comes back as ",A,B" with one leading comma per name, or "" when no drug of the
			// class is in use.
			String usedSulfonylureas=getMedicationNames(sulfonylureas);//谁用了磺脲类


			if((!TextUtils.isEmpty(disease_names) && !TextUtils.isEmpty(usedSulfonylureas))){
				// Strips the leading comma from both strings, e.g. ",糖尿病肾病4期" becomes "糖尿病肾病4期"
				// and ",A,B" becomes "A,B"; the emptiness check above keeps substring(1) from
				// running on "".
				disease_names=disease_names.substring(1);
				usedSulfonylureas=usedSulfonylureas.substring(1);
				// Only the values "1" and "2" of AI-00000072 produce a warning; any other value,
				// including an absent one, skips it even when disease and drug both match.
				if("1".equals(itemValuesLatest.get("AI-00000072")) || "2".equals(itemValuesLatest.get("AI-00000072")) ){
					JtyMisunderstandingBean jTY=new JtyMisunderstandingBean();
					jTY.setTitle("【"+disease_names+"】，不建议用磺脲类降糖药");
					jTY.setContent("您目前正在服用磺脲类药物【"+usedSulfonylureas+"】，而这类降糖药一般不用于3期以上的肾病糖友。因此，建议您在医生指导下选择下列降糖药物：1、格列奈类（如诺和龙）2、α—糖苷酶抑制剂（如拜糖平）3、噻唑烷二酮类（如文迪亚）4、胰岛素：建议尽早选用，避免其他降糖药增加肾脏负担。");
					// Splits "A,B" back into single names before adding them to mNames.
					getMyMedicationName(mNames,usedSulfonylureas);//我的用药数据

					list.add(jTY);
				}
			}

		}


		//【**】，仍用双胍类
		if(drug.isExist("【**】，仍用双胍类")){
			Tnbsb diabeticNephropathy =getBaseLogic(Tnbsb.class);

			String disease_names="";
			if(diabeticNephropathy.isDisease("糖尿病肾病5期")){
				disease_names=","+"糖尿病肾病5期";
			}else if (diabeticNephropathy.isDisease("糖尿病肾病5期!")) {
				disease_names=","+"糖尿病肾病5期!";
			}else if (diabeticNephropathy.isDisease("糖尿病肾病4期")) {
				disease_names=","+"糖尿病肾病4期";
			}else if (diabeticNephropathy.isDisease("糖尿病肾病4期！")) {
				disease_names=","+"糖尿病肾病4期！";
			}

			// Metformin and sulfonylureas both contain AI-00001065, so a drug with that code can
			// be named in both warnings.
			String usedMetformin=getMedicationNames(metformin);//谁用了双胍类


			if((!TextUtils.isEmpty(disease_names) && !TextUtils.isEmpty(usedMetformin))){
				disease_names=disease_names.substring(1);
				usedMetformin=usedMetformin.substring(1);
				if("1".equals(itemValuesLatest.get("AI-00000072")) || "2".equals(itemValuesLatest.get("AI-00000072")) ){
					JtyMisunderstandingBean jTY=new JtyMisunderstandingBean();
					jTY.setTitle("【"+disease_names+"】，不建议用双胍类降糖药");
					jTY.setContent("您目前正在服用双胍类药物【"+usedMetformin+"】，通常该类降糖药经肾代谢，一般不用于肾功能不全的糖友，以免代谢蓄积，引起乳酸酸中毒。因此，建议您在医生指导下选择下列降糖药物：1、格列奈类（如诺和龙）2、α—糖苷酶抑制剂（如拜糖平）3、噻唑烷二酮类（如文迪亚）4、胰岛素：建议尽早选用，尤其是肾功能不全、尿毒症者。");
					getMyMedicationName(mNames,usedMetformin);//我的用药数据

					list.add(jTY);
				}
			}

		}

		//呼吸困难，仍用双胍类
		if(drug.isExist("呼吸困难，仍用双胍类")){
			// This branch adds its warning without requiring any biguanide name to be found and
			// passes the names on with their leading comma unstripped.
			String usedMetformin=getMedicationNames(metformin);//谁用了双胍类
			if("1".equals(itemValuesLatest.get("AI-00000072")) || "2".equals(itemValuesLatest.get("AI-00000072")) ){
				JtyMisunderstandingBean jTY=new JtyMisunderstandingBean();
				jTY.setTitle("呼吸困难，不建议用双胍类降糖药");
				jTY.setContent("二甲双胍禁用于患有呼吸困难的糖友，因为缺氧时乳酸产生增多，会引发乳酸酸中毒。");
				getMyMedicationName(mNames,usedMetformin);//我的用药数据

				list.add(jTY);
			}


		}


		//【**】，仍用噻唑烷二酮类
		if(drug.isExist("【**】，仍用噻唑烷二酮类")){
			Gzss osteoporosisDisease=getBaseLogic(Gzss.class);

			String disease_name="";
			// Checked from most to least severe; only the first match is used in the title and
			// repeated in the content.
			if(osteoporosisDisease .isDisease("严重骨质疏松")){
				disease_name=","+"严重骨质疏松";
			}else if (osteoporosisDisease .isDisease("严重骨质疏松！")) {
				disease_name=","+"严重骨质疏松！";
			}else if (osteoporosisDisease .isDisease("骨质疏松")) {
				disease_name=","+"骨质疏松";
			}else if (osteoporosisDisease .isDisease("骨质疏松！")) {
				disease_name=","+"骨质疏松！";
			}else if (osteoporosisDisease .isDisease("骨量减少")) {
				disease_name=","+"骨量减少";
			}else if (osteoporosisDisease .isDisease("骨量减少！")) {
				disease_name=","+"骨量减少！";
			}

			String usedThiazolidane=getMedicationNames(thiazolidaneTwoKetones);//谁用了噻唑烷二酮类

			if((!TextUtils.isEmpty(disease_name) && !TextUtils.isEmpty(usedThiazolidane))){
				disease_name=disease_name.substring(1);
				usedThiazolidane=usedThiazolidane.substring(1);
				if("1".equals(itemValuesLatest.get("AI-00000072")) || "2".equals(itemValuesLatest.get("AI-00000072")) ){
					JtyMisunderstandingBean jTY=new JtyMisunderstandingBean();
					jTY.setTitle("【"+disease_name+"】，不建议用噻唑烷二酮类降糖药");
					jTY.setContent("您目前患有【"+disease_name+"】，而您目前服用的【"+usedThiazolidane+"】可加速骨质流失，因此，您要慎重使用，并定期监测骨密度，以免骨质疏松加重，引发骨折等不良危害。");
					getMyMedicationName(mNames,usedThiazolidane);//我的用药数据
					list.add(jTY);
				}
			}

		}


		//呼吸困难，用噻唑烷二酮类
		if(drug.isExist("呼吸困难，用噻唑烷二酮类")){
			String usedThiazolidane=getMedicationNames(thiazolidaneTwoKetones);//谁用了噻唑烷二酮类
			// No disease stage is checked here; the condition label alone plus an in-use
			// thiazolidinedione decides the warning.
			if(!TextUtils.isEmpty( usedThiazolidane)){
				usedThiazolidane=usedThiazolidane.substring(1);
				if("1".equals(itemValuesLatest.get("AI-00000072")) || "2".equals(itemValuesLatest.get("AI-00000072")) ){
					JtyMisunderstandingBean jTY=new JtyMisunderstandingBean();
					jTY.setTitle("呼吸困难，不建议用噻唑烷二酮类降糖药");
					jTY.setContent("您目前呼吸困难，而您服用的【"+usedThiazolidane+"】容易诱发水肿，增加心脏负担，从而加重呼吸困难，因此，您应在医生指导下慎用该类降糖药。");
					getMyMedicationName(mNames,usedThiazolidane);//我的用药数据
					list.add(jTY);
				}
			}

		}

		//贫血，用噻唑烷二酮类
		if(drug.isExist("贫血，用噻唑烷二酮类")){
			String usedThiazolidane=getMedicationNames(thiazolidaneTwoKetones);//谁用了噻唑烷二酮类
			if(!TextUtils.isEmpty( usedThiazolidane)){
				usedThiazolidane=usedThiazolidane.substring(1);
				if("1".equals(itemValuesLatest.get("AI-00000072")) || "2".equals(itemValuesLatest.get("AI-00000072")) ){
					JtyMisunderstandingBean jTY=new JtyMisunderstandingBean();
					jTY.setTitle("贫血，不建议用噻唑烷二酮类降糖药");
					jTY.setContent("您目前患有贫血，而您服用的【"+usedThiazolidane+"】会加重贫血的病情，因此，您应在医生指导下慎用该类降糖药。");
					getMyMedicationName(mNames,usedThiazolidane);//我的用药数据
					list.add(jTY);
				}
			}

		}


		//同类降糖药合用判断
		if(drug.isExist("同类降糖药合用")){
			// The bean is created before the product list is checked, but it is only added to the
			// result if the list is present.
			JtyMisunderstandingBean jTY=new JtyMisunderstandingBean();
			jTY.setTitle("同类降糖药不能合用");
			List<ProductProperty> pp=new ArrayList<>();
			// If setList was never called or got null, the same-class check is skipped and the
			// warnings already built above are returned.
			if(this.list==null) return list;
			// Keeps only products whose getUsed flag is true, so the same-class check sees just
			// the drugs in use.
			for(int i=0;i<this.list.size();i++){
				boolean use=this.list.get(i).getUsed();
				if(true==use){
					pp.add(this.list.get(i));
				}

			}
			MySameDrugUtil msdu=new MySameDrugUtil();
			// getMyMname is read only after judgSameMistake has run on the same MySameDrugUtil
			// instance.
			List<MedicationMistakeBean> mis=msdu.judgSameMistake(pp);
			StringBuilder sb=new StringBuilder();
			// With no mistakes found the content stays empty, yet the bean is still added because
			// the condition label was present.
			if(mis!=null&&mis.size()>0){
				List<String> ltr= msdu.getMyMname();//有我的数据

				for(int i=0;i<ltr.size();i++){
					getMyMedicationName(mNames,ltr.get(i));//我的用药数据
				}

				for(MedicationMistakeBean item:mis){
					String drugName=item.getMistake();
					// Each mistake text goes on its own line, so the content ends with a newline.
					sb.append(drugName+"\n");
				}
			}

			String content=sb.toString();
			jTY.setContent(content);
			list.add(jTY);
		}

		return list;
	}

	//我的用药数据处理
	private void getMyMedicationName(List mName,String name){

		// A comma takes priority over "、", so a name containing both is split only on commas.
		// Example: "A,B" adds A and B, "A、B" adds A and B, "A" adds A. String.split drops trailing
		// empty pieces but keeps a leading one.
		if(name.contains(",")){
			String[] nm=name.split(",");
			for (int j = 0; j < nm.length; j++) {
				mName.add(nm[j]);
			}
		}else if(name.contains("、")){
			String[] nm=name.split("、");
			for (int j = 0; j < nm.length; j++) {
				mName.add(nm[j]);
			}
		}else{
			mName.add(name);
		}


	}

	/**
	 * Products supplied through setList; only the same-class branch reads them.
	 */
	private List<ProductProperty> list;


	//是否存在任一用药误区条件
	private boolean isShow(){
		// Stops at the first condition label that Drug reports as present.
		boolean isContain=false;
		for(int i=0;i<condition.length;i++){
			if(getBaseLogic(Drug.class).isExist(condition[i])) {
				isContain=true;
				break;
			}
		}
		return  isContain;
	}

	/**
	 * These labels must equal, character for character, the ones tested in
	 * getDrugMisunderstandingBeans and known to Drug, including the full-width comma.
	 */
	private String [] condition = {
			 "【**】仍用磺脲类"
			,"【**】，仍用双胍类"
			,"呼吸困难，仍用双胍类"
			,"【**】，仍用噻唑烷二酮类"
			,"呼吸困难，用噻唑烷二酮类"
			,"贫血，用噻唑烷二酮类"
			,"同类降糖药合用"
	};
	@Override
	public ILogic[] getLogicForParams() {
		// Returns new instances on each call, one for each logic type requested through
		// getBaseLogic above.
		return new ILogic[]{ new Drug(),new Tnbsb(),new Gzss()};
	}


	/**
	 *  磺脲类
	 *
	 * */
	public	 String[] sulfonylureas={"AI-00001071","AI-00001069","AI-00001070","AI-00001066","AI-00001067","AI-00001068","AI-00001072","AI-00001073","AI-00001062","AI-00001063","AI-00001064","AI-00001065"};

	/**
	 *
	 * 以前用糖尿病药物
	 * ==》用磺脲类
	 *
	 * */
	public	String[] beforeSulfonylureas={"AI-00000716","AI-00000719","AI-00000720","AI-00000717","AI-00000718","AI-00000721","AI-00000715"};


	/**
	 *
	 * 以前用糖尿病药物
	 * ===>用格列奈类
	 */
	public	String[] beforeGlinides={"AI-00000723","AI-00000724","AI-00000725"};


	// 现用糖尿病药物	===>用格列奈类
	public	String[] nowGlinides={"AI-00001075","AI-00001076","AI-00001077","AI-00001078","AI-00001079","AI-00001080","AI-00001081","AI-00001082","AI-00001083","AI-00001084","AI-00001085","AI-00001086"};


	// 双胍类
	public	String[] metformin={"AI-00001065","AI-00001078","AI-00001079","AI-00001087","AI-00001088","AI-00001089","AI-00001090","AI-00001091","AI-00001092","AI-00001093","AI-00001096","AI-00001099","AI-00001105","AI-00001106"};


	//噻唑烷二酮类
	public	String[] thiazolidaneTwoKetones={"AI-00001094","AI-00001095","AI-00001096","AI-00001097","AI-00001098","AI-00001099"};


	/**
	 *
	 * SGI（磺脲类、格列奈类、胰岛素等）
	 * */

	public String[] SGI={
				// 磺脲类
				 "AI-00001071","AI-00001069","AI-00001070","AI-00001066","AI-00001067","AI-00001068","AI-00001072","AI-00001073","AI-00001062","AI-00001063","AI-00001064"
				 // 格列奈类
				,"AI-00001075","AI-00001076","AI-00001077","AI-00001080","AI-00001081","AI-00001082","AI-00001083","AI-00001084","AI-00001085","AI-00001086"
				,"AI-00000090"
				// 胰岛素
				,"AI-00001113","AI-00001114","AI-00001115","AI-00001116","AI-00001117","AI-00001118","AI-00001119","AI-00001120","AI-00001121","AI-00001122","AI-00001123","AI-00001124","AI-00001125","AI-00001126","AI-00001127","AI-00001128","AI-00001129","AI-00001130"
	};


	/**
	 *
	 * insulin胰岛素
	 * */
	public String[] insulin={"AI-00001113","AI-00001114","AI-00001115","AI-00001116","AI-00001117","AI-00001118","AI-00001119","AI-00001120","AI-00001121","AI-00001122","AI-00001123","AI-00001124","AI-00001125","AI-00001126","AI-00001127","AI-00001128","AI-00001129","AI-00001130"};


	/**
	 *
	 * meglitinide磺脲类和格列奈类
	 * */
	public String[] meglitinide = { "AI-00001062","AI-00001063","AI-00001064", "AI-00001071","AI-00001066","AI-00001067","AI-00001068","AI-00001069","AI-00001070", "AI-00001072","AI-00001073", "AI-00001074", "AI-00001075","AI-00001076","AI-00001077", "AI-00001078", "AI-00001079", "AI-00001080", "AI-00001081", "AI-00001082", "AI-00001083", "AI-00001084", "AI-00001085", "AI-00001086", "AI-00001104", "AI-00001105", "AI-00001106","AI-00001107","AI-00001108","AI-00001109","AI-00001110","AI-00001111","AI-00001112","AI-00001065","AI-00001078","AI-00001079"};


	/**
	 *
	 * 查询该类药品中正在使用的药品名称，每个名称前加逗号拼接
	 * @param list 药品的AI码
	 * @return 拼接后的药品名称，没有时为空串
	 */
	private String getMedicationNames(String[] list){

		// Both DAOs are fetched once per call with the application context, then reused for every
		// code.
		ProductPropertyDao productPropertyDao= DaoManager.getDao(ProductPropertyDao.class, App.getApp().getApplicationContext());
		ArchiveItemDao itemDao=DaoManager.getDao(ArchiveItemDao.class,App.getApp().getApplicationContext());
		String ret="";
		// An empty code array returns "" directly.
		if(list.length>0){

			for(String item : list){
				// A code counts as in use when its latest value is non-empty; the value itself is
				// not inspected.
				String in=getItemValuesLatest().get(item);
				boolean isMedication=false;

				if(!TextUtils.isEmpty(in))isMedication=true;

				if(isMedication){
					//通过AI的码找到中间表的ID，然后根据id找到表的信息
					try {
						// Maps the code to an ArchiveItem and uses that item's id as the
						// ProductProperty key; when either lookup returns null the code is skipped
						// without any entry.
						ArchiveItem iteml=itemDao.queryByCode(item);
						if(iteml!=null){
							long itemId=iteml.getId();
							ProductProperty productProperty=productPropertyDao.query(itemId);
							if(productProperty!=null){
								// Example: two codes in use whose products are named A and B give
								// ",A,B", in the order of the code array.
								ret+=(","+productProperty.getName());
							}
						}
					} catch (SQLException e) {
						// A SQLException on one code is printed and the loop moves on to the next
						// code, so the result can be partial.
						e.printStackTrace();
					}
				}
			}
		}

		return ret;
	}




	/**
	 * This list is used only by the same-class check, and that check is skipped until it is set.
	 */
	public void setList(List<ProductProperty> list) {
		// Stores the reference as given; a null argument leaves the same-class check skipped.
		this.list = list;
	}

}
