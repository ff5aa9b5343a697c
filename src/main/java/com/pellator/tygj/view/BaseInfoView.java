/*
 * Builds an editable health-profile panel inside the parent view's rL_myOtherAddView container and
 * saves each edit as an archive value record. The constructor loads the cached values for a fixed
 * list of item codes into codeValue, inflates and binds the layout, then fills it. The logged-in
 * record's role picks between two modes: an editable form wired to this class's click and change
 * listeners, or a single entry row that opens BasisFileActivity. Every edit goes through addCav,
 * which saves a new record and mirrors the value into codeValue, so later checks in onClick see
 * the latest choice. The fields birth_date and sugar_date are shared by the two date pickers, so
 * each picker can check its date against the other's.
 */
package com.pellator.tygj.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BasisFileActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.BSIFDialogUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class BaseInfoView implements View.OnClickListener {
    public View parentView;
    private Activity activity;
    private Dialog dialog;
    private TimePickerView pvTime;
    /**
     * Birth date as a DateUtil.format string. It starts as today, is replaced by the stored date
     * in initData and by the picker in onClick, and seeds that picker. The onset picker also uses
     * it as its lower bound.
     */
    private String birth_date=DateUtil.format(new Date());
    /**
     * Onset date as a DateUtil.format string, starting as today. The birth-date picker rejects any
     * date after it, and it seeds the onset picker.
     */
    private String sugar_date=DateUtil.format(new Date());
    /**
     * Filled once from queryByCodes in the constructor. initData and onClick read entries by code
     * and call getValue on them, and addCav rewrites their values in place after each save.
     */
    private Map<String, CustArchiveValueOld> codeValue; //包含的 档案项

    public BaseInfoView(Activity activity, View parentView) {
        this.activity = activity;
        this.parentView = parentView;

        // These are all the item codes the panel reads. initData looks up every one of them by key
        // in codeValue, and addCav and onClick write back under the same codes.
        String[] codes = new String[]{
                "AI-00000330",  // 性别 男1女2
                "AI-00000388", // 出生日期
                "AI-00000036", // 身高
                "AI-00000037", // 体重
                "AI-00000268", // 腰围
                "AI-00000093", // 活动状况 1>75% 2大约50% 3<25%


                "AI-00000072", // 糖尿病类型 1 1型 2 2型 3前期 4无 5 未确诊
                "AI-00000073", // 发病时间（“1”“2”时）
                "AI-00001381", // 前期时间（“3”时)

                // 4种药物使用情况
                "AI-00000089",
                "AI-00000090",
                "AI-00001389",
                "AI-00001390",

                // 5种家族史
                "AI-00000236",
                "AI-00000135",
                "AI-00000146",
                "AI-00000535",
                "AI-00000347"

        };

        CustArchiveValueOldDao cavod = DaoManager.getDao(CustArchiveValueOldDao.class, activity);
        // One query loads the whole code list, so the panel reflects the values at construction
        // time. Later changes reach the map only through addCav.
        this.codeValue = cavod.queryByCodes(codes); //按编码获取档案值
        // initViews has to run first because initData dereferences every view field it binds, and
        // initData also attaches the listeners that onClick depends on.
        initViews();
        initData();
    }

    /**
     * Fills the inflated views from codeValue and wires listeners, picking one of two layouts from
     * the role of the logged-in archive record.
     */
    private void initData() {
        CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, activity);
        CustArchive loginData = null;
        try {
            loginData = custArchiveDao.getLoginData();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A null role or role 1 takes the else branch, which shows only the basic-info entry. Any
        // other role gets the full editable form.
        if(loginData.getRole() != null && loginData.getRole() != 1){
            this.rl_base_info.setVisibility(View.GONE);//隐藏基本信息
            // Row click listeners are attached only in this branch, so the onClick cases for these
            // rows can fire only in the editable mode.
            rl_user_activity.setOnClickListener(this);
            rl_user_age.setOnClickListener(this);
            rl_user_sugar_type.setOnClickListener(this);
            rl_user_sugar_age.setOnClickListener(this);
            rl_pharmacy_cond.setOnClickListener(this);
            rl_user_family.setOnClickListener(this);
            //执行更新展示的内容
            String sex = codeValue.get("AI-00000330").getValue();
            // Each stored value is read as a raw string. The branches below translate the codes
            // into display text, and onClick translates the text back.
            String height = codeValue.get("AI-00000036").getValue();
            String weight = codeValue.get("AI-00000037").getValue();
            String waist = codeValue.get("AI-00000268").getValue();
            String birther = codeValue.get("AI-00000388").getValue();
            String huodong = codeValue.get("AI-00000093").getValue();
            String sugar_type = codeValue.get("AI-00000072").getValue();
            String sugar_age = codeValue.get("AI-00000073").getValue();
            String sugar_before_age = codeValue.get("AI-00001381").getValue();
            String jiangtangyao = codeValue.get("AI-00000089").getValue();
            String yidaosu = codeValue.get("AI-00000090").getValue();
            String baojianpin = codeValue.get("AI-00001389").getValue();
            String zhongyao = codeValue.get("AI-00001390").getValue();
            String xinnaoxueguan = codeValue.get("AI-00000236").getValue();
            String guzhishusong = codeValue.get("AI-00000135").getValue();
            String shenbing = codeValue.get("AI-00000146").getValue();
            String yanbing = codeValue.get("AI-00000535").getValue();
            String tangzu = codeValue.get("AI-00000347").getValue();
            // A stored "1" checks the man button, "2" checks the woman button, and anything else,
            // null included, clears both. Because this runs before the check listeners are
            // attached below, filling the form writes nothing back.
            if("1".equals(sex)){
                rb_sex_man.setChecked(true);
            }else if("2".equals(sex)){
                rb_sex_woman.setChecked(true);
            }else{
                rb_sex_man.setChecked(false);
                rb_sex_woman.setChecked(false);
            }
            et_user_height.setText(height);
            et_user_weight.setText(weight);
            et_user_waist.setText(waist);
            // The age is shown only when a birth date is stored. Otherwise tv_age keeps its layout
            // text and birth_date stays at today.
            if(!TextUtils.isEmpty(birther)){
                birth_date=birther;
                tv_age.setText(getAge(DateUtil.parse(birther))+"岁");
            }
            // Activity codes map to text as 1 to ＞75%, 2 to 大约50% and 3 to ＜25%. The
            // rl_user_activity dialog in onClick reverses this mapping when it saves.
            if("1".equals(huodong)){
                tv_activity_result.setText("＞75%");
            }else if("2".equals(huodong)){
                tv_activity_result.setText("大约50%");
            }else if("3".equals(huodong)){
                tv_activity_result.setText("＜25%");
            }else {
                tv_activity_result.setText("");
            }
            // The type code maps to the labels that onClick's rl_user_sugar_type case compares
            // against. There is no else branch, so an unknown or null code leaves the layout's own
            // text in place.
            if("1".equals(sugar_type)){
                tv_sugar_type_result.setText("1型");
            }else if("2".equals(sugar_type)){
                tv_sugar_type_result.setText("2型");
            }else if("3".equals(sugar_type)){
                tv_sugar_type_result.setText("前期");
            }else if("5".equals(sugar_type)){
                tv_sugar_type_result.setText("未确诊");
            }else if("4".equals(sugar_type)){
                tv_sugar_type_result.setText("无");
            }
            // For types 1 and 2 the row shows whole years since onset. For type 3 it shows the
            // stored date string itself, and for any other type it shows empty text.
            String format_date="";
            if("1".equals(sugar_type) || "2".equals(sugar_type)){
                // With no stored onset date the value falls back to today, so the row reads "0年"
                // and sugar_date stays at today.
                if(sugar_age==null){
                    sugar_age=DateUtil.format(new Date());
                }
                // Parsing and then formatting normalises the stored value to DateUtil's format
                // before it becomes sugar_date. getAge then counts the whole years elapsed since
                // that date.
                Date sugar_age_date = DateUtil.parse(sugar_age);
                format_date = DateUtil.format(sugar_age_date);
                int s_age=getAge(sugar_age_date);
                sugar_date=format_date;
                tv_sugar_age_result.setVisibility(View.VISIBLE);
                tv_sugar_age_result.setText(s_age+"年");
            }else if("3".equals(sugar_type)){
                // When the stored date is null, format_date stays "" and sugar_date keeps today,
                // so the row shows blank text.
                if(sugar_before_age!=null){
                    format_date=sugar_before_age;
                    sugar_date=sugar_before_age;
                }
                tv_sugar_age_result.setVisibility(View.VISIBLE);
                tv_sugar_age_result.setText(format_date);
            }else{
                tv_sugar_age_result.setVisibility(View.VISIBLE);
                tv_sugar_age_result.setText("");
            }

            // Shows every flag that is "Y", in this order, joined with "、". The dialog
            // preselects by substring, so each shown option starts checked.
            String pharmacy="";
            if("Y".equals(jiangtangyao)){
                pharmacy=pharmacy+"、吃降糖药";
            }
            if("Y".equals(yidaosu)){
                pharmacy=pharmacy+"、注射胰岛素";
            }
            if("Y".equals(baojianpin)){
                pharmacy=pharmacy+"、保健品";
            }
            if("Y".equals(zhongyao)){
                pharmacy=pharmacy+"、中药";
            }
            // Every appended label starts with "、", so substring(1) drops only the first
            // separator. For example, "、保健品、中药" becomes "保健品、中药". When no flag is "Y" the layout
            // text is left unchanged.
            if(!TextUtils.isEmpty(pharmacy)){
                tv_pharmacy_cond_result.setText(pharmacy.substring(1));
            }
            /**
             * 家族史：心脑血管病、骨质疏松、肾病、眼病、糖足，以'、'分隔
             */
            String result="";
            if("Y".equals(xinnaoxueguan)){
                result=result+"、心脑血管病";
            }
            if("Y".equals(guzhishusong)){
                result=result+"、骨质疏松";
            }
            if("Y".equals(shenbing)){
                result=result+"、肾病";
            }
            if("Y".equals(yanbing)){
                result=result+"、眼病";
            }
            if("Y".equals(tangzu)){
                result=result+"、糖足";
            }
            // The family labels are trimmed the same way as the pharmacy labels, but
            // tv_family_result is set even when result is empty, which clears any layout text.
            if(!TextUtils.isEmpty(result)){
                result=result.substring(1);
            }
            tv_family_result.setText(result);


            // The height watcher saves from onTextChanged on every edit, so typing "170" saves
            // "1", "17" and "170" in turn. An empty value or one that begins with "." is not
            // saved, so clearing the field leaves the last saved height.
            et_user_height.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String height = et_user_height.getText().toString();
                    if(!TextUtils.isEmpty(height) && !height.startsWith(".")){
                        addCav("AI-00000036",height);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_user_weight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void afterTextChanged(Editable edt) {
                    // Weight is limited to one decimal digit. For "65.37", posDot is 2 and 5-2-1=2
                    // digits follow the dot, so delete(4,5) leaves "65.3". A dot at index 0 is not
                    // trimmed, and such a value is then skipped by the startsWith check.
                    String temp = edt.toString();
                    int posDot = temp.indexOf(".");
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 1) {
                            // Changing the Editable inside afterTextChanged makes Android call
                            // this watcher again, and that nested call sees the trimmed text. The
                            // trim therefore removes one extra digit per pass until one decimal
                            // digit remains.
                            edt.delete(posDot + 2, posDot + 3);
                        }
                    }
                    // The value is read back from the widget after any deletion, so the saved
                    // weight is the trimmed text.
                    String weight = et_user_weight.getText().toString();
                    if(!TextUtils.isEmpty(weight) && !weight.startsWith(".")){
                        addCav("AI-00000037",weight);
                    }
                }
            });
            et_user_waist.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable edt) {
                    // Waist uses the same one-decimal trim as weight. For example, "80.55" has
                    // posDot 2, so delete(4,5) leaves "80.5" before the value is saved under the
                    // waist code.
                    String temp = edt.toString();
                    int posDot = temp.indexOf(".");
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 1) {
                            edt.delete(posDot + 2, posDot + 3);
                        }
                    }
                    String waist = et_user_waist.getText().toString();
                    if(!TextUtils.isEmpty(waist) && !waist.startsWith(".")){
                        addCav("AI-00000268",waist);
                    }
                }
            });
            // Only a change to the checked state saves: checking this button stores "1" and
            // unchecks the woman button. That uncheck reaches the other listener with isChecked
            // false and so saves nothing.
            rb_sex_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        addCav("AI-00000330","1");
                        rb_sex_woman.setChecked(false);
                    }
                }
            });
            // This mirrors the man button: checking it stores "2" and clears the man button, whose
            // listener ignores being unchecked.
            rb_sex_woman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        addCav("AI-00000330","2");
                        rb_sex_man.setChecked(false);
                    }
                }
            });
        }else {
            // In this mode tv_base_info is the only view given this class as its click listener,
            // and every data row below is hidden.
            this.rl_base_info.setVisibility(View.VISIBLE);//显示基本信息
            tv_base_info.setOnClickListener(this);
            this.rl_user_family.setVisibility(View.GONE);//隐藏 家族史
            this.rl_pharmacy_cond.setVisibility(View.GONE);//隐藏 用药情况
            this.rl_user_sugar_age.setVisibility(View.GONE);//隐藏 患病年龄
            this.rl_user_sugar_type.setVisibility(View.GONE);//隐藏 患病类型
            this.rl_user_activity.setVisibility(View.GONE);
            this.rl_user_age.setVisibility(View.GONE);
            this.rl_user_waist.setVisibility(View.GONE);
            this.rl_user_weight.setVisibility(View.GONE);
            this.rl_user_height.setVisibility(View.GONE);
            this.rl_user_sex.setVisibility(View.GONE);
        }
    }

    /**
     * Saves one value for one item code and keeps the cache in step. It does nothing if either the
     * code or the value is empty. Each call builds a new record whose archive item is looked up by
     * code, stamps both dates with the current time, and passes it to saveORUpdate.
     */
    private void addCav(String code,String value){
        if(!TextUtils.isEmpty(value)) {
            ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, activity);
            CustArchiveValueOldDao valueDao = DaoManager.getDao(CustArchiveValueOldDao.class, activity);
            if (!TextUtils.isEmpty(code)) {
                try {
                    CustArchiveValueOld cav = new CustArchiveValueOld();
                    cav.setArchiveItem(archiveItemDao.queryByCode(code));//根据编码取档案明细项
                    cav.setMeasureDate(new Date());//时间设置
                    cav.setModiDate(new Date());
                    cav.setValue(value);//填入内容
                    // For the onset code, the new record replaces the cached entry before saving,
                    // so the map holds the saved object itself. Other codes keep their cached
                    // object and only get their value updated below.
                    if("AI-00000073".equals(code)){
                        codeValue.put("AI-00000073",cav);
                    }
                    valueDao.saveORUpdate(cav);
                    // The cache is updated only after saveORUpdate returns. A SQLException from
                    // the lookup or the save skips this step, logs the failure and leaves
                    // codeValue with the old value.
                    CustArchiveValueOld custArchiveValueOld = codeValue.get(code);
                    if(custArchiveValueOld!=null){
                        custArchiveValueOld.setValue(value);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    System.out.println(code+ "保存失败");
                }
            }
        }

    }
    /**
     * Returns whole years between the date and now, or 0 for null, and throws
     * IllegalArgumentException for a future date. It subtracts the years, then takes off one if
     * today's day-of-year comes before the born day-of-year. For example, now at day 100 of year Y
     * and born at day 150 of year Y-30 gives 30-1=29.
     */
    private int getAge(Date dateOfBirth) {
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if(dateOfBirth!= null)
        {
            now.setTime(new Date());
            born.setTime(dateOfBirth);
            if(born.after(now))
            {
                throw new IllegalArgumentException("年龄不能超过当前日期");
            }
            // Because the comparison uses DAY_OF_YEAR rather than month and day, a leap-year date
            // can shift the birthday boundary by one day.
            age = now.get(Calendar.YEAR)-born.get(Calendar.YEAR);
            int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
            int bornDayOfYear = born.get(Calendar.DAY_OF_YEAR);
            System.out.println("nowDayOfYear:"+nowDayOfYear+" bornDayOfYear:"+bornDayOfYear);
            if(nowDayOfYear<bornDayOfYear)
            {
                age--;
            }
        }
        // The same helper gives both ages in "岁" and onset durations in "年", since both count
        // whole years from a past date to now.
        return age;
    }

    // 视图
    private RelativeLayout
            rl_user_age,    // 年龄
            rl_user_weight, // 体重
            rl_user_height, // 身高
            rl_user_sex,  // 性别
            rl_user_waist, // 腰围
            rl_user_sugar_type, // 糖尿病类型
            rl_user_activity,   // 活动情况
            rl_user_sugar_age,  // 糖尿病患病年龄
            rl_pharmacy_cond, // 用药情况
            rl_user_family, // 家族史
            rl_base_info; // 基本信息入口

    /**
     * This is the entry row shown in the basic-info mode, and clicking it opens BasisFileActivity.
     */
    private TextView tv_base_info;

    private RadioButton rb_sex_man,
            rb_sex_woman; // 性别

    private TextView tv_age; // 年龄结果

    private EditText et_user_height, // 身高
            et_user_waist, // 腰围
            et_user_weight;  // 体重

    // 基本信息控件
    private TextView
            tv_activity_result, // 活动情况结果
            tv_sugar_age_result,
            tv_sugar_cond_result,
            tv_pharmacy_cond_result, // 药物使用情况
            tv_family_result, // 家族史状态结果
            tv_sugar_type_result; // 糖尿病类型结果


    /**
     * Looks up the container in parentView and inflates layout_base_info against it so the
     * container's layout params apply, but without attaching it. It then binds every view field
     * from the inflated tree.
     */
    private void initViews() {
        RelativeLayout addProjectView = (RelativeLayout) this.parentView.findViewById(R.id.rL_myOtherAddView);
        View projectLayout = activity.getLayoutInflater().inflate(R.layout.layout_base_info, addProjectView, false);
        // 各信息条目
        rl_user_age = (RelativeLayout) projectLayout.findViewById(R.id.rl_user_age);
        rl_user_weight = (RelativeLayout) projectLayout.findViewById(R.id.rl_user_weight);
        rl_user_height = (RelativeLayout) projectLayout.findViewById(R.id.rl_user_height);
        rl_user_sex = (RelativeLayout) projectLayout.findViewById(R.id.rl_user_sex);
        rl_user_waist = (RelativeLayout) projectLayout.findViewById(R.id.rl_user_waist);
        rl_user_sugar_type = (RelativeLayout) projectLayout.findViewById(R.id.rl_user_sugar_type);
        rl_user_activity = (RelativeLayout) projectLayout.findViewById(R.id.rl_user_activity);
        rl_user_sugar_age = (RelativeLayout) projectLayout.findViewById(R.id.rl_user_sugar_age);
        rl_pharmacy_cond = (RelativeLayout) projectLayout.findViewById(R.id.rl_pharmacy_cond);
        rl_user_family = (RelativeLayout) projectLayout.findViewById(R.id.rl_user_family);

        // 基本信息
        rl_base_info = (RelativeLayout) projectLayout.findViewById(R.id.rl_base_info);
        tv_base_info = (TextView) projectLayout.findViewById(R.id.tv_base_info);

        rb_sex_man = (RadioButton) projectLayout.findViewById(R.id.rb_sex_man);
        rb_sex_woman = (RadioButton) projectLayout.findViewById(R.id.rb_sex_woman);
        tv_age = (TextView) projectLayout.findViewById(R.id.tv_age);
        et_user_height = (EditText)  projectLayout.findViewById(R.id.et_user_height); // 身高
        et_user_weight = (EditText)  projectLayout.findViewById(R.id.et_user_weight);  // 体重
        et_user_waist = (EditText)  projectLayout.findViewById(R.id.et_user_waist);  // 腰围
        tv_activity_result = (TextView) projectLayout.findViewById(R.id.tv_activity_result);
        tv_sugar_age_result = (TextView) projectLayout.findViewById(R.id.tv_sugar_age_result);
        tv_sugar_cond_result = (TextView) projectLayout.findViewById(R.id.tv_sugar_cond_result);
        tv_pharmacy_cond_result = (TextView) projectLayout.findViewById(R.id.tv_pharmacy_cond_result);
        tv_family_result = (TextView) projectLayout.findViewById(R.id.tv_family_result);
        tv_sugar_type_result = (TextView) projectLayout.findViewById(R.id.tv_sugar_type_result);

        // The container is cleared before adding, so it holds only this panel. Building a second
        // BaseInfoView on the same parent replaces the first panel's views.
        addProjectView.removeAllViews();
        addProjectView.addView(projectLayout);
    }

    @Override
    public void onClick(View v) {

        // Dispatches by clicked view id. The rows that can reach each case depend on which branch
        // of initData attached this listener.
        switch (v.getId()) {
            case R.id.rl_user_activity:
                // The single-choice options are listed from lowest to highest activity, and the
                // one whose text matches the current result row is preselected. An empty result
                // preselects nothing.
                List<BSIFDialogUtil.SelectBean> content=new ArrayList<>();
                if("＜25%".equals(tv_activity_result.getText().toString())){
                    content.add(new BSIFDialogUtil.SelectBean("＜25%",true));
                }else {
                    content.add(new BSIFDialogUtil.SelectBean("＜25%",false));
                }
                if("大约50%".equals(tv_activity_result.getText().toString())){
                    content.add(new BSIFDialogUtil.SelectBean("大约50%", true));
                }else {
                    content.add(new BSIFDialogUtil.SelectBean("大约50%", false));
                }
                if("＞75%".equals(tv_activity_result.getText().toString())){
                    content.add(new BSIFDialogUtil.SelectBean("＞75%", true));
                }else {
                    content.add(new BSIFDialogUtil.SelectBean("＞75%", false));
                }
                BSIFDialogUtil ac_util = new BSIFDialogUtil();
                ac_util.show(content,activity);
                ac_util.setOnConfirm(new BSIFDialogUtil.OnConfirm() {
                    @Override
                    public void onConfirm(BSIFDialogUtil.SelectBean bean) {
                        // The chosen text maps back to the stored code as ＜25% to 3, 大约50% to 2
                        // and ＞75% to 1, which is the reverse of initData. The result row shows
                        // the chosen name whether or not it matched.
                        if("＜25%".equals(bean.name)){
                            addCav("AI-00000093","3");
                        }else if("大约50%".equals(bean.name)){
                            addCav("AI-00000093","2");
                        }else if("＞75%".equals(bean.name)){
                            addCav("AI-00000093","1");
                        }
                        tv_activity_result.setText(bean.name);
                    }

                    @Override
                    public void onMultiple(List<BSIFDialogUtil.SelectBean> beanList) {

                    }
                });

                break;
            case R.id.rl_user_age:
                // The picker's selectable range runs from 1800-01-01 to 2100-12-31. Future dates
                // are rejected when the listener runs, not by the range.
                Calendar min_c = new GregorianCalendar();
                min_c.setTime(DateUtil.parse("1800-01-01"));
                Calendar max_c = new GregorianCalendar();
                max_c.setTime(DateUtil.parse("2100-12-31"));
                pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Both sides are round-tripped through DateUtil format and parse so they
                        // are compared at the precision DateUtil.format keeps. A birth date after
                        // today is rejected, and so is one after sugar_date. Only a date that
                        // passes both checks updates tv_age and birth_date and is saved.
                        if(DateUtil.parse(DateUtil.format(date)).getTime()>DateUtil.parse(DateUtil.format(new Date())).getTime()){
                            ToastUtil.showToastShort("请选择正确的出生日期！");
                        }else if(DateUtil.parse(DateUtil.format(date)).getTime()>DateUtil.parse(sugar_date).getTime()){
                            ToastUtil.showToastShort("您输入的年龄小于糖龄，请您仔细核对糖龄和年龄是否正确后，重新填写。");
                        }else{
                            tv_age.setText(getAge(date)+"岁");
                            birth_date=DateUtil.format(date);
                            addCav("AI-00000388",birth_date);
                        }
                    }
                }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // The custom layout's finish button passes the selection to
                                    // the OnTimeSelectListener above and then closes the picker.
                                    pvTime.returnData();
                                    pvTime.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel( "年", "月", "", "", "", "").isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY) //设置分割线的颜色
                        .setContentSize((int) activity.getResources().getDimension(R.dimen.text_size_big)) //时间字体大小
                        .setBackgroundId(0x55333333) //设置外部遮罩颜色
                        .setDecorView(null)
                        .setBgColor(0xffeeeeee)
                        .setRangDate(min_c, max_c)
                        .build();
                // The picker is set to open on the current birth_date after it is built, so it
                // starts at the stored or last chosen date rather than the builder default.
                Calendar c = new GregorianCalendar();
                c.setTime(DateUtil.parse(birth_date));
                pvTime.setDate(c);
                pvTime.show();
                break;

            case R.id.rl_user_sugar_age:
                Calendar startCalendar = new GregorianCalendar();
                startCalendar.setTime(DateUtil.parse("1800-01-01"));
                Calendar endCalendar = new GregorianCalendar();
                endCalendar.setTime(DateUtil.parse("2100-12-31"));
                // The onset picker opens only for cached types 1, 2 or 3. addCav keeps this cache
                // current, so a type chosen earlier in the same session passes the check.
                if(!("1".equals(codeValue.get("AI-00000072").getValue()) || "2".equals(codeValue.get("AI-00000072").getValue()) || "3".equals(codeValue.get("AI-00000072").getValue()))){
                    ToastUtil.showToastShort("请选择糖尿病类型");
                    return;
                }
                pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // An onset date after today or before birth_date is rejected. Otherwise
                        // types 1 and 2 save it under AI-00000073 and show whole years, while type
                        // 3 saves it under AI-00001381 and shows the date itself.
                        if(DateUtil.parse(DateUtil.format(date)).getTime()>DateUtil.parse(DateUtil.format(new Date())).getTime()){
                            ToastUtil.showToastShort("请选择正确的发病时间！");
                        }else if(DateUtil.parse(DateUtil.format(date)).getTime()<DateUtil.parse(birth_date).getTime()){
                            ToastUtil.showToastShort("您输入的糖龄大于年龄，请您仔细核对糖龄和年龄是否正确后，重新填写。");
                        }else{
                            sugar_date=DateUtil.format(date);
                            if("1".equals(codeValue.get("AI-00000072").getValue()) || "2".equals(codeValue.get("AI-00000072").getValue())){
                                tv_sugar_age_result.setVisibility(View.VISIBLE);
                                tv_sugar_age_result.setText(getAge(date)+"年");
                                addCav("AI-00000073",sugar_date);
                            }else{
                                tv_sugar_age_result.setVisibility(View.VISIBLE);
                                tv_sugar_age_result.setText(sugar_date);
                                addCav("AI-00001381",sugar_date);
                            }
                        }
                    }
                }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    pvTime.returnData();
                                    pvTime.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "", "", "", "").isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY) //设置分割线的颜色
                        .setContentSize((int) activity.getResources().getDimension(R.dimen.text_size_big)) //时间字体大小
                        .setBackgroundId(0x55333333) //设置外部遮罩颜色
                        .setDecorView(null)
                        .setBgColor(0xffeeeeee)
                        .setRangDate(startCalendar, endCalendar)
                        .setDate(endCalendar)
                        .build();
                // When sugar_date is non-null it replaces the builder's setDate(endCalendar), so
                // the picker opens on the last onset date instead of the end of the range.
                if(sugar_date!=null){
                    Calendar c1 = new GregorianCalendar();
                    c1.setTime(DateUtil.parse(sugar_date));
                    pvTime.setDate(c1);
                }
                pvTime.show();
                break;

            case R.id.rl_pharmacy_cond:
                // Each medication option is preselected when its label appears as a substring of
                // the current result text. That text is built from these same labels in initData
                // and in onMultiple below.
                List<BSIFDialogUtil.SelectBean> drugList=new ArrayList<>();
                String pharmacy_str=tv_pharmacy_cond_result.getText().toString();
                if(pharmacy_str.contains("吃降糖药")){
                    drugList.add(new BSIFDialogUtil.SelectBean("吃降糖药",true));
                }else{
                    drugList.add(new BSIFDialogUtil.SelectBean("吃降糖药",false));
                }
                if(pharmacy_str.contains("注射胰岛素")){
                    drugList.add(new BSIFDialogUtil.SelectBean("注射胰岛素",true));
                }else {
                    drugList.add(new BSIFDialogUtil.SelectBean("注射胰岛素",false));
                }
                if(pharmacy_str.contains("保健品")){
                    drugList.add(new BSIFDialogUtil.SelectBean("保健品",true));
                }else{
                    drugList.add(new BSIFDialogUtil.SelectBean("保健品",false));
                }
                if(pharmacy_str.contains("中药")){
                    drugList.add(new BSIFDialogUtil.SelectBean("中药",true));
                }else{
                    drugList.add(new BSIFDialogUtil.SelectBean("中药",false));
                }
                BSIFDialogUtil drug_util = new BSIFDialogUtil();
                drug_util.setMultiple(true);
                drug_util.show(drugList,activity);
                drug_util.setOnConfirm(new BSIFDialogUtil.OnConfirm() {
                    @Override
                    public void onConfirm(BSIFDialogUtil.SelectBean bean) {

                    }

                    @Override
                    public void onMultiple(List<BSIFDialogUtil.SelectBean> beanList) {
                        String result="";
                        for (int i = 0; i < beanList.size(); i++) {
                            BSIFDialogUtil.SelectBean bean = beanList.get(i);
                            if("吃降糖药".equals(bean.name)){
                                if(bean.is_select){
                                    result=result+"、吃降糖药";
                                    addCav("AI-00000089","Y");
                                }else{
                                    addCav("AI-00000089","N");
                                }
                            }else if("注射胰岛素".equals(bean.name)){
                                if(bean.is_select){
                                    result=result+"、注射胰岛素";
                                    addCav("AI-00000090","Y");
                                }else{
                                    addCav("AI-00000090","N");
                                }
                            }else if("保健品".equals(bean.name)){
                                if(bean.is_select){
                                    result=result+"、保健品";
                                    addCav("AI-00001389","Y");
                                }else{
                                    addCav("AI-00001389","N");
                                }
                            }else if("中药".equals(bean.name)){
                                if(bean.is_select){
                                    result=result+"、中药";
                                    addCav("AI-00001390","Y");
                                }else{
                                    addCav("AI-00001390","N");
                                }
                            }
                        }
                        if(!TextUtils.isEmpty(result)){
                            result=result.substring(1);
                        }
                        tv_pharmacy_cond_result.setText(result);
                    }
                });
                break;
            case R.id.rl_user_sugar_type:
                List<BSIFDialogUtil.SelectBean> content2=new ArrayList<>();
                // The result row holds short labels such as "1型", and the dialog uses longer
                // names. Each option is preselected only when the current short label equals its
                // own.
                String su_type_str = tv_sugar_type_result.getText().toString();
                if("1型".equals(su_type_str)){
                    content2.add(new BSIFDialogUtil.SelectBean("1型糖尿病", true));
                }else{
                    content2.add(new BSIFDialogUtil.SelectBean("1型糖尿病",false));
                }
                if("2型".equals(su_type_str)){
                    content2.add(new BSIFDialogUtil.SelectBean("2型糖尿病", true));
                }else{
                    content2.add(new BSIFDialogUtil.SelectBean("2型糖尿病",false));
                }
                if("前期".equals(su_type_str)){
                    content2.add(new BSIFDialogUtil.SelectBean("糖尿病前期", true));
                }else{
                    content2.add(new BSIFDialogUtil.SelectBean("糖尿病前期",false));
                }
                if("未确诊".equals(su_type_str)){
                    content2.add(new BSIFDialogUtil.SelectBean("还没确诊", true));
                }else{
                    content2.add(new BSIFDialogUtil.SelectBean("还没确诊",false));
                }
                if("无".equals(su_type_str)){
                    content2.add(new BSIFDialogUtil.SelectBean("以上皆无", true));
                }else{
                    content2.add(new BSIFDialogUtil.SelectBean("以上皆无",false));
                }
                BSIFDialogUtil util = new BSIFDialogUtil();
                util.show(content2,activity);
                util.setOnConfirm(new BSIFDialogUtil.OnConfirm() {
                    @Override
                    public void onConfirm(BSIFDialogUtil.SelectBean bean) {
                        // For types 1 and 2, a date shown in the row (with no "年") is turned into
                        // whole years, and for type 3 a years value is swapped back to sugar_date.
                        // For example, switching from 前期 showing a date to 2型 turns it into the
                        // years since that date. Types 5 and 4 hide the row with INVISIBLE, which
                        // keeps its space in the layout.
                        String name="";
                        String year_str=tv_sugar_age_result.getText().toString();
                        if("1型糖尿病".equals(bean.name)){
                            tv_sugar_age_result.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(year_str) && !year_str.contains("年")){
                                int year=getAge(DateUtil.parse(tv_sugar_age_result.getText().toString()));
                                tv_sugar_age_result.setText(year+"年");
                            }
                            addCav("AI-00000072","1");
                            name="1型";
                        }else if("2型糖尿病".equals(bean.name)){
                            tv_sugar_age_result.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(year_str) && !year_str.contains("年")){
                                int year=getAge(DateUtil.parse(tv_sugar_age_result.getText().toString()));
                                tv_sugar_age_result.setText(year+"年");
                            }
                            addCav("AI-00000072","2");
                            name="2型";
                        }else if("糖尿病前期".equals(bean.name)){
                            tv_sugar_age_result.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(year_str) && year_str.contains("年")){
                                tv_sugar_age_result.setText(sugar_date);
                            }
                            addCav("AI-00000072","3");
                            name="前期";
                        }else if("还没确诊".equals(bean.name)){
                            tv_sugar_age_result.setVisibility(View.INVISIBLE);
                            addCav("AI-00000072","5");
                            name="未确诊";
                        }else if("以上皆无".equals(bean.name)){
                            tv_sugar_age_result.setVisibility(View.INVISIBLE);
                            addCav("AI-00000072","4");
                            name="无";
                        }
                        // The short label shown here is what the rl_user_sugar_type case compares
                        // against the next time the dialog opens. An unmatched name leaves the row
                        // empty.
                        tv_sugar_type_result.setText(name);
                    }

                    @Override
                    public void onMultiple(List<BSIFDialogUtil.SelectBean> beanList) {

                    }
                });
                break;

            case R.id.rl_user_family:
                // Each family-history option is preselected when its short label appears as a
                // substring of the current result. These short labels are the dialog names without
                // "家族史".
                List<BSIFDialogUtil.SelectBean> family_list=new ArrayList<>();
                String family_str=tv_family_result.getText().toString();
                if(family_str.contains("心脑血管病")){
                    family_list.add(new BSIFDialogUtil.SelectBean("心脑血管病家族史",true));
                }else{
                    family_list.add(new BSIFDialogUtil.SelectBean("心脑血管病家族史",false));
                }
                if(family_str.contains("骨质疏松")){
                    family_list.add(new BSIFDialogUtil.SelectBean("骨质疏松家族史",true));
                }else{
                    family_list.add(new BSIFDialogUtil.SelectBean("骨质疏松家族史",false));
                }
                if(family_str.contains("肾病")){
                    family_list.add(new BSIFDialogUtil.SelectBean("肾病家族史", true));
                }else{
                    family_list.add(new BSIFDialogUtil.SelectBean("肾病家族史", false));
                }
                if(family_str.contains("眼病")){
                    family_list.add(new BSIFDialogUtil.SelectBean("眼病家族史", true));
                }else{
                    family_list.add(new BSIFDialogUtil.SelectBean("眼病家族史", false));
                }
                if(family_str.contains("糖足")){
                    family_list.add(new BSIFDialogUtil.SelectBean("糖足家族史", true));
                }else{
                    family_list.add(new BSIFDialogUtil.SelectBean("糖足家族史", false));
                }
                BSIFDialogUtil family_util = new BSIFDialogUtil();
                family_util.setMultiple(true);
                family_util.show(family_list,activity);
                family_util.setOnConfirm(new BSIFDialogUtil.OnConfirm() {
                    @Override
                    public void onConfirm(BSIFDialogUtil.SelectBean bean) {

                    }

                    @Override
                    public void onMultiple(List<BSIFDialogUtil.SelectBean> beanList) {
                        // As with medication, every option in the list is saved as "Y" or "N", and
                        // the selected short labels are joined with "、". The row is cleared when
                        // nothing is selected.
                        String result="";
                        for (int i = 0; i < beanList.size(); i++) {
                            BSIFDialogUtil.SelectBean bean = beanList.get(i);
                            if("心脑血管病家族史".equals(bean.name)){
                                if(bean.is_select){
                                    result=result+"、心脑血管病";
                                    addCav("AI-00000236","Y");
                                }else{
                                    addCav("AI-00000236","N");
                                }
                            }else if("骨质疏松家族史".equals(bean.name)){
                                if(bean.is_select){
                                    result=result+"、骨质疏松";
                                    addCav("AI-00000135","Y");
                                }else{
                                    addCav("AI-00000135","N");
                                }
                            }else if("肾病家族史".equals(bean.name)){
                                if(bean.is_select){
                                    result=result+"、肾病";
                                    addCav("AI-00000146","Y");
                                }else{
                                    addCav("AI-00000146","N");
                                }
                            }else if("眼病家族史".equals(bean.name)){
                                if(bean.is_select){
                                    result=result+"、眼病";
                                    addCav("AI-00000535","Y");
                                }else{
                                    addCav("AI-00000535","N");
                                }
                            }else if("糖足家族史".equals(bean.name)){
                                if(bean.is_select){
                                    result=result+"、糖足";
                                    addCav("AI-00000347","Y");
                                }else{
                                    addCav("AI-00000347","N");
                                }
                            }
                        }
                        if(!TextUtils.isEmpty(result)){
                            result=result.substring(1);
                        }
                        tv_family_result.setText(result);
                    }
                });
                break;
            case R.id.tv_base_info://基本信息编辑
                Intent intent = new Intent(activity, BasisFileActivity.class);
                // Opens BasisFileActivity with type 1. Its click listener is set only in the else
                // branch of initData.
                intent.putExtra("type",1);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Returns the current moment shifted back by the given number of years, keeping the day and
     * time of day. For example, an age of 3 gives today's month and day three years earlier.
     */
    private Date getDate(int age){
        Calendar calendar = Calendar.getInstance();
        Date date=new Date(System.currentTimeMillis());
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, -age);
        return calendar.getTime();
    }
}
