package com.pellator.tygj.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.AfterBasisFileActivity;
import com.pellator.tygj.activity.BasisFileActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.fragment.FoodRecordIndexFragment;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.view.mydrawerlayout.MyDrawerLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/**
 * Jobs J04–J07 and J20–J22 (jobs.md): the health archive, today's task tree and what hangs off it,
 * and the 我的体质 tab, each done the way the user does it on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveAndTreeJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
        CRMBaseRequest.setBaseUrl("");
    }

    /** J04: a first login without an archive fills the one-page form; saving it unlocks the task tree. */
    @Test
    public void firstArchiveIsSavedAndLeadsOnToTheTaskTree() throws Exception {
        TreeJobSupport.logIn("13900000401", 1);
        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp);
        assertTrue(!values.isCreatedItem());
        Intent start = new Intent(App.mApp, BasisFileActivity.class).putExtra("type", 0);
        final BasisFileActivity form = Robolectric.buildActivity(BasisFileActivity.class, start).setup().get();

        form.findViewById(R.id.rb_basis_file_sex_man).performClick();
        ((TextView) form.findViewById(R.id.tv_birthday_year)).setText("1960年");
        ((TextView) form.findViewById(R.id.tv_birthday_month_day)).setText("05月20日");
        ((TextView) form.findViewById(R.id.edt_bf_height)).setText("170");
        ((TextView) form.findViewById(R.id.edt_bf_weight)).setText("65");
        for (int id : new int[]{R.id.cb_bf_activity1, R.id.cb_bf_diabetes_class0, R.id.cb_bf_diseases6,
                R.id.cb_bf_diseases_eyes6, R.id.cb_bf_diseases_kidney1, R.id.cb_bf_diseases_tz1,
                R.id.cb_bf_diseases_mssjy1, R.id.cb_bf_diseases_gmdxj0, R.id.cb_bf_questions10}) {
            form.findViewById(id).performClick();
        }
        form.findViewById(R.id.btn_answer_over).performClick();
        // the score popup plays first; the form moves on when it ends
        TreeJobSupport.idleUntil("the form to move on", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return form.isFinishing();
            }
        });

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AfterBasisFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(values.isCreatedItem());
        Map<String, String> saved = values.getValueByItemCode("AI-00000330", "AI-00000388",
                "AI-00000036", "AI-00000037", "AI-00000093", "AI-00000072");
        assertEquals("1", saved.get("AI-00000330"));
        assertEquals("1960-05-20", saved.get("AI-00000388"));
        assertEquals("170", saved.get("AI-00000036"));
        assertEquals("65", saved.get("AI-00000037"));
        assertEquals("2", saved.get("AI-00000093"));
        assertEquals("1", saved.get("AI-00000072"));
    }

    /** J05: today's tree lists the day's tasks; tapping one opens its page in the right-hand drawer. */
    @Test
    public void todaysTasksAreListedAndOpenInTheDrawer() throws Exception {
        TreeJobSupport.logIn("13900000501", 1);
        TreeJobSupport.archive(1);
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        final LinearLayout tasks = (LinearLayout) tree.findViewById(R.id.ll_addChildView);
        TreeJobSupport.idleUntil("today's tasks", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return taskNames(tasks).contains("副食指导") && tasks.isClickable();
            }
        });
        System.out.println("tasks: " + taskNames(tasks));
        assertTrue(taskNames(tasks).containsAll(Arrays.asList("早餐把关", "午餐把关", "晚餐把关", "副食指导", "运动")));

        task(tasks, "副食指导").performClick();
        final MyDrawerLayout drawer = (MyDrawerLayout) tree.findViewById(R.id.drawerLayout_todayTask);
        TreeJobSupport.idleUntil("the task page", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return tree.getSupportFragmentManager().findFragmentById(R.id.layout_drawerRight) != null;
            }
        });
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        Fragment page = tree.getSupportFragmentManager().findFragmentById(R.id.layout_drawerRight);
        assertTrue(String.valueOf(page), page instanceof FoodRecordIndexFragment);
        assertEquals("副食指导", page.getTag());
    }

    /** names of the task rows on today's tree, top to bottom */
    private static List<String> taskNames(LinearLayout tasks) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < tasks.getChildCount(); i++) {
            Object name = tasks.getChildAt(i).getTag(R.id.taskName);
            if (name != null) {
                names.add((String) name);
            }
        }
        return names;
    }

    private static View task(LinearLayout tasks, String name) {
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (name.equals(tasks.getChildAt(i).getTag(R.id.taskName))) {
                return tasks.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not on today's tree");
    }
}
