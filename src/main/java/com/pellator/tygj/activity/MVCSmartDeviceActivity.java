/*
 * Lets the user view, bind and unbind three measuring devices against the local customer archive:
 * a blood-sugar device, a blood-pressure device and a blood-sugar meter. onResume reads the
 * archive and sets each button's label and status marker. A click compares the button's current
 * label to choose between binding and unbinding. Binding goes through a camera permission check to
 * a barcode scan screen, whose result returns to onActivityResult with the device code 5, 6 or 7
 * as its request code and is then sent to SmartDeviceModel. After each successful model call the
 * in-memory archive is changed, pushed through updateCusArchive, and the button is restyled.
 */
package com.pellator.tygj.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MVCSmartDeviceActivity extends AutoLayoutActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private TextView tv_bind_bloodsuger;//绑定血糖
    private TextView tv_bind_bloodpressure;//绑定血压
    private TextView tv_bind_xty;//绑定血糖仪
    private TextView tv_isbind_bs;//是否绑定三诺血糖
    private TextView tv_isbind_bp;//是否绑定三诺血压
    private TextView tv_isbind_xty;//是否绑定血糖仪
    /**
     * Reloaded on every onResume and changed in place by the success callbacks before being pushed
     * through updateCusArchive.
     */
    private CustArchive custArchive;
    private CustArchiveDao custArchiveDao;
    private SmartDeviceModel smartDeviceModel;
    public static final int REQUEST_CAMERA_PERM = 101;
    /**
     * Device code of the last clicked button (5 sugar, 6 pressure, 7 meter); kept in a field
     * because cameraTask takes no argument and may be re-run later by the permission library.
     */
    private int x;
    private String tag = "MVCSmartDeviceActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        setContentView(R.layout.activity_smart_device);
        smartDeviceModel = new SmartDeviceModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, refreshes the buttons after returning from the
        // scan screen or from any other screen that changed the archive.
        initData();
    }

    private void initData() {
        custArchive = custArchiveDao.getCustArchive();
        // With no archive stored, every button keeps the look set by the layout.
        if (custArchive != null) {
            String bindBloodPressure = custArchive.getBindBloodPressure();//绑定的血压计
            String bindBloodSugar = custArchive.getBindBloodSugar();//绑定的血糖设备，前缀区分三诺血糖与血糖仪
            if (TextUtils.isEmpty(bindBloodPressure)) {//没有绑定血压计
                bindDeviceBg(tv_bind_bloodpressure);
                tv_isbind_bp.setVisibility(View.GONE);
            } else {
                unbindDeviceBg(tv_bind_bloodpressure);
                tv_isbind_bp.setVisibility(View.VISIBLE);
            }
            // One field serves both sugar devices, so at most one of the two sugar buttons shows
            // unbind; a value with neither prefix leaves both sugar buttons as they were.
            if (TextUtils.isEmpty(bindBloodSugar)) {
                bindDeviceBg(tv_bind_bloodsuger);
                bindDeviceBg(tv_bind_xty);
                tv_isbind_xty.setVisibility(View.GONE);
                tv_isbind_bs.setVisibility(View.GONE);
            } else if (bindBloodSugar.startsWith("2_")) {//如果开头是2，则一定绑定了三诺的
                unbindDeviceBg(tv_bind_bloodsuger);
                tv_isbind_bs.setVisibility(View.VISIBLE);
                bindDeviceBg(tv_bind_xty);
                tv_isbind_xty.setVisibility(View.GONE);
            } else if (bindBloodSugar.startsWith("1_")) {//如果开头是1，则一定绑定了血糖仪的
                unbindDeviceBg(tv_bind_xty);
                tv_isbind_xty.setVisibility(View.VISIBLE);
                bindDeviceBg(tv_bind_bloodsuger);
                tv_isbind_bs.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles a button as bound; getBindLogic reads this exact label to decide the action, so the
     * text must stay in step with the comparison there.
     */
    private void unbindDeviceBg(TextView textView) {
        textView.setText("解除绑定");
        textView.setTextColor(getResources().getColor(R.color.textColor_blue3));
        textView.setBackgroundResource(R.drawable.shape_bg_blue1);
    }

    /**
     * Styles a button as unbound; its label is the other string getBindLogic compares against.
     */
    private void bindDeviceBg(TextView textView) {
        textView.setText("绑定设备");
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.color.textColor_blue3);
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        tv_bind_bloodsuger = (TextView) findViewById(R.id.tv_bind_bloodsuger);
        // Only users whose role is 1 get click listeners; other roles see the binding state but
        // the buttons do nothing.
        if (App.getUserRole() == 1) {
            tv_bind_bloodsuger.setOnClickListener(this);
        }
        tv_isbind_bs = (TextView) findViewById(R.id.tv_isbind_bs);
        tv_bind_bloodpressure = (TextView) findViewById(R.id.tv_bind_bloodpressure);
        if (App.getUserRole() == 1) {
            tv_bind_bloodpressure.setOnClickListener(this);
        }
        tv_isbind_bp = (TextView) findViewById(R.id.tv_isbind_bp);
        tv_bind_xty = (TextView) findViewById(R.id.tv_bind_xty);
        if (App.getUserRole() == 1) {
            tv_bind_xty.setOnClickListener(this);
        }
        tv_isbind_xty = (TextView) findViewById(R.id.tv_isbind_xty);
    }

    @Override
    public void onClick(View v) {
        // The code chosen here travels on as the scan request code and is matched again in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.tv_bind_bloodsuger://绑定血糖
                x = 5;
                getBindLogic(x, tv_bind_bloodsuger);
                break;
            case R.id.tv_bind_bloodpressure://绑定血压
                x = 6;
                getBindLogic(x, tv_bind_bloodpressure);
                break;
            case R.id.tv_bind_xty://绑定血糖仪
                x = 7;
                getBindLogic(x, tv_bind_xty);
                break;
        }
    }

    /**
     * 根据按钮文字绑定或解绑设备
     */
    private void getBindLogic(int i, final TextView textView) {
        // The decision follows whatever label initData or a callback last set. Below Android 6.0
        // camera permission is granted at install, so the scan screen opens directly; from 6.0 on,
        // cameraTask checks it first and reads the field x set by onClick.
        if ("绑定设备".equals(textView.getText())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cameraTask();
            }else{
                jumpToScanBarCode(i);
            }
        } else if ("解除绑定".equals(textView.getText())) {
            // The local field is cleared and the button restyled only after the model reports
            // success; on failure the button keeps its unbind label and the model's message is
            // shown.
            if (5 == i) {//血糖
                smartDeviceModel.cancelBloodSuger(new ICommonCallback() {
                    @Override
                    public void onResultSuccess(Object o) {
                        custArchive.setBindBloodSugar(null);
                        updateCusArchive(custArchive);
                        ToastUtil.showToastShort("解除绑定成功");
                        bindDeviceBg(textView);
                        tv_isbind_bs.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(String s) {
                        ToastUtil.showToastShort(s);
                    }
                });
            } else if (6 == i) {//血压
                smartDeviceModel.cancelBloodPressure(new ICommonCallback() {
                    @Override
                    public void onResultSuccess(Object o) {
                        custArchive.setBindBloodPressure(null);
                        updateCusArchive(custArchive);
                        ToastUtil.showToastShort("解除绑定成功");
                        bindDeviceBg(textView);
                        tv_isbind_bp.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(String s) {
                        ToastUtil.showToastShort(s);
                    }
                });
            } else if (7 == i) {//血糖仪
                // The meter shares the sugar field, so it is released through the same
                // cancelBloodSuger call as code 5.
                smartDeviceModel.cancelBloodSuger(new ICommonCallback() {
                    @Override
                    public void onResultSuccess(Object o) {
                        custArchive.setBindBloodSugar(null);
                        updateCusArchive(custArchive);
                        ToastUtil.showToastShort("解除绑定成功");
                        bindDeviceBg(textView);
                        tv_isbind_xty.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(String s) {
                        ToastUtil.showToastShort(s);
                    }
                });
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showToastShort("需要请求相机权限");
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        // Both branches end at the scan screen, either directly or through the annotation-driven
        // re-call after the user grants access.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Already have permission, do the thing
            jumpToScanBarCode(x);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要请求相机权限",
                    REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    private void jumpToScanBarCode(int x) {
        // 跳转到扫描界面扫描条形码
        Intent intent = new Intent(MVCSmartDeviceActivity.this, ScanBarcodeActivity.class);
        // The device code is sent both as an extra and as the request code, and onActivityResult
        // switches on the request code.
        intent.putExtra("whatdevice", x);
        startActivityForResult(intent, x);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied
        // and to the annotated cameraTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smartDeviceModel.onDestroy();
    }

    /**
     * 处理二维码扫描结果
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // If the scan screen returns no data, nothing changes. resultCode is never checked; only
        // result_type in the extras decides the outcome.
        if (data == null) return;
        //处理扫描结果（在界面上显示）
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        if (bundle.getInt("result_type") == 1) {//扫描成功
            String result = bundle.getString("result_string");
            if (5 == requestCode) {//三诺血糖
                // For example, a scanned "ABC123" is sent as "2_ABC123"; this prefix is what
                // initData uses to show this button as bound.
                final String sannuoBloodsuger = "2" + "_" + result;//加前缀区分设备类型
                smartDeviceModel.bindBloodSuger(sannuoBloodsuger, new ICommonCallback() {
                    @Override
                    public void onResultSuccess(Object o) {
                        custArchive.setBindBloodSugar(sannuoBloodsuger);
                        updateCusArchive(custArchive);
                        ToastUtil.showToastShort("绑定成功");
                        unbindDeviceBg(tv_bind_bloodsuger);
                        tv_isbind_bs.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(String s) {
                        ToastUtil.showToastShort(s);
                    }
                });
            } else if (6 == requestCode) {//血压计，取条码第二行
                // The pressure device's code is taken from the second line of the scanned text:
                // "X\nY\nZ" gives "Y", stored as "1_Y". Text without a newline leaves split null
                // and reaches the unsupported-barcode toast; empty text does nothing.
                if (!TextUtils.isEmpty(result)) {
                    String[] split = null;
                    if (result.contains("\n")) {
                        split = result.split("\n");
                    }
                    if (split != null && split.length > 1) {
                        String s = split[1];
                        final String mbbbloodPressure = "1" + "_" + s;//加前缀区分设备类型
                        smartDeviceModel.bindBloodPresure(mbbbloodPressure, new ICommonCallback() {
                            @Override
                            public void onResultSuccess(Object o) {
                                custArchive.setBindBloodPressure(mbbbloodPressure);
                                updateCusArchive(custArchive);

                                String s = "您已成功链接脉搏波智能血压计，血压计会默认自动把您的血压情况传到手机APP，管家会为您自动分析提示。\n" +
                                        "\n" +
                                        "设备可以储存两个账号的数据，方便您和您的家人最多两人共同使用，为了能准确的为您储存和分析您自己的数据，系统默认您是A用户，请您把用户类型选择为A用户，系统将只接收和储存您选择A用户的数据,并为您做提示分析。\n";
                                // The explanatory dialog appears only after a successful pressure
                                // binding, alongside the toast.
                                CustomNormalDialog customNormalDialog = new CustomNormalDialog(MVCSmartDeviceActivity.this, false, "", true, "我知道了", s);
                                customNormalDialog.show();

                                ToastUtil.showToastShort("绑定成功");
                                unbindDeviceBg(tv_bind_bloodpressure);
                                tv_isbind_bp.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFail(String s) {
                                ToastUtil.showToastShort(s);
                            }
                        });
                    } else {
                        ToastUtil.showToastShort("不支持的设备条码！");
                    }
                }
            } else if (7 == requestCode) {//血糖仪
                // Stored in the sugar field with the "1_" prefix, which initData reads as the
                // meter being bound; it replaces any sugar-device value held there.
                final String xytBloodsuger = "1" + "_" + result;//加前缀区分设备类型
                smartDeviceModel.bindBloodSuger(xytBloodsuger, new ICommonCallback() {
                    @Override
                    public void onResultSuccess(Object o) {
                        custArchive.setBindBloodSugar(xytBloodsuger);
                        updateCusArchive(custArchive);
                        ToastUtil.showToastShort("绑定成功");
                        unbindDeviceBg(tv_bind_xty);
                        tv_isbind_xty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(String s) {
                        ToastUtil.showToastShort(s);
                    }
                });
            }
        } else if (bundle.getInt("result_type") == 2) {//扫描失败
            ToastUtil.showToastShort("解析二维码失败");
        }
    }

    // 更新档案
    private void updateCusArchive(CustArchive custArchive) {
        // Pushes the whole archive through the model, and the outcome is only logged, so a failed
        // update still leaves the local object and the UI showing the new state. On success the
        // result is cast to String for the log.
        smartDeviceModel.updata(custArchive, new ICommonCallback() {
            @Override
            public void onResultSuccess(Object o) {
                Log.d(tag, (String) o);
            }

            @Override
            public void onFail(String s) {
                Log.d(tag, s);
            }
        });
    }
}
