/*
 * Shows a bottom dialog whose RecyclerView offers a fixed set of values, 10, 20 and 30, with the
 * current value marked. Tapping one stores it, reports it to LockCloseScreenListener and closes.
 * The image button only closes. It shares its layout and adapter with the caller-configured
 * interval dialog but has no title or option parameters. The shorter constructors use 0 as the
 * marked value and have no listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockCloseScreenTimeAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动关屏时长选择（10/20/30）
 */
public class LockAutoCloseScreenDialog extends Dialog {
    private Context mContext;
    private LockCloseScreenListener mListener;
    /**
     * The value marked as selected when the list opens; 0 unless passed in.
     */
    private int mDefaultTime = 0;

    public LockAutoCloseScreenDialog(@NonNull Context context, int defaultTime, LockCloseScreenListener mListener) {
        super(context, R.style.WipersDialogTheme);
        this.mContext = context;
        this.mDefaultTime = defaultTime;
        this.mListener = mListener;
        initView();
    }

    public LockAutoCloseScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    public LockAutoCloseScreenDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The three fixed options, built again on each initView call in this order.
        List<Integer> list = new ArrayList<>();
        list.add(10);
        list.add(20);
        list.add(30);

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_close_screen_time, null);
        setContentView(inflate);
        AppCompatImageView sureView = inflate.findViewById(R.id.close_screen_sure_tv);
        // Closing through the icon reports nothing to the listener.
        sureView.setOnClickListener(v -> {
            dismiss();
        });
        RecyclerView rv = inflate.findViewById(R.id.rv_close_screen);
        // The callback stores the tapped value, passes it on when a listener exists and always
        // dismisses.
        LockCloseScreenTimeAdapter adapter = new LockCloseScreenTimeAdapter(mContext, list, new LockCloseScreenListener() {
            @Override
            public void chooseTime(int time) {
                mDefaultTime = time;
                if (null != mListener) {
                    mListener.chooseTime(time);
                }
                dismiss();
            }
        });
        // Marks the incoming value; a value not in the list leaves no item marked only if the
        // adapter works that way, so pass 10, 20 or 30.
        adapter.seChooseTime(mDefaultTime);
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        // Full-width, content-height window anchored to the bottom of the screen.
        if (null != getWindow()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
