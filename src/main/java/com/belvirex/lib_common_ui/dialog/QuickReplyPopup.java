/*
 * Bottom list of preset reply texts from a string array. The chosen value is the reply's one-based
 * position.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 门铃快捷回复：列出预置的回复语（资源 quick_reply_items），点一条回调它的编号（从 1 起）。
 */
public class QuickReplyPopup extends OptionBottomDialog<Integer> {
    public QuickReplyPopup(@NonNull Context context) {
        super(context);
        String[] replies = context.getResources().getStringArray(R.array.quick_reply_items);
        for (int i = 0; i < replies.length; i++) {
            // Values follow array order, so reordering quick_reply_items changes which number each
            // reply sends.
            values.add(i + 1);
            labels.add(replies[i]);
        }
    }

    @Override
    public void show() {
        fillRows(null);
        super.show();
    }
}
