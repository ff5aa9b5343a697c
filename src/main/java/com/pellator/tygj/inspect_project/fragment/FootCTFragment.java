/*
 * Lets the user pick photos into a four-column grid, upload them for a chosen date, and see the
 * stored image for that date. onCreateView reads projectName, builds the views and adapter, then
 * fetches images for today. Each later change to tv_date shows the progress dialog and fetches
 * again on a new thread. Photos picked in the picker replace selectList through onActivityResult.
 * The save button uploads that list, then records the date. Loading and saving share
 * myProcessDialog and the adapter's isHistroy and histroyImageAddress fields, and the last
 * callback to finish decides which image is shown.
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
 * Fragment for picking photos, uploading them under projectName and showing the first stored image
 * for the date in tv_date. The lint check is suppressed because the host's constructor takes
 * projectName.
 */
@SuppressLint("ValidFragment")
public class FootCTFragment extends BaseInspectFragment implements View.OnClickListener {
    private FragmentActivity activity;
    private TextView tv_date;
    private Button btn_save;
    private MyProcessDialog myProcessDialog;
    /**
     * Kept as a field because the upload callback reads it after methodSaved returns.
     */
    private String measureDate;
    private String projectName;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter through setList, so both must be replaced together.
     */
    private List<LocalMedia> selectList;
    private GridImageAdapter adapter;
    /**
     * Created on the first save and reused afterwards; only its feedback listener is replaced on
     * each save.
     */
    private UploadInspectPictureModel model;

    /**
     * Stores projectName in the arguments bundle, because onCreateView reads it from there and not
     * from the field.
     */
    public FootCTFragment(String projectName) {
        super();
        this.projectName = projectName;
        setArguments(new Bundle());
        getArguments().putString("projectName", projectName);
    }

    /**
     * Leaves projectName unset; onCreateView needs arguments holding "projectName" to have been
     * supplied.
     */
    public FootCTFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading from arguments lets the value come back when the system recreates the fragment
        // through the no-arg constructor.
        projectName = getArguments().getString("projectName");
        View view = inflater.inflate(R.layout.fragment_foot_ct, container, false);
        activity = getActivity();
        // initView must run before initRecyclerView, which needs recyclerView, and both must run
        // before the fetch at the end, which uses adapter.
        initView(view);
        initRecyclerView();
        //设置角色视图
        new RoleStateChangViewUtil().setRoleViewState(btn_save);
        //日期的监听事件,并且自动获取图片
        tv_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The dialog is created lazily here or in methodSaved, whichever runs first, and
                // is shared by both.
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
                        // Every date change starts its own thread, so several fetches can overlap,
                        // and each callback dismisses the dialog.
                        setImgDataSCC(date);
                    }
                }).start();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setImgDataSCC(DateUtil.format(new Date()));
        return view;
    }

    /**
     * 获取已录入的图片数据，并显示
     *
     */
    private void setImgDataSCC(String year) {
        // Cleared before each fetch, so a date with no images falls back to the selected-photo
        // grid instead of keeping the previous date's image.
        adapter.isHistroy = false;
        GetInspectImgAddress util = new GetInspectImgAddress();
        util.getImgData("2", projectName, year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfosList) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                // Only the first entry's address is shown when several images are stored; an empty
                // or null list just refreshes the grid.
                if (imginfosList != null && imginfosList.size() != 0) {
                    //显示图片
                    adapter.isHistroy = true;
                    adapter.histroyImageAddress = imginfosList.get(0).getImgAddress();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {
        selectList = new ArrayList<>();
        //初始化adapter
        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
        adapter.setList(selectList);
        //初始化recycleView
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initView(View view) {
        tv_date = (TextView) view.findViewById(R.id.tv_date_footCT);
        RelativeLayout rl_date_footCT = (RelativeLayout) view.findViewById(R.id.rl_date_footCT);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_footCT);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        // Defaults the date to today; the text watcher is not yet attached at this point.
        tv_date.setText(DateUtil.format(new Date()));
        btn_save.setOnClickListener(this);
        rl_date_footCT.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                methodSaved();
                break;
            case R.id.rl_date_footCT:
                //调出日历
                new ShowInspectDateUtil().showTimeWheel(activity, tv_date);
                break;
        }
    }

    /**
     * 保存数据
     */
    private void methodSaved() {
        // The date is checked before the photos, so with both missing only the date toast appears.
        measureDate = tv_date.getText().toString().trim();
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择检测时间");
            return;
        }
        if (selectList == null || selectList.size() == 0) {
            ToastUtil.showToastShort("请选择要上传的照片");
            return;
        }
        //上传图片并保存到数据库
        if (model == null) {
            model = new UploadInspectPictureModel(activity, projectName, "jpeg", "2");
        }
        if (myProcessDialog == null) {
            myProcessDialog = new MyProcessDialog(activity);
        }
        if (!myProcessDialog.isShowing()) {
            myProcessDialog.show("正在上传照片请稍后...");
        }
        // Set on every save so the callback uses the measureDate read just above.
        model.setOnFeedbackListener(new UploadInspectPictureModel.OnFeedbackListener() {
            @Override
            public void onFeedback(boolean isSuccess) {

            }

            @Override
            public void onFeedbackObj(UploadInspectImgResponseBean responseBean) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                if (responseBean != null) {
                    // A code of 1 is the only value treated as a successful upload; any other code
                    // or a null bean gives the failure toast.
                    if (responseBean.getCode() == 1) {
                        //保存到数据库
                        SaveValueOldUtil valueOldUtil = new SaveValueOldUtil();
                        // Saves the date string itself as the value under the indicator code, with
                        // the parsed date as its time.
                        int n = valueOldUtil.saveToValueOldTable("AI-00001982", measureDate, DateUtil.parse(measureDate));
                        ToastUtil.showToastShort("图片上传成功");
                        // The success toast has already been shown, so a failed save adds a second
                        // toast and leaves the displayed image unchanged.
                        if (n <= 0) {
                            ToastUtil.showToastShort("数据保存失败");
                        } else {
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
        model.uploadMyPicture(selectList);
    }

    /**
     * Does nothing; this fragment never reports advice changes.
     */
    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the current selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}
