package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import java.util.Map;

/**
 * ！！原则拆分，此处服务基本标准化
 */
public class PrincipleUtils {

    /**
     * Keyed by indicator code. Every code a method reads must be present, because each lookup
     * calls getValue() on the entry with no null check, and a missing key throws
     * NullPointerException.
     */
    public Map<String,CustArchiveValueOld> codeValue;// 标题编码 --- 键值对（类别编码 值）

    public boolean eq_indicator(String indicator_code,String... val){
        String result = null;
        // An empty or null stored value returns false without classifying. The entry itself must
        // exist, or this line throws.
        if (!TextUtils.isEmpty(codeValue.get(indicator_code).getValue())){
            if ("AI-00000070".equals(indicator_code)) {
                result = gaomiduzhidanbai_result(codeValue.get(indicator_code).getValue());
            }else if("AI-00000069".equals(indicator_code)) {
                result = dimiduzhidanbai_result(codeValue.get(indicator_code).getValue());
            }else if("AI-00000068".equals(indicator_code)){
                result = ganyousanzhi_result(codeValue.get(indicator_code).getValue() );
            }else if("AI-00000067".equals(indicator_code)){
                result = danguchun_result(codeValue.get(indicator_code).getValue() );
            }else if("AI-00000410".equals(indicator_code)){
                result = t_result(codeValue.get(indicator_code).getValue() );
            }else if("AI-00000381".equals(indicator_code)){
                result = niaosuan_result(codeValue.get(indicator_code).getValue());
            }else if("AI-00000268".equals(indicator_code)){
                result = waist_result(codeValue.get(indicator_code).getValue() );
            }else if("AI-00000037".equals(indicator_code) ||
                    "AI-00000036".equals(indicator_code)){
                // Either code classifies through bmi_result(), which ignores the passed value.
                // Only the code given as indicator_code is checked for emptiness here, unlike
                // qitajibing, which requires both weight and height.
                result = bmi_result();
            }
            // A code not listed above leaves result null, so no item matches and the method
            // returns false. Every item must be non-null, or equals throws.
            for (String item : val) {
                if(item.equals(result)){
                    return true;
                }
            }
            return  false;
        }
        return false;
    }


    /**
     * 低密度脂蛋白 槽点
     */
    public boolean eq_dimiduzhidanbai(String[] arr){
        // Same test as eq_indicator, fixed to AI-00000069. An empty stored value gives false, and
        // every entry of arr must be non-null.
        if (!TextUtils.isEmpty(codeValue.get("AI-00000069").getValue())){
            String dimid = dimiduzhidanbai_result(codeValue.get("AI-00000069").getValue());

            for (String ar : arr) {
                if(ar.equals(dimid)){
                    return true;
                }
            }
            return  false;
        }
        return false;
    }


    /**
     * 甘油三脂 槽点
     */
    public boolean eq_ganyousanzhi(String[] arr){
        // Same test as eq_indicator, fixed to AI-00000068. An empty stored value gives false.
        if (!TextUtils.isEmpty(codeValue.get("AI-00000068").getValue())){
            String ganyousanzhi = ganyousanzhi_result(codeValue.get("AI-00000068").getValue());

            for (String ar : arr) {
                if(ar.equals(ganyousanzhi)){
                    return true;
                }
            }
            return  false;
        }
        return false;
    }


    /**
     * 胆固醇 槽点
     */
    public boolean eq_danguchun(String[] arr){
        // Same test as eq_indicator, fixed to AI-00000067. An empty stored value gives false.
        if (!TextUtils.isEmpty(codeValue.get("AI-00000067").getValue())){
            String danguchun = danguchun_result(codeValue.get("AI-00000067").getValue());

            for (String ar : arr) {
                if(ar.equals(danguchun)){
                    return true;
                }
            }
            return  false;
        }
        return false;
    }

    /**
     * 某值是否符合条件
     */
    private boolean is_val(String type,String[] values){
        // Exact, case-sensitive match. A null stored value never matches, and each entry in values
        // must be non-null.
        String value = codeValue.get(type).getValue();
        for (String val : values){
            if (val.equals(value)){
                return  true;
            }
        }
        return  false;
    }

