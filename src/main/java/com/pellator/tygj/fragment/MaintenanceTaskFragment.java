/*
 * Shows one maintenance task, taken from queryByType4, with its name as the title and its
 * description rendered as HTML. When description_rel lists archive item codes with values, "#" in
 * the description is replaced by the names of items whose latest stored customer value is "Y", and
 * "&" by the joined values. eqYbyCode looks up that latest value, and eqY decides whether it
 * counts as "Y". The DAO must be fetched before initData runs.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 维护任务
 */

public class MaintenanceTaskFragment extends Fragment {

    private JustifyTextView tv_maintenance_title;
    private JustifyTextView jtv_maintenance_content;
    private TreeTaskDetailDao treeTaskDetailDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout params of the layout's top element are not applied.
        View view = inflater.inflate(R.layout.fragment_maintenance_task,null);
        treeTaskDetailDao = DaoManager.getDao(TreeTaskDetailDao.class, App.mApp.getApplicationContext());
        initViews(view);
        initData();
        return view;
    }

    private void initData() {
        try {
            // If there is no such task, or an SQLException is thrown, the views keep their layout
            // defaults.
            TreeTaskDetail treeTaskDetail=treeTaskDetailDao.queryByType4();
            if (treeTaskDetail!=null){
                String str="";
                String description="";
                String description_rel =treeTaskDetail.getDescription_rel();
                tv_maintenance_title.setText(treeTaskDetail.getName());

                Map<String ,String> codeMap = new HashMap<>();

                // Example: "A01(5);B02(7)" becomes {A01:"5", B02:"7"}. A segment without "(" maps
                // to "", and a repeated code keeps its last value.
                if (description_rel!=null&&description_rel.length()>0){
                    // 格式: code(value);code(value)
                    String[] strings =description_rel.split(";");
                    for(int i=0;i<strings.length;i++){
                        String tempStr=strings[i];
                        String[] temp=tempStr.split("\\(");
                        String value="";
                        if (temp.length>1){
                            // Drops the final character, which the format expects to be ")".
                            value=temp[1].substring(0,temp[1].length()-1);
                        }
                        codeMap.put(temp[0], value);
                    }

                    String cnames="";
                    String vals="";
                    // HashMap order is unspecified, so names and values need not follow their
                    // order in description_rel. Codes with no archive item are skipped. A
                    // separator is still added to vals for every found item, with an empty value
                    // when it is not "Y", so both lists need not line up.
                    for(Map.Entry<String, String> entry:codeMap.entrySet()){
                        ArchiveItem archiveItem=DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext()).queryByCode(entry.getKey());
                        if (archiveItem!=null){
                            String cname="";
                            String val="";
                            if(eqYbyCode(entry.getKey())){
                                cname=archiveItem.getName();
                                cnames+=cname+"、";
                                val=entry.getValue();
                            }
                            vals+=val+"、";
                        }
                    }
                    // Removes the trailing "、": "x、y、" becomes "x、y".
                    if(!TextUtils.isEmpty(cnames)&&cnames.length()>1){
                        cnames=cnames.substring(0,cnames.length()-1);
                    }
                    if(!TextUtils.isEmpty(vals)&&vals.length()>1){
                        vals=vals.substring(0,vals.length()-1);
                    }
                    str=treeTaskDetail.getDescription();
                    // Example: "Check # (&)" with cnames "A、B" and vals "1、2" becomes "Check A、B
                    // (1、2)". replaceAll reads "$" and "\" in the replacement as regex syntax.
                    description=str.replaceAll("#",cnames);
                    description=description.replaceAll("&",vals);

                    jtv_maintenance_content.setText(Html.fromHtml(description));
                }else{
                    str=treeTaskDetail.getDescription();
                    jtv_maintenance_content.setText(Html.fromHtml(str));
                }


            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        tv_maintenance_title = (JustifyTextView) view.findViewById(R.id.tv_maintenance_title);
        jtv_maintenance_content = (JustifyTextView) view.findViewById(R.id.jtv_maintenance_content);
    }

    /**
     * An SQLException here is printed and yields false, so that code's name is left out.
     */
    private boolean eqYbyCode(String code) {
        boolean isY = false;
        CustArchiveValueOld custArchiveValueOld =null;
        try {
            custArchiveValueOld = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext()).queryLatestByCode(code);
            isY=eqY(custArchiveValueOld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isY;
    }
    /**
     * True only for a non-null record whose value is exactly "Y", case-sensitive. A null record or
     * a null or empty value gives false.
     */
    private boolean eqY(CustArchiveValueOld valueMap) {
        boolean isY = false;
        String value = "";
        if (valueMap != null) {
            value = valueMap.getValue();
        }
        if (value != null && !TextUtils.isEmpty(value)) {
            if ("Y".equals(value)) {
                isY = true;
            }
        }
        return isY;
    }
}
