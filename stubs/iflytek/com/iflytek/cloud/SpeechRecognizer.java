// Stand-in for iFlytek's SpeechRecognizer (speech engine not rebuilt).
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A dictation engine without a recogniser: the words the user says are handed to it with speak(). A session runs
 * from startListening until stopListening (the user lets go of the talk button), which delivers the words said as
 * one last result in the engine's JSON, {"sn":1,"ls":true,"ws":[{"cw":[{"w":"米饭"}]}]}, or, when nothing was said,
 * the no-data error.
 */
public class SpeechRecognizer {

    /** the words said and not yet dictated */
    private static String spoken;

    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /** The user says these words into the microphone. */
    public static synchronized void speak(String words) {
        spoken = words;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return new SpeechRecognizer();
    }

    /**
     * Ignores every key and value and always returns true, whereas iFlytek's recognizer applies
     * them to the session, so language, end-of-speech timeouts or audio path settings change
     * nothing here.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /**
     * Only stores the listener: no audio is recorded, and onBeginOfSpeech, onVolumeChanged and
     * onEvent are never called, unlike the real engine.
     */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        return ErrorCode.SUCCESS;
    }

    /**
     * Delivers onEndOfSpeech and then onResult or onError on the caller's thread before returning,
     * where the real engine reports recognition later, after audio has been processed.
     */
    public void stopListening() {
        RecognizerListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        String words;
        synchronized (SpeechRecognizer.class) {
            words = spoken;
            spoken = null;
        }
        l.onEndOfSpeech();
        if (words == null || words.length() == 0) {
            l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
            return;
        }
        try {
            JSONObject result = new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray()
                    .put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", words)))));
            l.onResult(new RecognizerResult(result.toString()), true);
        } catch (JSONException e) {
            l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, e.getMessage()));
        }
    }

    public boolean isListening() {
        return listener != null;
    }
}
