/*
 * Collects photos and a date for one inspection item and uploads them. onCreateView reads
 * projectName back from the arguments, builds the views and a 4-column photo grid, and must run
 * before any click or picker result, since both use the views and adapter it creates. Photos
 * chosen in PictureSelector arrive in onActivityResult and replace selectList. The save button
 * checks the date and the selection, then uploads through a UploadInspectPictureModel that is
 * created once and reused. On success, the upload callback writes a row through SaveValueOldUtil
 * and switches the grid to show the image address the server returned.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.FullyGridLayoutManager;
import com.pellator.tygj.adapter.GridImageAdapter;
import com.pellator.tygj.bean.responseBean.UploadInspectImgResponseBean;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.InspectImgUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.util.UploadInspectPictureModel;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyProcessDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Suppresses the lint check on the argument-taking constructor. projectName is set there, kept in
 * the arguments for a rebuilt page, and later passed to the upload model.
 */
@SuppressLint("ValidFragment")
public class EyeLxdFragment extends BaseInspectFragment implements View.OnClickListener {
    /**
     * Set in onCreateView; the adapter, the upload model and the progress dialog are all built
     * with it.
     */
    private FragmentActivity activity;
    private Button btn_save;
    private RecyclerView recyclerView;
    private GridImageAdapter adapter; // 图片选择器适配器
    private List<LocalMedia> selectList; // 图片list
    private TextView tv_date;
    /**
     * Created on the first save and reused, so later saves keep its project name and fixed
     * arguments.
     */
    private UploadInspectPictureModel model; // 上传图片工具类
    private MyProcessDialog myProcessDialog;
    private String projectName; // 项目名称
    /**
     * Written by methodSaved and read again inside the upload callback, so the callback sees
     * whatever date the most recent save stored.
     */
    private String measureDate;

    /**
     * The name is also put into the arguments, because onCreateView takes it from there and not
     * from the field.
     */
    public EyeLxdFragment(String projectName) {
        this.projectName = projectName;
        setArguments(new Bundle());
        getArguments().putString("projectName", projectName);
    }

    /**
     * The system uses this constructor when it rebuilds the page, so projectName then comes only
     * from the saved arguments.
     */
    public EyeLxdFragment() {
    }

    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both constructors end up with the same value here, since the field is overwritten from
        // the arguments.
        projectName = getArguments().getString("projectName");
        View view = inflater.inflate(R.layout.fragment_eye_lxd, container, false);
        activity = getActivity();
        initView(view);
        initRecyclerView();
        // Runs after initView, because btn_save is null until initView finds it.
        new RoleStateChangViewUtil().setRoleViewState(btn_save);
        return view;
    }

    /**
     * 初始化图片显示RecyclerView
     */
    private void initRecyclerView() {
        // Starts empty, so save is refused with a toast until the picker returns photos.
        selectList = new ArrayList<>();
        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
        adapter.setList(selectList);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        tv_date = (TextView) view.findViewById(R.id.tv_date_lxd);
        RelativeLayout rl_date_lxd = (RelativeLayout) view.findViewById(R.id.rl_date_lxd);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_lxd);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        // Defaults to today in DateUtil's format, so the empty-date check in methodSaved passes
        // without the user opening the wheel.
        tv_date.setText(DateUtil.format(new Date()));
        btn_save.setOnClickListener(this);
        rl_date_lxd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                methodSaved();
                break;

            case R.id.rl_date_lxd: // 选择时间
                ShowInspectDateUtil showInspectDateUtil = new ShowInspectDateUtil();
                // The wheel writes the chosen value straight into tv_date, and methodSaved reads
                // it back from there.
                showInspectDateUtil.showTimeWheel(activity, tv_date);
                break;
        }
    }

    /**
     * 上传按钮事件
     */
    private void methodSaved() {
        // The text is trimmed, so a date made only of spaces counts as empty.
        measureDate = tv_date.getText().toString().trim();
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择检测时间");
            return;
        }
        if (selectList == null || selectList.size() == 0) {
            ToastUtil.showToastShort("请选择要上传的照片");
            return;
        }
        if (model == null) {
            // "jpeg" and "2" are fixed values passed to the model unchanged.
            model = new UploadInspectPictureModel(activity, projectName, "jpeg", "2");
        }
        if (myProcessDialog == null) {
            myProcessDialog = new MyProcessDialog(activity);
        }
        if (!myProcessDialog.isShowing()) {
            myProcessDialog.show("正在上传照片请稍后...");
        }
        // A new listener replaces the old one on every save, before the upload starts, so each
        // result reaches this callback.
        model.setOnFeedbackListener(new UploadInspectPictureModel.OnFeedbackListener() {
            @Override
            public void onFeedback(boolean b) {

            }

            @Override
            public void onFeedbackObj(UploadInspectImgResponseBean responseBean) {
                // The dialog is closed whatever the outcome, including a null response.
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                if (responseBean != null) {
                    // Only code 1 counts as success; any other code, like a null response, gives
                    // the failure toast.
                    if (responseBean.getCode() == 1) { // 上传成功
                        // 上传成功，保存数据到数据库
                        SaveValueOldUtil saveValueOldUtil = new SaveValueOldUtil();
                        // value表数据
                        Date endDate = DateUtil.parse(measureDate);
                        // Stores the date both as text and as the Date parsed from it; a result of
                        // 0 or less is treated as a failed save.
                        int result = saveValueOldUtil.saveToValueOldTable("AI-00001980", measureDate, endDate);
                        // The upload toast is shown before the save result is checked, so a failed
                        // save shows two toasts in a row.
                        ToastUtil.showToastShort("图片上传成功");
                        if (result <= 0) {
                            ToastUtil.showToastShort("数据保存失败");
                        } else {
                            // Only after the save succeeds does the grid switch to history mode
                            // with the address from the response.
                            adapter.isHistroy = true;
                            adapter.histroyImageAddress = responseBean.getImgAddress();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showToastShort("图片上传失败");
                    }
                } else {
                    ToastUtil.showToastShort("图片上传失败");
                }
            }
        });
        // Starts only after the listener is set, so the response always has a handler.
        model.uploadMyPicture(selectList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns a new list, so it is handed to the adapter again;
                    // otherwise the adapter would keep the old reference.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
