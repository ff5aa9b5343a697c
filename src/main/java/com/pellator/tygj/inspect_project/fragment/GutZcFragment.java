/*
 * Shows one examination's stored photo for a chosen date and uploads newly picked photos for that
 * date. onCreateView reads the project name back from the arguments, binds the views, builds a
 * four-column photo grid and queries the stored image for today's date. After that, each change to
 * the date text queries again on a new thread. Photos picked in the selector arrive through
 * onActivityResult into selectList. The save button uploads that list through a lazily built
 * upload model, whose callback records the date and points the grid at the returned image. A
 * single progress dialog field serves both the query and the upload.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消化道造影
 */
@SuppressLint("ValidFragment")
public class GutZcFragment extends BaseInspectFragment implements View.OnClickListener{
    /**
     * Passed to both the image query and the upload model; read back from the arguments in
     * onCreateView, so it is set again when the system rebuilds the fragment through the
     * no-argument constructor.
     */
    private String projectName;
    private Button btn_save;
    private TextView tv_date;
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * Photos chosen for upload. It starts as an empty list handed to the adapter, and
     * onActivityResult replaces it whole and gives the new list to the adapter as well.
     */
    private List<LocalMedia> selectList;
    /**
     * Created on first need and then reused, so an overlapping query and upload share one dialog;
     * each callback dismisses it only if it is showing.
     */
    private MyProcessDialog myProcessDialog;

    /**
     * Accepts the listener but stores nothing, so this fragment never notifies an advice listener.
     */
    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {

    }

    /**
     * Puts the name into a fresh arguments Bundle so onCreateView can read it back under the key
     * projectName.
     */
    public GutZcFragment(String projectName) {
        this.projectName = projectName;
        setArguments(new Bundle());
        getArguments().putString("projectName", projectName);
    }

    /**
     * Sets no arguments; onCreateView calls getArguments().getString, so a Bundle holding
     * projectName must be set on the instance before the view is created.
     */
    public GutZcFragment() {
    }

    private FragmentActivity activity;
    private UploadInspectPictureModel model;
    private String measureDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        projectName = getArguments().getString("projectName");
        View view = inflater.inflate(R.layout.fragment_gut_zc, container, false);

        activity = getActivity();
        // initView fills in today's date before the watcher below is registered, so that first
        // text fires no query; the direct setImgDataSCC call at the end covers today's date
        // instead.
        initView(view);
        initRecyclerView();
        //按角色设置保存按钮状态
        new RoleStateChangViewUtil().setRoleViewState(btn_save);
        //监听日期变化
        tv_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shown here, before the thread starts, and dismissed in the query callback in
                // setImgDataSCC.
                if (myProcessDialog == null) {
                    myProcessDialog = new MyProcessDialog(getActivity());
                }
                if (!myProcessDialog.isShowing()) {
                    myProcessDialog.show("正在获取数据中，请稍后...");
                }
                //根据日期查询图片
                final String date = s.toString();
                // Each text change starts its own thread running a full query for the new date.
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
        //查询照片
        setImgDataSCC(DateUtil.format(new Date()));
        return view;
    }

    /*
* 根据日期查询照片
* */
    private void setImgDataSCC(String year) {
        // Cleared before every query, so a query that returns no records leaves the flag false
        // when the grid is refreshed in the else branch.
        adapter.isHistroy = false;
        GetInspectImgAddress util = new GetInspectImgAddress();
        util.getImgData("2", projectName, year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                // Only the first record is used: with three records returned, histroyImageAddress
                // takes imginfos.get(0)'s address and the other two are ignored.
                if (imginfos != null && imginfos.size() != 0) {
                    adapter.isHistroy = true;
                    adapter.histroyImageAddress = imginfos.get(0).getImgAddress();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Must run after initView, because it uses recyclerView, and before the first query, because
     * setImgDataSCC writes to adapter.
     */
    private void initRecyclerView() {
        selectList = new ArrayList<>();
        //设置adapter
        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
        adapter.setList(selectList);
        // Four columns, so eight selected photos fill two rows.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds views by id, writes today's date into the date text, and routes clicks on the save
     * button and the date row to onClick.
     */
    private void initView(View view) {
        tv_date = (TextView) view.findViewById(R.id.tv_date_gutZC);
        RelativeLayout rl_date_gutZC = (RelativeLayout) view.findViewById(R.id.rl_date_gutZC);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_gutZC);
        btn_save = (Button) view.findViewById(R.id.btn_save);

        tv_date.setText(DateUtil.format(new Date()));

        btn_save.setOnClickListener(this);
        rl_date_gutZC.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                //保存
                methodSaved();
                break;
            case R.id.rl_date_gutZC://日期
                // The wheel is given tv_date itself, so any text it sets there fires the watcher
                // from onCreateView and a new query.
                new ShowInspectDateUtil().showTimeWheel(activity, tv_date);
                break;
        }
    }

    //保存照片
    private void methodSaved() {
        //日期
        measureDate = tv_date.getText().toString().trim();
        // The text was trimmed, so a date made only of spaces also counts as missing; both checks
        // return before any dialog is shown or the model is built.
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择检测时间");
            return;
        }
        //图片
        if (selectList == null || selectList.size() == 0) {
            ToastUtil.showToastShort("请选择要上传的照片");
            return;
        }
        //初始化保存数据的model对象
        if (model == null) {
            // Built once and reused, so the project name, the "jpeg" argument and the "2" argument
            // stay fixed for this fragment's life.
            model = new UploadInspectPictureModel(activity, projectName, "jpeg", "2");
        }
        if (myProcessDialog == null) {
            myProcessDialog = new MyProcessDialog(activity);
        }
        if (!myProcessDialog.isShowing()) {
            myProcessDialog.show("正在上传照片请稍后...");
        }
        // The listener is set again on every save, before the upload starts; the callback reads
        // the measureDate field, which holds the date of the latest save.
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
                    // Only code 1 counts as success; any other code, or a null response, just
                    // shows the failure toast and leaves the grid as it was.
                    if (response.getCode() == 1) {
                        //保存日期到ValueOld表中
                        Map<String, String> map = new HashMap<>();
                        // The return value is not checked here, so the success toast and the grid
                        // update follow whatever this call returns.
                        new SaveValueOldUtil().saveToValueOldTable("AI-00001994", measureDate, DateUtil.parse(measureDate));
                        ToastUtil.showToastShort("图片上传成功");
                        adapter.isHistroy = true;
                        // The grid now shows the image address carried in the upload response.
                        adapter.histroyImageAddress = response.getImgAddress();
                        adapter.notifyDataSetChanged();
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
     * Only a RESULT_OK reply to PictureConfig.CHOOSE_REQUEST replaces the selection; any other
     * result keeps the previous list.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
