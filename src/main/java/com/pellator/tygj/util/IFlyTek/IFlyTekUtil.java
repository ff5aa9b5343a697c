/*
 * Keeps one process-wide SpeechRecognizer behind a lazily created singleton. getInstance builds
 * the holder and the recognizer on first use, and onCancel stops a dictation that is still
 * listening.
 */
package com.pellator.tygj.util.IFlyTek;

import android.content.Context;
import android.widget.EditText;

import com.iflytek.cloud.SpeechRecognizer;

/**
 * 讯飞语音听写：GuardToolsFragment 和 BasisFileAddCookbookActivity 各自创建识别器，
 * 以本类名作日志标签，并把听写设置存在名为本包名的 SharedPreferences 中；结果由 JsonParser 解析。
 * getInstance 取得共用的识别器，onCancel 停止听写。
 */
public class IFlyTekUtil {

    private static IFlyTekUtil instance;
    private SpeechRecognizer mIat;

    public static IFlyTekUtil getInstance(Context context, EditText editText) {
        if (instance == null) {
            instance = new IFlyTekUtil();
        }
        // The recognizer is created only when missing, so it keeps the context from the first
        // successful call. If creation left it null, the next call tries again.
        if (instance.mIat == null) {
            instance.mIat = SpeechRecognizer.createRecognizer(context, null);
        }
        return instance;
    }

    public void onCancel() {
        if (mIat != null && mIat.isListening()) {
            mIat.stopListening();
        }
    }
}
