/*
 * Shows a fixed list of twelve numbered feature descriptions of the app, one inflated row per
 * text. The screen uses a white status bar with light-mode styling. onCreate finds the container
 * first, then fills it in initData.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.JustifyTextView;

import java.util.ArrayList;

public class APPIntroduceActivity extends AutoLayoutActivity {
    private LinearLayout ll_addIntroduceTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appintroduce);
        initView();
        initData();
    }

    /**
     * Replaces the base activity's status bar styling: light mode first, then a white colour.
     */
    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initView() {
        ll_addIntroduceTxt = (LinearLayout) findViewById(R.id.ll_addIntroduceTxt);
    }

    private void initData() {
        // Each text starts with a bracketed heading line followed by its body, and the whole
        // string goes into a single JustifyTextView.
        String introduce1 = "【健康状况说明】\n" + "针对糖友不知道自己的身体情况，" + "也不知道怎么防治，" + "它能清楚地告诉您的身体情况，并给出管理方案。";
        String introduce2 = "【血糖控制】\n" + "针对糖友不知道如何控制血糖，它能通过每日三餐的主食管理，有效地控制您的血糖。\n" + "一顿用把关，还您一顿血糖平稳，天天用，还您天天血糖平稳。";
        String introduce3 = "【血糖监测】\n" + "针对很多糖友无法做到长期的血糖监测，而形成长期对血糖异常莫不关注，它能让您既不测血糖，还能了解全天的血糖情况。";
        String introduce4 = "【制定管理任务并督促】\n" + "针对糖友想让自己健康，但不知道具体怎么做？\n" + "糖友管家app最大的特点是：根据您的健康情况→制定管理方案→变成每天可执行的管理动作，并进行提醒和督促→确保每天健康。";
        String introduce5 = "【关键指标】\n" + "针对糖友普遍有血脂、血压、尿酸等指标异常，只要按照副食指导、运动、喝水模块执行，就能够从根本上有效降低体重、血脂、尿酸等指标。";
        String introduce6 = "【检测】\n" + "针对糖友不知道该监测什么，多长时间检测一次，它能根据您的健康情况，为您安排全年的检测计划。";
        String introduce7 = "【用药】\n" + "针对糖友存在着用药错误或有病不用药的情况，它能够及时地指出用药错误，使用药更合理。";
        String introduce8 = "【并发症的控制/预防】\n" + "很多糖友都存在隐形的器官病变，由于不知、不防，任由疾病由轻到重，错过了最佳防治时间。\n" + "它能即时告知疾病风险，把它作为防治目标，并变为每日的管理任务，进行提示、督促、告知家人、进行防治、直至消除。";
        String introduce9 = "【教育】\n" + "它能针对您健康中的每一个问题，针对性地安排教育内容。";
        String introduce10 = "【习惯养成】\n" + "绝大多数糖友的健康问题，主要由饮食等不良行为造成，从而导致各项指标的异常，长期积累，形成了各个器官病变。\n" + "它能够帮您建立良好的生活习惯，而这才是防治糖尿病及并发症的根本。";
        String introduce11 = "【亲属关爱】\n" + "很多家属并不了解患者真实的健康状况，也不知道怎么防治，更谈不上关爱患者，而糖友管家App 把亲属和患者连到一起，使亲属能够清楚地了解患者的身体情况，同时参与管理，对患者的管理效果有很大帮助。";
        String introduce12 = "【糖友管家医学顾问服务】\n" + "每位顾客都会配备一位医学顾问，一直在后台关注着您的健康问题，随时对顾客进行健康指导，把您的健康当成自己的责任。";

        // List order sets both the display order and the numbering.
        ArrayList<String> introduces = new ArrayList<>();
        introduces.add(introduce1);
        introduces.add(introduce2);
        introduces.add(introduce3);
        introduces.add(introduce4);
        introduces.add(introduce5);
        introduces.add(introduce6);
        introduces.add(introduce7);
        introduces.add(introduce8);
        introduces.add(introduce9);
        introduces.add(introduce10);
        introduces.add(introduce11);
        introduces.add(introduce12);

        // Clearing the container first keeps rows from doubling if initData runs again.
        ll_addIntroduceTxt.removeAllViews();
        for (int i = 0; i < introduces.size(); i++) {
            // Inflating with the container but attachToRoot false gives the row the container's
            // layout params without adding it. addView below then adds it exactly once.
            View view = getLayoutInflater().inflate(R.layout.layout_app_introduce_txt, ll_addIntroduceTxt, false);

            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            JustifyTextView jtv_introduceTxt = (JustifyTextView) view.findViewById(R.id.jtv_introduceTxt);
            // Numbers start at 1, so index 0 shows "1".
            tv_num.setText(i + 1 + "");
            jtv_introduceTxt.setText(introduces.get(i));
            ll_addIntroduceTxt.addView(view);
        }
    }
}
