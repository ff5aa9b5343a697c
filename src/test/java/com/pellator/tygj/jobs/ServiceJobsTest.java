/*
 * Drives whole user journeys of the app in Robolectric against a backend server that is started
 * once for the class and stopped after it. The journeys cover education articles, health checks,
 * questionnaires, weekly glucose reports, product recommendations, the points mall, consults, the
 * paid service and the debug toggle. Each test signs in an account, seeds archive values or items
 * through the statically imported ServiceJobSupport helpers, then clicks real views and follows
 * the intents they start. Asynchronous replies are waited for by passing a condition to await.
 * Most tests use an account of their own so server-side state does not carry over; the
 * OFFICE_PHONE tests share one account. Process-wide state such as Const.DEBUG, the sticky
 * EventBus events and the share recorders on WXAPIFactory and Tencent outlives a single test.
 */
package com.pellator.tygj.jobs;

import static com.pellator.tygj.jobs.ServiceJobSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.AskQuestionActivity;
import com.pellator.tygj.activity.BFChartActivity;
import com.pellator.tygj.activity.BehWaringActivity;
import com.pellator.tygj.activity.BFInspectActivity;
import com.pellator.tygj.activity.BloodSugarInputActivity;
import com.pellator.tygj.activity.CallBackQuesActivity;
import com.pellator.tygj.activity.CallBackQuesNewIconActivity;
import com.pellator.tygj.activity.ChartActivity;
import com.pellator.tygj.activity.ChooseIntegralMallActivity;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.activity.ExpertRemindsActivity;
import com.pellator.tygj.activity.GgnInspectActivity;
import com.pellator.tygj.activity.GutInspectActivity;
import com.pellator.tygj.activity.HCYActivity;
import com.pellator.tygj.activity.HealthMallActivity;
import com.pellator.tygj.activity.HealthMallComposeActivity;
import com.pellator.tygj.activity.HeartInspectActivity;
import com.pellator.tygj.activity.KidneyInspectActivity;
import com.pellator.tygj.activity.IntegralHistoryActivityNew;
import com.pellator.tygj.activity.IntegralMallActivityNew;
import com.pellator.tygj.activity.LogisticsActivity;
import com.pellator.tygj.activity.MyOrderActivity;
import com.pellator.tygj.activity.MyReportActivity;
import com.pellator.tygj.activity.NewConsultActivity;
import com.pellator.tygj.activity.NerveInspectActivity;
import com.pellator.tygj.activity.NerveRecordActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.PayActivity;
import com.pellator.tygj.activity.QuesActivity;
import com.pellator.tygj.activity.ReportHistoryActivity;
import com.pellator.tygj.activity.ScanWebviewActivity;
import com.pellator.tygj.activity.SCrInspectActivity;
import com.pellator.tygj.activity.SymWaringActivity;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.bean.GetComplicationBaseDataRequest;
import com.pellator.tygj.bean.GetComplicationBaseDataResponse;
import com.pellator.tygj.bean.requestBean.UploadNewQueryRequestBean;
import com.pellator.tygj.bean.responseBean.UploadNewQueryResponseBean;
import com.pellator.tygj.bean.requestBean.GetCollectArticlesDataRequestBean;
import com.pellator.tygj.bean.responseBean.GetCollectArtilesResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.ArchiveQuestionDao;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.fragment.DBSXFragment;
import com.pellator.tygj.fragment.EducationFragment;
import com.pellator.tygj.inspect_project.fragment.HeartRateFragment;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.GetArticlesCollectDataRequest;
import com.pellator.tygj.request.GetComplicationBaseData;
import com.pellator.tygj.request.UploadNewQueryRequest;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.chartview.FullImageActivity;
import com.pellator.tygj.view.chartview.FullImageInfo;
import com.pellator.tygj.jobs.JobTestSupport.Reply;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

