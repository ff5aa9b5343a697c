/*
 * Builds a vertical list of disease cards from the user's archived readings, and lets the user say
 * for each card whether they take medication for it. Role 1 users get take/not-take toggles.
 * Choosing take inflates an editable medication list and a per-disease picture grid. Choosing
 * not-take clears that list, shows a tip dialog and deletes the stored current medications of the
 * matching type codes on a worker thread. Other roles get a read-only list of the medications
 * already in use. Lists load on background threads and reach their adapters through runOnUiThread,
 * while picked images come back through onActivityResult and are uploaded one by one as Base64
 * JPEG over a shared Volley queue.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.MyAlarmActivity;
import com.pellator.tygj.adapter.FullyGridLayoutManager;
import com.pellator.tygj.adapter.GridImageAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.TreeJTYMedicationAdapter;
import com.pellator.tygj.adapter.TreeMedicationAdapter;
import com.pellator.tygj.adapter.TreeMedicationAdapterNew;
import com.pellator.tygj.adapter.TreeRelativeMedicationAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.bean.JtyMisunderstandingBean;
import com.pellator.tygj.bean.TreeMedicationDiseaseBean;
import com.pellator.tygj.bean.requestBean.UpLoadImgRequestBean;
import com.pellator.tygj.bean.responseBean.UpLoadImgResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.ProductPropertyDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.medication.MyDrugUtils;
import com.pellator.tygj.request.UploadImgRequest;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.MyMedicationUtils;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MyProcessDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 树形用药清单 Fragment
 */
public class TreeMedicationFragment extends Fragment implements View.OnClickListener {

    /**
     * Container that receives one inflated card per disease from addMedicationView, in the order
     * the disease beans are returned.
     */
    private AutoLinearLayout ll_tree_medication;
    /**
     * Catalog DAO: queryMedicationListByType returns every medication offered for a type code. It
     * is queried from worker threads.
     */
    private ProductPropertyDao productPropertyDao;
    /**
     * DAO for the user's stored values. It supplies the current medications per type code, the
     * cached and historical values used to build disease beans, and the deletions made on a
     * not-take choice.
     */
    private CustArchiveValueOldDao custArchiveValueOldDao;
    private MyProcessDialog dialog;
    /**
     * Host activity, captured in onCreate. It is used for inflating, for DAOs, for the picker and
     * for runOnUiThread, so it must stay non-null while background loads are still posting
     * results.
     */
    private Activity context;
    /**
     * Header alarm button. It is only shown to role 1 and stays disabled until a take choice
     * enables it through canAlarm.
     */
    private ImageView iv_medication_allalarm;
    /**
     * Holds the layout most recently inflated by initChildView or initRelativeChildView. addView
     * attaches whatever this field holds when it is called, so each inflate must be followed by
     * its addView before any other card inflates and overwrites it.
     */
    private View projectLayout;
    /**
     * App-wide queue. Uploads are tagged so that onDestroy can cancel only this fragment's
     * requests.
     */
    public RequestQueue mRequestQueue;
    /**
     * Cap on how many images one picker launch may return. The grid adapter is also given it as
     * its select limit.
     */
    private int maxSelectNum = 9;
    /**
     * Picker style resource, assigned in onCreate before any picker can be opened.
     */
    private int themeId;
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * Images from the latest picker result that still await upload. upLoad removes the head after
     * each successful response and sends the next one, so the list doubles as the upload queue.
     */
    private List<LocalMedia> localSelectList = new ArrayList<>();
    /**
     * Refreshed from the database on every uploadImg call so that each request carries the current
     * logon token. It stays at its previous value if that read fails.
     */
    private CustArchive loginData;
    private int aspect_ratio_x;
    private int aspect_ratio_y;
    /**
     * Disease whose add-picture button was pressed last. onActivityResult and the upload chain use
     * it to find the grid list, the adapter and the upload label, so it must be set before the
     * picker opens.
     */
    private String backDiseaseName = null;
    /**
     * One grid adapter per disease name, created on the first take click. Later clicks reuse it,
     * so the picked images survive when the list layout is inflated again.
     */
    private HashMap<String,GridImageAdapter> adapters = new HashMap<String, GridImageAdapter>();
    /**
     * Picked images per disease name. The same list instance is given to that disease's adapter,
     * so appending here and notifying the adapter updates the grid.
     */
    private HashMap<String,ArrayList<LocalMedia>> lists = new HashMap<String, ArrayList<LocalMedia>>();

