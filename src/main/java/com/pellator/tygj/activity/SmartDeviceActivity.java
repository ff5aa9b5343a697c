/*
 * Lets the user bind or unbind a blood sugar meter and a blood pressure meter on the stored
 * customer archive, binding by scanning a QR code. Each resume reloads the archive from the local
 * DAO and sets each device's button label, colours and bound marker from whether its stored bind
 * value is empty. A tap either sends an unbind request or opens ScanBarcodeActivity with device
 * code 5 or 6, after the camera permission is granted on API 23 and up. The scanned text returns
 * through onActivityResult and is sent to the server. On a success response the archive is saved,
 * a sync message is sent and the button flips state; the four request kinds are tagged so
 * onDestroy can cancel them.
 */
package com.pellator.tygj.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.BindBloodPressureRequestBean;
import com.pellator.tygj.bean.requestBean.BindBloodSugerRequestBean;
import com.pellator.tygj.bean.requestBean.CancelBindBloodPressureRequestBean;
import com.pellator.tygj.bean.requestBean.CancelBindBloodSugerRequestBean;
import com.pellator.tygj.bean.responseBean.BindBloodPressureResponseBean;
import com.pellator.tygj.bean.responseBean.BindBloodSugarResponseBean;
import com.pellator.tygj.bean.responseBean.CancelBindBloodPressureResponseBean;
import com.pellator.tygj.bean.responseBean.CancelBindBloodSugarResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetBindBloodPressureRequest;
import com.pellator.tygj.request.GetBindBloodSugerRequest;
import com.pellator.tygj.request.GetCancelBindBloodPressureRequest;
import com.pellator.tygj.request.GetCancelBindBloodSugerRequest;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.MyProcessDialog;

