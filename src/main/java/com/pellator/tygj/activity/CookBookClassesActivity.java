/*
 * Lets the user browse staple-food cookbooks by category, pick several, and return the picks to
 * the caller. initData runs on a worker thread: it loads every cookbook grouped by category name
 * and marks those whose names match the incoming selectedResults. It then posts message 0, so that
 * handler shows the first tab and the picked-items panel on the main thread. Tapping a category
 * button reloads the food list through showClassified, and both adapters are handed
 * selectedResults. The title bar's back action and the commit button both end in goBack, which
 * returns selectedResults.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemCbClassesSelectedAdapter;
import com.pellator.tygj.adapter.ItemGuardToolsFoodsAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.TitleBar;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 食谱分类选择页
 */

public class CookBookClassesActivity extends AutoLayoutActivity {
    private static final boolean IS_TEST = false;
    /**
     * Sent as the result code by goBack.
     */
    public static final int REQUEST_CODE_CB_CLASSES = 1001;
    private TitleBar mTitleBarCbClasses;
    private LinearLayout mLlCbClasses;
    private RadioGroup mRgCbClassesNames;
    /**
     * Six category buttons, with six matching underline buttons below. Index i in both arrays
     * stands for tab i.
     */
    private RadioButton[] mRbCbClassesNames = new RadioButton[6];
    private RadioGroup mRgCbClassLines;
    private RadioButton[] mRbCbClassesLines = new RadioButton[6];
    private GridView mGvCbClassesSelected;
    private LinearLayout mLlCbClassesSelected;
    private ListView mLvStapleFood;
    private Button mBtnCbClassesCommit;
    /**
     * Category names used as keys into allCookBooks. Tab i shows classes[i + 1], so the six tabs
     * cover entries 1 to 6 and no tab shows entry 0.
     */
    private String[] classes = {"常吃", "米类", "面类", "面条类", "薯类", "馒类", "其他"};
    /**
     * Stays an empty map until the worker thread replaces it. showClassified shows nothing while
     * it is empty.
     */
    private Map<String, List<Cookbook>> allCookBooks = new HashMap<String, List<Cookbook>>();
    private List<Cookbook> cookbooks = new ArrayList<Cookbook>();
    /**
     * Cookbooks already picked. It is replaced by the incoming extra, which may be null, and then
     * handed to both adapters.
     */
    private List<Cookbook> selectedResults = new ArrayList<Cookbook>();
    private ItemGuardToolsFoodsAdapter sfAdapter;
    private ItemCbClassesSelectedAdapter selectedAdapter;
    private double totalKcal = 0;
    private CookBookDao cbDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_book_classes);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        mTitleBarCbClasses = (TitleBar) findViewById(R.id.titleBar_cb_classes);
        mLlCbClasses = (LinearLayout) findViewById(R.id.ll_cb_classes);
        mRgCbClassesNames = (RadioGroup) findViewById(R.id.rg_cb_classes_names);
        mRbCbClassesNames[0] = (RadioButton) findViewById(R.id.rb_cb_classes_name1);
        mRbCbClassesNames[1] = (RadioButton) findViewById(R.id.rb_cb_classes_name2);
        mRbCbClassesNames[2] = (RadioButton) findViewById(R.id.rb_cb_classes_name3);
        mRbCbClassesNames[3] = (RadioButton) findViewById(R.id.rb_cb_classes_name4);
        mRbCbClassesNames[4] = (RadioButton) findViewById(R.id.rb_cb_classes_name5);
        mRbCbClassesNames[5] = (RadioButton) findViewById(R.id.rb_cb_classes_name6);
        mRgCbClassLines = (RadioGroup) findViewById(R.id.rg_cb_class_lines);
        mRbCbClassesLines[0] = (RadioButton) findViewById(R.id.rb_cb_classes_line1);
        mRbCbClassesLines[1] = (RadioButton) findViewById(R.id.rb_cb_classes_line2);
        mRbCbClassesLines[2] = (RadioButton) findViewById(R.id.rb_cb_classes_line3);
        mRbCbClassesLines[3] = (RadioButton) findViewById(R.id.rb_cb_classes_line4);
        mRbCbClassesLines[4] = (RadioButton) findViewById(R.id.rb_cb_classes_line5);
        mRbCbClassesLines[5] = (RadioButton) findViewById(R.id.rb_cb_classes_line6);
        mGvCbClassesSelected = (GridView) findViewById(R.id.gv_cb_classes_selected);
        mLlCbClassesSelected = (LinearLayout) findViewById(R.id.ll_cb_classes_selected);
        mLvStapleFood = (ListView) findViewById(R.id.lv_staple_food);
        mBtnCbClassesCommit = (Button) findViewById(R.id.btn_cb_classes_commit);
        mTitleBarCbClasses.setLeftClickListener(new TitleBar.LeftClickListener() {
            @Override
            public void onClickLeft() {
                goBack();
            }
        });
        // Maps each category button to its tab index; any other id is ignored.
        mRgCbClassesNames.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_cb_classes_name1:
                        showClassified(0);
                        break;
                    case R.id.rb_cb_classes_name2:
                        showClassified(1);
                        break;
                    case R.id.rb_cb_classes_name3:
                        showClassified(2);
                        break;
                    case R.id.rb_cb_classes_name4:
                        showClassified(3);
                        break;
                    case R.id.rb_cb_classes_name5:
                        showClassified(4);
                        break;
                    case R.id.rb_cb_classes_name6:
                        showClassified(5);
                        break;
                }
            }
        });
        // Commit does the same as the title bar's back action: both return the current picks
        // through goBack.
        mBtnCbClassesCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void initData() {
        // Reading the intent, querying the database and marking picks all run off the main thread.
        // Views are touched only once the message below reaches handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                if (intent != null) {
                    selectedResults = (List<Cookbook>) intent.getSerializableExtra("selectedResults");
                }
                cbDao = DaoManager.getDao(CookBookDao.class, CookBookClassesActivity.this);
                try {
                    // On SQLException the empty map from the field initializer is kept, so the
                    // lists show nothing.
                    allCookBooks = cbDao.getCookBookByClass();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (selectedResults != null && selectedResults.size() != 0) {
                    for (int i = 0; i < selectedResults.size(); i++) {
                        Cookbook cb = selectedResults.get(i);
                        if (allCookBooks != null && allCookBooks.size() != 0) {
                            // Walks the category names in order, for as many names as the map has
                            // keys. A cookbook is marked selected when its name equals a picked
                            // one, so every entry with that name is marked.
                            for (int j = 0; j < allCookBooks.size(); j++) {
                                List<Cookbook> cbList = allCookBooks.get(classes[j]);
                                if (cbList != null && cbList.size() != 0) {
                                    for (int k = 0; k < cbList.size(); k++) {
                                        if (cb.getName().equals(cbList.get(k).getName())) {
                                            cbList.get(k).setSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Sent even when the load failed, so the first tab is still shown.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Bound to the main thread when it is constructed, so its cases may update views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showClassified(0);
                    showOrHideSelectedView();
                    break;
                // Message 1 hides the commit button and shows the first tab without building the
                // picked-items panel.
                case 1:
                    mBtnCbClassesCommit.setVisibility(View.GONE);
                    showClassified(0);
                    break;
            }
        }
    };

    /**
     * 显示不同分类的食谱信息
     *
     * @param position
     */
    private void showClassified(int position) {
        // Checks only the underline button of the chosen tab and clears the other five.
        for (int i = 0; i < mRbCbClassesLines.length; i++) {
            if (i == position) {
                mRbCbClassesLines[i].setChecked(true);
            } else {
                mRbCbClassesLines[i].setChecked(false);
            }
        }
        if (allCookBooks != null && allCookBooks.size() != 0) {
            // Example: position 0, the first tab, reads classes[1].
            cookbooks = allCookBooks.get(classes[position + 1]);
            if (cookbooks != null && cookbooks.size() != 0) {
                // The first non-empty category creates the adapter. Later tabs reuse it with new
                // data, and the list scrolls back to the top.
                if (sfAdapter == null) {
                    sfAdapter = new ItemGuardToolsFoodsAdapter(this, cookbooks, selectedResults);
                    mLvStapleFood.setAdapter(sfAdapter);
                } else {
                    sfAdapter.setObjects(cookbooks, selectedResults);
                    sfAdapter.notifyDataSetChanged();
                }
                mLvStapleFood.setSelection(0);
            }
            // The listener is set again on every call. Each pick change refreshes the picked-items
            // panel.
            if (sfAdapter != null) {
                sfAdapter.setOnStapleSelectedListener(new ItemGuardToolsFoodsAdapter.OnStapleSelectedListener() {
                    @Override
                    public void onSelected(Cookbook stapleFood) {
                        showOrHideSelectedView();
                    }
                });
            }
        }
    }

    /**
     * 显示或隐藏已配比主食视图
     */
    private void showOrHideSelectedView() {
        // The panel is shown only while something is picked. The grid adapter is created once and
        // afterwards given the current list.
        if (selectedResults != null && selectedResults.size() != 0) {
            mLlCbClassesSelected.setVisibility(View.VISIBLE);
            if (selectedAdapter == null) {
                selectedAdapter = new ItemCbClassesSelectedAdapter(this, selectedResults);
                mGvCbClassesSelected.setAdapter(selectedAdapter);
            } else {
                selectedAdapter.setObjects(selectedResults);
            }
            selectedAdapter.setOnCookBookDeleteListener(new ItemCbClassesSelectedAdapter.OnCookBookDeleteListener() {
                @Override
                public void onCookBookDelete(Cookbook cookbook) {
                    // After a delete, redraws the food list and hides the panel once
                    // selectedResults is empty.
                    if (sfAdapter != null) {
                        sfAdapter.notifyDataSetChanged();
                    }
                    if (selectedResults.size() == 0) {
                        mLlCbClassesSelected.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mLlCbClassesSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Puts selectedResults into the result under the same key used for the incoming extra, then
     * closes the screen; a null list is put as null.
     */
    private void goBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedResults", (Serializable) selectedResults);
        intent.putExtras(bundle);
        setResult(REQUEST_CODE_CB_CLASSES, intent);
        finish();
    }

}
