/*
 * Inflates an image-plus-label layout into itself and configures it from XML attributes. The
 * constructor reads the attributes into public fields first and only then inflates, because
 * initView applies the background, text and line visibility from those fields.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;

public class MyImageTextView extends AutoLinearLayout{
    public TextView tv_image,tv_name,tv_line;
    public View myView;
    public int backgroundId;
    public String text;
    public boolean showLine;
    public MyImageTextView(Context context) {
        this(context, null);
    }
    public MyImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MyImageTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        getValues(context, attrs);
        initView(context);
    }
    public String getText(){
        return tv_name.getText().toString().trim();
    }
    public void setText(String content) {
       if(content!=null){
           tv_name.setText(content);
       }
    }
    @Override
    public void setBackgroundResource(int resid) {
        tv_image.setBackgroundResource(resid);
    }
    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
     */
    public void setShowLine(int showLine) {
         tv_line.setVisibility(showLine);
    }
    private void getValues(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImageTextViewAttr);
        // Styleable index 1 is the background drawable (launcher icon if absent), 0 the label
        // text, 2 whether the line shows (false if absent).
        backgroundId = typedArray.getResourceId(1,R.mipmap.ic_launcher);
        String nameText =  typedArray.getString(0);
        text = nameText;
        showLine = typedArray.getBoolean(2,false);
        typedArray.recycle();
    }
    private void initView(Context context){
        myView = View.inflate(context, R.layout.my_image_text_view,this);
        tv_image = (TextView) myView.findViewById(R.id.tv_image);
        tv_name = (TextView) myView.findViewById(R.id.tv_text);
        tv_line = (TextView) myView.findViewById(R.id.tv_Line);
        tv_image.setBackground(getResources().getDrawable(backgroundId));
        // Empty or missing text leaves the label as the inflated layout defines it.
        if(!TextUtils.isEmpty(text)){
            tv_name.setText(text);
        }
        if(showLine){
            tv_line.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the line's space in the layout when it is hidden.
            tv_line.setVisibility(View.INVISIBLE);
        }
    }
}
