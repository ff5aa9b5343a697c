/*
 * Builds three sample products in memory and lists them in a dialog opened by the test button.
 * Each product has the same title, two disease-reason entries and a description. onCreate sets the
 * layout, fills composeProducts, then wires the button. Each click opens a dialog that can't be
 * dismissed by outside touch or cancel, finds the list view in the dialog's layout and attaches an
 * adapter over the shared list.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.MyNewComposeProductAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.fragment.composechangedata.ComposeProduct;
import com.pellator.tygj.fragment.composechangedata.DiseaseReason;
import com.pellator.tygj.util.CommonalityDialogUtil;

import java.util.ArrayList;

public class YSBTestActivity extends AutoLayoutActivity {

    private Button btn_test;
    /**
     * Filled once by initData with three entries and read by the click handler each time the
     * dialog opens.
     */
    private ArrayList<ComposeProduct> composeProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbtest);
        // Runs before initView, so the list already exists when the listener is attached.
        initData();
        initView();
    }

    private void initData() {
        composeProducts = new ArrayList<>();
        // Each pass creates new objects with the same content, giving three separate but equal
        // entries.
        for (int i = 0; i < 3; i++) {
            ComposeProduct composeProduct = new ComposeProduct();
            composeProduct.setTitle("服用普诺宁思胶囊的原因");
            // Two reasons per product: the first lists two diseases, the second lists one.
            ArrayList<DiseaseReason> diseaseReasons = new ArrayList<>();
            DiseaseReason diseaseReason = new DiseaseReason();
            ArrayList<String> list = new ArrayList<>();
            list.add("高血压");
            list.add("高血糖");
            diseaseReason.setDiseases(list);
            diseaseReason.setReason("血管内慢性炎症。血管内皮受损");
            diseaseReasons.add(diseaseReason);
            DiseaseReason diseaseReason1 = new DiseaseReason();
            ArrayList<String> list2 = new ArrayList<>();
            list2.add("糖尿病肾病高危");
            diseaseReason1.setDiseases(list2);
            diseaseReason1.setReason("血液粘稠，血液循环差");
            diseaseReasons.add(diseaseReason1);
            composeProduct.setDiseaseReasons(diseaseReasons);
            composeProduct.setContent("蜂胶有多种生物活性成分协调作用，有清除自由基降脂保护血管的作用............................");
            composeProducts.add(composeProduct);
        }
    }

    private void initView() {
        btn_test = (Button)findViewById(R.id.btn_test);
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonalityDialogUtil commonalityDialogUtil = new CommonalityDialogUtil();
                commonalityDialogUtil.setTouchOutside(false);
                commonalityDialogUtil.setCancelable(false);
                // The list lives in the dialog layout, so it is looked up in the view show
                // returns, not in the activity.
                View view = commonalityDialogUtil.show(YSBTestActivity.this, R.layout.layout_compsose_product_reason);
                MyListView ml_compose_product_reasons = (MyListView) view.findViewById(R.id.ml_compose_product_reasons);
                // If the list were null, the dialog would still open, with no adapter set.
                if (composeProducts != null) {
                    // A new adapter is made on each click, over the same shared list.
                    ml_compose_product_reasons.setAdapter(new MyNewComposeProductAdapter(composeProducts, YSBTestActivity.this));
                }
            }
        });
    }
}
