/*
 * Shows the normal ranges of the health indicators on a settings screen. The constructor inflates
 * the standard layout into the parent's rL_myOtherAddView container, replacing its content, writes
 * two fixed lines, and then runs one setter per indicator group. Each setter finds its TextViews
 * inside projectLayout, asks StandardManagerUtil for the matching standard object, and joins a
 * label, the standard's range text or array values, and a unit. When a standard is missing, most
 * setters leave the layout's own text in place, while the blood pressure setter writes the label
 * and unit with an empty range instead.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;

/**
 * 目标-正常值设定工具类
 */
public class TargetStandardUtil {
    private Activity context;
    private View parentView;
    /**
     * Root of the inflated layout. Every setter searches it, so initView must assign it before
     * setMyNormalStandard runs.
     */
    private View projectLayout;

    public TargetStandardUtil(Activity _context, View _parentView) {
        context = _context;
        parentView = _parentView;
        initView();
    }

    private void initView() {
        RelativeLayout addProjectView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
		/*
		 * 正常值设定布局
		 */
        projectLayout = context.getLayoutInflater().inflate(R.layout.layout_myother_target_standard, addProjectView, false);
        // These two lines are fixed strings that do not come from any standard object.
        TextView tv_hscrp = (TextView) projectLayout.findViewById(R.id.tv_norm_HSCRP);
        TextView tv_hcy = (TextView) projectLayout.findViewById(R.id.tv_norm_HCY);
        tv_hscrp.setText("超敏C反应蛋白<1mg/L");
        tv_hcy.setText("同型半胱氨酸<10umol/L");
        // Removing the old children first makes this layout the container's only content.
        addProjectView.removeAllViews();
        addProjectView.addView(projectLayout);

        // Runs after the layout is attached, but the setters only search projectLayout, which
        // already exists at this point.
        setMyNormalStandard();
    }

    private void setMyNormalStandard() {

        // Each call is independent: a missing standard in one group does not affect the others.
        setBodyStandard();

        setBloodSugarStandard();
        setHBAStandard();
        setBloodPressStandard();
        setBloodFatStandard();
        setUAStandard();
        setSGNStandard();
        setCBCStandard();

    }

    private void setCBCStandard() {
        TextView tv_hgb = (TextView) projectLayout.findViewById(R.id.tv_norm_HGB);
        TextView tv_norm_bxb = (TextView) projectLayout.findViewById(R.id.tv_norm_Bxb);

        // If the hemoglobin standard is null, the view keeps the text from the layout.
        HbIndicatorStandard standardHB = StandardManagerUtil.getStandard(HbIndicatorStandard.class);
        if (standardHB != null) {
            tv_hgb.setText("血红蛋白" + standardHB.getNormalStand() + " g/L");
        }

        // The white-cell line is a fixed string. getBXBUnit turns the 9 in "×109/L" into a small
        // superscript exponent.
        SpannableStringBuilder builder1 = getBXBUnit("白细胞4.0~10 ×109/L");
        tv_norm_bxb.setText(builder1);

    }

