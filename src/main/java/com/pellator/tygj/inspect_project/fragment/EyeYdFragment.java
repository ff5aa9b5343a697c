/*
 * Records an eye-fundus inspection for the current project as yes/no answers from eleven
 * checkboxes, plus optional photos, and shows today's saved result in place of the input form. At
 * view creation, setEcho looks up today's newest values for the checkbox codes and switches to the
 * echo panel when any exist; tapping the change link refills the checkboxes from those values and
 * reopens the form. Saving runs methodSave, which uploads any photos first, then confirm, which
 * asks before storing abnormal findings, then saveAllData, which writes the map and redraws the
 * echo panel. setMessageTip reloads today's values on a worker thread and posts a tip block back
 * to the UI thread.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.FullyGridLayoutManager;
import com.pellator.tygj.adapter.GridImageAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.OptionsEchoAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.bean.responseBean.UploadInspectImgResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.InspectImgUtil;
import com.pellator.tygj.util.InspectTipUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.util.UploadInspectPictureModel;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.MyProcessDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The lint check is suppressed because the project name comes in through this constructor, which
 * also keeps it in the fragment arguments for a rebuilt page.
 */
@SuppressLint("ValidFragment")
public class EyeYdFragment extends BaseInspectFragment implements View.OnClickListener {

    private View parentView;
    private Activity context;
    private LinearLayout ll_myInput_yd;
    private Button btn_save;
    private TextView tv_date;
    private TextView tv_echo_change;
    private LinearLayout ll_myInput_echo_yd;
    private TextView tv_echoTime;
    private MyListView mListView_echo;
    /**
     * Code to "Y"/"N" map shared by the echo, save and upload paths: filled from the database in
     * setEcho and rebuilt from the checkboxes in methodSave.
     */
    private HashMap<String, String> todayValueMap;
    /**
     * Written on the worker thread in setMessageTip and kept from the previous call when that
     * query throws or finds no dao.
     */
    private HashMap<String, String> messageValueMap;
    /**
     * Parallel to cBoxes: entry i is the tag code of box i, and the last entry belongs to the
     * "none" box; entries stay null for untagged boxes.
     */
    private String[] allTodayCodes;
    private InspectTipBean tipBean;
    private CheckBox[] cBoxes;
    private CheckBox cb_optionNone;
    private OnAdviseChangeListener onAdviseChangeListener;
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList;
    /**
     * Created on the first save with photos and reused after that; its feedback listener is
     * replaced on every such save.
     */
    private UploadInspectPictureModel model;
    /**
     * Set by methodSave and read later by the asynchronous upload callback.
     */
    private String measureDate;
    private MyProcessDialog myProcessDialog;
    private String projectName;

    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {
        this.onAdviseChangeListener = onAdviseChangeListener;
    }

    public EyeYdFragment(String projectName) {
        this.projectName = projectName;
        setArguments(new Bundle());
        getArguments().putString("projectName", projectName);
    }

