/*
 * Lists the plate education entries of a meat class in a full-screen dialog with a close icon. The
 * main constructor keeps the entity; onCreate inflates the layout, binds the views and then fills
 * the list through an adapter built from the entity's entries. The other two constructors store no
 * entity or context.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemMeatForbiddenAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;

import java.util.List;

/**
 * 肉类禁忌的弹框
 */
public class DialogMeatForbidden extends Dialog {
    private Context context;
    private AutoLinearLayout llDialogMeatForbidden;
    private ImageView imgvDialogMeatForbiddenClose;
    private ListView lvDialogMeatForbidden;
    
    private MeatClassEntity meatClassEntity;
    private List<PlateEducation> plateEducations;
    
    private ItemMeatForbiddenAdapter meatForbiddenAdapter;
    
    /**
     * The only constructor that stores the entity and context that initData reads.
     */
    public DialogMeatForbidden(@NonNull Context context, MeatClassEntity meatClassEntity) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.meatClassEntity = meatClassEntity;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meat_forbidden);

        initView();
        initData();
    }
    
    private void initView() {
        llDialogMeatForbidden = findViewById(R.id.ll_dialog_meat_forbidden);
        imgvDialogMeatForbiddenClose = findViewById(R.id.imgv_dialog_meat_forbidden_close);
        lvDialogMeatForbidden = findViewById(R.id.lv_dialog_meat_forbidden);
        
        imgvDialogMeatForbiddenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses; no listener is notified.
                dismiss();
            }
        });
    }
    
    private void initData() {
        // Reads the entity stored by the main constructor, so this path needs that constructor.
        plateEducations = meatClassEntity.getPlateEducations();
        // A null or empty list leaves the ListView without an adapter, so it shows no rows.
        if (null != plateEducations && plateEducations.size() != 0) {
            // The adapter is built on the first call; later calls hand the new list to the same
            // adapter through setObjects.
            if (null == meatForbiddenAdapter) {
                meatForbiddenAdapter = new ItemMeatForbiddenAdapter(context, plateEducations);
                lvDialogMeatForbidden.setAdapter(meatForbiddenAdapter);
            } else {
                meatForbiddenAdapter.setObjects(plateEducations);
            }
        }
        
        System.out.println("DialogMeatForbidden---initData()");
    }
    
    public DialogMeatForbidden(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    
    protected DialogMeatForbidden(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
