/*
 * Shows the stored ECG photo for a chosen date and uploads newly picked photos for that date.
 * onCreateView restores the examination name from the arguments, binds the views, sets up a
 * four-column photo grid and looks up the stored image for today. Later changes to the date text
 * look it up again on a fresh thread. Photos picked in the selector come back through
 * onActivityResult into selectList. Saving uploads them with a model built on first use, and a
 * successful upload records the date and, only if that record was written, shows the returned
 * image. Queries and uploads share one progress dialog field.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * 心电
 */
@SuppressLint("ValidFragment")
public class HeartECGFragment extends BaseInspectFragment implements View.OnClickListener{
    /**
     * Examination name used as the key for both the image lookup and the upload; onCreateView
     * restores it from the arguments, so it survives the system rebuilding the fragment with the
     * empty constructor.
     */
    private String inspectName;
    private Button btn_save;
    private TextView tv_date;
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * Current upload selection. It begins as an empty list shared with the adapter and is swapped
     * whole by onActivityResult, which passes the new list to the adapter too.
     */
    private List<LocalMedia> selectList;
    private Activity activity;
    private UploadInspectPictureModel model;
    private String measureDate;
    /**
     * Lazily created and then kept, so the lookup and the upload reuse the same dialog; each
     * callback dismisses it only when it is showing.
     */
    private MyProcessDialog myProcessDialog;

    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {
        this.onAdviseChangeListener = onAdviseChangeListener;
    }

    private OnAdviseChangeListener onAdviseChangeListener;
    /**
     * Writes the name into a new arguments Bundle under inspectName, which is where onCreateView
     * reads it from.
     */
    public HeartECGFragment(String inspectName) {
        this.inspectName = inspectName;
        setArguments(new Bundle());
        getArguments().putString("inspectName", inspectName);
    }

    /**
     * Leaves the arguments unset; because onCreateView calls getArguments().getString, a Bundle
     * with inspectName has to be set before the view is created.
     */
    public HeartECGFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inspectName = getArguments().getString("inspectName");
        View view = inflater.inflate(R.layout.fragment_ecg, container, false);

        activity = getActivity();
        // The date text is filled in inside initView before the watcher is added, so that initial
        // value triggers no lookup; the explicit setImgDataSCC call near the end handles today
        // instead.
        initView(view);
        initRecyclerView();
        //按角色设置保存按钮状态
        new RoleStateChangViewUtil().setRoleViewState(btn_save);

        //监听日期变化，根据日期获取照片
        tv_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //加载动画
                if (myProcessDialog == null) {
                    myProcessDialog = new MyProcessDialog(activity);
                }
                if (!myProcessDialog.isShowing()) {
                    myProcessDialog.show("正在获取数据中，请稍后...");
                }
                final String date = charSequence.toString();
                // A new thread per text change, each running a whole lookup for the date captured
                // in date.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setImgDataSCC(date);
                    }
                }).start();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        setImgDataSCC(DateUtil.format(new Date()));
        return view;
    }
    /*
* 根据日期查询照片
* */
    private void setImgDataSCC(String year) {
        // Reset before every lookup, so when no records come back the flag is still false when the
        // grid refreshes.
        adapter.isHistroy = false;
        GetInspectImgAddress util = new GetInspectImgAddress();
        util.getImgData("2", inspectName, year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                    myProcessDialog.dismiss();
                }
                // Just the first record counts: if two records come back, only
                // imginfos.get(0).getImgAddress() reaches the adapter.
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

    /*
    * 初始化照片View
    * */
    private void initRecyclerView() {
        // Depends on initView having set recyclerView, and has to finish before setImgDataSCC,
        // which uses adapter.
        selectList = new ArrayList<>();

        InspectImgUtil inspectImgUtil = new InspectImgUtil();
        adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
        adapter.setList(selectList);
        // A four-column grid, so five chosen photos take two rows: four, then one.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }
    /*
* 查找View
* */
    private void initView(View view) {
        tv_date = (TextView) view.findViewById(R.id.tv_date_ecg);
        RelativeLayout rl_date_ecg = (RelativeLayout) view.findViewById(R.id.rl_date_ecg);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_ecg);
        btn_save = (Button) view.findViewById(R.id.btn_save);

        // Set before onCreateView registers the watcher, so this text causes no lookup.
        tv_date.setText(DateUtil.format(new Date()));
        btn_save.setOnClickListener(this);
        rl_date_ecg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save://保存
                methodSaved();
                break;
            case R.id.rl_date_ecg://日期控件
                // The wheel receives tv_date itself; any text it writes there triggers the watcher
                // and a fresh lookup.
                new ShowInspectDateUtil().showTimeWheel(activity, tv_date);
                break;
        }
    }

    //保存照片
    private void methodSaved() {
        //检测日期
        measureDate = tv_date.getText().toString().trim();
        // Trimmed first, so whitespace alone counts as no date; this check and the photo check
        // both return before the dialog or model is touched.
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
            // Created only on the first save; the name, "jpeg" and "2" then stay the same for
            // every later upload from this fragment.
            model = new UploadInspectPictureModel(activity, inspectName, "jpeg", "2");
        }
        if (myProcessDialog == null) {
            myProcessDialog = new MyProcessDialog(activity);
        }
        if (!myProcessDialog.isShowing()) {
            myProcessDialog.show("正在上传照片请稍后...");
        }

        // Replaced on each save before the upload begins; the callback reads the measureDate
        // field, so it uses the most recent save's date.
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
                    // Code 1 is success; any other code, or no response at all, only shows the
                    // upload-failure toast.
                    if (response.getCode() == 1) {
                        //日期保存到ValueOld表中
                        int n = new SaveValueOldUtil().saveToValueOldTable("AI-00001974", measureDate, DateUtil.parse(measureDate));
                        // Shown before n is checked, so a failed date save shows both the
                        // upload-success toast and the save-failure toast.
                        ToastUtil.showToastShort("图片上传成功");

                        if (n <= 0) {
                            ToastUtil.showToastShort("数据保存失败");
                        } else {
                            adapter.isHistroy = true;
                            // The grid switches to the image address carried in the upload
                            // response.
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
/*
* 获取图片
* */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for PictureConfig.CHOOSE_REQUEST changes selectList; a cancelled
        // pick keeps the earlier selection.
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
