/*
 * Lets the user pick a family relation from a drop-down panel and passes it on to
 * KinsfolkPhoneBindingPullActivity. Two arrow views open and close the panel. Tapping a relation
 * option copies its text into the title view, then collapses the panel by simulating a click on
 * the up arrow. On confirm, onClick reads the title back and compares it with the options' current
 * texts to choose a role name and role_int. It then starts the next screen with both values as
 * extras. The title text is the only state carried from selection to confirmation.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;

public class RelationBindingPullActivity extends AutoLayoutActivity implements View.OnClickListener {

	/**
	 * Panel holding the relation options; it is shown and hidden together with v_division and the
	 * two arrows.
	 */
	private RelativeLayout rL_myOtherAddView;
	private TextView tv_myOther_arrowShow; //未编辑状态下向下的箭头
	private TextView tv_myOther_arrowGone; //编辑状态下向上的箭头
	private TextView tv_myOther_titleTxt;
	private TextView tv_confirm;		// 确定
	private View v_division; //分割线
	
	private TextView tv_fz; // 父子
	private TextView tv_mz; // 母子
	private TextView tv_yy; // 爷孙
	private TextView tv_nn;		// 奶奶
	private TextView tv_fq;	// 夫妻
	private TextView tv_qt; // 其他
	
	@Override
	protected void setStatusBarColor() {
		super.setStatusBarColor();
		// Applied after super, so this white colour is the one set last.
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relation_binding);
		//改变状态栏字体颜色
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		// Views can only be found after setContentView has inflated the layout; before that,
		// findViewById would return null.
		initViews();
	}
	private void initViews() {
		tv_myOther_titleTxt = (TextView) findViewById(R.id.tv_myOther_titleTxt);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_confirm.setOnClickListener(this);
		tv_myOther_arrowShow = (TextView) findViewById(R.id.tv_myOther_arrowShow);
		tv_myOther_arrowGone = (TextView) findViewById(R.id.tv_myOther_arrowGone);
		rL_myOtherAddView = (RelativeLayout) findViewById(R.id.rL_myOtherAddView);
		v_division = findViewById(R.id.v_division);
		
		tv_myOther_arrowShow.setOnClickListener(this);
		tv_myOther_arrowGone.setOnClickListener(this);

		// 父子
		tv_fz = (TextView) findViewById(R.id.tv_fz);
		// 母子
		tv_mz = (TextView) findViewById(R.id.tv_mz);
		// 爷孙
		tv_yy = (TextView) findViewById(R.id.tv_yy);
		tv_nn = (TextView) findViewById(R.id.tv_nn);
		tv_fq = (TextView) findViewById(R.id.tv_fq);
		tv_qt = (TextView) findViewById(R.id.tv_qt);
		
		// All six options share this activity as their listener, so onClick tells them apart by
		// view id.
		tv_fz.setOnClickListener(this);
		tv_mz.setOnClickListener(this);
		tv_yy.setOnClickListener(this);
		tv_nn.setOnClickListener(this);
		tv_fq.setOnClickListener(this);
		tv_qt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
			
		switch (v.getId()) {
		case R.id.tv_myOther_arrowShow:
			v_division.setVisibility(View.VISIBLE);
			rL_myOtherAddView.setVisibility(View.VISIBLE);
			tv_myOther_arrowGone.setVisibility(View.VISIBLE);
			// The arrow is made INVISIBLE rather than GONE, so it keeps its space and the title
			// row does not shift. The closed panel uses GONE so that it takes no space.
			tv_myOther_arrowShow.setVisibility(View.INVISIBLE);
			break;
		case R.id.tv_myOther_arrowGone:
			v_division.setVisibility(View.INVISIBLE);
			rL_myOtherAddView.setVisibility(View.GONE);
			tv_myOther_arrowGone.setVisibility(View.INVISIBLE);
			tv_myOther_arrowShow.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_fz:
			tv_myOther_titleTxt.setText(tv_fz.getText().toString());
			// performClick runs onClick's arrowGone case, so collapsing uses the same code as a
			// manual tap; every option below repeats this pattern.
			tv_myOther_arrowGone.performClick();
			break;
		case R.id.tv_mz:
			tv_myOther_titleTxt.setText(tv_mz.getText().toString());
			tv_myOther_arrowGone.performClick();
			break;
			case R.id.tv_yy:
			tv_myOther_titleTxt.setText(tv_yy.getText().toString());
			tv_myOther_arrowGone.performClick();
			break;
		case R.id.tv_nn:
			tv_myOther_titleTxt.setText(tv_nn.getText().toString());
			tv_myOther_arrowGone.performClick();
			break;
		case R.id.tv_fq:
			tv_myOther_titleTxt.setText(tv_fq.getText().toString());
			tv_myOther_arrowGone.performClick();
			break;
		case R.id.tv_qt:
			tv_myOther_titleTxt.setText(tv_qt.getText().toString());
			tv_myOther_arrowGone.performClick();
			break;
		case R.id.tv_confirm:
			String str = tv_myOther_titleTxt.getText().toString();
			// An empty title means no option has been chosen yet.
			if (TextUtils.isEmpty(str)) {
				ToastUtil.showToastShort("请选择亲属关系。");
				return;
			}
			String role = "";
			int role_int = 0;
			//对应关系2是父亲，3是母亲，4是爷爷，5是奶奶，6是夫妻，7是其他
			if (str.equals(tv_fz.getText().toString())) {
				role = "父亲";
				role_int = 2;
			} else if (str.equals(tv_mz.getText().toString())) {
				role = "母亲";
				role_int = 3;
			} else if (str.equals(tv_yy.getText().toString())) {
				role = "爷爷";
				role_int = 4;
			} else if (str.equals(tv_nn.getText().toString())) {
				role = "奶奶";
				role_int = 5;
			} else if (str.equals(tv_fq.getText().toString())) {
				role = "夫妻";
				role_int = 6;
			} else if (str.equals(tv_qt.getText().toString())) {
				role = "其他";
				role_int = 7;
			}else {
				ToastUtil.showToastShort("无效的亲属关系。");
				return;
			}

			// Both the role name and its numeric code are sent; for example, choosing the mother
			// option sends role "母亲" and role_int 3.
			Intent intent = new Intent(this, KinsfolkPhoneBindingPullActivity.class);
			intent.putExtra("role", role);
			intent.putExtra("role_int", role_int);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
