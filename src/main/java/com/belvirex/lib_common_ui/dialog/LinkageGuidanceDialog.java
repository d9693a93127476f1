/*
 * Fixed guidance dialog: the title and content come from string resources, the left button text is
 * null, and the right button is labelled with the "iknow" string and given no callback.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 枪球联动校准的操作指导；“知道了”关闭。
 */
public class LinkageGuidanceDialog extends SimpleDialog {
    public LinkageGuidanceDialog(@NonNull Context context) {
        super(context);
        setTexts(context.getString(R.string.linkage_guidance_title), context.getString(R.string.linkage_guidance_content), null, context.getString(R.string.iknow));
        onRight(null);
    }
}
