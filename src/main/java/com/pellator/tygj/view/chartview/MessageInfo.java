package com.pellator.tygj.view.chartview;

/**
 * 一条聊天消息。The reminder screen declares a list of these, but its rows are
 * GetReturnDetailResponseBean.ReturnVisitDetailsBean.
 */
public class MessageInfo {
}
