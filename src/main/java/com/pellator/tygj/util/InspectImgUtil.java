/*
 * Builds a GridImageAdapter wired to PictureSelector. Tapping the add cell opens the image
 * gallery, and tapping a listed item opens a viewer that matches its media type. The gallery
 * returns its picks to the Activity's onActivityResult under PictureConfig.CHOOSE_REQUEST, so that
 * Activity has to handle the result. The item-click handler only sees what the adapter's list
 * holds.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.GridImageAdapter;

import java.util.List;

/**
 * 本类用于检验照片的处理
 */
public class InspectImgUtil {
    private Activity mActivity;
    //挑照片的模式
    private int themeId = R.style.picture_default_style;
    //最大的挑照片数
    private int maxSelectNum = 1;
    //挑照片的适配器
    private GridImageAdapter adapter;

    /**
     * 通过该方法拿到一个含有挑照片功能的适配器
     */
    public GridImageAdapter getPhotoRecyclerAdapter(Activity activity) {
        // The Activity is kept in a field because both listeners create PictureSelector from it
        // later, when they are clicked.
        this.mActivity = activity;
        adapter = new GridImageAdapter(mActivity, new GridImageAdapter.onAddPicClickListener() {

            @Override
            public void onAddPicClick(String disease) {

                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(themeId)// 主题样式设置
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
            }
        },null);
        // The same maxSelectNum (1) caps both the adapter's grid and the gallery picker, so the
        // two limits agree.
        adapter.setSelectMax(maxSelectNum);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //判断是否有选中的相片
                List<LocalMedia> selectList = adapter.getList();
                // position indexes into the adapter's list; a null or empty list makes the click
                // do nothing.
                if(selectList!=null&&selectList.size()>0){
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Type 1 opens the image preview over the whole list at position, 2 plays the
                    // item's path as video and 3 plays it as audio. Any other value falls to the
                    // empty default.
                    switch (mediaType){
                        case 1:
                            PictureSelector.create(mActivity).externalPicturePreview(position,selectList);
                            break;
                        case 2:
                            PictureSelector.create(mActivity).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(mActivity).externalPictureAudio(media.getPath());
                            break;
                        default:
                    }
                }
            }
        });
        return adapter;

    }

}
