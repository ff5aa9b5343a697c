/*
 * Scales a pixel value through AutoAttr and uses it as the corner radius of a view's
 * GradientDrawable background. generate puts the flag that attrVal returns into baseWidth or
 * baseHeight, and execute applies the final value to the background and, on a SeekBar, to its
 * progress drawable and thumb.
 */
package com.pellator.tygj.autolayoutfunction.attr;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.SeekBar;

/**
 * 边框的圆形半径
 */
public class RadiusAttr extends AutoAttr {

    public RadiusAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 262144;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        System.out.println("----------Radius--execute----------");
        // Requires a GradientDrawable background: another drawable makes this cast throw, a null
        // background makes the next line throw, and nothing here catches either.
        GradientDrawable background = (GradientDrawable) view.getBackground();
        // One radius in pixels is used for all four corners; for example, val 12 rounds each
        // corner by 12 px.
        background.setCornerRadius(val);
        view.setBackground(background);
        // On a SeekBar the progress drawable and thumb get the same radius where they are
        // GradientDrawables; a layer list or another drawable is left as it is.
        if (view instanceof SeekBar){
            SeekBar seekBar = (SeekBar) view;
            if (seekBar.getProgressDrawable() instanceof GradientDrawable) {
                GradientDrawable progressDrawable = (GradientDrawable) seekBar.getProgressDrawable();
                progressDrawable.setCornerRadius(val);
                seekBar.setProgressDrawable(progressDrawable);
            }

            if (seekBar.getThumb() instanceof GradientDrawable) {
                GradientDrawable progress = (GradientDrawable) seekBar.getThumb();
                progress.setCornerRadius(val);
                seekBar.setThumb(progress);
            }
        }
    }

    public static RadiusAttr generate(int val, int baseFlag) {
        RadiusAttr widthAttr = null;
        // baseFlag 1 flags baseWidth, 2 flags baseHeight, 3 neither; any other value returns null.
        switch (baseFlag) {
            case 1:
                widthAttr = new RadiusAttr(val, 262144, 0);
                break;
            case 2:
                widthAttr = new RadiusAttr(val, 0, 262144);
                break;
            case 3:
                widthAttr = new RadiusAttr(val, 0, 0);
                break;
        }
        return widthAttr;
    }
}
