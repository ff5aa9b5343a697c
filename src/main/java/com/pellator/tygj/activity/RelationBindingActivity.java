/*
 * Lets the user pick a family relation before binding a relative's phone. onCreate parses the JSON
 * passed as the "response" extra into a LoginDirectResponse. The arrow views show or hide a
 * drop-down of six relation options, and choosing one copies its text into the title and collapses
 * the drop-down. Confirm maps the title back to one of the six options, sets a role number from 2
 * to 7 on the response, and starts KinsfolkPhoneBindingActivity with the re-serialised response
 * and a fixed relation name.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;

public class RelationBindingActivity extends AutoLayoutActivity implements View.OnClickListener {
	//头布局
	private TextView tv_myOther_titleTxt,tv_confirm;

	//头布局的下拉展示布局
	private TextView  tv_myOther_arrowShow,tv_myOther_arrowGone;
	private RelativeLayout rL_myOtherAddView;
	private View v_division;

	/**
	 * The six relation options. onClick maps them in this order to roles 2 to 7.
	 */
	private TextView tv_fz,tv_mz,tv_yy,tv_nn,tv_fq,tv_qt;

	/**
	 * Parsed from the intent in onCreate. onClick changes its role before sending it on.
	 */
	private LoginDirectResponse loginDirectResponse;

	@Override
	protected void setStatusBarColor() {
		// Runs the base colour setup first, then sets the status bar to white.
		super.setStatusBarColor();
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relation_binding);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		initViews();

		//亲属关系 确定 后携带 亲属返回值 跳转
		String response = getIntent().getStringExtra("response");
		if (TextUtils.isEmpty(response)) {
			finish();
		}
		// Gson builds the object from the JSON string taken from the "response" extra.
		loginDirectResponse = new Gson().fromJson(response, LoginDirectResponse.class);
	}

	private void initViews() {
		//头布局
		tv_myOther_titleTxt = (TextView) findViewById(R.id.tv_myOther_titleTxt);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_confirm.setOnClickListener(this);

		//头布局的下拉展示布局
		tv_myOther_arrowShow = (TextView) findViewById(R.id.tv_myOther_arrowShow);
		tv_myOther_arrowGone = (TextView) findViewById(R.id.tv_myOther_arrowGone);
		rL_myOtherAddView = (RelativeLayout) findViewById(R.id.rL_myOtherAddView);
		v_division = findViewById(R.id.v_division);
		tv_myOther_arrowShow.setOnClickListener(this);
		tv_myOther_arrowGone.setOnClickListener(this);

		tv_fz = (TextView) findViewById(R.id.tv_fz);
		tv_mz = (TextView) findViewById(R.id.tv_mz);
		tv_yy = (TextView) findViewById(R.id.tv_yy);
		tv_nn = (TextView) findViewById(R.id.tv_nn);
		tv_fq = (TextView) findViewById(R.id.tv_fq);
		tv_qt = (TextView) findViewById(R.id.tv_qt);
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

			//头布局的下拉展示布局
			case R.id.tv_myOther_arrowShow:
				// The expanded state shows the divider, the option panel and the hide arrow, and
				// makes the show arrow invisible.
				v_division.setVisibility(View.VISIBLE);
				rL_myOtherAddView.setVisibility(View.VISIBLE);
				tv_myOther_arrowGone.setVisibility(View.VISIBLE);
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
				// performClick reuses the hide-arrow branch, so every option choice collapses the
				// drop-down the same way.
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
			case R.id.tv_confirm: //-> 选择角色 绑定手机号
				String title = tv_myOther_titleTxt.getText().toString();
				// An empty title is rejected before any role is set.
				if (TextUtils.isEmpty(title)) {
					ToastUtil.showToastShort("请选择亲属关系。");
					return;
				}
				// The match is on displayed text, while the role name is a fixed string. For
				// example, tapping tv_mz copies its text into the title, which matches the second
				// branch and gives role 3 with the name 母亲.
				String role = "";
				if (title.equals(tv_fz.getText().toString())) {
					role = "父亲";
					loginDirectResponse.setRole(2);
				} else if (title.equals(tv_mz.getText().toString())) {
					role = "母亲";
					loginDirectResponse.setRole(3);
				}else if (title.equals(tv_yy.getText().toString())) {
					role = "爷爷";
					loginDirectResponse.setRole(4);
				} else if (title.equals(tv_nn.getText().toString())) {
					role = "奶奶";
					loginDirectResponse.setRole(5);
				}else if (title.equals(tv_fq.getText().toString())) {
					role = "夫妻";
					loginDirectResponse.setRole(6);
				} else if (title.equals(tv_qt.getText().toString())) {
					role = "其他";
					loginDirectResponse.setRole(7);
				}else{
					ToastUtil.showToastShort("无效的亲属关系。");
					return;
				}
				Intent intent = new Intent(RelationBindingActivity.this,KinsfolkPhoneBindingActivity.class);
				// The response goes on as JSON with the chosen role set, along with the relation
				// name.
				intent.putExtra("response",new Gson().toJson(loginDirectResponse));
				intent.putExtra("role",role);
				startActivity(intent);
				break;
		}
	}


}