    /**
     * Runs before onCreateView, so the DAOs, the context and the queue are ready when initView
     * builds the cards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeId = R.style.picture_default_style;
        context = getActivity();
        productPropertyDao = DaoManager.getDao(ProductPropertyDao.class, context);
        custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
        mRequestQueue = App.getRequestQueue();
        dialog = new MyProcessDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_tree_medication, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ll_tree_medication = (AutoLinearLayout) view.findViewById(R.id.ll_tree_medication);
        iv_medication_allalarm = (ImageView) view.findViewById(R.id.iv_medication_allalarm);
        // Only role 1 sees the alarm button. addMedicationView applies the same role check to
        // decide between toggles and the read-only list.
        if (1 != App.getUserRole()) {
            iv_medication_allalarm.setVisibility(View.GONE);
        }else{
            iv_medication_allalarm.setVisibility(View.VISIBLE);
        }
        // Starts disabled even for role 1. The button is enabled only after the user picks take on
        // some card.
        cannotAlarm();
        addMedicationView();
    }

    /**
     * Disables the button and shows the no-alarm icon. No click listener is attached here;
     * canAlarm attaches one.
     */
    private void cannotAlarm() {
        iv_medication_allalarm.setEnabled(false);
        iv_medication_allalarm.setBackgroundResource(R.drawable.icon_medication_noalarm_big);
    }
    /**
     * Called on every take click. Setting this fragment as listener again simply replaces the same
     * listener.
     */
    private void canAlarm() {
        iv_medication_allalarm.setEnabled(true);
        iv_medication_allalarm.setOnClickListener(this);
        iv_medication_allalarm.setBackgroundResource(R.drawable.icon_medication_alarm_big);
    }

