/*
 * Only stores the Activity given to its constructor and has no other behaviour.
 */
package com.pellator.tygj.util;

import android.app.Activity;

public class EntranceDialogUtil {
	@SuppressWarnings("unused")
	private Activity context;

	public EntranceDialogUtil(Activity context) {
		this.context = context;
	}

}
