/*
 * Plays a GIF through android.graphics.Movie. setMovieResource decodes the GIF and resets the
 * clock. Each onDraw picks the frame from the elapsed time, fits it into the view, and asks for
 * the next frame while the view is visible.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放GIF动画的View（风险评估详情的动图），循环播放，按View大小等比缩放居中。
 */
public class MyGifView extends View {

    private Movie movie;
    /**
     * 0 means not started; the first draw after a new resource takes its own time as the start.
     */
    private long movieStart;

    public MyGifView(Context context) {
        this(context, null);
    }

    public MyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * @param resId a GIF in res/drawable or res/raw
     */
    public void setMovieResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        movieStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // Elapsed time wraps at the duration, so the GIF loops: 2500 ms into a 1200 ms GIF shows
        // the frame at 100 ms.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        // Fits the GIF inside the view: a 150 by 100 GIF in a 300 by 300 view scales by 2 to 300
        // by 200 and is shifted 50 down.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // A zero duration means a still image, which is drawn once. A view that isn't visible
        // stops the loop until something invalidates it again.
        if (getVisibility() == VISIBLE && duration > 0) {
            postInvalidateOnAnimation();
        }
    }
}
