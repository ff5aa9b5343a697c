/*
 * A fragment that uploads photos for an inspection on a chosen date and shows the image already
 * stored for that date. onCreateView wires the views, builds a four-column photo grid and loads
 * today's image. After that, each change to the date text reloads that date's image on a new
 * thread behind a progress dialog. A save needs a date and at least one picked photo. It uploads
 * the photos and, on success, records the date under a fixed key and shows the returned image.
 * Picked photos arrive through onActivityResult and replace selectList.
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
 * 胃镜检查
 */
@SuppressLint("ValidFragment")
public class StomachFragment2 extends BaseInspectFragment implements View.OnClickListener{

    /**
     * Set in onCreateView and used by the adapter, the layout manager, the dialogs, the date wheel
     * and the upload model.
     */
    private FragmentActivity activity;//上下文
    private String projectName;//检测名称
    private TextView tv_date;//日期

    private Button btn_save;//保存

    private RecyclerView recyclerView;//上传照片的容器
    private GridImageAdapter adapter;//适配器
    private List<LocalMedia> selectList;//选中的照片集合
    /**
     * Taken from the date text on each save; the upload callback reads it again when the upload
     * finishes.
     */
    private String measureDate;//检测日期
    /**
     * Created lazily and shared by the date reload and the upload, so either callback may dismiss
     * it.
     */
    private MyProcessDialog myProcessDialog;//进度弹窗
    /**
     * Built on the first save and reused; its feedback listener is replaced on every save.
     */
    private UploadInspectPictureModel model;//图片上传工具类

    /**
     * Puts projectName into the arguments so onCreateView can read it back from there.
     */
    public StomachFragment2(String projectName) {
        this.projectName = projectName;
        setArguments(new Bundle());
        getArguments().putString("projectName", projectName);
    }

    /**
     * A fragment built this way needs a "projectName" argument set before it is shown, because
     * onCreateView reads the arguments without a null check.
     */
    public StomachFragment2() {
    }

    /**
     * The listener passed in is not kept, so this fragment never sends advise changes.
     */
    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading from the arguments keeps the name when the system recreates the fragment.
        projectName = getArguments().getString("projectName");

        View view = inflater.inflate(R.layout.fragment_stomach_fragment2, container, false);

        // Must be set before initRecyclerView uses it; initView must run before that too, so that
        // recyclerView exists.
        activity = getActivity();

        //得到控件
        initView(view);
        //初始化适配器
        initRecyclerView();

        //获取uesrinfo,设置角色对应按钮状态
        new RoleStateChangViewUtil().setRoleViewState(btn_save);

        //日期变化监听,更改展示的图片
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
                    myProcessDialog.show("正在获取数据中，请稍后...");
                }
                // Copied into a final local so the thread works with the date as it was at the
                // change.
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

        // The date was set in initView before the watcher was added, so the first load is started
        // here by hand.
        setImgDataSCC(DateUtil.format(new Date()));

        return view;
    }

    /**
     * Clears the history flag, then asks for images of type "2" for this project and date. The
     * callback dismisses the dialog, then either redraws the plain grid or shows the first
     * returned image.
     */
    private void setImgDataSCC(String year) {
        adapter.isHistroy = false;
        GetInspectImgAddress util = new GetInspectImgAddress();
        util.getImgData("2", projectName, year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> myInfosList) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                // With no result, isHistroy stays false, so the redraw drops the image from an
                // earlier date.
                if (myInfosList == null || myInfosList.size() == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.isHistroy = true;
                    // Only the first entry's address is used.
                    adapter.histroyImageAddress = myInfosList.get(0).getImgAddress();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerView() {
        // An empty list gives the adapter something to draw before any pick.
        selectList = new ArrayList<LocalMedia>();
        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
        adapter.setList(selectList);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 得到控件
     * @param view
     */
    private void initView(View view) {
        tv_date = (TextView) view.findViewById(R.id.tv_date_wj);

        RelativeLayout rl_date = (RelativeLayout) view.findViewById(R.id.rl_date_wj);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_wj);

        btn_save = (Button) view.findViewById(R.id.btn_save);

        // Set before the TextWatcher exists, so this does not start a reload.
        tv_date.setText(DateUtil.format(new Date()));


        // The save button and the date row both go to onClick, which tells them apart by view id.
        btn_save.setOnClickListener(this);

        rl_date.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //保存
            case R.id.btn_save:
                methodSaved();
                break;

            case R.id.rl_date_wj:
                ShowInspectDateUtil showDateUtil = new ShowInspectDateUtil();
                // The chosen date is written into tv_date, which fires the watcher and reloads
                // that date's image.
                showDateUtil.showTimeWheel(activity, tv_date);
                break;
            default:
                break;
        }
    }

    /**
     * 保存的方法
     */
    private void methodSaved() {
        // Trimmed, so a blank date stops the save.
        measureDate = tv_date.getText().toString().trim();
        //判断各种控件拿到的数据是否有空值
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择检测时间");
            return;
        }

        // Unlike the positive/negative screen, this save has no path without photos.
        if (selectList == null || selectList.size() == 0 ) {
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
        // Set again on every save; only onFeedbackObj does anything.
        model.setOnFeedbackListener(new UploadInspectPictureModel.OnFeedbackListener() {
            @Override
            public void onFeedback(boolean isSuccess) {
            }

            @Override
            public void onFeedbackObj(UploadInspectImgResponseBean myResponseBean) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                if (myResponseBean != null) {
                    // A code of 1 counts as success; the date is then saved under a fixed key, and
                    // the success toast shows even if that save fails.
                    if (myResponseBean.getCode() == 1) {
                        int i = new SaveValueOldUtil().saveToValueOldTable(
                                "AI-00001986",
                                measureDate,
                                DateUtil.parse(measureDate));
                        ToastUtil.showToastShort("图片上传成功");
                        if (i > 0) {
                            // Shows the image the server returned as this date's history image.
                            adapter.isHistroy = true;
                            adapter.histroyImageAddress = myResponseBean.getImgAddress();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToastShort("数据保存失败");
                        }
                    } else {
                        ToastUtil.showToastShort("图片上传失败");
                    }
                } else {
                    ToastUtil.showToastShort("图片上传失败");
                }
            }
        });
        // The dialog stays open until onFeedbackObj is called.
        model.uploadMyPicture(selectList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the earlier selection.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    adapter.setList(selectList);
                    // Since selectList is replaced, the next save uploads exactly this selection.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
