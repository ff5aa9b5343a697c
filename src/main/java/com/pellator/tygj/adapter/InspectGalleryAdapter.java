/*
 * Passes the context and name list to GalleryAdapter unchanged; all display and position handling
 * is inherited.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 检查项目名称画廊（同 GalleryAdapter，setPosition 标出当前项目）
 */
public class InspectGalleryAdapter extends GalleryAdapter {

    public InspectGalleryAdapter(Context context, List<String> nameList) {
        super(context, nameList);
    }
}
