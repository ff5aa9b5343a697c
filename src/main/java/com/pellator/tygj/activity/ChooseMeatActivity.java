/*
 * Lets the user pick a total meat weight on a slider, in steps of 10 grams, showing it in a label
 * that follows the thumb and in a grid adapter. The meat list arrives in the intent and is read in
 * initData. On commit, a nonzero weight forwards that list and the weight to
 * ChooseMeatClassActivity. A zero weight instead saves one record per list entry through the DAOs
 * and closes the screen. The shared weight field links the slider listener to the commit handler.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemChooseMeatPeaceAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: ChooseMeatActivity
 * @Description: 肉类选择
 */
public class ChooseMeatActivity extends AutoLayoutActivity {
    private GridView gvChooseMeat;
    private TextView tvChooseMeatW;
    private SeekBar seekBarPlateStapleTemp;
    private TextView tvChooseMeatCommit;

    /**
     * Replaced in initData by the intent's list, which can be null if the extra is absent; the
     * commit handler checks for that.
     */
    private List<MeatClassEntity> allMeatList = new ArrayList<>();//全部肉列表
    /**
     * Set only as progress * 10, so it is always a multiple of 10. It stays 0 until the slider
     * moves, which sends a commit to the save-and-close branch.
     */
    private int weight = 0;// 所有肉的总重量
    private ItemChooseMeatPeaceAdapter meatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_meat);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        App.arrayListActivity.add(this);
        // Listeners read allMeatList only when clicked, so calling initData after initView still
        // lets them see the received list.
        initView();
        initData();

    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        gvChooseMeat = (GridView) this.findViewById(R.id.gv_choose_meat);//图标显示肉列表
        tvChooseMeatW = (TextView) this.findViewById(R.id.tv_choose_meat_w);//显示选择的肉的总重量
        seekBarPlateStapleTemp = (SeekBar) this.findViewById(R.id.seek_bar_plate_staple_temp);
        tvChooseMeatCommit = (TextView) this.findViewById(R.id.tv_choose_meat_commit);
        seekBarPlateStapleTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressWarnings("ResourceType")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {// 移动滑动条
                // Example: progress 25 gives 250 grams.
                weight = progress * 10;
                // The adapter is created on the first slider change, so the grid shows nothing
                // before the user drags.
                if (meatAdapter == null) {
                    meatAdapter = new ItemChooseMeatPeaceAdapter(ChooseMeatActivity.this, weight);
                    gvChooseMeat.setAdapter(meatAdapter);
                } else {
                    meatAdapter.setWeight(weight);
                }

                tvChooseMeatW.setVisibility(View.VISIBLE);
                // Multiplying before dividing keeps precision. For a 600-pixel bar with max 50 at
                // progress 25: 600*25/50 - 300 = 0. At progress 0 the left margin is -300.
                int leftTmp = (seekBar.getWidth() * progress / seekBar.getMax()) - (seekBar.getWidth() / 2);// 控制图表X轴
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvChooseMeatW.getLayoutParams();
                linearParams.setMargins(leftTmp, linearParams.topMargin, linearParams.rightMargin, linearParams.bottomMargin);
                tvChooseMeatW.setLayoutParams(linearParams);

                tvChooseMeatW.setText(weight + "克");

                // At the maximum this overwrites the numeric text set just above with the
                // over-limit label.
                if (progress >= seekBar.getMax()) {
                    tvChooseMeatW.setText("＞500克");
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });
        tvChooseMeatCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (weight > 0) {
                    Intent intent = new Intent(ChooseMeatActivity.this, ChooseMeatClassActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("allMeatList", (Serializable) allMeatList);
                    intent.putExtras(bundle);
                    intent.putExtra("weight", weight);
                    ChooseMeatActivity.this.startActivity(intent);
                } else {// 如果选择的肉为空
                    // With zero weight, each entry's own weight is stored as a new record dated
                    // now, with its archive item looked up by the entry's code. The screen
                    // finishes whether or not anything was saved.
                    if (allMeatList != null && allMeatList.size() != 0) {
                        try {
                            CustArchiveValueOldDao archiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, ChooseMeatActivity.this);
                            ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, ChooseMeatActivity.this);
                            for (int i = 0; i < allMeatList.size(); i++) {
                                MeatClassEntity meatEntity = allMeatList.get(i);
                                CustArchiveValueOld archiveValueOld = new CustArchiveValueOld();
                                archiveValueOld.setArchiveItem(archiveItemDao.queryByCode(meatEntity.getCode()));
                                archiveValueOld.setMeasureDate(new Date());
                                archiveValueOld.setModiDate(new Date());
                                archiveValueOld.setValue(String.valueOf(meatEntity.getWeight()));
                                archiveValueOldDao.saveORUpdate(archiveValueOld);
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    ChooseMeatActivity.this.finish();
                }
            }
        });
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the serialized extra; the result is null when the extra is
            // missing.
            allMeatList = (List<MeatClassEntity>) intent.getSerializableExtra("allMeatList");
        }
    }


}
