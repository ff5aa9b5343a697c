/*
 * Shows a list of sub-diseases for the disease the user tapped and records the choice back into
 * the shared HealthDisease objects. onCreate sizes the window, then initData picks the list that
 * matches current_disease's name and installs an adapter whose select callback updates the check
 * and edit flags. After a choice, the dialog closes itself and notifies the CloseDialog set
 * through setCloseDialog, so the caller can refresh from the changed objects.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.AddDiseaseAdapter;
import com.pellator.tygj.adapter.HealthDisease;

import java.util.List;

public class AddDiseaseDialog extends Dialog {

	private Context context;
	private ListView lv_small_disease;
	private HealthDisease current_disease;

	private List<HealthDisease> diseaseList;
	private List<HealthDisease> guanxinbingList;
	private List<HealthDisease> naoxueguanbingList;
	private List<HealthDisease> shiwangmobingbianList;
	private List<HealthDisease> tangniaobingshenbingList;

	private CloseDialog closeDialog;

	public AddDiseaseDialog(Context context, HealthDisease current_disease,
			List<HealthDisease> diseaseList, List<HealthDisease> guanxinbingList,
			List<HealthDisease> naoxueguanbingList,
			List<HealthDisease> shiwangmobingbianList,
			List<HealthDisease> tangniaobingshenbingList) {
		super(context, R.style.dialogStyle);
		this.context = context;
		this.current_disease = current_disease;
		this.diseaseList = diseaseList;
		this.guanxinbingList = guanxinbingList;
		this.naoxueguanbingList = naoxueguanbingList;
		this.shiwangmobingbianList = shiwangmobingbianList;
		this.tangniaobingshenbingList = tangniaobingshenbingList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_disease);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		// Width scales a 900-of-1080 design to the screen: on a 720-pixel-wide screen it is 600
		// pixels.
		params.width = (int) (900 * widthPixels / 1080f);
		getWindow().setAttributes(params);

		lv_small_disease = (ListView) findViewById(R.id.lv_small_disease);
		initData();
	}

	private void initData() {
		AddDiseaseAdapter adapter = null;
		// Only the four names below choose a list, so current_disease must carry one of them
		// before the adapter is used.
		if ("冠心病".equals(current_disease.getName())) {
			adapter = new AddDiseaseAdapter(context, guanxinbingList);
		} else if ("脑血管病".equals(current_disease.getName())) {
			adapter = new AddDiseaseAdapter(context, naoxueguanbingList);
		} else if ("视网膜病变".equals(current_disease.getName())) {
			adapter = new AddDiseaseAdapter(context, shiwangmobingbianList);
		} else if ("糖尿病肾病".equals(current_disease.getName())) {
			adapter = new AddDiseaseAdapter(context, tangniaobingshenbingList);
		}

		// a_diseaseList is captured by the callback below and changed in place.
		final List<HealthDisease> a_diseaseList = adapter.getDiseasesList();
		adapter.setDiseaseSelectListener(new AddDiseaseAdapter.DiseaseSelectListener() {

			@Override
			public void select(HealthDisease select_disease) {
				// Unchecks every item, and an item that was checked also has its edit flag
				// flipped, so edit changes whenever check changes. Example: a checked item with
				// edit false ends unchecked with edit true.
				for (int i = 0; i < a_diseaseList.size(); i++) {
					if (a_diseaseList.get(i).isCheck()) {
						a_diseaseList.get(i).setEdit(
								!a_diseaseList.get(i).isEdit());
					}
					a_diseaseList.get(i).setCheck(false);
				}

				// Picking 不知道 marks the parent disease itself as checked; any other pick unchecks
				// the parent and checks the picked item, flipping edit on each real change of
				// check.
				if ("不知道".equals(select_disease.getName())) {
					if (!current_disease.isCheck()) {
						current_disease.setEdit(!current_disease.isEdit());
					}

					current_disease.setCheck(true);
				} else {
					if (current_disease.isCheck()) {
						current_disease.setEdit(!current_disease.isEdit());
					}
					current_disease.setCheck(false);

					if (!select_disease.isCheck()) {
						select_disease.setEdit(!select_disease.isEdit());
					}
					select_disease.setCheck(true);
				}

				// The dialog is dismissed before the callback runs, so the listener runs while the
				// dialog is already closing.
				dismiss();
				if (closeDialog != null) {
					closeDialog.dialog_dismiss();
				}
			}
		});

		lv_small_disease.setAdapter(adapter);

	}

	public void setCloseDialog(CloseDialog closeDialog) {
		this.closeDialog = closeDialog;
	}

	public AddDiseaseDialog(Context context) {
		super(context);
	}

	public AddDiseaseDialog(Context context, int theme) {
		super(context, theme);
	}

	protected AddDiseaseDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Callback that runs after a selection has closed the dialog.
	 */
	public interface CloseDialog {
		void dialog_dismiss();
	}
}
