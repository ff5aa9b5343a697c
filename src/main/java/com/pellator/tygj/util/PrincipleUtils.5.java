package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrincipleUtils {

    /**
     * Must be filled before principle_two runs. Several keys are read as
     * codeValue.get(key).getValue() with no check on the entry: AI-00000280, AI-00000381,
     * AI-00000410, AI-00000268, AI-00000037 and AI-00000036. The map must hold an entry for each
     * key, though the value inside may be empty.
     */
    public Map<String, CustArchiveValueOld> codeValue;
    /**
     * One advice item. name is the headline and desc the detail text. desc is "" for headline-only
     * items, and several items built below can end up with an empty desc when no condition adds
     * text.
     */
    public static class PrincipleEntity {
        public String name;
        public String desc;
        public PrincipleEntity(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }
    }

	 /**
	  * Builds the advice list from five condition flags. Each of the ten possible pairs of flags
	  * has its own block below. The blocks are separate ifs, not else-ifs, so three or more true
	  * flags run every matching block and append them in code order, which can repeat titles such
	  * as "防治重点". Exactly one true flag, or none, matches no block and returns an empty list.
	  */
	 private  List<PrincipleUtils.PrincipleEntity> principle_two(boolean daxueguan,
			 boolean weixueguan,
			 boolean shenjing, 
             boolean qita, 
             boolean mianyi) {
			// A new list is made on every call. Its order is exactly the order of the add calls,
			// and callers see optional items before each block's fixed items.
			List<PrincipleUtils.PrincipleEntity> princi = new ArrayList<PrincipleEntity>();
            if (daxueguan && weixueguan) {
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点",
                        ("控制血糖、血压、血脂，阻止病情进展；" + "改善微循环，减少微血栓，缓解症状；" + "稳定斑块，避免斑块破裂造成血管堵塞！"));

                String content1 = "低盐、低脂、高纤维饮食";
                String xinFu = "";
                if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
                    content1 += "，限制蛋白质摄入";
                }
                if (is_val("AI-00000281", new String[]{"2", "3"})) {
                    xinFu += "食盐＜6克/天；";
                }
                if (is_have("AI-00000280")||is_have("AI-00000428")) {
                    xinFu += "食用油＜25克/天。常吃W3多的油，可选择：亚麻籽油、核桃油、坚果、深海鱼油等；";
                }

                if (is_have("AI-00000284") || is_have("AI-00000286")) {
                    xinFu += "新鲜蔬菜500克/天，尤其是黄绿色蔬菜，补充叶黄素。";
                } else {
                    xinFu += "新鲜蔬菜500克/天。";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinFu);

                // Exactly one exercise item is added: "禁止运动" when either check matches, otherwise
                // the daily-activity item. Because it is added here, it comes before the fixed
                // items.
                if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})) {
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("禁止运动", "");
                    princi.add(entity2);
                } else {
                    String content3 = "每天活动，避免剧烈运动";
                    String exer = "运动量以微微出汗，但不感到疲劳为好。";
                    // The is_val check on AI-00001227 uses "1" to "4". Values "5" and "6" have
                    // already taken the 禁止运动 path above, so the two lists must not overlap.
                    if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
                        exer+="忌举重、搬重物、打球等高强度运动，并且头不能低于腰。";
                    }
                    PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity(content3, exer);
                    princi.add(entity3);
                }

                String content4 = "定期监测";
                String jiancha = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期检查心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
                // A null value is not equal to "N", so a missing value takes this first branch
                // unless is_val matches "1" on AI-00000281. Only the literal "N" or that match
                // selects the micro-albumin wording.
                if (!"N".equals(codeValue.get("AI-00000280").getValue())&&!is_val("AI-00000281", new String[]{"1"})) {
                    jiancha+="定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }else {
                    jiancha+="定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(content4, jiancha);
                String content5 = "保护血管、降脂溶栓";
                String bhtxg = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
                if (is_have("AI-00000002")) {
                    bhtxg +="增加心肌细胞能量：辅酶Q10。";
                }
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity(content5, bhtxg);

                if (is_have("AI-00000284")) {
                    PrincipleUtils.PrincipleEntity entity6 = new PrincipleUtils.PrincipleEntity("补充叶黄素，增加黄斑营养", "");
                    princi.add(entity6);
                }

                String content7 = "";
                if (is_have("AI-00000958")) {
                    content7+="戒烟。";
                }

                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content7+="戒酒。";
                }
                content7+="保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
                PrincipleUtils.PrincipleEntity entity7 = new PrincipleUtils.PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", content7);

                // The fixed items go after any optional ones already added in this block, such as
                // the exercise choice and the lutein line. Moving these adds changes the display
                // order.
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity4);
                princi.add(entity5);
                princi.add(entity7);

            }
            // Exercise here is always the daily-activity item; this block has no 禁止运动 path.
            if (daxueguan && shenjing) {

                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", (
                "控制血糖、血压、血脂，阻止病情进展；" + "改善微循环、营养神经，缓解症状；" + "稳定斑块，避免斑块破裂造成血管堵塞！"));

                String content1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天。"
                        + "常吃W3多的油，可选择：亚麻籽油、核桃油、坚果、深海鱼油等。";
                if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    content1+="常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
                } else if (is_have("AI-00000300") || is_have("AI-00000301")) {
                    content1+="常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
                }
                if(is_have("AI-00001131")){
                    content1+="常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
                }
                if(is_have("AI-00001132")){
                    content1+="蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity("低糖、低盐、低脂、高B族维生素饮食 ", content1);

                String content2 = "运动量以微微出汗，但不感到疲劳为好。";

                if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
                    content2+="避免下肢参与高强度运动，如跑步、下蹲等。";
                    }
                if (is_have("AI-00000012")&& is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    content2 +="在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
                }

                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", content2);
                
                String content3 = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期检查心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
                // This braceless if guards only the following append.
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                    content3+="每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期检测足部、下肢血管彩超、神经肌电图等。";
                
                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);
                
                String content4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。" ;
                if(is_have("AI-00000300") || is_have("AI-00000301")||is_have("AI-00000012")){
                    content4+="营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
                }else if(is_have("AI-00001131")){
                    content4+="营养神经：蜂王浆。";
                }
                if(is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134")){
                    content4+="调整肠道菌群：益生菌。";
                }
                if (is_have("AI-00000002")) {
                   content4+="增加心肌细胞能量：辅酶Q10。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity("保护血管、营养神经",
                        content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                content5+="保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", content5);

                // Only the next statement is guarded. The title gets the extra suffix only when
                // AI-00000012 holds, while AI-00000300 alone gives the plain title.
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                    princi.add(new PrincipleUtils.PrincipleEntity("加强足部自我护理"+(is_have("AI-00000012")?"，减少糖足风险":""), ""));

                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            if (daxueguan && qita) {
                String content0 = "";

                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)) {
                        content0 = "控制血糖、血压、血脂、尿酸，阻止病情进展；";
                    }
                    if(is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")){
                        content0 = "控制血糖、血压、血脂、尿酸，阻止病情进展；";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content0 = "控制血糖、血压、血脂、尿酸，阻止病情进展；";
                }
                // This is the fallback when neither the uric result nor the flags chose the
                // uric-acid wording, so content0 is never empty before the plaque sentence.
                if (TextUtils.isEmpty(content0)) {
                    content0 += "控制血糖、血压、血脂，阻止病情进展；";
                }              
                content0 += "稳定斑块，避免斑块破裂造成血管堵塞！";
                // With a stored AI-00000410 value, either its t_result or any of the three flags
                // adds the bone sentence. With an empty value, only the flags count.
                if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
                    String gugai = t_result(codeValue.get("AI-00000410").getValue());
                    if ("骨密度下降".equals(gugai)||"骨质疏松".equals(gugai)||"严重骨质疏松".equals(gugai)||
                            is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                         content0 += "增加骨密度，避免骨折！";
                } else {
                    if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content0 += "增加骨密度，避免骨折！";
                }
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", content0);

                String content1 = "低糖、低盐、低脂";
                String xinFu1 = "主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；蔬菜＞500克/天，粗粮≥1餐/天；";
                // This must test the same conditions as the uric-acid wording in content0 above.
                // Otherwise the goals and the low-purine diet disagree.
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                        content1 += "、低嘌呤";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content1 += "、低嘌呤";
                }

                // The high-calcium diet tag depends on the exact bone sentence in content0. If
                // that sentence is edited above, this check must be edited with it.
                if (content0.contains("增加骨密度，避免骨折！")) {
                    content1 += "、高钙";
                }
                content1 += "、高纤维饮食";
                // Everything below in this block reads content1 for the substrings "、高钙" and
                // "、低嘌呤". The diet, monitoring, supplement and sunshine text all follow from the
                // two tags added above, so their literals must stay identical.
                if (content1.contains("、高钙"))
                    xinFu1 += "常吃牛奶、豆类等高钙食物！";

                if (content1.contains("、低嘌呤"))
                    xinFu1 += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";

                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinFu1);

                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", "");

                String content3 = "";
                if (content1.contains("、低嘌呤")) {
                    content3+="控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
                } else {
                    content3+="控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
                }
                if (content1.contains("、高钙")) {
                    content3+="定期做骨密度、心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
                } else {
                    content3+="定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
                }

                // Stays "" when AI-00000268 is empty, so only the bmi_result values can trigger
                // the weight-loss text.
                String shapeResult = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                    shapeResult = waist_result(codeValue.get("AI-00000268").getValue());
                }
                String bmi_result = bmi_result();
                if ("腹型肥胖".equals(shapeResult)||"超重".equals(bmi_result)||"肥胖".equals(bmi_result)) {
                    String jian_weight = "7%";
                    String weight_val = codeValue.get("AI-00000037").getValue();
                    // A non-empty weight value must be numeric text, because Double.parseDouble
                    // throws NumberFormatException otherwise. An empty or null value leaves the
                    // "7%" text in place.
                    if (!TextUtils.isEmpty(weight_val)) {
                        // Gives 7% of the stored weight, and the sentence below shows it in 公斤.
                        // Example: "80" gives 80 / 100 * 7 in double arithmetic, which is
                        // 5.6000000000000005, so the raw string is long and has to be reformatted.
                        jian_weight = (Double.parseDouble(weight_val) / 100 * 7d)+"";
                    }
                    // "7%" marks a missing weight. The text is kept as is and skips reformatting,
                    // so this literal must match the one assigned above exactly, or parseDouble
                    // would be handed "7%".
                    if(!"7%".equals(jian_weight)){
                        // "#.00" always prints two decimals and makes the integer digit optional.
                        // 5.6000000000000005 prints as "5.60", but a weight of "10" gives 0.7,
                        // which prints as ".70". The default rounding is half-even.
                        DecimalFormat df=new DecimalFormat("#.00");
                        double xx=Double.parseDouble(jian_weight);
                        jian_weight=df.format(xx);
                    }
                    content3+="减重" + jian_weight
                            + "公斤，每天量一次体重、腰围。";
                }

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
                String name4="保护血管";
                if (content1.contains("、低嘌呤")) {
                    name4+="、降低尿酸";
                }
                if (content1.contains("、高钙")) {
                    name4+="、提高骨密度";
                }
                if(content1.contains("、高钙")){
                    content4+="增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
                }
                if(content1.contains("、低嘌呤")) {
                    content4+="抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
                }
                if (is_have("AI-00000002")) {
                    content4+="增加心肌细胞能量：辅酶Q10。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                content5+="保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", content5);

                // Added before the fixed items, so the sunshine item leads this block whenever the
                // diet got the high-calcium tag.
                if(content1.contains("、高钙"))
                    princi.add(new PrincipleUtils.PrincipleEntity("多晒太阳，做好日常防护，避免摔倒", ""));

                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            if (daxueguan && mianyi) {
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", "控制血糖、血压、血脂，阻止病情进展；稳定斑块，避免斑块破裂造成血管堵塞！提高抵抗力，避免频繁感染！");

                String content1 = "低糖、低盐、低脂、高蛋白、高纤维饮食";
                String xinfu = "主食吃什么、吃多少，参考管家推荐。食盐＜6克/天；食用油＜25克/天。常吃W3多的油，可选择：亚麻籽油、核桃油、坚果、深海鱼油等。蔬菜＞500克/天。适量摄入鱼肉，去皮鸡鸭肉、蛋、瘦肉等高蛋白食物。";
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinfu);

                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", "");

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。");

                String content4 = "保护血管内皮，增加血管弹性：蜂胶（蜂胶兼有提高抵抗力作用）；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
                if(is_have("AI-00000002")){
                    content4+="增加心肌细胞能量：辅酶Q10。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity("保护血管、提高抵抗力", content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                content5+="保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", content5);

                if(is_have("AI-00000323")||is_have("AI-00000325")){
                    PrincipleUtils.PrincipleEntity entity6 = new PrincipleUtils.PrincipleEntity("饭后使用漱口水，保持口腔清洁", "");
                    princi.add(entity6);
                }
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            if (weixueguan && shenjing) {
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", "稳定血糖、血压，阻止病情进展；改善微循环、营养神经，缓解症状。");

                String content1 = "低糖、低盐、高维生素饮食";
                String xinFu1="";                
                if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
                    content1+="，限制蛋白质摄入";
                }
                if (is_have("AI-00000280")||is_have("AI-00000428")) {
                    xinFu1+="主食吃什么、吃多少，参考管家推荐；";
                }
                xinFu1+="食盐＜6克/天。";
                if (is_have("AI-00001132")) {
                xinFu1+="蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
                }
                if(is_have("AI-00001131")){
                    xinFu1+="常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡。";
                }
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    xinFu1+="常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
                } else if (is_have("AI-00000300") || is_have("AI-00000301")) {
                    xinFu1+="常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinFu1);

                if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})) {
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("禁止运动", "");
                    princi.add(entity2);
                } else {
                    String xinfu3 = "";
                    if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
                        xinfu3+="避免下肢参与高强度运动，如跑步、下蹲等。";
                    }
                    if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) 
                        xinfu3+="在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";

                    if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
                        xinfu3+="忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                    }
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", xinfu3);
                    princi.add(entity2);
                }

                String content3 = "定期检测血糖、血压等关键指标，并达标。";
                if (!"N".equals(codeValue.get("AI-00000280").getValue())&&!is_val("AI-00000281", new String[]{"1"})) {
                    content3+="定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }else {
                    content3+="定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                    content3+="每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期做足部、下肢血管彩超、神经肌电图等检查。";

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);
                
                String name4 = "";
                String content4 = "保护血管，改善微循环：蜂胶、沙棘葛根。";
                // The title's gut-flora part and the probiotic line below test the same three
                // flags. Change both together or the title and content will disagree.
                if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134"))
                    name4+="改善微循环、营养神经、调整肠道菌群";
                else
                    name4+="改善微循环、营养神经";
                
                // Only one nerve-nutrition line is added. The full list wins over the 蜂王浆-only
                // line when both conditions hold.
                if(is_have("AI-00000300") || is_have("AI-00000301")||is_have("AI-00000012")){
                    content4 +="营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
                }else if(is_have("AI-00001131")){
                    content4 +="营养神经：蜂王浆。";
                }
                if (is_have("AI-00000284")) {
                    content4 +="增加黄斑营养：叶黄素。";
                }
                if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                    content4 +="调整肠道菌群：益生菌。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                if (is_have("AI-00000284")) {
                    content5 += "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
                }
                // The desc can be "" when none of the smoking, drinking or eye flags hold.
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                if(is_have("AI-00000012") || is_have("AI-00000300"))
                    princi.add(new PrincipleUtils.PrincipleEntity("加强足部自我护理", ""));

                // There is no entity2 in this list. The exercise item was added earlier in this
                // block, ahead of these.
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            if (weixueguan && qita) {

                String content0 = "";

                // The AI-00000381 result and the four flags are tested again for the diet, food
                // and monitoring text below. Every copy of this test must stay the same, or the
                // goal and diet lines will disagree.
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                        content0 += "稳定血糖、血压、血脂、尿酸，阻止病情进展；";
                    }
                    else{
                        content0 += "稳定血糖、血压、血脂，阻止病情进展；";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content0 += "稳定血糖、血压、血脂、尿酸，阻止病情进展；";
                    else
                        content0 += "稳定血糖、血压、血脂，阻止病情进展；";
                }
                content0 += "改善微循环，缓解症状。";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
                    String gugai = t_result(codeValue.get("AI-00000410").getValue());
                    if ("骨密度下降".equals(gugai)||"骨质疏松".equals(gugai)||"严重骨质疏松".equals(gugai)||
                            is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content0 += "增加骨密度，避免骨折！";
                } else {
                    if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content0 += "增加骨密度，避免骨折！";
                }
                
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", content0);

                String content1 = "低糖、低盐、低脂";
                String xinFu1="";                
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                        content1+="、低嘌呤";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content1+="、低嘌呤";
                }
                // The bone test is repeated for the diet tag and for the high-calcium food line.
                // It has to match the content0 bone test above.
                if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
                    String gugai = t_result(codeValue.get("AI-00000410").getValue());
                    if ("骨密度下降".equals(gugai)||"骨质疏松".equals(gugai)||"严重骨质疏松".equals(gugai)||
                            is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content1+="、高钙";
                } else {
                    if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content1+="、高钙";
                }
                content1+="、高纤维饮食";
                if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
                    content1+="，限制蛋白质摄入";
                }
                if (is_have("AI-00000280")||is_have("AI-00000428")) {
                    xinFu1+="主食吃什么、吃多少，参考管家推荐；";
                }
                xinFu1+="食盐＜6克/天；食用油＜25克/天；蔬菜＞500克/天，粗粮≥1餐/天。";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
                    String gugai = t_result(codeValue.get("AI-00000410").getValue());
                    if ("骨密度下降".equals(gugai)||"骨质疏松".equals(gugai)||"严重骨质疏松".equals(gugai)||
                            is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                         xinFu1+="、常吃牛奶、豆类等高钙食物！";
                } else {
                    if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        xinFu1+="、常吃牛奶、豆类等高钙食物！";
                }
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                        xinFu1+="、忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        xinFu1+="、忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinFu1);

                // As in the other blocks, only one of the two exercise items is added, and it is
                // added before the fixed items.
                if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})){
                    PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("禁止运动", "");
                    princi.add(entity2);
                }else {
                String xinfu3="";
                    if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})){
                        xinfu3="忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                    }
                    PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", xinfu3);
                    princi.add(entity2);
                }
                                
                String content3 = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")){
                        content3+="定期检测血糖、血脂、血压、尿酸等关键指标，并达标。";
                    }else{
                        content3+="定期检测血糖、血脂、血压等关键指标，并达标。";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content3+="定期检测血糖、血脂、血压、尿酸等关键指标，并达标。";
                    else
                        content3+="定期检测血糖、血脂、血压等关键指标，并达标。";
                }
                if (!"N".equals(codeValue.get("AI-00000280").getValue())&&!is_val("AI-00000281", new String[]{"1"})) {
                    content3+="定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }else {
                    content3+="定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }
                
                codeValue.get("AI-00000268").getValue();
                String weight_val = codeValue.get("AI-00000037").getValue();
                codeValue.get("AI-00000036").getValue();

                String shapeResult = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                    shapeResult = waist_result(codeValue.get("AI-00000268").getValue());
                }
                String bmi_result = bmi_result();
                // weight_val was read above, before this check. The parse rules are the same as
                // elsewhere: a non-empty value must be numeric.
                if ("腹型肥胖".equals(shapeResult)||"超重".equals(bmi_result)||"肥胖".equals(bmi_result)) {
                    String jian_weight = "7%";
                    if (!TextUtils.isEmpty(weight_val)) {
                        jian_weight = (Double.parseDouble(weight_val) / 100 * 7d)+"";
                    }
                    if(!"7%".equals(jian_weight)){
                        DecimalFormat df=new DecimalFormat("#.00");
                        double xx=Double.parseDouble(jian_weight);
                        jian_weight=df.format(xx);
                    }
                    content3+="减重" + jian_weight
                            + "公斤，每天量一次体重、腰围；";
                }

                // The else below binds to the inner bone-density if, not to this outer if. When
                // none of the lipid or waist checks match, no heart or brain exam sentence is
                // added at all. Adding braces around the inner if/else keeps that behaviour;
                // attaching the else to the outer if would change it.
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")||
                        eq_indicator("AI-00000268", "腹型肥胖")||eq_indicator("AI-00000037"))
                    if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                        content3+="定期检查骨密度、心电图，超声心动、脑彩超。";
                    else
                        content3+="定期检查心电图，超声心动、脑彩超。";
                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "改善微循环：蜂胶、沙棘葛根。";
                String name4 = "改善微循环";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428"))
                    name4+="、降低尿酸";
                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    name4+="、增加骨密度";
                if(is_have("AI-00000284")){
                    content4+="增加黄斑营养，缓解眼部不适：叶黄素。";
                }
                // The supplement line depends on the title containing "增加骨密度". The two literals
                // must stay in step.
                if(name4.contains("增加骨密度"))
                    content4+="增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173"))
                    content4+="降脂：纳豆红曲、鱼油、他汀类降脂药。";
                // Depends on the title containing "降低尿酸", added above.
                if(name4.contains("降低尿酸"))
                    content4+="抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                if (is_have("AI-00000284")) {
                    content5 += "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
                }
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                // The bone test here repeats the one for the title, so the sunshine item appears
                // exactly when the title says 增加骨密度.
                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    princi.add(new PrincipleUtils.PrincipleEntity("多晒太阳，做好日常防护，避免摔倒", ""));

                
                // The exercise item is already in the list, so it is not added here.
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            if (weixueguan && mianyi) {

                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", "稳定血糖、血压，阻止病情进展；改善微循环、减少微血栓，缓解症状；提高抵抗力，避免反复感染。");

                String content1 = "低糖、低盐、高维生素饮食";
                String xinfu = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；";
                if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
                    content1+="，限制蛋白质摄入";
                }
                if (is_have("AI-00000284") || is_have("AI-00000286")) {
                   xinfu+="多吃蔬菜及粗杂粮，尤其是黄绿色蔬菜，补充维生素C、B、叶黄素。";
                } else {
                    xinfu+="多吃蔬菜及粗杂粮，补充维生素C、B。";
                }
                // The protein foods line is added only when neither flag holds.
                if (!is_have("AI-00000280")&&!is_have("AI-00000428")) {
                    xinfu+="适量摄入鱼肉、去皮鸡鸭肉、蛋、瘦肉等高蛋白食物。";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinfu);

                if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})){
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("禁止运动", "");
                    princi.add(entity2);
                }else {
                    String xinfu3 = "";
                    if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
                        xinfu3 = "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                    }
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", xinfu3);
                    princi.add(entity2);
                }

                String content3 = "定期检测血糖、血压等关键指标，并达标；";
                if (!"N".equals(codeValue.get("AI-00000280").getValue())&&!is_val("AI-00000281", new String[]{"1"})) {
                    content3+="定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }else {
                    content3+="定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }
                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "改善微循环：蜂胶（蜂胶兼有提高免疫力作用）、沙棘葛根。";
                if(is_have("AI-00000284"))
                    content4+="增加黄斑营养，缓解眼部不适：叶黄素。";
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity("改善微循环、提高免疫力", content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                if (is_have("AI-00000284")) {
                    content5 += "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
                }
                if(is_have("AI-00000323")||is_have("AI-00000325")){
                    content5 += "饭后使用漱口水，保持口腔清洁。";
                }
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                // The exercise item was added earlier, so this tail has no entity2.
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            if (shenjing && qita) {
                String content0 = "";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    content0+="控制血糖、血脂、血压、体重【、尿酸】，阻止病情进展；";
                }
                content0+="改善微循环，营养神经，缓解症状。";
                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    content0+="增加骨密度，避免骨折。";
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", content0);

                String content1 = "低糖、低脂";
                String xinfu1 = "主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    content1+="、低嘌呤";
                }
                if (eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松") || is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")) {
                    content1+="、高钙";
                }
                content1+="、高纤维、高B族维生素饮食";
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                	xinfu1+="常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
                 } else if (is_have("AI-00000300") || is_have("AI-00000301")) {
                     xinfu1+="常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
                 }
                if(is_have("AI-00001131")){
                    xinfu1+="常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
                }
                 if(is_have("AI-00001132")){
                     xinfu1+="蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
                 }
                 
                 // Uses the unqualified "高钙" substring of content1. "低嘌呤" below works the same
                 // way.
                 if (content1.contains("高钙"))
                     xinfu1+="每天摄入钙1000m克,除了常吃高钙食物（牛奶、豆类），还应额外补充钙！";

                 if (content1.contains("低嘌呤")) {
                     xinfu1+="忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
                 }
                
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinfu1);

                String content2 = "";
                if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
                    content2+="避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    content2+="在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
                }
                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("坚持运动，控制体重", content2);

                String content3 = "";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    content3+="定期检测血糖、血脂、血压、尿酸等关键指标，并达标。";
                }else{
                    content3+="定期检测血糖、血脂、血压等关键指标，并达标。";
                }
                if (is_have("AI-00000012") || is_have("AI-00000300")){
                    content3 += "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期做足部、下肢血管彩超、神经肌电图等检查。";
                }

                // Same nesting as the other exam checks: the else belongs to the inner
                // bone-density test, so a false outer condition appends nothing.
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")||
                        eq_indicator("AI-00000268", "腹型肥胖")||eq_indicator("AI-00000037", "肥胖"))
                	if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                		content3+="定期检查骨密度、心电图，超声心动、脑彩超。";
                	else
                		content3+="定期检查心电图，超声心动、脑彩超。";

                // The weight-loss sentence goes after the exam sentence, so content3 reads
                // metrics, then feet, then exams, then weight.
                String shapeResult = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                    shapeResult = waist_result(codeValue.get("AI-00000268").getValue());
                }
                String bmi_result = bmi_result();
                if ("腹型肥胖".equals(shapeResult)||"超重".equals(bmi_result)||"肥胖".equals(bmi_result)) {
                    String jian_weight = "7%";
                    String weight_val = codeValue.get("AI-00000037").getValue();
                    if (!TextUtils.isEmpty(weight_val)) {
                        jian_weight = (Double.parseDouble(weight_val) / 100 * 7d)+"";
                    }
                    if(!"7%".equals(jian_weight)){
                        DecimalFormat df=new DecimalFormat("#.00");
                        double xx=Double.parseDouble(jian_weight);
                        jian_weight=df.format(xx);
                    }
                    content3+="减重" + jian_weight
                            + "公斤，每天量一次体重、腰围。";
                }

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "改善微循环：蜂胶；";
                String name4 = "改善微循环、营养神经";
                // The title parts are appended in a fixed order: lipids, uric acid, bone, gut
                // flora. The content lines below test the same conditions on their own.
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")) {
                    name4+="、降低血脂";
                }
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    name4+="、降低尿酸";
                }

                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松")) {
                    name4+="、提高骨密度";
                }

                if (is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134")) {
                    name4+="、调整肠道菌群";
                }
                
                //营养神经
                if(is_have("AI-00000300") || is_have("AI-00000301")||is_have("AI-00000012")){
                    content4 +="营养神经：蜂王浆、硫辛酸、甲钴胺、复合维生素B等。";
                }else if(is_have("AI-00001131")){
                    content4 +="营养神经：蜂王浆。";
                }

                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173"))
                    content4 +="降脂：纳豆红曲、鱼油、他汀类降脂药。";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428"))
                    content4 +="抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                	content4+="增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";

                if( is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134"))
                    content4+="调整肠道菌群：益生菌。";
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5+="戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5+="戒酒。";
                }

                // The desc is "" when neither the smoking nor the drinking flag holds.
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                String content6 = "";
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                {
                content6 += "每日用温水洗脚（水温＜40℃），白毛巾擦脚，注意擦干趾缝；冬季注意脚的保温和防裂；趾甲不要修剪过短，轻轻磨平边缘；鞋子合脚，袜子无接缝，透气性好。";
                 }
                // Always added, even when content6 is empty because neither foot flag holds.
                PrincipleUtils.PrincipleEntity entity6 = new PrincipleUtils.PrincipleEntity("加强足部自我护理", content6);

                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松")) {
                    princi.add(new PrincipleUtils.PrincipleEntity("多晒太阳，做好日常防护，避免摔倒", ""));
                }

                // The sunshine item, when present, comes before these seven fixed items.
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
                princi.add(entity6);
            }
            if (shenjing && mianyi) {
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点",
                        "稳定血糖、血压，阻止病情进展；改善微循环，修复损伤的神经，缓解症状；提高抵抗力，避免反复感染。");

                String content1 = "主食吃什么、吃多少，参考管家推荐；";
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                	content1+="常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
                } else if (is_have("AI-00000300") || is_have("AI-00000301")) {
                	 content1 +="常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
                 }
                if(is_have("AI-00001131")){
                    content1+="常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡。";
                }
                if(is_have("AI-00001132")){
                    content1+="蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
                }

                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity("低糖、高B族维生素、高蛋白饮食",
                        content1);

                String content2 = "";
                if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
                    content2+="避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    content2+="在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
                }
                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("坚持运动", content2);

                String content3 = "定期检测血糖、血脂、血压等关键指标，并达标。";
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                	content3+="每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期做足部、下肢血管彩超、神经肌电图等检查。";
                
                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String name4 = "改善微循环、营养神经";
                String content4 = "改善微循环：蜂胶（蜂胶兼有提高抵抗力的作用）。";
                if (is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134")) {
                    name4+="、调整肠道菌群";
                }
                // Always appended after the optional gut-flora part, so the title always ends in
                // 提高免疫力.
                name4+="、提高免疫力";
                if(is_have("AI-00000300") || is_have("AI-00000301")||is_have("AI-00000012")){
                    content4 +="营养神经：蜂王浆、硫辛酸、甲钴胺、复合维生素B等。";
                }else if(is_have("AI-00001131")){
                    content4 +="营养神经：蜂王浆。";
                }
                if( is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134")){
                    content4+="调整肠道菌群：益生菌；";
                }
               
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4,
                        content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5+="戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5+="戒酒。";
                }
                if(is_have("AI-00000323")||is_have("AI-00000325")){
                    content5+="饭后使用漱口水，保持口腔清洁。";
                }
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                // Added to every result from this block, with an empty desc.
                PrincipleUtils.PrincipleEntity entity6 = new PrincipleUtils.PrincipleEntity("加强足部自我护理", "");

                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
                princi.add(entity6);
            }
            if (qita && mianyi) {
                String content0 = "";

                // The negated form of the uric test used elsewhere: all five checks false gives
                // the plain wording, and any true gives the uric-acid wording.
                if (!eq_indicator("AI-00000381", "高")&&!is_have("AI-00000318")&&!is_have("AI-00000425")&&!is_have("AI-00000426")&&!is_have("AI-00000428")) {
                    content0+="控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
                }else{
                    content0+="控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
                }
                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    content0+="增加骨密度，避免骨折！";
                content0+="提高抵抗力，避免反复感染。";
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", content0);

                // The "、低嘌呤" and "、高钙" tags set here drive the food lines below through
                // content1.contains.
                String content1 = "低糖、低脂";
                String xinfu1="主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；蔬菜＞500克/天，粗粮≥1餐/天。";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    content1+="、低嘌呤";
                }
               
            	if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松")) {
                    content1+="、高钙";
                }
                content1+="、高纤维饮食";
                if (content1.contains("高钙")) {
                    xinfu1+="常吃牛奶、豆类等高钙食物。";
                }
            	if (content1.contains("低嘌呤"))
            		 xinfu1+="忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinfu1);

                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("坚持运动，控制体重", "");

                String content3 = "";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                     content3 += "定期检测血糖、血脂、【尿酸、】血压等关键指标，并达标；";
                }

                String shapeResult = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                    shapeResult = waist_result(codeValue.get("AI-00000268").getValue());
                }
                String bmi_result = bmi_result();
                // content3 may still be "" at this point when the uric test failed. The weight
                // text can then be the first sentence.
                if ("腹型肥胖".equals(shapeResult)||"超重".equals(bmi_result)||"肥胖".equals(bmi_result)) {
                    String jian_weight = "7%";
                    String weight_val = codeValue.get("AI-00000037").getValue();
                    if (!TextUtils.isEmpty(weight_val)) {
                        jian_weight = (Double.parseDouble(weight_val) / 100 * 7d)+"";
                    }
                    if(!"7%".equals(jian_weight)){
                        DecimalFormat df=new DecimalFormat("#.00");
                        double xx=Double.parseDouble(jian_weight);
                        jian_weight=df.format(xx);
                    }
                    content3+="减重" + jian_weight
                            + "公斤，每天量一次体重、腰围；";
                }
                // The else belongs to the inner bone-density test. If the outer lipid/weight
                // condition is false, content3 gets no exam sentence from here.
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")||
                        eq_indicator("AI-00000268", "腹型肥胖")||eq_indicator("AI-00000037", "肥胖"))
                	if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                		content3+="定期检查骨密度、心电图，超声心动、脑彩超。";
                	else
                		content3+="定期检查心电图，超声心动、脑彩超。";

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "保护血管：蜂胶（蜂胶兼有提高抵抗力的作用）。";
                String name4="保护血管";
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")) {
                    name4+="、降低血脂";
                }
                if(eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428"))
                    name4+="、降低尿酸";
                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    name4+="、提高骨密度";
                // Always the last part, so the contains checks below look only at the optional
                // parts before it.
                name4+="、提高抵抗力";
                // The supplement lines are chosen from the title text, so the title literals and
                // these contains strings must match.
                if(name4.contains("提高骨密度"))
                    content4+="增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
                if(name4.contains("降低血脂"))
                    content4+="降脂：纳豆红曲、鱼油、他汀类降脂药。";
                if(name4.contains("降低尿酸"))
                    content4+="抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                if(is_have("AI-00000323")||is_have("AI-00000325")){
                    content5 += "饭后使用漱口水，保持口腔清洁。";
                }

                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                // The same bone test as the title, so the sunshine item matches 提高骨密度.
                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松")) {
                    princi.add(new PrincipleUtils.PrincipleEntity("多晒太阳，做好日常防护，避免摔倒", ""));
                }
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
        // The list is never null. It is empty when no pair of flags matched.
        return princi;
	 }
}
