package com.pellator.tygj.adapter;

/**
 * 搜索页快捷搜索词的适配器
 * SearchProblemActivity only declares a field of this type; its shortcut words go into a FlowLayout.
 */
public class ShortcutAdapter {
}
