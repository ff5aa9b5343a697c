package com.pellator.tygj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BFInspectActivity;
import com.pellator.tygj.activity.BasisFileActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.InspectRemindBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.todaytask.TaskImportantDialog;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Shows each dialog, popup and mask of util/ once from a screen that uses it: a layout that is missing, lacks a
 * view the code looks up or holds it under another type fails here under the class's name.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndMasksTest {

    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        DbTestSupport.reset();
        zone = TimeZone.getDefault();
        // sounds play only when Robolectric is told their length
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        // a trial account (login type 4) made four days ago
        LoginDirectResponse login = new LoginDirectResponse();
        login.setId(1L);
        login.setToken("token");
        login.setDomain("http://127.0.0.1:9/tygj");
        login.setCreatedDate(new Date(System.currentTimeMillis() - 4L * 24 * 3600 * 1000));
        login.setRole(1);
        login.setLoginType("4");
        DaoManager.getDao(CustArchiveDao.class, App.mApp).saveLoginInfo(login);
        // no server here: requests fail at once
        CRMBaseRequest.setBaseUrl("http://127.0.0.1:9/tygj/");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        CRMBaseRequest.setBaseUrl("");
    }

    /** the dialogs of util/ over the blood-fat screen (itself a user of the remind dialog) */
    @Test
    public void dialogsShow() throws Exception {
        value(3, "AI-00001337", "x");      // measured today: the task tip may show once
        Activity screen = bfScreen();

        InspectRemindBean remind = new InspectRemindBean();
        remind.setTitle("血脂提醒");
        remind.setGoal("目标");
        remind.setCause("原因");
        remind.setReasonSet(new HashSet<String>(Collections.singleton("吃肉多")));
        remind.setSuggest("少吃肉");
        new InspectRemindDialogUtil(screen).showRemindDialog(remind);
        assertEquals("血脂提醒", text(dialog("InspectRemindDialogUtil", R.id.tv_title), R.id.tv_title));

        View jili = new CommonalityDialogUtil().show(screen, R.layout.dialog_layout_product_jilitip);
        dialog("CommonalityDialogUtil", R.id.rl_iv_close_dialog);
        assertTrue(jili.findViewById(R.id.btn_IKnow) instanceof TextView);

        WarningNotice notice = new WarningNotice();
        notice.id = -3L;
        notice.style = 3;   // text with its audio bar
        notice.title = "血糖偏高";
        notice.content = "{\"t1\":\"关键手段\",\"c1\":[\"少吃主食\"],\"pic\":[\"运动\"]}";
        notice.articles = "糖尿病";
        new WarningNoticeUtil(screen, true).showWarningNoticeV2(notice);
        Dialog warning = dialog("WarningNoticeUtil", R.id.ll_voice_content);
        assertEquals("血糖偏高", text(warning, R.id.tv_title));
        assertEquals(2, ((ViewGroup) warning.findViewById(R.id.ll_voice_content)).getChildCount());
        assertEquals("血糖偏高", text(warning, R.id.tv_text));

        new BSIFDialogUtil().show(new ArrayList<BSIFDialogUtil.SelectBean>(Arrays.asList(
                new BSIFDialogUtil.SelectBean("高血压", true), new BSIFDialogUtil.SelectBean("冠心病", false))), screen);
        ViewGroup choices = (ViewGroup) dialog("BSIFDialogUtil", R.id.mlv_select).findViewById(R.id.mlv_select);
        assertEquals("冠心病", text(choices.getChildAt(1), R.id.tv_name));

        MessageBox.get(screen).showDialog("加载中");
        assertEquals("加载中", text(dialog("MessageBox", R.id.tv_dialog_loading), R.id.tv_dialog_loading));

        new TaskImportantDialog().showTipDialog(screen);
        dialog("TaskImportantDialog", R.id.btn_IKnow);

        // upload: the progress dialog, then (no database file at the path it reads) the ask-again dialog
        new UploadErrorFileUtil(screen).uploadErrorDBDialog();
        dialog("UploadErrorFileUtil", R.id.btn_sure_upload).findViewById(R.id.btn_sure_upload).performClick();
        assertEquals("正在上传......", text(dialog("UploadErrorFileUtil progress", R.id.uploadState), R.id.uploadState));
        assertEquals("网络异常,上传失败,是否重新上传",
                text(dialog("UploadErrorFileUtil again", R.id.dialogTitle), R.id.dialogTitle));

        UpgradeUtil.checkUpdate(screen);
        // its answer (no server) closes it again on the next pass of the main looper
        dialog("UpgradeUtil.checkUpdate", android.R.id.message);
    }

    /** the score banner and number keyboard (used by the blood-fat screen) and the questionnaires' pickers */
    @Test
    public void popupsShow() throws Exception {
        Activity screen = bfScreen();

        int before = windows().size();
        new CustomScoreUtil().handlerScore(screen, "AI-00001927", 5, "血脂检查");
        assertEquals("+5积分", text(popup("CustomScoreUtil", before++), R.id.tv_num));

        new MyNumberKeyboardUtil(screen, 2, 0, 100, new EditText(screen), null)
                .showPopupWindowAtLocation(screen.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        assertNotNull(popup("MyNumberKeyboardUtil", before++).findViewById(R.id.popup_num0));

        // fill-in questions: a number opens the pad, a date the picker
        LayoutInflater inflater = screen.getLayoutInflater();
        View risk = inflater.inflate(R.layout.layout_risk_question_fill_blank, null);
        new RiskAssessFillBlankEvent(screen).setOptionEvent(risk, option("身高"), "1");
        risk.findViewById(R.id.layout_fillBlank).performClick();
        assertNotNull(popup("RiskAssessFillBlankEvent", before++).findViewById(R.id.popup_num0));
        View tt = inflater.inflate(R.layout.layout_tt_question_fill_blank, null);
        new TTFillBlankEvent(screen).setOptionEvent(tt, option("AI-00000067"), "1");
        tt.findViewById(R.id.layout_fillBlank).performClick();
        assertNotNull(popup("TTFillBlankEvent", before).findViewById(R.id.popup_num0));

        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        before = content.getChildCount();
        View riskDate = inflater.inflate(R.layout.layout_risk_question_fill_blank, null);
        new RiskAssessFillBlankEvent(screen).setOptionEvent(riskDate, option("出生日期"), "2");
        riskDate.findViewById(R.id.layout_fillBlank).performClick();
        View ttDate = inflater.inflate(R.layout.layout_tt_question_fill_blank, null);
        new TTFillBlankEvent(screen).setOptionEvent(ttDate, option("出生日期"), "2");
        ttDate.findViewById(R.id.layout_fillBlank).performClick();
        idle();
        assertEquals("date pickers shown", before + 2, content.getChildCount());
        assertNotNull(content.getChildAt(before + 1).findViewById(R.id.tv_finish));
    }

    /** the main screen's upgrade dialogs, the tasks' "not yet" masks and its audio notice */
    @Test
    public void mainScreenMasksShow() throws Exception {
        // a later version is known: the main screen offers it when it comes to the front
        new SharedPreferencesUtils(App.mApp).setParam("upgradeInfo", "{\"code\":0,\"versionCode\":999,"
                + "\"versionName\":\"9.9\",\"notice\":\"新功能\",\"downloadAddress\":\"http://127.0.0.1:9/a.apk\"}");
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        idle();
        Dialog upgrade = dialog("UpgradeUtil.checkUpgrade", R.id.text_notice);
        assertEquals("发现新版本9.9", text(upgrade, R.id.progress_message));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        upgrade.findViewById(R.id.btn_left).performClick();
        dialog("UpgradeUtil.startDownViewDialog", R.id.text_process);

        // local time 08:xx, so the night task (23:00) is not due yet
        int utcHour = (int) (System.currentTimeMillis() / 3600000L % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (8 - utcHour + 36) % 24 - 12)));
        RelativeLayout task = new RelativeLayout(main);
        View blurred = new View(main);
        task.addView(blurred);
        assertTrue(new MaskUtil(main).addView(task, "夜间", blurred));
        assertTrue(text(task.getChildAt(1), R.id.jtv_content_text).contains("夜间"));
        new RelativeMaskUtil(main).addView(task, "血压", blurred);
        assertTrue(text(task.getChildAt(2), R.id.jtv_content_text).contains("本人"));

        // an audio-only notice plays in the main screen's own bar
        WarningNotice notice = new WarningNotice();
        notice.id = -3L;
        notice.style = 2;
        notice.title = "该测血糖了";
        new WarningNoticeUtil(main, true).showWarningNoticeV2(notice);
        View bar = main.findViewById(R.id.layout_xjp_audio);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("该测血糖了", text(bar, R.id.tv_text));

    }

    /**
     * The first archive's narration: the form starts it on gaining focus; 11 s of voice later it opens its dialog,
     * whose layers then start one after another. Under Robolectric each animation frame moves the clock on, so
     * idling the main looper would run its endless rotations without end: the test makes each hand-off itself, at
     * once, and never idles.
     */
    @Test
    public void basisFileNarrationShows() throws Exception {
        Intent first = new Intent(App.mApp, BasisFileActivity.class).putExtra("type", 0);
        Activity form = Robolectric.buildActivity(BasisFileActivity.class, first).setup().get();
        form.onWindowFocusChanged(true);
        Object narration = field(form, "animationUtil");
        call(narration, "loadPopWindow");   // as voice2 does when the voice reaches 11 s
        Dialog dialog = (Dialog) field(narration, "dialog");
        assertTrue("BasisFileAnimationUtil shows no dialog", dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.imgv_bf_voice_rotation_title0).hasOnClickListeners());
        for (int layer = 0; layer < 5; layer++) {
            call(narration, "dialogAnim" + layer);   // ANIM_1, then the end of each layer's last step
        }
        assertEquals("身高", text(dialog, R.id.tv_bf_anim_item0));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_bf_anim4).getVisibility());
        dialog.dismiss();
    }

    /** The product explanation dialog (MyProductUtil) closes from its own close and confirm controls. */
    @Test
    public void productExplanationCloses() throws Exception {
        Activity screen = bfScreen();
        RelativeLayout parent = new RelativeLayout(screen);
        RelativeLayout panel = new RelativeLayout(screen);
        panel.setId(R.id.rL_myOtherAddView);
        parent.addView(panel);
        MyProductUtil products = new MyProductUtil(screen, parent);
        Method show = MyProductUtil.class.getDeclaredMethod("showjiliDialog", Map.class, String.class);
        show.setAccessible(true);
        for (int control : new int[]{R.id.rl_closeDialog, R.id.btn_IKnow}) {
            show.invoke(products, new HashMap<String, Map<String, List<String>>>(), "高血压");
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(control).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    /** Closing a notice on the main screen does not wait there for the server's notice count. */
    @Test
    public void closingANoticeLeavesTheCountToTheServer() throws Exception {
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        idle();
        final CountDownLatch closed = new CountDownLatch(1);
        final CountDownLatch served = new CountDownLatch(1);
        final boolean[] answeredAfterClose = {false};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tygj/GetWarningNotice.do", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answeredAfterClose[0] = closed.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                byte[] body = "{\"code\":1}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
                served.countDown();
            }
        });
        server.start();
        try {
            CRMBaseRequest.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/tygj/");
            WarningNotice notice = new WarningNotice();
            notice.id = -3L;
            notice.style = 1;
            notice.title = "血糖偏高";
            new WarningNoticeUtil(main, true).showWarningNoticeV2(notice);
            ShadowDialog.getLatestDialog().findViewById(R.id.rl_iv_close_dialog).performClick();
            closed.countDown();
            assertTrue("no count asked", served.await(10, TimeUnit.SECONDS));
            assertTrue("the close waited for the server", answeredAfterClose[0]);
        } finally {
            server.stop(0);
        }
    }

    private static Activity bfScreen() {
        Intent intent = new Intent(App.mApp, BFInspectActivity.class);
        intent.putExtra("scoreCode", "AI-00001927");
        intent.putExtra("projectName", "血脂");
        Activity screen = Robolectric.buildActivity(BFInspectActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * The showing dialog, latest first, whose layout holds this view, waiting (at most 20 s of the main looper) for
     * one that comes later; closed again so the next check starts clean.
     */
    private static Dialog dialog(String what, int id) throws InterruptedException {
        for (int pass = 0; pass < 100; pass++) {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog dialog = shown.get(i);
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    dialog.dismiss();
                    return dialog;
                }
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        throw new AssertionError(what + " shows no dialog");
    }

    /** the windows on screen: activities, dialogs and popups in the order they were added */
    private static List<View> windows() {
        ShadowWindowManagerImpl manager = Shadow.extract(App.mApp.getSystemService(Context.WINDOW_SERVICE));
        return manager.getViews();
    }

    /** the window added last, which must be new since the count before it was shown (the score banner slides away on the next idle) */
    private static View popup(String what, int before) {
        List<View> windows = windows();
        assertTrue(what + " shows no popup", windows.size() > before);
        return windows.get(windows.size() - 1);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** one fill-in option: a name, or an item code for the questionnaires that key their ranges on it */
    private static Map<String, RiskAssessQuestionOptionBean> option(String nameOrCode) {
        RiskAssessQuestionOptionBean bean = new RiskAssessQuestionOptionBean();
        bean.setOptionId("1");
        bean.setOptionName(nameOrCode);
        bean.setItemCode(nameOrCode);
        Map<String, RiskAssessQuestionOptionBean> map = new HashMap<String, RiskAssessQuestionOptionBean>();
        map.put("1", bean);
        return map;
    }

    /** today's value of an archive item, as the entry screens store it */
    private static void value(int id, String code, String value) throws Exception {
        ArchiveItem item = new ArchiveItem();
        item.setId(id);
        item.setCode(code);
        DaoManager.getDao(ArchiveItemDao.class, App.mApp).getDao().create(item);
        CustArchiveValueOld old = new CustArchiveValueOld();
        old.setArchiveItem(item);
        old.setValue(value);
        old.setMeasureDate(new Date());
        DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp).saveORUpdate(old);
    }

    private static Object field(Object of, String name) throws Exception {
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    private static void call(Object of, String name) throws Exception {
        Method method = of.getClass().getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(of);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number pad (blood-fat screen): a lone point confirmed is refused with the pad still open, not a crash. */
    @Test
    public void numberPadRefusesALonePoint() throws Exception {
        Activity screen = bfScreen();
        EditText field = new EditText(screen);
        int before = windows().size();
        new MyNumberKeyboardUtil(screen, 2, 0, 100, field, null)
                .showPopupWindowAtLocation(screen.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        View pad = popup("MyNumberKeyboardUtil", before);
        pad.findViewById(R.id.popup_numPoint).performClick();
        pad.findViewById(R.id.popup_sure).performClick();
        assertEquals("", field.getText().toString());
        assertTrue(windows().contains(pad));
    }
}
