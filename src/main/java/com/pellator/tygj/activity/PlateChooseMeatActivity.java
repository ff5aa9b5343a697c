/*
 * Lets the user pick meat categories for a plate, moving items between an available grid and a
 * selected list, and returns the selected list to the caller. initData splits clones of the
 * incoming "allMeatList" by weight. Tapping a grid item moves it to the selected list, first
 * showing a warning dialog if it is forbidden. Deleting from the selected list rebuilds the grid
 * as the full list minus every selected name. Items are matched by name throughout, and the commit
 * button hands back "selectedItems" with RESULT_CODE.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemPlateChooseMeatAdapter;
import com.pellator.tygj.adapter.ItemPlateChooseMeatSelectedAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.view.DialogMeatForbidden;
import com.pellator.tygj.view.MostHeightGridView;
import com.pellator.tygj.view.MostHeightListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 肉类选择
 */
public class PlateChooseMeatActivity extends AutoLayoutActivity{

    /**
     * Passed to setResult on commit, together with the "selectedItems" extra.
     */
    public static final int RESULT_CODE = 1003;
    /**图标*/
    public static final int[] MEAT_IDS = new int[]{

            R.drawable.img_choose_meat0,R.drawable.img_choose_meat1,R.drawable.img_choose_meat2,R.drawable.img_choose_meat3,
            R.drawable.img_choose_meat4,R.drawable.img_choose_meat5,R.drawable.img_choose_meat6,R.drawable.img_choose_meat7,
            R.drawable.img_choose_meat8,R.drawable.img_choose_meat9
    };
    /**名称*/
    public static final String[] MEAT_NAMES = new String[]{
            "猪肉","牛肉","羊肉","家禽","加工肉类","动物内脏","鱼","虾","蟹贝类","其他畜肉"
    };
    /**代码*/
    public static final String[] MEAT_CODES = new String[]{
            "AI-00001403","AI-00001918","AI-00001920","AI-00001408","AI-00001410","AI-00001411","AI-00001412","AI-00001413","AI-00001414","AI-00001425"
    };
    private List<MeatClassEntity> allMeatList;
    /**
     * Starts empty and is filled by initData. It is shared by the grid adapter, the tap handler
     * and changeList.
     */
    private List<MeatClassEntity> meatItems = new ArrayList<>();
    /**
     * Replaced in initData by the list from the intent, so this initial ArrayList does not survive
     * past onCreate.
     */
    private List<MeatClassEntity> selectedItems = new ArrayList<>();
    private ItemPlateChooseMeatAdapter meatAdapter;
    private ItemPlateChooseMeatSelectedAdapter selectedAdapter;
    private MostHeightGridView gvChooseMeat;
    private MostHeightListView lvSelected;
    private TextView tvCommit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_choose_meat);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
    }

    /**
     * 加载界面
     */
    private void initView() {
        gvChooseMeat = (MostHeightGridView)findViewById(R.id.gv_plate_choose_meat);
        lvSelected = (MostHeightListView)findViewById(R.id.lv_choose_meat_selected);
        tvCommit = (TextView)findViewById(R.id.tv_plate_choose_meat_commit);

        gvChooseMeat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The dialog only warns; the loop below still moves a forbidden item into the
                // selected list.
                if(meatItems.get(position).isForbidden()){
                    dialog = new DialogMeatForbidden(PlateChooseMeatActivity.this, meatItems.get(position));
                    dialog.show();

                }

                // Moves the first grid entry whose name equals the tapped item's name into the
                // selected list. The break right after iterator.remove ends the loop before the
                // iterator is used again.
                for (Iterator iterator = meatItems.iterator(); iterator.hasNext();) {
                    MeatClassEntity mce = (MeatClassEntity)iterator.next();
                    if(mce.getName().equals(meatItems.get(position).getName())){
                        selectedItems.add(mce);
                        iterator.remove();
                        break;
                    }
                }
                // Both adapters get their lists again after each move, so the grid and the
                // selected list refresh together.
                meatAdapter.setObjects(meatItems);
                selectedAdapter.setObjects(selectedItems);
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The cast relies on selectedItems being a serializable list, which holds for the
                // list taken from getSerializableExtra in initData.
                bundle.putSerializable("selectedItems",(Serializable) selectedItems);

                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_CODE,intent);

               PlateChooseMeatActivity.this.finish();
            }
        });
    }

    /**
     * Replaced with a new dialog on every tap on a forbidden item.
     */
    private DialogMeatForbidden dialog;

    /**
     * The switch has no cases, so every message is handled only by super.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what){

            }
        }
    };


    /**
     * 加载数据
     */
    @SuppressWarnings("unchecked")
    private void initData() {
        // Both extras are required here: allMeatList is iterated and selectedItems is appended to.
        allMeatList = (List<MeatClassEntity>) getIntent().getSerializableExtra("allMeatList");
        selectedItems = (List<MeatClassEntity>) getIntent().getSerializableExtra("selectedItems");

        for (int i = 0; i < allMeatList.size(); i++) {
            // The two lists are filled with clones of the incoming entries rather than the entries
            // themselves.
            MeatClassEntity item = allMeatList.get(i).clone();
            // For example, an entry with weight 150 joins the selected list after whatever the
            // caller already passed, while an entry with weight 0 goes to the grid.
            if(item.getWeight() > 0){
                selectedItems.add(item);
            }else {
                meatItems.add(item);
            }
        }

        // On the first call from onCreate both adapters are null, so they are created and
        // attached. The else branches only refresh the data if initData runs again.
        if(meatAdapter==null){
            meatAdapter = new ItemPlateChooseMeatAdapter(this, meatItems);
            gvChooseMeat.setAdapter(meatAdapter);
        }else {
            meatAdapter.setObjects(meatItems);
        }

        if(selectedAdapter==null){
            selectedAdapter = new ItemPlateChooseMeatSelectedAdapter(this, selectedItems);
            lvSelected.setAdapter(selectedAdapter);
        }else {
            selectedAdapter.setObjects(selectedItems);
        }

        selectedAdapter.setOnObjectDeleteListener(new ItemPlateChooseMeatSelectedAdapter.OnObjectDeleteListener() {
            @Override
            public void onObjectDelete(int position) {
                // Removes the first selected entry whose name matches the one at the deleted
                // position.
                for (Iterator iterator = selectedItems.iterator(); iterator.hasNext();) {
                    MeatClassEntity mce = (MeatClassEntity)iterator.next();
                    if(mce.getName().equals(selectedItems.get(position).getName())){
                        iterator.remove();
                        break;
                    }
                }
                selectedAdapter.setObjects(selectedItems);
                // Deleting from the selected list must return the item to the grid, so the grid is
                // rebuilt from scratch.
                changeList();
            }
        });
    }

    /**
     * 已选肉类有变化时，改变可选肉类数据
     */
    private void changeList() {

        // Rebuilds from allMeatList's own entries, not clones as in initData. For example, with
        // all = A, B, C and selected = B, the grid becomes A, C.
        meatItems.clear();
        for (int i = 0; i < allMeatList.size(); i++) {
            meatItems.add(allMeatList.get(i));
        }

        for (int i = 0; i < selectedItems.size(); i++) {
            MeatClassEntity mce = selectedItems.get(i);
            MeatClassEntity mce0 = null;
            for (Iterator iterator = meatItems.iterator(); iterator.hasNext(); ) {
                mce0 = (MeatClassEntity) iterator.next();

                // Only the first grid entry per selected name is removed, and the break ends the
                // scan as soon as it is found.
                if(mce.getName().equals(mce0.getName())){
                   iterator.remove();
                    break;
                }
            }
        }
        meatAdapter.setObjects(meatItems);
    }
}
