/*
 * Shows the function panel, whose photo entry opens PictureSelector's gallery for exactly one
 * compressed image. Each picked file becomes an image message bean posted on the default EventBus.
 * The picker runs under PictureConfig.CHOOSE_REQUEST, which onActivityResult checks before reading
 * any result.
 */
package com.pellator.tygj.view.chartview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.bean.requestBean.UploadNewQueryRequestBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 聊天的功能面板：“图片”从相册选一张图发出。The picker is started from the activity, which hands
 * its result to this fragment (ChartActivity.onActivityResult); the picked file goes out as an image
 * message (msgType 2, srcStr the file path) on EventBus, where the chat screen uploads it.
 */
public class ChatFunctionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_function, container, false);
        view.findViewById(R.id.tv_chat_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the activity rather than the fragment, so the result reaches this
                // fragment only when the activity passes it on.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results of other requests are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        // One bean is posted per picked file; with the one-image limit set above, this normally
        // posts a single message.
        for (LocalMedia media : medias) {
            // The compressed file is preferred; when compression left no path, the original file
            // is sent.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            UploadNewQueryRequestBean bean = new UploadNewQueryRequestBean();
            bean.setMsgType(2);    //图片类型
            bean.setSrcStr(path);
            EventBus.getDefault().post(bean);
        }
    }
}
