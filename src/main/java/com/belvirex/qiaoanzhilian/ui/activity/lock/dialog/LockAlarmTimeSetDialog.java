/*
 * Shows a bottom dialog with a caller-supplied title and a vertical RecyclerView of interval
 * values, with the current value marked through the adapter. Tapping an item records it, reports
 * it to LockCloseScreenListener and closes the dialog. The top image button only closes. The two
 * shorter constructors run initView with a null title, a null list and no listener.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockCloseScreenTimeAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;

import java.util.List;

/**
 * 间隔时间选择弹窗，标题与可选项由调用方传入
 */
public class LockAlarmTimeSetDialog extends Dialog {
    private Context mContext;
    private LockCloseScreenListener mListener;
    private List<Integer> mList;//可选的间隔时间
    private int mDefaultTime = 0;//当前选中的间隔时间
    /**
     * Caller-supplied heading, set once in initView.
     */
    private String mTitle;

    public LockAlarmTimeSetDialog(@NonNull Context context, int defaultTime, String title, List<Integer> list, LockCloseScreenListener mListener) {
        super(context, R.style.WipersDialogTheme);
        this.mContext = context;
        this.mDefaultTime = defaultTime;
        this.mListener = mListener;
        this.mList = list;
        this.mTitle = title;
        initView();
    }

    public LockAlarmTimeSetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    public LockAlarmTimeSetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_close_screen_time, null);
        setContentView(inflate);
        AppCompatImageView sureView = inflate.findViewById(R.id.close_screen_sure_tv);
        AppCompatTextView tvTitle = inflate.findViewById(R.id.close_screen_title_tv);
        tvTitle.setText(mTitle);
        // The close icon dismisses without reporting a value.
        sureView.setOnClickListener(v -> {
            dismiss();
        });
        RecyclerView rv = inflate.findViewById(R.id.rv_close_screen);
        // The adapter gets the caller's list as is. Its callback stores the tapped value, notifies
        // the listener and dismisses, so a tap both selects and closes.
        LockCloseScreenTimeAdapter adapter = new LockCloseScreenTimeAdapter(mContext, mList, time -> {
            mDefaultTime = time;
            if (null != mListener) {
                mListener.chooseTime(time);
            }
            dismiss();
        });
        // Marks the incoming value as selected before the adapter is attached to the RecyclerView.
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