import java.sql.SQLException;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SmartDeviceActivity extends AutoLayoutActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public static final int REQUEST_CAMERA_PERM = 101;
    private TextView tv_bind_bloodsuger;
    private TextView tv_bind_bloodpressure;
    private TextView tv_isbind_bp;
    private TextView tv_isbind_bs;
    private CustArchiveDao custArchiveDao;
    /**
     * Archive reloaded on each resume; every bind and unbind method does nothing while it is null,
     * and the success callbacks change this same object before writing it back.
     */
    private CustArchive custArchive;
    /**
     * Shared queue taken from App; requests are added with tags that onDestroy cancels.
     */
    public RequestQueue mRequestQueue;
    /**
     * Progress dialog shown while a request runs; every response and error path dismisses it.
     */
    private MyProcessDialog myProcessDialog;
    /**
     * Device code of the last tapped button, 5 for blood sugar and 6 for blood pressure. It is
     * kept in a field because cameraTask takes no argument and may be run again by EasyPermissions
     * after the permission is granted.
     */
    private int x;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, on a grant, runs the method annotated with code 101.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs from onClick on API 23 and up, and again from EasyPermissions once the camera
     * permission for code 101 is granted. With the permission it opens the scanner for device x;
     * otherwise it asks for the permission.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            jumpToScanBarCode(x);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要请求相机权限", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * The device code is both the scanner's "whatdevice" extra and the request code, so
     * onActivityResult can use requestCode 5 or 6 to tell which device the scan was for.
     */
    private void jumpToScanBarCode(int x) {
        Intent intent = new Intent(SmartDeviceActivity.this, ScanBarcodeActivity.class);
        intent.putExtra("whatdevice", x);
        startActivityForResult(intent, x);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows this toast; no scan is started.
        Toast.makeText(this, "界面需要相机权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        mRequestQueue = App.getRequestQueue();
        setContentView(R.layout.activity_smart_device);
        initView();
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the archive on every resume, including the return from the scanner, so the
        // buttons match the stored bindings.
        initData();
    }

    private void initData() {
        custArchive = custArchiveDao.getCustArchive();
        // With no archive the buttons keep their layout state, and later taps reach bind or unbind
        // methods that do nothing.
        if (custArchive != null) {
            String bindBloodPressure = custArchive.getBindBloodPressure();
            String bindBloodSugar = custArchive.getBindBloodSugar();
            // A non-empty stored value counts as bound, so the button offers unbinding and the
            // marker shows; an empty or null value counts as unbound.
            if (!TextUtils.isEmpty(bindBloodPressure)) {
                unbindDeviceBg(tv_bind_bloodpressure);
                tv_isbind_bp.setVisibility(View.VISIBLE);
            } else {
                bindDeviceBg(tv_bind_bloodpressure);
                tv_isbind_bp.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bindBloodSugar)) {
                unbindDeviceBg(tv_bind_bloodsuger);
                tv_isbind_bs.setVisibility(View.VISIBLE);
            } else {
                bindDeviceBg(tv_bind_bloodsuger);
                tv_isbind_bs.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound look. The label set here is the exact string onClick compares against, so changing it
     * means changing onClick too.
     */
    private void unbindDeviceBg(TextView textView) {
        textView.setText("解除绑定");
        textView.setTextColor(getResources().getColor(R.color.textColor_blue3));
        textView.setBackgroundResource(R.drawable.shape_bg_blue1);
    }

    /**
     * Unbound look: white text on a blue background, with the label that onClick matches to start
     * a scan.
     */
    private void bindDeviceBg(TextView textView) {
        textView.setText("绑定设备");
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.color.textColor_blue3);
    }

    private void initView() {
        tv_bind_bloodsuger = (TextView) findViewById(R.id.tv_bind_bloodsuger);
        tv_bind_bloodsuger.setOnClickListener(this);
        tv_bind_bloodpressure = (TextView) findViewById(R.id.tv_bind_bloodpressure);
        tv_isbind_bp = (TextView) findViewById(R.id.tv_isbind_bp);
        tv_isbind_bs = (TextView) findViewById(R.id.tv_isbind_bs);
        tv_bind_bloodpressure.setOnClickListener(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onClick(View v) {
        // The action comes from the button's current label, so the state set by initData and the
        // callbacks decides between binding and unbinding; a label matching neither string does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_bind_bloodsuger:
                // x is set before cameraTask so the device code survives a permission request and
                // the later callback.
                x = 5;
                if ("绑定设备".equals(tv_bind_bloodsuger.getText())) {
                    // Runtime permissions start at API 23; older devices open the scanner
                    // directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        cameraTask();
                    } else {
                        jumpToScanBarCode(5);
                    }
                } else if ("解除绑定".equals(tv_bind_bloodsuger.getText())) {
                    cancalBindSuger();
                }
                break;
            case R.id.tv_bind_bloodpressure:
                x = 6;
                if ("绑定设备".equals(tv_bind_bloodpressure.getText())) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        cameraTask();
                    } else {
                        jumpToScanBarCode(6);
                    }
                } else if ("解除绑定".equals(tv_bind_bloodpressure.getText())) {
                    cancelBindPressure();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 取消绑定血压计
     */
    private void cancelBindPressure() {
        if (custArchive != null) {
            myProcessDialog = new MyProcessDialog(this);
            myProcessDialog.show();
            String logonToken = custArchive.getLogonToken();
            CancelBindBloodPressureRequestBean requestBean = new CancelBindBloodPressureRequestBean();
            // The unbind request carries only the login token.
            requestBean.setToken(logonToken);
            GetCancelBindBloodPressureRequest mRequest = new GetCancelBindBloodPressureRequest(requestBean, new Response.Listener<CancelBindBloodPressureResponseBean>() {
                @Override
                public void onResponse(CancelBindBloodPressureResponseBean response) {
                    // Code 1 is success: the binding is cleared, saved and synced, and the button
                    // goes back to its bind look. Code 2 calls SyncBaseDataUtil.reLogin. Any other
                    // code shows the server message, and a null response shows the network error
                    // text.
                    if (response != null && response.getCode() == 1) {
                        myProcessDialog.dismiss();
                        custArchive.setBindBloodPressure(null);
                        // If the database update throws, the stack trace is printed and sendSynMsg
                        // is skipped, but the toast and the button change still happen.
                        try {
                            custArchiveDao.upDateCustArchive(custArchive);
                            // 同步数据库
                            SyncBaseDataUtil.sendSynMsg(7);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToastShort("解除绑定成功");
                        bindDeviceBg(tv_bind_bloodpressure);
                        tv_isbind_bp.setVisibility(View.GONE);
                    } else if (response != null && response.getCode() == 2) {
                        myProcessDialog.dismiss();
                        SyncBaseDataUtil.reLogin();
                    } else {
                        myProcessDialog.dismiss();
                        ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A transport error only dismisses the dialog and shows a toast; the archive
                    // and the button stay as they were.
                    myProcessDialog.dismiss();
                    ToastUtil.showToastShort("网络异常");
                }
            });
            // Must match the tag cancelled in onDestroy.
            mRequest.setTag("cancelBindBloodPressure");
            mRequestQueue.add(mRequest);
        }
    }

    /**
     * 解除绑定血糖仪
     */
    private void cancalBindSuger() {
        if (custArchive != null) {
            myProcessDialog = new MyProcessDialog(this);
            myProcessDialog.show();
            String logonToken = custArchive.getLogonToken();
            CancelBindBloodSugerRequestBean requestBean = new CancelBindBloodSugerRequestBean();
            requestBean.setToken(logonToken);
            GetCancelBindBloodSugerRequest mRequest = new GetCancelBindBloodSugerRequest(requestBean, new Response.Listener<CancelBindBloodSugarResponseBean>() {
                @Override
                public void onResponse(CancelBindBloodSugarResponseBean response) {
                    // Same code handling as cancelBindPressure, but it clears the blood sugar
                    // binding and resets the blood sugar button.
                    if (response != null && response.getCode() == 1) {
                        myProcessDialog.dismiss();
                        custArchive.setBindBloodSugar(null);
                        try {
                            custArchiveDao.upDateCustArchive(custArchive);
                            // 同步数据库
                            SyncBaseDataUtil.sendSynMsg(7);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToastShort("解除绑定成功");
                        bindDeviceBg(tv_bind_bloodsuger);
                        tv_isbind_bs.setVisibility(View.GONE);
                    } else if (response != null && response.getCode() == 2) {
                        myProcessDialog.dismiss();
                        SyncBaseDataUtil.reLogin();
                    } else {
                        myProcessDialog.dismiss();
                        ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    myProcessDialog.dismiss();
                    ToastUtil.showToastShort("网络异常");
                }
            });
            mRequest.setTag("cancelBindBloodSuger");
            mRequestQueue.add(mRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry extras are handled, and resultCode is not checked. result_type 1
        // is a decoded scan, 2 is a failed decode, and any other value is ignored.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    final String result = bundle.getString("result_string");
                    if (5 == requestCode) {
                        // A blood sugar scan sends its whole text as the device value.
                        bindBloodSuger(result);
                    } else if (6 == requestCode) {
                        // A blood pressure scan must hold at least two lines, and only the second
                        // line is bound. For example "A\nB\nC" sends "B", while a one-line scan
                        // sends nothing and shows no message.
                        String[] split = result.split("\n");
                        if (split.length > 1) {
                            String s = split[1];
                            bindBloodPressure(s);
                        }
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(SmartDeviceActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 绑定血压计
     */
    private void bindBloodPressure(final String result) {
        if (custArchive != null) {
            myProcessDialog = new MyProcessDialog(SmartDeviceActivity.this);
            myProcessDialog.show();
            // The archive id is narrowed to an int and sent with the scanned value and the login
            // token.
            Long id = custArchive.getId();
            String logonToken = custArchive.getLogonToken();
            BindBloodPressureRequestBean requestBean = new BindBloodPressureRequestBean();
            requestBean.setBloodPressure(result);
            requestBean.setCustArchiveId(new Long(id).intValue());
            requestBean.setToken(logonToken);
            GetBindBloodPressureRequest mRequest = new GetBindBloodPressureRequest(requestBean, new Response.Listener<BindBloodPressureResponseBean>() {
                @Override
                public void onResponse(BindBloodPressureResponseBean response) {
                    // On code 1 the scanned value is stored as the binding, so the next initData
                    // also shows it as bound; code 2 and other codes are handled as in the unbind
                    // methods.
                    if (response != null && response.getCode() == 1) {
                        myProcessDialog.dismiss();
                        custArchive.setBindBloodPressure(result);
                        try {
                            custArchiveDao.upDateCustArchive(custArchive);
                            // 同步数据库
                            SyncBaseDataUtil.sendSynMsg(7);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        String s = "您已成功链接脉搏波智能血压计，血压计会默认自动把您的血压情况传到手机APP，管家会为您自动分析提示。\n\n设备可以储存两个账号的数据，方便您和您的家人最多两人共同使用，为了能准确的为您储存和分析您自己的数据，系统默认您是A用户，请您把用户类型选择为A用户，系统将只接收和储存您选择A用户的数据,并为您做提示分析。\n";
                        // After a blood pressure bind, an extra dialog with usage text for the
                        // meter is shown along with the toast; the blood sugar bind has no such
                        // dialog.
                        CustomNormalDialog customNormalDialog = new CustomNormalDialog(SmartDeviceActivity.this,
                                false, "", true, "我知道了", s);
                        customNormalDialog.show();
                        ToastUtil.showToastShort("绑定成功");
                        unbindDeviceBg(tv_bind_bloodpressure);
                        tv_isbind_bp.setVisibility(View.VISIBLE);
                    } else if (response != null && response.getCode() == 2) {
                        myProcessDialog.dismiss();
                        SyncBaseDataUtil.reLogin();
                    } else {
                        myProcessDialog.dismiss();
                        ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    myProcessDialog.dismiss();
                    ToastUtil.showToastShort("网络异常");
                }
            });
            mRequest.setTag("BindBloodPressure");
            mRequestQueue.add(mRequest);
        }
    }

    /**
     * 绑定血糖仪
     */
    private void bindBloodSuger(final String result) {
        if (custArchive != null) {
            myProcessDialog = new MyProcessDialog(SmartDeviceActivity.this);
            myProcessDialog.show();
            Long id = custArchive.getId();
            String logonToken = custArchive.getLogonToken();
            BindBloodSugerRequestBean requestBean = new BindBloodSugerRequestBean();
            requestBean.setBloodSugar(result);
            requestBean.setCustArchiveId(new Long(id).intValue());
            requestBean.setToken(logonToken);
            GetBindBloodSugerRequest mRequest = new GetBindBloodSugerRequest(requestBean, new Response.Listener<BindBloodSugarResponseBean>() {
                @Override
                public void onResponse(BindBloodSugarResponseBean response) {
                    // Mirrors bindBloodPressure for the blood sugar meter, without the usage
                    // dialog.
                    if (response != null && response.getCode() == 1) {

                        myProcessDialog.dismiss();
                        custArchive.setBindBloodSugar(result);
                        try {
                            custArchiveDao.upDateCustArchive(custArchive);
                            // 同步数据库
                            SyncBaseDataUtil.sendSynMsg(7);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToastShort("绑定成功");
                        unbindDeviceBg(tv_bind_bloodsuger);
                        tv_isbind_bs.setVisibility(View.VISIBLE);
                    } else if (response != null && response.getCode() == 2) {
                        myProcessDialog.dismiss();
                        SyncBaseDataUtil.reLogin();
                    } else {
                        myProcessDialog.dismiss();
                        ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    myProcessDialog.dismiss();
                    ToastUtil.showToastShort("网络异常");
                }
            });
            mRequest.setTag("BindBloodSuger");
            mRequestQueue.add(mRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the four tagged request kinds so Volley delivers no callback that would touch
        // the views or the dialog after the activity is gone. Any new request tag needs a line
        // here.
        mRequestQueue.cancelAll("BindBloodSuger");
        mRequestQueue.cancelAll("BindBloodPressure");
        mRequestQueue.cancelAll("cancelBindBloodSuger");
        mRequestQueue.cancelAll("cancelBindBloodPressure");
    }
}
