package com.pellator.tygj.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.attr.RadiusAttr;
import com.pellator.tygj.autolayoutfunction.attr.ShapeHeightAttr;
import com.pellator.tygj.autolayoutfunction.attr.ShapeWidthAttr;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.ReportWeekBean;
import com.pellator.tygj.utilLogic.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawn charts and bars of view/ and the auto-layout attributes, each built as its screen or
 * layout builds it, given plain data and drawn (natively) into a bitmap whose pixels are read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

    private FragmentActivity a;
    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    // ---- helpers ----

    @SafeVarargs
    private static <T> List<T> of(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private <T> T json(Class<T> type, String json) {
        return gson.fromJson(json.replace('\'', '"'), type);
    }

    /** measures, lays out and draws a view at that size onto white, as its parent would */
    private static Bitmap draw(View v, int width, int height) {
        FrameLayout parent = new FrameLayout(v.getContext());
        parent.addView(v, new FrameLayout.LayoutParams(width, height));
        parent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        parent.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    // ---- cases ----

    /**
     * The weekly report's tendency chart takes new readings before it is first drawn, and is
     * redrawn when they change after it.
     */
    @Test
    public void tendencyChartDrawsTheDataItIsGiven() {
        float[] band = {4.4f, 7.0f};
        BloodSugarTendencyView chart = new BloodSugarTendencyView(a,
                json(ReportWeekBean.Page2Bean.class, "{'bloodGlucose':{}}"), band, band, band);
        chart.setData(json(ReportWeekBean.Page2Bean.class, "{'bloodGlucose':{'AI00000079':[{'value':'12.0'}]}}"));
        Bitmap drawn = draw(chart, 1080, 800);
        assertTrue("the fasting 12.0 is drawn red", count(drawn, Color.parseColor("#e63310")) > 0);

        shadowOf(chart).clearWasInvalidated();
        chart.setData(json(ReportWeekBean.Page2Bean.class, "{'bloodGlucose':{'AI00000080':[{'value':'6.0'}]}}"));
        assertTrue(shadowOf(chart).wasInvalidated());
    }

    /** The blood-fat chart's bars keep the design's width on this screen, so months 1 and 3 stay apart. */
    @Test
    public void histogramBarsScaleWithTheScreen() {
        HistogramView chart = new HistogramView(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.histogram_max_val, "10").build());
        chart.setStandard("<10");
        List<HistogramView.Data> data = new ArrayList<>();
        for (String date : new String[]{"2017-01-08", "2017-03-08"}) {
            HistogramView.Data d = new HistogramView.Data();
            d.data_val = 5f;
            d.data_time = DateUtil.parse(date);
            data.add(d);
        }
        chart.setDataList(data);
        Bitmap drawn = draw(chart, 1080, 500);
        float widthVar = AutoLayoutConifg.getInstance().getWidthVar();
        int y = (int) (340 * AutoLayoutConifg.getInstance().getHeightVar());  // inside both bars, above the x axis
        int barPixels = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            if (drawn.getPixel(x, y) == Color.parseColor("#7dcacd")) {
                barPixels++;
            }
        }
        assertEquals("two bars of 100 design units, not one block", 2 * 100 * widthVar, barPixels, 4);
    }

    /** The blood-fat screen's chart, as its layout builds it with no maximum set, draws its band and bars. */
    @Test
    public void histogramAsLaidOutDrawsItsBars() {
        View screen = LayoutInflater.from(a).inflate(R.layout.activity_flood_fat_chart, null);
        HistogramView chart = (HistogramView) screen.findViewById(R.id.hv_danguchun);
        ((ViewGroup) chart.getParent()).removeView(chart);
        chart.setStandard("2.9~5.0");
        HistogramView.Data d = new HistogramView.Data();
        d.data_val = 4.7f;
        d.data_time = DateUtil.parse("2017-01-08");
        chart.setDataList(of(d));
        Bitmap drawn = draw(chart, 320, 200);
        assertTrue(count(drawn, Color.parseColor("#e8f8fe")) > 0 && count(drawn, Color.parseColor("#7dcacd")) > 0);
    }

    /** The report page's guide overlay, built in code with its views, dims what lies under it. */
    @Test
    public void reportGuideOverlayDims() {
        Bitmap drawn = draw(new ReportDetailHighLight(a, new View(a), new View(a), new View(a)), 100, 100);
        assertNotEquals(Color.WHITE, drawn.getPixel(50, 50));
    }

    /**
     * The radius and shape-size attributes go on an ordinary SeekBar with a shape background, whose
     * progress drawable is a layer list: the background takes them and nothing throws.
     */
    @Test
    public void shapeAttributesApplyToAnOrdinarySeekBar() throws Exception {
        SeekBar bar = new SeekBar(a);
        GradientDrawable shape = new GradientDrawable();
        bar.setBackground(shape);
        execute(RadiusAttr.generate(12, 3), bar, 12);
        execute(ShapeWidthAttr.generate(200, 3), bar, 200);
        execute(ShapeHeightAttr.generate(30, 3), bar, 30);
        assertEquals(12f, shape.getCornerRadius(), 0f);
        assertEquals(30, shape.getIntrinsicHeight());
    }

    private static void execute(Object attr, View view, int val) throws Exception {
        Method execute = attr.getClass().getDeclaredMethod("execute", View.class, int.class);
        execute.setAccessible(true);
        execute.invoke(attr, view, val);
    }

    /** The monthly report's pressure chart draws readings given as lists, one a day. */
    @Test
    public void pressureChartDrawsListReadings() {
        MyCustomChart chart = new MyCustomChart(a);
        chart.drawBPressure(true, of(140f, 120f), of(90f, 80f));
        Bitmap drawn = draw(chart, 1080, 450);
        assertTrue("140 is marked high", count(drawn, a.getResources().getColor(R.color.lineBroken_red)) > 0);
    }

    /**
     * A food-record seek bar in the app's style and the layouts' 24dp height draws its track on the
     * middle of the view.
     */
    @Test
    public void seekBarTrackIsCentred() {
        MySeekBar bar = new MySeekBar(a, Robolectric.buildAttributeSet().setStyleAttribute("@style/MySeekBar").build());
        int height = (int) (24 * a.getResources().getDisplayMetrics().density);
        Bitmap drawn = draw(bar, 300, height);
        int x = 250;  // on the grey track, right of the thumb at 15%
        int top = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            if (drawn.getPixel(x, y) != Color.WHITE) {
                bottom = y;
                if (top < 0) {
                    top = y;
                }
            }
        }
        assertTrue(top + ".." + bottom, top >= 0);
        assertEquals(height / 2f, (top + bottom + 1) / 2f, 1f);
    }
}
