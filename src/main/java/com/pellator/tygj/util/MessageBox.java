/*
 * Wraps one LoadingDialog per MessageBox instance. Instances come from get, which keeps one box
 * per context only when asked to cache. Every showDialog overload ends in the four-argument
 * version, which creates the dialog once and reuses it afterwards. cancelDialog keeps the dialog
 * object for reuse, while dismissDialog and showDialogCancelable discard it.
 */
package com.pellator.tygj.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pellator.tygj.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 对话框工具类
 */
public class MessageBox {
	private Context context;
	private LoadingDialog dialog = null;
	private boolean cancelableFlag = true;// 默认为可取消

	/**
	 * Entries stay here until remove is called for that context.
	 */
	private static final Map<Context, MessageBox> boxes = new HashMap<Context, MessageBox>();

	private MessageBox(Context context) {
		this.context = context;
	}

	public static MessageBox get(Context context) {
		return get(context, false);
	}
	
	/**
	 * 获取对话框
	 * 
	 * @param context
	 * @param cached
	 *            是否重用对话框，true重用，一个上下文最多一个对话框；false不重用，每次获取都返回新的
	 * @return
	 */
	public static MessageBox get(Context context, boolean cached) {
		if (context == null) {
			return null;
		}
		// A non-cached request still returns an existing cached box for this context. Only a
		// cached request stores a new box in the map.
		MessageBox box = MessageBox.boxes.get(context);
		if (box == null) {
			if (cached) {
				box = new MessageBox(context);
				MessageBox.boxes.put(context, box);
			} else {
				box = new MessageBox(context);
			}
		}
		return box;
	}

	public Dialog showDialog(String str, DialogInterface.OnCancelListener l,
			DialogInterface.OnKeyListener onKeyListener, boolean cancelable) {
		// cancelable is applied only when the dialog is first created. Later calls with a
		// different flag do not change it.
		if (dialog == null) {
			dialog = new LoadingDialog(this.context);
			dialog.setCancelable(cancelable);
		}
		// Listeners and text are set only when the dialog is not already showing, so a second call
		// while visible leaves it unchanged.
		if (!dialog.isShowing()) {
			dialog.setOnCancelListener(l);
			dialog.setOnKeyListener(onKeyListener);
			dialog.show(str);
		}
		return dialog;
	}

	/**
	 * 任务耗时太久，提供对话框让操作者通过按返回键取消任务的能力
	 */
	public Dialog showDialog(String str, DialogInterface.OnKeyListener onKeyListener) {
		return this.showDialog(str, null, onKeyListener, this.cancelableFlag);
	}
	
	public Dialog showDialog(String str, DialogInterface.OnKeyListener onKeyListener, boolean cancelable) {
		return this.showDialog(str, null, onKeyListener, cancelable);
	}

	public Dialog showDialog(String str, DialogInterface.OnCancelListener l, boolean cancelable) {
		return this.showDialog(str, l, null, cancelable);
	}

	public Dialog showDialog(String str, DialogInterface.OnCancelListener l) {
		return this.showDialog(str, l, this.cancelableFlag);
	}

	public Dialog showDialog(String str) {
		return this.showDialog(str, null, null, this.cancelableFlag);
	}

	public Dialog showDialog() {
		return this.showDialog("正在加载，请稍候...");
	}

	/**
	 * The dialog object is kept, so the next showDialog reuses it with its original cancelable
	 * setting.
	 */
	public void cancelDialog() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
		
		public boolean isShowing(){
			if (dialog != null && dialog.isShowing()) {
				return dialog.isShowing();
			}
			return false;
		}
	public static void remove(Context context) {
		MessageBox.boxes.remove(context);
	}
	
	public Dialog showDialogCancelable(String str) {
		return showDialogCancelable(str,true);	
	}
	/**
	 * Always replaces the dialog with a new one, cancelling a visible one first. Later showDialog
	 * calls reuse this new dialog and its cancelable setting.
	 */
	public Dialog showDialogCancelable(String str,boolean isCacelable){
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();		
		}
		dialog = new LoadingDialog(this.context);
		dialog.setCancelable(isCacelable);
		if (!dialog.isShowing()) {
			dialog.show(str);
		}
		return dialog;		
	}
	/**
	 * The field is cleared only when the dialog was showing. A hidden dialog is kept for reuse.
	 */
	public void dismissDialog(){
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.cancel();
				dialog=null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
