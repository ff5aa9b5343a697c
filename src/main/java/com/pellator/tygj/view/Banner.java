/*
 * Shows the titles of a list of WarningNotice items one at a time in a TextSwitcher, advancing
 * every DELAY_TIME milliseconds. A Handler runs mTask, which shows the next title and then reposts
 * itself. This loop runs until stopAuto or cancel removes it. Touches pause the loop while the
 * finger is down and restart it on release. A click on the shown text reports the current index to
 * the registered BannerClicklistener.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.WarningNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动文字控件
 */

public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {


    private ViewPager mViewPager;

    private BannerClicklistener mBannerClicklistener;
    private Context context;
    /**
     * Milliseconds, passed to every postDelayed call.
     */
    private final int DELAY_TIME = 10000;
    private int currentItem;
    private int count;
    /**
     * Index of the title now shown. It starts at -1 so the first setRollText moves it to 0, and a
     * click before any title appears reports -1.
     */
    private int cur = -1;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the view, so mTask
     * runs there.
     */
    private Handler handler = new Handler();
    private List<WarningNotice> beanList;
    /**
     * Set once the first title has been shown. Later setAuto calls, such as after a touch ends,
     * only reschedule the loop and do not advance the title at once.
     */
    private boolean is_first;
    private TextSwitcher ts_test;

    public interface BannerClicklistener {
        void onClickListener(int position);
    }

    public Banner(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        beanList = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true);
        AutoUtils.autoSize(view);
        ts_test = (TextSwitcher) view.findViewById(R.id.ts_test);
        // The TextSwitcher calls makeView for each child it needs. Sizes are 54 and 10 times the
        // layout height factor, in pixels.
        ts_test.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView tv = new TextView(App.getApp());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutConifg.getInstance().getHeightVar()*54);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLineSpacing(AutoLayoutConifg.getInstance().getHeightVar()*10,1);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerClicklistener != null) {
                            // cur is read when the click happens, so it is the index of the title
                            // on screen then.
                            mBannerClicklistener.onClickListener(cur);
                        }
                    }
                });
                return tv;
            }
        });
    }

    /**
     * 必须在loadData()之后调用。
     */
    public void display() {
        setAuto();
    }

    /**
     * 自动轮播
     */
    private void setAuto() {
        if (!is_first) {
            setRollText();
            is_first = true;
        }
        // The next advance comes only after a full DELAY_TIME, even right after the first title is
        // shown.
        handler.postDelayed(mTask, DELAY_TIME);
        Log.i("tag", "------------22222222222222222");
    }

    /**
     * Reposting itself keeps the rotation going. Only removeCallbacks(mTask) ends it.
     */
    Runnable mTask = new Runnable() {

        @Override
        public void run() {
            Log.i("tag", "==============" + beanList.size());
            setRollText();
            handler.postDelayed(this, DELAY_TIME);
            Log.i("tag", "------------11111111111111111");
        }
    };

    /**
     * An empty list leaves cur unchanged. Otherwise the index wraps; with three titles, cur goes
     * 1, 2, then 3, which resets to 0.
     */
    private void setRollText() {
        if (beanList.isEmpty()) {
            return;
        }
        cur++;
        if (cur >= beanList.size()) {
            cur = 0;
        }
        String notice_title = beanList.get(cur).title;
        ts_test.setText(notice_title);
    }


    /**
     * Keeps the caller's list, not a copy, so later edits change what rotates. A null list throws
     * at size(). Returning this allows loadData(list).display().
     */
    public Banner loadData(List<WarningNotice> beanList) {
        this.beanList = beanList;
        count = beanList.size();
        return this;
    }

    private void drawViewpager() {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Down and move pause the rotation. Up or cancel restarts it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAuto();

                break;
            case MotionEvent.ACTION_MOVE:
                stopAuto();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAuto();
                break;

        }
        // Passing the event on still lets the TextView receive its click.
        return super.dispatchTouchEvent(ev);
    }

    public void stopAuto() {
        handler.removeCallbacks(mTask);
    }

    public void setBannerClicklistener(BannerClicklistener bannerClicklistener) {
        mBannerClicklistener = bannerClicklistener;
    }

    /**
     * Same effect as stopAuto: removes any pending mTask so the Handler stops posting it.
     */
    public void cancel() {
        handler.removeCallbacks(mTask);
    }

}
