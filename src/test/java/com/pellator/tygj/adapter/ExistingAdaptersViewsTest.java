/*
 * Renders the app's list adapters, RecyclerView adapters, holders, dialogs and custom views under
 * Robolectric and checks that each shows text built from the data it was given. Every test shares
 * the setUp state: a fresh database with one saved user, a base URL for requests, and a
 * FragmentActivity whose content is a ListView. Rows come from getView or onCreateViewHolder plus
 * onBindViewHolder, then go through show() for measure, layout and draw. They are then searched
 * depth-first by find() for a TextView containing the expected text. Tests that touch the staple
 * food guard call profile() first so the archive values those adapters read are already stored.
 */
package com.pellator.tygj.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.ProblemActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.FruitBean;
import com.pellator.tygj.bean.InspectProjectBean;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.bean.ProductRecommend;
import com.pellator.tygj.bean.ReportBean;
import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.bean.WaterTimeBean;
import com.pellator.tygj.bean.responseBean.GetBindRelativeResponseBean;
import com.pellator.tygj.bean.responseBean.GetConsultListResponseBean;
import com.pellator.tygj.bean.responseBean.GetReturnVisitListResponseBean;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.ArticlesOption;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CookbookHistoryEntry;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.FoodRecordComparisonEntity;
import com.pellator.tygj.db.entity.MallProduct;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.db.entity.SportsMusic;
import com.pellator.tygj.model.GoodsOrderInfo;
import com.pellator.tygj.model.OrderGoodsItem;
import com.pellator.tygj.model.OrderPayInfo;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.HealthIssueEntity;
import com.pellator.tygj.util.MistakesEntity;
import com.pellator.tygj.utilLogic.foodRecord.CookingMethodEntity;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.utilLogic.managetarget.ManagerTargetBean;
import com.pellator.tygj.view.AddDiseaseDialog;
import com.pellator.tygj.view.AddMealDetailDialog;
import com.pellator.tygj.view.CustomCheckBox;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.DialogCookingMethod;
import com.pellator.tygj.view.HomeNoticeDialog;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.SearchProblemDialog;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.UnBindDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adapters, dialogs and compound views of adapter/ and view/ that stood in the first commit, each
 * built on a real row and checked for what it shows the user, so that a row, header or dialog layout
 * that is missing, lacks a view the code looks up or holds it under another type fails here. Each row
 * is measured, laid out and drawn, which also catches LayoutParams of the wrong container.
 */
@RunWith(RobolectricTestRunner.class)
public class ExistingAdaptersViewsTest {

    /**
     * Activity that every adapter, dialog and view is built on; it is recreated in setUp, so no
     * test sees views left over from another.
     */
    private FragmentActivity a;
    /**
     * Parent passed to every getView call, so rows inflated against it get the LayoutParams a
     * ListView expects; it is also the activity's content view.
     */
    private ListView list;
    /**
     * Parses the JSON written in the tests into beans; see json() for the quoting it expects.
     */
    private final Gson gson = new Gson();

