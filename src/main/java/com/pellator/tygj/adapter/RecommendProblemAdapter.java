/*
 * Adds nothing to OtherProblemAdapter; the context and article list are passed through in the same
 * order.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import com.pellator.tygj.db.entity.Articles;

import java.util.List;

/**
 * 推荐文章列表（同 OtherProblemAdapter）
 */
public class RecommendProblemAdapter extends OtherProblemAdapter {

    public RecommendProblemAdapter(Context context, List<Articles> articles) {
        super(context, articles);
    }
}
