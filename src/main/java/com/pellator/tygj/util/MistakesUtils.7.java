package com.pellator.tygj.util;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.MistakesEntity.ManifMistakes;
import com.pellator.tygj.util.MistakesEntity.MistakesExplain;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MistakesUtils{
    private List<CustArchiveValueOld> oldList;
    private Map<String, CustArchiveValueOld> codeValue;

    /**
     * Builds the "W3脂肪酸不足" entity from the three records 882, 883 and 884. It returns null, not an
     * empty entity, when none of them passes isCurrent, so callers must check for null.
     */
    public MistakesEntity getZhiFangSuanBuzu(){
        MistakesEntity mie = new MistakesEntity();//饮食错误对象
        mie.name = "W3脂肪酸不足";//饮食错误的名字
        mie.draw_res_id = R.drawable.mistakes_zhifangsuanbuzu;//饮食错误的图片ID
        //获取、设置各个一级错误
        List<MistakesExplain> mistakesExplainList = new ArrayList<MistakesExplain>();
        mie.mistakesExplainList = mistakesExplainList;
        List<CustArchiveValueOld> melist = new ArrayList<CustArchiveValueOld>();//用来接收当前存在的所有错误

        // A code missing from codeValue gives null here, and that null goes straight into
        // isCurrent.
        CustArchiveValueOld oldTemp = codeValue.get("AI-00000882");//很少吃坚果
        boolean isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000882"));//很少吃坚果
        oldTemp = codeValue.get("AI-00000883");//长期吃一种植物油
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000883"));//长期吃一种植物油
        oldTemp = codeValue.get("AI-00000884");//很少吃鱼虾贝类等水产品
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000884"));//很少吃鱼虾贝类等水产品

        // Only one explanation group is built here, and it never sets secondMistakes.
        if(melist.size() > 0){//如果出现过错误，则记录
            MistakesExplain me = new MistakesExplain();
            me.explain_name = "ω-3脂肪酸有益于人体健康！据统计：（W6：W3）＞4，则会造成血管内皮发炎→动脉硬化。\n" +
                    "但中国人普遍（W6：W3）＞8，严重缺乏W3。因为我们日常吃的油（豆油、花生油、葵花籽油等）含大量W6，而不含W3。W3主要存在于深海鱼、坚果、亚麻籽油中，其中深海鱼中含的W3（深海鱼油）最为优质，因为其中的W3是以EPA、DHA的形式存在，而亚麻籽油、坚果中的W3，只有5%会转化为EPA、DHA。\n" +
                    "补充W3的方法如下：每天一把坚果、一周两次深海鱼、常换植物油（多用亚麻籽油）、选择高含量深海鱼油。";

            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            for(CustArchiveValueOld old : melist){
                ManifMistakes manifMistakes = new ManifMistakes();
                // The label is chosen by the archive item's own code, not by the map key. If the
                // two differ, the if-chain matches nothing and manif_name stays unset.
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if(manifMistakes.code.equals("AI-00000882"))
                    manifMistakes.manif_name = "很少吃坚果";
                else if(manifMistakes.code.equals("AI-00000883"))
                    manifMistakes.manif_name = "长期吃一种植物油";
                else if(manifMistakes.code.equals("AI-00000884"))
                    manifMistakes.manif_name = "很少吃鱼虾贝类等水产品";
                manifMistakesList.add(manifMistakes);
            }
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }else
            mie = null;
        return mie;
    }

    /**
     * Builds the "脂肪超标" entity from up to four explanation groups, added in this order: trans fat
     * (870, 872–874), saturated fat and cholesterol (871, 875–879), then 880, then 881. It returns
     * null only when no group was added.
     */
    public MistakesEntity getZhiFangChaoBiao(){
        MistakesEntity mie = new MistakesEntity();//饮食错误对象
        mie.name = "脂肪超标";//饮食错误的名字
        mie.draw_res_id = R.drawable.mistakes_zhifangchaobiao;//饮食错误的图片ID
        //获取、设置各个一级错误
        List<MistakesExplain> mistakesExplainList = new ArrayList<MistakesExplain>();
        mie.mistakesExplainList = mistakesExplainList;
        //*******************************反式脂肪超标*************************************************
        List<CustArchiveValueOld> melist = new ArrayList<CustArchiveValueOld>();//用来接收当前存在的反式脂肪超标的所有错误
        CustArchiveValueOld oldTemp = codeValue.get("AI-00000870");//爱吃油炸食品
        boolean isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000870"));//爱吃油炸食品

        oldTemp = codeValue.get("AI-00000872");//爱吃快餐食品，如：汉堡、披萨
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000872"));//爱吃快餐食品，如：汉堡、披萨

        oldTemp = codeValue.get("AI-00000873");//爱吃包装食品，如：火腿、方便面、薯片、面包等
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000873"));//爱吃包装食品，如：火腿、方便面、薯片、面包等

        oldTemp = codeValue.get("AI-00000874");//爱吃甜点（包括无糖点心）
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000874"));//爱吃甜点（包括无糖点心）

        // Only this group and the next one set secondMistakes. The single-record groups for 880
        // and 881 leave it unset.
        if(melist.size() > 0){//如果出现过错误，则记录
            MistakesExplain me = new MistakesExplain();
            me.secondMistakes = "反式脂肪超标";
            me.explain_name = "反式脂肪又叫“氢化植物油”，它做出的食物不仅松软酥脆、口感极好，还不容易变质。但是，反式脂肪是人造的，是最不健康的脂肪！表现为：\n" +
                    "1、2003年一项研究显示：反式脂肪会促进老年痴呆的病情发展。\n" +
                    "2、2006年《新英格兰医学期刊》指出：只要极低量的反式脂肪，就会大幅度提高患冠心病的风险。\n" +
                    "3、2007年的一项研究指出，反式脂肪提供的热量每增加2%，排卵障碍性不孕的风险增加72%。\n" +
                    "4、2012年的一项研究指出，常吃反式脂肪的人，情绪易怒。\n" +
                    "提示：儿童爱吃的小食品中，几乎都含有“氢化植物油”。";
            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            // Manifestations keep the order of the isCurrent checks above. Reordering those checks
            // changes the order in which they are shown.
            for(CustArchiveValueOld old : melist){
                ManifMistakes manifMistakes = new ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if(manifMistakes.code.equals("AI-00000870"))
                    manifMistakes.manif_name = "爱吃油炸食品";
                else if(manifMistakes.code.equals("AI-00000872"))
                    manifMistakes.manif_name = "爱吃快餐食品，如：汉堡、披萨";
                else if(manifMistakes.code.equals("AI-00000873"))
                    manifMistakes.manif_name = "爱吃包装食品，如：火腿、方便面、薯片、面包等";
                else if(manifMistakes.code.equals("AI-00000874"))
                    manifMistakes.manif_name = "爱吃甜点（包括无糖点心）";
                manifMistakesList.add(manifMistakes);
            }
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }

        //*******************************饱和脂肪、胆固醇超标**************************************************************

        melist.clear();

        oldTemp = codeValue.get("AI-00000875");//吃肉多
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000875"));//吃肉多

        oldTemp = codeValue.get("AI-00000876");//爱吃肥肉
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000876"));//爱吃肥肉

        oldTemp = codeValue.get("AI-00000877");//爱吃动物内脏
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000877"));//爱吃动物内脏
        oldTemp = codeValue.get("AI-00000878");//爱吃动物油
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000878"));//爱吃动物油
        oldTemp = codeValue.get("AI-00000879");//吃带皮的鸡鸭肉
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000879"));//吃带皮的鸡鸭肉
        // 871 is checked last, so it comes after 875–879 in this group even though its code is
        // lower.
        oldTemp = codeValue.get("AI-00000871");//吃油腻食物
        isNow = isCurrent(oldTemp);
        if(isNow)
            melist.add(codeValue.get("AI-00000871"));//吃油腻食物

        if(melist.size() > 0){//如果出现过错误，则记录
            MistakesExplain me = new MistakesExplain();
            me.secondMistakes = "饱和脂肪、胆固醇超标";
            me.explain_name = "摄入过多的饱和脂肪、胆固醇，会增加动脉硬化、冠心病、脑卒中等疾病的风险。您应该尽量少吃动物油或动物内脏。";
            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            for(CustArchiveValueOld old : melist){
                ManifMistakes manifMistakes = new ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if(manifMistakes.code.equals("AI-00000875"))
                    manifMistakes.manif_name = "吃肉多";
                else if(manifMistakes.code.equals("AI-00000876"))
                    manifMistakes.manif_name = "爱吃肥肉";
                else if(manifMistakes.code.equals("AI-00000877"))
                    manifMistakes.manif_name = "爱吃动物内脏";
                else if(manifMistakes.code.equals("AI-00000878"))
                    manifMistakes.manif_name = "爱吃动物油";
                else if(manifMistakes.code.equals("AI-00000879"))
                    manifMistakes.manif_name = "吃带皮的鸡鸭肉";
                else if(manifMistakes.code.equals("AI-00000871"))
                    manifMistakes.manif_name = "吃油腻食物";
                manifMistakesList.add(manifMistakes);
            }
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }

        CustArchiveValueOld old = codeValue.get("AI-00000880");//吃油大的菜
        isNow = isCurrent(old);
        if(isNow){
            MistakesExplain me = new MistakesExplain();
            me.explain_name = "1、多吃花生油、豆油、菜籽油等油，会导致W6和W3比例失衡，据统计：（W6：W3）＞4，则会造成血脂异常、高血压、动脉硬化等。\n" +
                    "2、摄入过多的油脂，还会导致能量过剩，不利于糖尿病病情的控制。\n" +
                    "提示：补充W3的方法有：每天一把坚果、一周两次深海鱼、常换植物油（多用亚麻籽油）、补充高含量深海鱼油。";

            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            ManifMistakes manifMistakes = new ManifMistakes();
            // The record is read again by key instead of through old. Both give the same object
            // only while codeValue is not changed between the two reads.
            manifMistakes.code = codeValue.get("AI-00000880").getArchiveItem().getCode();
            manifMistakes.value = codeValue.get("AI-00000880").getValue();
            manifMistakes.modiDate = codeValue.get("AI-00000880").getModiDate();
            manifMistakes.manif_name = "吃油大的菜";
            manifMistakesList.add(manifMistakes);
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }

        old = codeValue.get("AI-00000881");
        isNow = isCurrent(old);
        if(isNow){
            MistakesExplain me = new MistakesExplain();
            me.explain_name = "坚果的脂肪含量极高，虽然是好脂肪，但也不能过量食用，否则容易导致能量过剩，造成肥胖。您每天吃坚果的量最好不要超过50g。";
            List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
            ManifMistakes manifMistakes = new ManifMistakes();
            manifMistakes.code = codeValue.get("AI-00000881").getArchiveItem().getCode();
            manifMistakes.value = codeValue.get("AI-00000881").getValue();
            manifMistakes.modiDate = codeValue.get("AI-00000881").getModiDate();
            manifMistakes.manif_name = "吃油大的菜";
            manifMistakesList.add(manifMistakes);
            me.manifestationList = manifMistakesList;
            mistakesExplainList.add(me);
        }

        //没有任何错误时返回null
        if(mistakesExplainList.size() <= 0)
            mie = null;
        return mie;
    }

}