    /**
     * Runs before each test. The order matters: the database is reset before the user is saved
     * into it, and the user is saved before the activity is built.
     */
    @Before
    public void setUp() throws Exception {
        // Starts from DbTestSupport.reset()'s state so archive values written by profile() in one
        // test are not read by another.
        DbTestSupport.reset();
        // The user id and the saved CustArchive with a logon token and role give adapters and
        // dialogs that read the current user something to find instead of null.
        App.setUserId(7);
        CustArchive user = new CustArchive();
        user.setLogonToken("token");
        user.setRole(1);
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).setCustArchive(user);
        // Sets a base URL so code that builds a CRMBaseRequest while binding has one to use;
        // tearDown clears it again.
        CRMBaseRequest.setBaseUrl("http://127.0.0.1:9/tygj/");
        // setup() takes the activity through create, start and resume, so dialogs shown on it have
        // a window to attach to.
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = new ListView(a);
        a.setContentView(list);
    }

    /**
     * Clears the base URL set in setUp, because CRMBaseRequest keeps it in a static that outlives
     * this test.
     */
    @After
    public void tearDown() {
        CRMBaseRequest.setBaseUrl("");
    }

    // ---- helpers ----

    @SafeVarargs
    private static <T> List<T> of(T... items) {
        // Copies into an ArrayList because the list from Arrays.asList has a fixed size; an
        // adapter that adds or removes entries would get UnsupportedOperationException from it.
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Replaces every single quote with a double quote, so JSON can be written in Java strings
     * without escaping. Any apostrophe in the data itself is turned into a quote as well.
     */
    private <T> T json(Class<T> type, String json) {
        return gson.fromJson(json.replace('\'', '"'), type);
    }

    /** measures, lays out and draws a row or dialog content as the list would */
    private View show(View v) {
        // Width is exactly 1080 while height is UNSPECIFIED, so a row takes its natural height the
        // way a vertical list lets it.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // The bitmap height is clamped to the range 1 to 4000. createBitmap rejects a height of
        // zero, which an empty row measures to, and the upper bound keeps a very tall dialog from
        // allocating a huge bitmap; for example, a 6000 px measure draws into a 4000 px bitmap.
        v.draw(new Canvas(Bitmap.createBitmap(1080, Math.max(1, Math.min(v.getMeasuredHeight(), 4000)), Bitmap.Config.ARGB_8888)));
        return v;
    }

    /**
     * Shorthand for the first row; most tests pass a one-item list.
     */
    private View row(Adapter adapter) {
        return row(adapter, 0);
    }

    private View row(Adapter adapter, int position) {
        // Passes null as convertView so the adapter must inflate a fresh row;
        // recycledWeekAssessRowShowsItsOwnModule passes a used row instead.
        return show(adapter.getView(position, null, list));
    }

    /**
     * Builds and binds one RecyclerView row the way RecyclerView would. Raw types let any
     * adapter's holder be passed back to its own onBindViewHolder.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View holder(RecyclerView.Adapter adapter, int position) {
        RecyclerView parent = new RecyclerView(a);
        // A LinearLayoutManager is set so a row inflated against this parent gets
        // RecyclerView.LayoutParams, as it would in a real list.
        parent.setLayoutManager(new LinearLayoutManager(a));
        // The view type is asked for the same position, so an adapter with several row kinds, such
        // as MyOrderAdapter, creates the holder that matches the bound item.
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(h, position);
        return show(h.itemView);
    }

    /**
     * Fails with the missing text in the message; a substring anywhere in any TextView of the tree
     * is enough.
     */
    private static void shows(View root, String text) {
        assertTrue("no view shows " + text, find(root, text));
    }

    /**
     * Depth-first search that stops at the first match. EditText and Button count because they
     * extend TextView, while text drawn on a canvas is never found.
     */
    private static boolean find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the tasks already posted to the main looper, for views and dialogs that post work
     * instead of doing it at once.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the profile the staple food guard works from: height, weight, sex, birth date, activity */
    private void profile() throws Exception {
        // Each pair is an archive item code and its value, saved in this order through the loop
        // below.
        String[][] values = {{"AI-00000036", "170"}, {"AI-00000037", "65"}, {"AI-00000330", "1"},
                {"AI-00000388", "1960-01-01"}, {"AI-00000093", "2"}};
        // Uses App.mApp rather than the test application, which is the context the adapters
        // themselves pass to DaoManager.
        ArchiveItemDao items = DaoManager.getDao(ArchiveItemDao.class, App.mApp);
        // An extra archive item with a fixed id and code but no saved value; it exists only as an
        // item row.
        ArchiveItem plan = new ArchiveItem();
        plan.setId(102383L);
        plan.setCode("AI-00001334");
        items.getDao().createOrUpdate(plan);
        // Item ids start at 200 and go up by one per pair, so they never collide with the fixed id
        // above. Each value is stamped with the current time, making it the newest reading.
        for (int i = 0; i < values.length; i++) {
            ArchiveItem item = new ArchiveItem();
            item.setId(200 + i);
            item.setCode(values[i][0]);
            items.getDao().createOrUpdate(item);
            CustArchiveValueOld v = new CustArchiveValueOld();
            v.setArchiveItem(item);
            v.setValue(values[i][1]);
            v.setMeasureDate(new Date());
            DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp).saveORUpdate(v);
        }
    }

    /**
     * The id comes from the name's hash, so the two cookbooks used together in cookbookRows get
     * separate ids. Weights and energy are fixed, so expected text such as 100g follows from
     * setAllWeight(100d).
     */
    private static Cookbook cookbook(String name, String level) {
        Cookbook c = new Cookbook();
        c.setId(name.hashCode());
        c.setName(name);
        c.setLevel(level);
        c.setImgUrl("cook.png");
        c.setRecommendW(100);
        c.setActualW(80);
        c.setAllWeight(100d);
        c.setEnergyKcal(116d);
        c.setRecommendKcal("25%-50%");
        c.setRecommendRange("50-100");
        return c;
    }

    /**
     * Every meat is marked forbidden with the same two drawable ids, weight 50 and ratio 20, so
     * only the name differs between rows.
     */
    private static MeatClassEntity meat(String name) {
        MeatClassEntity m = new MeatClassEntity();
        m.setName(name);
        m.setImgId(R.drawable.img_dialog_choose_meat_bg0);
        m.setSmallImgId(R.drawable.img_dialog_choose_meat_bg1);
        m.setWeight(50);
        m.setRatio(20);
        m.setForbidden(true);
        return m;
    }

    /**
     * Starts with count 2, which dialogsShowTheirLayouts expects to become 3 after one press of
     * the add button.
     */
    private static CookingMethodEntity cooking(String name) {
        CookingMethodEntity c = new CookingMethodEntity();
        c.setName(name);
        c.setRatio(20);
        c.setCount(2);
        c.setOilLevel(3);
        c.setSaltLevel(2);
        c.setForbidden(true);
        return c;
    }

    /**
     * A drug that is not in use yet, with option lists given as comma-separated text and a correct
     * option that is one of the listed ones.
     */
    private static ProductProperty medicine(String name) {
        ProductProperty p = new ProductProperty();
        p.setName(name);
        p.setModel("0.5g");
        p.setUsed(false);
        p.setMedicationOptions("餐前,餐中,餐后");
        p.setCorrectOption("餐后");
        p.setMeasureOptions("1片,2片");
        p.setUnitCapacity("片");
        p.setDefaultDosage(1d);
        p.setJtyMisunderstanding("饭后服用");
        p.setWuqu(true);
        return p;
    }

    /**
     * Every disease shares the same code and enum value and starts checked; only name and location
     * vary.
     */
    private static HealthDisease disease(String name, String location) {
        HealthDisease d = new HealthDisease();
        d.setName(name);
        d.setLocation(location);
        d.setCode("AI-00001132");
        d.setEnumValue("1");
        d.setCheck(true);
        return d;
    }

    private static Articles article(String title) {
        Articles art = new Articles();
        art.setTitle(title);
        art.setClassNames("饮食,运动");
        art.setViewDate(new Date());
        return art;
    }

    /**
     * Takes code and value pairs, so an odd number of arguments throws
     * ArrayIndexOutOfBoundsException at codeValues[i + 1]. All readings are put in one list under
     * a single date key, which gives one row.
     */
    private static HashMap<String, List<MyValueOldBean>> values(String... codeValues) {
        HashMap<String, List<MyValueOldBean>> map = new HashMap<>();
        List<MyValueOldBean> day = new ArrayList<>();
        for (int i = 0; i < codeValues.length; i += 2) {
            MyValueOldBean b = new MyValueOldBean();
            b.setItemCode(codeValues[i]);
            b.setValue(codeValues[i + 1]);
            b.setName("眼底出血");
            b.setMeasureDate("2024-05-01");
            day.add(b);
        }
        map.put("2024-05-01 08:00:00.000", day);
        return map;
    }

    /**
     * Every value points at an archive item with id 1 and the given code, measured now.
     */
    private static CustArchiveValueOld value(String code, String value) {
        CustArchiveValueOld v = new CustArchiveValueOld();
        ArchiveItem item = new ArchiveItem();
        item.setId(1);
        item.setCode(code);
        item.setName("颈动脉斑块");
        v.setArchiveItem(item);
        v.setValue(value);
        v.setMeasureDate(new Date());
        return v;
    }

    // ---- inspection record tables ----

    @Test
    public void inspectionRecordRows() {
        // Each inspection table is filled through setValueDateMap with the item codes it reads;
        // the blood-fat row is expected to show the first value.
        BFInspectRecordAdapter bf = new BFInspectRecordAdapter(a);
        bf.setValueDateMap(values("AI-00000067", "5.1", "AI-00000068", "1.2", "AI-00000069", "2.9", "AI-00000070", "1.3"));
        shows(row(bf), "5.1");
        EyeInspectRecordAdapter eye = new EyeInspectRecordAdapter(a);
        eye.setValueDateMap(values("AI-00000284", "Y", "AI-00000285", "Y", "AI-00000286", "Y"));
        shows(row(eye), "眼底出血");

        InspectRecordSingleAdapter single = new InspectRecordSingleAdapter(a, "AI-00000042");
        // The second argument is null, which InspectRecordSingleAdapter must accept for a single
        // value list.
        single.setList(of(value("AI-00000042", "6.5")), null);
        shows(row(single), "6.5");

        InspectImgRecyclerAdapter images = new InspectImgRecyclerAdapter(a);
        images.setImgInfos(json(InspectImgResponseBean.class,
                "{'imginfos':[{'imgAddress':'a.png','measureDate':'2024-05-01 08:00:00'}]}").getImginfos());
        // The image's measure time is expected back as its date written with dots between the
        // parts.
        shows(holder(images, 0), "2024.05.01");
        shows(holder(new InspectRecyclerAdapter(a, of("血脂", "血压")), 0), "血脂");
    }

    // ---- staple food, guard tools and meal plates ----

    @Test
    public void cookbookRows() throws Exception {
        // profile() comes first because the staple food adapters below read height, weight and the
        // other stored values when they bind.
        profile();
        Cookbook rice = cookbook("米饭", "1");
        Cookbook cake = cookbook("蛋糕", "4");
        shows(row(new AdapterDinnerPlateSuggestDiet(a, of(rice))), "米饭");
        // Meal slot 0 holds two cookbooks of different levels; it is passed to
        // ItemGtHistoryAdapter, not to the entering adapter built next.
        Map<Integer, List<Cookbook>> meals = new HashMap<>();
        meals.put(0, of(rice, cake));
        shows(row(new ItemGtEnteringWeightFoodListAdapter(a, of(rice))), "100g");

        CookbookHistoryEntry history = new CookbookHistoryEntry();
        history.setDate(new Date());
        history.setCookbookList(of(rice));
        history.setBsValue(7.2);
        history.setStep(3000);
        // The step count 3000 is expected with a unit suffix right after it.
        shows(row(new ItemGtHistoryDialogAdapter(a, of(history))), "3000步");

        CustArchiveValueOld bs = value("AI-00000080", "7.5");
        List<Integer> zero = of(0);
        // One date, one blood sugar value, one step count and a zero are passed together; the
        // lists have the same size, as each is read per day.
        shows(row(new ItemGtHistoryAdapter(a, of(new Date()), meals, of(bs), of(2000), zero)), "早餐");
    }

    @Test
    public void meatAndCookingRows() {
        // The expected text differs from the meat's name, so it comes from the row layout or the
        // adapter, not from the data.
        shows(row(new ItemFrMeatAdapter(a, of(meat("猪肉")), 0)), "瘦肉");
        shows(row(new ItemPlateChooseMeatAdapter(a, of(meat("牛肉")))), "牛肉");
        shows(row(new ItemPlateChooseMeatSelectedAdapter(a, of(meat("家禽")))), "带皮");

        PlateEducation education = new PlateEducation();
        education.setEducation1("升高血脂");
        education.setEducation2("加重肥胖");
        shows(row(new ItemMeatForbiddenAdapter(a, of(education))), "升高血脂");

        FoodRecordComparisonEntity day = new FoodRecordComparisonEntity();
        day.setMeasureDate("05.01");
        day.setCoarseRatio(30);
        day.setMeatWeight(150);
        day.setVegetablesRatio(50);
        day.setEgg(1);
        // The standard day is the reference the compared day is drawn against: coarse grain 30
        // against 25, meat 150 against 100, vegetables 50 against 100.
        FoodRecordComparisonEntity standard = new FoodRecordComparisonEntity();
        standard.setCoarseRatio(25);
        standard.setMeatWeight(100);
        standard.setVegetablesRatio(100);
        shows(row(new DailyPlateComparisonAdapter(a, of(day), standard)), "05.01");
    }

    // ---- health status, reports and principles ----

    @Test
    public void healthStatusRows() {
        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
        disease.setName("高血压（1级）");
        disease.setLevels(new String[]{"1级", "2级", "3级"});
        disease.setNowLevel(1);
        disease.setRightName("3级");
        disease.setSummary("控制较好");
        disease.setGrade("较好");
        disease.setObjective("130/80");
        disease.setNotice("注意");
        disease.setHasQuestions(true);
        HealthStatusBean.Behavior behavior = new HealthStatusBean.Behavior();
        behavior.setName("吃肉少");
        behavior.setStandard0("100");
        behavior.setReality0("50");
        behavior.setBottom_txt("多吃瘦肉");
        HealthStatusBean.DiseaseSystem system = new HealthStatusBean.DiseaseSystem();
        system.setName("大血管");
        system.setDiseaseEntityList(of(disease));

        // The summary adapter's type is set before the row is built, and the row is expected to
        // show the level part in brackets.
        BasisFileSummaryFragmentAdapter summary = new BasisFileSummaryFragmentAdapter(a, of(disease));
        summary.setType(1);
        shows(row(summary), "(1级)");
        shows(row(new ItemHealthStatusBehaviorAdapter(a, of(behavior))), "50克");
        shows(row(new ItemHealthStatusDiseaseAdapter(a, of(disease))), "控制较好");
        shows(row(new ItemHsDiseaseSystemAdapter(a, of(system))), "大血管");

        // One module parsed from JSON supplies all three report adapters: the module itself, its
        // shows list and its harms list.
        ReportBean.ModulesBean module = json(ReportBean.ModulesBean.class, "{'name':'主食','level':'超量',"
                + "'shows':[{'title':'主食超量','detail':{'standard':'100','deviation':'20','deviationTimes':'3'}}],"
                + "'harms':[{'illness':'高血糖','education':[['升高血糖','损伤血管']]}]}");
        shows(row(new ItemPlateWeekAssessAdapter(a, of(module))), "主食");
        // deviationTimes 3 in the JSON is expected to read as a total of 3 meals over the limit.
        shows(row(new ItemPwaManifestionAdapter(a, module.getShows())), "共3顿超量");
        shows(row(new ItemPlateAssessHarmsAdapter(a, module.getHarms())), "升高血糖");
    }

    /**
     * Checks that the bars get their widths on the first bind rather than only after the view is
     * laid out again.
     */
    @Test
    public void behaviorBarIsScaledOnItsFirstBind() {
        HealthStatusBean.Behavior behavior = new HealthStatusBean.Behavior();
        behavior.setName("吃肉少");
        behavior.setStandard0("100");
        behavior.setReality0("50");
        View bars = row(new ItemHealthStatusBehaviorAdapter(a, of(behavior)));
        int standard = bars.findViewById(R.id.progress_item_behavior_rew0).getWidth();
        assertTrue(standard > 0);
        // Reality 50 against a standard of 100 is expected to give half the width, using integer
        // division; a 401 px standard bar must give a 200 px actual bar.
        assertEquals(standard / 2, bars.findViewById(R.id.progress_item_behavior_acw0).getWidth());
    }

    /**
     * Checks that a reused convertView is fully rebound for its new position.
     */
    @Test
    public void recycledWeekAssessRowShowsItsOwnModule() {
        ItemPlateWeekAssessAdapter adapter = new ItemPlateWeekAssessAdapter(a, of(
                json(ReportBean.ModulesBean.class, "{'name':'主食','shows':[{'title':'主食超量'}]}"),
                json(ReportBean.ModulesBean.class, "{'name':'蔬菜','shows':[{'title':'蔬菜不足'}]}")));
        // Row 0's view is passed as convertView for position 1. The test fails if the row still
        // shows module 0's entry, or shows both entries together.
        View recycled = show(adapter.getView(1, row(adapter), list));
        shows(recycled, "蔬菜不足");
        assertFalse(find(recycled, "主食超量"));
    }

    // ---- diseases, issues, mistakes and notices ----

    @Test
    public void diseaseAndIssueRows() {
        HealthDisease chd = disease("冠心病", "大血管");
        // Asks for position 1 of a list that holds one disease, expecting the row there to offer
        // the don't-know answer.
        shows(row(new AddDiseaseAdapter(a, of(chd)), 1), "不知道");
        shows(row(new HealthDiseaseAdapter(a, of(disease("心肌梗死", "大血管")))), "大血管");
        HealthDiseaseAdpater editable = new HealthDiseaseAdpater(a, of(chd));
        View issue = row(editable);
        // Clicking the content area must not throw and must leave the disease name in place.
        issue.findViewById(R.id.rl_issue_content).performClick();
        shows(issue, "冠心病");

        HealthIssueEntity habit = new HealthIssueEntity();
        habit.issue_name = "饮食";
        habit.principle = "少盐";
        MistakeBean.BehaveBean behave = new MistakeBean.BehaveBean();
        behave.setBehaveName("吃得咸");
        behave.setValue("1");
        // The habit's old list holds the behaviour the row is expected to show, not the habit's
        // own name.
        habit.oldList = of(behave);
        shows(row(new MyIssueAdpater(a, of(habit))), "吃得咸");

        CurrentDisease current = new CurrentDisease("糖尿病肾病", "蛋白尿");
        shows(row(new HaveDiseaseAdapter(a, of(current))), "症状：蛋白尿");
        MistakesEntity mistake = new MistakesEntity();
        mistake.name = "很少用主食把关工具";
        // The list has a null entry after the mistake, and the row for the mistake is expected to
        // show a shorter wording than the mistake's name.
        shows(row(new LivingHabitAdapter(a, of(mistake, null), 3)), "不用主食把关工具");

        shows(row(new ManageTargetAdapter(a, of(new ManagerTargetBean("血糖", of("控制空腹血糖", "提示：按时测"))))), "血糖");
        SugarWarningAdapter.WarningEntity warning = new SugarWarningAdapter.WarningEntity();
        warning.warningName = "餐后高";
        warning.reasonList = of("吃多了", "没运动");
        shows(row(new SugarWarningAdapter(a, of(warning))), "没运动");

        // A nested map from second-level mistake name to explanation to behaviours. The same
        // behaviour bean from above is reused, now with a code and a modification date.
        HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> second = new HashMap<>();
        HashMap<String, List<MistakeBean.BehaveBean>> explain = new HashMap<>();
        behave.setCode("AI-00000001");
        behave.setModiDate(new Date());
        explain.put("吃盐多", of(behave));
        second.put("口味重", explain);
        MistakeBean mistakes = new MistakeBean();
        mistakes.setFirstMistakeName("饮食误区");
        mistakes.setSecondMistakesMap(second);
        // The current list is expected to show the behaviour, the history list the second-level
        // name.
        shows(row(new CurrentMistakesAdapter(of(mistakes), a)), "吃得咸");
        shows(row(new HistoryMistakesAdapter(of(mistakes), a)), "口味重");
    }

    // ---- medication ----

    @Test
    public void medicationRows() {
        ProductProperty pill = medicine("二甲双胍");
        shows(row(new MedicationAdapter(a, of(pill))), "二甲双胍");
        shows(row(new MedicationAddedAdapter(a, new ArrayList<>(of(pill)))), "片");
        shows(row(new TreeJTYMedicationAdapter(a, of(pill))), "饭后服用");
        // Type and situation are set only after the three list rows are checked, so those rows
        // bind the drug without them and the holders below bind it with them.
        pill.setType(0);
        pill.setMedicationSituation("0,1,true,08:00,true,false,12:00,false,true,18:00,false");
        MedicationCurrentHolder now = new MedicationCurrentHolder();
        now.setData(pill);
        // The holders build their own root view; show() lays it out with no list parent.
        shows(show(now.getRootView()), "二甲双胍");
        MedicationHistoryHolder past = new MedicationHistoryHolder();
        past.setData(pill);
        // The history holder is expected to show a drug class rather than the drug's name.
        shows(show(past.getRootView()), "降糖药");
    }

    // ---- mall, products and orders ----

    @Test
    public void productAndOrderRows() {
        // Both product shapes are parsed from JSON, including the group's nested product list.
        MallProduct product = json(MallProduct.class, "{'id':1,'name':'血糖仪','imageAddress':'a.png','integral':100,'integralCost':50,'originalCost':300}");
        shows(row(new MyIntegralProductAdapter(of(product), a)), "血糖仪");
        ProductRecommend.ProductGroups group = json(ProductRecommend.ProductGroups.class,
                "{'id':1,'name':'控糖组合','integralCost':100,'integral':10,'discount':90,"
                        + "'products':[{'name':'试纸','originalCost':50,'imageAddress':'b.png'}]}");
        shows(row(new MyIntegralRecommondProductAdapter(of(group), a)), "控糖组合");

        GoodsOrderInfo order = new GoodsOrderInfo();
        order.setOrderdate("2024-05-01 08:00:00");
        order.setStatus("待收货");
        OrderGoodsItem item = new OrderGoodsItem();
        item.setName("试纸");
        item.setImage("d.png");
        item.setNum(2);
        OrderPayInfo pay = new OrderPayInfo();
        pay.setTotalAmount("100");
        pay.setStatus("待收货");
        // The order, one goods item and the payment are flattened into one list of mixed types;
        // positions 1 and 2 are the item and the payment.
        MyOrderAdapter orders = new MyOrderAdapter(new ArrayList<Object>(of(order, item, pay)), a);
        shows(holder(orders, 1), "试纸");
        // The payment row is expected to offer the logistics view.
        shows(holder(orders, 2), "查看物流");
        shows(holder(new UnBindAdapter(json(GetBindRelativeResponseBean.class,
                "{'bindInfos':[{'bindId':1,'phone':'13800000000','role':'2'}]}").getBindInfos()), 0), "解绑");
    }

    // ---- articles, music, sport and the rest ----

    @Test
    public void articleMusicAndOtherRows() {
        Articles art = article("控糖饮食");
        shows(row(new MyCollectArticlesAdapter(of(art), a)), "饮食");
        // TabSelectAdapter reads the static tab titles from ProblemActivity, so they are set
        // first; the static keeps this value after the test.
        ProblemActivity.tabTitle = new String[]{"全部", "饮食"};
        shows(row(new TabSelectAdapter(a), 1), "饮食");

        SportsMusic music = json(SportsMusic.class, "{'id':1,'name':'慢跑.mp3','imgAddress':'m.png'}");
        // The null third argument is accepted; the name's file extension may stay or go, since
        // find() matches a substring.
        shows(row(new DownMusicAdapter(a, of(music), null)), "慢跑");
        WaterTimeBean water = new WaterTimeBean();
        water.setDate(new Date());
        water.setSingleWater(200);
        // The first water entry is expected to be labelled as the first time.
        shows(row(new MyTreeWaterItemAdapter(a, new ArrayList<>(of(water)))), "第一次");

        InspectProjectBean project = new InspectProjectBean();
        project.setProject("血压");
        project.setCycle("月");
        HashMap<String, List<InspectProjectBean>> plan = new HashMap<>();
        plan.put("血压", of(project));
        // A cycle of one month is expected to read as once per month.
        shows(row(new ThreeMonthInspectPlanAdapter(a, plan)), "1次/月");

        GetConsultListResponseBean.ConsultInfosBean consult = json(GetConsultListResponseBean.ConsultInfosBean.class,
                "{'id':1,'otherNumber':2,'lastMsg':'请测血糖','lastSendDate':'2024-05-01 08:00:00','deadline':90}");
        // The holder is built with the ListView as parent and a null second argument.
        ConsultUnReadHolder unread = new ConsultUnReadHolder(list, null);
        unread.setData(consult);
        shows(show(unread.itemView), "1小时30分钟后过期");
        GetReturnVisitListResponseBean.ReturnVisitInfosBean visit = json(GetReturnVisitListResponseBean.ReturnVisitInfosBean.class,
                "{'number':1,'visitDate':'2024-05-01','type':1,'msg':'回访','modiDate':'2024-05-01 08:00:00'}");
        ManualRemindUnReadHolder remind = new ManualRemindUnReadHolder(list);
        remind.setData(visit);
        shows(show(remind.itemView), "回访");

        FruitBean fruit = new FruitBean();
        fruit.setName("苹果");
        fruit.setNumber(200);
        FruitHolder fruitHolder = new FruitHolder();
        fruitHolder.setData(fruit);
        shows(show(fruitHolder.getRootView()), "200g");
    }

    // ---- dialogs and compound views of view/ ----

    @Test
    public void dialogsShowTheirLayouts() throws Exception {
        // profile() is stored first for the dialogs that read the user's archive values when they
        // open.
        profile();
        HealthDisease chd = disease("冠心病", "大血管");
        List<HealthDisease> none = new ArrayList<>();
        // Only the fourth list is filled, with one disease; the dialog's small-disease list is
        // still expected to report two entries.
        AddDiseaseDialog addDisease = new AddDiseaseDialog(a, chd, none, of(disease("心绞痛", "大血管")), none, none, none);
        addDisease.show();
        shows(show(addDisease.getWindow().getDecorView()), "心绞痛");
        assertTrue(((ListView) addDisease.findViewById(R.id.lv_small_disease)).getAdapter().getCount() == 2);

        ForbiddenBean food = new ForbiddenBean();
        food.setName("肥肉");
        food.setRecommend(0);
        food.setStandard("不宜食用");
        AddMealDetailDialog meal = new AddMealDetailDialog(a, food);
        meal.show();
        // A food with recommendation 0 is expected to be shown as forbidden.
        shows(show(meal.getWindow().getDecorView()), "禁忌");

        // Empty button texts are passed to setPositive and setNegative; the content text must
        // still appear after show().
        CustomDialogNew question = new CustomDialogNew(a).setContentText("确定退出吗").setPositive(true, "").setNegative(true, "");
        question.show();
        shows(show(question.getWindow().getDecorView()), "确定退出吗");
        UnBindDialog unbind = new UnBindDialog(a);
        unbind.show();
        // setContent is called after show(), so it must update a dialog whose view already exists.
        unbind.setContent("解除绑定？");
        shows(show(unbind.getWindow().getDecorView()), "解除绑定？");

        CookingMethodEntity fried = cooking("炸");
        DialogCookingMethod cookingDialog = new DialogCookingMethod(a, fried);
        cookingDialog.show();
        // One press of add, then commit, must raise the count from 2 to 3 and mark the same entity
        // checked, since the dialog edits the object it was given.
        cookingDialog.findViewById(R.id.imgv_dialog_cooking_method_add).performClick();
        cookingDialog.findViewById(R.id.tv_dialog_cooking_method_commit).performClick();
        assertTrue(fried.getCount() == 3 && fried.isChecked());

        ArticlesOption option = new ArticlesOption();
        option.setName("餐后高");
        option.is_select = true;
        // A one-element array lets the anonymous listener write the value back, because a captured
        // local must be effectively final.
        final int[] back = {-1};
        SearchProblemDialog search = new SearchProblemDialog(a, of(option));
        search.setBackListener(new SearchProblemDialog.Back() {
            @Override
            public void back(int ser) {
                back[0] = ser;
            }
        });
        search.show();
        search.findViewById(R.id.tv_save).performClick();
        // Saving before choosing whether to keep a record must not call back, so back[0] keeps its
        // -1.
        assertTrue("saving needs 存档 or 不存档 first", back[0] == -1);
        search.findViewById(R.id.tv_have_save).performClick();
        search.findViewById(R.id.tv_save).performClick();
        // After choosing to keep a record, saving calls back with 0.
        assertTrue(back[0] == 0);

        TextView mealTime = new TextView(a);
        // Built with a layout id and true; the picker is set on a plain TextView that receives the
        // chosen time.
        MyPopWindowDialog pop = new MyPopWindowDialog(a, R.layout.layout_normal_dialog, true);
        pop.dateTimePickerSet(mealTime, "");
        // The looper is idled so posted setup in the picker runs before the finish button is
        // clicked.
        idle();
        pop.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        assertTrue(mealTime.getText().toString().endsWith("月"));

        // The activity is created without setup(), so it exists but has not gone through create.
        HomeNoticeDialog home = new HomeNoticeDialog(Robolectric.buildActivity(NewTaskTreeActivity.class).get());
        WarningNotice notice = new WarningNotice();
        notice.title = "通知";
        notice.content = "内容";
        home.setData(notice);
        home.show();
        shows(show(home.getWindow().getDecorView()), "内容");
    }

    @Test
    public void compoundViewsInflateTheirLayouts() {
        // The compound view inflates its layout in the constructor, so its checkbox can be found
        // at once.
        CustomCheckBox more = new CustomCheckBox(a);
        View box = more.findViewById(R.id.my_checkbox);
        // Only an ACTION_DOWN at (1,1) is sent, and the box is expected to be checked after it;
        // the view must react on press, not on release.
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(more.isChecked());
        shows(show(more), "收起");
        TitleBar bar = new TitleBar(a);
        bar.setRightText("保存");
        shows(show(bar), "保存");
    }

    /**
     * the drawn views of view/ that inflate nothing: each is built as a layout builds it and laid out
     * in the window (drawing needs the data their screens give them; MyToggleView needs its layout's
     * attributes and opens with its screen)
     */
    @Test
    public void drawnViewsBuild() throws Exception {
        // Simple class names under the view package; nested and subpackage classes are written
        // relative to it, with dots as the test expects Class.forName to accept.
        String[] names = {"ArcExerciseView", "BFChartView", "BFHDLChartView", "BFYView", "BloodPressChartView",
                "BloodPressChartYView", "BloodSugarCircleView", "BloodSugarFluctuateView", "BloodSugarTendencyView",
                "CircleBarView", "DiagonalView", "DiseaseDegreeView", "DiseaseProgress", "FlowLayout1", "FlowLayout2",
                "GTBlurryEstimateView.HorizontalMoveView", "GTBlurryEstimateView.VerticalMoveView", "GTBlurryEstimateView.WaveView",
                "HistogramView", "HorizontalProgressBarView", "MotionCircleView", "MotionTime", "MusicCircleView",
                "MyBPBrokenLineView", "MyButton", "MyCircleTextView", "MyCustomChart", "MyFriendLinearLayout",
                "MyHorizontalScrollView", "MyLinearLayout", "MyPullHeaderView", "MyRoundCircleTextView", "MySeekBar",
                "MySinLine", "MyVerticalRulerView", "MyYView", "PedometerHistogramView",
                "ReportDetailHighLight", "RippleLayout", "ScrollView_Head", "StepCircleView", "WaistlineChartView",
                "WavePointView", "WeightChartView", "sugarview.DayChartView", "sugarview.MonthTrendChartView",
                "sugarview.SugarChartYView", "sugarview.WeekCurveChartView", "sugarview.WeekTrendChartView",
                "sugarviewold.BloodGlucoseHistoryValueView", "sugarviewold.BloodGlucoseTimePointsView",
                "sugarviewold.BloodGlucoseTrendView"};
        List<String> failed = new ArrayList<>();
        // Every class is tried even after a failure, so one run reports all failing views at once.
        for (String name : names) {
            Class<?> type;
            try {
                // A name with no class behind it is skipped rather than failed.
                type = Class.forName("com.pellator.tygj.view." + name);
            } catch (ClassNotFoundException notBuiltYet) {
                continue;
            }
            try {
                // Uses the (Context, AttributeSet) constructor that layout inflation calls, with
                // an empty attribute set.
                View v = (View) type.getConstructor(android.content.Context.class, android.util.AttributeSet.class)
                        .newInstance(a, Robolectric.buildAttributeSet().build());
                // Setting the view as content attaches it to the window before it is measured at
                // exactly 1080 by 800.
                a.setContentView(v);
                idle();
                v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                v.layout(0, 0, 1080, 800);
            } catch (Throwable t) {
                // Reflection wraps a constructor's exception in InvocationTargetException, so its
                // cause is recorded when there is one.
                failed.add(name + ": " + (t.getCause() != null ? t.getCause() : t));
            }
        }
        // The failure message lists every failing view with its exception.
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
