/*
 * Full-width, bottom-aligned dialog that lists six fixed values, 10 to 60 in steps of 10, through
 * LockCloseScreenTimeAdapter, with the current value pre-marked. Picking a value stores it,
 * forwards it to the outer LockCloseScreenListener and dismisses the dialog. The confirm image
 * only dismisses.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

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
 * the dialog for choose close screen time
 */
public class LockTurnHeadTimeDialog extends Dialog {

    private Context mContext;
    /**
     * Handed to the adapter as the initial choice. It is 0 unless the three-argument constructor
     * supplies a value, and it is overwritten when an item is picked.
     */
    private int mDefaultTime = 0;
    private LockCloseScreenListener mListener;

    public LockTurnHeadTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public LockTurnHeadTimeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fields are set before initView() because the adapter is given mDefaultTime and the inner
     * callback reads mListener.
     */
    public LockTurnHeadTimeDialog(@NonNull Context context, int defaultTime, LockCloseScreenListener listener) {
        super(context, R.style.WipersDialogTheme);
        mContext = context;
        mDefaultTime = defaultTime;
        mListener = listener;
        initView();
    }

    private void initView() {
        List<Integer> closeScreens = new ArrayList<>();
        closeScreens.add(10);
        closeScreens.add(20);
        closeScreens.add(30);
        closeScreens.add(40);
        closeScreens.add(50);
        closeScreens.add(60);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_close_screen_time, null);
        setContentView(view);
        AppCompatImageView succeedImg = view.findViewById(R.id.close_screen_sure_tv);
        // Confirming sends nothing back; only a tap on a list item reports a value.
        succeedImg.setOnClickListener(view1 -> dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.rv_close_screen);
        // The adapter gets an inner listener rather than mListener itself, so the dialog records
        // the choice and dismisses itself even when mListener is null.
        LockCloseScreenTimeAdapter adapter = new LockCloseScreenTimeAdapter(mContext, closeScreens, new LockCloseScreenListener() {
            @Override
            public void chooseTime(int time) {
                mDefaultTime = time;
                if (mListener != null) {
                    mListener.chooseTime(time);
                }
                dismiss();
            }
        });
        adapter.seChooseTime(mDefaultTime);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the screen width, takes
        // its content's height and sits at the bottom.
        if (getWindow() != null) {
            getWindow().setLayout(-1, -2);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
