/*
 * Builds the conditioning-principle screen from one query: a fixed list of archive item codes is
 * read into a String-keyed map, and every text on the screen is derived from that map or from
 * DiseaseBean. System disease groups come from PrincipleUtils flags, current diseases from
 * DiseaseBean, potential risks from HealthUnderlyingUtil, and indicators from
 * HealthIndicatorUtils. Each is joined with "、" and shown as "无" when nothing applies. The
 * principle list fills a MyListView through CurePrincipleAdapter, or the suggestion section is
 * hidden. initViews must run before initData, because initData writes into the looked-up views.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.CurePrincipleAdapter;
import com.pellator.tygj.adapter.CurrentDisease;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.DiseaseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.HealthIndicatorUtils;
import com.pellator.tygj.util.HealthUnderlyingUtil;
import com.pellator.tygj.util.PrincipleUtils;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

import java.util.List;
import java.util.Map;

/**
 * @Desc:调理原则界面
 */
public class PrincipleActivity extends AutoLayoutActivity {

    /**
     * Shows the principles; hidden together with ll_suggest when getPrinciple returns nothing.
     */
    private MyListView mlv_cure;
    /**
     * Created only when there is at least one principle, so it stays null otherwise.
     */
    private CurePrincipleAdapter adapter;
    private LinearLayout ll_suggest;
    private TextView tv_system_disease;
    private TextView tv_current_disease;
    private TextView tv_underlying;
    private TextView tv_indicator;

    /**
     * The base setStatusBarColor is not called here, so only the blue color set in this method is
     * applied.
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_normal), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout is set before initViews looks up views, and initViews runs
        // before initData fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principle);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initViews();
        initData();
    }

    /**
     * Archive values returned by queryByCodes for the codes in initData; the same map is passed to
     * PrincipleUtils, HealthUnderlyingUtil and HealthIndicatorUtils.
     */
    private Map<String, CustArchiveValueOld> codeValue;

