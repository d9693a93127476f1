/*
 * Bottom picker for the intercom voice effect, built from three string resources.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 对讲变声选择：0 原声、1 大叔、2 外星人。
 */
public class SelectSounderPopup extends OptionBottomDialog<Integer> {
    public SelectSounderPopup(@NonNull Context context) {
        super(context);
        int[] names = {R.string.str_sound_original, R.string.str_sound_uncle, R.string.str_sound_alien};
        for (int i = 0; i < names.length; i++) {
            // The value is the index into names, so the order of that array fixes which number
            // each voice sends.
            values.add(i);
            labels.add(context.getString(names[i]));
        }
    }
}
