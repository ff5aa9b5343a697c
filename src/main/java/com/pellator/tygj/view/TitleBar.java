/*
 * A custom title bar that inflates the title_bar layout into itself: a back image on the left, a
 * title text, and a clickable right area holding a text view. The constructor reads styled
 * attributes into fields through getValues before initView applies them, so that order must hold.
 * Clicks on the left image and the right layout both reach onClick. There a registered listener
 * wins, then a no-argument method named in the attributes is called on the host activity by
 * reflection, and only the left side falls back to finishing the activity.
 */
package com.pellator.tygj.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.util.FitScreenUtil;

import java.lang.reflect.Method;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

	/**
	 * Read in getValues: the left and title parts show by default, while the right part stays
	 * hidden unless the attribute is set.
	 */
	private boolean showLeftView, showTitleView, showRightView;
	private String titleName;

	public RelativeLayout titleBar_layout;
	public int titleBarBackgroundColorId;
	public TextView titleText;
	private float titleTextSize;
	public int titleTextColorId;
	public int left_backgroundId;
	private String left_method;
	private int titleTextStyle;// 0正常，1加粗

	private float rightTextSize;
	public TextView rightView;
	public int rightTextColorId;
	public int rightBackgroundId;
	public String rightText;
	private int rightViewWidth;
	private int rightViewHeight;
	public ImageView leftView;

	private View titleBar;
	private Activity activity;
	private RightClickListener clickListenerRight;
	private LeftClickListener clickListenerLeft;

	// 0正常，1加粗
	private int rightTextStyle;
	private AutoLinearLayout rightLayout;
	private String right_method;

	public interface RightClickListener {
		public void onClickRight();
	}

	public interface LeftClickListener {
		public void onClickLeft();
	}

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// getValues has to run first, because initView reads every field that it fills.
		getValues(context, attrs);
		initView(context);
	}

	public void setRightClickListener(RightClickListener clickListenerRight) {
		this.clickListenerRight = clickListenerRight;
	}

	public void setLeftClickListener(LeftClickListener clickListenerLeft) {
		this.clickListenerLeft = clickListenerLeft;
	}

	public void setTitText(String titleName) {
		titleText.setText(titleName);
		invalidate();
	}

	public String getRightText() {
		// Surrounding whitespace is trimmed, so a label of only spaces comes back as an empty
		// string.
		return rightView.getText().toString().trim();
	}
	public void setRightText(String rightName) {
		rightView.setText(rightName);
	}
	private void initView(Context context) {
		// The context has to be an Activity: the cast throws otherwise, and onClick needs the
		// activity to finish it or to look up methods on it.
		activity = ((Activity) context);
		// With this as root, View.inflate attaches the layout as a child and returns the root, so
		// titleBar refers to this view and every lookup below searches the same tree.
		titleBar = View.inflate(context, R.layout.title_bar, this);
		titleBar_layout = (RelativeLayout) titleBar.findViewById(R.id.titleBar_Layout);
		leftView = (ImageView) titleBar.findViewById(R.id.titleBar_leftView);
		titleText = (TextView) titleBar.findViewById(R.id.titleText);
		rightView = (TextView) titleBar.findViewById(R.id.titleBar_rightView);
		rightLayout = (AutoLinearLayout) findViewById(R.id.titleBar_rightLayout);
		// 初始化点击事件
		initClick();
		if (showLeftView) {
			leftView.setVisibility(View.VISIBLE);
		} else {
			leftView.setVisibility(View.GONE);
		}
		if (showRightView) {
			rightView.setVisibility(View.VISIBLE);
		} else {
			rightView.setVisibility(View.GONE);
		}
		if (showTitleView) {
			titleText.setVisibility(View.VISIBLE);
		} else {
			titleText.setVisibility(View.GONE);
		}

		titleBar_layout.setBackgroundResource(titleBarBackgroundColorId);
		titleText.setText(titleName);
		titleText.setTextColor(getResources().getColor(titleTextColorId));
		// Only 0 and 1 are handled; any other style value leaves the layout's typeface in place.
		if (titleTextStyle == 0) {
			titleText.setTypeface(Typeface.DEFAULT);
		} else if (titleTextStyle == 1) {
			titleText.setTypeface(Typeface.DEFAULT_BOLD);
		}
		// The size is in raw pixels, because getValues has already run it through
		// FitScreenUtil.getAutoSize.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

		leftView.setImageResource(left_backgroundId);
		LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the first four branches
		// copy the same constants through. Any other pair takes the else branch as raw pixels; for
		// example 200 by 80 from the attributes, adjusted in getValues, is set directly.
		if (rightViewWidth == -1 && rightViewHeight == -1) {
			textViewLayoutParams.width = LayoutParams.MATCH_PARENT;
			textViewLayoutParams.height = LayoutParams.MATCH_PARENT;
		} else if (rightViewWidth == -2 && rightViewHeight == -2) {
			textViewLayoutParams.width = LayoutParams.WRAP_CONTENT;
			textViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
		} else if (rightViewWidth == -1 && rightViewHeight == -2) {
			textViewLayoutParams.width = LayoutParams.MATCH_PARENT;
			textViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
		} else if (rightViewWidth == -2 && rightViewHeight == -1) {
			textViewLayoutParams.width = LayoutParams.WRAP_CONTENT;
			textViewLayoutParams.height = LayoutParams.MATCH_PARENT;
		} else {
			textViewLayoutParams.width = rightViewWidth;
			textViewLayoutParams.height = rightViewHeight;
		}
		rightView.setLayoutParams(textViewLayoutParams);

		// -1 is the default from getValues when no background attribute was given, and in that
		// case the layout's background is kept.
		if (rightBackgroundId != -1) {
			rightView.setBackgroundResource(rightBackgroundId);
		}
		// Colour, size and style are applied only when the attribute supplied text, so a bar with
		// no right text keeps the layout's styling even if it is later set through setRightText.
		if (!TextUtils.isEmpty(rightText)) {
			rightView.setText(rightText);
			rightView.setTextColor(getResources().getColor(rightTextColorId));
			rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
			if (rightTextStyle == 0) {
				rightView.setTypeface(Typeface.DEFAULT);
			} else if (rightTextStyle == 1) {
				rightView.setTypeface(Typeface.DEFAULT_BOLD);
			}
		}
	}

	private void initClick() {
		leftView.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}

	private void getValues(Context context, AttributeSet attrs) {
		// The numeric indices below are positions in the TitleBar styleable array, and each one
		// has the default named beside it.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleBar);
		this.titleBarBackgroundColorId = a.getResourceId(0, R.color.white);
		this.showLeftView = a.getBoolean(15, true);
		this.showTitleView = a.getBoolean(16, true);
		this.showRightView = a.getBoolean(17, false);

		this.titleName = a.getString(1);
		this.titleTextColorId = a.getResourceId(2, R.color.textColor_gray1);
		// Default 1, so the title is bold unless the attribute says otherwise.
		this.titleTextStyle = a.getInt(4, 1);
		this.titleTextSize = a.getDimension(3,
				getResources().getDimension(R.dimen.text_size_large));
		titleTextSize = FitScreenUtil.getAutoSize(titleTextSize, "height");

		this.left_backgroundId = a.getResourceId(13, R.drawable.title_bar_back);
		this.left_method=a.getString(14);
		
		// Width and height are read as plain ints, not dimensions. Only positive values go through
		// getAutoSize; -1 and -2 stay as layout sentinels, and the default -2 means wrap content.
		this.rightViewWidth = a.getInt(9, -2);
		if (rightViewWidth > 0) {
			rightViewWidth = (int) FitScreenUtil.getAutoSize(rightViewWidth,
					"height");
		}
		this.rightViewHeight = a.getInt(8, -2);
		if (rightViewHeight > 0) {
			rightViewHeight = (int) FitScreenUtil.getAutoSize(rightViewHeight,
					"height");
		}

		this.rightText = a.getString(5);
		this.rightTextSize = a.getDimension(6,
				getResources().getDimension(R.dimen.text_size_normal));
		rightTextSize = FitScreenUtil.getAutoSize(rightTextSize, "height");
		this.rightTextStyle = a.getInt(10, 0);
		this.right_method = a.getString(11);
		this.rightBackgroundId = a.getResourceId(12, -1);
		this.rightTextColorId = a.getResourceId(7, R.color.white);
		// The TypedArray has to be recycled after the last read and must not be used afterwards.
		a.recycle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleBar_leftView:
			// The order of precedence is a code listener first, then the method named in the
			// attribute, then the default back action.
			if(clickListenerLeft!=null){
				clickListenerLeft.onClickLeft();
			}else if(!TextUtils.isEmpty(left_method)){
				Class<?> clazz =  activity.getClass();
				Method clicklistener;
				try {
					// getDeclaredMethod finds only a method declared on the activity's own class,
					// not an inherited one, and only one with no parameters. setAccessible lets
					// private methods be called, and any lookup or invocation failure is printed
					// and swallowed.
					clicklistener = clazz.getDeclaredMethod(left_method);
					clicklistener.setAccessible(true);
					clicklistener.invoke(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				// With no listener and no method name, the left button finishes the activity with
				// slide animations.
				activity.finish();
				activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			}
			break;
		case R.id.titleBar_rightLayout:
			if (clickListenerRight != null) {
				clickListenerRight.onClickRight();
			}else if(!TextUtils.isEmpty(right_method)){
				Class<?> clazz =  activity.getClass();
				Method clicklistener;
				try {
					clicklistener = clazz.getDeclaredMethod(right_method);
					clicklistener.setAccessible(true);
					clicklistener.invoke(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}

	}
}
