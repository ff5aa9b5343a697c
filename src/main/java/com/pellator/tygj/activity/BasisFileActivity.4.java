package com.pellator.tygj.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Basic profile form. Each v-field starts at "-1" and setData replaces it only with a cached value
 * it accepts; checkbox groups are restored by clicking rather than setting state.
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener {

    private EditText edtBfHeight, edtBfWeight, edtBfWaistline;
    private LinearLayout llBfWaistlineInput;
    private RadioButton rbBasisFileSexMan, rbBasisFileSexWoman;
    private RelativeLayout rlBfEducation;
    private TextView tvBirthdayMonthDay, tvBirthdayYear;

    /**
     * Array sizes must cover the highest index setData clicks. In most groups the last element is
     * the "none" option, for example cbBfBehavior[27] and cbBfQuestions[10].
     */
    private CheckBox[] cbBfWaistline = new CheckBox[2];
    private CheckBox[] cbBfActivity = new CheckBox[3];
    private CheckBox[] mCbBfSports = new CheckBox[2];
    private CheckBox[] cbBfDietTimes = new CheckBox[2];
    private CheckBox[] cbBfAddDiets = new CheckBox[4];
    private CheckBox[] cbFamilyHistorys = new CheckBox[5];
    private CheckBox[] cbBfDiabetesClass = new CheckBox[3];
    private CheckBox[] cbBfDiseases = new CheckBox[7];
    private CheckBox[] cbBfDiseasesEyes = new CheckBox[7];
    private CheckBox[] cbBfDiseasesKidney = new CheckBox[2];
    private CheckBox[] cbBfDiseasesTz = new CheckBox[2];
    private CheckBox[] cbBfDiseasesMssjy = new CheckBox[2];
    private CheckBox[] cbBfDiseasesGmdxj = new CheckBox[4];
    private CheckBox[] cbBfQuestions = new CheckBox[11];
    private CheckBox[] cbSmokeDrink = new CheckBox[3];
    private CheckBox[] cbBfBehavior = new CheckBox[28];
    private CheckBox[] cbBfAllergy = new CheckBox[5];
    private String vSex = "-1";
    private String vBirthday = "-1";
    private String vHeight = "-1";
    private String vWeight = "-1";
    private String vActivity = "-1";// 活动强度
    private int waistLine = 0;
    private boolean bbSports = false;// 运动习惯
    private boolean bbTf = false;
    private Map<String, String> sportsMap = new HashMap<>();
    private boolean is_show = true;// 是否加载显示回显数据
    private Map<String, String> dietTimeMap = new HashMap<>();
    private Map<String, String> diabetesMap = new HashMap<>();
    private Map<String, String> xzycMap = new HashMap<>();
    private Map<String, String> gxyMap = new HashMap<>();
    private Map<String, String> gnsMap = new HashMap<>();
    private Map<String, String> gxbMap = new HashMap<>();
    private Map<String, String> nxgbMap = new HashMap<>();
    private Map<String, String> swmbbMap = new HashMap<>();
    private Map<String, String> yjbsMap = new HashMap<>();
    private Map<String, String> yousbMap = new HashMap<>();
    private Map<String, String> wusbMap = new HashMap<>();
    private Map<String, String> youtnbzMap = new HashMap<>();
    private Map<String, String> wutnbzMap = new HashMap<>();
    private Map<String, String> mssjyMap = new HashMap<>();
    private Map<String, String> wugmdxjMap = new HashMap<>();
    private Map<String, String> smbhMap = new HashMap<>();
    private Map<String, String> bmMap = new HashMap<>();
    private Map<String, String> fxMap = new HashMap<>();
    private Map<String, String> bmfxjtMap = new HashMap<>();
    private Map<String, String> xhxkyMap = new HashMap<>();
    private Map<String, String> xyMap = new HashMap<>();
    private Map<String, String> yjMap = new HashMap<>();
    private Map<String, String> bybsMap = new HashMap<>();
    private Map<String, String> zwjcMap = new HashMap<>();
    private Map<String, String> ctsMap = new HashMap<>();
    private Map<String, String> cxlswMap = new HashMap<>();
    private Map<String, String> hnckfMap = new HashMap<>();
    private Map<String, String> ayMap = new HashMap<>();
    private Map<String, String> bnMap = new HashMap<>();
    private Map<String, String> ylpbMap = new HashMap<>();
    private Map<String, String> twmqMap = new HashMap<>();
    private String vWaistLine = "-1"; // 腰围

    /**
     * Keyed by "AI-..." codes with string values. It must be set before setData, which reads it
     * without a null check.
     */
    private HashMap<String, String> allCache; // 全部缓存

    /**
    * 显示已有数据
    */
    private void setData() {
        // The education row is hidden whenever saved data is shown.
        rlBfEducation.setVisibility(View.GONE);
        // is_show stays false for the whole replay and is set back to true only on the last line;
        // if any step below throws, such as an unparsable waistline, it is left false.
        is_show = false;
        String sex = allCache.get("AI-00000330");
        // vSex changes only for "1" or "2"; any other value leaves it at "-1" and clicks neither
        // button.
        if ("1".equals(sex)) {
            vSex = sex;
            // performClick runs the button's click listener and, for a CheckBox, toggles its
            // state, so every option here is clicked at most once and relies on starting
            // unchecked; clicking a box that is already checked would clear it.
            rbBasisFileSexMan.performClick();
        } else if ("2".equals(sex)) {
            vSex = sex;
            rbBasisFileSexWoman.performClick();
        }
        String date = allCache.get("AI-00000388");
        if (!TextUtils.isEmpty(date)) {
            // The result of getBirthdayTime is split on "-" and read as year, month, day, so it
            // must yield at least three parts. vBirthday keeps the raw cached string, not the
            // formatted one.
            String[] strs = getBirthdayTime(DateUtil.parse(date)).split("-");
            tvBirthdayYear.setText(strs[0] + "年");
            tvBirthdayMonthDay.setText(strs[1] + "月" + strs[2] + "日");
            vBirthday = date;
        }
        String height = allCache.get("AI-00000036");
        if (!TextUtils.isEmpty(height)) {
            edtBfHeight.setText(height);
            vHeight = height;
        }
        String weight = allCache.get("AI-00000037");
        if (!TextUtils.isEmpty(weight)) {
            edtBfWeight.setText(weight);
            vWeight = weight;
        }
        String body_sign_name = allCache.get("AI-00001888");
        if ("1".equals(body_sign_name)) {
            findViewById(R.id.rb_bf_body0).performClick();
        } else if ("2".equals(body_sign_name)) {
            findViewById(R.id.rb_bf_body1).performClick();
        }
        String waistline = allCache.get("AI-00000268");
        if (!TextUtils.isEmpty(waistline)) {
            // setChecked runs no click listener, which is why the input row is made visible by
            // hand on the next line.
            cbBfWaistline[1].setChecked(true);
            llBfWaistlineInput.setVisibility(View.VISIBLE);
            edtBfWaistline.setText(waistline);
            vWaistLine = waistline;
            // Truncates toward zero: "82.7" gives 82. A value that is not a number throws
            // NumberFormatException and stops the rest of setData.
            waistLine = (int) Double.parseDouble(waistline);
        }
        String activity = allCache.get("AI-00000093");
        if (!TextUtils.isEmpty(activity)) {
            // The mapping is reversed: "1" checks the last box (index 2) and "3" the first (index
            // 0).
            if ("1".equals(activity)) { // 活动强度
                cbBfActivity[2].performClick();
            } else if ("2".equals(activity)) {
                cbBfActivity[1].performClick();
            } else if ("3".equals(activity)) {
                cbBfActivity[0].performClick();
            }
            // Stored as cached even when it is not "1", "2" or "3", in which case no box is
            // clicked.
            vActivity = activity;
        }
        String motion_habit = allCache.get("AI-00001378"); // 运动习惯
        if ("Y".equals(motion_habit)) {
            mCbBfSports[0].performClick();
            setEchoData(sportsMap, new String[]{"AI-00000109", "AI-00000108",
                    "AI-00000110","AI-00001380"});
            // Set after the click, so the click listener still sees the previous bbSports value.
            bbSports = true;
        } else if ("N".equals(motion_habit)) {
            mCbBfSports[1].performClick();
            bbSports = false;
        }
        String eat_law = allCache.get("AI-00000908");
        if ("1".equals(eat_law)) {
            cbBfDietTimes[1].performClick();
        } else if ("0".equals(eat_law)) {
            cbBfDietTimes[0].performClick();
            // Only "0" passes the three detail keys to setEchoData; "1" checks index 1 with no
            // details.
            setEchoData(dietTimeMap, new String[]{"AI-00001137","AI-00001138"
                    ,"AI-00001139"});
        }
        String morning_add_meal = allCache.get("AI-00000901");
        if ("0".equals(morning_add_meal)) {
            cbBfAddDiets[0].performClick();
        }
        String after_add_meal = allCache.get("AI-00000904");
        if ("0".equals(after_add_meal)) {
            cbBfAddDiets[1].performClick();
        }
        String sleep_add_meal = allCache.get("AI-00000907");
        if ("0".equals(sleep_add_meal)) {
            cbBfAddDiets[2].performClick();
        }
        // The "none" box needs all three keys to be exactly "1"; a missing key leaves it
        // unchecked. Here "0" checks a box and "1" counts toward "none".
        if ("1".equals(morning_add_meal) && "1".equals(after_add_meal) && "1".equals(sleep_add_meal)) {
            cbBfAddDiets[3].performClick();
        }
        String heart_brain_family = allCache.get("AI-00000236");// 心脑血管家族史
        if ("Y".equals(heart_brain_family)) {
            cbFamilyHistorys[0].performClick();
        }
        String mellitus_family = allCache.get("AI-00000034");// 糖尿病家族史
        if ("Y".equals(mellitus_family)) {
            cbFamilyHistorys[1].performClick();
        }
        String osteoporosis_family = allCache.get("AI-00000135");// 骨质疏松家族史
        if ("Y".equals(osteoporosis_family)) {
            cbFamilyHistorys[2].performClick();
        }
        String nephroma_family = allCache.get("AI-00000146");// 肾病家族史
        if ("Y".equals(nephroma_family)) {
            cbFamilyHistorys[3].performClick();
        }
        // "None" is clicked only when all four are explicitly "N"; a missing key checks nothing,
        // unlike cbBfDiseases below, where absence alone selects "none".
        if ("N".equals(heart_brain_family) && "N".equals(mellitus_family) && "N".equals(osteoporosis_family) && "N".equals(nephroma_family)) {
            cbFamilyHistorys[4].performClick();
        }
        String tnb_type = allCache.get("AI-00000072");//糖尿病分类
        // keys_ includes the class key AI-00000072 itself.
        String[] keys_ = {"AI-00000072", "AI-00000073", "AI-00001382", "AI-00001383", "AI-00000571", "AI-00001385",
                "AI-00001386", "AI-00000075", "AI-00001890", "AI-00001891", "AI-00001892", "AI-00001893", "AI-00001894",
                "AI-00000384", "AI-00000385", "AI-00001889", "AI-00000077", "AI-00000089", "AI-00000747", "AI-00001895",
                "AI-00001896", "AI-00000088", "AI-00001897", "AI-00001898", "AI-00001899", "AI-00001900", "AI-00001901",
                "AI-00001902", "AI-00001903", "AI-00001390", "AI-00000090", "AI-00000459", "AI-00001389", "AI-00000566",
                "AI-00000567"};
        // For "1" the box is clicked before diabetesMap is passed to setEchoData; for "2" and "3"
        // it is clicked after, so a listener reading diabetesMap runs at a different point
        // depending on the type.
        if ("1".equals(tnb_type)) {
            cbBfDiabetesClass[0].performClick();
            setEchoData(diabetesMap, keys_);
        } else if ("2".equals(tnb_type)) {
            setEchoData(diabetesMap, keys_);
            cbBfDiabetesClass[1].performClick();
        } else if ("3".equals(tnb_type)) {
            setEchoData(diabetesMap, keys_);
            cbBfDiabetesClass[2].performClick();
        }
        // Any "Y" among the six disease keys sets this; if none is "Y", including when every key
        // is missing, the "none" box at index 6 is clicked.
        boolean is_disease_0 = false;
        String warn_taste = allCache.get("AI-00000173");
        if ("Y".equals(warn_taste)) {
            is_disease_0 = true;
            cbBfDiseases[0].performClick();
            setEchoData(xzycMap, new String[]{"AI-00000240", "AI-00000063", "AI-00000062" ,"AI-00000065" ,"AI-00000064"
            });
        }
        String hypertension = allCache.get("AI-00000009");
        if ("Y".equals(hypertension)) {
            is_disease_0 = true;
            cbBfDiseases[1].performClick();
            setEchoData(gxyMap, new String[]{"AI-00000149", "AI-00001904"});
        }
        String goblet_disease = allCache.get("AI-00000318");
        if ("Y".equals(goblet_disease)) {
            is_disease_0 = true;
            cbBfDiseases[2].performClick();
            String[] key = new String[]{"AI-00000425", "AI-00000430","AI-00000431", "AI-00000432", "AI-00000433", "AI-00001489"};
            setEchoData(gnsMap, key);
            String wh = allCache.get("AI-00000425");
            if ("Y".equals(wh)) {
                // bbTf depends only on AI-00000425, which is also one of the keys passed with
                // gnsMap above. It is never reset to false here.
                bbTf = true;
            }

        }
        String arteriosclero = allCache.get("AI-00000002");
        if ("Y".equals(arteriosclero)) {
            is_disease_0 = true;
            cbBfDiseases[3].performClick();
            String[] key = new String[]{"AI-00000794", "AI-00000793", "AI-00000795", "AI-00001213",
                    "AI-00000332", "AI-00001492", "AI-00000248","AI-00001579",
                    "AI-00001396",};
            setEchoData(gxbMap, key);
        }
        String angina = allCache.get("AI-00001905");
        if ("Y".equals(angina)) {
            is_disease_0 = true;
            cbBfDiseases[4].performClick();
        }
        String cerebrovascular = allCache.get("AI-00000013");
        if ("Y".equals(cerebrovascular)) {
            is_disease_0 = true;
            cbBfDiseases[5].performClick();
            String[] key = new String[]{"AI-00001179", "AI-00000271", "AI-00001176", "AI-00000003", "AI-00001228",
                    "AI-00000270","AI-00001228","AI-00001495","AI-00001180"
                    ,"AI-00001434","AI-00001435","AI-00001436", "AI-00001181"};
            setEchoData(nxgbMap, key);
        }
        if (!is_disease_0) {// 无
            cbBfDiseases[6].performClick();
        }

        // Same rule as is_disease_0: no "Y" among the six eye keys, or no keys at all, clicks
        // index 6.
        boolean is_eye = false;
        String warn_eye_0 = allCache.get("AI-00000287");
        if ("Y".equals(warn_eye_0)) {
            cbBfDiseasesEyes[0].performClick();
            is_eye = true;
        }
        String warn_eye_1 = allCache.get("AI-00000286");
        if ("Y".equals(warn_eye_1)) {
            cbBfDiseasesEyes[1].performClick();
            is_eye = true;
        }
        String warn_eye_2 = allCache.get("AI-00000289");
        if ("Y".equals(warn_eye_2)) {
            cbBfDiseasesEyes[2].performClick();
            is_eye = true;
        }
        String diabetic_retinopathy = allCache.get("AI-00000284");
        if ("Y".equals(diabetic_retinopathy)) {
            cbBfDiseasesEyes[3].performClick();
            is_eye = true;
            setEchoData(swmbbMap, new String[]{"AI-00001227"});
        }
        String warn_eye_neuro = allCache.get("AI-00001908");
        if ("Y".equals(warn_eye_neuro)) {
            cbBfDiseasesEyes[4].performClick();
            is_eye = true;
        }
        String warn_eye_sx = allCache.get("AI-00001909");
        if ("Y".equals(warn_eye_sx)) {
            cbBfDiseasesEyes[5].performClick();
            is_eye = true;
            String[] key = new String[]{"AI-00000294", "AI-00001480", "AI-00001476", "AI-00001477",
                    "AI-00001486","AI-00001481", "AI-00001475", "AI-00001478"
                    ,"AI-00001479","AI-00001488"};
            setEchoData(yjbsMap, key);
        }
        if (!is_eye) {//无
            cbBfDiseasesEyes[6].performClick();
        }
        // Only "Y" or "N" checks a box; any other value or a missing key leaves both unchecked and
        // skips both maps.
        String warn_kidney = allCache.get("AI-00000280");
        if ("Y".equals(warn_kidney)) {
            cbBfDiseasesKidney[0].performClick();
            setEchoData(yousbMap, new String[]{"AI-00000281"});
        } else if ("N".equals(warn_kidney)) {// 无
            cbBfDiseasesKidney[1].performClick();
            setEchoData(wusbMap, new String[]{"AI-00000166","AI-00001230", "AI-00001581", "AI-00000814"});
        }
        // Same Y/N rule as the kidney block: each answer has its own map, and other values select
        // nothing.
        String rj_warn_thyroid = allCache.get("AI-00000012");

        if ("Y".equals(rj_warn_thyroid)) {
            cbBfDiseasesTz[0].performClick();
            setEchoData(youtnbzMap, new String[]{"AI-00001150"});
        } else if ("N".equals(rj_warn_thyroid)) {// 无
            cbBfDiseasesTz[1].performClick();
            String[] key = new String[]{"AI-00000829","AI-00001523", "AI-00001514", "AI-00001524"
                    ,"AI-00001506","AI-00001507","AI-00001164","AI-00001165",
            "AI-00001160","AI-00001158","AI-00001512","AI-00000222","AI-00001522"};
            setEchoData(wutnbzMap, key);
        }
        // Both branches pass the same nine keys with mssjyMap, only in a different order; only the
        // clicked box differs.
        String under_weight = allCache.get("AI-00000300");
        if ("Y".equals(under_weight)) {
            cbBfDiseasesMssjy[0].performClick();
            String[] key = new String[]{"AI-00000784", "AI-00001518","AI-00001517", "AI-00000302"
                    ,"AI-00000830","AI-00001189","AI-00001516","AI-00001522",
            "AI-00001521"};
            setEchoData(mssjyMap, key);
        } else if ("N".equals(under_weight)) {
            cbBfDiseasesMssjy[1].performClick();
            String[] key = new String[]{"AI-00000784", "AI-00001518","AI-00001517", "AI-00000302"
                    ,"AI-00000830","AI-00001189","AI-00001516","AI-00001521",
                            "AI-00001522"};
            setEchoData(mssjyMap, key);
        }

        // An else-if chain: only the first of the three keys that is "Y" is checked, and the else
        // clicks "none" whenever none is "Y", including when all are missing, so exactly one of
        // the four boxes is always clicked.
        String bgreplace = allCache.get("AI-00000354");
        if ("Y".equals(bgreplace)) {
            cbBfDiseasesGmdxj[0].performClick();
        } else if ("Y".equals(allCache.get("AI-00000015"))) {
            cbBfDiseasesGmdxj[1].performClick();
        } else if ("Y".equals(allCache.get("AI-00001208"))) {
            cbBfDiseasesGmdxj[2].performClick();
        } else {
            cbBfDiseasesGmdxj[3].performClick();// 无
            String[] key = new String[]{"AI-00001490", "AI-00000329", "AI-00001491", "AI-00001207"
                    ,"AI-00001430"};
            setEchoData(wugmdxjMap, key);
        }

        // As with is_disease_0, index 10 ("none") is clicked when none of the ten flags is set;
        // the first four flags are set by "1", the rest by "Y".
        boolean is_disease_1 = false;
        String have_smb = allCache.get("AI-00001131");
        if ("1".equals(have_smb)) {
            is_disease_1 = true;
            cbBfQuestions[0].performClick();
            String[] key = new String[]{"AI-00000807","AI-00001190","AI-00001191"
            ,"AI-00001910","AI-00001911","AI-00001912","AI-00001192"};
            setEchoData(smbhMap, key);
        }
        String have_bm = allCache.get("AI-00001132");
        if ("1".equals(have_bm)) {
            is_disease_1 = true;
            cbBfQuestions[1].performClick();
            String[] key = new String[]{"AI-00001601","AI-00001602","AI-00000543"
                    ,"AI-00001438","AI-00000539","AI-00001442"
            ,"AI-00000541","AI-00000542"};
            setEchoData(bmMap, key);
        }
        String have_fx = allCache.get("AI-00001133");
        if ("1".equals(have_fx)) {
            is_disease_1 = true;
            cbBfQuestions[2].performClick();
            String[] key = new String[]{"AI-00001604","AI-00001591","AI-00001593"
           ,"AI-00001599","AI-00001913","AI-00001914"};
            setEchoData(fxMap, key);
        }
        String surgery_type = allCache.get("AI-00001134");
        if ("1".equals(surgery_type)) {
            is_disease_1 = true;
            cbBfQuestions[3].performClick();
            String[] key = new String[]{"AI-00001600","AI-00001591","AI-00001593"
                    ,"AI-00001599","AI-00001913","AI-00001914"};
            setEchoData(bmfxjtMap, key);
        }

        String aids = allCache.get("AI-00000345");
        if ("Y".equals(aids)) {
            is_disease_1 = true;
            cbBfQuestions[4].performClick();
            String[] key = new String[]{"AI-00000266","AI-00001598","AI-00000312"
                    ,"AI-00000267","AI-00001209","AI-00000261","AI-00001211","AI-00001210"};
            setEchoData(xhxkyMap, key);
        }
        String venereal_disease = allCache.get("AI-00000340");
        if ("Y".equals(venereal_disease)) {
            is_disease_1 = true;
            cbBfQuestions[5].performClick();
        }
        String rj_warn_dyjb = allCache.get("AI-00000323");
        if ("Y".equals(rj_warn_dyjb)) {
            is_disease_1 = true;
            cbBfQuestions[6].performClick();
        }
        String bxwx = allCache.get("AI-00000325");
        if ("Y".equals(bxwx)) {
            is_disease_1 = true;
            cbBfQuestions[7].performClick();
        }
        String warn_drug_allegy = allCache.get("AI-00000306");
        if ("Y".equals(warn_drug_allegy)) {
            is_disease_1 = true;
            cbBfQuestions[8].performClick();
        }
        String radiation = allCache.get("AI-00000343");
        if ("Y".equals(radiation)) {
            is_disease_1 = true;
            cbBfQuestions[9].performClick();
        }
        if (!is_disease_1) {// 无
            cbBfQuestions[10].performClick();
        }

        String smoke = allCache.get("AI-00000958");
        if ("1".equals(smoke)) {
            cbSmokeDrink[0].performClick();
            String key[] = new String[]{"AI-00001457"};
            setEchoData(xyMap, key);
        }
        String alcohol = allCache.get("AI-00000891");
        if ("1".equals(alcohol)) {
            cbSmokeDrink[1].performClick();
            String[] keys = new String[]{"AI-00001458", "AI-00001459", "AI-00001460", "AI-00001461",
                             "AI-00001462", "AI-00001463", "AI-00001464"};
            setEchoData(yjMap, keys);
        }
        // "None" needs both values to be exactly "0"; one missing key leaves all three unchecked.
        if ("0".equals(smoke) && "0".equals(alcohol)) {
            cbSmokeDrink[2].performClick();
        }

        String byqk = allCache.get("AI-00000913");
        // "1", "2" and "4" check the box; any other value, such as "3", leaves it unchecked and
        // the key is not passed to setEchoData.
        if ("1".equals(byqk) || "2".equals(byqk)|| "4".equals(byqk)) {
            cbBfBehavior[0].performClick();
            String[] keys = new String[]{"AI-00000913"};
            setEchoData(bybsMap, keys);
        }
        String bysz = allCache.get("AI-00000923");
        if ("1".equals(bysz)) {
            cbBfBehavior[1].performClick();
        }
        String jchjw = allCache.get("AI-00000912");
        if ("1".equals(jchjw) || "2".equals(jchjw)|| "4".equals(jchjw)) {
            cbBfBehavior[2].performClick();
            String[] keys = new String[]{"AI-00000912"};
            setEchoData(zwjcMap, keys);
        }
        String ffry = allCache.get("AI-00000998");
        if ("1".equals(ffry)) {
            cbBfBehavior[3].performClick();
        }
        String hskj = allCache.get("AI-00000866");
        if ("1".equals(hskj)) {
            cbBfBehavior[4].performClick();
        }
        String axrj = allCache.get("AI-00000874");
        if ("1".equals(axrj) || "2".equals(axrj)|| "4".equals(axrj)) {
            cbBfBehavior[5].performClick();
            String[] keys = new String[]{"AI-00000874"};
            setEchoData(ctsMap, keys);
        }
        String zjrj = allCache.get("AI-00000870");
        if ("1".equals(zjrj)) {
            cbBfBehavior[6].performClick();
        }
        String swgn = allCache.get("AI-00000876");
        if ("1".equals(swgn)) {
            cbBfBehavior[7].performClick();
        }
        String hmsj = allCache.get("AI-00000878");
        if ("1".equals(hmsj)) {
            cbBfBehavior[8].performClick();
        }
        String hfkj = allCache.get("AI-00000879");
        if ("1".equals(hfkj)) {
            cbBfBehavior[9].performClick();
        }
        String xfjl = allCache.get("AI-00000877");
        if ("1".equals(xfjl)) {
            cbBfBehavior[10].performClick();
        }
        String ycsf = allCache.get("AI-00000880");
        if ("1".equals(ycsf)) {
            cbBfBehavior[11].performClick();
        }
        String hhsw = allCache.get("AI-00000875");
        if ("1".equals(hhsw)) {
            cbBfBehavior[12].performClick();
        }
        String yzhe = allCache.get("AI-00000889");
        if ("1".equals(yzhe)) {
            cbBfBehavior[13].performClick();
        }
        String yycp = allCache.get("AI-00001008");
        if ("1".equals(yycp)) {
            cbBfBehavior[14].performClick();
        }
        String xbysh = allCache.get("AI-00001009");
        if ("1".equals(xbysh)) {
            cbBfBehavior[15].performClick();
        }
        String sqty = allCache.get("AI-00001003");
        if ("1".equals(sqty)) {
            cbBfBehavior[16].performClick();
        }
        String svzjgu = allCache.get("AI-00001544");
        if ("Y".equals(svzjgu)) {
            cbBfBehavior[17].performClick();
        }
        String cxls = allCache.get("AI-00001001");
        if ("1".equals(cxls) || "2".equals(cxls)|| "4".equals(cxls)) {
            cbBfBehavior[18].performClick();
            String[] keys = new String[]{"AI-00001001"};
            setEchoData(cxlswMap, keys);
        }
        String bnhzw = allCache.get("AI-00000999");
        if ("1".equals(bnhzw) || "2".equals(bnhzw)|| "4".equals(bnhzw)) {
            cbBfBehavior[19].performClick();
            String[] keys = new String[]{"AI-00000999"};
            setEchoData(hnckfMap, keys);
        }
        String bbyws = allCache.get("AI-00001004");
        if ("1".equals(bbyws)) {
            cbBfBehavior[20].performClick();
        }
        String pcckw = allCache.get("AI-00000940");
        if ("1".equals(pcckw) || "2".equals(pcckw)|| "4".equals(pcckw)) {
            cbBfBehavior[21].performClick();
            String[] keys = new String[]{"AI-00000940"};
            setEchoData(ayMap, keys);
        }
        String byqeg = allCache.get("AI-00001473");
        if ("1".equals(byqeg) || "2".equals(byqeg)|| "4".equals(byqeg)) {
            cbBfBehavior[22].performClick();
            String[] keys = new String[]{"AI-00001473"};
            setEchoData(bnMap, keys);
        }
        String ylpb = allCache.get("AI-00001465");
        if ("1".equals(ylpb) || "2".equals(ylpb)|| "4".equals(ylpb)) {
            cbBfBehavior[23].performClick();
            String[] keys = new String[]{"AI-00001465"};
            setEchoData(ylpbMap, keys);
        }
        String wmt = allCache.get("AI-00001466");
        if ("1".equals(wmt) || "2".equals(wmt)|| "4".equals(wmt)) {
            cbBfBehavior[24].performClick();
            String[] keys = new String[]{"AI-00001466"};
            setEchoData(twmqMap, keys);
        }
        String pcbcy = allCache.get("AI-00001536");
        if ("Y".equals(pcbcy)) {
            cbBfBehavior[25].performClick();
        }
        String ktbhj = allCache.get("AI-00001452");
        // Inverted: "N" checks this box, and the "none" box below requires "Y" for this key.
        if ("N".equals(ktbhj)) {
            cbBfBehavior[26].performClick();
        }
        // "None" at index 27 needs every one of the 26 keys present and at its negative value
        // ("0", "N", or "Y" for ktbhj); a single missing key leaves nothing checked.
        if ("0".equals(byqk) && "0".equals(bysz) && "0".equals(jchjw) && "0".equals(ffry) && "0".equals(hskj) && "0".equals(axrj) && "0".equals(zjrj) && "0".equals(swgn)
                && "0".equals(hmsj) && "0".equals(hfkj) && "0".equals(xfjl) && "0".equals(ycsf) && "0".equals(hhsw) && "0".equals(yzhe) && "0".equals(yycp)&& "0".equals(xbysh)
                && "0".equals(sqty) && "N".equals(svzjgu)
                && "0".equals(cxls) && "0".equals(bnhzw) && "0".equals(bbyws) && "0".equals(pcckw) && "0".equals(byqeg) && "0".equals(ylpb) && "0".equals(wmt) && "N".equals(pcbcy)
                && "Y".equals(ktbhj)) {
            cbBfBehavior[27].performClick();
        }
        String zxy = allCache.get("AI-00001553");
        if ("Y".equals(zxy)) {
            cbBfAllergy[0].performClick();
        }
        String ztb = allCache.get("AI-00001551");
        if ("Y".equals(ztb)) {
            cbBfAllergy[1].performClick();
        }
        String swwd = allCache.get("AI-00001554");
        if ("Y".equals(swwd)) {
            cbBfAllergy[2].performClick();
        }
        String swwdh = allCache.get("AI-00001556");
        if ("Y".equals(swwdh)) {
            cbBfAllergy[3].performClick();
        }
        // "None" needs all four allergy keys explicitly "N".
        if ("N".equals(zxy) && "N".equals(ztb) && "N".equals(swwd) && "N".equals(swwdh)) {
            cbBfAllergy[4].performClick();
        }
        is_show = true;
    }
}
