/*
 * Builds the list of a customer's current diseases from a map of archive entries keyed by code
 * strings. Each getter looks up one code and, when its value is exactly "Y", creates a
 * CurrentDisease with a fixed name label. Most getters also pass symptom text from a HealthUtil
 * helper that reads the same map; the rest pass an empty string. When the value is not "Y", the
 * getter returns null. getCurrentDiseaseAll calls every getter in a fixed order and keeps only the
 * non-null results. Each lookup is dereferenced directly, so the map must hold an entry for every
 * code queried, or a NullPointerException follows.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.adapter.CurrentDisease;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HealthCurrentDiseaseUtils {
	/**
	 * Rebuilt by each getCurrentDiseaseAll call; the field is pointed at a fresh ArrayList, so a
	 * list returned earlier keeps its own contents.
	 */
	private List<CurrentDisease> currentDiseaseList;
	/**
	 * Held by reference, so entries the caller changes in its map after construction are what the
	 * getters read.
	 */
	private Map<String,CustArchiveValueOld> codeValue;
	
	public HealthCurrentDiseaseUtils(Map<String,CustArchiveValueOld> codeValue)
	{
		this.codeValue=codeValue;
	}
	
	/**
	 * Adds results in call order, so the returned list's order follows the order of calls below.
	 * An archive with no "Y" flags gives an empty list, not null.
	 */
	public List<CurrentDisease> getCurrentDiseaseAll()
	{
		currentDiseaseList=new ArrayList<CurrentDisease>();
		CurrentDisease qinggy=getQingGuangyan();
		if(qinggy!=null)
			currentDiseaseList.add(qinggy);
		CurrentDisease bainz=getBaiNeiZhang();
		if(bainz!=null)
			currentDiseaseList.add(bainz);
		CurrentDisease shiwangmbb=getShiWangMoBingBian();
		if(shiwangmbb!=null)
			currentDiseaseList.add(shiwangmbb);
		CurrentDisease huangbdxb=getHuangBanBianXing();
		if(huangbdxb!=null)
			currentDiseaseList.add(huangbdxb);
		CurrentDisease tnbsb=getTangNiaoBingShenBing();
		if(tnbsb!=null)
			currentDiseaseList.add(tnbsb);
		CurrentDisease gxb=getGuanXinBing();
		if(gxb!=null)
			currentDiseaseList.add(gxb);
		CurrentDisease nxgb=getNaoXueGuanBing();
		if(nxgb!=null)
			currentDiseaseList.add(nxgb);
		CurrentDisease msshenjingyan=getMoShaoShenjingYan();
		if(msshenjingyan!=null)
			currentDiseaseList.add(msshenjingyan);
		
		CurrentDisease shimian=getShiMian();
		if(shimian!=null)
			currentDiseaseList.add(shimian);
		CurrentDisease bianmi=getBianMi();
		if(bianmi!=null)
			currentDiseaseList.add(bianmi);
		CurrentDisease fu=getFuXie();
		if(fu!=null)
			currentDiseaseList.add(fu);
		CurrentDisease fubianmi=getFuXieBianMi();
		if(fubianmi!=null)
			currentDiseaseList.add(fubianmi);
		CurrentDisease tnbzu=getTangNiaoBingZu();
		if(tnbzu!=null)
			currentDiseaseList.add(tnbzu);
		CurrentDisease gljs=getGuLiangJianShao();
		if(gljs!=null)
			currentDiseaseList.add(gljs);
		// This getter and the next share HealthUtil.getGuzhiShuSongSymptom, so when both codes are
		// "Y" the list holds two entries with identical symptom text.
		CurrentDisease gzss=getGuZhiShuSong();
		if(gzss!=null)
			currentDiseaseList.add(gzss);
		CurrentDisease yzgzss=getYanZhongGuZhiShuSong();
		if(yzgzss!=null)
			currentDiseaseList.add(yzgzss);
		
		
		CurrentDisease gnsxz=getGaoNiaoSuanXueZheng();
		if(gnsxz!=null)
			currentDiseaseList.add(gnsxz);
		CurrentDisease tf=getTongFeng();
		if(tf!=null)
			currentDiseaseList.add(tf);
		CurrentDisease tfjj=getTongFengJieJie();
		if(tfjj!=null)
			currentDiseaseList.add(tfjj);
		CurrentDisease sjs=getShenjieShi();
		if(sjs!=null)
			currentDiseaseList.add(sjs);
		CurrentDisease tfxsb=getTongfengXingShenBing();
		if(tfxsb!=null)
			currentDiseaseList.add(tfxsb);
		
		
		CurrentDisease xhxky=getXiaoHuaXingKuiYang();
		if(xhxky!=null)
			currentDiseaseList.add(xhxky);
		
		CurrentDisease xzyc=getXueZhiYiChang();
		if(xzyc!=null)
			currentDiseaseList.add(xzyc);
		
		return currentDiseaseList;
	}
	
	/**
	 * Like the other getters without a HealthUtil helper, this one passes an empty string as the
	 * symptom rather than null.
	 */
	public CurrentDisease getXueZhiYiChang()
	{
		CurrentDisease  xzyc;
		// "Y".equals puts the constant first, so an entry whose value is null yields false. The
		// map lookup itself must still return an entry, or getValue() throws. Any value other than
		// exactly "Y", such as "y" or "N", counts as absent.
		if ("Y".equals(codeValue.get("AI-00000173").getValue())) {
			xzyc = new CurrentDisease("血脂异常", "");
		} else {
			xzyc = null;
		}
		return xzyc;
	}
	
	public CurrentDisease getXiaoHuaXingKuiYang()
	{
		CurrentDisease  xhxky;
		if ("Y".equals(codeValue.get("AI-00000345").getValue())) {
			// Symptom text is computed only inside the "Y" branch, so HealthUtil is never asked
			// for symptoms of a disease flagged absent.
			String symptom = HealthUtil.getXiaoHuaXingKuiYangSymptom(codeValue);
			xhxky = new CurrentDisease("消化性溃疡", symptom);
		} else {
			xhxky = null;
		}
		return xhxky;
	}
	
	/**
	 * Codes AI-00000318 and AI-00000425 to AI-00000428, read by this group of getters, are the
	 * same flags HealthIndicatorUtils.getGaoNiaoSuan checks, so a "Y" here also raises that
	 * indicator.
	 */
	public CurrentDisease getTongfengXingShenBing()
	{
		CurrentDisease  tongfengxingshenbing;
		if ("Y".equals(codeValue.get("AI-00000428").getValue())) {
			String symptom = HealthUtil.getTongfengShenbingSymptom(codeValue);
			tongfengxingshenbing = new CurrentDisease("痛风性肾病", symptom);
		} else {
			tongfengxingshenbing = null;
		}
		return tongfengxingshenbing;
	}
	public CurrentDisease getShenjieShi()
	{
		CurrentDisease  shenjieshi;
		if ("Y".equals(codeValue.get("AI-00000427").getValue())) {
			shenjieshi = new CurrentDisease("肾结石", "");
		} else {
			shenjieshi = null;
		}
		return shenjieshi;
	}
	public CurrentDisease getTongFengJieJie()
	{
		CurrentDisease  tongfengjiejie;
		if ("Y".equals(codeValue.get("AI-00000426").getValue())) {
			String symptom = HealthUtil.getTongfengjiejieSymptom(codeValue);
			tongfengjiejie = new CurrentDisease("痛风结节", symptom);
		} else {
			tongfengjiejie = null;
		}
		return tongfengjiejie;
	}
	
	public CurrentDisease getTongFeng()
	{
		CurrentDisease tongfeng;
		if ("Y".equals(codeValue.get("AI-00000425").getValue())) {
			String symptom = HealthUtil.getTongfengSymptom(codeValue);
			tongfeng = new CurrentDisease("痛风", symptom);
		} else {
			tongfeng = null;
		}
		return tongfeng;
	}
	
	public CurrentDisease getGaoNiaoSuanXueZheng()
	{
		CurrentDisease  gaoniaosuanxuezheng;
		if ("Y".equals(codeValue.get("AI-00000318").getValue())) {
			gaoniaosuanxuezheng = new CurrentDisease("高尿酸血症", "");
		} else {
			gaoniaosuanxuezheng = null;
		}
		return gaoniaosuanxuezheng;
	}
	public CurrentDisease getYanZhongGuZhiShuSong()
	{
		CurrentDisease  yzgzss;
		if ("Y".equals(codeValue.get("AI-00001208").getValue())) {
			String symptom = HealthUtil.getGuzhiShuSongSymptom(codeValue);
			yzgzss = new CurrentDisease("严重骨质疏松", symptom);
		} else {
			yzgzss = null;
		}
		return yzgzss;
	}
	
	public CurrentDisease getGuZhiShuSong()
	{
		CurrentDisease  gzss;
		if ("Y".equals(codeValue.get("AI-00000015").getValue())) {
			String symptom = HealthUtil.getGuzhiShuSongSymptom(codeValue);
			gzss = new CurrentDisease("骨质疏松", symptom);
		} else {
			gzss = null;
		}
		return gzss;
	}

	public CurrentDisease getGuLiangJianShao()
	{
		CurrentDisease  gljs;
		if ("Y".equals(codeValue.get("AI-00000354").getValue())) {
			String symptom = HealthUtil.getGuLiangJianShaoSymptom(codeValue);
			gljs = new CurrentDisease("骨量减少", symptom);
		} else {
			gljs = null;
		}
		return gljs;
	}
	
	/**
	 * The helper called here is HealthUtil.getZuSymptom. Helper names do not always mirror getter
	 * names, so check the helper call itself when changing a disease's symptom source.
	 */
	public CurrentDisease getTangNiaoBingZu()
	{
		CurrentDisease tnbzu;
		if ("Y".equals(codeValue.get("AI-00000012").getValue())) {
			String symptom = HealthUtil.getZuSymptom(codeValue);
			tnbzu = new CurrentDisease("糖尿病足", symptom);
		} else {
			tnbzu = null;
		}
		return tnbzu;
	}
	/**
	 * Only this one flag is consulted. It does not check or exclude the separate getBianMi and
	 * getFuXie flags, so all three entries can appear together.
	 */
	public CurrentDisease getFuXieBianMi()
	{
		CurrentDisease  fuxiebianmi;
		if ("Y".equals(codeValue.get("AI-00001134").getValue())) {
			fuxiebianmi = new CurrentDisease("便秘腹泻交替", "");
		} else {
			fuxiebianmi = null;
		}
		return fuxiebianmi;
	}
	public CurrentDisease getFuXie()
	{
		CurrentDisease  fuxie;
		if ("Y".equals(codeValue.get("AI-00000310").getValue())) {
			String symptom = HealthUtil.getFuXieSymptom(codeValue);
			fuxie = new CurrentDisease("腹泻", symptom);
		} else {
			fuxie = null;
		}
		return fuxie;
	}
	public CurrentDisease getBianMi()
	{
		CurrentDisease  bianmi;
		if ("Y".equals(codeValue.get("AI-00001132").getValue())) {
			String symptom = HealthUtil.getBianMiSymptom(codeValue);
			bianmi = new CurrentDisease("便秘", symptom);
		} else {
			bianmi = null;
		}
		return bianmi;
	}
	public CurrentDisease getShiMian()
	{
		CurrentDisease  shimian;
		if ("Y".equals(codeValue.get("AI-00001131").getValue())) {
			String symptom = HealthUtil.getShiMianSymptom(codeValue);
			shimian = new CurrentDisease("失眠", symptom);
		} else {
			shimian = null;
		}
		return shimian;
	}
	
	public CurrentDisease getMoShaoShenjingYan()
	{
		CurrentDisease  msshenjingyan;
		if ("Y".equals(codeValue.get("AI-00000300").getValue())) {
			String symptom = HealthUtil.getMoShaoShenJingYanSymptom(codeValue);
			msshenjingyan = new CurrentDisease("末梢神经炎", symptom);
		} else {
			msshenjingyan = null;
		}
		return msshenjingyan;
	}

	public CurrentDisease getNaoXueGuanBing()
	{
		CurrentDisease  nxgb;
		if ("Y".equals(codeValue.get("AI-00000013").getValue())) {
			String symptom = HealthUtil.getNaoXueGuanSymptom(codeValue);
			nxgb = new CurrentDisease("脑血管病", symptom);
		} else {
			nxgb = null;
		}
		return nxgb;
	}
	
	public CurrentDisease getGuanXinBing()
	{
		CurrentDisease  gxb;
		if ("Y".equals(codeValue.get("AI-00000002").getValue())) {
			String symptom = HealthUtil.getGuanXinBingSymptom(codeValue);
			gxb = new CurrentDisease("冠心病", symptom);
		} else {
			gxb = null;
		}
		return gxb;
	}
	
	
	public CurrentDisease getTangNiaoBingShenBing()
	{
		CurrentDisease  tnbsb;
		if ("Y".equals(codeValue.get("AI-00000280").getValue())) {
			String symptom = HealthUtil.getShenSymptom(codeValue);
			tnbsb = new CurrentDisease("糖尿病肾病", symptom);
		} else {
			tnbsb = null;
		}
		return tnbsb;
	}
	
	public CurrentDisease getHuangBanBianXing()
	{
		CurrentDisease  huangbdxb;
		if ("Y".equals(codeValue.get("AI-00000289").getValue())) {
			String symptom = HealthUtil.getHuangBanBianXingSymptom(codeValue);
			huangbdxb = new CurrentDisease("黄斑变性", symptom);
		} else {
			huangbdxb = null;
		}
		return huangbdxb;
	}
	
	
	public CurrentDisease getShiWangMoBingBian()
	{
		CurrentDisease  shiwangmbb;
		if ("Y".equals(codeValue.get("AI-00000284").getValue())) {
			String symptom = HealthUtil.getShiWangMoBingBianSymptom(codeValue);
			shiwangmbb = new CurrentDisease("视网膜病变", symptom);
		} else {
			shiwangmbb = null;
		}
		return shiwangmbb;
	}
	
	public CurrentDisease getBaiNeiZhang()
	{
		CurrentDisease  baineizhang;
		if ("Y".equals(codeValue.get("AI-00000287").getValue())) {
			String symptom = HealthUtil.getBaiNeiZhangSymptom(codeValue);
			baineizhang = new CurrentDisease("白内障", symptom);
		} else {
			baineizhang = null;
		}
		return baineizhang;
	}
	
	/**
	 * Each getter is public and may be called alone. None of them touches currentDiseaseList, so a
	 * direct call does not change what getCurrentDiseaseAll last produced.
	 */
	public CurrentDisease getQingGuangyan()
	{
		CurrentDisease qingguangyan;
		if ("Y".equals(codeValue.get("AI-00000286").getValue())) {
			String symptom = HealthUtil.getQingGuangyanSymptom(codeValue);
			qingguangyan = new CurrentDisease("青光眼", symptom);
		} else {
			qingguangyan = null;
		}
		return qingguangyan;
		
	}
	

}
