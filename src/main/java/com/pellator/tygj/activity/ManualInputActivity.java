/*
 * Lets the user bind a measuring device by typing its code, then records the binding on the
 * customer archive. onCreate loads the archive once from the DAO, reads the device kind from the
 * intent extra "whattype" and wires the title bar's right button to MyRightClick. That listener
 * turns the text into a prefixed bind code and asks SmartDeviceModel to bind it. On success it
 * writes the code into the archive and hands the archive to updateCusArchive, which sends it on
 * through the same model. The one model instance carries every request made from this screen and
 * is released in onDestroy.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.model.SmartDeviceModel;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.TitleBar;

/**
 * 手动输入IMEI码绑定设备
 */
public class ManualInputActivity extends AutoLayoutActivity {
    private EditText et_sn;
    private SmartDeviceModel smartDeviceModel;
    private TitleBar titleBar;

    private MyProcessDialog myProcessDialog;
    private CustArchiveDao custArchiveDao;
    public RequestQueue mRequestQueue;
    private CustArchive custArchive;
    private String tag = "ManualInputActivity";
    /**
     * Device kind from the intent: 5 and 7 bind a blood sugar meter and 6 a blood pressure meter.
     * The default 0, like any other value, matches no branch, so the confirm button then does
     * nothing after the empty check.
     */
    private int whattype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        whattype = getIntent().getIntExtra("whattype", 0);
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        // Read once here and reused: each successful bind sets a field on this same object before
        // updateCusArchive sends it.
        custArchive = custArchiveDao.getCustArchive();
        mRequestQueue = App.getRequestQueue();
        setContentView(R.layout.activity_manual_input);
        smartDeviceModel = new SmartDeviceModel();
        initView();
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // Dark status bar text is paired with a white bar so that the text stays readable.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        et_sn = (EditText) findViewById(R.id.et_sn);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setRightClickListener(new MyRightClick());
    }

    /**
     * Confirm action in the title bar. It builds the bind code from the entered text, sends the
     * request and closes the screen once the reply has come.
     */
    class MyRightClick implements TitleBar.RightClickListener {

        @Override
        public void onClickRight() {
            Editable text = et_sn.getText();
            // Empty input stops here with a prompt, and the screen stays open so the user can type
            // again.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToastShort("请输入IMEI码，绑定设备");
            } else {
                String imie = text.toString();

                if (5 == whattype) {
                    // Type 5 sends the entered text unchanged behind the prefix "2_", so an input
                    // of 861234 becomes "2_861234".
                    final String sannuoBloodsuger = "2" + "_" + imie;
                    smartDeviceModel.bindBloodSuger(sannuoBloodsuger, new ICommonCallback() {
                        @Override
                        public void onResultSuccess(Object o) {
                            // The archive is changed locally before the update is sent, and a
                            // failed update is only logged, so this object keeps the new code
                            // either way.
                            custArchive.setBindBloodSugar(sannuoBloodsuger);


                            updateCusArchive(custArchive);
                            ToastUtil.showToastShort("绑定成功");
                            finish();
                        }

                        @Override
                        public void onFail(String message) {
                            ToastUtil.showToastShort(message);
                            finish();
                        }
                    });
                    // The screen closes once the reply has come: closing it earlier would cancel the
                    // request in onDestroy. Success or failure reaches the user as a toast, and the
                    // archive update is started from the callback.
                } else if (6 == whattype) {//脉搏波
                    if (!TextUtils.isEmpty(imie)) {
                        String split1[] = null;
                        // Type 6 expects at least two lines of text and binds only the second.
                        // Text without a line break leaves split1 null and falls to the
                        // unsupported-barcode branch.
                        if (imie.contains("\n")) {
                            split1 = imie.split("\n");
                        }
                        if (split1 != null && split1.length > 1) {
                            // Example: "MBB\n123456" splits into ["MBB", "123456"] and gives
                            // "1_123456". Lines after the second are ignored. String.split drops
                            // trailing empty strings, so "MBB\n" yields one element and is
                            // rejected.
                            String imieNo = split1[1];
                            final String mbbbloodPressure = "1" + "_" + imieNo;
                            smartDeviceModel.bindBloodPresure(mbbbloodPressure, new ICommonCallback() {
                                @Override
                                public void onResultSuccess(Object o) {
                                    custArchive.setBindBloodPressure(mbbbloodPressure);

                                    updateCusArchive(custArchive);

                                    String msg = "您已成功链接脉搏波智能血压计，" +
                                            "血压计会默认自动把您的血压情况传到手机APP，管家会为您自动分析提示。" + "\n" +
                                            "\n"+
                                            "设备可以储存两个账号的数据，方便您和您的家人最多两人共同使用，" +
                                            "为了能准确的为您储存和分析您自己的数据，系统默认您是A用户，请您把用户类型选择为A用户，系统将只接收和储存您选择A用户的数据,并为您做提示分析。" + "\n";
                                    // Unlike types 5 and 7, success here leaves the screen open
                                    // behind this notice, and the toast below appears together
                                    // with it.
                                    CustomNormalDialog customNormalDialog = new CustomNormalDialog(ManualInputActivity.this,
                                            false, "", true, "我知道了", msg);
                                    // The screen closes once the notice has been read.
                                    customNormalDialog.setOnNormalDialogListener(new CustomNormalDialog.OnNormalDialogListener() {
                                        @Override
                                        public void onPositive() {
                                            finish();
                                        }

                                        @Override
                                        public void onNegative() {
                                        }
                                    });
                                    customNormalDialog.show();
                                    ToastUtil.showToastShort("绑定成功");
                                }

                                @Override
                                public void onFail(String message) {
                                    ToastUtil.showToastShort(message);
                                    finish();
                                }
                            });
                        } else {
                            ToastUtil.showToastShort("不支持的设备条码！");
                            // A rejected barcode also closes the screen.
                            finish();
                        }
                    }
                } else if (7 == whattype) {
                    // Type 7 uses the same blood sugar call as type 5 but with the prefix "1_".
                    // The two meter kinds differ only in this prefix.
                    final String xytBloodsuger = "1" + "_" + imie;
                    smartDeviceModel.bindBloodSuger(xytBloodsuger, new ICommonCallback() {
                        @Override
                        public void onResultSuccess(Object o) {
                            custArchive.setBindBloodSugar(xytBloodsuger);
                            updateCusArchive(custArchive);
                            ToastUtil.showToastShort("绑定成功");
                            finish();
                        }

                        @Override
                        public void onFail(String message) {
                            ToastUtil.showToastShort(message);
                            finish();
                        }
                    });
                }


            }


        }


    }

    /**
     * Sends the whole archive through SmartDeviceModel.updata. Either outcome only goes to the log
     * under tag, so nothing on screen reports whether the update went through.
     */
    private void updateCusArchive(CustArchive custArchive) {
        smartDeviceModel.updata(custArchive, new ICommonCallback() {
            @Override
            public void onResultSuccess(Object o) {
                Log.d(tag, (String) o);
            }

            @Override
            public void onFail(String message) {
                Log.d(tag, message);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared model after the activity's own teardown. Every bind and update call
        // from this screen goes through it.
        smartDeviceModel.onDestroy();
    }
}