    private void initData() {

        // Codes queried in one call. Some codes appear more than once, for example AI-00000428;
        // the result is a Map with String keys, so it holds at most one value per key.
        String[] itemCode = new String[]{"AI-00000330",
                "AI-00000036", "AI-00000037", "AI-00000388",
                "AI-00000093","AI-00000072", "AI-00000073", "AI-00001135", "AI-00001136",
                "AI-00000076", "AI-00000075",  "AI-00000384", "AI-00000385",
                "AI-00000057", "AI-00001137", "AI-00001138", "AI-00001139",
                "AI-00000089", "AI-00000090", "AI-00000092", "AI-00000459",
                "AI-00000087", "AI-00000382", "AI-00000383", "AI-00000268",
                "AI-00000381", "AI-00000067",
                "AI-00000068", "AI-00000069", "AI-00000070", "AI-00000410", "AI-00000454",
                "AI-00000455", "AI-00000456", "AI-00000457", "AI-00001169",
                "AI-00000281", "AI-00000285", "AI-00000003", "AI-00000004", "AI-00000005",
                "AI-00000002", "AI-00000248", "AI-00000332", "AI-00000331",
                "AI-00001172", "AI-00000361", "AI-00001170", "AI-00001171", "AI-00001175",
                "AI-00000024", "AI-00001173", "AI-00001174", "AI-00000013", "AI-00000273",
                "AI-00000333", "AI-00001187",
                "AI-00000342", "AI-00001177", "AI-00000276", "AI-00001178", "AI-00000274",
                "AI-00000824", "AI-00000450", "AI-00000275",
                "AI-00000939",  "AI-00001180", "AI-00001181", "AI-00001182", "AI-00001183",
                "AI-00001184", "AI-00001185", "AI-00001186", "AI-00001188", "AI-00000201",
                "AI-00000286", "AI-00000287", "AI-00000289", "AI-00000284", "AI-00000296", "AI-00001225",
                "AI-00000298", "AI-00000199", "AI-00000282",
                "AI-00000295", "AI-00000294", "AI-00000198", "AI-00000508", "AI-00000507",
                "AI-00000200", "AI-00000292", "AI-00000189",
                "AI-00000293", "AI-00000336", "AI-00000280", "AI-00000166", "AI-00001230", "AI-00000283",
                "AI-00000448", "AI-00000449", "AI-00000321", "AI-00000451", "AI-00001226", "AI-00000452", "AI-00000784",
                "AI-00000304", "AI-00000303", "AI-00000302", "AI-00000830", "AI-00000831",
                "AI-00000832", "AI-00001189", "AI-00000233", "AI-00000301", "AI-00001131", "AI-00000807",
                "AI-00001190", "AI-00001191", "AI-00001192", "AI-00000968",
                "AI-00001193", "AI-00001132", "AI-00001199", "AI-00000539", "AI-00000543",
                "AI-00000541", "AI-00000542", "AI-00001200",
                "AI-00001201", "AI-00001204", "AI-00000261", "AI-00000263", "AI-00001205",
                "AI-00001203", "AI-00001134", "AI-00000012",
                "AI-00001150", "AI-00000230", "AI-00000234", "AI-00000305", "AI-00000829",
                "AI-00001156", "AI-00000810", "AI-00001155",
                "AI-00000229", "AI-00000471", "AI-00000472", "AI-00001157", "AI-00000354",
                "AI-00000015", "AI-00001208", "AI-00001207",
                "AI-00000329",
                "AI-00000412",
                "AI-00000414", "AI-00000318",
                "AI-00000425",
                "AI-00000426",
                "AI-00000427",
                "AI-00000428",
                "AI-00000430",
                "AI-00000431",
                "AI-00000432",
                "AI-00000433",
                "AI-00000434", "AI-00000345", "AI-00000173", "AI-00000266",
                "AI-00000312", "AI-00001209", "AI-00000267", "AI-00001210", "AI-00001211", "AI-00000323", "AI-00000325",
                "AI-00000340", "AI-00000836", "AI-00000802",
                "AI-00000840", "AI-00000307", "AI-00000841",
                "AI-00000306", "AI-00000343", "AI-00000320",
                "AI-00000344",
                "AI-00000793",
                "AI-00000794", "AI-00001212", "AI-00000795", "AI-00001213", "AI-00000270", "AI-00000271",
                "AI-00001179", "AI-00001176", "AI-00001228", "AI-00001227",
                "AI-00000300", "AI-00000009", "AI-00001224",
                "AI-00000079", "AI-00000080", "AI-00000081", "AI-00000082", "AI-00000913",
                "AI-00000915",
                "AI-00000866",
                "AI-00000867", "AI-00000868", "AI-00000869", "AI-00000870",
                "AI-00000872", "AI-00000873", "AI-00000874", "AI-00000875",
                "AI-00000876", "AI-00000877", "AI-00000878", "AI-00000879",
                "AI-00000871", "AI-00000880", "AI-00000881", "AI-00000882",
                "AI-00000883", "AI-00000884", "AI-00000885", "AI-00000886",
                "AI-00000887", "AI-00000888", "AI-00000884", "AI-00000889",
                "AI-00000890",
                "AI-00000909", "AI-00000910", "AI-00000911", "AI-00000893",
                "AI-00000894", "AI-00000896", "AI-00000897", "AI-00000898",
                "AI-00000899", "AI-00000902", "AI-00000900", "AI-00000901",
                "AI-00000903", "AI-00000904", "AI-00000917", "AI-00000918",
                "AI-00000919", "AI-00000906", "AI-00000907", "AI-00000891",
                "AI-00001058", "AI-00000892", "AI-00000947", "AI-00000948",
                "AI-00000949", "AI-00000950", "AI-00000951", "AI-00001004",
                "AI-00000908", "AI-00000895", "AI-00000921", "AI-00000922",
                "AI-00000923", "AI-00000905", "AI-00000912", "AI-00000914",
                "AI-00000916", "AI-00001061",
                "AI-00000998", "AI-00001001",
                "AI-00001055", "AI-00001220", "AI-00001010", "AI-00000999", "AI-00000015",
                "AI-00001208", "AI-00000354", "AI-00000410", "AI-00001000",
                "AI-00000425",
                "AI-00000428",
                "AI-00000426",
                "AI-00000427",
                "AI-00000381",
                "AI-00001008",
                "AI-00001009", "AI-00001003",
                "AI-00000428",
                "AI-00000454",
                "AI-00000455",
                "AI-00000456",
                "AI-00000457", "AI-00001007", "AI-00000925", "AI-00000926",
                "AI-00000927", "AI-00000928", "AI-00001057", "AI-00000929",
                "AI-00000930",
                "AI-00000952", "AI-00000953", "AI-00000954",
                "AI-00000931", "AI-00000932", "AI-00000933", "AI-00000934",
                "AI-00000935", "AI-00000936", "AI-00000937",
                "AI-00000956",
                "AI-00000957", "AI-00000996",
                "AI-00000958", "AI-00000939", "AI-00001056", "AI-00000959",
                "AI-00000997",
                "AI-00000960", "AI-00000961", "AI-00000962",
                "AI-00000963", "AI-00000964", "AI-00000965", "AI-00000966",
                "AI-00000967", "AI-00000968", "AI-00000969",
                "AI-00000970", "AI-00000971", "AI-00000972", "AI-00001005",
                "AI-00000979", "AI-00000973", "AI-00000974", "AI-00000975",
                "AI-00000976", "AI-00000977", "AI-00000978", "AI-00000980",
                "AI-00000981", "AI-00000982", "AI-00000983", "AI-00000984",
                "AI-00000985", "AI-00000986", "AI-00000988", "AI-00000989",
                "AI-00000990", "AI-00000991", "AI-00000992", "AI-00000993",
                "AI-00000994", "AI-00000995", "AI-00000987",
                "AI-00001133", "AI-00001206",
                "AI-00000537", "AI-00000554", "AI-00000555", "AI-00000556", "AI-00001194",

                "AI-00000236",
                "AI-00000171",
                "AI-00000016",
                "AI-00000135",
                "AI-00000017",
                "AI-00000843",
                "AI-00000535",
                "AI-00000192",
                "AI-00000195",
                "AI-00000193",
                "AI-00000155",
                "AI-00000310",
                "AI-00001234",
                "AI-00001235",
                "AI-00001231",
                "AI-00001232",
                "AI-00001233",
                "AI-00001164",
                "AI-00001165",
                "AI-00001163",
                "AI-00000222",
                "AI-00000940",
                "AI-00000146", "AI-00000207"
        };
        // The DAO is fetched with this Activity as context, and the map it returns is kept in
        // codeValue for the rest of initData.
        codeValue = DaoManager.getDao(CustArchiveValueOldDao.class, this).queryByCodes(itemCode);
        PrincipleUtils healthPrincipleUtil = new PrincipleUtils(codeValue);
        // Every true flag appends "、" and a group name, so the text starts with one extra
        // separator that substring(1) removes. For example, with only daxueguan and shenjing true,
        // the text "、大血管、神经" becomes "大血管、神经".
        String system_disease_txt = "";
        // All five flags are read first and appended in a fixed order: large vessel, microvessel,
        // nerve, immune, other.
        boolean daxueguan = healthPrincipleUtil.daxueguan();
        boolean weixueguan = healthPrincipleUtil.weixueguan();
        boolean shenjing = healthPrincipleUtil.shenjing();
        boolean mianyi = healthPrincipleUtil.mianyijibing();
        boolean qita = healthPrincipleUtil.qitajibing();
        if (daxueguan) {
            system_disease_txt = system_disease_txt + "、大血管";
        }
        if (weixueguan) {
            system_disease_txt = system_disease_txt + "、微血管";
        }
        if (shenjing) {
            system_disease_txt = system_disease_txt + "、神经";
        }
        if (mianyi) {
            system_disease_txt = system_disease_txt + "、免疫";
        }
        if (qita) {
            system_disease_txt = system_disease_txt + "、其它";
        }
        // If no flag is set, the string stays empty and "无" is shown instead.
        if (!TextUtils.isEmpty(system_disease_txt)) {
            system_disease_txt = system_disease_txt.substring(1);
        } else {
            system_disease_txt = "无";
        }
        tv_system_disease.setText(system_disease_txt);
// 目前疾病
        String current_disease_txt = "";
        // DiseaseBean is built with this Activity and supplies the current diseases; a null or
        // empty list shows "无".
        List<CurrentDisease> currentDiseaseList = new DiseaseBean(this).getAllDiseases();
         if (currentDiseaseList != null && currentDiseaseList.size() != 0) {
            for (int i = 0; i < currentDiseaseList.size(); i++) {
                String name = currentDiseaseList.get(i).getDiseaseName();
                current_disease_txt = current_disease_txt + "、" + name;
            }
            // Each loop pass adds at least the separator, so for a non-empty list this test holds
            // and the leading "、" is cut.
            if (!TextUtils.isEmpty(current_disease_txt)) {
                current_disease_txt = current_disease_txt.substring(1);
            }
        } else {
            current_disease_txt = "无";
        }
        tv_current_disease.setText(current_disease_txt);
// 潜在风险
        String qianzai_txt = "";
        // Potential risks are derived from the same codeValue map and joined the same way as the
        // current diseases.
        List<CurrentDisease> potentialDisease = HealthUnderlyingUtil.getUnderlyingDisease(codeValue);
        if (potentialDisease != null && potentialDisease.size() != 0) {
            for (int i = 0; i < potentialDisease.size(); i++) {
                String name = potentialDisease.get(i).getDiseaseName();
                qianzai_txt = qianzai_txt + "、" + name;
            }
            if (!TextUtils.isEmpty(qianzai_txt)) {
                qianzai_txt = qianzai_txt.substring(1);
            }
        } else {
            qianzai_txt = "无";
        }
        tv_underlying.setText(qianzai_txt);
// 潜在数值
        String zhibiao = "";
        // Unlike the two lists above, the emptiness test on the text comes after the loop, so a
        // null list, an empty list and a list without entries all end in "无".
        List<HealthIndicatorUtils.IndicatorEntity> indicatorEntityList = new HealthIndicatorUtils(codeValue).getIndicatorAll();
        if (indicatorEntityList != null && indicatorEntityList.size() > 0) {
            for (int i = 0; i < indicatorEntityList.size(); i++) {
                HealthIndicatorUtils.IndicatorEntity entity = indicatorEntityList.get(i);
                // Each entry contributes its indicatorName field after a "、" separator.
                zhibiao = zhibiao + "、" + entity.indicatorName;
            }
        }
        if (!TextUtils.isEmpty(zhibiao)) {
            zhibiao = zhibiao.substring(1);
        } else {
            zhibiao = "无";
        }
        tv_indicator.setText(zhibiao);
        // A new PrincipleUtils is built from the same codeValue to produce the principle entries
        // for the list.
        List<PrincipleUtils.PrincipleEntity> principleList = new PrincipleUtils(codeValue).getPrinciple();
        if (principleList != null && principleList.size() > 0) {
            adapter = new CurePrincipleAdapter(this, principleList);
            mlv_cure.setAdapter(adapter);
        } else {
            // With no principles, no adapter is created and both the suggestion header and the
            // list are removed from the layout.
            ll_suggest.setVisibility(View.GONE);
            mlv_cure.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the views that initData writes to; calling initData before this would leave the
     * fields null.
     */
    private void initViews() {
        ll_suggest = (LinearLayout) findViewById(R.id.ll_suggest);
        tv_current_disease = (TextView) findViewById(R.id.tv_current_disease);
        tv_underlying = (TextView) findViewById(R.id.tv_underlying);
        mlv_cure = (MyListView) findViewById(R.id.mlv_cure);
        tv_system_disease = (TextView) findViewById(R.id.tv_system_disease);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
    }

}
