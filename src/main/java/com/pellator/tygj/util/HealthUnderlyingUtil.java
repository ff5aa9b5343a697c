/*
 * Turns a customer's archived answers, keyed by item code, into clue text for a set of diseases.
 * Each static getter reads Y or numbered answers from the map, joins the matching phrases with the
 * 、 separator, and returns that text, an empty string, or null when its rules do not fire.
 * getUnderlyingDisease runs the getters in a fixed order and wraps each non-empty result with a
 * title and a drawable; getDiseaseName maps one title to one getter and reports whether it fired.
 * The answer map and the glucose list are static fields, so every instance shares what the
 * constructors and setBlood last stored.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.CurrentDisease;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 既往病线索处理类
 *
 */
public class HealthUnderlyingUtil {
    /**
     * Glucose readings stored by setBlood. Because the field is static, the list last stored by
     * any instance is the one getAvgKongfu and getTangNiaoBingShiWangmo read. While it is null or
     * empty, the fasting-average rules of the retinopathy check are skipped, and getAvgKongfu must
     * not be called then.
     */
    private static List<CustArchiveValueOld> blood_oldList;
    /**
     * Answer map read only by getDiseaseName; the static getters take their map as a parameter
     * instead. Each constructor overwrites this field, so creating another instance changes what
     * every existing instance evaluates.
     */
    private static Map<String, CustArchiveValueOld> codeValue;
    /**
     * Answer value that counts as present. Tests are written as have.equals(value), so an item
     * whose value is null counts as absent instead of throwing; numbered answers are tested the
     * same way, with the literal "1", "2" and so on as the receiver.
     */
    private static final String have = "Y";
    private static final String no = "N";

    /**
     * Makes the caller's map the shared codeValue. The assignment copies only the reference, so
     * later changes the caller makes to that map are seen by getDiseaseName on every instance.
     */
    public HealthUnderlyingUtil(Map<String, CustArchiveValueOld> keyValue) {
        codeValue = keyValue;
    }

    /**
     * Fetches the stored answers for a fixed list of item codes and makes that map the shared
     * codeValue. Most getters call keyValue.get(code).getValue() with no null check, so each code
     * a getter reaches must have an entry in the map, or a NullPointerException follows; only
     * AI-00000087, AI-00000261, AI-00000263 and AI-00001205 are checked for a missing entry before
     * use.
     */
    public HealthUnderlyingUtil(Context context) {
        // Codes whose answers the getters read. A rule that starts reading another code needs that
        // code in this list, since getDiseaseName only sees what this query returns.
        String[] codes = {"AI-00000330", "AI-00000036", "AI-00000037", "AI-00000388", "AI-00000093", "AI-00000072",
                "AI-00000073", "AI-00001135", "AI-00001136", "AI-00000076", "AI-00000075", "AI-00000384", "AI-00000385",
                "AI-00000057", "AI-00001137", "AI-00001138", "AI-00001139", "AI-00000089", "AI-00000090", "AI-00000092",
                "AI-00000459", "AI-00000087", "AI-00000382", "AI-00000383", "AI-00000268", "AI-00000381", "AI-00000067",
                "AI-00000068", "AI-00000069", "AI-00000070", "AI-00000410", "AI-00000454", "AI-00000455", "AI-00000456",
                "AI-00000457", "AI-00001169", "AI-00000281", "AI-00000285", "AI-00000003", "AI-00000004", "AI-00000005",
                "AI-00000002", "AI-00000248", "AI-00000332", "AI-00000331", "AI-00001172", "AI-00000361", "AI-00001170",
                "AI-00001171", "AI-00001175", "AI-00000024", "AI-00001173", "AI-00001174", "AI-00000013", "AI-00000273",
                "AI-00000333", "AI-00001187", "AI-00000342", "AI-00001177", "AI-00000276", "AI-00001178", "AI-00000274",
                "AI-00000824", "AI-00000450", "AI-00000275", "AI-00000939", "AI-00001180", "AI-00001181", "AI-00001182",
                "AI-00001183", "AI-00001184", "AI-00001185", "AI-00001186", "AI-00001188", "AI-00000201", "AI-00000286",
                "AI-00000287", "AI-00000289", "AI-00000284", "AI-00000296", "AI-00001225", "AI-00000298", "AI-00000199",
                "AI-00000282", "AI-00000295", "AI-00000294", "AI-00000198", "AI-00000508", "AI-00000507", "AI-00000200",
                "AI-00000292", "AI-00000189", "AI-00000293", "AI-00000336", "AI-00000280", "AI-00000166", "AI-00001230",
                "AI-00000283", "AI-00000448", "AI-00000449", "AI-00000321", "AI-00000451", "AI-00001226", "AI-00000452",
                "AI-00000784", "AI-00000304", "AI-00000303", "AI-00000302", "AI-00000830", "AI-00000831", "AI-00000832",
                "AI-00001189", "AI-00000233", "AI-00000301", "AI-00001131", "AI-00000807", "AI-00001190", "AI-00001191",
                "AI-00001192", "AI-00000968", "AI-00001193", "AI-00001132", "AI-00001199", "AI-00000539", "AI-00000543",
                "AI-00000541", "AI-00000542", "AI-00001200", "AI-00001201", "AI-00001204", "AI-00000261", "AI-00000263",
                "AI-00001205", "AI-00001203", "AI-00001134", "AI-00000012", "AI-00001150", "AI-00000230", "AI-00000234",
                "AI-00000305", "AI-00000829", "AI-00001156", "AI-00000810", "AI-00001155", "AI-00000229", "AI-00000471",
                "AI-00000472", "AI-00001157", "AI-00000354", "AI-00000015", "AI-00001208", "AI-00001207", "AI-00000329",
                "AI-00000412", "AI-00000414", "AI-00000318", "AI-00000425", "AI-00000426", "AI-00000427", "AI-00000428",
                "AI-00000430", "AI-00000431", "AI-00000432", "AI-00000433", "AI-00000434", "AI-00000345", "AI-00000173",
                "AI-00000266", "AI-00000312", "AI-00001209", "AI-00000267", "AI-00001210", "AI-00001211", "AI-00000323",
                "AI-00000325", "AI-00000340", "AI-00000836", "AI-00000802", "AI-00000840", "AI-00000307", "AI-00000841",
                "AI-00000306", "AI-00000343", "AI-00000320", "AI-00000344", "AI-00000793", "AI-00000794", "AI-00001212",
                "AI-00000795", "AI-00001213", "AI-00000270", "AI-00000271", "AI-00001179", "AI-00001176", "AI-00001228",
                "AI-00001227", "AI-00000300", "AI-00000009", "AI-00001224", "AI-00000079", "AI-00000080", "AI-00000081",
                "AI-00000082", "AI-00000913", "AI-00000915", "AI-00000866", "AI-00000867", "AI-00000868", "AI-00000869",
                "AI-00000870", "AI-00000872", "AI-00000873", "AI-00000874", "AI-00000875", "AI-00000876", "AI-00000877",
                "AI-00000878", "AI-00000879", "AI-00000871", "AI-00000880", "AI-00000881", "AI-00000882", "AI-00000883",
                "AI-00000884", "AI-00000885", "AI-00000886", "AI-00000887", "AI-00000888", "AI-00000884", "AI-00000889",
                "AI-00000890", "AI-00000909", "AI-00000910", "AI-00000911", "AI-00000893", "AI-00000894", "AI-00000896",
                "AI-00000897", "AI-00000898", "AI-00000899", "AI-00000902", "AI-00000900", "AI-00000901", "AI-00000903",
                "AI-00000904", "AI-00000917", "AI-00000918", "AI-00000919", "AI-00000906", "AI-00000907", "AI-00000891",
                "AI-00001058", "AI-00000892", "AI-00000947", "AI-00000948", "AI-00000949", "AI-00000950", "AI-00000951",
                "AI-00001004", "AI-00000908", "AI-00000895", "AI-00000921", "AI-00000922", "AI-00000923", "AI-00000905",
                "AI-00000912", "AI-00000914", "AI-00000916", "AI-00001061", "AI-00000998", "AI-00001001", "AI-00001055",
                "AI-00001220", "AI-00001010", "AI-00000999", "AI-00000015", "AI-00001208", "AI-00000354", "AI-00000410",
                "AI-00001000", "AI-00000425", "AI-00000428", "AI-00000426", "AI-00000427", "AI-00000381", "AI-00001008",
                "AI-00001009", "AI-00001003", "AI-00000428", "AI-00000454", "AI-00000455", "AI-00000456", "AI-00000457",
                "AI-00001007", "AI-00000925", "AI-00000926", "AI-00000927", "AI-00000928", "AI-00001057", "AI-00000929", 
                "AI-00000930", "AI-00000952", "AI-00000953", "AI-00000954", "AI-00000931", "AI-00000932", "AI-00000933", 
                "AI-00000934", "AI-00000935", "AI-00000936", "AI-00000937", "AI-00000956", "AI-00000957", "AI-00000996", 
                "AI-00000958", "AI-00000939", "AI-00001056", "AI-00000959", "AI-00000997", "AI-00000960", "AI-00000961", 
                "AI-00000962", "AI-00000963", "AI-00000964", "AI-00000965", "AI-00000966", "AI-00000967", "AI-00000968", 
                "AI-00000969", "AI-00000970", "AI-00000971", "AI-00000972", "AI-00001005", "AI-00000979", "AI-00000973", 
                "AI-00000974", "AI-00000975", "AI-00000976", "AI-00000977", "AI-00000978", "AI-00000980", "AI-00000981", 
                "AI-00000982", "AI-00000983", "AI-00000984", "AI-00000985", "AI-00000986", "AI-00000988", "AI-00000989", 
                "AI-00000990", "AI-00000991", "AI-00000992", "AI-00000993", "AI-00000994", "AI-00000995", "AI-00000987", 
                "AI-00001133", "AI-00001206", "AI-00000537", "AI-00000554", "AI-00000555", "AI-00000556", "AI-00001194", 
                "AI-00000236", "AI-00000171", "AI-00000016", "AI-00000135", "AI-00000017", "AI-00000843", "AI-00000535", 
                "AI-00000192", "AI-00000195", "AI-00000193", "AI-00000155", "AI-00000310", "AI-00001234", "AI-00001235", 
                "AI-00001231", "AI-00001232", "AI-00001233", "AI-00001164", "AI-00001165", "AI-00001163", "AI-00000222", 
                "AI-00000940", "AI-00000146"};
        // The DAO is obtained through the Context on each construction; its result replaces
        // codeValue for all instances at once.
        codeValue = DaoManager.getDao(CustArchiveValueOldDao.class, context).queryByCodes(codes);

    }

