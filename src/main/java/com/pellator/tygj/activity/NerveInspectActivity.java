/*
 * Records one yes/no inspection finding and optional photos for a chosen date, and shows the
 * inspection's recommended cycle. onCreate wires the views and builds the photo grid from an empty
 * selectList that GridImageAdapter shares. It then loads any image already uploaded for today.
 * Each later change of the date text reloads that image on a worker thread through setImgDataSCC.
 * Saving reads the Yes/No checkboxes; with photos selected it uploads them first and writes values
 * only after the upload reports success, otherwise it writes the value directly through
 * saveAllData.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.FullyGridLayoutManager;
import com.pellator.tygj.adapter.GridImageAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.bean.responseBean.UploadInspectImgResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.GetInspectImgAddress;
import com.pellator.tygj.util.InspectImgUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.util.UploadInspectPictureModel;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NerveInspectActivity extends AutoLayoutActivity implements View.OnClickListener, TitleBar.RightClickListener{

    private TextView tv_date_nerve, tv_advise1, tv_cycle1,tv_myInput_nerve_echo_value,tv_myInput_nerve_echoTime, tv_echoChange;
    private CheckBox cb_NO,cb_Yes;
    private LinearLayout layout_advise1,ll_myInput_nerve;
    private RelativeLayout rl_myInput_echo_nerve;
    private Button btn_save;
    private PopupWindow popupWindow;
    /**
     * Comes from the launching intent. When it is non-empty, the first successful save shows a
     * score popup and then sets it to null, so the score is handled only once per activity
     * instance.
     */
    public String scoreCode;
    //-----------------recyclerView-----------
    private RecyclerView recyclerView;
    /**
     * Built by InspectImgUtil. Its isHistroy flag and histroyImageAddress are set in this class to
     * show an already uploaded image instead of the pending selection.
     */
    private GridImageAdapter adapter;
    /**
     * Photos chosen in the picker. It starts empty in initRecyclerView and is replaced in
     * onActivityResult; a non-empty list switches saving to the upload path.
     */
    private List<LocalMedia> selectList;
    /**
     * Created on the first upload and reused afterwards; onDestroy cancels its pending request.
     */
    private UploadInspectPictureModel model;
    private MyProcessDialog myProcessDialog;
    /**
     * Holds "Y", "N" or an empty string. It is filled from the checkboxes on save or from the
     * database in setEcho, and read by the upload callback and the echo change click.
     */
    private String value;
    /**
     * Kept as a field so the upload callback, which runs later, stores the date that was shown
     * when save was pressed.
     */
    private String measureDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nerve_inspect);
        scoreCode = getIntent().getStringExtra("scoreCode");
        // initView must run first because initRecyclerView and setAdvise use the views it looks
        // up.
        initView();
        initRecyclerView();
        setAdvise();
        RoleStateChangViewUtil roleStateChangViewUtil=new RoleStateChangViewUtil();
        roleStateChangViewUtil.setRoleViewState(btn_save,tv_echoChange);
        // The watcher is attached after initView has already set today's date, so that first
        // setText does not fire it; today's image is loaded by the direct call at the end of
        // onCreate instead.
        tv_date_nerve.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The dialog is created once and reused, and it is shown only when not already
                // visible, so repeated date changes reuse one dialog.
                if(myProcessDialog==null){
                    myProcessDialog=new MyProcessDialog(NerveInspectActivity.this);
                }
                if(!myProcessDialog.isShowing()){
                    myProcessDialog.show("正在获取数据中，请稍后...");
                }
                final String date=s.toString();
                // The image lookup runs off the main thread; the callback in setImgDataSCC
                // dismisses the dialog.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setImgDataSCC(date);
                    }
                }).start();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setImgDataSCC(DateUtil.format(new Date()));
    }

    /**
     * Resets the adapter to show the pending selection, then asks for images of the named
     * inspection for the passed date string. If the lookup returns entries, only the first entry's
     * address becomes the history image; with null or no entries the adapter is refreshed in its
     * reset state.
     */
    private void setImgDataSCC(String year) {
        adapter.isHistroy=false;
        GetInspectImgAddress util=new GetInspectImgAddress();
        util.getImgData("2", "神经肌电图",year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> myImginfos) {
                if(myProcessDialog!=null&&myProcessDialog.isShowing()){
                    myProcessDialog.dismiss();
                }
                if(myImginfos!=null&&myImginfos.size()!=0){
                    adapter.isHistroy=true;
                    adapter.histroyImageAddress=myImginfos.get(0).getImgAddress();
                    adapter.notifyDataSetChanged();
                }else{
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(NerveInspectActivity.this);
        StatusBarUtil.setColor(this,0xffffffff,0);
    }

    /**
     * Looks up the newest value stored today for the single code, in a window from 00:00:00.000 to
     * 23:59:59.000 on today's formatted date. If a value exists, the read-only echo view shows it.
     * If the DAO is null or the query throws SQLException, which is only printed, the map stays
     * null and the input form is shown.
     */
    private void setEcho() {
        String[] allTodayCodes={"AI-00001168"};
        Date myDate=new Date();
        String stringDate=DateUtil.format(myDate);
        String start=stringDate+" 00:00:00.000";
        String end=stringDate+" 23:59:59.000";
        Map<String, String> todayValueMap = null;
        try {
            CustArchiveValueOldDao dao= DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            if(dao!=null){
                todayValueMap = dao.getNewestValueBetweenDate(start, end, allTodayCodes);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(todayValueMap!=null&&todayValueMap.size()>0){
            value=todayValueMap.get("AI-00001168");
            setEchoView(value,stringDate);
        }else{
            echoViewGone();
        }
    }
    /**
     * Shows the input form and save button and hides the read-only echo row, the reverse of
     * setEchoView.
     */
    private void echoViewGone() {
        ll_myInput_nerve.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
        rl_myInput_echo_nerve.setVisibility(View.GONE);
    }
    private void setEchoView(String value, String date) {
        ll_myInput_nerve.setVisibility(View.GONE);
        btn_save.setVisibility(View.GONE);
        rl_myInput_echo_nerve.setVisibility(View.VISIBLE);
        // Keeps only the part before the first space, so a value such as "day time" is shown as
        // "day".
        if(date.contains(" ")){
            tv_myInput_nerve_echoTime.setText(date.split(" ")[0]);
        }else{
            tv_myInput_nerve_echoTime.setText(date);
        }
        // Any value other than "Y" or "N" leaves the value text unchanged.
        if("Y".equals(value)){
            tv_myInput_nerve_echo_value.setText("是");
        }else if("N".equals(value)){
            tv_myInput_nerve_echo_value.setText("否");
        }
    }
    /**
     * Fills the advice row from the cached inspection table. The row is hidden when the map is
     * null or empty, when the entry is missing, or when either cycle or condition is empty.
     */
    private void setAdvise() {
        InspectInfoUtil inspectManager = InspectManager.getInspectUtil();
        Map<String, InspectInfoBean> oneInspectMap = inspectManager.getOneInspectMap("神经肌电图");
        if (oneInspectMap != null && oneInspectMap.size() != 0) {
            InspectInfoBean inspectInfoBean1 = oneInspectMap.get("神经肌电图");
            if (inspectInfoBean1 == null) {
                layout_advise1.setVisibility(View.GONE);
            } else {
                String cycle1 = inspectInfoBean1.getCycle();
                String condition1 = inspectInfoBean1.getCondition();
                if (!TextUtils.isEmpty(cycle1)&&!TextUtils.isEmpty(condition1)) {
                    layout_advise1.setVisibility(View.VISIBLE);
                    tv_cycle1.setText(cycle1);
                    // The advice text uses split[1] as the period and split[0] as the count, so a
                    // cycle of "2/X" gives period X with count 2. The cycle must contain a '/' for
                    // split[1] to exist.
                    String[] split = cycle1.split("/");
                    tv_advise1.setText("由于您" + condition1 + "，建议您每" + split[1] + "检测" + split[0]
                            + "神经肌电图");
                } else {
                    layout_advise1.setVisibility(View.GONE);
                }

            }
        } else {
            layout_advise1.setVisibility(View.GONE);
        }
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_myInput_nerve = (LinearLayout) findViewById(R.id.ll_myInput_nerve);
        rl_myInput_echo_nerve = (RelativeLayout) findViewById(R.id.rl_myInput_echo_nerve);
        tv_echoChange= (TextView) findViewById(R.id.tv_myInput_nerve_echo_change);
        tv_myInput_nerve_echoTime = (TextView) findViewById(R.id.tv_myInput_nerve_echoTime);
        tv_myInput_nerve_echo_value = (TextView) findViewById(R.id.tv_myInput_nerve_echo_value);
        tv_echoChange.setOnClickListener(this);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);


        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);

        tv_date_nerve = (TextView) findViewById(R.id.tv_date_nerve);
        // Today's date is the default inspection date, in the same DateUtil.format form that
        // onCreate loads images for.
        tv_date_nerve.setText(DateUtil.format(new Date()));
        RelativeLayout layout_inspectDate_nerve = (RelativeLayout) findViewById(R.id.layout_inspectDate_nerve);
        TextView tv_optionName = (TextView) findViewById(R.id.tv_optionName);
        tv_optionName.setText("神经传导速度减慢");
        cb_NO= (CheckBox) findViewById(R.id.cb_NO);
        cb_Yes= (CheckBox) findViewById(R.id.cb_Yes);
        LinearLayout layout_NO= (LinearLayout) findViewById(R.id.layout_NO);
        LinearLayout layout_yes= (LinearLayout) findViewById(R.id.layout_Yes);
        btn_save= (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        layout_inspectDate_nerve.setOnClickListener(this);
        layout_NO.setOnClickListener(this);
        layout_yes.setOnClickListener(this);
        titleBar.setRightClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The date wheel writes into tv_date_nerve, which fires the watcher set in onCreate
            // and reloads images for the new date.
            case R.id.layout_inspectDate_nerve://选择检查时间
                ShowInspectDateUtil inspectDateUtil=new ShowInspectDateUtil();
                inspectDateUtil.showTimeWheel(this,tv_date_nerve);
                break;
            case R.id.btn_save://保存按钮
                mySaveMethod();
                break;
            // Tapping either row checks its own box and clears the other, so the two rows work as
            // one yes/no choice.
            case R.id.layout_Yes:
                cb_Yes.setChecked(true);
                cb_NO.setChecked(false);
                break;
            case R.id.layout_NO:
                cb_NO.setChecked(true);
                cb_Yes.setChecked(false);
                break;
            // Returns to the input form and pre-checks the box that matches the stored value, so
            // the user edits that value rather than starting blank.
            case R.id.tv_myInput_nerve_echo_change://修改已录入的数据
                echoViewGone();
                if("Y".equals(value)){
                    cb_Yes.setChecked(true);
                    cb_NO.setChecked(false);
                }else if("N".equals(value)){
                    cb_Yes.setChecked(false);
                    cb_NO.setChecked(true);
                }
                break;
        }
    }

    private void mySaveMethod() {
        measureDate = tv_date_nerve.getText().toString().trim();
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择检测时间");
            return;
        }
        // Cleared before the boxes are read, so a value loaded by setEcho is not saved again when
        // neither box is checked.
        value="";
        if(cb_Yes.isChecked()){
            value="Y";
        }else if(cb_NO.isChecked()){
            value="N";
        }
        // There is nothing to save when no box is checked and no photo is selected.
        if(TextUtils.isEmpty(value)&&(selectList==null||selectList.size()==0)){//若数据为空，则判断图片是否为空
            ToastUtil.showToastShort("您没有要保存的数据");
            return;
        }else if(selectList!=null&&selectList.size()>0){//不为空，则上传图片
            if(model==null){
                model = new UploadInspectPictureModel(NerveInspectActivity.this, "神经肌电图", "jpeg", "2");
            }
            if(myProcessDialog==null){
                myProcessDialog=new MyProcessDialog(NerveInspectActivity.this);
            }
            if(!myProcessDialog.isShowing()){
                myProcessDialog.show("正在上传照片请稍后...");
            }
            model.setOnFeedbackListener(new UploadInspectPictureModel.OnFeedbackListener() {
                @Override
                public void onFeedback(boolean status) {

                }
                @Override
                public void onFeedbackObj(UploadInspectImgResponseBean uploadInspectImgResponseBean) {
                    if(myProcessDialog!=null&&myProcessDialog.isShowing()){
                        myProcessDialog.dismiss();
                    }
                    if (uploadInspectImgResponseBean != null) {
                        // On code 1 the returned address becomes the adapter's history image, so
                        // the uploaded picture is shown. A null response or any other code falls
                        // through to the failure toast.
                        if(uploadInspectImgResponseBean.getCode()==1){
                            HashMap<String, String> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("AI-00001984", measureDate);
                            stringStringHashMap.put("AI-00001168", value);
                            saveAllData(stringStringHashMap, measureDate);
                            ToastUtil.showToastShort("图片上传成功");
                            adapter.isHistroy=true;
                            adapter.histroyImageAddress=uploadInspectImgResponseBean.getImgAddress();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    ToastUtil.showToastShort("图片上传失败");
                }
            });
            model.uploadMyPicture(selectList);
        }else{
            // Without photos, only the yes/no value is stored and the date code is left out.
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("AI-00001168", value);
            saveAllData(stringStringHashMap, measureDate);
        }

    }

    /**
     * Writes the map with the parsed date, and a positive row count counts as success. On success
     * it shows the score popup once if scoreCode is set, refreshes the advice row and sends sync
     * message 7.
     */
    private void saveAllData(HashMap<String, String> valueMap, String date) {
        SaveValueOldUtil saveValueOldUtil = new SaveValueOldUtil();
        int size = saveValueOldUtil.saveToValueOldTable(valueMap, DateUtil.parse(date));
        if (size > 0) {
            ToastUtil.showToastShort("保存成功");
            if (!TextUtils.isEmpty(scoreCode)) {
                CustomScoreUtil customScoreUtil = new CustomScoreUtil();
                popupWindow = customScoreUtil.handlerScore(NerveInspectActivity.this,scoreCode,1,"完成神经肌电图的检测");
                scoreCode = null;
            }
            setAdvise();
            SyncBaseDataUtil.sendSynMsg(7);
        } else {
            ToastUtil.showToastShort("保存失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending upload so its callback does not run against the finished activity, and
        // dismisses the popup so its window is not leaked.
        if (model != null) {
            model.cancelRequest();
        }
        if(popupWindow!=null){
            popupWindow.dismiss();
        }

    }
    @Override
    public void onClickRight() {
        Intent intent = new Intent(NerveInspectActivity.this, NerveRecordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
    //----------------------------------------recyclerView-----------------------------------
    private void initRecyclerView() {
        // Starts with an empty list that the adapter holds, and lays photos out in a vertical grid
        // of 4 columns.
        selectList = new ArrayList<>();
        InspectImgUtil imgUtil=new InspectImgUtil();
        adapter = imgUtil.getPhotoRecyclerAdapter(this);
        adapter.setList(selectList);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the list with the picker's result and passes the new list to the
                    // adapter, because the adapter still holds the old reference; mySaveMethod
                    // reads this field. Only RESULT_OK from the picker request is handled, so a
                    // cancelled pick keeps the earlier selection.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
