/*
 * Works out which conditions to show for one customer by reading stored archive values through a
 * DAO and turning them into labelled `CurrentDisease` entries. Each private evaluator asks the DAO
 * for a fixed set of item codes and reads the result as a map keyed by code. It then tests "Y"
 * flags, stage codes, a sex code or numeric thresholds, and appends entries to one shared list.
 * `getAllDiseases` runs all twelve evaluators in a fixed order and returns that list, while
 * `getDisease` runs a single evaluator chosen by a Chinese name and returns its label. Only
 * `SQLException` is caught, so parse failures on numeric text propagate to the caller.
 */
package com.pellator.tygj.bean;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.CurrentDisease;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiseaseBean {

    /**
     * DAO the constructor obtains from `DaoManager`; every evaluator reads stored values only
     * through its `getMeasureDateByItemCode` or `queryLatestByCode` methods.
     */
    private CustArchiveValueOldDao oldDao;

    private Context context;

    /**
     * Shared accumulator that every evaluator appends to. Nothing in this class clears it, so each
     * call to `getAllDiseases` or `getDisease` adds its matches on top of earlier ones, and a
     * second full run lists every match twice.
     */
    private List<CurrentDisease> currentDisease=new ArrayList<>();

    /**
     * The context is passed to `DaoManager` to look up the DAO and is also kept in a field;
     * construct a new instance to start with an empty list.
     */
    public DiseaseBean(Context context){
        this.context=context;
        oldDao= DaoManager.getDao(CustArchiveValueOldDao.class,context);
    }

    /**
     * The call order fixes the order of entries in the returned list, because each evaluator
     * appends as it goes. The list returned is the field itself, not a copy, so later calls on
     * this instance change it.
     */
    public List<CurrentDisease> getAllDiseases(){
        diabeticFoot();
        diabeticEye();
        nephropathyDisease();
        pepticUlcer();
        hypoimmunity();
        neuroTwo();
        coronaryHeart();
        cerebrovascular();
        hypeluricemia();
        rarefactionOfBone();
        neuroOne();
        dyslipidemia();
        return currentDisease;
    }

    //获取指定老病的结果值
    public String getDisease(String diseaseName){
        String result="";
        // A null name makes the String switch throw `NullPointerException`, and a name with no
        // case leaves the result empty. Even a single lookup appends the matching entries to the
        // shared list as a side effect.
        switch (diseaseName){
            case "糖尿病足":result=diabeticFoot();break;
            case "糖尿病眼病":result=diabeticEye();break;
            case "糖尿病肾病":result=nephropathyDisease();break;
            case "消化性溃疡":result=pepticUlcer();break;
            case "免疫":result=hypoimmunity();break;
            case "神经2":result=neuroTwo();break;
            case "冠心病":result=coronaryHeart();break;
            case "脑血管病":result=cerebrovascular();break;
            case "高尿酸":result=hypeluricemia();break;
            case "骨关节":result=rarefactionOfBone();break;
            case "神经1":result=neuroOne();break;
            case "血脂异常":result=dyslipidemia();break;
        }
        // For the multi-entry evaluators (eye, coronary, cerebrovascular, uric acid, neuro1,
        // lipids) this is only the last label that evaluator set, not every match.
        return result;
    }
    //糖尿病足
    private String diabeticFoot(){
        String result="";
        // Codes are read back by position (`arr[0]` to `arr[8]`), so reordering or inserting codes
        // changes which value each condition tests.
        String[] arr={
                "AI-00000012",
                "AI-00001166",
                "AI-00001154",
                "AI-00001151",
                "AI-00000831",
                "AI-00000832",
                "AI-00001155",
                "AI-00001168",
                "AI-00001150",
        };
        // The map stays null if the query throws `SQLException`; the exception is only printed,
        // and the method then returns an empty result with no entry added.
        Map<String,CustArchiveValueOld> map=null;
        try {
            map=oldDao.getMeasureDateByItemCode(arr);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (map != null) {
            // An empty map means none of the codes has a stored value, and this also yields an
            // empty result.
            if (map.size() != 0) {
                CustArchiveValueOld value0=map.get(arr[0]);
                CustArchiveValueOld value1=map.get(arr[1]);
                CustArchiveValueOld value2=map.get(arr[2]);
                CustArchiveValueOld value3=map.get(arr[3]);
                CustArchiveValueOld value4=map.get(arr[4]);
                CustArchiveValueOld value5=map.get(arr[5]);
                CustArchiveValueOld value6=map.get(arr[6]);
                CustArchiveValueOld value7=map.get(arr[7]);
                CustArchiveValueOld value8=map.get(arr[8]);

                // `arr[0]` set to "Y" takes priority over every other code. `arr[8]` only refines
                // the label within this branch and is never consulted in the else-if below.
                if( value0!= null && "Y".equals(value0.getValue())){
                    result="糖尿病足";
                    // Only the text values "1" to "6" pick a grade. Any other non-empty value
                    // falls through the switch with no default and keeps the plain label; for
                    // example "7" gives the label without a grade, and "3" gives grade 2.
                    if(value8!=null&&!TextUtils.isEmpty(value8.getValue())) {
                        //评估结果1~6对应0~5级
                        switch (value8.getValue()){
                            case "1":
                                result = "糖尿病足0级";break;
                            case "2":
                                result = "糖尿病足1级";break;
                            case "3":
                                result = "糖尿病足2级";break;
                            case "4":
                                result = "糖尿病足3级";break;
                            case "5":
                                result = "糖尿病足4级";break;
                            case "6":
                                result = "糖尿病足5级";break;

                        }
                    }
                }else if ((value1!= null&&!TextUtils.isEmpty(value1.getValue())&&Double.parseDouble(value1.getValue())<0.9)
                        ||(value2 != null && "Y".equals(value2.getValue()))
                        || (value3 != null && "Y".equals(value3.getValue()))
                        || (value4!= null && "Y".equals(value4.getValue()))
                        || (value5!= null && "Y".equals(value5.getValue()))
                        || (value6!= null && "Y".equals(value6.getValue()))
                        ||(value7 != null && "Y".equals(value7.getValue()))){
                    // This branch is reached only when arr[0] is not "Y". Any one of the flags, or
                    // arr[1] below 0.9, gives the plain label with no grade. arr[1] must be empty
                    // or hold numeric text; anything else throws NumberFormatException, which is
                    // not caught here.
                    result="糖尿病足";

                }
            }
        }
        // At most one entry is added per call, after all branches are decided, and the entry's
        // group name is always the plain label.
        if(!TextUtils.isEmpty(result)){
            currentDisease.add(new CurrentDisease("糖尿病足",result,"",R.drawable.health_disease_tangzu));
        }
        return result;
    }

    //糖尿病眼病
    private String diabeticEye(){
        String result="";
        // Indexes 1 to 11 feed the staged chain below and indexes 12 to 16 feed independent
        // checks; `arr[1]` is read as a stage code "1" to "6", not as a flag.
        String[] arr={
                "AI-00000284",
                "AI-00001227",
                "AI-00001140",
                "AI-00001141",
                "AI-00001142",
                "AI-00001143",
                "AI-00001144",
                "AI-00001145",
                "AI-00001146",
                "AI-00001147",
                "AI-00001148",
                "AI-00001149",
                "AI-00000286",

                "AI-00000287",

                "AI-00000289",

                "AI-00000291",

                "AI-00000290",

        };
        Map<String,CustArchiveValueOld> map=null;

        try {
            map=oldDao.getMeasureDateByItemCode(arr);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if(map!=null) {
            if (map.size() != 0) {
                CustArchiveValueOld value0 = map.get(arr[0]);
                CustArchiveValueOld value1 = map.get(arr[1]);
                CustArchiveValueOld value2 = map.get(arr[2]);
                CustArchiveValueOld value3 = map.get(arr[3]);
                CustArchiveValueOld value4 = map.get(arr[4]);
                CustArchiveValueOld value5 = map.get(arr[5]);
                CustArchiveValueOld value6 = map.get(arr[6]);
                CustArchiveValueOld value7 = map.get(arr[7]);
                CustArchiveValueOld value8 = map.get(arr[8]);
                CustArchiveValueOld value9 = map.get(arr[9]);
                CustArchiveValueOld value10 = map.get(arr[10]);
                CustArchiveValueOld value11 = map.get(arr[11]);
                CustArchiveValueOld value12 = map.get(arr[12]);
                CustArchiveValueOld value13 = map.get(arr[13]);

                CustArchiveValueOld value14 = map.get(arr[14]);
                CustArchiveValueOld value15 = map.get(arr[15]);
                CustArchiveValueOld value16 = map.get(arr[16]);




                // In this else-if chain the first match wins, so earlier stages shadow later ones.
                // For example, `value1` set to "4" together with `value2` set to "Y" yields stage
                // 1, because the stage-1 test runs first. Each matching branch adds its own entry
                // immediately rather than at the end.
                if (value0 != null && "Y".equals(value0.getValue())) {
                    result = "糖尿病视网膜病变";
                   currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                }else if ((value1 != null && "1".equals(value1.getValue()))
                        || (value2 != null && "Y".equals(value2.getValue()))
                        || (value3 != null && "Y".equals(value3.getValue()))) {
                    result = "糖尿病视网膜病变1期";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                }else if ((value1 != null && "2".equals(value1.getValue()))
                        || (value4 != null && "Y".equals(value4.getValue()))
                        || (value5 != null && "Y".equals(value5.getValue()))) {
                    result = "糖尿病视网膜病变2期";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                }else if ((value1 != null && "3".equals(value1.getValue()))
                        || (value6 != null && "Y".equals(value6.getValue()))) {
                    result = "糖尿病视网膜病变3期";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                } else if ((value1 != null && "4".equals(value1.getValue()))
                        || (value7 != null && "Y".equals(value7.getValue()))
                        || (value8 != null && "Y".equals(value8.getValue()))) {
                    result = "糖尿病视网膜病变4期";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                } else if ((value1 != null && "5".equals(value1.getValue()))
                        || (value9 != null && "Y".equals(value9.getValue()))
                        || (value10 != null && "Y".equals(value10.getValue()))) {
                    result = "糖尿病视网膜病变5期";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                } else if ((value1 != null && "6".equals(value1.getValue()))
                        || (value11 != null && "Y".equals(value11.getValue()))) {
                    result = "糖尿病视网膜病变6期";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                }

                // These five checks are independent of the chain above and of each other. Each one
                // that matches adds another entry under the same group and overwrites `result`.
                // For example, a retinopathy match plus `value13` "Y" adds two entries and returns
                // only the second label.
                if (value12 != null && "Y".equals(value12.getValue())) {
                    result = "青光眼";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                }

                if (value13 != null && "Y".equals(value13.getValue())) {
                    result = "白内障";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                }

                if (value14 != null && "Y".equals(value14.getValue())) {
                    result = "黄斑变性";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                }

                if (value15 != null && "Y".equals(value15.getValue())) {
                    result = "飞蚊症";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                }

                if (value16 != null && "Y".equals(value16.getValue())) {
                    result = "眼底出血";
                    currentDisease.add(new CurrentDisease("糖尿病眼病",result,"",R.drawable.health_disease_yanbing));
                }
            }
        }
        // No trailing add here, because every branch above already appended its own entry.
        return result;
    }

    //糖尿病肾病
    private String nephropathyDisease(){
        String result="";
        // Positions matter. `param[1]` is a stage code that is tested against "1", "Y" and "3".
        // `param[6]` is the sex code used elsewhere in this class ("1" male, "2" female).
        // `param[5]` is compared with sex-specific limits, and `param[2]` and `param[4]` hold
        // numeric text.
        String[] param={
                "AI-00000280",
                "AI-00000281",
                "AI-00000454",
                "AI-00000455",
                "AI-00000457",
                "AI-00000456",
                "AI-00000330",
        };
        Map<String,CustArchiveValueOld> map=null;
        try{
            map=oldDao.getMeasureDateByItemCode(param);
        }catch (SQLException e){
            e.printStackTrace();
        }
        if(map!=null){
            if(map.size()!=0){
                CustArchiveValueOld value0=map.get(param[0]);
                CustArchiveValueOld value1=map.get(param[1]);
                CustArchiveValueOld value2=map.get(param[2]);
                CustArchiveValueOld value3=map.get(param[3]);
                CustArchiveValueOld value4=map.get(param[4]);
                CustArchiveValueOld value5=map.get(param[5]);
                CustArchiveValueOld value6=map.get(param[6]);
                // Conditions are tried in order and the first match sets the label, so a record
                // that satisfies several stages gets the earliest one: plain label, then 3期, 4期,
                // 5期.
                if(value0!=null&&"Y".equals(value0.getValue())){//AI-00000280) 是
                    result="糖尿病肾病";
                }else if((value1!=null&&"1".equals(value1.getValue()))||//AI-00000281) 分期 =1
                        (value2!=null&&!TextUtils.isEmpty(value2.getValue())&&Double.parseDouble(value2.getValue())>20&&//AI-00000454) >20
                        value3!=null&&"1".equals(value3.getValue()))){//AI-00000455) =1
                    // Example: `value2` "250" and `value3` "1" match here (250 > 20 and `value3`
                    // is "1") and give 3期, even though 250 > 200 would also satisfy the 4期 test
                    // below, because that test is never reached.
                    result="糖尿病肾病3期";
                }else if((value1!=null&&"Y".equals(value1.getValue()))||//AI-00000281) =Y
                        (value2!=null && value2.getValue()!=null && !TextUtils.isEmpty(value2.getValue())&&Double.parseDouble(value2.getValue())>200)||//AI-00000454) >200
                        (value3!=null&&!TextUtils.isEmpty(value3.getValue())&&Integer.parseInt(value3.getValue())>=3&&Integer.parseInt(value3.getValue())<=6&&value4!=null&&!TextUtils.isEmpty(value4.getValue())&&Double.parseDouble(value4.getValue())<=7.1&&
                                ((value6!=null&&"1".equals(value6.getValue()))&&value5!=null&&!TextUtils.isEmpty(value5.getValue())&&Double.parseDouble(value5.getValue())<=106//男：≤106umol/L
                                        ||(value6!=null&&"2".equals(value6.getValue()))&&value5!=null&&!TextUtils.isEmpty(value5.getValue())&&Double.parseDouble(value5.getValue())<=97))){//女：≤97umol/L
                    // Besides the flag or a `value2` reading over 200, this branch needs all of
                    // the following: `value3` parsed as an integer from 3 to 6, `value4` at most
                    // 7.1, and `value5` within the limit for the recorded sex. With no sex code or
                    // an unknown code, the sub-condition fails. A non-integer `value3` such as
                    // "2.5" throws `NumberFormatException` out of this method.
                    result="糖尿病肾病4期";
                }else if((value1!=null&&"3".equals(value1.getValue()))||//AI-00000281) 分期 =3
                        (value6!=null&&"1".equals(value6.getValue())//男
                                &&value5!=null&&!TextUtils.isEmpty(value5.getValue())&&Double.parseDouble(value5.getValue())>=107//男：≥107umol/L
                                ||(value6!=null&&"2".equals(value6.getValue())//女
                                &&value5!=null&&!TextUtils.isEmpty(value5.getValue())&&Double.parseDouble(value5.getValue())>=98)//女：≥98umol/L
                                ||(value4!=null&&!TextUtils.isEmpty(value4.getValue())&&Double.parseDouble(value4.getValue())>=7.2))) {
                    // Any one of these three suffices: `value1` "3", `value5` at or above the
                    // sex-specific limit, or `value4` at 7.2 or more. For example, `value4` "7.5"
                    // alone gives 5期 when no earlier branch matched.
                    result = "糖尿病肾病5期";
                }
            }
        }
        // One entry at most, added after the chain, grouped under the plain label.
        if(!TextUtils.isEmpty(result)){
            currentDisease.add(new CurrentDisease("糖尿病肾病",result,"",R.drawable.health_disease_shenbing));
        }
        return result;
    }

    //消化性溃疡
    private String pepticUlcer(){
        String result="";//AI-00000345) 是
        try {
            // Reads only the latest stored value for one code rather than a code map; a missing
            // row returns null and leaves the result empty.
            CustArchiveValueOld value=oldDao.queryLatestByCode("AI-00000345");
            if(value != null && "Y".equals(value.getValue())){
                result="消化性溃疡";
                currentDisease.add(new CurrentDisease("消化性溃疡",result,"",R.drawable.health_disease_xiaohuaxingkuiyang));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    //免疫低下
    private String hypoimmunity(){
        String result = "";
        // `param[0]` is the sex code and is skipped in the loop. The remaining codes are tried in
        // the order listed, so their order decides only which iteration stops the loop, not the
        // label.
        String[] param={
                "AI-00000330",//性别
                "AI-00000323",//AI-00000323) 是
                "AI-00000325",//AI-00000325) 是
                "AI-00000340",//AI-00000340) 是
                "AI-00000836",//AI-00000836) 是
                "AI-00000802",//AI-00000802) 是
                "AI-00000840",//AI-00000840) 是
                "AI-00000307",//AI-00000307) 是
                "AI-00000841",//AI-00000841) 是
                "AI-00000306",//AI-00000306) 是
                "AI-00000343",//AI-00000343) 是
                "AI-00000320",//AI-00000320) 是
                "AI-00000344",//AI-00000344) 是
                "AI-00000321",//AI-00000321) 是
        };
        Map<String,CustArchiveValueOld> map = null;
        try {
            map=oldDao.getMeasureDateByItemCode(param);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(map!=null){
            if(map.size()!=0){

                // The sex value is fetched once before the loop because the check for
                // `AI-00000344` depends on it.
                CustArchiveValueOld sex=map.get(param[0]);//获取性别
                // At most one entry is added: the first qualifying code sets the label and breaks
                // out.
                for(int i=0;i<param.length;i++){
                    if("AI-00000330".equals(param[i])){
                        continue;
                    }else{

                        // This code alone also needs sex "2". If it is "Y" but the sex is not "2",
                        // the loop does not break and goes on to test the last code,
                        // `AI-00000321`.
                        if("AI-00000344".equals(param[i])){
                            CustArchiveValueOld value=map.get(param[i]);//AI-00000344) 是，且为女性
                            if(value!=null && "Y".equals(value.getValue())){
                                if(sex!=null && "2".equals(sex.getValue())){
                                    result="免疫力低下";
                                    currentDisease.add(new CurrentDisease("免疫力低下",result, "",R.drawable.health_disease_mianyilidixia));
                                    break;
                                }
                            }
                        }else {
                            CustArchiveValueOld value = map.get(param[i]);//(其中一项)
                            if (value != null && "Y".equals(value.getValue())) {
                                result = "免疫力低下";
                                currentDisease.add(new CurrentDisease("免疫力低下", result, "", R.drawable.health_disease_mianyilidixia));
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    //神经2
    private String neuroTwo(){
        String result = "";
        // Both codes are tested only for "Y", and either one suffices; this method shares
        // `AI-00001168` with `diabeticFoot`.
        String[] param={
                "AI-00000300",//AI-00000300) 是
                "AI-00001168",
        };
        Map<String,CustArchiveValueOld> map = null;
        try {
            map=oldDao.getMeasureDateByItemCode(param);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(map!=null){
            if(map.size()!=0){
                // The break after the first "Y" keeps this to a single entry even when both codes
                // match.
                for (int i=0;i<param.length;i++) {
                    CustArchiveValueOld value = map.get(param[i]);//(其中一项老病)
                    if (value != null && "Y".equals(value.getValue())) {
                        result = "末梢神经炎";
                        currentDisease.add(new CurrentDisease("末梢神经炎", result,"",R.drawable.health_moshaoshenjingyan));
                        break;
                    }
                }
            }
        }
        return result;
    }

    //冠心病
    private String coronaryHeart(){
        String result="";
        // Each of the six codes maps to its own label and icon, in the order of the if-blocks
        // below.
        String[] param={
                "AI-00000002",//AI-00000002) 是
                "AI-00000794",//AI-00000794) 是
                "AI-00000795",//AI-00000795) 是
                "AI-00000793",//AI-00000793) 是
                "AI-00001212",//AI-00001212) 是
                "AI-00001213",//AI-00001213) 是
        };
        Map<String,CustArchiveValueOld> map=null;
        try {
            map=oldDao.getMeasureDateByItemCode(param);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(map!=null){
            if(map.size()!=0){
                CustArchiveValueOld value0=map.get(param[0]);
                CustArchiveValueOld value1=map.get(param[1]);
                CustArchiveValueOld value2=map.get(param[2]);
                CustArchiveValueOld value3=map.get(param[3]);
                CustArchiveValueOld value4=map.get(param[4]);
                CustArchiveValueOld value5=map.get(param[5]);
                // These six checks are independent, so every matching code adds its own entry, all
                // grouped under the same name. `result` ends up as the label of the last match in
                // this order.
                if(value0!=null&&"Y".equals(value0.getValue())){//创建冠心病
                    result="冠心病";
                    currentDisease.add(new CurrentDisease("冠心病",result,"",R.drawable.health_disease_guanxinbing));
                }
                if(value1!=null&&"Y".equals(value1.getValue())){//创建心肌缺血
                    result="心肌缺血";
                    currentDisease.add(new CurrentDisease("冠心病",result,"",R.drawable.health_disease_xinjiquexue));
                }
                if(value2!=null&&"Y".equals(value2.getValue())){//创建心肌梗死
                    result="心肌梗死";
                    currentDisease.add(new CurrentDisease("冠心病",result,"",R.drawable.health_disease_xinjigengsi));
                }
                if(value3!=null&&"Y".equals(value3.getValue())){//创建心绞痛
                    result="心绞痛";
                    currentDisease.add(new CurrentDisease("冠心病",result,"",R.drawable.health_disease_xinjiaotong));
                }
                if(value4!=null&&"Y".equals(value4.getValue())){//创建缺血性心肌病
                    result="缺血性心肌病";
                    currentDisease.add(new CurrentDisease("冠心病",result,"",R.drawable.health_disease_quexuexingxinjibing));
                }
                if(value5!=null&&"Y".equals(value5.getValue())){//创建冠心病术后
                    result="冠心病术后";
                    currentDisease.add(new CurrentDisease("冠心病",result,"",R.drawable.health_disease_guanxinbingshuhou));
                }
            }
        }
        // If no code is "Y", the result is empty and nothing is appended.
        return result;
    }

    //脑血管
    private String cerebrovascular(){
        String result="";
        // Indexes 3 and 4 are used twice: once for their own labels and again inside the final
        // combined check.
        String[] param={
                "AI-00000013",//AI-00000013) 是
                "AI-00001179",//AI-00001179) 是
                "AI-00000271",//AI-00000271) 是
                "AI-00000003",//AI-00000003) 是
                "AI-00000270",//AI-00000270) 是
                "AI-00001176",//AI-00001176) 是
                "AI-00001228",//AI-00001228) 是
                "AI-00001214",//AI-00001214) 是
        };
        Map<String,CustArchiveValueOld> map=null;
        try {
            map=oldDao.getMeasureDateByItemCode(param);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(map!=null){
            if(map.size()!=0){
                CustArchiveValueOld value0=map.get(param[0]);
                CustArchiveValueOld value1=map.get(param[1]);
                CustArchiveValueOld value2=map.get(param[2]);
                CustArchiveValueOld value3=map.get(param[3]);
                CustArchiveValueOld value4=map.get(param[4]);
                CustArchiveValueOld value5=map.get(param[5]);
                CustArchiveValueOld value6=map.get(param[6]);
                CustArchiveValueOld value7=map.get(param[7]);
                if(value0!=null&&"Y".equals(value0.getValue())){//创建脑血管病
                    result="脑血管病";
                    currentDisease.add(new CurrentDisease("脑血管病",result,"",R.drawable.health_disease_naoxueguanbing));
                }
                if(value1!=null&&"Y".equals(value1.getValue())){//创建脑动脉硬化
                    result="脑动脉硬化";
                    currentDisease.add(new CurrentDisease("脑血管病",result,"",R.drawable.health_disease_naodongmaiyinghua));
                }
                if(value2!=null&&"Y".equals(value2.getValue())){//创建脑供血不足
                    result="脑供血不足";
                    currentDisease.add(new CurrentDisease("脑血管病",result,"",R.drawable.health_disease_naogongxuebuzu));
                }
                if(value3!=null&&"Y".equals(value3.getValue())){//创建脑梗塞
                    result="脑梗塞";
                    currentDisease.add(new CurrentDisease("脑血管病",result,"",R.drawable.health_disease_naogengse));
                }
                if(value4!=null&&"Y".equals(value4.getValue())){//创建脑出血
                    result="脑出血";
                    currentDisease.add(new CurrentDisease("脑血管病",result,"",R.drawable.health_disease_naochuxue));
                }
                if(value5!=null&&"Y".equals(value5.getValue())){//创建短暂性脑缺血发作
                    result="短暂性脑缺血发作";
                    currentDisease.add(new CurrentDisease("脑血管病",result,"",R.drawable.health_disease_duanzanxingnaoquexuefazuo));
                }
                // The final label matches when `value6` is "Y", or when `value7` is "Y" together
                // with either `value3` or `value4` being "Y". For example, `value7` "Y" and
                // `value4` "Y" add both the `value4` entry above and this one.
                if((value6!=null&&"Y".equals(value6.getValue()))||//创建脑中风后遗症
                        (value7!=null&&"Y".equals(value7.getValue())&&(
                                (value3!=null&&"Y".equals(value3.getValue()))||
                                        (value4!=null&&"Y".equals(value4.getValue()))))){
                    result="脑中风后遗症";
                    currentDisease.add(new CurrentDisease("脑血管病",result,"",R.drawable.health_disease_naozhongfenghouyizheng));
                }
            }
        }
        return result;
    }

    //高尿酸
    private String hypeluricemia(){
        String result ="";
        // `param[1]` is read as numeric text and `param[2]` as the sex code ("1" or "2"). The
        // remaining codes are plain "Y" flags.
        String[] param={
                "AI-00000318",//AI-00000318) 是
                "AI-00000381",//AI-00000381)
                "AI-00000330",//AI-00000330) 性别
                "AI-00000425",//AI-00000425) 是
                "AI-00000426",//AI-00000426) 是
                "AI-00000427",//AI-00000427) 是
                "AI-00000428",//AI-00000428) 是
        };
        Map<String,CustArchiveValueOld> map = null;
        try {
            map=oldDao.getMeasureDateByItemCode(param);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(map!=null){
            if(map.size()!=0){
                CustArchiveValueOld value0 = map.get(param[0]);
                CustArchiveValueOld value1 = map.get(param[1]);
                CustArchiveValueOld value2 = map.get(param[2]);
                CustArchiveValueOld value3 = map.get(param[3]);
                CustArchiveValueOld value4 = map.get(param[4]);
                CustArchiveValueOld value5 =map.get(param[5]);
                CustArchiveValueOld value6 = map.get(param[6]);
                // The numeric limit depends on sex. For example, a reading of 400 matches for sex
                // "2" (400 ≥ 360) but not for sex "1" (400 < 420). With no sex code, only the flag
                // `value0` can match. A non-numeric reading throws `NumberFormatException`.
                if((value0!=null&&"Y".equals(value0.getValue()))||//创建高尿酸
                        (value1!=null&&!TextUtils.isEmpty(value1.getValue())&&Double.parseDouble(value1.getValue())>=360&&//尿酸≥360μmol/L
                                value2!=null&&"2".equals(value2.getValue()))||//女
                        (value1!=null&&!TextUtils.isEmpty(value1.getValue())&&Double.parseDouble(value1.getValue())>=420&&//尿酸≥420μmol/L
                                value2!=null&&"1".equals(value2.getValue()))){//男
                    result="高尿酸";
                    currentDisease.add(new CurrentDisease("高尿酸", result,"",R.drawable.indicator_gaoniaosuan));
                }
                // The four flag checks after the first block are independent, so one call can add
                // up to five entries, all using the same group and icon.
                if(value3!=null&&"Y".equals(value3.getValue())){//创建痛风
                    result="痛风";
                    currentDisease.add(new CurrentDisease("高尿酸", result,"",R.drawable.indicator_gaoniaosuan));
                }
                if(value4!=null&&"Y".equals(value4.getValue())){//创建痛风结节
                    result="痛风结节";
                    currentDisease.add(new CurrentDisease("高尿酸", result,"",R.drawable.indicator_gaoniaosuan));
                }
                if(value5!=null&&"Y".equals(value5.getValue())){//创建肾结石
                    result="肾结石";
                    currentDisease.add(new CurrentDisease("高尿酸", result,"",R.drawable.indicator_gaoniaosuan));
                }
                if(value6!=null&&"Y".equals(value6.getValue())){//创建痛风性肾病
                    result="痛风性肾病";
                    currentDisease.add(new CurrentDisease("高尿酸", result,"",R.drawable.indicator_gaoniaosuan));
                }
            }
        }
        return result;
    }

    //骨关节
    private String rarefactionOfBone(){
        String result = "";
        // Position 0 holds numeric text parsed below; positions 1 to 3 are "Y" flags that each
        // force a particular label.
        String[] param={
                "AI-00000410",//骨密度测定：腰椎（T值）
                "AI-00000015",//AI-00000015) 是   老病=骨质疏松
                "AI-00000354",//AI-00000354) 是   老病=骨量减少
                "AI-00001208",//AI-00001208) 是   老病=严重骨质疏松
        };
        Map<String,CustArchiveValueOld> map=null;
        try {
            map=oldDao.getMeasureDateByItemCode(param);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(map!=null){
            if(map.size()!=0){
                CustArchiveValueOld value0= map.get(param[0]);
                CustArchiveValueOld value1=map.get(param[1]);
                CustArchiveValueOld value2=map.get(param[2]);
                CustArchiveValueOld value3=map.get(param[3]);
                // Without a stored reading the value stays 0, which falls outside every T-value
                // range below, so only the flags can then produce a label.
                double bmd=0;

                if(value0 != null && ! TextUtils.isEmpty(value0.getValue())){
                    bmd=Double.parseDouble(value0.getValue());
                }
                // The chain is checked in order and the first match wins. For example, `bmd` −2.0
                // gives the first label because −2 ≤ −2, while −1.0 gives the second. A reading of
                // −3.5 together with `value1` "Y" still gives the first label, because the severe
                // branch is checked last.
                if((value1!=null&&"Y".equals(value1.getValue()))||//创建骨质疏松
                        (bmd>-3&&bmd<=-2)){//T值>-3.0且≤-2.0
                    result="骨质疏松";
                }else if((value2!=null&&"Y".equals(value2.getValue()))||//创建骨量减少
                        (bmd>-2&&bmd<=-1)){//T值>-2.0且≤-1.0
                    result="骨量减少";
                }else if ((value3!=null&&"Y".equals(value3.getValue()))||//创建严重骨质疏松
                        (bmd<=-3)){//T值≤-3.0
                    result="严重骨质疏松";
                }
            }
        }
        // A single entry at most, added after the chain.
        if(!TextUtils.isEmpty(result)){
            currentDisease.add(new CurrentDisease("骨关节",result,"", R.drawable.health_disease_guguanjie));
        }
        return result;
    }

    //神经1
    private String neuroOne(){
        String result="";
        // Each of the four values is a code, and only "1" or "2" counts as present.
        String[] param={
                "AI-00001131",//失眠
                "AI-00001132",//便秘
                "AI-00001133",//腹泻
                "AI-00001134",//腹泻便秘交替
        };
        Map<String,CustArchiveValueOld> map=null;
        try {
            map=oldDao.getMeasureDateByItemCode(param);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(map!=null){
            if(map.size()!=0){
                CustArchiveValueOld value0=map.get(param[0]);
                CustArchiveValueOld value1=map.get(param[1]);
                CustArchiveValueOld value2=map.get(param[2]);
                CustArchiveValueOld value3=map.get(param[3]);
                // These four checks are independent, so a single call can add up to four entries
                // under the same group, each with its own icon, and `result` keeps the last label
                // set.
                if(value0!=null&&("1".equals(value0.getValue())||"2".equals(value0.getValue()))){//创建失眠
                    result = "失眠";
                    currentDisease.add(new CurrentDisease("神经1",result,"", R.drawable.health_disease_shimian));
                }
                if(value1!=null&&("1".equals(value1.getValue())||"2".equals(value1.getValue()))){//创建便秘
                    result = "便秘";
                    currentDisease.add(new CurrentDisease("神经1",result,"", R.drawable.health_disease_bianmi));
                }
                if(value2!=null&&("1".equals(value2.getValue())||"2".equals(value2.getValue()))){//创建腹泻
                    result = "腹泻";
                    currentDisease.add(new CurrentDisease("神经1",result,"", R.drawable.health_disease_fuxie));
                }
                if(value3!=null&&("1".equals(value3.getValue())||"2".equals(value3.getValue()))){//创建腹泻便秘交替
                    result = "腹泻便秘交替";
                    currentDisease.add(new CurrentDisease("神经1",result,"", R.drawable.health_disease_fuxiebianmijiaoti));
                }
            }
        }
        return result;
    }

    //血脂异常
    private String dyslipidemia(){
        String result = "";
        // Positions 0 to 3 are parsed as numbers, position 4 is a "Y" flag and position 5 is
        // parsed as an integer subtype code.
        String[] param ={
                "AI-00000067",//AI-00000067) 总胆固醇
                "AI-00000068",//AI-00000068) 甘油三酯
                "AI-00000069",//AI-00000069) LDL-C
                "AI-00000070",//AI-00000070) HDL-C
                "AI-00000173",//AI-00000173) 血脂异常
                "AI-00001223",//AI-00001223) 血脂异常分型
        };
        Map<String,CustArchiveValueOld> map=null;
        try {
            map=oldDao.getMeasureDateByItemCode(param);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(map!=null){
            if(map.size()!=0){
                CustArchiveValueOld value0=map.get(param[0]);
                CustArchiveValueOld value1=map.get(param[1]);
                CustArchiveValueOld value2=map.get(param[2]);
                CustArchiveValueOld value3=map.get(param[3]);
                CustArchiveValueOld value4=map.get(param[4]);//是
                CustArchiveValueOld value5=map.get(param[5]);//血脂异常分型
                // Each reading defaults to 0 when absent or empty, and every comparison below
                // treats an absent reading as 0. For example, a missing cholesterol value counts
                // as 0 < 5.7.
                double cholesterol=0;//初始化胆固醇
                double triglyceride=0;//初始化甘油三酯
                double LDL_C=0;
                double HDL_C=0;
                if(value0!=null&& !TextUtils.isEmpty(value0.getValue())){
                    cholesterol=Double.parseDouble(value0.getValue());
                }
                if(value1!=null&& !TextUtils.isEmpty(value1.getValue())){
                    triglyceride=Double.parseDouble(value1.getValue());
                }
                if(value2!=null&& !TextUtils.isEmpty(value2.getValue())){
                    LDL_C=Double.parseDouble(value2.getValue());
                }
                if(value3!=null&& !TextUtils.isEmpty(value3.getValue())){
                    HDL_C=Double.parseDouble(value3.getValue());
                }

                // Any single condition adds the general entry. This entry is independent of the
                // subtype test below, so one call can add two entries; both lipid entries pass 0
                // as the icon.
                if((value4!=null&&"Y".equals(value4.getValue()))||//创建血脂异常
                        (cholesterol>=5.7)||//总胆固醇≥5.7
                        (triglyceride>=3.36)||//甘油三酯≥3.36
                        (LDL_C>=1.7)||//LDL-C≥1.7
                        (HDL_C<=1.0)){//HDL-C≤1.0
                    result = "血脂异常";
                    currentDisease.add(new CurrentDisease("血脂异常",result, "",0));
                }

                // A missing subtype leaves `type` at 0, which matches none of the codes 1 to 5, so
                // only the reading patterns can then choose a subtype. A non-integer subtype value
                // throws `NumberFormatException`.
                int type=0;
                if(value5!=null && !TextUtils.isEmpty(value5.getValue())){
                    type=Integer.parseInt(value5.getValue());
                }

                //分型为1或仅总胆固醇升高时为高胆固醇血症
                if(type!=1&&!(cholesterol>=5.7&&triglyceride<3.36&&LDL_C<1.7&&HDL_C>1.0)){
                    //分型为2或仅甘油三酯升高时为高甘油三酯血症
                    if(type!=2&&!(cholesterol<5.7&&triglyceride>=3.36&&LDL_C<1.7&&HDL_C>1.0)){
                        //分型为5或仅LDL-C升高时为高低密度脂蛋白血症
                        if(type!=5&&!(cholesterol<5.7&&triglyceride<3.36&&LDL_C>=1.7&&HDL_C>1.0)){
                            //分型为4或仅HDL-C降低时为低高密度脂蛋白血症
                            if(type!=4&&!(cholesterol<5.7&&triglyceride<3.36&&LDL_C<1.7&&HDL_C<=1.0)){
                                // This is reached only after the four single-abnormality tests and
                                // subtypes 1, 2, 4 and 5 are all ruled out. For example,
                                // cholesterol 6.0, triglyceride 4.0, LDL 1.5, HDL 1.2 and `type` 0
                                // reach here and give the mixed label. If this test also fails, no
                                // subtype entry is added.
                                if(type==3||(cholesterol>=5.7&&triglyceride>=3.36)){
                                    //分型为3，或TC≥5.7且TG≥3.36时为混合型高脂血症
                                    result = "混合型高脂血症";
                                    currentDisease.add(new CurrentDisease("血脂异常",result, "",0));
                                }
                            }else{
                                // Subtype 4, or low HDL as the only abnormal reading, gives this
                                // label, along with the general entry from the block above.
                                result = "低高密度脂蛋白血症";
                                currentDisease.add(new CurrentDisease("血脂异常",result, "",0));
                            }
                        }else{
                            result = "高低密度脂蛋白血症";
                            currentDisease.add(new CurrentDisease("血脂异常",result, "",0));
                        }
                    }else{
                        result = "高甘油三酯血症";
                        currentDisease.add(new CurrentDisease("血脂异常",result, "",0));
                    }
                }else{
                    // Example: cholesterol 6.0, triglyceride 2.0, LDL 1.5, HDL 1.2 and `type` 0
                    // match the cholesterol-only pattern here, so the list gets the general entry
                    // and then this one.
                    result = "高胆固醇血症";
                    currentDisease.add(new CurrentDisease("血脂异常",result, "",0));
                }
            }
        }
        // Returns the subtype label if one was chosen, otherwise the general label, or an empty
        // string when nothing matched.
        return result;
    }
}