    /**
     * 是否有
     */
    private boolean is_have(String type){
        // Only the exact string "Y" counts. A null value, "" or "y" all give false.
        String value = codeValue.get(type).getValue();
        if("Y".equals(value)){
            return  true;
        }
        return  false;
    }


    /*免疫疾病*/
    public String mianyijibing_health(){
        // Returns "免疫" when the underlying check gives any non-empty text. Otherwise it returns
        // "".
        String result = "";
        String ys_mianyilidixia = HealthUnderlyingUtil.getMianYiLiDiXia(codeValue);
        if (!TextUtils.isEmpty(ys_mianyilidixia)) {
            result = "免疫";
        }
        return result;
    }
    /**
     * Returns on the first "Y". Lookups after a hit are skipped, so a missing later code throws
     * only when every earlier check fails.
     */
    public boolean mianyijibing(){
        /*伤口不易愈合 AI-00000306*/
        String shangkoubuyiyuhe = codeValue.get("AI-00000306").getValue();
        if ("Y".equals(shangkoubuyiyuhe)) {
            return true;
        }
        /*皮肤 AI-00000307*/
        String pifuzhangpi = codeValue.get("AI-00000307").getValue();
        if ("Y".equals(pifuzhangpi)) {
            return true;
        }
        /*易感冒 AI-00000340*/
        String yiganmao = codeValue.get("AI-00000340").getValue();
        if ("Y".equals(yiganmao)) {
            return true;
        }
        /*易尿路感染 AI-00000343*/
        String yiniaoluganran = codeValue.get("AI-00000343").getValue();
        if ("Y".equals(yiniaoluganran)) {
            return true;
        }
        /*易患阴道炎 AI-00000344，且 AI-00000330 为 2*/
        String yihuanyindaoyan = codeValue.get("AI-00000344").getValue();
        // The AI-00000344 flag counts only together with the value "2" in AI-00000330. Either one
        // alone does not match.
        if ("Y".equals(yihuanyindaoyan) &&
                "2".equals(codeValue.get("AI-00000330").getValue())) {
            return true;
        }
        /*口腔溃疡 AI-00000323*/
        String kouqiangkuiyang = codeValue.get("AI-00000323").getValue();
        if ("Y".equals(kouqiangkuiyang)) {
            return true;
        }
        /*牙周炎 AI-00000325*/
        String yazhouyan = codeValue.get("AI-00000325").getValue();
        if ("Y".equals(yazhouyan)) {
            return true;
        }
        /*肿瘤 AI-00000320*/
        String zhongliu = codeValue.get("AI-00000320").getValue();
        if ("Y".equals(zhongliu)) {
            return true;
        }
        return  false;
    }




