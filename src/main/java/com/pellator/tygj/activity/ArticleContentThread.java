/*
 * Background worker that stores a fetched article body and tells the activity to render it. On
 * code 1 with non-null content it writes the body into the activity's Articles record and persists
 * it through the listener's DAO. It then splits the body with splitStr into details and posts
 * WHAT_LOAD_COMPLETE to the activity's handler, so view work happens on the main thread. Any other
 * code shows a toast instead.
 */
package com.pellator.tygj.activity;

import android.os.Message;

import com.pellator.tygj.bean.GetArticlesContentResponse;
import com.pellator.tygj.util.ToastUtil;

import java.sql.SQLException;

class ArticleContentThread extends Thread {

	final ArticleContentListener listener;
	private final GetArticlesContentResponse response;

	ArticleContentThread(ArticleContentListener articleContentListener,
			GetArticlesContentResponse response) {
		this.listener = articleContentListener;
		this.response = response;
	}

	@Override
	public void run() {// 保存获取到的文章内容并通知界面
		try {
				int code = response.getCode();
				listener.activity.mMessageBox.dismissDialog();
				if (code == 1) {
					listener.activity.content = response.getContent();
					if (listener.activity.content != null) {
						listener.activity.articles.setContent(listener.activity.content);
						// If this update throws SQLException, details keeps its old value and no
						// message is posted; the catch only prints the trace.
						listener.articlesDao.updateArticles(listener.activity.articles);
						listener.activity.details = listener.activity.splitStr(listener.activity.articles.getContent());
						
						
						Message msg = listener.activity.handler.obtainMessage();
						msg.what = DiabetesWikiDetailsActivity.WHAT_LOAD_COMPLETE;
						listener.activity.handler.sendMessage(msg);
					}
				}else {
					ToastUtil.showToastShort("文章暂未上传");
				}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