    /**
     * Marks the single character just before the first "/" as superscript at 0.8 relative size. In
     * "白细胞4.0~10 ×109/L" the slash is at index 14, so the span covers index 13, the "9". The
     * string must contain a "/" at index 1 or later, because with no slash the index is -1 and the
     * span start becomes -2.
     */
    private SpannableStringBuilder getBXBUnit(String unit) {
        SpannableStringBuilder builder1 = new SpannableStringBuilder(unit);
        int index = unit.indexOf("/");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span outside it.
        builder1.setSpan(new SuperscriptSpan(), index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover the same one-character range, so the raised digit is also shrunk.
        builder1.setSpan(new RelativeSizeSpan((float) .8), index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder1;
    }

    private void setSGNStandard() {
        TextView tv_cr = (TextView) projectLayout.findViewById(R.id.tv_norm_Cr);
        CreaIndicatorStandard standard = StandardManagerUtil.getStandard(CreaIndicatorStandard.class);
        if (standard != null) {
            // The creatinine line is only replaced when a standard exists; getNormalStand supplies
            // the whole range text between label and unit.
            tv_cr.setText("肌酐" + standard.getNormalStand() + "umol/L");
        }
    }

    private void setUAStandard() {
        TextView tv_ua = (TextView) projectLayout.findViewById(R.id.tv_norm_UA);
        UAIndicatorStandard standard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
        if (standard != null) {
            tv_ua.setText("尿酸" + standard.getNormalStand() + "umol/L");
        }
    }

    private void setBloodFatStandard() {
        TextView tv_chol = (TextView) projectLayout.findViewById(R.id.tv_norm_CHOL);
        TextView tv_tg = (TextView) projectLayout.findViewById(R.id.tv_norm_TG);
        TextView tv_ldlc = (TextView) projectLayout.findViewById(R.id.tv_norm_LDLC);
        TextView tv_hdlc = (TextView) projectLayout.findViewById(R.id.tv_norm_HDLC);
        TCIndicatorStandard standardTC = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
        if (standardTC != null) {
            tv_chol.setText("胆固醇" + standardTC.getNormalStand() + "mmol/L");
        }
        TGIndicatorStandard standardTG = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
        if (standardTG != null) {
            tv_tg.setText("甘油三酯" + standardTG.getNormalStand() + "mmol/L");
        }
        LDL_CIndicatorStandard standardLDL = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
        if (standardLDL != null) {
            tv_ldlc.setText("低密度脂蛋白" + standardLDL.getNormalStand() + "mmol/L");
        }
        HDL_CIndicatorStandard standardHDL = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
        if (standardHDL != null) {
            tv_hdlc.setText("高密度脂蛋白" + standardHDL.getNormalStand() + "mmol/L");
        }
    }

    private void setBloodPressStandard() {
        TextView tv_sbp = (TextView) projectLayout.findViewById(R.id.tv_norm_SBP);
        TextView tv_dbp = (TextView) projectLayout.findViewById(R.id.tv_norm_DBP);
        SBPIndicatorStandard standardH = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
        DBPIndicatorStandard standardL = StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
        // Empty defaults mean both lines are always overwritten, even when a standard is missing;
        // for example, the systolic line would read "收缩压(高压)mmHg" with no range.
        String sbpStand = "";
        String dbpStand = "";
        if (standardH != null) {
            sbpStand = standardH.getNormalStand();
        }
        if (standardL != null) {
            dbpStand = standardL.getNormalStand();
        }
        tv_sbp.setText("收缩压(高压)" + sbpStand + "mmHg");
        tv_dbp.setText("舒张压(低压)" + dbpStand + "mmHg");

    }

    private void setHBAStandard() {
        TextView tv_norm_HBA = (TextView) projectLayout.findViewById(R.id.tv_norm_HBA);

        HBALCIndicatorStandard hbalcIndicatorStandard = StandardManagerUtil.getStandard(HBALCIndicatorStandard.class);
        // Only elements 0 and 1 of the array are shown, joined by "~", so it must hold at least
        // two values. Floats print in Java form, such as 4.0, and no unit is added, unlike the
        // blood sugar lines.
        float[] staArry = null;
        if (hbalcIndicatorStandard != null) {
            staArry = hbalcIndicatorStandard.getStard_arr();
        }
        if (staArry != null) {
            tv_norm_HBA.setText("糖化血红蛋白" + staArry[0] + "~" + staArry[1]);
        }

    }

    private void setBloodSugarStandard() {
        TextView tv_beforeDiet = (TextView) projectLayout.findViewById(R.id.tv_norm_beforeDiet);
        TextView tv_afterDiet = (TextView) projectLayout.findViewById(R.id.tv_norm_afterDiet);
        TextView tv_beforeSleep = (TextView) projectLayout.findViewById(R.id.tv_norm_beforeSleep);

        FBGIndicatorStandard fbgStand = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
        PBGIndicatorStandard pbgStand = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        BBGIndicatorStandard bbgStand = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);
        // The three blood sugar standards are fetched and checked separately, so any subset of the
        // lines can be filled. An array {4.4f, 6.1f} would print "餐前血糖4.4~6.1mmol/L".
        float[] beforeDiet = null;
        if (fbgStand != null) {
            beforeDiet = fbgStand.getStard_arr();
        }

        float[] afterDiet = null;
        if (pbgStand != null) {
            afterDiet = pbgStand.getStard_arr();
        }

        float[] beforeSleep = null;
        if (bbgStand != null) {
            beforeSleep = bbgStand.getStard_arr();
        }
        if (beforeDiet != null) {
            tv_beforeDiet.setText("餐前血糖" + beforeDiet[0] + "~" + beforeDiet[1] + "mmol/L");
        }
        if (afterDiet != null) {
            tv_afterDiet.setText("餐后血糖" + afterDiet[0] + "~" + afterDiet[1] + "mmol/L");
        }
        if (beforeSleep != null) {
            tv_beforeSleep.setText("睡前血糖" + beforeSleep[0] + "~" + beforeSleep[1] + "mmol/L");
        }
    }

    private void setBodyStandard() {
        TextView tv_bodyWeight = (TextView) projectLayout.findViewById(R.id.tv_norm_bodyWeight);
        TextView tv_waist = (TextView) projectLayout.findViewById(R.id.tv_norm_waist);
        BMIIndicatorStandard bmiUtil = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
        if (bmiUtil != null) {
            // Weight uses getWeightNormalStand rather than getNormalStand, while waist follows the
            // same pattern as the other indicators.
            tv_bodyWeight.setText("体重" + bmiUtil.getWeightNormalStand() + "kg");
        }

        WaistlineIndicatorStandard standardW = StandardManagerUtil.getStandard(WaistlineIndicatorStandard.class);
        if (standardW != null) {
            tv_waist.setText("腰围" + standardW.getNormalStand() + "cm");
        }
    }

}
