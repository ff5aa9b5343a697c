/*
 * Profile screen that shows the user's avatar by sex, their id and nickname, and offers nickname
 * change and logout. onCreate reads name, sex and id from the intent, binds views, then fills
 * them. The locally stored archive name takes priority over the intent name. Logout, after
 * confirmation, clears local login data and alarms and then opens the login screen. A nickname
 * change returns through onActivityResult, which rereads the name from the database.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.DieaseAndDrinkWaterClockUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.todaytask.TaskAlarmUtil;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.wxapi.LoginActivityNew;

/**
 * 我的--个人信息
 */

public class PersonalInformationActivity extends AutoLayoutActivity implements View.OnClickListener {

    private RelativeLayout rl_nickname,rl_password;
    private TextView tv_un_login,tv_nickName,tv_id;
    private ImageView iv_mytouxiang;
    private CustArchiveDao custArchiveDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String sex = intent.getStringExtra("sex");
        String id = intent.getStringExtra("id");
        initView();
        // The DAO must be set before setView, which reads the stored archive through it.
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class,this);
        setView(name,sex,id);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
    }

    //设置界面数据
    private void setView(String name,String sex,String id){
        if("1".equals(sex)){
            iv_mytouxiang.setBackgroundResource(R.drawable.icon_man);
        }else if("2".equals(sex)){
            iv_mytouxiang.setBackgroundResource(R.drawable.icon_woman);
        }
        tv_id.setText(id);
        tv_nickName.setText(name);
        CustArchive custArchive = custArchiveDao.getCustArchive();
        if(custArchive!=null){
            tv_nickName.setText(custArchive.getName());
        }
        //隐藏重置密码入口
        rl_password.setVisibility(View.GONE);
    }

    private void initView() {
        rl_nickname = findViewById(R.id.rl_nickname);
        rl_password = findViewById(R.id.rl_password);
        tv_un_login = findViewById(R.id.tv_un_login);
        tv_nickName = (TextView) findViewById(R.id.tv_nickName);
        tv_id = findViewById(R.id.tv_id);
        iv_mytouxiang = findViewById(R.id.iv_mytouxiang);
        //注销登录
        tv_un_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialogNew customDialogNew =new CustomDialogNew(PersonalInformationActivity.this);
                customDialogNew.setLogoImg(R.drawable.img_logo_dialog1).setContentText("您确定要退出登录吗？")
                        .setPositive(true,"确定").setNegative(true,"返回")
                        .setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
                            @Override
                            public void onPositiveClick() {
                                SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(PersonalInformationActivity.this);
                                sharedPreferencesUtils.setParam("recommend_articles","");
                                try {
                                    CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
                                    custArchiveDao.unLoginInfo();
                                    App.clearActivity();
                                    //关闭所有提醒
                                    TaskAlarmUtil taskAlarmUtil = new TaskAlarmUtil();
                                    taskAlarmUtil.cancelAllTaskAlarm(App.mApp.getApplicationContext());
                                    DieaseAndDrinkWaterClockUtil dieaseAndDrinkWaterClockUtil = new DieaseAndDrinkWaterClockUtil();
                                    dieaseAndDrinkWaterClockUtil.cancelDrinkAndMedicationAlarm();
                                    Intent intent = new Intent(PersonalInformationActivity.this, LoginActivityNew.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                                customDialogNew.dismiss();
                            }
                        }).show();
            }
        });
        //点击更改昵称
        if (App.getUserRole() == 1) {
            rl_nickname.setOnClickListener(this);
        }
        //重置密码
        rl_password.setOnClickListener(this);

    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //更改昵称
            case R.id.rl_nickname:
                Intent intent = new Intent(this, ChangeNicknameActivity.class);
                String myName = tv_nickName.getText().toString();
                intent.putExtra("myName", myName);//把原来的昵称传给更改界面
                // Request code 66 is not checked in onActivityResult, which refreshes the name on
                // any result.
                startActivityForResult(intent, 66);
                break;
            //重置密码
            case R.id.rl_password:
                Intent intent2 = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    //更改昵称后传回来的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收数据昵称
        CustArchive custArchive = custArchiveDao.getCustArchive();
        if(custArchive!=null){
            tv_nickName.setText(custArchive.getName());
        }
    }
}
