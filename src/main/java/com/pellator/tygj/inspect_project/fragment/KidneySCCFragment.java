/*
 * Shows a four-column photo grid for one inspection, identified by inspectName and the fixed type
 * "2". It also loads the image already stored for the chosen date and uploads newly picked photos.
 * A date change starts a worker-thread lookup whose callback sets the adapter's history fields.
 * Photos chosen in the picker come back through onActivityResult into selectList, and saving
 * uploads that list through a single reused UploadInspectPictureModel. The progress dialog,
 * adapter and selectList are shared by these paths, and the dialog is created lazily by whichever
 * path needs it first.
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
 * The inspection name comes in through the constructor, which also keeps it in the argument
 * Bundle, so the lint check against fragments with non-default constructors is turned off.
 */
@SuppressLint("ValidFragment")
public class KidneySCCFragment extends BaseInspectFragment implements
		View.OnClickListener {
	private Activity context;
	private Button btn_save;
	private TextView tv_date_kidney;

	private RecyclerView recyclerView;
	private GridImageAdapter adapter;
	private List<LocalMedia> selectList;
	private String measureDate;
	private UploadInspectPictureModel model;
	private MyProcessDialog myProcessDialog;
	private String inspectName;

	/**
	 * Keeps the name in the argument Bundle as well as the field, so onCreateView can read it back
	 * from the arguments even when Android recreates the fragment through the no-argument
	 * constructor.
	 */
	public KidneySCCFragment(String inspectName) {
		this.inspectName = inspectName;
		setArguments(new Bundle());
		getArguments().putString("inspectName", inspectName);
	}

	public KidneySCCFragment() {
	}

	// 建议画面更新接口回调
	private OnAdviseChangeListener onAdviseChangeListener;

	@Override
	public void setOnAdviseChangeListener(OnAdviseChangeListener listener) {
		this.onAdviseChangeListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reloaded from the arguments rather than trusting the field, because a fragment rebuilt
		// by the system only has its Bundle.
		inspectName = getArguments().getString("inspectName");

		View view = inflater
				.inflate(R.layout.fragment_scc, container, false);

		context = getActivity();
		initView(view);
		// Must run after initView, since it needs recyclerView and the adapter it builds is used
		// by the first history lookup.
		initRecyclerView();
		
		// 按角色设置保存按钮状态
		new RoleStateChangViewUtil().setRoleViewState(btn_save);
		// The watcher is attached after initView has already written today's date, so that first
		// setText starts no lookup; initRecyclerView loads today's image directly instead.
		tv_date_kidney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The dialog is created lazily and shared with methodSaved, and the isShowing
				// check stops a second show while an upload or earlier lookup still holds it.
				if (myProcessDialog == null) {
					myProcessDialog = new MyProcessDialog(context);
				}
				if(!myProcessDialog.isShowing()){
					myProcessDialog.show("正在获取数据中，请稍后...");
				}
				// The text is copied out before the thread starts, so the lookup uses the date as
				// it was at this change even if the field changes again.
				final String date = s.toString();
				// 在子线程中请求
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

		return view;
	}

	/**
	 * 设置影像数据
	 */
	private void setImgDataSCC(String year) {
		// Clears the history flag first, so if the lookup returns null or an empty list the
		// adapter is refreshed with no old image shown.
		adapter.isHistroy = false;
		GetInspectImgAddress util = new GetInspectImgAddress();
		util.getImgData("2", inspectName, year,
				new GetInspectImgAddress.MyImgListener() {
					@Override
					public void myImgInfoList(
							List<InspectImgResponseBean.ImginfosBean> imgInfoList) {

						if(myProcessDialog!=null&&myProcessDialog.isShowing()){
							myProcessDialog.dismiss();
						}
						if (imgInfoList == null) {
							adapter.notifyDataSetChanged();
							return;
						}
						if (imgInfoList.size() == 0) {
							adapter.notifyDataSetChanged();
							return;
						}
						// Only the first entry of a non-empty list is used; its address becomes
						// the adapter's history image.
						adapter.isHistroy = true;
						InspectImgResponseBean.ImginfosBean imginfosBean = imgInfoList.get(0);
						// 肾超图片
						String imgAddress = imginfosBean.getImgAddress();
						adapter.histroyImageAddress = imgAddress;
						adapter.notifyDataSetChanged();
					}
				});

	}

	/**
	 * 初始化控件
	 */
	private void initView(View view) {
		tv_date_kidney = (TextView) view.findViewById(R.id.tv_date_Kidney);
		RelativeLayout layout_Date = (RelativeLayout) view
				.findViewById(R.id.layout_inspectDate_Kidney);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		btn_save = (Button) view.findViewById(R.id.btn_save);

		tv_date_kidney.setText(DateUtil.format(new Date()));
		btn_save.setOnClickListener(this);
		layout_Date.setOnClickListener(this);
	}

	/**
	 * 初始化图片列表
	 */
	private void initRecyclerView() {
		// The list starts empty, so methodSaved refuses to upload until the picker returns a
		// result.
		selectList = new ArrayList<LocalMedia>();
		InspectImgUtil inspectImgUtil = new InspectImgUtil();
		adapter = inspectImgUtil.getPhotoRecyclerAdapter(context);
		adapter.setList(selectList);

		FullyGridLayoutManager manager = new FullyGridLayoutManager(this
				.context, 4, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);

		recyclerView.setAdapter(adapter);
		// 加载当天的历史图片
		setImgDataSCC(DateUtil.format(new Date()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST:

				// Replaces the whole selection with the picker's result rather than adding to it,
				// and the adapter is pointed at the new list.
				selectList = PictureSelector.obtainMultipleResult(data);
				this.adapter.setList(selectList);
				this.adapter.notifyDataSetChanged();

				break;
			default:

				break;
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The model exists only after a save has been attempted; cancelling stops an upload whose
		// callback would otherwise touch a finished fragment.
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

			new ShowInspectDateUtil().showTimeWheel(context, tv_date_kidney);
			break;

		}
	}

	/**
	 * 保存肾超资料
	 */
	private void methodSaved() {
		// Stored in a field because the upload callback runs later and still needs the date used
		// for this save.
		measureDate = this.tv_date_kidney.getText().toString().trim();
		// The date is checked before the photos, so with both missing only the date message shows.
		if (TextUtils.isEmpty(measureDate)) {
			ToastUtil.showToastShort("请选择检测时间");
			return;
		}
		if (selectList == null || selectList.size() == 0) {
			ToastUtil.showToastShort("请选择要上传的照片");
			return;
		}

		// The model is built once with this inspection's name and reused, while the feedback
		// listener below is replaced on every save.
		if(model == null){
			model = new UploadInspectPictureModel(context,
					inspectName, "jpeg", "2");
		}
		if (myProcessDialog == null) {
			myProcessDialog = new MyProcessDialog(context);
		}
		if(!myProcessDialog.isShowing()){
			myProcessDialog.show("正在上传照片请稍后...");
		}

		model.setOnFeedbackListener(new UploadInspectPictureModel.OnFeedbackListener() {

			@Override
			public void onFeedback(boolean isSuccess) {

			}

			@Override
			public void onFeedbackObj(UploadInspectImgResponseBean response) {
				if (myProcessDialog != null&&myProcessDialog.isShowing()) {
					myProcessDialog.dismiss();
				}
				if (response != null) {

					// Code 1 is the only response treated as a successful upload; any other code,
					// or a null response, shows the upload-failed toast.
					if (response.getCode() == 1) {
						String name = "AI-00001972";// 肾超
						SaveValueOldUtil valueOldUtil = new SaveValueOldUtil();

						// A positive count from the local save is taken as success; the adapter
						// then shows the address returned by the server.
						int n = valueOldUtil.saveToValueOldTable(name,
								measureDate, DateUtil.parse(measureDate));
						ToastUtil.showToastShort("图片上传成功");
						if (n > 0) {
							// 更新图片列表
							adapter.isHistroy = true;
							adapter.histroyImageAddress = response
									.getImgAddress();
							adapter.notifyDataSetChanged();

						} else {
							ToastUtil.showToastShort("数据保存失败");
						}
					}else{
						ToastUtil.showToastShort("图片上传失败");
					}
				} else {
					ToastUtil.showToastShort("图片上传失败");
				}

			}
		});
		// 客户端图片
		model.uploadMyPicture(selectList);

	}
}
