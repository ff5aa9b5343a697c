/*
 * Callback that hands a chosen list of LocalMedia items to its implementer.
 */
package com.pellator.tygj.util;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface IbackSelectList {
    void backToAdapter(List<LocalMedia> picList);
}