/** The service jobs, each from where its user starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Runs once before any test, so every test here reaches the same running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Delegates to the support class, whose static imports also provide the sign-in, seeding
        // and waiting helpers used below.
        ServiceJobSupport.startServer();
    }

    /**
     * Runs once after all tests, so server state such as accounts and paid services lasts the
     * whole class.
     */
    @AfterClass
    public static void stopServer() {
        // Stops the shared server before the request base URL is cleared.
        BackendServer.stop();
        // Clears the base URL so later request code does not keep using the address of the server
        // just stopped; the page test below reads BASE_URL_ROOT as this server's address.
        CRMBaseRequest.setBaseUrl("");
    }

    /**
     * JUnit runs this after every test, including ones that failed, before the next test starts.
     */
    @After
    public void settleReplies() throws Exception {
        // Calls the support helper settle between tests so work one test started does not run
        // inside the next.
        settle();
    }

    /** The education page lists the articles for the user's own disease; a tap opens the article and marks it read. */
    @Test
    public void educationListOpensArticleAndMarksItRead() throws Exception {
        // The returned archive gives the user id that the read marker below is keyed on.
        CustArchive user = signIn("13900000117");
        value("AI-00000072", "2", new Date());  // type 2 diabetes
        // Seeds the base data after the diabetes value is stored, so the education page can find
        // articles for that disease.
        JobTestSupport.seedBaseData();

        EducationFragment page = new EducationFragment();
        // Puts the fragment into a host so that getView and getActivity below are not null.
        inDrawer(page);
        final ListView diseases = (ListView) page.getView().findViewById(R.id.lv_education);
        // The list adapter is set only once the page's data arrive, so the rows cannot be read
        // before this condition holds.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return diseases.getAdapter() != null;
            }
        });
        // Builds row 0 straight from the adapter instead of reading a laid-out child, so the test
        // does not depend on the list being measured.
        View row = diseases.getAdapter().getView(0, null, diseases);
        assertEquals("2型糖尿病", ((TextView) row.findViewById(R.id.tv_disease_name)).getText().toString());
        ViewGroup articles = (ViewGroup) row.findViewById(R.id.ll_add_content);
        // Three articles are expected under the disease group, one of which is the one tapped
        // below.
        assertEquals(3, articles.getChildCount());  // 什么是糖尿病, 如何监测血糖, 饮食控制
        View article = null;
        // Keeps the last child that contains the title; if none did, article stays null and the
        // assertion after the loop fails with a NullPointerException.
        for (int i = 0; i < articles.getChildCount(); i++) {
            article = withText(articles.getChildAt(i), "如何监测血糖") != null ? articles.getChildAt(i) : article;
        }
        assertEquals("未读", ((TextView) article.findViewById(R.id.tv_read)).getText().toString());
        article.performClick();

        // The click starts the detail screen through the application, so its intent is read from
        // the application's shadow rather than the fragment's activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiabetesWikiDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The education page passes the article title, not an id, under WIKI_ID.
        assertEquals("如何监测血糖", started.getStringExtra("WIKI_ID"));
        // The read marker is a shared-preference flag under the title joined with the user id, so
        // the same article reads as unread again for a different account.
        assertEquals("Y", new SharedPreferencesUtils(page.getActivity()).getParam("如何监测血糖" + user.getId(), ""));
        // Builds the detail screen from the very intent the tap produced, so it receives exactly
        // the extras the page sent.
        DiabetesWikiDetailsActivity detail = Robolectric.buildActivity(DiabetesWikiDetailsActivity.class, started).setup().get();
        WebView web = (WebView) detail.findViewById(R.id.artivles_webView);
        // The page loads the article by title through the server's article address.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("toArticlesNew.do?content=如何监测血糖"));
    }

    /** Typing in the search box lists the matching article names instead of the groups; clearing it brings them back. */
    @Test
    public void educationSearchFiltersArticleNames() throws Exception {
        // Each test signs in a different account so what one test stores on the server does not
        // affect another.
        signIn("13900000317");
        value("AI-00000072", "2", new Date());
        JobTestSupport.seedBaseData();
        EducationFragment page = new EducationFragment();
        inDrawer(page);
        final ListView groups = (ListView) page.getView().findViewById(R.id.lv_education);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return groups.getAdapter() != null;
            }
        });
        EditText search = (EditText) page.getView().findViewById(R.id.et_education_name);
        // Setting text fires the box's text watchers right away, so the filtered list can be
        // checked without waiting.
        search.setText("监测");
        ListView found = (ListView) page.getView().findViewById(R.id.lv_search_education);
        // While a search is typed the grouped list is hidden in favour of the search results list.
        assertEquals(View.GONE, groups.getVisibility());
        // Among the three seeded articles only one title contains the typed text, so exactly one
        // result is expected.
        assertEquals(1, found.getAdapter().getCount());
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("如何监测血糖", ((TextView) row.findViewById(R.id.jtv_detail)).getText().toString());
        // An empty query restores the grouped list.
        search.setText("");
        assertEquals(View.VISIBLE, groups.getVisibility());
    }

    /** Collecting an article (opened by its id, as the collection and recommendation lists open it) is recorded by the server. */
    @Test
    public void collectedArticleIsRecordedOnTheServer() throws Exception {
        CustArchive user = signIn("13900000217");
        // Opened through the activity's own setIntent builder with the id as a string, the way the
        // collection and recommendation lists open it.
        DiabetesWikiDetailsActivity detail = Robolectric.buildActivity(DiabetesWikiDetailsActivity.class,
                DiabetesWikiDetailsActivity.setIntent(RuntimeEnvironment.getApplication(), "2")).setup().get();
        // Collecting is a server call; the toast shown on its reply is what the condition below
        // waits for.
        detail.findViewById(R.id.titleBar_collect).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("收藏成功！");
            }
        });
        // Reads the collection back straight from the server, with the signed-in user's token,
        // rather than from the screen.
        GetCollectArticlesDataRequestBean request = new GetCollectArticlesDataRequestBean();
        request.setToken(user.getLogonToken());
        Reply<GetCollectArtilesResponseBean> reply = new Reply<GetCollectArtilesResponseBean>();
        // The first collected article has id 2, the one opened above, so the collect request
        // reached the server under that id.
        assertEquals(2, reply.await(new GetArticlesCollectDataRequest(request, reply, reply)).getCollectArticles().get(0).getArticlesId());
    }

    /** The article's share panel sends its link to a WeChat chat, the WeChat moments and a QQ chat. */
    @Test
    public void articleIsSharedToWeChatAndQQ() throws Exception {
        signIn("13900000417");
        DiabetesWikiDetailsActivity detail = Robolectric.buildActivity(DiabetesWikiDetailsActivity.class,
                DiabetesWikiDetailsActivity.setIntent(RuntimeEnvironment.getApplication(), "2")).setup().get();
        // Both recorders are static and collect across tests, so they are emptied first so that
        // indexes 0 and 1 below are this test's shares.
        WXAPIFactory.SENT.clear();
        Tencent.SHARED.clear();
        // Each target needs the share panel opened again, since tapping a target is expected to
        // close the dialog.
        for (int target : new int[]{R.id.iv_share_wx_friend, R.id.iv_share_wx_friend_circle, R.id.iv_share_qq_friend}) {
            detail.findViewById(R.id.titleBar_share).performClick();
            // The panel is a dialog, so its buttons are found through the latest dialog rather
            // than the activity.
            ShadowDialog.getLatestDialog().findViewById(target).performClick();
        }
        // Opened by id "2", so every shared link ends with that id as the article content.
        String link = "/toArticlesNew.do?content=2";
        // The first recorded request is the WeChat chat share, the second the moments share,
        // matching the order of the targets loop.
        SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertTrue(((WXWebpageObject) chat.message.mediaObject).webpageUrl.endsWith(link));
        SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.SENT.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        // The moments share has to carry a non-empty thumbnail image.
        assertTrue(moments.message.thumbData.length > 0);
        assertTrue(Tencent.SHARED.get(0).getString(QQShare.SHARE_TO_QQ_TARGET_URL).endsWith(link));
        // The QQ title is the value the screen was opened with, here the id string.
        assertEquals("2", Tencent.SHARED.get(0).getString(QQShare.SHARE_TO_QQ_TITLE));
    }

    /** The tree's own syncs fill the article and questionnaire tables; an article's page comes from this machine's server. */
    @Test
    public void treeSyncsArticlesAndQuestionnairesAndArticlePageIsServedHere() throws Exception {
        signIn("13900000517");
        // Only setting up the main screen starts its own syncs; the test relies on those and seeds
        // nothing itself.
        Robolectric.buildActivity(NewTaskTreeActivity.class).setup();
        final ArticlesDao articles = DaoManager.getDao(ArticlesDao.class, RuntimeEnvironment.getApplication());
        final ArchiveQuestionDao questions = DaoManager.getDao(ArchiveQuestionDao.class, RuntimeEnvironment.getApplication());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both tables have to hold their seeded rows before their contents are compared.
                return articles.queryArticlesByCode("A-0002") != null && questions.query(1) != null;  // seed rows
            }
        });
        assertEquals("如何监测血糖", articles.queryArticlesByCode("A-0002").getTitle());
        assertEquals("您平时每天运动多长时间？", questions.query(1).getName());

        // opened by its title, as the education page opens it
        DiabetesWikiDetailsActivity detail = Robolectric.buildActivity(DiabetesWikiDetailsActivity.class,
                new Intent().putExtra("WIKI_ID", "如何监测血糖")).setup().get();
        // The URL the web view was told to load, which is built on the app's own server_root
        // resource.
        String url = shadowOf((WebView) detail.findViewById(R.id.artivles_webView)).getLastLoadedUrl();
        // Dropping the trailing "tygj/" leaves the host part that the page path follows.
        String host = detail.getString(R.string.server_root).replaceAll("tygj/$", "");
        // Passing the URL as the message shows the real address if this check fails.
        assertTrue(url, url.startsWith(host));
        // the same address on this class's stand-in, which listens on a port of its own
        HttpURLConnection page = (HttpURLConnection) new URL(new URI(CRMBaseRequest.BASE_URL_ROOT.replaceAll("tygj/$", "")
                + url.substring(host.length())).toASCIIString()).openConnection();
        // A 200 shows the article page is served by the test server at the same path the app asked
        // for.
        assertEquals(200, page.getResponseCode());
        // Read as UTF-8 so the Chinese body text compares correctly.
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        page.disconnect();
        // The page must hold that article's body text, not just any page.
        assertTrue(html, html.contains("空腹、餐后两小时和睡前是常用的监测时间。"));
    }

    /** The to-do list asks for a heart-rate check; entered on the heart screen it is stored and scored. */
    @Test
    public void inspectionDueInToDoListIsEnteredOnItsScreen() throws Exception {
        signIn("13900000118");
        // Only with a diabetes type stored does the to-do list show checks that are due.
        value("AI-00000072", "2", new Date());  // type 2 diabetes: its checks fall due
        // Seeds the two items the heart check writes to: the measured rate and its score code.
        item("AI-00000379");
        item("AI-00002005");
        // An empty task tip opens the to-do page without a banner message.
        final View list = dbsx("").getView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each due item is tagged with its kind and name, here the heart-rate check, so it
                // can be found without knowing its position.
                return list.findViewWithTag("检测:心率") != null;
            }
        });
        list.findViewWithTag("检测:心率").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HeartInspectActivity.class.getName(), started.getComponent().getClassName());
        // The to-do list passes the item's score code on to the check screen, which stores it as
        // "Y" once saved.
        assertEquals("AI-00002005", started.getStringExtra("scoreCode"));

        HeartInspectActivity heart = Robolectric.buildActivity(HeartInspectActivity.class, started).setup().get();
        // Lets the activity attach its fragment before the fragment is looked up.
        idle();
        Fragment page = heart.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout_heart);
        assertTrue(page instanceof HeartRateFragment);
        page.getView().findViewById(R.id.rl_heart_rate).performClick();
        // Enters the value on the on-screen keypad that tapping the heart-rate row opens.
        keypad("72");
        page.getView().findViewById(R.id.btn_save).performClick();

        // Lets the save's posted work run before its toast and stored rows are checked.
        idle();
        assertTrue(ShadowToast.showedToast("保存成功"));
        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, heart);
        // The rate is stored under the measured item and the score code under its own; both are
        // read back as their latest values.
        assertEquals("72", values.queryLatestByCode("AI-00000379").getValue());
        assertEquals("Y", values.queryLatestByCode("AI-00002005").getValue());
        // After saving, the page shows the saved value in its echo field.
        assertEquals("72", ((TextView) page.getView().findViewById(R.id.tv_echo_value_XL)).getText().toString());
    }

    /** A nerve check result with its photo is stored, reaches the server (photo and synced value) and is in its records. */
    @Test
    public void inspectionResultWithPhotoIsSyncedAndRecorded() throws Exception {
        // The syncing sign-in is used wherever the test later reads a value back from the server
        // with syncedValue.
        CustArchive user = signInSyncing("13900000418");
        item("AI-00001168");
        item("AI-00001984");
        NerveInspectActivity nerve = Robolectric.buildActivity(NerveInspectActivity.class).setup().get();
        idle();
        // Choosing yes for the nerve check is what stores "Y" under its item.
        nerve.findViewById(R.id.layout_Yes).performClick();  // 神经传导速度减慢: 是
        ((RecyclerView) nerve.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_grid_image).performClick();
        // Picks a photo for the activity as if returned from the image picker.
        pickPhoto(nerve);
        nerve.findViewById(R.id.btn_save).performClick();
        // The photo upload toast comes from a server reply, so it has to be waited for.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("图片上传成功");
            }
        });
        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, nerve);
        assertEquals("Y", values.queryLatestByCode("AI-00001168").getValue());
        // Comparing the server's copy checks that the stored value was also synced, not just saved
        // locally.
        assertEquals("Y", syncedValue(user, "AI-00001168"));

        // The title bar's right button opens the record screen.
        nerve.findViewById(R.id.titleBar_rightLayout).performClick();  // 记录
        final NerveRecordActivity records = Robolectric.buildActivity(NerveRecordActivity.class,
                shadowOf(nerve).getNextStartedActivity()).setup().get();
        final ListView data = (ListView) records.findViewById(R.id.listView_nerve);
        final RecyclerView photos = (RecyclerView) records.findViewById(R.id.recyclerView);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One saved result yields one row in the record list.
                return data.getAdapter().getCount() == 1;
            }
        });
        // Switching to the picture tab loads the photos from the server, which is why its count is
        // waited for separately.
        records.findViewById(R.id.tv_title_picture).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos.getAdapter().getItemCount() == 1;
            }
        });
    }

    /** Lipids entered on their screen are stored and drawn on the lipid chart that its 记录 opens. */
    @Test
    public void lipidResultsAreDrawnOnTheChart() throws Exception {
        signIn("13900000618");
        // Rows and item codes are paired by index: each row's value is stored under the code at
        // the same position.
        int[] rows = {R.id.layout_Value_CHOL, R.id.layout_Value_TG, R.id.layout_Value_LDL, R.id.layout_Value_HDL};
        String[] codes = {"AI-00000067", "AI-00000068", "AI-00000069", "AI-00000070"};
        BFInspectActivity lipids = Robolectric.buildActivity(BFInspectActivity.class).setup().get();
        idle();
        // Opens the unit popup and picks its first unit before any value is entered.
        lipids.findViewById(R.id.layout_inspectUnit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_unit1).performClick();
        for (int i = 0; i < rows.length; i++) {
            // Seeds each item just before its row is filled, so every entered value has an item to
            // be stored under.
            item(codes[i]);
            lipids.findViewById(rows[i]).performClick();
            // Index 0 gets 6, down to index 3 which gets 3, so total cholesterol is 6.
            keypad(String.valueOf(6 - i));  // 6, 5, 4 and 3 mmol/L
        }
        lipids.findViewById(R.id.btn_save_UA).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The whole number 6 is stored as "6.0", so the screen keeps a decimal form.
        assertEquals("6.0", DaoManager.getDao(CustArchiveValueOldDao.class, lipids).queryLatestByCode("AI-00000067").getValue());

        lipids.findViewById(R.id.titleBar_rightLayout).performClick();
        // The chart screen is built from the intent the record button started.
        BFChartActivity chart = Robolectric.buildActivity(BFChartActivity.class, shadowOf(lipids).getNextStartedActivity()).setup().get();
        idle();
        final List<String> drawn = new ArrayList<String>();
        // Draws the total-cholesterol chart onto a 1000 by 1000 bitmap through a canvas that
        // records every drawText call instead of painting it.
        chart.findViewById(R.id.bfChartView_TC).draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // The chart must draw the stored value as a label; the recorded texts are printed if it
        // does not.
        assertTrue(drawn.toString(), drawn.contains("6.0"));
    }

    /** 我的体质 > 其他 > 检测计划 lists the checks due in the next three months for the user's diabetes. */
    @Test
    public void checkPlanListsTheDueChecks() throws Exception {
        signIn("13900000518");
        // With type 2 diabetes stored, the plan lists the checks that disease calls for.
        value("AI-00000072", "2", new Date());
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        // Opens the page under the title given and returns its content view, which is then
        // searched for the plan entries.
        View plan = myOther(main, "检测计划");
        List<String> shown = texts(plan.findViewById(R.id.ll_addInspectProject));
        // The heart-rate check is expected among the due checks listed.
        assertTrue(shown.toString(), shown.contains("心率"));
    }

    /**
     * 我的体质 > 其他 > 检测录入 lays out all 19 checks, names measured as drawn (native graphics, as the
     * launcher runs); the last rows are there to tap and open their screens, and 超敏C反应蛋白's screen says so.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkEntryLaysOutEveryCheck() throws Exception {
        // Native graphics mode measures the real text widths, so a long check name can push cells
        // out of the grid, which this test would then see.
        signIn("13900000718");
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        // Opens the check-entry page, whose grid is laid out on the next idle.
        View entry = myOther(main, "检测录入");
        idle();
        GridView grid = (GridView) entry.findViewById(R.id.gv_target_input);
        // A GridView counts only the cells it has laid out, so 19 children means every check is
        // laid out at once.
        assertEquals(19, grid.getChildCount());
        // The intents are kept so the first one can later build its screen.
        List<Intent> opened = new ArrayList<Intent>();
        List<String> screens = new ArrayList<String>();
        for (String name : new String[]{"超敏C反应蛋白", "同型半胱氨酸", "肝功能", "肠道"}) {
            // Finds the view that shows the name; the loop climbs from it to the grid's direct
            // child, the cell.
            View cell = withText(grid, name);
            while (cell.getParent() != grid) {
                cell = (View) cell.getParent();
            }
            // Each of the last cells has to be shown, have height, and end within the grid's
            // bottom edge, so it can be tapped.
            assertTrue(name, cell.isShown() && cell.getHeight() > 0 && cell.getBottom() <= grid.getHeight());
            // Clicks the item the way a tap would, with the position the grid gives that cell.
            grid.performItemClick(cell, grid.getPositionForView(cell), 0);
            opened.add(shadowOf(main).getNextStartedActivity());
            screens.add(opened.get(opened.size() - 1).getComponent().getClassName());
        }
        // The four names open their screens in this order; a wrong mapping of a cell to its screen
        // breaks this list.
        assertEquals(Arrays.asList(SCrInspectActivity.class.getName(), HCYActivity.class.getName(),
                GgnInspectActivity.class.getName(), GutInspectActivity.class.getName()), screens);

        // 超敏C反应蛋白 (stored as AI-00001450, in mg/L) is what its screen's title and field say
        View hsCrp = Robolectric.buildActivity(SCrInspectActivity.class, opened.get(0)).setup().get()
                .getWindow().getDecorView();
        List<String> shown = texts(hsCrp);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("超敏C反应蛋白", "超敏C反应蛋白(mg/L)")));
        // The screen reached from that cell must not show the label of a different check.
        assertFalse(shown.toString(), shown.toString().contains("血肌酐"));
    }

    /** The heart-rate keypad takes whole numbers from 1 to 500 and refuses the others. */
    @Test
    public void heartRateKeypadAcceptsOneTo500() throws Exception {
        // Signs in first, since the check screen reads the signed-in archive.
        signIn("13900000218");
        // Opened with only the project name, as if from elsewhere, without a score code.
        HeartInspectActivity heart = Robolectric.buildActivity(HeartInspectActivity.class,
                new Intent().putExtra("projectName", "心率")).setup().get();
        idle();
        View page = heart.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout_heart).getView();
        TextView rate = (TextView) page.findViewById(R.id.tv_value_rate);
        page.findViewById(R.id.rl_heart_rate).performClick();
        // 501 is above the accepted range of 1 to 500, so it is refused with a toast and nothing
        // is shown.
        keypad("501");
        idle();
        assertTrue(ShadowToast.showedToast("请输入一个小于500的整数"));
        // A refused value leaves the field empty rather than showing the typed number.
        assertEquals("", rate.getText().toString());
        page.findViewById(R.id.rl_heart_rate).performClick();
        // 0 is below the range and refused with its own toast.
        keypad("0");
        idle();
        assertTrue(ShadowToast.showedToast("请输入一个大于0的整数"));
        page.findViewById(R.id.rl_heart_rate).performClick();
        // 500, the top of the range, is accepted and shown at once.
        keypad("500");
        assertEquals("500", rate.getText().toString());
    }

    /** The to-do list asks follow-up questions; the answers are stored and scored. */
    @Test
    public void followUpQuestionnaireAnswersAreStored() throws Exception {
        signIn("13900000119");
        value("AI-00000072", "2", new Date());
        // The task tip given is the message the to-do page is opened with for this task.
        final View list = dbsx("请尽快完善您的信息").getView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The follow-up questionnaire item is found by its tag once the list is filled.
                return list.findViewWithTag("追问问卷") != null;
            }
        });
        list.findViewWithTag("追问问卷").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), started.getComponent().getClassName());
        // Seeds the items the answers are stored under after the activity was started but before
        // it is built.
        item("AI-00001378");
        item("AI-00001923");
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, started).setup().get();
        // Reads the question container through the activity's own field and picks the answer by
        // its text.
        withText(ask.ll_add_question, "有").performClick();  // 您是否有运动习惯？
        ask.findViewById(R.id.btn_submit).performClick();
        // Submitting asks for confirmation in a dialog; its positive button saves the answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();

        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, ask);
        // The answer and the questionnaire's own code are both stored as "Y".
        assertEquals("Y", values.queryLatestByCode("AI-00001378").getValue());
        assertEquals("Y", values.queryLatestByCode("AI-00001923").getValue());
    }

    /** The comprehensive questionnaire asks what the archive's diseases call for; the answers and its submit code are stored. */
    @Test
    public void comprehensiveQuestionnaireAnswersAreStored() throws Exception {
        signIn("13900000219");
        value("AI-00000072", "2", new Date());
        // The foot disease and its grade decide which questions the comprehensive questionnaire
        // asks.
        value("AI-00000012", "Y", new Date());  // 糖尿病足, grade 1
        value("AI-00001150", "2", new Date());
        // Seeds every item so each question asked has an item to be stored under.
        JobTestSupport.seedItems();
        // The foot questionnaire's submit code, read back as "Y" after submitting.
        item("AI-00001373");
        final QuesActivity ques = Robolectric.buildActivity(QuesActivity.class).setup().get();  // as 综合问卷 opens it
        final View questions = ques.findViewById(R.id.ll_add_question);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the questions are built; the behaviour option marks that the page is
                // filled.
                return withText(questions, "吸烟") != null;
            }
        });
        assertTrue(texts(questions).containsAll(Arrays.asList("您是否有以下行为？", "您是否有以下症状？", "走路不稳或踩棉花感")));
        // Uses press because the questionnaire acts only on boxes that are pressed, not on bare
        // performClick.
        press(withText(questions, "吸烟"));
        ques.findViewById(R.id.btn_submit).performClick();
        idle();
        // A submit with a question left unanswered is refused with a toast and stores nothing.
        assertTrue(ShadowToast.showedToast("请做完题在提交"));  // the symptoms are not answered yet
        // Answers the symptom question, found as the question that holds this option, with its
        // none-of-these choice.
        press(withText(questionOf(questions, "走路不稳或踩棉花感"), "以上皆无"));
        ques.findViewById(R.id.btn_submit).performClick();

        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, ques);
        assertEquals("Y", values.queryLatestByCode("AI-00001373").getValue());  // the foot questionnaire, submitted
        // A further item stored on submit; its stored value is expected to be "1".
        assertEquals("1", values.queryLatestByCode("AI-00000958").getValue());
        // The result dialog's button opens the health page, marked by the "health" extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_toSee).performClick();
        assertEquals("health", shadowOf(ques).getNextStartedActivity().getStringExtra("health"));
    }

    /** A questionnaire opened from the to-do list on the open questionnaire screen is the one it shows. */
    @Test
    public void questionnaireOpenedAgainShowsTheNewOne() throws Exception {
        signIn("13900000419");
        value("AI-00000072", "2", new Date());
        value("AI-00000012", "Y", new Date());  // 糖尿病足, grade 1
        value("AI-00001150", "2", new Date());
        JobTestSupport.seedItems();
        // first the hypertension questionnaire, which asks this user nothing
        ActivityController<QuesActivity> ques = Robolectric.buildActivity(QuesActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), QuesActivity.class).putExtra("submitCode_WJ", "AI-00001359")).setup();
        // A new intent delivered to the running screen must replace the old questionnaire, not be
        // ignored.
        ques.newIntent(new Intent(RuntimeEnvironment.getApplication(), QuesActivity.class).putExtra("submitCode_WJ", "AI-00001373"));
        final View questions = ques.get().findViewById(R.id.ll_add_question);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The foot questionnaire's question appearing shows the second intent's code was
                // used.
                return withText(questions, "走路不稳或踩棉花感") != null;
            }
        });
    }

    /** The symptom callback the to-do list asks for is stored and synced; a symptom ticked in it raises its warning. */
    @Test
    public void symptomCallbackRaisesItsWarning() throws Exception {
        CustArchive user = signInSyncing("13900000319");
        value("AI-00000072", "2", new Date());
        // Forty days in milliseconds; the L makes the product a long, since 40 × 86400000 =
        // 3,456,000,000 exceeds the int maximum of 2,147,483,647.
        value("AI-00001337", "2020-01-01 00:00:00.000", new Date(System.currentTimeMillis() - 40 * 86400000L));  // archive a while old
        // Seeds the two disease items the callback task lists in its tag.
        item("AI-00001347");
        item("AI-00001349");
        JobTestSupport.seedItems();
        final View list = dbsx("请及时填写症状回访问卷").getView();
        // The tag is the task name, a colon and each disease code followed by a comma, including
        // after the last.
        final String task = "症状回访问卷:AI-00001347,AI-00001349,";  // 冠心病, 脑血管病
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewWithTag(task) != null;
            }
        });
        list.findViewWithTag(task).performClick();
        final CallBackQuesActivity back = Robolectric.buildActivity(CallBackQuesActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Lets the callback screen finish loading its questions before one is pressed.
        settle();
        // Picks the symptom whose stored item is the one checked below.
        press(withText(back.findViewById(R.id.ll_add_question),  // AI-00000332, named as the disease list names it
                "胸痛（压榨性、闷胀性或窄息性疼痛，部位在胸骨上、中段之后，或放射至左侧手臂、肩、肘部、颌部）"));
        back.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();

        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, back);
        // The ticked symptom is stored as "Y" under its own item.
        assertEquals("Y", values.queryLatestByCode("AI-00000332").getValue());
        // The disease the callback was raised for reaches the server as "Y".
        assertEquals("Y", syncedValue(user, "AI-00001347"));
        // Submitting opens the symptom warning screen next.
        Intent warning = shadowOf(back).getNextStartedActivity();
        SymWaringActivity symptoms = Robolectric.buildActivity(SymWaringActivity.class, warning).setup().get();
        // Lets the warning screen load before its items are read.
        settle();
        List<String> shown = texts(symptoms.findViewById(R.id.ll_addSymItem));
        // The warning names what the ticked symptom points to.
        assertTrue(shown.toString(), shown.contains("心绞痛发作的可能性大"));
        ((View) withText(symptoms.findViewById(R.id.ll_addSymItem), "冠心病有哪些早期信号？").getParent()).performClick();
        // The warning's article opens by title through WIKI_ID, as the education page does.
        assertEquals("冠心病有哪些早期信号？", shadowOf(symptoms).getNextStartedActivity().getStringExtra("WIKI_ID"));
    }

    /** The behaviour callback the to-do list asks for stores and syncs a mistake, which the behaviour warning names. */
    @Test
    public void behaviourCallbackRaisesItsWarning() throws Exception {
        CustArchive user = signInSyncing("13900000519");
        value("AI-00001904", "3", new Date());  // 高血压1级
        item("AI-00000238");
        final View list = dbsx("请及时填写行为回访问卷").getView();
        // The task tag is the task name and the disease name.
        final String task = "行为回访问卷:高血压";
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewWithTag(task) != null;
            }
        });
        list.findViewWithTag(task).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The behaviour callback opens a different screen class from the symptom callback.
        assertEquals(CallBackQuesNewIconActivity.class.getName(), started.getComponent().getClassName());
        CallBackQuesNewIconActivity back = Robolectric.buildActivity(CallBackQuesNewIconActivity.class, started).setup().get();
        // Picks the behaviour the warning below is expected to name.
        press(withText(back.findViewById(R.id.ll_add_question), "不规律服用降压药"));
        back.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();

        // The behaviour chosen is stored as "N" under its item.
        assertEquals("N", DaoManager.getDao(CustArchiveValueOldDao.class, back).queryLatestByCode("AI-00000238").getValue());
        // The same "N" reaches the server.
        assertEquals("N", syncedValue(user, "AI-00000238"));
        // Submitting opens the behaviour warning, built here from its intent.
        final BehWaringActivity warning = Robolectric.buildActivity(BehWaringActivity.class,
                shadowOf(back).getNextStartedActivity()).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The warning items are added as children once they arrive, so a child count above
                // zero shows they have loaded.
                return ((ViewGroup) warning.findViewById(R.id.ll_addBehWaring)).getChildCount() > 0;
            }
        });
        List<String> shown = texts(warning.findViewById(R.id.ll_addBehWaring));
        assertTrue(shown.toString(), shown.contains("血压高，不按时服用降压药"));
        ((View) withText(warning.findViewById(R.id.ll_addBehArticle), "降压大忌——断断续续服药").getParent()).performClick();
        assertEquals("降压大忌——断断续续服药", shadowOf(warning).getNextStartedActivity().getStringExtra("WIKI_ID"));
    }

    /**
     * A new user's glucose readings of last week, entered on the entry screen and synced, make that week's report:
     * push cmd 1 opens it with the shares, the point farthest from its band and the meal pair they give; the history
     * lists the week and the month made from them, and the month opens with its figures.
     */
    @Test
    public void pushedReportNoticeOpensTheWeeklyReport() throws Exception {
        // no diabetes type: 空腹 达标 3.9–6.1, 餐后 3.9–7.7
        Calendar monday = glucoseLastWeek(signInSyncing("13900002301"),
                new Object[][]{{0, "空腹", 5f}, {0, "早餐后", 12f}, {2, "空腹", 3.5f}, {4, "空腹", 7f}});

        // Builds the push broadcast the push library sends; cmd 1 is the report notice and msg its
        // text.
        Intent push = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "{\"cmd\":1,\"msg\":\"您的周报已生成\"}");
        // Sent to the application's package, so the app's own push receiver handles it.
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        idle();
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice is posted with id 1.
        Notification notice = shadowOf(notices).getNotification(1);
        assertEquals("您的周报已生成", shadowOf(notice).getContentText().toString());
        // The notice's pending intent holds the intent that opens the report screen.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MyReportActivity.class.getName(), open.getComponent().getClassName());

        final MyReportActivity report = Robolectric.buildActivity(MyReportActivity.class, open).setup().get();
        final ViewPager pages = (ViewPager) report.findViewById(R.id.vp_my_report_week);
        // The report pages are set once the week's report arrives from the server.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pages.getAdapter() != null;
            }
        });
        List<String> shown = texts(report.getWindow().getDecorView());
        // Shares 1, 1 and 2 of 4 give normal 25%, low 25% and high 50%; 12.0 is 4.3 above 7.7
        // while 7 is 0.9 above 6.1 and 3.5 is 0.4 below 3.9, so 12.0 is the farthest; day 0's
        // fasting 5 and post-breakfast 12 are one pair with a rise of 7 above 3.3.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("正常25%", "低25%", "高50%",
                "早餐后血糖", "12.0", "3.9-7.7", "本周餐前餐后配对1组，餐后升高超过3.3mmol/L的1组")));

        // The title bar's right view opens the report history.
        report.findViewById(R.id.titleBar_rightView).performClick();  // 历史报告
        Intent history = shadowOf(report).getNextStartedActivity();
        ReportHistoryActivity past = Robolectric.buildActivity(ReportHistoryActivity.class, history).setup().get();
        final ListView months = (ListView) past.findViewById(R.id.lv_report_history_month);
        // The month list is filled once the history arrives; the week list is read after that
        // wait.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return months.getAdapter() != null;
            }
        });
        ListView weeks = (ListView) past.findViewById(R.id.lv_report_history_week);
        // Only last week has a report, so one week is listed.
        assertEquals(1, weeks.getAdapter().getCount());
        // The week row is labelled from Monday to Monday plus six days, both formatted by
        // dateAddDaysBy9.
        assertEquals(DateUtil.dateAddDaysBy9(monday.getTime(), 0) + "-" + DateUtil.dateAddDaysBy9(monday.getTime(), 6),
                texts(weeks.getAdapter().getView(0, null, weeks)).get(0));
        assertEquals(1, months.getAdapter().getCount());  // the 28 days up to this week
        // Clicks the one month row by position; no view is needed for this call.
        months.performItemClick(null, 0, 0);
        Intent month = shadowOf(past).getNextStartedActivity();
        // A month report is opened with report type 2.
        assertEquals(2, month.getIntExtra("reportType", 0));
        final MyReportActivity monthly = Robolectric.buildActivity(MyReportActivity.class, month).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The evaluation text is filled once the month's figures arrive.
                return ((TextView) monthly.findViewById(R.id.tv_evaluate_blood_sugar)).length() > 0;
            }
        });
        // The four readings are counted as 1 in range, 2 high and 1 low.
        assertEquals("测血糖4次：达标1次，偏高2次，偏低1次",
                ((TextView) monthly.findViewById(R.id.tv_evaluate_blood_sugar)).getText().toString());
    }

    /** With readings on two days of last week no report is made: the report screen says the week's data are too few. */
    @Test
    public void weekWithReadingsOnTwoDaysHasNoReport() throws Exception {
        // Readings on only two distinct days, day 0 and day 1, are too few for a weekly report.
        glucoseLastWeek(signInSyncing("13900002302"), new Object[][]{{0, "空腹", 5f}, {1, "空腹", 6f}, {1, "早餐后", 9f}});
        // Built without extras, as the push notice's intent carries none.
        MyReportActivity report = Robolectric.buildActivity(MyReportActivity.class).setup().get();  // as push cmd 1 opens it
        final TextView none = (TextView) report.findViewById(R.id.tv_no_datas);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The no-data text is shown with content once the server refuses the report.
                return none.getVisibility() == View.VISIBLE && none.length() > 0;
            }
        });
        assertEquals("您上周数据不足！\n生成周报失败！", none.getText().toString());
    }

    /**
     * Enters the readings {day of last week from its Monday, point, value} on the entry screen, each for its day, and
     * lets the app's user-data sync take them to the server; answers last week's Monday.
     */
    private static Calendar glucoseLastWeek(final CustArchive user, Object[][] readings) throws Exception {
        // The items table is brought up to date first, the way the login sync does it, before
        // readings are entered.
        ArchiveItemDao items = DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication());
        GetComplicationBaseDataRequest since = new GetComplicationBaseDataRequest();
        // Asks only for items changed since the newest change date the local table holds.
        since.setArchiveItem(items.getLastModiDateRequest());
        Reply<GetComplicationBaseDataResponse> base = new Reply<GetComplicationBaseDataResponse>();
        // Stores the returned items in the local table.
        items.updateData(base.await(new GetComplicationBaseData(since, base, base)).getArchiveItems());  // as the login's sync
        Calendar monday = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7: on a Monday (2 + 5) % 7 = 0, on a
        // Wednesday (4 + 5) % 7 = 2, on a Sunday 6; that steps back to this week's Monday, and the
        // extra -7 gives last week's.
        monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 7);
        for (Object[] reading : readings) {
            // Each reading opens its own entry screen for the point and the day, found by adding
            // its offset to last Monday.
            Intent day = new Intent().putExtra("sugarName", (String) reading[1])
                    .putExtra("measureDate", DateUtil.format(DateUtil.getSomeDate(monday.getTime(), (Integer) reading[0])));
            BloodSugarInputActivity entry = Robolectric.buildActivity(BloodSugarInputActivity.class, day).setup().get();
            ((BloodSugarCircleView) entry.findViewById(R.id.bloodSugarCircleView)).setValue((Float) reading[2]);
            entry.findViewById(R.id.btn_save).performClick();
        }
        // Taken after every save, so only a sync that finished after all of them passes the check
        // below.
        final Date entered = new Date();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                SyncBaseDataUtil.sendSyncMsgCustData();  // a save's sync asked for while another ran is dropped
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));  // the sync thread's delayed messages
                // The sync is done when the user's archive records a sync date later than the
                // saves.
                return DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication())
                        .queryByCustArchiveId(user.getId()).getSyncDate().after(entered);
            }
        });
        // Returned so callers can build the week's label from the same Monday.
        return monday;
    }

    /** 产品推荐 under 我的体质 > 其他 recommends a product; tapping it opens the mall with that product. */
    @Test
    public void recommendedProductOpensInTheMall() throws Exception {
        signIn("13900000124");
        JobTestSupport.seedBaseData();
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        // Clicks the first recommended product by position, with no view.
        productGrid(main).performItemClick(null, 0, 0);

        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthMallActivity.class.getName(), mall.getComponent().getClassName());
        // The mall is told the product name through this extra.
        assertEquals("血糖试纸", mall.getStringExtra("fromMyProductUtil_direct"));
        HealthMallActivity shop = Robolectric.buildActivity(HealthMallActivity.class, mall).setup().get();
        List<String> shown = texts(shop.findViewById(R.id.ll_mall_products));
        // The mall shows exactly that product's name and price, nothing more.
        assertEquals(Arrays.asList("血糖试纸", "￥50+100积分"), shown);
    }

    /** A product with an article opens the article (with its mall link); one the mall does not sell only says so. */
    @Test
    public void productTapPrefersItsArticleAndNeedsTheMallToSellIt() throws Exception {
        signIn("13900000224");
        JobTestSupport.seedBaseData();
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        // Positions follow the order given here, so position 2 is the third product.
        GridView grid = productGrid(main);  // by stars: 血糖试纸, 采血针, 辅酶Q10, 钙
        grid.performItemClick(null, 2, 2);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(DiabetesWikiDetailsActivity.class.getName(), article.getComponent().getClassName());
        // A product with an article opens the article screen, passed the article title and product
        // name joined by a semicolon.
        assertEquals("辅酶Q10的作用;辅酶Q10", article.getStringExtra("fromMyProductUtil"));

        // Position 1 is the second product, which the mall does not sell.
        grid.performItemClick(null, 1, 1);
        idle();
        // No screen opens; only the toast names the product as missing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("采血针商城不存在此产品"));
    }

    /** 产品推荐's 组合 tab shows its supplement and daily-use grids, for an archive of 以上皆无 and one with 高血压. */
    @Test
    public void composeTabShowsItsProductGrids() throws Exception {
        // The two values are stored in turn, one per loop round, each under a new account.
        String[] hypertension = {"N/", "Y"};  // as the archive form stores 以上皆无, then its 高血压 box
        List<List<String>> shown = new ArrayList<List<String>>();
        for (int i = 0; i < hypertension.length; i++) {
            // Inserts i + 3 into the number, so each round signs in an account of its own.
            signIn("1390000" + (i + 3) + "124");
            value("AI-00000009", hypertension[i], new Date());
            JobTestSupport.seedBaseData();
            NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
            // Called only to open the recommendation page and wait for its grid.
            productGrid(main);
            // Switches to the compose tab before its grids are read.
            main.findViewById(R.id.rb_system_view).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // a frame lays the grids out
            // Each round adds the supplement grid's texts, then the daily-use grid's, giving four
            // lists in all.
            shown.add(texts(main.findViewById(R.id.mgv_nutritional_supplement)));
            shown.add(texts(main.findViewById(R.id.mgv_daily_use)));
        }
        // supplements, then daily use: 以上皆无 has the default row's; 高血压 adds its 血压计, which takes a supplement's place
        assertEquals(Arrays.asList(Arrays.asList("辅酶Q10", "钙"), Arrays.asList("血糖试纸"),
                Arrays.asList("辅酶Q10"), Arrays.asList("血压计", "血糖试纸")), shown);
    }

    /** 我的体质 > 其他 > 产品推荐, opened; its default-product grid once loaded. */
    private static GridView productGrid(NewTaskTreeActivity main) throws Exception {
        // Opening the page is done by the helper; the grid is then looked up on the main screen.
        myOther(main, "产品推荐");
        final GridView grid = (GridView) main.findViewById(R.id.mgv_default_product);
        // The default-product grid gets its adapter only once the products have loaded.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        return grid;
    }

    /** The points coin opens the points centre with the balance; a recommended package opens in the package mall. */
    @Test
    public void pointsCentreShowsBalanceAndOpensAPackage() throws Exception {
        // The shared account the test server gives a point history, orders and a return visit.
        signIn(OFFICE_PHONE);
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        idle();
        // The points coin on the main screen opens the points centre.
        main.findViewById(R.id.ll_jifen).performClick();
        Intent points = shadowOf(main).getNextStartedActivity();
        final ChooseIntegralMallActivity centre = Robolectric.buildActivity(ChooseIntegralMallActivity.class, points).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The balance is expected to be exactly 5.
                return "5".equals(((TextView) centre.findViewById(R.id.tv_my_integral)).getText().toString());  // daily login
            }
        });
        // The package buy row opens the points mall on its package list.
        centre.findViewById(R.id.rl_integralbuy).performClick();
        IntegralMallActivityNew mall = Robolectric.buildActivity(IntegralMallActivityNew.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        final ListView packages = (ListView) mall.findViewById(R.id.lv_voucher);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return packages.getAdapter() != null;
            }
        });
        View row = packages.getAdapter().getView(0, null, packages);
        assertEquals("控糖套餐", ((TextView) row.findViewById(R.id.tv_disease_combination)).getText().toString());
        // The buy button of the first package opens the package mall.
        row.findViewById(R.id.arl_buy_compose).performClick();

        Intent open = shadowOf(mall).getNextStartedActivity();
        // The package mall is opened with the package marker "1".
        assertEquals("1", open.getStringExtra("fromMyProductCompose_direct"));
        final HealthMallComposeActivity compose = Robolectric.buildActivity(HealthMallComposeActivity.class, open).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The package price line is in the list once the package has loaded.
                return texts(compose.findViewById(R.id.ll_mall_products)).contains("套餐价 ￥50+100积分");
            }
        });
        assertTrue(texts(compose.findViewById(R.id.ll_mall_products)).contains("血糖试纸"));
    }

    /** The points centre's record page lists the points earned, and under 我的兑换 the account's exchanges. */
    @Test
    public void pointsRecordListsTheExchanges() throws Exception {
        signIn(OFFICE_PHONE);
        // Opened directly, with no extras, rather than through the main screen.
        ChooseIntegralMallActivity centre = Robolectric.buildActivity(ChooseIntegralMallActivity.class).setup().get();
        // The title bar's right button opens the points record.
        centre.findViewById(R.id.titleBar_rightLayout).performClick();
        final IntegralHistoryActivityNew record = Robolectric.buildActivity(IntegralHistoryActivityNew.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) record.findViewById(R.id.id_listview);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // The first row is the daily login's credit.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("+5积分"));  // the daily login
        // Switching to the exchange tab reloads the same list view with exchanges.
        record.findViewById(R.id.btn_integral_myChange).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list changes in place, so the condition reads row 0 again until the exchange
                // has arrived.
                return texts(list.getAdapter().getView(0, null, list)).contains("兑换血糖试纸");
            }
        });
        // The exchange row shows the points it cost.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("-500积分"));
    }

    /** My orders list the account's orders; a shipped one shows its courier's tracking. */
    @Test
    public void shippedOrderShowsItsLogistics() throws Exception {
        signIn(OFFICE_PHONE);
        IntegralMallActivityNew mall = Robolectric.buildActivity(IntegralMallActivityNew.class).setup().get();
        // The title bar's right button opens the order list.
        mall.findViewById(R.id.titleBar_rightLayout).performClick();  // 我的订单
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An order with a tracking button exists once the shipped order has loaded.
                return withText(orders.findViewById(R.id.rv_orders), "查看物流") != null;
            }
        });
        withText(orders.findViewById(R.id.rv_orders), "查看物流").performClick();

        Intent track = shadowOf(orders).getNextStartedActivity();
        // The tracking screen is opened with the order's waybill number.
        assertEquals("SF1000000001", track.getStringExtra("OrderNumber"));
        final LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, track).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The courier's name is shown once tracking arrives.
                return "顺丰速运".equals(((TextView) logistics.findViewById(R.id.logistics_name)).getText().toString());
            }
        });
        // The waybill number is shown with its label.
        assertEquals("运单编号：SF1000000001",
                ((TextView) logistics.findViewById(R.id.logistics_waybill_number)).getText().toString());
    }

    /** With consults left, a new consult goes to the expert; it appears in the list and its chat takes a reply. */
    @Test
    public void newConsultIsSentAndItsChatTakesAMessage() throws Exception {
        signIn("13900002601");
        // Sets the account's paid state on the test server before the main screen loads it.
        BackendServer.setPaid("13900002601", 2, 0);  // two consults bought
        ActivityController<NewTaskTreeActivity> controller = Robolectric.buildActivity(NewTaskTreeActivity.class).setup();
        final NewTaskTreeActivity main = controller.get();
        // Opens the consult page, which asks the server how many consults are left.
        main.findViewById(R.id.rL_key_selfInquire).performClick();  // 管家咨询
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two bought, none used yet, so two remain.
                return "剩余咨询次数2次".equals(((TextView) main.findViewById(R.id.tv_expert_consult_title)).getText().toString());
            }
        });
        // With consults left, the button opens the new-consult screen.
        main.findViewById(R.id.btn_new_consult).performClick();
        controller.pause();  // under the consult screen
        // The consult screen is built from the intent the button started.
        final NewConsultActivity ask = Robolectric.buildActivity(NewConsultActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) ask.findViewById(R.id.edit_consult_content)).setText("最近空腹血糖偏高怎么办？");
        ask.findViewById(R.id.btn_send).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The consult screen closes itself once the server accepts the consult.
                return ask.isFinishing();
            }
        });
        assertTrue(ShadowToast.showedToast("发送成功"));

        // the consult screen returns to the tree; its launch mode hands the intent to the running tree
        Intent back = shadowOf(ask).getNextStartedActivity();
        assertEquals(NewTaskTreeActivity.class.getName(), back.getComponent().getClassName());
        // The tree's manifest launch mode is singleTask, so its intent goes to the running tree
        // through newIntent instead of a new screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Delivers that intent and resumes the tree, as the system would.
        controller.newIntent(back).resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_vip_rootView).getVisibility());  // 管家咨询
        final View consults = main.findViewById(R.id.erv_consult_expert);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list shows the new consult, and the remaining count drops from two to one.
                return withText(consults, "最近空腹血糖偏高怎么办？") != null
                        && "剩余咨询次数1次".equals(((TextView) main.findViewById(R.id.tv_expert_consult_title)).getText().toString());
            }
        });
        View row = withText(consults, "最近空腹血糖偏高怎么办？");
        // Climbs to the row the RecyclerView holds, which is the view that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        // Tapping the row opens the chat for that consult.
        final ChartActivity chat = Robolectric.buildActivity(ChartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(R.id.edit_text)).setText("饭后两小时是多少？");
        chat.findViewById(R.id.emotion_send).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The sent message shows in the chat list once it has gone through.
                return withText(chat.findViewById(R.id.chat_list), "饭后两小时是多少？") != null;
            }
        });
        // The chat also shows the first question the consult was opened with.
        assertTrue(withText(chat.findViewById(R.id.chat_list), "最近空腹血糖偏高怎么办？") != null);
    }

    /** A photo picked in the chat's panel reaches the consult on the server; tapped, it opens full screen from there. */
    @Test
    public void chatImageReachesTheServerAndOpensFullScreen() throws Exception {
        CustArchive user = signIn("13900000426");
        BackendServer.setPaid("13900000426", 1, 0);  // one consult bought
        // Creates the consult straight through the request so its message id can open the chat.
        UploadNewQueryRequestBean ask = new UploadNewQueryRequestBean();
        ask.setToken(user.getLogonToken());
        ask.setWhereType(3);
        ask.setMsgType(1);
        ask.setSrcStr("请看我的化验单");
        Reply<UploadNewQueryResponseBean> reply = new Reply<UploadNewQueryResponseBean>();
        // The reply's message id becomes the chat's parent id.
        int parentId = reply.await(new UploadNewQueryRequest(ask, reply, reply)).getMsgId();
        final ChartActivity chat = Robolectric.buildActivity(ChartActivity.class,
                new Intent().putExtra("parentId", parentId)).setup().get();
        // Opens the chat's extra panel, where the photo option is.
        chat.findViewById(R.id.emotion_add).performClick();
        idle();
        chat.findViewById(R.id.tv_chat_photo).performClick();
        pickPhoto(chat);
        final ViewGroup list = (ViewGroup) chat.findViewById(R.id.chat_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two children: the opening question and the sent photo.
                return list.getChildCount() == 2;
            }
        });
        // The second child is the photo message, whose image view must be visible.
        View image = list.getChildAt(1).findViewById(R.id.iv_chat_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();

        Intent full = shadowOf(chat).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        // The image URL travels to the full-screen screen as a sticky event, not an intent extra.
        String url = EventBus.getDefault().getStickyEvent(FullImageInfo.class).getImageUrl();
        HttpURLConnection stored = (HttpURLConnection) new URL(url).openConnection();
        // The URL answers 200, so the photo is stored on the server.
        assertEquals(200, stored.getResponseCode());
        stored.disconnect();
        Robolectric.buildActivity(FullImageActivity.class, full).setup();
        // The full-screen screen removes the sticky event once it has read it.
        assertNull(EventBus.getDefault().getStickyEvent(FullImageInfo.class));  // taken by the full-screen view
    }

    /** With no consults left, 发起咨询 leads to buying consults, except that trial users are refused. */
    @Test
    public void withoutConsultsLeftNewConsultLeadsToPurchaseButNotForTrialUsers() throws Exception {
        CustArchive user = signIn("13900000226");  // no consults bought
        final NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        main.findViewById(R.id.rL_key_selfInquire).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count title is hidden when no consults are left, so this waits for the reply
                // showing zero.
                return main.findViewById(R.id.tv_expert_consult_title).getVisibility() == View.GONE;  // 0 left
            }
        });
        main.findViewById(R.id.btn_new_consult).performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), buy.getComponent().getClassName());
        // Consults are bought with pay parameter 2.
        assertEquals(2, buy.getIntExtra("pay_param", 0));

        // Changes the login type on the signed-in archive object that signIn returned.
        user.setLoginType("4");  // a one-tap trial account
        main.findViewById(R.id.btn_new_consult).performClick();
        idle();
        // A trial account gets only the toast; no purchase screen opens.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("试用用户不支持发起询问！"));
    }

    /** With the service bought, 人工管理 lists the return visits; one opens with the expert's reminders. */
    @Test
    public void returnVisitOpensTheExpertsReminders() throws Exception {
        signIn(OFFICE_PHONE);  // the account with a return visit
        // Sets the paid service days before the main screen reads them.
        BackendServer.setPaid(OFFICE_PHONE, 0, 30);  // 30 days of the service bought
        final NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        main.findViewById(R.id.rL_key_selfInquire).performClick();
        // Opens the manual-management tab, which lists return visits when the service is paid.
        main.findViewById(R.id.rl_manual).performClick();
        idle();
        final View visits = main.findViewById(R.id.lv_expert_reminds);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The visit list is filled once the visit's last message is shown.
                return withText(visits, "请继续保持饮食和运动。") != null;  // the visit's last message
            }
        });
        // The remaining days equal the 30 set on the server above.
        assertEquals("30", ((TextView) main.findViewById(R.id.tv_remainDays)).getText().toString());
        assertTrue(withText(visits, "2024-05-01 回访") != null);  // the visit's own day
        View row = withText(visits, "请继续保持饮食和运动。");
        // Climbs to the row the RecyclerView holds to click the whole visit.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        // The reminders screen is opened with the visit's date.
        assertEquals("2024-05-01", open.getStringExtra("visitDate"));
        final ExpertRemindsActivity reminds = Robolectric.buildActivity(ExpertRemindsActivity.class, open).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the reminder details to load from the server.
                return withText(reminds.findViewById(R.id.erv_expert_reminds_details), "请继续保持饮食和运动。") != null;
            }
        });
        // An earlier message of the same visit is listed too.
        assertTrue(withText(reminds.findViewById(R.id.erv_expert_reminds_details), "近一周血糖控制平稳。") != null);
    }

    /** Without the service the page offers to buy it; the pay page answers unpaid and the service stays locked. */
    @Test
    public void unpaidServiceStaysLocked() throws Exception {
        CustArchive user = signIn("13900000127");
        final NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        main.findViewById(R.id.rL_key_selfInquire).performClick();
        main.findViewById(R.id.rl_manual).performClick();
        idle();
        // The buy page is shown when the service is not paid.
        final View buyPage = main.findViewById(R.id.layout_mannul_firstpage);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return buyPage.getVisibility() == View.VISIBLE;
            }
        });
        main.findViewById(R.id.btn_buy_manual_mangement).performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        // The paid service is bought with pay parameter 1.
        assertEquals(1, buy.getIntExtra("pay_param", 0));

        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, buy).setup();
        final PayActivity pay = controller.get();
        WebView page = (WebView) pay.findViewById(R.id.mall_webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The pay page address is built from the user id and the pay parameter.
        assertEquals("http://127.0.0.1:8080/pay/vipBuy/" + user.getId() + "/1.do", url);
        // the page reports its result through the payObject JavaScript interface; the stand-in's page answers unpaid
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // Calls the JavaScript callback directly with the result the page would report.
        pay.payResult("unpaid");
        idle();
        assertTrue(ShadowToast.showedToast("支付失败，请重新支付!"));
        // paying in WeChat and coming back: the server still counts no days, so the page stays
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1");
        // Pausing and resuming stands for leaving to pay and coming back, which makes the screen
        // ask the server again.
        controller.pause().resume();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The server still counts no days, so the check on return shows this failure
                // toast.
                return ShadowToast.showedToast("支付失败!");
            }
        });
        // The pay screen stays open while payment has failed.
        assertFalse(pay.isFinishing());
    }

    /** The fourth long press on 我的体质 turns debug mode on, which lets a long press on 今日任务 open the scan page; four more turn it off. */
    @Test
    public void fourLongPressesToggleDebugModeAndItsScanPage() throws Exception {
        signIn("13900000130");
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        idle();
        View mine = main.findViewById(R.id.rL_key_mine);
        View today = main.findViewById(R.id.rL_key_todayTask);
        // Three long presses are not enough to turn debug mode on.
        for (int i = 0; i < 3; i++) {
            mine.performLongClick();
        }
        // Const.DEBUG is static and lasts across tests, so this test has to find it off and turn
        // it off again.
        assertFalse(Const.DEBUG);
        mine.performLongClick();
        assertTrue(Const.DEBUG);
        // With debug on, a long press on today's tasks opens the scan page.
        today.performLongClick();
        assertEquals(ScanWebviewActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Four more long presses turn debug mode off.
        for (int i = 0; i < 4; i++) {
            mine.performLongClick();
        }
        assertFalse(Const.DEBUG);
        // With debug off, the same long press opens nothing.
        today.performLongClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        idle();
        // Both the on and the off toasts were shown during this test.
        assertTrue(ShadowToast.showedToast("Debug模式启动") && ShadowToast.showedToast("Debug模式关闭"));
    }

    /** 我的体质 > 其他, the row with this title opened; the page it shows. */
    private static View myOther(NewTaskTreeActivity main, String title) {
        // Lets the main screen finish loading before its tabs are clicked.
        idle();
        main.findViewById(R.id.rL_key_mine).performClick();
        main.findViewById(R.id.tv_myOther).performClick();
        // Finds the title text; the loop climbs to its row, which has a fixed id.
        View row = withText(main.findViewById(R.id.ll_myOther_addProject), title);
        // If no ancestor has the row id, the climb runs past the root and a cast fails.
        while (row.getId() != R.id.ll_myOther_ProjectParent) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row's content view is returned for the caller to search.
        return row.findViewById(R.id.rL_myOtherAddView);
    }

    /** The question of a questionnaire page that offers this option. */
    private static View questionOf(View questions, String option) {
        View row = withText(questions, option);
        // Climbs from the option's text until the view is a direct child of the question
        // container, which is the whole question.
        while (row.getParent() != questions) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps a check box as a finger does: the questionnaires act only on pressed boxes. */
    private static void press(View box) {
        // Clearing the pressed state afterwards keeps the box from staying pressed for any later
        // click.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    /** The to-do page in the main screen's drawer, as the task 待办事项 opens it. */
    private static DBSXFragment dbsx(String taskTip) {
        // The page reads its banner message from the taskTip argument, so the argument is set
        // before the page is added.
        DBSXFragment page = new DBSXFragment();
        Bundle args = new Bundle();
        args.putString("taskTip", taskTip);
        page.setArguments(args);
        // Adds the page to a host so its view exists when the caller reads it.
        inDrawer(page);
        return page;
    }

    /** A creatinine result above the stored highest one (95 umol/L) becomes the new highest, compared as numbers. */
    @Test
    public void higherCreatinineBecomesTheStoredMaximum() throws Exception {
        signIn("13900000818");
        item("AI-00000456");
        item("AI-00000457");
        // One day earlier in milliseconds, 24 × 3600 × 1000 = 86,400,000, so the stored highest is
        // older than the new result.
        value("AI-00002038", "95.0", new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        KidneyInspectActivity kidney = Robolectric.buildActivity(KidneyInspectActivity.class,
                new Intent().putExtra("projectName", "肾功能")).setup().get();
        idle();
        View page = kidney.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout_kidney).getView();
        // the unit shows once picked: mg/dL, then back to umol/L
        for (int unit : new int[]{R.id.tv_unit2, R.id.tv_unit1}) {
            page.findViewById(R.id.layout_inspectUnit_Kidney).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(unit).performClick();
        }
        page.findViewById(R.id.layout_Value_Cr).performClick();
        // 120 exceeds 95; compared as text "120.0" would sort before "95.0", so only a numeric
        // comparison makes it the new highest.
        keypad("120");
        page.findViewById(R.id.layout_Value_BUN).performClick();
        keypad("5");
        page.findViewById(R.id.btn_save).performClick();
        // The save asks for confirmation in a dialog, whose positive button completes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_cd_new).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The highest value item now holds 120.0.
        assertEquals("120.0", DaoManager.getDao(CustArchiveValueOldDao.class, kidney)
                .queryLatestByCode("AI-00002038").getValue());
    }
}
