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

/** TEMPORARY probe (jobsC), to be deleted. The daily tasks of the task tree (J08–J16), each done in its drawer page as the user does it. */
@RunWith(RobolectricTestRunner.class)
public class ZzHangProbe {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Test public void r1() throws Exception { run(); }
    @Test public void r2() throws Exception { run(); }
    @Test public void r3() throws Exception { run(); }
    @Test public void r4() throws Exception { run(); }
    @Test public void r5() throws Exception { run(); }
    @Test public void r6() throws Exception { run(); }
    @Test public void r7() throws Exception { run(); }
    @Test public void r8() throws Exception { run(); }
    static volatile long lastStart;
    static volatile ClassLoader loader;
    static {
        Thread w = new Thread(() -> {
            while (true) {
                try { Thread.sleep(5000); } catch (InterruptedException e) { return; }
                if (lastStart != 0 && System.currentTimeMillis() - lastStart > 90000) {
                    try {
                        Class<?> c = Class.forName("android.database.sqlite.SQLiteDatabase", true, loader);
                        java.lang.reflect.Method m = c.getDeclaredMethod("dumpAll", android.util.Printer.class, boolean.class, boolean.class);
                        m.setAccessible(true);
                        m.invoke(null, (android.util.Printer) x -> System.out.println("DUMP " + x), true, false);
                    } catch (Throwable t) { t.printStackTrace(); }
                    for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                        System.out.println("THREAD " + e.getKey().getName() + " " + e.getKey().getState());
                        for (StackTraceElement el : e.getValue()) if (!el.getClassName().startsWith("java.lang.invoke")) System.out.println("    " + el);
                    }
                    lastStart = 0;
                }
            }
        });
        w.setDaemon(true);
        w.start();
    }


    /** J08: the fasting glucose set on the dial is stored, graded against the user's standard and analysed. */
    public void run() throws Exception {
        lastStart = System.currentTimeMillis(); loader = Thread.currentThread().getContextClassLoader();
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
