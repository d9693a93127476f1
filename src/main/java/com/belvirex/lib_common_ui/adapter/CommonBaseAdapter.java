/*
 * Binds one layout per row, reading each row's data by position from a list the caller supplies.
 * The list object passed in is the one kept, not a copy, so a caller can change it directly and
 * then call a notify method. setData and clearData change it and send the matching notification.
 */
package com.belvirex.lib_common_ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一条目布局的通用列表适配器：子类给出条目布局 getLayoutId，在 dataBinding 里把第 position 条数据绑到 holder。
 * 列表就是调用方传入的那个 List 对象，调用方改了它之后 notify 即可。
 */
public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mList;

    public CommonBaseAdapter() {
        this(null, null);
    }

    public CommonBaseAdapter(Context context) {
        this(context, null);
    }

    public CommonBaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        // A null list is replaced by a new empty one, so the add and clear below always have a
        // list to work on.
        this.mList = list == null ? new ArrayList<>() : list;
    }

    public abstract int getLayoutId();

    public abstract void dataBinding(BaseViewHolder holder, int position, T itemData);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            // Takes the parent's context when none was given to the constructor.
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Reads the list by position at bind time, so a change to the list that is not followed by
        // a notify can bind the wrong row or go out of range.
        dataBinding(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<T> getDataList() {
        return mList;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(List<T> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** 追加一条 */
    public void setData(T item) {
        mList.add(item);
        // Only the new last row is announced: appending to a 3-item list notifies position 3.
        notifyItemInserted(mList.size() - 1);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }
}