    /**
     * 获取既往病史
     *
     * @return
     */
    public static List<CurrentDisease> getUnderlyingDisease(Map<String, CustArchiveValueOld> keyValue) {
        // Entries are appended in the order the getters run below, so that sequence is the order
        // callers receive; an empty list comes back when no getter yields text.
        List<CurrentDisease> diseaseList = new ArrayList<>();

        // Every block follows one pattern: run a getter and add an entry only when
        // TextUtils.isEmpty is false. isEmpty is true for both null and "", so getters that signal
        // a miss with either value can be mixed here without extra checks.
        String feiganranfuxie = getNoGanRanXingFuXie(keyValue);
        if (!TextUtils.isEmpty(feiganranfuxie)) {
            CurrentDisease disease = new CurrentDisease("非感染性腹泻", feiganranfuxie);
            // Both diarrhea entries share one drawable; only the title passed to CurrentDisease
            // tells them apart.
            disease.setDraw_id(R.drawable.health_disease_fuxie);
            diseaseList.add(disease);
        }
        // Not exclusive with the entry above: with AI-00001133 answered "1" or "2", an AI-00001206
        // answer of "2" together with AI-00001204 Y satisfies both diarrhea getters, so both
        // entries are added.
        String ganranfuxie = getGanRanXingFuXie(keyValue);
        if (!TextUtils.isEmpty(ganranfuxie)) {

            CurrentDisease disease = new CurrentDisease("感染性腹泻", ganranfuxie);
            disease.setDraw_id(R.drawable.health_disease_fuxie);
            diseaseList.add(disease);

        }
        // The three duration-based constipation getters accept different AI-00000537 answers ("1";
        // "2" or "3"; "4"), so at most one of them adds an entry. The organic one further down
        // depends on other items and can appear alongside any of them.
        String ofabianmi = getOfabianmi(keyValue);
        if (!TextUtils.isEmpty(ofabianmi)) {
            CurrentDisease disease = new CurrentDisease("偶发性便秘", ofabianmi);
            disease.setDraw_id(R.drawable.health_disease_bianmi);
            diseaseList.add(disease);

        }
        String duanzanbianmi = getDuanzanbianmi(keyValue);

        if (!TextUtils.isEmpty(duanzanbianmi)) {
            CurrentDisease disease = new CurrentDisease("短暂性便秘", duanzanbianmi);
            disease.setDraw_id(R.drawable.health_disease_bianmi);
            diseaseList.add(disease);

        }
        String wangubianmi = getWangubianmi(keyValue);

        if (!TextUtils.isEmpty(wangubianmi)) {
            CurrentDisease disease = new CurrentDisease("顽固性便秘", wangubianmi);
            disease.setDraw_id(R.drawable.health_disease_bianmi);
            diseaseList.add(disease);

        }
        String qizhibianmi = getQizhibianmi(keyValue);
        if (!TextUtils.isEmpty(qizhibianmi)) {
            CurrentDisease disease = new CurrentDisease("器质性便秘", qizhibianmi);
            disease.setDraw_id(R.drawable.health_disease_bianmi);
            diseaseList.add(disease);

        }

        // The three insomnia getters share one gate and differ only in the AI-00001194 answer they
        // accept ("1", "2", "3"), so at most one insomnia entry is added.
        String duanzanshimian = getDuanzanshimian(keyValue);
        if (!TextUtils.isEmpty(duanzanshimian)) {
            CurrentDisease disease = new CurrentDisease("短暂性失眠", duanzanshimian);
            disease.setDraw_id(R.drawable.health_disease_shimian);
            diseaseList.add(disease);

        }
        String duanqishimian = getDuanqixingshimian(keyValue);
        if (!TextUtils.isEmpty(duanqishimian)) {
            CurrentDisease disease = new CurrentDisease("短期性失眠", duanqishimian);
            disease.setDraw_id(R.drawable.health_disease_shimian);
            diseaseList.add(disease);

        }
        String changqishimian = getChangQishimian(keyValue);
        if (!TextUtils.isEmpty(changqishimian)) {
            CurrentDisease disease = new CurrentDisease("长期失眠", changqishimian);
            disease.setDraw_id(R.drawable.health_disease_shimian);
            diseaseList.add(disease);

        }
        // The foot and peripheral-neuritis getters read overlapping symptom items, so one set of
        // answers can add both entries.
        String tangniaobingzu = getTangNiaoBingZu(keyValue);
        if (!TextUtils.isEmpty(tangniaobingzu)) {
            CurrentDisease disease = new CurrentDisease("糖尿病足", tangniaobingzu);
            disease.setDraw_id(R.drawable.health_disease_tangzu);
            diseaseList.add(disease);


        }

        String moshaoshenjingyan = getMoShaoShenjingYan(keyValue);
        if (!TextUtils.isEmpty(moshaoshenjingyan)) {
            CurrentDisease disease = new CurrentDisease("末梢神经炎", moshaoshenjingyan);
            disease.setDraw_id(R.drawable.health_moshaoshenjingyan);
            diseaseList.add(disease);

        }
        // 冠心病 and 脑血管病 use nearly the same risk factors and combination rules, but each getter
        // decides on its own, so either, both or neither can appear.
        String guanxinbing = getGuanXinBing(keyValue);
        if (!TextUtils.isEmpty(guanxinbing)) {
            CurrentDisease disease = new CurrentDisease("冠心病", guanxinbing);
            disease.setDraw_id(R.drawable.health_disease_guanxinbing);
            diseaseList.add(disease);

        }
        String naogongxuebuzu = getNaoGongXueBuZu(keyValue);
        if (!TextUtils.isEmpty(naogongxuebuzu)) {
            CurrentDisease disease = new CurrentDisease("脑供血不足", naogongxuebuzu);
            disease.setDraw_id(R.drawable.health_disease_naogongxuebuzu);
            diseaseList.add(disease);

        }
        String naogengse = getNaoGengSe(keyValue);
        if (!TextUtils.isEmpty(naogengse)) {
            CurrentDisease disease = new CurrentDisease("脑梗塞", naogengse);
            disease.setDraw_id(R.drawable.health_disease_naogengse);
            diseaseList.add(disease);

        }
        String naoquexue = getDuanZanNaoQueXue(keyValue);
        if (!TextUtils.isEmpty(naoquexue)) {
            CurrentDisease disease = new CurrentDisease("短暂性脑缺血发作", naoquexue);
            disease.setDraw_id(R.drawable.health_disease_duanzanxingnaoquexuefazuo);
            diseaseList.add(disease);


        }

        String naoxueguanbing = getNaoXueGuanBing(keyValue);
        if (!TextUtils.isEmpty(naoxueguanbing)) {
            CurrentDisease disease = new CurrentDisease("脑血管病", naoxueguanbing);
            disease.setDraw_id(R.drawable.health_disease_naoxueguanbing);
            diseaseList.add(disease);


        }

        // The four uric-acid entries share indicator_gaoniaosuan. The three gout getters each
        // require AI-00000318 Y, while getGaoNiaoSuan is driven by family, kidney and diet items
        // instead.
        String tongfeng = getTongfeng(keyValue);
        if (!TextUtils.isEmpty(tongfeng)) {
            CurrentDisease disease = new CurrentDisease("痛风", tongfeng);
            disease.setDraw_id(R.drawable.indicator_gaoniaosuan);
            diseaseList.add(disease);

        }
        String tongfengjiejie = getTongfengjiejie(keyValue);
        if (!TextUtils.isEmpty(tongfengjiejie)) {
            CurrentDisease disease = new CurrentDisease("痛风结节", tongfengjiejie);
            disease.setDraw_id(R.drawable.indicator_gaoniaosuan);
            diseaseList.add(disease);

        }
        String tongfengshenbing = getTongfengShenBing(keyValue);
        if (!TextUtils.isEmpty(tongfengshenbing)) {
            CurrentDisease disease = new CurrentDisease("痛风性肾病", tongfengshenbing);
            disease.setDraw_id(R.drawable.indicator_gaoniaosuan);
            diseaseList.add(disease);

        }
        String gaoniaosuan = getGaoNiaoSuan(keyValue);
        if (!TextUtils.isEmpty(gaoniaosuan)) {
            CurrentDisease disease = new CurrentDisease("高尿酸", gaoniaosuan);
            disease.setDraw_id(R.drawable.indicator_gaoniaosuan);
            diseaseList.add(disease);

        }
        String guzhishusong = getGuZhiShuSong(keyValue);
        if (!TextUtils.isEmpty(guzhishusong)) {
            CurrentDisease disease = new CurrentDisease("骨质疏松", guzhishusong);
            disease.setDraw_id(R.drawable.health_disease_guguanjie);
            diseaseList.add(disease);

        }
        String mianyilidixia = getMianYiLiDiXia(keyValue);
        if (!TextUtils.isEmpty(mianyilidixia)) {
            CurrentDisease disease = new CurrentDisease("免疫力低下", mianyilidixia);
            disease.setDraw_id(R.drawable.health_disease_mianyilidixia);
            diseaseList.add(disease);

        }
        // This getter also reads the static glucose list, so its text depends on whether setBlood
        // stored readings before this call.
        String tangniaobingshiwangmo = getTangNiaoBingShiWangmo(keyValue);
        if (!TextUtils.isEmpty(tangniaobingshiwangmo)) {
            CurrentDisease disease = new CurrentDisease("糖尿病视网膜病变", tangniaobingshiwangmo);
            disease.setDraw_id(R.drawable.health_disease_yanbing);
            diseaseList.add(disease);

        }
        String qingguangyan = getQingGuangYan(keyValue);
        if (!TextUtils.isEmpty(qingguangyan)) {
            CurrentDisease disease = new CurrentDisease("青光眼", qingguangyan);
            disease.setDraw_id(R.drawable.health_disease_yanbing);
            diseaseList.add(disease);

        }

        String baineizhang = getBaiNeiZhang(keyValue);
        if (!TextUtils.isEmpty(baineizhang)) {
            CurrentDisease disease = new CurrentDisease("白内障", baineizhang);
            disease.setDraw_id(R.drawable.health_disease_yanbing);
            diseaseList.add(disease);

        }
        String huangbanbianxing = getHuangBanBianXing(keyValue);
        if (!TextUtils.isEmpty(huangbanbianxing)) {
            CurrentDisease disease = new CurrentDisease("黄斑变性", huangbanbianxing);
            disease.setDraw_id(R.drawable.health_disease_yanbing);
            diseaseList.add(disease);

        }
        // The general kidney-disease text is computed independently of the staged entries below,
        // so a customer can receive the general entry and a staged one together.
        String tangniaobingshenbing = getTangNiaoBingShenBing(keyValue);
        if (!TextUtils.isEmpty(tangniaobingshenbing)) {
            CurrentDisease disease = new CurrentDisease("糖尿病肾病", tangniaobingshenbing);
            disease.setDraw_id(R.drawable.health_disease_shenbing);
            diseaseList.add(disease);

        }
        // Stage 3 returns null on a miss while stages 4 and 5 return an empty string; the isEmpty
        // test treats both as no entry.
        String shenbingthress = getShenBing_thress(keyValue);
        if (!TextUtils.isEmpty(shenbingthress)) {
            CurrentDisease disease = new CurrentDisease("糖尿病肾病3期", shenbingthress);
            disease.setDraw_id(R.drawable.health_disease_shenbing);
            diseaseList.add(disease);

        }
        String shenbingfour = getShenBing_four(keyValue);
        if (!TextUtils.isEmpty(shenbingfour)) {
            CurrentDisease disease = new CurrentDisease("糖尿病肾病4期", shenbingfour);
            disease.setDraw_id(R.drawable.health_disease_shenbing);
            diseaseList.add(disease);

        }
        String shenbingfive = getShenBing_five(keyValue);
        if (!TextUtils.isEmpty(shenbingfive)) {
            CurrentDisease disease = new CurrentDisease("糖尿病肾病5期", shenbingfive);
            disease.setDraw_id(R.drawable.health_disease_shenbing);
            diseaseList.add(disease);

        }
        // The list is freshly built on each call and holds nothing else.
        return diseaseList;
    }

    /**
     * 糖尿病肾病5期
     *
     * @param keyValue
     */
    public static String getShenBing_five(Map<String, CustArchiveValueOld> keyValue) {
        // Stays empty unless the gate below passes, so a miss returns "" rather than null.
        String str = "";
        // All three codes must be Y. Once that holds, each inner test passes too, so a hit always
        // reads 恶心/呕吐、厌食、腹泻、少尿或无尿、糖尿病肾病, built in the order AI-00000452, AI-00001226, AI-00000280.
        if (have.equals(keyValue.get("AI-00000280").getValue())
                && have.equals(keyValue.get("AI-00001226").getValue())
                && have.equals(keyValue.get("AI-00000452").getValue())) {

            if (have.equals(keyValue.get("AI-00000452").getValue())) {
                str = str + "、恶心/呕吐、厌食、腹泻";
            }
            if (have.equals(keyValue.get("AI-00001226").getValue())) {
                str = str + "、少尿或无尿";
            }
            if (have.equals(keyValue.get("AI-00000280").getValue())) {
                str = str + "、糖尿病肾病";
            }

            if (!TextUtils.isEmpty(str)) {
                // Each append starts with 、, so the first character is dropped: "、少尿或无尿、糖尿病肾病"
                // becomes "少尿或无尿、糖尿病肾病". The isEmpty check keeps substring(1) away from an empty
                // string, where it would throw StringIndexOutOfBoundsException.
                str = str.substring(1);
            }

        }

        return str;
    }

    /**
     * 糖尿病肾病4期
     *
     * @param keyValue
     */
    public static String getShenBing_four(Map<String, CustArchiveValueOld> keyValue) {
        // Empty on a miss, matching the stage 5 method.
        String str = "";
        // All five codes must be Y, so a hit lists every phrase below in the order AI-00000321,
        // 449, 283, 448, 280, starting with 乏力 and ending with 糖尿病肾病.
        if (have.equals(keyValue.get("AI-00000280").getValue())
                && have.equals(keyValue.get("AI-00000448").getValue())
                && have.equals(keyValue.get("AI-00000283").getValue())
                && have.equals(keyValue.get("AI-00000449").getValue())
                && have.equals(keyValue.get("AI-00000321").getValue())) {

            if (have.equals(keyValue.get("AI-00000321").getValue())) {
                str = str + "、乏力";
            }
            if (have.equals(keyValue.get("AI-00000449").getValue())) {
                str = str + "、脸色灰暗，没有光泽";
            }
            if (have.equals(keyValue.get("AI-00000283").getValue())) {
                str = str + "、下肢水肿";
            }
            if (have.equals(keyValue.get("AI-00000448").getValue())) {
                str = str + "、口唇、指甲及眼结膜苍白";
            }
            if (have.equals(keyValue.get("AI-00000280").getValue())) {
                str = str + "、糖尿病肾病";
            }

            // Removes the separator in front of the first phrase.
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        }
        return str;
    }

