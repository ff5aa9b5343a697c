package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds health-advice entries from archive values held in codeValue. That public field must be
 * filled before principle_thress is called, because several branches read entries from it by code
 * without checking for a missing key.
 */
public class PrincipleUtils {

    //基础档案实体
    public Map<String, CustArchiveValueOld> codeValue;

    /**
     * One entry of the advice list: a title and its description. Many entries are created with an
     * empty description, carrying the title alone.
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
     * Builds the advice list from five flags. Each if-block below covers one set of three flags,
     * and the blocks are not exclusive. With four flags true, four blocks run; with all five true,
     * all ten run. Each block that runs adds its own "防治重点", "定期监测" and other entries again. With
     * fewer than three flags true no block runs, and the returned list is empty but never null.
     */
    private List<PrincipleEntity> principle_thress(boolean daxueguan, boolean weixueguan,
                                                   boolean shenjing, boolean qita, boolean mianyi) {
        List<PrincipleEntity> entityList = new ArrayList<PrincipleEntity>();
        // Block for daxueguan, weixueguan and shenjing together. The description strings below are
        // built by appending in code order, so the order of these checks is the order of the
        // sentences.
        if(daxueguan&&weixueguan&&shenjing) {
            //防治重点
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", "控制血糖、血压、血脂，阻止病情进展；改善微循环，营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！");
            //饮食
            String name = "低糖、低盐、低脂、高纤维、高B族维生素饮食";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天。";
            // Adds the protein limit to the title when AI-00000281 is "2" or "3" or AI-00000428 is
            // present. The same AI-00000281 values also select "禁止运动" below.
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name = name + "，限制蛋白质摄入";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡。";
            }
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
                // With AI-00000012 present and AI-00001150 set to 2–6, both this sentence and the
                // next one are appended.
                if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                    desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                    desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
                }
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
            if(is_have("AI-00000794") || is_have("AI-00001179")){
                desc3 = desc3 + "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            }
            // The literal comes first, so a null value gives false instead of throwing. The map
            // itself must still contain AI-00000280: for a missing key, get returns null and
            // getValue throws NullPointerException.
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1"})){
                desc3 = desc3 + "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else {
                desc3 = desc3 + "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            if(is_have("AI-00000012") || is_have("AI-00000300")){
                desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期做足部、下肢血管彩超、神经肌电图等检查。";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管和神经
            String name4 = "保护血管、营养神经";
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            // else-if means the full nerve-supplement list takes priority over the 蜂王浆-only
            // sentence; the two never appear together in this block.
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            }else if(is_have("AI-00001131")){
                desc4 =desc4 +"营养神经：蜂王浆。";
            }

            // Tests the title text instead of repeating the condition, so the probiotic sentence
            // depends on the exact "、调整肠道菌群" suffix added above. Renaming that suffix, or moving
            // this check above the append, drops the sentence.
            if (name4.contains("调整肠道菌群")) {
                desc4 += "调整肠道菌群：益生菌。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟。";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒。";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //加强足部自我护理
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                // Added before the fixed entries, with an empty description, so it comes ahead of
                // "防治重点" in the list.
                PrincipleEntity entity6 = new PrincipleEntity("加强足部自我护理","");
                entityList.add(entity6);
            }

