/*
 * Records a blood sugar reading for one named task inside NewTaskTreeActivity and acts as the View
 * side of a presenter contract. It sets up its widgets, asks BloodSugerPresenter for the dial's
 * standard levels, and reloads today's record on every resume. The presenter then calls back
 * echoView (result mode), CommonechoViewGone (input mode), setTaskQuesionView, showOption and
 * isShowFoodButton to drive what is shown. The options list and its choose adapter are shared
 * between setTaskQuesionView, the click handlers, setAllOptions and showOption. userRole gates the
 * editing controls: only role 1 gets them.
 */
package com.pellator.tygj.fragment.bloodsuger;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodSugarChartVerticalActivity;
import com.pellator.tygj.activity.MVCSmartDeviceActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.adapter.BloodSugerChooseAdapter;
import com.pellator.tygj.adapter.BloodSugerItemAdapter;
import com.pellator.tygj.adapter.BloodSugerItemAdapterNew;
import com.pellator.tygj.adapter.BloodSugerTaskAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerOptionsBean;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.basefragment.BaseMvpFragment;
import com.pellator.tygj.fragment.basefragment.BasePresenter;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.MaskUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.MyOnTouchListener;
import com.pellator.tygj.util.RelativeMaskUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class MVPTreeBloodSugerFragment extends BaseMvpFragment implements IBloodSugerContract.View,View.OnClickListener {
    private RelativeLayout rl_all_rootview,rl_bs_teaching,rl_time_tips;
    private RelativeLayout rl_bloodsuger_detection;
    private TextView tv_whatbloodsuger_guide,mTvGuideLanguage,tv_whatbloodsuger_value,
            tv_whatbloodsuger_type, tv_whatbloodsuger_harm,tv_other_problem,tv_other_problem_change,
            tv_bindDevice,tv_other_problem_choosed,
            tv_analyzeTip,tv_mysuggest,tv_bloodGlucoseCart;
    private MyListView mhlv_resons, mhlv_suggests,mhlv_options;
    private LinearLayout ll_unnormal_bloodsuger,ll_bloodsuger_logo;
    private ScrollView sv_bloodsuger_result;
    private Button btn_add, btn_reduce,btn_confirm,btn_change_food,btn_time_know;
    private BloodSugarCircleView bloodSugarCircleView;
    private CheckBox cb_if_all_checked;
    private BlurringView bv_time_blur;
    private View mysuggest_line,mysuggest_line_choosed,bv_blured,analyzeTip_line;
    /**
     * Holds the scoring popup opened after a save so onDestroy can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Candidate reasons built by setTaskQuesionView; showOption flips their choosed flags and
     * setAllOptions wraps them in the choose adapter. The field stays null until
     * setTaskQuesionView has run once.
     */
    private ArrayList<BloodSugerOptionsBean> options;
    /**
     * Rebuilt by every setAllOptions call; the all-checked listener and the confirm button both
     * read whichever instance is current, so it may be null before the first call.
     */
    private BloodSugerChooseAdapter bloodSugerChooseAdapter;
    /**
     * Cast from getActivity() in getLayout; the fragment only works when hosted by
     * NewTaskTreeActivity, whose task callbacks the click handlers use.
     */
    private NewTaskTreeActivity context;
    private ArchiveItemDao archiveItemDao;
    private CustArchiveValueOldDao custArchiveValueOldDao;
    /**
     * code is derived from taskName by BloodSugerUtil.getCode and is used both for the ArchiveItem
     * lookup and for scoring on save.
     */
    private String code,taskName;
    /**
     * userRole 1 unlocks the change, food and option-edit controls, and any other value hides
     * them. teachingIndex is the current page of the three-page teaching overlay and cycles 0, 1,
     * 2, then back to 0.
     */
    private int userRole=1,teachingIndex=0;
    private JustifyTextView tv_time_tips;
    private LinearLayout ll_bs_teaching0,ll_bs_teaching1,ll_bs_teaching2;
    private BloodSugerPresenter bloodSugerPresenter;
    /**
     * Root view kept so the mask helpers can attach overlays to it after initView.
     */
    private View view;

    /**
     * Presenter errors are shown as a short toast and nothing else.
     */
    @Override
    public void showError(String error) {
        ToastUtil.showToastShort(error);
    }

    /**
     * The typed reference is kept because the base class only sees BasePresenter. initView, the
     * click handlers and the lifecycle methods all call this field, so they rely on the base class
     * creating the presenter before they run.
     */
    @Override
    protected BasePresenter createPresenter() {
        bloodSugerPresenter=new BloodSugerPresenter();
        return bloodSugerPresenter;
    }

    /**
     * Besides returning the layout, this resolves the host activity, task name, code, role and
     * both DAOs. The fragment must therefore be created with an arguments bundle that carries
     * "taskName", or code and the lookups built from it are derived from a missing value.
     */
    @Override
    protected int getLayout() {
        context=(NewTaskTreeActivity) getActivity();
        taskName= getArguments().getString("taskName");
        new BloodSugerUtil();
        code= BloodSugerUtil.getCode(taskName);
        userRole= App.getUserRole();
        archiveItemDao= DaoManager.getDao(ArchiveItemDao.class,context);
        custArchiveValueOldDao=DaoManager.getDao(CustArchiveValueOldDao.class,context);
        return R.layout.fragment_blood_sugar_measure;
    }

    /**
     * Dismissing here keeps the score popup from outliving the fragment and its window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindow!=null)popupWindow.dismiss();
    }

    @Override
    protected void initView(View view) {
        // Stored for ifshowMask and CommonechoViewGone, which attach overlays to this root.
        this. view=view;
        rl_bs_teaching = (RelativeLayout) view.findViewById(R.id.rl_bs_teaching);
        ll_bs_teaching0 = (LinearLayout) view.findViewById(R.id.ll_bs_teaching0);
        ll_bs_teaching1 = (LinearLayout) view.findViewById(R.id.ll_bs_teaching1);
        ll_bs_teaching2 = (LinearLayout) view.findViewById(R.id.ll_bs_teaching2);
        rl_bs_teaching.setOnClickListener(this);

        tv_other_problem_change = (TextView) view.findViewById(R.id.tv_other_problem_change);
        tv_other_problem_change.setOnClickListener(this);
        tv_other_problem_choosed = (TextView) view.findViewById(R.id.tv_other_problem_choosed);
        mysuggest_line_choosed =  view.findViewById(R.id.mysuggest_line_choosed);
        rl_time_tips = (RelativeLayout) view.findViewById(R.id.rl_common_tips);
        bv_time_blur = (BlurringView) view.findViewById(R.id.bv_bpblur);
        btn_time_know = (Button) view.findViewById(R.id.btn_bpknow);
        tv_time_tips = (JustifyTextView) view.findViewById(R.id.tv_bpfirst_tips);
        btn_time_know.setOnClickListener(this);

        tv_bindDevice = (TextView) view.findViewById(R.id.tv_bindDevice);
        tv_bindDevice.setOnClickListener(this);
        tv_bloodGlucoseCart = (TextView) view.findViewById(R.id.tv_bloodGlucoseCart);
        tv_bloodGlucoseCart.setOnClickListener(this);
        mTvGuideLanguage = (TextView) view.findViewById(R.id.tv_guideLanguage);
        bloodSugarCircleView = (BloodSugarCircleView) view.findViewById(R.id.bloodSugarCircleView);
        // The presenter answers through setSugarCircleStandard, which writes into
        // bloodSugarCircleView, so the circle must be looked up before this request, as it is one
        // line above.
        bloodSugerPresenter.requestSugerCircleStand(taskName);
        rl_bloodsuger_detection = (RelativeLayout) view.findViewById(R.id.rl_bloodsuger_detection);
        rl_all_rootview=(RelativeLayout) view.findViewById(R.id.rl_all_rootview);
        ll_bloodsuger_logo = (LinearLayout) view.findViewById(R.id.ll_bloodsuger_logo);
        sv_bloodsuger_result = (ScrollView) view.findViewById(R.id.sv_bloodsuger_result);
        tv_whatbloodsuger_value = (TextView) view.findViewById(R.id.tv_whatbloodsuger_value);
        tv_whatbloodsuger_guide = (TextView) view.findViewById(R.id.tv_whatbloodsuger_guide);
        tv_whatbloodsuger_type = (TextView) view.findViewById(R.id.tv_whatbloodsuger_type);
        tv_whatbloodsuger_harm = (TextView) view.findViewById(R.id.tv_whatbloodsuger_harm);
        ll_unnormal_bloodsuger= (LinearLayout) view.findViewById(R.id.ll_unnormal_bloodsuger);
        tv_analyzeTip = (TextView) view.findViewById(R.id.tv_analyzeTip);
        analyzeTip_line =view.findViewById(R.id.analyzeTip_line);
        tv_mysuggest = (TextView) view.findViewById(R.id.tv_mysuggest);
        tv_other_problem = (TextView) view.findViewById(R.id.tv_other_problem);
        mysuggest_line =  view.findViewById(R.id.mysuggest_line);
        mhlv_resons = (MyListView) view.findViewById(R.id.mhlv_resons);
        mhlv_suggests = (MyListView) view.findViewById(R.id.mhlv_suggests);
        mhlv_options = (MyListView) view.findViewById(R.id.mhlv_options);
        cb_if_all_checked = (CheckBox) view.findViewById(R.id.cb_if_all_checked);
        // Checking the box clears every option's choosed flag and re-sets the adapter so the list
        // redraws unticked. Unchecking does nothing, and before setAllOptions has run the adapter
        // is null and the clear is skipped. The listener also fires on programmatic setChecked
        // calls that change the state.
        cb_if_all_checked .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    if (bloodSugerChooseAdapter != null) {
                        List<BloodSugerOptionsBean> list = bloodSugerChooseAdapter.getList();
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setChoosed(false);
                        }
                        mhlv_options.setAdapter(bloodSugerChooseAdapter);
                    }
                }
            }
        });
        TextView mLineCenter = (TextView) view.findViewById(R.id.line_center);
        mLineCenter.setOnClickListener(this);
        btn_reduce = (Button) view.findViewById(R.id.btn_reduce_bloodSugar);
        btn_add = (Button) view.findViewById(R.id.btn_add_bloodSugar);
        // Binds the add and reduce buttons to the circle view, swapping each button's drawable
        // between its selected and normal images while it is pressed.
        MyOnTouchListener  touchListener = new MyOnTouchListener(getActivity(), bloodSugarCircleView, 0.1f);
        touchListener.setAddTouchListener(btn_add, R.drawable.btn_add_selected, R.drawable.btn_add_normal);
        touchListener.setReduceTouchListener(btn_reduce, R.drawable.btn_sub_selected, R.drawable.btn_sub_normal);

        Button mBtnSave = (Button) view.findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(this);

        TextView btn_change = (TextView) view.findViewById(R.id.btn_change);
        // Only role 1 may edit a saved reading or jump to a meal task. Both buttons use the same
        // check, and isShowFoodButton can hide the food button again later.
        if (1!=userRole){
            btn_change.setVisibility(View.GONE);
        }else {
            btn_change.setVisibility(View.VISIBLE);
        }
        btn_change_food = (Button) view.findViewById(R.id.btn_change_food);
        if (1!=userRole){
            btn_change_food.setVisibility(View.GONE);
        }else {
            btn_change_food.setVisibility(View.VISIBLE);
        }

        btn_change.setOnClickListener(this);
        btn_change_food.setOnClickListener(this);
        btn_confirm= (Button) view.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        // Runs last because it needs rl_bs_teaching to be found already.
        checkMasking();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save: {
                // An untouched dial gives "0.0", so both an empty text and that exact text are
                // rejected before anything is written.
                String valueText = bloodSugarCircleView.getValueText();
                if (TextUtils.isEmpty(valueText) || valueText.equals("0.0")) {
                    ToastUtil.showToastShort("请输入血糖值");
                    return;
                }
                CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
                ArchiveItem archiveItem = null;
                // If the query throws, the trace is printed and the record goes on with a null
                // archive item.
                try {
                    archiveItem = archiveItemDao.queryByCode(code);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                custArchiveValueOld.setArchiveItem(archiveItem);
                custArchiveValueOld.setValue(valueText);
                // Saving happens before scoring and task completion; the activity is then told
                // which task finished and asked to refresh its tip.
                bloodSugerPresenter.save(custArchiveValueOld,taskName,context);
                /*必须要处理积分*/
               popupWindow =new CustomScoreUtil().handlerScore(context, code, 1,"记录血糖已完成！");
                if (context!=null){
                    context.taskFinishListener(taskName);
                    context.changeTaskTip();}
                break;
            }
            case R.id.btn_change:{
                // Loads the saved value shown in result mode back onto the dial, e.g. the text
                // "6.8" becomes 6.8f, then switches back to input mode so the user can re-enter
                // it.
                String text=tv_whatbloodsuger_value.getText().toString();
                float v1 = Float.parseFloat(text);
                bloodSugarCircleView.setValue(v1);
                rl_bloodsuger_detection.setVisibility(View.VISIBLE);
                mTvGuideLanguage.setVisibility(View.GONE);
                sv_bloodsuger_result.setVisibility(View.GONE);
                break;

            }
            case R.id.tv_bindDevice:
                Intent intent=new Intent(getActivity(),MVCSmartDeviceActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;

            // Maps each after-meal task to its matching meal-check task in the host activity. Any
            // other task name leaves this a no-op, and the button is only visible when
            // isShowFoodButton allowed it.
            case R.id.btn_change_food:
                if ("早餐后".equals(taskName)){
                    context.locationTaskFragment("早餐把关");
                }else if ("午餐后".equals(taskName)){
                    context.locationTaskFragment("午餐把关");
                }else if ("晚餐后".equals(taskName)){
                    context.locationTaskFragment("晚餐把关");
                }
                break;
            // Reopens the option editor from the read-only summary by showing the title, confirm
            // button, list and checkbox. It then rebuilds the choose adapter over the current
            // options, so their existing choosed flags come back ticked.
            case R.id.tv_other_problem_change:

                tv_other_problem.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);

                tv_other_problem_change.setVisibility(View.GONE);
                tv_other_problem_choosed.setVisibility(View.GONE);
                mysuggest_line_choosed.setVisibility(View.GONE);
                mhlv_options.setVisibility(View.VISIBLE);
                cb_if_all_checked.setVisibility(View.VISIBLE);
                setAllOptions(options);

                break;
            // The checkbox is hidden first. Its checked state then picks the flag for saveOption,
            // and the adapter and the checkbox itself are passed along with it.
            case R.id.btn_confirm:
                cb_if_all_checked.setVisibility(View.GONE);
                if (cb_if_all_checked.isChecked()){
                    bloodSugerPresenter.saveOption(bloodSugerChooseAdapter,true,cb_if_all_checked);
                }else {
                    bloodSugerPresenter.saveOption(bloodSugerChooseAdapter,false,cb_if_all_checked);
                }

                break;
            case R.id.tv_bloodGlucoseCart:
                intent=new Intent(getActivity(),BloodSugarChartVerticalActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            // Each tap on the overlay advances one page. The tap on page 2 hides the overlay and
            // restores page 0, so a later showing starts from the beginning.
            case R.id.rl_bs_teaching:
                if(teachingIndex==0) {
                    ll_bs_teaching0.setVisibility(View.GONE);
                    ll_bs_teaching1.setVisibility(View.VISIBLE);
                    teachingIndex++;
                } else if (teachingIndex==1){
                    ll_bs_teaching1.setVisibility(View.GONE);
                    ll_bs_teaching2.setVisibility(View.VISIBLE);
                    teachingIndex++;
                }else if (teachingIndex==2){
                    rl_bs_teaching.setVisibility(View.GONE);
                    ll_bs_teaching2.setVisibility(View.GONE);
                    ll_bs_teaching0.setVisibility(View.VISIBLE);
                    teachingIndex=0;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void setSugarCircleStandard(float[] het) {

        // The thresholds from the presenter go straight to the circle view unchanged.
        bloodSugarCircleView.setSugarLevel(het);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the screen reflect a record saved elsewhere, for example
        // after coming back from the chart or device screens.
        bloodSugerPresenter.requestTodayEchoData(taskName,context);
    }

    /**
     * Shows the teaching overlay only when the preference is empty, i.e. the first time. "Y" is
     * written at once, so the overlay is shown only once even if the user never taps through all
     * three pages.
     */
    private void checkMasking() {

        SharedPreferencesUtils sharedPreferencesUtils=new SharedPreferencesUtils(getActivity());
        String masking_blood_sugar=(String) sharedPreferencesUtils.getParam("masking_blood_sugar","");
        if (TextUtils.isEmpty(masking_blood_sugar)) {
            rl_bs_teaching.setVisibility(View.VISIBLE);
            sharedPreferencesUtils.setParam("masking_blood_sugar", "Y");
        }else {
            rl_bs_teaching.setVisibility(View.GONE);
        }

    }

    @Override
    public void echoView(CustArchiveValueOld custArchiveValueOld, String bloodValueType, String damage) {

        rl_bloodsuger_detection.setVisibility(View.GONE);
        sv_bloodsuger_result.setVisibility(View.VISIBLE);
        tv_whatbloodsuger_guide.setText(taskName + "值:");
        String value = custArchiveValueOld.getValue();
        int color = getResources().getColor(MyColorUtil.getColor(bloodValueType));
        tv_whatbloodsuger_value.setTextColor(color);
        tv_whatbloodsuger_value.setText(value);
        tv_whatbloodsuger_type.setText(bloodValueType);
        if (!TextUtils.isEmpty(damage)) {
            tv_whatbloodsuger_harm.setVisibility(View.VISIBLE);
            tv_whatbloodsuger_harm.setText(damage);
        } else {
            tv_whatbloodsuger_harm.setVisibility(View.GONE);
        }
        // Only the three after-meal tasks ask the presenter, with the current date, whether the
        // food button applies; every other task hides it directly.
        if ("早餐后".equals(taskName) || "午餐后".equals(taskName) || "晚餐后".equals(taskName)) {
            bloodSugerPresenter.ifShowFoodButton(new Date(),taskName,context);

        }else {
            isShowFoodButton(false);
        }
    }


    @Override
    public void CommonechoViewGone() {
        if (1!=userRole) {
            RelativeMaskUtil relativeMaskUtil = new RelativeMaskUtil(context);
            relativeMaskUtil.addView(view, taskName, rl_all_rootview);
        }
        rl_bloodsuger_detection.setVisibility(View.VISIBLE);
        sv_bloodsuger_result.setVisibility(View.GONE);
    }

    @Override
    public void setTaskQuesionView(HashSet < BloodSugerTipBean > bloodSugerTipBeans, String analyzeTips) {
        ll_unnormal_bloodsuger.setVisibility(View.VISIBLE);
        tv_analyzeTip.setText(analyzeTips);
        ArrayList<BloodSugerTipBean> resons = new ArrayList<>();//血糖异常原因
        ArrayList<BloodSugerTipBean> nowTasks = new ArrayList<>();//当前任务
        // The field is reset on every call, so when no type-4 tip arrives, options stays empty and
        // the option area is hidden below.
        options = new ArrayList<>();//待选原因
        String tip = "", chooseTip = "", thiscode = "";
        for (BloodSugerTipBean bloodSugerTipBean : bloodSugerTipBeans) {
            int type = bloodSugerTipBean.getType();
            String bloodSugerTipBeanCode = bloodSugerTipBean.getCode();
            if (1 == type) {//原因
                resons.add(bloodSugerTipBean);
            }
            if (2 == type) {//任务
                nowTasks.add(bloodSugerTipBean);
            }
            if (!TextUtils.isEmpty(bloodSugerTipBeanCode)) {
                thiscode = bloodSugerTipBean.getCode();
                if (4 == type) {
                    tip = bloodSugerTipBean.getTip();
                }
                if (6 == type) {
                    chooseTip = bloodSugerTipBean.getTip();
                }

            }

        }
        if (!TextUtils.isEmpty(tip)) {
            // Options are built only from a non-empty type-4 tip, using the code and chooseTip
            // gathered above.
            options=   bloodSugerPresenter.getOptions(thiscode,tip,chooseTip);
        }

        if (resons.size() > 0) {
            tv_analyzeTip.setVisibility(View.VISIBLE);
            analyzeTip_line.setVisibility(View.VISIBLE);
            mhlv_resons.setVisibility(View.VISIBLE);
            BloodSugerItemAdapter reasonsItemAdapter = new BloodSugerItemAdapter(context, resons);
            mhlv_resons.setAdapter(reasonsItemAdapter);
        } else {
            mhlv_resons.setVisibility(View.GONE);
            tv_analyzeTip.setVisibility(View.GONE);
            analyzeTip_line.setVisibility(View.GONE);
        }
        if (nowTasks.size() > 0) {
            tv_mysuggest.setVisibility(View.VISIBLE);
            mysuggest_line.setVisibility(View.VISIBLE);
            mhlv_suggests.setVisibility(View.VISIBLE);
            BloodSugerTaskAdapter nowTaskAdapter = new BloodSugerTaskAdapter(context, nowTasks);
            mhlv_suggests.setAdapter(nowTaskAdapter);
        } else {
            tv_mysuggest.setVisibility(View.GONE);
            mysuggest_line.setVisibility(View.GONE);
            mhlv_suggests.setVisibility(View.GONE);
        }
        // Three states follow. If some options are already chosen, a read-only list of just those
        // is shown. If none are chosen and chooseTip is "empty", the "none apply" state is shown.
        // Otherwise the editor is opened for a first choice.
        if (options.size() > 0) {
            boolean isHasCondition = false;
            ArrayList<BloodSugerOptionsBean> optionsBeen = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                BloodSugerOptionsBean bloodSugerOptionsBean = options.get(i);
                if (bloodSugerOptionsBean.isChoosed()) {
                    isHasCondition = true;
                    optionsBeen.add(bloodSugerOptionsBean);
                }

            }
            if (isHasCondition) { //已经选择过
                if (1 != userRole) {
                    tv_other_problem_change.setVisibility(View.GONE);
                }else {
                    tv_other_problem_change.setVisibility(View.VISIBLE);
                }
                tv_other_problem_choosed.setVisibility(View.VISIBLE);
                mysuggest_line_choosed.setVisibility(View.VISIBLE);

                tv_other_problem.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.GONE);
                mhlv_options.setVisibility(View.VISIBLE);
                cb_if_all_checked.setVisibility(View.GONE);

                // The read-only adapter gets only the chosen subset, e.g. options A, B, C with
                // only B chosen shows just B.
                BloodSugerItemAdapterNew bloodSugerItemAdapterNew = new BloodSugerItemAdapterNew(context, optionsBeen);
                mhlv_options.setAdapter(bloodSugerItemAdapterNew);
            } else {
                if (1 != userRole) {
                    mhlv_options.setVisibility(View.GONE);
                    cb_if_all_checked.setVisibility(View.GONE);
                }else {
                    mhlv_options.setVisibility(View.VISIBLE);
                    cb_if_all_checked.setVisibility(View.VISIBLE);
                }
                if ("empty".equals(chooseTip)) {//已经维护过了
                    // setChecked(true) fires the checkbox listener, which clears the flags on the
                    // previous choose adapter's list if one exists, before setAllOptions replaces
                    // it.
                    cb_if_all_checked.setChecked(true);
                    cb_if_all_checked.setVisibility(View.GONE);
                    tv_other_problem_change.setVisibility(1 != userRole ? View.GONE : View.VISIBLE);
                    tv_other_problem_choosed.setVisibility(View.VISIBLE);
                    tv_other_problem.setVisibility(View.GONE);
                    mhlv_options.setVisibility(View.GONE);
                    btn_confirm.setVisibility(View.GONE);
                } else {  //从未维护过
                    cb_if_all_checked.setChecked(false);
                    tv_other_problem.setVisibility(View.VISIBLE);
                    btn_confirm.setVisibility(View.VISIBLE);
                    tv_other_problem_change.setVisibility(View.GONE);
                    tv_other_problem_choosed.setVisibility(View.GONE);
                    mysuggest_line_choosed.setVisibility(View.GONE);
                }
                // The adapter is rebuilt in both cases; in the "empty" state the list stays
                // hidden, but tv_other_problem_change can reveal it with current flags.
                setAllOptions(options);
            }

        } else {
            mhlv_options.setVisibility(View.GONE);
            tv_other_problem.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.GONE);
            tv_other_problem_change.setVisibility(View.GONE);
            tv_other_problem_choosed.setVisibility(View.GONE);
            mysuggest_line_choosed.setVisibility(View.GONE);
            cb_if_all_checked.setVisibility(View.GONE);
        }

    }

    @Override
    public void unUsualViewGone() {
        ll_unnormal_bloodsuger.setVisibility(View.GONE);
    }

    @Override
    public void isShowFoodButton(boolean ifShow) {
        if (ifShow && 1 == userRole){
            btn_change_food.setVisibility(View.VISIBLE);
        }else {
            btn_change_food.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOption( ArrayList<BloodSugerOptionsBean> chooseOptions,boolean ifall) {
        if (!ifall){  //点了确定按钮
            for (int j = 0; j < options.size(); j++) {
                BloodSugerOptionsBean bloodSugerOptionsBean = options.get(j);
                bloodSugerOptionsBean.setChoosed(false);
                for (int k = 0; k < chooseOptions.size(); k++) {
                    if (bloodSugerOptionsBean.getName().equals(chooseOptions.get(k).getName())) {
                        options.get(j).setChoosed(true);
                    }
                }

            }
            tv_other_problem.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.GONE);

            tv_other_problem_change.setVisibility(View.VISIBLE);
            tv_other_problem_choosed.setVisibility(View.VISIBLE);
            mysuggest_line_choosed.setVisibility(View.VISIBLE);

            // The summary shows exactly the presenter's chosen list, not the options field.
            BloodSugerItemAdapterNew bloodSugerItemAdapterNew = new BloodSugerItemAdapterNew(getActivity(), chooseOptions);
            mhlv_options.setAdapter(bloodSugerItemAdapterNew);
            // Confirm stays grey and disabled until an option change in a new choose adapter turns
            // it back on in setAllOptions.
            btn_confirm.setBackgroundResource(R.drawable.shape_btn_grey_selected);
            btn_confirm.setEnabled(false);
        }else {
            // With ifall, all flags are cleared and the checkbox is checked, which also fires its
            // listener, and only the summary line remains visible.
            for (int j = 0; j < options.size(); j++) {
                options.get(j).setChoosed(false);
            }
            cb_if_all_checked.setChecked(true);
            tv_other_problem_change.setVisibility(View.VISIBLE);
            tv_other_problem_choosed.setVisibility(View.VISIBLE);
            tv_other_problem.setVisibility(View.GONE);
            mhlv_options.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void ifshowMask() {
        MaskUtil maskUtil = new MaskUtil(context);
        boolean ifShowMask = maskUtil.addView(this.view, taskName, rl_all_rootview);
        if (ifShowMask) {
            setMaskView(this.view);
        }

    }

    /**
     * Each call creates a fresh adapter bound to the shared checkbox and replaces the field. Its
     * change callback re-enables confirm with the red selector, undoing the grey, disabled state
     * set by showOption.
     */
    private void setAllOptions(ArrayList<BloodSugerOptionsBean> options) {
        bloodSugerChooseAdapter = new BloodSugerChooseAdapter(getActivity(), options, cb_if_all_checked);
        //设置option状态更改监听
        bloodSugerChooseAdapter.setOnOptionChangeListener(new BloodSugerChooseAdapter.OnOptionChangeListener() {
            @Override
            public void change() {
                btn_confirm.setBackgroundResource(R.drawable.selector_red_save_button);
                btn_confirm.setEnabled(true);
            }
        });
        mhlv_options.setAdapter(bloodSugerChooseAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bloodSugerPresenter!=null){
            BloodSugerUtil bloodSugerUtil = bloodSugerPresenter.getBloodSugerUtil();
            if (bloodSugerUtil!=null)
            bloodSugerUtil.pauseMedia();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bloodSugerPresenter!=null){
            BloodSugerUtil bloodSugerUtil = bloodSugerPresenter.getBloodSugerUtil();
            if (bloodSugerUtil!=null)
                bloodSugerUtil.stopMedia();
        }
    }


}
