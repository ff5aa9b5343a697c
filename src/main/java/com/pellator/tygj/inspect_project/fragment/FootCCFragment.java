/*
 * Lets the user view and upload photos for one inspection item, by project name and by the date in
 * the date field. onCreateView wires the views, a four-column photo grid and a date watcher, then
 * asks GetInspectImgAddress for today's stored image. Every change to the date text runs that
 * lookup on a new thread, and a hit puts the grid adapter into history mode with the found
 * address. Photos picked through PictureSelector replace selectList; saving uploads them through
 * UploadInspectPictureModel, writes the date through SaveValueOldUtil and shows the server's image
 * address. The load and the upload share one progress dialog, and each closes it in its callback.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.annotation.SuppressLint;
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

import static android.app.Activity.RESULT_OK;

/**
 * 足科体征检测/检查
 */
@SuppressLint("ValidFragment")
public class FootCCFragment extends BaseInspectFragment implements View.OnClickListener{

    //图片上传界面
    private TextView tv_date;
    private RecyclerView recyclerView;
    /**
     * Empty until the picker returns, which keeps methodSaved from uploading nothing.
     */
    private List<LocalMedia> selectList ;
    private FragmentActivity activity;
    /**
     * Shared by the date lookup and the upload and created on first need by either.
     */
    private MyProcessDialog myProcessDialog;    //加载动画
    private String projectName;
    private GridImageAdapter adapter;
    private Button btn_save;
    /**
     * Taken when saving starts so the callback stores the date the upload was made for.
     */
    private String measureDate;
    /**
     * Made once on the first save, then reused with a fresh feedback listener each time.
     */
    private UploadInspectPictureModel model;

    /**
     * Keeps the project name in the arguments because onCreateView takes it from there, not from
     * the field.
     */
    public FootCCFragment(String projectName) {
        this.projectName = projectName;
        setArguments(new Bundle());
        getArguments().putString("projectName", projectName);
    }

    public FootCCFragment() {
    }

    //医嘱
    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {

    }

    //页面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is reset from the arguments on every view creation.
        projectName = getArguments().getString("projectName");
        View view = inflater.inflate(R.layout.fragment_foot_cc, container, false);
        activity = getActivity();

        // Order matters: initView finds recyclerView for initRecyclerView, and the adapter must
        // exist before any lookup touches it.
        initView(view);
        initRecyclerView();

        //角色控制
        RoleStateChangViewUtil roleUtil = new RoleStateChangViewUtil();
        // RoleStateChangViewUtil sets the save button's state for the user's role.
        roleUtil.setRoleViewState(btn_save);