    public EyeYdFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The project name is read back from the arguments rather than the field, so a fragment
        // rebuilt through the no-argument constructor still gets the value its arguments carry.
        projectName = getArguments().getString("projectName");
        parentView = inflater.inflate(R.layout.fragment_eye_ground, container, false);
        context = getActivity();
        // initView must run first: it looks up recyclerView for initRecyclerView, and it fills
        // allTodayCodes, which setEcho uses as the query codes.
        initView(parentView);
        initRecyclerView();
        setEcho();
        //从控制Role身份改变View变化文件中查找View的变化，进行相应变化
        new RoleStateChangViewUtil().setRoleViewState(btn_save, tv_echo_change);
        return parentView;
    }

    private void initView(View view) {
        ll_myInput_yd = (LinearLayout) view.findViewById(R.id.ll_myInput_yd);
        RelativeLayout rl_date_yd = (RelativeLayout) view.findViewById(R.id.rl_date_yd);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_date.setText(DateUtil.format(new Date()));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_yd);
        initOptionCheckBox(view);
        ll_myInput_echo_yd = (LinearLayout) view.findViewById(R.id.ll_myInput_echo_yd);
        tv_echo_change = (TextView) view.findViewById(R.id.tv_echoChange_yd);
        tv_echoTime = (TextView) view.findViewById(R.id.tv_echoTime_yd);
        mListView_echo = (MyListView) view.findViewById(R.id.mListView_echo_yd);

        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        rl_date_yd.setOnClickListener(this);
        tv_echo_change.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // Starts empty, and onActivityResult replaces it with each new picker result, so a save
        // uploads only the latest selection.
        selectList = new ArrayList<>();
        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(context);
        adapter.setList(selectList);
        // Four photo columns; nested scrolling is turned off so the grid moves with the
        // surrounding page instead of scrolling by itself.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initOptionCheckBox(View view) {
        CheckBox cb_option1 = (CheckBox) view.findViewById(R.id.cb_option1);
        CheckBox cb_option2 = (CheckBox) view.findViewById(R.id.cb_option2);
        CheckBox cb_option3 = (CheckBox) view.findViewById(R.id.cb_option3);
        CheckBox cb_option4 = (CheckBox) view.findViewById(R.id.cb_option4);
        CheckBox cb_option5 = (CheckBox) view.findViewById(R.id.cb_option5);
        CheckBox cb_option6 = (CheckBox) view.findViewById(R.id.cb_option6);
        CheckBox cb_option7 = (CheckBox) view.findViewById(R.id.cb_option7);
        CheckBox cb_option8 = (CheckBox) view.findViewById(R.id.cb_option8);
        CheckBox cb_option9 = (CheckBox) view.findViewById(R.id.cb_option9);
        CheckBox cb_option10 = (CheckBox) view.findViewById(R.id.cb_option10);
        cb_optionNone = (CheckBox) view.findViewById(R.id.cb_option11);
        // Order matters: index i here matches allTodayCodes[i], and every loop that stops at
        // length - 1 depends on the "none" box being last.
        cBoxes = new CheckBox[]{
                cb_option1, cb_option2, cb_option3, cb_option4, cb_option5,
                cb_option6, cb_option7, cb_option8, cb_option9, cb_option10, cb_optionNone
        };
        allTodayCodes = new String[cBoxes.length];
        for (int i = 0; i < cBoxes.length; i++) {
            if (cBoxes[i].getTag() != null) {
                allTodayCodes[i] = (String) cBoxes[i].getTag();
            }
            cBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed limits this to taps by the user, so the setChecked calls made by
                    // the echo refill and by setAllCheckBox do not set off the exclusive-choice
                    // logic again.
                    if (buttonView.isPressed() && isChecked) {
                        // "None" and the ten findings exclude each other: checking "none" clears
                        // everything and then rechecks itself, while checking any finding clears
                        // "none".
                        if (buttonView == cb_optionNone) {
                            setAllCheckBox(false);
                            buttonView.setChecked(true);
                        } else {
                            cb_optionNone.setChecked(false);
                        }
                    }
                }
            });
        }
    }

    private void setAllCheckBox(boolean flag) {
        for (CheckBox cBox : cBoxes) {
            cBox.setChecked(flag);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                methodSave();
                break;
            case R.id.rl_date_yd:
                new ShowInspectDateUtil().showTimeWheel(context, tv_date);
                break;

            case R.id.tv_echoChange_yd:
                // Only reachable from the echo panel, which setEcho and saveAllData show only once
                // todayValueMap holds values, so the map is not null here.
                echoViewGone();
                int numN = 0;
                // Refills the ten finding boxes from today's values; a code with no stored value
                // counts as not found.
                for (int i = 0; i < allTodayCodes.length - 1; i++) {
                    if ("Y".equals(todayValueMap.get(allTodayCodes[i]))) {
                        cBoxes[i].setChecked(true);
                    } else {
                        numN++;
                        cBoxes[i].setChecked(false);
                    }
                }
                // Example: when all ten codes are "N" or missing, numN reaches 10, which equals
                // length - 1, so the "none" box is checked instead.
                if (numN == allTodayCodes.length - 1) {
                    cBoxes[cBoxes.length - 1].setChecked(true);
                }
                break;
        }
    }

    //设置当日数据回显
    private void setEcho() {
        Date myDate = new Date();
        String s = DateUtil.format(myDate);
        // Covers the whole current day as text bounds around the date string from DateUtil.format.
        final String start = s + " 00:00:00.000";
        final String end = s + " 23:59:59.000";
        todayValueMap = null;
        try {
            CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            if (dao != null) {
                // Returns the newest value per code in that range; the query also includes the
                // "none" box's code when its tag is set.
                todayValueMap = dao.getNewestValueBetweenDate(start, end, allTodayCodes);
            }
        } catch (SQLException e) {
            // A database error is only logged and then treated like an empty result, so the input
            // form is shown.
            e.printStackTrace();
        }
        if (todayValueMap == null || todayValueMap.size() == 0) {
            echoViewGone();
        } else {
            setEchoView(todayValueMap, s);
        }
    }

    private void setEchoView(HashMap<String, String> map, String measureDate) {
        ll_myInput_echo_yd.setVisibility(View.VISIBLE);
        ll_myInput_yd.setVisibility(View.GONE);
        // Keeps only the text before the first space, so a value carrying a time part shows just
        // its date.
        if (measureDate.contains(" ")) {
            tv_echoTime.setText(measureDate.split(" ")[0]);
        } else {
            tv_echoTime.setText(measureDate);
        }
        List<String> listData = new ArrayList<>();
        // Lists the labels of the findings marked "Y" and skips the "none" box, whose meaning is
        // covered by the fallback line below.
        for (int i = 0; i < allTodayCodes.length - 1; i++) {
            if ("Y".equals(map.get(allTodayCodes[i]))) {
                listData.add(cBoxes[i].getText().toString());
            }
        }
        if (listData.size() == 0) {
            // With no finding marked "Y", a single fixed "no abnormality" line is shown, so the
            // list is never empty.
            listData.add("眼底检查未见异常");
        }
        mListView_echo.setAdapter(new OptionsEchoAdapter(context, listData));
        //设置提示语
        setMessageTip();
    }

    private void echoViewGone() {
        ll_myInput_echo_yd.setVisibility(View.GONE);
        ll_myInput_yd.setVisibility(View.VISIBLE);
    }

    //保存业务逻辑
    private void methodSave() {
        measureDate = tv_date.getText().toString().trim();
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择测量时间");
        }

        // A new map replaces the one loaded for the echo panel, so the echo drawn after saving
        // reflects only this save.
        todayValueMap = new HashMap<>();
        for (CheckBox cb : cBoxes) {
            String code = (String) cb.getTag();
            // Only tagged boxes contribute, each as "Y" or "N", so every tagged box is present in
            // the map whether or not it is checked.
            if (!TextUtils.isEmpty(code)) {
                if (cb.isChecked()) {
                    todayValueMap.put(code, "Y");
                } else {
                    todayValueMap.put(code, "N");
                }
            }
        }
        // Even if the boxes disagree, a checked "none" overrides them and forces all ten finding
        // codes to "N".
        if (cb_optionNone.isChecked()) {
            for (int i = 0; i < allTodayCodes.length - 1; i++) {
                todayValueMap.put(allTodayCodes[i], "N");
            }
        }
        // Nothing is written when there are neither codes nor photos. With photos, the values are
        // saved only after the upload succeeds; without photos, they go straight to confirm.
        if (todayValueMap.size() == 0 && (selectList == null || selectList.size() == 0)) {
            ToastUtil.showToastShort("您没有要保存的数据");
        } else {
            if (selectList != null && selectList.size() > 0) {
                if (model == null) {
                    model = new UploadInspectPictureModel(context, projectName, "jpeg", "2");
                }
                if (myProcessDialog == null) {
                    myProcessDialog = new MyProcessDialog(context);
                }
                // Checking isShowing first stops a second tap from opening the dialog twice.
                if (!myProcessDialog.isShowing()) {
                    myProcessDialog.show("正在上传照片请稍后...");
                }
                model.setOnFeedbackListener(new UploadInspectPictureModel.OnFeedbackListener() {
                    @Override
                    public void onFeedback(boolean isSuccess) {
                        // The dialog is closed before either branch, so it does not stay open
                        // after a failed upload.
                        if (myProcessDialog != null && myProcessDialog.isShowing()) {
                            myProcessDialog.dismiss();
                        }
                        if (isSuccess) {
                            // On success, the measurement date is saved as an extra entry under
                            // this code alongside the checkbox values.
                            todayValueMap.put("AI-00001985", measureDate);
                            confirm(todayValueMap, measureDate);
                        } else {
                            ToastUtil.showToastShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onFeedbackObj(UploadInspectImgResponseBean response) {

                    }
                });
                // Starts the upload, whose outcome comes back only through onFeedback, so no code
                // after this call may rely on the photos being stored.
                model.uploadMyPicture(selectList);
            } else {
                confirm(todayValueMap, measureDate);
            }
        }
    }

    /**
     * Joins with commas the labels of the ten finding codes whose value is "Y" and returns null
     * when none match. Example: a map with AI-00001140 and AI-00001145 set to "Y" gives two labels
     * separated by one comma. Order follows the HashMap's key order, not the checkbox order.
     */
    private String convertContent(HashMap<String, String> todayValueMap) {
        String content = null;
        for (String key : todayValueMap.keySet()) {
            switch (key) {
                case "AI-00001140":
                    if (todayValueMap.get("AI-00001140").equals("Y")) {
                        // A comma is added only once content already holds text, so there is no
                        // leading comma.
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "微血管瘤";
                    }
                    break;
                case "AI-00001141":
                    if (todayValueMap.get("AI-00001141").equals("Y")) {
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "出血点";
                    }
                    break;
                case "AI-00001142":
                    if (todayValueMap.get("AI-00001142").equals("Y")) {
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "出血斑";
                    }
                    break;
                case "AI-00001143":
                    if (todayValueMap.get("AI-00001143").equals("Y")) {
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "硬性渗出";
                    }
                    break;
                case "AI-00001144":
                    if (todayValueMap.get("AI-00001144").equals("Y")) {
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "软性渗出";
                    }
                    break;
                case "AI-00001145":
                    if (todayValueMap.get("AI-00001145").equals("Y")) {
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "新生血管";
                    }
                    break;
                case "AI-00001146":
                    if (todayValueMap.get("AI-00001146").equals("Y")) {
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "玻璃体出血";
                    }
                    break;
                case "AI-00001147":
                    if (todayValueMap.get("AI-00001147").equals("Y")) {
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "视网膜前出血";
                    }
                    break;
                case "AI-00001148":
                    if (todayValueMap.get("AI-00001148").equals("Y")) {
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "纤维增生";
                    }
                    break;
                case "AI-00001149":
                    if (todayValueMap.get("AI-00001149").equals("Y")) {
                        content = (TextUtils.isEmpty(content) ? "" : (content + ",")) + "视网膜脱落";
                    }
                    break;
                default:
                    break;
            }
        }
        return content;
    }

    //有异常项时弹框进行确认，然后进行数据的保存
    public void confirm(final HashMap<String, String> todayValueMap, final String measureDate) {
        final CustomDialogNew customDialogNew = new CustomDialogNew(getActivity());
        final String convertContent = convertContent(todayValueMap);
        // With no abnormal finding, the data is saved straight away without a dialog; this
        // includes the upload date entry added in onFeedback.
        if (TextUtils.isEmpty(convertContent)) {
            saveAllData(todayValueMap, measureDate);
        } else {
            String content = "您的眼底检测结果为：" + convertContent;
            customDialogNew.setLogoImg(R.drawable.img_logo_dialog1).setContentText(content + "\n请确认是否正确?").setPositive(true, "确定").setTitleCdNewTextSize(50).setTitleCdNewTextCorlor(R.color.textColor_gray1).setNegative(true, "返回").setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
                @Override
                public void onPositiveClick() {
                    // Writes the extra flag codes below after the main save; they use the same
                    // parsed measurement date. "Return" only closes the dialog, so nothing at all
                    // is stored on that path.
                    saveAllData(todayValueMap, measureDate);
                    //新生血管、玻璃体出血时保存AI-00002039为Y
                    if (convertContent.contains("新生血管") || convertContent.contains("玻璃体出血")) {
                        // Label matching on the joined text: either of these two findings sets
                        // AI-00002039 to "Y", and it is written once even when both are present.
                        new SaveValueOldUtil().saveToValueOldTable("AI-00002039", "Y", DateUtil.parse(measureDate));
                    }

                    //视网膜前出血、纤维增生时保存AI-00002040为Y
                    if (convertContent.contains("视网膜前出血") || convertContent.contains("纤维增生")) {
                        new SaveValueOldUtil().saveToValueOldTable("AI-00002040", "Y", DateUtil.parse(measureDate));
                    }
                    //视网膜脱落时保存AI-00002041为Y
                    if (convertContent.contains("视网膜脱落")) {
                        new SaveValueOldUtil().saveToValueOldTable("AI-00002041", "Y", DateUtil.parse(measureDate));
                    }
                    customDialogNew.dismiss();
                }

                @Override
                public void onNegativeClick() {
                    customDialogNew.dismiss();
                }
            }).show();
        }

    }

    /**
     * Reports failure unless the value store returns a positive count.
     */
    private void saveAllData(HashMap<String, String> map, String measureDate) {
        int n = new SaveValueOldUtil()
                .saveToValueOldTable(map, DateUtil.parse(measureDate));
        if (n > 0) {
            ToastUtil.showToastShort("保存成功");
            if (onAdviseChangeListener != null) {
                // Passes the project name so the listener can update advice for this project.
                onAdviseChangeListener.onAdviseChange(projectName);
            }
            // Uses the field rather than map; on every path that reaches here the two point to the
            // same object, because methodSave passes the field in.
            setEchoView(todayValueMap, measureDate);
            // Sends sync message 7 only after a successful write.
            SyncBaseDataUtil.sendSynMsg(7);
        } else {
            ToastUtil.showToastShort("保存失败");
        }
    }

    private void setMessageTip() {
        //设置提示语
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date myDate = new Date();
                String s = DateUtil.format(myDate);
                final String start = s + " 00:00:00.000";
                final String end = s + " 23:59:59.000";
                // The same ten finding codes that convertContent recognises; the "none" code is
                // not queried.
                String[] codes = {"AI-00001140", "AI-00001141", "AI-00001142", "AI-00001143", "AI-00001144", "AI-00001145", "AI-00001146", "AI-00001147", "AI-00001148", "AI-00001149"};
                CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
                if (dao != null) {
                    try {
                        messageValueMap = dao.getNewestValueBetweenDate(start, end, codes);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // InspectTipUtil receives the map as it stands, which is null when no query has
                // ever succeeded, and decides the tip from it.
                tipBean = new InspectTipUtil().getTipBean("眼底检查", messageValueMap);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View ll_tip_yd = parentView.findViewById(R.id.ll_tip_yd);
                        TextView tv_tipTitle_yd = (TextView) parentView.findViewById(R.id.tv_tipTitle_yd);
                        JustifyTextView jtv_tip_yd = (JustifyTextView) parentView.findViewById(R.id.jtv_tip_yd);
                        // A null tip hides the whole tip block, so an earlier tip does not stay
                        // visible.
                        if (tipBean == null) {
                            ll_tip_yd.setVisibility(View.GONE);
                        } else {
                            ll_tip_yd.setVisibility(View.VISIBLE);
                            tv_tipTitle_yd.setText(tipBean.getTipTitle());
                            jtv_tip_yd.setText(tipBean.getTip());
                        }
                    }
                });
            }
        }).start();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picture-selector result is used; cancelled picks and other request
        // codes leave the current selection as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The adapter gets the new list object because selectList was replaced, not
                    // modified in place.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

    }
}
