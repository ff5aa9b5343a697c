/*
 * Lets the user move meat kinds from a row of tappable items into a selected list, and back again
 * by deleting from that list. On commit it assigns codes to the chosen kinds and passes them, with
 * the weight, to ChooseMeatRatioActivity. meatItems holds the kinds not yet chosen and
 * selectedItems the chosen ones; the list adapter shares selectedItems. setMeatList redraws the
 * row from meatItems after every move. changeList rebuilds meatItems as allMeatList minus every
 * name in selectedItems. Names serve as the identity of a kind throughout.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemPlateChooseMeatSelectedAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.view.MostHeightListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @ClassName: ChooseMeatClassActivity
 * @Description: 具体肉类选择
 */
public class ChooseMeatClassActivity extends AutoLayoutActivity {
    private MostHeightListView mlvChooseMeatClass;

    private View lineChooseMeatClass;
    private LinearLayout llChooseMeatClass;
    private TextView tvChooseMeatClassCommit;
    /**
     * Received from the intent and never changed here; changeList rebuilds the menu from it.
     */
    private List<MeatClassEntity> allMeatList;// 初始化时所有选中的肉类总列表

    private int weight = 0;// 所有肉的总重量
    /**
     * Starts as clones of allMeatList entries, so codes set on chosen items do not touch the
     * received objects.
     */
    private List<MeatClassEntity> meatItems = new ArrayList<>();//肉种类
    /**
     * Items move here from meatItems on tap, and the adapter displays them.
     */
    private List<MeatClassEntity> selectedItems = new ArrayList<>();//已选种类
    private ItemPlateChooseMeatSelectedAdapter selectedAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_meat_class);
        SetStatusBarTextDarkUtil.statusBarLightMode(ChooseMeatClassActivity.this);
        App.arrayListActivity.add(this);
        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        mlvChooseMeatClass = (MostHeightListView) this.findViewById(R.id.mlv_choose_meat_class);
        lineChooseMeatClass = this.findViewById(R.id.line_choose_meat_class);
        llChooseMeatClass = (LinearLayout) this.findViewById(R.id.ll_choose_meat_class);
        tvChooseMeatClassCommit = (TextView) this.findViewById(R.id.tv_choose_meat_class_commit);
        //提交按钮点击事件
        tvChooseMeatClassCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Codes are set before the empty check and before serializing, so the next screen
                // receives them.
                setMeatCode();
                if (selectedItems == null || selectedItems.size() == 0) {
                    ToastUtil.showToastShort("请选择肉的种类！");
                } else {
                    Intent intent = new Intent(ChooseMeatClassActivity.this, ChooseMeatRatioActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedItems", (Serializable) selectedItems);
                    intent.putExtras(bundle);
                    intent.putExtra("weight", weight);
                    ChooseMeatClassActivity.this.startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            allMeatList = (List<MeatClassEntity>) intent.getSerializableExtra("allMeatList");
            // Defaults to 0 when the extra is missing.
            weight = intent.getIntExtra("weight", 0);
        }


        //拷贝至本地集合,原集合不收影响
        if (allMeatList != null && allMeatList.size() != 0) {
            for (int i = 0; i < allMeatList.size(); i++) {
                // Entries whose clone returns null are dropped from the menu.
                MeatClassEntity meatClassEntity = allMeatList.get(i).clone();
                if (meatClassEntity != null) {
                    meatItems.add(meatClassEntity);
                }
            }
        }
        setMeatList();
        if (selectedAdapter == null) {
            // selectedItems is still empty here, so the list starts blank.
            selectedAdapter = new ItemPlateChooseMeatSelectedAdapter(ChooseMeatClassActivity.this, selectedItems);
            mlvChooseMeatClass.setAdapter(selectedAdapter);
        } else {
            selectedAdapter.setObjects(selectedItems);
        }
        selectedAdapter.setOnObjectDeleteListener(new ItemPlateChooseMeatSelectedAdapter.OnObjectDeleteListener() {
            @Override
            public void onObjectDelete(int position) {
                // Removes the first entry whose name equals the one at position, so entries with
                // the same name leave one per delete.
                Iterator<MeatClassEntity> it = selectedItems.iterator();
                while (it.hasNext()) {
                    MeatClassEntity meatitem = it.next();
                    if (meatitem.getName().equals(selectedItems.get(position).getName())) {
                        it.remove();
                        break;
                    }
                }
                selectedAdapter.setObjects(selectedItems);
                // Returns the deleted kind to the menu by rebuilding it from allMeatList.
                changeList();
            }
        });
    }

    //设置菜单
    private void setMeatList() {
        //移除所有的子布局
        if (llChooseMeatClass.getChildCount() != 0) {
            // The row is rebuilt from scratch on every call, which is why every move calls this
            // method.
            llChooseMeatClass.removeAllViews();
        }
        if (meatItems != null && meatItems.size() != 0) {
            // Scales 50 by the layout width factor; for example, a factor of 1.5 gives 75 pixels
            // of side padding.
            int paddingT = (int) (50 * AutoLayoutConifg.getInstance().getWidthVar());
            for (int i = 0; i < meatItems.size(); i++) {
                // Captured so each click handler knows which index it was built for.
                final int position = i;
                final MeatClassEntity meatItem = meatItems.get(position);
                View meatLayout = LayoutInflater.from(ChooseMeatClassActivity.this).inflate(R.layout.item_plate_choose_meat, null);
                llChooseMeatClass.setPadding(paddingT, 0, paddingT, 0);
                ImageView imgvItemChooseMeat = (ImageView) meatLayout.findViewById(R.id.imgv_item_choose_meat);
                ImageView imgvItemChooseMeatForbidden = (ImageView) meatLayout.findViewById(R.id.imgv_item_choose_meat_forbidden);
                TextView tvItemChooseMeatName = (TextView) meatLayout.findViewById(R.id.tv_item_choose_meat_name);
                imgvItemChooseMeat.setBackground(getResources().getDrawable(meatItem.getImgId()));
                tvItemChooseMeatName.setText(meatItem.getName());

                meatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Moves the first item with this name from meatItems to selectedItems.
                        // Removing through the iterator avoids a ConcurrentModificationException.
                        // The row is then redrawn without that item.
                        Iterator<MeatClassEntity> it = meatItems.iterator();
                        while (it.hasNext()) {
                            MeatClassEntity meatitem = it.next();
                            if (meatitem.getName().equals(meatItems.get(position).getName())) {
                                selectedItems.add(meatitem);
                                it.remove();
                                break;
                            }
                        }
                        setMeatList();
                        selectedAdapter.setObjects(selectedItems);
                    }
                });

                llChooseMeatClass.addView(meatLayout);
            }
        }

        // The divider line is visible only while at least one kind is selected.
        if (selectedItems == null || selectedItems.size() == 0) {
            lineChooseMeatClass.setVisibility(View.GONE);
        } else {
            lineChooseMeatClass.setVisibility(View.VISIBLE);
        }
    }

    //根据selectedItems刷新两个列表
    private void changeList() {
        // Example: all = A, B, C and selected = B gives a menu of A, C, in the original order.
        meatItems.clear();
        for (int i = 0; i < allMeatList.size(); i++) {
            meatItems.add(allMeatList.get(i));
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            MeatClassEntity meatEntity = selectedItems.get(i);
            Iterator<MeatClassEntity> it = meatItems.iterator();
            while (it.hasNext()) {
                MeatClassEntity meatitemTmp = it.next();
                if (meatEntity.getName().equals(meatitemTmp.getName())) {
                    it.remove();
                    break;
                }
            }
        }

        setMeatList();
    }

    /**
     * 设置肉的具体档案code
     */
    private void setMeatCode() {
        // Each selected item's type is the index into its name's code array, so it must be 0–2, or
        // 0–1 for the fourth array. Names outside the four checked keep their existing code.
        if (selectedItems != null && selectedItems.size() != 0) {
            String[] meatCodePork = {"AI-00001403", "AI-00001404", "AI-00001405"};//猪
            String[] meatCodeBeef = {"AI-00001918", "AI-00001406", "AI-00001919"};//牛
            String[] meatCodeLamb = {"AI-00001920", "AI-00001407", "AI-00001921"};//羊
            String[] meatCodeFowl = {"AI-00001408", "AI-00001409"};//禽
            for (int i = 0; i < selectedItems.size(); i++) {
                String itemName = selectedItems.get(i).getName();
                if ("猪肉".equals(itemName)) {
                    selectedItems.get(i).setCode(meatCodePork[selectedItems.get(i).getType()]);
                } else if ("牛肉".equals(itemName)) {
                    selectedItems.get(i).setCode(meatCodeBeef[selectedItems.get(i).getType()]);
                } else if ("羊肉".equals(itemName)) {
                    selectedItems.get(i).setCode(meatCodeLamb[selectedItems.get(i).getType()]);
                } else if ("家禽".equals(itemName)) {
                    selectedItems.get(i).setCode(meatCodeFowl[selectedItems.get(i).getType()]);
                }
            }
        }
    }

}
