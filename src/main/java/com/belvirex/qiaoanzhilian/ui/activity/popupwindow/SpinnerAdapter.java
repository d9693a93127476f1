/*
 * Holds the rows and answers count, item and id from them, with the position as the id. Subclasses
 * supply getView and build their rows with mInflater.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the drop-down list adapters: the rows it shows (refreshData) and an inflater for the
 * subclass's row views.
 */
public abstract class SpinnerAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    private List<T> mObjects = new ArrayList<>();

    public SpinnerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void refreshData(List<T> objects) {
        // Keeps the given list itself, not a copy. Null becomes an empty list, so getCount and
        // getItem never see null.
        mObjects = objects == null ? new ArrayList<>() : objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
