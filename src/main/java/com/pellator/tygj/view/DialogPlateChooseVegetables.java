/*
 * Full-screen dialog with four checkboxes in which the fourth excludes the other three: checking
 * it clears the first three, and checking any of those clears it. onCreate sets the layout, and
 * initView looks up the views and wires the listeners. Pressing the commit text copies the checked
 * state of the first three boxes into values as 1 or 0. It then hands that array to the registered
 * OnVegetableDismissListener, if there is one, and closes the dialog.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.db.entity.VegetablesEntity;

import java.util.List;

/**
 * 选择蔬菜
 */
public class DialogPlateChooseVegetables extends Dialog implements CompoundButton.OnCheckedChangeListener {
    private AutoRelativeLayout rlChooseVegetables0;
    private AutoRelativeLayout rlChooseVegetables1;
    private AutoRelativeLayout rlChooseVegetables2;
    private AutoRelativeLayout rlChooseVegetables3;
    /**
     * Indexed 0 to 3 in the order of the layout ids; index 3 is the box that excludes the others.
     */
    private CheckBox cbDialogChooseVegetables[] = new CheckBox[4];
    private ImageView imgvChooseVegetablesForbd0;
    private ImageView imgvChooseVegetablesForbd1;
    private ImageView imgvChooseVegetablesForbd2;
    private ImageView imgvChooseVegetablesForbd3;
    private TextView tvPlateCommit;
    private List<VegetablesEntity> vegetables;
    /**
     * Checked flags reported on commit, one slot each for boxes 0 to 2. The same array is passed
     * to the listener every time and is overwritten by the next commit.
     */
    private int[] values = {0,0,0};

    public DialogPlateChooseVegetables(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public DialogPlateChooseVegetables(@NonNull Context context, List<VegetablesEntity> vegetables) {
        super(context, R.style.FullScreenDialog);
        // Only this constructor stores the list, and the style is always full-screen.
        this.vegetables = vegetables;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plate_choose_vegetables);
        initView();
    }

    private void initView() {
        rlChooseVegetables0 = (AutoRelativeLayout) findViewById(R.id.rl_choose_vegetables0);
        cbDialogChooseVegetables[0] = (CheckBox) findViewById(R.id.cb_dialog_choose_vegetables0);
        imgvChooseVegetablesForbd0 = (ImageView) findViewById(R.id.imgv_choose_vegetables_forbd0);
        rlChooseVegetables1 = (AutoRelativeLayout) findViewById(R.id.rl_choose_vegetables1);
        cbDialogChooseVegetables[1] = (CheckBox) findViewById(R.id.cb_dialog_choose_vegetables1);
        imgvChooseVegetablesForbd1 = (ImageView) findViewById(R.id.imgv_choose_vegetables_forbd1);
        rlChooseVegetables2 = (AutoRelativeLayout) findViewById(R.id.rl_choose_vegetables2);
        cbDialogChooseVegetables[2] = (CheckBox) findViewById(R.id.cb_dialog_choose_vegetables2);
        imgvChooseVegetablesForbd2 = (ImageView) findViewById(R.id.imgv_choose_vegetables_forbd2);
        rlChooseVegetables3 = (AutoRelativeLayout) findViewById(R.id.rl_choose_vegetables3);
        cbDialogChooseVegetables[3] = (CheckBox) findViewById(R.id.cb_dialog_choose_vegetables3);
        imgvChooseVegetablesForbd3 = (ImageView) findViewById(R.id.imgv_choose_vegetables_forbd3);

        tvPlateCommit = (TextView) findViewById(R.id.tv_dialog_choose_vegetables_commit);

        // One listener serves all four boxes; onCheckedChanged tells them apart by view id.
        cbDialogChooseVegetables[0].setOnCheckedChangeListener(this);
        cbDialogChooseVegetables[1].setOnCheckedChangeListener(this);
        cbDialogChooseVegetables[2].setOnCheckedChangeListener(this);
        cbDialogChooseVegetables[3].setOnCheckedChangeListener(this);

        tvPlateCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop bound is values.length (3), so it reads boxes 0 to 2; for example,
                // boxes 0 and 2 checked give {1,0,1}.
                for (int i=0;i<values.length;i++){
                    if(cbDialogChooseVegetables[i].isChecked()){
                        values[i] = 1;
                    }else{
                        values[i] = 0;
                    }
                }
                // The listener is optional; without one, commit only closes the dialog.
                if(onVegetableDismissListener != null){
                    onVegetableDismissListener.onDismiss(values);
                }
                // Closes the dialog after the listener has received the values.
                dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_dialog_choose_vegetables0:
                if (isChecked) {
                    // Clearing box 3 calls this method again with isChecked false, which takes no
                    // action, so the updates do not loop.
                    cbDialogChooseVegetables[3].setChecked(false);
                }
                break;
            case R.id.cb_dialog_choose_vegetables1:
                if (isChecked) {
                    cbDialogChooseVegetables[3].setChecked(false);
                }
                break;
            case R.id.cb_dialog_choose_vegetables2:
                if (isChecked) {
                    cbDialogChooseVegetables[3].setChecked(false);
                }
                break;
            case R.id.cb_dialog_choose_vegetables3:
                if (isChecked) {
                    // Example: with boxes 0 and 1 checked, checking box 3 unchecks both. Each of
                    // those calls comes back with isChecked false and changes nothing.
                    cbDialogChooseVegetables[0].setChecked(false);
                    cbDialogChooseVegetables[1].setChecked(false);
                    cbDialogChooseVegetables[2].setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Commit callback, kept apart from Dialog's own dismiss listener; it is only invoked from the
     * commit click, not when the dialog is closed in any other way.
     */
    private OnVegetableDismissListener onVegetableDismissListener;

    /**
     * Overloads Dialog.setOnDismissListener by parameter type, so it does not replace the
     * DialogInterface listener; passing null turns off the commit callback.
     */
    public void setOnDismissListener(OnVegetableDismissListener onVegetableDismissListener){
        this.onVegetableDismissListener = onVegetableDismissListener;
    }

    public interface OnVegetableDismissListener{
        public void onDismiss(int[] values);
    }
}
