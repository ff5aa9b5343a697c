/*
 * Replaces TextView's text drawing but keeps its layout. onDraw walks the lines of getLayout() and
 * trims each one. It draws a line either as one string at its normal place or character by
 * character through drawJustified. hasCharacterStyles sends spanned text back to TextView's own
 * drawing, and getVerticalOffset works out where TextView places the block for vertical gravity.
 * Padding, compound drawables and gravity still come from TextView; only the glyphs are drawn
 * here.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 两端对齐的TextView：TextView照常测量和断行，绘制时把每一行（段落的最后一行除外）的字符间距拉开，
 * 使行尾贴齐右边。Lines that end a paragraph ("\n" or the end of the text) keep their normal spacing and
 * alignment; styled text is drawn as TextView draws it.
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Styled text (colours, sizes from Html.fromHtml) is drawn by TextView, unjustified.
        if (layout == null || hasCharacterStyles(getText())) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is skipped, so the paint's colour and drawable state are set here, as
        // TextView would set them before drawing.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        CharSequence text = layout.getText();
        // Compound padding includes any compound drawables, so the text starts after them.
        int left = getCompoundPaddingLeft();
        float width = getWidth() - left - getCompoundPaddingRight();
        float top = getExtendedPaddingTop() + getVerticalOffset(layout);
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int start = layout.getLineStart(i);
            // The line end includes the line's trailing newline, and that newline is what marks a
            // paragraph end below.
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float baseline = top + layout.getLineBaseline(i);
            // 段落最后一行不拉伸
            boolean lastOfParagraph = i == lineCount - 1 || line.endsWith("\n");
            // Trailing spaces and the newline are dropped, so a stretched line ends on its last
            // visible character.
            String shown = trimEnd(line);
            // A line of fewer than two characters has no gap to share out and would make
            // drawJustified divide by zero. Unstretched lines keep the layout's own left offset;
            // justified lines start at the box edge.
            if (lastOfParagraph || shown.length() < 2) {
                canvas.drawText(shown, left + layout.getLineLeft(i), baseline, paint);
            } else {
                drawJustified(canvas, shown, left, baseline, width, paint);
            }
        }
    }

    /**
     * Spreads the gap between the line width and the box width evenly over the spaces between
     * characters. For example, 10 characters 20 wide in a box of 218 get a gap of 2 each.
     */
    private void drawJustified(Canvas canvas, String line, float x, float baseline, float width, TextPaint paint) {
        int count = line.codePointCount(0, line.length());
        float gap = (width - paint.measureText(line)) / (count - 1);
        int i = 0;
        while (i < line.length()) {
            // Steps by code point, so a character made of a surrogate pair is measured and drawn
            // as one.
            int next = line.offsetByCodePoints(i, 1);
            String c = line.substring(i, next);
            canvas.drawText(c, x, baseline, paint);
            x += paint.measureText(c) + gap;
            i = next;
        }
    }

    private static boolean hasCharacterStyles(CharSequence text) {
        return text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), CharacterStyle.class).length > 0;
    }

    private static String trimEnd(String line) {
        int end = line.length();
        while (end > 0 && Character.isWhitespace(line.charAt(end - 1))) {
            end--;
        }
        return line.substring(0, end);
    }

    /**
     * Where the text block starts inside the box for vertical gravity, as TextView places it.
     */
    private int getVerticalOffset(Layout layout) {
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (textHeight >= box) {
            return 0;
        }
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            // For a box of 300 and text of 200, BOTTOM gives 100, CENTER_VERTICAL gives 50, and
            // TOP or any other gravity gives 0.
            return box - textHeight;
        } else if (gravity == Gravity.CENTER_VERTICAL) {
            return (box - textHeight) / 2;
        }
        return 0;
    }
}
