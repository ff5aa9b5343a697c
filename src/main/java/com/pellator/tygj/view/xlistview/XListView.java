/*
 * A ListView with a pull-to-refresh header. onTouchEvent tracks the finger's screen y between
 * events. While the first item is showing and no refresh is running, a downward drag grows the
 * header by half the finger's movement, and the header text changes once the height reaches
 * refreshHeight. On release past that height, the header stays open at refreshHeight and
 * listener.onRefresh is called; otherwise the header collapses. The caller must call stopRefresh
 * to close the header, and until then pulls are ignored.
 */
package com.pellator.tygj.view.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.util.FitScreenUtil;

/**
 * 下拉刷新的ListView：列表在顶部时向下拉出头部，拉过一定高度松手即刷新（回调onRefresh），
 * 刷新完由调用方stopRefresh收起头部。The header is list position 0, so rows start at position 1.
 */
public class XListView extends ListView {

    /** Pulled this far (design px) the header says release to refresh. */
    private static final float REFRESH_HEIGHT = 150;
    /** The header follows the finger at this share of its movement. */
    private static final float PULL_RATE = 0.5f;

    private TextView headerView;
    private IXListViewListener listener;
    /**
     * A value of -1 means no gesture is being tracked. ACTION_UP and ACTION_CANCEL reset it, and a
     * MOVE without a prior DOWN seeds it.
     */
    private float lastY = -1;
    /**
     * While this is true, drags leave the header alone and a release does not collapse it. Only
     * stopRefresh clears it.
     */
    private boolean refreshing = false;
    private int refreshHeight;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The scaled threshold that the header height is compared with on every move and on
        // release.
        refreshHeight = (int) FitScreenUtil.getAutoSize(REFRESH_HEIGHT, "height");
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.parseColor("#999999"));
        // ListView cannot give a header a height of 0, a LinearLayout can: the text sits in one.
        LinearLayout header = new LinearLayout(context);
        header.addView(headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // The header is not selectable and takes list position 0.
        addHeaderView(header, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 结束刷新，收起头部
     */
    public void stopRefresh() {
        refreshing = false;
        // This also works when no refresh is running: it just collapses any open header.
        setHeaderHeight(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                // The movement since the previous event, in screen coordinates.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int headerHeight = headerView.getLayoutParams().height;
                // Once the header is open it follows the finger both ways, so dragging back up can
                // shrink it. A closed header opens only on a downward drag.
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
                    // PULL_RATE halves the finger's movement. For example, a header at 100 with a
                    // 40-pixel drag becomes 120, and upward drags are clamped at 0.
                    setHeaderHeight((int) Math.max(0, headerHeight + deltaY * PULL_RATE));
                    headerView.setText(headerView.getLayoutParams().height >= refreshHeight ? "松开刷新" : "下拉刷新");
                    // Keeps the list pinned to its top while the header changes. Returning true
                    // stops ListView from also scrolling on this move.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // With a refreshHeight of 150, a release at 160 snaps the header to 150 and starts
                // a refresh, while a release at 120 collapses it to 0.
                if (!refreshing && headerView.getLayoutParams().height >= refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    headerView.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        // The cast holds because init gave the TextView LinearLayout params inside its
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    /**
     * 刷新和加载更多的回调；加载更多的底部未开启，onLoadMore 不会被调用
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
