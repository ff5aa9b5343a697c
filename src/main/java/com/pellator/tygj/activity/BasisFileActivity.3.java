package com.pellator.tygj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.BasisFileAnimationUtil;
import com.pellator.tygj.utilLogic.basisFile.BasisFileUtil;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.ScrollViewListener;
import java.sql.SQLException;
import java.util.HashMap;

public class BasisFileActivity extends AutoLayoutActivity implements
	View.OnClickListener,ScrollViewListener {
    private int type = 0;
	private BasisFileAnimationUtil animationUtil;
	private BlurringView bvBfEducation;
    private CustomDialogNew dialogNew;
	private HashMap<String, String> allCache;
	private CustArchiveValueOldDao oldDao;
	private RelativeLayout rlBfEducation;
	private RelativeLayout rlBfMain;
	private BasisFileUtil bfUtil = null;

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing intent or extra leaves type at 0.
			type = intent.getIntExtra("type", 0);
		}
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
		try {
			// Only type 0 reloads the cache; type 1 reads whatever cache is already held.
			if (type == 0) {
				oldDao.initCache();
			}
			if (allCache != null) System.out.println("allCache.size()__0 = " + allCache.size());
			allCache = oldDao.getStrValuesAllCache();
			if (allCache != null) System.out.println("allCache.size()__1 = " + allCache.size());
			// BasisFileUtil is built once, only for type 1; its own start and end dates bound the
			// history query.
			if (bfUtil == null && type == 1) {
				bfUtil = new BasisFileUtil();
				bfUtil.setItemValuesLatest(allCache);
				bfUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(
						bfUtil.getStartDateHistory(),
						bfUtil.getEndDateHistory(),
						bfUtil.getHistoryParams()));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (type == 1) {
			setData();
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The null check keeps this setup to the first focus gain, since focus changes again
		// whenever a dialog opens or closes. The blur and introduction animation run only for type
		// 0.
		if (animationUtil == null && hasFocus && type == 0) {
			rlBfEducation.setVisibility(View.VISIBLE);
			bvBfEducation.setBlurredView(rlBfMain);
			animationUtil = new BasisFileAnimationUtil(this);
			animationUtil.setOnBfAnimFinishListener(new BasisFileAnimationUtil.OnBfAnimFinishListener() {
				
				@Override
				public void onFinished() {
					// The dialog is built once and shown again after each animation run.
					if (dialogNew == null) {
						dialogNew = new CustomDialogNew(BasisFileActivity.this);
						dialogNew.setNegative(true,"重播")
								.setLogoImg(R.drawable.img_logo_dialog1).setPositive(true,"开启建档")
								.setContentText("是否开启建档？").setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
									
									@Override
									public void onPositiveClick() {
										if (rlBfEducation != null) {
											rlBfEducation.setVisibility(View.GONE);
										}
									}
									
									@Override
									public void onNegativeClick() {
										// Replay the introduction by restarting this activity
										finish();
										// Relaunching with the same intent keeps the type extra,
										// so the replay takes the same path.
										startActivity(getIntent());
									}
								});
					}
					dialogNew.show();
				}
			});
		}
	}
}
