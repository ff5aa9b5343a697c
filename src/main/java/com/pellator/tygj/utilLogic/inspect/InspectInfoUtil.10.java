package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Xy;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查/检验复查周期工具
 */
public class InspectInfoUtil extends BaseInspectInfo {
	private int age;
	
	private String[] gxyDiseases;
	private String[] gxbArray;
	private String[] nxgbArray;
	private String[] tnbsbArray;
	private String[]tnbybArray;
	private String[]tnbArray;
	
	/**
	 * 高血压复查周期
	 */
	 private List<InspectInfoBean> getBPInspectInfo(String projectName)
    {
    	String cycle="";
    	String condition="";
    	String exlain="";
    	String gxybcause = "";
    	
    	
    	// Disease lists are loaded lazily once per instance and reused, so later calls in the same
    	// object see the first result even if records change.
    	if(gxyDiseases==null){
    		Xy xyUtil=getBaseLogic(Xy.class);
    		gxyDiseases = xyUtil.getManagerDiseases();
    	}
    	
    	// gxybcause 保留末尾的“、”，以便后面与 condition 拼接；说明文字中使用去掉末尾的 myDisease
    	if(isContain("收缩压重度升高！",gxyDiseases)||isContain("舒张压重度升高！",gxyDiseases)){//重度高血压
    		condition = "血压重度升高";
    		gxybcause = getBPDisease();
    		if(TextUtils.isEmpty(gxybcause)){
    			cycle = "1次/1天";
    			exlain = "由于您血压已重度升高，故建议您每天至少监测1次血压，以防止心脑血管意外。";
    		}else{
    			// Strips the trailing "、" for display, e.g. "冠心病、脑血管病、" becomes "冠心病、脑血管病". This
    			// relies on getBPDisease ending every non-empty result with "、".
    			String myDisease = gxybcause.substring(0, gxybcause.length()-1);
    			cycle = "1次/1天";
    			exlain = "由于您血压重度升高，且有"+myDisease+"，建议您每天至少监测1次血压，以防止心脑血管意外。";
    		}
    		
    	}else if(isContain("收缩压中度升高！",gxyDiseases)||isContain("舒张压中度升高！",gxyDiseases)){//中度高血压
    		condition = "血压中度升高";
    		gxybcause = getBPDisease();
    		if(TextUtils.isEmpty(gxybcause)){
    			cycle = "1次/1天";
    			exlain = "由于您血压已中度升高，建议您每天至少监测1次血压。";
    		}
    		else{
    			String myDisease = gxybcause.substring(0, gxybcause.length()-1);
    			cycle = "1次/1天";
    			exlain = "由于您血压中度升高，且有"+myDisease+"，故建议您每天监至少测1次血压。";
    		}
    	}else if(isContain("收缩压轻度升高！",gxyDiseases)||isContain("舒张压轻度升高！",gxyDiseases)){//轻度高血压
    		condition = "血压轻度升高";
    		gxybcause = getBPDisease();
    		if(TextUtils.isEmpty(gxybcause)){
    			cycle = "1次/2天";
    			exlain = "由于您血压轻度升高，建议您每周至少监测3次血压。";
    		}
    		else{
    			String myDisease = gxybcause.substring(0, gxybcause.length()-1);
    			cycle = "1次/1天";
    			exlain = "由于您血压轻度升高，且有"+myDisease+"，故建议您每天监测1次血压。";
    		}
    	}else if(isContain("高血压",gxyDiseases)||isContain("高血压1级！",gxyDiseases)||isContain("高血压2级！",gxyDiseases)
    			||isContain("高血压3级！",gxyDiseases)||isContain("高血压1级",gxyDiseases)||isContain("高血压2级",gxyDiseases)
    			||isContain("高血压3级",gxyDiseases)){//高血压
    		condition = "高血压";
    		// When both latest values are empty, this is treated as having no recent blood
    		// pressure record.
    		String wuwsf=(String) getItemValuesLatest().get("AI-00000382");
    		String wuwsnf =(String) getItemValuesLatest().get("AI-00000383");
    			if(TextUtils.isEmpty(wuwsf)&&TextUtils.isEmpty(wuwsnf)){//没有最近的血压记录
    				gxybcause = getBPDisease();
    				if(TextUtils.isEmpty(gxybcause)){
    					cycle="1次/2天";
    	                exlain="及早明确血压程度有助于您更好的控制与达标，故建议您及时测量血压，以便帮您评估程度。";
    	    		}
    	    		else{
    	    			String myDisease = gxybcause.substring(0, gxybcause.length()-1);
    	    			cycle = "1次/1天";
    	    			exlain = "您有高血压，且有"+myDisease+"，故建议您尽快测量血压，并参与管理。";
    	    		}
    	        }
    	        else{        //有最近的血压记录
    	        	gxybcause = getBPDisease();
        			if(TextUtils.isEmpty(gxybcause)){
        				cycle="1次/7天";
        	            exlain="您有高血压病，虽然最近控制较好，也应每周测1次血压。";
        			}
        			else{
        				String myDisease = gxybcause.substring(0, gxybcause.length()-1);
        				cycle="1次/1天";
        				exlain = "虽然您最近血压控制较好，但您有"+myDisease+"，所以您仍应您每天测血压，并参与管理。";
        			}
    		}
    	}
    	else{//无高血压
        	// Related diseases take priority over diabetes here; diabetes is only the reason when
        	// no related disease was found.
        	gxybcause = getBPDisease();
        	if(!TextUtils.isEmpty(gxybcause)){
        		String myDisease = gxybcause.substring(0, gxybcause.length()-1);
        		cycle = "1次/30天";
        		exlain ="您虽没有高血压病，但由于有"+myDisease+"，其病情与血压密切相关，故建议您每月监测1次血压。";
        	}else if(isHaveTnb()){
        		// Has no trailing "、". Condition stays empty in this branch, so nothing is
        		// appended to it later.
        		gxybcause="糖尿病";
        		cycle="1次/30天";
        		exlain="您虽没有高血压病，但糖尿病极易发生大血管病变，故建议您每月监测1次血压。";
        	}
        }
    	
        // Forms the reason text, e.g. "冠心病、" + "血压重度升高" gives "冠心病、血压重度升高". With no related
        // disease it is just the condition.
        if (!TextUtils.isEmpty(condition)) {
        	gxybcause=gxybcause+condition;
		}
        
        // Returns null, not an empty list, when no cycle applies, e.g. no hypertension, no related
        // disease and no diabetes.
        List<InspectInfoBean>beans= null;
        if (!TextUtils.isEmpty(cycle)) {
        	InspectInfoBean inspectInfoBean =  getInspectInfoBean( cycle,  gxybcause,  projectName);
        	inspectInfoBean.setExplain(exlain);
        	beans=new ArrayList<InspectInfoBean>();
        	beans.add(inspectInfoBean);
        	
		}
        
        return beans;
    
    }
	 