    /*其他疾病*/
    public String qitajibing_health(){
        String result = "";
        // The four gout and uric-acid checks collapse into one flag, so "血" is appended at most
        // once however many of them match.
        boolean is_xue = false;
        String ys_guzhishusong = HealthUnderlyingUtil.getGuZhiShuSong(codeValue);
        if (!TextUtils.isEmpty(ys_guzhishusong)) {
            result += "、骨";
        }


        String tongfeng = HealthUnderlyingUtil.getTongfeng(codeValue);
        if (!TextUtils.isEmpty(tongfeng)) {
            is_xue = true;
        }
        String tongfengjiejie = HealthUnderlyingUtil.getTongfengjiejie(codeValue);
        if (!TextUtils.isEmpty(tongfengjiejie)) {
            is_xue = true;
        }
        String tongfengshenbing = HealthUnderlyingUtil.getTongfengShenBing(codeValue);
        if (!TextUtils.isEmpty(tongfengshenbing)) {
            is_xue = true;
        }
        String gaoniaosuan = HealthUnderlyingUtil.getGaoNiaoSuan(codeValue);
        if (!TextUtils.isEmpty(gaoniaosuan)) {
            is_xue = true;
        }
        if (is_xue){
            result += "、血";
        }

        if (!TextUtils.isEmpty(result)) {
            // Each label is appended with a leading "、", so the first character is dropped. For
            // example "、骨、血" becomes "骨、血". An empty result stays "".
            result = result.substring(1);
        }
        return  result;
    }
    /**
     * Lipid, blood pressure, uric acid, bone and body-shape checks share one yes/no answer. Any
     * single match returns true.
     */
    public boolean qitajibing(){
        boolean is_other = false;
        /*胆固醇 AI-00000067*/
        String danguchun_val = codeValue.get("AI-00000067").getValue();
        if (!TextUtils.isEmpty(danguchun_val)) {
            String danguchun_result = danguchun_result(danguchun_val);
            if ("高".equals(danguchun_result)) {
                return true;
            }
        }
        /*甘油三脂 AI-00000068*/
        String ganyousanzhi_val = codeValue.get("AI-00000068").getValue();
        if (!TextUtils.isEmpty(ganyousanzhi_val)) {
            String ganyousanzhi_result = ganyousanzhi_result(ganyousanzhi_val);
            // Only the three raised grades count. Any other result from ganyousanzhi_result does
            // not.
            if ("轻度升高".equals(ganyousanzhi_result) ||
                    "中度升高".equals(ganyousanzhi_result) ||
                    "重度升高".equals(ganyousanzhi_result)) {
                return true;
            }
        }
        /*低密度脂蛋白 AI-00000069*/
        String dimiduzhidanbai_val = codeValue.get("AI-00000069").getValue();
        if (!TextUtils.isEmpty(dimiduzhidanbai_val)) {
            String dimiduzhidanbai_result = dimiduzhidanbai_result(dimiduzhidanbai_val);
            if ("高".equals(dimiduzhidanbai_result)) {
                return true;
            }
        }
        /*高密度脂蛋白 AI-00000070*/
        String gaomiduzhidanbai_val = codeValue.get("AI-00000070").getValue();
        if (!TextUtils.isEmpty(gaomiduzhidanbai_val)) {
            String gaomiduzhidanbai_result = gaomiduzhidanbai_result(gaomiduzhidanbai_val);
            // For this indicator the matching result is "低", not "高".
            if ("低".equals(gaomiduzhidanbai_result)) {
                return true;
            }
        }

        /*高血压 AI-00000173*/
        String gaoxueya = codeValue.get("AI-00000173").getValue();
        if ("Y".equals(gaoxueya)) {
            return true;
        }
        /*尿酸 AI-00000381*/
        String niaosuan_val = codeValue.get("AI-00000381").getValue();
        if (!TextUtils.isEmpty(niaosuan_val)) {
            String niaosuan_result = niaosuan_result(niaosuan_val);
            if ("高".equals(niaosuan_result)) {
                return true;
            }
        }
        /*高尿酸 AI-00000318*/
        String gaoniaosuan = codeValue.get("AI-00000318").getValue();
        if ("Y".equals(gaoniaosuan)) {
            return true;
        }
        /*痛风 AI-00000425*/
        String tongfeng = codeValue.get("AI-00000425").getValue();
        if ("Y".equals(tongfeng)) {
            return true;
        }
        /*痛风结节 AI-00000426*/
        String tongfengjiejie = codeValue.get("AI-00000426").getValue();
        if ("Y".equals(tongfengjiejie)) {
            return true;
        }
        /*痛风肾病 AI-00000428*/
        String tongfengshenbing = codeValue.get("AI-00000428").getValue();
        if ("Y".equals(tongfengshenbing)) {
            return true;
        }
        /*肾结石 AI-00000472*/
        String shenjieshi = codeValue.get("AI-00000472").getValue();
        if ("Y".equals(shenjieshi)) {
            return true;
        }
        /*骨密度 AI-00000410*/
        String t_val = codeValue.get("AI-00000410").getValue();
        if (!TextUtils.isEmpty(t_val)) {
            String t_result = t_result(t_val);
            // Only these three graded results count as a finding.
            if ("骨密度下降".equals(t_result)||
                    "骨质疏松".equals(t_result)||
                    "严重骨质疏松".equals(t_result)) {
                return true;
            }
        }


        /*严重骨质疏松 AI-00001208*/
        String yanzhongguzhishusong = codeValue.get("AI-00001208").getValue();
        if ("Y".equals(yanzhongguzhishusong)) {
            return true;
        }
        /*骨质疏松  AI-00000015*/
        String guzhishusong = codeValue.get("AI-00000015").getValue();
        if ("Y".equals(guzhishusong)) {
            return true;
        }

        /*骨量减少  AI-00000354*/
        String guliangjianshao = codeValue.get("AI-00000354").getValue();
        if ("Y".equals(guliangjianshao)) {
            return true;
        }
        /*腰围  AI-00000268*/
        String waist_val = codeValue.get("AI-00000268").getValue();
        if (!TextUtils.isEmpty(waist_val)) {
            String waist_result = waist_result(waist_val);
            if ("腹型肥胖".equals(waist_result)) {
                return true;
            }
        }

        /*体重  AI-00000037*/
        String weight = codeValue.get("AI-00000037").getValue();
        /*身高  AI-00000036*/
        String height = codeValue.get("AI-00000036").getValue();
        // BMI is classified only when both weight and height are non-empty.
        if (!TextUtils.isEmpty(weight)
                && !TextUtils.isEmpty(height)) {
            String bmi_result = bmi_result();
            if ("超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                return true;
            }
        }

        /*骨质疏松*/
        String ys_guzhishusong = HealthUnderlyingUtil.getGuZhiShuSong(codeValue);
        if (!TextUtils.isEmpty(ys_guzhishusong)) {
            return true;
        }
        return is_other;
    }