        // 先设置日期的监听方法,再调用图片显示方法
        tv_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on the UI thread, so the dialog is created and shown here before work moves to
            // a new thread.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (myProcessDialog == null) {
                    myProcessDialog = new MyProcessDialog(activity);
                }
                if (!myProcessDialog.isShowing()) {
                    myProcessDialog.show("正在获取数据中，请稍后...");
                }
                // Freezes this change's date for the worker thread.
                final String date = s.toString();
                // A new thread per change; several lookups may be in flight if the date changes
                // quickly.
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
        // The first date was set in initView before the watcher existed, so this call covers it;
        // no dialog is shown for this load.
        setImgDataSCC(DateUtil.format(new Date()));
        return view;
    }

    //根据日期获取图片数据
    private void setImgDataSCC(String year) {
        // Cleared first so a date with no stored image shows the local selection rather than an
        // older result.
        adapter.isHistroy = false;
        GetInspectImgAddress util = new GetInspectImgAddress();
        util.getImgData("2", projectName, year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // 关闭加载动画
                if(myProcessDialog!=null && myProcessDialog.isShowing()){
                    myProcessDialog.dismiss();
                }
                // Both branches refresh the grid; only a non-empty list turns history mode on.
                if (imginfos != null && imginfos.size() != 0) {
                    adapter.isHistroy = true;
                    // Uses the first entry's address and ignores any others.
                    adapter.histroyImageAddress = imginfos.get(0).getImgAddress();

                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //图片显示
    private void initRecyclerView() {
        // Links the adapter to the same empty list the save check reads, then lays the grid out
        // vertically with 4 columns.
        selectList = new ArrayList<>();
        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
        adapter.setList(selectList);

        // FullyGridLayoutManager is given 4 columns and a vertical orientation.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initView(View view) {
        // Finds the date text and its row, the photo grid and the save button in fragment_foot_cc.
        tv_date = (TextView) view.findViewById(R.id.tv_date_footCC);
        RelativeLayout rl_date_footCC = (RelativeLayout) view.findViewById(R.id.rl_date_footCC);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_footCC);
        btn_save = (Button) view.findViewById(R.id.btn_save);

        //设置当前时间
        tv_date.setText(DateUtil.format(new Date()));

        // Both clicks go through this fragment's onClick.
        btn_save.setOnClickListener(this);
        rl_date_footCC.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Picking a time on the wheel rewrites tv_date, which fires the watcher and reloads the
        // photos for that date.
        switch (v.getId()){
            case R.id.btn_save:
                methodSaved();
                break;
            case R.id.rl_date_footCC:
                new ShowInspectDateUtil().showTimeWheel(activity,tv_date);
                break;
        }
    }

    /**
     * 保存图片
     */
    private void methodSaved() {
        // Checks run in order: the date first, then the photo list; either failure toasts and
        // returns before anything is created.
        measureDate = tv_date.getText().toString().trim();
        if(TextUtils.isEmpty(measureDate)){
            ToastUtil.showToastShort("请选择检测时间");
            return;
        }
        // Stays empty until onActivityResult receives a result from the picker.
        if(selectList==null || selectList.size()==0){
            ToastUtil.showToastShort("请选择要上传的照片");
            return;
        }
        // The model keeps the project name it was built with, since it is created only once.
        if(model==null) {
            model = new UploadInspectPictureModel(activity,projectName,"jpeg","2");
        }
        if(myProcessDialog==null){
            myProcessDialog = new MyProcessDialog(activity);
        }
        if(!myProcessDialog.isShowing()){
            myProcessDialog.show("正在上传照片请稍后...");
        }
        // onFeedback is empty; all result handling is in onFeedbackObj.
        model.setOnFeedbackListener(new UploadInspectPictureModel.OnFeedbackListener() {
            @Override
            public void onFeedback(boolean isSuccess) {}

            @Override
            public void onFeedbackObj(UploadInspectImgResponseBean response) {
                if(myProcessDialog!=null && myProcessDialog.isShowing()){
                    myProcessDialog.dismiss();
                }
                if(response!=null){
                    // Code 1 is the only success case; any other code and a null response share
                    // the failure toast.
                    if(response.getCode()==1){
                        SaveValueOldUtil saveValueOldUtil = new SaveValueOldUtil();
                        // Stores the date text and its parsed value under this item's fixed key; 0
                        // or less counts as a failed save.
                        int n = saveValueOldUtil.saveToValueOldTable("AI-00001981", measureDate, DateUtil.parse(measureDate));
                        ToastUtil.showToastShort("图片上传成功");
                        // The upload-success toast has already shown, so a failed save adds a
                        // second toast.
                        if (n <= 0) {
                            ToastUtil.showToastShort("数据保存失败");
                        } else {
                            //图片地址和数据库
                            adapter.isHistroy = true;
                            // Shows the uploaded image from the address in the response instead of
                            // the local picks.
                            adapter.histroyImageAddress = response.getImgAddress();


                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        ToastUtil.showToastShort("图片上传失败");
                    }
                }else {
                    ToastUtil.showToastShort("图片上传失败");
                }
            }
        });
        // Uploads the current selectList, which the picker may have replaced since the view was
        // created.
        model.uploadMyPicture(selectList);
    }

    //选择图片的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled picker, leave the current picks unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // The adapter is pointed at the new list, because the picker returns a new list
                // object rather than filling the old one.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
