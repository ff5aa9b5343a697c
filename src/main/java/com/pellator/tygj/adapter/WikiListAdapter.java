/*
 * Only reorders arguments: it takes the list then the context and calls OtherProblemAdapter with
 * the context then the list.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import com.pellator.tygj.db.entity.Articles;

import java.util.List;

/**
 * 文章详情页的推荐文章列表（同 OtherProblemAdapter）
 */
public class WikiListAdapter extends OtherProblemAdapter {

    public WikiListAdapter(List<Articles> articles, Context context) {
        super(context, articles);
    }
}