    /*神经疾病*/
    public String shenjing_health(){
        String result = "";
        // Bowel results set is_weichang and sleep results set is_shimian. Each adds its label only
        // once, after "足" and "神经", so the output order is always 足, 神经, 胃肠道, 失眠.
        boolean is_weichang = false;
        boolean is_shimian = false;

        String feiganranxingfuxie = HealthUnderlyingUtil.getNoGanRanXingFuXie(codeValue);
        if (!TextUtils.isEmpty(feiganranxingfuxie)) {
            is_weichang = true;
        }
        String ganranxingfuxie = HealthUnderlyingUtil.getNoGanRanXingFuXie(codeValue);
        if (!TextUtils.isEmpty(ganranxingfuxie)) {
            is_weichang = true;
        }
        String ofabianmi = HealthUnderlyingUtil.getOfabianmi(codeValue);
        if (!TextUtils.isEmpty(ofabianmi)) {
            is_weichang = true;
        }
        String duanzanbianmi = HealthUnderlyingUtil.getDuanzanbianmi(codeValue);
        if (!TextUtils.isEmpty(duanzanbianmi)) {
            is_weichang = true;
        }
        String wangubianmi = HealthUnderlyingUtil.getWangubianmi(codeValue);
        if (!TextUtils.isEmpty(wangubianmi)) {
            is_weichang = true;
        }
        String qizhibianmi = HealthUnderlyingUtil.getQizhibianmi(codeValue);
        if (!TextUtils.isEmpty(qizhibianmi)) {
            is_weichang = true;
        }
        String duanzanshimian = HealthUnderlyingUtil.getDuanzanshimian(codeValue);
        if (!TextUtils.isEmpty(duanzanshimian)) {
            is_shimian = true;
        }
        String duanqixingshimian = HealthUnderlyingUtil.getDuanqixingshimian(codeValue);
        if (!TextUtils.isEmpty(duanqixingshimian)) {
            is_shimian = true;
        }
        String changqishimian = HealthUnderlyingUtil.getChangQishimian(codeValue);
        if (!TextUtils.isEmpty(changqishimian)) {
            is_shimian = true;
        }
        String ys_tangniaobingzu = HealthUnderlyingUtil.getTangNiaoBingZu(codeValue);
        if (!TextUtils.isEmpty(ys_tangniaobingzu)) {
            result += "、足";
        }
        String ys_moshaoshenjingyan = HealthUnderlyingUtil.getMoShaoShenjingYan(codeValue);
        if (!TextUtils.isEmpty(ys_moshaoshenjingyan)) {
            result += "、神经";
        }
        if (is_weichang){
            result += "、胃肠道";
        }
        if (is_shimian){
            result += "、失眠";
        }
        if (!TextUtils.isEmpty(result)) {
            // Drops the leading "、" from the first label. For example "、足、失眠" becomes "足、失眠". With
            // no labels the result stays "".
            result = result.substring(1);
        }
        return  result;
    }
    /**
     * Direct "Y" flags are checked first, then the derived results from HealthUnderlyingUtil. The
     * first hit returns true.
     */
    public boolean shenjing(){

        /*末梢神经炎  AI-00000300*/
        String moshaoshenjingyan = codeValue.get("AI-00000300").getValue();
        if ("Y".equals(moshaoshenjingyan)) {
            return true;
        }
        /*糖尿病足    AI-00000012*/
        String tangniaobingzu = codeValue.get("AI-00000012").getValue();
        if ("Y".equals(tangniaobingzu)) {
            return true;
        }
        /*失眠    AI-00001131*/
        String shimian = codeValue.get("AI-00001131").getValue();
        if ("Y".equals(shimian)) {
            return true;
        }
        /*便秘    AI-00001132*/
        String bianmi = codeValue.get("AI-00001132").getValue();
        if ("Y".equals(bianmi)) {
            return true;
        }
        /*腹泻    AI-00001133*/
        String fuxie = codeValue.get("AI-00001133").getValue();
        if ("Y".equals(fuxie)) {
            return true;
        }
        /*便秘腹泻交替    AI-00001134*/
        String bianmifuxiejiaoti = codeValue.get("AI-00001134").getValue();
        if ("Y".equals(bianmifuxiejiaoti)) {
            return true;
        }
        /*皮肤瘙痒    AI-00000301*/
        String pifusaoyang = codeValue.get("AI-00000301").getValue();
        if ("Y".equals(pifusaoyang)) {
            return true;
        }
        /*非感染性腹泻*/
        String feiganranxingfuxie = HealthUnderlyingUtil.getNoGanRanXingFuXie(codeValue);
        if (!TextUtils.isEmpty(feiganranxingfuxie)) {
            return true;
        }
        /*感染性腹泻*/
        String ganranxingfuxie = HealthUnderlyingUtil.getNoGanRanXingFuXie(codeValue);
        if (!TextUtils.isEmpty(ganranxingfuxie)) {
            return true;
        }
        /*偶发便秘*/
        String ofabianmi = HealthUnderlyingUtil.getOfabianmi(codeValue);
        if (!TextUtils.isEmpty(ofabianmi)) {
            return true;
        }
        /*短暂性便秘*/
        String duanzanbianmi = HealthUnderlyingUtil.getDuanzanbianmi(codeValue);
        if (!TextUtils.isEmpty(duanzanbianmi)) {
            return true;
        }
        /*顽固性便秘*/
        String wangubianmi = HealthUnderlyingUtil.getWangubianmi(codeValue);
        if (!TextUtils.isEmpty(wangubianmi)) {
            return true;
        }
        /*器质性便秘*/
        String qizhibianmi = HealthUnderlyingUtil.getQizhibianmi(codeValue);
        if (!TextUtils.isEmpty(qizhibianmi)) {
            return true;
        }
        /*短暂性失眠*/
        String duanzanshimian = HealthUnderlyingUtil.getDuanzanshimian(codeValue);
        if (!TextUtils.isEmpty(duanzanshimian)) {
            return true;
        }
        /*短期性失眠*/
        String duanqixingshimian = HealthUnderlyingUtil.getDuanqixingshimian(codeValue);
        if (!TextUtils.isEmpty(duanqixingshimian)) {
            return true;
        }
        /*长期性失眠*/
        String changqishimian = HealthUnderlyingUtil.getChangQishimian(codeValue);
        if (!TextUtils.isEmpty(changqishimian)) {
            return true;
        }

        /*糖尿病足*/
        String ys_tangniaobingzu = HealthUnderlyingUtil.getTangNiaoBingZu(codeValue);
        if (!TextUtils.isEmpty(ys_tangniaobingzu)) {
            return true;
        }
        /*末梢神经炎*/
        String ys_moshaoshenjingyan = HealthUnderlyingUtil.getMoShaoShenjingYan(codeValue);
        if (!TextUtils.isEmpty(ys_moshaoshenjingyan)) {
            return true;
        }

        return  false;
    }


}
