/*
 * A screen for kidney photo records: the user picks an inspection date, sees the stored image for
 * that date, picks photos and uploads them. onCreateView reads the inspection name from the
 * arguments, builds the views and loads today's stored image. Each later date change shows the
 * progress dialog and loads that date's stored image on a new thread. The result sets the
 * adapter's history flag and address. Save checks the inputs, uploads through one reused model
 * and, on success, writes a record and shows the uploaded image. The progress dialog is shared by
 * loading and uploading. onDestroy cancels any upload still running.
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
 * The lint suppression covers the constructor that takes an argument; that constructor copies the
 * name into the arguments, so a fragment rebuilt through the empty constructor still finds it.
 */
@SuppressLint("ValidFragment")
public class KidneyDJZFragment extends BaseInspectFragment  implements View.OnClickListener{

	private RecyclerView recyclerView;
	private Button btn_save;
	private TextView tv_date_kidney;
	/**
	 * Set in methodSaved and read again inside the upload callback, so it holds the date that was
	 * current when save was pressed.
	 */
	private String measureDate;
	/**
	 * Replaced as a whole by each picker result, never added to item by item.
	 */
	private List<LocalMedia> selectList;
	private GridImageAdapter adapter;
	private Activity activity;
	private OnAdviseChangeListener onAdviseChangeListener;
	/**
	 * Created on the first save, reused by later ones, and cancelled in onDestroy.
	 */
	private UploadInspectPictureModel model;
	/**
	 * Created lazily by whichever of loading or saving runs first; each callback dismisses it only
	 * if it is showing.
	 */
	private MyProcessDialog myProcessDialog;
	private String inspectName = "";
	public KidneyDJZFragment(String inspectName){
		super();
		this.inspectName = inspectName;
		setArguments(new Bundle());
		getArguments().putString("inspectName", inspectName);
	}

	/**
	 * Relies on the "inspectName" argument already being stored, since onCreateView reads it
	 * unconditionally.
	 */
	public KidneyDJZFragment() {
	}
	@Override
	public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {
		this.onAdviseChangeListener = onAdviseChangeListener;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments rather than the field so the value survives the fragment being
		// recreated.
		inspectName = getArguments().getString("inspectName");
		activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_djz, container, false);
		// initView must run first because it assigns recyclerView, which initRecyclerView uses.
		initView(view);
		initRecyclerView();
		RoleStateChangViewUtil util = new RoleStateChangViewUtil();
		util.setRoleViewState(btn_save);
		// Attached after initView has already set today's date, so that first setText fires no
		// load; the explicit call below covers it.
		tv_date_kidney.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (myProcessDialog == null){
					myProcessDialog = new MyProcessDialog(activity);
				}
				if (!myProcessDialog.isShowing()) {
					myProcessDialog.show("正在获取数据中，请稍后...");
				}
				final String date = s.toString();
				// Every text change starts its own thread, so several quick changes run several
				// requests.
				new Thread(new Runnable() {

					@Override
					public void run() {
						setImgDataSCC(date);
					}
				}).start();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		String data = DateUtil.format(new Date());
		// Loads today's image directly, without showing the progress dialog.
		setImgDataSCC(data);
		return view;
	}

	private void initRecyclerView() {
		selectList = new ArrayList<>();
		InspectImgUtil inspectImgUtil = new InspectImgUtil();
		adapter = inspectImgUtil.getPhotoRecyclerAdapter(activity);
		adapter.setList(selectList);
		// Four columns, laid out vertically.
		FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
	}

	private void initView(View view) {
		tv_date_kidney = (TextView) view.findViewById(R.id.tv_date_Kidney);
		RelativeLayout layout_Date = (RelativeLayout) view.findViewById(R.id.layout_inspectDate_Kidney);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		btn_save = (Button) view.findViewById(R.id.btn_save);
		String data = DateUtil.format(new Date());
		tv_date_kidney.setText(data);
		btn_save.setOnClickListener(this);
		layout_Date.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the previous selection and grid unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST:
				//检测结果图片返回
				// 图片、视频、音频选择结果回调
				selectList = PictureSelector.obtainMultipleResult(data);
				adapter.setList(selectList);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (model != null) {
			model.cancelRequest();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save:
			methodSaved();
				break;
			case R.id.layout_inspectDate_Kidney:
				new ShowInspectDateUtil().showTimeWheel(activity, tv_date_kidney);
				break;
		}
	}

	//获取所选日期对应的历史图片
	private void setImgDataSCC(String year) {
		// Cleared before each request so that a date with no stored image shows none.
		adapter.isHistroy = false;
		GetInspectImgAddress util = new GetInspectImgAddress();
		util.getImgData("2", inspectName, year, new GetInspectImgAddress.MyImgListener() {
			@Override
			public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
				if (myProcessDialog != null && myProcessDialog.isShowing()){
					myProcessDialog.dismiss();
				}
				// With nothing found, the flag stays false and the grid is simply redrawn.
				if (imginfos == null || imginfos.size() == 0){
					adapter.notifyDataSetChanged();
					return;
				}
				adapter.isHistroy = true;
				// Only the first returned image is shown.
				adapter.histroyImageAddress = imginfos.get(0).getImgAddress();
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void methodSaved() {
		// Trimmed, so a blank date counts as empty and blocks the save.
		measureDate = tv_date_kidney.getText().toString().trim();
		if (TextUtils.isEmpty(measureDate)) {
			ToastUtil.showToastShort("请选择检测时间");
			return;
		}
		if (selectList == null || selectList.size() == 0) {
			ToastUtil.showToastShort("请选择要上传的照片");
			return;
		}
		if (model == null) {
			model = new UploadInspectPictureModel(activity, inspectName,"jpeg", "2");
		}
		if (myProcessDialog == null) {
			myProcessDialog = new MyProcessDialog(activity);
		}
		if (!myProcessDialog.isShowing()) {
			myProcessDialog.show("正在上传照片请稍后...");
		}
		// Set again on every save, replacing the previous listener on the reused model.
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
					// Only code 1 counts as a successful upload. The record is then written with
					// the date both as text and parsed. A result of zero or less reports a save
					// failure, even though the upload success message has already been shown.
					if (response.getCode() == 1) {
						int code = new SaveValueOldUtil().saveToValueOldTable("AI-00001973", measureDate, DateUtil.parse(measureDate));
						ToastUtil.showToastShort("图片上传成功");
						if (code <= 0) {
							ToastUtil.showToastShort("数据保存失败");
						} else {
							// The uploaded image is shown as the history image only when the
							// record save also succeeded.
							adapter.isHistroy = true;
							adapter.histroyImageAddress = response.getImgAddress();
							adapter.notifyDataSetChanged();
						}
					}else {
						ToastUtil.showToastShort("图片上传失败");
					}
				} else {
					ToastUtil.showToastShort("图片上传失败");
				}
			}
		});
		// Uploads the current selection.
		model.uploadMyPicture(selectList);
	}

}