	 /**
	  * Unlike getTnbCycleBean, this also counts pre-diabetes.
	  */
	 private boolean isHaveTnb(){
		 if(tnbArray==null){
			 Tnb diseaseUtil = getBaseLogic(Tnb.class);
			 if (diseaseUtil != null) {
				 tnbArray = diseaseUtil.getManagerDiseases();
			 }
		 }
		return  isContain("2型糖尿病",tnbArray)||isContain( "1型糖尿病", tnbArray)
				 || isContain("糖尿病！", tnbArray) || isContain("糖尿病前期", tnbArray)|| isContain("糖尿病前期！", tnbArray);
	 }
	 
	 /**
	  * Returns the matched disease groups in a fixed order, each followed by "、", or "" when none
	  * match. Callers strip the last character, so every added label must keep this suffix.
	  */
	 private String getBPDisease(){
		 String gxybcause="";
		 
		 if(gxbArray==null){
			 Gxb gxbUtil = getBaseLogic(Gxb.class);
			 if (gxbUtil != null) {
				 gxbArray = gxbUtil.getManagerDiseases();
			 } 
		 }
		 	if (isContain("冠心病术后", gxbArray)
					|| isContain("心肌梗死", gxbArray)
					|| isContain("心肌梗死！", gxbArray)
					|| isContain("心绞痛", gxbArray)
					|| isContain("心绞痛！", gxbArray)
					|| isContain("心肌缺血", gxbArray)
					|| isContain("冠心病", gxbArray)) {
				gxybcause = gxybcause + "冠心病、";
			}
			
			if(nxgbArray==null){
				 Nxgb nxgbUtil = getBaseLogic(Nxgb.class);
				 if (nxgbUtil != null) {
					 nxgbArray = nxgbUtil.getManagerDiseases();
				 } 
			 }
			if (isContain("脑中风后遗症", nxgbArray)
					|| isContain("脑中风后遗症！", nxgbArray)
					|| isContain("脑出血", nxgbArray)
					|| isContain("脑梗塞", nxgbArray)
					|| isContain("脑梗塞！", nxgbArray)
					|| isContain("短暂性脑缺血发作", nxgbArray)
					|| isContain("短暂性脑缺血发作！", nxgbArray)
					|| isContain("脑供血不足", nxgbArray)
					|| isContain("脑供血不足！", nxgbArray)
					|| isContain("脑动脉硬化", nxgbArray)
					|| isContain("脑血管病", nxgbArray)) {
				gxybcause = gxybcause + "脑血管病、";
			}
			
			if(tnbsbArray==null){
				 Tnbsb tnbsbUtil = getBaseLogic(Tnbsb.class);
				 if (tnbsbUtil != null) {
					 tnbsbArray = tnbsbUtil.getManagerDiseases();
				 } 
			 }
			if (isContain("尿毒症", tnbsbArray)
					|| isContain("尿毒症！", tnbsbArray)
					|| isContain("糖尿病肾病5期", tnbsbArray)
					|| isContain("糖尿病肾病5期！", tnbsbArray)
					|| isContain("糖尿病肾病4期", tnbsbArray)
					|| isContain("糖尿病肾病4期！", tnbsbArray)
					|| isContain("糖尿病肾病3期", tnbsbArray)
					|| isContain("糖尿病肾病3期！", tnbsbArray)
					|| isContain("糖尿病肾病", tnbsbArray)) {
				gxybcause = gxybcause + "糖尿病肾病、";
			}
			
			if(tnbybArray==null){
				 Tnbyb tnbybUtil = getBaseLogic(Tnbyb.class);
				 if (tnbybUtil != null) {
					 tnbybArray = tnbybUtil.getManagerDiseases();
				 } 
			 }
			if (isContain("视网膜病变6期", tnbybArray)
					|| isContain("视网膜病变6期！", tnbybArray)
					|| isContain("视网膜病变5期", tnbybArray)
					|| isContain("视网膜病变5期！", tnbybArray)
					|| isContain("视网膜病变4期", tnbybArray)
					|| isContain("视网膜病变4期！", tnbybArray)
					|| isContain("视网膜病变3期", tnbybArray)
					|| isContain("视网膜病变3期！", tnbybArray)
					|| isContain("视网膜病变2期", tnbybArray)
					|| isContain("视网膜病变2期！", tnbybArray)
					|| isContain("视网膜病变1期", tnbybArray)
					|| isContain("视网膜病变1期！", tnbybArray)
					|| isContain("视网膜病变", tnbybArray)) {
				gxybcause = gxybcause + "视网膜病变、";
			}
			
			return gxybcause;
	 }
	 
	 /**
	  * Only type 1, type 2 or flagged diabetes gets a cycle; pre-diabetes gets none, and the
	  * result is null.
	  */
	 private InspectInfoBean getTnbCycleBean(String projectName){
		 InspectInfoBean bean = null;
		 
		 if(tnbArray==null){
			 Tnb tnbUtil = getBaseLogic(Tnb.class);
			 tnbArray = tnbUtil.getManagerDiseases();
		 }

			String condition = "";
			String cycle = "";
			if (isContain("1型糖尿病", tnbArray)||isContain("2型糖尿病", tnbArray)
					||isContain("糖尿病！", tnbArray)) {
				// Above 80 the interval doubles from 180 to 360 days; an age of exactly 80 still
				// gets 180 days.
				if (age > 80) {
					cycle = "1次/360天";
					condition = "糖尿病";
				} else {
					cycle = "1次/180天";
					condition = "糖尿病";
				}
			}
			if (!TextUtils.isEmpty(cycle)) {
				bean = getInspectInfoBean(cycle, condition, projectName);
			}
			
			return bean;
	 }
	
}
