/*
 * Edits how many dishes of one cooking method were eaten, as a counter that starts from the
 * entity's count. The minus and plus buttons change only a local count, clamped to 0 through 99,
 * and the display is refreshed after each click. Commit writes the count back to the entity, marks
 * it checked only when the count is above zero, and then dismisses. Leaving the dialog any other
 * way keeps the entity unchanged.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.utilLogic.foodRecord.CookingMethodEntity;

public class DialogCookingMethod extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView tvDialogCookingMethodTitle;
    private ImageView imgvDialogCookingMethodSub;
    private TextView tvDialogCookingMethodCount;
    private ImageView imgvDialogCookingMethodAdd;
    private TextView tvDialogCookingMethodCommit;
    private CookingMethodEntity object;
    /**
     * Working copy of the count; it reaches the entity only on commit.
     */
    private int count = 0;

    /**
     * This constructor leaves the entity and context unset, so initData shows nothing.
     */
    public DialogCookingMethod(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public DialogCookingMethod(@NonNull Context context, CookingMethodEntity object) {
        super(context, R.style.FullScreenDialog);
        this.context = context;

        this.object = object;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cooking_method);

        initView();
        initData();
    }

    private void initView() {
        tvDialogCookingMethodTitle = (TextView) findViewById(R.id.tv_dialog_cooking_method_title);
        imgvDialogCookingMethodSub = (ImageView) findViewById(R.id.imgv_dialog_cooking_method_sub);
        tvDialogCookingMethodCount = (TextView) findViewById(R.id.tv_dialog_cooking_method_count);
        imgvDialogCookingMethodAdd = (ImageView) findViewById(R.id.imgv_dialog_cooking_method_add);
        tvDialogCookingMethodCommit = (TextView) findViewById(R.id.tv_dialog_cooking_method_commit);

        imgvDialogCookingMethodSub.setOnClickListener(this);
        imgvDialogCookingMethodAdd.setOnClickListener(this);
        tvDialogCookingMethodCommit.setOnClickListener(this);
    }

    private void initData() {
        // With no entity, the title and count stay as the layout gives them and the count starts
        // at 0.
        if (object != null) {
            tvDialogCookingMethodTitle.setText("请记录全天共摄入多少道" + object.getName() + "菜");
            count = object.getCount();
            tvDialogCookingMethodCount.setText("" + count);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_dialog_cooking_method_sub:
                // Stops at 0, so pressing minus at 0 keeps it at 0.
                if (count > 0) {
                    count--;
                }
                break;
            case R.id.imgv_dialog_cooking_method_add:
                // Stops at 99, so pressing plus at 99 keeps it at 99.
                if (count < 99) {
                    count++;
                }
                break;
            case R.id.tv_dialog_cooking_method_commit:
                // Needs a non-null entity, because commit writes to it directly.
                object.setCount(count);
                // The checked flag follows the count, so committing 0 unchecks an entity that was
                // checked before.
                if (count > 0) {
                    object.setChecked(true);
                } else {
                    object.setChecked(false);
                }
                dismiss();
                break;
        }
        // Runs after every click, including commit, to show the current count.
        tvDialogCookingMethodCount.setText("" + count);
    }
}
