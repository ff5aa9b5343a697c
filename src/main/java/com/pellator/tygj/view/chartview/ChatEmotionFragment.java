/*
 * Builds the emotion panel page: a grid whose cells are the EMOTIONS strings, with every tap
 * handed to the shared item-click listener that GlobalOnItemClickManagerUtils keeps for the
 * activity.
 */
package com.pellator.tygj.view.chartview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.pellator.tygj.R;

/**
 * 聊天的表情面板：一格一个表情，最后一格是删除键。Clicks go through GlobalOnItemClickManagerUtils
 * into the chat's input.
 */
public class ChatEmotionFragment extends Fragment {

    /** The last entry is the delete key. */
    private static final String[] EMOTIONS = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😉",
            "😜", "😎", "😏", "😔", "😢", "😭", "😡",
            "😱", "😷", "👍", "👏", "🙏", "💪", "❤", "⌫"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_emotion, container, false);
        GridView gvEmotion = (GridView) view.findViewById(R.id.gv_emotion);
        // An ArrayAdapter given only a layout id needs that layout's root to be a TextView and
        // sets each string as its text; cells follow the array order, so the delete key stays
        // last.
        gvEmotion.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_chat_emotion, EMOTIONS));
        gvEmotion.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
        return view;
    }
}
