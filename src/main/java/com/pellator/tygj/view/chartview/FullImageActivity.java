/*
 * Shows a chat image full screen, zooming it out of its thumbnail and back. The sticky
 * FullImageInfo event delivers the image URL and the thumbnail's screen position and size. Once
 * the view is laid out, the image is placed over the thumbnail and animated to its own place while
 * the background fades in. close runs the same transform backwards, then finishes with no window
 * animation.
 */
package com.pellator.tygj.view.chartview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看聊天大图：从缩略图所在的位置和大小放大到全屏，点击后缩回原处并关闭。
 * The image and the thumbnail's place arrive as a sticky FullImageInfo on EventBus.
 */
public class FullImageActivity extends AutoLayoutActivity {

    private static final long DURATION = 300;

    private View vFullBackground;
    private ImageView ivFullImage;
    private FullImageInfo fullImageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        vFullBackground = findViewById(R.id.v_full_background);
        ivFullImage = (ImageView) findViewById(R.id.iv_full_image);
        ivFullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Registering delivers the sticky FullImageInfo at once if it has already been posted.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFullImageInfo(final FullImageInfo info) {
        // Removed at once so a later registration does not open the same image again.
        EventBus.getDefault().removeStickyEvent(info);
        fullImageInfo = info;
        Glide.with(this).load(info.getImageUrl()).into(ivFullImage);
        // Waits for the first draw after layout, when the image view has its real size and screen
        // place; the listener removes itself so this runs once, and the first frame is already
        // drawn at the thumbnail.
        ivFullImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ivFullImage.getViewTreeObserver().removeOnPreDrawListener(this);
                toThumbnail();
                vFullBackground.setAlpha(0f);
                vFullBackground.animate().alpha(1f).setDuration(DURATION).start();
                ivFullImage.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                        .setDuration(DURATION).start();
                return true;
            }
        });
    }

    /**
     * Places the full-screen image over the thumbnail it was opened from.
     */
    private void toThumbnail() {
        float[] t = thumbnail();
        // Scaling from the top-left corner lets the translation alone line the corners up.
        ivFullImage.setPivotX(0);
        ivFullImage.setPivotY(0);
        ivFullImage.setScaleX(t[0]);
        ivFullImage.setScaleY(t[1]);
        ivFullImage.setTranslationX(t[2]);
        ivFullImage.setTranslationY(t[3]);
    }

    /**
     * Scale x, scale y, translation x, translation y that lay the untransformed image over the
     * thumbnail (pivot at the top left).
     */
    private float[] thumbnail() {
        int[] location = new int[2];
        // getLocationOnScreen includes the current translation, so subtracting it gives the
        // untransformed place and the result stays the same at rest or over the thumbnail.
        // Example: a 1080×1920 image at (0,0) and a 270×480 thumbnail at (100,300) give 0.25,
        // 0.25, 100 and 300.
        ivFullImage.getLocationOnScreen(location);
        int w = ivFullImage.getWidth();
        int h = ivFullImage.getHeight();
        return new float[]{
                w > 0 ? (float) fullImageInfo.getWidth() / w : 1f,
                h > 0 ? (float) fullImageInfo.getHeight() / h : 1f,
                fullImageInfo.getLocationX() - (location[0] - ivFullImage.getTranslationX()),
                fullImageInfo.getLocationY() - (location[1] - ivFullImage.getTranslationY())};
    }

    private void close() {
        // If the event never arrived there is nothing to shrink back to, so the screen just
        // closes.
        if (fullImageInfo == null) {
            finish();
            return;
        }
        float[] t = thumbnail();
        vFullBackground.animate().alpha(0f).setDuration(DURATION).start();
        ivFullImage.animate().scaleX(t[0]).scaleY(t[1]).translationX(t[2]).translationY(t[3])
                .setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                        // No window transition is played, since the shrink animation already ran.
                        overridePendingTransition(0, 0);
                    }
                }).start();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
