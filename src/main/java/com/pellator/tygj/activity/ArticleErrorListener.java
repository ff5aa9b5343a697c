/*
 * Volley error callback for the article request: it dismisses the loading dialog, prints the
 * error, shows a network-error toast and closes the details screen.
 */
package com.pellator.tygj.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ArticleErrorListener implements Response.ErrorListener {
	final DiabetesWikiDetailsActivity activity;

	ArticleErrorListener(DiabetesWikiDetailsActivity diabetesWikiDetailsActivity) {
		activity = diabetesWikiDetailsActivity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		activity.mMessageBox.dismissDialog();
		volleyError.printStackTrace();
		Toast.makeText(activity, "网络异常！", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
