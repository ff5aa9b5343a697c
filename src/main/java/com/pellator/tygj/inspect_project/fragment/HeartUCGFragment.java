/*
 * Picks inspection photos, uploads them, and shows the image already on the server for the
 * selected date. The constructor stores inspectName in the arguments bundle, and onCreateView
 * reads it back from there. A watcher on the date text shows a progress dialog and starts a server
 * image fetch on a new thread for each date change; the first fetch, for today, runs directly.
 * Picker results arrive in onActivityResult and replace selectList. methodSaved uploads those
 * photos, and on success stores the date locally and switches the grid to the returned image
 * through the adapter's isHistroy and histroyImageAddress fields.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
 * 功能：检测——心脏彩超
 */
@SuppressLint("ValidFragment")
public class HeartUCGFragment extends BaseInspectFragment implements View.OnClickListener {
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Its isHistroy and histroyImageAddress fields are set from here to switch between showing a
     * server image and the local selection.
     */
    private GridImageAdapter adapter;//照片显示列表适配器
    /**
     * Replaced wholesale by picker results in onActivityResult; an empty list blocks saving.
     */
    private List<LocalMedia> selectList;//您选择的媒体(图片、视频、音频)列表。

    private TextView tv_date;
    private OnAdviseChangeListener onAdviseChangeListener;
    private String inspectName;
    private Button btn_save;
    /**
     * Kept in a field so the asynchronous upload callback reads the date captured when save was
     * pressed.
     */
    private String measureDate;
    /**
     * Created once on the first save and reused; its feedback listener is replaced on every save.
     */
    private UploadInspectPictureModel model;
    /**
     * Shared by image fetches and uploads; created lazily and dismissed by whichever callback
     * finishes.
     */
    private MyProcessDialog myProcessDialog;

    /**
     * The name goes into the arguments bundle so that onCreateView reads it from the bundle, which
     * Android keeps when it recreates the fragment through the no-argument constructor.
     */
    public HeartUCGFragment(String inspectName) {
        this.inspectName = inspectName;
        setArguments(new Bundle());
        getArguments().putString("inspectName", inspectName);
    }

    public HeartUCGFragment() {
    }

    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {
        this.onAdviseChangeListener = onAdviseChangeListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value read from the arguments replaces the field on every view creation.
        inspectName = getArguments().getString("inspectName");
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_ucg, container, false);
        initView(view);
        initRecyclerView();
        new RoleStateChangViewUtil().setRoleViewState(btn_save);
        //当文字发生改变是，让图片列表刷新
        tv_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The dialog is shown only when it is not already showing, so quick successive
                // date changes do not stack dialogs.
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
        // tv_date was filled in initView before the watcher was attached, so that did not trigger
        // a fetch; this call does today's fetch on the calling thread.
        setImgDataSCC(DateUtil.format(new Date()));
        return view;
    }
    //查询服务器上图片
    private void setImgDataSCC(String year) {
        // Resets to local-selection mode before querying, so a date with no server images shows
        // the picked photos.
        adapter.isHistroy = false;
        GetInspectImgAddress util = new GetInspectImgAddress();
        util.getImgData("2", inspectName, year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                // Null or no images leaves the grid in local mode and just refreshes it.
                if (imginfos == null || imginfos.size() == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.isHistroy = true;
                    // Only the first returned image address is shown.
                    adapter.histroyImageAddress = imginfos.get(0).getImgAddress();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The adapter gets the same list instance as the field; a four-column vertical grid lays it
     * out.
     */
    private void initRecyclerView() {
        selectList = new ArrayList<>();//初始化图片选择列表
        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
        adapter.setList(selectList);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    private void initView(View view) {
        tv_date = (TextView) view.findViewById(R.id.tv_date_ucg);
        RelativeLayout rl_date_ucg = (RelativeLayout) view.findViewById(R.id.rl_date_ucg);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_ucg);
        btn_save = (Button) view.findViewById(R.id.btn_save);

        tv_date.setText(DateUtil.format(new Date()));
        btn_save.setOnClickListener(this);
        rl_date_ucg.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                methodSaved();
                break;
            case R.id.rl_date_ucg:
                new ShowInspectDateUtil().showTimeWheel(activity, tv_date);
                break;
            default:
                break;
        }

    }

    /**
     * 保存数据
     */
    private void methodSaved() {
        // Stored in a field because the upload callback needs it later.
        measureDate = tv_date.getText().toString().trim();
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择检测时间");
        } else {
            // Checks the date first, then that at least one photo is picked.
            if (selectList == null || selectList.size() == 0) {
                ToastUtil.showToastShort("请选择要上传的照片");
            } else {
                if (model == null) {
                     model = new UploadInspectPictureModel(activity, inspectName, "jpeg","2");
                }
                if (myProcessDialog == null) {
                    myProcessDialog = new MyProcessDialog(activity);
                }
                if (!myProcessDialog.isShowing()) {
                    myProcessDialog.show("正在上传照片请稍后...");
                }

                // Outcomes are handled only in onFeedbackObj; the listener is replaced on each
                // save so it uses the current state.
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
                            // Code 1 means the upload succeeded; the date string is then saved as
                            // the value under the fixed code, and the success toast appears
                            // whatever the local save returns.
                            if (response.getCode() == 1) {//上传成功
                                int n = new SaveValueOldUtil().saveToValueOldTable("AI-00001975", measureDate, DateUtil.parse(measureDate));
                                ToastUtil.showToastShort( "图片上传成功");
                                if (n>0) {//数据保存成功,刷新图片数据
                                    adapter.isHistroy = true;
                                    // On a successful local save the grid switches to the image
                                    // address the server just returned; on failure it stays
                                    // unchanged.
                                    adapter.histroyImageAddress = response.getImgAddress();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.showToastShort("数据保存失败");
                                }
                            } else {
                                ToastUtil.showToastShort( "图片上传失败");
                            }
                        } else {
                            ToastUtil.showToastShort( "图片上传失败");
                        }
                    }
                });
                model.uploadMyPicture(selectList);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; the new list replaces the old one and is
        // rebound to the adapter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择图片后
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
