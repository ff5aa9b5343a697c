/*
 * Registers a listener with MyBleListener and writes each string it reports into the edit text.
 * The Change listener is added in onCreate and removed when btn_connect is tapped, after which the
 * text no longer updates. MyBleListener receives this activity's activity results and permission
 * results, and the isLocationEnabled override reads whether location is on from the system
 * settings.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.pabulumlibrary.myBase.Change;
import com.pellator.tygj.pabulumlibrary.myBase.MyBleListener;
import com.pellator.tygj.pabulumlibrary.pabulum.PabulumService;

public class SmarteScaleActivity extends BaseActivity {
    private static final String TAG = SmarteScaleActivity.class.getSimpleName();
    private TextView tv_food_weight;
    private EditText et_text;
    private TextView tv_ble_state;
    private TextView tv_ble_name;
    private Button btn_connect;
    private PabulumService.PabulumBinder binder;
    public static final int REQUEST_LOCATION_CODE = 0x66;
    private MyBleListener myBleListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smarte_scale);
        initView();
        myBleListener = new MyBleListener(this);
        // change is final so the click handler can remove the same instance it registered.
        final Change change = new Change() {
            @Override
            public void Change(String x) {
                et_text.setText(x);
            }
        };
        myBleListener.addBlueToothListenter(change);
        btn_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the listener stops further updates of et_text; the button does not
                // reconnect or register anything.
                myBleListener.removeBlueToothListenter(change);
            }
        });

    }

    /**
     * myBleListener asks for Bluetooth, location settings and the location permission through this
     * activity, so their results are handed on to it. The Bluetooth scan of BlueToothSuportActivity
     * is not used here, so its handling of the same request codes is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        myBleListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls super first, then forwards every result to myBleListener, whatever its request
        // code.
        myBleListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isLocationEnabled() {
        // Starts at LOCATION_MODE_OFF (0), so if the setting is missing the method reports
        // location as off.
        int locationMode = 0;
        String locationProviders;

        boolean isenable = false;
        // From API 19 the location mode decides, and any mode but off counts as enabled. Older
        // versions count location as on when the list of allowed providers is not empty.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            isenable = locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isenable = !TextUtils.isEmpty(locationProviders);
        }
        return isenable;
    }

    private void initView() {
        tv_food_weight = findViewById(R.id.tv_food_weight);
        et_text = findViewById(R.id.et_text);
        tv_ble_state = findViewById(R.id.tv_ble_state);
        tv_ble_name = findViewById(R.id.tv_ble_name);
        btn_connect = findViewById(R.id.btn_connect);
    }

    /**
     * Accepts a string resource id as an Integer or a literal String; any other type leaves the
     * state text unchanged.
     */
    private void setState(Object object) {
        if (object instanceof Integer) {
            tv_ble_state.setText((Integer) object);
        } else if (object instanceof String) {
            tv_ble_state.setText((String) object);
        }
    }
}
