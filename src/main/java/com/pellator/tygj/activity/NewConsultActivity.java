/*
 * Lets the user write a consultation of up to 300 characters, attach up to five images, and send
 * them to the server with Volley as a chain of requests. The text goes first as message type 1. On
 * a success code of 1, the returned message id becomes the parent id of each image, which is sent
 * one at a time as a Base64 string of type 2. selectList is both the grid's data and the upload
 * queue, consumed from its head as each image succeeds. When the queue empties, the screen
 * finishes and opens NewTaskTreeActivity; every request shares one tag so onDestroy can cancel
 * those still pending.
 */
package com.pellator.tygj.activity;

import android.graphics.Bitmap;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.FullyGridLayoutManager;
import com.pellator.tygj.adapter.GridImageAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.UploadNewQueryRequestBean;
import com.pellator.tygj.bean.responseBean.UploadNewQueryResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.UploadNewQueryRequest;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.chartview.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增咨询界面
 */

public class NewConsultActivity extends AutoLayoutActivity implements View.OnClickListener{
    /**
     * The app-wide Volley queue; every request added here is tagged "NewConsultActivity" so it can
     * be cancelled in bulk.
     */
    private RequestQueue mRequestQueue;
    private EditText edit_consult_content;
    private TextView tv_text_number;
    private Button btn_send;
    /**
     * Filled in uploadNewQuery from the stored CustArchive and reused by every image request in
     * uploadImg, so image uploads depend on the text upload having run first; it stays null when
     * no archive is stored.
     */
    private String logonToken;
    //拍照相关成员变量
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    private int themeId = R.style.picture_default_style;
    /**
     * Replaced by the picker result in onActivityResult and shortened from the front as each image
     * upload succeeds.
     */
    private List<LocalMedia> selectList;
    /**
     * Caps both the gallery picker and the adapter's grid, so the two limits stay the same.
     */
    private int maxSelectNum = 5;
    private int maxNumber=300;      //输入框最大输入字数
    private int changeNumber=0; // 输入框改变后的字数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_consult);
        mRequestQueue = App.getRequestQueue();
        // initView must run first, because setPhotoAttr uses the recyclerView that initView looks
        // up.
        initView();
        //拍照
        setPhotoAttr();
    }

    /**
     * Builds the four-column image grid, wiring the add tile to the gallery picker and the other
     * tiles to a preview.
     */
    private void setPhotoAttr() {
        //1.recyclerview
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        selectList = new ArrayList<>();
        adapter = new GridImageAdapter(NewConsultActivity.this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(String willHandle) {
                // Opens the gallery for images only, with compression on; uploadImg later reads
                // the compressed path, so compression must stay enabled. The result comes back
                // through onActivityResult with CHOOSE_REQUEST.
                PictureSelector.create(NewConsultActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(themeId)
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }, null);

        // At this point the adapter holds the same list object as selectList.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only tiles backed by a selected item are previewed.
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The media type code picks the preview kind: 1 image, 2 video, 3 audio; any
                    // other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(NewConsultActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(NewConsultActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(NewConsultActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    private void initView() {
        //图片相关
        recyclerView = (RecyclerView) findViewById(R.id.recycler_photo);
        tv_text_number = (TextView) findViewById(R.id.tv_text_number);
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
        edit_consult_content = (EditText) findViewById(R.id.edit_consult_content);
        RelativeLayout rl_warp_edit = (RelativeLayout) findViewById(R.id.rl_warp_edit);
        rl_warp_edit.setOnClickListener(this);
        // The counter starts as "字数: 0/300" before any typing.
        tv_text_number.setText("字数: " + changeNumber + "/" + maxNumber);
        edit_consult_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到输入后的字符数 */
                if (s.length() > maxNumber) {
                    // 删除多余输入的字（不会显示出来）
                    s.delete(maxNumber, s.length());
                }
                changeNumber = s.length();
                tv_text_number.setText("字数: " + String.valueOf(changeNumber) + "/" + maxNumber);
            }
        });

    }

    @Override
    protected void setStatusBarColor() {
        // Dark status bar text is set to stay readable on the white background applied next.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);  //设置状态栏字体颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);   //设置状态栏背景色
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection and grid unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                // This has to match the request code passed to forResult in setPhotoAttr.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> temps = PictureSelector.obtainMultipleResult(data);
                    // The old selection is replaced, not appended to, and the adapter is given the
                    // new list so the grid and the upload queue stay the same object.
                    selectList = temps;

                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
    }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // A tap anywhere in the wrapper around the text field forces the soft keyboard open
            // for that field.
            case R.id.rl_warp_edit:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_consult_content, InputMethodManager.SHOW_FORCED);

                break;
            case R.id.btn_send:
                uploadNewQuery();
                break;
        }
    }

    //上传新问题
    private void uploadNewQuery() {
        // Empty text blocks sending even when images are picked, since images can only be sent
        // under the message id of a text message.
        String consultContent = edit_consult_content.getText().toString();
        if (TextUtils.isEmpty(consultContent)) {
            ToastUtil.showToastShort("请输入要询问的内容...");
            return;
        }
        // The loading dialog stays up for the whole chain and is hidden on every failure path and
        // on final success.
        showLoadingDialog("正在上传中，请稍后...");

        // The token comes from the locally stored customer archive.
        CustArchive cust = DaoManager.getDao(CustArchiveDao.class, NewConsultActivity.this).getCustArchive();
        if (cust != null) {
            logonToken = cust.getLogonToken();
        }
        UploadNewQueryRequestBean bean = new UploadNewQueryRequestBean();
        bean.setToken(logonToken);
        bean.setSrcStr(consultContent);
        // whereType 3 is also used for every image request in uploadImg.
        bean.setWhereType(3);
        bean.setMsgType(1);    //文字类型
        UploadNewQueryRequest request = new UploadNewQueryRequest(bean, new Response.Listener<UploadNewQueryResponseBean>() {
            @Override
            public void onResponse(UploadNewQueryResponseBean response) {
                // Only code 1 counts as success. Any other code shows the server's message, and a
                // null response shows the network error text.
                if (response != null && response.getCode() == 1) {
                    int msgId = response.getMsgId();
                    // Starts the image chain with the head of the queue; the msgId links each
                    // image to this text message.
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        uploadImg(localMedia, msgId);
                    } else {
                        hideLoadingDialog();
                        ToastUtil.showToastShort("发送成功");
                        // This screen finishes before the next one starts, so back navigation does
                        // not return here after a send.
                        finish();
                        Intent intent = new Intent(NewConsultActivity.this, NewTaskTreeActivity.class);
                        intent.putExtra("ChooseIntegralMallActivity", "ChooseIntegralMallActivity");
                        startActivity(intent);
                    }

                } else {
                    hideLoadingDialog();
                    ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadingDialog();
                ToastUtil.showToastShort("网络异常");
            }
        });
        // The tag lets onDestroy cancel this request if the screen closes before a reply arrives.
        request.setTag("NewConsultActivity");
        mRequestQueue.add(request);

    }

    /**
     * Loads the compressed file as a bitmap, encodes it to Base64 and sends it with parentId set
     * to msgId. On success it calls itself for the next queued image, so with three images three
     * requests run strictly one after another, all sharing the same msgId. After the third
     * succeeds, the list is empty and the screen finishes.
     */
    private void uploadImg(final LocalMedia localMedia, final int msgId) {
        Bitmap file = Utils.getFileByPath(localMedia.getCompressPath());
        //上传图片
        String imgBase64 = Utils.bitmapToBase64(file);
        UploadNewQueryRequestBean bean2 = new UploadNewQueryRequestBean();
        bean2.setToken(logonToken);
        bean2.setSrcStr(imgBase64);
        bean2.setWhereType(3);
        bean2.setMsgType(2);    //图片类型
        bean2.setParentId(msgId);

        UploadNewQueryRequest imgRequest = new UploadNewQueryRequest(bean2, new Response.Listener<UploadNewQueryResponseBean>() {
            @Override
            public void onResponse(UploadNewQueryResponseBean response) {
                if (response != null && response.getCode() == 1) {

                    // The head is dropped only after the server accepts it. If a later upload
                    // fails, the images already sent are gone from selectList and the failed one
                    // stays first.
                    selectList.remove(0);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        uploadImg(localMedia, msgId);
                    } else {
                        hideLoadingDialog();
                        ToastUtil.showToastShort("发送成功");
                        finish();
                        Intent intent = new Intent(NewConsultActivity.this, NewTaskTreeActivity.class);
                        intent.putExtra("ChooseIntegralMallActivity", "ChooseIntegralMallActivity");
                        startActivity(intent);
                    }
                }else{
                    hideLoadingDialog();
                    ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToastShort("网络异常");
                hideLoadingDialog();
            }
        });

        imgRequest.setTag("NewConsultActivity");
        mRequestQueue.add(imgRequest);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending request tagged by this screen, so Volley delivers none of their
        // listeners after the activity is destroyed.
        mRequestQueue.cancelAll("NewConsultActivity");
    }
}
