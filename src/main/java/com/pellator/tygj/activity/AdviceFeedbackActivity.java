/*
 * Collects free-text feedback and uploads it with Volley, using the logon token of the locally
 * stored customer archive. The save button runs initData, which checks the text, sends one fixed
 * input to the error-file upload dialog, and otherwise reads the archive and calls saveAdvice.
 * saveAdvice builds the request on a worker thread and adds it to the shared App queue under the
 * tag "feedback". onDestroy cancels that tag so no callback is delivered once the screen is gone.
 * A response code of 1 shows a toast and closes the screen; any other response shows the server's
 * message.
 */
package com.pellator.tygj.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.UploadFeedbackRequestBean;
import com.pellator.tygj.bean.responseBean.UploadFeedbackResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.UploadFeedbackRequest;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.util.UploadErrorFileUtil;

/**
 * 意见建议
 */
public class AdviceFeedbackActivity extends AutoLayoutActivity implements View.OnClickListener {
    private Button btn_save;//保存按钮
    private EditText et_advice;//意见或建议编辑框
    /**
     * Shared application queue, taken once in onCreate; onDestroy relies on it not being null.
     */
    private RequestQueue mRequestQueue;
    private LinearLayout ll_myadvise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_feedback);
        initView();
        mRequestQueue = App.getRequestQueue();
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        // Dark status-bar text is paired with the white bar color set next.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        btn_save = (Button) findViewById(R.id.btn_save);
        et_advice = (EditText) findViewById(R.id.et_advice);
        ll_myadvise = (LinearLayout) findViewById(R.id.ll_myadvise);
        btn_save.setOnClickListener(this);
        ll_myadvise.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                initData();
                break;
            case R.id.ll_myadvise:
                //弹出输入键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_advice, InputMethodManager.SHOW_FORCED);
                break;
        }
    }

    private void initData() {
        final String feedback = et_advice.getText().toString();
        // Empty text stops here with a prompt, and no request is made.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.showToastShort("请输入意见或建议");
        } else if ("kf123".equals(feedback)) {
            UploadErrorFileUtil uploadErrorFileUtil = new UploadErrorFileUtil(this);
            uploadErrorFileUtil.uploadErrorDBDialog();
        } else {
            CustArchiveDao dao = DaoManager.getDao(CustArchiveDao.class, this);
            CustArchive custArchive = dao.getCustArchive();
            // Without a stored archive there is no token, so nothing is sent and no message is
            // shown.
            if (custArchive != null) {
                String logonToken = custArchive.getLogonToken();
                saveAdvice(feedback,logonToken);
            }

        }
    }

    private void saveAdvice(final String feedback, final String logonToken) {
        // Only building and enqueueing the request happen on this thread. Volley delivers the
        // listener callbacks on the main thread, which is why toasts and finish can be called
        // there.
        new Thread() {
            @Override
            public void run() {
                UploadFeedbackRequestBean uploadFeedbackRequestBean = new UploadFeedbackRequestBean();
                uploadFeedbackRequestBean.setFeedback(feedback);
                uploadFeedbackRequestBean.setToken(logonToken);
                UploadFeedbackRequest uploadFeedbackRequest = new UploadFeedbackRequest(uploadFeedbackRequestBean, new Response.Listener<UploadFeedbackResponseBean>() {
                    @Override
                    public void onResponse(UploadFeedbackResponseBean response) {
                        // A null response is ignored without any message.
                        if (response != null && response.getCode() == 1) {
                            ToastUtil.showToastShort("提交成功!");
                            finish();
                        } else if (response != null) {
                            ToastUtil.showToastShort(response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                // The tag must match the one cancelled in onDestroy.
                uploadFeedbackRequest.setTag("feedback");
                mRequestQueue.add(uploadFeedbackRequest);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRequestQueue.cancelAll("feedback");
    }
}
