/*
 * Uploads photos for one inspection item and also shows the image already uploaded for the
 * selected date. onCreateView builds the views and the 4-column grid, then adds a watcher on the
 * date text. Every date change shows a dialog and runs setImgDataSCC on a new thread, and one
 * first lookup for today runs directly. setImgDataSCC asks GetInspectImgAddress for the images of
 * projectName on that date, and when a list comes back it puts the adapter into history mode with
 * the first address. The save path matches the sibling fragment: it checks the date and photos,
 * uploads through a reused model, and on a code-1 response writes a row through SaveValueOldUtil
 * and shows the returned address. projectName reaches onCreateView through the arguments, so a
 * rebuilt page keeps it.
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
 * The lint check is suppressed because of the argument-taking constructor; the value it sets is
 * copied into the arguments for the no-argument path.
 */
@SuppressLint("ValidFragment")
public class EyeSyFragment extends BaseInspectFragment implements View.OnClickListener {
    /**
     * Taken in onCreateView and used for the adapter, both dialog uses and the upload model.
     */
    private FragmentActivity activity;
    private Button btn_save;
    private RecyclerView recyclerView;
    private GridImageAdapter adapter; // 图片选择器适配器
    private List<LocalMedia> selectList; // 图片list
    private TextView tv_date;
    private UploadInspectPictureModel model; // 上传图片工具类
    /**
     * Shared by the date lookup and the upload: each creates it if it is missing, and each
     * callback closes it if it is showing.
     */
    private MyProcessDialog myProcessDialog;
    private String projectName; // 项目名称
    /**
     * Set at save time and read later by the upload callback to build the parsed end date.
     */
    private String measureDate; // 检测时间

    /**
     * The name is stored in the arguments because onCreateView reads it only from there.
     */
    public EyeSyFragment(String projectName) {
        this.projectName = projectName;
        setArguments(new Bundle());
        getArguments().putString("projectName", projectName);
    }

    /**
     * Used when the system recreates the page; projectName then depends on the saved arguments.
     */
    public EyeSyFragment() {
    }

    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites the field, so both constructors lead to the same value.
        projectName = getArguments().getString("projectName");
        View view = inflater.inflate(R.layout.fragment_eye_sy, container, false);
        activity = getActivity();
        initView(view);
        initRecyclerView();
        // Must follow initView, which finds btn_save.
        new RoleStateChangViewUtil().setRoleViewState(btn_save);
        // Added after initView has already set today's date, so that first setText does not
        // trigger it; later changes, such as a date picked on the wheel, each start a lookup.
        tv_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (myProcessDialog == null) {
                    myProcessDialog = new MyProcessDialog(activity);
                }
                if (!myProcessDialog.isShowing()) {
                    // The dialog is closed by the lookup callback in setImgDataSCC once results
                    // arrive.
                    myProcessDialog.show("正在获取数据中，请稍后...");
                }
                // The text is copied into a final local so the background thread uses the date as
                // it was at this change.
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

        // The first lookup for today runs on this thread and shows no dialog, so the callback
        // finds no dialog to close.
        setImgDataSCC(DateUtil.format(new Date()));

        return view;
    }

    /**
     * 初始化图片显示RecyclerView
     */
    private void initRecyclerView() {
        // Starts empty, so methodSaved refuses to upload until the picker returns photos.
        selectList = new ArrayList<>();
        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
        adapter.setList(selectList);

        // Four columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        tv_date = (TextView) view.findViewById(R.id.tv_date_sy);
        RelativeLayout rl_date_sy = (RelativeLayout) view.findViewById(R.id.rl_date_sy);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_sy);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        // Today's date in DateUtil's format; the same format is used for the first lookup.
        tv_date.setText(DateUtil.format(new Date()));
        btn_save.setOnClickListener(this);
        rl_date_sy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                methodSaved();
                break;

            case R.id.rl_date_sy: // 选择时间
                ShowInspectDateUtil showInspectDateUtil = new ShowInspectDateUtil();
                // The wheel writes into tv_date, which fires the watcher and reloads the images
                // for the new date.
                showInspectDateUtil.showTimeWheel(activity, tv_date);
                break;
        }
    }

    /**
     * 上传按钮事件
     */
    private void methodSaved() {
        // Trimmed, so a blank text fails the check below.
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
            // Created once and reused; "jpeg" and "2" are fixed values, and "2" is also the first
            // argument of the lookup in setImgDataSCC.
            model = new UploadInspectPictureModel(activity, projectName, "jpeg", "2");
        }
        if (myProcessDialog == null) {
            myProcessDialog = new MyProcessDialog(activity);
        }
        if (!myProcessDialog.isShowing()) {
            myProcessDialog.show("正在上传照片请稍后...");
        }
        // The listener is replaced on each save, before the upload begins.
        model.setOnFeedbackListener(new UploadInspectPictureModel.OnFeedbackListener() {
            @Override
            public void onFeedback(boolean b) {

            }

            @Override
            public void onFeedbackObj(UploadInspectImgResponseBean responseBean) {
                // Closed for every outcome, including a null response.
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                if (responseBean != null) {
                    // Any code other than 1, or a null response, gives the failure toast.
                    if (responseBean.getCode() == 1) { // 上传成功
                        // 上传成功，保存数据到数据库
                        SaveValueOldUtil saveValueOldUtil = new SaveValueOldUtil();
                        // value表数据
                        Date endDate = DateUtil.parse(measureDate);
                        // Records the identifier with the date as text and as a Date; a result
                        // above 0 means the row was saved.
                        int result = saveValueOldUtil.saveToValueOldTable("AI-00001979", measureDate, endDate);
                        ToastUtil.showToastShort("图片上传成功");
                        if (result <= 0) {
                            ToastUtil.showToastShort("数据保存失败");
                        } else {
                            // The grid switches to the server address only when both the upload
                            // and the save succeed.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns a new list, so the adapter must be given it and
                    // refreshed.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 获取该日期已上传的图片
     */
    private void setImgDataSCC(String date) {
        // Cleared before the query, so a date with no images redraws the selected photos and does
        // not keep the previous date's image.
        adapter.isHistroy = false;
        GetInspectImgAddress util = new GetInspectImgAddress();
        util.getImgData("2", projectName, date, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                if (imginfos != null && imginfos.size() != 0) {
                    adapter.isHistroy = true;
                    // Only the first returned record is shown, however many the list holds.
                    adapter.histroyImageAddress = imginfos.get(0).getImgAddress();
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty or null result still refreshes the grid, so the cleared history
                    // flag takes effect.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
