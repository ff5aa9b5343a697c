package com.pellator.tygj.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A dialog's text: every line but the last of its paragraph is stretched to both edges, the last
 * keeps its natural spacing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JustifyTextViewTest {

    private static final String CONTENT = "您是否确认添加该项症状，您的改动将会影响后续的健康管理";

    @Test
    public void stretchesEveryLineButTheLastToTheRightEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JustifyTextView tv = new JustifyTextView(activity);
        tv.setTextSize(20);
        tv.setText(CONTENT);
        int width = 400;
        tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, width, tv.getMeasuredHeight());
        assertTrue("the text wraps", tv.getLayout().getLineCount() >= 2);

        RecordingCanvas canvas = new RecordingCanvas(width, tv.getMeasuredHeight());
        tv.draw(canvas);

        Paint paint = tv.getPaint();
        float firstBaseline = canvas.ys.get(0);
        int firstLineEnd = 0;
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < canvas.texts.size(); i++) {
            drawn.append(canvas.texts.get(i));
            if (canvas.ys.get(i) == firstBaseline) {
                firstLineEnd = i;
            }
        }
        assertEquals(CONTENT, drawn.toString());
        String lastOfFirstLine = canvas.texts.get(firstLineEnd);
        assertEquals(width, canvas.xs.get(firstLineEnd) + paint.measureText(lastOfFirstLine), 1f);

        String lastLine = canvas.texts.get(canvas.texts.size() - 1);
        int lastLineStart = tv.getLayout().getLineStart(tv.getLayout().getLineCount() - 1);
        assertEquals(CONTENT.substring(lastLineStart), lastLine);
    }

    /** Keeps what TextView draws: each text, its x and its baseline. */
    private static class RecordingCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Float> xs = new ArrayList<>();
        final List<Float> ys = new ArrayList<>();

        RecordingCanvas(int width, int height) {
            super(Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            xs.add(x);
            ys.add(y);
        }
    }
}