    /**
     * 动态添加用药清单布局
     */
    private void addMedicationView() {
        // getDisease returns null when its query throws SQLException. In that case, or when it
        // returns an empty list, no cards are added.
        ArrayList<TreeMedicationDiseaseBean> diseases = getDisease();
        if (diseases == null || diseases.size() <= 0) {
            return;
        }
        for (int i = 0; i < diseases.size(); i++) {
            final TreeMedicationDiseaseBean treeMedicationDiseaseBean = diseases.get(i);
            // Inflated against the container for layout params but not attached. It is added at
            // the end of the loop, after wiring.
            View medicationView = context.getLayoutInflater().inflate(R.layout.layout_tree_medication, ll_tree_medication, false);
            TextView tv_medication_disease_name = (TextView) medicationView.findViewById(R.id.tv_medication_disease_name);
            TextView tv_medication_tips = (TextView) medicationView.findViewById(R.id.tv_medication_tips);
            ImageView iv_medication_icon = (ImageView) medicationView.findViewById(R.id.iv_medication_icon);
            tv_medication_disease_name.setText(treeMedicationDiseaseBean.getDiseaseName());
            tv_medication_tips.setText(treeMedicationDiseaseBean.getMedicationDiseaseTip());
            iv_medication_icon.setBackgroundResource(treeMedicationDiseaseBean.getDiseaseDrawableId());
            final RelativeLayout rl_medication_noeat = (RelativeLayout) medicationView.findViewById(R.id.rl_medication_noeat);
            final RelativeLayout rl_medication_eat = (RelativeLayout) medicationView.findViewById(R.id.rl_medication_eat);
            final RelativeLayout rL_medication_list = (RelativeLayout) medicationView.findViewById(R.id.rL_medication_list);
            // Non-role-1 path: the toggles are hidden and the read-only list is built at once.
            // initRelativeChildView sets projectLayout and the following addView attaches it,
            // before the next iteration overwrites the field.
            if(1 != App.getUserRole()) {
                rl_medication_noeat.setVisibility(View.GONE);
                rl_medication_eat.setVisibility(View.GONE);
                initRelativeChildView(rL_medication_list,treeMedicationDiseaseBean.getDiseaseName());
                addView(rL_medication_list);
            }else {
                // Role 1 path: both toggles are shown, and the card's list stays empty until one
                // of them is clicked.
                rl_medication_noeat.setVisibility(View.VISIBLE);
                rl_medication_eat.setVisibility(View.VISIBLE);
            }
            final TextView tv_medication_notake = (TextView) medicationView.findViewById(R.id.tv_medication_notake);
            final TextView tv_medication_take = (TextView) medicationView.findViewById(R.id.tv_medication_take);
            final ImageView iv_medication_notake = (ImageView) medicationView.findViewById(R.id.iv_medication_notake);
            final ImageView iv_medication_take = (ImageView) medicationView.findViewById(R.id.iv_medication_take);

            // Take: highlights this option and dims the other, then inflates a fresh editable list
            // and grid and attaches it. Each click re-inflates and reloads from the database,
            // while picked images persist through the adapters and lists maps. Finally it enables
            // the alarm button.
            rl_medication_eat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_medication_eat.setBackgroundResource(R.drawable.shape_medication_bg_choose);
                    rl_medication_noeat.setBackgroundResource(R.drawable.shape_medication_bg_nochoose);
                    tv_medication_take.setTextColor(getResources().getColor(R.color.textColor_tree_medication));
                    tv_medication_notake.setTextColor(getResources().getColor(R.color.textColor_gray));
                    iv_medication_take.setBackgroundResource(R.drawable.ic_medication_take_true);
                    iv_medication_notake.setBackgroundResource(R.drawable.ic_medication_notake_false);
                    initChildView(rL_medication_list,treeMedicationDiseaseBean.getDiseaseName());
                    addView(rL_medication_list);
                    canAlarm();
                }
            });
            // Not-take: highlights this option, empties the card's list container, shows the
            // disease's no-medication tip and then deletes that disease's stored current
            // medications.
            rl_medication_noeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_medication_noeat.setBackgroundResource(R.drawable.shape_medication_bg_choose);
                    rl_medication_eat.setBackgroundResource(R.drawable.shape_medication_bg_nochoose);
                    tv_medication_take.setTextColor(getResources().getColor(R.color.textColor_gray));
                    tv_medication_notake.setTextColor(getResources().getColor(R.color.textColor_tree_medication));
                    iv_medication_take.setBackgroundResource(R.drawable.ic_medication_take_false);
                    iv_medication_notake.setBackgroundResource(R.drawable.ic_medication_notake_true);
                    removeView(rL_medication_list);
                    showDialog(treeMedicationDiseaseBean.getNoMedicationDiseaseTip());
                    String diseaseName = treeMedicationDiseaseBean.getDiseaseName();
                    // Uses the same name-to-type mapping as initData and initRelativeData. Two
                    // names share type 6, and one name maps to both 5 and 6, so two separate
                    // deletion threads run for it. A name that matches none of these deletes
                    // nothing.
                    if ("糖尿病".equals(diseaseName)) {
                        getAndDeleate(0,diseaseName);
                    } else if ("高血脂".equals(diseaseName)) {
                        getAndDeleate(1,diseaseName);
                    } else if ("糖尿病眼病".equals(diseaseName)) {
                        getAndDeleate(6,diseaseName);
                    } else if ("糖尿病肾病".equals(diseaseName)) {
                        getAndDeleate(6,diseaseName);
                    } else if ("末梢神经炎".equals(diseaseName)) {
                        getAndDeleate(5,diseaseName);
                    } else if ("骨质疏松".equals(diseaseName)) {
                        getAndDeleate(3,diseaseName);
                    } else if ("高尿酸".equals(diseaseName)) {
                        getAndDeleate(2,diseaseName);
                    } else if ("糖尿病足".equals(diseaseName)) {
                        getAndDeleate(5,diseaseName);
                        getAndDeleate(6,diseaseName);
                    } else if ("高血压".equals(diseaseName)){
                        getAndDeleate(4,diseaseName);
                    }
                }
            });

            ll_tree_medication.addView(medicationView);
        }
    }

    /**
     * Runs on a new thread. It deletes every stored current medication of type code i and sends
     * sync message 7 once per deleted row, so three rows send three messages. The toast appears
     * only when at least one row existed. Any exception is printed and swallowed, so a failed
     * delete leaves no visible trace.
     */
    private void getAndDeleate(final int i,final String diseaseName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<CustArchiveValueOld> list = custArchiveValueOldDao.queryCurrentMedicationByType(i);
                    if (list != null && list.size() > 0) {
                        for (CustArchiveValueOld custArchiveValueOld : list) {
                            custArchiveValueOldDao.delete(custArchiveValueOld);
                            SyncBaseDataUtil.sendSynMsg(7);
                        }
                        ToastUtil.showToastShort("您已删除"+diseaseName+"类用药");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Feeds MyMedicationUtils the latest cached values and the history between its own start and
     * end dates for its parameters, then returns the disease beans it derives. Returns null if
     * either query throws SQLException. It runs on the UI thread during onCreateView.
     */
    private ArrayList<TreeMedicationDiseaseBean> getDisease() {
        ArrayList<TreeMedicationDiseaseBean> treeMedicationDiseaseBeans = null;
        MyMedicationUtils myMedicationUtils = new MyMedicationUtils();
        try {
            myMedicationUtils.setItemValuesLatest(custArchiveValueOldDao.getStrValuesAllCache());
            myMedicationUtils.setItemValueHistory(custArchiveValueOldDao.getHistoryBeanBetweenTime(
                    myMedicationUtils.getStartDateHistory(),
                    myMedicationUtils.getEndDateHistory(),
                    myMedicationUtils.getHistoryParams()));
            treeMedicationDiseaseBeans = myMedicationUtils.getTreeMedicationDiseaseBeans();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return treeMedicationDiseaseBeans;
    }

    /**
     * Only the alarm button is handled; canAlarm registered this fragment as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_medication_allalarm:
                Intent intent = new Intent(context,MyAlarmActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a disease name to a catalog type code and loads the editable list for it. One name
     * merges types 6 and 5 into a single list shown with TreeMedicationAdapterNew. A name that
     * matches none of these leaves the list without an adapter.
     */
    public void initData(String diseaseName, final MyListView lv_medication_list) {
        if ("糖尿病".equals(diseaseName)) {
            setMedicationListData(lv_medication_list, 0);
        } else if ("高血脂".equals(diseaseName)) {
            setMedicationListData(lv_medication_list, 1);
        } else if ("糖尿病眼病".equals(diseaseName)) {
            setMedicationListData(lv_medication_list, 6);
        } else if ("糖尿病肾病".equals(diseaseName)) {
            setMedicationListData(lv_medication_list, 6);
        } else if ("末梢神经炎".equals(diseaseName)) {
            setMedicationListData(lv_medication_list, 5);
        } else if ("骨质疏松".equals(diseaseName)) {
            setMedicationListData(lv_medication_list, 3);
        } else if ("高尿酸".equals(diseaseName)) {
            setMedicationListData(lv_medication_list, 2);
        } else if ("糖尿病足".equals(diseaseName)) {
            // Both catalogs and both current-medication lists are queried off the UI thread.
            // setEcho then marks each catalog item as used or not against its own type's current
            // list.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    List<ProductProperty> wxhlist = productPropertyDao.queryMedicationListByType(6);
                    List<ProductProperty> yysjlist = productPropertyDao.queryMedicationListByType(5);
                    List<CustArchiveValueOld> currentyysjList = null;
                    List<CustArchiveValueOld> currentwxhList = null;
                    try {
                        currentyysjList = custArchiveValueOldDao.queryCurrentMedicationByType(5);
                        currentwxhList = custArchiveValueOldDao.queryCurrentMedicationByType(6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setEcho(wxhlist,currentwxhList);
                    setEcho(yysjlist,currentyysjList);
                    // The merged list holds the type 6 items first, followed by the type 5 items.
                    final ArrayList<ProductProperty> list = new ArrayList<>();
                    list.addAll(wxhlist);
                    list.addAll(yysjlist);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list is never null here. An empty list means no adapter is set
                            // and the list view stays blank.
                            if (list != null && list.size() > 0) {
                                TreeMedicationAdapterNew adapter = new TreeMedicationAdapterNew(context, list);
                                lv_medication_list.setAdapter(adapter);
                            }
                        }
                    });

                }
            }.start();
        } else if ("高血压".equals(diseaseName)){
            setMedicationListData(lv_medication_list, 4);
        }
    }
    /**
     * Queries the catalog and the current medications for one type off the UI thread, marks used
     * items through setEcho, then picks the adapter on the UI thread. Type 0 gets
     * TreeJTYMedicationAdapter, type 1 gets TreeMedicationAdapter and every other type gets
     * TreeMedicationAdapterNew. A null catalog sets no adapter.
     */
    private void setMedicationListData(final MyListView lv_medication_list, final int type) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<ProductProperty> medicationList = productPropertyDao.queryMedicationListByType(type);
                List<CustArchiveValueOld> currentMedicationList = null;
                try {
                    currentMedicationList = custArchiveValueOldDao.queryCurrentMedicationByType(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setEcho(medicationList, currentMedicationList);
                final List finalJtylist = medicationList;context.runOnUiThread(new Runnable() {@Override
                public void run() {
                    // For type 0, every used item gets the concatenated misunderstanding titles.
                    // Because this block sits inside runOnUiThread, getJtyMisunderstanding runs
                    // its queries on the UI thread once per used item. Empty text leaves the
                    // property unchanged.
                    if (type == 0){
                        if (finalJtylist != null) {
                            for (int i = 0; i < finalJtylist.size(); i++) {
                                ProductProperty property = (ProductProperty) finalJtylist.get(i);
                                if (true == property.getUsed()) {
                                    String jtyMisunderstanding = getJtyMisunderstanding();
                                    if (!TextUtils.isEmpty(jtyMisunderstanding)) {
                                        property.setJtyMisunderstanding(jtyMisunderstanding);
                                    }
                                }
                            }
                            TreeJTYMedicationAdapter adapter = new TreeJTYMedicationAdapter(context, finalJtylist);
                            lv_medication_list.setAdapter(adapter);
                        }
                    }else if (1 == type){
                        if (finalJtylist != null) {
                            TreeMedicationAdapter adapter = new TreeMedicationAdapter(context, finalJtylist);
                            lv_medication_list.setAdapter(adapter);
                        }
                    }else{
                        if (finalJtylist != null) {
                            TreeMedicationAdapterNew adapter = new TreeMedicationAdapterNew(context, finalJtylist);
                            lv_medication_list.setAdapter(adapter);
                        }
                    }
                }
                });
            }
        }.start();
    }
    /**
     * Read-only variant of setMedicationListData. It keeps only the items setEcho marked used.
     * With at least one, the now-eat section and the list are shown; otherwise the not-eat section
     * is shown. A null or empty catalog returns before runOnUiThread, so neither section's
     * visibility is changed.
     */
    private void setRelativeMedicationListData(final MyListView lv_medication_list, final int type,
                                               final AutoLinearLayout all_now_eat, final AutoLinearLayout all_nownot_eat) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<ProductProperty> meidicationlist = productPropertyDao.queryMedicationListByType(type);
                List<CustArchiveValueOld> currentMedicationList = null;
                try {
                    currentMedicationList = custArchiveValueOldDao.queryCurrentMedicationByType(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setEcho(meidicationlist, currentMedicationList);
                final ArrayList<ProductProperty> productProperties = new ArrayList<>();
                if (meidicationlist == null || meidicationlist.size() == 0) {
                    return;
                }
                // Filters to used items. For example, a catalog of 4 with 1 current match passes
                // exactly that 1 item to the adapter.
                for (int i = 0; i < meidicationlist.size(); i++) {
                    ProductProperty productProperty = meidicationlist.get(i);
                    if (productProperty.getUsed()) {
                        productProperties.add(productProperty);
                    }
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (productProperties != null && productProperties.size() > 0) {
                            all_now_eat.setVisibility(View.VISIBLE);
                            all_nownot_eat.setVisibility(View.GONE);
                            TreeRelativeMedicationAdapter adapter = new TreeRelativeMedicationAdapter(context, productProperties);
                            lv_medication_list.setAdapter(adapter);
                        }else{
                            all_now_eat.setVisibility(View.GONE);
                            all_nownot_eat.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }.start();
    }


    /**
     * Resets the used flag on every catalog item, then marks an item used and copies the value for
     * each current record whose archive item id equals the item's id. With several matches the
     * last record's value wins. A null or empty current list leaves every item unused.
     */
    private void setEcho(final List<ProductProperty> medicationList, List<CustArchiveValueOld> currentJtyList) {

        if (medicationList != null && medicationList.size() > 0) {
            for (int i = 0; i < medicationList.size(); i++) {
                ProductProperty productProperty = medicationList.get(i);
                Long id = productProperty.getArchiveItemId();
                productProperty.setUsed(false);
                if (currentJtyList != null && currentJtyList.size() > 0) {
                    for (int j = 0; j < currentJtyList.size(); j++) {
                        CustArchiveValueOld cavo = currentJtyList.get(j);
                        long code = cavo.getArchiveItem().getId();
                        // Comparing the boxed Long with a primitive long unboxes it, so ids are
                        // compared by value rather than by reference.
                        if (id == code) {
                            productProperty.setUsed(true);
                            productProperty.setValue(cavo.getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds MyDrugUtils the same way getDisease builds MyMedicationUtils, then joins the titles
     * of its misunderstanding beans with no separator. Returns an empty string when there are none
     * or when a query throws SQLException.
     */
    private String getJtyMisunderstanding() {
        StringBuilder sb = new StringBuilder();
        List<JtyMisunderstandingBean> drugMisunderstandingBeans = null;
        MyDrugUtils myDrugUtils = new MyDrugUtils();
        try {
            myDrugUtils.setItemValuesLatest(custArchiveValueOldDao.getStrValuesAllCache());
            myDrugUtils.setItemValueHistory(custArchiveValueOldDao.getHistoryBeanBetweenTime(
                    myDrugUtils.getStartDateHistory(),
                    myDrugUtils.getEndDateHistory(),
                    myDrugUtils.getHistoryParams()));
            drugMisunderstandingBeans = myDrugUtils.getDrugMisunderstandingBeans();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (drugMisunderstandingBeans != null && drugMisunderstandingBeans.size() > 0) {
            for (int i = 0; i < drugMisunderstandingBeans.size(); i++) {
                sb.append(drugMisunderstandingBeans.get(i).getTitle());
            }
        }
        return sb.toString();
    }
    /**
     * Creates a new dialog on every call that shows the given tip, and its button only dismisses
     * it. The card's own state is not changed here.
     */
    private void showDialog(String tip) {
        final Dialog dialog = new Dialog(context, R.style.dialogStyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.include_nomedication_tip, null);
        RelativeLayout btn = (RelativeLayout) dialogView.findViewById(R.id.rl_konw);
        TextView tv_nomedication_tip = (TextView) dialogView.findViewById(R.id.tv_nomedication_tip);
        AutoLinearLayout layout = (AutoLinearLayout) dialogView.findViewById(R.id.layout_dialog_parent);
        tv_nomedication_tip.setText(tip);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        // The cast requires the layout background to be a GradientDrawable. The corner radius is
        // scaled from 40 through FitScreenUtil against height.
        GradientDrawable gradientBackground = (GradientDrawable) layout.getBackground();
        gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40.0F, "height"));
        dialog.setContentView(dialogView);
        dialog.show();
    }



    /**
     * Decodes the compressed image file, Base64-encodes it and fills the request with the logon
     * token, when a login record exists, plus the disease label and type model "1", then sends it.
     * The file read, the encoding and the database read all run on the caller's thread.
     */
    public void uploadImg(LocalMedia img,String backDiseaseName) {
        // getFileByPath returns null if the file can't be read. bitmapToBase64 then returns null,
        // so the request is sent with a null image string.
        String bitmapToBase64 = bitmapToBase64(getFileByPath(img.getCompressPath()));
        UpLoadImgRequestBean upLoadImg = new UpLoadImgRequestBean();
        try {
            loginData = DaoManager.getDao(CustArchiveDao.class, App.getApp()).getLoginData();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        upLoadImg.setImgFormat("");
        upLoadImg.setImgStr(bitmapToBase64);
        if (loginData != null) {
            upLoadImg.setToken(loginData.getLogonToken());
        }
        upLoadImg.setLabel(backDiseaseName);
        upLoadImg.setTypeModel("1");
        upLoad(upLoadImg);
    }

    /**
     * Handles only RESULT_OK with CHOOSE_REQUEST. It replaces the upload queue with the new picks,
     * appends them to the current disease's shared list, starts the first upload and refreshes the
     * grid. It relies on backDiseaseName having been set by onAddPicClick and on initChildView
     * having created that disease's list and adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        localSelectList = PictureSelector.obtainMultipleResult(data);
                        // Because everyList is the same instance the adapter already holds, the
                        // later setList and notify redraw the grid with both old and new picks.
                        ArrayList<LocalMedia> everyList = lists.get(backDiseaseName);
                        if (localSelectList != null && localSelectList.size() > 0) {
                            everyList.addAll(localSelectList);
                        }
                        if (localSelectList != null && localSelectList.size() > 0) {
                            LocalMedia media = localSelectList.get(0);
                            uploadImg(media, backDiseaseName);
                        }
                        GridImageAdapter adapter = adapters.get(backDiseaseName);
                        adapter.setList(everyList);
                        adapter.notifyDataSetChanged();

                        break;
                }
                break;
        }
    }

    /**
     * Sends one image. On code 1 it removes the head of the queue and uploads the next, and the
     * last success shows a toast. For three picks A, B and C: A succeeds and B is sent, B succeeds
     * and C is sent, C succeeds and the toast appears. Code 2 triggers re-login and ends the
     * chain, and any other result shows the server message or a network error. Unsent images stay
     * queued until the next picker result replaces the queue.
     */
    private void upLoad(UpLoadImgRequestBean upLoadImg) {
        UploadImgRequest mRequest = new UploadImgRequest(upLoadImg, new Response.Listener<UpLoadImgResponseBean>() {
            @Override
            public void onResponse(UpLoadImgResponseBean response) {
                if (response != null && response.getCode() == 1) {
                    localSelectList.remove(0);
                    if (localSelectList.size() > 0) {
                        LocalMedia media = localSelectList.get(0);
                        uploadImg(media,backDiseaseName);
                    }else{
                        ToastUtil.showToastShort("图片上传成功");
                    }
                } else if (response != null && response.getCode() == 2) {
                    SyncBaseDataUtil.reLogin();
                } else {
                    ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showToastShort("网络异常");
            }
        });
        // The tag lets onDestroy cancel only these uploads without touching other requests on the
        // shared queue.
        mRequest.setTag("UploadImgRequest");
        mRequestQueue.add(mRequest);
    }

    /**
     * Decodes the whole file at full size into a bitmap. Returns null when opening or decoding
     * fails.
     */
    private Bitmap getFileByPath(String compressPath) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(compressPath);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Compresses to JPEG at quality 100 and encodes with Base64.DEFAULT, which wraps lines in the
     * output. A null bitmap returns null. toByteArray still works after close because closing a
     * ByteArrayOutputStream has no effect.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Inflates the read-only layout into projectLayout and starts loading its list asynchronously.
     * The caller must call addView right afterwards so the field still holds this layout.
     */
    private void initRelativeChildView(RelativeLayout rL_medication_list, String diseaseName) {
        projectLayout = context.getLayoutInflater().inflate(R.layout.layout_relative_medications, rL_medication_list, false);
        MyListView lv_medication_list = (MyListView) projectLayout.findViewById(R.id.lv_medication_list);
        AutoLinearLayout all_now_eat = (AutoLinearLayout) projectLayout.findViewById(R.id.all_now_eat);
        AutoLinearLayout all_nownot_eat = (AutoLinearLayout) projectLayout.findViewById(R.id.all_nownot_eat);
        initRelativeData(diseaseName,lv_medication_list,all_now_eat,all_nownot_eat);

    }

    /**
     * Same name-to-type mapping as initData, but for the read-only list. One name merges types 6
     * and 5 and keeps only the used items before toggling the two sections.
     */
    private void initRelativeData(String diseaseName, final MyListView lv_medication_list, final AutoLinearLayout all_now_eat, final AutoLinearLayout all_nownot_eat) {
        if ("糖尿病".equals(diseaseName)) {
            setRelativeMedicationListData(lv_medication_list, 0, all_now_eat,all_nownot_eat);
        } else if ("高血脂".equals(diseaseName)) {
            setRelativeMedicationListData(lv_medication_list, 1, all_now_eat,all_nownot_eat);
        } else if ("糖尿病眼病".equals(diseaseName)) {
            setRelativeMedicationListData(lv_medication_list, 6, all_now_eat,all_nownot_eat);
        } else if ("糖尿病肾病".equals(diseaseName)) {
            setRelativeMedicationListData(lv_medication_list, 6, all_now_eat,all_nownot_eat);
        } else if ("末梢神经炎".equals(diseaseName)) {
            setRelativeMedicationListData(lv_medication_list, 5, all_now_eat,all_nownot_eat);
        } else if ("骨质疏松".equals(diseaseName)) {
            setRelativeMedicationListData(lv_medication_list, 3, all_now_eat,all_nownot_eat);
        } else if ("高尿酸".equals(diseaseName)) {
            setRelativeMedicationListData(lv_medication_list, 2, all_now_eat,all_nownot_eat);
        } else if ("糖尿病足".equals(diseaseName)) {
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    List<ProductProperty> wxhlist = productPropertyDao.queryMedicationListByType(6);
                    List<ProductProperty> yysjlist = productPropertyDao.queryMedicationListByType(5);
                    List<CustArchiveValueOld> currentyysjList = null;
                    List<CustArchiveValueOld> currentwxhList = null;
                    try {
                        currentyysjList = custArchiveValueOldDao.queryCurrentMedicationByType(5);
                        currentwxhList = custArchiveValueOldDao.queryCurrentMedicationByType(6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setEcho(wxhlist,currentwxhList);
                    setEcho(yysjlist,currentyysjList);
                    final ArrayList<ProductProperty> list = new ArrayList<>();
                    list.addAll(wxhlist);
                    list.addAll(yysjlist);
                    final ArrayList<ProductProperty> productProperties = new ArrayList<>();
                    // Merged order is kept: used type 6 items come before used type 5 items.
                    for (int i = 0; i < list.size(); i++) {
                        ProductProperty productProperty = list.get(i);
                        if (productProperty.getUsed()) {
                            productProperties.add(productProperty);
                        }
                    }
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (productProperties != null && productProperties.size() > 0) {
                                all_now_eat.setVisibility(View.VISIBLE);
                                all_nownot_eat.setVisibility(View.GONE);
                                TreeRelativeMedicationAdapter adapter = new TreeRelativeMedicationAdapter(context, productProperties);
                                lv_medication_list.setAdapter(adapter);
                            }else{
                                all_now_eat.setVisibility(View.GONE);
                                all_nownot_eat.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                }
            }.start();
        } else if ("高血压".equals(diseaseName)){
            setRelativeMedicationListData(lv_medication_list, 4, all_now_eat,all_nownot_eat);
        }
    }

    /**
     * Inflates the editable layout into projectLayout, sets up a four-column picture grid, reuses
     * or creates the disease's adapter and selection list, and starts loading the medication list.
     * The caller must attach projectLayout through addView before another card inflates.
     */
    private void initChildView(RelativeLayout rL_medication_list, String diseaseName) {
        projectLayout = context.getLayoutInflater().inflate(R.layout.layout_my_medications, rL_medication_list, false);
        MyListView lv_medication_list = (MyListView) projectLayout.findViewById(R.id.lv_medication_list);
        RecyclerView recyclerView = (RecyclerView) projectLayout.findViewById(R.id.recycler);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        GridImageAdapter adapter = adapters.get(diseaseName);
        if (adapter == null) {
            // Created only once per disease name. Its add-picture callback records the disease
            // name before opening the picker, and onActivityResult handles the CHOOSE_REQUEST code
            // that the picker returns.
            adapter = new GridImageAdapter(context, new GridImageAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick(String disease) {
                    backDiseaseName = disease;
                    PictureSelector.create(context)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(themeId)
                            .maxSelectNum(maxSelectNum)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .compress(true)// 是否压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                }
            },diseaseName);
            adapters.put(diseaseName,adapter);
        }
        initData(diseaseName, lv_medication_list);
        ArrayList<LocalMedia> selectList = lists.get(diseaseName);
        // The first visit for a disease creates its selection list and stores it, so later picker
        // results always find a list for this name.
        if (selectList == null) {
            selectList = new ArrayList<>();
            lists.put(diseaseName,selectList);
        }
        // Passes the same list object stored in lists, so appends made in onActivityResult show up
        // here after notifyDataSetChanged.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        final ArrayList<LocalMedia> finalSelectList = selectList;
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (finalSelectList != null && finalSelectList.size() > 0) {
                    LocalMedia media = finalSelectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(context).externalPicturePreview(position, finalSelectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(context).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(context).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    /**
     * Clears all children of the card's list container, so both the editable and the read-only
     * layouts are removed.
     */
    public void removeView(RelativeLayout rL_medication_list) {
        rL_medication_list.removeAllViews();
    }

    /**
     * Clears the container first, so repeated take clicks replace the previous list instead of
     * stacking copies. It then attaches whatever projectLayout currently holds.
     */
    public void addView(RelativeLayout rL_medication_list) {
        removeView(rL_medication_list);
        rL_medication_list.addView(projectLayout);
    }

    /**
     * Cancels pending requests with the upload tag. Volley does not deliver responses for
     * cancelled requests, so the upload chain stops here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll("UploadImgRequest");
        }
    }


}