            // The fixed entries are added last and in this order. entity2 is not among them
            // because the exercise entry was already added in its branch. Optional entries added
            // earlier, such as foot care, therefore precede "防治重点".
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, weixueguan and qita. It runs independently of the block above, so
        // when both match, both sets of entries are added.
        if(daxueguan&&weixueguan&&qita){
            //防治重点
            String desc0 = "";
            // The uric-acid condition is written out again at every use in each block. Changing it
            // means changing every copy, so that the title, description and monitoring text stay
            // consistent.
            if(eq_indicator("AI-00000381","高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {//尿酸或痛风
                desc0 = desc0 + "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
            } else {
                desc0 = desc0 + "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
            }
            desc0 = desc0 + "改善微循环，减少微血栓，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！";
            // The bone-density condition is likewise repeated at every use; all copies must change
            // together.
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc0 = desc0 + "增加骨密度，避免骨折。";
            }
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name = "低糖、低盐、低脂";
            String desc1 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                name += "、高钙";
            }
            name += "高纤维饮食";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name+= "，限制蛋白质摄入";
            }
            if(is_have("AI-00000280") || is_have("AI-00000428")){
                // The staple-food advice opens the description only when AI-00000280 or
                // AI-00000428 is present. Otherwise the description starts with the salt limit.
                desc1 += "主食吃什么、吃多少，参考管家推荐；";
            }
            desc1 += "食盐＜6克/天；食用油＜25克/天。新鲜蔬菜500克/天，粗粮≥1餐/天。";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")){
                desc1 = desc1 + "常吃牛奶、豆类等高钙食物！";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            // This variant leaves out the AI-00000410 check, so a bone-density result alone does
            // not add the 骨密度 scan, although it does change the title and focus text.
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")){
                desc3 = desc3 + "定期做骨密度、心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            }else{
                desc3 = desc3 + "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            }
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1"})){
                desc3 = desc3 + "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else {
                desc3 = desc3 + "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管
            String name4 = "保护血管";
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、增加骨密度";
            }
            // Same pattern as the title check: each supplement sentence follows its "增加骨密度" or
            // "降低尿酸" suffix on name4. Both checks must stay after those appends and match their
            // wording exactly.
            if(name4.contains("增加骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟。";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒。";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                PrincipleEntity entity7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity7);
            }

            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, weixueguan and mianyi.
        if(daxueguan&&weixueguan&&mianyi) {
            //防治重点
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", "控制血糖、血压、血脂，阻止病情进展；改善微循环，减少微血栓，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！提高抵抗力，避免反复感染！");
            //饮食
            String name = "低糖、低盐、低脂、高纤维饮食";
            String desc1 = "";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name = name + "，限制蛋白质摄入";
            }
            if(is_have("AI-00000280") || is_have("AI-00000428")){
                desc1 += "主食吃什么、吃多少，参考管家推荐；";
            }
            desc1 += "食盐＜6克/天；食用油＜25克/天。";
            if(is_have("AI-00000284") || is_have("AI-00000286")) {
                desc1 = desc1 + "多吃蔬菜，尤其是黄绿色蔬菜，补充叶黄素。";
            } else {
                desc1 = desc1 + "多吃蔬菜。";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1"})){
                desc3 = desc3 + "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else {
                desc3 = desc3 + "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
            if(is_have("AI-00000284")) {
                desc4 = desc4 + "增加黄斑营养：叶黄素。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity("保护血管、改善微循环", desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟。";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒。";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //漱口水
            if(is_have("AI-00000323") || is_have("AI-00000325")) {
                PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
                entityList.add(entity6);
            }

            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, shenjing and qita. Here the exercise entry is always the
        // daily-activity one, and it is added with the fixed entries at the end.
        if(daxueguan&&shenjing&&qita) {
            //防治重点
            String desc0 = "控制血糖、血压、血脂";
            if(eq_indicator("AI-00000268", "腹型肥胖") || eq_indicator("AI-00000037", "肥胖", "超重")) {
                desc0 = desc0 + "、体重";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc0 = desc0 + "、尿酸";
            }
            desc0 = desc0 + "，保护血管，阻止病情进展；改善微循环、营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc0 = desc0 + "增加骨密度，避免骨折。";
            }
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name1 = "低糖、低盐、低脂";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天。";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name1 = name1 + "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name1 = name1 + "、高钙";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                name1 = name1 + "、高蛋白";
            }
            name1 = name1 + "、高B族维生素饮食 ";
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡。";
            }
            if(is_have("AI-00001132") || eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070","低") || is_have("AI-00000173") || eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            // "高钙" and "低嘌呤" are read back from the finished title, so the title suffixes and
            // these checks must keep the same words.
            if(name1.contains("高钙")) {
                desc1 = desc1 + "每天摄入钙1000m克,除了常吃高钙食物（牛奶、豆类），还应额外补充钙！";
            }
            if(name1.contains("低嘌呤")) {
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name1, desc1);
            //适度运动
            String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
            }
            PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            desc3 = desc3 + "定期检查心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                    desc3 = desc3 + "定期做骨密度、足部、下肢血管彩超、神经肌电图等检查。";
                } else {
                    desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。";
                }
            }
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            // waist_result is only ever called with a non-empty value. Otherwise result stays "",
            // and only the BMI check can trigger the weight-loss sentence. codeValue must hold an
            // entry for AI-00000268, since that entry is dereferenced without a null check.
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            // These exact strings must match what waist_result and bmi_result return, or the
            // weight-loss sentence never appears.
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                String gj = "7%";
                // codeValue must hold an entry for AI-00000037. Its value is the base of the
                // seven-percent weight-loss figure, read as kilograms.
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    // Seven percent of the stored weight. For example, 80 → 80 / 100.0 * 7.0 =
                    // 5.6, held as the string "5.6" and shown as "5.60" after formatting. A value
                    // that is not a number throws NumberFormatException here, and that ends the
                    // whole call.
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                // "7%" is still the value only when no weight was stored; it then goes into the
                // sentence unformatted, giving "减重7%公斤". Any other value is the number string
                // built just above, so parsing it back cannot fail.
                if(!"7%".equals(gj)) {
                    // "#.00" always prints two decimals and drops a leading zero: 5.6 becomes
                    // "5.60" and 0.35 becomes ".35". DecimalFormat rounds half-even and uses the
                    // default locale's decimal separator.
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管和神经
            String name4 = "保护血管、营养神经";
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                name4 = name4 + "、降低血脂";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、提高骨密度";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 = desc4 + "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            } else if(is_have("AI-00001131")) {
                desc4 = desc4 + "营养神经：蜂王浆。";
            }
            if(name4.contains("调整肠道菌群")) {
                desc4 = desc4 + "调整肠道菌群：益生菌。";
            }
            if(name4.contains("提高骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟。";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒。";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //多晒太阳
            if(name4.contains("提高骨密度")) {
                PrincipleEntity entity6 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity6);
            }
            //加强足部自我护理
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                PrincipleEntity entity7 = new PrincipleEntity("加强足部自我护理","");
                entityList.add(entity7);
            }

            entityList.add(entity0);
            entityList.add(entity1);
            // In this block the exercise entry has no "禁止运动" alternative and is always included,
            // placed between the diet and monitoring entries.
            entityList.add(entity2);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, shenjing and mianyi.
        if(daxueguan&&shenjing&&mianyi) {
            //防治重点
            String desc = "控制血糖、血压、血脂，阻止病情进展；改善微循环、营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！提高免疫力，防止频繁感染！";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc);
            //饮食调节
            String name = "低糖、低盐、低脂、高B族维生素饮食 ";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天；适量摄入鱼肉、去皮鸡鸭肉、蛋、瘦肉等高蛋白食物。";
            // Either condition alone adds the wound-healing sentence. The B-vitamin sentence is
            // used only when neither holds.
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
            }
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //适度运动
            String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
            }
            PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);

            //定期监测
            String desc3 = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管和神经
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";
            String name4;
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = "保护血管、营养神经、调整肠道菌群";
            } else {
                name4 = "保护血管、营养神经";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            } else if(is_have("AI-00001131")){
                desc4 += "营养神经：蜂王浆。";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                desc4 += "调整肠道菌群：益生菌；";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //漱口水
            if(is_have("AI-00000323") || is_have("AI-00000325")) {
                PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
                entityList.add(entity6);
            }
            //加强足部自我护理
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                PrincipleEntity entity7 = new PrincipleEntity("加强足部自我护理","");
                entityList.add(entity7);
            }

            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity2);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, qita and mianyi.
        if(daxueguan&&qita&&mianyi) {
            //防治重点
            String desc0 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc0 = desc0 + "控制血糖、血压、血脂、尿酸，阻止病情进展；";
            } else {
                desc0 = desc0 + "控制血糖、血压、血脂，阻止病情进展；";
            }
            desc0 = desc0 + "稳定斑块、缓解症状，避免斑块破裂造成血管堵塞！";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc0 = desc0 + "增加骨密度，避免骨折！";
            }
            desc0 = desc0 + "提高抵抗力，避免反复感染！";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name = "低糖、低盐、低脂";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                name += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                name += "、高钙";
            }
            name += "高纤维饮食";
            // Reads the title built just above, so these checks must stay after the suffixes are
            // appended.
            if(name.contains("高钙")){
                desc1 = desc1 + "常吃牛奶、豆类等高钙食物！";
            }
            if(name.contains("低嘌呤")){
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", "");
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc3 = desc3 + "定期做骨密度、心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            } else {
                desc3 = desc3 + "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            }
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                // Same weight-loss rule as in the earlier block: seven percent of the stored
                // weight, or the text "7%" when no weight is stored.
                String gj = "7%";
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                if(!"7%".equals(gj)) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管
            String name4 = "保护血管";
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶（蜂胶兼有提高抵抗力的作用）；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、提高骨密度";
            }
            if(name4.contains("提高骨密度")){
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖；";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //漱口水
            if(is_have("AI-00000323") || is_have("AI-00000325")) {
                PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
                entityList.add(entity6);
            }
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                PrincipleEntity entity7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity7);
            }
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity2);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for weixueguan, shenjing and qita. The activity entry's description may be empty
        // when none of its three conditions hold.
        if(weixueguan&&shenjing&&qita) {
            //防治重点
            String desc0 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc0 = desc0 + "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
            } else {
                desc0 = desc0 + "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
            }
            desc0 = desc0 + "改善微循环、营养神经，缓解症状。";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc0 = desc0 + "增加骨密度，避免骨折。";
            }
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name = "低糖、低盐、低脂";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天；";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                name += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                name += "、高钙";
            }
            if(is_have("AI-00001132")){
                name += "、高纤维";
            }
            name += "、高维生素饮食";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name+= "，限制蛋白质摄入";
            }
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc1 = desc1 + "常吃牛奶、豆类等高钙食物！";
            }
            if(name.contains("低嘌呤")){
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "";
                if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                    desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                    desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
                }
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc3 = desc3 + "定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            // Here AI-00000281 values "2" and "3" also select the longer check list, not only "1".
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1","2","3"})) {
                desc3 = desc3 + "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else {
                desc3 = desc3 + "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。";
            }
            desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                String gj = "7%";
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                if(!"7%".equals(gj)) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173") ||eq_indicator("AI-00000268","腹型肥胖") || eq_indicator("AI-00000037","肥胖")){
                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                    desc3 = desc3 + "定期做骨密度、心电图，超声心动、脑彩超";
                } else {
                    desc3 = desc3 + "定期做心电图，超声心动、脑彩超";
                }
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //改善微循环、营养神经
            String name4 = "改善微循环、营养神经";
            String desc4 = "保护血管，改善微循环：蜂胶、沙棘葛根；";
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                name4 += "、降低血脂";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、提高骨密度";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 = desc4 + "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            }
            // Not an else branch here: when both conditions hold, both nerve sentences are
            // appended.
            if(is_have("AI-00001131")){
                desc4 = desc4 + "营养神经：蜂王浆。";
            }
            if(is_have("AI-00000284")) {
                desc4 = desc4 + "增加黄斑营养：叶黄素；";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                desc4 = desc4 + "调整肠道菌群：益生菌；";
            }
            if(name4.contains("提高骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节、缓解疼痛：硫酸软骨素、氨基葡萄糖；";
            }
            if(name4.contains("降低血脂")) {
                desc4 = desc4 + "降脂：纳豆红曲、鱼油、他汀类降脂药；";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            if(is_have("AI-00000284")){
                desc5 = desc5 + "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
            }
            // desc5 stays empty when none of the three conditions hold; the entry is still added,
            // with its title only.
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯", desc5);
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                PrincipleEntity entity6 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity6);
            }
            //加强足部
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                PrincipleEntity entity7 = new PrincipleEntity("加强足部自我护理","");
                entityList.add(entity7);
            }

            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for weixueguan, shenjing and mianyi.
        if(weixueguan&&shenjing&&mianyi) {
            //防治重点
            String desc0 = "稳定血糖、血压，阻止病情进展；改善微循环、营养神经，缓解症状；提高抵抗力，防止频繁感染。";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食调节
            String name1 = "低糖、低盐、高维生素";
            String desc1 = "";
            if(is_have("AI-00001132")) {
                name1 = name1 + "、高纤维";
            }
            name1 = name1 + "饮食";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name1 = name1 + "，限制蛋白质摄入";
            }
            if(is_have("AI-00000280") || is_have("AI-00000428")){
                desc1 += "主食吃什么、吃多少，参考管家推荐；";
            }
            desc1 = desc1 + "食盐＜6克/天；";
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name1, desc1);
            //运动
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_val("AI-00001227",new String[]{"5","6"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "";
                if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                    desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                    desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
                }
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "定期检测血糖、血压等关键指标，并达标；";
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1","2","3"})) {
                // There is no else branch here: when the condition fails, no kidney or eye checks
                // are mentioned at all.
                desc3 = desc3 + "定期做【尿微量白蛋白、】尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。";
            }
            desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //改善微循环、营养神经
            String name4 = "改善微循环、营养神经、提高免疫力";
            String desc4 = "保护血管，改善微循环：蜂胶（蜂胶兼有提高抵抗力作用）、沙棘葛根；";
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 = desc4 + "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            } else if(is_have("AI-00001131")){
                desc4 = desc4 + "营养神经：蜂王浆。";
            }
            if(is_have("AI-00000284")) {
                desc4 = desc4 + "增加黄斑营养：叶黄素；";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                desc4 = desc4 + "调整肠道菌群：益生菌；";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            if(is_have("AI-00000284")){
                desc5 = desc5 + "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
            }
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯", desc5);
            //漱口水
            PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
            //加强足部护理
            PrincipleEntity entity7 = new PrincipleEntity("加强足部自我护理","");
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
            // In this block the mouthwash and foot-care entries are created without conditions.
            // They always end the list, after the five other entries.
            entityList.add(entity6);
            entityList.add(entity7);
        }
        // Block for weixueguan, qita and mianyi.
        if(weixueguan&&qita&&mianyi) {
            //防治重点
            String desc0= "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc0 = desc0 + "稳定血糖、血压、血脂、尿酸，阻止病情进展；";
            } else {
                desc0 = desc0 + "稳定血糖、血压、血脂，阻止病情进展；";
            }
            desc0 = desc0 + "改善微循环，缓解症状；";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc0 = desc0 + "增加骨密度，避免骨折！";
            }
            desc0 += "提高免疫力，避免反复感染！";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食调节
            String name1 = "低糖、低盐";
            String desc1 = "";
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                name1 += "、低脂";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name1 += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                name1 += "、高钙";
            }
            name1 += "高纤维饮食";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name1 = name1 + "，限制蛋白质摄入";
            }
            if(is_have("AI-00000280") || is_have("AI-00000428")){
                desc1 = desc1 + "主食吃什么、吃多少，参考管家推荐；";
            }
            desc1 += "食盐＜6克/天；食用油＜25克/天；新鲜蔬菜500克/天，粗粮≥1餐/天。";
            if(name1.contains("高钙")){
                desc1 = desc1 + "常吃牛奶、豆类等高钙食物！";
            }
            if(name1.contains("低嘌呤")) {
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name1, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "";
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }

            //定期监测
            String desc3 = "定期检测血糖、血压、血脂等关键指标，并达标；定期做";
            //需额外检查的项目，以“、”分隔
            String desc3_f = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {//尿酸或痛风
                desc3_f += "、尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc3_f += "、骨密度";
            }
            // Each matching item adds "、" followed by its name, so the order of these checks is
            // the order shown in the text.
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1"})) {
                desc3_f += "、尿微量白蛋白";
            }
            if(!TextUtils.isEmpty(desc3_f)) {
                // Drops the leading "、" so the joined items read cleanly; for example "、尿酸、骨密度"
                // becomes "尿酸、骨密度". The trailing "、" added next joins them to "尿蛋白". When no item
                // applied, the list stays empty and "定期做" runs straight into "尿蛋白".
                desc3_f = desc3_f.substring(1);
                desc3 = desc3 + desc3_f + "、";
            }
            desc3 = desc3 + "尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                String gj = "7%";
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                if(!"7%".equals(gj)) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173") || eq_indicator("AI-00000268","腹型肥胖") || eq_indicator("AI-00000037")) {
                desc3 = desc3 + "定期检查心电图，超声心动、脑彩超";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //改善微循环
            String name4 = "改善微循环";
            // May stay empty when none of the conditions below hold; the entry is then added with
            // its title only.
            String desc4 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {//尿酸或痛风
                name4 += "、降低尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 += "、增加骨密度";
            }
            if(is_have("AI-00000284")) {
                desc4 = desc4 + "增加黄斑营养，缓解眼部不适：叶黄素。";
            }
            if(name4.contains("增加骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖；";
            }
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                desc4 = desc4 + "降脂：纳豆红曲、鱼油、他汀类降脂药；";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            if(is_have("AI-00000284")){
                desc5 = desc5 + "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
            }
            PrincipleEntity entity5 = new PrincipleEntity("注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。", desc5);
            //漱口水
            if(is_have("AI-00000323") || is_have("AI-00000325")) {
                PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
                entityList.add(entity6);
            }
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                PrincipleEntity entity7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity7);
            }
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for shenjing, qita and mianyi. Its exercise entry uses a different title and has
        // no "禁止运动" alternative.
        if(shenjing&&qita&&mianyi) {
            //防治重点
            String desc0 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc0 = desc0 + "控制血糖、血脂、血压、体重、尿酸，阻止病情进展；";
            } else {
                desc0 = desc0 + "控制血糖、血脂、血压、体重，阻止病情进展；";
            }
            desc0 = desc0 + "改善微循环，营养神经，缓解症状；";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc0 = desc0 + "增加骨密度，避免骨折；";
            }
            desc0 = desc0 + "提高免疫力，避免反复感染。";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name = "低糖、低脂";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name += "、高钙";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
            }
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc1 = desc1 + "每天摄入钙1000m克,除了常吃高钙食物（牛奶、豆类），还应额外补充钙！";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            // The food-type words are appended after the optional "、低嘌呤" and "、高钙" parts, so those
            // parts come first in the title.
            name = name + "高纤维、高B族维生素饮食";
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            String desc2 = "";
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
            }
            PrincipleEntity entity2 = new PrincipleEntity("坚持运动，控制体重", desc2);
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc3 = desc3 + "定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。";
            }
            desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173") || eq_indicator("AI-00000268","腹型肥胖") || eq_indicator("AI-00000037")) {
                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                    desc3 = desc3 + "定期做骨密度、心电图，超声心动、脑彩超";
                } else {
                    desc3 = desc3 + "定期做心电图，超声心动、脑彩超";
                }
            }
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                String gj = "7%";
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                if(!"7%".equals(gj)) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //改善微循环、营养神经
            String name4 = "改善微循环、营养神经";
            String desc4 = "改善微循环：蜂胶（兼有提高抵抗力的作用）；";
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                name4 = name4 + "、降低血脂";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、提高骨密度";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 = desc4 + "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            } else if(is_have("AI-00001131")) {
                desc4 = desc4 + "营养神经：蜂王浆。";
            }
            if(name4.contains("调整肠道菌群")) {
                desc4 = desc4 + "调整肠道菌群：益生菌；";
            }
            if(name4.contains("提高骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖；";
            }
            if(name4.contains("降低血脂")) {
                desc4 = desc4 + "降脂：纳豆红曲、鱼油、他汀类降脂药；";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            // Can be added with an empty description when neither smoking nor drinking applies.
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯", desc5);
            //加强足部护理
            String desc6 = "";
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc6 = desc6 + "每日用温水洗脚（水温＜40℃），白毛巾擦脚，注意擦干趾缝；冬季注意脚的保温和防裂；趾甲不要修剪过短，轻轻磨平边缘；鞋子合脚，袜子无接缝，透气性好；";
            }
            // Always added; the description stays empty unless AI-00000012 or AI-00000300 is
            // present.
            PrincipleEntity entity6 = new PrincipleEntity("加强足部自我护理", desc6);
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                PrincipleEntity entity7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity7);
            }
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity2);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
            entityList.add(entity6);
        }
        return entityList;

    }


}
