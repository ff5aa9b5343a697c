/*
 * Builds organ-involvement lists and severity labels for a health assessment from one map of
 * archive records keyed by item code, reading each record's getValue() string. Each private
 * per-organ check returns either the organ name followed by 、 or an empty string. The public
 * aggregators join those results in a fixed order and then strip the final separator. The two
 * severity methods test their tiers from most to least severe and return the first label that
 * matches. sheji merges a qz list with a db list and marks organs found only in db as (疑似); every
 * map lookup the code reaches needs a non-null record.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Map;

/** 健康评估诊断工具类 */
public class HealthSystemUtils {
	/**
	 * Shared by every public method and passed to each private check. The constructor stores the
	 * caller's map reference, so later changes to that map show up in later calls. Any key a check
	 * reaches must map to a non-null record, or keyValue.get(...).getValue() throws
	 * NullPointerException.
	 */
	private Map<String, CustArchiveValueOld> keyValue;

	public HealthSystemUtils(Map<String, CustArchiveValueOld> keyValue){
		this.keyValue = keyValue;
	}
	/** 大血管-> 心、脑 相关因素 */
	public String getDaxueguan_sheji(){
		String xin = getXin(keyValue);
		String nao = getNao(keyValue);
		xin+=nao;
		// getXin and getNao each return "" or a name ending in 、, so after joining, only the last
		// character needs dropping. For example, "心、"+"脑、" gives "心、脑、", which is trimmed to
		// "心、脑". When both are empty the result stays "", and the isEmpty check keeps
		// substring(0,-1) from running.
		if(!TextUtils.isEmpty(xin)){
			xin = xin.substring(0, xin.length()-1);
		}
		return xin;
	}


