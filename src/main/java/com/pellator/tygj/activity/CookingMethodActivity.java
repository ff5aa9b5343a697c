/*
 * Lists a fixed set of six cooking methods in a grid, lets the user tick the ones used today, and
 * passes the ticked ones on to CookingMethodRatioActivity. initCookingMethod builds one entity per
 * method and pre-ticks it when today's stored value for its code is a positive ratio. It also
 * marks a method forbidden, with education items attached, when a key of the plateEducations map
 * from the Intent contains the method's name. selectedItems is shared by the pre-ticking step, the
 * adapter's check callback and the commit button. The activity registers itself in
 * App.arrayListActivity so the ratio screen can finish it after saving.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemPlateCookingMethodAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.foodRecord.CookingMethodEntity;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CookingMethodActivity extends AutoLayoutActivity {
    private GridView gvCookingMethod;
    private TextView tvCookingMethodCommit;
    private CustArchiveValueOldDao oldDao;

    /**
     * Education items grouped by a text key; keys are matched against method names by substring,
     * so one key can apply to more than one method.
     */
    private Map<String,List<PlateEducation>> plateEducations;

    private ItemPlateCookingMethodAdapter cookingMethodAdapter;
    /**
     * Backing list handed to the adapter; the same list object is filled later by
     * initCookingMethod.
     */
    private List<CookingMethodEntity> cookingMethods = new ArrayList<CookingMethodEntity>();
    /**
     * Methods currently ticked: entities pre-ticked from stored data are added as they are, while
     * ones ticked in the grid are added as clones.
     */
    private List<CookingMethodEntity> selectedItems = new ArrayList<CookingMethodEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooking_method);
        SetStatusBarTextDarkUtil.statusBarLightMode(CookingMethodActivity.this);
        App.arrayListActivity.add(this);
        initView();
        initData();
    }

    /**
     * 改变状态栏颜色
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
    }

    /**
     * 初始化View
     */
    private void initView() {
        gvCookingMethod = (GridView) findViewById(R.id.gv_cooking_method);
        tvCookingMethodCommit = (TextView) findViewById(R.id.tv_cooking_method_commit);
        tvCookingMethodCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit needs at least one ticked method; the list is sent as a Serializable
                // extra under "selectedItems".
                if (selectedItems != null && selectedItems.size() != 0) {
                    Intent intent = new Intent(CookingMethodActivity.this, CookingMethodRatioActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedItems", (Serializable) selectedItems);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort("请选择您今天涉及的烹饪方法");
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null){
            plateEducations = (Map<String, List<PlateEducation>>) intent.getSerializableExtra("plateEducations");
        }
        oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, CookingMethodActivity.this);
        // The adapter is created here, while the list is still empty, so the check listener can be
        // attached; initCookingMethod then fills the list and passes it to this same adapter
        // through setObjects.
        if(cookingMethodAdapter == null) {
            cookingMethodAdapter = new ItemPlateCookingMethodAdapter(this, cookingMethods);
            gvCookingMethod.setAdapter(cookingMethodAdapter);
        }else {
            cookingMethodAdapter.setObjects(cookingMethods);
        }
        cookingMethodAdapter.setOnMethodCheckedListener(new ItemPlateCookingMethodAdapter.OnMethodCheckedListener() {
            @Override
            public void onChecked(int position) {
                // The checked flag at this position decides the action: if set, a copy is added;
                // if cleared, every selected entry with the same name is removed.
                CookingMethodEntity cme = cookingMethods.get(position).clone();
                if (cookingMethods.get(position).isChecked()) {
                    if (cme != null) selectedItems.add(cme);
                }else{
                    for (Iterator<CookingMethodEntity> iter = selectedItems.iterator(); iter.hasNext();) {
                        CookingMethodEntity recipe = iter.next();
                        // Removal is by name, so it also removes an entry that was added from
                        // stored data rather than as a clone.
                        if (recipe.getName().equals(cme.getName())) iter.remove();
                    }
                }
            }
        });

        initCookingMethod();
    }

    /**
     * 初始化烹饪方法
     */
    private void initCookingMethod() {
        Set<String> keySet = null;
        if (plateEducations != null && plateEducations.size() != 0) {
            keySet = plateEducations.keySet();
        }
        // These four arrays are parallel, with index i giving one method's name, code, oil level
        // and salt level, so they must keep the same length and order; the same six codes are
        // listed in CookingMethodRatioActivity's save step.
        String[] names = {"炒/烧", "炸/煎", "炖", "蒸/煮", "凉拌", "卤/酱"};
        String[] codes = {"AI-00001416","AI-00001417","AI-00001418","AI-00001419","AI-00001420","AI-00001424"};
        int[]oilLevels = {4,5,2,0,1,1};
        int[]saltLevels = {4,4,3,1,2,5};
        for (int i = 0; i < names.length; i++) {
            CookingMethodEntity cm = new CookingMethodEntity();
            cm.setName(names[i]);
            cm.setOilLevel(oilLevels[i]);
            cm.setSaltLevel(saltLevels[i]);
            cm.setCode(codes[i]);
            try {
                // The stored value is today's ratio for this code as text. A positive number ticks
                // the method and adds it to selectedItems, zero leaves it unticked, and with no
                // record the ratio keeps the entity default.
                CustArchiveValueOld oldValue = oldDao.queryToadyByCode(codes[i]);
                if (oldValue != null && !TextUtils.isEmpty(oldValue.getValue())) {
                    cm.setRatio(Integer.parseInt(oldValue.getValue()));
                    if (cm.getRatio() > 0){
                        cm.setChecked(true);
                        selectedItems.add(cm);
                    }else {
                        cm.setChecked(false);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Each key that contains this method's name and has a non-empty list marks the method
            // forbidden and appends that list; for example a key "清炖" contains "炖" and so applies
            // to that method.
            if(plateEducations != null && plateEducations.size() != 0) {
                List<PlateEducation> educations = new ArrayList<PlateEducation>();
                for (String key:keySet){
                    if (key.contains(cm.getName())){
                        List<PlateEducation> list = plateEducations.get(key);
                        if (list != null && list.size() != 0){
                            cm.setForbidden(true);
                            for (int j = 0; j < list.size(); j++) {
                                educations.add(list.get(j));
                            }
                        }
                    }
                }
                if (educations != null && educations.size() != 0) {
                    cm.setPlateEducations(educations);
                }
            }
            cookingMethods.add(cm);
        }
        // The adapter always exists by now because initData created it, so this passes the filled
        // list to it.
        if(cookingMethodAdapter == null) {
            cookingMethodAdapter = new ItemPlateCookingMethodAdapter(this, cookingMethods);
            gvCookingMethod.setAdapter(cookingMethodAdapter);
        }else {
            cookingMethodAdapter.setObjects(cookingMethods);
        }
    }
}
