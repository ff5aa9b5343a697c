/*
 * A vertical ruler built as a list that the user cannot scroll or focus, so the owning code moves
 * it through setSelection and setScroll. The list is inflated from view_vertical_ruler and backed
 * by an ItemVerticalRulerAdapter built with 300.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

/**
 * 竖直刻度尺：内部为不可操作的列表，由外部控制滚动
 */
public class VerticalRulerView extends AutoRelativeLayout {

	private View verticalRuler;
	private RelativeLayout verticalRulerLayout;
	private ListView lvRuler;
	private ItemVerticalRulerAdapter adapter;


	/**
	 * Read once when the class loads, so a later change in AutoLayoutConifg is not seen by this
	 * view.
	 */
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance()
			.getHeightVar();
	public VerticalRulerView(Context context) {
		this(context, null);
	}

	public VerticalRulerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerticalRulerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		setFocusable(false);
		setFocusableInTouchMode(false);
		verticalRuler = View.inflate(context, R.layout.view_vertical_ruler,
				this);
		AutoUtils.autoSize(verticalRuler);
		verticalRulerLayout = (RelativeLayout) verticalRuler
				.findViewById(R.id.vertical_ruler_view);

		lvRuler = (ListView) verticalRuler.findViewById(R.id.lv_vertical_ruler);
		adapter = new ItemVerticalRulerAdapter(context, 300);
		lvRuler.setAdapter(adapter);
		// With the list disabled it ignores touch, which leaves only the two public methods to
		// position it.
		lvRuler.setEnabled(false);
	}

	public void setSelection(int position) {
		lvRuler.setSelection(position);
	}
	public void setScroll(int scroll) {
		// The step is turned into pixels as scroll × 26 × HEIGHT_VAR and then truncated; for
		// example, scroll 2 with HEIGHT_VAR 1.5 moves the list by 78 pixels.
		lvRuler.scrollListBy((int)(scroll*(26*HEIGHT_VAR)));
	}
}
