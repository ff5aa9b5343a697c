package com.pellator.tygj.jobs;

import static com.pellator.tygj.jobs.DailyJobSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.fragment.bloodsuger.MVPTreeBloodSugerFragment;
import com.pellator.tygj.view.BloodSugarCircleView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily tasks of the task tree (J08–J16), each done in its drawer page as the user does it. */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskJobsTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** J08: the fasting glucose set on the dial is stored, graded against the user's standard and analysed. */
    @Test
    public void fastingGlucoseIsStoredGradedAndAnalysed() throws Exception {
        signIn("13900000801");
        MVPTreeBloodSugerFragment page = new MVPTreeBloodSugerFragment();
        page.setArguments(args("taskName", "空腹"));
        task("空腹", page);
        final View view = page.getView();
        ((BloodSugarCircleView) view.findViewById(R.id.bloodSugarCircleView)).setValue(7.5f);
        view.findViewById(R.id.btn_save).performClick();
        await(() -> view.findViewById(R.id.ll_unnormal_bloodsuger).getVisibility() == View.VISIBLE);

        assertEquals("7.5", today("AI-00000079"));
        assertEquals("7.5", text(view, R.id.tv_whatbloodsuger_value));
        assertEquals("轻中度升高", text(view, R.id.tv_whatbloodsuger_type));
        System.out.println("analyze: " + text(view, R.id.tv_analyzeTip));
    }
}
