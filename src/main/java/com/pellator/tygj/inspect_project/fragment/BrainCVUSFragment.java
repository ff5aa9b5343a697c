/*
 * Lets the user pick a measurement date and photos for one inspection project, upload the photos,
 * and see the stored image for the chosen date. onCreateView wires the views, builds the photo
 * grid adapter and loads the stored image for today. Any later change to the date text reloads
 * that image through setImgDataSCC. The picker result arrives in onActivityResult and replaces
 * selectList, which methodSaved uploads through a lazily created UploadInspectPictureModel. The
 * adapter flags isHistroy and histroyImageAddress decide whether a stored image is shown, and both
 * the load and upload callbacks set them.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.bean.responseBean.UploadInspectImgResponseBean;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.GetInspectImgAddress;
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
 * 脑  颈动脉彩色超声（CVUS)
 */
@SuppressLint("ValidFragment")
public class BrainCVUSFragment extends BaseInspectFragment implements View.OnClickListener {
    /**
     * Holds the measurement date; changes to its text trigger a reload, and its trimmed value is
     * read when saving.
     */
    private TextView tv_date;
    private RecyclerView recyclerView;
    private FragmentActivity activity;
    /**
     * Photos chosen by the user; it starts empty in initRecyclerView, each picker result replaces
     * it, and it must be non-empty for a save.
     */
    private List<LocalMedia> selectList;
    private GridImageAdapter adapter;
    private Button btn_save;
    private String measureDate;
    /**
     * Created on the first save that passes validation and reused by later saves.
     */
    private UploadInspectPictureModel model;
    /**
     * Progress dialog shared by loading and uploading; it is created lazily and shown only when
     * not already showing.
     */
    private MyProcessDialog myProcessDialog;
    private String projectName;

    /**
     * Puts the project into the arguments bundle as well as the field, so it survives the
     * framework recreating the fragment through the no-argument constructor.
     */
    public BrainCVUSFragment(String project){
        projectName = project;
        setArguments(new Bundle());
        getArguments().putString("projectName", project);
    }

    /**
     * Used when the framework recreates the fragment; onCreateView then needs the retained
     * arguments, because with no arguments set getArguments() is null and reading projectName
     * throws.
     */
    public BrainCVUSFragment() {
    }

    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        projectName = getArguments().getString("projectName");
        View view = inflater.inflate(R.layout.fragment_brain_cvu, container, false);
        activity = getActivity();
        // initView must run first. It finds recyclerView, which initRecyclerView configures. It
        // also sets today's date before the watcher below is attached, so that setText starts no
        // load.
        initView(view);
        initRecyclerView();
        //根据角色设置部分控件状态
        RoleStateChangViewUtil cvuUtil = new RoleStateChangViewUtil();
        cvuUtil.setRoleViewState(btn_save);
        tv_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every date change shows the loading dialog and runs the image query on a new
                // thread; the query callback dismisses the dialog.
                if (myProcessDialog == null) {
                    myProcessDialog = new MyProcessDialog(activity);
                }
                if (!myProcessDialog.isShowing()) {
                    myProcessDialog.show("正在获取数据中，请稍后...");
                }
                final String date = s.toString();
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

        // Explicit first load for today, since the initial setText in initView ran before the
        // watcher existed.
        setImgDataSCC(DateUtil.format(new Date()));
        return view;
    }

    /**
     * 根据时间设置数据库图片地址
     *
     * @param year
     */
    private void setImgDataSCC(String year) {
        // Cleared first so that a date with no stored image does not keep showing the previous
        // date's image.
        adapter.isHistroy = false;

        GetInspectImgAddress util = new GetInspectImgAddress();
        util.getImgData("2", projectName, year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> myList) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                // Only the first returned entry is used: with three entries, histroyImageAddress
                // takes entry 0's address and the other two are ignored.
                if (myList == null || myList.size() == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.isHistroy = true;
                    adapter.histroyImageAddress = myList.get(0).getImgAddress();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerView() {
        selectList = new ArrayList<>();
        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
        adapter.setList(selectList);
        // Four-column vertical grid of the selected photos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initView(View view) {
        tv_date = (TextView) view.findViewById(R.id.tv_date_cvus);
        RelativeLayout rl_date_cvus = (RelativeLayout) view.findViewById(R.id.rl_date_cvus);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_cvus);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        tv_date.setText(DateUtil.format(new Date()));
        btn_save.setOnClickListener(this);
        rl_date_cvus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                methodSaved();
                break;
            case R.id.rl_date_cvus:
                // tv_date is handed to the time wheel; any change it makes to the text reloads the
                // image through the watcher.
                new ShowInspectDateUtil().showTimeWheel(activity, tv_date);
                break;
            default:
                break;
        }
    }

    /**
     * 点击保存按钮
     */
    private void methodSaved() {
        measureDate = tv_date.getText().toString().trim();
        //检查是否选择检测时间
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择检测时间");
            return;
        }
        //检查是否选择照片
        if (selectList == null || selectList.size() == 0) {
            ToastUtil.showToastShort("请选择要上传的照片");
            return;
        }

        if (model == null) {
            model = new UploadInspectPictureModel(activity, projectName, "jpeg", "2");
        }
        if (myProcessDialog == null) {
            myProcessDialog = new MyProcessDialog(activity);
        }
        if (!myProcessDialog.isShowing()) {
            myProcessDialog.show("正在上传照片请稍后...");
        }
        // A new listener replaces the old one on every save. Only onFeedbackObj reacts, and it
        // reads the measureDate field set at the top of this method.
        model.setOnFeedbackListener(new UploadInspectPictureModel.OnFeedbackListener() {
            @Override
            public void onFeedback(boolean isSuccess) {

            }

            @Override
            public void onFeedbackObj(UploadInspectImgResponseBean response) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                if (response != null) {
                    // A response code of 1 counts as a successful upload; any other code or a null
                    // response shows the failure toast.
                    if (response.getCode() == 1) {
                        SaveValueOldUtil util = new SaveValueOldUtil();
                        // After a successful upload, the date is also written through
                        // SaveValueOldUtil under a fixed item code. The upload-success toast shows
                        // whatever that write returns.
                        int count = util.saveToValueOldTable("AI-00001976", measureDate, DateUtil.parse(measureDate));
                        ToastUtil.showToastShort("图片上传成功");
                        // A count of zero or less means the write failed: a second toast shows,
                        // and the uploaded image is not shown as the stored one.
                        if (count <= 0) {
                            ToastUtil.showToastShort("数据保存失败");
                        } else {
                            adapter.isHistroy = true;
                            adapter.histroyImageAddress = response.getImgAddress();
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
        model.uploadMyPicture(selectList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results from the picture chooser are handled; other results leave the
        // current selection as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The adapter gets the new list, so the grid and methodSaved work on the same
                    // selection.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
