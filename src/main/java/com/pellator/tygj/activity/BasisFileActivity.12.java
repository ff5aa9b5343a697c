package com.pellator.tygj.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Each second* method shows a checkbox dialog and, on commit, records the boxes' state in its own
 * map under "AI-" keys.
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener {
    
    /**
     * Shared by all four second* methods. Each call replaces it with a new dialog.
     */
    private MyPopWindowDialog dialog;

    private TextView tvBfMssjyCommit;
    private TextView tvBfSmbhCommit;
    private TextView tvBfWugmdxjCommit;
    private TextView tvBfWutnbzCommit;

    /**
     * Passed into each MyPopWindowDialog and also decides whether second_echo runs. It starts
     * true.
     */
    private boolean is_show = true;
    /**
     * Builds the 14-box dialog. On commit, 13 keys in wutnbzMap reflect boxes 0 to 12, and box 13
     * is deny-all.
     */
    private void secondWutnbz() {
        dialog = new MyPopWindowDialog(BasisFileActivity.this,
                R.layout.layout_second_wutnbz, is_show);
        View v = dialog.getView();
        cbBfWutnbz[0] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz0);
        cbBfWutnbz[1] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz1);
        cbBfWutnbz[2] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz2);
        cbBfWutnbz[3] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz3);
        cbBfWutnbz[4] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz4);
        cbBfWutnbz[5] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz5);
        cbBfWutnbz[6] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz6);
        cbBfWutnbz[7] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz7);
        cbBfWutnbz[8] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz8);
        cbBfWutnbz[9] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz9);
        cbBfWutnbz[10] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz10);
        cbBfWutnbz[11] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz11);
        cbBfWutnbz[12] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz12);
        cbBfWutnbz[13] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz13);//否认以上
        // Box clicks go to the activity's own onClick. The commit button below gets a separate
        // listener.
        for (int i = 0; i < cbBfWutnbz.length; i++) {
            cbBfWutnbz[i].setOnClickListener(this);
        }
        tvBfWutnbzCommit = (TextView) v.findViewById(R.id.tv_bf_wutnbz_commit);
        tvBfWutnbzCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The map is rebuilt on every commit, so keys from an earlier commit do not carry
                // over. A checked box puts "Y" or "1"; an unchecked one goes through checkMap with
                // "N/" or "0/".
                wutnbzMap.clear();
                // Each key keeps one value pair: "Y" goes with "N/", and "1" goes with "0/". The
                // deny-all block below must use the same negative value for each key.
                if (cbBfWutnbz[0].isChecked()) {
                    wutnbzMap.put("AI-00000829", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00000829","N/");
                }
                if (cbBfWutnbz[1].isChecked()) {
                    wutnbzMap.put("AI-00001523", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001523","0/");
                }
                if (cbBfWutnbz[2].isChecked()) {
                    wutnbzMap.put("AI-00001514", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001514","0/");
                }
                if (cbBfWutnbz[3].isChecked()) {
                    wutnbzMap.put("AI-00001524", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001524","0/");
                }
                if (cbBfWutnbz[4].isChecked()) {
                    wutnbzMap.put("AI-00001506", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001506","0/");
                }
                if (cbBfWutnbz[5].isChecked()) {
                    wutnbzMap.put("AI-00001507", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001507","0/");
                }
                if (cbBfWutnbz[6].isChecked()) {
                    wutnbzMap.put("AI-00001164", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00001164","N/");
                }
                if (cbBfWutnbz[7].isChecked()) {
                    wutnbzMap.put("AI-00001165", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00001165","N/");
                }
                if (cbBfWutnbz[8].isChecked()) {
                    wutnbzMap.put("AI-00001160", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00001160","N/");
                }
                if (cbBfWutnbz[9].isChecked()) {
                    wutnbzMap.put("AI-00001158", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00001158","N/");
                }
                if (cbBfWutnbz[10].isChecked()) {
                    wutnbzMap.put("AI-00001512", "1");
                }else{
                   checkMap(wutnbzMap,"AI-00001512","0/");
                }
                if (cbBfWutnbz[11].isChecked()) {
                    wutnbzMap.put("AI-00000222", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00000222","N/");
                }
                if (cbBfWutnbz[12].isChecked()) {
                    wutnbzMap.put("AI-00001522", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001522","0/");
                }
                // Must stay after the per-box checks. The deny-all box overwrites every key set
                // above with its negative value, so it wins even when other boxes are also ticked.
                if (cbBfWutnbz[13].isChecked()) {
                    wutnbzMap.put("AI-00000829", "N/");
                    wutnbzMap.put("AI-00001523", "0/");
                    wutnbzMap.put("AI-00001514", "0/");
                    wutnbzMap.put("AI-00001524", "0/");
                    wutnbzMap.put("AI-00001506", "0/");
                    wutnbzMap.put("AI-00001507", "0/");
                    wutnbzMap.put("AI-00001164", "N/");
                    wutnbzMap.put("AI-00001165", "N/");
                    wutnbzMap.put("AI-00001160", "N/");
                    wutnbzMap.put("AI-00001158", "N/");
                    wutnbzMap.put("AI-00001512", "0/");
                    wutnbzMap.put("AI-00000222", "N/");
                    wutnbzMap.put("AI-00001522", "0/");
                }
                // Reads the shared dialog field at click time. It closes whichever dialog the
                // latest second* call created, which is not necessarily the one holding this
                // button.
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        // Runs only after every box and the commit button are bound, and only when is_show is
        // true. The same flag was passed to the dialog.
        if (is_show) {
            second_echo(13);
        }
    }
    /**
     * Same pattern as secondWutnbz, with 8 boxes and 7 keys in mssjyMap. Box 7 is deny-all.
     */
    private void secondMssjy() {
        dialog = new MyPopWindowDialog(BasisFileActivity.this,
                R.layout.layout_second_wumssjy, is_show);
        View v = dialog.getView();
        cbBfMssjy[0] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy0);
        cbBfMssjy[1] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy1);
        cbBfMssjy[2] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy2);
        cbBfMssjy[3] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy3);
        cbBfMssjy[4] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy4);
        // Array index and view id stop matching here. Ids mssjy5 and mssjy8 are not bound, so
        // cbBfMssjy[5] is cb_bf_mssjy6 and cbBfMssjy[7] is cb_bf_mssjy9.
        cbBfMssjy[5] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy6);
        cbBfMssjy[6] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy7);
        cbBfMssjy[7] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy9);//否认以上
        for (int i = 0; i < cbBfMssjy.length; i++) {
            cbBfMssjy[i].setOnClickListener(this);
        }
        tvBfMssjyCommit = (TextView) v.findViewById(R.id.tv_bf_mssjy_commit);
        tvBfMssjyCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mssjyMap.clear();
                if (cbBfMssjy[0].isChecked()) {
                    mssjyMap.put("AI-00000784", "Y");
                }else{
                    checkMap(mssjyMap,"AI-00000784","N/");
                }
                if (cbBfMssjy[1].isChecked()) {
                    mssjyMap.put("AI-00001518", "1");
                }else{
                    checkMap(mssjyMap,"AI-00001518","0/");
                }
                if (cbBfMssjy[2].isChecked()) {
                    mssjyMap.put("AI-00001517", "1");
                }else{
                    checkMap(mssjyMap,"AI-00001517","0/");
                }
                if (cbBfMssjy[3].isChecked()) {
                    mssjyMap.put("AI-00000302", "Y");
                }else{
                    checkMap(mssjyMap,"AI-00000302","N/");
                }
                if (cbBfMssjy[4].isChecked()) {
                    mssjyMap.put("AI-00000830", "Y");
                }else{
                    checkMap(mssjyMap,"AI-00000830","N/");
                }
                if (cbBfMssjy[5].isChecked()) {
                    mssjyMap.put("AI-00001516", "1");
                }else{
                    checkMap(mssjyMap,"AI-00001516","0/");
                }
                if (cbBfMssjy[6].isChecked()) {
                    mssjyMap.put("AI-00001521", "1");
                }else{
                    checkMap(mssjyMap,"AI-00001521","0/");
                }
                if (cbBfMssjy[7].isChecked()) {
                    mssjyMap.put("AI-00000784", "N/");
                    mssjyMap.put("AI-00001518", "0/");
                    mssjyMap.put("AI-00001517", "0/");
                    mssjyMap.put("AI-00000302", "N/");
                    mssjyMap.put("AI-00000830", "N/");
                    mssjyMap.put("AI-00001516", "0/");
                    mssjyMap.put("AI-00001521", "0/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) {
            second_echo(14);
        }
    }
    /**
     * Same pattern, with 6 boxes and 5 keys in wugmdxjMap. Box 5 is deny-all.
     */
    private void secondWugmdxj() {
        dialog = new MyPopWindowDialog(BasisFileActivity.this,
                R.layout.layout_second_wugmdxj, is_show);
        View v = dialog.getView();
        cbBfWugmdxj[0] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx0);
        cbBfWugmdxj[1] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx1);
        cbBfWugmdxj[2] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx2);
        cbBfWugmdxj[3] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx3);
        cbBfWugmdxj[4] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx4);
        cbBfWugmdxj[5] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx5);//否认以上
        for (int i = 0; i < cbBfWugmdxj.length; i++) {
            cbBfWugmdxj[i].setOnClickListener(this);
        }
        tvBfWugmdxjCommit = (TextView) v.findViewById(R.id.tv_bf_gmdxj_commit);
        tvBfWugmdxjCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wugmdxjMap.clear();
                if (cbBfWugmdxj[0].isChecked()) {
                    wugmdxjMap.put("AI-00001490", "1");
                }else{
                    checkMap(wugmdxjMap,"AI-00001490","0/");
                }
                if (cbBfWugmdxj[1].isChecked()) {
                    wugmdxjMap.put("AI-00000329", "Y");
                }else{
                    checkMap(wugmdxjMap,"AI-00000329","N/");
                }
                if (cbBfWugmdxj[2].isChecked()) {
                    wugmdxjMap.put("AI-00001491", "1");
                }else{
                    checkMap(wugmdxjMap,"AI-00001491","0/");
                }
                if (cbBfWugmdxj[3].isChecked()) {
                    wugmdxjMap.put("AI-00001207", "Y");
                }else{
                    checkMap(wugmdxjMap,"AI-00001207","N/");
                }
                if (cbBfWugmdxj[4].isChecked()) {
                    wugmdxjMap.put("AI-00001430", "Y");
                }else{
                    checkMap(wugmdxjMap,"AI-00001430","N/");
                }
                if (cbBfWugmdxj[5].isChecked()) {
                    wugmdxjMap.put("AI-00001490", "0/");
                    wugmdxjMap.put("AI-00000329", "N/");
                    wugmdxjMap.put("AI-00001491", "0/");
                    wugmdxjMap.put("AI-00001207", "N/");
                    wugmdxjMap.put("AI-00001430", "N/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) {
            second_echo(16);
        }
    }
    /**
     * Same pattern, with 8 boxes and 7 keys in smbhMap, all using "Y" and "N/". Box 7 is deny-all.
     */
    private void secondSmbh() {
        dialog = new MyPopWindowDialog(BasisFileActivity.this,
                R.layout.layout_second_smbh, is_show);
        View v = dialog.getView();
        cbBfSmbhTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times0);
        cbBfSmbhTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times1);
        cbBfSmbhTimes[2] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times2);
        cbBfSmbhTimes[3] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times3);
        cbBfSmbhTimes[4] = (CheckBox) v.findViewById(
                R.id.cb_bf_smbh_times4);
        cbBfSmbhTimes[5] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times5);
        cbBfSmbhTimes[6] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times6);
        cbBfSmbhTimes[7] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times7);//否认以上
        for (int i = 0; i < cbBfSmbhTimes.length; i++) {
            cbBfSmbhTimes[i].setOnClickListener(this);
        }
        tvBfSmbhCommit = (TextView) v.findViewById(R.id.tv_bf_smbh_commit);
        tvBfSmbhCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                smbhMap.clear();
                if (cbBfSmbhTimes[0].isChecked()) {
                    smbhMap.put("AI-00000807", "Y");
                }else{
                    checkMap(smbhMap,"AI-00000807","N/");
                }
                if (cbBfSmbhTimes[1].isChecked()) {
                    smbhMap.put("AI-00001190", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001190","N/");
                }
                if (cbBfSmbhTimes[2].isChecked()) {
                    smbhMap.put("AI-00001191", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001191","N/");
                }
                if (cbBfSmbhTimes[3].isChecked()) {
                    smbhMap.put("AI-00001910", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001910","N/");
                }
                if (cbBfSmbhTimes[4].isChecked()) {
                    smbhMap.put("AI-00001911", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001911","N/");
                }
                if (cbBfSmbhTimes[5].isChecked()) {
                    smbhMap.put("AI-00001912", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001912","N/");
                }
                if (cbBfSmbhTimes[6].isChecked()) {
                    smbhMap.put("AI-00001192", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001192","N/");
                }
                if (cbBfSmbhTimes[7].isChecked()) {
                    smbhMap.put("AI-00000807", "N/");
                    smbhMap.put("AI-00001190", "N/");
                    smbhMap.put("AI-00001191", "N/");
                    smbhMap.put("AI-00001910", "N/");
                    smbhMap.put("AI-00001911", "N/");
                    smbhMap.put("AI-00001912", "N/");
                    smbhMap.put("AI-00001192", "N/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) {
            second_echo(17);
        }
    }



    /**
     * Each array size must equal the number of boxes bound in the matching second* method. A slot
     * left null makes the listener loop throw a NullPointerException. Here 14 slots hold indices 0
     * to 13, and the last one is deny-all.
     */
    private CheckBox[] cbBfWutnbz = new CheckBox[14];
    private Map<String,String> wutnbzMap = new HashMap<String, String>();
    private CheckBox[] cbBfMssjy = new CheckBox[8];
    private Map<String,String> mssjyMap = new HashMap<String, String>();
    private CheckBox[] cbBfWugmdxj = new CheckBox[6];
    private Map<String,String> wugmdxjMap = new HashMap<String, String>();
    private CheckBox[] cbBfSmbhTimes = new CheckBox[8];
    private Map<String,String> smbhMap = new HashMap<String, String>();
}
