/*
 * Lets the user tick symptoms and conditions under four tabs, and stores the choices as
 * CustArchiveValueOld records keyed by archive-item code. onCreate binds the views, then initData
 * loads the stored values for a fixed set of codes in one queryByCodes call and builds every
 * HealthDisease row, ticking each row whose stored value matches. The tab buttons swap one of four
 * tab lists into a single shared HealthDiseaseAdapter. The confirm button requires a tick in at
 * least one of eight lists and asks again in a dialog. It then saves every list through addCav,
 * returns result code 1000 with is_change set, and finishes.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.HealthDisease;
import com.pellator.tygj.adapter.HealthDiseaseAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomNormalDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, so the four tab buttons and the confirm button all route through
 * onClick, which switches on the view id.
 */
public class AddDiseaseActivity extends AutoLayoutActivity implements
		View.OnClickListener {
	/**
	 * The four tab buttons and the confirm button. initViews assigns them and initListener
	 * attaches this activity to each, so both must run before any click can be handled.
	 */
	private TextView tv_daxueguan, tv_weixueguan, tv_shenjing, tv_mianyi, tv_next;
	private ListView lv_disease;
	/**
	 * Created by the first tab click and then reused. Later tab clicks hand it another list
	 * through setData, so the ListView keeps one adapter object for the life of the activity.
	 */
	private HealthDiseaseAdapter adapter;
	/**
	 * Rows of the four tabs, in button order: diseaseList_0 for tv_daxueguan, _1 for
	 * tv_weixueguan, _2 for tv_shenjing and _3 for tv_mianyi. initData fills them once, and the
	 * same row objects are kept while the activity lives. A tick made on one tab therefore
	 * survives switching tabs, and all four lists are saved together on confirm.
	 */
	private List<HealthDisease> diseaseList_0 = new ArrayList<HealthDisease>();
	private List<HealthDisease> diseaseList_1 = new ArrayList<HealthDisease>();
	private List<HealthDisease> diseaseList_2 = new ArrayList<HealthDisease>();
	private List<HealthDisease> diseaseList_3 = new ArrayList<HealthDisease>();
	//小病
	public List<HealthDisease> guanxinbing=new ArrayList<HealthDisease>();
	/**
	 * This list, guanxinbing, shiwangmobingbian and tangniaobingshenbing hold the sub-type rows
	 * built at the end of initData. Within this class the adapter is only ever handed the four tab
	 * lists. These four are read here only on confirm, by getSelectDisease and save_samll. Being
	 * public, they can also be reached from outside the class.
	 */
	public List<HealthDisease> naoxueguanbing=new ArrayList<HealthDisease>();
	public List<HealthDisease> shiwangmobingbian=new ArrayList<HealthDisease>();
	public List<HealthDisease> tangniaobingshenbing=new ArrayList<HealthDisease>();

	/**
	 * Overrides the AutoLayoutActivity method to colour the status bar with the blue_normal
	 * resource. onCreate separately switches the status bar text to light mode.
	 */
	@Override
	protected void setStatusBarColor() {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_normal),0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_disease);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		// Order matters here. initViews must assign the view fields before initListener calls
		// setOnClickListener on them, and initData must fill the row lists before the first tab is
		// shown.
		initViews();
		initListener();
		initData();
		// Simulates a tap on the first tab, so the screen opens on diseaseList_0 with tv_daxueguan
		// highlighted. adapter is still null at this point, so this call is the one that creates
		// the adapter and attaches it to lv_disease.
		onClick(tv_daxueguan);
	}

	private void initListener() {
		tv_daxueguan.setOnClickListener(this);
		tv_weixueguan.setOnClickListener(this);
		tv_shenjing.setOnClickListener(this);
		tv_mianyi.setOnClickListener(this);
		tv_next.setOnClickListener(this);
	}

	private void initViews() {
		tv_daxueguan = (TextView) findViewById(R.id.tv_daxueguan);
		tv_weixueguan = (TextView) findViewById(R.id.tv_weixueguan);
		tv_shenjing = (TextView) findViewById(R.id.tv_shenjing);
		tv_mianyi = (TextView) findViewById(R.id.tv_mianyi);
		lv_disease=(ListView)findViewById(R.id.lv_disease);
		tv_next=(TextView)findViewById(R.id.tv_next);
	}

	@Override
	public void onClick(View v) {
		// Each tab case takes the same steps with its own list. It highlights its button, then
		// either creates the adapter or swaps the adapter's data and calls notifyDataSetChanged so
		// the list view refreshes. Only the list reference changes, and the rows keep their check
		// flags between switches.
		switch (v.getId()) {
		case R.id.tv_daxueguan:
			selectDiseaseType(tv_daxueguan);
			// The adapter is null only until the first tab click, and onCreate makes that click.
			// Every later tab click takes the else branch.
			if(adapter==null){
				adapter=new HealthDiseaseAdapter(this,diseaseList_0);
				lv_disease.setAdapter(adapter);
			}else{
				adapter.setData(diseaseList_0);
				// setData alone does not refresh the ListView; notifyDataSetChanged makes it
				// re-read the adapter's rows.
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_weixueguan:
			selectDiseaseType(tv_weixueguan);
			if(adapter==null){
				adapter=new HealthDiseaseAdapter(this,diseaseList_1);
				lv_disease.setAdapter(adapter);
			}else{
				adapter.setData(diseaseList_1);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_shenjing:
			selectDiseaseType(tv_shenjing);
			if(adapter==null){
				adapter=new HealthDiseaseAdapter(this,diseaseList_2);
				lv_disease.setAdapter(adapter);
			}else{
				adapter.setData(diseaseList_2);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_mianyi:
			selectDiseaseType(tv_mianyi);
			if(adapter==null){
				adapter=new HealthDiseaseAdapter(this,diseaseList_3);
				lv_disease.setAdapter(adapter);
			}else{
				adapter.setData(diseaseList_3);
				adapter.notifyDataSetChanged();
			}
			break;

		// Confirm. Nothing is written unless at least one row in the eight lists is ticked.
		// getSelectDisease looks only at isCheck, so a row that came up ticked from the stored
		// values counts as a selection even if the user changed nothing.
		case R.id.tv_next:
			//确认按钮
			boolean d_0= getSelectDisease(diseaseList_0);
			boolean d_1= getSelectDisease(diseaseList_1);
			boolean d_2= getSelectDisease(diseaseList_2);
			boolean d_3= getSelectDisease(diseaseList_3);
			//对应大类小病
			boolean d_x_0= getSelectDisease(guanxinbing);
			// The sub-type lists are tested as well, so a tick in guanxinbing alone is enough to
			// pass the check below.
			boolean d_x_1= getSelectDisease(naoxueguanbing);
			boolean d_x_2= getSelectDisease(shiwangmobingbian);
			boolean d_x_3= getSelectDisease(tangniaobingshenbing);
			// When all eight flags are false, a short toast is shown and the method returns before
			// any dialog is opened or any write is made.
			if(!d_0&&!d_1&&!d_2&&!d_3&&!d_x_0&&!d_x_1&&!d_x_2&&!d_x_3){
				ToastUtil.showToastShort("您未选中任何病症！");
				return;
			}
			//弹窗提示是否确认添加
			final CustomNormalDialog dialog = new CustomNormalDialog(this, true,"否",true, "是", "您是否确认添加该项症状，您的改动将会影响后续的健康管理");
			dialog.show();
			dialog.setOnNormalDialogListener(new CustomNormalDialog.OnNormalDialogListener() {
				@Override
				public void onNegative() {
					// Declining only closes the dialog. The activity stays open with its ticks
					// unchanged, so the user can adjust them and confirm again.
					dialog.dismiss();
				}

				@Override
				public void onPositive() {
					// Tab lists are saved before the sub-type lists, and each list in its own
					// order. Several codes back more than one row: AI-00000009 twice in
					// diseaseList_0, and AI-00000342 once in diseaseList_0 and twice in
					// diseaseList_2. One confirm can therefore pass the same code to addCav
					// several times, in exactly this order.
					save(diseaseList_0);
					save(diseaseList_1);
					save(diseaseList_2);
					save(diseaseList_3);
					//小病
					save_samll(guanxinbing,0);
					// Sub-type lists go through save_samll, which never reads a row's preset
					// value. Its int argument is not used inside its body.
					save_samll(naoxueguanbing,1);
					save_samll(shiwangmobingbian,2);
					save_samll(tangniaobingshenbing,3);
					// This result is set after the saves whatever their outcome, because addCav
					// catches SQLException itself and never reports a failure. The negative path
					// sets no result.
					Intent mIntent = new Intent();
					mIntent.putExtra("is_change", true);
					setResult(1000,mIntent);
					// Finishing here returns the user to the caller with the result above. The row
					// lists are not kept once the activity is gone.
					AddDiseaseActivity.this.finish();
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * 保存大类下的小病
	 */
	private void save_samll(List<HealthDisease> xiaobing_list,int type) {
		// Turns each edited row, in list order, into one addCav call. A ticked enum row stores its
		// enumValue, a ticked plain row stores Y, and an unticked plain row stores N. Example:
		// with all six retinopathy stage rows edited and only 视网膜病变2期 ticked, this writes 2 for
		// the ticked row. Each unticked stage row finds that tick through isCodeChecked and writes
		// nothing.
		for (int i = 0; i < xiaobing_list.size(); i++) {
			HealthDisease disease = xiaobing_list.get(i);
			// Nothing in this class sets the edit flag, so a row is written only if isEdit returns
			// true. Skipped rows keep their stored value even when their tick differs from it.
			if(!disease.isEdit()){
				continue;
			}
			if(disease.isCheck()){
				if(disease.isEnum()){
					addCav(disease.getCode(), disease.getEnumValue());
				}else{
					// Plain sub-type rows always store Y when ticked. A preset value on a row
					// would be ignored here, unlike in save.
					addCav(disease.getCode(), "Y");
				}
			}else{//N
				// Unchecked enum rows write "" rather than "N", because their codes hold a choice
				// value and not a yes/no. The choice of another checked row of the code is kept.
				if(disease.isEnum()){
					if(!isCodeChecked(xiaobing_list, disease.getCode())){
						addCav(disease.getCode(), "");
					}
				}else{
					addCav(disease.getCode(), "N");
				}
			}
		}

	}

	/**
	 * 保存是否有病症
	 * @param list
	 */
	private void save(List<HealthDisease> list) {
		// Builds the value to store for each edited row of a tab list. A checked enum row writes
		// its enumValue. A checked plain row writes "Y", or its preset value when it has one. An
		// unchecked enum row writes "" unless another row of its code in the list is checked, an
		// unchecked plain row with no preset value writes "N",
		// and one with a preset value writes "". So un-ticking a stored "Y" records "N" rather
		// than removing the item. Rows whose isEdit is false are skipped, so their stored values
		// are left as they were.
		for (int i = 0; i < list.size(); i++) {
			// Rows are taken in list order, so when a list holds the same code twice, the later
			// row's write follows the earlier one's.
			HealthDisease disease = list.get(i);
			if(!disease.isEdit()){
				continue;//新增疾病是否可以编辑的类型
			}
			if(disease.isCheck()){
				if(disease.isEnum()){
					addCav(disease.getCode(), disease.getEnumValue());
				}else{
					// Only shenjing_32 gets a preset value in initData, namely N. Ticking 无腹痛
					// therefore stores N under AI-00000543 rather than Y.
					if(TextUtils.isEmpty(disease.getValue())){
						addCav(disease.getCode(), "Y");
					}else{
						addCav(disease.getCode(), disease.getValue());
					}
				}
			}else{//N
				if(disease.isEnum()){
					// The search covers only the list passed in. Each enum code in the tab lists
					// keeps all its rows in one list (AI-00001150's six foot rows are all in
					// diseaseList_2), so every sibling row is found.
					if(!isCodeChecked(list, disease.getCode())){
						addCav(disease.getCode(), "");
					}
				}else if("AI-00000543".equals(disease.getCode())&&"N".equals(disease.getValue())){
					addCav(disease.getCode(), "");
				}else{
					// An empty preset means a plain yes/no row, which records N when unticked. A
					// non-empty preset leaves the code blank instead.
					if(TextUtils.isEmpty(disease.getValue())){
						addCav(disease.getCode(), "N");
					}else{
						addCav(disease.getCode(), "");
					}
				}
			}
		}

	}

	/**
	 * Returns true when any enum row in the given list is ticked and has the same code. Plain rows
	 * are never counted, and a null code never matches. Example: an unticked 足部无伤口 while
	 * shenjing_60 (enumValue 3) is ticked finds the match, so its caller writes nothing for that
	 * row.
	 */
	private boolean isCodeChecked(List<HealthDisease> list, String code) {
		for (int i = 0; i < list.size(); i++) {
			HealthDisease other = list.get(i);
			if(other.isEnum()&&other.isCheck()&&code!=null&&code.equals(other.getCode())){
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes one CustArchiveValueOld for the archive item found by code, through saveORUpdate.
	 * Both DAOs are fetched on every call, before the code is checked. A null or empty code makes
	 * no write and prints nothing.
	 */
	private void addCav(String code, String value) {
		ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class,this);
		CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
		if(!TextUtils.isEmpty(code)){
			try {
				// The measure date is built by appending a zero time of day to DateUtil.format of
				// now and parsing it with parse5. modiDate below instead keeps the exact current
				// time.
				Date date = DateUtil.parse5(DateUtil.format(new Date())+" 00:00:00.000");
				CustArchiveValueOld cav = new CustArchiveValueOld();
				cav.setArchiveItem(archiveItemDao.queryByCode(code));
				cav.setMeasureDate(date);
				cav.setModiDate(new Date());
				cav.setValue(value);
				// The record is filled with item, dates and value before this single save call, so
				// a throw from queryByCode means no save is attempted for that code.
				valueOldDao.saveORUpdate(cav);
			} catch (SQLException e) {
				e.printStackTrace();
				System.out.println(code+"保存失败");
			}
		}

	}

	/**
	 * Returns true at the first ticked row, whatever its isEdit flag. An empty list gives false.
	 */
	private boolean getSelectDisease(List<HealthDisease> list) {
		for (int i = 0; i < list.size(); i++) {
			HealthDisease disease = list.get(i);
			if(disease.isCheck()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets all four tab buttons to line_grey, then paints the chosen one white, so exactly one of
	 * them looks selected after each call as long as tv is one of those four fields.
	 */
	private void selectDiseaseType(TextView tv) {
		tv_daxueguan.setBackgroundColor(getResources().getColor(R.color.line_grey));
		tv_weixueguan.setBackgroundColor(getResources().getColor(R.color.line_grey));
		tv_shenjing.setBackgroundColor(getResources().getColor(R.color.line_grey));
		tv_mianyi.setBackgroundColor(getResources().getColor(R.color.line_grey));
		tv.setBackgroundColor(getResources().getColor(R.color.white));
	}

	private void initData() {
		//有询问的代码查询集合
		String[] codes={"AI-00000002", "AI-00000248", "AI-00000332", "AI-00000331", "AI-00001172", "AI-00000361",
				"AI-00001170", "AI-00001171", "AI-00001175", "AI-00000024", "AI-00001173", "AI-00001174", "AI-00000013",
				"AI-00000273", "AI-00000333", "AI-00001187", "AI-00000342", "AI-00001177", "AI-00000276", "AI-00001178",
				"AI-00000274", "AI-00000824", "AI-00000450", "AI-00000275", "AI-00000939", "AI-00001180", "AI-00001181",
				"AI-00001182", "AI-00001183", "AI-00001184", "AI-00001177", "AI-00001185", "AI-00001186", "AI-00001188",
				"AI-00000201","AI-00000286", "AI-00000287", "AI-00000289", "AI-00000284", "AI-00000296", "AI-00001225",
				"AI-00000298", "AI-00000199", "AI-00000282", "AI-00000295", "AI-00000294", "AI-00000201", "AI-00000198",
				"AI-00000508", "AI-00000507", "AI-00000200", "AI-00000292", "AI-00000189", "AI-00000293", "AI-00000336",
				"AI-00000280", "AI-00000166", "AI-00001230", "AI-00000283", "AI-00000448", "AI-00000449", "AI-00000450",
				"AI-00000321", "AI-00000451", "AI-00001226", "AI-00000331", "AI-00000024", "AI-00000452", "AI-00000300",
				"AI-00000784", "AI-00000304", "AI-00000303", "AI-00000302", "AI-00000830", "AI-00000342", "AI-00000831",
				"AI-00000832", "AI-00001189", "AI-00000233", "AI-00000301", "AI-00000305", "AI-00000829", "AI-00001131",
				"AI-00000807", "AI-00001190", "AI-00001191", "AI-00001192", "AI-00000968", "AI-00000274", "AI-00001193",
				"AI-00001132", "AI-00001199", "AI-00000539", "AI-00000543", "AI-00000541", "AI-00000542", "AI-00001200",
				"AI-00001201", "AI-00000543", "AI-00001204", "AI-00000261", "AI-00000263", "AI-00001205", "AI-00001203",
				"AI-00001134", "AI-00000012", "AI-00001150", "AI-00000301", "AI-00000303", "AI-00000304", "AI-00000230",
				"AI-00000342", "AI-00000234", "AI-00000305", "AI-00000233", "AI-00000321", "AI-00000829", "AI-00001156",
				"AI-00000810", "AI-00001155", "AI-00000229", "AI-00000471", "AI-00000472", "AI-00001157", "AI-00001150",
				"AI-00000354", "AI-00000015", "AI-00001208", "AI-00001207", "AI-00000329", "AI-00000412", "AI-00000451",
				"AI-00000414", "AI-00000318", "AI-00000425", "AI-00000426", "AI-00000427", "AI-00000428", "AI-00000430",
				"AI-00000431", "AI-00000432", "AI-00000434","AI-00000433", "AI-00000345", "AI-00000173", "AI-00000266",
				"AI-00000312", "AI-00001209", "AI-00000267", "AI-00000261", "AI-00000263", "AI-00001210", "AI-00001211",
				"AI-00000323","AI-00000325", "AI-00000340", "AI-00000836", "AI-00000802", "AI-00000840", "AI-00000307",
				"AI-00000841", "AI-00000306", "AI-00000321", "AI-00000343","AI-00000320", "AI-00000344", "AI-00000793",
				"AI-00000794", "AI-00001212", "AI-00000795", "AI-00001213", "AI-00000003", "AI-00000270", "AI-00000271",
				"AI-00001179", "AI-00001176",
				"AI-00001228", "AI-00001227", "AI-00000281", "AI-00000330",
				"AI-00001133", "AI-00001154", "AI-00001151",
				"AI-00001147", "AI-00001149", "AI-00001146", "AI-00001148",
				"AI-00001145", "AI-00001144", "AI-00001143", "AI-00001140",
				"AI-00001142", "AI-00001141", "AI-00001377", "AI-00000009",
				"AI-00000291", "AI-00000290",
		};
		// Reads every stored value in one query, keyed by code. Each
		// codeValues.get(...).getValue() below needs a non-null map entry for its code, or it
		// throws NullPointerException, so any code read below must also be in this array. Some
		// codes appear twice in the array, such as AI-00000201 and AI-00001177. A Map holds at
		// most one entry per key, so a repeat cannot yield a second value.
		Map<String, CustArchiveValueOld> codeValues = DaoManager.getDao(CustArchiveValueOldDao.class, this).queryByCodes(codes);

		//大血管
		HealthDisease d_daxueguan_0 = new HealthDisease();
		// 冠心病 is ticked when its own code or any of its five sub-type codes holds Y: AI-00000793,
		// AI-00000794, AI-00001212, AI-00000795 and AI-00001213, which are the guanxinbing rows
		// built later. A Y stored only under AI-00000795 still ticks this row. On save it writes
		// only its own code, AI-00000002.
		d_daxueguan_0.setName("冠心病");
		d_daxueguan_0.setLocation("心脏");
		d_daxueguan_0.setDiseaseType(0);
		d_daxueguan_0.setBigDiseaseType(0);
		d_daxueguan_0.setCode("AI-00000002");
		if("Y".equals(codeValues.get("AI-00000002").getValue())||"Y".equals(codeValues.get("AI-00000793").getValue())
				||"Y".equals(codeValues.get("AI-00000794").getValue())||"Y".equals(codeValues.get("AI-00001212").getValue())
				||"Y".equals(codeValues.get("AI-00000795").getValue())||"Y".equals(codeValues.get("AI-00001213").getValue())){
			d_daxueguan_0.setCheck(true);
		}
		// 高血压 appears twice in this list, here and as d_daxueguan_13_1, both under AI-00000009.
		// They start with the same tick but are separate objects, so the user can tick one and not
		// the other. If both are edited, both are written on save.
		HealthDisease d_daxueguan_1_0 = new HealthDisease();
		d_daxueguan_1_0.setLocation("心脏");
		d_daxueguan_1_0.setDiseaseType(0);
		d_daxueguan_1_0.setBigDiseaseType(1);
		d_daxueguan_1_0.setCode("AI-00000009");
		d_daxueguan_1_0.setName("高血压");
		if("Y".equals(codeValues.get("AI-00000009").getValue())){
			d_daxueguan_1_0.setCheck(true);
		}
		HealthDisease d_daxueguan_1 = new HealthDisease();
		// From here the rows use diseaseType 1 and set no bigDiseaseType, unlike heading rows such
		// as 冠心病. This class never reads either value back; it only passes them to the rows.
		d_daxueguan_1.setLocation("心脏");
		d_daxueguan_1.setDiseaseType(1);
		d_daxueguan_1.setCode("AI-00000248");
		d_daxueguan_1.setName("劳累后心前区不适");
		// Plain symptom rows follow one pattern: ticked only when their own code stores exactly Y.
		// N, an empty value or any other text leaves them unticked.
		if("Y".equals(codeValues.get("AI-00000248").getValue())){
			d_daxueguan_1.setCheck(true);
		}
		HealthDisease d_daxueguan_2 = new HealthDisease();
		d_daxueguan_2.setLocation("心脏");
		d_daxueguan_2.setDiseaseType(1);
		d_daxueguan_2.setCode("AI-00000332");
		d_daxueguan_2.setName("胸痛（压榨性、闷胀性或窄息性疼痛，部位在胸骨上、中段之后，或放射至左侧手臂、肩、肘部、颌部）");
		if("Y".equals(codeValues.get("AI-00000332").getValue())){
			d_daxueguan_2.setCheck(true);
		}
		HealthDisease d_daxueguan_3 = new HealthDisease();
		d_daxueguan_3.setLocation("心脏");
		d_daxueguan_3.setDiseaseType(1);
		d_daxueguan_3.setCode("AI-00000331");
		d_daxueguan_3.setName("胸闷气短");
		if("Y".equals(codeValues.get("AI-00000331").getValue())){
			d_daxueguan_3.setCheck(true);
		}
		HealthDisease d_daxueguan_4 = new HealthDisease();
		d_daxueguan_4.setLocation("心脏");
		d_daxueguan_4.setDiseaseType(1);
		d_daxueguan_4.setCode("AI-00001172");
		d_daxueguan_4.setName("无原因的上腹部（胃部）、咽部、牙齿等部位的疼痛");
		if("Y".equals(codeValues.get("AI-00001172").getValue())){
			d_daxueguan_4.setCheck(true);
		}
		HealthDisease d_daxueguan_5 = new HealthDisease();
		d_daxueguan_5.setLocation("心脏");
		d_daxueguan_5.setDiseaseType(1);
		d_daxueguan_5.setCode("AI-00000361");
		d_daxueguan_5.setName("心悸心慌");
		if("Y".equals(codeValues.get("AI-00000361").getValue())){
			d_daxueguan_5.setCheck(true);
		}
		HealthDisease d_daxueguan_7 = new HealthDisease();
		d_daxueguan_7.setLocation("心脏");
		d_daxueguan_7.setDiseaseType(1);
		d_daxueguan_7.setCode("AI-00001170");
		// The duration rows (under and over 15 minutes) and the relief rows (relieved or not
		// relieved) each have their own code. Nothing in this class stops both rows of a pair from
		// being ticked and saved as Y.
		d_daxueguan_7.setName("发病持续时间小于15分钟");
		if("Y".equals(codeValues.get("AI-00001170").getValue())){
			d_daxueguan_7.setCheck(true);
		}
		HealthDisease d_daxueguan_8 = new HealthDisease();
		d_daxueguan_8.setLocation("心脏");
		d_daxueguan_8.setDiseaseType(1);
		d_daxueguan_8.setCode("AI-00001171");
		d_daxueguan_8.setName("发病时经休息或含服硝酸甘油/速效救心丸可缓解");
		if("Y".equals(codeValues.get("AI-00001171").getValue())){
			d_daxueguan_8.setCheck(true);
		}
		HealthDisease d_daxueguan_9 = new HealthDisease();
		d_daxueguan_9.setLocation("心脏");
		d_daxueguan_9.setDiseaseType(1);
		d_daxueguan_9.setCode("AI-00001175");
		d_daxueguan_9.setName("没有症状，但是心电图显示心肌缺血");
		if("Y".equals(codeValues.get("AI-00001175").getValue())){
			d_daxueguan_9.setCheck(true);
		}
		HealthDisease d_daxueguan_10 = new HealthDisease();
		d_daxueguan_10.setLocation("心脏");
		d_daxueguan_10.setDiseaseType(1);
		d_daxueguan_10.setCode("AI-00000024");
		d_daxueguan_10.setName("呼吸困难（活动后或者晚上睡觉的时候会因为呼吸困难而突然憋醒，总是感觉气不够用，需要马上的坐立起来）");
		if("Y".equals(codeValues.get("AI-00000024").getValue())){
			d_daxueguan_10.setCheck(true);
		}
		HealthDisease d_daxueguan_11 = new HealthDisease();
		d_daxueguan_11.setLocation("心脏");
		d_daxueguan_11.setDiseaseType(1);
		d_daxueguan_11.setCode("AI-00001173");
		d_daxueguan_11.setName("发病持续时间大于15分钟，甚至长达数小时或者数天");
		if("Y".equals(codeValues.get("AI-00001173").getValue())){
			d_daxueguan_11.setCheck(true);
		}
		HealthDisease d_daxueguan_12 = new HealthDisease();
		d_daxueguan_12.setLocation("心脏");
		d_daxueguan_12.setDiseaseType(1);
		d_daxueguan_12.setCode("AI-00001174");
		d_daxueguan_12.setName("发病时经休息或含服硝酸甘油/速效救心丸的不缓解");
		if("Y".equals(codeValues.get("AI-00001174").getValue())){
			d_daxueguan_12.setCheck(true);
		}

		// 脑血管病 is ticked when its own code or any of the six naoxueguanbing codes holds Y:
		// AI-00000003, AI-00000270, AI-00000271, AI-00001179, AI-00001176 and AI-00001228.
		HealthDisease d_daxueguan_13 = new HealthDisease();
		d_daxueguan_13.setName("脑血管病");
		d_daxueguan_13.setLocation("脑部");
		d_daxueguan_13.setDiseaseType(0);
		d_daxueguan_13.setBigDiseaseType(0);
		d_daxueguan_13.setCode("AI-00000013");
		if("Y".equals(codeValues.get("AI-00000013").getValue())
				||"Y".equals(codeValues.get("AI-00000003").getValue())
				||"Y".equals(codeValues.get("AI-00000270").getValue())
				||"Y".equals(codeValues.get("AI-00000271").getValue())
				||"Y".equals(codeValues.get("AI-00001179").getValue())
				||"Y".equals(codeValues.get("AI-00001176").getValue())
				||"Y".equals(codeValues.get("AI-00001228").getValue()))
				{
			d_daxueguan_13.setCheck(true);
		}

		// Second 高血压 row, for the 脑部 group, again under AI-00000009. Unlike d_daxueguan_1_0 it has
		// bigDiseaseType 0.
		HealthDisease d_daxueguan_13_1 = new HealthDisease();
		d_daxueguan_13_1.setLocation("脑部");
		d_daxueguan_13_1.setDiseaseType(0);
		d_daxueguan_13_1.setBigDiseaseType(0);
		d_daxueguan_13_1.setCode("AI-00000009");
		d_daxueguan_13_1.setName("高血压");
		if("Y".equals(codeValues.get("AI-00000009").getValue())){
			d_daxueguan_13_1.setCheck(true);
		}
		HealthDisease d_daxueguan_14 = new HealthDisease();
		d_daxueguan_14.setLocation("脑部");
		d_daxueguan_14.setDiseaseType(1);
		d_daxueguan_14.setCode("AI-00000273");
		d_daxueguan_14.setName("头痛");
		if("Y".equals(codeValues.get("AI-00000273").getValue())){
			d_daxueguan_14.setCheck(true);
		}
		HealthDisease d_daxueguan_15 = new HealthDisease();
		d_daxueguan_15.setLocation("脑部");
		d_daxueguan_15.setDiseaseType(1);
		d_daxueguan_15.setCode("AI-00000333");
		d_daxueguan_15.setName("头晕、头昏");
		if("Y".equals(codeValues.get("AI-00000333").getValue())){
			d_daxueguan_15.setCheck(true);
		}
		HealthDisease d_daxueguan_17 = new HealthDisease();
		d_daxueguan_17.setLocation("脑部");
		d_daxueguan_17.setDiseaseType(1);
		d_daxueguan_17.setCode("AI-00001187");
		d_daxueguan_17.setName("偏身麻木症状或者肢体无力");
		if("Y".equals(codeValues.get("AI-00001187").getValue())){
			d_daxueguan_17.setCheck(true);
		}
		HealthDisease d_daxueguan_18 = new HealthDisease();
		d_daxueguan_18.setLocation("脑部");
		d_daxueguan_18.setDiseaseType(1);
		d_daxueguan_18.setCode("AI-00000342");
		d_daxueguan_18.setName("走路不稳或踩棉花感");
		if("Y".equals(codeValues.get("AI-00000342").getValue())){
			d_daxueguan_18.setCheck(true);
		}
		HealthDisease d_daxueguan_19= new HealthDisease();
		d_daxueguan_19.setLocation("脑部");
		d_daxueguan_19.setDiseaseType(1);
		d_daxueguan_19.setCode("AI-00001177");
		d_daxueguan_19.setName("舌根发硬或口齿不清");
		if("Y".equals(codeValues.get("AI-00001177").getValue())){
			d_daxueguan_19.setCheck(true);
		}
		HealthDisease d_daxueguan_20= new HealthDisease();
		d_daxueguan_20.setLocation("脑部");
		d_daxueguan_20.setDiseaseType(1);
		d_daxueguan_20.setCode("AI-00000276");
		d_daxueguan_20.setName("流口水");
		if("Y".equals(codeValues.get("AI-00000276").getValue())){
			d_daxueguan_20.setCheck(true);
		}
		HealthDisease d_daxueguan_21= new HealthDisease();
		d_daxueguan_21.setLocation("脑部");
		d_daxueguan_21.setDiseaseType(1);
		d_daxueguan_21.setCode("AI-00001178");
		d_daxueguan_21.setName("口角歪斜或伸舌不正");
		if("Y".equals(codeValues.get("AI-00001178").getValue())){
			d_daxueguan_21.setCheck(true);
		}
		HealthDisease d_daxueguan_22= new HealthDisease();
		d_daxueguan_22.setLocation("脑部");
		d_daxueguan_22.setDiseaseType(1);
		// AI-00000274 also backs shenjing_21 on the 神经 tab. Both rows start from the same stored
		// value, and diseaseList_0 is saved before diseaseList_2.
		d_daxueguan_22.setCode("AI-00000274");
		d_daxueguan_22.setName("记忆力下降");
		if("Y".equals(codeValues.get("AI-00000274").getValue())){
			d_daxueguan_22.setCheck(true);
		}
		HealthDisease d_daxueguan_23= new HealthDisease();
		d_daxueguan_23.setLocation("脑部");
		d_daxueguan_23.setDiseaseType(1);
		d_daxueguan_23.setCode("AI-00000824");
		d_daxueguan_23.setName("反应迟钝");
		if("Y".equals(codeValues.get("AI-00000824").getValue())){
			d_daxueguan_23.setCheck(true);
		}
		HealthDisease d_daxueguan_24= new HealthDisease();
		d_daxueguan_24.setLocation("脑部");
		d_daxueguan_24.setDiseaseType(1);
		// AI-00000450 also backs x_weixueguan_23 on the 微血管 tab. Because diseaseList_0 is saved
		// first, this row's write comes before that one's when both are edited.
		d_daxueguan_24.setCode("AI-00000450");
		d_daxueguan_24.setName("注意力不集中");
		if("Y".equals(codeValues.get("AI-00000450").getValue())){
			d_daxueguan_24.setCheck(true);
		}
		HealthDisease d_daxueguan_25= new HealthDisease();
		d_daxueguan_25.setLocation("脑部");
		d_daxueguan_25.setDiseaseType(1);
		d_daxueguan_25.setCode("AI-00000275");
		d_daxueguan_25.setName("爱瞌睡、打哈欠、常迷糊");
		if("Y".equals(codeValues.get("AI-00000275").getValue())){
			d_daxueguan_25.setCheck(true);
		}
		HealthDisease d_daxueguan_26= new HealthDisease();
		d_daxueguan_26.setLocation("脑部");
		d_daxueguan_26.setDiseaseType(1);
		d_daxueguan_26.setCode("AI-00000939");
		d_daxueguan_26.setName("持续的心烦，耳鸣，急躁易怒，紧张、焦虑、情绪不稳定");
		if("Y".equals(codeValues.get("AI-00000939").getValue())){
			d_daxueguan_26.setCheck(true);
		}
		HealthDisease d_daxueguan_27= new HealthDisease();
		d_daxueguan_27.setLocation("脑部");
		d_daxueguan_27.setDiseaseType(1);
		d_daxueguan_27.setCode("AI-00001180");
		d_daxueguan_27.setName("一过性肢体无力、不灵活、感觉异常");
		if("Y".equals(codeValues.get("AI-00001180").getValue())){
			d_daxueguan_27.setCheck(true);
		}
		HealthDisease d_daxueguan_28= new HealthDisease();
		d_daxueguan_28.setLocation("脑部");
		d_daxueguan_28.setDiseaseType(1);
		d_daxueguan_28.setCode("AI-00001181");
		d_daxueguan_28.setName("一过性眼前发黑或意识障碍");
		if("Y".equals(codeValues.get("AI-00001181").getValue())){
			d_daxueguan_28.setCheck(true);
		}
		HealthDisease d_daxueguan_29 = new HealthDisease();
		d_daxueguan_29.setLocation("脑部");
		d_daxueguan_29.setDiseaseType(1);
		d_daxueguan_29.setCode("AI-00001182");
		// The three 偏瘫 severity rows each use a separate plain code, so each is ticked and saved
		// on its own rather than as one choice.
		d_daxueguan_29.setName("偏瘫，但不影响正常生活，活动比一般人稍差，或者走路画圈");
		if("Y".equals(codeValues.get("AI-00001182").getValue())){
			d_daxueguan_29.setCheck(true);
		}
		HealthDisease d_daxueguan_30 = new HealthDisease();
		d_daxueguan_30.setLocation("脑部");
		d_daxueguan_30.setDiseaseType(1);
		d_daxueguan_30.setCode("AI-00001183");
		d_daxueguan_30.setName("偏瘫，仅能在床上活动");
		if("Y".equals(codeValues.get("AI-00001183").getValue())){
			d_daxueguan_30.setCheck(true);
		}
		HealthDisease d_daxueguan_31= new HealthDisease();
		d_daxueguan_31.setLocation("脑部");
		d_daxueguan_31.setDiseaseType(1);
		d_daxueguan_31.setCode("AI-00001184");
		d_daxueguan_31.setName("偏瘫，身体的一侧完全性偏瘫，卧床不起，丧失生活能力");
		if("Y".equals(codeValues.get("AI-00001184").getValue())){
			d_daxueguan_31.setCheck(true);
		}
		HealthDisease d_daxueguan_33= new HealthDisease();
		d_daxueguan_33.setLocation("脑部");
		d_daxueguan_33.setDiseaseType(1);
		d_daxueguan_33.setCode("AI-00001185");
		d_daxueguan_33.setName("失语");
		if("Y".equals(codeValues.get("AI-00001185").getValue())){
			d_daxueguan_33.setCheck(true);
		}
		HealthDisease d_daxueguan_34= new HealthDisease();
		d_daxueguan_34.setLocation("脑部");
		d_daxueguan_34.setDiseaseType(1);
		d_daxueguan_34.setCode("AI-00001186");
		d_daxueguan_34.setName("吞咽困难（吞咽困难、流涎，呛食呛水等）");
		if("Y".equals(codeValues.get("AI-00001186").getValue())){
			d_daxueguan_34.setCheck(true);
		}
		HealthDisease d_daxueguan_35= new HealthDisease();
		d_daxueguan_35.setLocation("脑部");
		d_daxueguan_35.setDiseaseType(1);
		d_daxueguan_35.setCode("AI-00001188");
		d_daxueguan_35.setName("血管性痴呆");
		if("Y".equals(codeValues.get("AI-00001188").getValue())){
			d_daxueguan_35.setCheck(true);
		}
		HealthDisease d_daxueguan_36= new HealthDisease();
		d_daxueguan_36.setLocation("脑部");
		d_daxueguan_36.setDiseaseType(1);
		// AI-00000201 is shared with x_weixueguan_8 (视野缺损) on the second tab. The labels differ,
		// but both rows read and write the same stored value.
		d_daxueguan_36.setCode("AI-00000201");
		d_daxueguan_36.setName("偏盲（视野受损）");
		if("Y".equals(codeValues.get("AI-00000201").getValue())){
			d_daxueguan_36.setCheck(true);
		}

		// The order of these add calls is the row order on the first tab and the write order in
		// save. 36 rows in all.
		diseaseList_0.add(d_daxueguan_0);
		diseaseList_0.add(d_daxueguan_1_0);
		diseaseList_0.add(d_daxueguan_1);
		diseaseList_0.add(d_daxueguan_2);
		diseaseList_0.add(d_daxueguan_3);
		diseaseList_0.add(d_daxueguan_4);
		diseaseList_0.add(d_daxueguan_5);
		diseaseList_0.add(d_daxueguan_7);
		diseaseList_0.add(d_daxueguan_8);
		diseaseList_0.add(d_daxueguan_9);
		diseaseList_0.add(d_daxueguan_10);
		diseaseList_0.add(d_daxueguan_11);
		diseaseList_0.add(d_daxueguan_12);
		diseaseList_0.add(d_daxueguan_13);
		diseaseList_0.add(d_daxueguan_13_1);
		diseaseList_0.add(d_daxueguan_14);
		diseaseList_0.add(d_daxueguan_15);
		diseaseList_0.add(d_daxueguan_17);
		diseaseList_0.add(d_daxueguan_18);
		diseaseList_0.add(d_daxueguan_19);
		diseaseList_0.add(d_daxueguan_20);
		diseaseList_0.add(d_daxueguan_21);
		diseaseList_0.add(d_daxueguan_22);
		diseaseList_0.add(d_daxueguan_23);
		diseaseList_0.add(d_daxueguan_24);
		diseaseList_0.add(d_daxueguan_25);
		diseaseList_0.add(d_daxueguan_26);
		diseaseList_0.add(d_daxueguan_27);
		diseaseList_0.add(d_daxueguan_28);
		diseaseList_0.add(d_daxueguan_29);
		diseaseList_0.add(d_daxueguan_30);
		diseaseList_0.add(d_daxueguan_31);
		diseaseList_0.add(d_daxueguan_33);
		diseaseList_0.add(d_daxueguan_34);
		diseaseList_0.add(d_daxueguan_35);
		diseaseList_0.add(d_daxueguan_36);
		//微血管
		HealthDisease x_weixueguan_0 = new HealthDisease();
		x_weixueguan_0.setName("青光眼");
		x_weixueguan_0.setLocation("眼部");
		x_weixueguan_0.setDiseaseType(0);
		// The three eye rows above 视网膜病变 use bigDiseaseType 1. Each of the four rows whose
		// sub-types are built at the end of initData uses 0, and d_daxueguan_13_1 also uses 0.
		x_weixueguan_0.setBigDiseaseType(1);
		x_weixueguan_0.setCode("AI-00000286");
		if("Y".equals(codeValues.get("AI-00000286").getValue())){
			x_weixueguan_0.setCheck(true);
		}
		HealthDisease x_weixueguan_0_0 = new HealthDisease();
		x_weixueguan_0_0.setName("白内障");
		x_weixueguan_0_0.setLocation("眼部");
		x_weixueguan_0_0.setDiseaseType(0);
		x_weixueguan_0_0.setBigDiseaseType(1);
		x_weixueguan_0_0.setCode("AI-00000287");
		if("Y".equals(codeValues.get("AI-00000287").getValue())){
			x_weixueguan_0_0.setCheck(true);
		}
		HealthDisease x_weixueguan_0_1 = new HealthDisease();
		x_weixueguan_0_1.setName("黄斑变性");
		x_weixueguan_0_1.setLocation("眼部");
		x_weixueguan_0_1.setDiseaseType(0);
		x_weixueguan_0_1.setBigDiseaseType(1);
		x_weixueguan_0_1.setCode("AI-00000289");
		if("Y".equals(codeValues.get("AI-00000289").getValue())){
			x_weixueguan_0_1.setCheck(true);
		}
		HealthDisease x_weixueguan_0_2 = new HealthDisease();
		x_weixueguan_0_2.setName("视网膜病变");
		x_weixueguan_0_2.setLocation("眼部");
		x_weixueguan_0_2.setDiseaseType(0);
		x_weixueguan_0_2.setBigDiseaseType(0);
		x_weixueguan_0_2.setCode("AI-00000284");
		// Ticked on a stored Y under its own code, or when stage code AI-00001227 holds any of 1
		// to 6, the enumValues of the six shiwangmobingbian rows. A stored 3 ticks both this row
		// and shiwangmobingbian_2. A stored 7 or an empty value ticks neither.
		if("Y".equals(codeValues.get("AI-00000284").getValue())
				//AI-00001227 -> 视网膜病变分期
				|| "1".equals(codeValues.get("AI-00001227").getValue())
				|| "2".equals(codeValues.get("AI-00001227").getValue())
				|| "3".equals(codeValues.get("AI-00001227").getValue())
				|| "4".equals(codeValues.get("AI-00001227").getValue())
				|| "5".equals(codeValues.get("AI-00001227").getValue())
				|| "6".equals(codeValues.get("AI-00001227").getValue())
				){
			x_weixueguan_0_2.setCheck(true);
		}

		HealthDisease x_weixueguan_1 = new HealthDisease();
		x_weixueguan_1.setLocation("眼部");
		x_weixueguan_1.setDiseaseType(1);
		x_weixueguan_1.setCode("AI-00000296");
		x_weixueguan_1.setName("眼睛胀痛");
		if("Y".equals(codeValues.get("AI-00000296").getValue())){
			x_weixueguan_1.setCheck(true);
		}
		HealthDisease x_weixueguan_2 = new HealthDisease();
		x_weixueguan_2.setLocation("眼部");
		x_weixueguan_2.setDiseaseType(1);
		x_weixueguan_2.setCode("AI-00001225");
		x_weixueguan_2.setName("虹视");
		if("Y".equals(codeValues.get("AI-00001225").getValue())){
			x_weixueguan_2.setCheck(true);
		}
		HealthDisease x_weixueguan_3 = new HealthDisease();
		x_weixueguan_3.setLocation("眼部");
		x_weixueguan_3.setDiseaseType(1);
		x_weixueguan_3.setCode("AI-00000298");
		x_weixueguan_3.setName("视物模糊");
		if("Y".equals(codeValues.get("AI-00000298").getValue())){
			x_weixueguan_3.setCheck(true);
		}
		HealthDisease x_weixueguan_4 = new HealthDisease();
		x_weixueguan_4.setLocation("眼部");
		x_weixueguan_4.setDiseaseType(1);
		x_weixueguan_4.setCode("AI-00000199");
		x_weixueguan_4.setName("视力下降");
		if("Y".equals(codeValues.get("AI-00000199").getValue())){
			x_weixueguan_4.setCheck(true);
		}
		HealthDisease x_weixueguan_5 = new HealthDisease();
		x_weixueguan_5.setLocation("眼部");
		x_weixueguan_5.setDiseaseType(1);
		x_weixueguan_5.setCode("AI-00000282");
		x_weixueguan_5.setName("眼睛水肿");
		if("Y".equals(codeValues.get("AI-00000282").getValue())){
			x_weixueguan_5.setCheck(true);
		}
		HealthDisease x_weixueguan_6 = new HealthDisease();
		x_weixueguan_6.setLocation("眼部");
		x_weixueguan_6.setDiseaseType(1);
		x_weixueguan_6.setCode("AI-00000295");
		x_weixueguan_6.setName("经常流泪");
		if("Y".equals(codeValues.get("AI-00000295").getValue())){
			x_weixueguan_6.setCheck(true);
		}
		HealthDisease x_weixueguan_7 = new HealthDisease();
		x_weixueguan_7.setLocation("眼部");
		x_weixueguan_7.setDiseaseType(1);
		x_weixueguan_7.setCode("AI-00000294");
		x_weixueguan_7.setName("眼睛畏光");
		if("Y".equals(codeValues.get("AI-00000294").getValue())){
			x_weixueguan_7.setCheck(true);
		}
		HealthDisease x_weixueguan_8 = new HealthDisease();
		x_weixueguan_8.setLocation("眼部");
		x_weixueguan_8.setDiseaseType(1);
		x_weixueguan_8.setCode("AI-00000201");
		// Same code as d_daxueguan_36 (偏盲) on the first tab, so a tick saved from either row shows
		// on both the next time initData runs.
		x_weixueguan_8.setName("视野缺损");
		if("Y".equals(codeValues.get("AI-00000201").getValue())){
			x_weixueguan_8.setCheck(true);
		}
		HealthDisease x_weixueguan_9 = new HealthDisease();
		x_weixueguan_9.setLocation("眼部");
		x_weixueguan_9.setDiseaseType(1);
		x_weixueguan_9.setCode("AI-00000198");
		x_weixueguan_9.setName("眼前黑影");
		if("Y".equals(codeValues.get("AI-00000198").getValue())){
			x_weixueguan_9.setCheck(true);
		}
		HealthDisease x_weixueguan_10 = new HealthDisease();
		x_weixueguan_10.setLocation("眼部");
		x_weixueguan_10.setDiseaseType(1);
		x_weixueguan_10.setCode("AI-00000508");
		x_weixueguan_10.setName("视物重影");
		if("Y".equals(codeValues.get("AI-00000508").getValue())){
			x_weixueguan_10.setCheck(true);
		}
		HealthDisease x_weixueguan_11 = new HealthDisease();
		x_weixueguan_11.setLocation("眼部");
		x_weixueguan_11.setDiseaseType(1);
		x_weixueguan_11.setCode("AI-00000507");
		x_weixueguan_11.setName("视野变小");
		if("Y".equals(codeValues.get("AI-00000507").getValue())){
			x_weixueguan_11.setCheck(true);
		}
		HealthDisease x_weixueguan_12 = new HealthDisease();
		x_weixueguan_12.setLocation("眼部");
		x_weixueguan_12.setDiseaseType(1);
		x_weixueguan_12.setCode("AI-00000200");
		x_weixueguan_12.setName("视物变形");
		if("Y".equals(codeValues.get("AI-00000200").getValue())){
			x_weixueguan_12.setCheck(true);
		}
		HealthDisease x_weixueguan_13 = new HealthDisease();
		x_weixueguan_13.setLocation("眼部");
		x_weixueguan_13.setDiseaseType(1);
		x_weixueguan_13.setCode("AI-00000292");
		x_weixueguan_13.setName("眼睛干涩");
		if("Y".equals(codeValues.get("AI-00000292").getValue())){
			x_weixueguan_13.setCheck(true);
		}
		HealthDisease x_weixueguan_14 = new HealthDisease();
		x_weixueguan_14.setLocation("眼部");
		x_weixueguan_14.setDiseaseType(1);
		x_weixueguan_14.setCode("AI-00000189");
		x_weixueguan_14.setName("眼睛发红");
		if("Y".equals(codeValues.get("AI-00000189").getValue())){
			x_weixueguan_14.setCheck(true);
		}
		HealthDisease x_weixueguan_15 = new HealthDisease();
		x_weixueguan_15.setLocation("眼部");
		x_weixueguan_15.setDiseaseType(1);
		x_weixueguan_15.setCode("AI-00000293");
		x_weixueguan_15.setName("眼睛发痒");
		if("Y".equals(codeValues.get("AI-00000293").getValue())){
			x_weixueguan_15.setCheck(true);
		}
		HealthDisease x_weixueguan_16 = new HealthDisease();
		x_weixueguan_16.setLocation("眼部");
		x_weixueguan_16.setDiseaseType(1);
		x_weixueguan_16.setCode("AI-00000336");
		x_weixueguan_16.setName("闪光感");
		if("Y".equals(codeValues.get("AI-00000336").getValue())){
			x_weixueguan_16.setCheck(true);
		}
		HealthDisease x_weixueguan_16_0 = new HealthDisease();
		x_weixueguan_16_0.setLocation("眼部");
		x_weixueguan_16_0.setDiseaseType(1);
		// 飞蚊症 and 眼底出血 read AI-00000291 and AI-00000290, which sit at the very end of the codes
		// array. Both codes must be in the array or the reads here throw.
		x_weixueguan_16_0.setCode("AI-00000291");
		x_weixueguan_16_0.setName("飞蚊症");
		if("Y".equals(codeValues.get("AI-00000291").getValue())){
			x_weixueguan_16_0.setCheck(true);
		}
		HealthDisease x_weixueguan_16_1 = new HealthDisease();
		x_weixueguan_16_1.setLocation("眼部");
		x_weixueguan_16_1.setDiseaseType(1);
		x_weixueguan_16_1.setCode("AI-00000290");
		x_weixueguan_16_1.setName("眼底出血");
		if("Y".equals(codeValues.get("AI-00000290").getValue())){
			x_weixueguan_16_1.setCheck(true);
		}


		HealthDisease x_weixueguan_17  =  new HealthDisease();
		x_weixueguan_17.setName("糖尿病肾病");
		x_weixueguan_17.setLocation("肾脏");
		x_weixueguan_17.setDiseaseType(0);
		x_weixueguan_17.setBigDiseaseType(0);
		x_weixueguan_17.setCode("AI-00000280");
		// Same pattern as 视网膜病变, with stage code AI-00000281. Its values 1 to 3 are the enumValues
		// of the three tangniaobingshenbing rows, so a stored 2 ticks this row and
		// tangniaobingshenbing_1.
		if("Y".equals(codeValues.get("AI-00000280").getValue())
				//AI-00000281 -> 糖尿病肾病分期
				|| "1".equals(codeValues.get("AI-00000281").getValue())
				|| "2".equals(codeValues.get("AI-00000281").getValue())
				|| "3".equals(codeValues.get("AI-00000281").getValue())
				){
			x_weixueguan_17.setCheck(true);
		}

		HealthDisease x_weixueguan_18  =  new HealthDisease();
		x_weixueguan_18.setLocation("肾脏");
		x_weixueguan_18.setDiseaseType(1);
		x_weixueguan_18.setCode("AI-00000166");
		x_weixueguan_18.setName("夜尿多于3次/夜");
		if("Y".equals(codeValues.get("AI-00000166").getValue())){
			x_weixueguan_18.setCheck(true);
		}

		HealthDisease x_weixueguan_19  =  new HealthDisease();
		x_weixueguan_19.setLocation("肾脏");
		x_weixueguan_19.setDiseaseType(1);
		x_weixueguan_19.setCode("AI-00001230");
		x_weixueguan_19.setName("晨起眼睑肿胀");
		if("Y".equals(codeValues.get("AI-00001230").getValue())){
			x_weixueguan_19.setCheck(true);
		}

		HealthDisease x_weixueguan_20  =  new HealthDisease();
		x_weixueguan_20.setLocation("肾脏");
		x_weixueguan_20.setDiseaseType(1);
		x_weixueguan_20.setCode("AI-00000283");
		x_weixueguan_20.setName("下肢水肿");
		if("Y".equals(codeValues.get("AI-00000283").getValue())){
			x_weixueguan_20.setCheck(true);
		}

		HealthDisease x_weixueguan_21  =  new HealthDisease();
		x_weixueguan_21.setLocation("肾脏");
		x_weixueguan_21.setDiseaseType(1);
		x_weixueguan_21.setCode("AI-00000448");
		x_weixueguan_21.setName("口唇、指甲及眼结膜苍白");
		if("Y".equals(codeValues.get("AI-00000448").getValue())){
			x_weixueguan_21.setCheck(true);
		}

		HealthDisease x_weixueguan_22  =  new HealthDisease();
		x_weixueguan_22.setLocation("肾脏");
		x_weixueguan_22.setDiseaseType(1);
		x_weixueguan_22.setCode("AI-00000449");
		x_weixueguan_22.setName("脸色灰暗，没有光泽");
		if("Y".equals(codeValues.get("AI-00000449").getValue())){
			x_weixueguan_22.setCheck(true);
		}

		HealthDisease x_weixueguan_23  =  new HealthDisease();
		x_weixueguan_23.setLocation("肾脏");
		x_weixueguan_23.setDiseaseType(1);
		// Reuses AI-00000450 from d_daxueguan_24 on the first tab, under a slightly different
		// label.
		x_weixueguan_23.setCode("AI-00000450");
		x_weixueguan_23.setName("注意力不能集中");
		if("Y".equals(codeValues.get("AI-00000450").getValue())){
			x_weixueguan_23.setCheck(true);
		}

		HealthDisease x_weixueguan_24  =  new HealthDisease();
		x_weixueguan_24.setLocation("肾脏");
		x_weixueguan_24.setDiseaseType(1);
		// AI-00000321 backs three rows on three tabs: this one, shenjing_50 in the 足部 group and
		// mianyi_37. All start from the same stored value.
		x_weixueguan_24.setCode("AI-00000321");
		x_weixueguan_24.setName("体力大不如以前（乏力）");
		if("Y".equals(codeValues.get("AI-00000321").getValue())){
			x_weixueguan_24.setCheck(true);
		}

		HealthDisease x_weixueguan_25  =  new HealthDisease();
		x_weixueguan_25.setLocation("肾脏");
		x_weixueguan_25.setDiseaseType(1);
		// AI-00000451 also backs mianyi_6 (小腿经常抽筋) on the last tab.
		x_weixueguan_25.setCode("AI-00000451");
		x_weixueguan_25.setName("抽筋");
		if("Y".equals(codeValues.get("AI-00000451").getValue())){
			x_weixueguan_25.setCheck(true);
		}

		HealthDisease x_weixueguan_26  =  new HealthDisease();
		x_weixueguan_26.setLocation("肾脏");
		x_weixueguan_26.setDiseaseType(1);
		x_weixueguan_26.setCode("AI-00001226");
		x_weixueguan_26.setName("少尿或无尿");
		if("Y".equals(codeValues.get("AI-00001226").getValue())){
			x_weixueguan_26.setCheck(true);
		}

		HealthDisease x_weixueguan_27  =  new HealthDisease();
		x_weixueguan_27.setLocation("肾脏");
		x_weixueguan_27.setDiseaseType(1);
		// This row and the next reuse AI-00000331 and AI-00000024 from the 心脏 group of
		// diseaseList_0. Each starts ticked exactly when its counterpart there does.
		x_weixueguan_27.setCode("AI-00000331");
		x_weixueguan_27.setName("胸闷气短");
		if("Y".equals(codeValues.get("AI-00000331").getValue())){
			x_weixueguan_27.setCheck(true);
		}

		HealthDisease x_weixueguan_28  =  new HealthDisease();
		x_weixueguan_28.setLocation("肾脏");
		x_weixueguan_28.setDiseaseType(1);
		x_weixueguan_28.setCode("AI-00000024");
		x_weixueguan_28.setName("呼吸困难");
		if("Y".equals(codeValues.get("AI-00000024").getValue())){
			x_weixueguan_28.setCheck(true);
		}

		HealthDisease x_weixueguan_29  =  new HealthDisease();
		x_weixueguan_29.setLocation("肾脏");
		x_weixueguan_29.setDiseaseType(1);
		x_weixueguan_29.setCode("AI-00000452");
		x_weixueguan_29.setName("恶心/呕吐、厌食、腹泻");
		if("Y".equals(codeValues.get("AI-00000452").getValue())){
			x_weixueguan_29.setCheck(true);
		}

		// 35 rows for the second tab, in this order.
		diseaseList_1.add(x_weixueguan_0);
		diseaseList_1.add(x_weixueguan_0_0);
		diseaseList_1.add(x_weixueguan_0_1);
		diseaseList_1.add(x_weixueguan_0_2);
		diseaseList_1.add(x_weixueguan_1);
		diseaseList_1.add(x_weixueguan_2);
		diseaseList_1.add(x_weixueguan_3);
		diseaseList_1.add(x_weixueguan_4);
		diseaseList_1.add(x_weixueguan_5);
		diseaseList_1.add(x_weixueguan_6);
		diseaseList_1.add(x_weixueguan_7);
		diseaseList_1.add(x_weixueguan_8);
		diseaseList_1.add(x_weixueguan_9);
		diseaseList_1.add(x_weixueguan_10);
		diseaseList_1.add(x_weixueguan_11);
		diseaseList_1.add(x_weixueguan_12);
		diseaseList_1.add(x_weixueguan_13);
		diseaseList_1.add(x_weixueguan_14);
		diseaseList_1.add(x_weixueguan_15);
		diseaseList_1.add(x_weixueguan_16);
		diseaseList_1.add(x_weixueguan_16_0);
		diseaseList_1.add(x_weixueguan_16_1);
		diseaseList_1.add(x_weixueguan_17);
		diseaseList_1.add(x_weixueguan_18);
		diseaseList_1.add(x_weixueguan_19);
		diseaseList_1.add(x_weixueguan_20);
		diseaseList_1.add(x_weixueguan_21);
		diseaseList_1.add(x_weixueguan_22);
		diseaseList_1.add(x_weixueguan_23);
		diseaseList_1.add(x_weixueguan_24);
		diseaseList_1.add(x_weixueguan_25);
		diseaseList_1.add(x_weixueguan_26);
		diseaseList_1.add(x_weixueguan_27);
		diseaseList_1.add(x_weixueguan_28);
		diseaseList_1.add(x_weixueguan_29);

		//神经系统
		HealthDisease shenjing_0  =  new HealthDisease();
		// 末梢神经炎 heads the 周围神经 group. Unlike 冠心病, its tick depends only on its own code.
		shenjing_0.setName("末梢神经炎");
		shenjing_0.setLocation("周围神经");
		shenjing_0.setDiseaseType(0);
		shenjing_0.setBigDiseaseType(1);
		shenjing_0.setCode("AI-00000300");
		if("Y".equals(codeValues.get("AI-00000300").getValue())){
			shenjing_0.setCheck(true);
		}

		HealthDisease shenjing_1  =  new HealthDisease();
		shenjing_1.setLocation("周围神经");
		shenjing_1.setDiseaseType(1);
		shenjing_1.setCode("AI-00000784");
		shenjing_1.setName("肢端麻木");
		if("Y".equals(codeValues.get("AI-00000784").getValue())){
			shenjing_1.setCheck(true);
		}


		HealthDisease shenjing_3  =  new HealthDisease();
		shenjing_3.setLocation("周围神经");
		shenjing_3.setDiseaseType(1);
		shenjing_3.setCode("AI-00000304");
		shenjing_3.setName("皮肤蚁走感");
		if("Y".equals(codeValues.get("AI-00000304").getValue())){
			shenjing_3.setCheck(true);
		}

		HealthDisease shenjing_4  =  new HealthDisease();
		shenjing_4.setLocation("周围神经");
		shenjing_4.setDiseaseType(1);
		shenjing_4.setCode("AI-00000303");
		shenjing_4.setName("皮肤针刺感");
		if("Y".equals(codeValues.get("AI-00000303").getValue())){
			shenjing_4.setCheck(true);
		}

		HealthDisease shenjing_5  =  new HealthDisease();
		shenjing_5.setLocation("周围神经");
		shenjing_5.setDiseaseType(1);
		shenjing_5.setCode("AI-00000302");
		shenjing_5.setName("灼热感");
		if("Y".equals(codeValues.get("AI-00000302").getValue())){
			shenjing_5.setCheck(true);
		}

		HealthDisease shenjing_6  =  new HealthDisease();
		shenjing_6.setLocation("周围神经");
		shenjing_6.setDiseaseType(1);
		shenjing_6.setCode("AI-00000830");
		shenjing_6.setName("袜套样感觉");
		if("Y".equals(codeValues.get("AI-00000830").getValue())){
			shenjing_6.setCheck(true);
		}

		HealthDisease shenjing_7  =  new HealthDisease();
		shenjing_7.setLocation("周围神经");
		shenjing_7.setDiseaseType(1);
		// AI-00000342 is read by three rows: d_daxueguan_18, this one and shenjing_46 further down
		// this list. On confirm, all three can write it, in that order.
		shenjing_7.setCode("AI-00000342");
		shenjing_7.setName("踩棉感");
		if("Y".equals(codeValues.get("AI-00000342").getValue())){
			shenjing_7.setCheck(true);
		}

		HealthDisease shenjing_8  =  new HealthDisease();
		shenjing_8.setLocation("周围神经");
		shenjing_8.setDiseaseType(1);
		shenjing_8.setCode("AI-00000831");
		shenjing_8.setName("温度觉减退或缺失");
		if("Y".equals(codeValues.get("AI-00000831").getValue())){
			shenjing_8.setCheck(true);
		}

		HealthDisease shenjing_9  =  new HealthDisease();
		shenjing_9.setLocation("周围神经");
		shenjing_9.setDiseaseType(1);
		shenjing_9.setCode("AI-00000832");
		shenjing_9.setName("痛觉减退或缺失");
		if("Y".equals(codeValues.get("AI-00000832").getValue())){
			shenjing_9.setCheck(true);
		}

		HealthDisease shenjing_10  =  new HealthDisease();
		shenjing_10.setLocation("周围神经");
		shenjing_10.setDiseaseType(1);
		shenjing_10.setCode("AI-00001189");
		shenjing_10.setName("手足冰凉");
		if("Y".equals(codeValues.get("AI-00001189").getValue())){
			shenjing_10.setCheck(true);
		}

		HealthDisease shenjing_11  =  new HealthDisease();
		shenjing_11.setLocation("周围神经");
		shenjing_11.setDiseaseType(1);
		shenjing_11.setCode("AI-00000233");
		shenjing_11.setName("手足干燥");
		if("Y".equals(codeValues.get("AI-00000233").getValue())){
			shenjing_11.setCheck(true);
		}

		HealthDisease shenjing_12  =  new HealthDisease();
		shenjing_12.setLocation("周围神经");
		shenjing_12.setDiseaseType(1);
		shenjing_12.setCode("AI-00000301");
		shenjing_12.setName("皮肤瘙痒");
		if("Y".equals(codeValues.get("AI-00000301").getValue())){
			shenjing_12.setCheck(true);
		}

		HealthDisease shenjing_13  =  new HealthDisease();
		shenjing_13.setLocation("周围神经");
		shenjing_13.setDiseaseType(1);
		shenjing_13.setCode("AI-00000305");
		shenjing_13.setName("出汗异常（少汗、无汗、多汗）");
		if("Y".equals(codeValues.get("AI-00000305").getValue())){
			shenjing_13.setCheck(true);
		}

		HealthDisease shenjing_14  =  new HealthDisease();
		shenjing_14.setLocation("周围神经");
		shenjing_14.setDiseaseType(1);
		shenjing_14.setCode("AI-00000829");
		shenjing_14.setName("毛发脱落");
		if("Y".equals(codeValues.get("AI-00000829").getValue())){
			shenjing_14.setCheck(true);
		}

		// First enum row in the tab lists. It is ticked only when AI-00001131 stores exactly 1,
		// its enumValue, and when ticked, save writes 1 rather than Y. When it is unticked and
		// edited, save writes an empty value, since no other row in diseaseList_2 uses
		// AI-00001131.
		HealthDisease shenjing_15 = new HealthDisease();
		shenjing_15.setName("失眠");
		shenjing_15.setLocation("植物神经");
		shenjing_15.setDiseaseType(0);
		shenjing_15.setBigDiseaseType(1);
		shenjing_15.setCode("AI-00001131");
		shenjing_15.setEnum(true);
		shenjing_15.setEnumValue("1");
		if("1".equals(codeValues.get("AI-00001131").getValue())){
			shenjing_15.setCheck(true);
		}

		HealthDisease shenjing_16  =  new HealthDisease();
		shenjing_16.setLocation("植物神经");
		shenjing_16.setDiseaseType(1);
		shenjing_16.setCode("AI-00000807");
		shenjing_16.setName("入睡困难（卧床30分钟以上未入睡）");
		if("Y".equals(codeValues.get("AI-00000807").getValue())){
			shenjing_16.setCheck(true);
		}

		HealthDisease shenjing_17   =  new HealthDisease();
		shenjing_17.setLocation("植物神经");
		shenjing_17.setDiseaseType(1);
		shenjing_17.setCode("AI-00001190");
		shenjing_17.setName("夜间易醒（夜间觉醒次数≥2次，间断入睡）");
		if("Y".equals(codeValues.get("AI-00001190").getValue())){
			shenjing_17.setCheck(true);
		}

		HealthDisease shenjing_18   =  new HealthDisease();
		shenjing_18.setLocation("植物神经");
		shenjing_18.setDiseaseType(1);
		shenjing_18.setCode("AI-00001191");
		shenjing_18.setName("晨起早醒");
		if("Y".equals(codeValues.get("AI-00001191").getValue())){
			shenjing_18.setCheck(true);
		}

		HealthDisease shenjing_19   =  new HealthDisease();
		shenjing_19.setLocation("植物神经");
		shenjing_19.setDiseaseType(1);
		shenjing_19.setCode("AI-00001192");
		shenjing_19.setName("多梦");
		if("Y".equals(codeValues.get("AI-00001192").getValue())){
			shenjing_19.setCheck(true);
		}

		HealthDisease shenjing_20   =  new HealthDisease();
		shenjing_20.setLocation("植物神经");
		shenjing_20.setDiseaseType(1);
		shenjing_20.setCode("AI-00000968");
		shenjing_20.setName("睡眠不足（每天总睡眠时间＜6小时）");
		if("Y".equals(codeValues.get("AI-00000968").getValue())){
			shenjing_20.setCheck(true);
		}

		HealthDisease shenjing_21   =  new HealthDisease();
		shenjing_21.setLocation("植物神经");
		shenjing_21.setDiseaseType(1);
		shenjing_21.setCode("AI-00000274");
		shenjing_21.setName("记忆力减退");
		if("Y".equals(codeValues.get("AI-00000274").getValue())){
			shenjing_21.setCheck(true);
		}

		HealthDisease shenjing_22   =  new HealthDisease();
		shenjing_22.setLocation("植物神经");
		shenjing_22.setDiseaseType(1);
		shenjing_22.setCode("AI-00001193");
		shenjing_22.setName("白天疲劳头痛");
		if("Y".equals(codeValues.get("AI-00001193").getValue())){
			shenjing_22.setCheck(true);
		}

		// Same enum pattern as 失眠, for AI-00001132: ticked on 1, writes 1 when ticked, and writes
		// an empty value when unticked and edited.
		HealthDisease shenjing_23 = new HealthDisease();
		shenjing_23.setName("便秘");
		shenjing_23.setLocation("便秘");
		shenjing_23.setDiseaseType(0);
		shenjing_23.setBigDiseaseType(1);
		shenjing_23.setCode("AI-00001132");
		shenjing_23.setEnum(true);
		shenjing_23.setEnumValue("1");
		if("1".equals(codeValues.get("AI-00001132").getValue())){
			shenjing_23.setCheck(true);
		}

		HealthDisease shenjing_24  =  new HealthDisease();
		shenjing_24.setLocation("便秘");
		shenjing_24.setDiseaseType(1);
		shenjing_24.setCode("AI-00001199");
		shenjing_24.setName("排便次数减少（每周＜3次）");
		if("Y".equals(codeValues.get("AI-00001199").getValue())){
			shenjing_24.setCheck(true);
		}

		HealthDisease shenjing_25  =  new HealthDisease();
		shenjing_25.setLocation("便秘");
		shenjing_25.setDiseaseType(1);
		shenjing_25.setCode("AI-00000539");
		shenjing_25.setName("大便干结、硬便");
		if("Y".equals(codeValues.get("AI-00000539").getValue())){
			shenjing_25.setCheck(true);
		}

		HealthDisease shenjing_26  =  new HealthDisease();
		shenjing_26.setLocation("便秘");
		shenjing_26.setDiseaseType(1);
		shenjing_26.setCode("AI-00000543");
		shenjing_26.setName("排便时腹部不适（腹痛、腹胀）");
		// AI-00000543 backs three rows in this list: this one, 无腹痛 (shenjing_32) and 腹痛
		// (shenjing_33). This row and 腹痛 both tick on Y, so a stored Y ticks two rows in different
		// groups, while a stored N ticks only 无腹痛.
		if("Y".equals(codeValues.get("AI-00000543").getValue())){
			shenjing_26.setCheck(true);
		}

		HealthDisease shenjing_27  =  new HealthDisease();
		shenjing_27.setLocation("便秘");
		shenjing_27.setDiseaseType(1);
		shenjing_27.setCode("AI-00000541");
		shenjing_27.setName("排便困难（费时费力、需手法辅助等）");
		if("Y".equals(codeValues.get("AI-00000541").getValue())){
			shenjing_27.setCheck(true);
		}

		HealthDisease shenjing_28  =  new HealthDisease();
		shenjing_28.setLocation("便秘");
		shenjing_28.setDiseaseType(1);
		shenjing_28.setCode("AI-00000542");
		shenjing_28.setName("便后有不尽感");
		if("Y".equals(codeValues.get("AI-00000542").getValue())){
			shenjing_28.setCheck(true);
		}

		// Enum heading for AI-00001133, ticked only on a stored 1. Its symptom rows below are
		// plain yes/no codes.
		HealthDisease shenjing_29 = new HealthDisease();
		shenjing_29.setName("腹泻");
		shenjing_29.setLocation("腹泻");
		shenjing_29.setDiseaseType(0);
		shenjing_29.setBigDiseaseType(1);
		shenjing_29.setCode("AI-00001133");
		shenjing_29.setEnum(true);
		shenjing_29.setEnumValue("1");
		if("1".equals(codeValues.get("AI-00001133").getValue())){
			shenjing_29.setCheck(true);
		}

		HealthDisease shenjing_30  =  new HealthDisease();
		shenjing_30.setLocation("腹泻");
		shenjing_30.setDiseaseType(1);
		shenjing_30.setCode("AI-00001200");
		shenjing_30.setName("糊状便");
		if("Y".equals(codeValues.get("AI-00001200").getValue())){
			shenjing_30.setCheck(true);
		}

		HealthDisease shenjing_31  =  new HealthDisease();
		shenjing_31.setLocation("腹泻");
		shenjing_31.setDiseaseType(1);
		shenjing_31.setCode("AI-00001201");
		shenjing_31.setName("餐后、夜间或黎明发生（昼轻夜重）");
		if("Y".equals(codeValues.get("AI-00001201").getValue())){
			shenjing_31.setCheck(true);
		}

		HealthDisease shenjing_32  =  new HealthDisease();
		shenjing_32.setLocation("腹泻");
		shenjing_32.setDiseaseType(1);
		shenjing_32.setCode("AI-00000543");
		shenjing_32.setName("无腹痛");
		// The preset N inverts this row against the other rows with this code. It is ticked on a
		// stored N, and when ticked, save writes N instead of Y.
		shenjing_32.setValue("N");
		if("N".equals(codeValues.get("AI-00000543").getValue())){
			shenjing_32.setCheck(true);
		}

		HealthDisease shenjing_33  =  new HealthDisease();
		shenjing_33.setLocation("腹泻");
		shenjing_33.setDiseaseType(1);
		shenjing_33.setCode("AI-00000543");
		shenjing_33.setName("腹痛");
		if("Y".equals(codeValues.get("AI-00000543").getValue())){
			shenjing_33.setCheck(true);
		}

		HealthDisease shenjing_34  =  new HealthDisease();
		shenjing_34.setLocation("腹泻");
		shenjing_34.setDiseaseType(1);
		shenjing_34.setCode("AI-00001204");
		shenjing_34.setName("水样便");
		if("Y".equals(codeValues.get("AI-00001204").getValue())){
			shenjing_34.setCheck(true);
		}

		HealthDisease shenjing_35  =  new HealthDisease();
		shenjing_35.setLocation("腹泻");
		shenjing_35.setDiseaseType(1);
		shenjing_35.setCode("AI-00000261");
		shenjing_35.setName("恶心");
		if("Y".equals(codeValues.get("AI-00000261").getValue())){
			shenjing_35.setCheck(true);
		}

		HealthDisease shenjing_36  =  new HealthDisease();
		shenjing_36.setLocation("腹泻");
		shenjing_36.setDiseaseType(1);
		shenjing_36.setCode("AI-00000263");
		shenjing_36.setName("呕吐");
		if("Y".equals(codeValues.get("AI-00000263").getValue())){
			shenjing_36.setCheck(true);
		}

		HealthDisease shenjing_37  =  new HealthDisease();
		shenjing_37.setLocation("腹泻");
		shenjing_37.setDiseaseType(1);
		shenjing_37.setCode("AI-00001205");
		shenjing_37.setName("伴畏寒、发热、乏力");
		if("Y".equals(codeValues.get("AI-00001205").getValue())){
			shenjing_37.setCheck(true);
		}

		HealthDisease shenjing_38  =  new HealthDisease();
		shenjing_38.setLocation("腹泻");
		shenjing_38.setDiseaseType(1);
		shenjing_38.setCode("AI-00001203");
		shenjing_38.setName("日行＞4次");
		if("Y".equals(codeValues.get("AI-00001203").getValue())){
			shenjing_38.setCheck(true);
		}

		//便秘腹泻交替
		HealthDisease shenjing_39  =  new HealthDisease();
		// Enum row for AI-00001134 under the 腹泻 location, ticked only on a stored 1. It is the
		// only row using that code, so unticked it saves an empty value.
		shenjing_39.setName("便秘腹泻交替");
		shenjing_39.setLocation("腹泻");
		shenjing_39.setDiseaseType(0);
		shenjing_39.setBigDiseaseType(1);
		shenjing_39.setCode("AI-00001134");
		shenjing_39.setEnum(true);
		shenjing_39.setEnumValue("1");
		if("1".equals(codeValues.get("AI-00001134").getValue())){
			shenjing_39.setCheck(true);
		}


		// Ticked only by its own code AI-00000012. The foot stage rows that follow use AI-00001150
		// and have no effect on it.
		HealthDisease shenjing_40  =  new HealthDisease();
		shenjing_40.setName("糖尿病足");
		shenjing_40.setLocation("足部");
		shenjing_40.setDiseaseType(0);
		shenjing_40.setBigDiseaseType(1);
		shenjing_40.setCode("AI-00000012");
		if("Y".equals(codeValues.get("AI-00000012").getValue())){
			shenjing_40.setCheck(true);
		}

		// The foot rows from here to shenjing_63 all use diseaseType 0 and set no bigDiseaseType,
		// unlike earlier diseaseType 0 rows such as shenjing_40.
		HealthDisease shenjing_41  =  new HealthDisease();
		shenjing_41.setName("足部无伤口");
		shenjing_41.setLocation("足部");
		shenjing_41.setDiseaseType(0);
		shenjing_41.setEnum(true);
		shenjing_41.setEnumValue("1");
		shenjing_41.setCode("AI-00001150");
		// AI-00001150 backs six foot rows, with enumValue "1" to "6" (shenjing_41 and shenjing_59
		// to shenjing_63). One stored value matches at most one of them. For example, a stored "4"
		// checks only shenjing_61. On save, each edited row writes its own enumValue if checked
		// and "" if not (skipped when another row of this code is checked), in list order. When
		// several rows of this code are edited, the value of the last one written comes last.
		if("1".equals(codeValues.get("AI-00001150").getValue())){
			shenjing_41.setCheck(true);
		}

		HealthDisease shenjing_42 = new HealthDisease();
		shenjing_42.setName("皮肤瘙痒");
		shenjing_42.setLocation("足部");
		shenjing_42.setDiseaseType(0);
		// Several rows from here to shenjing_51 reuse codes from the 周围神经 group: AI-00000301,
		// AI-00000303, AI-00000304, AI-00000342, AI-00000305, AI-00000233 and AI-00000829.
		// shenjing_50 reuses AI-00000321. Each repeat is a separate row that starts from the same
		// stored value.
		shenjing_42.setCode("AI-00000301");
		if("Y".equals(codeValues.get("AI-00000301").getValue())){
			shenjing_42.setCheck(true);
		}

		HealthDisease shenjing_43 = new HealthDisease();
		shenjing_43.setName("针刺感");
		shenjing_43.setLocation("足部");
		shenjing_43.setDiseaseType(0);
		shenjing_43.setCode("AI-00000303");
		if("Y".equals(codeValues.get("AI-00000303").getValue())){
			shenjing_43.setCheck(true);
		}
		HealthDisease shenjing_44 = new HealthDisease();
		shenjing_44.setName("走蚁感");
		shenjing_44.setLocation("足部");
		shenjing_44.setDiseaseType(0);
		shenjing_44.setCode("AI-00000304");
		if("Y".equals(codeValues.get("AI-00000304").getValue())){
			shenjing_44.setCheck(true);
		}
		HealthDisease shenjing_45 = new HealthDisease();
		shenjing_45.setName("足趾麻木");
		shenjing_45.setLocation("足部");
		shenjing_45.setDiseaseType(0);
		shenjing_45.setCode("AI-00000230");
		if("Y".equals(codeValues.get("AI-00000230").getValue())){
			shenjing_45.setCheck(true);
		}
		HealthDisease shenjing_46 = new HealthDisease();
		shenjing_46.setName("踩棉感");
		shenjing_46.setLocation("足部");
		shenjing_46.setDiseaseType(0);
		shenjing_46.setCode("AI-00000342");
		if("Y".equals(codeValues.get("AI-00000342").getValue())){
			shenjing_46.setCheck(true);
		}
		HealthDisease shenjing_47 = new HealthDisease();
		shenjing_47.setName("足部灼热");
		shenjing_47.setLocation("足部");
		shenjing_47.setDiseaseType(0);
		shenjing_47.setCode("AI-00000234");
		if("Y".equals(codeValues.get("AI-00000234").getValue())){
			shenjing_47.setCheck(true);
		}
		HealthDisease shenjing_48 = new HealthDisease();
		shenjing_48.setName("出汗异常");
		shenjing_48.setLocation("足部");
		shenjing_48.setDiseaseType(0);
		shenjing_48.setCode("AI-00000305");
		if("Y".equals(codeValues.get("AI-00000305").getValue())){
			shenjing_48.setCheck(true);
		}
		HealthDisease shenjing_49 = new HealthDisease();
		shenjing_49.setName("足部干燥、开裂");
		shenjing_49.setLocation("足部");
		shenjing_49.setDiseaseType(0);
		shenjing_49.setCode("AI-00000233");
		if("Y".equals(codeValues.get("AI-00000233").getValue())){
			shenjing_49.setCheck(true);
		}
		HealthDisease shenjing_50 = new HealthDisease();
		shenjing_50.setName("走路没有力气");
		shenjing_50.setLocation("足部");
		shenjing_50.setDiseaseType(0);
		shenjing_50.setCode("AI-00000321");
		if("Y".equals(codeValues.get("AI-00000321").getValue())){
			shenjing_50.setCheck(true);
		}
		HealthDisease shenjing_51 = new HealthDisease();
		shenjing_51.setName("腿或足部毛发脱落");
		shenjing_51.setLocation("足部");
		shenjing_51.setDiseaseType(0);
		shenjing_51.setCode("AI-00000829");
		if("Y".equals(codeValues.get("AI-00000829").getValue())){
			shenjing_51.setCheck(true);
		}
		HealthDisease shenjing_52 = new HealthDisease();
		shenjing_52.setName("腿部肌肉萎缩");
		shenjing_52.setLocation("足部");
		shenjing_52.setDiseaseType(0);
		shenjing_52.setCode("AI-00001156");
		if("Y".equals(codeValues.get("AI-00001156").getValue())){
			shenjing_52.setCheck(true);
		}
		HealthDisease shenjing_53 = new HealthDisease();
		shenjing_53.setName("足部皮肤发紫或苍白");
		shenjing_53.setLocation("足部");
		shenjing_53.setDiseaseType(0);
		shenjing_53.setCode("AI-00000810");
		if("Y".equals(codeValues.get("AI-00000810").getValue())){
			shenjing_53.setCheck(true);
		}
		HealthDisease shenjing_54 = new HealthDisease();
		shenjing_54.setName("足背动脉搏动消失或减弱");
		shenjing_54.setLocation("足部");
		shenjing_54.setDiseaseType(0);
		shenjing_54.setCode("AI-00001155");
		if("Y".equals(codeValues.get("AI-00001155").getValue())){
			shenjing_54.setCheck(true);
		}
		HealthDisease shenjing_55 = new HealthDisease();
		shenjing_55.setName("足部冰凉");
		shenjing_55.setLocation("足部");
		shenjing_55.setDiseaseType(0);
		shenjing_55.setCode("AI-00000229");
		if("Y".equals(codeValues.get("AI-00000229").getValue())){
			shenjing_55.setCheck(true);
		}
		HealthDisease shenjing_56 = new HealthDisease();
		shenjing_56.setName("行走后疼痛、酸胀,需要休息一会儿");
		shenjing_56.setLocation("足部");
		shenjing_56.setDiseaseType(0);
		shenjing_56.setCode("AI-00000471");
		if("Y".equals(codeValues.get("AI-00000471").getValue())){
			shenjing_56.setCheck(true);
		}
		HealthDisease shenjing_57 = new HealthDisease();
		shenjing_57.setName("夜间/不动时腿痛");
		shenjing_57.setLocation("足部");
		shenjing_57.setDiseaseType(0);
		shenjing_57.setCode("AI-00000472");
		if("Y".equals(codeValues.get("AI-00000472").getValue())){
			shenjing_57.setCheck(true);
		}
		HealthDisease shenjing_58 = new HealthDisease();
		shenjing_58.setName("足部水肿");
		shenjing_58.setLocation("足部");
		shenjing_58.setDiseaseType(0);
		shenjing_58.setCode("AI-00001157");
		if("Y".equals(codeValues.get("AI-00001157").getValue())){
			shenjing_58.setCheck(true);
		}
		HealthDisease shenjing_59 = new HealthDisease();
		shenjing_59.setName("足部有较浅的伤口，无红肿热痛、流脓等感染；或者足部无伤口，但有水疱、血疱");
		shenjing_59.setLocation("足部");
		shenjing_59.setDiseaseType(0);
		shenjing_59.setEnum(true);
		shenjing_59.setEnumValue("2");
		shenjing_59.setCode("AI-00001150");
		// Trace with shenjing_41 and shenjing_59 both edited and only shenjing_59 ticked.
		// shenjing_41 is unticked, but isCodeChecked finds shenjing_59, so it writes nothing.
		// shenjing_59 then writes 2.
		if("2".equals(codeValues.get("AI-00001150").getValue())){
			shenjing_59.setCheck(true);
		}
		HealthDisease shenjing_60 = new HealthDisease();
		shenjing_60.setName("足部有较深伤口，且伴有红肿热痛，甚至流脓等感染");
		shenjing_60.setLocation("足部");
		shenjing_60.setDiseaseType(0);
		shenjing_60.setEnum(true);
		shenjing_60.setEnumValue("3");
		shenjing_60.setCode("AI-00001150");
		if("3".equals(codeValues.get("AI-00001150").getValue())){
			shenjing_60.setCheck(true);
		}
		HealthDisease shenjing_61 = new HealthDisease();
		shenjing_61.setName("足部有伤口，且伴深度感染，常有骨组织病变或者脓肿");
		shenjing_61.setLocation("足部");
		shenjing_61.setDiseaseType(0);
		shenjing_61.setEnum(true);
		shenjing_61.setEnumValue("4");
		shenjing_61.setCode("AI-00001150");
		if("4".equals(codeValues.get("AI-00001150").getValue())){
			shenjing_61.setCheck(true);
		}
		HealthDisease shenjing_62 = new HealthDisease();
		shenjing_62.setName("足部趾甲（灰指甲除外）、脚趾、足跟等局部发黑、坏死");
		shenjing_62.setLocation("足部");
		shenjing_62.setDiseaseType(0);
		shenjing_62.setEnum(true);
		shenjing_62.setEnumValue("5");
		shenjing_62.setCode("AI-00001150");
		if("5".equals(codeValues.get("AI-00001150").getValue())){
			shenjing_62.setCheck(true);
		}
		HealthDisease shenjing_63 = new HealthDisease();
		shenjing_63.setName("整只脚发黑、坏死");
		shenjing_63.setLocation("足部");
		shenjing_63.setDiseaseType(0);
		shenjing_63.setEnum(true);
		shenjing_63.setEnumValue("6");
		shenjing_63.setCode("AI-00001150");
		if("6".equals(codeValues.get("AI-00001150").getValue())){
			shenjing_63.setCheck(true);
		}


		// 63 rows for the third tab, in this order.
		diseaseList_2.add(shenjing_0);
		diseaseList_2.add(shenjing_1);
		diseaseList_2.add(shenjing_3);
		diseaseList_2.add(shenjing_4);
		diseaseList_2.add(shenjing_5);
		diseaseList_2.add(shenjing_6);
		diseaseList_2.add(shenjing_7);
		diseaseList_2.add(shenjing_8);
		diseaseList_2.add(shenjing_9);
		diseaseList_2.add(shenjing_10);
		diseaseList_2.add(shenjing_11);
		diseaseList_2.add(shenjing_12);
		diseaseList_2.add(shenjing_13);
		diseaseList_2.add(shenjing_14);
		diseaseList_2.add(shenjing_15);
		diseaseList_2.add(shenjing_16);
		diseaseList_2.add(shenjing_17);
		diseaseList_2.add(shenjing_18);
		diseaseList_2.add(shenjing_19);
		diseaseList_2.add(shenjing_20);
		diseaseList_2.add(shenjing_21);
		diseaseList_2.add(shenjing_22);
		diseaseList_2.add(shenjing_23);
		diseaseList_2.add(shenjing_24);
		diseaseList_2.add(shenjing_25);
		diseaseList_2.add(shenjing_26);
		diseaseList_2.add(shenjing_27);
		diseaseList_2.add(shenjing_28);
		diseaseList_2.add(shenjing_29);
		diseaseList_2.add(shenjing_30);
		diseaseList_2.add(shenjing_31);
		diseaseList_2.add(shenjing_32);
		diseaseList_2.add(shenjing_33);
		diseaseList_2.add(shenjing_34);
		diseaseList_2.add(shenjing_35);
		diseaseList_2.add(shenjing_36);
		diseaseList_2.add(shenjing_37);
		diseaseList_2.add(shenjing_38);
		diseaseList_2.add(shenjing_39);
		diseaseList_2.add(shenjing_40);
		diseaseList_2.add(shenjing_41);
		diseaseList_2.add(shenjing_42);
		diseaseList_2.add(shenjing_43);
		diseaseList_2.add(shenjing_44);
		diseaseList_2.add(shenjing_45);
		diseaseList_2.add(shenjing_46);
		diseaseList_2.add(shenjing_47);
		diseaseList_2.add(shenjing_48);
		diseaseList_2.add(shenjing_49);
		diseaseList_2.add(shenjing_50);
		diseaseList_2.add(shenjing_51);
		diseaseList_2.add(shenjing_52);
		diseaseList_2.add(shenjing_53);
		diseaseList_2.add(shenjing_54);
		diseaseList_2.add(shenjing_55);
		diseaseList_2.add(shenjing_56);
		diseaseList_2.add(shenjing_57);
		diseaseList_2.add(shenjing_58);
		diseaseList_2.add(shenjing_59);
		diseaseList_2.add(shenjing_60);
		diseaseList_2.add(shenjing_61);
		diseaseList_2.add(shenjing_62);
		diseaseList_2.add(shenjing_63);

		//免疫
		HealthDisease mianyi_0= new HealthDisease();
		// First of three bone heading rows. Each is ticked only by its own code.
		mianyi_0.setName("骨量减少");
		mianyi_0.setLocation("骨");
		mianyi_0.setDiseaseType(0);
		mianyi_0.setBigDiseaseType(1);
		mianyi_0.setCode("AI-00000354");
		if("Y".equals(codeValues.get("AI-00000354").getValue())){
			mianyi_0.setCheck(true);
		}
		HealthDisease mianyi_1= new HealthDisease();
		mianyi_1.setName("骨质疏松");
		mianyi_1.setLocation("骨");
		mianyi_1.setDiseaseType(0);
		mianyi_1.setBigDiseaseType(1);
		mianyi_1.setCode("AI-00000015");
		if("Y".equals(codeValues.get("AI-00000015").getValue())){
			mianyi_1.setCheck(true);
		}
		HealthDisease mianyi_2= new HealthDisease();
		mianyi_2.setName("严重骨质疏松");
		mianyi_2.setLocation("骨");
		mianyi_2.setDiseaseType(0);
		mianyi_2.setBigDiseaseType(1);
		mianyi_2.setCode("AI-00001208");
		if("Y".equals(codeValues.get("AI-00001208").getValue())){
			mianyi_2.setCheck(true);
		}
		HealthDisease mianyi_3= new HealthDisease();
		mianyi_3.setName("指甲变软易裂");
		mianyi_3.setLocation("骨");
		mianyi_3.setDiseaseType(1);
		mianyi_3.setCode("AI-00001207");
		if("Y".equals(codeValues.get("AI-00001207").getValue())){
			mianyi_3.setCheck(true);
		}
		HealthDisease mianyi_4= new HealthDisease();
		mianyi_4.setName("身高缩短或驼背（比年轻时降低超过3厘米）");
		mianyi_4.setLocation("骨");
		mianyi_4.setDiseaseType(1);
		mianyi_4.setCode("AI-00000329");
		if("Y".equals(codeValues.get("AI-00000329").getValue())){
			mianyi_4.setCheck(true);
		}
		HealthDisease mianyi_5= new HealthDisease();
		mianyi_5.setName("腰背或四肢骨骼疼痛");
		mianyi_5.setLocation("骨");
		mianyi_5.setDiseaseType(1);
		mianyi_5.setCode("AI-00000412");
		if("Y".equals(codeValues.get("AI-00000412").getValue())){
			mianyi_5.setCheck(true);
		}
		HealthDisease mianyi_6= new HealthDisease();
		mianyi_6.setName("小腿经常抽筋");
		mianyi_6.setLocation("骨");
		mianyi_6.setDiseaseType(1);
		// Shares AI-00000451 with x_weixueguan_25 on the second tab.
		mianyi_6.setCode("AI-00000451");
		if("Y".equals(codeValues.get("AI-00000451").getValue())){
			mianyi_6.setCheck(true);
		}
		HealthDisease mianyi_7= new HealthDisease();
		mianyi_7.setName("未受伤或轻微受伤即发生骨折（脆性骨折）");
		mianyi_7.setLocation("骨");
		mianyi_7.setDiseaseType(1);
		mianyi_7.setCode("AI-00000414");
		if("Y".equals(codeValues.get("AI-00000414").getValue())){
			mianyi_7.setCheck(true);
		}
		HealthDisease mianyi_8= new HealthDisease();
		mianyi_8.setName("高尿酸血症");
		mianyi_8.setLocation("血液");
		mianyi_8.setDiseaseType(0);
		mianyi_8.setBigDiseaseType(1);
		mianyi_8.setCode("AI-00000318");
		if("Y".equals(codeValues.get("AI-00000318").getValue())){
			mianyi_8.setCheck(true);
		}
		HealthDisease mianyi_9= new HealthDisease();
		mianyi_9.setName("痛风");
		mianyi_9.setLocation("血液");
		mianyi_9.setDiseaseType(0);
		mianyi_9.setBigDiseaseType(1);
		mianyi_9.setCode("AI-00000425");
		if("Y".equals(codeValues.get("AI-00000425").getValue())){
			mianyi_9.setCheck(true);
		}
		HealthDisease mianyi_10= new HealthDisease();
		mianyi_10.setName("痛风结节");
		mianyi_10.setLocation("血液");
		mianyi_10.setDiseaseType(0);
		mianyi_10.setBigDiseaseType(1);
		mianyi_10.setCode("AI-00000426");
		if("Y".equals(codeValues.get("AI-00000426").getValue())){
			mianyi_10.setCheck(true);
		}
		HealthDisease mianyi_11= new HealthDisease();
		mianyi_11.setName("肾结石");
		mianyi_11.setLocation("血液");
		mianyi_11.setDiseaseType(0);
		mianyi_11.setBigDiseaseType(1);
		mianyi_11.setCode("AI-00000427");
		if("Y".equals(codeValues.get("AI-00000427").getValue())){
			mianyi_11.setCheck(true);
		}
		HealthDisease mianyi_12= new HealthDisease();
		mianyi_12.setName("痛风性肾病");
		mianyi_12.setLocation("血液");
		mianyi_12.setDiseaseType(0);
		mianyi_12.setBigDiseaseType(1);
		mianyi_12.setCode("AI-00000428");
		if("Y".equals(codeValues.get("AI-00000428").getValue())){
			mianyi_12.setCheck(true);
		}
		HealthDisease mianyi_13= new HealthDisease();
		mianyi_13.setName("只出现过一次大拇趾疼痛，10天左右自行消失");
		mianyi_13.setLocation("血液");
		mianyi_13.setDiseaseType(1);
		mianyi_13.setCode("AI-00000430");
		if("Y".equals(codeValues.get("AI-00000430").getValue())){
			mianyi_13.setCheck(true);
		}
		HealthDisease mianyi_14= new HealthDisease();
		mianyi_14.setName("关节疼痛≥2次，且非疼痛期无关节不适");
		mianyi_14.setLocation("血液");
		mianyi_14.setDiseaseType(1);
		mianyi_14.setCode("AI-00000431");
		if("Y".equals(codeValues.get("AI-00000431").getValue())){
			mianyi_14.setCheck(true);
		}
		HealthDisease mianyi_15= new HealthDisease();
		mianyi_15.setName("关节疼痛≥2次，且非疼痛期关节也不舒服");
		mianyi_15.setLocation("血液");
		mianyi_15.setDiseaseType(1);
		mianyi_15.setCode("AI-00000432");
		if("Y".equals(codeValues.get("AI-00000432").getValue())){
			mianyi_15.setCheck(true);
		}
		HealthDisease mianyi_16= new HealthDisease();
		mianyi_16.setName("关节经常疼痛，且疼痛关节已经变形，能触摸到硬结节");
		mianyi_16.setLocation("血液");
		mianyi_16.setDiseaseType(1);
		mianyi_16.setCode("AI-00000433");
		if("Y".equals(codeValues.get("AI-00000433").getValue())){
			mianyi_16.setCheck(true);
		}
		HealthDisease mianyi_17= new HealthDisease();
		mianyi_17.setName("浮肿/少尿/蛋白尿");
		mianyi_17.setLocation("血液");
		mianyi_17.setDiseaseType(1);
		mianyi_17.setCode("AI-00000434");
		if("Y".equals(codeValues.get("AI-00000434").getValue())){
			mianyi_17.setCheck(true);
		}
		HealthDisease mianyi_17_0= new HealthDisease();
		mianyi_17_0.setName("血脂异常");
		mianyi_17_0.setLocation("血液");
		mianyi_17_0.setDiseaseType(0);
		mianyi_17_0.setBigDiseaseType(1);
		// Added to the list right after mianyi_17, so it sits between the 血液 symptom rows and
		// 消化性溃疡.
		mianyi_17_0.setCode("AI-00000173");
		if("Y".equals(codeValues.get("AI-00000173").getValue())){
			mianyi_17_0.setCheck(true);
		}
		HealthDisease mianyi_18= new HealthDisease();
		mianyi_18.setName("消化性溃疡");
		mianyi_18.setLocation("消化道");
		mianyi_18.setDiseaseType(0);
		mianyi_18.setBigDiseaseType(1);
		mianyi_18.setCode("AI-00000345");
		if("Y".equals(codeValues.get("AI-00000345").getValue())){
			mianyi_18.setCheck(true);
		}
		HealthDisease mianyi_20= new HealthDisease();
		mianyi_20.setName("反复周期性上腹痛");
		mianyi_20.setLocation("消化道");
		mianyi_20.setDiseaseType(1);
		mianyi_20.setCode("AI-00000266");
		if("Y".equals(codeValues.get("AI-00000266").getValue())){
			mianyi_20.setCheck(true);
		}
		HealthDisease mianyi_21= new HealthDisease();
		mianyi_21.setName("胃胀");
		mianyi_21.setLocation("消化道");
		mianyi_21.setDiseaseType(1);
		mianyi_21.setCode("AI-00000312");
		if("Y".equals(codeValues.get("AI-00000312").getValue())){
			mianyi_21.setCheck(true);
		}
		HealthDisease mianyi_22= new HealthDisease();
		mianyi_22.setName("烧心");
		mianyi_22.setLocation("消化道");
		mianyi_22.setDiseaseType(1);
		mianyi_22.setCode("AI-00001209");
		if("Y".equals(codeValues.get("AI-00001209").getValue())){
			mianyi_22.setCheck(true);
		}
		HealthDisease mianyi_23= new HealthDisease();
		mianyi_23.setName("泛酸、嗳气");
		mianyi_23.setLocation("消化道");
		mianyi_23.setDiseaseType(1);
		mianyi_23.setCode("AI-00000267");
		if("Y".equals(codeValues.get("AI-00000267").getValue())){
			mianyi_23.setCheck(true);
		}
		HealthDisease mianyi_24= new HealthDisease();
		mianyi_24.setName("恶心");
		mianyi_24.setLocation("消化道");
		mianyi_24.setDiseaseType(1);
		// AI-00000261 here and AI-00000263 in the next row also back shenjing_35 and shenjing_36
		// in the 腹泻 group on the third tab.
		mianyi_24.setCode("AI-00000261");
		if("Y".equals(codeValues.get("AI-00000261").getValue())){
			mianyi_24.setCheck(true);
		}
		HealthDisease mianyi_25= new HealthDisease();
		mianyi_25.setName("呕吐");
		mianyi_25.setLocation("消化道");
		mianyi_25.setDiseaseType(1);
		mianyi_25.setCode("AI-00000263");
		if("Y".equals(codeValues.get("AI-00000263").getValue())){
			mianyi_25.setCheck(true);
		}
		HealthDisease mianyi_26= new HealthDisease();
		mianyi_26.setName("呕血");
		mianyi_26.setLocation("消化道");
		mianyi_26.setDiseaseType(1);
		mianyi_26.setCode("AI-00001210");
		if("Y".equals(codeValues.get("AI-00001210").getValue())){
			mianyi_26.setCheck(true);
		}
		HealthDisease mianyi_27= new HealthDisease();
		mianyi_27.setName("黑便");
		mianyi_27.setLocation("消化道");
		mianyi_27.setDiseaseType(1);
		mianyi_27.setCode("AI-00001211");
		if("Y".equals(codeValues.get("AI-00001211").getValue())){
			mianyi_27.setCheck(true);
		}
		HealthDisease mianyi_28= new HealthDisease();
		mianyi_28.setName("口腔溃疡");
		mianyi_28.setLocation("免疫力");
		mianyi_28.setDiseaseType(1);
		mianyi_28.setCode("AI-00000323");
		if("Y".equals(codeValues.get("AI-00000323").getValue())){
			mianyi_28.setCheck(true);
		}
		HealthDisease mianyi_29= new HealthDisease();
		mianyi_29.setName("牙周炎/牙龈炎");
		mianyi_29.setLocation("免疫力");
		mianyi_29.setDiseaseType(1);
		mianyi_29.setCode("AI-00000325");
		if("Y".equals(codeValues.get("AI-00000325").getValue())){
			mianyi_29.setCheck(true);
		}
		HealthDisease mianyi_30= new HealthDisease();
		mianyi_30.setName("易感冒");
		mianyi_30.setLocation("免疫力");
		mianyi_30.setDiseaseType(1);
		mianyi_30.setCode("AI-00000340");
		if("Y".equals(codeValues.get("AI-00000340").getValue())){
			mianyi_30.setCheck(true);
		}
		HealthDisease mianyi_31= new HealthDisease();
		mianyi_31.setName("过敏性鼻炎");
		mianyi_31.setLocation("免疫力");
		mianyi_31.setDiseaseType(1);
		mianyi_31.setCode("AI-00000836");
		if("Y".equals(codeValues.get("AI-00000836").getValue())){
			mianyi_31.setCheck(true);
		}
		HealthDisease mianyi_32= new HealthDisease();
		mianyi_32.setName("雾霾天气身体不适");
		mianyi_32.setLocation("免疫力");
		mianyi_32.setDiseaseType(1);
		mianyi_32.setCode("AI-00000802");
		if("Y".equals(codeValues.get("AI-00000802").getValue())){
			mianyi_32.setCheck(true);
		}
		HealthDisease mianyi_33= new HealthDisease();
		mianyi_33.setName("过敏性皮炎");
		mianyi_33.setLocation("免疫力");
		mianyi_33.setDiseaseType(1);
		mianyi_33.setCode("AI-00000840");
		if("Y".equals(codeValues.get("AI-00000840").getValue())){
			mianyi_33.setCheck(true);
		}
		HealthDisease mianyi_34= new HealthDisease();
		mianyi_34.setName("皮肤容易长疖、痈");
		mianyi_34.setLocation("免疫力");
		mianyi_34.setDiseaseType(1);
		mianyi_34.setCode("AI-00000307");
		if("Y".equals(codeValues.get("AI-00000307").getValue())){
			mianyi_34.setCheck(true);
		}
		HealthDisease mianyi_35= new HealthDisease();
		mianyi_35.setName("30岁以后痤疮");
		mianyi_35.setLocation("免疫力");
		mianyi_35.setDiseaseType(1);
		mianyi_35.setCode("AI-00000841");
		if("Y".equals(codeValues.get("AI-00000841").getValue())){
			mianyi_35.setCheck(true);
		}
		HealthDisease mianyi_36= new HealthDisease();
		mianyi_36.setName("伤口不易愈合");
		mianyi_36.setLocation("免疫力");
		mianyi_36.setDiseaseType(1);
		mianyi_36.setCode("AI-00000306");
		if("Y".equals(codeValues.get("AI-00000306").getValue())){
			mianyi_36.setCheck(true);
		}
		HealthDisease mianyi_37= new HealthDisease();
		mianyi_37.setName("经常感到疲劳（乏力）");
		mianyi_37.setLocation("免疫力");
		mianyi_37.setDiseaseType(1);
		// Third row using AI-00000321, after x_weixueguan_24 and shenjing_50.
		mianyi_37.setCode("AI-00000321");
		if("Y".equals(codeValues.get("AI-00000321").getValue())){
			mianyi_37.setCheck(true);
		}
		HealthDisease mianyi_38= new HealthDisease();
		mianyi_38.setName("易泌尿系统感染");
		mianyi_38.setLocation("免疫力");
		mianyi_38.setDiseaseType(1);
		mianyi_38.setCode("AI-00000343");
		if("Y".equals(codeValues.get("AI-00000343").getValue())){
			mianyi_38.setCheck(true);
		}
		HealthDisease mianyi_39= new HealthDisease();
		mianyi_39.setName("肿瘤");
		mianyi_39.setLocation("免疫力");
		mianyi_39.setDiseaseType(1);
		mianyi_39.setCode("AI-00000320");
		if("Y".equals(codeValues.get("AI-00000320").getValue())){
			mianyi_39.setCheck(true);
		}
		HealthDisease mianyi_40= new HealthDisease();
		mianyi_40.setName("易患阴道炎");
		mianyi_40.setLocation("免疫力");
		mianyi_40.setDiseaseType(1);
		mianyi_40.setCode("AI-00000344");
		if("Y".equals(codeValues.get("AI-00000344").getValue())){
			mianyi_40.setCheck(true);
		}
		// 40 rows are always added. mianyi_40 joins them only under the condition below.
		diseaseList_3.add(mianyi_0);
		diseaseList_3.add(mianyi_1);
		diseaseList_3.add(mianyi_2);
		diseaseList_3.add(mianyi_3);
		diseaseList_3.add(mianyi_4);
		diseaseList_3.add(mianyi_5);
		diseaseList_3.add(mianyi_6);
		diseaseList_3.add(mianyi_7);
		diseaseList_3.add(mianyi_8);
		diseaseList_3.add(mianyi_9);
		diseaseList_3.add(mianyi_10);
		diseaseList_3.add(mianyi_11);
		diseaseList_3.add(mianyi_12);
		diseaseList_3.add(mianyi_13);
		diseaseList_3.add(mianyi_14);
		diseaseList_3.add(mianyi_15);
		diseaseList_3.add(mianyi_16);
		diseaseList_3.add(mianyi_17);
		diseaseList_3.add(mianyi_17_0);
		diseaseList_3.add(mianyi_18);
		diseaseList_3.add(mianyi_20);
		diseaseList_3.add(mianyi_21);
		diseaseList_3.add(mianyi_22);
		diseaseList_3.add(mianyi_23);
		diseaseList_3.add(mianyi_24);
		diseaseList_3.add(mianyi_25);
		diseaseList_3.add(mianyi_26);
		diseaseList_3.add(mianyi_27);
		diseaseList_3.add(mianyi_28);
		diseaseList_3.add(mianyi_29);
		diseaseList_3.add(mianyi_30);
		diseaseList_3.add(mianyi_31);
		diseaseList_3.add(mianyi_32);
		diseaseList_3.add(mianyi_33);
		diseaseList_3.add(mianyi_34);
		diseaseList_3.add(mianyi_35);
		diseaseList_3.add(mianyi_36);
		diseaseList_3.add(mianyi_37);
		diseaseList_3.add(mianyi_38);
		diseaseList_3.add(mianyi_39);
		// mianyi_40 is built in every case but added only when AI-00000330 stores exactly 2. Any
		// other value, including an empty one, leaves it off the tab. save and getSelectDisease
		// only walk the list, so its code AI-00000344 is then neither counted nor written.
		if("2".equals(codeValues.get("AI-00000330").getValue())){
			diseaseList_3.add(mianyi_40);
		}

		//冠心病小类
		HealthDisease guanxinbing_0 = new HealthDisease();
		// Sub-type rows for 冠心病. Each reads one of the five codes that also tick d_daxueguan_0, so
		// a stored Y here shows on both this row and the heading row. save_samll writes them as
		// plain Y or N.
		guanxinbing_0.setName("心绞痛");
		guanxinbing_0.setLocation("心脏");
		guanxinbing_0.setDiseaseType(0);
		guanxinbing_0.setBigDiseaseType(1);
		guanxinbing_0.setCode("AI-00000793");
		if("Y".equals(codeValues.get("AI-00000793").getValue())){
			guanxinbing_0.setCheck(true);
		}
		HealthDisease guanxinbing_1 = new HealthDisease();
		guanxinbing_1.setName("心肌缺血");
		guanxinbing_1.setLocation("心脏");
		guanxinbing_1.setDiseaseType(0);
		guanxinbing_1.setBigDiseaseType(1);
		guanxinbing_1.setCode("AI-00000794");
		if("Y".equals(codeValues.get("AI-00000794").getValue())){
			guanxinbing_1.setCheck(true);
		}
		HealthDisease guanxinbing_2 = new HealthDisease();
		guanxinbing_2.setName("缺血性心肌病");
		guanxinbing_2.setLocation("心脏");
		guanxinbing_2.setDiseaseType(0);
		guanxinbing_2.setBigDiseaseType(1);
		guanxinbing_2.setCode("AI-00001212");
		if("Y".equals(codeValues.get("AI-00001212").getValue())){
			guanxinbing_2.setCheck(true);
		}
		HealthDisease guanxinbing_3 = new HealthDisease();
		guanxinbing_3.setName("心肌梗死");
		guanxinbing_3.setLocation("心脏");
		guanxinbing_3.setDiseaseType(0);
		guanxinbing_3.setBigDiseaseType(1);
		guanxinbing_3.setCode("AI-00000795");
		if("Y".equals(codeValues.get("AI-00000795").getValue())){
			guanxinbing_3.setCheck(true);
		}
		HealthDisease guanxinbing_4 = new HealthDisease();
		guanxinbing_4.setName("冠心病术后");
		guanxinbing_4.setLocation("心脏");
		guanxinbing_4.setDiseaseType(0);
		guanxinbing_4.setBigDiseaseType(1);
		guanxinbing_4.setCode("AI-00001213");
		if("Y".equals(codeValues.get("AI-00001213").getValue())){
			guanxinbing_4.setCheck(true);
		}
		// Five rows; guanxinbing is passed to getSelectDisease and save_samll with index 0.
		guanxinbing.add(guanxinbing_0);
		guanxinbing.add(guanxinbing_1);
		guanxinbing.add(guanxinbing_2);
		guanxinbing.add(guanxinbing_3);
		guanxinbing.add(guanxinbing_4);
		//脑血管小类
		HealthDisease naoxueguanbing_0 = new HealthDisease();
		// Sub-type rows for 脑血管病, one for each of the six extra codes tested on d_daxueguan_13.
		// Each is a plain Y/N row.
		naoxueguanbing_0.setName("脑梗塞");
		naoxueguanbing_0.setLocation("脑部");
		naoxueguanbing_0.setDiseaseType(0);
		naoxueguanbing_0.setBigDiseaseType(1);
		naoxueguanbing_0.setCode("AI-00000003");
		if("Y".equals(codeValues.get("AI-00000003").getValue())){
			naoxueguanbing_0.setCheck(true);
		}
		HealthDisease naoxueguanbing_1 = new HealthDisease();
		naoxueguanbing_1.setName("脑出血");
		naoxueguanbing_1.setLocation("脑部");
		naoxueguanbing_1.setDiseaseType(0);
		naoxueguanbing_1.setBigDiseaseType(1);
		naoxueguanbing_1.setCode("AI-00000270");
		if("Y".equals(codeValues.get("AI-00000270").getValue())){
			naoxueguanbing_1.setCheck(true);
		}
		HealthDisease naoxueguanbing_2 = new HealthDisease();
		naoxueguanbing_2.setName("脑动脉供血不足");
		naoxueguanbing_2.setLocation("脑部");
		naoxueguanbing_2.setDiseaseType(0);
		naoxueguanbing_2.setBigDiseaseType(1);
		naoxueguanbing_2.setCode("AI-00000271");
		if("Y".equals(codeValues.get("AI-00000271").getValue())){
			naoxueguanbing_2.setCheck(true);
		}
		HealthDisease naoxueguanbing_3 = new HealthDisease();
		naoxueguanbing_3.setName("脑动脉硬化");
		naoxueguanbing_3.setLocation("脑部");
		naoxueguanbing_3.setDiseaseType(0);
		naoxueguanbing_3.setBigDiseaseType(1);
		naoxueguanbing_3.setCode("AI-00001179");
		if("Y".equals(codeValues.get("AI-00001179").getValue())){
			naoxueguanbing_3.setCheck(true);
		}
		HealthDisease naoxueguanbing_4 = new HealthDisease();
		naoxueguanbing_4.setName("短暂性脑缺血发作");
		naoxueguanbing_4.setLocation("脑部");
		naoxueguanbing_4.setDiseaseType(0);
		naoxueguanbing_4.setBigDiseaseType(1);
		naoxueguanbing_4.setCode("AI-00001176");
		if("Y".equals(codeValues.get("AI-00001176").getValue())){
			naoxueguanbing_4.setCheck(true);
		}



		HealthDisease naoxueguanbing_5 = new HealthDisease();
		naoxueguanbing_5.setName("脑中风后遗症");
		naoxueguanbing_5.setLocation("脑部");
		naoxueguanbing_5.setDiseaseType(0);
		naoxueguanbing_5.setBigDiseaseType(1);
		naoxueguanbing_5.setCode("AI-00001228");
		if("Y".equals(codeValues.get("AI-00001228").getValue())){
			naoxueguanbing_5.setCheck(true);
		}
		// Six rows; naoxueguanbing is passed to save_samll with index 1.
		naoxueguanbing.add(naoxueguanbing_0);
		naoxueguanbing.add(naoxueguanbing_1);
		naoxueguanbing.add(naoxueguanbing_2);
		naoxueguanbing.add(naoxueguanbing_3);
		naoxueguanbing.add(naoxueguanbing_4);
		naoxueguanbing.add(naoxueguanbing_5);

		//视网膜病变小类
		HealthDisease shiwangmobingbian_0 = new HealthDisease();
		// Enum rows for stage code AI-00001227, with enumValue 1 to 6, so at most one matches a
		// stored value. A stored 4 ticks shiwangmobingbian_3 and, through the check on
		// x_weixueguan_0_2, the 视网膜病变 row.
		shiwangmobingbian_0.setName("视网膜病变1期");
		shiwangmobingbian_0.setLocation("眼部");
		shiwangmobingbian_0.setDiseaseType(0);
		shiwangmobingbian_0.setBigDiseaseType(1);

		shiwangmobingbian_0.setEnum(true);
		shiwangmobingbian_0.setEnumValue("1");
		shiwangmobingbian_0.setCode("AI-00001227");
		if("1".equals(codeValues.get("AI-00001227").getValue())){
			shiwangmobingbian_0.setCheck(true);
		}
		HealthDisease shiwangmobingbian_1 = new HealthDisease();
		shiwangmobingbian_1.setName("视网膜病变2期");
		shiwangmobingbian_1.setLocation("眼部");
		shiwangmobingbian_1.setDiseaseType(0);
		shiwangmobingbian_1.setBigDiseaseType(1);

		shiwangmobingbian_1.setEnum(true);
		shiwangmobingbian_1.setEnumValue("2");
		shiwangmobingbian_1.setCode("AI-00001227");
		if("2".equals(codeValues.get("AI-00001227").getValue())){
			shiwangmobingbian_1.setCheck(true);
		}
		HealthDisease shiwangmobingbian_2= new HealthDisease();
		shiwangmobingbian_2.setName("视网膜病变3期");
		shiwangmobingbian_2.setLocation("眼部");
		shiwangmobingbian_2.setDiseaseType(0);
		shiwangmobingbian_2.setBigDiseaseType(1);

		shiwangmobingbian_2.setEnum(true);
		shiwangmobingbian_2.setEnumValue("3");
		shiwangmobingbian_2.setCode("AI-00001227");
		if("3".equals(codeValues.get("AI-00001227").getValue())){
			shiwangmobingbian_2.setCheck(true);
		}
		HealthDisease shiwangmobingbian_3= new HealthDisease();
		shiwangmobingbian_3.setName("视网膜病变4期");
		shiwangmobingbian_3.setLocation("眼部");
		shiwangmobingbian_3.setDiseaseType(0);
		shiwangmobingbian_3.setBigDiseaseType(1);

		shiwangmobingbian_3.setEnum(true);
		shiwangmobingbian_3.setEnumValue("4");
		shiwangmobingbian_3.setCode("AI-00001227");
		if("4".equals(codeValues.get("AI-00001227").getValue())){
			shiwangmobingbian_3.setCheck(true);
		}
		HealthDisease shiwangmobingbian_4= new HealthDisease();
		shiwangmobingbian_4.setName("视网膜病变5期");
		shiwangmobingbian_4.setLocation("眼部");
		shiwangmobingbian_4.setDiseaseType(0);
		shiwangmobingbian_4.setBigDiseaseType(1);

		shiwangmobingbian_4.setEnum(true);
		shiwangmobingbian_4.setEnumValue("5");
		shiwangmobingbian_4.setCode("AI-00001227");
		if("5".equals(codeValues.get("AI-00001227").getValue())){
			shiwangmobingbian_4.setCheck(true);
		}
		HealthDisease shiwangmobingbian_5= new HealthDisease();
		shiwangmobingbian_5.setName("视网膜病变6期");
		shiwangmobingbian_5.setLocation("眼部");
		shiwangmobingbian_5.setDiseaseType(0);
		shiwangmobingbian_5.setBigDiseaseType(1);

		shiwangmobingbian_5.setEnum(true);
		shiwangmobingbian_5.setEnumValue("6");
		shiwangmobingbian_5.setCode("AI-00001227");
		if("6".equals(codeValues.get("AI-00001227").getValue())){
			shiwangmobingbian_5.setCheck(true);
		}
		// Six rows; shiwangmobingbian is passed to save_samll with index 2.
		shiwangmobingbian.add(shiwangmobingbian_0);
		shiwangmobingbian.add(shiwangmobingbian_1);
		shiwangmobingbian.add(shiwangmobingbian_2);
		shiwangmobingbian.add(shiwangmobingbian_3);
		shiwangmobingbian.add(shiwangmobingbian_4);
		shiwangmobingbian.add(shiwangmobingbian_5);

		//糖尿病肾病小类
		HealthDisease tangniaobingshenbing_0= new HealthDisease();
		// Three enum rows for AI-00000281, with enumValue 1 to 3, while the labels read 3期 to 5期.
		// The stored value is the enumValue, so ticking 糖尿病肾病5期 writes 3, and a stored 1 ticks
		// 糖尿病肾病3期.
		tangniaobingshenbing_0.setName("糖尿病肾病3期");
		tangniaobingshenbing_0.setLocation("肾脏");
		tangniaobingshenbing_0.setDiseaseType(0);
		tangniaobingshenbing_0.setBigDiseaseType(1);

		tangniaobingshenbing_0.setEnum(true);
		tangniaobingshenbing_0.setEnumValue("1");
		tangniaobingshenbing_0.setCode("AI-00000281");
		if("1".equals(codeValues.get("AI-00000281").getValue())){
			tangniaobingshenbing_0.setCheck(true);
		}
		HealthDisease tangniaobingshenbing_1= new HealthDisease();
		tangniaobingshenbing_1.setName("糖尿病肾病4期");
		tangniaobingshenbing_1.setLocation("肾脏");
		tangniaobingshenbing_1.setDiseaseType(0);
		tangniaobingshenbing_1.setBigDiseaseType(1);

		tangniaobingshenbing_1.setEnum(true);
		tangniaobingshenbing_1.setEnumValue("2");
		tangniaobingshenbing_1.setCode("AI-00000281");
		if("2".equals(codeValues.get("AI-00000281").getValue())){
			tangniaobingshenbing_1.setCheck(true);
		}
		HealthDisease tangniaobingshenbing_2= new HealthDisease();
		tangniaobingshenbing_2.setName("糖尿病肾病5期");
		tangniaobingshenbing_2.setLocation("肾脏");
		tangniaobingshenbing_2.setDiseaseType(0);
		tangniaobingshenbing_2.setBigDiseaseType(1);

		tangniaobingshenbing_2.setEnum(true);
		tangniaobingshenbing_2.setEnumValue("3");
		tangniaobingshenbing_2.setCode("AI-00000281");
		if("3".equals(codeValues.get("AI-00000281").getValue())){
			tangniaobingshenbing_2.setCheck(true);
		}
		// Three rows; tangniaobingshenbing is passed to save_samll with index 3.
		tangniaobingshenbing.add(tangniaobingshenbing_0);
		tangniaobingshenbing.add(tangniaobingshenbing_1);
		tangniaobingshenbing.add(tangniaobingshenbing_2);

	}

}
