// Stand-in for iFlytek's SpeechRecognizer (speech engine not rebuilt).
package com.iflytek.cloud;

import android.content.Context;

/**
 * createRecognizer returns null, as the real one does when the engine is not set up, and the app
 * then shows its "创建对象失败" tip.
 */
public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    /** Always null: no engine. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return null;
    }

    public boolean setParameter(String key, String value) {
        return false;
    }

    public int startListening(RecognizerListener listener) {
        return -1;
    }

    public void stopListening() {
    }

    public boolean isListening() {
        return false;
    }
}