	/** 涉及到的器官, db列表, 问诊列表 */
	public String sheji(int name, String db, String qz){

		// name selects organ group 0 through 4. Any other value, or qz and db both empty
		// (TextUtils.isEmpty treats null as empty), skips every return and yields this empty
		// string at the end.
		String sheji = "";

		if(name == 0){ // 心脑血管
			// With only qz filled, qz is returned verbatim, not filtered to this group's organs.
			// With only db filled, each matched organ gets (疑似). With both filled, each organ
			// takes its plain name from qz and otherwise falls back to the (疑似) form from db.
			if((!TextUtils.isEmpty(qz)&& TextUtils.isEmpty(db))){
				sheji = qz;
				return sheji;
			} else if(TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				// Matching uses String.contains, so any db text holding the character counts, not
				// only an exact item.
				if(db.contains("心"))
					sheji+="、心(疑似)";
				if(db.contains("脑"))
					sheji+="、脑(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					// Every entry is appended with a leading 、, so substring(1) drops the first
					// separator. For example, db "心、脑" builds "、心(疑似)、脑(疑似)", which becomes
					// "心(疑似)、脑(疑似)".
					sheji = sheji.substring(1);
				}
				return sheji;
			} else if(!TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				// Worked case: with qz "心" and db "心、脑", 心 comes from qz in plain form, and 脑
				// appears only in db so it becomes 脑(疑似). The result is "心、脑(疑似)". If neither
				// string matches, sheji stays empty and the guard skips substring.
				if(qz.contains("心"))
					sheji += "、心";
				else if(db.contains("心"))
					sheji += "、心(疑似)";
				if(qz.contains("脑"))
					sheji += "、脑";
				else if(db.contains("脑"))
					sheji += "、脑(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					sheji = sheji.substring(1);
				}
				return sheji;
			}
		} else if(name == 1){ // 眼、肾
			// Same three-way choice as group 0, here for 眼 and 肾.
			if((!TextUtils.isEmpty(qz)&& TextUtils.isEmpty(db))){
				sheji = qz;
				return sheji;
			} else if(TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				if(db.contains("眼"))
					sheji+="、眼(疑似)";
				if(db.contains("肾"))
					sheji+="、肾(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					sheji = sheji.substring(1);
				}
				return sheji;
			} else if(!TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				if(qz.contains("眼"))
					sheji += "、眼";
				else if(db.contains("眼"))
					sheji += "、眼(疑似)";
				if(qz.contains("肾"))
					sheji += "、肾";
				else if(db.contains("肾"))
					sheji += "、肾(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					sheji = sheji.substring(1);
				}
				return sheji;
			}
		} else if(name == 2){ // 神经
			// Four organs are checked, and output order is always 神经, 足, 失眠, 胃肠道, whatever their
			// order in qz or db.
			if((!TextUtils.isEmpty(qz)&& TextUtils.isEmpty(db))){
				sheji = qz;
				return sheji;
			} else if(TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				if(db.contains("神经"))
					sheji+="、神经(疑似)";
				if(db.contains("足"))
					sheji+="、足(疑似)";
				if(db.contains("失眠"))
					sheji+="、失眠(疑似)";
				if(db.contains("胃肠道"))
					sheji+="、胃肠道(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					sheji = sheji.substring(1);
				}
				return sheji;
			} else if(!TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				if(qz.contains("神经"))
					sheji += "、神经";
				else if(db.contains("神经"))
					sheji += "、神经(疑似)";
				if(qz.contains("足"))
					sheji += "、足";
				else if(db.contains("足"))
					sheji += "、足(疑似)";
				if(qz.contains("失眠"))
					sheji += "、失眠";
				else if(db.contains("失眠"))
					sheji += "、失眠(疑似)";
				if(qz.contains("胃肠道"))
					sheji += "、胃肠道";
				else if(db.contains("胃肠道"))
					sheji += "、胃肠道(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					sheji = sheji.substring(1);
				}
				return sheji;
			}
		} else if(name == 3){ // 免疫
			// Only one organ is checked, so the stripped result is the plain name, its (疑似) form,
			// or empty.
			if((!TextUtils.isEmpty(qz)&& TextUtils.isEmpty(db))){
				sheji = qz;
				return sheji;
			} else if(TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				if(db.contains("免疫"))
					sheji+="、免疫(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					sheji = sheji.substring(1);
				}
				return sheji;
			} else if(!TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				if(qz.contains("免疫"))
					sheji += "、免疫";
				else if(db.contains("免疫"))
					sheji += "、免疫(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					sheji = sheji.substring(1);
				}
				return sheji;
			}
		} else if(name == 4){ // 其它
			if((!TextUtils.isEmpty(qz)&& TextUtils.isEmpty(db))){
				sheji = qz;
				return sheji;
			} else if(TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				// contains("血") matches any db text holding that character, so longer entries that
				// include it also yield 血(疑似).
				if(db.contains("血"))
					sheji+="、血(疑似)";
				if(db.contains("骨"))
					sheji+="、骨(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					sheji = sheji.substring(1);
				}
				return sheji;
			} else if(!TextUtils.isEmpty(qz) && !TextUtils.isEmpty(db)){
				if(qz.contains("血"))
					sheji += "、血";
				else if(db.contains("血"))
					sheji += "、血(疑似)";
				if(qz.contains("骨"))
					sheji += "、骨";
				else if(db.contains("骨"))
					sheji += "、骨(疑似)";
				if(!TextUtils.isEmpty(sheji)){
					sheji = sheji.substring(1);
				}
				return sheji;
			}
		}




		// Reached only when name is outside 0–4 or when qz and db are both empty.
		return sheji;
	}

	 /** 微血管-> 眼、肾 相关因素 */
       public String getWeixueguan_sheji(){
    	    String yan = getYan(keyValue);
    	    String shen = getShen(keyValue);
    	    // getYan and getShen results are joined and the last 、 is removed; for example,
    	    // "眼、"+"" becomes "眼".
    	    yan+=shen;
			if(!TextUtils.isEmpty(yan)){
				yan = yan.substring(0, yan.length()-1);
			}
    	    return yan;
       }
	 /** 神经-> 神经 足 失眠 胃肠道 相关因素 */
       public String getShenjing_sheji(){
    	    String shenjing = getShenJing(keyValue);
    	    String shimian = getShiMian(keyValue);
    	    String zu = getZu(keyValue);
    	    String weichang = getWeiChang(keyValue);
    	    // Output order is 神经, 足, 失眠, 胃肠道, which differs from the order the helpers are called.
    	    // getShenJing and getZu both test AI-00001168, so a "Y" there alone yields "神经、足".
    	    String s = shenjing+zu+shimian+weichang;
			if(!TextUtils.isEmpty(s)){
				s = s.substring(0, s.length()-1);
			}
    	   return s;
       }
	 /** 免疫 */
       public String getMianYi(){
			// getMianyi returns "免疫、" or "", so the result is "免疫" or "".
			String s = getMianyi(keyValue);
			if(!TextUtils.isEmpty(s)){
				s = s.substring(0, s.length()-1);
			}
			return s;
       }
	 /** 其他-> 骨 血 */
       public String getQiTa(){
			String xue = getXue(keyValue);
			String gu = getGu(keyValue);
			// gu comes first in the joined string even though xue is computed first, so when both
			// match the result is "骨、血".
			String s = gu+xue;
			if(!TextUtils.isEmpty(s)){
				s = s.substring(0, s.length()-1);
			}
			return s;
       }




	 /** 微血管病变 级别 */
	public String getWeixueguanChengdu(){

    	// Stays empty when no tier matches.
    	String str = "";

   	 // Tiers are tested late, then middle, then early, and the first match wins. For example,
   	 // AI-00001227 "5" with AI-00000291 "Y" yields 微血管中期, because the middle tier is tested before
   	 // the early one. Since || short-circuits, keys after the first true clause are never looked
   	 // up.
   	 if("6".equals(keyValue.get("AI-00001227").getValue()) || "3".equals(keyValue.get("AI-00000281").getValue()) || "Y".equals(keyValue.get("AI-00001226").getValue()) ||
   			 "Y".equals(keyValue.get("AI-00000336").getValue()) || "Y".equals(keyValue.get("AI-00000508").getValue())
              ){ // 晚期
    		str="微血管晚期";

    	} else if("5".equals(keyValue.get("AI-00001227").getValue()) || "4".equals(keyValue.get("AI-00001227").getValue()) || "2".equals(keyValue.get("AI-00000281").getValue()) ||
    			 	"Y".equals(keyValue.get("AI-00000283").getValue()) || "Y".equals(keyValue.get("AI-00000200").getValue()) || "Y".equals(keyValue.get("AI-00000507").getValue())
    			 	|| "Y".equals(keyValue.get("AI-00000201").getValue())) { //中期
    		// AI-00001227 values 4 and 5 and AI-00000281 value 2 land here, along with the listed
    		// flags.
    		str="微血管中期";
    	}
     else if("1".equals(keyValue.get("AI-00001227").getValue()) || "2".equals(keyValue.get("AI-00001227").getValue()) || "3".equals(keyValue.get("AI-00001227").getValue()) || "1".equals(keyValue.get("AI-00000281").getValue()) || "Y".equals(keyValue.get("AI-00000166").getValue())
                || "Y".equals(keyValue.get("AI-00000291").getValue()) )
          { // 早期
    	 	 // The lowest codes land here: AI-00001227 values 1–3 and AI-00000281 value 1, plus
    	 	 // two flags.
    	 	 str="微血管早期";
          }
    	return str;
    }

	 /** 大血管病变级别 */
	  public String getDaxueguanChengdu(){
		   // Stays empty when no flagged tier matches and the fallback finds no risk.
		   String str ="";

		   // Tiers run from 90% down to 50%-75%, and the first match wins. A "Y" anywhere in this
		   // group ends evaluation regardless of any lower-tier flags.
		   if("Y".equals(keyValue.get("AI-00000795").getValue()) || "Y".equals(keyValue.get("AI-00001176").getValue()) || "Y".equals(keyValue.get("AI-00000003").getValue())
  				   || "Y".equals(keyValue.get("AI-00001228").getValue()) || "Y".equals(keyValue.get("AI-00001213").getValue()) || "Y".equals(keyValue.get("AI-00000276").getValue())
  				   || "Y".equals(keyValue.get("AI-00001178").getValue()) || "Y".equals(keyValue.get("AI-00001181").getValue()) || "Y".equals(keyValue.get("AI-00001180").getValue())
  				   || "Y".equals(keyValue.get("AI-00001187").getValue()) || "Y".equals(keyValue.get("AI-00001177").getValue())  ){
			          str = "大血管堵塞90%";
			   } else if("Y".equals(keyValue.get("AI-00000793").getValue())||"Y".equals(keyValue.get("AI-00000271").getValue())||"Y".equals(keyValue.get("AI-00001212").getValue()) ||
                     "Y".equals(keyValue.get("AI-00000002").getValue()) || "Y".equals(keyValue.get("AI-00000013").getValue()) || "Y".equals(keyValue.get("AI-00000248").getValue())
                     || "Y".equals(keyValue.get("AI-00000333").getValue()) || "Y".equals(keyValue.get("AI-00000331").getValue()) || "Y".equals(keyValue.get("AI-00000361").getValue())
                     || "Y".equals(keyValue.get("AI-00000332").getValue()) || "Y".equals(keyValue.get("AI-00000275").getValue()) ){
                  str = "大血管堵塞76%-90%";
			   } else if("Y".equals(keyValue.get("AI-00000794").getValue()) || "Y".equals(keyValue.get("AI-00001179").getValue())) {
                  str =  "大血管堵塞50%-75%";
			   } else {

				   // The two date fields are parsed only when no flagged tier matched. An empty
				   // date leaves its value at 0, which passes neither > comparison.
				   int neipi_age = 0;
				   String neipi = keyValue.get("AI-00000073").getValue();
				   if(!TextUtils.isEmpty(neipi)){
					   // The compared value is whatever HealthUnderlyingUtil.getAge returns for
					   // the date that DateUtil.parse16 reads. This one must exceed 5, and the one
					   // below must exceed 55.
					   neipi_age = HealthUnderlyingUtil.getAge(DateUtil.parse16(neipi));
				   }
				   int xueya_age = 0;
				   String xueya = keyValue.get("AI-00000388").getValue();
				   if(!TextUtils.isEmpty(xueya)){
					   xueya_age = HealthUnderlyingUtil.getAge(DateUtil.parse16(xueya));
				   }

				   	// Any one risk flag or threshold produces the bare 50% label; otherwise str
				   	// stays empty.
				   	if("Y".equals(keyValue.get("AI-00000009").getValue())||"Y".equals(keyValue.get("AI-00000173").getValue())
				   			|| neipi_age>5 || xueya_age>55 || "Y".equals(keyValue.get("AI-00001224").getValue())){ // 出现大血管病变高危因素
				   		 str = "大血管堵塞50%";
				   	}
				   }
		   return str;
	   }

	 /** 脑 */
    private String getNao(Map<String, CustArchiveValueOld> keyValue){
    	// The trailing 、 lets the aggregators join results and trim a single character. All of
    	// these keys except AI-00000270 also appear in the getDaxueguanChengdu tiers.
    	if("Y".equals(keyValue.get("AI-00000013").getValue())||"Y".equals(keyValue.get("AI-00000003").getValue())||
    			"Y".equals(keyValue.get("AI-00000270").getValue()) || "Y".equals(keyValue.get("AI-00000271").getValue()) ||
    			"Y".equals(keyValue.get("AI-00001176").getValue()) || "Y".equals(keyValue.get("AI-00001179").getValue()) ||
    			"Y".equals(keyValue.get("AI-00001228").getValue())){
    		return "脑、";
    	} else
    		return "";
    }
   /** 眼 */
    private String getYan(Map<String, CustArchiveValueOld> keyValue){
    	// Any AI-00001227 value from 1 through 6 matches, as does any listed "Y" flag. AI-00000291
    	// is also used by the early tier of getWeixueguanChengdu.
    	if("Y".equals(keyValue.get("AI-00000286").getValue())||"Y".equals(keyValue.get("AI-00000287").getValue())|| "Y".equals(keyValue.get("AI-00000289").getValue())
    			|| "Y".equals(keyValue.get("AI-00000284").getValue()) || ("1".equals(keyValue.get("AI-00001227").getValue())) || "Y".equals(keyValue.get("AI-00001140").getValue()) ||
                 "Y".equals(keyValue.get("AI-00001141").getValue())  	||("2".equals(keyValue.get("AI-00001227").getValue()))
                    || "Y".equals(keyValue.get("AI-00001142").getValue())
                     || "Y".equals(keyValue.get("AI-00001143").getValue())  ||("3".equals(keyValue.get("AI-00001227").getValue()))
                    	|| "Y".equals(keyValue.get("AI-00001144").getValue())
                     ||("4".equals(keyValue.get("AI-00001227").getValue()))  ||
                     "Y".equals(keyValue.get("AI-00001145").getValue())  ||
                     "Y".equals(keyValue.get("AI-00001146").getValue())  ||
                     ("5".equals(keyValue.get("AI-00001227").getValue()))  ||
                     "Y".equals(keyValue.get("AI-00001147").getValue())
                     || "Y".equals(keyValue.get("AI-00001148").getValue())
                      || ("6".equals(keyValue.get("AI-00001227").getValue())) || "Y".equals(keyValue.get("AI-00001149").getValue()) || "Y".equals(keyValue.get("AI-00000291").getValue()) ||
                       "Y".equals(keyValue.get("AI-00000290").getValue()) ){

    		return "眼、";

    	} else
    		return "";
    }
   /** 肾 */
    private String getShen(Map<String, CustArchiveValueOld> keyValue){

    	// Numeric fields go to Double.parseDouble only after an isEmpty check, so blanks are
    	// skipped, but non-numeric text throws NumberFormatException.
    	String nwlbdb = keyValue.get("AI-00000454").getValue();
    	String ndb = keyValue.get("AI-00000455").getValue();
    	String ndsu = keyValue.get("AI-00000457").getValue();
    	String sex = keyValue.get("AI-00000330").getValue();
    	String jigan = keyValue.get("AI-00000456").getValue();
    	String bun = keyValue.get("AI-00000457").getValue();

    	// Matches when any of these hold: AI-00000280 is "Y"; AI-00000281 is 1, 2 or 3;
    	// AI-00000454 exceeds 200, or exceeds 20 with AI-00000455 "1"; AI-00000455 is 3–6 with
    	// AI-00000457 at most 7.1 and AI-00000456 at most 106 (AI-00000330 "1") or at most 97
    	// (AI-00000330 "2"). It also matches when AI-00000456 is at least 107 or 98 for those two
    	// codes, or when AI-00000457 is at least 7.2. For example, AI-00000456 = 100 matches under
    	// code "2" but not under code "1".
    	if("Y".equals(keyValue.get("AI-00000280").getValue()) || "1".equals(keyValue.get("AI-00000281").getValue())
    			|| (!TextUtils.isEmpty(nwlbdb) && Double.parseDouble(nwlbdb)>20 && "1".equals(ndb))
    			|| "2".equals(keyValue.get("AI-00000281").getValue())
    			|| (!TextUtils.isEmpty(nwlbdb) && Double.parseDouble(nwlbdb)>200)
    			|| (("3".equals(ndb) || "4".equals(ndb) || "5".equals(ndb) || "6".equals(ndb)) && !TextUtils.isEmpty(ndsu) && Double.parseDouble(ndsu)<=7.1
    					&& "1".equals(sex) && !TextUtils.isEmpty(jigan) && Double.parseDouble(jigan)<=106)
    			|| (("3".equals(ndb) || "4".equals(ndb) || "5".equals(ndb) || "6".equals(ndb)) && !TextUtils.isEmpty(ndsu) && Double.parseDouble(ndsu)<=7.1
    					&& "2".equals(sex) && !TextUtils.isEmpty(jigan) && Double.parseDouble(jigan)<=97)
    			|| "3".equals(keyValue.get("AI-00000281").getValue())
    			|| ("1".equals(sex) && !TextUtils.isEmpty(jigan) && Double.parseDouble(jigan)>=107)
    			|| ("2".equals(sex) && !TextUtils.isEmpty(jigan) && Double.parseDouble(jigan)>=98)
    			|| (!TextUtils.isEmpty(bun) && Double.parseDouble(bun)>=7.2)){
    		return "肾、";
    	} else
    		return "";
    }
   /** 心 */
    private String getXin(Map<String, CustArchiveValueOld> keyValue){

    	// Six "Y" flags, each of which is also checked by one of the getDaxueguanChengdu tiers.
    	if("Y".equals(keyValue.get("AI-00000002").getValue())||"Y".equals(keyValue.get("AI-00000793").getValue())
    			  || "Y".equals(keyValue.get("AI-00000794").getValue())  || "Y".equals(keyValue.get("AI-00001212").getValue())   || "Y".equals(keyValue.get("AI-00000795").getValue()) ||
    			   "Y".equals(keyValue.get("AI-00001213").getValue())){

    		  return "心、";
    	} else
    		return "";
    }
   /** 神经 */
    private String getShenJing(Map<String, CustArchiveValueOld> keyValue){
    	// AI-00001168 is also tested in getZu, so one flag can mark both organs.
    	if("Y".equals(keyValue.get("AI-00000300").getValue())||"Y".equals(keyValue.get("AI-00000301").getValue())
    			  || "Y".equals(keyValue.get("AI-00001168").getValue())    ){ // 神经
    		return "神经、";
    	} else
    		return "";
    }
   /**失眠*/
    private String getShiMian(Map<String, CustArchiveValueOld> keyValue){

    	 // Only codes "1" or "2" count; any other value, including empty, returns "".
    	 if("1".equals(keyValue.get("AI-00001131").getValue()) || "2".equals(keyValue.get("AI-00001131").getValue()) ){
        		return "失眠、";
        	} else
        		return "";

    }
   /** 胃肠道 */
    private String getWeiChang(Map<String, CustArchiveValueOld> keyValue){
    	 // Code "1" or "2" in any of the three keys is enough.
    	 if("1".equals(keyValue.get("AI-00001132").getValue()) || "2".equals(keyValue.get("AI-00001132").getValue())
    			 || "1".equals(keyValue.get("AI-00001133").getValue()) || "2".equals(keyValue.get("AI-00001133").getValue())
    			 || "1".equals(keyValue.get("AI-00001134").getValue()) || "2".equals(keyValue.get("AI-00001134").getValue())){
        		return "胃肠道、";
        	} else
        		return "";
    }
   /** 足 */
    private String getZu(Map<String, CustArchiveValueOld> keyValue){

    	String str = "";

    	// The six AI-00000012 clauses amount to AI-00000012 "Y" with AI-00001150 anywhere from 1
    	// to 6. AI-00001166 codes 1–3 or any listed "Y" flag also match.
    	if(("Y".equals(keyValue.get("AI-00000012").getValue())&&"1".equals(keyValue.get("AI-00001150").getValue()))
    			||("Y".equals(keyValue.get("AI-00000012").getValue())&&
    			"2".equals(keyValue.get("AI-00001150").getValue())) || ("Y".equals(keyValue.get("AI-00000012").getValue())&&
    			"3".equals(keyValue.get("AI-00001150").getValue())) || ("Y".equals(keyValue.get("AI-00000012").getValue())&&
    			"4".equals(keyValue.get("AI-00001150").getValue())) || ("Y".equals(keyValue.get("AI-00000012").getValue())&&
    			"5".equals(keyValue.get("AI-00001150").getValue())) || ("Y".equals(keyValue.get("AI-00000012").getValue())&&
    			"6".equals(keyValue.get("AI-00001150").getValue())) || "1".equals(keyValue.get("AI-00001166").getValue()) || "2".equals(keyValue.get("AI-00001166").getValue()) || "3".equals(keyValue.get("AI-00001166").getValue())
    			 || "Y".equals(keyValue.get("AI-00001154").getValue())
    			 || "Y".equals(keyValue.get("AI-00001151").getValue()) || "Y".equals(keyValue.get("AI-00000831").getValue())  || "Y".equals(keyValue.get("AI-00000832").getValue())
    			 || "Y".equals(keyValue.get("AI-00001155").getValue()) || "Y".equals(keyValue.get("AI-00001168").getValue())){
        		str=  "足、";
        	}

    	return str;

    }
    /** 骨骼 */
    private String getGu(Map<String, CustArchiveValueOld> keyValue){

    	// Together the three numeric ranges match any value below -1. For example, -1.5 falls in
    	// (-2,-1) and -3.2 in the first range, while exactly -1 does not match.
    	String new_String = keyValue.get("AI-00000410").getValue(); // 骨密度

    	String str = "";

    	if("Y".equals(keyValue.get("AI-00001208").getValue())
                    || "Y".equals(keyValue.get("AI-00000015").getValue()) || "Y".equals(keyValue.get("AI-00000354").getValue())
                    	 || (!TextUtils.isEmpty(new_String) && Double.parseDouble(new_String)<= -3) || (!TextUtils.isEmpty(new_String) && Double.parseDouble(new_String)> -3 && Double.parseDouble(new_String)<= -2)  ||
                         (!TextUtils.isEmpty(new_String) && Double.parseDouble(new_String)> -2 && Double.parseDouble(new_String)<- 1)){
        		str="骨、";
        	}

    	return str;

    }
  /** 血 */
    private String getXue(Map<String, CustArchiveValueOld> keyValue){

    	PrincipleUtils pu = new PrincipleUtils(keyValue);

    	// The lipid thresholds are: AI-00000067 at least 5.7, AI-00000068 at least 3.36,
    	// AI-00000069 at least 1.7, and AI-00000070 at most 1. For example, values 4.8, 2.1, 1.2
    	// and 0.9 match, through 0.9 alone.
    	String danguchun = keyValue.get("AI-00000067").getValue(); //胆固醇
    	String ganyousanzhi = keyValue.get("AI-00000068").getValue(); //甘油三脂
    	String dimiduzhidanbai = keyValue.get("AI-00000069").getValue(); // 低密度脂蛋白
    	String gaomiduzhidanbai = keyValue.get("AI-00000070").getValue(); // 高密度脂蛋白
    	String sex = keyValue.get("AI-00000330").getValue();
    	String niaosuan = keyValue.get("AI-00000381").getValue();
    	String str = "";

   	// One lipid value past its threshold is enough, and each combined clause requires one of those
   	// same values. AI-00001223 codes 1–5 also match, as do the listed flags. AI-00000381 matches
   	// at 360 or above with AI-00000330 "2", or at 420 or above with "1".
   	if("Y".equals(keyValue.get("AI-00000173").getValue()) ||( !TextUtils.isEmpty(danguchun) && Double.parseDouble(danguchun)>=5.7) || (!TextUtils.isEmpty(ganyousanzhi) && Double.parseDouble(ganyousanzhi)>=3.36)||
   			( !TextUtils.isEmpty(dimiduzhidanbai) && Double.parseDouble(dimiduzhidanbai)>=1.7) || (!TextUtils.isEmpty(gaomiduzhidanbai) && Double.parseDouble(gaomiduzhidanbai)<=1) || "1".equals(keyValue.get("AI-00001223").getValue()) ||
   			(!TextUtils.isEmpty(danguchun) && Double.parseDouble(danguchun)>=5.7 && !TextUtils.isEmpty(ganyousanzhi) && Double.parseDouble(ganyousanzhi)<3.36 && !TextUtils.isEmpty(dimiduzhidanbai)
   			&& Double.parseDouble(dimiduzhidanbai)<1.7 && (!TextUtils.isEmpty(gaomiduzhidanbai) && Double.parseDouble(gaomiduzhidanbai)>1)) || "2".equals(keyValue.get("AI-00001223").getValue()) ||
   			(!TextUtils.isEmpty(ganyousanzhi) && Double.parseDouble(ganyousanzhi)>=3.36 && !TextUtils.isEmpty(danguchun) && Double.parseDouble(danguchun)< 5.7 &&
   			!TextUtils.isEmpty(dimiduzhidanbai) && Double.parseDouble(dimiduzhidanbai)<1.7 && (!TextUtils.isEmpty(gaomiduzhidanbai) && Double.parseDouble(gaomiduzhidanbai)>1)     ) || "5".equals(keyValue.get("AI-00001223").getValue())   ||
   		   (!TextUtils.isEmpty(dimiduzhidanbai) && Double.parseDouble(dimiduzhidanbai)>=1.7 && !TextUtils.isEmpty(danguchun) && Double.parseDouble(danguchun)< 5.7 &&
   		   !TextUtils.isEmpty(ganyousanzhi) && Double.parseDouble(ganyousanzhi)<3.36 &&       (!TextUtils.isEmpty(gaomiduzhidanbai) && Double.parseDouble(gaomiduzhidanbai)>1)     ) || "4".equals(keyValue.get("AI-00001223").getValue())   ||
   		  (!TextUtils.isEmpty(gaomiduzhidanbai) && Double.parseDouble(gaomiduzhidanbai)<=1 && !TextUtils.isEmpty(danguchun) && Double.parseDouble(danguchun)< 5.7 &&
   		       !TextUtils.isEmpty(ganyousanzhi) && Double.parseDouble(ganyousanzhi)<3.36 &&       !TextUtils.isEmpty(dimiduzhidanbai) && Double.parseDouble(dimiduzhidanbai)<1.7    ) || "3".equals(keyValue.get("AI-00001223").getValue())
   		      || (!TextUtils.isEmpty(danguchun) && Double.parseDouble(danguchun)>=5.7 && !TextUtils.isEmpty(ganyousanzhi) && Double.parseDouble(ganyousanzhi)>=3.36)
   		     ||  "Y".equals(keyValue.get("AI-00000318").getValue())
   		     ||("2".equals(sex)&&!TextUtils.isEmpty(niaosuan)&&Double.parseDouble(niaosuan)>=360)         ||
   		   ("1".equals(sex)&&!TextUtils.isEmpty(niaosuan)&&Double.parseDouble(niaosuan)>=420)    ||
   		   "Y".equals(keyValue.get("AI-00000425").getValue()) || "Y".equals(keyValue.get("AI-00000426").getValue()) ||
   		    "Y".equals(keyValue.get("AI-00000428").getValue()) || "Y".equals(keyValue.get("AI-00000427").getValue()) ){
   		str="血、";
   	}

    	return str;


    }
   /** 免疫 */
    private String getMianyi(Map<String, CustArchiveValueOld> keyValue){
    	// AI-00000344 counts only when AI-00000330 is "2"; each of the other flags counts alone.
    	if("Y".equals(keyValue.get("AI-00000306").getValue())||"Y".equals(keyValue.get("AI-00000307").getValue())
    			   || "Y".equals(keyValue.get("AI-00000340").getValue()) || "Y".equals(keyValue.get("AI-00000343").getValue())  ||
    			   ("Y".equals(keyValue.get("AI-00000344").getValue()) && "2".equals(keyValue.get("AI-00000330").getValue())) || "Y".equals(keyValue.get("AI-00000323").getValue()) ||
    			   "Y".equals(keyValue.get("AI-00000325").getValue()) || "Y".equals(keyValue.get("AI-00000320").getValue())
    			   || "Y".equals(keyValue.get("AI-00000836").getValue()) || "Y".equals(keyValue.get("AI-00000802").getValue())
    			   || "Y".equals(keyValue.get("AI-00000840").getValue()) || "Y".equals(keyValue.get("AI-00000841").getValue()) ||
    			     "Y".equals(keyValue.get("AI-00000321").getValue()) ){
    		return "免疫、";
    	} else
    		return "";
    }



}
