/*
 * Fills the shared option list with one row per name and stores each row's index as its value, so
 * the reported value equals the tapped position.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络存储（NAS）目录选择：列出目录名，点一项先关闭再回调它的位置。
 */
public class NasSelectOrCancleDialog extends OptionBottomDialog<Integer> {

    public interface onClickListener {
        void onComfirmClick(int position);
    }

    public NasSelectOrCancleDialog(@NonNull Context context, List<String> names) {
        super(context);
        // A null list yields a dialog with no rows, leaving only the layout's cancel action.
        List<String> list = names == null ? new ArrayList<>() : names;
        for (int i = 0; i < list.size(); i++) {
            values.add(i);
            labels.add(list.get(i));
        }
    }

    public void setOnClickListener(onClickListener listener) {
        setOnItemClickListener((view, position, value) -> {
            dismiss();
            if (listener != null) {
                listener.onComfirmClick(value);
            }
        });
    }

    public void showDialog() {
        // There is no current value, so no row starts highlighted.
        showAndSelect(null);
    }
}
