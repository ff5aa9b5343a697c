/*
 * On every change it is notified of, the observer reads the newest SMS inbox body and writes its
 * first run of digits into the EditText, then puts the cursor at the end.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信内容观察者：收到新短信时，把收件箱最新一条短信中的验证码（4到6位数字）填进输入框
 */
public class SmsContent extends ContentObserver {

	/**
	 * find stops at the first qualifying run and caps it at six digits, so "code 12345678" yields
	 * "123456". Runs of fewer than four digits are skipped.
	 */
	private static final Pattern CODE = Pattern.compile("\\d{4,6}");

	private Activity activity;
	private EditText editText;

	/**
	 * The handler decides the thread onChange runs on. onChange writes to the EditText, so the
	 * handler should be bound to the main thread.
	 */
	public SmsContent(Activity activity, Handler handler, EditText editText) {
		super(handler);
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				String body = cursor.getString(cursor.getColumnIndex("body"));
				if (body != null) {
					Matcher matcher = CODE.matcher(body);
					if (matcher.find()) {
						editText.setText(matcher.group());
						editText.setSelection(editText.length());
					}
				}
			}
		} finally {
			// The cursor is closed in finally, so it is released even if reading the body or
			// setText throws.
			cursor.close();
		}
	}
}
