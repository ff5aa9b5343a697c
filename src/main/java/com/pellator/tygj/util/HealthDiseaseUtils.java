/*
 * Builds the list of diseases and symptoms a customer has from the questionnaire and
 * health-archive answers given to the constructor. getCurrentDisease refills the instance list
 * from a fixed catalog through initDisease and add. It then drops each catalog line whose code's
 * answer does not match that line and regroups the survivors by body location. The list it returns
 * is the instance's own field, so each later call clears and rebuilds the list an earlier caller
 * still holds.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.adapter.HealthDisease;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HealthDiseaseUtils {

    /**
     * Working list shared by initDisease, add and getCurrentDisease. It holds the whole catalog
     * after initDisease, only the matching lines after filtering, and it is the object
     * getCurrentDisease returns.
     */
    private List<HealthDisease> diseaseList = new ArrayList<>();

    //问卷和健康档案数据集合
    private Map<String, CustArchiveValueOld> codeValue;

    /**
     * Keeps the map by reference, so getCurrentDisease sees whatever answers the map holds when it
     * runs; it looks entries up by the AI- codes in the catalog.
     */
    public HealthDiseaseUtils(Map<String, CustArchiveValueOld> codeValue) {
        this.codeValue = codeValue;
    }

    /**
     * Every catalog code must map to a non-null entry in codeValue, because getValue is called on
     * the lookup result directly and a missing key throws NullPointerException.
     */
    public List<HealthDisease> getCurrentDisease() {
        // initDisease only appends, so without this clear a second call would hold the catalog
        // twice and could return duplicates.
        diseaseList.clear();
        initDisease();
        // Walks from the end so that removing the current entry only shifts entries already
        // visited, and the indices still to visit stay valid.
        for (int i = diseaseList.size() - 1; i >= 0; i--) {
            HealthDisease health = diseaseList.get(i);
            // These are the four codes whose catalog lines carry "1" (失眠, 便秘, 腹泻, 便秘腹泻交替). An
            // answer of "1", "2" or "3" keeps the line and copies that grade into it; for example,
            // answer "2" for AI-00001131 keeps 失眠 with enumValue "2". Any other answer, "Y"
            // included, removes the line.
            if ("AI-00001132".equals(health.getCode())
                    || "AI-00001133".equals(health.getCode())
                    || "AI-00001134".equals(health.getCode())
                    || "AI-00001131".equals(health.getCode())) {
                String highestBlood = codeValue.get(health.getCode()).getValue();
                if ("1".equals(highestBlood)
                        || "2".equals(highestBlood)
                        || "3".equals(highestBlood)) {
                    health.setEnumValue(highestBlood);
                    continue;
                }
            } else {
                String str = codeValue.get(health.getCode()).getValue();
                // Graded lines share one code across several catalog entries, so only the entry
                // whose grade equals the answer survives. For AI-00001150 with answer "3", only
                // the deep-wound line stays, and the lines for grades 1, 2, 4, 5 and 6 are
                // removed.
                if (health.isEnum()) {
                    if (health.getEnumValue().equals(str)) {
                        continue;
                    }
                } else {
//					这里无腹痛
                    if ("AI-00000543".equals(health.getCode()) && "无腹痛".equals(health.getName())) {
                        // AI-00000543 appears three times. Answer "N" keeps only 无腹痛. Answer "Y"
                        // drops 无腹痛 and falls to the branch below, which keeps both 腹痛 and the 便秘
                        // line 排便时腹部不适.
                        if ("N".equals(str)) {
                            continue;
                        }
//						其他的
                    } else {
                        // Yes/no lines are kept only on an exact "Y". A code can sit under several
                        // locations (AI-00000009 under 心脏 and 脑部), so one "Y" keeps every copy,
                        // one per location.
                        if ("Y".equals(str)) {
                            continue;
                        }
                    }
                }
            }
            // Reached for every entry that no continue above has kept.
            diseaseList.remove(health);
        }

        //按疾病所在部位分类进行排序
        TreeMap<String, List<HealthDisease>> map = new TreeMap<String, List<HealthDisease>>();
        // TreeMap orders its keys by String.compareTo over UTF-16 code units, so the groups come
        // out in that order, not in the order they are put here. Every location passed to add must
        // have a key here, or map.get below returns null and list.add throws NullPointerException.
        map.put("心脏", new ArrayList<HealthDisease>());
        map.put("脑部", new ArrayList<HealthDisease>());
        map.put("眼部", new ArrayList<HealthDisease>());
        map.put("肾脏", new ArrayList<HealthDisease>());
        map.put("周围神经", new ArrayList<HealthDisease>());
        map.put("植物神经", new ArrayList<HealthDisease>());
        map.put("便秘", new ArrayList<HealthDisease>());
        map.put("腹泻", new ArrayList<HealthDisease>());
        map.put("足部", new ArrayList<HealthDisease>());
        map.put("骨", new ArrayList<HealthDisease>());
        map.put("血液", new ArrayList<HealthDisease>());
        map.put("消化道", new ArrayList<HealthDisease>());
        map.put("免疫力", new ArrayList<HealthDisease>());
        if (diseaseList != null && diseaseList.size() > 0) {
            // Survivors are appended in list order, so each location group keeps the catalog order
            // from initDisease.
            for (int i = 0; i < diseaseList.size(); i++) {
                String txt = diseaseList.get(i).getLocation();
                List<HealthDisease> list = map.get(txt);
                list.add(diseaseList.get(i));
            }
            // Emptied before refilling because the same list object serves as both the source of
            // the groups and the destination.
            diseaseList.clear();
            //			把疾病按部位分类遍历添加
            Set set = map.entrySet();
            Iterator ite = set.iterator();
            while (ite.hasNext()) {
                Map.Entry<String, List<HealthDisease>> entry = (Map.Entry<String, List<HealthDisease>>) ite.next();
                List<HealthDisease> list = entry.getValue();
                // Locations with no surviving entries contribute nothing.
                if (list != null && list.size() > 0) {
                    diseaseList.addAll(list);
                }
            }
        }
        // Returns the field itself, not a copy; when nothing matched, it is the empty list left by
        // filtering.
        return diseaseList;
    }

    /**
     * 疾病清单：与添加疾病界面(AddDiseaseActivity)的各项相同，名称、代码、部位；枚举项带其选项值
     */
    private void initDisease() {
        // Codes repeat across locations and, for graded items, within one location;
        // getCurrentDisease matches every line on its own, so a repeated code can yield several
        // results.
        add("冠心病", "AI-00000002", "心脏", null);
        add("高血压", "AI-00000009", "心脏", null);
        add("劳累后心前区不适", "AI-00000248", "心脏", null);
        add("胸痛（压榨性、闷胀性或窄息性疼痛，部位在胸骨上、中段之后，或放射至左侧手臂、肩、肘部、颌部）", "AI-00000332", "心脏", null);
        add("胸闷气短", "AI-00000331", "心脏", null);
        add("无原因的上腹部（胃部）、咽部、牙齿等部位的疼痛", "AI-00001172", "心脏", null);
        add("心悸心慌", "AI-00000361", "心脏", null);
        add("发病持续时间小于15分钟", "AI-00001170", "心脏", null);
        add("发病时经休息或含服硝酸甘油/速效救心丸可缓解", "AI-00001171", "心脏", null);
        add("没有症状，但是心电图显示心肌缺血", "AI-00001175", "心脏", null);
        add("呼吸困难（活动后或者晚上睡觉的时候会因为呼吸困难而突然憋醒，总是感觉气不够用，需要马上的坐立起来）", "AI-00000024", "心脏", null);
        add("发病持续时间大于15分钟，甚至长达数小时或者数天", "AI-00001173", "心脏", null);
        add("发病时经休息或含服硝酸甘油/速效救心丸的不缓解", "AI-00001174", "心脏", null);
        add("脑血管病", "AI-00000013", "脑部", null);
        add("高血压", "AI-00000009", "脑部", null);
        add("头痛", "AI-00000273", "脑部", null);
        add("头晕、头昏", "AI-00000333", "脑部", null);
        add("偏身麻木症状或者肢体无力", "AI-00001187", "脑部", null);
        add("走路不稳或踩棉花感", "AI-00000342", "脑部", null);
        add("舌根发硬或口齿不清", "AI-00001177", "脑部", null);
        add("流口水", "AI-00000276", "脑部", null);
        add("口角歪斜或伸舌不正", "AI-00001178", "脑部", null);
        add("记忆力下降", "AI-00000274", "脑部", null);
        add("反应迟钝", "AI-00000824", "脑部", null);
        add("注意力不集中", "AI-00000450", "脑部", null);
        add("爱瞌睡、打哈欠、常迷糊", "AI-00000275", "脑部", null);
        add("持续的心烦，耳鸣，急躁易怒，紧张、焦虑、情绪不稳定", "AI-00000939", "脑部", null);
        add("一过性肢体无力、不灵活、感觉异常", "AI-00001180", "脑部", null);
        add("一过性眼前发黑或意识障碍", "AI-00001181", "脑部", null);
        add("偏瘫，但不影响正常生活，活动比一般人稍差，或者走路画圈", "AI-00001182", "脑部", null);
        add("偏瘫，仅能在床上活动", "AI-00001183", "脑部", null);
        add("偏瘫，身体的一侧完全性偏瘫，卧床不起，丧失生活能力", "AI-00001184", "脑部", null);
        add("失语", "AI-00001185", "脑部", null);
        add("吞咽困难（吞咽困难、流涎，呛食呛水等）", "AI-00001186", "脑部", null);
        add("血管性痴呆", "AI-00001188", "脑部", null);
        add("偏盲（视野受损）", "AI-00000201", "脑部", null);
        add("青光眼", "AI-00000286", "眼部", null);
        add("白内障", "AI-00000287", "眼部", null);
        add("黄斑变性", "AI-00000289", "眼部", null);
        add("视网膜病变", "AI-00000284", "眼部", null);
        add("眼睛胀痛", "AI-00000296", "眼部", null);
        add("虹视", "AI-00001225", "眼部", null);
        add("视物模糊", "AI-00000298", "眼部", null);
        add("视力下降", "AI-00000199", "眼部", null);
        add("眼睛水肿", "AI-00000282", "眼部", null);
        add("经常流泪", "AI-00000295", "眼部", null);
        add("眼睛畏光", "AI-00000294", "眼部", null);
        add("视野缺损", "AI-00000201", "眼部", null);
        add("眼前黑影", "AI-00000198", "眼部", null);
        add("视物重影", "AI-00000508", "眼部", null);
        add("视野变小", "AI-00000507", "眼部", null);
        add("视物变形", "AI-00000200", "眼部", null);
        add("眼睛干涩", "AI-00000292", "眼部", null);
        add("眼睛发红", "AI-00000189", "眼部", null);
        add("眼睛发痒", "AI-00000293", "眼部", null);
        add("闪光感", "AI-00000336", "眼部", null);
        add("飞蚊症", "AI-00000291", "眼部", null);
        add("眼底出血", "AI-00000290", "眼部", null);
        add("糖尿病肾病", "AI-00000280", "肾脏", null);
        add("夜尿多于3次/夜", "AI-00000166", "肾脏", null);
        add("晨起眼睑肿胀", "AI-00001230", "肾脏", null);
        add("下肢水肿", "AI-00000283", "肾脏", null);
        add("口唇、指甲及眼结膜苍白", "AI-00000448", "肾脏", null);
        add("脸色灰暗，没有光泽", "AI-00000449", "肾脏", null);
        add("注意力不能集中", "AI-00000450", "肾脏", null);
        add("体力大不如以前（乏力）", "AI-00000321", "肾脏", null);
        add("抽筋", "AI-00000451", "肾脏", null);
        add("少尿或无尿", "AI-00001226", "肾脏", null);
        add("胸闷气短", "AI-00000331", "肾脏", null);
        add("呼吸困难", "AI-00000024", "肾脏", null);
        add("恶心/呕吐、厌食、腹泻", "AI-00000452", "肾脏", null);
        add("末梢神经炎", "AI-00000300", "周围神经", null);
        add("肢端麻木", "AI-00000784", "周围神经", null);
        add("皮肤蚁走感", "AI-00000304", "周围神经", null);
        add("皮肤针刺感", "AI-00000303", "周围神经", null);
        add("灼热感", "AI-00000302", "周围神经", null);
        add("袜套样感觉", "AI-00000830", "周围神经", null);
        add("踩棉感", "AI-00000342", "周围神经", null);
        add("温度觉减退或缺失", "AI-00000831", "周围神经", null);
        add("痛觉减退或缺失", "AI-00000832", "周围神经", null);
        add("手足冰凉", "AI-00001189", "周围神经", null);
        add("手足干燥", "AI-00000233", "周围神经", null);
        add("皮肤瘙痒", "AI-00000301", "周围神经", null);
        add("出汗异常（少汗、无汗、多汗）", "AI-00000305", "周围神经", null);
        add("毛发脱落", "AI-00000829", "周围神经", null);
        // The "1" given here for AI-00001131, and likewise for AI-00001132, AI-00001133 and
        // AI-00001134, only marks the line as graded; getCurrentDisease overwrites it with the
        // answered grade.
        add("失眠", "AI-00001131", "植物神经", "1");
        add("入睡困难（卧床30分钟以上未入睡）", "AI-00000807", "植物神经", null);
        add("夜间易醒（夜间觉醒次数≥2次，间断入睡）", "AI-00001190", "植物神经", null);
        add("晨起早醒", "AI-00001191", "植物神经", null);
        add("多梦", "AI-00001192", "植物神经", null);
        add("睡眠不足（每天总睡眠时间＜6小时）", "AI-00000968", "植物神经", null);
        add("记忆力减退", "AI-00000274", "植物神经", null);
        add("白天疲劳头痛", "AI-00001193", "植物神经", null);
        add("便秘", "AI-00001132", "便秘", "1");
        add("排便次数减少（每周＜3次）", "AI-00001199", "便秘", null);
        add("大便干结、硬便", "AI-00000539", "便秘", null);
        add("排便时腹部不适（腹痛、腹胀）", "AI-00000543", "便秘", null);
        add("排便困难（费时费力、需手法辅助等）", "AI-00000541", "便秘", null);
        add("便后有不尽感", "AI-00000542", "便秘", null);
        add("腹泻", "AI-00001133", "腹泻", "1");
        add("糊状便", "AI-00001200", "腹泻", null);
        add("餐后、夜间或黎明发生（昼轻夜重）", "AI-00001201", "腹泻", null);
        add("无腹痛", "AI-00000543", "腹泻", null);
        add("腹痛", "AI-00000543", "腹泻", null);
        add("水样便", "AI-00001204", "腹泻", null);
        add("恶心", "AI-00000261", "腹泻", null);
        add("呕吐", "AI-00000263", "腹泻", null);
        add("伴畏寒、发热、乏力", "AI-00001205", "腹泻", null);
        add("日行＞4次", "AI-00001203", "腹泻", null);
        add("便秘腹泻交替", "AI-00001134", "腹泻", "1");
        add("糖尿病足", "AI-00000012", "足部", null);
        // AI-00001150 is a six-grade foot item. Grade 1 is here and grades 2 to 6 are further
        // down, and a given answer can equal at most one of them.
        add("足部无伤口", "AI-00001150", "足部", "1");
        add("皮肤瘙痒", "AI-00000301", "足部", null);
        add("针刺感", "AI-00000303", "足部", null);
        add("走蚁感", "AI-00000304", "足部", null);
        add("足趾麻木", "AI-00000230", "足部", null);
        add("踩棉感", "AI-00000342", "足部", null);
        add("足部灼热", "AI-00000234", "足部", null);
        add("出汗异常", "AI-00000305", "足部", null);
        add("足部干燥、开裂", "AI-00000233", "足部", null);
        add("走路没有力气", "AI-00000321", "足部", null);
        add("腿或足部毛发脱落", "AI-00000829", "足部", null);
        add("腿部肌肉萎缩", "AI-00001156", "足部", null);
        add("足部皮肤发紫或苍白", "AI-00000810", "足部", null);
        add("足背动脉搏动消失或减弱", "AI-00001155", "足部", null);
        add("足部冰凉", "AI-00000229", "足部", null);
        add("行走后疼痛、酸胀,需要休息一会儿", "AI-00000471", "足部", null);
        add("夜间/不动时腿痛", "AI-00000472", "足部", null);
        add("足部水肿", "AI-00001157", "足部", null);
        add("足部有较浅的伤口，无红肿热痛、流脓等感染；或者足部无伤口，但有水疱、血疱", "AI-00001150", "足部", "2");
        add("足部有较深伤口，且伴有红肿热痛，甚至流脓等感染", "AI-00001150", "足部", "3");
        add("足部有伤口，且伴深度感染，常有骨组织病变或者脓肿", "AI-00001150", "足部", "4");
        add("足部趾甲（灰指甲除外）、脚趾、足跟等局部发黑、坏死", "AI-00001150", "足部", "5");
        add("整只脚发黑、坏死", "AI-00001150", "足部", "6");
        add("骨量减少", "AI-00000354", "骨", null);
        add("骨质疏松", "AI-00000015", "骨", null);
        add("严重骨质疏松", "AI-00001208", "骨", null);
        add("指甲变软易裂", "AI-00001207", "骨", null);
        add("身高缩短或驼背（比年轻时降低超过3厘米）", "AI-00000329", "骨", null);
        add("腰背或四肢骨骼疼痛", "AI-00000412", "骨", null);
        add("小腿经常抽筋", "AI-00000451", "骨", null);
        add("未受伤或轻微受伤即发生骨折（脆性骨折）", "AI-00000414", "骨", null);
        add("高尿酸血症", "AI-00000318", "血液", null);
        add("痛风", "AI-00000425", "血液", null);
        add("痛风结节", "AI-00000426", "血液", null);
        add("肾结石", "AI-00000427", "血液", null);
        add("痛风性肾病", "AI-00000428", "血液", null);
        add("只出现过一次大拇趾疼痛，10天左右自行消失", "AI-00000430", "血液", null);
        add("关节疼痛≥2次，且非疼痛期无关节不适", "AI-00000431", "血液", null);
        add("关节疼痛≥2次，且非疼痛期关节也不舒服", "AI-00000432", "血液", null);
        add("关节经常疼痛，且疼痛关节已经变形，能触摸到硬结节", "AI-00000433", "血液", null);
        add("浮肿/少尿/蛋白尿", "AI-00000434", "血液", null);
        add("血脂异常", "AI-00000173", "血液", null);
        add("消化性溃疡", "AI-00000345", "消化道", null);
        add("反复周期性上腹痛", "AI-00000266", "消化道", null);
        add("胃胀", "AI-00000312", "消化道", null);
        add("烧心", "AI-00001209", "消化道", null);
        add("泛酸、嗳气", "AI-00000267", "消化道", null);
        add("恶心", "AI-00000261", "消化道", null);
        add("呕吐", "AI-00000263", "消化道", null);
        add("呕血", "AI-00001210", "消化道", null);
        add("黑便", "AI-00001211", "消化道", null);
        add("口腔溃疡", "AI-00000323", "免疫力", null);
        add("牙周炎/牙龈炎", "AI-00000325", "免疫力", null);
        add("易感冒", "AI-00000340", "免疫力", null);
        add("过敏性鼻炎", "AI-00000836", "免疫力", null);
        add("雾霾天气身体不适", "AI-00000802", "免疫力", null);
        add("过敏性皮炎", "AI-00000840", "免疫力", null);
        add("皮肤容易长疖、痈", "AI-00000307", "免疫力", null);
        add("30岁以后痤疮", "AI-00000841", "免疫力", null);
        add("伤口不易愈合", "AI-00000306", "免疫力", null);
        add("经常感到疲劳（乏力）", "AI-00000321", "免疫力", null);
        add("易泌尿系统感染", "AI-00000343", "免疫力", null);
        add("肿瘤", "AI-00000320", "免疫力", null);
        add("易患阴道炎", "AI-00000344", "免疫力", null);
        add("心绞痛", "AI-00000793", "心脏", null);
        add("心肌缺血", "AI-00000794", "心脏", null);
        add("缺血性心肌病", "AI-00001212", "心脏", null);
        add("心肌梗死", "AI-00000795", "心脏", null);
        add("冠心病术后", "AI-00001213", "心脏", null);
        add("脑梗塞", "AI-00000003", "脑部", null);
        add("脑出血", "AI-00000270", "脑部", null);
        add("脑动脉供血不足", "AI-00000271", "脑部", null);
        add("脑动脉硬化", "AI-00001179", "脑部", null);
        add("短暂性脑缺血发作", "AI-00001176", "脑部", null);
        add("脑中风后遗症", "AI-00001228", "脑部", null);
        // All retinopathy stages share AI-00001227, so answer "4" keeps only 视网膜病变4期.
        add("视网膜病变1期", "AI-00001227", "眼部", "1");
        add("视网膜病变2期", "AI-00001227", "眼部", "2");
        add("视网膜病变3期", "AI-00001227", "眼部", "3");
        add("视网膜病变4期", "AI-00001227", "眼部", "4");
        add("视网膜病变5期", "AI-00001227", "眼部", "5");
        add("视网膜病变6期", "AI-00001227", "眼部", "6");
        // Nephropathy stages 3 to 5 match answers "1" to "3", so answer "2" keeps 糖尿病肾病4期.
        add("糖尿病肾病3期", "AI-00000281", "肾脏", "1");
        add("糖尿病肾病4期", "AI-00000281", "肾脏", "2");
        add("糖尿病肾病5期", "AI-00000281", "肾脏", "3");
    }

    /**
     * Appends one catalog line. A null enumValue leaves the line as a yes/no item, which
     * getCurrentDisease matches against "Y" instead of a grade.
     */
    private void add(String name, String code, String location, String enumValue) {
        HealthDisease disease = new HealthDisease();
        disease.setName(name);
        disease.setCode(code);
        disease.setLocation(location);
        if (enumValue != null) {
            disease.setEnum(true);
            disease.setEnumValue(enumValue);
        }
        // Lines are appended in call order, and that order is kept within each location group of
        // the result.
        diseaseList.add(disease);
    }
}