    /**
     * 糖尿病肾病3期
     *
     * @param keyValue
     */
    public static String getShenBing_thress(Map<String, CustArchiveValueOld> keyValue) {
        // null means the gate failed; getDiseaseName tests this method with != null, so a miss has
        // to stay null rather than "".
        String str = null;
        // Needs AI-00000280 Y and at least one of AI-00000166 or AI-00001230 Y. Example: 280 Y and
        // 1230 Y with 166 absent give 糖尿病肾病、晨起眼睑肿胀.
        if (have.equals(keyValue.get("AI-00000280").getValue())
                && (have.equals(keyValue.get("AI-00000166").getValue()) || have.equals(keyValue.get("AI-00001230").getValue()))) {
            // Switches from null to "" only once the gate passes, so the appends below have a
            // string to extend.
            str = "";
            if (have.equals(keyValue.get("AI-00000280").getValue())) {
                str = str + "、糖尿病肾病";
            }
            if (have.equals(keyValue.get("AI-00000166").getValue())) {
                str = str + "、夜尿多于3次/夜";
            }
            if (have.equals(keyValue.get("AI-00001230").getValue())) {
                str = str + "、晨起眼睑肿胀";
            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        }
        return str;
    }

    /**
     * 糖尿病肾病
     *
     * @param keyValue
     */
    public static String getTangNiaoBingShenBing(Map<String, CustArchiveValueOld> keyValue) {
        // Age in whole years from the date in AI-00000388. It stays 0 when that answer is empty,
        // which keeps every ≥70 rule off.
        int num = 0;
        String setup_time = keyValue.get("AI-00000388").getValue();
        if (!TextUtils.isEmpty(setup_time)) {
            // getAge returns 0 for a null date and throws IllegalArgumentException when the date
            // lies after now; that exception leaves this getter and its callers.
            num = getAge(DateUtil.parse(setup_time));
        }
        String str = "";
        // First group: items that open the first branch on their own, namely AI-00000284, a span
        // of 10 years or more, AI-00000166, AI-00001230, AI-00000283 and AI-00001226.
        if (have.equals(keyValue.get("AI-00000284").getValue())) {
            str += "、糖尿病视网膜病变";
        }

        // Years since the date in AI-00000073, computed with the same getAge used for age; 0 when
        // the answer is empty.
        String disease_year= keyValue.get("AI-00000073").getValue();
        int disease_time=0;
        if (!TextUtils.isEmpty(disease_year)) {
            disease_time = getAge(DateUtil.parse(disease_year));
            // A span of 10 years or more counts as a first-group item by itself, so a customer
            // with none of the symptoms but a 12-year span still takes the first branch and gets
            // the risk factors appended.
            if (disease_time>=10) {
                str += "、≥10年";
            }
        }

        if (have.equals(keyValue.get("AI-00000166").getValue())) {
            str += "、夜尿增多（≥3次），晨起泡沫尿";
        }

        if (have.equals(keyValue.get("AI-00001230").getValue())) {
            str += "、晨起眼睑肿胀";
        }

        if (have.equals(keyValue.get("AI-00000283").getValue())) {
            str += "、下肢水肿";
        }
        if (have.equals(keyValue.get("AI-00001226").getValue())) {
            str += "、少尿或无尿";
        }


        // First branch: a first-group item exists, so every risk factor present is appended with
        // no combination required.
        if (!TextUtils.isEmpty(str)) {
            // AI-00000072 is compared with the literal "1", not with Y; any other answer leaves
            // 1型糖尿病 out.
            if ("1".equals(keyValue.get("AI-00000072").getValue())) {
                str += "、1型糖尿病";
            }
            if (num >= 70) {
                str += "、≥70岁";

            }
            // Labels only the 5 to 9 year band, because 10 or more was already written above: a
            // 7-year span adds ≥5年, a 12-year span adds nothing here.
            if (disease_time>=5&&disease_time<10) {
                str += "、≥5年";
            }
            // Checks for a missing entry and an empty value before parsing; a non-numeric value
            // still makes Double.parseDouble throw NumberFormatException. The bound is inclusive,
            // so exactly 9 is listed.
            if (keyValue.get("AI-00000087") != null&&!TextUtils.isEmpty(keyValue.get("AI-00000087").getValue())&& Double.parseDouble(keyValue.get("AI-00000087").getValue()) >= 9) {
                str += "、HbA1c≥9";
            }
            if (have.equals(keyValue.get("AI-00000343").getValue())) {
                str += "、反复泌尿感染";
            }
            if (have.equals(keyValue.get("AI-00000009").getValue())) {
                str += "、高血压";
            }
            if (have.equals(keyValue.get("AI-00000173").getValue())) {
                str += "、高血脂";
            }
            if (have.equals(keyValue.get("AI-00000155").getValue())) {
                str += "、多囊肾";
            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        } else {
            // Second branch: no first-group item, which also means the span is under 10 years
            // here. Each rule below needs a span of at least 5 years plus one risk factor, and any
            // single rule sets the flag.
            boolean flag = false;
            if (num >= 70 && disease_time>=5) {
                flag = true;
            }
            if ("1".equals(keyValue.get("AI-00000072").getValue())&&disease_time>=5) {
                flag = true;
            }
            if (keyValue.get("AI-00000087") != null&&!TextUtils.isEmpty(keyValue.get("AI-00000087").getValue())&& Double.parseDouble(keyValue.get("AI-00000087").getValue()) >= 9&&disease_time>=5) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000343").getValue())&&disease_time>=5) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000009").getValue())&&disease_time>=5) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000173").getValue())&&disease_time>=5) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000155").getValue())&&disease_time>=5) {
                flag = true;
            }
            // AI-00000146 is read only in this branch; the first branch neither tests nor prints
            // it.
            if (disease_time>=5&&have.equals(keyValue.get("AI-00000146").getValue())) {
                flag = true;
            }
            // Example: a 7-year span with AI-00000009 Y and nothing else sets the flag and gives
            // ≥5年、高血压.
            if (flag) {
                if ("1".equals(keyValue.get("AI-00000072").getValue())) {
                    str += "、1型糖尿病";
                }
                if (num >= 70) {
                    str += "、≥70岁";

                }
                if (disease_time>=5&&disease_time<10) {
                    str += "、≥5年";
                }
                if (keyValue.get("AI-00000087") != null&&!TextUtils.isEmpty(keyValue.get("AI-00000087").getValue())&& Double.parseDouble(keyValue.get("AI-00000087").getValue()) >= 9) {
                    str += "、HbA1c≥9";
                }
                if (have.equals(keyValue.get("AI-00000343").getValue())) {
                    str += "、反复泌尿感染";
                }
                if (have.equals(keyValue.get("AI-00000009").getValue())) {
                    str += "、高血压";
                }
                if (have.equals(keyValue.get("AI-00000173").getValue())) {
                    str += "、高血脂";
                }
                if (have.equals(keyValue.get("AI-00000155").getValue())) {
                    str += "、多囊肾";
                }

                if (have.equals(keyValue.get("AI-00000146").getValue())) {
                    str += "、肾病家族史";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(1);
                }

            }else{
                // A hit in this branch always contains ≥5年, since every rule needed a 5 to 9 year
                // span; a miss returns null, which getDiseaseName's != null test relies on.
                str=null;
            }
        }

        return str;

    }

    /**
     * 黄班变性
     *
     * @param keyValue
     */
    public static String getHuangBanBianXing(Map<String, CustArchiveValueOld> keyValue) {
        // Returns null rather than "" when AI-00000200 is not Y; the same item also contributes
        // 视物变形 to the retinopathy text.
        return have.equals(keyValue.get("AI-00000200").getValue()) ? "视物变形" : null;
    }

    /**
     * 白内障
     *
     * @param keyValue
     */
    public static String getBaiNeiZhang(Map<String, CustArchiveValueOld> keyValue) {
        // Same shape as the macular method: one item, one fixed phrase, null on a miss;
        // AI-00000508 also feeds the retinopathy text.
        return have.equals(keyValue.get("AI-00000508").getValue()) ? "视物重影" : null;
    }

    /**
     * 青光眼
     *
     * @param keyValue
     */
    public static String getQingGuangYan(Map<String, CustArchiveValueOld> keyValue) {
        // Returns "" on a miss, which is why getDiseaseName tests this method with isEmpty instead
        // of != null.
        String str = "";
        if (have.equals(keyValue.get("AI-00001225").getValue())) {
            str += "、虹视";
        }

        if (have.equals(keyValue.get("AI-00000296").getValue())) {
            str += "、眼睛胀痛";
        }
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(1);
        }
        return str;
    }

    /**
     * 糖尿病视网膜病变
     *
     * @param keyValue
     */
    public static String getTangNiaoBingShiWangmo(Map<String, CustArchiveValueOld> keyValue) {
        // Age from AI-00000388, 0 when empty, so the ≥70 rules stay off without a date.
        int num = 0;
        String setup_time = keyValue.get("AI-00000388").getValue();
        if (!TextUtils.isEmpty(setup_time)) {
            num = getAge(DateUtil.parse(setup_time));
        }
        String str = "";
        // Here kidney disease (AI-00000280) is a first-group item, alongside the eye symptoms and
        // a span of 10 years or more.
        if (have.equals(keyValue.get("AI-00000280").getValue())) {
            str += "、糖尿病肾病";
        }
        // Years since AI-00000073, 0 when empty; 10 or more adds ≥10年 and opens the first branch.
        String disease_year= keyValue.get("AI-00000073").getValue();
        int disease_time=0;
        if (!TextUtils.isEmpty(disease_year)) {
            disease_time = getAge(DateUtil.parse(disease_year));
            if (disease_time>=10) {
                str += "、≥10年";
            }
        }

        // Eye symptoms; any one of them opens the first branch.
        if (have.equals(keyValue.get("AI-00000507").getValue())) {
            str += "、视野变小";
        }

        if (have.equals(keyValue.get("AI-00000200").getValue())) {
            str += "、视物变形";
        }
        if (have.equals(keyValue.get("AI-00000201").getValue())) {
            str += "、视野缺损";
        }
        if (have.equals(keyValue.get("AI-00000508").getValue())) {
            str += "、视物重影";
        }
        if (have.equals(keyValue.get("AI-00000336").getValue())) {
            str += "、闪光感";
        }

        if (have.equals(keyValue.get("AI-00000189").getValue())) {
            str += "、眼睛发红";
        }
        if (have.equals(keyValue.get("AI-00000192").getValue())) {
            str += "、眼屎或分泌物增多";
        }
        if (have.equals(keyValue.get("AI-00000293").getValue())) {
            str += "、眼睛发痒";
        }
        if (have.equals(keyValue.get("AI-00000195").getValue())) {
            str += "、视物疲劳，不想睁眼";
        }
        if (have.equals(keyValue.get("AI-00000295").getValue())) {
            str += "、经常流泪";
        }
        if (have.equals(keyValue.get("AI-00000193").getValue())) {
            str += "、眼睛异物感";
        }
        if (have.equals(keyValue.get("AI-00000294").getValue())) {
            str += "、眼睛畏光";
        }
        if (have.equals(keyValue.get("AI-00000292").getValue())) {
            str += "、眼睛干涩";
        }
        if (have.equals(keyValue.get("AI-00000189").getValue())) {
            str += "、眼睛发红";
        }
        if (!TextUtils.isEmpty(str)) {
            // Added for any span of 5 years or more, so a 12-year span yields both ≥10年 and ≥5年.
            if (disease_time>=5) {
                str += "、≥5年";
            }
            // The fasting average is only computed when setBlood stored a non-empty list;
            // otherwise this factor is skipped without error.
            if (blood_oldList != null && blood_oldList.size() > 0) {

                double avg_kongfu = getAvgKongfu();
                // Inclusive bound: an average of exactly 9 is listed.
                if (avg_kongfu >= 9) {
                    str += "、近1月空腹血糖平均值≥9";
                }
            }
            if (keyValue.get("AI-00000087") != null&&!TextUtils.isEmpty(keyValue.get("AI-00000087").getValue())&& Double.parseDouble(keyValue.get("AI-00000087").getValue()) >= 9) {
                str += "、HbA1c≥9";
            }
            if (have.equals(keyValue.get("AI-00000009").getValue())) {
                str += "、高血压";
            }
            if (have.equals(keyValue.get("AI-00000173").getValue())) {
                str += "、高血脂";
            }
            if (have.equals(keyValue.get("AI-00000012").getValue())) {
                str += "、糖尿病足";
            }
            if (num >= 70) {
                str += "、≥70岁";

            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        } else {
            // Second branch: no first-group item. A rule fires on one factor combined with a span
            // of 5 years or more, or on age 70 or over combined with a fasting average or HbA1c of
            // 9 or more; any single rule sets the flag.
            boolean flag = false;
            if (blood_oldList != null && blood_oldList.size() > 0 && getAvgKongfu() >= 9&&disease_time>=5) {
                flag = true;
            }
            if (keyValue.get("AI-00000087") != null&&!TextUtils.isEmpty(keyValue.get("AI-00000087").getValue())&& Double.parseDouble(keyValue.get("AI-00000087").getValue()) >= 9&&disease_time>=5) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000009").getValue())&&disease_time>=5) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000173").getValue())&&disease_time>=5) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000535").getValue())&&disease_time>=5) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000012").getValue())&&disease_time>=5) {
                flag = true;
            }

            // One of the two rules with no duration condition: age 70 or more together with a
            // fasting average of 9 or more from the stored list.
            if (num >= 70&&blood_oldList!=null&&blood_oldList.size()>0&&getAvgKongfu()>=9) {
                flag = true;
            }
            if (num >= 70&&keyValue.get("AI-00000087") != null&&!TextUtils.isEmpty(keyValue.get("AI-00000087").getValue())&& Double.parseDouble(keyValue.get("AI-00000087").getValue()) >= 9) {
                flag = true;
            }


            // Example: age 72, a 3-year span, HbA1c 9.5, no stored glucose list and no first-group
            // item set the flag through the age rule and give HbA1c≥9、≥70岁.
            if (flag) {
                if (disease_time>=5) {
                    str += "、≥5年";
                }
                if (blood_oldList != null && blood_oldList.size() > 0) {

                    double avg_kongfu = getAvgKongfu();
                    if (avg_kongfu >= 9) {
                        str += "、近1月空腹血糖平均值≥9";
                    }
                }
                if (keyValue.get("AI-00000087") != null&&!TextUtils.isEmpty(keyValue.get("AI-00000087").getValue())&& Double.parseDouble(keyValue.get("AI-00000087").getValue()) >= 9) {
                    str += "、HbA1c≥9";
                }
                if (have.equals(keyValue.get("AI-00000009").getValue())) {
                    str += "、高血压";
                }
                if (have.equals(keyValue.get("AI-00000173").getValue())) {
                    str += "、高血脂";
                }
                if (have.equals(keyValue.get("AI-00000012").getValue())) {
                    str += "、糖尿病足";
                }
                if (num >= 70) {
                    str += "、≥70岁";

                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(1);
                }

            }else{
                // A miss returns null, which getDiseaseName's != null test relies on.
                str=null;
            }
        }
        return str;

    }

    /**
     * Mean of the readings in the static list whose archive item code is AI-00000079. Callers
     * check that the list is non-null and non-empty first; a null list would make size() throw.
     */
    public static double getAvgKongfu() {
        double baojing_count = 0;
        int count = 0;
        for (int i = 0; i < blood_oldList.size(); i++) {
            CustArchiveValueOld customer = blood_oldList.get(i);
            // Entries with other codes are skipped, so the list may mix reading types without
            // affecting the mean.
            String code = customer.getArchiveItem().getCode();
            if ("AI-00000079".equals(code)) {
                // A non-numeric value makes Double.parseDouble throw NumberFormatException, which
                // aborts the whole average and the calling getter.
                baojing_count += Double.parseDouble(customer.getValue());
                count += 1;
            }
        }
        // Returns 0 when no reading matched, which stays under the threshold of 9. Example:
        // readings 8.0 and 10.0 under AI-00000079 plus one entry with another code give 18.0 / 2 =
        // 9.0, which passes the ≥9 test.
        return count == 0 ? 0 : (baojing_count / count);
    }

    /**
     * 免疫力低下
     *
     * @param keyValue
     */
    public static String getMianYiLiDiXia(Map<String, CustArchiveValueOld> keyValue) {
        // Plain symptom list with no risk-factor stage; returns "" on a miss, which both
        // getDiseaseName and getUnderlyingDisease treat as no entry through isEmpty.
        String value = "";

        if (have.equals(keyValue.get("AI-00000323").getValue())) {
            value += "、口腔溃疡";

        }
        if (have.equals(keyValue.get("AI-00000325").getValue())) {
            value += "、牙周炎/牙龈炎";
        }
        if (have.equals(keyValue.get("AI-00000340").getValue())) {
            value += "、易感冒";
        }
        if (have.equals(keyValue.get("AI-00000836").getValue())) {
            value += "、过敏性鼻炎";
        }
        if (have.equals(keyValue.get("AI-00000802").getValue())) {
            value += "、雾霾天气身体不适";
        }
        if (have.equals(keyValue.get("AI-00000840").getValue())) {
            value += "、过敏性鼻炎";
        }
        if (have.equals(keyValue.get("AI-00000307").getValue())) {
            value += "、皮肤容易长疖、痈";
        }
        if (have.equals(keyValue.get("AI-00000841").getValue())) {
            value += "、30岁以后痤疮";
        }
        if (have.equals(keyValue.get("AI-00000306").getValue())) {
            value += "、伤口不易愈合";
        }
        if (have.equals(keyValue.get("AI-00000343").getValue())) {
            value += "、易泌尿系统感染";
        }
        if (have.equals(keyValue.get("AI-00000320").getValue())) {
            value += "、肿瘤";
        }
        // AI-00000344 only counts when AI-00000330 is "2"; the same "2" test on AI-00000330
        // appears in the bone and uric-acid rules.
        if (have.equals(keyValue.get("AI-00000344").getValue())&&"2".equals(keyValue.get("AI-00000330").getValue())) {
            value += "、易患阴道炎";
        }
        if (have.equals(keyValue.get("AI-00000321").getValue())) {
            value += "、经常感到疲劳（乏力）";
        }
        if (!TextUtils.isEmpty(value)) {
            value = value.substring(1);
        }

        return value;
    }

    /**
     * 骨质疏松
     *
     * @param keyValue
     */
    public static String getGuZhiShuSong(Map<String, CustArchiveValueOld> keyValue) {
        // Age from AI-00000388, 0 when empty, so every age-over-50 rule stays off without a date.
        int age = 0;
        String birth_time = keyValue.get("AI-00000388").getValue();
        if (!TextUtils.isEmpty(birth_time)) {
            age = getAge(DateUtil.parse(birth_time));
        }
        String str = "";
        // First group: bone symptoms; any one of them opens the first branch.
        if (have.equals(keyValue.get("AI-00000412").getValue())) {
            str += "、腰背或四肢骨骼疼痛";
        }
        if (have.equals(keyValue.get("AI-00000329").getValue())) {
            str += "、身高缩短或驼背（比年轻时降低超过3厘米）";
        }
        if (have.equals(keyValue.get("AI-00000414").getValue())) {
            str += "、未受伤或轻微受伤即发生骨折（脆性骨折）";
        }
        if (have.equals(keyValue.get("AI-00000451").getValue())) {
            str += "、小腿经常抽筋";
        }
        if (have.equals(keyValue.get("AI-00001207").getValue())) {
            str += "、指甲变软易裂";
        }
        // First branch: at least one symptom exists, so each risk factor present is appended with
        // no combination required.
        if (!TextUtils.isEmpty(str)) {

            if (have.equals(keyValue.get("AI-00000016").getValue())) {
                str += "、绝经";
            }
            // Lifestyle answers count when they are "1" or "2"; any other value, empty or null
            // counts as not present.
            if ("1".equals(keyValue.get("AI-00000886").getValue()) || "2".equals(keyValue.get("AI-00000886").getValue())) {
                str += "、少喝或不喝牛奶";
            }
            if ("1".equals(keyValue.get("AI-00000885").getValue()) || "2".equals(keyValue.get("AI-00000885").getValue())) {
                str += "、少吃或不吃豆制品";
            }
            if ("1".equals(keyValue.get("AI-00000940").getValue()) || "2".equals(keyValue.get("AI-00000940").getValue())) {
                str += "、经常熬夜";
            }
            if ("1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue())) {
                str += "、运动量不足（一周运动不足150分钟）";
            }
            if ("1".equals(keyValue.get("AI-00001000").getValue()) || "2".equals(keyValue.get("AI-00001000").getValue())) {
                str += "、经常喝碳酸饮料";
            }
            if (have.equals(keyValue.get("AI-00000135").getValue())) {
                str += "、父（母）亲患有骨质疏松症";
            }
            if (age > 50) {
                str += "、年龄＞50岁";
            }
            if (have.equals(keyValue.get("AI-00000017").getValue())) {
                str += "、正在服用或曾经连续服用3个月以上激素类药物";
            }
            if (have.equals(keyValue.get("AI-00000281").getValue())) {
                str += "、肾功能不全或衰竭";
            }
            if (have.equals(keyValue.get("AI-00000843").getValue())) {
                str += "、经常腹泻";
            }
            if ("2".equals(keyValue.get("AI-00000330").getValue())) {
                str += "、女性";
            }
            //BMI
            String m_stature_s = keyValue.get("AI-00000036").getValue();
            // Height and weight answers are only checked for being non-empty.
            String m_weight_s = keyValue.get("AI-00000037").getValue();
            if (!TextUtils.isEmpty(m_stature_s) && !TextUtils.isEmpty(m_weight_s)) {
                // The BMI compared below comes from getbmiValue on the standard object; the two
                // answers only decide whether it is fetched, and a null standard skips the BMI
                // factor.
                BMIIndicatorStandard bmiStandard = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
                // Inclusive bound: a BMI of exactly 18.4 is listed.
                if (bmiStandard != null && bmiStandard.getbmiValue() <= 18.4) {
                    str += "、BMI≤18.4";

                }
            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }

        } else {
            // Second branch: no bone symptom. Every rule pairs one base condition with at least
            // one lifestyle answer of "1" or "2" among AI-00000886, 885, 940, 925 and 1000, and
            // any single rule sets the flag.
            boolean flag = false;
            // Base conditions, one per rule: AI-00000016 Y; AI-00000135 Y with age over 50;
            // AI-00000017 Y; AI-00000281 Y; AI-00000843 Y with age over 50; AI-00000330 "2" with
            // age over 50; BMI of 18.4 or less with age over 50.
            if (have.equals(keyValue.get("AI-00000016").getValue()) && ("1".equals(keyValue.get("AI-00000886").getValue()) || "2"
                    .equals(keyValue.get("AI-00000886").getValue()) || "1".equals(keyValue.get("AI-00000885").getValue())
                    || "2".equals(keyValue.get("AI-00000885").getValue()) || "1".equals(keyValue.get("AI-00000940").getValue())
                    || "2".equals(keyValue.get("AI-00000940").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()) || "1".equals(keyValue.get("AI-00001000").getValue() ) 
                    || "2".equals(keyValue.get("AI-00001000").getValue()))) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000135").getValue())&&age>50&&("1".equals(keyValue.get("AI-00000886").getValue()) || "2"
                    .equals(keyValue.get("AI-00000886").getValue()) || "1".equals(keyValue.get("AI-00000885").getValue())
                    || "2".equals(keyValue.get("AI-00000885").getValue()) || "1".equals(keyValue.get("AI-00000940").getValue())
                    || "2".equals(keyValue.get("AI-00000940").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()) || "1".equals(keyValue.get("AI-00001000").getValue() )
                    || "2".equals(keyValue.get("AI-00001000").getValue()))) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000017").getValue())&&("1".equals(keyValue.get("AI-00000886").getValue()) || "2"
                    .equals(keyValue.get("AI-00000886").getValue()) || "1".equals(keyValue.get("AI-00000885").getValue())
                    || "2".equals(keyValue.get("AI-00000885").getValue()) || "1".equals(keyValue.get("AI-00000940").getValue())
                    || "2".equals(keyValue.get("AI-00000940").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()) || "1".equals(keyValue.get("AI-00001000").getValue() )
                    || "2".equals(keyValue.get("AI-00001000").getValue()))) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000281").getValue())&&("1".equals(keyValue.get("AI-00000886").getValue()) || "2"
                    .equals(keyValue.get("AI-00000886").getValue()) || "1".equals(keyValue.get("AI-00000885").getValue())
                    || "2".equals(keyValue.get("AI-00000885").getValue()) || "1".equals(keyValue.get("AI-00000940").getValue())
                    || "2".equals(keyValue.get("AI-00000940").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()) || "1".equals(keyValue.get("AI-00001000").getValue() )
                    || "2".equals(keyValue.get("AI-00001000").getValue()))) {
                flag = true;
            }

            if (have.equals(keyValue.get("AI-00000843").getValue())&&age>50&&("1".equals(keyValue.get("AI-00000886").getValue()) || "2"
                    .equals(keyValue.get("AI-00000886").getValue()) || "1".equals(keyValue.get("AI-00000885").getValue())
                    || "2".equals(keyValue.get("AI-00000885").getValue()) || "1".equals(keyValue.get("AI-00000940").getValue())
                    || "2".equals(keyValue.get("AI-00000940").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()) || "1".equals(keyValue.get("AI-00001000").getValue() )
                    || "2".equals(keyValue.get("AI-00001000").getValue()))) {
                flag = true;
            }
            if ("2".equals(keyValue.get("AI-00000330").getValue())&&age>50&&("1".equals(keyValue.get("AI-00000886").getValue()) || "2"
                    .equals(keyValue.get("AI-00000886").getValue()) || "1".equals(keyValue.get("AI-00000885").getValue())
                    || "2".equals(keyValue.get("AI-00000885").getValue()) || "1".equals(keyValue.get("AI-00000940").getValue())
                    || "2".equals(keyValue.get("AI-00000940").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()) || "1".equals(keyValue.get("AI-00001000").getValue() )
                    || "2".equals(keyValue.get("AI-00001000").getValue()))) {
                flag = true;
            }
            String m_stature_s = keyValue.get("AI-00000036").getValue();
            String m_weight_s = keyValue.get("AI-00000037").getValue();
            // Declared outside the if so the flag rule and the printed BMI factor use the same
            // fetched object; it stays null when height or weight is empty, which turns both BMI
            // tests off.
            BMIIndicatorStandard bmiStandard=null;
            if (!TextUtils.isEmpty(m_stature_s) && !TextUtils.isEmpty(m_weight_s)) {
                bmiStandard = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
            }
            if (bmiStandard != null && bmiStandard.getbmiValue() <= 18.4&&age>50&&("1".equals(keyValue.get("AI-00000886").getValue()) || "2"
                    .equals(keyValue.get("AI-00000886").getValue()) || "1".equals(keyValue.get("AI-00000885").getValue())
                    || "2".equals(keyValue.get("AI-00000885").getValue()) || "1".equals(keyValue.get("AI-00000940").getValue())
                    || "2".equals(keyValue.get("AI-00000940").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()) || "1".equals(keyValue.get("AI-00001000").getValue() )
                    || "2".equals(keyValue.get("AI-00001000").getValue()))) {
                flag = true;
            }
            // Example: no symptoms, AI-00000330 "2", age 56, AI-00000940 "1" and an empty height
            // or weight set the flag and give 经常熬夜、年龄＞50岁、女性.
            if (flag) {
                if (have.equals(keyValue.get("AI-00000016").getValue())) {
                    str += "、绝经";
                }
                if ("1".equals(keyValue.get("AI-00000886").getValue()) || "2".equals(keyValue.get("AI-00000886").getValue())) {
                    str += "、少喝或不喝牛奶";
                }
                if ("1".equals(keyValue.get("AI-00000885").getValue()) || "2".equals(keyValue.get("AI-00000885").getValue())) {
                    str += "、少吃或不吃豆制品";
                }
                if ("1".equals(keyValue.get("AI-00000940").getValue()) || "2".equals(keyValue.get("AI-00000940").getValue())) {
                    str += "、经常熬夜";
                }
                if ("1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue())) {
                    str += "、运动量不足（一周运动不足150分钟）";
                }
                if ("1".equals(keyValue.get("AI-00001000").getValue()) || "2".equals(keyValue.get("AI-00001000").getValue())) {
                    str += "、经常喝碳酸饮料";
                }
                if (have.equals(keyValue.get("AI-00000135").getValue())) {
                    str += "、父（母）亲患有骨质疏松症";
                }
                if (age > 50) {
                    str += "、年龄＞50岁";
                }
                if (have.equals(keyValue.get("AI-00000017").getValue())) {
                    str += "、正在服用或曾经连续服用3个月以上激素类药物";
                }
                if (have.equals(keyValue.get("AI-00000281").getValue())) {
                    str += "、肾功能不全或衰竭";
                }
                if (have.equals(keyValue.get("AI-00000843").getValue())) {
                    str += "、经常腹泻";
                }
                if ("2".equals(keyValue.get("AI-00000330").getValue())) {
                    str += "、女性";
                }
                //BMI
                if (bmiStandard != null && bmiStandard.getbmiValue() <= 18.4) {
                    str += "、BMI≤18.4";

                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(1);
                }
            } else {
                // null marks a miss in this branch; a symptom hit in the first branch returns text
                // instead.
                str = null;
            }


        }

        return str;
    }

    /**
     * 高尿酸
     *
     * @param keyValue
     */
    public static String getGaoNiaoSuan(Map<String, CustArchiveValueOld> keyValue) {
        // No first-group items here: text is only built when one of the combination rules fires.
        String str = "";
        boolean flag = false;
        // Each of the four rules pairs one base item with at least one diet answer of "1" or "2"
        // among AI-00000877, 1008, 1009, 1003 and 875. Base items: AI-00000171 Y; AI-00000280 Y;
        // AI-00000330 "2" with AI-00000016 Y; AI-00000891 Y.
        if (have.equals(keyValue.get("AI-00000171").getValue()) && ("1".equals(keyValue.get("AI-00000877").getValue()) || "2"
                .equals(keyValue.get("AI-00000877").getValue()) || "1".equals(keyValue.get("AI-00001008").getValue())
                || "2".equals(keyValue.get("AI-00001008").getValue()) || "1".equals(keyValue.get("AI-00001009").getValue())
                || "2".equals(keyValue.get("AI-00001009").getValue()) || "1".equals(keyValue.get("AI-00001003").getValue())
                || "2".equals(keyValue.get("AI-00001003").getValue()) || "1".equals(keyValue.get("AI-00000875").getValue())
                || "2".equals(keyValue.get("AI-00000875").getValue()))) {
            flag = true;
        }
        if (have.equals(keyValue.get("AI-00000280").getValue()) && ("1".equals(keyValue.get("AI-00000877").getValue()) || "2"
                .equals(keyValue.get("AI-00000877").getValue()) || "1".equals(keyValue.get("AI-00001008").getValue())
                || "2".equals(keyValue.get("AI-00001008").getValue()) || "1".equals(keyValue.get("AI-00001009").getValue())
                || "2".equals(keyValue.get("AI-00001009").getValue()) || "1".equals(keyValue.get("AI-00001003").getValue())
                || "2".equals(keyValue.get("AI-00001003").getValue()) || "1".equals(keyValue.get("AI-00000875").getValue())
                || "2".equals(keyValue.get("AI-00000875").getValue()))) {
            flag = true;
        }
        if ("2".equals(keyValue.get("AI-00000330").getValue()) && have.equals(keyValue.get("AI-00000016").getValue()) && ("1".equals(keyValue.get("AI-00000877").getValue()) || "2"
                .equals(keyValue.get("AI-00000877").getValue()) || "1".equals(keyValue.get("AI-00001008").getValue()) || "2"
                .equals(keyValue.get("AI-00001008").getValue()) || "1".equals(keyValue.get("AI-00001009").getValue())
                || "2".equals(keyValue.get("AI-00001009").getValue()) || "1".equals(keyValue.get("AI-00001003").getValue()) || "2"
                .equals(keyValue.get("AI-00001003").getValue()) || "1".equals(keyValue.get("AI-00000875").getValue())
                || "2".equals(keyValue.get("AI-00000875").getValue()))) {
            flag = true;
        }
        if (have.equals(keyValue.get("AI-00000891").getValue()) && ("1".equals(keyValue.get("AI-00000877").getValue()) || "2"
                .equals(keyValue.get("AI-00000877").getValue()) || "1".equals(keyValue.get("AI-00001008").getValue()) || "2"
                .equals(keyValue.get("AI-00001008").getValue()) || "1".equals(keyValue.get("AI-00001009").getValue()) || "2"
                .equals(keyValue.get("AI-00001009").getValue()) || "1".equals(keyValue.get("AI-00001003").getValue()) || "2"
                .equals(keyValue.get("AI-00001003").getValue()) || "1".equals(keyValue.get("AI-00000875").getValue()) || "2"
                .equals(keyValue.get("AI-00000875").getValue()))) {
            flag = true;
        }

        // Example: AI-00000280 Y and AI-00001003 "2" with nothing else give 肾病、常吃火锅（每周超过3次）.
        if (flag) {
            if (have.equals(keyValue.get("AI-00000171").getValue())) {
                str += "、高尿酸家族史：父（母）亲患有痛风";
            }
            if (have.equals(keyValue.get("AI-00000280").getValue())) {
                str += "、肾病";
            }
            // 绝经 prints only together with AI-00000330 "2", the same pairing its flag rule uses.
            if (have.equals(keyValue.get("AI-00000016").getValue())  && "2".equals(keyValue.get("AI-00000330").getValue())) {
                str += "、绝经";
            }
            if (have.equals(keyValue.get("AI-00000891").getValue()) ) {
                str += "、饮酒过量（≥2个酒精单位/天）";
            }
            if ("1".equals(keyValue.get("AI-00001008").getValue()) || "2".equals(keyValue.get("AI-00001008").getValue())) {
                str += "、常吃鱼虾等海鲜（每周超过3次）";
            }
            if ("1".equals(keyValue.get("AI-00001003").getValue()) || "2".equals(keyValue.get("AI-00001003").getValue())) {
                str += "、常吃火锅（每周超过3次）";
            }
            if ("1".equals(keyValue.get("AI-00001009").getValue()) || "2".equals(keyValue.get("AI-00001009").getValue())) {
                str += "、常吃豆制品（每周超过4次）";
            }
            if ("1".equals(keyValue.get("AI-00000877").getValue()) || "2".equals(keyValue.get("AI-00000877").getValue())) {
                str += "、喜食动物内脏";
            }
            if ("1".equals(keyValue.get("AI-00000875").getValue()) || "2".equals(keyValue.get("AI-00000875").getValue())) {
                str += "、肉及其制品（每天超过3两）";
            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        } else {

            // null on a miss; a hit always contains at least one diet phrase, since every rule
            // needs one.
            str = null;
        }
        return str;
    }

    /**
     * Returns one fixed phrase when AI-00000434 and AI-00000318 are both Y and null otherwise; no
     * other items are read.
     */
    public static String getTongfengShenBing(Map<String, CustArchiveValueOld> keyValue) {

        //AI-00000318  血尿酸高
        boolean flag = false;

        if (have.equals(keyValue.get("AI-00000434").getValue())) {
            if (have.equals(keyValue.get("AI-00000318").getValue())) {
                flag = true;
            }
        }


        if (!flag) {
            return null;
        } else {

            return "浮肿/少尿/蛋白尿、高尿酸";
        }
    }

    /**
     * Same shape as the gouty kidney method, with AI-00000433 in place of AI-00000434.
     */
    public static String getTongfengjiejie(Map<String, CustArchiveValueOld> keyValue) {
        boolean flag = false;
        if (have.equals(keyValue.get("AI-00000433").getValue())) {
            if (have.equals(keyValue.get("AI-00000318").getValue())) {
                flag = true;
            }

        }
        if (!flag) {
            return null;
        } else {

            return "关节经常疼痛，且疼痛关节已经变形，能触摸到硬结节、高尿酸";
        }
    }

    /**
     * Gout text when any of AI-00000430, 431 or 432 is Y together with AI-00000318 Y; null
     * otherwise.
     */
    public static String getTongfeng(Map<String, CustArchiveValueOld> keyValue) {
        String str = "";
        //AI-00000318 高尿酸
        boolean flag = false;
        if (have.equals(keyValue.get("AI-00000430").getValue())) {
            if (have.equals(keyValue.get("AI-00000318").getValue())) {
                flag = true;
            }

        }
        if (have.equals(keyValue.get("AI-00000431").getValue())) {
            if (have.equals(keyValue.get("AI-00000318").getValue())) {
                flag = true;
            }
        }
        if (have.equals(keyValue.get("AI-00000432").getValue())) {
            if (have.equals(keyValue.get("AI-00000318").getValue())) {
                flag = true;
            }
        }
        // The flag needs AI-00000318, so every hit contains 高尿酸. Example: 431 Y and 318 Y give
        // 高尿酸、关节疼痛≥2次，且非疼痛期无关节不适.
        if (!flag) {
            return null;
        } else {

            if (have.equals(keyValue.get("AI-00000430").getValue())) {
                str += "、只出现过一次大拇趾疼痛，10天左右自行消失";
            }
            if (have.equals(keyValue.get("AI-00000318").getValue())) {
                str += "、高尿酸";
            }


            if (have.equals(keyValue.get("AI-00000431").getValue())) {

                str += "、关节疼痛≥2次，且非疼痛期无关节不适";
            }

            if (have.equals(keyValue.get("AI-00000432").getValue())) {
                str += "、关节疼痛≥2次，且非疼痛期关节也不舒服";
            }
            if (!TextUtils.isEmpty(str)) {

                str = str.substring(1);
            }

        }
        return str;
    }

    /**
     * 脑血管病
     *
     * @param keyValue
     */
    public static String getNaoXueGuanBing(Map<String, CustArchiveValueOld> keyValue) {
        // Date string from AI-00000388; age stays 0 when it is empty.
        String time = keyValue.get("AI-00000388").getValue();
        int age = 0;
        if (!TextUtils.isEmpty(time)) {
            age = getAge(DateUtil.parse(time));
        }
        String str = "";
        // First group: cognitive and headache symptoms; any one opens the first branch.
        if (have.equals(keyValue.get("AI-00000274").getValue())) {
            str += "、记忆力下降";
        }
        if (have.equals(keyValue.get("AI-00000273").getValue())) {
            str += "、头痛";
        }
        if (have.equals(keyValue.get("AI-00000824").getValue())) {
            str += "、反应迟钝";
        }
        if (have.equals(keyValue.get("AI-00000450").getValue())) {
            str += "、注意力不集中";
        }
        if (have.equals(keyValue.get("AI-00000275").getValue())) {
            str += "、爱瞌睡、打哈欠、常迷糊";
        }
        // First branch: each risk factor present is appended with no combination required.
        if (!TextUtils.isEmpty(str)) {

            if ("1".equals(keyValue.get("AI-00000998").getValue()) || "2".equals(keyValue.get("AI-00000998").getValue())) {
                str += "、口味偏咸";
            }
            if ("1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())) {
                str += "、爱吃油腻食物";
            }
            if ("1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())) {
                str += "、吸烟";
            }
            if (have.equals(keyValue.get("AI-00000236").getValue())) {
                str += "、心脑血管病家族史";
            }

            if ("1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue())) {
                str += "、体力活动不足";
            }
            if (have.equals(keyValue.get("AI-00000173").getValue())) {
                str += "、高血脂";
            }
            if (getAge(DateUtil.parse(time)) > 55) {
                str += "、年龄>55";

            }
            if (have.equals(keyValue.get("AI-00000009").getValue())) {
                str += "、高血压";
            }
            if (have.equals(keyValue.get("AI-00001224").getValue())) {
                str += "、同型半胱氨酸 ＞15umol/L";
            }
            if (have.equals(keyValue.get("AI-00001135").getValue())) {
                str += "、长期血糖高";
            }
            if (have.equals(keyValue.get("AI-00000002").getValue())) {
                str += "、冠心病";
            }

            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);

            }

        } else {
            // Second branch: no symptom. Each rule needs one lifestyle item (AI-00000998, 871, 958
            // or 925 answered "1" or "2", or AI-00000236 Y) plus its own conditions; any single
            // rule sets the flag.
            boolean flag = false;
            // Conditions of the nine rules in order: 173 with age over 55 and 009; 173 with 1224;
            // 1135 with age over 55 and 173; 013 alone; 009 with 173 and 1135; 009 with 1224; 1224
            // with 1135; age over 55 with 1224; 009 with age over 55 and 1135.
            if (have.equals(keyValue.get("AI-00000173").getValue()) && age > 55
                    && have.equals(keyValue.get("AI-00000009").getValue()) && ("1"
                    .equals(keyValue.get("AI-00000998").getValue()) || "2".equals(keyValue.get("AI-00000998").getValue())
                    || "1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())
                    || have.equals(keyValue.get("AI-00000236").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()))) {

                flag = true;
            }

            if (have.equals(keyValue.get("AI-00000173").getValue()) && have.equals(keyValue.get("AI-00001224").getValue())
                    && ("1".equals(keyValue.get("AI-00000998").getValue()) || "2".equals(keyValue.get("AI-00000998").getValue())
                    || "1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())
                    || have.equals(keyValue.get("AI-00000236").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()))) {

                flag = true;
            }
            if (have.equals(keyValue.get("AI-00001135").getValue()) && age > 55 && have.equals(keyValue.get("AI-00000173").getValue()) && ("1"
                    .equals(keyValue.get("AI-00000998").getValue()) || "2".equals(keyValue.get("AI-00000998").getValue())
                    || "1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())
                    || have.equals(keyValue.get("AI-00000236").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue())
                    || "2".equals(keyValue.get("AI-00000925").getValue()))) {

                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000013").getValue()) && ("1".equals(keyValue.get("AI-00000998").getValue())
                    || "2".equals(keyValue.get("AI-00000998").getValue()) || "1".equals(keyValue.get("AI-00000871").getValue())
                    || "2".equals(keyValue.get("AI-00000871").getValue()) || have.equals(keyValue.get("AI-00000236").getValue())
                    || "1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())
                    || "1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()))) {

                flag = true;
            }

            if (have.equals(keyValue.get("AI-00000009").getValue()) && have.equals(keyValue.get("AI-00000173").getValue())
                    && have.equals(keyValue.get("AI-00001135").getValue()) && ("1".equals(keyValue.get("AI-00000998").getValue())
                    || "2".equals(keyValue.get("AI-00000998").getValue()) || "1".equals(keyValue.get("AI-00000871").getValue())
                    || "2".equals(keyValue.get("AI-00000871").getValue()) || have.equals(keyValue.get("AI-00000236").getValue())
                    || "1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())
                    || "1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()))) {
                flag = true;
            }


            if (have.equals(keyValue.get("AI-00000009").getValue()) && have.equals(keyValue.get("AI-00001224").getValue()) && ("1"
                    .equals(keyValue.get("AI-00000998").getValue()) || "2".equals(keyValue.get("AI-00000998").getValue())
                    || "1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())
                    || have.equals(keyValue.get("AI-00000236").getValue())
                    || "1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())
                    || "1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()))) {
                flag = true;
            }


            if (have.equals(keyValue.get("AI-00001224").getValue()) && have.equals(keyValue.get("AI-00001135").getValue()) && ("1"
                    .equals(keyValue.get("AI-00000998").getValue()) || "2".equals(keyValue.get("AI-00000998").getValue())
                    || "1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())
                    || have.equals(keyValue.get("AI-00000236").getValue())
                    || "1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())
                    || "1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()))) {
                flag = true;
            }

            if (age > 55 && have.equals(keyValue.get("AI-00001224").getValue()) && ("1".equals(keyValue.get("AI-00000998").getValue())
                    || "2".equals(keyValue.get("AI-00000998").getValue()) || "1".equals(keyValue.get("AI-00000871").getValue())
                    || "2".equals(keyValue.get("AI-00000871").getValue()) || have.equals(keyValue.get("AI-00000236").getValue())
                    || "1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())
                    || "1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()))) {
                flag = true;
            }

            if (have.equals(keyValue.get("AI-00000009").getValue()) && age > 55 && have.equals(keyValue.get("AI-00001135").getValue()) && ("1"
                    .equals(keyValue.get("AI-00000998").getValue()) || "2".equals(keyValue.get("AI-00000998").getValue())
                    || "1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())
                    || have.equals(keyValue.get("AI-00000236").getValue())
                    || "1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())
                    || "1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()))) {
                flag = true;
            }
            // Example: AI-00000009 Y, AI-00001224 Y and AI-00000998 "1", with age 55 or under and
            // no symptom, give 口味偏咸、高血压、同型半胱氨酸 ＞15umol/L.
            if (!flag) {
                str = null;
            } else {

                if ("1".equals(keyValue.get("AI-00000998").getValue()) || "2".equals(keyValue.get("AI-00000998").getValue())) {
                    str += "、口味偏咸";
                }
                if ("1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())) {
                    str += "、爱吃油腻食物";
                }
                if (have.equals(keyValue.get("AI-00000958").getValue())) {
                    str += "、吸烟";
                }
                if (have.equals(keyValue.get("AI-00000236").getValue())) {
                    str += "、心脑血管家族史";
                }

                if ("1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue())) {
                    str += "、体力活动不足";
                }
                if (have.equals(keyValue.get("AI-00000173").getValue())) {
                    str += "、高血脂";
                }
                if (getAge(DateUtil.parse(time)) > 55) {
                    str += "、年龄>55";

                }
                if (have.equals(keyValue.get("AI-00000009").getValue())) {
                    str += "、高血压";
                }
                if (have.equals(keyValue.get("AI-00001224").getValue())) {
                    str += "、同型半胱氨酸 ＞15umol/L";
                }
                if (have.equals(keyValue.get("AI-00001135").getValue())) {
                    str += "、长期血糖高";
                }
                if (have.equals(keyValue.get("AI-00000002").getValue())) {
                    str += "、冠心病";
                }

                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(1);

                }
            }

        }
        // Returns null only from a failed second branch; getDiseaseName tests it with != null.
        return str;
    }

    /**
     * 脑缺血短暂发作
     *
     * @param keyValue
     */
    public static String getDuanZanNaoQueXue(Map<String, CustArchiveValueOld> keyValue) {
        // Returns "" when neither item is Y; getDiseaseName tests it with isEmpty.
        String str = "";
        //AI-00001180  一过性肢体无力、不灵活、感觉异常
        //AI-00001181  一过性眼前发黑或意识障碍
        if (have.equals(keyValue.get("AI-00001180").getValue())) {
            str += "、一过性肢体无力、不灵活、感觉异常";
        }

        if (have.equals(keyValue.get("AI-00001181").getValue())) {
            str += "、一过性眼前发黑或意识障碍";
        }
        if (!TextUtils.isEmpty(str)) {

            str = str.substring(1);
        }
        return str;
    }

    /**
     * 脑梗
     *
     * @param keyValue
     */
    public static String getNaoGengSe(Map<String, CustArchiveValueOld> keyValue) {
        // Five independent symptom items joined in order; returns "" when none applies.
        String str = "";

        //AI-00001187  偏身麻木症状或者肢体无力
        //AI-00000342  走路不稳或踩棉花感
        //AI-00001177  舌根发硬或口齿不清
        //AI-00000276  流口水
        //AI-00001178  口角歪斜或伸舌不正
        if (have.equals(keyValue.get("AI-00001187").getValue())) {
            str += "、偏身麻木症状或者肢体无力";
        }
        if (have.equals(keyValue.get("AI-00000342").getValue())) {
            str += "、走路不稳或踩棉花感";
        }
        if (have.equals(keyValue.get("AI-00001177").getValue())) {
            str += "、舌根发硬或口齿不清";
        }

        if (have.equals(keyValue.get("AI-00000276").getValue())) {
            str += "、流口水";
        }

        if (have.equals(keyValue.get("AI-00001178").getValue())) {
            str += "、口角歪斜或伸舌不正";
        }

        if (!TextUtils.isEmpty(str)) {

            str = str.substring(1);
        }
        return str;
    }

    /**
     * 脑供血不足
     *
     * @param keyValue
     */
    public static String getNaoGongXueBuZu(Map<String, CustArchiveValueOld> keyValue) {
        // Single item: the result is either 头晕/头昏 or "".
        String str = "";

        //AI-00000333头晕头昏
        if (have.equals(keyValue.get("AI-00000333").getValue())) {
            str += "、头晕/头昏";

        }

        if (!TextUtils.isEmpty(str)) {

            str = str.substring(1);
        }
        return str;
    }

    /**
     * 冠心病
     *
     * @param keyValue
     */
    public static String getGuanXinBing(Map<String, CustArchiveValueOld> keyValue) {
        // Same age setup as the cerebrovascular rules: 0 when the AI-00000388 date is empty.
        String time = keyValue.get("AI-00000388").getValue();
        int age = 0;
        if (!TextUtils.isEmpty(time)) {
            age = getAge(DateUtil.parse(time));
        }
        // First group: five chest and heart symptoms; any one opens the first branch.
        String str = "";
        //AI-00000248---劳累后心前区不适
        if (have.equals(keyValue.get("AI-00000248").getValue())) {
            str += "、劳累后心前区不适";
        }

        //AI-00000332---胸痛
        if (have.equals(keyValue.get("AI-00000332").getValue())) {
            str += "、胸痛";
        }

        //AI-00000331---胸闷气短
        if (have.equals(keyValue.get("AI-00000331").getValue())) {
            str += "、胸闷气短";
        }

        //AI-00001172---无原因的上腹部（胃部）、咽部、牙齿等部位的疼痛
        if (have.equals(keyValue.get("AI-00001172").getValue())) {
            str += "、无原因的上腹部（胃部）、咽部、牙齿等部位的疼痛";
        }

        //AI-00000361---心悸心慌
        if (have.equals(keyValue.get("AI-00000361").getValue())) {
            str += "、心悸心慌";
        }
        // First branch appends every risk factor present. Unlike the cerebrovascular text, 口味偏咸 is
        // not listed here and 脑血管病 is.
        if (!TextUtils.isEmpty(str)) {
            //AI-00000024---呼吸困难
            if (have.equals(keyValue.get("AI-00000024").getValue())) {
                str += "、呼吸困难";
            }
            //AI-00000871---爱吃油腻食物
            if ("1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())) {
                str += "、爱吃油腻食物";
            }
            //AI-00000958---吸烟
            if ("1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())) {
                str += "、吸烟";
            }

            //AI-00000236---心脑血管病家族史
            if (have.equals(keyValue.get("AI-00000236").getValue())) {
                str += "、心脑血管病家族史";
            }

            //AI-00000925---体力活动不足
            if ("1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue())) {
                str += "、体力活动不足";
            }

            //AI-00000173---高血脂
            if (have.equals(keyValue.get("AI-00000173").getValue())) {
                str += "、高血脂";
            }

            if (getAge(DateUtil.parse(time)) > 55) {
                str += "、年龄>55";
            }

            //AI-00000009---高血压
            if (have.equals(keyValue.get("AI-00000009").getValue())) {
                str += "、高血压";
            }

            //AI-00001224---同型半胱氨酸 ＞15umol/L
            if (have.equals(keyValue.get("AI-00001224").getValue())) {
                str += "、同型半胱氨酸 ＞15umol/L";
            }

            //AI-00001135---长期血糖高
            if (have.equals(keyValue.get("AI-00001135").getValue())) {
                str += "、长期血糖高";
            }

            //AI-00000013---脑血管病
            if (have.equals(keyValue.get("AI-00000013").getValue())) {
                str += "、脑血管病";
            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);

            }

        } else {
            // Second branch: each rule needs one lifestyle item (AI-00000871, 958 or 925 answered
            // "1" or "2", or AI-00000236 Y) plus its conditions. The first rule asks only for
            // AI-00000024 Y; the rest repeat the cerebrovascular combinations.
            boolean flag = false;
            if (have.equals(keyValue.get("AI-00000024").getValue()) && ("1".equals(keyValue.get("AI-00000871").getValue()) || "2"
                    .equals(keyValue.get("AI-00000871").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || have.equals(keyValue.get("AI-00000236").getValue()) || "1"
                    .equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue())
                    )) {

                flag = true;
            }

            if (have.equals(keyValue.get("AI-00000173").getValue()) && age > 55 && have.equals(keyValue.get("AI-00000009").getValue())
                    && ("1".equals(keyValue.get("AI-00000871").getValue()) || "2"
                    .equals(keyValue.get("AI-00000871").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || have.equals(keyValue.get("AI-00000236").getValue()) || "1"
                    .equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()) )) {

                flag = true;
            }


            if (have.equals(keyValue.get("AI-00000173").getValue()) && have.equals(keyValue.get("AI-00001224").getValue()) && ("1"
                    .equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())
                    || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || have.equals(keyValue.get("AI-00000236").getValue())
                    || "1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()) )) {
                flag = true;
            }

            if (have.equals(keyValue.get("AI-00001135").getValue()) && age > 55 && have.equals(keyValue.get("AI-00000173").getValue())
                    && ("1".equals(keyValue.get("AI-00000871").getValue()) || "2"
                    .equals(keyValue.get("AI-00000871").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || have.equals(keyValue.get("AI-00000236").getValue()) || "1"
                    .equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()) )) {
                flag = true;
            }
            if (have.equals(keyValue.get("AI-00000013").getValue()) && ("1".equals(keyValue.get("AI-00000871").getValue())
                    || "2".equals(keyValue.get("AI-00000871").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || have.equals(keyValue.get("AI-00000236").getValue())
                    || "1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()) )) {
                flag = true;
            }

            if (have.equals(keyValue.get("AI-00000009").getValue()) && have.equals(keyValue.get("AI-00000173").getValue())
                    && have.equals(keyValue.get("AI-00001135").getValue()) && ("1"
                    .equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())
                    || "1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())
                    || have.equals(keyValue.get("AI-00000236").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue()) || "2"
                    .equals(keyValue.get("AI-00000925").getValue()) )) {
                flag = true;
            }

            if (have.equals(keyValue.get("AI-00000009").getValue()) && have.equals(keyValue.get("AI-00001224").getValue()) && ("1"
                    .equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())
                    || "1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())
                    || have.equals(keyValue.get("AI-00000236").getValue()) || "1".equals(keyValue.get("AI-00000925").getValue()) || "2"
                    .equals(keyValue.get("AI-00000925").getValue()))) {
                flag = true;
            }

            if (have.equals(keyValue.get("AI-00001224").getValue()) && have.equals(keyValue.get("AI-00001135").getValue())
                    && ("1".equals(keyValue.get("AI-00000871").getValue()) || "2"
                    .equals(keyValue.get("AI-00000871").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || have.equals(keyValue.get("AI-00000236").getValue()) || "1"
                    .equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()) )) {

                flag = true;
            }


            if (age > 55 && have.equals(keyValue.get("AI-00001224").getValue()) && ("1".equals(keyValue.get("AI-00000871").getValue())
                    || "2".equals(keyValue.get("AI-00000871").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || have.equals(keyValue.get("AI-00000236").getValue())
                    || "1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()) )) {

                flag = true;
            }

            if (have.equals(keyValue.get("AI-00000009").getValue()) && age > 55 && have.equals(keyValue.get("AI-00001135").getValue())
                    && ("1".equals(keyValue.get("AI-00000871").getValue()) || "2"
                    .equals(keyValue.get("AI-00000871").getValue()) || "1".equals(keyValue.get("AI-00000958").getValue())
                    || "2".equals(keyValue.get("AI-00000958").getValue()) || have.equals(keyValue.get("AI-00000236").getValue()) || "1"
                    .equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue()) )) {

                flag = true;
            }

            // Example: AI-00000024 Y and AI-00000958 "2", with none of the chest symptoms and age
            // 55 or under, give 呼吸困难、吸烟.
            if (!flag) {
                str = null;
            } else {
                //AI-00000024---呼吸困难
                if (have.equals(keyValue.get("AI-00000024").getValue())) {
                    str += "、呼吸困难";
                }
                //AI-00000871---爱吃油腻食物
                if ("1".equals(keyValue.get("AI-00000871").getValue()) || "2".equals(keyValue.get("AI-00000871").getValue())) {
                    str += "、爱吃油腻食物";
                }
                //AI-00000958---吸烟
                if ("1".equals(keyValue.get("AI-00000958").getValue()) || "2".equals(keyValue.get("AI-00000958").getValue())) {
                    str += "、吸烟";
                }

                //AI-00000236---心脑血管病家族史
                if (have.equals(keyValue.get("AI-00000236").getValue())) {
                    str += "、心脑血管病家族史";
                }

                //AI-00000925---体力活动不足
                if ("1".equals(keyValue.get("AI-00000925").getValue()) || "2".equals(keyValue.get("AI-00000925").getValue())) {
                    str += "、体力活动不足";
                }

                //AI-00000173---高血脂
                if (have.equals(keyValue.get("AI-00000173").getValue())) {
                    str += "、高血脂";
                }

                if (getAge(DateUtil.parse(time)) > 55) {
                    str += "、年龄>55";
                }

                //AI-00000009---高血压
                if (have.equals(keyValue.get("AI-00000009").getValue())) {
                    str += "、高血压";
                }

                //AI-00001224---同型半胱氨酸 ＞15umol/L
                if (have.equals(keyValue.get("AI-00001224").getValue())) {
                    str += "、同型半胱氨酸 ＞15umol/L";
                }

                //AI-00001135---长期血糖高
                if (have.equals(keyValue.get("AI-00001135").getValue())) {
                    str += "、长期血糖高";
                }

                //AI-00000013---脑血管病
                if (have.equals(keyValue.get("AI-00000013").getValue())) {
                    str += "、脑血管病";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(1);
                }

            }

        }
        // A symptom hit returns text; only a failed second branch returns null, which
        // getDiseaseName's != null test relies on.
        return str;
    }

    /**
     * 末梢神经炎
     *
     * @param keyValue
     */
    public static String getMoShaoShenjingYan(Map<String, CustArchiveValueOld> keyValue) {
        // Plain symptom list with no risk-factor stage; returns "" when none applies.
        String str = "";

        //AI-00000784 手足麻木感
        if (have.equals(keyValue.get("AI-00000784").getValue())) {
            str += "、手足麻木";
        }

        //AI-00000304 皮肤蚁走感
        if (have.equals(keyValue.get("AI-00000304").getValue())) {
            str += "、皮肤蚁走感";
        }

        //AI-00000303 皮肤针刺感
        if (have.equals(keyValue.get("AI-00000303").getValue())) {
            str += "、皮肤针刺感";
        }

        //AI-00000302 灼热感
        if (have.equals(keyValue.get("AI-00000302").getValue())) {
            str += "、灼热感";
        }

        //AI-00000830 袜套样感觉
        if (have.equals(keyValue.get("AI-00000830").getValue())) {
            str += "、袜套样感觉";
        }

        //AI-00000831 温度觉减退或缺失
        if (have.equals(keyValue.get("AI-00000831").getValue())) {
            str += "、温度觉减退或缺失";
        }

        //AI-00000832 痛觉减退或缺失
        if (have.equals(keyValue.get("AI-00000832").getValue())) {
            str += "、痛觉减退或缺失";
        }


        //AI-00001189 手足冰凉
        if (have.equals(keyValue.get("AI-00001189").getValue())) {
            str += "、手足冰凉";
        }

        //AI-00000233 手足干燥
        if (have.equals(keyValue.get("AI-00000233").getValue())) {
            str += "、手足干燥";
        }

        //AI-00000301 皮肤瘙痒
        if (have.equals(keyValue.get("AI-00000301").getValue())) {
            str += "、皮肤瘙痒";
        }

        //AI-00000305 出汗异常（少汗、无汗、多汗）
        if (have.equals(keyValue.get("AI-00000305").getValue())) {
            str += "、出汗异常（少汗、无汗、多汗）";
        }

        //AI-00000829 （腿部、足部）毛发脱落
        if (have.equals(keyValue.get("AI-00000829").getValue())) {
            str += "、（腿部、足部）毛发脱落";
        }


        //AI-00000012---糖尿病足
        if (have.equals(keyValue.get("AI-00000012").getValue())) {
            str += "、糖尿病足";
        }
        // Strips the leading separator only when something was appended.
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(1);
        }
        return str;
    }

    /**
     * 糖尿病足
     *
     * @param keyValue
     */
    public static String getTangNiaoBingZu(Map<String, CustArchiveValueOld> keyValue) {
        // First group: foot and limb symptoms together with AI-00000300; any one opens the first
        // branch.
        String str = "";

        //AI-00000301 皮肤瘙痒
        if (have.equals(keyValue.get("AI-00000301").getValue())) {
            str += "、皮肤瘙痒";
        }

        //AI-00000303 针刺感
        if (have.equals(keyValue.get("AI-00000303").getValue())) {
            str += "、针刺感";
        }

        //AI-00000304 走蚁感
        if (have.equals(keyValue.get("AI-00000304").getValue())) {
            str += "、走蚁感";
        }

        //AI-00000230 足趾麻木
        if (have.equals(keyValue.get("AI-00000230").getValue())) {
            str += "、足趾麻木";
        }

        //AI-00000342 踩棉感
        if (have.equals(keyValue.get("AI-00000342").getValue())) {
            str += "、踩棉感";
        }

        //AI-00000234 足部灼热
        if (have.equals(keyValue.get("AI-00000234").getValue())) {
            str += "、足部灼热";
        }

        //AI-00000305 出汗异常
        if (have.equals(keyValue.get("AI-00000305").getValue())) {
            str += "、出汗异常";
        }

        //AI-00000233 足部干燥、开裂
        if (have.equals(keyValue.get("AI-00000233").getValue())) {
            str += "、足部干燥、开裂";
        }

        //AI-00000321 走路没有力气
        if (have.equals(keyValue.get("AI-00000321").getValue())) {
            str += "、走路没有力气";
        }

        //AI-00000829 腿或足部毛发脱落
        if (have.equals(keyValue.get("AI-00000829").getValue())) {
            str += "、腿或足部毛发脱落";
        }

        //AI-00001156 腿部肌肉萎缩
        if (have.equals(keyValue.get("AI-00001156").getValue())) {
            str += "、腿部肌肉萎缩";
        }


        //AI-00000810 足部皮肤发紫或苍白
        if (have.equals(keyValue.get("AI-00000810").getValue())) {
            str += "、足部皮肤发紫或苍白";
        }

        //AI-00000229 足部冰凉
        if (have.equals(keyValue.get("AI-00000229").getValue())) {
            str += "、足部冰凉";
        }


        //AI-00000471 行走后疼痛、酸胀,需要休息一会儿（间歇性跛行）
        if (have.equals(keyValue.get("AI-00000471").getValue())) {
            str += "、行走后疼痛、酸胀,需要休息一会儿（间歇性跛行）";
        }

        //AI-00000472 夜间/不动时腿痛（静息痛）
        if (have.equals(keyValue.get("AI-00000472").getValue())) {
            str += "、夜间/不动时腿痛（静息痛）";
        }

        //AI-00001157 足部水肿
        if (have.equals(keyValue.get("AI-00001157").getValue())) {
            str += "、足部水肿";
        }

        //AI-00000300 末梢神经炎
        if (have.equals(keyValue.get("AI-00000300").getValue())) {
            str += "、末梢神经炎";
        }


        // First branch appends the history and complication items present, with no combination
        // required.
        if (!TextUtils.isEmpty(str)) {
            //AI-00001135 长期血糖高
            if (have.equals(keyValue.get("AI-00001135").getValue())) {
                str += "、长期血糖高";
            }

            //AI-00000280 糖尿病肾病
            if (have.equals(keyValue.get("AI-00000280").getValue())) {
                str += "、糖尿病肾病";
            }

            //AI-00001164 足部溃疡史
            if (have.equals(keyValue.get("AI-00001164").getValue())) {
                str += "、足部溃疡史";
            }

            //AI-00000284 糖尿病视网膜病变
            if (have.equals(keyValue.get("AI-00000284").getValue())) {
                str += "、糖尿病视网膜病变";
            }

            //AI-00001164 足部溃疡史
            if (have.equals(keyValue.get("AI-00001164").getValue())) {
                str += "、足部溃疡史";
            }

            //AI-00001165 足部截肢史
            if (have.equals(keyValue.get("AI-00001165").getValue())) {
                str += "、足部截肢史";
            }

            //AI-00001163 胼胝
            if (have.equals(keyValue.get("AI-00001163").getValue())) {
                str += "、胼胝";
            }

            //AI-00000222 足趾畸形
            if (have.equals(keyValue.get("AI-00000222").getValue())) {
                str += "、足趾畸形";
            }


            //AI-00000300 末梢神经炎
            if (have.equals(keyValue.get("AI-00000300").getValue())) {
                str += "、末梢神经炎";
            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        } else {
            // Second branch: needs AI-00001135 Y, at least one of AI-00000280 or AI-00000284 Y,
            // and at least one of AI-00001164, 1165, 1163 or 222 Y.
            boolean flag = false;
            if (have.equals(keyValue.get("AI-00001135").getValue()) && have.equals(keyValue.get("AI-00000280").getValue()) && (have
                    .equals(keyValue.get("AI-00001164").getValue()) || have.equals(keyValue.get("AI-00001165").getValue())
                    || have.equals(keyValue.get("AI-00001163").getValue()) || have.equals(keyValue.get("AI-00000222").getValue()))) {
                flag = true;
            }

            if (have.equals(keyValue.get("AI-00001135").getValue()) && have.equals(keyValue.get("AI-00000284").getValue()) && (have
                    .equals(keyValue.get("AI-00001164").getValue()) || have.equals(keyValue.get("AI-00001165").getValue())
                    || have.equals(keyValue.get("AI-00001163").getValue()) || have.equals(keyValue.get("AI-00000222").getValue()))) {
                flag = true;
            }
            // Example: AI-00001135, AI-00000284 and AI-00001163 Y with no foot symptom give
            // 长期血糖高、糖尿病视网膜病变、胼胝; a miss returns null.
            if (!flag) {
                str = null;
            } else {
                //AI-00001135 长期血糖高
                if (have.equals(keyValue.get("AI-00001135").getValue())) {
                    str += "、长期血糖高";
                }

                //AI-00000280 糖尿病肾病
                if (have.equals(keyValue.get("AI-00000280").getValue())) {
                    str += "、糖尿病肾病";
                }

                //AI-00001164 足部溃疡史
                if (have.equals(keyValue.get("AI-00001164").getValue())) {
                    str += "、足部溃疡史";
                }

                //AI-00000284 糖尿病视网膜病变
                if (have.equals(keyValue.get("AI-00000284").getValue())) {
                    str += "、糖尿病视网膜病变";
                }

                //AI-00001164 足部溃疡史
                if (have.equals(keyValue.get("AI-00001164").getValue())) {
                    str += "、足部溃疡史";
                }

                //AI-00001165 足部截肢史
                if (have.equals(keyValue.get("AI-00001165").getValue())) {
                    str += "、足部截肢史";
                }

                //AI-00001163 胼胝
                if (have.equals(keyValue.get("AI-00001163").getValue())) {
                    str += "、胼胝";
                }

                //AI-00000222 足趾畸形
                if (have.equals(keyValue.get("AI-00000222").getValue())) {
                    str += "、足趾畸形";
                }


                //AI-00000300 末梢神经炎
                if (have.equals(keyValue.get("AI-00000300").getValue())) {
                    str += "、末梢神经炎";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(1);
                }
            }
        }
        return str;
    }

    /**
     * 长期失眠
     *
     * @param keyValue
     */
    public static String getChangQishimian(Map<String, CustArchiveValueOld> keyValue) {
        // null unless both tests pass; a hit is always the single phrase 持续一个月以上.
        String str;
        boolean flag = false;
        // AI-00001131 answered "1" or "2" gates all three insomnia methods; the AI-00001194 answer
        // then picks which one fires.
        if ("1".equals(keyValue.get("AI-00001131").getValue()) || "2".equals(keyValue.get("AI-00001131").getValue())) {
            if ("3".equals(keyValue.get("AI-00001194").getValue())) {
                flag = true;
            }

        }
        if (!flag) {
            str = null;
        } else {
            str = "";
            if ("3".equals(keyValue.get("AI-00001194").getValue())) {
                str += "、持续一个月以上";

            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }

        }
        return str;
    }

    /**
     * 短期性失眠
     *
     * @param keyValue
     */
    public static String getDuanqixingshimian(Map<String, CustArchiveValueOld> keyValue) {
        // null unless the gate passes and AI-00001194 is "2"; a hit is always 持续两到三周.
        String str;
        boolean flag = false;
        if ("1".equals(keyValue.get("AI-00001131").getValue()) || "2".equals(keyValue.get("AI-00001131").getValue())) {
            if ("2".equals(keyValue.get("AI-00001194").getValue())) {
                flag = true;
            }

        }
        if (!flag) {
            str = null;
        } else {
            str = "";
            if ("2".equals(keyValue.get("AI-00001194").getValue())) {
                str += "、持续两到三周";

            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }

        }
        return str;
    }

    /**
     * 短暂性失眠
     *
     * @param keyValue
     */
    public static String getDuanzanshimian(Map<String, CustArchiveValueOld> keyValue) {
        // null unless the gate passes and AI-00001194 is "1"; a hit is always 小于一周.
        String str;
        boolean flag = false;
        if ("1".equals(keyValue.get("AI-00001131").getValue()) || "2".equals(keyValue.get("AI-00001131").getValue())) {
            if ("1".equals(keyValue.get("AI-00001194").getValue())) {
                flag = true;
            }

        }
        if (!flag) {
            str = null;
        } else {
            str = "";
            if ("1".equals(keyValue.get("AI-00001194").getValue())) {
                str += "、小于一周";

            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }

        }
        return str;
    }

    /**
     * 器质性便秘
     *
     * @param keyValue
     */
    public static String getQizhibianmi(Map<String, CustArchiveValueOld> keyValue) {
        // Gate: AI-00001132 answered "1" or "2". Then any of AI-00000554, 555 or 556 Y sets the
        // flag, and their phrases follow in that order.
        String str;
        boolean flag = false;
        if ("1".equals(keyValue.get("AI-00001132").getValue()) || "2".equals(keyValue.get("AI-00001132").getValue())) {
            if ((have.equals(keyValue.get("AI-00000554").getValue()) || have.equals(keyValue.get("AI-00000555").getValue()) || have
                    .equals(keyValue.get("AI-00000556").getValue()))) {
                flag = true;
            }

        }
        if (!flag) {
            str = null;
        } else {
            str = "";
            if (have.equals(keyValue.get("AI-00000554").getValue())) {
                str += "、胃肠道疾病（结直肠肿瘤/炎症/手术、肠梗阻等）";
            }
            if (have.equals(keyValue.get("AI-00000555").getValue())) {
                str += "、痔疮/肛裂/肛周脓肿";
            }
            if (have.equals(keyValue.get("AI-00000556").getValue())) {
                str += "、甲状腺功能低下";
            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        }

        return str;

    }

    /**
     * 顽固性便秘
     *
     * @param keyValue
     */
    public static String getWangubianmi(Map<String, CustArchiveValueOld> keyValue) {
        // Fires only for AI-00000537 "4" behind the same gate; a hit is always ≥6个月.
        String str;
        boolean flag = false;
        if ("1".equals(keyValue.get("AI-00001132").getValue()) || "2".equals(keyValue.get("AI-00001132").getValue())) {
            if ("4".equals(keyValue.get("AI-00000537").getValue())) {
                flag = true;
            }

        }
        if (!flag) {
            str = null;
        } else {
            str = "";
            if ("4".equals(keyValue.get("AI-00000537").getValue())) {
                str += "、≥6个月";

            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        }

        return str;

    }

    /**
     * 短暂性便秘
     *
     * @param keyValue
     */
    public static String getDuanzanbianmi(Map<String, CustArchiveValueOld> keyValue) {
        // Example: AI-00001132 "1" and AI-00000537 "3" give 3个月左右; "2" gives 1个月左右; any other
        // answer returns null.
        String str;
        boolean flag = false;
        if ("1".equals(keyValue.get("AI-00001132").getValue()) || "2".equals(keyValue.get("AI-00001132").getValue())) {
            if (("2".equals(keyValue.get("AI-00000537").getValue()) || "3".equals(keyValue.get("AI-00000537").getValue()))) {
                flag = true;
            }

        }
        if (!flag) {
            str = null;
        } else {
            str = "";
            if ("2".equals(keyValue.get("AI-00000537").getValue())) {
                str += "、1个月左右";

            }
            if ("3".equals(keyValue.get("AI-00000537").getValue())) {
                str += "、3个月左右";

            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        }

        return str;
    }

    /**
     * 偶发性便秘
     *
     * @param keyValue
     */
    public static String getOfabianmi(Map<String, CustArchiveValueOld> keyValue) {
        // Fires only for AI-00000537 "1" behind the same gate; a hit is always ≤2周.
        String str;
        boolean flag = false;
        if ("1".equals(keyValue.get("AI-00001132").getValue()) || "2".equals(keyValue.get("AI-00001132").getValue())) {
            if ("1".equals(keyValue.get("AI-00000537").getValue())) {
                flag = true;
            }

        }
        if (!flag) {
            str = null;
        } else {
            str = "";
            if ("1".equals(keyValue.get("AI-00000537").getValue())) {
                str += "、≤2周";

            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        }

        return str;
    }

    /**
     * 感染性腹泻
     *
     * @param keyValue
     */
    public static String getGanRanXingFuXie(Map<String, CustArchiveValueOld> keyValue) {
        // Gate: AI-00001133 answered "1" or "2". Then AI-00001206 "1" or any of the listed symptom
        // items Y sets the flag; each present item adds its phrase.
        String str;
        boolean flag = false;
        if ("1".equals(keyValue.get("AI-00001133").getValue()) || "2".equals(keyValue.get("AI-00001133").getValue())) {
            // Three of these items are checked for a missing entry before getValue; the others
            // must be present in the map.
            if (("1".equals(keyValue.get("AI-00001206").getValue())) || have.equals(keyValue.get("AI-00001204").getValue()) || have
                    .equals(keyValue.get("AI-00000543").getValue()) || have.equals(keyValue.get("AI-00001203").getValue())
                    || (keyValue.get("AI-00000261") != null && have.equals(keyValue.get("AI-00000261").getValue()))
                    || (keyValue.get("AI-00000263") != null && have.equals(keyValue.get("AI-00000263").getValue()))
                    || (keyValue.get("AI-00001205") != null && have.equals(keyValue.get("AI-00001205").getValue()))) {
                flag = true;
            }

        }
        if (!flag) {
            str = null;
        } else {
            str = "";
            if ("1".equals(keyValue.get("AI-00001206").getValue())) {
                str += "、≤1周";

            }
            if (have.equals(keyValue.get("AI-00001204").getValue())) {
                str += "、水样便";

            }
            if (have.equals(keyValue.get("AI-00000543").getValue())) {
                str += "、腹痛";

            }
            if (have.equals(keyValue.get("AI-00001203").getValue())) {
                str += "、日行>4次";

            }
            if (keyValue.get("AI-00000261") != null && have.equals(keyValue.get("AI-00000261").getValue())) {
                str += "、恶心";

            }
            if (keyValue.get("AI-00000263") != null && have.equals(keyValue.get("AI-00000263").getValue())) {
                str += "、呕吐";

            }
            if (keyValue.get("AI-00001205") != null && have.equals(keyValue.get("AI-00001205").getValue())) {
                str += "、伴畏寒、发热、乏力";

            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        }
        return str;

    }


    /**
     * 非感染性腹泻
     *
     * @param keyValue
     */
    public static String getNoGanRanXingFuXie(Map<String, CustArchiveValueOld> keyValue) {
        // Same gate; AI-00001206 "2", AI-00001200 Y or AI-00001201 Y sets the flag. Example: gate
        // "2" and AI-00001200 Y only give 糊状便.
        String str;
        boolean flag = false;
        if ("1".equals(keyValue.get("AI-00001133").getValue()) || "2".equals(keyValue.get("AI-00001133").getValue())) {
            if (("2".equals(keyValue.get("AI-00001206").getValue())) || have.equals(keyValue.get("AI-00001200").getValue()) || have
                    .equals(keyValue.get("AI-00001201").getValue())) {
                flag = true;
            }

        }
        if (!flag) {
            str = null;
        } else {
            str = "";
            if ("2".equals(keyValue.get("AI-00001206").getValue())) {
                str += "、>1周";

            }
            if (have.equals(keyValue.get("AI-00001200").getValue())) {
                str += "、糊状便";

            }
            if (have.equals(keyValue.get("AI-00001201").getValue())) {
                str += "、餐后、夜间或黎明发生（昼轻夜重）";
            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(1);
            }
        }
        return str;

    }


    /**
     * Whole years between the given date and now; 0 for a null date. Example: the years differ by
     * 60, today is day 40 of its year and the birthday falls on day 100, so 60 becomes 59.
     */
    public static int getAge(Date birthday) {
        int ret = 0;
        Calendar calendar_born = Calendar.getInstance();
        Calendar calendar_now = Calendar.getInstance();
        if (birthday != null) {
            calendar_now.setTime(new Date());
            calendar_born.setTime(birthday);
            // A date after now throws IllegalArgumentException, which propagates through every
            // getter that computes an age or a span.
            if (calendar_born.after(calendar_now)) {
                throw new IllegalArgumentException("年龄不能超过当前日期");
            }
            ret = calendar_now.get(Calendar.YEAR) - calendar_born.get(Calendar.YEAR);
            int nowDayOfYear = calendar_now.get(Calendar.DAY_OF_YEAR);
            int bornDayOfyear = calendar_born.get(Calendar.DAY_OF_YEAR);
            System.out.println("nowDayOfYear:" + nowDayOfYear + " bornDayOfYear:" + bornDayOfyear);
            // Decrements when this year's anniversary day has not yet been reached.
            if (nowDayOfYear < bornDayOfyear) {
                ret--;
            }
        }
        return ret;
    }

    /**
     * Instance method writing the static list, so the readings apply to all instances and to
     * static calls of getTangNiaoBingShiWangmo. It must run before that getter for the
     * fasting-average rules to be considered.
     */
    public void setBlood(List<CustArchiveValueOld> blood_oldList) {
        HealthUnderlyingUtil.blood_oldList = blood_oldList;
    }

    /**
     * Maps a disease title to one getter evaluated on codeValue and reports whether it fired.
     * Branches are tested top to bottom and stop at the first title that matches by contains.
     */
    public Boolean getDiseaseName(String diseaseName) {
        // Stays null when the title is empty or matches no branch.
        Boolean b = null;
        if (!TextUtils.isEmpty(diseaseName)) {
            // Checked before 感染性腹泻 because that title is a substring of 非感染性腹泻; reversing the two
            // would send the non-infectious title to the infectious getter.
            if (diseaseName.contains("非感染性腹泻")) {
                b = getNoGanRanXingFuXie(codeValue) != null ? true : false;
            }
            //感染性腹泻
            else if (diseaseName.contains("感染性腹泻")) {
                b = getGanRanXingFuXie(codeValue) != null ? true : false;
            }
            //偶发性便秘
            else if (diseaseName.contains("偶发性便秘")) {
                b = getOfabianmi(codeValue) != null ? true : false;

            }
            //短暂性便秘
            else if (diseaseName.contains("短暂性便秘")) {
                b = getDuanzanbianmi(codeValue) != null ? true : false;

            }

            //顽固性便秘
            else if (diseaseName.contains("顽固性便秘")) {
                b = getWangubianmi(codeValue) != null ? true : false;
            }


            //器质性便秘
            else if (diseaseName.contains("器质性便秘")) {
                b = getQizhibianmi(codeValue) != null ? true : false;

            }

            //短暂性失眠
            else if (diseaseName.contains("短暂性失眠")) {
                b = getDuanzanshimian(codeValue) != null ? true : false;
            }
            //短期性失眠
            else if (diseaseName.contains("短期性失眠")) {
                b = getDuanqixingshimian(codeValue) != null ? true : false;
            }
            //长期失眠
            else if (diseaseName.contains("长期失眠")) {
                b = getChangQishimian(codeValue) != null ? true : false;

            }

            //糖尿病足
            else if (diseaseName.contains("糖尿病足")) {
                // isEmpty treats both null and "" as not fired.
                b = !TextUtils.isEmpty(getTangNiaoBingZu(codeValue)) ? true : false;

            }

            //末梢神经炎
            else if (diseaseName.contains("末梢神经炎")) {
                b = !TextUtils.isEmpty(getMoShaoShenjingYan(codeValue)) ? true : false;

            }
            //冠心病
            else if (diseaseName.contains("冠心病")) {
                b = getGuanXinBing(codeValue) != null ? true : false;

            }
            //脑供血不足
            else if (diseaseName.contains("脑供血不足")) {
                b = !TextUtils.isEmpty(getNaoGongXueBuZu(codeValue)) ? true : false;

            }
            //脑梗塞
            else if (diseaseName.contains("脑梗塞")) {
                b = !TextUtils.isEmpty(getNaoGengSe(codeValue)) ? true : false;

            }
            //短暂性脑缺血发作
            else if (diseaseName.contains("短暂性脑缺血发作")) {
                b = !TextUtils.isEmpty(getDuanZanNaoQueXue(codeValue)) ? true : false;

            }
            //脑血管病
            else if (diseaseName.contains("脑血管病")) {
                b = getNaoXueGuanBing(codeValue) != null ? true : false;

            }

            //痛风
            else if (diseaseName.contains("痛风") && !diseaseName.contains("痛风结节") && !diseaseName.contains("痛风性肾病")) {
                // The exclusions keep 痛风结节 and 痛风性肾病, which both contain 痛风, out of this branch so
                // they reach their own tests below.
                b = getTongfeng(codeValue) != null ? true : false;

            }


            //痛风结节
            else if (diseaseName.contains("痛风结节")) {
                b = getTongfengjiejie(codeValue) != null ? true : false;

            }
            //痛风性肾病
            else if (diseaseName.contains("痛风性肾病")) {
                b = getTongfengShenBing(codeValue) != null ? true : false;

            } else if (diseaseName.contains("高尿酸")) {
                b = getGaoNiaoSuan(codeValue) != null ? true : false;

            } else if (diseaseName.contains("骨质疏松")) {
                b = getGuZhiShuSong(codeValue) != null ? true : false;

            }


            //免疫力低下
            else if (diseaseName.contains("免疫力低下")) {
                b = !TextUtils.isEmpty(getMianYiLiDiXia(codeValue)) ? true : false;
            }


            //糖尿病视网膜病变
            else if (diseaseName.contains("糖尿病视网膜病变")) {

                b = getTangNiaoBingShiWangmo(codeValue) != null ? true : false;
            }
            //青光眼
            else if (diseaseName.contains("青光眼")) {
                b = !TextUtils.isEmpty(getQingGuangYan(codeValue))?true:false;


            } else if (diseaseName.contains("白内障")) {
                b = getBaiNeiZhang(codeValue) != null ? true : false;

            } else if (diseaseName.contains("黄斑变性")) {
                b = getHuangBanBianXing(codeValue) != null ? true : false;

            }

            //糖尿病肾病
            else if (diseaseName.contains("糖尿病肾病") && !diseaseName.contains("糖尿病肾病3期")) {
                // The 3期 title also contains 糖尿病肾病, so it is excluded here and handled by the next
                // branch.
                b = getTangNiaoBingShenBing(codeValue) != null ? true : false;

            } else if (diseaseName.contains("糖尿病肾病3期")) {
                b = getShenBing_thress(codeValue) != null ? true : false;
            }
        }

        // Boxed Boolean: true, false, or null for no match, so callers that unbox it must handle
        // null.
        return b;
    }
}
