/*
 * Scales a pixel value through AutoAttr and makes it the width of a view's GradientDrawable
 * background, keeping the view's height. generate puts the flag that attrVal returns into
 * baseWidth or baseHeight; execute resizes the background, plus a SeekBar's GradientDrawable
 * progress drawable and thumb.
 */
package com.pellator.tygj.autolayoutfunction.attr;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.SeekBar;

/**
 * 形状的宽度
 */
public class ShapeWidthAttr extends AutoAttr {

    public ShapeWidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 524288;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        System.out.println("----------ShapeWidth--execute----------");
        // getHeight is the laid-out height, so before the first layout it is 0 and the shape gets
        // height 0.
        int height = view.getHeight();
        // A background that is not a GradientDrawable makes this cast throw, and a null one makes
        // the next line throw.
        GradientDrawable shape = (GradientDrawable) view.getBackground();
        // Sets the drawable's intrinsic size; for example, val 120 on a 48 px tall view gives 120
        // by 48.
        shape.setSize(val, height);
        view.setBackground(shape);
        // On a SeekBar the progress drawable and thumb get the same size as the background where
        // they are GradientDrawables; a layer list or another drawable is left as it is.
        if (view instanceof SeekBar){
            SeekBar seekBar = (SeekBar) view;
            if (seekBar.getProgressDrawable() instanceof GradientDrawable) {
                GradientDrawable progressDrawable = (GradientDrawable) seekBar.getProgressDrawable();
                progressDrawable.setSize(val, height);
                seekBar.setProgressDrawable(progressDrawable);
            }

            if (seekBar.getThumb() instanceof GradientDrawable) {
                GradientDrawable progress = (GradientDrawable) seekBar.getThumb();
                progress.setSize(val, height);
                seekBar.setThumb(progress);
            }
        }
    }

    public static ShapeWidthAttr generate(int val, int baseFlag) {
        ShapeWidthAttr widthAttr = null;
        // baseFlag 1, 2 or 3 flags baseWidth, baseHeight or neither; other values return null.
        switch (baseFlag) {
            case 1:
                widthAttr = new ShapeWidthAttr(val, 524288, 0);
                break;
            case 2:
                widthAttr = new ShapeWidthAttr(val, 0, 524288);
                break;
            case 3:
                widthAttr = new ShapeWidthAttr(val, 0, 0);
                break;
        }
        return widthAttr;
    }
}
