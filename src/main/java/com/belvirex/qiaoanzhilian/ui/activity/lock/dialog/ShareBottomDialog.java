/*
 * Bottom sheet with two rows. Each forwards a tap to ShareClickListener, one to onWechatShare()
 * and one to onCopyUrl(), and then dismisses. Every constructor stores the context and calls
 * init(), so the content exists whichever one is used. Only the theme constructor sets a listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.qiaoanzhilian.R;

/**
 * Describe: share bottom dialog
 */
public class ShareBottomDialog extends BottomSheetDialog {
    private Context mContext;
    /**
     * Null after the one- and three-argument constructors, in which case either row only dismisses
     * the sheet.
     */
    private ShareClickListener mShareClickListener;

    public ShareBottomDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ShareBottomDialog(@NonNull Context context, int theme, ShareClickListener listener) {
        super(context, theme);
        mContext = context;
        mShareClickListener = listener;
        init();
    }

    public ShareBottomDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_pwd_bottom, null);
        setContentView(view);

        ConstraintLayout wechatLayout = view.findViewById(R.id.wechat_layout);
        ConstraintLayout copyLayout = view.findViewById(R.id.copy_layout);

        // The callback runs before dismiss(), so the listener is called while the sheet is still
        // showing.
        wechatLayout.setOnClickListener(v -> {
            if (mShareClickListener != null) {
                mShareClickListener.onWechatShare();
            }
            dismiss();
        });
        // Same order as the WeChat row: notify first, then dismiss regardless of whether a
        // listener is set.
        copyLayout.setOnClickListener(v -> {
            if (mShareClickListener != null) {
                mShareClickListener.onCopyUrl();
            }
            dismiss();
        });
    }

    public interface ShareClickListener {
        void onCopyUrl();

        void onWechatShare();
    }
}
