/*
 * A lazily created singleton holds the current input field. The listener it hands out reads that
 * field at click time, not when the listener is made. So one listener keeps working after
 * attachToEditText switches to another input, and clicks before any input is attached are ignored.
 */
package com.pellator.tygj.view.chartview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情面板的点击处理：点表情就把它插入到输入框的光标处，点最后的删除键就删掉光标前的一个字符（一个表情）。
 * One instance serves the open chat screen; attachToEditText points it at that screen's input.
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;
    /**
     * The singleton holds this reference until another field is attached, so the last attached
     * input stays referenced after its screen closes.
     */
    private EditText editText;

    private GlobalOnItemClickManagerUtils() {
    }

    /**
     * The context is not kept.
     */
    public static synchronized GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * For a grid whose items are emotion strings and whose last item is the delete key.
     */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editText == null) {
                    return;
                }
                // The delete key is recognised only by position, so the grid's adapter must put it
                // last; getCount includes it.
                if (position == parent.getCount() - 1) {
                    // The key event removes a whole emoji (a surrogate pair) at once.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                } else {
                    String emotion = (String) parent.getItemAtPosition(position);
                    // getSelectionStart is -1 when the field has no selection, so both ends are
                    // clamped to 0. min/max put them in order because a selection dragged
                    // backwards has start after end; for example, start 5 and end 2 replace the
                    // range 2 to 5.
                    int start = Math.max(editText.getSelectionStart(), 0);
                    int end = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(Math.min(start, end), Math.max(start, end), emotion);
                }
            }
        };
    }
}
