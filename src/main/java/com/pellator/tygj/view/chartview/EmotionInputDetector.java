/*
 * Wires the chat input bar's views into one controller built fluently. with creates it for an
 * activity, the bind and set calls store views and attach listeners, and build sets the window's
 * keyboard mode and the starting state. Every bind and set call has to come before build and
 * before the user touches anything, because build and the listeners read the stored views without
 * null checks; only updateSendButton tolerates missing buttons. Swaps between the panel and the
 * keyboard are wrapped in lockContentHeight and unlockContentHeightDelayed.
 */
package com.pellator.tygj.view.chartview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.bean.requestBean.UploadNewQueryRequestBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天输入栏的控制：输入框、表情按钮、加号按钮、语音按钮、发送按钮和下方的表情/功能面板。
 * <ul>
 * <li>The emotion button and the add button open the panel on page 0 (emotions) or 1 (functions),
 * hiding the keyboard; pressed again on the open page, they close it and bring the keyboard back.</li>
 * <li>Touching the input closes the panel and brings up the keyboard.</li>
 * <li>The voice button swaps the input for the voice label and back.</li>
 * <li>While there is text, the send button takes the add button's place; it posts the text as a
 * message (msgType 1) on EventBus for the chat screen to upload, and clears the input.</li>
 * </ul>
 * While the panel and the keyboard swap, the content above keeps its height, so the list does not
 * jump.
 */
public class EmotionInputDetector {

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private View mContentView;
    private EditText mEditText;
    private View mSendButton;
    private View mAddButton;
    private TextView mVoiceText;

    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    /**
     * The view above the input bar. It must sit in a LinearLayout with weight 1.
     */
    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the finger lifts and only when the panel is open; returning false
                // lets the EditText still place the cursor and handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear after sending, so the send and add
                // buttons swap as text appears and disappears.
                updateSendButton();
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new PanelClick(0));
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        mAddButton = addButton;
        addButton.setOnClickListener(new PanelClick(1));
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is what gets sent; blank or whitespace-only input sends nothing
                // and leaves the input as it is.
                String text = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                UploadNewQueryRequestBean bean = new UploadNewQueryRequestBean();
                bean.setMsgType(1);    //文字类型
                bean.setSrcStr(text);
                EventBus.getDefault().post(bean);
                // Clearing fires afterTextChanged, which puts the add button back in place of the
                // send button.
                mEditText.setText("");
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed without calling up the keyboard, since the branch below
                // decides whether the keyboard comes back.
                hideEmotionLayout(false);
                if (mVoiceText.isShown()) {
                    mVoiceText.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    showSoftInput();
                } else {
                    hideSoftInput();
                    mEditText.setVisibility(View.GONE);
                    mVoiceText.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        mVoiceText = voiceText;
        return this;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    /**
     * Starts with the panel closed and lets the window resize for the keyboard.
     */
    public EmotionInputDetector build() {
        // ALWAYS_HIDDEN keeps the keyboard down when the screen opens; ADJUST_RESIZE shrinks the
        // window for the keyboard, which is the resize the height lock guards against.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEmotionLayout.setVisibility(View.GONE);
        // Sets the buttons to match the starting text, whatever order the bind calls came in.
        updateSendButton();
        return this;
    }

    /**
     * Back closes an open panel first; returns true when it did.
     */
    public boolean interceptBackPress() {
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    /**
     * Does nothing when the panel is already hidden, so the keyboard is shown only when this call
     * actually closed the panel.
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void showSoftInput() {
        // The input must hold focus for the input method manager to show the keyboard for it.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void updateSendButton() {
        if (mSendButton == null || mAddButton == null) {
            return;
        }
        boolean hasText = mEditText.getText().toString().trim().length() > 0;
        mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    private void showEmotionLayout(int page) {
        // Jumps straight to the page with no scroll animation before the keyboard goes and the
        // panel appears.
        mViewPager.setCurrentItem(page, false);
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        // Pins the content to its present pixel height and drops its weight, so it stops sharing
        // leftover space while the keyboard and the panel trade places; for example, content 900
        // pixels tall stays 900 even while the window briefly has more or less room.
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    private void unlockContentHeightDelayed() {
        // After 200 ms, once the swap has settled, weight 1 lets the content take the leftover
        // space again; requestLayout makes the change take effect.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
                mContentView.requestLayout();
            }
        }, 200L);
    }

    /**
     * Opens the panel on page, or closes it when it is already open on that page.
     */
    private class PanelClick implements View.OnClickListener {
        private final int page;

        PanelClick(int page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            // Lock, toggle, unlock: the height is fixed before either the keyboard or the panel
            // moves.
            lockContentHeight();
            // If the panel is open on this same page, it closes and the keyboard comes back; if it
            // is open on the other page, only the page flips; if it is closed, it opens.
            if (mEmotionLayout.isShown() && mViewPager.getCurrentItem() == page) {
                hideEmotionLayout(true);
            } else {
                // Leaves voice mode so the text input shows again above the panel.
                if (mVoiceText.isShown()) {
                    mVoiceText.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                }
                showEmotionLayout(page);
            }
            unlockContentHeightDelayed();
        }
    }
}
