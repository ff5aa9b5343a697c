/*
 * Scales a pixel value through AutoAttr and makes it the height of a view's GradientDrawable
 * background, keeping the view's width. generate puts the flag that attrVal returns into baseWidth
 * or baseHeight; execute resizes the background, plus a SeekBar's GradientDrawable progress
 * drawable and thumb.
 */
package com.pellator.tygj.autolayoutfunction.attr;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.SeekBar;

/**
 * 形状的高度
 */
public class ShapeHeightAttr extends AutoAttr {

    public ShapeHeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 1048576;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        System.out.println("----------ShapeHeight--execute----------");
        // getWidth is the laid-out width, so before the first layout it is 0 and the shape gets
        // width 0.
        int width = view.getWidth();
        // A background that is not a GradientDrawable makes this cast throw, and a null one makes
        // the next line throw.
        GradientDrawable shape = (GradientDrawable) view.getBackground();
        // Sets the drawable's intrinsic size; for example, val 40 on a 300 px wide view gives 300
        // by 40.
        shape.setSize(width, val);
        view.setBackground(shape);
        // On a SeekBar the progress drawable and thumb get the same size as the background where
        // they are GradientDrawables; a layer list or another drawable is left as it is.
        if (view instanceof SeekBar){
            SeekBar seekBar = (SeekBar) view;
            if (seekBar.getProgressDrawable() instanceof GradientDrawable) {
                GradientDrawable progressDrawable = (GradientDrawable) seekBar.getProgressDrawable();
                progressDrawable.setSize(width, val);
                seekBar.setProgressDrawable(progressDrawable);
            }

            if (seekBar.getThumb() instanceof GradientDrawable) {
                GradientDrawable progress = (GradientDrawable) seekBar.getThumb();
                progress.setSize(width, val);
                seekBar.setThumb(progress);
            }
        }
    }

    public static ShapeHeightAttr generate(int val, int baseFlag) {
        ShapeHeightAttr widthAttr = null;
        // baseFlag 1, 2 or 3 flags baseWidth, baseHeight or neither; other values return null.
        switch (baseFlag) {
            case 1:
                widthAttr = new ShapeHeightAttr(val, 1048576, 0);
                break;
            case 2:
                widthAttr = new ShapeHeightAttr(val, 0, 1048576);
                break;
            case 3:
                widthAttr = new ShapeHeightAttr(val, 0, 0);
                break;
        }
        return widthAttr;
    }
}
