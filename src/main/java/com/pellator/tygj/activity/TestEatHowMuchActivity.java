/*
 * Lets the user enter a calorie total and lists every cookbook entry against it. initData loads
 * all Cookbook rows from the database on a worker thread and sends SHOW_LIST to the handler. On
 * the main thread, the handler either creates the adapter with the current allKcal or hands the
 * existing adapter the new list. The calculate button parses the input into allKcal and pushes it
 * to the adapter if one exists.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.TestItemEatHowMuchAdapter;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.entity.Cookbook;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TestEatHowMuchActivity extends AppCompatActivity {

    private EditText mEdtKcal;
    private Button mBtnCalculate;
    private ListView mLvEatHowMuch;


    private CookBookDao cookBookDao;
    /**
     * Starts empty, so a failed query still leaves a non-null list; the query result replaces it
     * on the worker thread.
     */
    private List<Cookbook> cookbooks = new ArrayList<>();
    private TestItemEatHowMuchAdapter eatHowMuchAdapter;
    /**
     * Latest parsed calorie total. It stays 0 until the user calculates and is passed to the
     * adapter when the adapter is first built.
     */
    private double allKcal = 0;

    private static final int SHOW_LIST = 0;

    /**
     * Created in the field initializer on the main thread, so handleMessage runs there and may
     * touch the ListView.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SHOW_LIST:
                    // With no cookbooks, nothing is shown and no adapter is created, so a later
                    // calculate only stores allKcal.
                    if(cookbooks == null || cookbooks.size() == 0){

                    }else{
                        // The first load builds the adapter with allKcal; later loads only swap
                        // the list and keep the adapter's own calorie value.
                        if(eatHowMuchAdapter == null){
                            eatHowMuchAdapter = new TestItemEatHowMuchAdapter(TestEatHowMuchActivity.this,cookbooks,allKcal);
                            mLvEatHowMuch.setAdapter(eatHowMuchAdapter);
                        }else{
                            eatHowMuchAdapter.setObjects(cookbooks);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_eat_how_much);
        initView();
        initData();
    }

    private void initView() {
       mEdtKcal = findViewById(R.id.edt_kcal);
       mBtnCalculate = findViewById(R.id.btn_calculate);
       mLvEatHowMuch = findViewById(R.id.lv_eat_how_much);

       mBtnCalculate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                // Empty input is ignored. Non-numeric text makes parseDouble throw
                // NumberFormatException, and is ignored too. If no adapter exists yet, the value
                // stays in allKcal and is used when the adapter is created.
                if(mEdtKcal != null && !TextUtils.isEmpty(mEdtKcal.getText().toString())){
                    try {
                        allKcal = Double.parseDouble(mEdtKcal.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    if(eatHowMuchAdapter != null){
                        eatHowMuchAdapter.setAllKcal(allKcal);
                    }
                }
           }
       });

    }

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                cookBookDao = DaoManager.getDao(CookBookDao.class,TestEatHowMuchActivity.this);
                try {
                    // On SQLException, cookbooks keeps its previous value and SHOW_LIST is still
                    // sent, so the handler decides from whatever list is there.
                    cookbooks = cookBookDao.getAllCookBooks();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                Message msg = handler.obtainMessage();
                msg.what = SHOW_LIST;
                handler.sendMessage(msg);
            }
        }).start();
    }

}
