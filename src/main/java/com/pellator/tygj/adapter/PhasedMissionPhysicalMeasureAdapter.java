/*
 * Renders each PhasedMissionItem as one title-and-content row through the base class helper
 * titleContent, joining the item's entries into a single multi-line block.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.bean.PhasedMissionItem;

import java.util.List;

/**
 * 阶段任务的具体措施：每行措施标题和各条内容（每条一行）
 */
public class PhasedMissionPhysicalMeasureAdapter extends ListBaseAdapter<PhasedMissionItem> {

    public PhasedMissionPhysicalMeasureAdapter(Context context, List<PhasedMissionItem> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhasedMissionItem object = getItem(position);
        // A null entry list gives empty content; entries a and b give the text a, newline, b.
        return titleContent(convertView, parent, object.getTitle(),
                object.getList() != null ? TextUtils.join("\n", object.getList()) : "");
    }
}
