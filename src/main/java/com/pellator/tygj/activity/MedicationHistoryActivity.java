/*
 * Shows the medicines recorded for the customer, each with its stored value, or a reminder when
 * there are none. initData merges two code lists from Constants, fetches the matching archive
 * values and asks ProductPropertyDao for the products tied to those values. It then pairs products
 * and values by archive item id. Each value is copied into its product as the medication
 * situation, and MyAdapter renders the paired list with MedicationHistoryHolder rows.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.BaseHolder;
import com.pellator.tygj.adapter.MedicationHistoryHolder;
import com.pellator.tygj.adapter.MyBaseAdapter;
import com.pellator.tygj.app.Constants;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.ProductPropertyDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;

import java.util.ArrayList;
import java.util.List;

public class MedicationHistoryActivity extends AutoLayoutActivity {


    private CustArchiveValueOldDao custArchiveValueOldDao;
    private ProductPropertyDao productPropertyDao;

    private ListView lv_medication_history;
    private TextView tv_medication_history_remind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_history);
        custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        productPropertyDao = DaoManager.getDao(ProductPropertyDao.class, this);

        initView();
        initData();
    }

    private void initData() {
        // Holds only products that matched at least one archive value, so unmatched products never
        // reach the list.
        List<ProductProperty>listtoCompare=new ArrayList<>();
        List<String> codeJty = Constants.getCodeJty();
        List<String> codeJzy = Constants.getCodeJzy();
        // The two code lists are simply concatenated, so a code present in both appears twice in
        // the query list.
        List<String> allMedicationCode=new ArrayList<>();
        allMedicationCode.addAll(codeJty);
        allMedicationCode.addAll(codeJzy);
        List<CustArchiveValueOld> jtycodelist =null;
        try {
            jtycodelist = custArchiveValueOldDao.queryAllMedication(allMedicationCode);
        } catch (Exception e) {
            // A failed query is only printed, and jtycodelist stays null when it is passed to the
            // product lookup.
            e.printStackTrace();
        }
        List<ProductProperty> productProperties = productPropertyDao.queryjtMedicationList(jtycodelist);
        if(productProperties!=null&&productProperties.size()>0){
            for (int i = 0; i < productProperties.size(); i++) {
                // Nested scan over products times values. If two values share an archive item id,
                // the same product object is added once per match, and every copy shows the value
                // of the last match.
                for (int j = 0; j <jtycodelist.size() ; j++) {
                    if(productProperties.get(i).getArchiveItemId().longValue()==jtycodelist.get(j).getArchiveItem().getId()){
                            productProperties.get(i).setMedicationSituation(jtycodelist.get(j).getValue());
                            listtoCompare.add(productProperties.get(i));

                    }
                }

            }
        }
        // Exactly one of the list and the reminder text ends up visible.
        if(listtoCompare.size()>0){
            tv_medication_history_remind.setVisibility(View.GONE);
            lv_medication_history.setVisibility(View.VISIBLE);
            lv_medication_history.setAdapter(new MyAdapter(listtoCompare));
        }else{
            tv_medication_history_remind.setVisibility(View.VISIBLE);
            lv_medication_history.setVisibility(View.GONE);
        }


    }

    private void initView() {
        lv_medication_history = (ListView) findViewById(R.id.lv_medication_history);
        tv_medication_history_remind = (TextView) findViewById(R.id.tv_medication_history_remind);
    }
    private class MyAdapter extends MyBaseAdapter<ProductProperty> {


        public MyAdapter(List<ProductProperty> list) {
            super(list);
        }

        @Override
        public BaseHolder<ProductProperty> getHolder() {
            return new MedicationHistoryHolder();
        }
    }

}
