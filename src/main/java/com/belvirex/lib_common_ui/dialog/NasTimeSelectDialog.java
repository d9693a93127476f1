/*
 * Option list whose values are durations in seconds and whose labels come from TimeUtil. The
 * current entry is chosen by index at construction and highlighted by value when the dialog is
 * shown.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.util.TimeUtil;

import java.util.List;

/**
 * 网络存储录像保存时长选择：选项是秒数（显示为天/小时/分钟），当前项高亮；点一项先关闭再回调它的秒数。
 */
public class NasTimeSelectDialog extends OptionBottomDialog<Integer> {

    public interface onClickListener {
        void onComfirmClick(int timeSecond);
    }

    private final Integer selected;

    public NasTimeSelectDialog(@NonNull Context context, List<Integer> seconds, int selectPosition) {
        super(context);
        if (seconds != null) {
            for (Integer second : seconds) {
                values.add(second);
                labels.add(TimeUtil.getStrByTimeSecond(context, second));
            }
        }
        // An index outside the list gives null, and then nothing is highlighted. Because
        // highlighting compares values with equals, a duration listed twice highlights both rows.
        selected = selectPosition >= 0 && selectPosition < values.size() ? values.get(selectPosition) : null;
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
        showAndSelect(selected);
    }
}
