/*
 * Lets the user pick medications from two catalog lists read from the local database and sends the
 * picks to MedicationAddActivity. onCreate binds the views and then starts initData. initData runs
 * a background thread that queries both catalogs and the current medication records, sets each
 * catalog item's used flag, and only then builds the two adapters on the UI thread. Two radio
 * buttons switch which list is visible. The next-step button collects the checked positions from
 * each adapter's map, caps the jty count at five including current ones, and passes the selection
 * on in a Bundle.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MedicationAdapter;
import com.pellator.tygj.app.Constants;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.ProductPropertyDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddMedicationActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ListView lv_medication, lv_medication1;
    private RadioButton tv_jty, tv_jzy;
    private MedicationAdapter adapter, adapter1;
    private List<ProductProperty> jtylist;
    private List<ProductProperty> jzylist;
    private TextView tv_next_step;
    private ProductPropertyDao productPropertyDao;
    private CustArchiveValueOldDao custArchiveValueOldDao;
    /**
     * Starts empty so the limit check in onClick works even when the background query fails or has
     * not finished yet; initData replaces it with the query result.
     */
    private List<CustArchiveValueOld> currentJty = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medication);
        // The DAOs must be set before initData starts the thread that uses them.
        productPropertyDao = DaoManager.getDao(ProductPropertyDao.class, this);
        custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        initView();
        initData();

    }

    private void initData() {

        // The database reads run off the main thread. adapter and adapter1 stay null until the
        // results come back, which is why onClick checks them for null.
        new Thread() {
            @Override
            public void run() {
                super.run();
                jtylist = productPropertyDao.queryjtMedicationList();
                jzylist = productPropertyDao.queryjzMedicationList();

                List<CustArchiveValueOld> currentJtyList = new ArrayList<>();
                // If the query throws, currentJtyList stays an empty list, so every jty item is
                // marked unused and currentJty keeps its earlier value.
                try {
                    currentJtyList = custArchiveValueOldDao.queryCurrentMedication(Constants.getCodeJty());
                    currentJty = currentJtyList;
                } catch (Exception e) {
                    e.printStackTrace();
                }


                List<CustArchiveValueOld> currentJzyList = new ArrayList<>();
                try {
                    currentJzyList = custArchiveValueOldDao.queryCurrentMedication(Constants.getCodeJzy());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each catalog item is first reset to unused, then marked used if any current
                // record points at the same archive item id. For example, catalog ids 3 and 7 with
                // one current record for item 7 give flags false and true.
                for (int i = 0; i < jtylist.size(); i++) {
                    ProductProperty productProperty = jtylist.get(i);
                    Long id = productProperty.getArchiveItemId();
                    productProperty.setUsed(false);
                    if (currentJtyList != null && currentJtyList.size() > 0) {
                        for (int j = 0; j < currentJtyList.size(); j++) {
                            long code = currentJtyList.get(j).getArchiveItem().getId();
                            // id is unboxed for the comparison with the primitive code, so the two
                            // values are compared, not object references.
                            if (id == code) {
                                productProperty.setUsed(true);
                            }
                        }
                    }
                }

                for (int i = 0; i < jzylist.size(); i++) {
                    ProductProperty productProperty = jzylist.get(i);
                    Long id = productProperty.getArchiveItemId();
                    productProperty.setUsed(false);
                    if (currentJzyList != null && currentJzyList.size() > 0) {
                        for (int j = 0; j < currentJzyList.size(); j++) {
                            long code = currentJzyList.get(j).getArchiveItem().getId();
                            if (id == code) {
                                productProperty.setUsed(true);
                            }
                        }
                    }
                }

                // Views may only be touched on the UI thread, so the adapters are attached there.
                // A null catalog list leaves its ListView without an adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jtylist != null) {
                            adapter = new MedicationAdapter(AddMedicationActivity.this, jtylist);
                            lv_medication.setAdapter(adapter);
                        }
                        if (jzylist != null) {
                            adapter1 = new MedicationAdapter(AddMedicationActivity.this, jzylist);
                            lv_medication1.setAdapter(adapter1);
                        }

                    }
                });
            }
        }.start();

    }

    private void initView() {
        lv_medication = findViewById(R.id.lv_medication);
        lv_medication1 = findViewById(R.id.lv_medication1);
        tv_jty = findViewById(R.id.tv_jty);
        tv_jzy = findViewById(R.id.tv_jzy);
        tv_next_step = findViewById(R.id.tv_next_step);
        tv_jty.setOnClickListener(this);
        tv_jzy.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_jty:
                // Each branch unchecks the other button, swaps which ListView is shown, and
                // rebinds the matching adapter to its list.
                tv_jzy.setChecked(false);
                lv_medication1.setVisibility(View.GONE);
                lv_medication.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setData(jtylist);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_jzy:
                tv_jty.setChecked(false);
                lv_medication.setVisibility(View.GONE);
                lv_medication1.setVisibility(View.VISIBLE);
                if (adapter1 != null) {
                    adapter1.setData(jzylist);
                    adapter1.notifyDataSetChanged();
                }
                break;
            case R.id.tv_next_step:
                    ArrayList<ProductProperty> medicationChoosed = new ArrayList<>();
                    ArrayList<ProductProperty> medicationjtyChoosed = new ArrayList<>();
                    // The map's keys are list positions, used as indexes back into jtylist, so
                    // they must refer to the same list the adapter was built with.
                    Map<Integer, Boolean> map = adapter != null ? adapter.getMap() : null;
                    if (map != null && map.size() > 0) {
                        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                            // Entries stored as false are skipped; only checked positions are
                            // collected.
                            if (true == entry.getValue()) {
                                medicationChoosed.add(jtylist.get(entry.getKey()));
                                // jty picks go into two lists: the combined one that is sent on,
                                // and a separate one used only for the limit check below.
                                medicationjtyChoosed.add(jtylist.get(entry.getKey()));
                            }
                        }
                    }

                    Map<Integer, Boolean> map1 = adapter1 != null ? adapter1.getMap() : null;
                    if (map1 != null && map1.size() > 0) {
                        for (Map.Entry<Integer, Boolean> entry : map1.entrySet()) {
                            if (true == entry.getValue()) {
                                medicationChoosed.add(jzylist.get(entry.getKey()));
                            }
                        }
                    }

                    // The limit adds existing jty records to new jty picks. For example, 3
                    // recorded plus 3 picked gives 6 and is rejected, while 3 plus 2 gives 5 and
                    // passes. jzy picks are not counted.
                    if ((currentJty.size() + medicationjtyChoosed.size()) > 5) {
                        ToastUtil.showToastShort("您录入的降糖药已超过五个，请重新选择合理用药。");
                    } else {
                        // The empty-selection prompt appears only after the limit check has
                        // passed.
                        if (medicationChoosed.size() == 0) {
                            ToastUtil.showToastShort("您还没有选择药物！");
                        } else {
                            Intent intent = new Intent(this, MedicationAddActivity.class);
                            Bundle bundle = new Bundle();
                            // The list travels as a Serializable under "medicationChoosed", so
                            // ProductProperty must be serializable for the extras to be
                            // marshalled.
                            bundle.putSerializable("medicationChoosed", medicationChoosed);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                break;
        }

    }
}
