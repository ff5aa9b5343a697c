package com.pellator.tygj.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Basic file activity. Each questionnaire page has CheckBox arrays whose positions match the
 * stored values tested in second_echo, plus a map of that page's answers copied from allCache.
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener {
	/**
	 * Full cache of stored answers keyed by item code. setEchoData copies the non-empty ones into
	 * each page's map.
	 */
	private HashMap<String,String> allCache;
	private EditText edtBfDiabetesBad0;
	private EditText edtBfDiabetesBad1;
	private EditText edtBfSportTime;
	private LinearLayout llBfDiabetesBad0;
	private LinearLayout llBfDiabetesBad1;
	private TextView tvBfDiabeteTime;
	private TextView tvBfDietTimeBreakfast;
	private TextView tvBfDietTimeDinner;
	private TextView tvBfDietTimeLunch;
	/**
	 * Seven boxes for stored weekly counts 2 to 8, with count n at box n-2.
	 */
	private CheckBox[] cbBfSportsTimes = new CheckBox[7];
	/**
	 * Five boxes for stored values 1 to 5, with value n at box n-1.
	 */
	private CheckBox[] cbBfSportsWhen = new CheckBox[5];
	/**
	 * Three boxes for stored values 1 to 3, with value n at box n-1.
	 */
	private CheckBox[] cbBfSportsFeel = new CheckBox[3];
	private Map<String, String> sportsMap = new HashMap<String, String>();
	private Map<String, String> dietTimeMap = new HashMap<String, String>();
	private CheckBox[] cbBfSecondDiabetesInfo = new CheckBox[4];
	private CheckBox[] cbBfDiabetesTimes = new CheckBox[4];
	private CheckBox[] cbBfDiabetesWhen = new CheckBox[3];
	private CheckBox[] cbBfDiabetesWhen0 = new CheckBox[4];
	private CheckBox[] cbBfDiabetesWhen1 = new CheckBox[4];
	private CheckBox[] cbBfDiabetesLow = new CheckBox[5];
	private CheckBox[] cbBfDiabetesLow0 = new CheckBox[5];
	private CheckBox[] cbBfDiabetesMedicine = new CheckBox[5];
	/**
	 * Four boxes for stored values 1, 2, 3 and 5, in that order.
	 */
	private CheckBox[] cbBfDiabetesMedicine2 = new CheckBox[4];
	private CheckBox[] cbBfDiabetesMedicine1 = new CheckBox[10];
	private Map<String, String> diabetesMap = new HashMap<String, String>();
	private TextView tvXzycTime;
	private CheckBox cbBfXzyc[] = new CheckBox[5];
	private Map<String, String> xzycMap = new HashMap<String, String>();
	/**
	 * 高血压开始发现时间
	 */
	private TextView tvGxyTime;
	/**
	 * Three boxes for AI-00001904 values 1 to 3.
	 */
	private CheckBox[] cbBfGxy = new CheckBox[3];
	private Map<String, String> gxyMap = new HashMap<String, String>();
	private CheckBox[] cbBfGns = new CheckBox[2];
	private CheckBox[] cbBfGnsWhen = new CheckBox[4];
	/**
	 * Kept apart from cbBfGnsWhen and set when AI-00001489 is "1".
	 */
	private CheckBox cbBfGnsWhen4;
	private Map<String, String> gnsMap = new HashMap<String, String>();
	private CheckBox[] cbBfGxb = new CheckBox[5];
	private CheckBox[] cbBfGxbWhen = new CheckBox[5];
	private CheckBox[] cbBfGxbZz = new CheckBox[4];
	private Map<String, String> gxbMap = new HashMap<String, String>();
	private CheckBox[] cbBfNxgb = new CheckBox[6];
	private CheckBox[] cbBfNgs = new CheckBox[2];
	private CheckBox[] cbBfNcx = new CheckBox[2];
	private CheckBox[] cbBfNxgbZz = new CheckBox[7];
	private Map<String, String> nxgbMap = new HashMap<String, String>();
	private CheckBox[] cbBfSwmbb = new CheckBox[7];
	private Map<String, String> swmbbMap = new HashMap<String, String>();
	private CheckBox[] cbBfYjbs = new CheckBox[11];
	private Map<String, String> yjbsMap = new HashMap<String, String>();
	private CheckBox[] cbBfYousb = new CheckBox[5];
	private Map<String, String> yousbMap = new HashMap<String, String>();
	private CheckBox[] cbBfWusb = new CheckBox[5];
	private Map<String, String> wusbMap = new HashMap<String, String>();
	private CheckBox[] cbBfYoutnbz = new CheckBox[6];
	private Map<String, String> youtnbzMap = new HashMap<String, String>();
	private CheckBox[] cbBfWutnbz = new CheckBox[14];
	private Map<String, String> wutnbzMap = new HashMap<String, String>();
	private CheckBox[] cbBfMssjy = new CheckBox[8];
	private Map<String, String> mssjyMap = new HashMap<String, String>();
	private CheckBox[] cbBfWugmdxj = new CheckBox[6];
	private Map<String, String> wugmdxjMap = new HashMap<String, String>();
	private CheckBox[] cbBfSmbhTimes = new CheckBox[8];
	private  Map<String, String> smbhMap = new HashMap<String, String>();
	private LinearLayout llBfYjBad0,llBfYjBad1,llBfYjBad2;
	private EditText etBfXy;
	private EditText etBfYjBad0,etBfYjBad1,etBfYjBad2;
	
	private CheckBox[] cbBfBmTime = new CheckBox[3];
	private CheckBox[] cbBfBmTimes = new CheckBox[3];
	private CheckBox[] cbBfBmZhengzhuang = new CheckBox[7];
	private Map<String, String> bmMap = new HashMap<String, String>();
	private CheckBox[] cbBfFxTime = new CheckBox[3];
	private CheckBox[] cbBfFxTimes = new CheckBox[6];
	private Map<String, String> fxMap = new HashMap<String, String>();
	private CheckBox[] cbBfBmfxjtTime = new CheckBox[3];
	
	/**
	 * 把缓存中非空的值按键放入map
	 */
	private void setEchoData(Map<String, String> map, String[] key_arr) {
		// A null or empty key array returns at once and leaves the map untouched.
		if(key_arr == null || key_arr.length == 0){
			return;
		}
		for(int i=0;i<key_arr.length;i++){
			// allCache must be assigned before this runs. Keys whose cached value is null or empty
			// are skipped, so an entry already in the map is kept rather than cleared. A repeated
			// key is simply written again with the same value.
			String value = allCache.get(key_arr[i]);
        	if(!TextUtils.isEmpty(value)){
        		map.put(key_arr[i], value);
        	}
        }
	}
    /**
     * 第二次回显：按页面序号把已保存的数据回显到对应控件
     * @param index 页面序号
     */
	private void second_echo(int index) {
    	
    	// Each page index reads only its own map, which must already be filled (for example by
    	// setEchoData) before this runs. An index outside 0 to 32 falls to default and changes
    	// nothing.
    	switch (index) {
			case 0:
				//回显运动
				String motion_habit_time = sportsMap.get("AI-00000109");
				// "-1" is treated like an empty value and leaves the field untouched.
				if(!TextUtils.isEmpty(motion_habit_time) && !"-1".equals(motion_habit_time)){
					edtBfSportTime.setText(motion_habit_time);
				}
				String week_times = sportsMap.get("AI-00000108");
				if(!TextUtils.isEmpty(week_times) && !"-1".equals(week_times)){
					// Integer.parseInt throws NumberFormatException on non-numeric text, so the
					// stored value must be a plain integer. Empty and "-1" are filtered out just
					// above.
					int index1 = Integer.parseInt(week_times);
					if(index1 >= 2){
						int pos = index1-2;
						// performClick on a CheckBox toggles it and runs its click listener, so
						// this echo assumes the boxes start unchecked. Running the same page index
						// twice would uncheck what the first run set. A stored week count n
						// selects box n-2, so "3" checks cbBfSportsTimes[1]. With seven boxes only
						// 2 to 8 fit, and counts below 2 select nothing.
						cbBfSportsTimes[pos].performClick();
					}
				}
				String motion_after_cond = sportsMap.get("AI-00000110");
				if(!TextUtils.isEmpty(motion_after_cond) && !"-1".equals(motion_after_cond)){
					int index1 = Integer.parseInt(motion_after_cond);
					if(index1 >= 1){
						// A stored feeling n selects box n-1, so "1" to "3" fit the three boxes; 0
						// or less selects nothing.
						int pos = index1-1;
						cbBfSportsFeel[pos].performClick();
					}
				}
				String sport_when = sportsMap.get("AI-00001380");
				if(!TextUtils.isEmpty(sport_when) && !"-1".equals(sport_when)){
					int index1 = Integer.parseInt(sport_when);
					if(index1 >= 1){
						// n selects box n-1, so "1" to "5" fit cbBfSportsWhen.
						int pos = index1-1;
						cbBfSportsWhen[pos].performClick();
					}
				}
				break;
			case 1:
				//回显饮食时间
				String morning_date = dietTimeMap.get("AI-00001137");
				if(!TextUtils.isEmpty(morning_date)){
					tvBfDietTimeBreakfast.setText(morning_date);
				}
				String noon_date = dietTimeMap.get("AI-00001138");
				if(!TextUtils.isEmpty(noon_date)){
					tvBfDietTimeLunch.setText(noon_date);
				}
				String night_date = dietTimeMap.get("AI-00001139");
				if(!TextUtils.isEmpty(night_date)){
					tvBfDietTimeDinner.setText(night_date);
				}
				break;
			case 2:
				//回显糖尿病
				//开始发现时间
				String tnb_faxian_date = diabetesMap.get("AI-00000073");
				// If the primary discovery-time key is empty, the second key is used instead. Only
				// when both are empty does the label keep its current text.
				if(TextUtils.isEmpty(tnb_faxian_date)){
					tnb_faxian_date = diabetesMap.get("AI-00001381");
				}
				if(!TextUtils.isEmpty(tnb_faxian_date)){
					// The first two '-'-separated parts are shown as year and month with the 年 and
					// 月 suffixes, and anything after them is dropped. The value needs at least one
					// '-' for arr[1] to exist.
					String[] arr = tnb_faxian_date.split("-");
					String str = arr[0] + "年" + arr[1] + "月";
					tvBfDiabeteTime.setText(str);
				}
				if("1".equals(diabetesMap.get("AI-00001382"))){
					// This group uses setChecked, which does not run the click listener, so the
					// matching detail layout is made visible here by hand. Values 2 and 3 both
					// fill their text box from the same key, AI-00001383.
					cbBfSecondDiabetesInfo[0].setChecked(true);
				}else if("2".equals(diabetesMap.get("AI-00001382"))){
					cbBfSecondDiabetesInfo[1].setChecked(true);
					llBfDiabetesBad0.setVisibility(View.VISIBLE);
					edtBfDiabetesBad0.setText(diabetesMap.get("AI-00001383"));
				}else if("3".equals(diabetesMap.get("AI-00001382"))){
					cbBfSecondDiabetesInfo[2].setChecked(true);
					llBfDiabetesBad1.setVisibility(View.VISIBLE);
					edtBfDiabetesBad1.setText(diabetesMap.get("AI-00001383"));
				}else if("4".equals(diabetesMap.get("AI-00001382"))){
					cbBfSecondDiabetesInfo[3].setChecked(true);
				}
				
				if("1".equals(diabetesMap.get("AI-00000571"))){
					cbBfDiabetesTimes[0].performClick();
				}else if("2".equals(diabetesMap.get("AI-00000571"))){
					cbBfDiabetesTimes[1].performClick();
				}else if("3".equals(diabetesMap.get("AI-00000571"))){
					cbBfDiabetesTimes[2].performClick();
				}else if("4".equals(diabetesMap.get("AI-00000571"))){
					cbBfDiabetesTimes[3].performClick();
				}
				if("N".equals(diabetesMap.get("AI-00000567"))){
					cbBfDiabetesWhen[0].performClick();
					if("1".equals(diabetesMap.get("AI-00001385"))){
						cbBfDiabetesWhen0[0].performClick();
					}else if("2".equals(diabetesMap.get("AI-00001385"))){
						cbBfDiabetesWhen0[1].performClick();
					}else if("3".equals(diabetesMap.get("AI-00001385"))){
						cbBfDiabetesWhen0[2].performClick();
					}else if("4".equals(diabetesMap.get("AI-00001385"))){
						cbBfDiabetesWhen0[3].performClick();
					}
				}
				if("N".equals(diabetesMap.get("AI-00000566"))){
					cbBfDiabetesWhen[1].performClick();
					if("1".equals(diabetesMap.get("AI-00001386"))){
						cbBfDiabetesWhen1[0].performClick();
					}else if("2".equals(diabetesMap.get("AI-00001386"))){
						cbBfDiabetesWhen1[1].performClick();
					}else if("3".equals(diabetesMap.get("AI-00001386"))){
						cbBfDiabetesWhen1[2].performClick();
					}else if("4".equals(diabetesMap.get("AI-00001386"))){
						cbBfDiabetesWhen1[3].performClick();
					}
				}
				// Two "N" answers click boxes 0 and 1 above. Box 2 is clicked only when both keys
				// are "Y", so the two paths never fire for the same data.
				if("Y".equals(diabetesMap.get("AI-00000566")) && "Y".equals(diabetesMap.get("AI-00000567"))){
					cbBfDiabetesWhen[2].performClick();
				}
				// The three low-blood-sugar keys decide which follow-up group is echoed. Any "Y"
				// leads to the detail boxes cbBfDiabetesLow0. Otherwise only box 3 can be set, or
				// failing that box 4.
				boolean is_low_blood = false;
				if("Y".equals(diabetesMap.get("AI-00000075"))){
					is_low_blood = true;
					cbBfDiabetesLow[0].performClick();
				}
				if("Y".equals(diabetesMap.get("AI-00000384"))){
					is_low_blood = true;
					cbBfDiabetesLow[1].performClick();
				}
				if("Y".equals(diabetesMap.get("AI-00000385"))){
					is_low_blood = true;
					cbBfDiabetesLow[2].performClick();
				}
				if(!is_low_blood){
					// AI-00001889 "Y" takes priority; box 4 is clicked only when it is not "Y" and
					// AI-00000077 is exactly "N".
					if("Y".equals(diabetesMap.get("AI-00001889"))){
						cbBfDiabetesLow[3].performClick();
					}else if("N".equals(diabetesMap.get("AI-00000077"))){
						cbBfDiabetesLow[4].performClick();
					}
				}else{
					if("Y".equals(diabetesMap.get("AI-00001890"))){
						cbBfDiabetesLow0[0].performClick();
					}
					
					if("Y".equals(diabetesMap.get("AI-00001891"))){
						cbBfDiabetesLow0[1].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001892"))){
						cbBfDiabetesLow0[2].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001893"))){
						cbBfDiabetesLow0[3].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001894"))){
						cbBfDiabetesLow0[4].performClick();
					}
				}
				boolean is_jty = false;
				// The else-if makes boxes 0 and 1 exclusive here, and box 0 wins when both keys
				// are "Y". The ten detail boxes below are echoed only when one of the two was set.
				if("Y".equals(diabetesMap.get("AI-00000089"))){
					is_jty = true;
					cbBfDiabetesMedicine[0].performClick();
				}else if("Y".equals(diabetesMap.get("AI-000000938"))){
					is_jty = true;
					cbBfDiabetesMedicine[1].performClick();
				}
				if(is_jty){
					if("Y".equals(diabetesMap.get("AI-00001895"))){
						cbBfDiabetesMedicine1[0].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001896"))){
						cbBfDiabetesMedicine1[1].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001897"))){
						cbBfDiabetesMedicine1[2].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001898"))){
						cbBfDiabetesMedicine1[3].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001899"))){
						cbBfDiabetesMedicine1[4].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001900"))){
						cbBfDiabetesMedicine1[5].performClick();
					}
					
					if("Y".equals(diabetesMap.get("AI-00001901"))){
						cbBfDiabetesMedicine1[6].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001902"))){
						cbBfDiabetesMedicine1[7].performClick();
					}
					// Detail box 8 is driven by AI-00001390, outside the numeric run used for the
					// other detail boxes.
					if("Y".equals(diabetesMap.get("AI-00001390"))){
						cbBfDiabetesMedicine1[8].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001903"))){
						cbBfDiabetesMedicine1[9].performClick();
					}
				}
				if("Y".equals(diabetesMap.get("AI-00000090"))){
					cbBfDiabetesMedicine[2].performClick();
					// Stored values 1, 2, 3 and 5 map to boxes 0 to 3; a stored 4 or any other
					// value selects none of them.
					if("1".equals(diabetesMap.get("AI-00000459"))){
						cbBfDiabetesMedicine2[0].performClick();
					}else if("2".equals(diabetesMap.get("AI-00000459"))){
						cbBfDiabetesMedicine2[1].performClick();
					}else if("3".equals(diabetesMap.get("AI-00000459"))){
						cbBfDiabetesMedicine2[2].performClick();
					}else if("5".equals(diabetesMap.get("AI-00000459"))){
						cbBfDiabetesMedicine2[3].performClick();
					}
				}
				if("Y".equals(diabetesMap.get("AI-00001389"))){
					cbBfDiabetesMedicine[3].performClick();
				}
				if("N".equals(diabetesMap.get("AI-00000088"))){
					cbBfDiabetesMedicine[4].performClick();
				}
				break;
			case 3:
				//开始发现时间
				String xz_date = xzycMap.get("AI-00000240");
				if(!TextUtils.isEmpty(xz_date)){
					String[] date = xz_date.split("-");
					String str = date[0] + "年" + date[1] + "月";
					tvXzycTime.setText(str);
				}
				if("Y".equals(xzycMap.get("AI-00000063"))){
					cbBfXzyc[0].performClick();
				}
				if("Y".equals(xzycMap.get("AI-00000062"))){
					cbBfXzyc[1].performClick();
				}
				if("Y".equals(xzycMap.get("AI-00000065"))){
					cbBfXzyc[2].performClick();
				}
				if("Y".equals(xzycMap.get("AI-00000064"))){
					cbBfXzyc[3].performClick();
				}
				//以上都没有
				if("N".equals(xzycMap.get("AI-00000063")) && 
					"N".equals(xzycMap.get("AI-00000062")) && 
					"N".equals(xzycMap.get("AI-00000065")) && 
					"N".equals(xzycMap.get("AI-00000064"))){
					// Reached only when all four keys are explicitly "N". A key missing from the
					// map leaves this box unchecked even if no other box was set. Every "none" box
					// on the later pages follows the same all-explicit-no rule.
					cbBfXzyc[4].performClick();
				}
				break;
			case 4:
				//回显高血压开始发现时间
				String gxy_date = gxyMap.get("AI-00000149");
				if(!TextUtils.isEmpty(gxy_date)){
					String[] date = gxy_date.split("-");
					tvGxyTime.setText(date[0]+"年"+date[1]+"月");
				}
				if("1".equals(gxyMap.get("AI-00001904")))
				{
					cbBfGxy[0].performClick();
				}else if("2".equals(gxyMap.get("AI-00001904")))
				{
					cbBfGxy[1].performClick();
				}else if("3".equals(gxyMap.get("AI-00001904")))
				{
					cbBfGxy[2].performClick();
				}
				break;
			case 5:
				String tf = gnsMap.get("AI-00000425");
				//有
				if("Y".equals(tf))
				{
					// The follow-up boxes are echoed only when AI-00000425 is "Y". "N" checks the
					// "no" box, and any other value leaves both unchecked.
					cbBfGns[0].performClick();
					if("Y".equals(gnsMap.get("AI-00000430")))
					{
						cbBfGnsWhen[0].performClick();
					}
					if("Y".equals(gnsMap.get("AI-00000431")))
					{
						cbBfGnsWhen[1].performClick();
					}
					if("Y".equals(gnsMap.get("AI-00000432")))
					{
						cbBfGnsWhen[2].performClick();
					}
					if("Y".equals(gnsMap.get("AI-00000433")))
					{
						cbBfGnsWhen[3].performClick();
					}
					if("1".equals(gnsMap.get("AI-00001489")))
					{
						// This single box sits outside the cbBfGnsWhen array and uses "1" rather
						// than "Y".
						cbBfGnsWhen4.performClick();
					}
				}//无
				else if("N".equals(tf))
				{
					cbBfGns[1].performClick();
				}
				break;
			case 6:
				if ("Y".equals(gxbMap.get("AI-00000794")))
				{
					cbBfGxb[0].performClick();
				}
				if ("Y".equals(gxbMap.get("AI-00000793")))
				{
					cbBfGxb[1].performClick();
				}
				if ("Y".equals(gxbMap.get("AI-00000795")))
				{
					cbBfGxb[2].performClick();
				}
				if ("Y".equals(gxbMap.get("AI-00001213")))
				{
					cbBfGxb[3].performClick();
				}
				// The cbBfGxbWhen follow-up boxes are echoed only inside this branch, so they stay
				// untouched whenever any of the four condition keys is "Y" or missing.
				if ("N".equals(gxbMap.get("AI-00000794")) 
						&& "N".equals(gxbMap.get("AI-00000793")) 
						&& "N".equals(gxbMap.get("AI-00000795"))
						&& "N".equals(gxbMap.get("AI-00001213")))
				{
					cbBfGxb[4].performClick();
				
					if ("Y".equals(gxbMap.get("AI-00000332")))
					{
						cbBfGxbWhen[0].performClick();
					}
					if ("1".equals(gxbMap.get("AI-00001492")))
					{
						cbBfGxbWhen[1].performClick();
					}
					if ("Y".equals(gxbMap.get("AI-00000248")))
					{
						cbBfGxbWhen[2].performClick();
					}
					if ("Y".equals(gxbMap.get("AI-00001579")))
					{
						cbBfGxbWhen[3].performClick();
					}
					// This group mixes encodings: AI-00001492 is compared with "1"/"0" while its
					// neighbours use "Y"/"N", so each key must be tested with its own pair.
					if ("N".equals(gxbMap.get("AI-00000332")) 
							&& "0".equals(gxbMap.get("AI-00001492")) 
							&& "N".equals(gxbMap.get("AI-00000248")) 
							&& "N".equals(gxbMap.get("AI-00001579")))
					{
						cbBfGxbWhen[4].performClick();
					}
				}

				if("1".equals(gxbMap.get("AI-00001396")))
				{
					cbBfGxbZz[0].performClick();
				}else if("2".equals(gxbMap.get("AI-00001396")))
				{
					cbBfGxbZz[1].performClick();
				}else if("3".equals(gxbMap.get("AI-00001396")))
				{
					cbBfGxbZz[2].performClick();
				}else if("4".equals(gxbMap.get("AI-00001396")))
				{
					cbBfGxbZz[3].performClick();
				}
				break;
			case 7:
				if("Y".equals(nxgbMap.get("AI-00001179")))
				{
					this.cbBfNxgb[0].performClick();
				}
				if("Y".equals(nxgbMap.get("AI-00000271")))
				{
					this.cbBfNxgb[1].performClick();
				}
				if("Y".equals(nxgbMap.get("AI-00001176")))
				{
					this.cbBfNxgb[2].performClick();
				}
				if("Y".equals(nxgbMap.get("AI-00000003")))
				{
					this.cbBfNxgb[3].performClick();
					// AI-00001228 feeds both cbBfNgs and cbBfNcx. When AI-00000003 and AI-00000270
					// are both "Y", the two groups are set from the same answer.
					if("Y".equals(nxgbMap.get("AI-00001228")))
					{
						cbBfNgs[0].performClick();
					}else if("N".equals(nxgbMap.get("AI-00001228")))
					{
						cbBfNgs[1].performClick();
					}
				}
				if("Y".equals(nxgbMap.get("AI-00000270")))
				{
					this.cbBfNxgb[4].performClick();
					if("Y".equals(nxgbMap.get("AI-00001228")))
					{
						cbBfNcx[0].performClick();
					}else if("N".equals(nxgbMap.get("AI-00001228")))
					{
						cbBfNcx[1].performClick();
					}
				}
				if("N".equals(nxgbMap.get("AI-00001179")) 
						&& "N".equals(nxgbMap.get("AI-00000271")) 
						&& "N".equals(nxgbMap.get("AI-00001176")) 
						&& "N".equals(nxgbMap.get("AI-00000003")) 
						&& "N".equals(nxgbMap.get("AI-00000270")))
				{
					this.cbBfNxgb[5].performClick();

					// The cbBfNxgbZz follow-up boxes are echoed only under "none". AI-00001495
					// uses "1"/"0" while the rest use "Y"/"N", and box 6 needs every one of them
					// explicitly negative.
					if("1".equals(nxgbMap.get("AI-00001495")))
					{
						cbBfNxgbZz[0].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001180")))
					{
						cbBfNxgbZz[1].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001434")))
					{
						cbBfNxgbZz[2].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001435")))
					{
						cbBfNxgbZz[3].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001436")))
					{
						cbBfNxgbZz[4].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001181")))
					{
						cbBfNxgbZz[5].performClick();
					}
					if("0".equals(nxgbMap.get("AI-00001495")) 
							&& "N".equals(nxgbMap.get("AI-00001180")) 
							&& "N".equals(nxgbMap.get("AI-00001434")) 
							&& "N".equals(nxgbMap.get("AI-00001435")) 
							&& "N".equals(nxgbMap.get("AI-00001436")) 
							&& "N".equals(nxgbMap.get("AI-00001181")))
					{
						cbBfNxgbZz[6].performClick();
					}
				}
				break;
			case 8:
				// Values 1 to 6 pick boxes 0 to 5, and "0" picks the last box, 6; any other value
				// selects nothing.
				if("1".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[0].performClick();
				}else if("2".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[1].performClick();
				}else if("3".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[2].performClick();
				}else if("4".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[3].performClick();
				}else if("5".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[4].performClick();
				}else if("6".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[5].performClick();
				}else if("0".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[6].performClick();
				}
				break;
			case 9:
				if("Y".equals(yjbsMap.get("AI-00000294")))
				{
					cbBfYjbs[0].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001480")))
				{
					cbBfYjbs[1].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001476")))
				{
					cbBfYjbs[2].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001477")))
				{
					cbBfYjbs[3].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001486")))
				{
					cbBfYjbs[4].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001481")))
				{
					cbBfYjbs[5].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001475")))
				{
					cbBfYjbs[6].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001478")))
				{
					cbBfYjbs[7].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001479")))
				{
					cbBfYjbs[8].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001488")))
				{
					cbBfYjbs[9].performClick();
				}
				// Keys here are compared with "1"/"0" except AI-00000294, which uses "Y"/"N"; box
				// 10 is the "none" box.
				if("N".equals(yjbsMap.get("AI-00000294")) 
						&& "0".equals(yjbsMap.get("AI-00001480")) 
						&& "0".equals(yjbsMap.get("AI-00001476")) 
						&& "0".equals(yjbsMap.get("AI-00001477")) 
						&& "0".equals(yjbsMap.get("AI-00001486")) 
						&& "0".equals(yjbsMap.get("AI-00001481")) 
						&& "0".equals(yjbsMap.get("AI-00001475")) 
						&& "0".equals(yjbsMap.get("AI-00001478")) 
						&& "0".equals(yjbsMap.get("AI-00001479")) 
						&& "0".equals(yjbsMap.get("AI-00001488")))
				{
					cbBfYjbs[10].performClick();
				}
				break;
			case 10:
				// Values 1 to 4 pick boxes 0 to 3, and "0" picks box 4.
				if("1".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[0].performClick();
				}else if("2".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[1].performClick();
				}else if("3".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[2].performClick();
				}else if("4".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[3].performClick();
				}else if("0".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[4].performClick();
				}
				break;
			case 11:
				if("Y".equals(wusbMap.get("AI-00000166")))
				{
					  cbBfWusb[0].performClick();
				}
				if("Y".equals(wusbMap.get("AI-00001230")))
				{
					  cbBfWusb[1].performClick();
				}
				if("Y".equals(wusbMap.get("AI-00001581")))
				{
					  cbBfWusb[2].performClick();
				}
				if("Y".equals(wusbMap.get("AI-00000814")))
				{
					cbBfWusb[3].performClick();
				}
				if("N".equals(wusbMap.get("AI-00000166")) 
						&& "N".equals(wusbMap.get("AI-00001230")) 
						&& "N".equals(wusbMap.get("AI-00001581")) 
						&& "N".equals(wusbMap.get("AI-00000814")))
				{
					// 无
					cbBfWusb[4].performClick();
				}
				break;
			case 12:
				// Values 1 to 6 pick boxes 0 to 5; this group has no "0" choice, so other values
				// select nothing.
				if("1".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[0].performClick();
				}else if("2".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[1].performClick();
				}else if("3".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[2].performClick();
				}else if("4".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[3].performClick();
				}else if("5".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[4].performClick();
				}else if("6".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[5].performClick();
				}
				break;
			case 13:
				if("Y".equals(wutnbzMap.get("AI-00000829")))
				{
					  this.cbBfWutnbz[0].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001523")))
				{
					  this.cbBfWutnbz[1].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001514")))
				{
					  this.cbBfWutnbz[2].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001524")))
				{
					this.cbBfWutnbz[3].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001506")))
				{
					  this.cbBfWutnbz[4].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001507")))
				{
					  this.cbBfWutnbz[5].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00001164")))
				{
					  this.cbBfWutnbz[6].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00001165")))
				{
					this.cbBfWutnbz[7].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00001160")))
				{
					  this.cbBfWutnbz[8].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00001158")))
				{
					  this.cbBfWutnbz[9].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001512")))
				{
					this.cbBfWutnbz[10].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00000222")))
				{
					  this.cbBfWutnbz[11].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001522")))
				{
					this.cbBfWutnbz[12].performClick();
				}
				// Each key keeps its own encoding, "Y"/"N" or "1"/"0", and box 13 needs every one
				// of them explicitly negative.
				if("N".equals(wutnbzMap.get("AI-00000829")) 
						&& "0".equals(wutnbzMap.get("AI-00001523")) 
						&& "0".equals(wutnbzMap.get("AI-00001514")) 
						&& "0".equals(wutnbzMap.get("AI-00001524")) 
						&& "0".equals(wutnbzMap.get("AI-00001506")) 
						&& "0".equals(wutnbzMap.get("AI-00001507")) 
						&& "N".equals(wutnbzMap.get("AI-00001164")) 
						&& "N".equals(wutnbzMap.get("AI-00001165")) 
						&& "N".equals(wutnbzMap.get("AI-00001160")) 
						&& "N".equals(wutnbzMap.get("AI-00001158")) 
						&& "0".equals(wutnbzMap.get("AI-00001512")) 
						&& "N".equals(wutnbzMap.get("AI-00000222")) 
						&& "0".equals(wutnbzMap.get("AI-00001522")))
				{
					// 都无
					cbBfWutnbz[13].performClick();
				}
				break;
			case 14:
				if("Y".equals(mssjyMap.get("AI-00000784")))
				{
					cbBfMssjy[0].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001518")))
				{
					cbBfMssjy[1].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001517")))
				{
					cbBfMssjy[2].performClick();
				}
				if("Y".equals(mssjyMap.get("AI-00000302")))
				{
					cbBfMssjy[3].performClick();
				}
				if("Y".equals(mssjyMap.get("AI-00000830")))
				{
					cbBfMssjy[4].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001516")))
				{
					cbBfMssjy[5].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001521")))
				{
					cbBfMssjy[6].performClick();
				}
				if("N".equals(mssjyMap.get("AI-00000784")) 
						&& "0".equals(mssjyMap.get("AI-00001518")) 
						&& "0".equals(mssjyMap.get("AI-00001517")) 
						&& "N".equals(mssjyMap.get("AI-00000302")) 
						&& "N".equals(mssjyMap.get("AI-00000830")) 
						&& "0".equals(mssjyMap.get("AI-00001516")) 
						&& "0".equals(mssjyMap.get("AI-00001521")))
				{
					cbBfMssjy[7].performClick();
				}
				break;
			case 15:
				// Index 15 echoes the same keys into the same boxes as index 14.
				if("Y".equals(mssjyMap.get("AI-00000784")))
				{
					cbBfMssjy[0].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001518")))
				{
					cbBfMssjy[1].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001517")))
				{
					cbBfMssjy[2].performClick();
				}
				if("Y".equals(mssjyMap.get("AI-00000302")))
				{
					cbBfMssjy[3].performClick();
				}
				if("Y".equals(mssjyMap.get("AI-00000830")))
				{
					cbBfMssjy[4].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001516")))
				{
					cbBfMssjy[5].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001521")))
				{
					cbBfMssjy[6].performClick();
				}
				if("N".equals(mssjyMap.get("AI-00000784")) 
						&& "0".equals(mssjyMap.get("AI-00001518")) 
						&& "0".equals(mssjyMap.get("AI-00001517")) 
						&& "N".equals(mssjyMap.get("AI-00000302")) 
						&& "N".equals(mssjyMap.get("AI-00000830")) 
						&& "0".equals(mssjyMap.get("AI-00001516")) 
						&& "0".equals(mssjyMap.get("AI-00001521")))
				{
					cbBfMssjy[7].performClick();
				}
				break;
			case 16:
				if("1".equals(wugmdxjMap.get("AI-00001490")))
				{
					cbBfWugmdxj[0].performClick();
				}
				if("Y".equals(wugmdxjMap.get("AI-00000329")))
				{
					cbBfWugmdxj[1].performClick();
				}
				if("1".equals(wugmdxjMap.get("AI-00001491")))
				{
					cbBfWugmdxj[2].performClick();
				}
				if("Y".equals(wugmdxjMap.get("AI-00001207")))
				{
					cbBfWugmdxj[3].performClick();
				}
				if("Y".equals(wugmdxjMap.get("AI-00001430")))
				{
					cbBfWugmdxj[4].performClick();
				}
				if("0".equals(wugmdxjMap.get("AI-00001490")) 
						&& "N".equals(wugmdxjMap.get("AI-00000329")) 
						&& "0".equals(wugmdxjMap.get("AI-00001491")) 
						&& "N".equals(wugmdxjMap.get("AI-00001207")) 
						&& "N".equals(wugmdxjMap.get("AI-00001430")))
				{
					cbBfWugmdxj[5].performClick();
				}
				break;
			case 17:
				if("Y".equals(smbhMap.get("AI-00000807")))
				{
					cbBfSmbhTimes[0].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001190")))
				{
					cbBfSmbhTimes[1].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001191")))
				{
					cbBfSmbhTimes[2].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001910")))
				{
					cbBfSmbhTimes[3].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001911")))
				{
					cbBfSmbhTimes[4].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001912")))
				{
					cbBfSmbhTimes[5].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001192")))
				{
					cbBfSmbhTimes[6].performClick();
				}
				if("N".equals(smbhMap.get("AI-00000807")) 
						&& "N".equals(smbhMap.get("AI-00001190"))
						&& "N".equals(smbhMap.get("AI-00001191"))
						&& "N".equals(smbhMap.get("AI-00001910"))
						&& "N".equals(smbhMap.get("AI-00001911"))
						&& "N".equals(smbhMap.get("AI-00001912"))
						&& "N".equals(smbhMap.get("AI-00001192")))
				{
					cbBfSmbhTimes[7].performClick();
				}
				break;
			case 18:
				// Values 1 to 3 pick boxes 0 to 2 in both cbBfBmTime and cbBfBmTimes; other values
				// select nothing.
				if("1".equals(bmMap.get("AI-00001601")))
				{
					cbBfBmTime[0].performClick();
				}
				else if("2".equals(bmMap.get("AI-00001601")))
				{
					cbBfBmTime[1].performClick();
				}
				else if("3".equals(bmMap.get("AI-00001601")))
				{
					cbBfBmTime[2].performClick();
				}
				if("1".equals(bmMap.get("AI-00001602")))
				{
					cbBfBmTimes[0].performClick();
				}
				else if("2".equals(bmMap.get("AI-00001602")))
				{
					cbBfBmTimes[1].performClick();
				}
				else if("3".equals(bmMap.get("AI-00001602")))
				{
					cbBfBmTimes[2].performClick();
				}

				if("Y".equals(bmMap.get("AI-00000543")))
				{
					cbBfBmZhengzhuang[0].performClick();
				}
				if("Y".equals(bmMap.get("AI-00001438")))
				{
					cbBfBmZhengzhuang[1].performClick();
				}
				if("Y".equals(bmMap.get("AI-00000539")))
				{
					cbBfBmZhengzhuang[2].performClick();
				}
				if("Y".equals(bmMap.get("AI-00001442")))
				{
					cbBfBmZhengzhuang[3].performClick();
				}
				if("Y".equals(bmMap.get("AI-00000541")))
				{
					cbBfBmZhengzhuang[4].performClick();
				}
				if("Y".equals(bmMap.get("AI-00000542")))
				{
					cbBfBmZhengzhuang[5].performClick();
				}
				if("N".equals(bmMap.get("AI-00000543")) 
						&& "N".equals(bmMap.get("AI-00001438"))
						&& "N".equals(bmMap.get("AI-00000539"))
						&& "N".equals(bmMap.get("AI-00001442"))
						&& "N".equals(bmMap.get("AI-00000541"))
						&& "N".equals(bmMap.get("AI-00000542")))
				{
					cbBfBmZhengzhuang[6].performClick();
				}
				break;
			case 19:
				if("1".equals(fxMap.get("AI-00001604")))
				{
					cbBfFxTime[0].performClick();
				}
				else if("2".equals(fxMap.get("AI-00001604")))
				{
					cbBfFxTime[1].performClick();
				}
				else if("3".equals(fxMap.get("AI-00001604")))
				{
					cbBfFxTime[2].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001591")))
				{
					cbBfFxTimes[0].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001593")))
				{
					cbBfFxTimes[1].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001599")))
				{
					cbBfFxTimes[2].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001913")))
				{
					cbBfFxTimes[3].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001914")))
				{
					cbBfFxTimes[4].performClick();
				}
				if("N".equals(fxMap.get("AI-00001591")) 
						&& "N".equals(fxMap.get("AI-00001593"))
						&& "N".equals(fxMap.get("AI-00001599"))
						&& "N".equals(fxMap.get("AI-00001913"))
						&& "N".equals(fxMap.get("AI-00001914")))
				{
					cbBfFxTimes[5].performClick();
				}
				break;
			case 20:
				if("1".equals(bmfxjtMap.get("AI-00001600")))
				{
					cbBfBmfxjtTime[0].performClick();
				}
				else if("2".equals(bmfxjtMap.get("AI-00001600")))
				{
					cbBfBmfxjtTime[1].performClick();
				}
				else if("3".equals(bmfxjtMap.get("AI-00001600")))
				{
					cbBfBmfxjtTime[2].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001591")))
				{
					cbBfBmfxjtTimes[0].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001593")))
				{
					cbBfBmfxjtTimes[1].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001599")))
				{
					cbBfBmfxjtTimes[2].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001913")))
				{
					cbBfBmfxjtTimes[3].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001914")))
				{
					cbBfBmfxjtTimes[4].performClick();
				}
				if("N".equals(bmfxjtMap.get("AI-00001591")) 
						&& "N".equals(bmfxjtMap.get("AI-00001593"))
						&& "N".equals(bmfxjtMap.get("AI-00001599"))
						&& "N".equals(bmfxjtMap.get("AI-00001913"))
						&& "N".equals(bmfxjtMap.get("AI-00001914")))
				{
					cbBfFxTimes[5].performClick();
				}
				break;
			case 21:
				if("Y".equals(xhxkyMap.get("AI-00000266")))
				{
					cbBfXhxky[0].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00001598")))
				{
					cbBfXhxky[1].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00000312")))
				{
					cbBfXhxky[2].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00000267")))
				{
					cbBfXhxky[3].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00001209")))
				{
					cbBfXhxky[4].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00000261")))
				{
					cbBfXhxky[5].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00001211")))
				{
					cbBfXhxky[6].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00001210")))
				{
					cbBfXhxky[7].performClick();
				}
				if("N".equals(xhxkyMap.get("AI-00000266")) 
						&& "N".equals(xhxkyMap.get("AI-00001598"))
						&& "N".equals(xhxkyMap.get("AI-00000312"))
						&& "N".equals(xhxkyMap.get("AI-00000267"))
						&& "N".equals(xhxkyMap.get("AI-00001209"))
						&& "N".equals(xhxkyMap.get("AI-00000261"))
						&& "N".equals(xhxkyMap.get("AI-00001211"))
						&& "N".equals(xhxkyMap.get("AI-00001210")))
				{
					cbBfXhxky[8].performClick();
				}
				break;
			case 22:
				// The text is shown as stored; an empty value leaves the field untouched.
				String xy_val1 = xyMap.get("AI-00001457");
				if (!TextUtils.isEmpty(xy_val1)){
					etBfXy.setText(xy_val1);
				}
				break;
			case 23:
				// Values 1 and 2 pick boxes 0 and 1 through performClick, unlike the setChecked
				// boxes below.
				if ("1".equals(yjMap.get("AI-00001458")))
				{
					cbBfSecondYjInfo[0].performClick();
				}
				else if ("2".equals(yjMap.get("AI-00001458")))
				{
					cbBfSecondYjInfo[1].performClick();
				}
				// These use setChecked, so the listener does not run and each detail layout is
				// shown here. Its text box is filled only when the stored text is non-empty.
				if ("Y".equals(yjMap.get("AI-00001459")))
				{
					cbBfYjTimes[0].setChecked(true);
					llBfYjBad0.setVisibility(View.VISIBLE);
					String b_val = yjMap.get("AI-00001462");
					if (!TextUtils.isEmpty(b_val)){
						etBfYjBad0.setText(b_val);
					}
				}
				if ("Y".equals(yjMap.get("AI-00001460")))
				{
					cbBfYjTimes[1].setChecked(true);
					llBfYjBad1.setVisibility(View.VISIBLE);
					String p_val = yjMap.get("AI-00001463");
					if (!TextUtils.isEmpty(p_val)){
						etBfYjBad1.setText(p_val);
					}
				}
				if ("Y".equals(yjMap.get("AI-00001461")))
				{
					cbBfYjTimes[2].setChecked(true);
					llBfYjBad2.setVisibility(View.VISIBLE);
					String h_val = yjMap.get("AI-00001464");
					if (!TextUtils.isEmpty(h_val)){
						etBfYjBad2.setText(h_val);
					}
				}
				break;
			case 24:
				// "4" selects box 0 and "2" selects box 1. Both tests read the same key, so at
				// most one can match, and other values leave both unchecked.
				if ("4".equals(bybsMap.get("AI-00000913")))
				{
					cbBfBybsTimes[0].performClick();
				}
				if ("2".equals(bybsMap.get("AI-00000913")))
				{
					cbBfBybsTimes[1].performClick();
				}
				break;
			case 25:
				if ("4".equals(zwjcMap.get("AI-00000912")))
				{
					cbBfZwjcTimes[0].performClick();
				}
				if ("2".equals(zwjcMap.get("AI-00000912")))
				{
					cbBfZwjcTimes[1].performClick();
				}
				break;
			case 26:
				if ("4".equals(ctsMap.get("AI-00000874")))
				{
					cbBfCtsTimes[0].performClick();
				}
				if ("2".equals(ctsMap.get("AI-00000874")))
				{
					cbBfCtsTimes[1].performClick();
				}
				break;
			case 27:
				// Same "4"/"2" mapping as the pages above, written as else-if.
				if ("4".equals(cxlswMap.get("AI-00001001")))
				{
					cbBfCxlswTimes[0].performClick();
				}
				else if ("2".equals(cxlswMap.get("AI-00001001")))
				{
					cbBfCxlswTimes[1].performClick();
				}
				break;
			case 28:
				if ("4".equals(hnckfMap.get("AI-00000999")))
				{
					cbBfHnckfTimes[0].performClick();
				}
				else if ("2".equals(hnckfMap.get("AI-00000999")))
				{
					cbBfHnckfTimes[1].performClick();
				}
				break;
			case 29:
				if ("4".equals(ayMap.get("AI-00000940")))
				{
					cbBfAyTimes[0].performClick();
				}
				else if ("2".equals(ayMap.get("AI-00000940")))
				{
					cbBfAyTimes[1].performClick();
				}
				break;
			case 30:
				if ("4".equals(bnMap.get("AI-00001473")))
				{
					cbBfBnTimes[0].performClick();
				}
				else if ("2".equals(bnMap.get("AI-00001473")))
				{
					cbBfBnTimes[1].performClick();
				}
				break;
			case 31:
				if ("4".equals(ylpbMap.get("AI-00001465")))
				{
					cbBfYlpbTimes[0].performClick();
				}
				else if ("2".equals(ylpbMap.get("AI-00001465")))
				{
					cbBfYlpbTimes[1].performClick();
				}
				break;
			case 32:
				if ("4".equals(twmqMap.get("AI-00001466")))
				{
					cbBfTwmqTimes[0].performClick();
				}
				else if ("2".equals(twmqMap.get("AI-00001466")))
				{
					cbBfTwmqTimes[1].performClick();
				}
				break;

			default:
				
				break;
			}
    
    }


}
