/*
 * Bottom-anchored delete confirmation built on SimpleDialog, with the given prompt as its content
 * and no title.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.belvirex.lib_common_ui.R;

/**
 * 底部弹出的删除确认：提示语、确认项（默认“删除”）、放弃项（默认“取消”）；0 表示用默认文字。
 * 确认先关闭再回调 ClickListener。
 */
public class DeleteBottomDialog extends SimpleDialog {

    public interface ClickListener {
        void onSure();
    }

    public DeleteBottomDialog(@NonNull Context context, String title, @StringRes int firstMenu, @StringRes int secondMenu,
                              ClickListener listener) {
        super(context);
        // The argument order puts secondMenu on the left and firstMenu on the right; with both set
        // to 0, the left button reads "cancel" and the right reads "delete".
        setTexts(null, title, context.getString(secondMenu == 0 ? R.string.cancel : secondMenu),
                context.getString(firstMenu == 0 ? R.string.delete : firstMenu));
        onLeft(null);
        // The null check is needed because a method reference on a null receiver throws
        // NullPointerException as soon as it is created.
        onRight(listener == null ? null : listener::onSure);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
