/*
 * Swipeable preview of a list of inspection images passed as the Serializable "imgInfoList",
 * opening at the index in "position". initView binds MyViewPagerAdapter to the list, jumps to the
 * start page, and keeps the "n/total" title in step with page changes. The back button and the
 * back key both finish with the a3 exit animation.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyViewPagerAdapter;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.view.PhotoViewPager;

import java.util.List;

/**
 * Desc: 图片预览Activity
 */
public class PicturePreviewActivity extends AppCompatActivity implements View.OnClickListener{

    private List<InspectImgResponseBean.ImginfosBean> imgInfos;
    private int position;
    private TextView tv_title;
    private PhotoViewPager myViewPager;
    private MyViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt returns 0 when the key is missing, so the preview then starts on the first
            // image.
            position = bundle.getInt("position");
            // imgInfos is dereferenced in initView for the title count, so this extra is required.
            imgInfos = (List<InspectImgResponseBean.ImginfosBean>)bundle.getSerializable("imgInfoList");
        }
        initView();
    }

    private void initView() {
        View preview_back = findViewById(R.id.preview_back);
        tv_title = (TextView) findViewById(R.id.tv_previewTitle);
        myViewPager = (PhotoViewPager) findViewById(R.id.photoViewPager_preview);
        adapter = new MyViewPagerAdapter(this,imgInfos);
        myViewPager.setAdapter(adapter);
        myViewPager.setCurrentItem(position);
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index is zero-based. For example, selecting index 2 of 5 images shows
                // "3/5".
                tv_title.setText((position + 1) + "/" + imgInfos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        preview_back.setOnClickListener(this);

        // The listener is added after setCurrentItem, so it never sees the starting page; this
        // line shows it instead.
        tv_title.setText((position + 1) + "/" + imgInfos.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.preview_back:
                finish();
                // Called right after finish to set the transition: 0 gives no animation for the
                // screen being revealed, and a3 animates this one out.
                overridePendingTransition(0,R.anim.a3);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK: // 拦截返回事件
                // Finishes on key-up and then still returns super's result.
                finish();
                overridePendingTransition(0,R.anim.a3);
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
