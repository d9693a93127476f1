/*
 * Bottom sheet that lists SevenDayBean items in a vertical RecyclerView through
 * LockRecycleTypeAdapter and returns the chosen ones to a RecycleTypeClickListener. The
 * constructor fills its own list with clone() results of the incoming beans, stores the type and
 * single-check flag, then init() builds the view. Cancel reports onCancel and dismisses. Confirm
 * collects every bean whose isSelect() is true and reports them, in list order, with the stored
 * type.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.lib_common_ui.bean.SevenDayBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockRecycleTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 回收筛选 bottom Dialog
 */
public class LockRecycleTypeBottomDialog2 extends BottomSheetDialog {
    /**
     * Holds clone() results of the caller's beans. The adapter receives this same list, so the
     * confirm handler reads whatever selection state ends up on these objects.
     */
    private List<SevenDayBean> mList = new ArrayList<>();
    private Context mContext;
    private LockRecycleTypeAdapter mAdapter;
    private RecycleTypeClickListener mTypeClickListener;
    /**
     * Not used to build the view; only passed back unchanged through onSure.
     */
    private int mType;
    private boolean mSingleCheck;

    public LockRecycleTypeBottomDialog2(@NonNull Context context) {
        super(context);
    }

    /**
     * list must be non-null, since the for-each loop iterates it directly.
     */
    public LockRecycleTypeBottomDialog2(@NonNull Context context, int theme, List<SevenDayBean> list, int type, boolean singleCheck, RecycleTypeClickListener listener) {
        super(context, theme);
        mContext = context;
        mList.clear();
        for (SevenDayBean bean : list) {
            mList.add(bean.clone());
        }
        mTypeClickListener = listener;
        mType = type;
        mSingleCheck = singleCheck;
        init();
    }

    public LockRecycleTypeBottomDialog2(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_recycle_type, null);
        setContentView(view);
        AppCompatTextView cancelTv = view.findViewById(R.id.recycle_type_cancel_tv);
        AppCompatTextView sureTv = view.findViewById(R.id.recycle_type_sure_tv);
        RecyclerView recyclerView = view.findViewById(R.id.day_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // mSingleCheck is only handed to the adapter; this class does not limit how many beans can
        // be selected.
        mAdapter = new LockRecycleTypeAdapter(mContext, mList, mSingleCheck);
        recyclerView.setAdapter(mAdapter);

        cancelTv.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.onCancel();
            }
            dismiss();
        });
        sureTv.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                List<SevenDayBean> bean = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect()) {
                        bean.add(mList.get(i));
                    }
                }
                // With nothing selected, only the recycle-type toast is shown and the dialog stays
                // open. With no listener, this check is skipped and the dialog just closes.
                if (bean.isEmpty()) {
                    ToastUtil.showShort(mContext.getString(R.string.lock_choose_recycle_type_tip));
                    return;
                }
                mTypeClickListener.onSure(bean, mType);
            }
            dismiss();
        });
    }

    public interface RecycleTypeClickListener {
        void onCancel();

        void onSure(List<SevenDayBean> list, int type);
    }
}
